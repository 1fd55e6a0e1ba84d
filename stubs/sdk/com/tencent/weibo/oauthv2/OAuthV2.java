// Stand-in for the Tencent weibo SDK's OAuth 2 record.
package com.tencent.weibo.oauthv2;

import java.io.Serializable;

public class OAuthV2 implements Serializable {
	private String accessToken = "", openid = "", openkey = "", expiresIn = "";
	private int status = 1;

	public OAuthV2(String redirectUri) {
	}

	public void setClientId(String v) { }
	public void setClientSecret(String v) { }
	public void setAccessToken(String v) { accessToken = v; }
	public void setOpenid(String v) { openid = v; }
	public void setOpenkey(String v) { openkey = v; }
	public void setExpiresIn(String v) { expiresIn = v; }
	public String getAccessToken() { return accessToken; }
	public String getOpenid() { return openid; }
	public String getOpenkey() { return openkey; }
	public String getExpiresIn() { return expiresIn; }
	/** 0 once an authorization succeeded; this stand-in never authorizes. */
	public int getStatus() { return status; }
}
