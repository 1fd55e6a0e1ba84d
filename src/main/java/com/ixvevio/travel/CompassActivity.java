/*
 * Turns a compass image to follow the orientation sensor and shows an eight-way direction label
 * and the heading rounded to whole degrees. The listener is registered in onResume and removed in
 * onPause, so updates arrive only while the screen is in front.
 */
package com.ixvevio.travel;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 指南针：方向传感器转动指针并显示方向和角度
 */
public class CompassActivity extends Activity implements SensorEventListener {
	private SensorManager mSensorManager;
	private ImageView compass_pointer;
	private TextView layout_direction, layout_angle;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.compassview);
		compass_pointer = (ImageView) findViewById(R.id.compass_pointer);
		compass_pointer.setImageResource(R.drawable.compass);
		layout_direction = (TextView) findViewById(R.id.layout_direction);
		layout_angle = (TextView) findViewById(R.id.layout_angle);
		findViewById(R.id.btn_compassview_return).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registering in onResume pairs with the unregister in onPause; without that pair the
		// sensor would keep delivering events after the screen is left.
		mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
				SensorManager.SENSOR_DELAY_GAME);
	}

	@Override
	protected void onPause() {
		mSensorManager.unregisterListener(this);
		super.onPause();
	}

	public void onSensorChanged(SensorEvent event) {
		// Normalizes the heading into 0 to 360, so a reading of -30 becomes 330.
		float heading = (event.values[0] % 360 + 360) % 360;
		// The image turns opposite to the heading, which keeps its north mark pointing north.
		compass_pointer.setRotation(-heading);
		//八个方位：北、东北、东……
		int sector = (int) ((heading + 22.5f) / 45) % 8;
		String ns = sector == 0 || sector == 1 || sector == 7 ? getString(R.string.location_north)
				: sector >= 3 && sector <= 5 ? getString(R.string.location_south) : "";
		String ew = sector >= 1 && sector <= 3 ? getString(R.string.location_east)
				: sector >= 5 && sector <= 7 ? getString(R.string.location_west) : "";
		// The east or west part comes first, so sector 1 shows east followed by north, and sectors
		// 2 and 6 show only east or west.
		layout_direction.setText(ew + ns);
		layout_angle.setText(Math.round(heading) + "°");
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
