/*
 * Drives the trip map screens under Robolectric against the test backend. A trip intent opens the
 * detail list, its map button starts XCDetailListMap, and the tests then read overlays and pop-ups
 * that the map keeps in static fields. Taps on overlay points show or hide those pop-ups. The
 * pop-up buttons start a web page or a search list, and the search result is handed back to the
 * map by hand. The last test opens the follower grid twice and checks that only one follow is
 * stored.
 */
package com.ixvevio.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.OverlayItem;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TripMapTest extends BackendTest {
	/**
	 * Shared trip extras. c_cur_isweb 1 makes the screens treat trip 5001 as a web trip, the same
	 * way editLocalAndWebTrips does for its web pass.
	 */
	private static final Intent TRIP = new Intent().putExtra("c_id", "5001").putExtra("c_title", "西湖一日游")
			.putExtra("c_user", "1001").putExtra("c_username", "西湖行者").putExtra("c_userpic", "")
			.putExtra("c_cur_isweb", 1);

	/**
	 * Reads the i-th overlay straight from the static map view, so it only works after an
	 * XCDetailListMap has been set up. The tests use index 0 for the trip's record points and
	 * index 1 for the nearby places.
	 */
	@SuppressWarnings("unchecked")
	private static ItemizedOverlay<OverlayItem> overlay(int i) {
		return (ItemizedOverlay<OverlayItem>) XCDetailListMap.mXCMapView.getOverlays().get(i);
	}

	@Test
	public void recordsAndNearbyPlacesOnTheTripMap() {
		XCDetailList detail = Robolectric.buildActivity(XCDetailList.class, TRIP).setup().get();
		detail.findViewById(R.id.img_xcdetaillist_map).performClick();
		// The map is built from the intent the detail screen started, so it gets whatever extras
		// the map button passed on.
		XCDetailListMap map = Robolectric.buildActivity(XCDetailListMap.class, shadowOf(detail).getNextStartedActivity())
				.setup().get();
		assertEquals(2, overlay(0).size());
		ItemizedOverlay<OverlayItem> places = overlay(1);
		assertEquals(3, places.size());
		// Titles pack four fields joined by @$@. Tapping item 0 puts its first field "1" into
		// c_overitem_xc_lb and its third field "2001" into c_overitem_xc_id, so the title format
		// feeds the tap handler.
		assertEquals("1@$@2001@$@2001@$@￥199(如家)", places.getItem(0).getTitle());
		assertEquals("1@$@2002@$@2002@$@￥680(五星)", places.getItem(1).getTitle());
		assertEquals("3@$@0@$@3001@$@西湖", places.getItem(2).getTitle());

		// The tap fills the shared pop-up with the hotel's price text and records the tapped item
		// in BDXCOverItemT. The detail button then opens the hotel page whose address ends in
		// c_uid=2001.
		tap(XCDetailListMap.mXCMapView, places.getItem(0).getPoint());
		assertEquals(View.VISIBLE, XCDetailListMap.mSCPopView.getVisibility());
		assertEquals(" 西湖如家酒店 ￥199元起 ", ((TextView) XCDetailListMap.mSCPopView.findViewById(R.id.txtView)).getText());
		assertEquals("1", BDXCOverItemT.c_overitem_xc_lb);
		assertEquals("2001", BDXCOverItemT.c_overitem_xc_id);
		assertEquals(30.266, BDXCOverItemT.c_overitem_xc_lat, 1e-6);
		XCDetailListMap.mSCPopView.findViewById(R.id.btn_detail).performClick();
		assertEquals("http://m.travelapp.example/hotel/info.asp?i_t=no&c_uid=2001",
				shadowOf(map).getNextStartedActivity().getStringExtra("c_cur_url"));

		// GeoPoint takes microdegrees, so this point is 31°N 121°E, away from every place near
		// 30.27°N. A tap there hides the pop-up again.
		tap(XCDetailListMap.mXCMapView, new GeoPoint(31000000, 121000000));
		assertEquals(View.GONE, XCDetailListMap.mSCPopView.getVisibility());
	}

	@Test
	public void nearbyHotelsAndSpotsFromARecord() {
		// Built directly from the trip intent, without going through the detail screen.
		XCDetailListMap map = Robolectric.buildActivity(XCDetailListMap.class, TRIP).setup().get();
		// Tapping a record shows mPopView, the per-record pop-up that holds the nearby-hotel and
		// nearby-spot buttons.
		tap(XCDetailListMap.mXCMapView, overlay(0).getItem(0).getPoint());
		assertEquals(View.VISIBLE, map.mPopView.getVisibility());
		String[] expect = { "西湖如家酒店", "湖滨国际大酒店", "西湖" };
		// Sort 2 comes from the zbbg button and sort 3 from zbjd. Each one starts UserSearchList
		// for a result, carrying the sort in c_m_sort. Sort 2 must list two rows starting with
		// expect[0]; sort 3 must list one row, expect[2].
		for (int sort = 2; sort <= 3; sort++) {
			map.mPopView.findViewById(sort == 2 ? R.id.btn_xcpopview_zbbg : R.id.btn_xcpopview_zbjd).performClick();
			Intent search = shadowOf(map).getNextStartedActivityForResult().intent;
			assertEquals(sort, search.getIntExtra("c_m_sort", 0));
			UserSearchList list = Robolectric.buildActivity(UserSearchList.class, search).setup().get();
			// Gives the search list time to fill before its adapter is counted.
			idle(1000);
			ListView rows = (ListView) list.findViewById(R.id.lview_xcplist);
			assertEquals(sort == 2 ? 2 : 1, rows.getAdapter().getCount());
			assertEquals(expect[sort == 2 ? 0 : 2], ((ListViewModel) rows.getAdapter().getItem(0)).list_model_title);
			// Picking row 0 must end the list with RESULT_OK. Robolectric does not pass results
			// between separately built activities, so the result is delivered to the map by hand,
			// and the map answers by opening the chosen hotel or spot page.
			rows.performItemClick(null, 0, 0);
			assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
			shadowOf(map).receiveResult(search, Activity.RESULT_OK, null);
			assertEquals(sort == 2 ? "http://m.travelapp.example/hotel/info.asp?i_t=no&c_uid=2001"
					: "http://m.travelapp.example/jingdian/info.asp?i_t=no&c_id=3001",
					shadowOf(map).getNextStartedActivity().getStringExtra("c_cur_url"));
		}
	}

	@Test
	public void followersOfAWebTrip() throws Exception {
		// User 1003 follows trip 5001 over Wi-Fi.
		login("1003", "1003pass");
		network(android.net.ConnectivityManager.TYPE_WIFI);
		XCDetailList detail = Robolectric.buildActivity(XCDetailList.class, TRIP).setup().get();
		// The follow button is pressed twice, each time opening a fresh XCMasterGZ. The backend
		// must still hold exactly one follow row for this trip and user, so a repeated follow adds
		// no duplicate.
		detail.findViewById(R.id.lay_foot_detaillist_gz).performClick();
		XCMasterGZ gz = Robolectric.buildActivity(XCMasterGZ.class, shadowOf(detail).getNextStartedActivity()).setup().get();
		idle(1500);
		detail.findViewById(R.id.lay_foot_detaillist_gz).performClick();
		gz = Robolectric.buildActivity(XCMasterGZ.class, shadowOf(detail).getNextStartedActivity()).setup().get();
		idle(1500);
		assertEquals(1, backend.find("follow", "lbid", "5001", "user", "1003").size());
		GridView grid = (GridView) gz.findViewById(R.id.gview_m_xcgz);
		assertEquals(2, grid.getAdapter().getCount());
		ListViewModel first = (ListViewModel) grid.getAdapter().getItem(0);
		assertEquals("1002", first.list_model_user);
		assertEquals("小桥流水", first.list_model_username);

		// Grid clicks lead to different screens by position: position 1 starts UserMain, and
		// position 0 starts UserShow with that follower's c_user.
		grid.performItemClick(null, 1, 1);
		assertEquals(UserMain.class.getName(), shadowOf(gz).getNextStartedActivity().getComponent().getClassName());
		grid.performItemClick(null, 0, 0);
		Intent show = shadowOf(gz).getNextStartedActivity();
		assertEquals(UserShow.class.getName(), show.getComponent().getClassName());
		assertEquals("1002", show.getStringExtra("c_user"));
		// Tapping the trip owner's logo opens the picture viewer.
		gz.findViewById(R.id.img_m_xcgz_userlogo).performClick();
		assertTrue(shadowOf(gz).getNextStartedActivity().getComponent().getClassName().endsWith("PhotoView"));
	}
}
