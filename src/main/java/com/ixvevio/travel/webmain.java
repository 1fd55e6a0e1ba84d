/*
 * Hosts an in-app WebView for the travel site's mobile pages and intercepts its links to drive
 * native screens. onCreate reads the zoom, share and start-URL extras, tags the URL when not on
 * WiFi, and passes it to onInit. onInit wires the buttons, the WebViewClient and the WebView
 * settings, then loads the page. Every followed link goes through shouldOverrideUrlLoading, which
 * matches substrings of the URL to open music, download, map, order or payment-result screens, or
 * to load the page itself. Along the way it updates the shared share/exit button and the
 * visited/want-to-go bar, and the page callbacks show and hide the loading overlay.
 */
package com.ixvevio.travel;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.tencent.mm.sdk.openapi.GetMessageFromWX;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

/**
 * 内嵌WEB浏览器
 */
public class webmain extends Activity {
	// 声明变量
	private WebView mWebmainView = null;
	private Button webbackBtn = null;
	private Button btn_web_share = null;
	public ProgressDialog myWebDialog = null;// 窗口
	/**
	 * Loading overlay that onInit inflates and adds to the root layout. closeloadshowpar and the
	 * page callbacks toggle it, so it must exist before the WebView starts loading.
	 */
	private View loadshowFramelayout = null;

	// 窗口
	final Context myWebMsgApp=this;

	/**
	 * Target for the WeChat share link. Each press of the share button overwrites it with the
	 * WebView's current URL, and recognised detail pages get &c_appsort=a10 appended. The local of
	 * the same name in onCreate does not touch this field.
	 */
	String c_cur_url = "http://m.tripsite.example/";// 当前URL
	String c_cur_url_desc = "";// 当前URL描述
	/**
	 * Link placed in the ShareWeibo text. It starts as the current URL and is replaced by a
	 * rebuilt desktop page address when the page type and its id parameter are recognised.
	 */
	String c_cur_weibo_url = "http://m.tripsite.example/";// 当前URL（新浪）
	/**
	 * Mode of btn_web_share. With 1, a press closes the activity; with 0, it opens the share
	 * chooser. Wherever this is set, the button text is changed with it.
	 */
	int p_cur_btn_sort = 0;// 当前按钮类型（0：分享，1：退出）

	/**
	 * Filled from the c_zoom extra; only the value 1 turns zoom on in onInit.
	 */
	private int c_cur_zoom = 0;// 页面缩放（1：运行，0：不允许）
	/**
	 * Filled from the c_share extra; only 1 makes the share button visible at start. Later
	 * navigation recomputes visibility from the URL instead.
	 */
	private int c_cur_share = 0;// 页面分享（1：允许，0：不允许）

	private String gpsmap_url = "http://m.tripsite.example/map/webmap.asp";// 定位URL
	/**
	 * Local asset page that onReceivedError loads in place of a page that failed.
	 */
	private String error_url = "file:///android_asset/error.html";// 页面发生错误加载的空页面

	// 内部链接规则
	String tmp_url_1 = "http://m.tripsite.example/hotel/info.asp";// 酒店
	/**
	 * All these addresses are matched with indexOf anywhere in a URL, so a link with query
	 * parameters after the address still matches. tmp_url_1 to tmp_url_14 decide whether the share
	 * button is shown.
	 */
	String tmp_url_2 = "http://m.tripsite.example/menpiao/info.asp";// 门票
	String tmp_url_3 = "http://m.tripsite.example/xianlu/info.asp";// 线路
	String tmp_url_4 = "http://m.tripsite.example/jingdian/info.asp";// 景点
	String tmp_url_5 = "http://m.tripsite.example/gonglve/info.asp";// 攻略
	String tmp_url_6 = "http://m.tripsite.example/city/info.asp";// 问答
	String tmp_url_7 = "http://m.tripsite.example/huodong/info.asp";// 活动
	String tmp_url_8 = "http://m.tripsite.example/lxs/info.asp";// 旅行社
	String tmp_url_9 = "http://m.tripsite.example/city/weather.asp";// 天气
	String tmp_url_10 = "http://m.tripsite.example/city/city_info.asp";// 城市
	String tmp_url_11 = "http://m.tripsite.example/city/subjectinfo.asp";// 主题
	String tmp_url_12 = "http://m.tripsite.example/android/";// 安卓手机应用
	String tmp_url_13 = "http://m.tripsite.example/iphone/";// 苹果手机应用
	String tmp_url_14 = "http://m.tripsite.example/mobile/";// 诺基亚手机应用
	String tmp_url_music = "http://m.tripsite.example/jingdian/music.asp";// 音乐
	String tmp_url_apkdown = "http://m.tripsite.example/pub/down.asp";// 应用下载
	String tmp_url_apkdown_yl = "http://www.appshare.example/public/down.asp";// 应用下载
	String tmp_url_pubdata = "http://m.tripsite.example/pub/readpubdata.asp";// 公共数据
	String tmp_url_user = "http://m.tripsite.example/user/";// 会员中心
	String tmp_url_userpay = "http://m.tripsite.example/payment/";// 支付中心
	/**
	 * A link containing this address is not loaded; it is turned into the mobile-login order page
	 * in shouldOverrideUrlLoading.
	 */
	String tmp_url_userorder = "http://m.tripsite.example/user/userorderjump.asp";// 订单跳转
	/**
	 * A link containing this address reopens the order page for the stored mobile number, or opens
	 * MobLogin.
	 */
	String tmp_url_alipay_yes = "http://m.tripsite.example/payment/alipay/return_url.asp";// 支付宝付款成功跳转地址
	String tmp_url_alipay_no = "http://m.tripsite.example/payment/alipay/merchant_url.asp";// 支付宝付款失败跳转地址

	/**
	 * Item passed to the application's showWinDialog whenever a network page is requested while no
	 * network is available.
	 */
	private final int NET_ITEM = 6;

	private FrameLayout fLayout_webmain;
	private Button btn_webmain_qg;
	private Button btn_webmain_xq;
	/**
	 * Scenic-spot id taken from the c_id parameter by checkshowxqqg. The visited/want-to-go
	 * buttons refuse to act while it is empty, and every intercepted http link clears it first.
	 */
	private String c_web_jingdianid = "";
	private IWXAPI weixin_api;
	/**
	 * Drawable id used as the WeChat thumbnail. It is reset to the app icon on each share and then
	 * replaced according to the page type.
	 */
	int wx_icon;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must run before setContentView, because window features cannot be requested once content
		// has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.webmain);
		// 加入Activity管理
		pubapplication.getInstance().addActivity(this);

