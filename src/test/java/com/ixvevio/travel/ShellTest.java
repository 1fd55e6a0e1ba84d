/*
 * Covers the app shell: splash loading its picture and waiting for a location fix, the hub menu,
 * the message service's notification, the About screen and the messaging SDK entry points. Each
 * test runs against BackendTest's backend, drives activities through Robolectric and checks the
 * intents and broadcasts they send.
 */
package com.ixvevio.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvevio.travel.wxapi.AppRegister;
import com.ixvevio.travel.wxapi.GetWXActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

public class ShellTest extends BackendTest {
	@Test
	public void splashShowsTheServersPictureAndHandsOnTheFix() {
		// Splash caches its picture on external storage, so storage must report mounted.
		ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		splash screen = Robolectric.buildActivity(splash.class).setup().get();
		// Lets the splash picture download and decode before its drawable is checked.
		idle(100);
		ImageView pic = (ImageView) screen.findViewById(R.id.splash_imgv);
		assertTrue(pic.getDrawable() instanceof BitmapDrawable);
		String url = "http://m.travelapp.example/img/splash/splash2.png";
		// The cache file is named by the MD5 of the picture address plus ".png".
		assertTrue(new File(android.os.Environment.getExternalStorageDirectory(), "ixvevio_pic_temp/" + MD5.getMD5(url)
				+ ".png").exists());
		Cursor c = app().pub_mOpenHelper.getReadableDatabase().rawQuery("SELECT version FROM ixvevio_version", null);
		assertTrue(c.moveToFirst());
		// Splash is expected to have recorded version "2" in ixvevio_version.
		assertEquals("2", c.getString(0));
		c.close();

		LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(30.25);
		fix.setLongitude(120.15);
		shadowOf(lm).simulateLocation(fix);
		// The fix arrives after splash has started; four seconds of idling let its timers start
		// the next screen carrying the fix's latitude.
		idle(4000);
		assertEquals("30.25", app().c_pub_cur_lat);
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(30.25, next.getDoubleExtra("c_m_lat", 0), 1e-9);
	}

	@Test
	public void hubEntriesOpenTheirScreens() throws Exception {
		// xc_msg must reach the trip list unchanged.
		Intent extras = new Intent().putExtra("c_m_userno", "").putExtra("c_m_lat", 39.9).putExtra("c_m_lng", 116.4)
				.putExtra("xc_msg", "1002");
		mainhome hub = Robolectric.buildActivity(mainhome.class, extras).setup().get();
		assertEquals(MessageService.class.getName(), shadowOf(hub).getNextStartedService().getComponent().getClassName());
		ListView list = (ListView) hub.findViewById(R.id.mainhome_list);
		// Hub rows in display order.
		Class<?>[] screens = { XCMasterList.class, cityhome.class, mapshow.class, RankingList.class, UtilityList.class,
				UserLogin.class, About.class };
		for (int i = 0; i < screens.length; i++) {
			list.performItemClick(null, i, i);
			Intent next = shadowOf(hub).getNextStartedActivity();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			if (i == 0) {
				assertEquals("1002", next.getStringExtra("xc_msg"));
			} else if (i == 1) {
				assertEquals("100101", next.getStringExtra("c_areano"));
			}
		}
		// Once logged in, row 5 opens UserMain instead of UserLogin.
		login("1001", "1001pass");
		list.performItemClick(null, 5, 5);
		assertEquals(UserMain.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void followerMessageIsNotified() throws Exception {
		login("1001", "1001pass");
		// Two start commands on the same service instance.
		ServiceController<MessageService> service = Robolectric.buildService(MessageService.class).create().startCommand(0, 1)
				.startCommand(0, 2);
		NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		// Waits up to 200 × 20 ms, four seconds, for the first notification.
		for (int i = 0; i < 200 && shadowOf(nm).size() == 0; i++) {
			Thread.sleep(20);
		}
		int polling = 0;
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			polling += t instanceof MessageService.MessageThread && t.isAlive() ? 1 : 0;
		}
		// Exactly one MessageThread runs although start was issued twice.
		assertEquals(1, polling);
		Thread thread = ReflectionHelpers.getField(service.get(), "messageThread");
		// Destroying the service and interrupting its thread stop the poller before the next test.
		service.destroy();
		thread.interrupt();
		Notification sent = shadowOf(nm).getAllNotifications().get(0);
		// The notification's pending intent reopens mainhome with the follower's number as xc_msg.
		Intent open = shadowOf(sent.contentIntent).getSavedIntent();
		assertEquals(mainhome.class.getName(), open.getComponent().getClassName());
		assertEquals("1002", open.getStringExtra("xc_msg"));
		// Inflates the custom RemoteViews layout to read its text.
		View shown = sent.contentView.apply(app(), null);
		assertEquals("1002关注了您，赶紧去看看吧！", ((TextView) shown.findViewById(R.id.img_messageview_text)).getText().toString());
	}

	@Test
	public void aboutNamesTheAppAndOpensItsLinks() {
		About about = Robolectric.buildActivity(About.class).setup().get();
		assertEquals("旅游助手 V1.0", ((TextView) about.findViewById(R.id.txt_about_name)).getText().toString());
		about.findViewById(R.id.txt_about_wap).performClick();
		Intent web = shadowOf(about).getNextStartedActivity();
		assertEquals(webmain.class.getName(), web.getComponent().getClassName());
		assertEquals("http://m.travel-app.example/", web.getStringExtra("c_cur_url"));
		// network(-1) is expected to leave no connection: the web link then starts nothing and a
		// network error toast appears.
		network(-1);
		about.findViewById(R.id.txt_about_web).performClick();
		idle(10);
		assertNull(shadowOf(about).getNextStartedActivity());
		assertEquals("网络错误，请检查网络连接！", ShadowToast.getTextOfLatestToast());

		about.findViewById(R.id.txt_about_tel).performClick();
		Intent dial = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// The dial intent only fills in the number; no call is placed.
		assertEquals("tel:057100000000", dial.getDataString());
		about.findViewById(R.id.btn_about_sms).performClick();
		assertTrue(shadowOf(about).getNextStartedActivity().getStringExtra("sms_body").contains("http://m.travel-app.example"));
	}

	@Test
	public void weChatEntryAndRegistration() {
		Intent incoming = new Intent().putExtra("transaction", "wx7");
		GetWXActivity entry = Robolectric.buildActivity(GetWXActivity.class, incoming).setup().get();
		// The incoming transaction is read back through the static weixin_getTransaction.
		assertEquals("wx7", pubapplication.weixin_getTransaction());
		assertEquals(mainhome.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
		assertTrue(entry.isFinishing());

		// The SDK's refresh broadcast must make AppRegister send a register broadcast with the app
		// id; only the last broadcast sent is checked.
		new AppRegister().onReceive(app(), new Intent("com.tencent.mm.sdk.openapi.REFRESH_APP"));
		Intent sent = shadowOf(app()).getBroadcastIntents().get(shadowOf(app()).getBroadcastIntents().size() - 1);
		assertEquals("register", sent.getStringExtra("kind"));
		assertEquals("YOUR_WX_REGISTER_APP_ID", sent.getStringExtra("appid"));
	}
}
