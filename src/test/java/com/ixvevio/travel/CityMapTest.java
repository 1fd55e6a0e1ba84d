/*
 * Drives the city home, city list, district picker and map screens end to end against the Backend.
 * The tests check the intents these screens start, the rows they list and the markers they draw. A
 * child screen is built from the intent its parent started, and results go back through
 * receiveResult in the order a user would cause them. Map screens get main-looper time after
 * opening and after each result, so loaded overlays exist before markers are read.
 */
package com.ixvevio.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.Overlay;
import com.baidu.mapapi.OverlayItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

public class CityMapTest extends BackendTest {
	/** cityhome as mainhome opens it for a position in Hangzhou. */
	private cityhome city() {
		// These extras are what mainhome is given; the position lies in Hangzhou, so the city
		// screen opens on that city.
		Intent extras = new Intent().putExtra("c_m_userno", "").putExtra("c_m_lat", 30.27).putExtra("c_m_lng", 120.15)
				.putExtra("xc_msg", "");
		mainhome hub = Robolectric.buildActivity(mainhome.class, extras).setup().get();
		((ListView) hub.findViewById(R.id.mainhome_list)).performItemClick(null, 1, 1);
		// The intent mainhome started on clicking row 1 builds cityhome, so cityhome gets exactly
		// the extras the app put there.
		return Robolectric.buildActivity(cityhome.class, shadowOf(hub).getNextStartedActivity()).setup().get();
	}

	private static Button button(cityhome screen, int row, int id, String word) {
		ListView list = (ListView) screen.findViewById(R.id.cityhome_list);
		// Each row is inflated fresh from the adapter, so a click runs that row's own listener.
		// The label check fails loudly if a button has moved to another row.
		Button button = (Button) list.getAdapter().getView(row, null, list).findViewById(id);
		assertEquals(word, button.getText().toString());
		return button;
	}

