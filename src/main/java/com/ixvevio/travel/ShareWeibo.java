/*
 * Lets a logged-in user post a text, with an optional picture, to a Sina or Tencent microblog
 * account; the third platform choice only shows a toast. onCreate reads the text and picture from
 * the intent extras and wires the platform buttons that set i_weibo_lb. The send button calls
 * sendweibodata 500 ms later, behind a loading overlay. sendweibodata parses the token string the
 * application stores for the user; an empty or expired token starts authorization instead of
 * sending, through a Sina dialog handled by AuthDialogListener or a Tencent web view answered in
 * onActivityResult. Tencent posts complete inside sendweibodata, while Sina posts run through
 * AsyncWeiboRunner and report to onComplete, onIOException or onError, and both routes count
 * successes in i_weibo_send_flag.
 */
package com.ixvevio.travel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.weibo.api.TAPI;
import com.tencent.weibo.oauthv2.OAuthV2;
import com.tencent.weibo.oauthv2.OAuthV2Client;
import com.tencent.weibo.webview.OAuthV2AuthorizeWebView;
import com.weibo.net.AccessToken;
import com.weibo.net.AsyncWeiboRunner;
import com.weibo.net.DialogError;
import com.weibo.net.Weibo;
import com.weibo.net.WeiboDialogListener;
import com.weibo.net.WeiboException;
import com.weibo.net.WeiboParameters;

import java.io.IOException;
import java.net.MalformedURLException;

public class ShareWeibo extends Activity implements AsyncWeiboRunner.RequestListener {
	  String c_afferent_userno = "";
	  String c_afferent_title = "";
	  /**
	   * c_afferent_pic is the picture as passed in, either a URL or a local path;
	   * c_afferent_locpic is the local file actually uploaded, and is empty for a text-only post.
	   */
	  String c_afferent_pic = "";
	  String c_afferent_locpic = "";
	  
	  /**
	   * Only the three platform buttons change this value, to 1, 2 or 3; it starts at 2, so
	   * Tencent is the target until another button is pressed.
	   */
	  int i_weibo_lb = 2 ;//1 新浪 2 腾讯 3 人人
	  /**
	   * Counts successful posts from both the Tencent path and the Sina onComplete callback; the
	   * activity finishes once the count exceeds 1, that is on the second success.
	   */
	  int i_weibo_send_flag=0;//发送成功计数
	  