		// 初始入口参数
		String c_cur_url;
		// Extras are expected to be present. getInt yields 0 for a missing key, so zoom and share
		// default to off.
		Bundle bundle = getIntent().getExtras();
		c_cur_zoom = bundle.getInt("c_zoom");
		c_cur_share = bundle.getInt("c_share");
		c_cur_url = bundle.getString("c_cur_url");
		if (c_cur_url == null) {
			c_cur_url = "";
		}
		
		// 判断是否WIFI
		if (!((pubapplication) getApplication()).isNetworkWifi()) {
			// On mobile data the URL gets an i_istp=1 marker, joined with & when a query already
			// exists. For example, a.asp?x=1 becomes a.asp?x=1&i_istp=1, and a.asp becomes
			// a.asp?i_istp=1. Because the test is <= 0, only a marker found past the first
			// character counts as present.
			if (c_cur_url.indexOf("i_istp=1") <= 0) {
				if (c_cur_url.indexOf("?") >= 0) {
					c_cur_url = c_cur_url + "&i_istp=1";
				} else {
					c_cur_url = c_cur_url + "?i_istp=1";
				}
			}
			// The application-wide flag is set to 1 on first display, so this WiFi hint toast
			// appears only while the flag is still 0.
			if (((pubapplication) getApplication()).c_pub_cur_wifihint == 0) {
				((pubapplication) getApplication()).c_pub_cur_wifihint = 1;
				((pubapplication) getApplication()).showpubToast(getResources()
						.getString(R.string.txt_hint_wifi));
			}
		}
		
		// 获取微信API接口
		weixin_api = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID");
		
