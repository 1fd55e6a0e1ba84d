// Stand-in for the Tencent weibo SDK's sign-in page (a sign-in service, not rebuilt): it declines
// at once with RESULT_CANCELED.
package com.tencent.weibo.webview;

import android.app.Activity;
import android.os.Bundle;

public class OAuthV2AuthorizeWebView extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);
		finish();
	}
}
