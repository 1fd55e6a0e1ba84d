// Stand-in for the Tencent weibo SDK's post API: a post with an access token is accepted and
// answered with its own content; without a token it is refused.
package com.tencent.weibo.api;

import com.tencent.weibo.oauthv2.OAuthV2;

import java.io.File;

public class TAPI {
	public TAPI(String oauthVersion) {
	}

	public String add(OAuthV2 oauth, String format, String content, String clientip) throws Exception {
		if (oauth == null || oauth.getAccessToken().length() == 0) {
			throw new Exception("no access token");
		}
		return "{\"ret\":0,\"text\":\"" + content.replace("\"", "\\\"") + "\"}";
	}

	public String addPic(OAuthV2 oauth, String format, String content, String clientip, String picPath) throws Exception {
		if (!new File(picPath).exists()) {
			throw new Exception("no picture " + picPath);
		}
		return add(oauth, format, content, clientip);
	}

	public void shutdownConnection() {
	}
}
