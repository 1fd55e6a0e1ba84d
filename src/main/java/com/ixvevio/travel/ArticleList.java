/*
 * Shows a list of articles read from the server as XML, or, for sort 7, a list of guide texts.
 * onCreate reads the extras, sets up the shared header through listhead, and binds a SimpleAdapter
 * to mRows. It then calls readlist, which refills mRows in place and refreshes the adapter; the
 * refresh button calls readlist again. The c_m_model extra decides which fields each row shows and
 * whether a tap opens the article. For sort 7, opentext also stores the opened row in the local
 * ixvevio_music table.
 */
package com.ixvevio.travel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 游记、导游词列表。c_m_sort 2：会员的游记；7：景点导游解说（c_m_userno 为景点编号，打开的导游词保存到本地）。
 * c_m_model 1：点击文章查看，0：正文显示在标题下面
 */
public class ArticleList extends Activity {
	/**
	 * The adapter keeps this exact list, so readlist must clear and refill it in place; assigning
	 * a new list would leave the adapter showing stale rows.
	 */
	final List<Map<String, String>> mRows = new ArrayList<Map<String, String>>();
	private int c_afferent_sort;
	private String c_afferent_id;
	private SimpleAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature only works before any content is set, so it runs before
		// super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xcpinglunlist);
		pubapplication.getInstance().addActivity(this);
		Bundle bundle = this.getIntent().getExtras();
		c_afferent_id = bundle.getString("c_m_userno");
		c_afferent_sort = bundle.getInt("c_m_sort");
		// Final so that the adapter setup and the click listener can both capture it.
		final int model = bundle.getInt("c_m_model");
		listhead(this, bundle.getString("c_m_title"), new View.OnClickListener() {
			public void onClick(View v) {
				readlist();
			}
		});

		ListView mListView = (ListView) findViewById(R.id.lview_xcplist);
		// With model 1 the three text views show title, date and area name. With any other model
		// they show title, body text and date, which puts the body under the title.
		adapter = new SimpleAdapter(this, mRows, R.layout.xcpinglunlistview, new String[] { "c_title",
				model == 1 ? "c_date" : "c_text", model == 1 ? "c_areaname" : "c_date" }, new int[] {
				R.id.txt_xcpllistview_username, R.id.txt_xcpllistview_context, R.id.txt_xcpllistview_date });
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long rowid) {
				// Only model 1 opens a dialog; with other models the body is already shown in the
				// row, so taps do nothing.
				if (model == 1) {
					opentext(mRows.get(position));
				}
			}
		});
		readlist();
	}

	private void readlist() {
		// Clearing first makes a refresh replace the rows rather than append to them. If the
		// request throws, the list stays empty.
		mRows.clear();
		// Any sort other than 7 falls through to the user endpoint.
		String url = c_afferent_sort == 7 ? "jingdian/readmusicdata.asp?c_id=" + c_afferent_id
				: "pub/readyjdata.asp?c_uid=" + c_afferent_id;
		try {
			NodeList rows = pubapplication.readxml(pubapplication.c_pub_domain + url).getElementsByTagName("lists");
			for (int i = 0; i < rows.getLength(); i++) {
				Element r = (Element) rows.item(i);
				Map<String, String> row = new HashMap<String, String>();
				for (String f : new String[] { "c_id", "c_title", "c_date", "c_text", "c_areano", "c_areaname" }) {
					// A missing tag becomes an empty string, so every row always has all six keys
					// and the adapter and opentext never get null from it.
					row.put(f, r.getElementsByTagName(f).getLength() == 0 ? "" : pubapplication.xmltext(r, f).trim());
				}
				mRows.add(row);
			}
		} catch (Exception e) {
			((pubapplication) getApplication()).showpubToast(getResources().getString(R.string.net_message));
		}
		// The foot hint is shown only when there are no rows, which includes the case where the
		// read failed.
		findViewById(R.id.txt_xcpllist_foothint).setVisibility(mRows.isEmpty() ? View.VISIBLE : View.GONE);
		adapter.notifyDataSetChanged();
	}

	/** The comment list's layout as a plain list: title, back and refresh, no comment box. */
	static void listhead(final Activity a, String title, View.OnClickListener refresh) {
		((TextView) a.findViewById(R.id.txt_xcpllist_title)).setText(title);
		a.findViewById(R.id.txt_xcpl_msg).setVisibility(View.GONE);
		a.findViewById(R.id.btn_xcpl_send).setVisibility(View.GONE);
		a.findViewById(R.id.btn_xcpllist_return).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				a.finish();
			}
		});
		// The caller supplies the refresh action; JDDYCityList reuses this header with its own
		// readlist.
		a.findViewById(R.id.btn_xcpllist_down).setOnClickListener(refresh);
	}

	//查看正文；导游词同时保存到本地，供离线查看
	private void opentext(Map<String, String> row) {
		// Deleting by webid before inserting keeps a single local copy per guide text, so opening
		// the same one again replaces it.
		if (c_afferent_sort == 7) {
			SQLiteDatabase db = ((pubapplication) getApplication()).pub_mOpenHelper.getWritableDatabase();
			db.delete("ixvevio_music", "webid=?", new String[] { row.get("c_id") });
			ContentValues v = new ContentValues();
			v.put("webid", row.get("c_id"));
			v.put("areano", row.get("c_areano"));
			v.put("areaname", row.get("c_areaname"));
			v.put("title", row.get("c_title"));
			v.put("vcontext", row.get("c_text"));
			db.insert("ixvevio_music", null, v);
		}
		// The dialog is shown for every sort, whether or not the row was saved.
		new AlertDialog.Builder(this).setTitle(row.get("c_title")).setMessage(row.get("c_text"))
				.setPositiveButton(R.string.ok_btn, null).show();
	}
}
