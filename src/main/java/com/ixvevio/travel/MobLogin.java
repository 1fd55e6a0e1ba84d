/*
 * Shows a phone number and password form. The login button hands both values to UserLogin.login
 * with mode 2 and this activity, and the return button closes the screen.
 */
package com.ixvevio.travel;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

/**
 * 手机号登录（订单查询用）
 */
public class MobLogin extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.moblogin);
		final EditText txt_moblogin_user = (EditText) findViewById(R.id.txt_moblogin_user);
		final EditText txt_moblogin_pass = (EditText) findViewById(R.id.txt_moblogin_pass);
		((Button) findViewById(R.id.btn_m_moblogin_return)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		((Button) findViewById(R.id.btn_moblogin)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The fields are read at the moment of the click and passed as typed, without
				// trimming.
				UserLogin.login(MobLogin.this, 2, txt_moblogin_user.getText().toString(),
						txt_moblogin_pass.getText().toString());
			}
		});
	}
}
