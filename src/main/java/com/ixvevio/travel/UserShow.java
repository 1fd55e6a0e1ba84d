/*
 * Shows another member's public profile. The number, name and picture first come from the intent,
 * then an XML read of the member's data replaces the name and picture and supplies the motto. If
 * the network read fails, the intent values stay and the motto stays empty. The trip button opens
 * XCMasterList for that member's trips.
 */
package com.ixvevio.travel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import org.w3c.dom.Element;

/**
 * 会员主页：编号、昵称、人生格言，他的行程
 */
public class UserShow extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usershow);
		pubapplication.getInstance().addActivity(this);
		Bundle bundle = this.getIntent().getExtras();
		final String userno = bundle.getString("c_user");
		String name = bundle.getString("c_username");
		String pic = bundle.getString("c_userpic");
		String rsgy = "";
		// If the read fails partway, fields already read keep the server values and the rest keep
		// the intent values.
		try {
			Element root = pubapplication.readxml(pubapplication.c_pub_domain + "user/readuserdata.asp?c_uid=" + userno);
			name = pubapplication.xmltext(root, "d_name").trim();
			pic = pubapplication.xmltext(root, "d_userpic").trim();
			rsgy = pubapplication.xmltext(root, "d_rsgy").trim();
		} catch (Exception e) {
			((pubapplication) getApplication()).showpubToast(getResources().getString(R.string.net_message));
		}
		((TextView) findViewById(R.id.txt_usershow_areaname)).setText(userno);
		((TextView) findViewById(R.id.txt_usershow_user)).setText(name);
		((TextView) findViewById(R.id.txt_usershow_rsgy)).setText(rsgy);
		ImageManager2.from(this).displayImage((ImageView) findViewById(R.id.img_usershow_userlogo), pic,
				R.drawable.no_person, 100, 100, 1);
		findViewById(R.id.img_m_usershow_return).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.lay_usershow_wdxc).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Only the member number varies here; every other extra is the same for every
				// profile.
				Bundle b = new Bundle();
				b.putString("c_m_userno", userno);
				b.putInt("c_m_sort", 0);
				b.putInt("c_m_isone", 1);
				b.putDouble("c_m_lat", 0);
				b.putDouble("c_m_lng", 0);
				b.putString("xc_msg", "");
				startActivity(new Intent(UserShow.this, XCMasterList.class).putExtras(b));
			}
		});
	}
}
