/*
 * Drives the trip list: paging and refresh of the newest trips, a member's own list, delete and
 * share-as-note from a row, the time line of records and the offline fallback. Helpers open the
 * list as mainhome does and read rows from its adapter; confirm taps a row, then one of its icons,
 * then the dialog's yes button, and waits for the reply.
 */
package com.ixvevio.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class TripListTest extends BackendTest {
	/** The trip list as mainhome opens it. */
	private XCMasterList open() {
		Intent intent = new Intent();
		intent.putExtra("c_m_userno", "");
		intent.putExtra("c_m_sort", 0);
		intent.putExtra("c_m_isone", 0);
		intent.putExtra("xc_msg", "");
		XCMasterList screen = Robolectric.buildActivity(XCMasterList.class, intent).setup().get();
		// Gives the first page time to load before rows are read.
		idle(600);
		return screen;
	}

	private static ListView list(XCMasterList screen) {
		return (ListView) screen.findViewById(R.id.searchList);
	}

	private static ListViewModel row(XCMasterList screen, int i) {
		return (ListViewModel) list(screen).getAdapter().getItem(i);
	}

	/** Taps a row, then its icon, and answers the dialog with yes. */
	private static void confirm(XCMasterList screen, int position, int icon) {
		ListView list = list(screen);
		// A row view is created from the adapter so the icon inside it can be clicked after the
		// row itself is tapped.
		View v = list.getAdapter().getView(position, null, list);
		list.performItemClick(v, position, position);
		v.findViewById(icon).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Lets the server's reply and the list update finish.
		idle(1500);
	}

	@Test
	public void newestTripsPageByPageThenRefresh() throws Exception {
		XCMasterList screen = open();
		ListView list = list(screen);
		// Twenty trips plus a trailing row with an empty id.
		assertEquals(21, list.getAdapter().getCount());
		ListViewModel first = row(screen, 0);
		assertEquals("5001", first.list_model_id);
		assertEquals("西湖一日游", first.list_model_title);
		assertEquals("西湖行者", first.list_model_username);
		assertEquals("2026-12-10 08:30:00", first.list_model_date);
		assertEquals("http://m.travelapp.example/img/trip/5001.png", first.list_model_pic);
		assertEquals("5002", row(screen, 1).list_model_id);
		assertEquals("", row(screen, 20).list_model_id);

		scrollToEnd(list, 10, 10, 21);
		// The second page adds four trips: 20 + 4 + trailer = 25.
		assertEquals(25, list.getAdapter().getCount());
		assertEquals("5004", row(screen, 23).list_model_id);
		assertEquals("", row(screen, 24).list_model_id);

		screen.findViewById(R.id.img_m_list_refresh).performClick();
		idle(100);
		// Refresh drops the loaded pages and returns to the first 20 plus trailer.
		assertEquals(21, list.getAdapter().getCount());
	}

	@Test
	public void aMembersTripsStayHisOnRefreshAndTheClosedListIgnoresItsHint() {
		Intent intent = new Intent().putExtra("c_m_userno", "1004").putExtra("c_m_sort", 0).putExtra("c_m_isone", 0)
				.putExtra("xc_msg", "");
		ActivityController<XCMasterList> opened = Robolectric.buildActivity(XCMasterList.class, intent).setup();
		idle(600);
		XCMasterList screen = opened.get();
		screen.findViewById(R.id.img_m_list_refresh).performClick();
		idle(100);
		assertEquals(21, list(screen).getAdapter().getCount());
		for (int i = 0; i < 20; i++) {
			// Every refreshed row still belongs to member 1004.
			assertEquals("1004", row(screen, i).list_model_user);
		}
		opened.pause().stop().destroy();
		// Idles well past the list's delays after destroy; the test passes only if nothing then
		// fails on the closed activity.
		idle(20000);
	}

	@Test
	public void ownerDeletesOnWifiButNotAnothersTrip() throws Exception {
		login("1001", "1001pass");
		// Wi-Fi is set because the owner's delete is expected to go through on it.
		network(ConnectivityManager.TYPE_WIFI);
		XCMasterList screen = open();
		// Row 1 is another member's trip: a toast refuses and the backend keeps it.
		confirm(screen, 1, R.id.img_m_xcmasterlist_del);
		assertEquals("对不起，您不能删除别人的行程！", ShadowToast.getTextOfLatestToast());
		assertEquals(1, backend.find("trip", "id", "5002").size());

		confirm(screen, 0, R.id.img_m_xcmasterlist_del);
		assertTrue(backend.find("trip", "id", "5001").isEmpty());
		// After 5001 is deleted, trip 5002 moves to the top.
		assertEquals("5002", row(screen, 0).list_model_id);
	}

	@Test
	public void tripBecomesATravelNote() throws Exception {
		login("1001", "1001pass");
		XCMasterList screen = open();
		confirm(screen, 0, R.id.img_m_xcmasterlist_fx);
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(ArticleList.class.getName(), next.getComponent().getClassName());
		// Sort 2 opens the note list for the trip just shared.
		assertEquals(2, next.getIntExtra("c_m_sort", 0));

		ArticleList notes = Robolectric.buildActivity(ArticleList.class, next).setup().get();
		assertEquals(1, notes.mRows.size());
		assertEquals("西湖一日游", notes.mRows.get(0).get("c_title"));
		// The note's text is built from the trip's records.
		assertTrue(notes.mRows.get(0).get("c_text").contains("断桥残雪"));
	}

	@Test
	public void timeLineListsTheRecordsNewestFirst() throws Exception {
		XCMasterList screen = open();
		screen.findViewById(R.id.img_xcmasterlist_top_sj).performClick();
		Intent next = shadowOf(screen).getNextStartedActivity();
		XCMasterSJList line = Robolectric.buildActivity(XCMasterSJList.class, next).setup().get();
		// Three records, newest first.
		assertEquals(3, line.mRows.size());
		assertEquals("雷峰夕照", line.mRows.get(0).get("c_text"));
		assertEquals("飞来峰石刻", line.mRows.get(2).get("c_text"));
		ListView rows = (ListView) line.findViewById(R.id.searchList);
		View row = rows.getAdapter().getView(0, null, rows);
		// The row view of position 0 is reused for position 2, the way a ListView recycles rows.
		rows.getAdapter().getView(2, row, rows);
		// About one second of waiting lets any image load for the reused view finish; the picture
		// must still be the placeholder.
		for (int i = 0; i < 50; i++) {
			Thread.sleep(20);
			idle(10);
		}
		ImageView pic = (ImageView) row.findViewById(R.id.img_xcsj_pic);
		assertEquals(R.drawable.tlpic_bg, shadowOf(pic.getDrawable()).getCreatedFromResId());
		// Blank pic and addr fields; the refresh must pick up this fourth record.
		backend.add("record", "id", "6004", "trip", "5002", "text", "北高峰", "pic", " ", "date", "2026-12-05 15:00:00", "addr",
				" ", "lat", "30.25", "lng", "120.11");
		line.findViewById(R.id.img_m_list_refresh).performClick();
		assertEquals(4, line.mRows.size());
	}

	@Test
	public void offlineOpensTheLocalTrips() {
		network(-1);
		XCMasterList screen = open();
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(XCMasterLocList.class.getName(), next.getComponent().getClassName());
		// With no network XCMasterLocList opens with c_cur_isweb 0 and the net_message toast
		// shows.
		assertEquals(0, next.getIntExtra("c_cur_isweb", 1));
		assertEquals(screen.getString(R.string.net_message), ShadowToast.getTextOfLatestToast());
	}
}
