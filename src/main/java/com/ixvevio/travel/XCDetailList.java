/*
 * Lists the records of one trip, grouped by day through ListDetailAdapter. They come from the
 * local ixvevio_XCdetail table when c_cur_isweb is 0, or from the server's XML when it is 1.
 * onCreate reads the trip's identity and flags from the intent and wires the footer buttons to the
 * photo, map, follow, share, edit and import screens. It then fills the list with refreshlistview.
 * readrecords and localtrip are static, and XCDetailListMap calls readrecords for its pins.
 */
package com.ixvevio.travel;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.util.ArrayList;
import java.util.List;

/**
 * 行程记录：本地行程（c_cur_isweb 0）或服务器上的行程
 */
public class XCDetailList extends Activity {
	/**
	 * Trip values taken from the starting intent; the title and the three flags may be replaced
	 * when the edit screen returns.
	 */
	private String c_afferent_id, c_afferent_title, c_afferent_user, c_afferent_username, c_afferent_userpic;
	private String c_afferent_isoff, c_afferent_isopen, c_afferent_iszwtj;
	private int c_afferent_isweb;
	ListDetailAdapter adapter;
	/**
	 * The last list read by refreshlistview; the follow and share buttons take the first record's
	 * picture from it.
	 */
	List<ListViewModel> mRecords = new ArrayList<ListViewModel>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xcdetaillist);
		pubapplication.getInstance().addActivity(this);
		Bundle bundle = this.getIntent().getExtras();
		c_afferent_id = bundle.getString("c_id");
		c_afferent_title = bundle.getString("c_title");
		c_afferent_user = bundle.getString("c_user");
		c_afferent_username = bundle.getString("c_username");
		c_afferent_userpic = bundle.getString("c_userpic");
		c_afferent_isoff = bundle.getString("c_isoff");
		c_afferent_isopen = bundle.getString("c_isopen");
		c_afferent_iszwtj = bundle.getString("c_iszwtj");
		c_afferent_isweb = bundle.getInt("c_cur_isweb");
		((TextView) findViewById(R.id.listTitle)).setText(c_afferent_title);
		((TextView) findViewById(R.id.txt_m_listuseryj_user)).setText(c_afferent_username);

		final ListView mListView = (ListView) findViewById(R.id.listuseryj_listview);
		adapter = new ListDetailAdapter(this, mListView);
		mListView.setAdapter(adapter);
		mListView.setOnScrollListener(adapter.onScrollListener);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				ListViewModel model = (ListViewModel) adapter.getItem(position);
				Bundle b = new Bundle();
				b.putString("c_pic", model.list_model_pic);
				// PhotoView gets category "1" for a server trip and "2" for a local one.
				b.putString("c_lb", c_afferent_isweb == 1 ? "1" : "2");
				b.putString("c_xcmid", c_afferent_id);
				b.putString("c_date", model.list_model_date);
				b.putString("c_id", model.list_model_id);
				b.putString("c_text", model.list_model_title);
				startActivity(new Intent(XCDetailList.this, PhotoView.class).putExtras(b));
			}
		});
		findViewById(R.id.img_m_listuseryj_return).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.lay_foot_detaillist_refresh).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				refreshlistview();
			}
		});
		// Importing pictures is offered only for local trips; the button is hidden for server
		// trips.
		findViewById(R.id.lay_foot_detaillist_add).setVisibility(c_afferent_isweb == 1 ? View.GONE : View.VISIBLE);
		findViewById(R.id.lay_foot_detaillist_add).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Bundle b = new Bundle();
				b.putString("c_id", c_afferent_id);
				b.putString("c_title", c_afferent_title);
				b.putInt("c_mode", 1);
				// Request code 2 marks the import screen, and onActivityResult refreshes the list
				// for it.
				startActivityForResult(new Intent(XCDetailList.this, XCHistoryPicListview.class).putExtras(b), 2);
			}
		});
		findViewById(R.id.img_xcdetaillist_map).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Forwards this screen's whole intent, so the map reads the same c_id, c_user and
				// c_cur_isweb.
				startActivity(new Intent(XCDetailList.this, XCDetailListMap.class).putExtras(getIntent()));
			}
		});
		findViewById(R.id.lay_foot_detaillist_gz).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Bundle b = new Bundle();
				b.putString("c_lb", "1");
				b.putString("c_lbid", c_afferent_id);
				b.putString("c_title", c_afferent_title);
				b.putString("c_user", c_afferent_user);
				b.putString("c_username", c_afferent_username);
				b.putString("c_userpic", c_afferent_userpic);
				// An empty trip sends an empty picture instead of failing on get(0).
				b.putString("c_pic", mRecords.isEmpty() ? "" : mRecords.get(0).list_model_pic);
				startActivity(new Intent(XCDetailList.this, XCMasterGZ.class).putExtras(b));
			}
		});
		findViewById(R.id.lay_foot_detaillist_share).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Bundle b = new Bundle();
				b.putString("c_user", ((pubapplication) getApplication()).c_pub_cur_user);
				b.putString("c_title", c_afferent_title);
				b.putString("c_pic", mRecords.isEmpty() ? "" : mRecords.get(0).list_model_pic);
				startActivity(new Intent(XCDetailList.this, ShareWeibo.class).putExtras(b));
			}
		});
		findViewById(R.id.btn_m_listuseryj_off).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Bundle b = new Bundle();
				b.putString("c_xc_m_id", c_afferent_id);
				b.putString("c_xc_m_title", c_afferent_title);
				b.putString("c_xc_m_isoff", c_afferent_isoff);
				b.putString("c_xc_m_isopen", c_afferent_isopen);
				b.putString("c_xc_m_iszwtj", c_afferent_iszwtj);
				b.putInt("c_xc_m_mode", 2);
				b.putInt("c_xc_m_isweb", c_afferent_isweb);
				// Request code 1 opens the trip editor in mode 2, and its changes come back
				// through shared preferences.
				startActivityForResult(new Intent(XCDetailList.this, XCMasterAdd.class).putExtras(b), 1);
			}
		});
		refreshlistview();
	}

	//修改行程后读回新的名称和开关；导入图片后列出新的记录
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other OK result is treated as the editor's. The new title and flags are read from
		// the "Text" preferences, and a key missing there falls back to the current value.
		if (resultCode == RESULT_OK && requestCode == 2) {
			refreshlistview();
		} else if (resultCode == RESULT_OK) {
			SharedPreferences set = getSharedPreferences("Text", MODE_PRIVATE);
			c_afferent_title = set.getString("c_r_m_title", c_afferent_title);
			c_afferent_isopen = set.getString("c_r_m_isopen", c_afferent_isopen);
			c_afferent_isoff = set.getString("c_r_m_isoff", c_afferent_isoff);
			c_afferent_iszwtj = set.getString("c_r_m_iszwtj", c_afferent_iszwtj);
			((TextView) findViewById(R.id.listTitle)).setText(c_afferent_title);
		}
	}

	private void refreshlistview() {
		// Clears the adapter first, so a refresh never doubles the rows.
		adapter.clean();
		try {
			// On failure the toast shows and mRecords keeps its previous list, which is then added
			// again to the cleared adapter.
			mRecords = readrecords((pubapplication) getApplication(), c_afferent_id, c_afferent_user, c_afferent_isweb);
		} catch (Exception e) {
			((pubapplication) getApplication()).showpubToast(getResources().getString(R.string.net_message));
		}
		// day holds the previous record's day, so only the first record of each day carries a day
		// header.
		String day = "";
		for (ListViewModel m : mRecords) {
			// Only the first ten characters count as the day. Two records timed on the same day
			// share them, so the second is passed an empty header while its full date still goes
			// in the next argument. Shorter strings are used whole.
			String d = m.list_model_date.length() >= 10 ? m.list_model_date.substring(0, 10) : m.list_model_date;
			adapter.addDetailListView(m.list_model_id, m.list_model_user, m.list_model_title, m.list_model_pic,
					m.list_model_addr, m.list_model_lat, m.list_model_lng, d.equals(day) ? "" : d, m.list_model_date,
					m.list_model_plcount, m.list_model_gzcount);
			day = d;
		}
		adapter.notifyDataSetChanged();
		// Image loading starts only after all rows are in the adapter.
		adapter.loadImage();
	}

	/** Opens the records of the current user's local trip. */
	static Intent localtrip(Activity from, String id, String title, String isoff, String isopen, String iszwtj) {
		// Builds, without starting it, an intent carrying the current user's number, name and
		// picture from the application. c_cur_isweb is 0, so the list reads the local table.
		pubapplication app = (pubapplication) from.getApplication();
		Bundle bundle = new Bundle();
		bundle.putString("c_id", id);
		bundle.putString("c_title", title);
		bundle.putString("c_user", app.c_pub_cur_user);
		bundle.putString("c_username", app.c_pub_cur_name);
		bundle.putString("c_userpic", app.c_pub_cur_pic);
		bundle.putString("c_isoff", isoff);
		bundle.putString("c_isopen", isopen);
		bundle.putString("c_iszwtj", iszwtj);
		bundle.putInt("c_cur_isweb", 0);
		return new Intent(from, XCDetailList.class).putExtras(bundle);
	}

	/** The records of a trip in time order: the local table (isweb 0) or the server. */
	static List<ListViewModel> readrecords(pubapplication app, String id, String user, int isweb) throws Exception {
		List<ListViewModel> records = new ArrayList<ListViewModel>();
		// Server records come from the lists elements of the XML in server order. Text, picture,
		// address and coordinates are trimmed, while c_id, c_date and the two counts are taken as
		// they are.
		if (isweb == 1) {
			NodeList rows = pubapplication.readxml(pubapplication.c_pub_domain + "pub/readxcdetaildata.asp?c_id=" + id)
					.getElementsByTagName("lists");
			for (int i = 0; i < rows.getLength(); i++) {
				Element r = (Element) rows.item(i);
				records.add(record(pubapplication.xmltext(r, "c_id"), user, pubapplication.xmltext(r, "c_text").trim(),
						pubapplication.xmltext(r, "c_pic").trim(), pubapplication.xmltext(r, "c_addr").trim(),
						pubapplication.xmltext(r, "c_lat").trim(), pubapplication.xmltext(r, "c_lng").trim(),
						pubapplication.xmltext(r, "c_date"), pubapplication.xmltext(r, "c_plcount"),
						pubapplication.xmltext(r, "c_gzcount")));
			}
		} else {
			// Local rows are sorted by drecdate as text, so their order follows the text form of
			// the dates.
			Cursor c = app.pub_mOpenHelper.getReadableDatabase().rawQuery(
					"SELECT autoid,vcontext,vimgpath,vaddr,lat,lng,drecdate FROM ixvevio_XCdetail WHERE useridxc=? ORDER BY drecdate",
					new String[] { id });
			while (c.moveToNext()) {
				String[] v = new String[7];
				for (int i = 0; i < 7; i++) {
					// Null columns become empty strings, so later length and substring calls never
					// see null; autoid fills the record id.
					v[i] = c.getString(i) == null ? "" : c.getString(i);
				}
				// Local records always get "0" for both counts.
				records.add(record(v[0], user, v[1], v[2], v[3], v[4], v[5], v[6], "0", "0"));
			}
			c.close();
		}
		return records;
	}

	/**
	 * Copies the ten values into a new ListViewModel; the user is the trip owner passed in, not a
	 * value read per record.
	 */
	private static ListViewModel record(String id, String user, String text, String pic, String addr, String lat,
			String lng, String date, String plcount, String gzcount) {
		ListViewModel m = new ListViewModel();
		m.list_model_id = id;
		m.list_model_user = user;
		m.list_model_title = text;
		m.list_model_pic = pic;
		m.list_model_addr = addr;
		m.list_model_lat = lat;
		m.list_model_lng = lng;
		m.list_model_date = date;
		m.list_model_plcount = plcount;
		m.list_model_gzcount = gzcount;
		return m;
	}
}