	private static citylist pick(citylist screen, String name) {
		ListView list = (ListView) screen.findViewById(R.id.city_list);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Rows are maps whose db_a holds the city name. performItemClick runs the screen's
			// item listener, and a missing name fails with that name.
			if (name.equals(((java.util.Map<?, ?>) list.getAdapter().getItem(i)).get("db_a"))) {
				list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
				return screen;
			}
		}
		throw new AssertionError(name);
	}

	@Test
	public void cityHomeButtonsAndCitySwitch() {
		cityhome screen = city();
		assertEquals("杭州旅游", ((TextView) screen.findViewById(R.id.txtV_city)).getText().toString());
		button(screen, 0, R.id.imgBtn_1, "景点").performClick();
		Intent web = shadowOf(screen).getNextStartedActivity();
		assertEquals("http://m.travelsite.example/jingdian/list.asp?i_bg=0&areano=277101", web.getStringExtra("c_cur_url"));
		button(screen, 1, R.id.imgBtn_1, "地图").performClick();
		// The map button passes c_gl 0.04. The nearby button passes 0.02 and c_lb 10, the same
		// pair that map(10, "0.02") uses below.
		assertEquals("0.04", shadowOf(screen).getNextStartedActivity().getStringExtra("c_gl"));
		button(screen, 3, R.id.imgBtn_2, "周边").performClick();
		Intent shops = shadowOf(screen).getNextStartedActivity();
		assertEquals("0.02", shops.getStringExtra("c_gl"));
		assertEquals(10, shops.getIntExtra("c_lb", 0));
		button(screen, 3, R.id.imgBtn_3, "门票").performClick();
		assertEquals("http://www.travelsite.example/ticket.asp", shadowOf(screen).getNextStartedActivity().getDataString());

		screen.findViewById(R.id.btn_qhcs).performClick();
		// The chooser is started for a result, and citylist is built from that same intent. The
		// result is delivered with null data, so cityhome must take the new city from what
		// citylist saved, not from the result intent.
		Intent choose = shadowOf(screen).getNextStartedActivityForResult().intent;
		citylist list = pick(Robolectric.buildActivity(citylist.class, choose).setup().get(), "上海");
		assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
		shadowOf(screen).receiveResult(choose, Activity.RESULT_OK, null);
		assertEquals("上海旅游", ((TextView) screen.findViewById(R.id.txtV_city)).getText().toString());
		button(screen, 0, R.id.imgBtn_3, "酒店").performClick();
		assertTrue(shadowOf(screen).getNextStartedActivity().getStringExtra("c_cur_url").endsWith("areano=200101"));
	}

	private static Object cell(ListView list, int i, String key) {
		return ((java.util.Map<?, ?>) list.getAdapter().getItem(i)).get(key);
	}

	@Test
	public void cityListHeadersIndexAndSearch() {
		citylist screen = Robolectric.buildActivity(citylist.class).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.city_list);
		// Row 0 has an empty db_b while row 1 is the first city.
		assertEquals("", cell(list, 0, "db_b"));
		assertEquals("北京", cell(list, 1, "db_a"));
		ListView index = (ListView) screen.findViewById(R.id.citylistIndex);
		String letter = (String) index.getAdapter().getItem(1);
		// Clicking an index letter must select the row whose db_a equals that letter.
		index.performItemClick(null, 1, 1);
		assertEquals(letter, cell(list, list.getSelectedItemPosition(), "db_a"));

		((EditText) screen.findViewById(R.id.edt_clistlist)).setText("杭");
		screen.findViewById(R.id.btn_clistlist).performClick();
		// A search keeps a row ahead of the first match and narrows the index to one entry. A name
		// with no match ends the list with a single message row.
		assertEquals("杭州", cell(list, 1, "db_a"));
		assertEquals(1, index.getCount());
		((EditText) screen.findViewById(R.id.edt_clistlist)).setText("纽约");
		screen.findViewById(R.id.btn_clistlist).performClick();
		assertEquals("对不起，没有找到对应的城市名称！", cell(list, list.getAdapter().getCount() - 1, "db_a"));
		((EditText) screen.findViewById(R.id.edt_clistlist)).setText("杭");
		screen.findViewById(R.id.btn_clistlist).performClick();
		pick(screen, "杭州");
		// Picking a city saves city_info starting with its area number and the @$@ separator, nine
		// characters here, and sets city_isgw to 1.
		assertEquals("277101@$@", screen.getSharedPreferences("Text", 0).getString("city_info", "").substring(0, 9));
		assertEquals(1, screen.getSharedPreferences("Text", 0).getInt("city_isgw", 0));
	}

	@SuppressWarnings("unchecked")
	private static ItemizedOverlay<OverlayItem> markers(MapView map) {
		List<Overlay> all = map.getOverlays();
		for (int i = all.size() - 1; i >= 0; i--) {
			// The search runs from the top of the overlay list down, so the most recently added
			// BDOverItemT layer wins.
			if (all.get(i) instanceof BDOverItemT) {
				return (ItemizedOverlay<OverlayItem>) all.get(i);
			}
		}
		throw new AssertionError("no markers");
	}

	private mapshow map(int lb, String gl) {
		return opened(lb, gl).get();
	}

	private ActivityController<mapshow> opened(int lb, String gl) {
		// Every map test opens mapshow on the same city and position. Only c_lb, which picks the
		// marker layer (1, 3, 9 and 10 below), and c_gl vary.
		Intent intent = new Intent().putExtra("c_areano", "277101").putExtra("c_areaname", "杭州").putExtra("c_gl", gl)
				.putExtra("c_type", "").putExtra("c_price", "").putExtra("c_lat", 30.2590).putExtra("c_lng", 120.1450)
				.putExtra("c_lb", lb).putExtra("c_isdw", 0).putExtra("c_ishint", 0).putExtra("c_isgw", 1);
		ActivityController<mapshow> screen = Robolectric.buildActivity(mapshow.class, intent).setup();
		// 1.5 s of looper time lets the first marker load finish before callers read overlays.
		idle(1500);
		return screen;
	}

	@Test
	public void closingTheMapLeavesItsMarkerPicturesUsableElsewhere() {
		ActivityController<mapshow> map = opened(1, "0.04");
		BitmapDrawable shown = (BitmapDrawable) map.get().getResources().getDrawable(R.drawable.hotel_price);
		// Destroying the map must leave bitmaps taken from shared resources unrecycled, because
		// the same drawable is handed out elsewhere.
		map.pause().stop().destroy();
		assertFalse(shown.getBitmap().isRecycled());
	}

	@Test
	public void mapLayersWeatherAndPlaces() {
		mapshow screen = map(1, "0.04");
		MapView view = (MapView) screen.findViewById(R.id.bmapsView);
		ItemizedOverlay<OverlayItem> hotels = markers(view);
		// Two hotel markers are expected. The popup's detail and route buttons then read the
		// static BDOverItemT.c_overitem_* values set for the tapped item.
		assertEquals(2, hotels.size());
		tap(view, hotels.getItem(0).getPoint());
		assertEquals(View.VISIBLE, mapshow.mPopView.getVisibility());
		mapshow.mPopView.findViewById(R.id.btn_detail).performClick();
		assertEquals("http://m.travelapp.example/hotel/info.asp?i_t=no&c_uid=" + BDOverItemT.c_overitem_id,
				shadowOf(screen).getNextStartedActivity().getStringExtra("c_cur_url"));
		mapshow.mPopView.findViewById(R.id.popview_imgbtn_rx).performClick();
		Intent route = shadowOf(screen).getNextStartedActivity();
		assertEquals(infomap.class.getName(), route.getComponent().getClassName());
		assertEquals(BDOverItemT.c_overitem_lat, route.getDoubleExtra("c_lat", 0), 1e-9);

		screen.findViewById(R.id.txt_searchkey).performClick();
		Intent district = shadowOf(screen).getNextStartedActivityForResult().intent;
		citydistrict districts = Robolectric.buildActivity(citydistrict.class, district).setup().get();
		((ListView) districts.findViewById(R.id.citydistrict_list)).performItemClick(null, 0, 0);
		// District row 0 stores its latitude in field 1 of citytext2 split on @$@. The map centre
		// must then equal it in microdegrees, so 30.25 becomes 30250000.
		String[] picked = districts.getSharedPreferences("Text", 0).getString("citytext2", "").split("@\\$@");
		shadowOf(screen).receiveResult(district, Activity.RESULT_OK, null);
		idle(1000);
		assertEquals((int) (Float.parseFloat(picked[1]) * 1e6), view.getMapCenter().getLatitudeE6());
		assertEquals("12月16日", ((TextView) screen.findViewById(R.id.weather_a_1)).getText().toString());

		screen.findViewById(R.id.txt_city).performClick();
		Intent choose = shadowOf(screen).getNextStartedActivityForResult().intent;
		pick(Robolectric.buildActivity(citylist.class, choose).setup().get(), "杭州");
		shadowOf(screen).receiveResult(choose, Activity.RESULT_OK, null);
		// Changing city reloads more than the district change did, so it gets 3 s before the
		// weather text is read.
		idle(3000);
		assertEquals("晴转多云 3~12℃ 北风3级", ((TextView) screen.findViewById(R.id.androidmap_weather)).getText().toString());
	}

	@Test
	public void membersAndShopsOnTheMap() {
		mapshow members = map(9, "0.04");
		MapView view = (MapView) members.findViewById(R.id.bmapsView);
		// With layer 9, tapping the first marker and then its popup must open UserShow for member
		// 1002.
		tap(view, markers(view).getItem(0).getPoint());
		mapshow.mUserPopView.findViewById(R.id.lay_userpopview).performClick();
		Intent show = shadowOf(members).getNextStartedActivity();
		assertEquals(UserShow.class.getName(), show.getComponent().getClassName());
		assertEquals("1002", show.getStringExtra("c_user"));

		mapshow shops = map(10, "0.02");
		view = (MapView) shops.findViewById(R.id.bmapsView);
		assertEquals(1, markers(view).size());
		final List<Bitmap> drawn = new java.util.ArrayList<Bitmap>();
		// This canvas records bitmaps instead of drawing them, so identity checks show which
		// static marker bitmap is used before and after the sort button is pressed.
		Canvas canvas = new Canvas() {
			@Override
			public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
				drawn.add(bitmap);
			}
		};
		markers(view).draw(canvas, view, false);
		assertSame(mapshow.mBit_chifan, drawn.get(0));
		shops.findViewById(R.id.btn_xxyl_kf_framedpsort).performClick();
		idle(1500);
		drawn.clear();
		markers(view).draw(canvas, view, false);
		assertSame(mapshow.mBit_kafei, drawn.get(0));
		tap(view, markers(view).getItem(0).getPoint());
		mapshow.mUserPopView.findViewById(R.id.lay_userpopview).performClick();
		Intent shop = shadowOf(shops).getNextStartedActivity();
		assertEquals(shopinfo.class.getName(), shop.getComponent().getClassName());
		assertEquals("湖畔咖啡", shop.getStringExtra("c_m_title"));
	}

	@Test
	public void longPressVoiceSearchAndSendLocation() {
		android.content.pm.ResolveInfo speech = new android.content.pm.ResolveInfo();
		speech.activityInfo = new android.content.pm.ActivityInfo();
		speech.activityInfo.packageName = "com.example.speech";
		speech.activityInfo.name = "Recognizer";
		// Registering an activity for the speech intent lets ACTION_RECOGNIZE_SPEECH resolve, so
		// the voice button has a recognizer to start.
		shadowOf(app().getPackageManager()).addResolveInfoForIntent(
				new Intent(android.speech.RecognizerIntent.ACTION_RECOGNIZE_SPEECH), speech);
		mapshow screen = map(3, "0.04");
		MapView view = (MapView) screen.findViewById(R.id.bmapsView);
		Point at = view.getProjection().toPixels(new GeoPoint(30241000, 120101000), null);
		// onLongPress is called at the pixel of 30.241, 120.101. The spots loaded around it must
		// come back titled in this order.
		screen.onLongPress(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at.x, at.y, 0));
		idle(1500);
		ItemizedOverlay<OverlayItem> spots = markers(view);
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < spots.size(); i++) {
			names.append(spots.getItem(i).getTitle()).append(';');
		}
		assertEquals("西湖;灵隐寺;", names.toString());

		screen.findViewById(R.id.btn_map_send).performClick();
		((ListView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.content_list))
				.performItemClick(null, 1, 1);
		// Item 1 of the send dialog starts an SMS intent, and its sms_body must contain the
		// long-pressed latitude.
		String sms = shadowOf(screen).getNextStartedActivity().getStringExtra("sms_body");
		assertTrue(sms, sms.contains("http://u.travelapp.example/wz/b30.24"));

		screen.findViewById(R.id.imgbtn_chataudio).performClick();
		Intent voice = shadowOf(screen).getNextStartedActivityForResult().intent;
		java.util.ArrayList<String> said = new java.util.ArrayList<String>();
		said.add("北京");
		// The recognizer returns one city name. The map must recentre on it, checked by whole
		// degrees of latitude, and the city button must show it.
		shadowOf(screen).receiveResult(voice, Activity.RESULT_OK,
				new Intent().putStringArrayListExtra(android.speech.RecognizerIntent.EXTRA_RESULTS, said));
		idle(1000);
		assertEquals(39, view.getMapCenter().getLatitudeE6() / 1000000);
		assertEquals("北京", ((Button) screen.findViewById(R.id.txt_city)).getText().toString());
	}

	@Test
	public void routeMapHintsTheWayFromHere() {
		Intent intent = new Intent().putExtra("c_id", "3002").putExtra("c_areano", "277101").putExtra("c_lat", 30.241)
				.putExtra("c_lng", 120.101).putExtra("c_lb", 3);
		infomap nowhere = Robolectric.buildActivity(infomap.class, intent).setup().get();
		// With no current position in the application, the route screen only shows a hint. Once
		// c_pub_cur_lat and c_pub_cur_lng are set, a fresh screen has two overlays and
		// infomap_btn_gj reports a distance.
		assertEquals("还没有定位到您的位置", ((TextView) nowhere.findViewById(R.id.infomap_txtvhint)).getText().toString());
		app().c_pub_cur_lat = "30.259";
		app().c_pub_cur_lng = "120.13";
		infomap screen = Robolectric.buildActivity(infomap.class, intent).setup().get();
		assertEquals(2, screen.mMapView.getOverlays().size());
		screen.findViewById(R.id.infomap_btn_gj).performClick();
		assertEquals("公交：从我的位置到景点约3.4公里", ((TextView) screen.findViewById(R.id.infomap_txtvhint)).getText().toString());
	}

	@Test
	public void membersPlacesBeenOnTheirMap() {
		Intent intent = new Intent().putExtra("c_map_lb", 13).putExtra("c_map_userno", "1003");
		mapview screen = Robolectric.buildActivity(mapview.class, intent).setup().get();
		// Layer 13 for member 1003 must draw two overlays and fill in the member's name and a
		// count of two.
		assertEquals(2, screen.mMapView.getOverlays().size());
		assertEquals("背包客", ((TextView) screen.findViewById(R.id.txt_mapview_user)).getText().toString());
		assertEquals("去过2个景点", ((TextView) screen.findViewById(R.id.txt_mapview_hint)).getText().toString());
	}
}
