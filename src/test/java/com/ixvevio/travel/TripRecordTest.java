/*
 * Covers trips and their records. The tests add a trip from a simulated GPS fix and check the
 * login redirect when nobody is signed in. They rename a local trip (a database row) and a web
 * trip (a backend row). They turn checked gallery pictures into records, show web records whose
 * pictures arrive later, and use the photo viewer's zoom, next-record walk and share menu. Small
 * helpers flip the screens' slip switches, answer alert dialogs and build detail lists. Results
 * between activities are always delivered by hand with receiveResult.
 */
package com.ixvevio.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

public class TripRecordTest extends BackendTest {
	/**
	 * Gives each test a fresh folder to act as the sdcard for test pictures; it is removed after
	 * the test.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Flips a slip switch with a lone ACTION_UP at (0,0). MotionEvent.obtain takes downTime,
	 * eventTime, action, x, y and metaState. One flip each turns isopen to 0 and iszwtj to 1 in
	 * the saved row checked below.
	 */
	private static void slip(XCMasterAdd screen, int id) {
		screen.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
	}

	/**
	 * Clicks a button on the latest alert dialog, then idles so the work its click handler posted
	 * can run.
	 */
	private static void answer(int button) {
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(button).performClick();
		idle(10);
	}

	private XCDetailList detail(Intent intent) {
		return Robolectric.buildActivity(XCDetailList.class, intent).setup().get();
	}

	@Test
	public void newTripFromALocationFix() throws Exception {
		login("1001", "1001pass");
		XCMasterLocList trips = Robolectric.buildActivity(XCMasterLocList.class).setup().get();
		trips.findViewById(R.id.lay_foot_masterlist_add).performClick();
		Intent add = shadowOf(trips).getNextStartedActivity();
		// Mode 1 is adding a trip and mode 2 is editing one. The isend switch is hidden when
		// adding and shown when editing.
		assertEquals(1, add.getIntExtra("c_xc_m_mode", 0));
		XCMasterAdd screen = Robolectric.buildActivity(XCMasterAdd.class, add).setup().get();
		assertFalse(screen.findViewById(R.id.slipButton_isend).isShown());

		// The shadow location manager hands the fix to the screen's listener. The coordinate field
		// then reads "lng,lat" (120.15,30.25), while the table below stores lat 30.25 and lng
		// 120.15 in separate columns.
		LocationManager lm = (LocationManager) app().getSystemService(Activity.LOCATION_SERVICE);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(30.25);
		fix.setLongitude(120.15);
		fix.setTime(System.currentTimeMillis());
		shadowOf(lm).simulateLocation(fix);
		idle(100);
		assertEquals("120.15,30.25", ((EditText) screen.findViewById(R.id.txt_m_xcadd_lat)).getText().toString());
		assertEquals("杭州", ((EditText) screen.findViewById(R.id.txt_m_xcadd_addr)).getText().toString());

		// Saving with an empty title is answered by the missing-title toast.
		screen.findViewById(R.id.btn_m_yjadd_save).performClick();
		idle(10);
		assertEquals("对不起，您还没有填写行程名称！", ShadowToast.getTextOfLatestToast());
		((EditText) screen.findViewById(R.id.txt_m_yjadd_title)).setText("江南小镇");
		slip(screen, R.id.slipButton_isopen);
		slip(screen, R.id.slipButton_iszwtj);
		screen.findViewById(R.id.btn_m_yjadd_save).performClick();
		// Choosing the negative button on the confirmation dialog still leaves the trip saved and
		// moves on to its detail list.
		answer(DialogInterface.BUTTON_NEGATIVE);

		Cursor c = app().pub_mOpenHelper.getReadableDatabase().rawQuery(
				"SELECT autoid,title,lat,lng,addr,isopen,isoff,iszwtj FROM ixvevio_XCmaster WHERE userno='1001'", null);
		assertTrue(c.moveToFirst());
		assertEquals("江南小镇|30.25|120.15|杭州|0|0|1", c.getString(1) + "|" + c.getString(2) + "|" + c.getString(3) + "|"
				+ c.getString(4) + "|" + c.getString(5) + "|" + c.getString(6) + "|" + c.getString(7));
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(XCDetailList.class.getName(), next.getComponent().getClassName());
		// The new row's autoid is what the detail list receives as c_id.
		assertEquals(c.getString(0), next.getStringExtra("c_id"));
		c.close();
	}

