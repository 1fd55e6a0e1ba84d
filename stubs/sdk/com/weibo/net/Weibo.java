// Stand-in for the Sina weibo SDK (a sign-in service, not rebuilt): authorize always answers
// onCancel, as no sign-in can be had here.
package com.weibo.net;

import android.app.Activity;

public class Weibo {
	public static String SERVER = "https://api.weibo.example/2/";
	private static final Weibo instance = new Weibo();
	private static String appKey = "";
	private AccessToken accessToken;

	public static Weibo getInstance() {
		return instance;
	}

	public static String getAppKey() {
		return appKey;
	}

	public void setupConsumerConfig(String key, String secret) {
		appKey = key;
	}

	public void setRedirectUrl(String url) {
	}

	public void setAccessToken(AccessToken token) {
		accessToken = token;
	}

	AccessToken getAccessToken() {
		return accessToken;
	}

	public void authorize(Activity activity, WeiboDialogListener listener) {
		listener.onCancel();
	}
}
