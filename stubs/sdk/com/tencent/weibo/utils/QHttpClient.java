// Stand-in for the Tencent weibo SDK's HTTP client: holds no connection.
package com.tencent.weibo.utils;

public class QHttpClient {
	public void shutdownConnection() {
	}
}
