/*
 * Checks that the launcher intent targets splash and that, with no location fix, splash hands
 * mainhome default extras after four seconds and finishes.
 */
package com.ixvevio.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void launcherOpensSplashThenMainhome() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.ixvevio.travel");
		// The manifest's launcher entry must be splash.
		assertEquals(splash.class.getName(), launch.getComponent().getClassName());
		splash activity = Robolectric.buildActivity(splash.class, launch).setup().get();

		// Four seconds of main-looper time fire splash's timers without any location fix.
		ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);

		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(mainhome.class.getName(), next.getComponent().getClassName());
		Bundle extras = next.getExtras();
		// No user, no sort, zero coordinates and an empty message are the defaults mainhome
		// receives.
		assertEquals("", extras.getString("c_m_userno"));
		assertEquals(0, extras.getInt("c_m_sort"));
		assertEquals(0, extras.getInt("c_m_isone"));
		assertEquals(0.0, extras.getDouble("c_m_lat"), 0);
		assertEquals(0.0, extras.getDouble("c_m_lng"), 0);
		assertEquals("", extras.getString("xc_msg"));
		assertTrue(activity.isFinishing());
	}
}
