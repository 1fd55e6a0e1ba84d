/*
 * Toggles the camera flash as a torch from one button, while a second button closes the screen. A
 * press either opens the camera, starts a preview and applies torch mode, or turns the flash off
 * and releases the camera. kaiguan records which of the two the next press does, and onDestroy
 * releases any camera still held.
 */
package com.ixvevio.travel;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

public class LightLedActivity extends Activity {
	private Button btn_lightled = null;
	private Camera camera = null;
	private Camera.Parameters parameters = null;
	/**
	 * Starts true, so the first press switches the torch on; each press flips it after acting.
	 */
	public boolean kaiguan = true; // true=关，false=开	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lightledmain);

		Button btn_lightled_return = (Button) findViewById(R.id.btn_lightled_return);
		btn_lightled_return.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		btn_lightled = (Button) findViewById(R.id.btn_lightled);
		btn_lightled.setOnClickListener(new Mybutton());
	}

	
	@Override
	protected void onDestroy() {
		if (camera != null) {
			camera.release();
		}
		super.onDestroy();
	}

	class Mybutton implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// The off branch reuses the camera and parameters obtained here, so it relies on an
			// earlier press having opened them.
			if (kaiguan == true) {
				// 改变按钮标志
				btn_lightled.setBackgroundResource(R.drawable.icon_led_on);
				// 打开闪光灯
				camera = Camera.open();
				camera.startPreview();
				parameters = camera.getParameters();
				parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
				// Both calls write the same flash-mode value, so torch, the later one, is what
				// setParameters applies.
				parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
				camera.setParameters(parameters);
				kaiguan = false;
				((pubapplication) getApplication()).showpubToast("闪光灯已开启！");
			} else {
				btn_lightled.setBackgroundResource(R.drawable.icon_led_off);
				parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
				camera.setParameters(parameters);
				kaiguan = true;
				camera.release();
				((pubapplication) getApplication()).showpubToast("闪光灯已关闭！");
			}
		}
	}	
	
}