	  TextView txt_shareweibo_title;
	  TextView txt_char_expries;
	  EditText txt_shareweibo_info;
	  ImageView img_shareweibo_pic;
	  /**
	   * Holds the decoded local preview so onDestroy can recycle it; it stays null for remote
	   * pictures, which ImageManager2 loads.
	   */
	  Bitmap c_tmp_cur_bitmap;
	  ImageView img_shareweibo_del;
	  Button btn_shareweibo_sina;
	  Button btn_shareweibo_qq;
	  Button btn_shareweibo_renren;
	  /**
	   * Full-screen loading overlay, added on top of the layout in onCreate and shown or hidden by
	   * closeloadshowpar.
	   */
	  private View loadshowFramelayout = null;
	  //腾讯微博
	  OAuthV2 QQ_oAuth;//腾讯微博
	  /**
	   * Request code for the Tencent authorization web view; onActivityResult matches on it.
	   */
	  private final int RETURN_QQWEIBO_USERKEY = 1003;//腾讯微博
	  private TextWatcher textWatcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				// Shows how many of the 140 characters remain, e.g. 100 typed gives 还可写40个字;
				// beyond 140 the label is left at its last value.
				int i_zs=txt_shareweibo_info.getText().length();
				if (i_zs<=140){
					txt_char_expries.setText("还可写"+String.valueOf(140-i_zs)+"个字");
				}
			}
	  };
	  
	  public void onCreate(Bundle savedInstanceState) {
		    requestWindowFeature(Window.FEATURE_NO_TITLE);
		    super.onCreate(savedInstanceState);
		    setContentView(R.layout.shareweibo);
		    // Without a logged-in user the login screen is started and this activity is finished.
		    if (((pubapplication)this.getApplication()).c_pub_cur_user.length()==0){
		    	Intent mainIntent=new Intent();
				mainIntent.setClass(ShareWeibo.this, UserLogin.class);
				ShareWeibo.this.startActivity(mainIntent);
				ShareWeibo.this.finish(); 
		    }
		    // The extras c_user, c_title and c_pic are read unconditionally; c_title becomes the
		    // editable text and c_pic decides the picture handling below.
		    Bundle bundle=this.getIntent().getExtras();
			c_afferent_userno=bundle.getString("c_user");
			c_afferent_title=bundle.getString("c_title");
			c_afferent_pic=bundle.getString("c_pic");
			
			txt_shareweibo_title=(TextView)findViewById(R.id.txt_shareweibo_title);
			txt_char_expries=(TextView)findViewById(R.id.txt_char_expries);
			txt_shareweibo_info=(EditText)findViewById(R.id.txt_shareweibo_info);
			// The watcher is attached before setText, so the counter already reflects the
			// passed-in title.
			txt_shareweibo_info.addTextChangedListener(textWatcher);
			txt_shareweibo_info.setText(c_afferent_title);
			img_shareweibo_pic=(ImageView)findViewById(R.id.img_shareweibo_pic);
			// The overlay is inflated without a parent, added over the whole RelativeLayout, then
			// hidden until a send starts.
			loadshowFramelayout = ShareWeibo.super.getLayoutInflater().inflate(R.layout.loadshow, null);
		    RelativeLayout shareweibo_RLayout = (RelativeLayout)findViewById(R.id.shareweibo_RLayout);
		    shareweibo_RLayout.addView(loadshowFramelayout, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		    loadshowFramelayout.setVisibility(View.GONE);
		    img_shareweibo_del=(ImageView)findViewById(R.id.img_shareweibo_del);
		    // Removing the picture clears both paths, so sendweibodata sees an empty
		    // c_afferent_locpic and posts text only.
		    img_shareweibo_del.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					img_shareweibo_pic.setVisibility(View.GONE);
					img_shareweibo_del.setVisibility(View.GONE);
					c_afferent_pic="";
					c_afferent_locpic="";
				}
			});
			Button btn_shareweibo_return=(Button)findViewById(R.id.btn_shareweibo_return);
			btn_shareweibo_return.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					ShareWeibo.this.finish();
				}
			});
			Button btn_shareweibo_send=(Button)findViewById(R.id.btn_shareweibo_send);
			btn_shareweibo_send.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if (i_weibo_lb!=0){
						if (txt_shareweibo_info.getText().length()!=0){
							// Shows the overlay at once and posts the send 500 ms later, giving
							// the overlay a chance to draw before sendweibodata runs on this same
							// thread; the runnable hides the overlay afterwards whichever branch
							// sendweibodata took, including the return after it starts
							// authorization.
							closeloadshowpar(true);
							new Handler().postDelayed(new Runnable() { 
							    public void run() { 
							    	sendweibodata(i_weibo_lb,txt_shareweibo_info.getText().toString());
							    	closeloadshowpar(false);
							    } 
							}, 500);
						}else{
							((pubapplication)ShareWeibo.this.getApplication()).showpubToast("对不起，请输入您想分享的内容！");
						}
					}else{
						((pubapplication)ShareWeibo.this.getApplication()).showpubToast("请先选择要分享到哪个微博！");
					}
				}
			});
			// Each platform button sets i_weibo_lb and the title, marks its own background as
			// checked and the other two as unchecked.
			btn_shareweibo_sina=(Button)findViewById(R.id.btn_shareweibo_sina);
			btn_shareweibo_sina.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					i_weibo_lb=1;
					txt_shareweibo_title.setText("分享到新浪微博");
					btn_shareweibo_sina.setBackgroundResource(R.drawable.sina_checked);
					btn_shareweibo_qq.setBackgroundResource(R.drawable.qq_uncheck);
					btn_shareweibo_renren.setBackgroundResource(R.drawable.renren_uncheck);
				}
			});
			btn_shareweibo_qq=(Button)findViewById(R.id.btn_shareweibo_qq);
			btn_shareweibo_qq.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					i_weibo_lb=2;
					txt_shareweibo_title.setText("分享到腾讯微博");
					btn_shareweibo_sina.setBackgroundResource(R.drawable.sina_uncheck);
					btn_shareweibo_qq.setBackgroundResource(R.drawable.qq_checked);
					btn_shareweibo_renren.setBackgroundResource(R.drawable.renren_uncheck);
				}
			});
			btn_shareweibo_renren=(Button)findViewById(R.id.btn_shareweibo_renren);
			btn_shareweibo_renren.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					i_weibo_lb=3;
					txt_shareweibo_title.setText("分享到人人网");
					btn_shareweibo_sina.setBackgroundResource(R.drawable.sina_uncheck);
					btn_shareweibo_qq.setBackgroundResource(R.drawable.qq_uncheck);
					btn_shareweibo_renren.setBackgroundResource(R.drawable.renren_checked);
				}
			});
			//显示图片
			if (c_afferent_pic.length()!=0){
				// A path that contains the application's SD card root counts as a local file: it
				// is uploaded as it is and decoded here for the preview.
				if (c_afferent_pic.indexOf(((pubapplication)getApplication()).pub_cur_sdcard)>=0){
					c_afferent_locpic=c_afferent_pic;
					c_tmp_cur_bitmap=BitmapFactory.decodeFile(c_afferent_pic,null);
					img_shareweibo_pic.setImageBitmap(c_tmp_cur_bitmap);
				}else{
					// A remote picture is sent from its cache file ixvevio_pic_temp/<MD5 of URL>.jpg,
					// which ImageManager2 writes when it loads the picture below.
					c_afferent_locpic=Environment.getExternalStorageDirectory().getAbsolutePath() + "/ixvevio_pic_temp/" + MD5.getMD5(c_afferent_pic) + ".jpg";
						// The remote load waits 500 ms; the null check below skips it when
						// onDestroy has already cleared the view.
						new Handler().postDelayed(new Runnable() { 
							public void run() {
								//页面已关闭时不再加载
								if (img_shareweibo_pic==null){
									return;
								}
								img_shareweibo_pic.setImageResource(R.drawable.loading);
								ImageManager2.from(ShareWeibo.this).displayImage(img_shareweibo_pic,c_afferent_pic, R.drawable.no_pic, 300, 300,0);
							} 
						}, 500);
				}
			}else{
				img_shareweibo_pic.setVisibility(View.GONE);
				img_shareweibo_del.setVisibility(View.GONE);
			}
			// c_pub_cur_mrbg chooses the background: empty keeps the layout's own, 1 to 6 pick
			// built-in drawables, and any other value is loaded as an image file path.
			if (((pubapplication)this.getApplication()).c_pub_cur_mrbg.length()!=0){
				if (((pubapplication)this.getApplication()).c_pub_cur_mrbg.equals("1")){
					shareweibo_RLayout.setBackgroundResource(R.drawable.btm_tmbj);
				}else if (((pubapplication)this.getApplication()).c_pub_cur_mrbg.equals("2")){
					shareweibo_RLayout.setBackgroundResource(R.drawable.repeat_03_bg);
				}else if (((pubapplication)this.getApplication()).c_pub_cur_mrbg.equals("3")){
					shareweibo_RLayout.setBackgroundResource(R.drawable.repeat_04_bg);
				}else if (((pubapplication)this.getApplication()).c_pub_cur_mrbg.equals("4")){
					shareweibo_RLayout.setBackgroundResource(R.drawable.repeat_05_bg);
				}else if (((pubapplication)this.getApplication()).c_pub_cur_mrbg.equals("5")){
					shareweibo_RLayout.setBackgroundResource(R.drawable.repeat_06_bg);
				}else if (((pubapplication)this.getApplication()).c_pub_cur_mrbg.equals("6")){
					shareweibo_RLayout.setBackgroundResource(R.drawable.repeat_07_bg);
				}else{
					Drawable bgpic=Drawable.createFromPath(((pubapplication)this.getApplication()).c_pub_cur_mrbg);
					shareweibo_RLayout.setBackgroundDrawable(bgpic);
				}
			}
	}
	/**
	 * Posts tmp_info to platform tmp_lb using the token string readweibodata returns for the
	 * current user; the text is also copied into c_afferent_title, which is what the Sina branch
	 * sends.
	 */
	private void sendweibodata(int tmp_lb,String tmp_info){
		String tmp_token;
		String tmp_rest;
		String tmp_Expires;
		String tmp_Edate;
		String tmp_uid;
		String tmp_Openid;
		String tmp_Openkey;
		double d_sj;
		c_afferent_title=tmp_info;
		tmp_token=((pubapplication)this.getApplication()).readweibodata(tmp_lb, ((pubapplication)this.getApplication()).c_pub_cur_user);
		switch (tmp_lb){
		case 1:
			// A Sina record holds four ;-separated fields, token;expires;uid;date; for
			// t;86400;42;D this gives token t, expiry 86400, uid 42 and saved date D. A string
			// with no ; or with ; at index 0 goes straight to authorization.
			if (tmp_token.indexOf(";")>0){
				tmp_rest=tmp_token.substring(tmp_token.indexOf(";")+1);
				tmp_token=tmp_token.substring(0,tmp_token.indexOf(";"));
				tmp_Expires=tmp_rest.substring(0,tmp_rest.indexOf(";"));
				tmp_rest=tmp_rest.substring(tmp_rest.indexOf(";")+1);
				tmp_uid=tmp_rest.substring(0,tmp_rest.indexOf(";"));
				tmp_Edate=tmp_rest.substring(tmp_rest.indexOf(";")+1);
				//判断token是否过期
				d_sj=((pubapplication)this.getApplication()).DateTimeAdd(1, tmp_Edate, 2);
				if (d_sj>=Float.parseFloat(tmp_Expires)){
					sinaweiboAuth();
					return;
				}
				// The still-valid token is installed on the Weibo singleton that the send helpers
				// use, and the record is saved again with the current date in place of D.
				AccessToken accessToken = new AccessToken(tmp_token, ((pubapplication)this.getApplication()).mSina_Weibo_SECRET);
				Weibo weibo = Weibo.getInstance();
				accessToken.setExpiresIn(tmp_Expires);
				weibo.setAccessToken(accessToken);
				((pubapplication)this.getApplication()).updateweibodata(1, ((pubapplication)this.getApplication()).c_pub_cur_user, tmp_token, tmp_Expires, tmp_uid, "", ((pubapplication)this.getApplication()).GetNowDate(2));
				if (tmp_token.length()!=0)
				{
					Weibo weibo1 = Weibo.getInstance();
					// A local picture selects the upload variant; either way the request runs
					// asynchronously, so these catches only cover errors raised while starting it.
					if (c_afferent_locpic.length()!=0){
						try {
							sina_wb_update_pic(weibo1, Weibo.getAppKey(), c_afferent_locpic, c_afferent_title, "","");
						} catch (WeiboException e) {
							closeloadshowpar(false);
							((pubapplication)this.getApplication()).showpubToast("微博发送失败1！");
						}
					}else{
						try {
							// AsyncWeiboRunner gets this activity as listener, so the outcome
							// arrives later in onComplete or onError.
							sina_wb_update(weibo1, Weibo.getAppKey(), c_afferent_title, "","" );
						} catch (WeiboException e) {
							closeloadshowpar(false);
							// Status code 20019 gets its own toast about repeated content; any
							// other code shows the exception message.
							if (e.getStatusCode() == 20019){
								((pubapplication)this.getApplication()).showpubToast("微博发送失败！在短时间内不能发布相同的内容！");
							}else{
								((pubapplication)this.getApplication()).showpubToast("微博发送失败！"+e.getMessage());
							}
						} catch (MalformedURLException e) {
							closeloadshowpar(false);
							((pubapplication)this.getApplication()).showpubToast("微博发送失败2！");
						} catch (IOException e) {
							closeloadshowpar(false);
							((pubapplication)this.getApplication()).showpubToast("微博发送失败3！");
						}
					}
				}else{
					closeloadshowpar(false);
					((pubapplication)this.getApplication()).showpubToast("微博还没有授权认证！");
				}
			}else{
				sinaweiboAuth();
			}
			break;
		case 2:
			// A Tencent record holds five fields, token;openid;openkey;expires;date, e.g.
			// t;o;k;604800;D; a record with fewer separators makes indexOf return -1 and substring
			// throw.
			if (tmp_token.indexOf(";")>0){
				tmp_rest=tmp_token.substring(tmp_token.indexOf(";")+1);
				tmp_token=tmp_token.substring(0,tmp_token.indexOf(";"));
				tmp_Openid=tmp_rest.substring(0,tmp_rest.indexOf(";"));
				tmp_rest=tmp_rest.substring(tmp_rest.indexOf(";")+1);
				tmp_Openkey=tmp_rest.substring(0,tmp_rest.indexOf(";"));
				tmp_rest=tmp_rest.substring(tmp_rest.indexOf(";")+1);
				tmp_Expires=tmp_rest.substring(0,tmp_rest.indexOf(";"));
				tmp_Edate=tmp_rest.substring(tmp_rest.indexOf(";")+1);
				//判断token是否过期
				d_sj=((pubapplication)this.getApplication()).DateTimeAdd(1, tmp_Edate, 2);
				if (d_sj>=Float.parseFloat(tmp_Expires)){
					QQweiboAuth();
					return;
				}
				
				// A fresh OAuthV2 is filled from the parsed fields, then its values are saved back
				// with the current date, as in the Sina branch.
				QQ_oAuth=new OAuthV2(((pubapplication)getApplication()).mQQ_Weibo_URL);
				QQ_oAuth.setClientId(((pubapplication)getApplication()).mQQ_Weibo_KEY);              
				QQ_oAuth.setClientSecret(((pubapplication)getApplication()).mQQ_Weibo_SECRET);
				QQ_oAuth.setAccessToken(tmp_token);
				QQ_oAuth.setOpenid(tmp_Openid);
				QQ_oAuth.setOpenkey(tmp_Openkey);
				QQ_oAuth.setExpiresIn(tmp_Expires);
				((pubapplication)getApplication()).updateweibodata(2, ((pubapplication)getApplication()).c_pub_cur_user, QQ_oAuth.getAccessToken(), QQ_oAuth.getExpiresIn(),QQ_oAuth.getOpenid() , QQ_oAuth.getOpenkey(), ((pubapplication)getApplication()).GetNowDate(2));
				if (tmp_token.length()!=0)
				{
					// The Tencent calls run synchronously here; b_sent records whether add or
					// addPic threw, and the connection is shut down in both cases.
					TAPI tAPI = new TAPI("2.a");
					String format="json";
					String content= tmp_info;
					String clientip="127.0.0.1";
					String pic= c_afferent_locpic;
					boolean b_sent=true;
					
					if (c_afferent_locpic.length()!=0){
						try {
							tAPI.addPic(QQ_oAuth, format, content, clientip, pic);
						} catch (Exception e) {
							b_sent=false;
							((pubapplication)this.getApplication()).showpubToast("腾讯微博发送失败！");
						}
					}else{
						try {
							tAPI.add(QQ_oAuth, format, content, clientip);
						} catch (Exception e) {
							b_sent=false;
							((pubapplication)this.getApplication()).showpubToast("腾讯微博发送失败！");
						}
					}
					tAPI.shutdownConnection();
					// A failed send shows only its failure toast and is not counted as a send.
					if (!b_sent){
						closeloadshowpar(false);
						break;
					}
					((pubapplication)this.getApplication()).showpubToast("微博发送成功！");
					closeloadshowpar(false);
					i_weibo_send_flag++;
					// The counter is shared with the Sina onComplete, so e.g. one Tencent and one
					// Sina success together close the screen.
					if (i_weibo_send_flag>1){
						finish();
					}
				}else{
					closeloadshowpar(false);
					((pubapplication)this.getApplication()).showpubToast("腾讯微博还没有认证不能发布！");
				}
			}else{
				QQweiboAuth();
			}
			break;
		// Platform 3 has no sending path and only shows a toast.
		case 3:
			((pubapplication)this.getApplication()).showpubToast("对不起，暂时不能发送人人网微博！");
			break;
		}
	}
	/**
	 * Puts the local file path under pic and skips empty lon and lat, then starts a POST to
	 * statuses/upload.json with this activity as listener; it returns an empty string at once, and
	 * the outcome arrives through the callbacks.
	 */
	@SuppressWarnings({ "unused", "null" })
	private String sina_wb_update_pic(Weibo weibo,String source,
            String file, String status, String lon,
            String lat) throws WeiboException {
		WeiboParameters bundle = new WeiboParameters();
		bundle.add("source", source);
		bundle.add("pic", file);
		bundle.add("status", status);
		if (!TextUtils.isEmpty(lon)) {
		bundle.add("lon", lon);
		}
		if (!TextUtils.isEmpty(lat)) {
		bundle.add("lat", lat);
		}
		String rlt = "";
		String url = Weibo.SERVER + "statuses/upload.json";
		AsyncWeiboRunner weiboRunner = new AsyncWeiboRunner(weibo);
		weiboRunner.request(this, url, bundle, "POST",this);
		return rlt;
}
	/**
	 * Same as sina_wb_update_pic without a picture, posting to statuses/update.json.
	 */
	@SuppressWarnings({ "unused" })
	private String sina_wb_update(Weibo weibo,String source,
            String status, String lon,
            String lat) throws MalformedURLException, IOException, WeiboException {
		WeiboParameters bundle = new WeiboParameters();
		bundle.add("source", source);
		bundle.add("status", status);
		if (!TextUtils.isEmpty(lon)) {
		bundle.add("lon", lon);
		}
		if (!TextUtils.isEmpty(lat)) {
		bundle.add("lat", lat);
		}
		String rlt = "";
		String url = Weibo.SERVER + "statuses/update.json";
		AsyncWeiboRunner weiboRunner = new AsyncWeiboRunner(weibo);
		weiboRunner.request(this, url, bundle, "POST",this);
		return rlt;
}
//显示加载动画
private void closeloadshowpar(boolean b_flag){
	// true shows the overlay immediately; false hides it 1000 ms later through a Handler on the
	// calling thread, so the toast shown next appears while the overlay is still visible.
	if (b_flag==true){
		loadshowFramelayout.setVisibility(View.VISIBLE);
	}else{
		new Handler().postDelayed(new Runnable() { 
			public void run() {
				loadshowFramelayout.setVisibility(View.GONE);
			}
		}, 1000);
	}
}
//新浪微博发送回调
@Override
public void onComplete(String response) {
	// Counts a Sina success toward i_weibo_send_flag in the same way as the Tencent path,
	// finishing on the second success.
	runOnUiThread(new Runnable() {
		public void run() {
			closeloadshowpar(false);
			((pubapplication)ShareWeibo.this.getApplication()).showpubToast("微博发送成功！");
			i_weibo_send_flag++;
			if (i_weibo_send_flag>1){
				finish();
			}
		}
	});
}
@Override
public void onIOException(IOException e) {
	// Called on the runner's thread like onComplete, so the overlay is closed on the UI thread.
	runOnUiThread(new Runnable() {
		public void run() {
			closeloadshowpar(false);
			((pubapplication)ShareWeibo.this.getApplication()).showpubToast("微博发送失败onIOException！");
		}
	});
}
@Override
public void onError(final WeiboException e) {
	// e is final so the posted runnable can read its message.
	runOnUiThread(new Runnable() {
		public void run() {
			closeloadshowpar(false);
			((pubapplication)ShareWeibo.this.getApplication()).showpubToast("微博发送失败！"+e.getMessage());
		}
	});
}
/**
 * Only RETURN_QQWEIBO_USERKEY is handled: result code 2 carries the authorized OAuthV2 under
 * oauth, and status 0 leads to saving it for the current user; any other code or status only shows
 * a failure toast.
 */
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	switch (requestCode) 
	{
	case RETURN_QQWEIBO_USERKEY:
		if(resultCode == 2){
			//保存腾讯微博认证信息
			QQ_oAuth = (OAuthV2) data.getExtras().getSerializable("oauth");
			if (QQ_oAuth.getStatus() == 0) {
				((pubapplication)getApplication()).updateweibodata(2, ((pubapplication)getApplication()).c_pub_cur_user, QQ_oAuth.getAccessToken(), QQ_oAuth.getExpiresIn(),QQ_oAuth.getOpenid() , QQ_oAuth.getOpenkey(), ((pubapplication)getApplication()).GetNowDate(2));
				((pubapplication)getApplication()).showpubToast("腾讯微博认证成功！");
				//按设置发送一条默认微博
				if (((pubapplication)getApplication()).c_pub_cur_isweibo.equals("0;1") || ((pubapplication)getApplication()).c_pub_cur_isweibo.equals("1;1")) {
					// The second half of c_pub_cur_isweibo, as in 0;1 or 1;1, enables a default
					// Tencent post of c_pub_moren_wb_info; a failure of that post is ignored.
					TAPI tAPI = new TAPI("2.a");
					try {
						tAPI.add(QQ_oAuth,"json", ((pubapplication)getApplication()).c_pub_moren_wb_info,"127.0.0.1");
					} catch (Exception e) {      
					}
					tAPI.shutdownConnection();
				}
			}else{
				((pubapplication)getApplication()).showpubToast("腾讯微博认证失败！");
			}
		}else{
			((pubapplication)getApplication()).showpubToast("腾讯微博认证失败！");
		}
		break;
	}
	super.onActivityResult(requestCode, resultCode, data);
}
@Override
protected void onDestroy() {
	// The local preview bitmap is recycled, and the image view is nulled so the delayed remote
	// load in onCreate returns early.
	if (c_tmp_cur_bitmap!=null){
		c_tmp_cur_bitmap.recycle();
		c_tmp_cur_bitmap=null;
		System.gc();
	}
	img_shareweibo_pic.setBackgroundDrawable(null);
	img_shareweibo_pic=null;
	super.onDestroy();
}


