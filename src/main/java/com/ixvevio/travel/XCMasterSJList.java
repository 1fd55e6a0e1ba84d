package com.ixvevio.travel;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 行程时间轴：与行程列表同一批行程的记录，最新的在前
 */
public class XCMasterSJList extends Activity {
	private static final String[] FIELDS = { "c_username", "c_addr", "c_date", "c_text", "c_userpic", "c_pic" };
	private static final int[] VIEWS = { R.id.txt_xcsj_user, R.id.txt_xcsj_add, R.id.txt_xcsj_date, R.id.txt_xcsj_title,
			R.id.img_xcsj_userlogo, R.id.img_xcsj_pic };
	final List<Map<String, String>> mRows = new ArrayList<Map<String, String>>();
	private SimpleAdapter adapter;
	private String userno;
	private int sort;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xcmasterlist);
		pubapplication.getInstance().addActivity(this);
		Bundle bundle = this.getIntent().getExtras();
		userno = bundle.getString("c_m_userno");
		sort = bundle.getInt("c_m_sort");

		Button img_xcmasterlist_top_lc = (Button) findViewById(R.id.img_xcmasterlist_top_lc);
		Button img_xcmasterlist_top_sj = (Button) findViewById(R.id.img_xcmasterlist_top_sj);
		img_xcmasterlist_top_lc.setBackgroundResource(R.drawable.switch_left);
		img_xcmasterlist_top_sj.setBackgroundResource(R.drawable.switch_right_effect);
		View.OnClickListener back = new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		};
		img_xcmasterlist_top_lc.setOnClickListener(back);
		findViewById(R.id.btn_xcmasterlist_return).setOnClickListener(back);
		findViewById(R.id.img_m_list_refresh).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				refreshlistview();
			}
		});
		//背景与行程列表相同
		String bg = ((pubapplication) getApplication()).c_pub_cur_mrbg;
		int[] bgs = { R.drawable.btm_tmbj, R.drawable.repeat_03_bg, R.drawable.repeat_04_bg, R.drawable.repeat_05_bg,
				R.drawable.repeat_06_bg, R.drawable.repeat_07_bg };
		View layout = findViewById(R.id.listyj_RLayout);
		if (bg.length() == 0) {
			layout.setBackgroundResource(R.drawable.repeat_01_bg);
		} else if (bg.matches("[1-6]")) {
			layout.setBackgroundResource(bgs[Integer.parseInt(bg) - 1]);
		} else {
			layout.setBackgroundDrawable(Drawable.createFromPath(bg));
		}

		ListView mListView = (ListView) findViewById(R.id.searchList);
		adapter = new SimpleAdapter(this, mRows, R.layout.xcmastersjlistview, FIELDS, VIEWS);
		adapter.setViewBinder(new SimpleAdapter.ViewBinder() {
			public boolean setViewValue(View view, Object data, String text) {
				if (view instanceof ImageView) {
					((ImageView) view).setImageResource(R.drawable.tlpic_bg);
					ImageManager2.from(XCMasterSJList.this).displayImage((ImageView) view, text.trim(),
							R.drawable.tlpic_bg, 100, 100, 1);
					return true;
				}
				return false;
			}
		});
		mListView.setAdapter(adapter);
		refreshlistview();
	}

	private void refreshlistview() {
		mRows.clear();
		try {
			Element root = pubapplication.readxml(pubapplication.c_pub_domain + "pub/readxcdetaildata.asp?c_sort=" + sort
					+ "&c_uid=" + userno);
			NodeList rows = root.getElementsByTagName("lists");
			for (int i = 0; i < rows.getLength(); i++) {
				Map<String, String> row = new HashMap<String, String>();
				for (String f : FIELDS) {
					row.put(f, pubapplication.xmltext((Element) rows.item(i), f));
				}
				mRows.add(row);
			}
		} catch (Exception e) {
			((pubapplication) getApplication()).showpubToast(getResources().getString(R.string.net_message));
		}
		adapter.notifyDataSetChanged();
	}
}
