// Stand-in for the WeChat SDK's "send a message" request.
package com.tencent.mm.sdk.openapi;

public class SendMessageToWX {
	public static class Req extends BaseReq {
		public WXMediaMessage message;
		/** 0 sends to a chat session. */
		public int scene;
	}
}
