/*
 * Covers user accounts: login by account number or by mobile, the user's own page, profile and
 * password updates with a picture upload, and another member's page. The own page stores the
 * background choice and the share flags in the "pubset" preferences. Outcomes are read back from
 * the application's c_pub_cur_* fields, the local ixvevio_user table, those preferences and the
 * test backend's rows.
 */
package com.ixvevio.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class UserTest extends BackendTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	@Test
	public void loginWithPasswordOrMobile() {
		// A wrong password shows the error toast and leaves c_pub_cur_user empty. The idle lets
		// the toast get posted.
		UserLogin wrong = Robolectric.buildActivity(UserLogin.class).setup().get();
		type(wrong, R.id.txt_login_user, "1001");
		type(wrong, R.id.txt_login_pass, "nope");
		wrong.findViewById(R.id.btn_login).performClick();
		idle(10);
		assertEquals("对不起，帐号或密码错误！", ShadowToast.getTextOfLatestToast());
		assertEquals("", app().c_pub_cur_user);

		UserLogin screen = Robolectric.buildActivity(UserLogin.class).setup().get();
		type(screen, R.id.txt_login_user, "1001");
		type(screen, R.id.txt_login_pass, "1001pass");
		screen.findViewById(R.id.btn_login).performClick();
		// A correct login fills four application fields from the backend user and finishes the
		// screen. The user is also cached in ixvevio_user.
		assertEquals("1001|西湖行者|在路上|http://m.travelapp.example/img/user/1001.png", app().c_pub_cur_user + "|"
				+ app().c_pub_cur_name + "|" + app().c_pub_cur_rsgy + "|" + app().c_pub_cur_pic);
		assertTrue(screen.isFinishing());
		Cursor c = app().pub_mOpenHelper.getReadableDatabase().rawQuery("SELECT name FROM ixvevio_user WHERE userno='1001'",
				null);
		assertTrue(c.moveToFirst());
		assertEquals("西湖行者", c.getString(0));
		c.close();

		// Mobile login sets c_pub_cur_mob and also the account number 1002 that belongs to that
		// mobile.
		MobLogin mob = Robolectric.buildActivity(MobLogin.class).setup().get();
		type(mob, R.id.txt_moblogin_user, "13800001002");
		type(mob, R.id.txt_moblogin_pass, "1002pass");
		mob.findViewById(R.id.btn_moblogin).performClick();
		assertEquals("13800001002", app().c_pub_cur_mob);
		assertEquals("1002", app().c_pub_cur_user);
	}

	@Test
	public void myPageSetsBackgroundAndWeiboFlags() throws Exception {
		login("1001", "1001pass");
		UserMain screen = Robolectric.buildActivity(UserMain.class).setup().get();
		assertEquals("西湖行者", ((TextView) screen.findViewById(R.id.txt_usermain_user)).getText().toString());
		// Background choice 3 is stored as "3" under c_pub_cur_mrbg. A screen built afterwards,
		// RankingList, uses repeat_04_bg for its list, so choice 3 maps to resource 04.
		screen.findViewById(R.id.img_usermain_bg_3).performClick();
		assertEquals("3", app().getSharedPreferences("pubset", 0).getString("c_pub_cur_mrbg", ""));
		RankingList other = Robolectric.buildActivity(RankingList.class).setup().get();
		assertEquals(R.drawable.repeat_04_bg,
				shadowOf(other.findViewById(R.id.lview_xcplist).getBackground()).getCreatedFromResId());

		// The flags string holds two 0/1 fields, sina first and qq second, and each checkbox
		// toggles only its own field: sina gives 1;0, qq gives 1;1, sina again gives 0;1. The
		// value is kept both in the field and in pubset.
		screen.findViewById(R.id.chk_usermain_sina).performClick();
		assertEquals("1;0", app().c_pub_cur_isweibo);
		screen.findViewById(R.id.chk_usermain_qq).performClick();
		assertEquals("1;1", app().getSharedPreferences("pubset", 0).getString("c_pub_cur_isweibo", ""));
		screen.findViewById(R.id.chk_usermain_sina).performClick();
		assertEquals("0;1", app().c_pub_cur_isweibo);
	}

	@Test
	public void profileUpdateWithPictureAndChecks() throws Exception {
		login("1001", "1001pass");
		network(ConnectivityManager.TYPE_WIFI);
		UserMain main = Robolectric.buildActivity(UserMain.class).setup().get();
		// The profile screen opens for a result with c_lb 1, where the password field is hidden.
		// c_lb 2 further down is the password mode, where the nickname is hidden.
		main.findViewById(R.id.lay_usermain_zlwh).performClick();
		Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(1, open.getIntExtra("c_lb", 0));
		UserUpdate screen = Robolectric.buildActivity(UserUpdate.class, open).setup().get();
		assertFalse(screen.findViewById(R.id.txt_userupdate_pass).isShown());
		// An empty nickname is refused with a toast before any network work.
		type(screen, R.id.txt_userupdate_username, "");
		screen.findViewById(R.id.btn_userupdate_save).performClick();
		idle(10);
		assertEquals("对不起，您的妮称不能为空！", ShadowToast.getTextOfLatestToast());
		// With the connection switched to mobile, the save fails with the network-error toast, and
		// loadshowFramelayout must not be left showing.
		network(ConnectivityManager.TYPE_MOBILE);
		type(screen, R.id.txt_userupdate_username, "湖畔行者");
		screen.findViewById(R.id.btn_userupdate_save).performClick();
		idle(100);
		assertEquals("对不起，网络错误无法保存！", ShadowToast.getTextOfLatestToast());
		assertFalse(((View) ReflectionHelpers.getField(screen, "loadshowFramelayout")).isShown());
		network(ConnectivityManager.TYPE_WIFI);

		Pictures.install(tmp.newFolder("sdcard"));
		screen.findViewById(R.id.img_userupdate_userpic).performClick();
		// Item 1 of the picture dialog starts a chooser for a result. Answering with a media
		// content URI gives the screen the picture to upload.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		ShadowActivity.IntentForResult chooser = shadowOf(screen).getNextStartedActivityForResult();
		shadowOf(screen).receiveResult(chooser.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/0")));
		type(screen, R.id.txt_userupdate_username, "湖畔行者");
		type(screen, R.id.txt_userupdate_rsgy, "行万里路");
		// The save uploads the picture, and the backend stores it as up1.png, whose bytes begin
		// with the PNG signature 0x89 "PNG". The new picture address becomes both c_pub_cur_pic
		// and the backend user's pic.
		screen.findViewById(R.id.btn_userupdate_save).performClick();
		idle(100);

		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertEquals("湖畔行者", app().c_pub_cur_name);
		assertEquals("http://mob.travelsite.example/img/upload/upimg/up1.png", app().c_pub_cur_pic);
		assertEquals("行万里路", backend.find("user", "id", "1001").get(0).get("rsgy"));
		assertEquals(app().c_pub_cur_pic, backend.find("user", "id", "1001").get(0).get("pic"));
		assertTrue(backend.find("upload", "name", "up1.png").get(0).get("data").startsWith("\u0089PNG"));

		// A copy of the profile intent in password mode. A mismatched confirmation is refused with
		// a toast.
		Intent pass = new Intent(open).putExtra("c_lb", 2);
		UserUpdate password = Robolectric.buildActivity(UserUpdate.class, pass).setup().get();
		assertFalse(password.findViewById(R.id.txt_userupdate_username).isShown());
		type(password, R.id.txt_userupdate_pass, "abc");
		type(password, R.id.txt_userupdate_qrmm, "abd");
		password.findViewById(R.id.btn_userupdate_save).performClick();
		idle(10);
		assertEquals("对不起，您输入密码或确认密码不一致！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void membersPageAndHisTrips() {
		// c_username "1002" shows in the area-name field, while the name and motto shown are
		// loaded for c_user 1002.
		Intent intent = new Intent().putExtra("c_user", "1002").putExtra("c_username", "1002").putExtra("c_userpic", "")
				.putExtra("c_read_flag", "0");
		UserShow screen = Robolectric.buildActivity(UserShow.class, intent).setup().get();
		assertEquals("1002", ((TextView) screen.findViewById(R.id.txt_usershow_areaname)).getText().toString());
		assertEquals("小桥流水", ((TextView) screen.findViewById(R.id.txt_usershow_user)).getText().toString());
		assertEquals("看山看水", ((TextView) screen.findViewById(R.id.txt_usershow_rsgy)).getText().toString());
		// "My trips" opens XCMasterList for this member through c_m_userno.
		screen.findViewById(R.id.lay_usershow_wdxc).performClick();
		Intent trips = shadowOf(screen).getNextStartedActivity();
		assertEquals(XCMasterList.class.getName(), trips.getComponent().getClassName());
		assertEquals("1002", trips.getStringExtra("c_m_userno"));
	}
}