		// Receives the possibly marked local URL; the field c_cur_url keeps its initial value.
		onInit(c_cur_url);
	}

	// 初始化界面
	private void onInit(String tmp_url) {
		// 等待框
		loadshowFramelayout = super.getLayoutInflater().inflate(
				R.layout.loadshow, null);
		// The overlay fills the root layout on top of the WebView and stays hidden until a page
		// starts.
		RelativeLayout webmain_RLayout = (RelativeLayout) findViewById(R.id.webmain_RLayout);
		webmain_RLayout.addView(loadshowFramelayout, ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		loadshowFramelayout.setVisibility(View.GONE);

		mWebmainView = (WebView) findViewById(R.id.web_wv1);

		// 返回按钮
		webbackBtn = (Button) findViewById(R.id.web_go_back);
		// With history, this goes back, shows the application's progress wait and the overlay,
		// then recomputes the button mode, share visibility and spot bar from getUrl, the same way
		// shouldOverrideUrlLoading does. With no history it closes the activity. It uses
		// btn_web_share, which onInit assigns further down, before any click can occur.
		webbackBtn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (mWebmainView.canGoBack()) {
					mWebmainView.goBack();
					// 显示遮罩层
					((pubapplication) getApplication()).progress_wait(
							webmain.this, 500, R.string.wait_message);
					
					// With true the delay argument is ignored and the overlay appears at once;
					// onPageFinished hides it.
					closeloadshowpar(true, 1000);

					String url = mWebmainView.getUrl();
					// 排除会员中心
					if (url.indexOf(tmp_url_user) >= 0
							|| url.indexOf(tmp_url_userpay) >= 0) {
						p_cur_btn_sort = 1;
						btn_web_share.setText("退出");
						btn_web_share.setVisibility(View.VISIBLE);
					} else {
						p_cur_btn_sort = 0;
						btn_web_share.setText("分享");
						// Share is offered only on the detail or listing pages named by the
						// prefixes 1 to 14; any other page hides the button.
						if (url.indexOf(tmp_url_1) >= 0
								|| url.indexOf(tmp_url_2) >= 0
								|| url.indexOf(tmp_url_3) >= 0
								|| url.indexOf(tmp_url_4) >= 0
								|| url.indexOf(tmp_url_5) >= 0
								|| url.indexOf(tmp_url_6) >= 0
								|| url.indexOf(tmp_url_7) >= 0
								|| url.indexOf(tmp_url_8) >= 0
								|| url.indexOf(tmp_url_9) >= 0
								|| url.indexOf(tmp_url_10) >= 0
								|| url.indexOf(tmp_url_11) >= 0
								|| url.indexOf(tmp_url_12) >= 0
								|| url.indexOf(tmp_url_13) >= 0
								|| url.indexOf(tmp_url_14) >= 0) {
							btn_web_share.setVisibility(View.VISIBLE);
						} else {
							btn_web_share.setVisibility(View.GONE);
						}
					}
					// 判断是否是景点
					checkshowxqqg(url);
				} else {
					finish();
				}
			}
		});

		// 点击景点
		fLayout_webmain = (FrameLayout) findViewById(R.id.fLayout_webmain);
		// 去过
		btn_webmain_qg = (Button) findViewById(R.id.btn_webmain_qg);
		// Marks the spot as visited. It needs a spot id and a non-empty c_pub_cur_user; without an
		// id it shows the parameter-error toast, and without a user it opens UserLogin.
		// saveuserthlink is sent type 2, and a non-empty reply counts as success. On success,
		// UpdateSQLThink(1, 2, …) records it locally and both buttons are hidden so it cannot be
		// sent twice. An empty reply or any exception gives the network-error toast.
		btn_webmain_qg.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (c_web_jingdianid.length() != 0) {
					if (((pubapplication) webmain.this.getApplication()).c_pub_cur_user
							.length() != 0) {
						try {
							String tmp_result = ((pubapplication) webmain.this
									.getApplication()).saveuserthlink("2",
									((pubapplication) webmain.this
											.getApplication()).c_pub_cur_user,
									c_web_jingdianid, "");
							if (tmp_result.length() != 0) {
								// 增加数据
								((pubapplication) webmain.this.getApplication())
										.UpdateSQLThink("1",
												"2",
												((pubapplication) webmain.this
														.getApplication()).c_pub_cur_user,
												c_web_jingdianid, "", "", "", "");

								btn_webmain_qg.setVisibility(View.GONE);
								btn_webmain_xq.setVisibility(View.GONE);
								((pubapplication) webmain.this.getApplication())
										.showpubToast("添加成功，该景点您已经标注去过了！");
							} else {
								((pubapplication) webmain.this.getApplication())
										.showpubToast("对不起，网络错误！");
							}
						} catch (Exception e) {
							((pubapplication) webmain.this.getApplication())
									.showpubToast("对不起，网络错误！");
						}
					} else {
						// 登陆
						Intent mainIntent = new Intent();
						mainIntent.setClass(webmain.this, UserLogin.class);
						webmain.this.startActivity(mainIntent);
					}
				} else {
					((pubapplication) webmain.this.getApplication())
							.showpubToast("对不起，参数错误！");
				}
			}
		});
		// 想去
		btn_webmain_xq = (Button) findViewById(R.id.btn_webmain_xq);
		// Same flow as the visited button, but it sends type 3 to saveuserthlink and records type
		// 1 locally.
		btn_webmain_xq.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (c_web_jingdianid.length() != 0) {
					if (((pubapplication) webmain.this.getApplication()).c_pub_cur_user
							.length() != 0) {
						try {
							String tmp_result = ((pubapplication) webmain.this
									.getApplication()).saveuserthlink("3",
									((pubapplication) webmain.this
											.getApplication()).c_pub_cur_user,
									c_web_jingdianid, "");
							if (tmp_result.length() != 0) {
								// 增加数据
								((pubapplication) webmain.this.getApplication())
										.UpdateSQLThink("1",
												"1",
												((pubapplication) webmain.this
														.getApplication()).c_pub_cur_user,
												c_web_jingdianid, "", "", "", "");

								btn_webmain_qg.setVisibility(View.GONE);
								btn_webmain_xq.setVisibility(View.GONE);
								((pubapplication) webmain.this.getApplication())
										.showpubToast("添加成功，该景点您已经标注想去了！");
							} else {
								((pubapplication) webmain.this.getApplication())
										.showpubToast("对不起，网络错误！");
							}
						} catch (Exception e) {
							((pubapplication) webmain.this.getApplication())
									.showpubToast("对不起，网络错误！");
						}
					} else {
						// 登陆
						Intent mainIntent = new Intent();
						mainIntent.setClass(webmain.this, UserLogin.class);
						webmain.this.startActivity(mainIntent);
					}
				} else {
					((pubapplication) webmain.this.getApplication())
							.showpubToast("对不起，参数错误！");
				}
			}
		});
		// Sets the spot bar for the start URL. It does not touch btn_web_share, so it can run
		// before that button is looked up.
		checkshowxqqg(tmp_url);

		// 分享
		btn_web_share = (Button) findViewById(R.id.btn_web_share);
		// Start visibility comes only from the extra; the mode stays 0 until a user-center or
		// payment link is followed.
		if (c_cur_share == 1) {
			btn_web_share.setVisibility(View.VISIBLE);
		} else {
			btn_web_share.setVisibility(View.GONE);
		}
		btn_web_share.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Exit mode, set on user-center and payment pages, makes this button close the
				// activity instead of sharing.
				if (p_cur_btn_sort == 1) {
					finish();
				} else {
					// Builds the share payload from the page now shown. The description opens with
					// a fixed sentence. The WeChat link is the current URL plus &c_appsort=a10 on
					// recognised detail pages. The ShareWeibo link is rebuilt from the page's id
					// parameter. The blocks are separate ifs, so a URL matching several prefixes
					// collects text from each.
					wx_icon = R.drawable.icon;
					// 取URL
					c_cur_url = mWebmainView.getUrl();
					c_cur_weibo_url = c_cur_url;
					final String c_cur_url_title = mWebmainView.getTitle();
					c_cur_url_desc = "我正在使用“旅游搜旅游”手机应用，";
					if (c_cur_url.indexOf(tmp_url_1) >= 0) {
						wx_icon = R.drawable.wx_hotel;
						c_cur_url_desc = c_cur_url_desc + "看到酒店《 "
								+ mWebmainView.getTitle() + " 》蛮合适的，";
						// 生成微博分享地址
						if (c_cur_url.indexOf("c_uid=") > 0) {
							c_cur_weibo_url = c_cur_url.substring(
									c_cur_url.indexOf("c_uid=") + 6,
									c_cur_url.length());
							if (c_cur_weibo_url.indexOf("&") >= 0) {
								c_cur_weibo_url = c_cur_weibo_url.substring(0,
										c_cur_weibo_url.indexOf("&"));
							}
							c_cur_weibo_url = "http://www.tripsite.example/hotels/"
									+ c_cur_weibo_url + ".html";
						}
						c_cur_url = c_cur_url + "&c_appsort=a10";
					}
					if (c_cur_url.indexOf(tmp_url_2) >= 0) {
						wx_icon = R.drawable.wx_menpiao;
						wx_icon = R.drawable.wx_jingdian;
						c_cur_url_desc = c_cur_url_desc + "看到景点门票《 "
								+ mWebmainView.getTitle() + " 》有优惠，";
						// 生成微博分享地址
						if (c_cur_url.indexOf("c_id=") > 0) {
							c_cur_weibo_url = c_cur_url.substring(
									c_cur_url.indexOf("c_id=") + 5,
									c_cur_url.length());
							if (c_cur_weibo_url.indexOf("&") >= 0) {
								c_cur_weibo_url = c_cur_weibo_url.substring(0,
										c_cur_weibo_url.indexOf("&"));
							}
							c_cur_weibo_url = "http://www.tripsite.example/scenery/voucherinfo-"
									+ c_cur_weibo_url + ".html";
						}
						c_cur_url = c_cur_url + "&c_appsort=a10";
					}
					if (c_cur_url.indexOf(tmp_url_3) >= 0) {
						wx_icon = R.drawable.wx_xianlu;
						c_cur_url_desc = c_cur_url_desc + "看到度假线路《 "
								+ mWebmainView.getTitle() + " 》挺合算的，";
						// 生成微博分享地址
						if (c_cur_url.indexOf("c_id=") > 0) {
							c_cur_weibo_url = c_cur_url.substring(
									c_cur_url.indexOf("c_id=") + 5,
									c_cur_url.length());
							if (c_cur_weibo_url.indexOf("&") >= 0) {
								c_cur_weibo_url = c_cur_weibo_url.substring(0,
										c_cur_weibo_url.indexOf("&"));
							}
							c_cur_weibo_url = "http://www.tripsite.example/travel/lineinfo-"
									+ c_cur_weibo_url + ".html";
						}
						c_cur_url = c_cur_url + "&c_appsort=a10";
					}
					if (c_cur_url.indexOf(tmp_url_4) >= 0) {
						wx_icon = R.drawable.wx_jingdian;
						c_cur_url_desc = c_cur_url_desc + "看到景点《 "
								+ mWebmainView.getTitle() + " 》挺漂亮的，";
						// 生成微博分享地址
						if (c_cur_url.indexOf("c_id=") > 0) {
							c_cur_weibo_url = c_cur_url.substring(
									c_cur_url.indexOf("c_id=") + 5,
									c_cur_url.length());
							if (c_cur_weibo_url.indexOf("&") >= 0) {
								c_cur_weibo_url = c_cur_weibo_url.substring(0,
										c_cur_weibo_url.indexOf("&"));
							}
							c_cur_weibo_url = "http://www.tripsite.example/scenerylist/"
									+ c_cur_weibo_url + ".html";
						}
						c_cur_url = c_cur_url + "&c_appsort=a10";
					}
					if (c_cur_url.indexOf(tmp_url_5) >= 0) {
						wx_icon = R.drawable.wx_gonglve;
						c_cur_url_desc = c_cur_url_desc + "看到旅游攻略《 "
								+ mWebmainView.getTitle() + " 》挺有用的，";
						// 生成微博分享地址
						if (c_cur_url.indexOf("c_id=") > 0) {
							c_cur_weibo_url = c_cur_url.substring(
									c_cur_url.indexOf("c_id=") + 5,
									c_cur_url.length());
							if (c_cur_weibo_url.indexOf("&") >= 0) {
								c_cur_weibo_url = c_cur_weibo_url.substring(0,
										c_cur_weibo_url.indexOf("&"));
							}
							c_cur_weibo_url = "http://info.tripsite.example/experiences/"
									+ c_cur_weibo_url + ".html";
						}
						c_cur_url = c_cur_url + "&c_appsort=a10";
					}
					if (c_cur_url.indexOf(tmp_url_10) >= 0) {
						wx_icon = R.drawable.wx_city;
						c_cur_url_desc = c_cur_url_desc + "看到城市《 "
								+ mWebmainView.getTitle() + " 》介绍挺全的，";
						// 生成微博分享地址
						if (c_cur_url.indexOf("c_id=") > 0) {
							c_cur_weibo_url = c_cur_url.substring(
									c_cur_url.indexOf("c_id=") + 5,
									c_cur_url.length());
							if (c_cur_weibo_url.indexOf("&") >= 0) {
								c_cur_weibo_url = c_cur_weibo_url.substring(0,
										c_cur_weibo_url.indexOf("&"));
							}
							c_cur_weibo_url = "http://www.tripsite.example/citylist/"
									+ c_cur_weibo_url + ".html";
						}
						c_cur_url = c_cur_url + "&c_appsort=a10";
					}
					if (c_cur_url.indexOf(tmp_url_7) >= 0) {
						wx_icon = R.drawable.wx_huodong;
						c_cur_url_desc = c_cur_url_desc + "看到活动《 "
								+ mWebmainView.getTitle() + " 》我们可以去参加一下，";
						// 生成微博分享地址
						if (c_cur_url.indexOf("c_id=") > 0) {
							c_cur_weibo_url = c_cur_url.substring(
									c_cur_url.indexOf("c_id=") + 5,
									c_cur_url.length());
							if (c_cur_weibo_url.indexOf("&") >= 0) {
								c_cur_weibo_url = c_cur_weibo_url.substring(0,
										c_cur_weibo_url.indexOf("&"));
							}
							c_cur_weibo_url = "http://www.tripsite.example/activity/activity_info-"
									+ c_cur_weibo_url + ".html";
						}
						c_cur_url = c_cur_url + "&c_appsort=a10";
					}
					if (c_cur_url.indexOf(tmp_url_8) >= 0) {
						wx_icon = R.drawable.wx_lxs;
						c_cur_url_desc = c_cur_url_desc + "看到旅行社《 "
								+ mWebmainView.getTitle() + " 》感觉还可以，";
						// 生成微博分享地址
						if (c_cur_url.indexOf("c_uid=") > 0) {
							c_cur_weibo_url = c_cur_url.substring(
									c_cur_url.indexOf("c_uid=") + 6,
									c_cur_url.length());
							if (c_cur_weibo_url.indexOf("&") >= 0) {
								c_cur_weibo_url = c_cur_weibo_url.substring(0,
										c_cur_weibo_url.indexOf("&"));
							}
							// For travel agencies the extracted c_uid becomes the host name of the
							// shop address rather than a page name.
							c_cur_weibo_url = "http://" + c_cur_weibo_url
									+ ".tripsite-shop.example/";
						}
						c_cur_url = c_cur_url + "&c_appsort=a10";
					}
					if (c_cur_url.indexOf(tmp_url_9) >= 0) {
						wx_icon = R.drawable.wx_weather;
						c_cur_url_desc = c_cur_url_desc + "看到 一周"
								+ mWebmainView.getTitle() + "，还有生活指数，";
						// 生成微博分享地址
						if (c_cur_url.indexOf("areano=") > 0) {
							c_cur_weibo_url = c_cur_url.substring(
									c_cur_url.indexOf("areano=") + 7,
									c_cur_url.length());
							if (c_cur_weibo_url.indexOf("&") >= 0) {
								c_cur_weibo_url = c_cur_weibo_url.substring(0,
										c_cur_weibo_url.indexOf("&"));
							}
							c_cur_weibo_url = "http://weather.tripsite.example/city/"
									+ c_cur_weibo_url + ".html";
						} else if (c_cur_url.indexOf("s_tjjd=") > 0) {
							c_cur_weibo_url = c_cur_url.substring(
									c_cur_url.indexOf("s_tjjd=") + 7,
									c_cur_url.length());
							if (c_cur_weibo_url.indexOf("&") >= 0) {
								c_cur_weibo_url = c_cur_weibo_url.substring(0,
										c_cur_weibo_url.indexOf("&"));
							}
							c_cur_weibo_url = "http://weather.tripsite.example/scenery/"
									+ c_cur_weibo_url + ".html";
						}
						c_cur_url = c_cur_url + "&c_appsort=a10";
					}
					if (c_cur_url.indexOf(tmp_url_11) >= 0) {
						wx_icon = R.drawable.wx_subjects;
						c_cur_url_desc = c_cur_url_desc + "看到旅游专题《 "
								+ mWebmainView.getTitle() + " 》介绍挺全的，";
						// 生成微博分享地址
						if (c_cur_url.indexOf("c_id=") > 0) {
							c_cur_weibo_url = c_cur_url.substring(
									c_cur_url.indexOf("c_id=") + 5,
									c_cur_url.length());
							if (c_cur_weibo_url.indexOf("&") >= 0) {
								c_cur_weibo_url = c_cur_weibo_url.substring(0,
										c_cur_weibo_url.indexOf("&"));
							}
							c_cur_weibo_url = "http://info.tripsite.example/subjects/"
									+ c_cur_weibo_url + ".html";
						}
						c_cur_url = c_cur_url + "&c_appsort=a10";
					}
					// App-listing pages only add text and point Weibo at the mobile home page.
					// They keep the default icon and get no c_appsort suffix.
					if (c_cur_url.indexOf(tmp_url_12) >= 0) {
						c_cur_url_desc = c_cur_url_desc + "看到《 "
								+ mWebmainView.getTitle() + " 》，有几个应用蛮有参考价值，";
						c_cur_weibo_url = "http://m.tripsite.example/";
					}
					if (c_cur_url.indexOf(tmp_url_13) >= 0) {
						c_cur_url_desc = c_cur_url_desc + "看到《 "
								+ mWebmainView.getTitle() + " 》，有几个应用蛮有参考价值，";
						c_cur_weibo_url = "http://m.tripsite.example/";
					}
					if (c_cur_url.indexOf(tmp_url_14) >= 0) {
						c_cur_url_desc = c_cur_url_desc + "看到《 "
								+ mWebmainView.getTitle() + " 》，";
						c_cur_weibo_url = "http://m.tripsite.example/";
					}
					// The closing sentence is appended for every page, even when no prefix
					// matched.
					c_cur_url_desc = c_cur_url_desc + "您可以看看。";

					// 选择分享方式
					MMAlert.showAlert(
							webmain.this,
							getString(R.string.send_share),
							getResources().getStringArray(
									R.array.send_share_item), null,
							new MMAlert.OnAlertSelectId() {
								// Index 0 of send_share_item opens ShareWeibo and index 1 shares
								// to WeChat; any other index does nothing.
								public void onClick(int whichButton) {
									switch (whichButton) {
									case 0: {
										Intent mainIntent = new Intent();
										mainIntent.setClass(webmain.this,
												ShareWeibo.class);
										// 传递参数
										Bundle bundle = new Bundle();
										bundle.putString(
												"c_user",
												((pubapplication) webmain.this
														.getApplication()).c_pub_cur_user);// 当前用户
										// The Weibo text is the description, the label 地址：, and
										// c_cur_weibo_url; no picture is passed.
										bundle.putString(
												"c_title",
												c_cur_url_desc + "地址："
														+ c_cur_weibo_url);// 当前内容
										bundle.putString("c_pic", "");// 图片
										mainIntent.putExtras(bundle);
										webmain.this.startActivity(mainIntent);
									}
										break;
									case 1: {
										// 判断是否安装微信
										boolean isWeixinInstalled = ((pubapplication) webmain.this
												.getApplication()).checkApkExist(
												webmain.this,
												"com.tencent.mm");
										if (isWeixinInstalled) {
											WXWebpageObject webpage = new WXWebpageObject();
											webpage.webpageUrl = c_cur_url;
											WXMediaMessage msg = new WXMediaMessage(
													webpage);
											msg.title = c_cur_url_title;
											msg.description = c_cur_url_desc;
											// The thumbnail comes from the drawable picked above
											// and is converted by the application's
											// bmpToByteArray.
											Bitmap thumb = BitmapFactory
													.decodeResource(
															getResources(),
															wx_icon);
											msg.thumbData = ((pubapplication) webmain.this
													.getApplication())
													.bmpToByteArray(thumb, true,
															0, 100);

											// A non-null weixin_bundle means this share answers a
											// request that came from WeChat. The reply reuses the
											// stored transaction, then this activity closes and
											// the application's exit(0) is called.
											if (((pubapplication) getApplication()).weixin_bundle != null) {
												GetMessageFromWX.Resp resp = new GetMessageFromWX.Resp();
												resp.transaction = ((pubapplication) getApplication()).weixin_getTransaction();
												resp.message = msg;
												weixin_api.sendResp(resp);
												finish();
												pubapplication.getInstance().exit(0);
											} else {
												SendMessageToWX.Req req = new SendMessageToWX.Req();
												// Otherwise a new request with a webpage transaction
												// is sent; scene 0 is the friend target named by the
												// original comment.
												req.transaction = ((pubapplication) webmain.this.getApplication()).weixin_buildTransaction("webpage");
												req.message = msg;
												req.scene = 0;// 发送给好友
												weixin_api.sendReq(req);
											}
										} else {
											((pubapplication) webmain.this
													.getApplication())
													.showpubToast("您还没有安装微信，无法分享！");
										}
									}
										break;
									default:
										break;
									}
								}
							});
				}
			}
		});

		// 解决跳转问题
		mWebmainView.setWebViewClient(new WebViewClient() {
			public boolean shouldOverrideUrlLoading(WebView view,
					String url) {
				String webview_url = url;
				if (webview_url.indexOf("http://") >= 0) {
					// The id is cleared before routing, so it is non-empty only when checkshowxqqg
					// refills it from a scenic-spot URL.
					c_web_jingdianid = "";
					// Music links open ArticleList with sort 7 and model 1, passing the id cut
					// from c_id=. For example, c_id=12&x=3 gives 12. This branch comes before the
					// connectivity check, so it works offline too.
					if (webview_url.indexOf(tmp_url_music) >= 0
							&& webview_url.indexOf("c_id=") >= 0) {
						String c_down_musicid = "";
						c_down_musicid = webview_url.substring(
								webview_url.indexOf("c_id=") + 5,
								webview_url.length());
						if (c_down_musicid.indexOf("&") >= 0) {
							c_down_musicid = c_down_musicid.substring(0, c_down_musicid.indexOf("&"));
						}
						Intent mainIntent = new Intent();
						mainIntent.setClass(webmain.this, ArticleList.class);

						// 传递参数
						Bundle bundle = new Bundle();
						bundle.putString("c_m_userno", c_down_musicid);// 文章ID
						bundle.putInt("c_m_sort", 7);// 音乐
						bundle.putString("c_m_title", "景点导游解说");
						bundle.putInt("c_m_model", 1);// 点击模式，1：点击文章查看，0：在下面点击
						mainIntent.putExtras(bundle);
						// 启动Activity
						webmain.this.startActivity(mainIntent);
					} else if (((pubapplication) getApplication())
							.isNetworkAvailable()) {
						// 判断是否WIFI
						if (!((pubapplication) getApplication())
								.isNetworkWifi()) {
							// Same mobile-data marker rule as in onCreate. From here on,
							// webview_url may differ from url.
							if (webview_url.indexOf("i_istp=1") <= 0) {
								if (webview_url.indexOf("?") >= 0) {
									webview_url = webview_url + "&i_istp=1";
								} else {
									webview_url = webview_url + "?i_istp=1";
								}
							}
						}
						// 判断是否是下载应用
						if (webview_url.indexOf(tmp_url_apkdown) >= 0
								|| webview_url.indexOf(tmp_url_apkdown_yl) >= 0) {
							Uri down_uri = Uri.parse(webview_url);
							Intent down_intent = new Intent(Intent.ACTION_VIEW,
									down_uri);
							startActivity(down_intent);
						} else {
							// Mirrors the back-button logic. User-center and payment pages switch
							// the button to exit mode; other pages use share mode with visibility
							// from the prefixes.
							if (webview_url.indexOf(tmp_url_user) >= 0
									|| webview_url.indexOf(tmp_url_userpay) >= 0) {
								p_cur_btn_sort = 1;
								btn_web_share.setText("退出");
								btn_web_share.setVisibility(View.VISIBLE);
							} else {
								p_cur_btn_sort = 0;
								btn_web_share.setText("分享");

								if (webview_url.indexOf(tmp_url_1) >= 0
										|| webview_url.indexOf(tmp_url_2) >= 0
										|| webview_url.indexOf(tmp_url_3) >= 0
										|| webview_url.indexOf(tmp_url_4) >= 0
										|| webview_url.indexOf(tmp_url_5) >= 0
										|| webview_url.indexOf(tmp_url_6) >= 0
										|| webview_url.indexOf(tmp_url_7) >= 0
										|| webview_url.indexOf(tmp_url_8) >= 0
										|| webview_url.indexOf(tmp_url_9) >= 0
										|| webview_url.indexOf(tmp_url_10) >= 0
										|| webview_url.indexOf(tmp_url_11) >= 0
										|| webview_url.indexOf(tmp_url_12) >= 0
										|| webview_url.indexOf(tmp_url_13) >= 0
										|| webview_url.indexOf(tmp_url_14) >= 0) {
									btn_web_share.setVisibility(View.VISIBLE);
								} else {
									btn_web_share.setVisibility(View.GONE);
								}
							}

							// 判断是否是景点
							checkshowxqqg(webview_url);
							// 地图页面
							if (url.indexOf(gpsmap_url) >= 0) {
								// 解析地图参数
								String c_tmp_area = "";
								String c_tmp_id = "";
								String c_tmp_lb = "";
								String c_tmp_lat = "";
								String c_tmp_lng = "";
								String c_tmp_areaurl = url;
								// c_lb is searched anywhere in the URL. c_id, c_lat and c_lng are
								// each searched only in the text after areano= and after the
								// previous match, so they are found only in that order. For
								// example, areano=5&c_id=9&c_lat=30.1&c_lng=120.2 gives area 5, id
								// 9, lat 30.1 and lng 120.2.
								if (c_tmp_areaurl.indexOf("areano=") >= 0) {
									// 类型参数可在任意位置或没有，单独截取
									if (c_tmp_areaurl.indexOf("c_lb=") >= 0) {
										String c_tmp_lburl = c_tmp_areaurl
												.substring(c_tmp_areaurl
														.indexOf("c_lb=") + 5);
										if (c_tmp_lburl.indexOf("&") >= 0) {
											c_tmp_lb = c_tmp_lburl
													.substring(0, c_tmp_lburl
															.indexOf("&"));
										} else {
											c_tmp_lb = c_tmp_lburl;
										}
									}

									c_tmp_areaurl = c_tmp_areaurl
											.substring(c_tmp_areaurl
													.indexOf("areano=") + 7);
									if (c_tmp_areaurl.indexOf("&") >= 0) {
										c_tmp_area = c_tmp_areaurl
												.substring(
														0,
														c_tmp_areaurl
																.indexOf("&"));
									} else {
										c_tmp_area = c_tmp_areaurl;
									}
									if (c_tmp_areaurl.indexOf("c_id=") >= 0) {
										c_tmp_areaurl = c_tmp_areaurl
												.substring(c_tmp_areaurl
														.indexOf("c_id=") + 5);
										if (c_tmp_areaurl.indexOf("&") >= 0) {
											c_tmp_id = c_tmp_areaurl
													.substring(
															0,
															c_tmp_areaurl
																	.indexOf("&"));
										} else {
											c_tmp_id = c_tmp_areaurl;
										}
									}
									if (c_tmp_areaurl.indexOf("c_lat=") >= 0) {
										c_tmp_areaurl = c_tmp_areaurl
												.substring(c_tmp_areaurl
														.indexOf("c_lat=") + 6);
										if (c_tmp_areaurl.indexOf("&") >= 0) {
											c_tmp_lat = c_tmp_areaurl
													.substring(
															0,
															c_tmp_areaurl
																	.indexOf("&"));
										} else {
											c_tmp_lat = c_tmp_areaurl;
										}
									}
									if (c_tmp_areaurl.indexOf("c_lng=") >= 0) {
										c_tmp_areaurl = c_tmp_areaurl
												.substring(c_tmp_areaurl
														.indexOf("c_lng=") + 6);
										if (c_tmp_areaurl.indexOf("&") >= 0) {
											c_tmp_lng = c_tmp_areaurl
													.substring(
															0,
															c_tmp_areaurl
																	.indexOf("&"));
										} else {
											c_tmp_lng = c_tmp_areaurl;
										}
									}
								}
								// Missing numbers default to 0 so the parse calls below get
								// digits. Without areano, the area is empty and lat, lng and type
								// are all 0.
								if (c_tmp_lat.length() == 0) {
									c_tmp_lat = "0";
								}
								if (c_tmp_lng.length() == 0) {
									c_tmp_lng = "0";
								}
								if (c_tmp_lb.length() == 0) {
									c_tmp_lb = "0";
								}
								Intent intent = new Intent();
								Bundle bundle = new Bundle();
								// 判断景点还是无关的
								if (c_tmp_id.length() != 0) {
									intent.setClass(webmain.this,
											infomap.class);
									// 传递参数
									bundle.putString("c_id", c_tmp_id);// 景点ID

									bundle.putString("c_areano", c_tmp_area);// 城市ID
									bundle.putDouble("c_lat",
											Float.parseFloat(c_tmp_lat));// 纬度
									bundle.putDouble("c_lng",
											Float.parseFloat(c_tmp_lng));// 经度
									bundle.putInt("c_lb",
											Integer.parseInt(c_tmp_lb));// 景点类型
								} else {
									// Without an id, mapshow opens for the area with the fixed
									// extras described in the comments below.
									intent.setClass(webmain.this,
											mapshow.class);
									// 传递参数
									bundle.putString("c_areano", c_tmp_area);
									bundle.putString("c_areaname", "");
									bundle.putString("c_gl", "0.01");
									bundle.putString("c_type", "");
									bundle.putString("c_price", "");

									bundle.putDouble("c_lat",
											Float.parseFloat(c_tmp_lat));// 纬度
									bundle.putDouble("c_lng",
											Float.parseFloat(c_tmp_lng));// 经度
									bundle.putInt("c_lb",
											Integer.parseInt(c_tmp_lb));
									// 是否点位，0：是，1：否
									bundle.putInt("c_isdw", 0);
									// 是否地图提示信息，0：是，1：否
									bundle.putInt("c_ishint", 0);
									// 是否是个位置，判断是否景点，如果景点要显示周边，1：是，0：否
									bundle.putInt("c_isgw", 1);
								}
								intent.putExtras(bundle);
								// 启动Activity
								webmain.this.startActivity(intent);
							} else if (webview_url.indexOf(tmp_url_userorder) >= 0) {
								// 取手机号
								String c_tmp_mob = "";
								String c_tmp_orderurl = webview_url;
								if (c_tmp_orderurl.indexOf("c_mob=") >= 0) {
									c_tmp_orderurl = c_tmp_orderurl.substring(c_tmp_orderurl.indexOf("c_mob=") + 6);
									if (c_tmp_orderurl.indexOf("&") >= 0) {
										c_tmp_mob = c_tmp_orderurl.substring(0, c_tmp_orderurl.indexOf("&"));
									} else {
										c_tmp_mob = c_tmp_orderurl;
									}
								}
								if (c_tmp_mob.length() != 0) {
									// 判断是否登录
									if (c_tmp_mob.equalsIgnoreCase(((pubapplication) getApplication()).c_pub_cur_mob)) {
										String c_ac = MD5.lowMD5("moblogin_" + ((pubapplication) getApplication()).c_pub_cur_mob
												+ ((pubapplication) getApplication()).GetNowDate(1));
										Intent intent = new Intent();
										intent.setClass(webmain.this, webmain.class);
										Bundle bundle = new Bundle();
										// 是否允许缩放 0:不允许 ;1:运行
										bundle.putInt("c_zoom", 0);
										// 是否允许分享 0:不允许 ;1:运行
										bundle.putInt("c_share", 0);
										// URL
										bundle.putString("c_cur_url", "http://m.tripsite.example/user/order.asp?c_mob="
												+ ((pubapplication) getApplication()).c_pub_cur_mob + "&c_ac=" + c_ac + "&c_acdate=" + ((pubapplication) getApplication()).GetNowDate(1));
										intent.putExtras(bundle);
										// 启动Activity
										webmain.this.startActivity(intent);
										// 关闭当前页面
										webmain.this.finish();
									} else {
										Intent intent = new Intent();
										intent.setClass(webmain.this, MobLogin.class);
										webmain.this.startActivity(intent);
									}
								}
							} else if (webview_url.indexOf(tmp_url_alipay_yes) >= 0) {// 支付宝付款成功
								// 判断是否登录
								if (((pubapplication) getApplication()).c_pub_cur_mob.length() != 0) {
									String c_ac = MD5.lowMD5("moblogin_" + ((pubapplication) getApplication()).c_pub_cur_mob
											+ ((pubapplication) getApplication()).GetNowDate(1));
									Intent intent = new Intent();
									intent.setClass(webmain.this, webmain.class);
									Bundle bundle = new Bundle();
									// 是否允许缩放 0:不允许 ;1:运行
									bundle.putInt("c_zoom", 0);
									// 是否允许分享 0:不允许 ;1:运行
									bundle.putInt("c_share", 0);
									// URL
									bundle.putString("c_cur_url", "http://m.tripsite.example/user/order.asp?c_mob="
											+ ((pubapplication) getApplication()).c_pub_cur_mob + "&c_ac=" + c_ac + "&c_acdate=" + ((pubapplication) getApplication()).GetNowDate(1));
									intent.putExtras(bundle);
									// 启动Activity
									webmain.this.startActivity(intent);
									// 关闭当前页面
									webmain.this.finish();
								} else {
									Intent intent = new Intent();
									intent.setClass(webmain.this, MobLogin.class);
									webmain.this.startActivity(intent);
								}
							} else {
								// Every other page loads here, including the i_istp marker when on
								// mobile data.
								mWebmainView.loadUrl(webview_url);
							}
						}
					} else {
						((pubapplication) getApplication()).showWinDialog(
								webmain.this, NET_ITEM);
					}
				} else if (webview_url.indexOf("tel:") >= 0) {
					Intent mIntent = new Intent(
							"android.intent.action.DIAL",
							Uri.parse("tel:" + webview_url.substring(4)));
					webmain.this.startActivity(mIntent);
				} else {
					mWebmainView.loadUrl(webview_url);
				}
				return true;
			}

			// Any load error replaces the page with the local error asset.
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				// 取空白页
				mWebmainView.loadUrl(error_url);
			}

			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// Shows the overlay at once. The 10-second task below hides it even if
				// onPageFinished never arrives.
				closeloadshowpar(true, 1000);
				// 遮罩层超时
				new Handler().postDelayed(new Runnable() {
					public void run() {
						loadshowFramelayout.setVisibility(View.GONE);
					}
				}, 10000);
				super.onPageStarted(view, url, favicon);
			}

			// Hides the overlay one second after the page finishes rather than immediately.
			public void onPageFinished(WebView view, String url) {
				// 加1秒等待区
				closeloadshowpar(false, 1000);

				super.onPageFinished(view, url);
			}
		});

		// Web提示
		mWebmainView.setWebChromeClient(new WebChromeClient() {
			// Page alerts become a non-cancelable native dialog. Returning true claims the alert,
			// and result.confirm() on OK releases the waiting script.
			@Override
			public boolean onJsAlert(WebView view, String url, String message,
					final JsResult result) {
				new AlertDialog.Builder(myWebMsgApp)
						.setTitle(R.string.hint_title) 
						.setMessage(message)
						.setPositiveButton(android.R.string.ok,
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int which) {
										result.confirm();
									}
								})

						.setCancelable(false).create().show();

				return true;
			}

		});

		// 缩放时，自适应屏幕
		mWebmainView.getSettings().setLoadWithOverviewMode(true);
		// Together with overview mode, the page is laid out at its wide viewport and zoomed out to
		// fit the screen.
		mWebmainView.getSettings().setUseWideViewPort(true);
		mWebmainView.getSettings().setSupportMultipleWindows(true);
		mWebmainView.getSettings().setUseWideViewPort(true);
		// 其他控制
		mWebmainView.getSettings().setJavaScriptEnabled(true);
		mWebmainView.getSettings().setPluginsEnabled(true);
		mWebmainView.getSettings().setAllowFileAccess(true);
		// 是否允许缩放
		if (c_cur_zoom == 1) {
			// Zoom mode starts at 30 percent scale with built-in controls; otherwise the controls
			// stay off.
			mWebmainView.setInitialScale(30);
			mWebmainView.getSettings().setBuiltInZoomControls(true);
			mWebmainView.getSettings().setSupportZoom(true);
		} else {
			mWebmainView.getSettings().setBuiltInZoomControls(false);
		}
		// 滚动条覆盖在内容上
		mWebmainView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

		// Only http URLs check connectivity first; asset and other URLs load directly.
		if (tmp_url.indexOf("http://") >= 0) {
			// 判断是否有网络
			if (((pubapplication) getApplication()).isNetworkAvailable()) {
				mWebmainView.loadUrl(tmp_url);
			} else {
				((pubapplication) getApplication()).showWinDialog(this, NET_ITEM);
			}
		} else {
			mWebmainView.loadUrl(tmp_url);
		}
	}

	// 判断是否是景点
	private void checkshowxqqg(String tmp_url) {
		// Both buttons are shown first, then the whole bar is shown only for scenic-spot URLs. The
		// spot id comes from c_id=; when c_id is absent, the id keeps its previous value.
		// ReadSQLThink(1, user, id) gives the stored state.
		btn_webmain_qg.setVisibility(View.VISIBLE);
		btn_webmain_xq.setVisibility(View.VISIBLE);
		// 判断是否是景点
		if (tmp_url.indexOf(tmp_url_4) >= 0) {
			fLayout_webmain.setVisibility(View.VISIBLE);
			// 取景点标示
			String c_tmp_url_jdid = tmp_url;
			if (c_tmp_url_jdid.indexOf("c_id=") >= 0) {
				c_tmp_url_jdid = c_tmp_url_jdid.substring(c_tmp_url_jdid
						.indexOf("c_id=") + 5);
				if (c_tmp_url_jdid.indexOf("&") >= 0) {
					c_web_jingdianid = c_tmp_url_jdid.substring(0,
							c_tmp_url_jdid.indexOf("&"));
				} else {
					c_web_jingdianid = c_tmp_url_jdid;
				}
			}
			// 判断之前有没有访问过
			String tmp_return = ((pubapplication) getApplication())
					.ReadSQLThink("1",
							((pubapplication) getApplication()).c_pub_cur_user,
							c_web_jingdianid);
			// 用户判断
			if (tmp_return.length() != 0) {
				// A stored 1 leaves only the visited button. Any other non-empty value hides the
				// whole bar. An empty result keeps both buttons.
				if (tmp_return.equalsIgnoreCase("1")) {
					btn_webmain_qg.setVisibility(View.VISIBLE);
					btn_webmain_xq.setVisibility(View.GONE);
				} else {
					fLayout_webmain.setVisibility(View.GONE);
				}
			}
		} else {
			fLayout_webmain.setVisibility(View.GONE);
		}
	}

	// 系统方法，点击手机上的返回按钮后退
	public boolean onKeyDown(int keyCoder, KeyEvent event) {
		// The back key is consumed only when the WebView has history to go back to; otherwise
		// false leaves the event unconsumed.
		boolean blDown = false;
		if (mWebmainView.canGoBack() && keyCoder == KeyEvent.KEYCODE_BACK) {
			mWebmainView.goBack();
			blDown = true;
		}
		return blDown;
	}

	// b_flag true 打开 false 关闭
	private void closeloadshowpar(boolean b_flag, int i_time) {
		// true shows the overlay immediately and ignores i_time. false posts a hide after i_time
		// milliseconds on a new Handler bound to the calling thread's looper.
		if (b_flag) {
			loadshowFramelayout.setVisibility(View.VISIBLE);
		} else {
			// 延时关闭等待框
			new Handler().postDelayed(new Runnable() {
				public void run() {
					loadshowFramelayout.setVisibility(View.GONE);
				}
			}, i_time);
		}
	}

	/**
	 * The lifecycle overrides below only delegate to Activity and keep no state of their own.
	 */
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	// 重写销毁
	protected void onDestroy() {
		super.onDestroy();
	}
}
