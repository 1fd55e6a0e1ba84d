/*
 * The member centre shows the current user's name, number, motto and picture from the
 * application's fields. It opens UserUpdate in mode 1 for the profile or mode 2 for the password,
 * and refreshes the display when that returns OK. Background choices and the two weibo sync check
 * boxes are written into application fields and saved with savepubset. A picked gallery image is
 * resolved through MediaStore to a file path, and that path becomes the background value.
 */
package com.ixvevio.travel;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 会员中心：资料维护、修改密码、背景选择、微博同步、我的足迹
 */
public class UserMain extends Activity {
	private static final int RETURN_UPDATE_CODE = 1, RETURN_PHOTO_CODE = 2;
	private static final int[] BG_IDS = { R.id.img_usermain_bg_1, R.id.img_usermain_bg_2, R.id.img_usermain_bg_3,
			R.id.img_usermain_bg_4, R.id.img_usermain_bg_5, R.id.img_usermain_bg_6, R.id.img_usermain_bg_7 };
	private CheckBox chk_usermain_sina, chk_usermain_qq;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usermain);
		pubapplication.getInstance().addActivity(this);
		final pubapplication app = (pubapplication) getApplication();
		showuser();
		findViewById(R.id.img_m_usermain_return).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.lay_usermain_zlwh).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				openupdate(1);
			}
		});
		findViewById(R.id.lay_usermain_xgmm).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				openupdate(2);
			}
		});
		//背景1至6，第7个为默认背景
		for (int i = 0; i < BG_IDS.length; i++) {
			// bg is a fresh final variable in each pass, so every listener keeps its own value.
			final String bg = i < 6 ? String.valueOf(i + 1) : "";
			findViewById(BG_IDS[i]).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					savebg(bg);
				}
			});
		}
		findViewById(R.id.img_usermain_bg_gx).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType("image/*");
				startActivityForResult(Intent.createChooser(intent, "选择图片"), RETURN_PHOTO_CODE);
			}
		});
		findViewById(R.id.lay_usermain_wdzj).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(UserMain.this, XCMasterLocList.class).putExtra("c_cur_isweb", 0));
			}
		});
		chk_usermain_sina = (CheckBox) findViewById(R.id.chk_usermain_sina);
		chk_usermain_qq = (CheckBox) findViewById(R.id.chk_usermain_qq);
		// c_pub_cur_isweibo holds two flags joined by a semicolon, Sina first and QQ second; for
		// example, "1;0" checks only the Sina box.
		chk_usermain_sina.setChecked(app.c_pub_cur_isweibo.startsWith("1"));
		chk_usermain_qq.setChecked(app.c_pub_cur_isweibo.endsWith("1"));
		View.OnClickListener weibo = new View.OnClickListener() {
			public void onClick(View v) {
				// Both boxes share this listener, which rebuilds the whole string from both states
				// on every click; toggling QQ on while Sina is on gives "1;1".
				app.c_pub_cur_isweibo = (chk_usermain_sina.isChecked() ? "1" : "0") + ";"
						+ (chk_usermain_qq.isChecked() ? "1" : "0");
				app.savepubset();
			}
		};
		chk_usermain_sina.setOnClickListener(weibo);
		chk_usermain_qq.setOnClickListener(weibo);
	}

	private void showuser() {
		pubapplication app = (pubapplication) getApplication();
		((TextView) findViewById(R.id.txt_usermain_user)).setText(app.c_pub_cur_name);
		((TextView) findViewById(R.id.txt_usermain_areaname)).setText(app.c_pub_cur_user);
		((TextView) findViewById(R.id.txt_usermain_rsgy)).setText(app.c_pub_cur_rsgy);
		ImageManager2.from(this).displayImage((ImageView) findViewById(R.id.img_usermain_userlogo), app.c_pub_cur_pic,
				R.drawable.no_person, 100, 100, 1);
	}

	private void openupdate(int lb) {
		pubapplication app = (pubapplication) getApplication();
		Bundle bundle = new Bundle();
		bundle.putString("c_userno", app.c_pub_cur_user);
		bundle.putString("c_username", app.c_pub_cur_name);
		bundle.putString("c_userpic", app.c_pub_cur_pic);
		bundle.putString("c_rsgy", app.c_pub_cur_rsgy);
		bundle.putInt("c_lb", lb);
		// The current values go along as extras so UserUpdate can prefill them, and a RESULT_OK
		// return leads to showuser.
		startActivityForResult(new Intent(this, UserUpdate.class).putExtras(bundle), RETURN_UPDATE_CODE);
	}

	/**
	 * Stores a numbered background, an empty string or an image file path in c_pub_cur_mrbg, saves
	 * the settings and confirms with a toast.
	 */
	private void savebg(String bg) {
		((pubapplication) getApplication()).c_pub_cur_mrbg = bg;
		((pubapplication) getApplication()).savepubset();
		((pubapplication) getApplication()).showpubToast("背景设置成功！");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled update or picker changes nothing.
		if (resultCode != RESULT_OK) {
			return;
		}
		if (requestCode == RETURN_UPDATE_CODE) {
			showuser();
		} else if (data != null && data.getData() != null) {
			// Asks the provider for the image's DATA column, its file path; a null cursor or an
			// empty result leaves the background unchanged.
			Cursor c = getContentResolver().query(data.getData(), new String[] { MediaStore.Images.Media.DATA }, null,
					null, null);
			if (c != null && c.moveToFirst()) {
				savebg(c.getString(0));
			}
			if (c != null) {
				c.close();
			}
		}
	}
}
