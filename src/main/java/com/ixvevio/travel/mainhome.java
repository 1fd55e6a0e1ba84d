package com.ixvevio.travel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * 主页面：行程、目的地、地图、排行榜、实用工具、我的、关于
 */
public class mainhome extends Activity {
	static final String[] MENU = { "旅行足迹", "目的地", "地图", "排行榜", "实用工具", "我的", "关于" };
	private Bundle c_afferent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		pubapplication.getInstance().addActivity(this);
		c_afferent = getIntent().getExtras();
		startService(new Intent(this, MessageService.class));

		ListView mainhome_list = (ListView) findViewById(R.id.mainhome_list);
		mainhome_list.setAdapter(new ArrayAdapter<String>(this, R.layout.city_list_item_1, R.id.indexitem, MENU));
		mainhome_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				openmenu(position);
			}
		});
	}

	private void openmenu(int position) {
		pubapplication app = (pubapplication) getApplication();
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		switch (position) {
		case 0:
			intent.setClass(this, XCMasterList.class);
			bundle.putAll(c_afferent);
			break;
		case 1:
			double lat = c_afferent.getDouble("c_m_lat");
			double lng = c_afferent.getDouble("c_m_lng");
			String area = lat != 0 ? app.readmapzbtoarea(lat, lng) : "";
			intent.setClass(this, cityhome.class);
			if (area.indexOf("@$@") > 0) {
				bundle.putString("c_areano", area.substring(0, area.indexOf("@$@")));
				bundle.putString("c_areaname", area.substring(area.indexOf("@$@") + 3));
				bundle.putInt("c_lb", 1);
			} else {
				bundle.putString("c_areano", "277101");
				bundle.putString("c_areaname", getString(R.string.txt_hangzhou));
				bundle.putInt("c_lb", 2);
			}
			bundle.putDouble("c_cur_lat", lat);
			bundle.putDouble("c_cur_lng", lng);
			bundle.putInt("c_isgw", 1);
			break;
		case 2:
			intent.setClass(this, mapshow.class);
			bundle.putString("c_areano", "");
			bundle.putString("c_areaname", "");
			bundle.putString("c_gl", "0.04");
			bundle.putString("c_type", "");
			bundle.putString("c_price", "");
			bundle.putDouble("c_lat", c_afferent.getDouble("c_m_lat"));
			bundle.putDouble("c_lng", c_afferent.getDouble("c_m_lng"));
			bundle.putInt("c_lb", 3);
			bundle.putInt("c_isdw", 1);
			bundle.putInt("c_ishint", 1);
			bundle.putInt("c_isgw", 1);
			break;
		case 3:
			intent.setClass(this, RankingList.class);
			break;
		case 4:
			intent.setClass(this, UtilityList.class);
			break;
		case 5:
			intent.setClass(this, app.c_pub_cur_user.length() != 0 ? UserMain.class : UserLogin.class);
			break;
		default:
			intent.setClass(this, About.class);
		}
		intent.putExtras(bundle);
		startActivity(intent);
	}
}
