/*
 * Lists guide texts saved locally in the ixvevio_music table, reusing the comment-list layout and
 * header from ArticleList.listhead. With sort 1 it groups the rows by area and shows a count for
 * each. A tap there reopens this activity with sort 2 for that area, which lists the titles and
 * shows a text in a dialog when tapped. readlist refills the shared mRows from the database on
 * create and on refresh.
 */
package com.ixvevio.travel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我下载的导游词：c_m_sort 1 列出所在地区，2 列出 c_m_area 地区的导游词，点击离线查看
 */
public class JDDYCityList extends Activity {
	final List<Map<String, String>> mRows = new ArrayList<Map<String, String>>();
	private SimpleAdapter adapter;
	private int sort;
	private String area;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xcpinglunlist);
		pubapplication.getInstance().addActivity(this);
		Bundle bundle = this.getIntent().getExtras();
		sort = bundle.getInt("c_m_sort");
		area = bundle.getString("c_m_area");
		ArticleList.listhead(this, bundle.getString("c_m_title"), new View.OnClickListener() {
			public void onClick(View v) {
				readlist();
			}
		});
		ListView mListView = (ListView) findViewById(R.id.lview_xcplist);
		// Rows hold the query's columns 0 to 2 under "a", "b" and "c". Sort 1 shows the area name
		// and count, and sort 2 shows the title and area name.
		adapter = new SimpleAdapter(this, mRows, R.layout.xcpinglunlistview, new String[] { sort == 1 ? "b" : "a", "c" },
				new int[] { R.id.txt_xcpllistview_username, R.id.txt_xcpllistview_date });
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Map<String, String> row = mRows.get(position);
				if (sort == 1) {
					Bundle b = new Bundle();
					b.putInt("c_m_sort", 2);
					b.putString("c_m_title", row.get("b"));
					// Key "a" holds areano here, which the new screen uses as its filter.
					b.putString("c_m_area", row.get("a"));
					startActivity(new Intent(JDDYCityList.this, JDDYCityList.class).putExtras(b));
				} else {
					new AlertDialog.Builder(JDDYCityList.this).setTitle(row.get("a")).setMessage(row.get("b"))
							.setPositiveButton(R.string.ok_btn, null).show();
				}
			}
		});
		readlist();
	}

	private void readlist() {
		mRows.clear();
		// Sort 1 groups all saved rows by area; any other sort selects only the rows whose areano
		// equals the c_m_area extra.
		Cursor c = sort == 1 ? ((pubapplication) getApplication()).pub_mOpenHelper.getReadableDatabase().rawQuery(
				"SELECT areano,areaname,count(*) FROM ixvevio_music GROUP BY areano,areaname", null)
				: ((pubapplication) getApplication()).pub_mOpenHelper.getReadableDatabase().rawQuery(
						"SELECT title,vcontext,areaname FROM ixvevio_music WHERE areano=?", new String[] { area });
		while (c.moveToNext()) {
			Map<String, String> row = new HashMap<String, String>();
			row.put("a", c.getString(0));
			row.put("b", c.getString(1));
			row.put("c", c.getString(2));
			mRows.add(row);
		}
		// The cursor is closed after all rows are copied into the maps, which the adapter uses
		// from then on.
		c.close();
		// The foot hint is shown only when the query returned no rows.
		findViewById(R.id.txt_xcpllist_foothint).setVisibility(mRows.isEmpty() ? View.VISIBLE : View.GONE);
		adapter.notifyDataSetChanged();
	}
}
