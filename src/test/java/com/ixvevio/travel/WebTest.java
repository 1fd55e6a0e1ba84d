/*
 * Exercises webmain, the in-app page screen. The tests check how it rewrites the start address,
 * which links it intercepts and what it starts for them, and how it handles load errors and the
 * back button. They also cover the been-there mark on a spot and the share menu, which leads to
 * ShareWeibo or to a broadcast for WeChat. Links are fed to the page's WebViewClient directly, and
 * the next started activity is read back. Weibo sends run on their own thread, so the share tests
 * wait real time and count toasts before and after.
 */
package com.ixvevio.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class WebTest extends BackendTest {
	private static final String SPOT = "http://m.tripsite.example/jingdian/info.asp?c_id=3002";

	/**
	 * c_share is 1 only in the share tests, which need the share button.
	 */
	private static webmain open(String url, int share) {
		Intent intent = new Intent().putExtra("c_cur_url", url).putExtra("c_zoom", 0).putExtra("c_share", share);
		return Robolectric.buildActivity(webmain.class, intent).setup().get();
	}

	private static WebView web(webmain screen) {
		return (WebView) screen.findViewById(R.id.web_wv1);
	}

	/**
	 * Asks the page's WebViewClient to handle a link as if it were tapped, and returns the
	 * activity it started. Robolectric returns null when none was started.
	 */
	private static Intent follow(webmain screen, String url) {
		WebViewClient client = shadowOf(web(screen)).getWebViewClient();
		client.shouldOverrideUrlLoading(web(screen), url);
		return shadowOf(screen).getNextStartedActivity();
	}

	@Test
	public void pageLinksAndBack() {
		// On a mobile connection the first page shows the Wi-Fi hint toast, and its address gains
		// &i_istp=1. The screen opened next must show no toast at all.
		network(ConnectivityManager.TYPE_MOBILE);
		webmain screen = open("http://m.tripsite.example/city/city_info.asp?c_id=1", 0);
		idle(10);
		assertEquals("http://m.tripsite.example/city/city_info.asp?c_id=1&i_istp=1", shadowOf(web(screen)).getLastLoadedUrl());
		assertEquals(screen.getString(R.string.txt_hint_wifi), ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		webmain again = open(SPOT, 0);
		idle(10);
		assertEquals(0, ShadowToast.shownToastCount());

		// Map links open infomap when they carry c_id and mapshow when they do not. areano, c_id
		// and c_lb are read regardless of parameter order, and a missing c_lb becomes 0.
		assertEquals(infomap.class.getName(), follow(again,
				"http://m.tripsite.example/map/webmap.asp?c_lb=3&areano=277101&c_id=3002&c_lat=30.241&c_lng=120.101")
				.getComponent().getClassName());
		Intent map = follow(again, "http://m.tripsite.example/map/webmap.asp?c_lb=3&areano=277101&c_lat=30.241&c_lng=120.101");
		assertEquals(mapshow.class.getName(), map.getComponent().getClassName());
		assertEquals("277101", map.getStringExtra("c_areano"));
		Intent spot = follow(again, "http://m.tripsite.example/map/webmap.asp?areano=277101&c_lb=3&c_id=3002&c_lat=30.241");
		assertEquals(infomap.class.getName(), spot.getComponent().getClassName());
		assertEquals("277101|3002|3", spot.getStringExtra("c_areano") + "|" + spot.getStringExtra("c_id") + "|"
				+ spot.getIntExtra("c_lb", 0));
		assertEquals(0, follow(again, "http://m.tripsite.example/map/webmap.asp?areano=277101").getIntExtra("c_lb", -1));
		// An order link goes to MobLogin until c_pub_cur_mob matches the link's mobile. After that
		// it starts a page at the order address.
		assertEquals(MobLogin.class.getName(), follow(again,
				"http://m.tripsite.example/user/userorderjump.asp?c_mob=13800001002").getComponent().getClassName());
		app().c_pub_cur_mob = "13800001002";
		assertTrue(follow(again, "http://m.tripsite.example/user/userorderjump.asp?c_mob=13800001002")
				.getStringExtra("c_cur_url").startsWith("http://m.tripsite.example/user/order.asp?c_mob=13800001002"));
		// tel links pass through as the intent data, the download link becomes ACTION_VIEW, and
		// the music link opens with c_m_sort 7.
		assertEquals("tel:057187968665", follow(screen, "tel:057187968665").getData().toString());
		Intent down = follow(screen, "http://m.tripsite.example/pub/down.asp?c_app=1");
		assertEquals(Intent.ACTION_VIEW, down.getAction());
		Intent music = follow(screen, "http://m.tripsite.example/jingdian/music.asp?c_id=3001");
		assertEquals(7, music.getIntExtra("c_m_sort", 0));

		// A load error swaps in the bundled error page, and following the spot link afterwards
		// shows the share button. With the spot page and then the error page in the history, the
		// first back stays on the screen; the second finds nothing left to go back to and
		// finishes.
		shadowOf(web(screen)).getWebViewClient().onReceivedError(web(screen), -2, "down", SPOT);
		assertEquals("file:///android_asset/error.html", shadowOf(web(screen)).getLastLoadedUrl());
		follow(screen, SPOT);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_web_share).getVisibility());
		shadowOf(web(screen)).pushEntryToHistory(SPOT);
		shadowOf(web(screen)).pushEntryToHistory("file:///android_asset/error.html");
		screen.findViewById(R.id.web_go_back).performClick();
		assertTrue(!screen.isFinishing());
		screen.findViewById(R.id.web_go_back).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void beenMarkIsKeptOnServerAndPhone() throws Exception {
		webmain nobody = open(SPOT, 0);
		// Without a user, the mark button starts the login screen.
		nobody.findViewById(R.id.btn_webmain_qg).performClick();
		assertEquals(UserLogin.class.getName(), shadowOf(nobody).getNextStartedActivity().getComponent().getClassName());

		login("1003", "1003pass");
		webmain screen = open(SPOT, 0);
		assertTrue(screen.findViewById(R.id.btn_webmain_xq).isShown());
		// Marking as user 1003 hides both the mark button and xq, and the backend keeps one kind-2
		// mark. A screen opened afterwards already hides the mark button.
		screen.findViewById(R.id.btn_webmain_qg).performClick();
		assertFalse(screen.findViewById(R.id.btn_webmain_qg).isShown());
		assertFalse(screen.findViewById(R.id.btn_webmain_xq).isShown());
		assertEquals(1, backend.find("mark", "kind", "2", "user", "1003", "spot", "3002").size());
		assertFalse(open(SPOT, 0).findViewById(R.id.btn_webmain_qg).isShown());
	}

	/**
	 * Logs in as 1001, opens the spot with sharing on, and picks share item 1 to build the
	 * ShareWeibo screen.
	 */
	private ShareWeibo share() throws Exception {
		login("1001", "1001pass");
		webmain screen = open(SPOT, 1);
		screen.findViewById(R.id.btn_web_share).performClick();
		ListView items = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.content_list);
		items.performItemClick(null, 1, 1);
		return Robolectric.buildActivity(ShareWeibo.class, shadowOf(screen).getNextStartedActivity()).setup().get();
	}

	/**
	 * Selects the destination button, presses send, waits, and returns the latest toast text.
	 */
	private static String send(ShareWeibo share, int button) {
		share.findViewById(button).performClick();
		share.findViewById(R.id.btn_shareweibo_send).performClick();
		idle(600);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void shareToWeibo() throws Exception {
		ShareWeibo share = share();
		((EditText) share.findViewById(R.id.txt_shareweibo_info)).setText("西湖真美");
		// Four characters typed leave 136, so the counter counts down from 140.
		assertEquals("还可写136个字", ((TextView) share.findViewById(R.id.txt_char_expries)).getText().toString());
		// Without stored sina authorization, the send ends with the authorization-cancelled toast.
		assertEquals("新浪微博认证取消！", send(share, R.id.btn_shareweibo_sina));

		// Sina data stored with the current time lets the send succeed with exactly one toast. The
		// same data with an old time is treated as no longer valid and gives the cancelled toast
		// again.
		app().updateweibodata(1, "1001", "token1001", "86400", "u1001", "", app().GetNowDate(2));
		int before = ShadowToast.shownToastCount();
		send(share, R.id.btn_shareweibo_sina);
		assertEquals(1, toastsSince(before));
		assertEquals("微博发送成功！", ShadowToast.getTextOfLatestToast());
		app().updateweibodata(1, "1001", "token1001", "86400", "u1001", "", "2020-01-01 08:00:00");
		assertEquals("新浪微博认证取消！", send(share, R.id.btn_shareweibo_sina));

		// Renren sends are refused with a toast, and empty text is refused before any destination
		// is tried.
		assertEquals("对不起，暂时不能发送人人网微博！", send(share, R.id.btn_shareweibo_renren));
		((EditText) share.findViewById(R.id.txt_shareweibo_info)).setText("");
		assertEquals("对不起，请输入您想分享的内容！", send(share, R.id.btn_shareweibo_sina));
	}

	/** Waits for what a send reports, on the UI thread or from the weibo runner's thread; returns how many toasts came. */
	private static int toastsSince(int before) throws InterruptedException {
		// Always runs the full 50 rounds, about a second of sleeps, with no early exit, so a late
		// extra toast is also counted.
		for (int i = 0; i < 50; i++) {
			Thread.sleep(20);
			idle(10);
		}
		return ShadowToast.shownToastCount() - before;
	}

	@Test
	public void remotePictureIsSharedFromItsCachedCopy() throws Exception {
		login("1001", "1001pass");
		// Both sina (kind 1) and qq (kind 2) data are stored as current, so only the picture
		// decides whether a send works.
		app().updateweibodata(1, "1001", "token1001", "86400", "u1001", "", app().GetNowDate(2));
		app().updateweibodata(2, "1001", "qq1001", "86400", "open1001", "key1001", app().GetNowDate(2));
		Intent intent = new Intent().putExtra("c_user", "1001").putExtra("c_title", "西湖一日游");
		String url = "http://m.travelapp.example/img/trip/5001.png";
		ShareWeibo share = Robolectric.buildActivity(ShareWeibo.class, new Intent(intent).putExtra("c_pic", url)).setup().get();
		// A remote c_pic is cached under ixvevio_pic_temp as the MD5 of its address plus .jpg. The
		// loop waits for that file for up to 250 rounds.
		File cached = new File(Environment.getExternalStorageDirectory(), "ixvevio_pic_temp/" + MD5.getMD5(url) + ".jpg");
		for (int i = 0; i < 250 && !cached.exists(); i++) {
			Thread.sleep(20);
			idle(10);
		}
		int before = ShadowToast.shownToastCount();
		send(share, R.id.btn_shareweibo_qq);
		assertEquals(1, toastsSince(before));
		assertEquals("微博发送成功！", ShadowToast.getTextOfLatestToast());

		ShareWeibo missing = Robolectric.buildActivity(ShareWeibo.class,
				new Intent(intent).putExtra("c_pic", "http://m.travelapp.example/img/trip/none.png")).setup().get();
		// Lets the missing picture's fetch settle before toasts are counted.
		toastsSince(0);
		before = ShadowToast.shownToastCount();
		// With no cached copy, the qq send gives its failure toast and the sina send gives its
		// IOException toast. The count reaches 2 because before is not reset between the two
		// sends.
		send(missing, R.id.btn_shareweibo_qq);
		assertEquals(1, toastsSince(before));
		assertEquals("腾讯微博发送失败！", ShadowToast.getTextOfLatestToast());
		send(missing, R.id.btn_shareweibo_sina);
		assertEquals(2, toastsSince(before));
		assertEquals("微博发送失败onIOException！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareToWeChat() {
		webmain screen = open(SPOT, 1);
		screen.findViewById(R.id.btn_web_share).performClick();
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.content_list)).performItemClick(null, 2, 2);
		idle(10);
		assertEquals("您还没有安装微信，无法分享！", ShadowToast.getTextOfLatestToast());

		PackageInfo wechat = new PackageInfo();
		wechat.packageName = "com.tencent.mm";
		// Once the package is known to the package manager, the share becomes a broadcast to it.
		// The broadcast is a request carrying the page address, a description and thumbnail bytes.
		shadowOf(app().getPackageManager()).installPackage(wechat);
		screen.findViewById(R.id.btn_web_share).performClick();
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.content_list)).performItemClick(null, 2, 2);
		Intent sent = shadowOf(app()).getBroadcastIntents().get(shadowOf(app()).getBroadcastIntents().size() - 1);
		assertEquals("com.tencent.mm", sent.getPackage());
		assertEquals("request", sent.getStringExtra("kind"));
		assertTrue(sent.getStringExtra("url").startsWith(SPOT));
		assertTrue(sent.getStringExtra("description").startsWith("我正在使用"));
		assertNotNull(sent.getByteArrayExtra("thumb"));

		Bundle pending = new Bundle();
		pending.putString("transaction", "wx42");
		// With a pending bundle set in the static weixin_bundle, the share instead answers as a
		// response carrying that transaction, and the screen finishes.
		pubapplication.weixin_bundle = pending;
		screen.findViewById(R.id.btn_web_share).performClick();
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.content_list)).performItemClick(null, 2, 2);
		sent = shadowOf(app()).getBroadcastIntents().get(shadowOf(app()).getBroadcastIntents().size() - 1);
		assertEquals("response", sent.getStringExtra("kind"));
		assertEquals("wx42", sent.getStringExtra("transaction"));
		assertTrue(screen.isFinishing());
	}
}
