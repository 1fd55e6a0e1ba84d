// Stand-in for the Sina weibo SDK's access token.
package com.weibo.net;

public class AccessToken {
	final String token;

	public AccessToken(String token, String secret) {
		this.token = token;
	}

	public void setExpiresIn(String expiresIn) {
	}
}
