package com.ixvevio.travel;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapView;

/**
 * 行程地图：行程记录标注及周边宾馆、景点
 */
public class XCDetailListMap extends MapActivity {
	static String c_domain = "http://m.travelapp.example/";
	static String c_xc_map_lb = "1";
	static String c_xc_map_cs = "";
	static int c_pmset_flag = 0;
	static Bitmap mBitXChotel, mBitXCjd, mBitXCjd2, mBitXCjd3, mBitXCjd4, mBitXCjd5;
	static MapView mXCMapView = null;
	static View mSCPopView = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xcdetaillistmap);
		mXCMapView = (MapView) findViewById(R.id.bmap_xcdetaillistmap);
		findViewById(R.id.btn_xcdetaillistmap_return).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}
}
