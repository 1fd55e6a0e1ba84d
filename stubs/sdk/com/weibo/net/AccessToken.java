// Stand-in for the Sina weibo SDK's access token.
package com.weibo.net;

public class AccessToken {
	final String token;
	final String secret;
	String expiresIn = "";

	public AccessToken(String token, String secret) {
		this.token = token;
		this.secret = secret;
	}

	public void setExpiresIn(String expiresIn) {
		this.expiresIn = expiresIn;
	}
}
