/*
 * Shows a city's travel home screen as a list of four rows, each holding three image buttons. The
 * launching intent's extras supply the city code, name, coordinates and flags. getData builds
 * fixed row contents, and MyAdapter binds each row by position, wiring every button to one of four
 * actions: a web page activity with the city code appended, a map activity, the external browser,
 * or a nearby-services map. The switch-city button starts citylist for a result, and
 * onActivityResult reloads the city from the "Text" preferences. Every action except the browser
 * raises the loading overlay first and hides it one second later through closeloadshowpar.
 */
package com.ixvevio.travel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class cityhome extends Activity {
	private TextView txtV_city = null;
	/**
	 * Row list whose background onInit chooses; onDestroy clears that background before dropping
	 * the reference.
	 */
	private scrolllistview homelist;
	private List<Map<String, Object>> mData;
	private int mobscreenwidth;
	/**
	 * Left margin given to each of the three buttons in a row, computed once in onInit and applied
	 * on every bind in getView.
	 */
	private int btninterval;
	public ProgressDialog myDialog = null;

	/**
	 * Location status from the launching intent; onCreate shows a toast only when it is 2.
	 */
	private int c_cur_lb;
	// 当前所在城市字符串
	private String c_cur_area = "277101";
	// 当前所在城市名称
	private String c_cur_areaname = "杭州";
	/**
	 * Passed on unchanged as c_isgw to both map actions and replaced by city_isgw after a city
	 * switch.
	 */
	private int c_cur_areaisgw = 1;
	// 当前所在城市经纬度
	private double c_cur_lat = 30.274089;
	private double c_cur_lng = 120.155069;
	/**
	 * Background code sent as the i_bg query value in every web URL built in getView: "1" to "6"
	 * for bundled images, otherwise "0".
	 */
	String c_web_cur_mrbg = "0";
	/**
	 * Full-screen loading overlay added over the root layout; closeloadshowpar toggles its
	 * visibility.
	 */
	private View loadshowFramelayout = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 隐藏标题
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// requestWindowFeature above must run before setContentView, which is why it comes ahead
		// of super.onCreate.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cityhome);
		pubapplication.getInstance().addActivity(this);

		// 读取从上级页面传过来的数值
		Bundle bd = this.getIntent().getExtras();
		// The field defaults above are overwritten here by the extras, so every caller must supply
		// these keys.
		c_cur_area = bd.getString("c_areano");
		c_cur_areaname = bd.getString("c_areaname");
		c_cur_lat = bd.getDouble("c_cur_lat");
		c_cur_lng = bd.getDouble("c_cur_lng");
		c_cur_lb = bd.getInt("c_lb");
		c_cur_areaisgw = bd.getInt("c_isgw");
		onInit();

		// 弹出未定位到所在城市提示。。
		if (c_cur_lb == 2)
			Toast
					.makeText(
							getApplicationContext(),
							"当前还未定位到您所在的城市，默认为北京，您可以切换城市选择您要出行的城市！",
							Toast.LENGTH_SHORT).show();
	}

	private void onInit() {
		// 等待Loading圈画面
		loadshowFramelayout = super.getLayoutInflater().inflate(
				R.layout.loadshow, null);
		// The overlay fills the whole relative layout and stays hidden until an action starts.
		RelativeLayout cityhome_RLayout = (RelativeLayout) this
				.findViewById(R.id.cityhome_RLayout);
		cityhome_RLayout.addView(loadshowFramelayout, android.view.ViewGroup.LayoutParams.FILL_PARENT,
				android.view.ViewGroup.LayoutParams.FILL_PARENT);
		loadshowFramelayout.setVisibility(View.GONE);

		// 获取屏幕宽度
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		mobscreenwidth = dm.widthPixels;

		// 获取图片原始宽度
		Button txtBtn = (Button) super.getLayoutInflater().inflate(
				R.layout.btnhomelist, null).findViewById(R.id.imgBtn_1);
		// Measures a button from the same btnhomelist layout that getView inflates, so the spacing
		// matches the real rows.
		int minwidth = txtBtn.getBackground().getMinimumWidth();
		// Three buttons and four equal gaps share the screen width. With a width of 480 and
		// buttons 120 wide: (480 - 360) / 4 = 30. Each button gets a 30 left margin, leaving 30 on
		// the right.
		btninterval = (mobscreenwidth - (minwidth * 3)) / 4;

		homelist = (scrolllistview) this.findViewById(R.id.cityhome_list);
		// 新建List
		mData = getData();
		// 为ListView绑定适配器
		MyAdapter adapter = new MyAdapter(this);
		// mData must be filled before the adapter is set, because getCount reads its size.
		homelist.setAdapter(adapter);

		txtV_city = (TextView) findViewById(R.id.txtV_city);
		txtV_city.setText(c_cur_areaname + "旅游");
		// 返回
		Button btn_cityhome_return = (Button) findViewById(R.id.btn_cityhome_return);
		btn_cityhome_return.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		Button btn_qh = (Button) findViewById(R.id.btn_qhcs);
		btn_qh.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				callcityclick();
			}
		});

		// 公共类获取预设的背景图片
		if (((pubapplication) getApplication()).c_pub_cur_mrbg.length() == 0) {

		} else {
			// An empty setting keeps the layout's own background. Values "1" to "6" pick a bundled
			// drawable, and any other value is read as a path to a locally saved image file.
			if (((pubapplication) getApplication()).c_pub_cur_mrbg.equals("1")) {
				homelist.setBackgroundResource(R.drawable.btm_tmbj);
				c_web_cur_mrbg = "1";
			} else if (((pubapplication) getApplication()).c_pub_cur_mrbg
					.equals("2")) {
				homelist.setBackgroundResource(R.drawable.repeat_03_bg);
				c_web_cur_mrbg = "2";
			} else if (((pubapplication) getApplication()).c_pub_cur_mrbg
					.equals("3")) {
				homelist.setBackgroundResource(R.drawable.repeat_04_bg);
				c_web_cur_mrbg = "3";
			} else if (((pubapplication) getApplication()).c_pub_cur_mrbg
					.equals("4")) {
				homelist.setBackgroundResource(R.drawable.repeat_05_bg);
				c_web_cur_mrbg = "4";
			} else if (((pubapplication) getApplication()).c_pub_cur_mrbg
					.equals("5")) {
				homelist.setBackgroundResource(R.drawable.repeat_06_bg);
				c_web_cur_mrbg = "5";
			} else if (((pubapplication) getApplication()).c_pub_cur_mrbg
					.equals("6")) {
				homelist.setBackgroundResource(R.drawable.repeat_07_bg);
				c_web_cur_mrbg = "6";
			} else {
				// 本地保存的图片
				Drawable bgpic = Drawable
						.createFromPath(((pubapplication) getApplication()).c_pub_cur_mrbg);
				homelist.setBackgroundDrawable(bgpic);
				c_web_cur_mrbg = "0";
			}
		}
	}

	// 每行三个按钮的背景图片
	private List<Map<String, Object>> getData() {
		// Row index must stay in step with the position branches in getView. Moving a row here
		// without moving its branch gives the buttons the wrong actions.
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		Map<String, Object> map = new HashMap<String, Object>();

		map = new HashMap<String, Object>();
		map.put("btn1", R.drawable.city_01);
		map.put("txt1", "景点");
		map.put("btn2", R.drawable.city_02);
		map.put("txt2", "线路");
		map.put("btn3", R.drawable.city_03);
		map.put("txt3", "酒店");
		list.add(map);

		map = new HashMap<String, Object>();
		map.put("btn1", R.drawable.city_12);
		map.put("txt1", "地图");
		map.put("btn2", R.drawable.city_05);
		map.put("txt2", "概况");
		map.put("btn3", R.drawable.city_06);
		map.put("txt3", "攻略");
		list.add(map);

		map = new HashMap<String, Object>();
		map.put("btn1", R.drawable.city_07);
		map.put("txt1", "专题");
		map.put("btn2", R.drawable.city_08);
		map.put("txt2", "点评");
		map.put("btn3", R.drawable.city_10);
		map.put("txt3", "天气");
		list.add(map);

		map = new HashMap<String, Object>();
		map.put("btn1", R.drawable.city_13);
		map.put("txt1", "活动");
		map.put("btn2", R.drawable.city_14);
		map.put("txt2", "周边");
		map.put("btn3", R.drawable.city_09);
		map.put("txt3", "门票");
		list.add(map);

		return list;
	}

	// 自定义适配器
	public class MyAdapter extends BaseAdapter {

		private LayoutInflater mInflater;

		public MyAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			// Always four rows, one per map returned by getData.
			return mData.size();
		}

		public Object getItem(int arg0) {
			return null;
		}

		public long getItemId(int arg0) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				// A new row inflates btnhomelist and caches its three buttons in a ViewHolder tag.
				// A recycled row reuses that tag and skips the lookups.
				convertView = mInflater.inflate(R.layout.btnhomelist, null);
				holder.btn1 = (Button) convertView.findViewById(R.id.imgBtn_1);
				holder.btn2 = (Button) convertView.findViewById(R.id.imgBtn_2);
				holder.btn3 = (Button) convertView.findViewById(R.id.imgBtn_3);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// 校正留空边距
			LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) holder.btn1
					.getLayoutParams();
			// Margins, backgrounds, texts and listeners are all reapplied on each bind, because a
			// recycled row may still carry another position's values.
			linearParams.leftMargin = btninterval;
			holder.btn1.setLayoutParams(linearParams); // 更新其父视图中的布局方式
			linearParams = (LinearLayout.LayoutParams) holder.btn2
					.getLayoutParams();
			linearParams.leftMargin = btninterval;
			holder.btn2.setLayoutParams(linearParams); // 更新其父视图中的布局方式
			linearParams = (LinearLayout.LayoutParams) holder.btn3
					.getLayoutParams();
			linearParams.leftMargin = btninterval;
			holder.btn3.setLayoutParams(linearParams); // 更新其父视图中的布局方式
			holder.btn1.setBackgroundResource((Integer) mData.get(position).get(
					"btn1"));
			holder.btn2.setBackgroundResource((Integer) mData.get(position).get(
					"btn2"));
			holder.btn3.setBackgroundResource((Integer) mData.get(position).get(
					"btn3"));
			holder.btn1.setText((String) mData.get(position).get("txt1"));
			holder.btn2.setText((String) mData.get(position).get("txt2"));
			holder.btn3.setText((String) mData.get(position).get("txt3"));

			// Each web URL ends with "&areano=" and the city code is appended only at click time.
			// A city switch therefore takes effect without rebinding, while i_bg keeps the value
			// it had at bind time.
			if (position == 0) {
				callbtnfunction(holder.btn1,
						"http://m.travelsite.example/jingdian/list.asp?i_bg="
								+ c_web_cur_mrbg + "&areano=", 1, 0, 0);
				callbtnfunction(holder.btn2,
						"http://m.travelsite.example/xianlu/list.asp?i_bg="
								+ c_web_cur_mrbg + "&areano=", 1, 0, 0);
				callbtnfunction(holder.btn3,
						"http://m.travelsite.example/hotel/list.asp?i_bg="
								+ c_web_cur_mrbg + "&areano=", 1, 0, 0);
			} else if (position == 1) {
				// Map button: kind 2 ignores the URL argument.
				callbtnfunction(holder.btn1, "", 2, 0, 0);
				callbtnfunction(holder.btn2,
						"http://m.travelsite.example/city/situational.asp?i_bg="
								+ c_web_cur_mrbg + "&areano=", 1, 0, 0);
				callbtnfunction(holder.btn3,
						"http://m.travelsite.example/gonglve/list.asp?i_bg="
								+ c_web_cur_mrbg + "&areano=", 1, 0, 0);
			} else if (position == 2) {
				callbtnfunction(holder.btn1,
						"http://m.travelsite.example/city/subject.asp?i_bg="
								+ c_web_cur_mrbg + "&areano=", 1, 0, 0);
				callbtnfunction(holder.btn2,
						"http://m.travelsite.example/city/discuss.asp?i_bg="
								+ c_web_cur_mrbg + "&areano=", 1, 0, 0);
				callbtnfunction(holder.btn3,
						"http://m.travelsite.example/city/weather.asp?i_bg="
								+ c_web_cur_mrbg + "&areano=", 1, 0, 1);
			} else if (position == 3) {
				callbtnfunction(holder.btn1,
						"http://m.travelsite.example/huodong/list.asp?i_bg="
								+ c_web_cur_mrbg + "&areano=", 1, 0, 0);
				// Kind 4 opens the nearby-services map.
				callbtnfunction(holder.btn2, "", 4, 0, 0);
				// Kind 3 opens this fixed address in the browser with no city code and no network
				// check.
				callbtnfunction(holder.btn3, "http://www.travelsite.example/ticket.asp",
						3, 0, 0);
			}

			return convertView;
		}

		/**
		 * The kind i chooses the action: 1 web page, 2 map, 3 browser, 4 nearby services. i_z and
		 * i_s are forwarded as c_zoom and c_share, and only kind 1 uses them. Any other kind
		 * leaves the button without a listener.
		 */
		private void callbtnfunction(Button btn, String c_url, int i, int i_z,
				int i_s) {
			if (i == 1) {
				btn.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// Kind 1 opens webmain only when the app reports a network. Without one it
						// shows the net_message string and raises no overlay.
						if (((pubapplication) getApplication())
								.isNetworkAvailable()) {
							closeloadshowpar(true);
							Intent lk = new Intent();
							lk.setClass(cityhome.this, webmain.class);
							Bundle bun = new Bundle();
							bun.putInt("c_zoom", i_z);
							bun.putInt("c_share", i_s);
							bun.putString("c_cur_url", c_url + c_cur_area);
							lk.putExtras(bun);
							startActivity(lk);
							closeloadshowpar(false);
						} else {
							((pubapplication) getApplication())
									.showpubToast(getResources().getString(
											R.string.net_message));
						}

					}
				});
			} else if (i == 2) {
				btn.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						closeloadshowpar(true);
						// 跳向地图搜索页面
						Intent lk = new Intent();
						lk.setClass(cityhome.this, mapshow.class);
						Bundle bun = new Bundle();
						bun.putString("c_areano", c_cur_area);
						bun.putString("c_areaname", c_cur_areaname);
						// The two map actions differ only in c_gl ("0.04" here, "0.02" in kind 4)
						// and c_lb (1 here, 10 there). Coordinates and c_isgw come from the
						// current fields at click time.
						bun.putString("c_gl", "0.04");
						bun.putString("c_type", "");
						bun.putString("c_price", "");
						bun.putDouble("c_lat", c_cur_lat);
						bun.putDouble("c_lng", c_cur_lng);
						bun.putInt("c_lb", 1);
						bun.putInt("c_isdw", 0);
						bun.putInt("c_ishint", 0);
						bun.putInt("c_isgw", c_cur_areaisgw);
						lk.putExtras(bun);
						startActivity(lk);
						closeloadshowpar(false);
					}
				});
			} else if (i == 3) {
				btn.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// 用浏览器打开机票页面
						Uri jpuri = Uri.parse(c_url);
						// The system picks whichever app handles the view intent for this URI.
						Intent jpintent = new Intent(Intent.ACTION_VIEW, jpuri);
						startActivity(jpintent);
					}
				});
			} else if (i == 4) {
				// 针对大众点评
				btn.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// 跳向周边生活服务页面 0.02半径范围
						if (((pubapplication) getApplication()).mDianPing_App_ReadFlag.equalsIgnoreCase("0")) {
							((pubapplication) getApplication()).showpubToast("暂时无法读取周边生活服务数据！");
						} else {
							closeloadshowpar(true);
							// 跳向地图搜索页面
							Intent lk = new Intent();
							lk.setClass(cityhome.this, mapshow.class);
							Bundle bun = new Bundle();
							bun.putString("c_areano", c_cur_area);
							bun.putString("c_areaname", c_cur_areaname);
							bun.putString("c_gl", "0.02");
							bun.putString("c_type", "");
							bun.putString("c_price", "");
							bun.putDouble("c_lat", c_cur_lat);
							bun.putDouble("c_lng", c_cur_lng);
							bun.putInt("c_lb", 10);
							bun.putInt("c_isdw", 0);
							bun.putInt("c_ishint", 0);
							bun.putInt("c_isgw", c_cur_areaisgw);
							lk.putExtras(bun);
							startActivity(lk);
							closeloadshowpar(false);
						}
					}
				});
			}
		}
	}

	/**
	 * Only btn1 to btn3 are filled in by getView.
	 */
	public final class ViewHolder {
		public Button btn1;
		public Button btn2;
		public Button btn3;
		// 图像
		public ImageView img;
		// 内容
		public TextView title;

		public TextView info;
	}

	// 城市选择页面返回后更新当前城市
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 0 with RESULT_OK, as started by callcityclick, is handled here.
		if (requestCode == 0) {
			if (resultCode == RESULT_OK) {
				// 读取城市选择返回的参数
				SharedPreferences msharedPreferences = getSharedPreferences(
						"Text", MODE_PRIVATE);
				c_cur_areaisgw = msharedPreferences.getInt("city_isgw", 1);
				c_cur_areaname = msharedPreferences
						.getString("city_name", null);
				txtV_city.setText(c_cur_areaname + "旅游");

				// 格式：区域编号@$@纬度@$@经度
				String cityreurl = msharedPreferences.getString("city_info",
						null);
				// 去掉区域的字段
				if (cityreurl.indexOf("@$@") > 0) {
					// The area code is replaced only when the separator appears after the first
					// character. The skip past the separator below runs either way.
					c_cur_area = cityreurl.substring(0, cityreurl
							.indexOf("@$@"));
				}
				cityreurl = cityreurl.substring(cityreurl.indexOf("@$@") + 3);

				// Parsed as float and widened to double, so the coordinates keep float precision.
				c_cur_lat = Float.parseFloat(cityreurl.substring(0, cityreurl
						.indexOf("@$@")));
				c_cur_lng = Float
						.parseFloat(cityreurl.substring(cityreurl
								.indexOf("@$@") + 3));
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	private void callcityclick() {
		closeloadshowpar(true);
		// 跳向城市选择页面
		Intent lk = new Intent();
		lk.setClass(cityhome.this, citylist.class);
		// Request code 0 is what onActivityResult checks for.
		startActivityForResult(lk, 0);
		// Because the hide is delayed by a second, the overlay stays briefly visible while
		// citylist opens.
		closeloadshowpar(false);

	}

	// 关闭或显示等待进度栏
	private void closeloadshowpar(boolean b_flag) {
		if (b_flag) {
			loadshowFramelayout.setVisibility(View.VISIBLE);
		} else {
			// The Handler posts to the calling thread's looper, here the main thread, so the
			// overlay is hidden one second after the request. Each call posts its own hide, and
			// earlier posts are never cancelled.
			Handler dismissHandler = new Handler();
			dismissHandler.postDelayed(new Runnable() {
				public void run() {
					loadshowFramelayout.setVisibility(View.GONE);
				}
			}, 1000);
		}
	}

	@Override
	protected void onDestroy() {
		// Detaches the background drawable, possibly a decoded file image, from the list before
		// the list reference is dropped.
		homelist.setBackgroundDrawable(null);
		homelist = null;
		super.onDestroy();
	}
}
