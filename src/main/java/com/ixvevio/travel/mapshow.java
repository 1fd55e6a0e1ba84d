/*
 * Drives a Baidu map screen. The map centres on a city, a pressed point or the device's location,
 * loads category markers around that point, and shows a weather strip with a seven-row forecast
 * panel. onCreate reads the launch extras and builds the map at once. One second later, onInit
 * wires the controls, onInit_dpsort builds the shop-category picker, and onInit_mapsj decodes
 * marker bitmaps and starts the first load. Every load goes through readMapdata, which writes
 * query pieces into static strings, adds a BDOverItemT overlay and fetches weather;
 * showweatherhint polls c_data_flag until that weather has arrived. The map, popups, bitmaps and
 * query state live in static fields, so every instance of the activity shares them.
 */
package com.ixvevio.travel;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.speech.RecognizerIntent;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MKLocationManager;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.MyLocationOverlay;
import com.tencent.mm.sdk.openapi.GetMessageFromWX;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Implements OnTouchListener so the MapView's touches reach mGestureDetector, and
 * OnGestureListener so the detector reports back here; only onLongPress acts on a gesture.
 */
public class mapshow extends MapActivity implements OnTouchListener,
		OnGestureListener {
	/**
	 * Taken from the application's shared pubBMapMan in onInit_map. onPause and onResume stop and
	 * start it only while it is non-null, and onDestroy only drops the reference.
	 */
	BMapManager mBMapMan = null;

	/**
	 * Static map and popup views are assigned in onInit_map, so they point at the most recently
	 * created instance. Both popups are added to the map in onInit_mapsj and start hidden.
	 */
	static MapView mMapView = null;
	static View mPopView = null; // 点击泡泡的View
	static View mUserPopView = null;
	/**
	 * Plain-degree position of the last located, long-pressed or chosen point; values from a fix
	 * or a map point are divided by the application's deviation factors. The send button needs
	 * both to be non-zero, and the back button saves them to the LatLngText preferences.
	 */
	static double c_log_dwlat = 0;
	static double c_log_dwlng = 0;
	/**
	 * Replaced from the c_gl extra when that extra is non-empty.
	 */
	static String c_cur_mrgl = "0.04";
	/**
	 * Built only in onCreate from the area number and a fixed &c_jj value, e.g. area 110100 gives
	 * &c_areano=110100&c_jj=0.006.
	 */
	static String url_parameter = "";
	static String url_where = "";
	/**
	 * Base address that the weather, name-lookup and detail-page addresses are appended to.
	 */
	static String c_domain = "http://m.travelapp.example/";
	static String c_domain_n = "map/webmapdate.asp";
	/**
	 * Current area number. Empty means no area is chosen: the district button then shows
	 * DIST_ITEM, and onInit_mapsj plays the entry zoom instead of loading data. readresume
	 * replaces it when called with i_f 1.
	 */
	static String c_cur_areano = "";
	static String c_cur_areaname = "";
	static String c_cur_dp_sortname = "美食";
	/**
	 * Category code for the next load: 1 for the bg button (with the hotel filter panel), 3 for
	 * jd, 8 for hd, 9 for grhy, 10 for the sj shop categories, and 2 also highlights jd. It starts
	 * at 3 and changes only through a non-zero c_lb extra or readmapcenterdata.
	 */
	static int c_afferent_map_lb = 3;
	/**
	 * Query pieces rewritten by every readMapdata call before the BDOverItemT overlay is
	 * constructed: c_read_lb holds the category, and c_cs holds the centre as &c_lat=…&c_lng=….
	 */
	static String c_read_lb = "";
	static String c_cs = "";
	/**
	 * Raised to 1 in onInit when the application's c_pub_cur_displaymetrics exceeds 500; this file
	 * never lowers it.
	 */
	static int c_pmset_flag = 0;
	/**
	 * Refreshed by every readMapdata call from isNetworkAvailable: 1 when online, 0 when offline.
	 */
	static int c_cur_isnetwork_flag = 1;
	static View weatherFramelayout = null;

	private Button backBtn = null;
	private Button txtcityBtn = null;
	private Button searchkeyBtn = null;
	private Button btn_map_send = null;
	private ImageButton localBtn = null;
	private ImageButton imgweathermoreBtn = null;
	private ImageButton chataudioBtn = null;
	private RelativeLayout androidmap_RLayout;
	/**
	 * Posts each step of mZoomrunnable's stepwise entry zoom.
	 */
	private Handler mZoomhandler = new Handler();
	LocationListener mLocationListener = null; // onResume时注册此listener，
												// onPause时需要Remove
	MyLocationOverlay mLocationOverlay = null; // 定位图层
	GestureDetector.OnGestureListener mOnGestureListener = null;
	GestureDetector mGestureDetector = null;
	static SQLiteHelper mOpenHelper;
	SQLiteDatabase database;

	/**
	 * Start centre in degrees. The defaults stay when the c_lat or c_lng extra is 0. GeoPoint
	 * takes degrees times 1E6, so 39.904214 becomes 39904214.
	 */
	private double c_cur_lat = 39.904214;
	private double c_cur_lng = 116.407413;
	/**
	 * Last location fix in GeoPoint units (degrees times 1E6, divided by the deviation factor). A
	 * value of 0 means no fix yet, which makes readdwdata start locating instead of centring.
	 */
	private double c_cur_dwlat = 0;
	private double c_cur_dwlng = 0;

	String c_domain_w = "map/weatherdate.asp";
	String c_domain_rx = "pub/rxdataxml.asp";
	private String c_weather_img_left = "";
	private String c_weather_img_right = "";
	private String c_weather_info = "";
	/**
	 * One-shot flag: while it is non-zero, the next location fix recentres and marks the map and
	 * then resets it to 0. readdwdata sets it back to 1; readresume clears it so a later fix does
	 * not override a chosen city.
	 */
	private int c_IsLocation = 1;
	/**
	 * A value of 2 picks the wide zoom 6 when centring on a city, and any other value uses 14;
	 * category 10 always uses 16 instead.
	 */
	private int c_cur_areaisgw = 1;
	/**
	 * State of the entry zoom animation: mZoom_i is the level applied on the next step, and
	 * mZoom_f picks the direction (1 counts down, anything else counts up).
	 */
	int mZoom_i = 4;
	int mZoom_f = 0;
	/**
	 * Stays 0 while weather is pending; readareaweather sets it to 1 once a weather line arrives,
	 * which ends showweatherhint's polling.
	 */
	private int c_data_flag = 0;
	/**
	 * Hotel filter codes chosen in the three filter dialogs. Empty means no filter; readMapdata
	 * appends each non-empty one to url_where as s_Price, c_sel_type or c_gl.
	 */
	private String c_where_hotel_price = "";
	private String c_where_hotel_type = "";
	private String c_where_hotel_gl = "";
	private View loadshowFramelayout = null;
	private View dpsortFramelayout = null;
	FrameLayout longkey_frameLay;
	TextView androidmap_weather;
	TextView androidmap_weather_city;
	TextView androidmap_txt_xg;
	TextView androidmap_hint;
	ImageView androidmap_img_left;
	ImageView androidmap_img_right;
	ImageButton androidmp_weather_more;

	TextView txtV_weather_hint;
	TextView weather_a_1;
	ImageView weather_b_1;
	ImageView weather_c_1;
	TextView weather_e_1;
	TextView weather_a_2;
	ImageView weather_b_2;
	ImageView weather_c_2;
	TextView weather_e_2;
	TextView weather_a_3;
	ImageView weather_b_3;
	ImageView weather_c_3;
	TextView weather_e_3;
	TextView weather_a_4;
	ImageView weather_b_4;
	ImageView weather_c_4;
	TextView weather_e_4;
	TextView weather_a_5;
	ImageView weather_b_5;
	ImageView weather_c_5;
	TextView weather_e_5;
	TextView weather_a_6;
	ImageView weather_b_6;
	ImageView weather_c_6;
	TextView weather_e_6;
	TextView weather_a_7;
	ImageView weather_b_7;
	ImageView weather_c_7;
	TextView weather_e_7;

	Button btn_mapshow_hotelprice;
	Button btn_mapshow_hoteltype;
	Button btn_mapshow_hotelgl;

	ImageView img_mapshow_jd;
	ImageView img_mapshow_bg;
	ImageView img_mapshow_grhy;
	ImageView img_mapshow_hd;
	ImageView img_mapshow_sj;
	FrameLayout fLayout_mapshow_hotelwhere;
	FrameLayout fLayout_mapshow_dataly;
	/**
	 * WeChat SDK handle created in onCreate and used only by the send button's WeChat branch.
	 */
	private IWXAPI weixin_api;

	/**
	 * DIST_ITEM is the onCreateDialog id, NET_ITEM is passed to the application's showWinDialog,
	 * and the request codes are matched in onActivityResult.
	 */
	private final int DIST_ITEM = 5;
	private final int NET_ITEM = 6;
	private final int VOICE_RECOGNITION_REQUEST_CODE = 1234;
	private final int RETURN_CITYLIST_CODE = 1001;
	private final int RETURN_DISTRICT_CODE = 1002;
	/**
	 * Marker bitmaps decoded in onInit_mapsj and recycled in onDestroy. Because they are static,
	 * one instance's onDestroy recycles them for every instance.
	 */
	static Bitmap mBithotel;
	static Bitmap mBithoteltj;
	static Bitmap mBitjd;
	static Bitmap mBitjd2;
	static Bitmap mBitjd3;
	static Bitmap mBitjd4;
	static Bitmap mBitjd5;

	static Bitmap mBithuodong;
	static Bitmap mBit_boy;
	static Bitmap mBit_girl;
	static Bitmap mBit_chifan;
	static Bitmap mBit_yiwushi;
	static Bitmap mBit_jiayouzhan;
	static Bitmap mBit_tingchechang;
	static Bitmap mBit_kafei;
	static Bitmap mBit_jiuba;
	static Bitmap mBit_huoguo;
	static Bitmap mBit_xican;
	static Bitmap mBit_dianyinyuan;
	static Bitmap mBit_ktv;
	static Bitmap mBit_tushuguan;

	static Bitmap mBit_haixian;
	static Bitmap mBit_mianguan;
	static Bitmap mBit_yinghang;
	static Bitmap mBit_xuexiao;
	static Bitmap mBit_zuyu;
	static Bitmap mBit_qita;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 去掉title窗口
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mapshow);
		// 加入本activity至activity列表
		pubapplication.getInstance().addActivity(this);
		((pubapplication) getApplication()).progress_wait(this, 3000,
				R.string.wait_message);
		// The caller must supply c_areaname, c_type, c_price and c_gl as strings, possibly empty,
		// because length() is called on each. A missing numeric extra reads as 0, which keeps the
		// defaults set below.
		Bundle bundle = getIntent().getExtras();
		c_cur_areano = bundle.getString("c_areano");
		c_cur_areaname = bundle.getString("c_areaname");
		if (c_cur_areaname.length() == 0) {
			c_cur_areaname = "城市";
		}
		String c_tmp_type = bundle.getString("c_type");
		String c_tmp_price = bundle.getString("c_price");
		String c_tmp_gl = bundle.getString("c_gl");
		if (c_tmp_gl.length() != 0) {
			c_cur_mrgl = c_tmp_gl;
		}
		final double c_lat = bundle.getDouble("c_lat");
		double c_lng = bundle.getDouble("c_lng");
		int c_tmp_dw_lb = bundle.getInt("c_lb");
		c_IsLocation = bundle.getInt("c_isdw");
		c_cur_areaisgw = bundle.getInt("c_isgw");
		int c_ishint_flag = bundle.getInt("c_ishint");
		if (c_ishint_flag == 1) {
			TextView txtV_mapshow_hint = (TextView) findViewById(R.id.txt_mapshow_hint);
			txtV_mapshow_hint.setVisibility(View.VISIBLE);
		}
		// Zero means the value was not supplied, so the field keeps its default.
		if (c_lat != 0) {
			c_cur_lat = c_lat;
		}
		if (c_lng != 0) {
			c_cur_lng = c_lng;
		}
		if (c_tmp_dw_lb != 0) {
			c_afferent_map_lb = c_tmp_dw_lb;
		}
		if (c_tmp_price.length() > 0) {
			c_where_hotel_price = c_tmp_price;
		}
		if (c_tmp_type.length() > 0) {
			c_where_hotel_type = c_tmp_type;
		}
		url_parameter = "&c_areano=" + c_cur_areano + "&c_jj=0.006";
		weixin_api = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID");// 微信
		// Seeds the shareable position with the start centre, so the send button works before any
		// long press or location fix.
		c_log_dwlat = c_cur_lat;
		c_log_dwlng = c_cur_lng;
		c_cur_dp_sortname = "美食";
		// The map is built synchronously so that mLocationListener and mLocationOverlay exist
		// before onResume registers and enables them.
		onInit_map();
		// The rest of setup runs one second later on the main thread. Until then the buttons,
		// popup listeners, loading layer, weather views and bitmaps are unset, so code reached
		// earlier must not rely on them. c_lat is final so the runnable can capture it.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				onInit();
				onInit_dpsort();
				onInit_mapsj(c_lat);
				txtcityBtn.setText(c_cur_areaname);
			}
		}, 1000);
	}

	/**
	 * Wires every fixed control. It runs only from onCreate's delayed runnable, after onInit_map,
	 * because the category handlers use mMapView.
	 */
	private void onInit() {
		if (((pubapplication) getApplication()).c_pub_cur_displaymetrics > 500) {
			c_pmset_flag = 1;
		}
		mOpenHelper = new SQLiteHelper(this);// 实例化
		// 使用inflate加载载入层
		loadshowFramelayout = super.getLayoutInflater().inflate(
				R.layout.loadshow, null);
		// The loading layer covers the whole layout and stays hidden until closeloadshowpar(true)
		// shows it.
		androidmap_RLayout = (RelativeLayout) findViewById(R.id.androidmap_RLayout);
		androidmap_RLayout.addView(loadshowFramelayout, ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		loadshowFramelayout.setVisibility(View.GONE);

		// The weather strip views start hidden; showweatherhint reveals them once c_data_flag is
		// 1.
		androidmap_weather_city = (TextView) findViewById(R.id.androidmap_weather_city);
		androidmap_weather_city.setVisibility(View.GONE);
		androidmap_img_left = (ImageView) findViewById(R.id.androidmap_img_left);
		androidmap_img_left.setVisibility(View.GONE);
		androidmap_txt_xg = (TextView) findViewById(R.id.androidmap_txt_xg);
		androidmap_txt_xg.setVisibility(View.GONE);
		androidmap_img_right = (ImageView) findViewById(R.id.androidmap_img_right);
		androidmap_img_right.setVisibility(View.GONE);
		androidmap_weather = (TextView) findViewById(R.id.androidmap_weather);
		androidmap_weather.setVisibility(View.GONE);
		androidmp_weather_more = (ImageButton) findViewById(R.id.androidmp_weather_more);
		androidmp_weather_more.setVisibility(View.GONE);
		androidmap_hint = (TextView) findViewById(R.id.androidmap_hint);
		longkey_frameLay = (FrameLayout) findViewById(R.id.longkey_frameLay);
		if (c_afferent_map_lb == 9) {
			androidmap_hint.setText("长按地图上某位置，可显示附近有哪些网友出没！");
		}
		backBtn = (Button) findViewById(R.id.go_back);
		backBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Saves the shareable position and area name to the LatLngText preferences, then
				// finishes. RESULT_OK is set only when commit() returns true; otherwise the caller
				// gets the default canceled result.
				SharedPreferences preferences = getSharedPreferences(
						"LatLngText", Activity.MODE_PRIVATE);
				SharedPreferences.Editor editor = preferences.edit();
				editor.putString("dw_lat", String.valueOf(c_log_dwlat));
				editor.putString("dw_lng", String.valueOf(c_log_dwlng));
				editor.putString("dw_areaname", c_cur_areaname);
				boolean msg_apply = editor.commit();
				if (msg_apply != false) {
					setResult(RESULT_OK);
				}
				finish();
			}
		});

		btn_map_send = (Button) findViewById(R.id.btn_map_send);
		btn_map_send.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Needs a non-zero position on both axes. The link ends in latitude_longitude in
				// Double's default text form, e.g. (39.9, 116.4) gives b39.9_116.4.
				if (c_log_dwlat != 0 && c_log_dwlng != 0) {
					final String c_cur_send_url = "http://u.travelapp.example/wz/b"
							+ String.valueOf(c_log_dwlat) + "_"
							+ String.valueOf(c_log_dwlng);
					MMAlert.showAlert(mapshow.this,
							getString(R.string.send_location), getResources()
									.getStringArray(
											R.array.send_location_item), null,
							new MMAlert.OnAlertSelectId() {

								@Override
								public void onClick(int whichButton) {
									// whichButton is the index picked in MMAlert's list: 0 opens
									// the SMS composer with the link in sms_body, 1 goes through
									// WeChat, and any other index does nothing.
									switch (whichButton) {
									case 0:// 发短信
										Uri smsToUri = Uri.parse("smsto:");
										Intent sendIntent = new Intent(
												Intent.ACTION_VIEW, smsToUri);
										sendIntent.putExtra("sms_body",
												"这是我当前的地图位置："
														+ c_cur_send_url);
										sendIntent
												.setType("vnd.android-dir/mms-sms");
										startActivity(sendIntent);
										break;
									case 1:// 微信
										// Shares only when the com.tencent.mm package is
										// installed. The thumbnail is the app icon, converted by
										// the application's bmpToByteArray.
										if (((pubapplication) getApplication())
												.checkApkExist(mapshow.this,
														"com.tencent.mm")) {
											WXWebpageObject webpage = new WXWebpageObject();
											webpage.webpageUrl = c_cur_send_url;
											WXMediaMessage msg = new WXMediaMessage(webpage);
											msg.title = "我现在在这里！";
											msg.description = "这是我当前的地图位置，您打开看一下就知道了。";
											Bitmap thumb = BitmapFactory.decodeResource(
					                                getResources(),
					                                R.drawable.icon);
											msg.thumbData = ((pubapplication) getApplication()).bmpToByteArray(
					                                thumb, true, 0, 100);
											  
											// A null weixin_bundle means this screen was not
											// opened to answer WeChat, so a new SendMessageToWX
											// request is sent. Otherwise the message answers
											// WeChat's pending GetMessageFromWX request under the
											// stored transaction, and then the activity finishes
											// and the whole app exits.
											if (pubapplication.weixin_bundle == null) {
												SendMessageToWX.Req req = new SendMessageToWX.Req();
												req.transaction = ((pubapplication) getApplication())
														.weixin_buildTransaction("webpage");
												req.message = msg;
												req.scene = 0;
												weixin_api.sendReq(req);// 发送给微信好友
											} else {
												GetMessageFromWX.Resp resp = new GetMessageFromWX.Resp();
												resp.transaction = pubapplication
														.weixin_getTransaction();
												resp.message = msg;
												weixin_api.sendResp(resp);
												finish();
												pubapplication.getInstance()
														.exit(0);// 发送完成程序退出
											}

										} else {
											((pubapplication) getApplication())
													.showpubToast("您还没有安装微信，无法分享！");
										}
										break;
									default:
										break;
									}

								}
							});
				} else {
					((pubapplication) getApplication())
							.showpubToast("您可以先用手长按地图上您的位置再点击发送给您的好友！");
				}

			}
		});

		txtcityBtn = (Button) findViewById(R.id.txt_city);
		txtcityBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				callcityclick();
			}
		});
		searchkeyBtn = (Button) findViewById(R.id.txt_searchkey);
		searchkeyBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Choosing a district requires an area; with none, DIST_ITEM asks the user to pick
				// a city first.
				if (c_cur_areano.length() != 0) {
					Intent intent = new Intent();
					intent.setClass(mapshow.this, citydistrict.class);
					Bundle bundle = new Bundle();
					bundle.putString("c_areano", c_cur_areano);
					intent.putExtras(bundle);
					startActivityForResult(intent, RETURN_DISTRICT_CODE);
				} else {
					showDialog(DIST_ITEM);
				}

			}
		});

		localBtn = (ImageButton) findViewById(R.id.btn_local);
		localBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				readdwdata();
			}
		});

		// Each of the five category buttons shows its own icon focused and the other four plain,
		// shows only the panel its category needs, sets a zoom, and reloads around the current map
		// centre with its code: jd 3 at zoom 15, bg 1 at 16, grhy 9 and hd 8 at 14.
		img_mapshow_jd = (ImageView) findViewById(R.id.img_mapshow_jd);
		img_mapshow_jd.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				img_mapshow_jd.setImageResource(R.drawable.btn_circle_jd_focus);
				img_mapshow_bg.setImageResource(R.drawable.btn_circle_bg);
				img_mapshow_grhy
						.setImageResource(R.drawable.btn_circle_grhy);
				img_mapshow_hd.setImageResource(R.drawable.btn_circle_hd);
				img_mapshow_sj
						.setImageResource(R.drawable.btn_circle_around);
				fLayout_mapshow_hotelwhere.setVisibility(View.GONE);
				fLayout_mapshow_dataly.setVisibility(View.GONE);
				mMapView.getController().setZoom(15);
				readmapcenterdata(3);
			}
		});

		img_mapshow_bg = (ImageView) findViewById(R.id.img_mapshow_bg);
		img_mapshow_bg.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				img_mapshow_jd.setImageResource(R.drawable.btn_circle_jd);
				img_mapshow_bg
						.setImageResource(R.drawable.btn_circle_bg_focus);
				img_mapshow_grhy
						.setImageResource(R.drawable.btn_circle_grhy);
				img_mapshow_hd.setImageResource(R.drawable.btn_circle_hd);
				img_mapshow_sj
						.setImageResource(R.drawable.btn_circle_around);
				// Only the bg category shows the hotel price, type and distance filter buttons.
				fLayout_mapshow_hotelwhere.setVisibility(View.VISIBLE);
				fLayout_mapshow_dataly.setVisibility(View.GONE);
				mMapView.getController().setZoom(16);
				readmapcenterdata(1);
			}
		});

		img_mapshow_grhy = (ImageView) findViewById(R.id.img_mapshow_grhy);
		img_mapshow_grhy.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				img_mapshow_jd.setImageResource(R.drawable.btn_circle_jd);
				img_mapshow_bg.setImageResource(R.drawable.btn_circle_bg);
				img_mapshow_grhy
						.setImageResource(R.drawable.btn_circle_grhy_focus);
				img_mapshow_hd.setImageResource(R.drawable.btn_circle_hd);
				img_mapshow_sj
						.setImageResource(R.drawable.btn_circle_around);
				fLayout_mapshow_hotelwhere.setVisibility(View.GONE);
				fLayout_mapshow_dataly.setVisibility(View.GONE);
				mMapView.getController().setZoom(14);
				readmapcenterdata(9);
			}
		});

		img_mapshow_hd = (ImageView) findViewById(R.id.img_mapshow_hd);
		img_mapshow_hd.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				img_mapshow_jd.setImageResource(R.drawable.btn_circle_jd);
				img_mapshow_bg.setImageResource(R.drawable.btn_circle_bg);
				img_mapshow_grhy
						.setImageResource(R.drawable.btn_circle_grhy);
				img_mapshow_hd.setImageResource(R.drawable.btn_circle_hd_focus);
				img_mapshow_sj
						.setImageResource(R.drawable.btn_circle_around);
				fLayout_mapshow_hotelwhere.setVisibility(View.GONE);
				fLayout_mapshow_dataly.setVisibility(View.GONE);
				mMapView.getController().setZoom(14);
				readmapcenterdata(8);
			}
		});

		img_mapshow_sj = (ImageView) findViewById(R.id.img_mapshow_sj);
		// The sj button is hidden when the application's read flag is "0".
		if (((pubapplication) getApplication()).mDianPing_App_ReadFlag
				.equalsIgnoreCase("0")) {
			img_mapshow_sj.setVisibility(View.GONE);
		}
		img_mapshow_sj.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				img_mapshow_jd.setImageResource(R.drawable.btn_circle_jd);
				img_mapshow_bg.setImageResource(R.drawable.btn_circle_bg);
				img_mapshow_grhy
						.setImageResource(R.drawable.btn_circle_grhy);
				img_mapshow_hd.setImageResource(R.drawable.btn_circle_hd);
				img_mapshow_sj
						.setImageResource(R.drawable.btn_circle_around_focus);
				fLayout_mapshow_hotelwhere.setVisibility(View.GONE);
				fLayout_mapshow_dataly.setVisibility(View.VISIBLE);
				// The sj button only opens the picker and resets the shop category to the first
				// one; data loads when a category in the picker is chosen.
				dpsortFramelayout.setVisibility(View.VISIBLE);
				c_cur_dp_sortname = "美食";
			}
		});

		imgweathermoreBtn = (ImageButton) findViewById(R.id.androidmp_weather_more);
		imgweathermoreBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showmoreweather();
			}
		});

		fLayout_mapshow_hotelwhere = (FrameLayout) findViewById(R.id.fLayout_mapshow_hotelwhere);
		fLayout_mapshow_hotelwhere.setVisibility(View.GONE);

		btn_mapshow_hotelprice = (Button) findViewById(R.id.btn_mapshow_hotelprice);
		btn_mapshow_hotelprice.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showhotelpricewhere();
			}
		});

		btn_mapshow_hoteltype = (Button) findViewById(R.id.btn_mapshow_hoteltype);
		btn_mapshow_hoteltype.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showhoteltypewhere();
			}
		});

		btn_mapshow_hotelgl = (Button) findViewById(R.id.btn_mapshow_hotelgl);
		btn_mapshow_hotelgl.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showhotelglwhere();
			}
		});

		fLayout_mapshow_dataly = (FrameLayout) findViewById(R.id.fLayout_mapshow_dataly);
		fLayout_mapshow_dataly.setVisibility(View.GONE);

		chataudioBtn = (ImageButton) findViewById(R.id.imgbtn_chataudio);
		chataudioBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				startVoiceRecognitionActivity();
			}
		});
		// Speech recognition is offered only if some activity handles ACTION_RECOGNIZE_SPEECH. The
		// local database is opened only in that case, and readaudiocitydata is its only reader.
		// The SD-card copy is chosen when gethasSdcard() returns true.
		PackageManager chatpm = getPackageManager();
		List<ResolveInfo> activities = chatpm.queryIntentActivities(new Intent(
				RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
		if (activities.size() != 0) { // 检查语音功能是否可用
			if (((pubapplication) getApplication()).gethasSdcard()) {
				database = ((pubapplication) getApplication())
						.openDatabase();
			} else {
				database = ((pubapplication) getApplication())
						.openDatadatabase();
			}
			chataudioBtn.setBackgroundResource(R.drawable.chat_open_audio);
			chataudioBtn.setEnabled(true);
		} else {
			chataudioBtn.setVisibility(View.GONE);
		}

		// Restores the highlight and panels for the launch category, matching what the category
		// handlers set. Codes 2 and 3 both highlight jd, and unknown codes leave the layout
		// defaults.
		switch (c_afferent_map_lb) {
		case 1:
			img_mapshow_jd.setImageResource(R.drawable.btn_circle_jd);
			img_mapshow_bg.setImageResource(R.drawable.btn_circle_bg_focus);
			img_mapshow_grhy.setImageResource(R.drawable.btn_circle_grhy);
			img_mapshow_hd.setImageResource(R.drawable.btn_circle_hd);
			img_mapshow_sj.setImageResource(R.drawable.btn_circle_around);
			fLayout_mapshow_hotelwhere.setVisibility(View.VISIBLE);
			fLayout_mapshow_dataly.setVisibility(View.GONE);
			break;
		case 2:
			img_mapshow_jd.setImageResource(R.drawable.btn_circle_jd_focus);
			img_mapshow_bg.setImageResource(R.drawable.btn_circle_bg);
			img_mapshow_grhy.setImageResource(R.drawable.btn_circle_grhy);
			img_mapshow_hd.setImageResource(R.drawable.btn_circle_hd);
			img_mapshow_sj.setImageResource(R.drawable.btn_circle_around);
			fLayout_mapshow_hotelwhere.setVisibility(View.GONE);
			fLayout_mapshow_dataly.setVisibility(View.GONE);
			break;
		case 3:
			img_mapshow_jd.setImageResource(R.drawable.btn_circle_jd_focus);
			img_mapshow_bg.setImageResource(R.drawable.btn_circle_bg);
			img_mapshow_grhy.setImageResource(R.drawable.btn_circle_grhy);
			img_mapshow_hd.setImageResource(R.drawable.btn_circle_hd);
			img_mapshow_sj.setImageResource(R.drawable.btn_circle_around);
			fLayout_mapshow_hotelwhere.setVisibility(View.GONE);
			fLayout_mapshow_dataly.setVisibility(View.GONE);
			break;
		case 8:
			img_mapshow_jd.setImageResource(R.drawable.btn_circle_jd);
			img_mapshow_bg.setImageResource(R.drawable.btn_circle_bg);
			img_mapshow_grhy.setImageResource(R.drawable.btn_circle_grhy);
			img_mapshow_hd.setImageResource(R.drawable.btn_circle_hd_focus);
			img_mapshow_sj.setImageResource(R.drawable.btn_circle_around);
			fLayout_mapshow_hotelwhere.setVisibility(View.GONE);
			fLayout_mapshow_dataly.setVisibility(View.GONE);
			break;
		case 9:
			img_mapshow_jd.setImageResource(R.drawable.btn_circle_jd);
			img_mapshow_bg.setImageResource(R.drawable.btn_circle_bg);
			img_mapshow_grhy.setImageResource(R.drawable.btn_circle_grhy_focus);
			img_mapshow_hd.setImageResource(R.drawable.btn_circle_hd);
			img_mapshow_sj.setImageResource(R.drawable.btn_circle_around);
			fLayout_mapshow_hotelwhere.setVisibility(View.GONE);
			fLayout_mapshow_dataly.setVisibility(View.GONE);
			break;
		case 10:
			img_mapshow_jd.setImageResource(R.drawable.btn_circle_jd);
			img_mapshow_bg.setImageResource(R.drawable.btn_circle_bg);
			img_mapshow_grhy.setImageResource(R.drawable.btn_circle_grhy);
			img_mapshow_hd.setImageResource(R.drawable.btn_circle_hd);
			img_mapshow_sj.setImageResource(R.drawable.btn_circle_around_focus);
			fLayout_mapshow_hotelwhere.setVisibility(View.GONE);
			fLayout_mapshow_dataly.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	// 初始化MapView及MapController
	private void onInit_map() {
		mBMapMan = ((pubapplication) getApplication()).pubBMapMan;
		super.initMapActivity(mBMapMan);

		mMapView = (MapView) findViewById(R.id.bmapsView);
		mMapView.setBuiltInZoomControls(true);
		// Touches go to onTouch and then to the detector, which reports to this activity's
		// OnGestureListener methods. Long press is enabled on both the view and the detector so
		// that onLongPress can fire.
		mMapView.setOnTouchListener(this);
		mMapView.setLongClickable(true);
		mGestureDetector = new GestureDetector(this);
		mGestureDetector.setIsLongpressEnabled(true);

		// GeoPoint takes integer microdegrees, e.g. the default 116.407413 becomes 116407413; the
		// cast truncates any further digits.
		GeoPoint point = new GeoPoint((int) (c_cur_lat * 1E6),
				(int) (c_cur_lng * 1E6));
		readmapmarkerpng(point);
		mMapView.getController().setCenter(point);
		// The same zoom rule is repeated in readresume: 16 for shop categories, 6 for areas
		// flagged 2, and 14 otherwise.
		if (c_afferent_map_lb == 10) {
			mMapView.getController().setZoom(16);
		} else {
			if (c_cur_areaisgw == 2) {
				mMapView.getController().setZoom(6);
			} else {
				mMapView.getController().setZoom(14);
			}
		}
		MKLocationManager mLocationManager = mBMapMan.getLocationManager();
		mLocationManager.enableProvider(1);
		// 显示定位图层
		
		mLocationOverlay = new MyLocationOverlay(this, mMapView);
		// The location layer tracks the device only when locating was requested, but the compass
		// is always on, and onResume re-enables both.
		if (c_IsLocation != 0) {
			mLocationOverlay.enableMyLocation();
		}
		mLocationOverlay.enableCompass();
		mMapView.getOverlays().add(mLocationOverlay);
		// Both popups are inflated here but get their click handlers and map placement in
		// onInit_mapsj.
		mPopView = super.getLayoutInflater().inflate(R.layout.popview, null);
		mUserPopView = super.getLayoutInflater().inflate(R.layout.userpopview,
				null);
		mLocationListener = new LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				// Every fix updates the application-wide c_pub_cur_lat and c_pub_cur_lng strings.
				// Only while c_IsLocation is non-zero does it also store the corrected position,
				// recentre, add a marker and switch itself off. Example: latitude 30.5 with
				// latdeviation d gives c_cur_dwlat = 30500000 / d and c_log_dwlat = 30.5 / d, so
				// the two always differ by a factor of 1E6.
				if (location != null) {
					((pubapplication) getApplication()).c_pub_cur_lat = String
							.valueOf(location.getLatitude());
					((pubapplication) getApplication()).c_pub_cur_lng = String
							.valueOf(location.getLongitude());
					if (c_IsLocation != 0) {
						GeoPoint pt = new GeoPoint(
								(int) (location.getLatitude() * 1E6),
								(int) (location.getLongitude() * 1E6));
						c_cur_dwlat = (location.getLatitude() * 1E6)
								/ ((pubapplication) getApplication()).latdeviation;
						c_cur_dwlng = (location.getLongitude() * 1E6)
								/ ((pubapplication) getApplication()).lngdeviation;
						c_log_dwlat = (location.getLatitude())
								/ ((pubapplication) getApplication()).latdeviation;
						c_log_dwlng = (location.getLongitude())
								/ ((pubapplication) getApplication()).lngdeviation;
						mMapView.getController().animateTo(pt);
						mMapView.getController().setCenter(pt);
						readmapmarkerpng(pt);
						c_IsLocation = 0;
					}
				}
			}
		};
	}

	/**
	 * Builds the hidden full-screen shop-category picker. Each category button stores its name in
	 * c_cur_dp_sortname, hides the picker, sets a zoom and reloads around the map centre with code
	 * 10. The four group buttons (美食, 休闲娱乐, 汽车服务, 生活服务) use zoom 18, and specific kinds use 14 to
	 * 16. The two close buttons only hide the picker.
	 */
	private void onInit_dpsort() {
		dpsortFramelayout = super.getLayoutInflater().inflate(
				R.layout.framedpsort, null);
		androidmap_RLayout = (RelativeLayout) findViewById(R.id.androidmap_RLayout);
		androidmap_RLayout.addView(dpsortFramelayout, ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		dpsortFramelayout.setVisibility(View.GONE);
		Button btn_no_framedpsort = (Button) dpsortFramelayout
				.findViewById(R.id.btn_no_framedpsort);
		btn_no_framedpsort.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// 返回
				dpsortFramelayout.setVisibility(View.GONE);
			}
		});
		ImageButton img_del_framedpsort = (ImageButton) dpsortFramelayout
				.findViewById(R.id.img_del_framedpsort);
		img_del_framedpsort.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// 返回
				dpsortFramelayout.setVisibility(View.GONE);
			}
		});
		Button btn_ms_framedpsort = (Button) dpsortFramelayout
				.findViewById(R.id.btn_ms_framedpsort);
		btn_ms_framedpsort.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				c_cur_dp_sortname = "美食";
				dpsortFramelayout.setVisibility(View.GONE);
				mMapView.getController().setZoom(18);
				readmapcenterdata(10);
			}
		});
		Button btn_ms_xc_framedpsort = (Button) dpsortFramelayout
				.findViewById(R.id.btn_ms_xc_framedpsort);
		btn_ms_xc_framedpsort.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				c_cur_dp_sortname = "西餐";
				dpsortFramelayout.setVisibility(View.GONE);
				mMapView.getController().setZoom(16);
				readmapcenterdata(10);
			}
		});
		Button btn_ms_hg_framedpsort = (Button) dpsortFramelayout
				.findViewById(R.id.btn_ms_hg_framedpsort);
		btn_ms_hg_framedpsort.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				c_cur_dp_sortname = "火锅";
				dpsortFramelayout.setVisibility(View.GONE);
				mMapView.getController().setZoom(16);
				readmapcenterdata(10);
			}
		});

		Button btn_ms_hx_framedpsort = (Button) dpsortFramelayout
				.findViewById(R.id.btn_ms_hx_framedpsort);
		btn_ms_hx_framedpsort.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				c_cur_dp_sortname = "海鲜";
				dpsortFramelayout.setVisibility(View.GONE);
				mMapView.getController().setZoom(16);
				readmapcenterdata(10);
			}
		});

		Button btn_ms_mg_framedpsort = (Button) dpsortFramelayout
				.findViewById(R.id.btn_ms_mg_framedpsort);
		btn_ms_mg_framedpsort.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				c_cur_dp_sortname = "面馆";
				dpsortFramelayout.setVisibility(View.GONE);
				mMapView.getController().setZoom(16);
				readmapcenterdata(10);
			}
		});

		Button btn_xxyl_framedpsort = (Button) dpsortFramelayout
				.findViewById(R.id.btn_xxyl_framedpsort);
		btn_xxyl_framedpsort.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				c_cur_dp_sortname = "休闲娱乐";
				dpsortFramelayout.setVisibility(View.GONE);
				mMapView.getController().setZoom(18);
				readmapcenterdata(10);
			}
		});

		Button btn_xxyl_jb_framedpsort = (Button) dpsortFramelayout
				.findViewById(R.id.btn_xxyl_jb_framedpsort);
		btn_xxyl_jb_framedpsort.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				c_cur_dp_sortname = "酒吧";
				dpsortFramelayout.setVisibility(View.GONE);
				mMapView.getController().setZoom(16);
				readmapcenterdata(10);
			}
		});

		Button btn_xxyl_kf_framedpsort = (Button) dpsortFramelayout
				.findViewById(R.id.btn_xxyl_kf_framedpsort);
		btn_xxyl_kf_framedpsort.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				c_cur_dp_sortname = "咖啡";
				dpsortFramelayout.setVisibility(View.GONE);
				mMapView.getController().setZoom(16);
				readmapcenterdata(10);
			}
		});

		Button btn_xxyl_cg_framedpsort = (Button) dpsortFramelayout
				.findViewById(R.id.btn_xxyl_cg_framedpsort);
		btn_xxyl_cg_framedpsort.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				c_cur_dp_sortname = "茶馆";
				dpsortFramelayout.setVisibility(View.GONE);
				mMapView.getController().setZoom(16);
				readmapcenterdata(10);
			}
		});
		Button btn_xxyl_ktv_framedpsort = (Button) dpsortFramelayout
				.findViewById(R.id.btn_xxyl_ktv_framedpsort);
		btn_xxyl_ktv_framedpsort.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				c_cur_dp_sortname = "KTV";
				dpsortFramelayout.setVisibility(View.GONE);
				mMapView.getController().setZoom(14);
				readmapcenterdata(10);
			}
		});
		Button btn_xxyl_dyy_framedpsort = (Button) dpsortFramelayout
				.findViewById(R.id.btn_xxyl_dyy_framedpsort);
		btn_xxyl_dyy_framedpsort.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				c_cur_dp_sortname = "电影院";
				dpsortFramelayout.setVisibility(View.GONE);
				mMapView.getController().setZoom(14);
				readmapcenterdata(10);
			}
		});
		Button btn_xxyl_tsg_framedpsort = (Button) dpsortFramelayout
				.findViewById(R.id.btn_xxyl_tsg_framedpsort);
		btn_xxyl_tsg_framedpsort.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				c_cur_dp_sortname = "图书馆";
				dpsortFramelayout.setVisibility(View.GONE);
				mMapView.getController().setZoom(14);
				readmapcenterdata(10);
			}
		});
		Button btn_car_framedpsort = (Button) dpsortFramelayout
				.findViewById(R.id.btn_car_framedpsort);
		btn_car_framedpsort.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				c_cur_dp_sortname = "汽车服务";
				dpsortFramelayout.setVisibility(View.GONE);
				mMapView.getController().setZoom(18);
				readmapcenterdata(10);
			}
		});

		Button btn_car_tcc_framedpsort = (Button) dpsortFramelayout
				.findViewById(R.id.btn_car_tcc_framedpsort);
		btn_car_tcc_framedpsort.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				c_cur_dp_sortname = "停车场";
				dpsortFramelayout.setVisibility(View.GONE);
				mMapView.getController().setZoom(14);
				readmapcenterdata(10);
			}
		});

		Button btn_car_jyz_framedpsort = (Button) dpsortFramelayout
				.findViewById(R.id.btn_car_jyz_framedpsort);
		btn_car_jyz_framedpsort.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				c_cur_dp_sortname = "加油站";
				dpsortFramelayout.setVisibility(View.GONE);
				mMapView.getController().setZoom(14);
				readmapcenterdata(10);
			}
		});

		Button btn_shfw_framedpsort = (Button) dpsortFramelayout
				.findViewById(R.id.btn_shfw_framedpsort);
		btn_shfw_framedpsort.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				c_cur_dp_sortname = "生活服务";
				dpsortFramelayout.setVisibility(View.GONE);
				mMapView.getController().setZoom(18);
				readmapcenterdata(10);
			}
		});
		Button btn_shfw_yy_framedpsort = (Button) dpsortFramelayout
				.findViewById(R.id.btn_shfw_yy_framedpsort);
		btn_shfw_yy_framedpsort.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				c_cur_dp_sortname = "医院";
				dpsortFramelayout.setVisibility(View.GONE);
				mMapView.getController().setZoom(14);
				readmapcenterdata(10);
			}
		});
		Button btn_shfw_yh_framedpsort = (Button) dpsortFramelayout
				.findViewById(R.id.btn_shfw_yh_framedpsort);
		btn_shfw_yh_framedpsort.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				c_cur_dp_sortname = "银行";
				dpsortFramelayout.setVisibility(View.GONE);
				mMapView.getController().setZoom(14);
				readmapcenterdata(10);
			}
		});
		Button btn_shfw_xx_framedpsort = (Button) dpsortFramelayout
				.findViewById(R.id.btn_shfw_xx_framedpsort);
		btn_shfw_xx_framedpsort.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				c_cur_dp_sortname = "学校";
				dpsortFramelayout.setVisibility(View.GONE);
				mMapView.getController().setZoom(14);
				readmapcenterdata(10);
			}
		});

		Button btn_xxyl_zy_framedpsort = (Button) dpsortFramelayout
				.findViewById(R.id.btn_xxyl_zy_framedpsort);
		btn_xxyl_zy_framedpsort.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				c_cur_dp_sortname = "足疗按摩";
				dpsortFramelayout.setVisibility(View.GONE);
				mMapView.getController().setZoom(15);
				readmapcenterdata(10);
			}
		});
	}

	/**
	 * Finishes setup after onInit: it decodes the marker bitmaps, runs the first load, wires the
	 * popup clicks, attaches the popups to the map and looks up the forecast rows. tmp_lat is the
	 * raw c_lat extra, not the defaulted centre.
	 */
	private void onInit_mapsj(double tmp_lat) {

		// 解码出本页自己的位图：onDestroy回收它们，不能回收资源缓存里共用的位图
		mBithotel = BitmapFactory.decodeResource(getResources(),
				R.drawable.hotel_price);
		mBithoteltj = BitmapFactory.decodeResource(getResources(),
				R.drawable.hotel_price_tj);
		mBitjd = BitmapFactory.decodeResource(getResources(),
				R.drawable.jd_show);
		mBitjd2 = BitmapFactory.decodeResource(getResources(),
				R.drawable.jd_show_90);
		mBitjd3 = BitmapFactory.decodeResource(getResources(),
				R.drawable.jd_show_130);
		mBitjd4 = BitmapFactory.decodeResource(getResources(),
				R.drawable.jd_show_160);
		mBitjd5 = BitmapFactory.decodeResource(getResources(),
				R.drawable.jd_show_190);
		mBit_boy = BitmapFactory.decodeResource(getResources(),
				R.drawable.map_male);
		mBit_girl = BitmapFactory.decodeResource(getResources(),
				R.drawable.map_female);
		mBit_chifan = BitmapFactory.decodeResource(getResources(),
				R.drawable.map_chifan);
		mBit_yiwushi = BitmapFactory.decodeResource(getResources(),
				R.drawable.map_yiwushi);
		mBit_jiayouzhan = BitmapFactory.decodeResource(getResources(),
				R.drawable.map_jiayouzhan);
		mBit_tingchechang = BitmapFactory.decodeResource(getResources(),
				R.drawable.map_tingchechang);
		mBit_kafei = BitmapFactory.decodeResource(getResources(),
				R.drawable.map_kafei);
		mBit_jiuba = BitmapFactory.decodeResource(getResources(),
				R.drawable.map_jiuba);
		mBit_huoguo = BitmapFactory.decodeResource(getResources(),
				R.drawable.map_huoguo);
		mBit_xican = BitmapFactory.decodeResource(getResources(),
				R.drawable.map_xican);
		mBit_dianyinyuan = BitmapFactory.decodeResource(getResources(),
				R.drawable.map_dianyinyuan);
		mBit_ktv = BitmapFactory.decodeResource(getResources(),
				R.drawable.map_ktv);
		mBit_tushuguan = BitmapFactory.decodeResource(getResources(),
				R.drawable.map_tushuguan);
		mBit_haixian = BitmapFactory.decodeResource(getResources(),
				R.drawable.map_haixian);
		mBit_mianguan = BitmapFactory.decodeResource(getResources(),
				R.drawable.map_mianguan);
		mBit_yinghang = BitmapFactory.decodeResource(getResources(),
				R.drawable.map_yinhang);
		mBit_xuexiao = BitmapFactory.decodeResource(getResources(),
				R.drawable.map_xuexiao);
		mBit_zuyu = BitmapFactory.decodeResource(getResources(),
				R.drawable.map_zuyu);
		mBit_qita = BitmapFactory.decodeResource(getResources(),
				R.drawable.map_qita);
		mBithuodong = BitmapFactory.decodeResource(getResources(),
				R.drawable.hd_show);
		// With no area number and no start latitude, nothing is loaded: the entry zoom plays, and
		// weather polling starts after 30 s. Otherwise the first load runs now, and its
		// exceptions, such as a failed weather fetch, are only printed.
		if (c_cur_areano.length() == 0 && tmp_lat == 0) {
			showloginflash(c_cur_lat, c_cur_lng, 0);// 显示入场缩放效果
			showweatherhint(30000);
		} else {
			try {
				readMapdata(c_cur_lat, c_cur_lng, c_afferent_map_lb);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		LinearLayout txtBtn = (LinearLayout) mPopView
				.findViewById(R.id.btn_detail);
		// Opens the detail page for the tapped marker, using BDOverItemT's static c_overitem_*
		// fields; c_overitem_lb must parse as an integer. Code 1 opens hotel info by id and 8
		// opens huodong info by id. Any other code first records c_overitem_linkid through
		// savetemphistory("2", …); then 2 opens menpiao info by id, and the rest open jingdian
		// info by linkid. Offline, NET_ITEM is shown instead.
		txtBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (((pubapplication) getApplication()).isNetworkAvailable()) {
					if (Integer.parseInt(BDOverItemT.c_overitem_lb) == 1) {
						Intent intent = new Intent();
						intent.setClass(mapshow.this, webmain.class);
						Bundle bundle = new Bundle();
						bundle.putInt("c_zoom", 0);
						bundle.putInt("c_share", 1);
						bundle.putString("c_cur_url", c_domain + "hotel/info.asp?i_t=no&c_uid="
								+ BDOverItemT.c_overitem_id);

						intent.putExtras(bundle);
						startActivity(intent);
					} else if (Integer.parseInt(BDOverItemT.c_overitem_lb) == 8) {
						Intent intent = new Intent();
						intent.setClass(mapshow.this, webmain.class);
						Bundle bundle = new Bundle();
						bundle.putInt("c_zoom", 0);
						bundle.putInt("c_share", 1);
						bundle.putString("c_cur_url", c_domain + "huodong/info.asp?i_t=no&c_id="
								+ BDOverItemT.c_overitem_id);

						intent.putExtras(bundle);
						startActivity(intent);
					}

					else {
						((pubapplication) getApplication()).savetemphistory("2",
								BDOverItemT.c_overitem_linkid);
						if (Integer.parseInt(BDOverItemT.c_overitem_lb) == 2) {
							Intent intent = new Intent();
							intent.setClass(mapshow.this, webmain.class);
							Bundle bundle = new Bundle();
							bundle.putInt("c_zoom", 0);
							bundle.putInt("c_share", 1);
							bundle.putString("c_cur_url",
									c_domain + "menpiao/info.asp?i_t=no&c_id="
											+ BDOverItemT.c_overitem_id);
							intent.putExtras(bundle);
							startActivity(intent);
						} else {
							Intent intent = new Intent();
							intent.setClass(mapshow.this, webmain.class);
							Bundle bundle = new Bundle();
							bundle.putInt("c_zoom", 0);
							bundle.putInt("c_share", 1);
							bundle.putString("c_cur_url",
									c_domain + "jingdian/info.asp?i_t=no&c_id="
											+ BDOverItemT.c_overitem_linkid);
							intent.putExtras(bundle);
							startActivity(intent);
						}
					}
				} else {
					((pubapplication) getApplication()).showWinDialog(
							mapshow.this, NET_ITEM);
				}
			}
		});

		LinearLayout txtUserBtn = (LinearLayout) mUserPopView
				.findViewById(R.id.lay_userpopview);
		// Code 9 opens UserShow, passing the marker's id, name and linkid as user, name and
		// picture. Code 10 tries the installed shop app's shopinfo deep link and falls back to the
		// in-app shopinfo screen when that package is missing or startActivity throws. The
		// fallback passes c_overitem_time as the address and an empty price. Other codes do
		// nothing.
		txtUserBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (((pubapplication) getApplication()).isNetworkAvailable()) {
					if (Integer.parseInt(BDOverItemT.c_overitem_lb) == 9) {
						Intent mainIntent = new Intent(mapshow.this,
								UserShow.class);
						Bundle bundle = new Bundle();
						bundle.putString("c_user", BDOverItemT.c_overitem_id);
						bundle.putString("c_username", BDOverItemT.c_overitem_name);
						bundle.putString("c_userpic", BDOverItemT.c_overitem_linkid);
						bundle.putString("c_read_flag", "1");
						mainIntent.putExtras(bundle);
						mapshow.this.startActivity(mainIntent);
					} else if (Integer.parseInt(BDOverItemT.c_overitem_lb) == 10) {
						if (((pubapplication) getApplication()).checkApkExist(
								mapshow.this, "com.dianping.v1")) {
							try {
								Uri url = Uri.parse("dianping://shopinfo?id="
										+ BDOverItemT.c_overitem_id);
								Intent intent = new Intent(
										Intent.ACTION_VIEW, url);
								startActivity(intent);
							} catch (Exception e) {
								Intent intent = new Intent();
								intent.setClass(mapshow.this, shopinfo.class);
								Bundle bundle = new Bundle();
								bundle.putString("c_m_title",
										BDOverItemT.c_overitem_name);
								bundle.putString("c_m_pic",
										BDOverItemT.c_overitem_linkid);
								bundle.putString("c_m_star",
										BDOverItemT.c_overitem_star);
								bundle.putString("c_m_price", "");
								bundle.putString("c_m_service",
										BDOverItemT.c_overitem_service);
								bundle.putString("c_m_add",
										BDOverItemT.c_overitem_time);
								bundle.putString("c_m_tel",
										BDOverItemT.c_overitem_tel);
								bundle.putString("c_m_dist",
										BDOverItemT.c_overitem_dist);
								intent.putExtras(bundle);
								startActivity(intent);
							}
						} else {
							Intent intent = new Intent();
							intent.setClass(mapshow.this, shopinfo.class);
							Bundle bundle = new Bundle();
							bundle.putString("c_m_title",
									BDOverItemT.c_overitem_name);
							bundle.putString("c_m_pic",
									BDOverItemT.c_overitem_linkid);
							bundle.putString("c_m_star",
									BDOverItemT.c_overitem_star);
							bundle.putString("c_m_price", "");
							bundle.putString("c_m_service",
									BDOverItemT.c_overitem_service);
							bundle.putString("c_m_add",
									BDOverItemT.c_overitem_time);
							bundle.putString("c_m_tel",
									BDOverItemT.c_overitem_tel);
							bundle.putString("c_m_dist",
									BDOverItemT.c_overitem_dist);
							intent.putExtras(bundle);
							startActivity(intent);
						}
					}
				} else {
					((pubapplication) getApplication()).showWinDialog(
							mapshow.this, NET_ITEM);
				}
			}
		});

		ImageButton popview_imgbtn_rx = (ImageButton) mPopView
				.findViewById(R.id.popview_imgbtn_rx);
		// Opens infomap with the marker's linkid, coordinates and category plus the current area;
		// unlike the other popup actions, it does no network check.
		popview_imgbtn_rx.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(mapshow.this, infomap.class);
				Bundle bundle = new Bundle();
				bundle.putString("c_id", BDOverItemT.c_overitem_linkid);
				bundle.putString("c_areano", c_cur_areano);
				bundle.putDouble("c_lat", BDOverItemT.c_overitem_lat);
				bundle.putDouble("c_lng", BDOverItemT.c_overitem_lng);
				bundle.putInt("c_lb", Integer.parseInt(BDOverItemT.c_overitem_lb));
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});

		// 51 = 左上角对齐
		mMapView.addView(mPopView, new MapView.LayoutParams(
				MapView.LayoutParams.WRAP_CONTENT,
				MapView.LayoutParams.WRAP_CONTENT, null,
				51));
		mPopView.setVisibility(View.GONE);

		mMapView.addView(mUserPopView, new MapView.LayoutParams(
				MapView.LayoutParams.WRAP_CONTENT,
				MapView.LayoutParams.WRAP_CONTENT, null,
				51));
		mUserPopView.setVisibility(View.GONE);

		// 使用inflate加载天气层
		weatherFramelayout = super.getLayoutInflater().inflate(
				R.layout.frameweather, null);
		androidmap_RLayout = (RelativeLayout) findViewById(R.id.androidmap_RLayout);
		androidmap_RLayout.addView(weatherFramelayout, ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		weatherFramelayout.setVisibility(View.GONE);

		// readareaweather fills these seven forecast rows in order; each row holds a text, two
		// icons and a text.
		txtV_weather_hint = (TextView) weatherFramelayout
				.findViewById(R.id.txtV_weather_hint);
		weather_a_1 = (TextView) weatherFramelayout
				.findViewById(R.id.weather_a_1);
		weather_b_1 = (ImageView) weatherFramelayout
				.findViewById(R.id.weather_b_1);
		weather_c_1 = (ImageView) weatherFramelayout
				.findViewById(R.id.weather_c_1);
		weather_e_1 = (TextView) weatherFramelayout
				.findViewById(R.id.weather_e_1);

		weather_a_2 = (TextView) weatherFramelayout
				.findViewById(R.id.weather_a_2);
		weather_b_2 = (ImageView) weatherFramelayout
				.findViewById(R.id.weather_b_2);
		weather_c_2 = (ImageView) weatherFramelayout
				.findViewById(R.id.weather_c_2);
		weather_e_2 = (TextView) weatherFramelayout
				.findViewById(R.id.weather_e_2);

		weather_a_3 = (TextView) weatherFramelayout
				.findViewById(R.id.weather_a_3);
		weather_b_3 = (ImageView) weatherFramelayout
				.findViewById(R.id.weather_b_3);
		weather_c_3 = (ImageView) weatherFramelayout
				.findViewById(R.id.weather_c_3);
		weather_e_3 = (TextView) weatherFramelayout
				.findViewById(R.id.weather_e_3);

		weather_a_4 = (TextView) weatherFramelayout
				.findViewById(R.id.weather_a_4);
		weather_b_4 = (ImageView) weatherFramelayout
				.findViewById(R.id.weather_b_4);
		weather_c_4 = (ImageView) weatherFramelayout
				.findViewById(R.id.weather_c_4);
		weather_e_4 = (TextView) weatherFramelayout
				.findViewById(R.id.weather_e_4);

		weather_a_5 = (TextView) weatherFramelayout
				.findViewById(R.id.weather_a_5);
		weather_b_5 = (ImageView) weatherFramelayout
				.findViewById(R.id.weather_b_5);
		weather_c_5 = (ImageView) weatherFramelayout
				.findViewById(R.id.weather_c_5);
		weather_e_5 = (TextView) weatherFramelayout
				.findViewById(R.id.weather_e_5);

		weather_a_6 = (TextView) weatherFramelayout
				.findViewById(R.id.weather_a_6);
		weather_b_6 = (ImageView) weatherFramelayout
				.findViewById(R.id.weather_b_6);
		weather_c_6 = (ImageView) weatherFramelayout
				.findViewById(R.id.weather_c_6);
		weather_e_6 = (TextView) weatherFramelayout
				.findViewById(R.id.weather_e_6);

		weather_a_7 = (TextView) weatherFramelayout
				.findViewById(R.id.weather_a_7);
		weather_b_7 = (ImageView) weatherFramelayout
				.findViewById(R.id.weather_b_7);
		weather_c_7 = (ImageView) weatherFramelayout
				.findViewById(R.id.weather_c_7);
		weather_e_7 = (TextView) weatherFramelayout
				.findViewById(R.id.weather_e_7);
	}

	/**
	 * Waits timer ms, then shows the weather strip if c_data_flag is 1. If not, and the activity
	 * is not finishing, it checks again every 2000 ms, so a call with 30000 checks first at 30 s
	 * and then every 2 s. The city label shows the area name only when txtcityBtn's text contains
	 * c_cur_areaname, and the icons come from pubfunc.ReadWeatherPng.
	 */
	private void showweatherhint(int timer) {
		new Handler().postDelayed(new Runnable() {
			public void run() {
				if (c_data_flag == 1) {
					if (c_weather_info.length() == 0
							&& c_weather_info.length() == 1) {
						longkey_frameLay.setVisibility(View.GONE);
					} else {
						longkey_frameLay.setVisibility(View.VISIBLE);
						if (c_cur_areaname.length() == 0
								&& c_cur_areaname.length() == 1) {
							androidmap_weather_city.setText("城市天气:");
						} else {
							androidmap_weather_city.setText(c_cur_areaname
									+ "天气:");
						}
						if (txtcityBtn.getText().toString()
								.indexOf(c_cur_areaname) >= 0) {
							androidmap_weather_city.setText(c_cur_areaname
									+ "天气:");
						} else {
							androidmap_weather_city.setText("城市天气:");
						}
						androidmap_weather_city.setVisibility(View.VISIBLE);
						androidmap_img_left.setVisibility(View.VISIBLE);
						androidmap_img_left
								.setBackgroundResource(pubfunc
										.ReadWeatherPng(c_weather_img_left));
						androidmap_txt_xg.setVisibility(View.VISIBLE);
						androidmap_img_right.setVisibility(View.VISIBLE);
						androidmap_img_right
								.setBackgroundResource(pubfunc
										.ReadWeatherPng(c_weather_img_right));
						androidmap_weather.setText(c_weather_info);
						androidmap_weather.setVisibility(View.VISIBLE);
						androidmp_weather_more.setVisibility(View.VISIBLE);
						androidmap_hint.setVisibility(View.GONE);
					}
				} else if (!isFinishing()) {
					// 页面关闭后不再等待天气数据
					showweatherhint(2000);
				}
			}
		}, timer);
	}

	// 登陆动画显示。当没有选择城区时启动动画
	private void showloginflash(double c_tmp_s_lat, double c_tmp_s_lng, int c_tmp_s_f) {

		// Passing 1 keeps the current centre. The only caller here passes 0, so the map jumps to
		// the given point before the zoom steps start 100 ms later.
		if (c_tmp_s_f != 1) {
			GeoPoint c_login_point = new GeoPoint(
					(int) (c_tmp_s_lat * 1E6),
					(int) (c_tmp_s_lng * 1E6));
			mMapView.getController().animateTo(c_login_point);
			mMapView.getController().setCenter(c_login_point);
		}
		mZoomhandler.postDelayed(mZoomrunnable, 100);
	}

	/**
	 * Applies mZoom_i and then steps it by one every 100 ms. Counting up from the initial 4, it
	 * applies 4, 5 … 16 and stops once the applied level exceeds 15, about 1.3 s in all. Counting
	 * down (mZoom_f 1), it stops once the applied level is below 6. mZoom_i is never reset, so a
	 * second run starts where the last one stopped.
	 */
	private Runnable mZoomrunnable = new Runnable() {

		@Override
		public void run() {
			mMapView.getController().setZoom(mZoom_i);
			if (mZoom_f != 1) {
				if (mZoom_i > 15) {
					mZoomhandler.removeCallbacks(mZoomrunnable);
				} else {
					mZoom_i = mZoom_i + 1;
					mZoomhandler.postDelayed(this, 100);
				}
			} else {
				if (mZoom_i < 6) {
					mZoomhandler.removeCallbacks(mZoomrunnable);
				} else {
					mZoom_i = mZoom_i - 1;
					mZoomhandler.postDelayed(this, 100);
				}
			}
		}

	};
	
	/**
	 * Free-form recognition; the phrases return to onActivityResult under
	 * VOICE_RECOGNITION_REQUEST_CODE.
	 */
	private void startVoiceRecognitionActivity() {
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
				RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "请说出您想前往的城市名称或景点");
		startActivityForResult(intent, VOICE_RECOGNITION_REQUEST_CODE);
	}

	/**
	 * Shows the forecast panel that readareaweather filled; each call attaches a new close
	 * listener in place of the previous one.
	 */
	void showmoreweather() {
		weatherFramelayout.setVisibility(View.VISIBLE);

		ImageButton img_weather_close = (ImageButton) weatherFramelayout
				.findViewById(R.id.img_weather_close);
		img_weather_close.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// 返回
				weatherFramelayout.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Builds the price dialog with the current choice ticked. Each item starts with a full-width
	 * space, and the selected one gets "√ " instead, so the labels stay aligned. An empty
	 * c_where_hotel_price ticks item 0, codes "1" to "7" tick the item with the same index, and an
	 * unknown code ticks none.
	 */
	private void showhotelpricewhere() {
		String tmp_h_p0 = "　";
		String tmp_h_p1 = "　";
		String tmp_h_p2 = "　";
		String tmp_h_p3 = "　";
		String tmp_h_p4 = "　";
		String tmp_h_p5 = "　";
		String tmp_h_p6 = "　";
		String tmp_h_p7 = "　";
		if (c_where_hotel_price.length() == 0) {
			tmp_h_p0 = "√ ";
		} else if (c_where_hotel_price.equalsIgnoreCase("1")) {
			tmp_h_p1 = "√ ";
		} else if (c_where_hotel_price.equalsIgnoreCase("2")) {
			tmp_h_p2 = "√ ";
		} else if (c_where_hotel_price.equalsIgnoreCase("3")) {
			tmp_h_p3 = "√ ";
		} else if (c_where_hotel_price.equalsIgnoreCase("4")) {
			tmp_h_p4 = "√ ";
		} else if (c_where_hotel_price.equalsIgnoreCase("5")) {
			tmp_h_p5 = "√ ";
		} else if (c_where_hotel_price.equalsIgnoreCase("6")) {
			tmp_h_p6 = "√ ";
		} else if (c_where_hotel_price.equalsIgnoreCase("7")) {
			tmp_h_p7 = "√ ";
		}

		final String[] choices = { tmp_h_p0 + "全部酒店", tmp_h_p1 + "200元以下",
				tmp_h_p2 + "200~300元之间", tmp_h_p3 + "300~400元之间",
				tmp_h_p4 + "400~600元之间", tmp_h_p5 + "600~800元之间",
				tmp_h_p6 + "800~1000元之间", tmp_h_p7 + "1000元以上" };

		final AlertDialog dialog = new AlertDialog.Builder(this).setIcon(
				android.R.drawable.ic_menu_more).setTitle("请选择筛选条件").setItems(
				choices, hotelprice_select).setNegativeButton(
				R.string.quxiao_btn, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				}).create();
		dialog.show();
	}

	/**
	 * Type codes map to items in order: "" to 0, "1" to "4" to items 1 to 4, "x2" to "x5" to items
	 * 5 to 8, and "l1" to "l12" to items 9 to 20. hoteltype_select writes the same codes back, so
	 * the two tables must change together.
	 */
	private void showhoteltypewhere() {
		String tmp_h_p0 = "　";
		String tmp_h_p1 = "　";
		String tmp_h_p2 = "　";
		String tmp_h_p3 = "　";
		String tmp_h_p4 = "　";
		String tmp_h_p5 = "　";
		String tmp_h_p6 = "　";
		String tmp_h_p7 = "　";
		String tmp_h_p8 = "　";
		String tmp_h_p9 = "　";
		String tmp_h_p10 = "　";
		String tmp_h_p11 = "　";
		String tmp_h_p12 = "　";
		String tmp_h_p13 = "　";
		String tmp_h_p14 = "　";
		String tmp_h_p15 = "　";
		String tmp_h_p16 = "　";
		String tmp_h_p17 = "　";
		String tmp_h_p18 = "　";
		String tmp_h_p19 = "　";
		String tmp_h_p20 = "　";
		if (c_where_hotel_type.length() == 0) {
			tmp_h_p0 = "√ ";
		} else if (c_where_hotel_type.equalsIgnoreCase("1")) {
			tmp_h_p1 = "√ ";
		} else if (c_where_hotel_type.equalsIgnoreCase("2")) {
			tmp_h_p2 = "√ ";
		} else if (c_where_hotel_type.equalsIgnoreCase("3")) {
			tmp_h_p3 = "√ ";
		} else if (c_where_hotel_type.equalsIgnoreCase("4")) {
			tmp_h_p4 = "√ ";
		} else if (c_where_hotel_type.equalsIgnoreCase("x2")) {
			tmp_h_p5 = "√ ";
		} else if (c_where_hotel_type.equalsIgnoreCase("x3")) {
			tmp_h_p6 = "√ ";
		} else if (c_where_hotel_type.equalsIgnoreCase("x4")) {
			tmp_h_p7 = "√ ";
		} else if (c_where_hotel_type.equalsIgnoreCase("x5")) {
			tmp_h_p8 = "√ ";
		} else if (c_where_hotel_type.equalsIgnoreCase("l1")) {
			tmp_h_p9 = "√ ";
		} else if (c_where_hotel_type.equalsIgnoreCase("l2")) {
			tmp_h_p10 = "√ ";
		} else if (c_where_hotel_type.equalsIgnoreCase("l3")) {
			tmp_h_p11 = "√ ";
		} else if (c_where_hotel_type.equalsIgnoreCase("l4")) {
			tmp_h_p12 = "√ ";
		} else if (c_where_hotel_type.equalsIgnoreCase("l5")) {
			tmp_h_p13 = "√ ";
		} else if (c_where_hotel_type.equalsIgnoreCase("l6")) {
			tmp_h_p14 = "√ ";
		} else if (c_where_hotel_type.equalsIgnoreCase("l7")) {
			tmp_h_p15 = "√ ";
		} else if (c_where_hotel_type.equalsIgnoreCase("l8")) {
			tmp_h_p16 = "√ ";
		} else if (c_where_hotel_type.equalsIgnoreCase("l9")) {
			tmp_h_p17 = "√ ";
		} else if (c_where_hotel_type.equalsIgnoreCase("l10")) {
			tmp_h_p18 = "√ ";
		} else if (c_where_hotel_type.equalsIgnoreCase("l11")) {
			tmp_h_p19 = "√ ";
		} else if (c_where_hotel_type.equalsIgnoreCase("l12")) {
			tmp_h_p20 = "√ ";
		}
		final String[] choices = { tmp_h_p0 + "全部酒店", tmp_h_p1 + "经济型酒店",
				tmp_h_p2 + "青年旅舍", tmp_h_p3 + "家庭旅馆", tmp_h_p4 + "农家乐",
				tmp_h_p5 + "2星级酒店", tmp_h_p6 + "3星级酒店", tmp_h_p7 + "4星级酒店",
				tmp_h_p8 + "5星级酒店", tmp_h_p9 + "如家快捷酒店", tmp_h_p10 + "七天连锁酒店",
				tmp_h_p11 + "汉庭快捷酒店", tmp_h_p12 + "格林豪泰酒店", tmp_h_p13 + "莫泰168酒店",
				tmp_h_p14 + "桔子酒店", tmp_h_p15 + "速8酒店", tmp_h_p16 + "布丁酒店",
				tmp_h_p17 + "锦江之星酒店", tmp_h_p18 + "宜居连锁酒店", tmp_h_p19 + "怡莱连锁酒店",
				tmp_h_p20 + "24K连锁酒店" };
		AlertDialog dialog = new AlertDialog.Builder(this).setIcon(
				android.R.drawable.ic_menu_more).setTitle("请选择筛选条件").setItems(
				choices, hoteltype_select).setNegativeButton(
				R.string.quxiao_btn, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				}).create();
		dialog.show();
	}

	/**
	 * Unlike the other two dialogs, this list has no item for all distances. An empty or unknown
	 * c_where_hotel_gl ticks the second item, 5公里内, while "0.03", for example, ticks item 3.
	 */
	private void showhotelglwhere() {
		String tmp_h_p1 = "　";
		String tmp_h_p2 = "　";
		String tmp_h_p3 = "　";
		String tmp_h_p4 = "　";
		String tmp_h_p5 = "　";
		String tmp_h_p6 = "　";
		String tmp_h_p7 = "　";
		if (c_where_hotel_gl.equalsIgnoreCase("0.002")) {
			tmp_h_p1 = "√ ";
		} else if (c_where_hotel_gl.equalsIgnoreCase("0.01")) {
			tmp_h_p2 = "√ ";
		} else if (c_where_hotel_gl.equalsIgnoreCase("0.02")) {
			tmp_h_p3 = "√ ";
		} else if (c_where_hotel_gl.equalsIgnoreCase("0.03")) {
			tmp_h_p4 = "√ ";
		} else if (c_where_hotel_gl.equalsIgnoreCase("0.04")) {
			tmp_h_p5 = "√ ";
		} else if (c_where_hotel_gl.equalsIgnoreCase("0.06")) {
			tmp_h_p6 = "√ ";
		} else if (c_where_hotel_gl.equalsIgnoreCase("0.1")) {
			tmp_h_p7 = "√ ";
		} else {
			tmp_h_p2 = "√ ";
		}
		final String[] choices = { tmp_h_p1 + "1公里内", tmp_h_p2 + "5公里内",
				tmp_h_p3 + "10公里内", tmp_h_p4 + "15公里内", tmp_h_p5 + "20公里内",
				tmp_h_p6 + "30公里内", tmp_h_p7 + "50公里内" };

		final AlertDialog dialog = new AlertDialog.Builder(this).setIcon(
				android.R.drawable.ic_menu_more).setTitle("请选择筛选条件").setItems(
				choices, hotelgl_select).setNegativeButton(R.string.quxiao_btn,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				}).create();
		dialog.show();
	}

	/**
	 * Maps the tapped index back to the code and button label, then always reloads hotels (code 1)
	 * around the current centre, even when the same item is picked again.
	 */
	DialogInterface.OnClickListener hotelprice_select = new DialogInterface.OnClickListener() {

		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			case 0:
				c_where_hotel_price = "";
				btn_mapshow_hotelprice.setText("价格范围");
				break;
			case 1:
				c_where_hotel_price = "1";
				btn_mapshow_hotelprice.setText("200元以下");
				break;
			case 2:
				c_where_hotel_price = "2";
				btn_mapshow_hotelprice.setText("200~300元之间");
				break;
			case 3:
				c_where_hotel_price = "3";
				btn_mapshow_hotelprice.setText("300~400元之间");
				break;
			case 4:
				c_where_hotel_price = "4";
				btn_mapshow_hotelprice.setText("400~600元之间");
				break;
			case 5:
				c_where_hotel_price = "5";
				btn_mapshow_hotelprice.setText("600~800元之间");
				break;
			case 6:
				c_where_hotel_price = "6";
				btn_mapshow_hotelprice.setText("800~1000元之间");
				break;
			case 7:
				c_where_hotel_price = "7";
				btn_mapshow_hotelprice.setText("1000元以上");
				break;
			}
			readmapcenterdata(1);
		}
	};

	/**
	 * The index-to-code mapping mirrors showhoteltypewhere; the button labels are shorter than the
	 * list items.
	 */
	DialogInterface.OnClickListener hoteltype_select = new DialogInterface.OnClickListener() {

		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			case 0:
				c_where_hotel_type = "";
				btn_mapshow_hoteltype.setText("星级类型");
				break;
			case 1:
				c_where_hotel_type = "1";
				btn_mapshow_hoteltype.setText("经济型酒店");
				break;
			case 2:
				c_where_hotel_type = "2";
				btn_mapshow_hoteltype.setText("青年旅舍");
				break;
			case 3:
				c_where_hotel_type = "3";
				btn_mapshow_hoteltype.setText("家庭旅馆");
				break;
			case 4:
				c_where_hotel_type = "4";
				btn_mapshow_hoteltype.setText("农家乐");
				break;
			case 5:
				c_where_hotel_type = "x2";
				btn_mapshow_hoteltype.setText("2星级酒店");
				break;
			case 6:
				c_where_hotel_type = "x3";
				btn_mapshow_hoteltype.setText("3星级酒店");
				break;
			case 7:
				c_where_hotel_type = "x4";
				btn_mapshow_hoteltype.setText("4星级酒店");
				break;
			case 8:
				c_where_hotel_type = "x5";
				btn_mapshow_hoteltype.setText("5星级酒店");
				break;
			case 9:
				c_where_hotel_type = "l1";
				btn_mapshow_hoteltype.setText("如家快捷");
				break;
			case 10:
				c_where_hotel_type = "l2";
				btn_mapshow_hoteltype.setText("七天连锁");
				break;
			case 11:
				c_where_hotel_type = "l3";
				btn_mapshow_hoteltype.setText("汉庭快捷");
				break;
			case 12:
				c_where_hotel_type = "l4";
				btn_mapshow_hoteltype.setText("格林豪泰");
				break;
			case 13:
				c_where_hotel_type = "l5";
				btn_mapshow_hoteltype.setText("莫泰168");
				break;
			case 14:
				c_where_hotel_type = "l6";
				btn_mapshow_hoteltype.setText("桔子酒店");
				break;
			case 15:
				c_where_hotel_type = "l7";
				btn_mapshow_hoteltype.setText("速8酒店");
				break;
			case 16:
				c_where_hotel_type = "l8";
				btn_mapshow_hoteltype.setText("布丁酒店");
				break;
			case 17:
				c_where_hotel_type = "l9";
				btn_mapshow_hoteltype.setText("锦江之星");
				break;
			case 18:
				c_where_hotel_type = "l10";
				btn_mapshow_hoteltype.setText("宜居连锁");
				break;
			case 19:
				c_where_hotel_type = "l11";
				btn_mapshow_hoteltype.setText("怡莱连锁");
				break;
			case 20:
				c_where_hotel_type = "l12";
				btn_mapshow_hoteltype.setText("24K连锁");
				break;
			}
			readmapcenterdata(1);
		}
	};
	/**
	 * Indexes 0 to 6 store "0.002" through "0.1", which readMapdata sends as &c_gl=; as with the
	 * other filters, any pick reloads hotels.
	 */
	DialogInterface.OnClickListener hotelgl_select = new DialogInterface.OnClickListener() {

		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			case 0:
				c_where_hotel_gl = "0.002";
				btn_mapshow_hotelgl.setText("1公里内");
				break;
			case 1:
				c_where_hotel_gl = "0.01";
				btn_mapshow_hotelgl.setText("5公里内");
				break;
			case 2:
				c_where_hotel_gl = "0.02";
				btn_mapshow_hotelgl.setText("10公里内");
				break;
			case 3:
				c_where_hotel_gl = "0.03";
				btn_mapshow_hotelgl.setText("15公里内");
				break;
			case 4:
				c_where_hotel_gl = "0.04";
				btn_mapshow_hotelgl.setText("20公里内");
				break;
			case 5:
				c_where_hotel_gl = "0.06";
				btn_mapshow_hotelgl.setText("30公里内");
				break;
			case 6:
				c_where_hotel_gl = "0.1";
				btn_mapshow_hotelgl.setText("50公里内");
				break;
			}
			readmapcenterdata(1);
		}
	};

	/**
	 * With a known fix, it clears every overlay, including the location layer and data markers,
	 * and marks the fix with icon_my. c_cur_dwlat is already in GeoPoint units, so it is only
	 * cast. Without a fix, it shows a 5 s wait and re-arms the one-shot recentring in
	 * mLocationListener.
	 */
	private void readdwdata() {
		if (c_cur_dwlat != 0 && c_cur_dwlng != 0) {
			GeoPoint pt = new GeoPoint((int) c_cur_dwlat, (int) c_cur_dwlng);
			mMapView.getOverlays().clear();

			 mMapView.getController().animateTo(pt);
		
			mMapView.getController().setCenter(pt);
			// 定义Markers
			Drawable rmarker = getResources().getDrawable(R.drawable.icon_my);
			mMapView.getOverlays().add(new MyOverlay(rmarker, this, pt));
		} else {
			((pubapplication) getApplication()).progress_wait(this, 5000,
					R.string.dw_message);
			c_IsLocation = 1;
			mLocationOverlay.enableMyLocation();
		}
	}
	
	/**
	 * Loads data around a map point. It hides both popups and records the point as the shareable
	 * position in degrees, e.g. latitude E6 39904214 becomes 39.904214 before the deviation
	 * division. It then replaces all overlays with a select_poi marker and calls readMapdata with
	 * c_r_id 1, so the category comes from c_afferent_map_lb. Any failure, including the weather
	 * fetch, shows the load_refresh toast.
	 */
	private void readmapcenterdata_1(GeoPoint centerPoint) {
		mPopView.setVisibility(View.GONE);
		mUserPopView.setVisibility(View.GONE);
		try {
			c_log_dwlat = (centerPoint.getLatitudeE6() / 1E6)
					/ ((pubapplication) getApplication()).latdeviation;
			c_log_dwlng = (centerPoint.getLongitudeE6() / 1E6)
					/ ((pubapplication) getApplication()).lngdeviation;
			mMapView.getOverlays().clear();
			Drawable rmarker = getResources()
					.getDrawable(R.drawable.select_poi);
			mMapView.getOverlays().add(
					new MyOverlay(rmarker, this, new GeoPoint(
							centerPoint.getLatitudeE6(), centerPoint
									.getLongitudeE6())));
			readMapdata(centerPoint.getLatitudeE6() / 1E6,
					centerPoint.getLongitudeE6() / 1E6, 1);
		} catch (Exception e) {
			((pubapplication) getApplication()).showpubToast(getResources()
					.getString(R.string.load_refresh));
		}
	}

	/**
	 * Shows the loading layer, stores the category and captures the centre now, then loads 1000 ms
	 * later. closeloadshowpar(false) hides the layer after another 1000 ms, so it stays up for
	 * about two seconds.
	 */
	private void readmapcenterdata(int tmp_lb) {
		closeloadshowpar(true);
		c_afferent_map_lb = tmp_lb;
		final GeoPoint centerPoint = mMapView.getMapCenter();
		new Handler().postDelayed(new Runnable() {
			public void run() {
				readmapcenterdata_1(centerPoint);
				closeloadshowpar(false);
			}
		}, 1000);
	}

	/**
	 * City list: reads city_name, city_isgw and city_info from the Text preferences and resets the
	 * district label; 5 ms later it recentres with readresume(…, 1) and restarts weather polling.
	 * District: recentres with citytext2, but i_f 2 keeps the area number.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case RETURN_CITYLIST_CODE:
			if (resultCode == RESULT_OK) {
				SharedPreferences preferences = getSharedPreferences("Text",
						Activity.MODE_PRIVATE);
				txtcityBtn.setText(preferences.getString("city_name", null));
				searchkeyBtn.setText(R.string.sel_zbpt);
				c_cur_areaisgw = preferences.getInt("city_isgw", 1);
				final String city_info = preferences.getString("city_info", null);
				 new Handler().postDelayed(new Runnable() {
					public void run() {
						readresume(city_info, 1);
						showweatherhint(2000);
					}
				}, 5);
			}
			break;
		case RETURN_DISTRICT_CODE:
			if (resultCode == RESULT_OK) {
				SharedPreferences preferences = getSharedPreferences("Text",
						Activity.MODE_PRIVATE);
				searchkeyBtn
						.setText(preferences.getString("citydisttext", null));
				readresume(preferences.getString("citytext2", null), 2);
			}
			break;
		case VOICE_RECOGNITION_REQUEST_CODE:
			if (resultCode == RESULT_OK) {
				ArrayList<String> matches = data
						.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
				// Recognizer results come ordered best first, so only the top phrase is tried.
				String cOneName = matches.get(0);

				Toast.makeText(getApplicationContext(),
						"正在前往 " + cOneName + " ...", Toast.LENGTH_SHORT).show();
				try {
					readaudiocitydata(cOneName);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void readaudiocitydata(final String str) throws Exception {
		Cursor myCursor_one = database.rawQuery(
				"SELECT * FROM area where name=?", new String[] { str });
		// 出错时也关闭游标
		try {
			if (myCursor_one.moveToFirst()) {
				int db_id_hot = myCursor_one.getColumnIndex("areano");
				int db_name_hot = myCursor_one.getColumnIndex("name");
				int db_glat_hot = myCursor_one.getColumnIndex("cGLat");
				int db_glng_hot = myCursor_one.getColumnIndex("cGLng");
				txtcityBtn.setText(myCursor_one.getString(db_name_hot));
				searchkeyBtn.setText(R.string.sel_zbpt);
				// Builds the same "areano@$@lat@$@lng" text that readresume parses, from the
				// areano, cGLat and cGLng columns.
				String c_tmp_audio_info = myCursor_one.getString(db_id_hot) + "@$@"
						+ myCursor_one.getString(db_glat_hot) + "@$@"
						+ myCursor_one.getString(db_glng_hot);
				readresume(c_tmp_audio_info, 1);
				showweatherhint(2000);
			} else {
				String uriStr = URLEncoder.encode(str, "UTF8");
				uriStr = c_domain + c_domain_rx + "?c_lb=2&c_name=" + uriStr;
				String xml = pubfunc.getContent(uriStr, "utf-8", 6);
				DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
				DocumentBuilder builder = dbf.newDocumentBuilder();
				InputStream xmlss = new ByteArrayInputStream(xml.getBytes());
				Document doc = builder.parse(xmlss);
				Element root = doc.getDocumentElement();
				String c_tmp_areano = root.getElementsByTagName("d_areano").item(0)
						.getFirstChild().getNodeValue();
				String c_tmp_glat = root.getElementsByTagName("d_glat").item(0)
						.getFirstChild().getNodeValue();
				String c_tmp_glng = root.getElementsByTagName("d_glng").item(0)
						.getFirstChild().getNodeValue();
				if (c_tmp_areano.length() == 1 || c_tmp_glat.length() == 1) {
					Toast.makeText(getApplicationContext(),
							"没有找到您说的 " + str + " 城市或景点！", Toast.LENGTH_SHORT)
							.show();
				} else {
					txtcityBtn.setText(str);
					searchkeyBtn.setText(R.string.sel_zbpt);
					String c_tmp_audio_info = c_tmp_areano + "@$@" + c_tmp_glat + "@$@"
							+ c_tmp_glng;
					readresume(c_tmp_audio_info, 1);
					showweatherhint(2000);
				}
			}
		} finally {
			myCursor_one.close();
		}
	}

	/**
	 * Hides the weather strip before opening the city list; the choice comes back under
	 * RETURN_CITYLIST_CODE.
	 */
	private void callcityclick() {
		longkey_frameLay.setVisibility(View.GONE);
		Intent intent = new Intent();
		intent.setClass(mapshow.this, citylist.class);
		startActivityForResult(intent, RETURN_CITYLIST_CODE);
	}

	// 标识当前位置
	private void readmapmarkerpng(GeoPoint pt) {
		// Adds a select_poi marker without clearing, so callers that want a single marker must
		// clear the overlays first, as readresume does.
		Drawable rmarker = getResources().getDrawable(R.drawable.select_poi);
		mMapView.getOverlays().add(new MyOverlay(rmarker, this, pt));

	}

	private void readresume(String cInfo, int i_f) {
		if (cInfo.indexOf("@$@") > 0) {
			if (i_f == 1) {
				c_cur_areano = cInfo.substring(0, cInfo.indexOf("@$@"));
			}
			final String s = cInfo.substring(cInfo.indexOf("@$@") + 3);
			final String c_map_r_lat = s.substring(0, s.indexOf("@$@"));
			final String c_map_r_lng = s.substring(s.indexOf("@$@") + 3);
			if (Float.parseFloat(c_map_r_lat) != 0) {
				((pubapplication) getApplication()).progress_wait(this, 500,
						R.string.dw_message);
				mMapView.getOverlays().clear();
				try {
					c_log_dwlat = Float.parseFloat(c_map_r_lat);
					c_log_dwlng = Float.parseFloat(c_map_r_lng);
					GeoPoint r_pt = new GeoPoint(
							(int) (Float.parseFloat(c_map_r_lat) * 1E6),
							(int) (Float.parseFloat(c_map_r_lng) * 1E6));
					readmapmarkerpng(r_pt);
					mMapView.getController().animateTo(r_pt);
					mMapView.getController().setCenter(r_pt);
					if (c_afferent_map_lb == 10) {
						mMapView.getController().setZoom(16);
					} else {
						if (c_cur_areaisgw == 2) {
							mMapView.getController().setZoom(6);
						} else {
							mMapView.getController().setZoom(14);
						}
					}
					c_IsLocation = 0;
					readMapdata(Float.parseFloat(c_map_r_lat),
							Float.parseFloat(c_map_r_lng), c_afferent_map_lb);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Durations alternate off and on in ms: wait 0, buzz 50, pause 50, buzz 300, pause 50, played
	 * once.
	 */
	public void readvibratordata() {
		Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		long[] ls;
		ls = new long[5];
		ls[0] = 0;
		ls[1] = 50;
		ls[2] = 50;
		ls[3] = 300;
		ls[4] = 50;
		vibrator.vibrate(ls, -1);// -1不重复，非-1为从pattern的指定下标开始重复
	}

	/**
	 * The only gesture that acts. It buzzes, shows the loading layer, converts the press pixel
	 * into a map point, and one second later loads the current category around that point, making
	 * it the shareable position.
	 */
	@Override
	public void onLongPress(MotionEvent e) {
		readvibratordata();
		closeloadshowpar(true);
		int x = (int) e.getX();
		int y = (int) e.getY();
		final GeoPoint point = mMapView.getProjection().fromPixels(x, y);
		new Handler().postDelayed(new Runnable() {
			public void run() {
				readmapcenterdata_1(point);
				closeloadshowpar(false);
			}
		}, 1000);
	}

	/**
	 * Returning false from the remaining callbacks leaves these events to the MapView's own
	 * handling.
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	/**
	 * Hands every map touch to the detector and returns its result. That result is false for most
	 * events, so panning and the built-in zoom keep working.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return mGestureDetector.onTouchEvent(event);
	}

	/**
	 * Required by MapActivity; no route is drawn on this screen.
	 */
	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	/**
	 * Releases the marker bitmaps decoded in onInit_mapsj. Each is checked for null and for
	 * earlier recycling, so this copes with setup never having run. mBMapMan is only dropped here;
	 * onPause has already stopped it.
	 */
	@Override
	protected void onDestroy() {
		if (mBMapMan != null) {
			mBMapMan = null;
		}
		// 回收位图实例
		if (mBithotel != null && !mBithotel.isRecycled()) {
			mBithotel.recycle();
			mBithotel = null;
		}
		if (mBithoteltj != null && !mBithoteltj.isRecycled()) {
			mBithoteltj.recycle();
			mBithoteltj = null;
		}
		if (mBitjd != null && !mBitjd.isRecycled()) {
			mBitjd.recycle();
			mBitjd = null;
		}
		if (mBitjd2 != null && !mBitjd2.isRecycled()) {
			mBitjd2.recycle();
			mBitjd2 = null;
		}
		if (mBitjd3 != null && !mBitjd3.isRecycled()) {
			mBitjd3.recycle();
			mBitjd3 = null;
		}
		if (mBitjd4 != null && !mBitjd4.isRecycled()) {
			mBitjd4.recycle();
			mBitjd4 = null;
		}
		if (mBitjd5 != null && !mBitjd5.isRecycled()) {
			mBitjd5.recycle();
			mBitjd5 = null;
		}
		if (mBit_boy != null && !mBit_boy.isRecycled()) {
			mBit_boy.recycle();
			mBit_boy = null;
		}
		if (mBit_girl != null && !mBit_girl.isRecycled()) {
			mBit_girl.recycle();
			mBit_girl = null;
		}
		if (mBit_chifan != null && !mBit_chifan.isRecycled()) {
			mBit_chifan.recycle();
			mBit_chifan = null;
		}
		if (mBit_yiwushi != null && !mBit_yiwushi.isRecycled()) {
			mBit_yiwushi.recycle();
			mBit_yiwushi = null;
		}
		if (mBit_jiayouzhan != null && !mBit_jiayouzhan.isRecycled()) {
			mBit_jiayouzhan.recycle();
			mBit_jiayouzhan = null;
		}
		if (mBit_tingchechang != null && !mBit_tingchechang.isRecycled()) {
			mBit_tingchechang.recycle();
			mBit_tingchechang = null;
		}
		if (mBit_kafei != null && !mBit_kafei.isRecycled()) {
			mBit_kafei.recycle();
			mBit_kafei = null;
		}
		if (mBit_jiuba != null && !mBit_jiuba.isRecycled()) {
			mBit_jiuba.recycle();
			mBit_jiuba = null;
		}
		if (mBit_huoguo != null && !mBit_huoguo.isRecycled()) {
			mBit_huoguo.recycle();
			mBit_huoguo = null;
		}
		if (mBit_xican != null && !mBit_xican.isRecycled()) {
			mBit_xican.recycle();
			mBit_xican = null;
		}
		if (mBit_dianyinyuan != null && !mBit_dianyinyuan.isRecycled()) {
			mBit_dianyinyuan.recycle();
			mBit_dianyinyuan = null;
		}
		if (mBit_ktv != null && !mBit_ktv.isRecycled()) {
			mBit_ktv.recycle();
			mBit_ktv = null;
		}
		if (mBit_tushuguan != null && !mBit_tushuguan.isRecycled()) {
			mBit_tushuguan.recycle();
			mBit_tushuguan = null;
		}
		if (mBithuodong != null && !mBithuodong.isRecycled()) {
			mBithuodong.recycle();
			mBithuodong = null;
		}
		if (mBit_haixian != null && !mBit_haixian.isRecycled()) {
			mBit_haixian.recycle();
			mBit_haixian = null;
		}
		if (mBit_mianguan != null && !mBit_mianguan.isRecycled()) {
			mBit_mianguan.recycle();
			mBit_mianguan = null;
		}
		if (mBit_yinghang != null && !mBit_yinghang.isRecycled()) {
			mBit_yinghang.recycle();
			mBit_yinghang = null;
		}
		if (mBit_xuexiao != null && !mBit_xuexiao.isRecycled()) {
			mBit_xuexiao.recycle();
			mBit_xuexiao = null;
		}
		if (mBit_zuyu != null && !mBit_zuyu.isRecycled()) {
			mBit_zuyu.recycle();
			mBit_zuyu = null;
		}
		if (mBit_qita != null && !mBit_qita.isRecycled()) {
			mBit_qita.recycle();
			mBit_qita = null;
		}
		// 最后调用垃圾回收器
		System.gc();
		super.onDestroy();
	}

	/**
	 * Stops location updates, the location layer, the compass and the map manager while the screen
	 * is hidden, and onResume undoes each step. Both methods skip everything when mBMapMan is
	 * null.
	 */
	@Override
	protected void onPause() {
		if (mBMapMan != null) {
			// 取消Listener
			mBMapMan.getLocationManager().removeUpdates(mLocationListener);
			mLocationOverlay.disableMyLocation();
			mLocationOverlay.disableCompass();
			mBMapMan.stop();
		}
		super.onPause();
	}

	/**
	 * Re-registers mLocationListener and turns the location layer on even when c_IsLocation is 0;
	 * the listener itself recentres only while that flag is set.
	 */
	@Override
	protected void onResume() {
		if (mBMapMan != null) {
			mBMapMan.getLocationManager()
					.requestLocationUpdates(mLocationListener);
			// 显示定位图层
			mLocationOverlay.enableMyLocation();
			// 显示指南针
			mLocationOverlay.enableCompass();
			mBMapMan.start();
		}
		super.onResume();
	}

	// 读取数据
	public void readMapdata(double c_lat, double c_lng, int c_r_id)
			throws Exception {
		// Resets c_data_flag so showweatherhint waits for fresh weather. c_cs changes only for a
		// non-zero latitude, so a latitude of 0 reuses the previous centre. c_r_id 0 asks for
		// "1@3", and any other value sends c_afferent_map_lb. E.g. price "2" and distance "0.01"
		// give url_where "&s_Price=2&c_gl=0.01".
		c_data_flag = 0;
		if (c_lat != 0) {
			c_cs = "&c_lat=" + c_lat + "&c_lng=" + c_lng;
		}
		if (c_r_id != 0) {
			c_read_lb = String.valueOf(c_afferent_map_lb);
		} else {
			c_read_lb = "1@3";
		}
		url_where = "";
		if (c_where_hotel_price.length() > 0) {
			url_where = url_where + "&s_Price=" + c_where_hotel_price;
		}
		if (c_where_hotel_type.length() > 0) {
			url_where = url_where + "&c_sel_type=" + c_where_hotel_type;
		}
		if (c_where_hotel_gl.length() > 0) {
			url_where = url_where + "&c_gl=" + c_where_hotel_gl;
		}
		// The marker's bounds are set to its intrinsic size before it goes into the overlay. The
		// overlay is added on top of the existing ones, which callers clear when they want a fresh
		// map. Weather is fetched last, so an exception there still leaves the overlay in place.
		Drawable marker = getResources().getDrawable(
				R.drawable.hotel_price_tran);
		marker.setBounds(0, 0, marker.getIntrinsicWidth(),
				marker.getIntrinsicHeight());
		if (((pubapplication) getApplication()).isNetworkAvailable()) {
			c_cur_isnetwork_flag = 1;
		} else {
			c_cur_isnetwork_flag = 0;
		}
		mMapView.getOverlays().add(new BDOverItemT(marker, this));
		readareaweather();
	}

	/**
	 * Fetches the weather XML for c_cur_areano and parses it with DOM. Each of d_weather_l,
	 * d_weather_r and d_weather_i counts as absent when it is exactly one character long, and only
	 * a present d_weather_i sets c_data_flag to 1. Every named element must exist with a text
	 * child, or the lookup throws and the remaining fields keep their old values.
	 */
	void readareaweather() throws Exception {
		String weatherxml = pubfunc.getContent(c_domain + c_domain_w + "?c_areano="
				+ c_cur_areano, "utf-8", 6);
		DocumentBuilderFactory weatherdbf = DocumentBuilderFactory.newInstance();
		DocumentBuilder weatherbuilder = weatherdbf.newDocumentBuilder();
		InputStream weatherxmlss = new ByteArrayInputStream(
				weatherxml.getBytes());
		Document weatherdoc = weatherbuilder.parse(weatherxmlss);
		Element weatherroot = weatherdoc.getDocumentElement();
		String d_weather_img_left = weatherroot
				.getElementsByTagName("d_weather_l").item(0).getFirstChild()
				.getNodeValue();
		if (d_weather_img_left.length() != 1) {
			c_weather_img_left = d_weather_img_left;
		} else {
			c_weather_img_left = "";
		}
		String d_weather_img_right = weatherroot
				.getElementsByTagName("d_weather_r").item(0).getFirstChild()
				.getNodeValue();
		if (d_weather_img_right.length() != 1) {
			c_weather_img_right = d_weather_img_right;
		} else {
			c_weather_img_right = "";
		}
		String d_weather_info = weatherroot
				.getElementsByTagName("d_weather_i").item(0).getFirstChild()
				.getNodeValue();
		if (d_weather_info.length() != 1) {
			c_weather_info = d_weather_info;
			c_data_flag = 1;
		} else {
			c_weather_info = "";
			c_data_flag = 0;
		}

		String d_weather_areaname = weatherroot
				.getElementsByTagName("d_areaname").item(0).getFirstChild()
				.getNodeValue();
		txtV_weather_hint.setText(d_weather_areaname + "天气预报");
		// Each lists element fills one forecast row in order. Entries after the seventh are parsed
		// but not shown, and rows beyond the number of entries keep their earlier contents.
		NodeList weatherbooks = weatherroot.getElementsByTagName("lists");
		for (int i = 0; i < weatherbooks.getLength(); i++) {
			Element weatherbook = (Element) weatherbooks.item(i);
			String c_a1 = weatherbook.getElementsByTagName(
					"d_weather_a1").item(0).getFirstChild().getNodeValue();
			String c_a2 = weatherbook.getElementsByTagName(
					"d_weather_a2").item(0).getFirstChild().getNodeValue();
			String c_a3 = weatherbook.getElementsByTagName(
					"d_weather_a3").item(0).getFirstChild().getNodeValue();
			String c_a4 = weatherbook.getElementsByTagName(
					"d_weather_a4").item(0).getFirstChild().getNodeValue();
			if (i == 0) {
				weather_a_1.setText(c_a1);
				weather_b_1.setBackgroundResource(pubfunc
						.ReadWeatherPng(c_a2));
				weather_c_1.setBackgroundResource(pubfunc
						.ReadWeatherPng(c_a3));
				weather_e_1.setText(c_a4);
			} else if (i == 1) {
				weather_a_2.setText(c_a1);
				weather_b_2.setBackgroundResource(pubfunc
						.ReadWeatherPng(c_a2));
				weather_c_2.setBackgroundResource(pubfunc
						.ReadWeatherPng(c_a3));
				weather_e_2.setText(c_a4);
			} else if (i == 2) {
				weather_a_3.setText(c_a1);
				weather_b_3.setBackgroundResource(pubfunc
						.ReadWeatherPng(c_a2));
				weather_c_3.setBackgroundResource(pubfunc
						.ReadWeatherPng(c_a3));
				weather_e_3.setText(c_a4);
			} else if (i == 3) {
				weather_a_4.setText(c_a1);
				weather_b_4.setBackgroundResource(pubfunc
						.ReadWeatherPng(c_a2));
				weather_c_4.setBackgroundResource(pubfunc
						.ReadWeatherPng(c_a3));
				weather_e_4.setText(c_a4);
			} else if (i == 4) {
				weather_a_5.setText(c_a1);
				weather_b_5.setBackgroundResource(pubfunc
						.ReadWeatherPng(c_a2));
				weather_c_5.setBackgroundResource(pubfunc
						.ReadWeatherPng(c_a3));
				weather_e_5.setText(c_a4);
			} else if (i == 5) {
				weather_a_6.setText(c_a1);
				weather_b_6.setBackgroundResource(pubfunc
						.ReadWeatherPng(c_a2));
				weather_c_6.setBackgroundResource(pubfunc
						.ReadWeatherPng(c_a3));
				weather_e_6.setText(c_a4);
			} else if (i == 6) {
				weather_a_7.setText(c_a1);
				weather_b_7.setBackgroundResource(pubfunc
						.ReadWeatherPng(c_a2));
				weather_c_7.setBackgroundResource(pubfunc
						.ReadWeatherPng(c_a3));
				weather_e_7.setText(c_a4);
			}
		}
	}

	/**
	 * true shows the loading layer at once; false hides it after 1000 ms, so a pending hide can
	 * still cancel a show made in the meantime.
	 */
	private void closeloadshowpar(boolean b_flag) {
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

	/**
	 * Builds only DIST_ITEM, a hint whose OK button opens the city list; any other id returns
	 * null.
	 */
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		case DIST_ITEM:
			dialog = new AlertDialog.Builder(this)
					.setIcon(R.drawable.icon)
					.setTitle(R.string.hint_title)
					.setMessage(R.string.dist_message)
					.setPositiveButton(R.string.ok_btn,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									callcityclick();
								}
							}).create();
			return dialog;

		default:
			break;
		}
		return null;
	}

}
