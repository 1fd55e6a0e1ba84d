package com.ixvevio.travel;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapView;

/**
 * 景点路线地图：当前位置到景点的路线提示（自驾、公交）
 */
public class infomap extends MapActivity {
	MapView mMapView;
	private double c_dist_km = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.infomap);
		pubapplication.getInstance().addActivity(this);
		findViewById(R.id.infomap_go_back).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		pubapplication app = (pubapplication) getApplication();
		Bundle bundle = getIntent().getExtras();
		double lat = bundle.getDouble("c_lat"), lng = bundle.getDouble("c_lng");
		mMapView = (MapView) findViewById(R.id.infomap_bmapsView);
		mMapView.getController().setZoom(14);
		GeoPoint spot = new GeoPoint((int) (lat * 1e6), (int) (lng * 1e6));
		mMapView.getController().setCenter(spot);
		mMapView.getOverlays().add(new MyOverlay(getResources().getDrawable(R.drawable.icon_pin_red), this, spot));
		((EditText) findViewById(R.id.infomap_edt_to)).setText("景点" + bundle.getString("c_id"));
		if (app.c_pub_cur_lat.length() != 0 && app.c_pub_cur_lng.length() != 0) {
			double mylat = Double.parseDouble(app.c_pub_cur_lat), mylng = Double.parseDouble(app.c_pub_cur_lng);
			mMapView.getOverlays().add(new MyOverlay(getResources().getDrawable(R.drawable.icon_pin_red), this,
					new GeoPoint((int) (mylat * 1e6), (int) (mylng * 1e6))));
			((EditText) findViewById(R.id.infomap_edt_fo)).setText("我的位置");
			//直线距离，纬度一度约111公里
			c_dist_km = 111 * Math.hypot(lat - mylat, (lng - mylng) * Math.cos(Math.toRadians(lat)));
		}
		findViewById(R.id.infomap_btn_zj).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showhint("自驾");
			}
		});
		findViewById(R.id.infomap_btn_gj).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showhint("公交");
			}
		});
		showhint("自驾");
	}

	private void showhint(String way) {
		((TextView) findViewById(R.id.infomap_txtvhint)).setText(c_dist_km < 0 ? "还没有定位到您的位置"
				: way + "：从我的位置到景点约" + String.format("%.1f", c_dist_km) + "公里");
	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}
}
