package com.ixvevio.travel;

import com.baidu.mapapi.MapActivity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

/**
 * 景点路线地图
 */
public class infomap extends MapActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.infomap);
		findViewById(R.id.infomap_go_back).setOnClickListener(new View.OnClickListener() {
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
