// Stand-in for the WeChat SDK: every request or response is handed to the WeChat app
// (package com.tencent.mm) as a broadcast Intent carrying the message fields.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

public class WXAPIFactory {
	public static final String WECHAT_PACKAGE = "com.tencent.mm";
	public static final String ACTION_MESSAGE = "com.tencent.mm.sdk.openapi.MESSAGE";

	public static IWXAPI createWXAPI(Context context, String appId) {
		return createWXAPI(context, appId, true);
	}

	public static IWXAPI createWXAPI(final Context context, final String appId, boolean checkSignature) {
		return new IWXAPI() {
			private String registered = appId;

			public boolean registerApp(String id) {
				registered = id;
				Intent intent = message("register", null, null);
				context.sendBroadcast(intent);
				return true;
			}

			public boolean sendReq(BaseReq req) {
				WXMediaMessage m = req instanceof SendMessageToWX.Req ? ((SendMessageToWX.Req) req).message : null;
				Intent intent = message("request", req.transaction, m);
				if (req instanceof SendMessageToWX.Req) {
					intent.putExtra("scene", ((SendMessageToWX.Req) req).scene);
				}
				context.sendBroadcast(intent);
				return true;
			}

			public boolean sendResp(BaseResp resp) {
				WXMediaMessage m = resp instanceof GetMessageFromWX.Resp ? ((GetMessageFromWX.Resp) resp).message : null;
				context.sendBroadcast(message("response", resp.transaction, m));
				return true;
			}

			private Intent message(String kind, String transaction, WXMediaMessage m) {
				Intent intent = new Intent(ACTION_MESSAGE);
				intent.setPackage(WECHAT_PACKAGE);
				intent.putExtra("kind", kind);
				intent.putExtra("appid", registered);
				intent.putExtra("transaction", transaction);
				if (m != null) {
					intent.putExtra("title", m.title);
					intent.putExtra("description", m.description);
					intent.putExtra("thumb", m.thumbData);
					if (m.mediaObject instanceof WXWebpageObject) {
						intent.putExtra("url", ((WXWebpageObject) m.mediaObject).webpageUrl);
					} else if (m.mediaObject instanceof WXImageObject) {
						intent.putExtra("image_path", ((WXImageObject) m.mediaObject).imagePath);
						intent.putExtra("url", ((WXImageObject) m.mediaObject).imageUrl);
					}
				}
				return intent;
			}
		};
	}
}
