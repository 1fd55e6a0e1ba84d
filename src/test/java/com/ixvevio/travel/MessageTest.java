/*
 * Checks that a freshly created MessageService adopts the locally stored user and returns no
 * server message.
 */
package com.ixvevio.travel;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MessageTest extends BackendTest {
	@Test
	public void nobodyLoggedInReadsTheLocalUserAndHasNoMessage() {
		pubapplication app = (pubapplication) RuntimeEnvironment.getApplication();
		// Saves user 1003 before the service exists; the last assertion expects creating the
		// service to set c_pub_cur_user from this row.
		app.UpdateSQLUser("1003", "", "", "背包客", "1003pass", "", "", "", "", "", 1, 1, "");
		MessageService service = Robolectric.buildService(MessageService.class).create().get();
		assertEquals("", service.getServerMessage());
		assertEquals("1003", app.c_pub_cur_user);
	}
}
