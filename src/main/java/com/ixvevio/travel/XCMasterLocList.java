package com.ixvevio.travel;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 本地行程：新建行程，点击打开行程记录
 */
public class XCMasterLocList extends Activity {
	private static final String[] FIELDS = { "autoid", "title", "drecdate", "addr", "isopen", "isoff", "iszwtj" };
	final List<Map<String, String>> mRows = new ArrayList<Map<String, String>>();
	private SimpleAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xcmasterloclist);
		pubapplication.getInstance().addActivity(this);
		((TextView) findViewById(R.id.txt_user_show)).setText(((pubapplication) getApplication()).c_pub_cur_name);
		findViewById(R.id.btn_xcmasterloclist_return).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.lay_foot_masterlist_refresh).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				refreshlistview();
			}
		});
		findViewById(R.id.lay_foot_masterlist_add).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putString("c_xc_m_id", "");
				bundle.putString("c_xc_m_title", "");
				bundle.putString("c_xc_m_isoff", "0");
				bundle.putString("c_xc_m_isopen", "1");
				bundle.putString("c_xc_m_iszwtj", "0");
				bundle.putInt("c_xc_m_mode", 1);
				bundle.putInt("c_xc_m_isweb", 0);
				startActivity(new Intent(XCMasterLocList.this, XCMasterAdd.class).putExtras(bundle));
			}
		});
		ListView mListView = (ListView) findViewById(R.id.searchList);
		adapter = new SimpleAdapter(this, mRows, R.layout.xcmasterlistview, new String[] { "title", "drecdate", "addr" },
				new int[] { R.id.txt_m_listyj_title, R.id.txt_m_listyj_date, R.id.txt_m_listyj_user });
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Map<String, String> row = mRows.get(position);
				startActivity(XCDetailList.localtrip(XCMasterLocList.this, row.get("autoid"), row.get("title"),
						row.get("isoff"), row.get("isopen"), row.get("iszwtj")));
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshlistview();
	}

	//当前用户的本地行程，最新的在前
	private void refreshlistview() {
		mRows.clear();
		Cursor c = ((pubapplication) getApplication()).pub_mOpenHelper.getReadableDatabase().query("ixvevio_XCmaster",
				FIELDS, "userno=?", new String[] { ((pubapplication) getApplication()).c_pub_cur_user }, null, null,
				"autoid desc");
		while (c.moveToNext()) {
			Map<String, String> row = new HashMap<String, String>();
			for (int i = 0; i < FIELDS.length; i++) {
				row.put(FIELDS[i], c.getString(i) == null ? "" : c.getString(i));
			}
			mRows.add(row);
		}
		c.close();
		adapter.notifyDataSetChanged();
	}
}
