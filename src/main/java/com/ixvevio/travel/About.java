/*
 * Builds the about screen: it shows the app name and version, offers a back button, two web links,
 * a dial action and a share-by-SMS action, and applies the background chosen elsewhere in the app.
 * A loading overlay is inflated once, stacked over the page and hidden. The web links show it
 * before launching the web activity and hide it a second later. Both web links first check the
 * network through the application object and only show a toast when it is down.
 */
package com.ixvevio.travel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class About extends Activity {
    //页面布局
	RelativeLayout about_RLayout;
	
	//通讯中对话框
	private View loadshowFramelayout = null;
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView adds content, otherwise Android
		// throws at runtime.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		pubapplication.getInstance().addActivity(this);//(activity的销毁与缓存)
		//通讯中对话框
		loadshowFramelayout = super.getLayoutInflater().inflate(R.layout.loadshow, null);
		about_RLayout = (RelativeLayout) findViewById(R.id.about_RLayout);
    	// Added as the last child and sized to fill the parent, so when visible it is drawn above
    	// every other view on the page.
    	about_RLayout.addView(loadshowFramelayout,LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
    	loadshowFramelayout.setVisibility(View.GONE);
		//版本信息
		TextView txt_about_name = (TextView) findViewById(R.id.txt_about_name);
		// The two strings are joined with no separator, so any spacing must come from the
		// resources.
		txt_about_name.setText(getString(R.string.app_name)+getString(R.string.version));
		
    	//返回设置
		Button btn_about_return = (Button) findViewById(R.id.btn_about_return);
		btn_about_return.setOnClickListener(new android.view.View.OnClickListener(){
			public void onClick(View v){
				About.this.finish();
			}
		});
		
		//官网连接
		TextView txt_about_web = (TextView) findViewById(R.id.txt_about_web);
		txt_about_web.setOnClickListener(new android.view.View.OnClickListener(){
			public void onClick(View v){
				if(((pubapplication)About.this.getApplication()).isNetworkAvailable()){
    				//显示等待对象
	        		closeloadshowpar(true);
					Intent intent = new Intent();  
					intent.setClass(About.this, webmain.class);  
					//添加要传递的bundle   
					Bundle bundle = new Bundle();     
					// The two web handlers differ only in c_zoom (1 here, 0 for the mobile site)
					// and the URL; c_share is 1 in both.
					bundle.putInt("c_zoom", 1);      
					bundle.putInt("c_share", 1); 
					bundle.putString("c_cur_url", "http://www.travel-app.example/");
					//将bundle对象assign给intent       
					intent.putExtras(bundle);         
					//打开网页
					startActivity(intent);
					//取消进度条
            		closeloadshowpar(false);
				}else{
					((pubapplication)About.this.getApplication()).showpubToast(About.this.getResources().getString(R.string.net_message));
				}
			}
		});
		//移动版官网连接
		TextView txt_about_wap = (TextView) findViewById(R.id.txt_about_wap);
		txt_about_wap.setOnClickListener(new android.view.View.OnClickListener(){
			public void onClick(View v){
				if(((pubapplication)About.this.getApplication()).isNetworkAvailable()){
    				//显示等待对象
	        		closeloadshowpar(true);
					Intent intent = new Intent();  
					intent.setClass(About.this, webmain.class);  
					//添加要传递的bundle   
					Bundle bundle = new Bundle();     
					bundle.putInt("c_zoom", 0);      
					bundle.putInt("c_share", 1);
					bundle.putString("c_cur_url", "http://m.travel-app.example/");
					//将bundle对象assign给intent       
					intent.putExtras(bundle);         
					//打开网页
					startActivity(intent);
					//取消进度条
            		closeloadshowpar(false);
				}else{
					((pubapplication)About.this.getApplication()).showpubToast(About.this.getResources().getString(R.string.net_message));
				}
			}
		});
		//客服电话
		TextView txt_about_tel = (TextView) findViewById(R.id.txt_about_tel);
		txt_about_tel.setOnClickListener(new android.view.View.OnClickListener(){
			public void onClick(View v){
				// ACTION_DIAL only opens the dialer with the number filled in; the user still
				// places the call, so no call permission is needed.
				Intent mIntent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:057100000000")); 
				startActivity(mIntent); 
			}
		});
		
		//发短信给朋友吧
		Button btn_about_sms = (Button) findViewById(R.id.btn_about_sms);
		btn_about_sms.setOnClickListener(new android.view.View.OnClickListener(){
			public void onClick(View v){
				// The smsto URI names no recipient, so the user picks one; the text travels in the
				// sms_body extra.
				Uri smsToUri = Uri.parse("smsto:");   
		        Intent sendIntent = new Intent(android.content.Intent.ACTION_VIEW, smsToUri);   
		        sendIntent.putExtra("sms_body", "我正在使用“旅游搜旅游”手机应用：http://m.travel-app.example，一款“记录旅行足迹,分享旅途精彩”的应用。使用后感觉挺不错的，您可以试试。");   
		        sendIntent.setType("vnd.android-dir/mms-sms");   
		        startActivity(sendIntent);	
			}
		});
		
        //引用本地壁纸数据
        if(((pubapplication)getApplication()).c_pub_cur_mrbg.length()!=0)
        {
        	// Codes 1 to 6 select bundled backgrounds; any other non-empty value is treated as an
        	// image file path, and an empty value keeps the layout's own background.
        	if(((pubapplication)getApplication()).c_pub_cur_mrbg.equals("1")){
        		about_RLayout.setBackgroundResource(R.drawable.btm_tmbj);
    		}else if(((pubapplication)getApplication()).c_pub_cur_mrbg.equals("2")){
        		about_RLayout.setBackgroundResource(R.drawable.repeat_03_bg);
    		}else if(((pubapplication)getApplication()).c_pub_cur_mrbg.equals("3")){
        		about_RLayout.setBackgroundResource(R.drawable.repeat_04_bg);
    		}else if(((pubapplication)getApplication()).c_pub_cur_mrbg.equals("4")){
        		about_RLayout.setBackgroundResource(R.drawable.repeat_05_bg);
    		}else if(((pubapplication)getApplication()).c_pub_cur_mrbg.equals("5")){
        		about_RLayout.setBackgroundResource(R.drawable.repeat_06_bg);
    		}else if(((pubapplication)getApplication()).c_pub_cur_mrbg.equals("6")){
        		about_RLayout.setBackgroundResource(R.drawable.repeat_07_bg);
    		}else{
    			// createFromPath returns null when the file cannot be decoded, which leaves the
    			// layout with no background.
    			Drawable bgpic=Drawable.createFromPath(((pubapplication)getApplication()).c_pub_cur_mrbg);
    			about_RLayout.setBackgroundDrawable(bgpic);
    		}
   		}
	}
	/**
	 * True shows the overlay at once; false hides it 1000 ms later through a Handler bound to the
	 * calling thread, here the UI thread.
	 */
	private void closeloadshowpar(boolean b_flag) {
    	if(b_flag){
        	loadshowFramelayout.setVisibility(View.VISIBLE);//显示
    	}else{
    		Handler handler = new Handler();
    		handler.postDelayed(new Runnable(){    
    		    public void run() {  
    		    	loadshowFramelayout.setVisibility(View.GONE);//隐藏
    		    }    
    		 }, 1000);  
	    }
	}
	//销毁所有组件
	protected void onDestroy()
	{
		// Drops the background drawable and the layout reference before the activity is torn down.
		about_RLayout.setBackgroundDrawable(null);
		about_RLayout=null;
	    super.onDestroy();
	}
}