	@Test
	public void nobodyLoggedInAddsNoTripButLogsIn() {
		Intent add = new Intent().putExtra("c_xc_m_id", "").putExtra("c_xc_m_title", "").putExtra("c_xc_m_isoff", "0")
				.putExtra("c_xc_m_isopen", "1").putExtra("c_xc_m_iszwtj", "0").putExtra("c_xc_m_mode", 1);
		XCMasterAdd screen = Robolectric.buildActivity(XCMasterAdd.class, add).setup().get();
		assertEquals(UserLogin.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void editLocalAndWebTrips() throws Exception {
		login("1001", "1001pass");
		// Inserts a local trip; the returned autoid becomes c_id for the local pass.
		String id = app().InsertSQLXCMaster("", "1001", "旧名", "", "", "30.2", "120.1", "杭州", "", "1", "1", "1", "0",
				"0", "0");
		Intent open = new Intent().putExtra("c_id", id).putExtra("c_title", "旧名").putExtra("c_user", "1001")
				.putExtra("c_isoff", "0").putExtra("c_isopen", "1").putExtra("c_iszwtj", "0").putExtra("c_cur_isweb", 0);
		// Pass 0 edits the local trip. Pass 1 reuses the same intent, with putExtra replacing c_id
		// and c_cur_isweb to point at web trip 5001. Each pass: the edit opens in mode 2 for a
		// result, the save returns RESULT_OK, and the detail list shows the new title once the
		// result is handed back.
		for (int isweb = 0; isweb < 2; isweb++) {
			if (isweb == 1) {
				open.putExtra("c_id", "5001").putExtra("c_cur_isweb", 1);
			}
			XCDetailList detail = detail(open);
			detail.findViewById(R.id.btn_m_listuseryj_off).performClick();
			Intent edit = shadowOf(detail).getNextStartedActivityForResult().intent;
			assertEquals(2, edit.getIntExtra("c_xc_m_mode", 0));
			XCMasterAdd screen = Robolectric.buildActivity(XCMasterAdd.class, edit).setup().get();
			assertTrue(screen.findViewById(R.id.slipButton_isend).isShown());
			((EditText) screen.findViewById(R.id.txt_m_yjadd_title)).setText("新名" + isweb);
			screen.findViewById(R.id.btn_m_yjadd_save).performClick();
			assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
			shadowOf(detail).receiveResult(edit, Activity.RESULT_OK, null);
			assertEquals("新名" + isweb, ((TextView) detail.findViewById(R.id.listTitle)).getText().toString());
		}
		// The local rename is found in the database row, and the web rename in the backend's trip
		// 5001.
		Cursor c = app().pub_mOpenHelper.getReadableDatabase().rawQuery("SELECT title FROM ixvevio_XCmaster WHERE autoid=?",
				new String[] { id });
		assertTrue(c.moveToFirst());
		assertEquals("新名0", c.getString(0));
		c.close();
		assertEquals("新名1", backend.find("trip", "id", "5001").get(0).get("title"));
	}

	@Test
	public void checkedPicturesBecomeRecords() throws Exception {
		login("1001", "1001pass");
		// Installs test pictures under a DCIM folder; the returned paths are compared with the
		// record picture below.
		String[] paths = Pictures.install(tmp.newFolder("sdcard", "DCIM"));

		// c_mode 0 means the picker was opened outside a trip page. Its OK button therefore starts
		// a new detail screen instead of returning a result, which is the reverse of the next
		// test.
		Intent intent = new Intent().putExtra("c_id", "7").putExtra("c_title", "江南小镇").putExtra("c_mode", 0);
		XCHistoryPicListview screen = Robolectric.buildActivity(XCHistoryPicListview.class, intent).setup().get();
		GridView grid = (GridView) screen.findViewById(R.id.gview_xchistorypiclist);
		assertEquals(2, grid.getAdapter().getCount());
		// Builds a fresh cell for the second picture and checks it. The resulting record's picture
		// path must equal paths[1].
		View cell = grid.getAdapter().getView(1, null, grid);
		assertNotNull(((ImageView) cell.findViewById(R.id.img_xchistorypiclistview)).getDrawable());
		cell.findViewById(R.id.chk_xchistorypiclistview).performClick();
		screen.findViewById(R.id.img_xchistorypiclist_ok).performClick();

		Intent trip = shadowOf(screen).getNextStartedActivity();
		ListView list = (ListView) detail(trip).findViewById(R.id.listuseryj_listview);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(paths[1], ((ListViewModel) list.getAdapter().getItem(0)).list_model_pic);

		// Writes a second record for trip 7 straight into ixvevio_XCdetail, with a remote image
		// address, so the rebuilt list holds two rows.
		ContentValues web = new ContentValues();
		web.put("useridxc", "7");
		web.put("vcontext", "雷峰夕照");
		web.put("vimgpath", "http://m.travelapp.example/img/rec/6002.png");
		web.put("drecdate", "2099-01-01 08:00:00");
		app().pub_mOpenHelper.getWritableDatabase().insert("ixvevio_XCdetail", null, web);
		list = (ListView) detail(trip).findViewById(R.id.listuseryj_listview);
		View row = list.getAdapter().getView(0, null, list);
		ImageView pic = (ImageView) row.findViewById(R.id.img_m_listuseryj_pic);
		assertNotNull(pic.getDrawable());
		// Reusing the row as convertView for position 1 must clear the image left by position 0,
		// so a recycled row never shows the previous record's picture.
		list.getAdapter().getView(1, row, list);
		assertNull(pic.getDrawable());
	}

	@Test
	public void picturesImportedFromTheTripPageShowThere() throws Exception {
		login("1001", "1001pass");
		Pictures.install(tmp.newFolder("sdcard", "DCIM"));
		String id = app().InsertSQLXCMaster("", "1001", "江南小镇", "", "", "30.2", "120.1", "杭州", "", "1", "1", "1", "0",
				"0", "0");
		XCDetailList detail = detail(new Intent().putExtra("c_id", id).putExtra("c_title", "江南小镇")
				.putExtra("c_user", "1001").putExtra("c_cur_isweb", 0));
		// Opened from the trip's own add button, the picker finishes with RESULT_OK and starts
		// nothing. The detail list refreshes once that result is handed back.
		detail.findViewById(R.id.lay_foot_detaillist_add).performClick();
		Intent pick = shadowOf(detail).getNextStartedActivity();
		XCHistoryPicListview screen = Robolectric.buildActivity(XCHistoryPicListview.class, pick).setup().get();
		GridView grid = (GridView) screen.findViewById(R.id.gview_xchistorypiclist);
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.chk_xchistorypiclistview).performClick();
		screen.findViewById(R.id.img_xchistorypiclist_ok).performClick();
		assertNull(shadowOf(screen).getNextStartedActivity());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, null);
		assertEquals(1, ((ListView) detail.findViewById(R.id.listuseryj_listview)).getAdapter().getCount());
	}