/////////////////////////////////////////新浪微博授权回调/////////////////////////////////////////////////
class AuthDialogListener implements WeiboDialogListener {
	@Override
	public void onComplete(Bundle values) {
		// Receives the Sina authorization result: the token is installed on the Weibo singleton
		// and saved with expires_in, uid and the current date, so the next send finds a valid
		// record.
		String token = values.getString("access_token");
		String expires_in = values.getString("expires_in");
		String uid = values.getString("uid");
		AccessToken accessToken = new AccessToken(token, ((pubapplication)ShareWeibo.this.getApplication()).mSina_Weibo_SECRET);
		accessToken.setExpiresIn(expires_in);
		Weibo.getInstance().setAccessToken(accessToken);
		((pubapplication)ShareWeibo.this.getApplication()).updateweibodata(1, ((pubapplication)ShareWeibo.this.getApplication()).c_pub_cur_user, token, expires_in, uid, "", ((pubapplication)ShareWeibo.this.getApplication()).GetNowDate(2));
		((pubapplication)ShareWeibo.this.getApplication()).showpubToast("新浪微博认证成功！");
		//按设置发送一条默认微博
		if (((pubapplication)ShareWeibo.this.getApplication()).c_pub_cur_isweibo.equals("1;0") || ((pubapplication)ShareWeibo.this.getApplication()).c_pub_cur_isweibo.equals("1;1")) {
			// The first half of c_pub_cur_isweibo, as in 1;0 or 1;1, enables a default Sina post;
			// it is started asynchronously with the activity as listener, so its success also
			// counts in i_weibo_send_flag.
			try {
				sina_wb_update(Weibo.getInstance(), Weibo.getAppKey(), ((pubapplication)ShareWeibo.this.getApplication()).c_pub_moren_wb_info, "", "");
			} catch (MalformedURLException e) {
				
			} catch (IOException e) {
				
			} catch (WeiboException e) {
				
			}
		}
	}
	/**
	 * The other three outcomes only show a toast and save nothing.
	 */
	@Override
	public void onError(DialogError e) {
		((pubapplication)ShareWeibo.this.getApplication()).showpubToast("新浪微博认证失败！");
	}
	@Override
	public void onCancel() {
		((pubapplication)ShareWeibo.this.getApplication()).showpubToast("新浪微博认证取消！");
	}
	@Override
	public void onWeiboException(WeiboException e) {
		((pubapplication)ShareWeibo.this.getApplication()).showpubToast("新浪微博认证异常！");
	}	
}
/**
 * Configures the shared Weibo instance with the application's Sina key, secret and redirect URL,
 * then opens the authorization dialog whose result goes to AuthDialogListener.
 */
