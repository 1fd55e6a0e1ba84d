/*
 * Shows one shop's details, taken from the launching intent's c_m_* string extras, and lets the
 * user dial its number. The picture first shows a loading image. ImageManager2 then loads the
 * c_m_pic address into it at 300 by 300, using no_pic as the fallback.
 */
package com.ixvevio.travel;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 周边商户详情（没有安装点评客户端时）
 */
public class shopinfo extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The no-title feature has to be requested before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shopinfo);
		// Extras are read with no null check, so this screen must be started with an intent that
		// carries them.
		Bundle bundle = getIntent().getExtras();
		((TextView) findViewById(R.id.txt_shopinfo_title)).setText(bundle.getString("c_m_title"));
		((TextView) findViewById(R.id.txt_shopinfo_star)).setText(bundle.getString("c_m_star"));
		((TextView) findViewById(R.id.txt_shopinfo_price)).setText(bundle.getString("c_m_price"));
		((TextView) findViewById(R.id.txt_shopinfo_service)).setText(bundle.getString("c_m_service"));
		((TextView) findViewById(R.id.txt_shopinfo_address)).setText(bundle.getString("c_m_add"));
		((TextView) findViewById(R.id.txt_shopinfo_dist)).setText(bundle.getString("c_m_dist"));
		// The number is final so the click listener can capture it. Tapping it opens the dialer
		// with the number filled in; it does not place the call.
		final String tel = bundle.getString("c_m_tel");
		TextView txt_shopinfo_tel = (TextView) findViewById(R.id.txt_shopinfo_tel);
		txt_shopinfo_tel.setText(tel);
		txt_shopinfo_tel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
			}
		});
		ImageView img_shopinfo_pic = (ImageView) findViewById(R.id.img_shopinfo_pic);
		img_shopinfo_pic.setImageResource(R.drawable.loading);
		ImageManager2.from(this).displayImage(img_shopinfo_pic, bundle.getString("c_m_pic"), R.drawable.no_pic, 300, 300, 0);
		findViewById(R.id.img_shopinfo_return).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The return image only closes this screen and goes back to whatever launched it.
				finish();
			}
		});
	}
}
