// Stand-in for the Sina weibo SDK's request runner: with an access token set, a post is accepted
// and onComplete gets the request's own status back, on a background thread; without one,
// onError is called, and a picture upload whose file cannot be read gets onIOException.
package com.weibo.net;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class AsyncWeiboRunner {
	private final Weibo weibo;

	public AsyncWeiboRunner(Weibo weibo) {
		this.weibo = weibo;
	}

	public void request(Context context, final String url, final WeiboParameters params, final String httpMethod,
			final RequestListener listener) throws WeiboException {
		new Thread() {
			public void run() {
				AccessToken token = weibo.getAccessToken();
				if (token == null || token.token == null || token.token.length() == 0) {
					listener.onError(new WeiboException("no access token", 21301));
				} else if (params.get("pic") != null && !new File(params.get("pic")).exists()) {
					listener.onIOException(new FileNotFoundException(params.get("pic")));
				} else {
					String status = params.get("status");
					listener.onComplete("{\"text\":\"" + (status == null ? "" : status.replace("\"", "\\\"")) + "\"}");
				}
			}
		}.start();
	}

	public interface RequestListener {
		void onComplete(String response);

		void onIOException(IOException e);

		void onError(WeiboException e);
	}
}
