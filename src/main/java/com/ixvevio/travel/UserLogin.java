/*
 * A login screen whose button passes the typed account and password, with category 1, to the
 * static login helper. login rejects empty input with a hint toast, then asks the application's
 * userlogin. A true result shows a success toast and finishes the given activity. A false result
 * reports a wrong account or password, and any exception shows the network message.
 */
package com.ixvevio.travel;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

/**
 * 会员登录
 */
public class UserLogin extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to come before setContentView, so it runs first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.userlogin);
		final EditText txt_login_user = (EditText) findViewById(R.id.txt_login_user);
		final EditText txt_login_pass = (EditText) findViewById(R.id.txt_login_pass);
		((Button) findViewById(R.id.btn_m_userlogin_return)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		((Button) findViewById(R.id.btn_login)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				login(UserLogin.this, 1, txt_login_user.getText().toString(), txt_login_pass.getText().toString());
			}
		});
	}

	//登录成功时关闭页面，否则提示
	static void login(Activity activity, int lb, String user, String pass) {
		pubapplication app = (pubapplication) activity.getApplication();
		if (user.length() == 0 || pass.length() == 0) {
			app.showpubToast(activity.getString(R.string.login_hint));
			return;
		}
		try {
			if (app.userlogin(lb, user, pass)) {
				app.showpubToast("登录成功！");
				activity.finish();
			} else {
				app.showpubToast("对不起，帐号或密码错误！");
			}
		} catch (Exception e) {
			app.showpubToast(activity.getString(R.string.net_message));
		}
	}
}
