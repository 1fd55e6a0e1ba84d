/*
 * Handles any received broadcast by creating a WX API object with no app id and then registering
 * the fixed app id on it.
 */
package com.ixvevio.travel.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 应用注册
 * 
 */
public class AppRegister extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// 将该app注册到微信
		String weixin_appid = "";
		final IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);

		weixin_appid = "YOUR_WX_REGISTER_APP_ID";

		msgApi.registerApp(weixin_appid);
	}
}
