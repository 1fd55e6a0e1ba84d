/*
 * Shows a splash screen while the app prepares its data, then opens mainhome. onCreate makes the
 * picture cache folder, stores the screen width and starts the map manager. After 50 ms it runs
 * onInit, which checks table columns, syncs the database version and shows the returned login
 * picture or the bundled splash. It then schedules the jump to mainhome. Meanwhile the location
 * listener, registered in onResume and removed in onPause, keeps c_m_lat and c_m_lng corrected,
 * and showsplash passes their values along when its delay ends.
 */
package com.ixvevio.travel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.LocationListener;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class splash extends Activity {

	/**
	 * Time in milliseconds the splash stays up before the showsplash runnable opens mainhome.
	 */
	private final int SPLASH_DISPLAY_LENGTH = 3000; // 延迟三秒

	private TextView splash_txthint;
	ImageView splashimgv, splash_ixvevio;
	String c_loginpic;

	BMapManager mBMapMan = null;
	LocationListener mLocationListener = null;

	/**
	 * These stay 0 until a non-null location arrives, so mainhome gets zeros if no fix comes
	 * before the delay ends.
	 */
	double c_m_lat = 0;
	double c_m_lng = 0;

	private String c_cur_dwarea = "", c_cur_dwareaname = "";

	/**
	 * Cache folder for downloaded pictures; loadImagemodeFromUrl builds the same path itself
	 * instead of reading this field.
	 */
	public String PIC_TEMP_PATH = Environment.getExternalStorageDirectory()
			+ "/ixvevio_pic_temp/";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		// mkdir creates only the last folder level, so the external storage root must already
		// exist.
		File fpath = new File(PIC_TEMP_PATH);
		if (!fpath.exists()) {
			fpath.mkdir();
		}

		// Only the width in pixels is kept on the application object.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		((pubapplication) getApplication()).c_pub_cur_displaymetrics = dm.widthPixels;

		// 延时50毫秒
		new Handler().postDelayed(new Runnable() {
			public void run() {

				// Posting with a delay runs onInit on the main thread after onCreate has returned
				// and the content view is set.
				onInit();

			}

		}, 50);

		// 地图的值改变动态显示始终坐标
		mLocationListener = new LocationListener() {
			public void onLocationChanged(Location location) {

				// A null location keeps the old coordinates. Each raw value is divided by the
				// application's deviation factor, for example 40.0 with a factor of 1.0001 gives
				// about 39.996.
				if (location != null) {

					// 偏移修正
					c_m_lat = location.getLatitude()
							/ ((pubapplication) getApplication()).latdeviation;
					c_m_lng = location.getLongitude()
							/ ((pubapplication) getApplication()).lngdeviation;

					// 存入当前定位信息
					((pubapplication) getApplication()).c_pub_cur_lat = String
							.valueOf(c_m_lat);
					((pubapplication) getApplication()).c_pub_cur_lng = String
							.valueOf(c_m_lng);
				}

			}

		};
		// 启动地图管理器
		mBMapMan = ((pubapplication) getApplication()).pubBMapMan;
		// The shared manager is started here and again in onResume, which also registers the
		// listener.
		mBMapMan.start();

	}

	/**
	 * The version sync and any picture download run here on the main thread, before showsplash
	 * schedules its delay.
	 */
	private void onInit() {
		splash_txthint = (TextView) findViewById(R.id.splash_txthint);
		splash_txthint.setText(R.string.wait_message);
		splashimgv = (ImageView) findViewById(R.id.splash_imgv);
		splash_ixvevio = (ImageView) findViewById(R.id.splash_ixvevio);
		splash_ixvevio.setImageDrawable(getResources().getDrawable(
				R.drawable.ixvevio_login));

		// 后验证一遍表格字段
		((pubapplication) getApplication()).checktablecolumn();

		// 同步数据库版本
		c_loginpic = ((pubapplication) getApplication()).UpdateSQLVersion("",
				"", "", "", "");
		// An empty result means there is no login picture. Any exception during download or
		// conversion falls back to the bundled splash drawable.
		if (c_loginpic.length() != 0) {
			try {
				Drawable duserpic = loadImagemodeFromUrl(c_loginpic, ".png");
				splashimgv.setImageBitmap(((pubapplication) getApplication())
						.drawableToBitmap(duserpic));
			} catch (Exception ex) {
				splashimgv.setBackgroundResource(R.drawable.splash);
			}
		} else {
			splashimgv.setBackgroundResource(R.drawable.splash);
		}

		showsplash();
	}

	// 延迟跳转主程序
	private void showsplash() {
		// 延时
		new Handler().postDelayed(new Runnable() {
			public void run() {

				Intent mainIntent = new Intent();
				mainIntent.setClass(splash.this, mainhome.class);

				// These are the same extras GetWXActivity sends, except that the coordinates here
				// are the latest values from the listener.
				Bundle bundle = new Bundle();
				bundle.putString("c_m_userno", "");
				bundle.putInt("c_m_sort", 0);
				bundle.putInt("c_m_isone", 0);

				// 传递启动坐标
				bundle.putDouble("c_m_lat", c_m_lat);
				bundle.putDouble("c_m_lng", c_m_lng);
				bundle.putString("xc_msg", "");

				mainIntent.putExtras(bundle);
				splash.this.startActivity(mainIntent);
				// Finishing removes the splash from the back stack, so Back in mainhome does not
				// return to it.
				splash.this.finish();

			}

		}, SPLASH_DISPLAY_LENGTH);
	}

	// 根据纬度及精度获取当前定位市
	private void readzbtocity(double c_cur_dwlat, double c_cur_dwlng) {

		String tmp_area = ((pubapplication) getApplication()).readmapzbtoarea(
				c_cur_dwlat, c_cur_dwlng);
		// The result is read as area@$@name, so "A@$@B" gives area A and name B. The +3 skips the
		// marker, and without a marker both fields keep their old values.
		if (tmp_area.indexOf("@$@") >= 0) {
			c_cur_dwarea = tmp_area.substring(0, tmp_area.indexOf("@$@"));
			c_cur_dwareaname = tmp_area.substring(tmp_area.indexOf("@$@") + 3);
		}

	}

	// 自动加载图片(本地或网络)
	private Drawable loadImagemodeFromUrl(String url, String tmp_mode)
			throws IOException {
		Drawable d = null;

		// 加载图片前判断是否已经加载过类似图片(有SDCARD时)
		if (android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {
			// The cache name is the MD5 of the URL plus the extension, so the same URL reuses one
			// file.
			String f_str = Environment.getExternalStorageDirectory()
					+ "/ixvevio_pic_temp/" + MD5.getMD5(url) + tmp_mode;

			File file = new File(f_str);
			if (!file.exists()) {
				URL m;
				InputStream i = null;
				m = new URL(url);
				i = (InputStream) m.getContent();

				DataInputStream in = new DataInputStream(i);

				FileOutputStream out = new FileOutputStream(file);
				byte[] buffer = new byte[1024];
				int byteread = 0;
				try {
					// Copies the stream to the file in chunks of up to 1024 bytes.
					while ((byteread = in.read(buffer)) != -1) {
						out.write(buffer, 0, byteread);
					}
				} catch (IOException e) {
					// A partly written file is not kept as the cached picture.
					file.delete();
					throw e;
				} finally {
					// Both streams are closed whether or not the copy succeeded.
					in.close();
					out.close();
				}
				// The recursive call now finds the saved file and decodes it in the else branch.
				d = loadImagemodeFromUrl(url, tmp_mode);
			} else {
				FileInputStream is = new FileInputStream(file);
				d = Drawable.createFromStream(is, "src");
				is.close();
			}
		} else {
			// Without mounted storage, the picture is decoded straight from the network and is not
			// cached.
			URL m;
			InputStream i = null;
			m = new URL(url);
			i = (InputStream) m.getContent();
			d = Drawable.createFromStream(i, "src");
			i.close();
		}
		return d;
	}

	@Override
	protected void onDestroy() {
		if (mBMapMan != null) {
			mBMapMan = null;
		}
		splashimgv = null;
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		if (mBMapMan != null) {
			// The listener is removed before stopping, so no location callbacks arrive while
			// paused.
			mBMapMan.getLocationManager().removeUpdates(mLocationListener);
			mBMapMan.stop();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		if (mBMapMan != null) {
			mBMapMan.getLocationManager().requestLocationUpdates(
					mLocationListener);
			mBMapMan.start();
		}
		super.onResume();
	}

}