	@Test
	public void webTripRecordsWithPictures() throws Exception {
		Intent open = new Intent().putExtra("c_id", "5001").putExtra("c_title", "西湖一日游").putExtra("c_user", "1001")
				.putExtra("c_cur_isweb", 1);
		XCDetailList detail = detail(open);
		ListView list = (ListView) detail.findViewById(R.id.listuseryj_listview);
		assertEquals(2, list.getAdapter().getCount());
		View first = list.getAdapter().getView(0, null, list);
		// Web records carry a day label, an item title and an address. The second row hides its
		// day label.
		assertEquals("2026-12-10", ((TextView) first.findViewById(R.id.txt_m_listuseryj_day)).getText().toString());
		assertEquals("断桥残雪", ((TextView) first.findViewById(R.id.txt_m_listuseryj_title)).getText().toString());
		assertEquals("杭州市西湖区北山路", ((TextView) first.findViewById(R.id.txt_m_listuseryj_addr)).getText().toString());
		View second = list.getAdapter().getView(1, null, list);
		assertEquals(View.GONE, second.findViewById(R.id.txt_m_listuseryj_day).getVisibility());

		// Web record pictures are set as the view background, not as its drawable. The loop sleeps
		// real time between idles so the download can finish, giving up after 100 rounds of about
		// 20 ms each.
		ImageView pic = (ImageView) list.getChildAt(0).findViewById(R.id.img_m_listuseryj_pic);
		for (int i = 0; i < 100 && !(pic.getBackground() instanceof BitmapDrawable); i++) {
			Thread.sleep(20);
			idle(10);
		}
		assertTrue(pic.getBackground() instanceof BitmapDrawable);
	}