private void sinaweiboAuth(){
	Weibo weibo = Weibo.getInstance();
	weibo.setupConsumerConfig(((pubapplication)this.getApplication()).mSina_Weibo_KEY, ((pubapplication)this.getApplication()).mSina_Weibo_SECRET);
	weibo.setRedirectUrl(((pubapplication)this.getApplication()).mSina_Weibo_URL);
	weibo.authorize(this, new AuthDialogListener());
}
/**
 * Starts Tencent authorization in OAuthV2AuthorizeWebView with a fresh OAuthV2 that holds only the
 * client settings, after shutting down the shared HTTP client connection; the filled object
 * returns in onActivityResult under RETURN_QQWEIBO_USERKEY.
 */
private void QQweiboAuth(){
	QQ_oAuth=new OAuthV2(((pubapplication)getApplication()).mQQ_Weibo_URL);
	QQ_oAuth.setClientId(((pubapplication)getApplication()).mQQ_Weibo_KEY);              
	QQ_oAuth.setClientSecret(((pubapplication)getApplication()).mQQ_Weibo_SECRET);
	OAuthV2Client.getQHttpClient().shutdownConnection();
	Intent intent = new Intent(ShareWeibo.this, OAuthV2AuthorizeWebView.class);
	intent.putExtra("oauth", QQ_oAuth);
	this.startActivityForResult(intent, RETURN_QQWEIBO_USERKEY);
}
}
