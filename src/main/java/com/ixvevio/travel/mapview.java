package com.ixvevio.travel;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapView;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 会员去过（13）、想去（14）的景点地图
 */
public class mapview extends MapActivity {
	MapView mMapView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mapview);
		pubapplication.getInstance().addActivity(this);
		findViewById(R.id.btn_mapview_return).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		Bundle bundle = getIntent().getExtras();
		int lb = bundle.getInt("c_map_lb");
		String userno = bundle.getString("c_map_userno");
		mMapView = (MapView) findViewById(R.id.bmapsmapview);
		mMapView.getController().setZoom(12);
		TextView hint = (TextView) findViewById(R.id.txt_mapview_hint);
		try {
			Element user = pubapplication.readxml(pubapplication.c_pub_domain + "user/readuserdata.asp?c_uid=" + userno);
			((TextView) findViewById(R.id.txt_mapview_user)).setText(pubapplication.xmltext(user, "d_name").trim());
			NodeList rows = pubapplication.readxml(pubapplication.c_pub_domain + "user/readthlink.asp?c_lb=" + lb
					+ "&c_uid=" + userno).getElementsByTagName("lists");
			for (int i = 0; i < rows.getLength(); i++) {
				Element r = (Element) rows.item(i);
				GeoPoint p = new GeoPoint((int) (Double.parseDouble(pubapplication.xmltext(r, "c_lat")) * 1e6),
						(int) (Double.parseDouble(pubapplication.xmltext(r, "c_lng")) * 1e6));
				mMapView.getOverlays().add(new MyOverlay(getResources().getDrawable(R.drawable.icon_pin_red), this, p));
				if (i == 0) {
					mMapView.getController().setCenter(p);
				}
			}
			hint.setText((lb == 13 ? "去过" : "想去") + rows.getLength() + "个景点");
		} catch (Exception e) {
			hint.setText(R.string.net_message);
		}
	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}
}
