/*
 * Covers the tools menu and its tools: the guide area lists with offline copies, the compass, the
 * month calendar and the flashlight. Sensors, camera and network are driven through Robolectric
 * shadows, and guide content comes from the backend, which a test adds to between calls.
 */
package com.ixvevio.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvevio.travel.calendar.CalendarActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;

public class ToolsTest extends BackendTest {
	@Test
	public void toolsMenuOpensEachTool() {
		UtilityList menu = Robolectric.buildActivity(UtilityList.class).setup().get();
		ListView list = (ListView) menu.findViewById(R.id.lview_xcplist);
		// Menu rows in display order.
		Class<?>[] tools = { JDDYCityList.class, CompassActivity.class, CalendarActivity.class, LightLedActivity.class };
		for (int i = 0; i < 4; i++) {
			list.performItemClick(null, i, i);
			Intent next = shadowOf(menu).getNextStartedActivity();
			assertEquals(tools[i].getName(), next.getComponent().getClassName());
			if (i == 0) {
				// The guide area list opens with sort 1.
				assertEquals(1, next.getIntExtra("c_m_sort", 0));
			}
		}
		menu.findViewById(R.id.btn_xcpllist_down).performClick();
		assertEquals("http://m.tripportal.example/", shadowOf(menu).getNextStartedActivity().getStringExtra("c_cur_url"));
		// With no connection the same button shows the net_message toast instead of opening a
		// page.
		network(-1);
		menu.findViewById(R.id.btn_xcpllist_down).performClick();
		idle(10);
		assertEquals(menu.getString(R.string.net_message), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void openedGuidesAreKeptForOffline() {
		// Sort 1 with an empty area lists saved guide areas; nothing is saved yet, so it starts
		// empty.
		Intent mine = new Intent().putExtra("c_m_sort", 1).putExtra("c_m_title", "我下载的导游词所在地区").putExtra("c_m_area", "");
		JDDYCityList areas = Robolectric.buildActivity(JDDYCityList.class, mine).setup().get();
		assertEquals(0, areas.mRows.size());
		// Guides for spot 3001, of which the backend serves two at first.
		Intent intent = new Intent().putExtra("c_m_userno", "3001").putExtra("c_m_sort", 7).putExtra("c_m_title", "景点导游解说")
				.putExtra("c_m_model", 1);
		ArticleList guides = Robolectric.buildActivity(ArticleList.class, intent).setup().get();
		assertEquals(2, guides.mRows.size());
		// A third guide added on the server shows up once the refresh button reloads the list.
		backend.add("guide", "id", "7004", "spot", "3001", "title", "苏堤春晓", "date", "2026-10-04", "text", "苏堤南起南屏山。");
		guides.findViewById(R.id.btn_xcpllist_down).performClick();
		assertEquals(3, guides.mRows.size());
		((ListView) guides.findViewById(R.id.lview_xcplist)).performItemClick(null, 1, 1);
		// Tapping row 1 opens a dialog holding that guide's text.
		assertEquals("断桥因白娘子与许仙在此相会而闻名。",
				shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		// Offline, the areas list reloads and now shows one area, 杭州, from the guides opened
		// above.
		network(-1);
		areas.findViewById(R.id.btn_xcpllist_down).performClick();
		assertEquals(1, areas.mRows.size());
		assertEquals("杭州", areas.mRows.get(0).get("b"));
		((ListView) areas.findViewById(R.id.lview_xcplist)).performItemClick(null, 0, 0);
		// Tapping the area starts another JDDYCityList, built here from the started intent; its
		// first guide opens with its title.
		JDDYCityList saved = Robolectric.buildActivity(JDDYCityList.class, shadowOf(areas).getNextStartedActivity())
				.setup().get();
		((ListView) saved.findViewById(R.id.lview_xcplist)).performItemClick(null, 0, 0);
		assertEquals("断桥的传说", shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void compassPointsToTheHeading() {
		SensorManager sm = (SensorManager) app().getSystemService(Context.SENSOR_SERVICE);
		// The compass listens to the orientation sensor, so one is registered before the activity
		// starts.
		Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
		shadowOf(sm).addSensor(orientation);
		CompassActivity compass = Robolectric.buildActivity(CompassActivity.class).setup().get();
		SensorEvent event = SensorEventBuilder.newBuilder().setSensor(orientation).setValues(new float[] { 90, 0, 0 })
				.build();
		shadowOf(sm).sendSensorEventToListeners(event);
		assertEquals("东", ((TextView) compass.findViewById(R.id.layout_direction)).getText().toString());
		assertEquals("90°", ((TextView) compass.findViewById(R.id.layout_angle)).getText().toString());
		// The pointer turns against the heading: 90 degrees gives a rotation of -90.
		assertEquals(-90f, compass.findViewById(R.id.compass_pointer).getRotation(), 0.01);
		// Reusing the event with 225 degrees gives south-west.
		event.values[0] = 225;
		shadowOf(sm).sendSensorEventToListeners(event);
		assertEquals("西南", ((TextView) compass.findViewById(R.id.layout_direction)).getText().toString());
	}

	@Test
	public void calendarTurnsMonths() {
		CalendarActivity screen = Robolectric.buildActivity(CalendarActivity.class).setup().get();
		Calendar now = Calendar.getInstance();
		TextView title = (TextView) screen.findViewById(R.id.cal_calendarmain_toptext);
		// Calendar.MONTH counts from zero, hence the +1.
		assertEquals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月", title.getText().toString());
		now.set(Calendar.DAY_OF_MONTH, 1);
		int last = now.getActualMaximum(Calendar.DAY_OF_MONTH);
		android.widget.Adapter days = ((android.widget.GridView) ((android.view.ViewGroup) screen
				.findViewById(R.id.cal_calendarmain_flipper)).getChildAt(0)).getAdapter();
		// The grid's last cell is the month's last day, so no next-month days follow it.
		assertEquals(String.valueOf(last), days.getItem(days.getCount() - 1));
		// Seven cells come before the first week and DAY_OF_WEEK runs from 1 for Sunday, so a
		// month starting on a Wednesday (4) puts day 1 at index 10.
		assertEquals("1", days.getItem(7 + now.get(Calendar.DAY_OF_WEEK) - 1));
		screen.findViewById(R.id.btn_calendarmain_next).performClick();
		now.add(Calendar.MONTH, 1);
		assertEquals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月", title.getText().toString());
		screen.findViewById(R.id.btn_calendarmain_prev).performClick();
		screen.findViewById(R.id.btn_calendarmain_prev).performClick();
		// One step forward then two back lands one month before the current one.
		now.add(Calendar.MONTH, -2);
		assertEquals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月", title.getText().toString());
	}

	@Test
	public void flashlightTurnsTheTorchOnAndOff() {
		LightLedActivity screen = Robolectric.buildActivity(LightLedActivity.class).setup().get();
		screen.findViewById(R.id.btn_lightled).performClick();
		// The camera field is read to check the flash mode the activity set.
		Camera camera = ReflectionHelpers.getField(screen, "camera");
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
		assertEquals(R.drawable.icon_led_on,
				shadowOf(screen.findViewById(R.id.btn_lightled).getBackground()).getCreatedFromResId());
		screen.findViewById(R.id.btn_lightled).performClick();
		assertEquals(R.drawable.icon_led_off,
				shadowOf(screen.findViewById(R.id.btn_lightled).getBackground()).getCreatedFromResId());
		// The second tap turns the torch off and releases the camera.
		assertTrue(shadowOf(camera).isReleased());
	}
}
