// Stand-in for the WeChat SDK's "WeChat asks the app for content" request and its answer.
package com.tencent.mm.sdk.openapi;

import android.os.Bundle;

public class GetMessageFromWX {
	public static class Req extends BaseReq {
		public Req(Bundle bundle) {
			transaction = bundle == null ? null : bundle.getString("transaction");
		}
	}

	public static class Resp extends BaseResp {
		public WXMediaMessage message;
	}
}
