/*
 * Shows a list of nearby hotels or scenic spots for an area passed in the launching intent, and
 * lets the user pick one entry. onCreate reads the intent extras, sets the titles, builds the
 * ListMasterAdapter and then calls refreshlistview. refreshlistview clears the adapter, fetches
 * and parses the web XML in readwebuserlistdataxml (one row per "lists" element), and then
 * notifies the list. Tapping a row of sort 14 or 15 stores its id in shared preferences and
 * finishes. The list background follows the application-wide background setting.
 */
package com.ixvevio.travel;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class UserSearchList extends Activity {

	private String c_afferent_areano = ""; // 区域编号
	private String c_afferent_areaname = ""; // 区域名称
	private String c_afferent_gl = "";
	/**
	 * Kept as strings because they are appended unchanged to the request query.
	 */
	private String c_afferent_lat = "0"; // 中心纬度
	private String c_afferent_lng = "0"; // 中心经度
	/**
	 * A value of 2 selects hotels and any other value selects scenic spots. The same value picks
	 * the title here and the row sort (14 or 15) assigned during parsing.
	 */
	private int c_afferent_sort = 2; // 2－酒店，其它－景点
	private String c_afferent_title = "";
	ListView mListView;
	ListMasterAdapter adapter;
	private View loadshowFramelayout = null;

	// 网络请求数据
	private String m_dataread_url = "http://m.travelsite.example/user/userlist.asp";

	// 重载OnCreate方法
	@Override
	public void onCreate(Bundle savedInstanceState) {

		// 设置窗口特征
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// 设置使用布局xcpinglunlist.xml
		setContentView(R.layout.xcpinglunlist);

		// 获取传递参数值
		Bundle bundle = this.getIntent().getExtras();
		// These extras come straight from the intent and are later placed in the request query.
		// Bundle.getInt returns 0 for a missing "c_m_sort", which gives the scenic-spot title.
		c_afferent_areano = bundle.getString("c_m_areano");
		c_afferent_areaname = bundle.getString("c_m_areaname");
		c_afferent_gl = bundle.getString("c_m_gl");
		c_afferent_lat = bundle.getString("c_m_lat");
		c_afferent_lng = bundle.getString("c_m_lng");
		c_afferent_sort = bundle.getInt("c_m_sort");
		if (c_afferent_sort == 2) {
			c_afferent_title = "您周边酒店列表";
		} else {
			c_afferent_title = "您周边景点列表";
		}

		// 加载处理中页面
		loadshowFramelayout = super.getLayoutInflater().inflate(
				R.layout.loadshow, null);
		// 显示部分主要内容到框架里去
		RelativeLayout xcpllist_RLayout = (RelativeLayout) findViewById(R.id.xcpllist_RLayout);
		// The loading overlay is stretched over the list area and starts hidden; closeloadshowpar
		// toggles it.
		xcpllist_RLayout.addView(loadshowFramelayout, LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		loadshowFramelayout.setVisibility(View.GONE);

		// 给标签名称转值
		final TextView txt_xcpllist_title = (TextView) findViewById(R.id.txt_xcpllist_title);
		txt_xcpllist_title.setText(c_afferent_title);
		// 不显示编辑框、按钮
		EditText txt_xcpl_msg = (EditText) findViewById(R.id.txt_xcpl_msg);
		// The layout also carries a message editor and send button, which this screen hides
		// because it only shows results.
		txt_xcpl_msg.setVisibility(View.GONE);
		Button btn_xcpl_send = (Button) findViewById(R.id.btn_xcpl_send);
		btn_xcpl_send.setVisibility(View.GONE);
		final TextView txt_xcpllist_foothint = (TextView) findViewById(R.id.txt_xcpllist_foothint);
		txt_xcpllist_foothint.setText("上面显示部分" + c_afferent_title + "记录");
		txt_xcpllist_foothint.setVisibility(View.VISIBLE);

		// 设置返回按钮
		Button btn_xcpllist_return = (Button) findViewById(R.id.btn_xcpllist_return);
		btn_xcpllist_return.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();

			}
		});

		mListView = (ListView) findViewById(R.id.lview_xcplist);
		// The adapter starts empty and must be attached before refreshlistview fills it below.
		adapter = new ListMasterAdapter(null, UserSearchList.this, mListView,
				null, null, ((pubapplication) getApplication()).c_pub_cur_user);

		mListView.setAdapter(adapter);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				// A position equal to the adapter count is past its last item, so only real items
				// are looked up.
				if (position != adapter.getCount()) {
					ListViewModel listViewModelitem = (ListViewModel) adapter
							.getItem(position);
					String c_uid = listViewModelitem.list_model_id;
					if (c_uid.length() != 0) {// 记录编号不为空时保存所选编号并返回
						// Only sorts 14 and 15, the values assigned during parsing, lead to a
						// selection; any other sort does nothing.
						switch (listViewModelitem.list_model_sort) {
						case 14:
						case 15:
							// The id is stored under key "userid" in prefs "Text".
							SharedPreferences settings = getSharedPreferences(
									"Text", MODE_PRIVATE);
							SharedPreferences.Editor editor = settings.edit();
							editor.putString("userid",
									listViewModelitem.list_model_id);
							// RESULT_OK is set only when the preference write commits. The
							// activity finishes either way, so a failed write returns the default
							// result.
							if (editor.commit()) {
								setResult(RESULT_OK); // 设置标志为后面传值用做
							}
							finish();
							break;
						}
					}
				}

			}
		});

		// 显示循环列表数据
		refreshlistview("");

		// 自定义列表背景
		if (((pubapplication) getApplication()).c_pub_cur_mrbg.length() != 0) {
			// The values "1" to "6" choose built-in drawables. Any other non-empty value is used
			// as a file path for Drawable.createFromPath, and an empty value keeps the layout's
			// background.
			if (((pubapplication) getApplication()).c_pub_cur_mrbg.equals("1")) {
				mListView.setBackgroundResource(R.drawable.btm_tmbj);
			} else if (((pubapplication) getApplication()).c_pub_cur_mrbg
					.equals("2")) {
				mListView.setBackgroundResource(R.drawable.repeat_03_bg);
			} else if (((pubapplication) getApplication()).c_pub_cur_mrbg
					.equals("3")) {
				mListView.setBackgroundResource(R.drawable.repeat_04_bg);
			} else if (((pubapplication) getApplication()).c_pub_cur_mrbg
					.equals("4")) {
				mListView.setBackgroundResource(R.drawable.repeat_05_bg);
			} else if (((pubapplication) getApplication()).c_pub_cur_mrbg
					.equals("5")) {
				mListView.setBackgroundResource(R.drawable.repeat_06_bg);
			} else if (((pubapplication) getApplication()).c_pub_cur_mrbg
					.equals("6")) {
				mListView.setBackgroundResource(R.drawable.repeat_07_bg);
			} else {
				// 设置背景方法二从文件考入
				Drawable bgpic = Drawable
						.createFromPath(((pubapplication) getApplication()).c_pub_cur_mrbg);
				mListView.setBackgroundDrawable(bgpic);
			}
		}

	}

	// 刷新列表数据
	private void refreshlistview(String tmp_user) {

		// Old rows are cleared first. A failed fetch or parse is only printed, so the list keeps
		// any rows added before the failure, and notifyDataSetChanged still runs.
		adapter.clean();

		try {
			readwebuserlistdataxml(c_afferent_sort, c_afferent_areano,
					c_afferent_lat, c_afferent_lng, c_afferent_gl);
		} catch (Exception e) {
			e.printStackTrace();
		}

		adapter.notifyDataSetChanged();

	}

	// 读取网络数据生成view
	private void readwebuserlistdataxml(int tmp_sort, String tmp_areano,
			String tmp_lat, String tmp_lng, String tmp_gl) throws Exception {
		// 生成校验码
		final String c_ac = MD5.lowMD5("SALT_PLACEHOLDER_"
				+ ((pubapplication) getApplication()).GetNowDate(1));

		String xmlcontent = pubfunc.getContent(m_dataread_url + "?c_sort="
				+ tmp_sort + "&c_areano=" + tmp_areano + "&c_lat=" + tmp_lat
				+ "&c_lng=" + tmp_lng + "&c_gl=" + tmp_gl + "&c_ac=" + c_ac
				+ "&c_acdate="
				+ ((pubapplication) getApplication()).GetNowDate(1),
				"utf-8", 6);

		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// 禁止DOCTYPE声明，解析器不支持时忽略
		try {
			// A parser that does not know this feature throws ParserConfigurationException, which
			// is ignored so parsing continues. Entity expansion is switched off separately below.
			dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		} catch (ParserConfigurationException e) {
		}
		dbf.setExpandEntityReferences(false);
		DocumentBuilder db = dbf.newDocumentBuilder();
		// The decoded string is turned back into bytes with the platform default charset for the
		// DOM parser.
		InputStream xmlss = new ByteArrayInputStream(xmlcontent.getBytes());
		Document dom = db.parse(xmlss); // 这个dom对象就是整个文档
		Element root = dom.getDocumentElement(); // 获得文档的根元素
		// 遍历根元素下的所有lists元素
		NodeList books = root.getElementsByTagName("lists"); // 取得所有lists元素节点
		// Each "lists" element anywhere under the root becomes one row. If there are none, the
		// adapter stays empty.
		if (books.getLength() > 0) {
			for (int i = 0; i < books.getLength(); i++) {
				Element book = (Element) books.item(i); // 将lists元素节点一个一个的取出来

				// 取得各个元素并传值（空元素取空字符串）
				String c_id = book.getElementsByTagName("c_id")
						.item(0).getFirstChild().getNodeValue();
				String c_title = book.getElementsByTagName("c_name")
						.item(0).getTextContent();
				String c_areaname = book.getElementsByTagName(
						"c_areaname").item(0).getTextContent();
				String c_add = book.getElementsByTagName("c_add")
						.item(0).getTextContent();

				// Hotel searches (sort 2) give rows of sort 14 and all others give 15, matching
				// the cases the click handler accepts.
				int tmp_u_sort = 15;
				if (tmp_sort == 2) {
					tmp_u_sort = 14;
				}

				adapter.addSearchListView(tmp_u_sort, c_id, ((pubapplication) getApplication()).c_pub_cur_user, 
				c_title, c_add, c_areaname);

			} // end for (int i=0;i<books.getLength();i++)

		} // end if (books.getLength() > 0)
	}

	// 加载处理中更新
	private void closeloadshowpar(boolean b_flag) {
		// true shows the overlay at once. false hides it after 1000 ms through a Handler tied to
		// the calling thread's looper.
		if (b_flag) {
			loadshowFramelayout.setVisibility(View.VISIBLE);
		} else {
			new Handler().postDelayed(new Runnable() {
				public void run() {
					loadshowFramelayout.setVisibility(View.GONE);
				}
			}, 1000);
		}
	}

}
