/*
 * Stores the extras of the starting intent, and of any later intent delivered to onNewIntent, on
 * the application as weixin_bundle. It then opens mainhome at once with empty user fields and zero
 * coordinates, and finishes. getTransaction reads the transaction of a GetMessageFromWX request
 * built from the stored bundle.
 */
package com.ixvevio.travel.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixvevio.travel.R;
import com.ixvevio.travel.mainhome;
import com.ixvevio.travel.pubapplication;
import com.tencent.mm.sdk.openapi.GetMessageFromWX;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 异步获取WX的回调
 * 
 */
public class GetWXActivity extends Activity {

	private IWXAPI weixin_api;
	private Bundle bundle;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		String weixin_appid = "";

		weixin_appid = "YOUR_WX_APP_ID";

		weixin_api = WXAPIFactory.createWXAPI(this, weixin_appid);

		bundle = getIntent().getExtras();
		((pubapplication) getApplication()).weixin_bundle = bundle;

		// 初始化相关内容
		Intent intent = new Intent(GetWXActivity.this, mainhome.class);
		// This local bundle shadows the field, so the stored extras stay as received.
		Bundle bundle = new Bundle();
		bundle.putString("c_m_userno", "");
		bundle.putInt("c_m_sort", 0);
		bundle.putInt("c_m_isone", 0);

		bundle.putDouble("c_m_lat", 0);
		bundle.putDouble("c_m_lng", 0);
		bundle.putString("xc_msg", "");

		intent.putExtras(bundle);

		startActivity(intent);
		finish();
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		bundle = intent.getExtras();
		((pubapplication) getApplication()).weixin_bundle = bundle;
	}

	private String getTransaction() {
		final GetMessageFromWX.Req getMessageReq = new GetMessageFromWX.Req(
				bundle);

		return getMessageReq.transaction;
	}

}
