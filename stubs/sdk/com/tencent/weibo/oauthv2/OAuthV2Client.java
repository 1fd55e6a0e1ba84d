// Stand-in for the Tencent weibo SDK's OAuth client.
package com.tencent.weibo.oauthv2;

import com.tencent.weibo.utils.QHttpClient;

public class OAuthV2Client {
	private static final QHttpClient client = new QHttpClient();

	public static QHttpClient getQHttpClient() {
		return client;
	}
}