	@Test
	public void photoViewerZoomsWalksAndShares() throws Exception {
		Intent intent = new Intent().putExtra("c_pic", "http://m.travelapp.example/img/rec/6001.png").putExtra("c_lb", "1")
				.putExtra("c_xcmid", "5001").putExtra("c_date", "2026-12-10 09:00:00").putExtra("c_id", "6001")
				.putExtra("c_text", "断桥残雪");
		PhotoView screen = Robolectric.buildActivity(PhotoView.class, intent).setup().get();
		// mZoomState is private, so reflection reads the viewer's zoom state.
		Field f = PhotoView.class.getDeclaredField("mZoomState");
		f.setAccessible(true);
		ZoomState zoom = (ZoomState) f.get(screen);
		ViewGroup zoomCtrl = (ViewGroup) screen.findViewById(R.id.zoomCtrl);
		// Child 1 of the zoom control steps in by 0.25 (1.0 to 1.25), and child 0 steps back out
		// to 1.0.
		zoomCtrl.getChildAt(1).performClick();
		assertEquals(1.25f, zoom.getZoom(), 0.001);
		zoomCtrl.getChildAt(0).performClick();
		assertEquals(1f, zoom.getZoom(), 0.001);

		// The right arrow walks to the trip's next record. From the first record one step reaches
		// the second; another step shows the "already the last one" toast and swaps in the grey
		// next icon.
		ImageView right = (ImageView) screen.findViewById(R.id.img_photo_xcright);
		right.performClick();
		assertEquals("雷峰夕照", ((TextView) screen.findViewById(R.id.txt_photo_xctext)).getText().toString());
		right.performClick();
		idle(10);
		assertEquals("已经最后面一个了！", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.icon_next_grey, shadowOf(right.getDrawable()).getCreatedFromResId());

		// Share item 1 starts ShareWeibo. Item 2 sends a broadcast whose url is the picture of the
		// record now shown, 6002 after the walk, not 6001 from the intent.
		screen.findViewById(R.id.btn_photoview_share).performClick();
		ListView items = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.content_list);
		items.performItemClick(null, 1, 1);
		assertEquals(ShareWeibo.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		screen.findViewById(R.id.btn_photoview_share).performClick();
		items = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.content_list);
		items.performItemClick(null, 2, 2);
		Intent sent = shadowOf(app()).getBroadcastIntents().get(shadowOf(app()).getBroadcastIntents().size() - 1);
		assertEquals("http://m.travelapp.example/img/rec/6002.png", sent.getStringExtra("url"));
	}
}
