package com.ixvevio.travel;

import com.baidu.mapapi.MapActivity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

/**
 * 会员去过、想去的景点地图
 */
public class mapview extends MapActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mapview);
		findViewById(R.id.btn_mapview_return).setOnClickListener(new View.OnClickListener() {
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
