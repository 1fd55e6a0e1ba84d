/*
 * Shows a fixed menu of four travel tools, reusing a comment-list layout with its message box and
 * send button hidden. onCreate builds the rows from getData and routes each tap, by row position,
 * to one of four activities. The top button opens webmain, but only when the network is available.
 * Every launch shows the shared loadshowFramelayout overlay through closeloadshowpar(true) and
 * then schedules it to hide with closeloadshowpar(false). The list background comes from the
 * application's c_pub_cur_mrbg setting.
 */
package com.ixvevio.travel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.ixvevio.travel.calendar.CalendarActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UtilityList extends Activity {
	ListView mListView;
    /**
     * Stays null until onCreate inflates it, so closeloadshowpar must not run before onCreate has
     * set it.
     */
    private View loadshowFramelayout = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to come before setContentView, or the platform throws an
        // exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xcpinglunlist);
        pubapplication.getInstance().addActivity(this);
        //显示在加载时用图片
        loadshowFramelayout=super.getLayoutInflater().inflate(R.layout.loadshow, null);
        RelativeLayout xcpllist_RLayout = (RelativeLayout)findViewById(R.id.xcpllist_RLayout);
        // addView appends the overlay as the last child of the RelativeLayout, so it fills the
        // screen and draws above the list; it stays hidden until a launch starts.
        xcpllist_RLayout.addView(loadshowFramelayout, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        loadshowFramelayout.setVisibility(View.GONE);

        TextView txt_xcpllist_title = (TextView)findViewById(R.id.txt_xcpllist_title);
        txt_xcpllist_title.setText("实用工具");

        // The shared layout's input box and send button have no use on this screen, so both are
        // hidden.
        EditText txt_xcpl_msg = (EditText)findViewById(R.id.txt_xcpl_msg);
        txt_xcpl_msg.setVisibility(View.GONE);
        Button btn_xcpl_send = (Button)findViewById(R.id.btn_xcpl_send);
    	btn_xcpl_send.setVisibility(View.GONE);
        
    	TextView txt_xcpllist_foothint = (TextView)findViewById(R.id.txt_xcpllist_foothint);
    	txt_xcpllist_foothint.setText("上面是旅行出游常用工具");
    	txt_xcpllist_foothint.setVisibility(View.VISIBLE);
    	
    	Button btn_xcpllist_return = (Button)findViewById(R.id.btn_xcpllist_return);
    	btn_xcpllist_return.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				finish();
			}
		});
    	Button btn_xcpllist_down = (Button)findViewById(R.id.btn_xcpllist_down);
    	btn_xcpllist_down.setText("推荐");
    	btn_xcpllist_down.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// If there is no network, nothing is launched and only the net_message toast is
				// shown.
				if(((pubapplication)getApplication()).isNetworkAvailable()){
					closeloadshowpar(true);
					Intent intent = new Intent();
	    			intent.setClass(UtilityList.this, webmain.class);
	    			Bundle bundle = new Bundle();
	    			// These extras are read by webmain; the inline comments give what each flag
	    			// turns on.
	    			bundle.putInt("c_zoom", 0);          //使用放大缩小控件
	    			bundle.putInt("c_share", 1);         //使用分享到SNS社区模块
	    			bundle.putString("c_cur_url", "http://m.tripportal.example/");          //起始web
	    			intent.putExtras(bundle);
	    			UtilityList.this.startActivity(intent);
	    			// Called right after startActivity, so the overlay stays visible for about one
	    			// more second while the new screen opens.
	    			closeloadshowpar(false);
				} else {
					((pubapplication)getApplication()).showpubToast(getResources().getString(R.string.net_message));
				}
			}
		});


        mListView = (ListView) findViewById(R.id.lview_xcplist); 
        // Entries in the key array and the view-id array pair by index: the title goes into the
        // context text view, the description into the username view and the arrow into the date
        // view. Reordering one array without the other moves text into the wrong views.
        SimpleAdapter listItemAdapter=new SimpleAdapter(this, getData(),
                R.layout.xcpinglunlistview,    
                new String[]{"img_pic","txt_title","txt_desc","txt_arrow"},  
                new int[]{R.id.img_xcpllistview_userlogo,R.id.txt_xcpllistview_context,R.id.txt_xcpllistview_username,R.id.txt_xcpllistview_date}
        ); 
        mListView.setAdapter(listItemAdapter);
        mListView.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				// Positions follow the order of the rows built in getData: 0 is the offline guide,
				// 1 the compass, 2 the calendar and 3 the flashlight. Reordering getData means
				// reordering these cases, and any other position does nothing.
				switch (position) {
				   case 0: //我的导游词目录列表
					   closeloadshowpar(true);
						Intent mainIntent = new Intent();
						mainIntent.setClass(UtilityList.this, JDDYCityList.class);
						Bundle bundle = new Bundle();
						bundle.putInt("c_m_sort", 1);               //我的城市列表
						bundle.putString("c_m_title", "我下载的导游词所在地区");
						bundle.putString("c_m_area", "");
						mainIntent.putExtras(bundle);
						UtilityList.this.startActivity(mainIntent);
						closeloadshowpar(false);
					break;
				   case 1: //指南针
					   closeloadshowpar(true);
					   Intent compassIntent = new Intent();
					   compassIntent.setClass(UtilityList.this, CompassActivity.class);
					   UtilityList.this.startActivity(compassIntent);
					   closeloadshowpar(false);
				   break;
				   case 2: //日历
					   closeloadshowpar(true);
					   Intent calendarIntent = new Intent();
					   calendarIntent.setClass(UtilityList.this, CalendarActivity.class);
					   UtilityList.this.startActivity(calendarIntent);
					   closeloadshowpar(false);
				   break;
				   case 3: //闪光灯
					   closeloadshowpar(true);
					   Intent lightledIntent = new Intent();
					   lightledIntent.setClass(UtilityList.this, LightLedActivity.class);
					   UtilityList.this.startActivity(lightledIntent);
					   closeloadshowpar(false);
				   break;
            }     
			}
		});
        
        //设置背景
        if(((pubapplication)getApplication()).c_pub_cur_mrbg.length()!=0){
            if(((pubapplication)getApplication()).c_pub_cur_mrbg.equals("1")){
            	mListView.setBackgroundResource(R.drawable.btm_tmbj);
          }else if(((pubapplication)getApplication()).c_pub_cur_mrbg.equals("2")){
        	  mListView.setBackgroundResource(R.drawable.repeat_03_bg);
          }else if(((pubapplication)getApplication()).c_pub_cur_mrbg.equals("3")){
        	  mListView.setBackgroundResource(R.drawable.repeat_04_bg);
          }else if(((pubapplication)getApplication()).c_pub_cur_mrbg.equals("4")){
        	  mListView.setBackgroundResource(R.drawable.repeat_05_bg);
          }else if(((pubapplication)getApplication()).c_pub_cur_mrbg.equals("5")){
        	  mListView.setBackgroundResource(R.drawable.repeat_06_bg);
          }else if(((pubapplication)getApplication()).c_pub_cur_mrbg.equals("6")){
        	  mListView.setBackgroundResource(R.drawable.repeat_07_bg);
          }else{
    		// If the file cannot be decoded, createFromPath returns null, and the list ends up
    		// with no background.
    		Drawable bgpic= Drawable.createFromPath(((pubapplication)getApplication()).c_pub_cur_mrbg);
            	mListView.setBackgroundDrawable(bgpic);
          }
       }
    }
    
    /**
     *			名称:private List<Map<String, Object>> getData()
     *          说明:获取信息，设置到列表中
     *			参数:NO
     *          返回:列表数据
    */
    private List<Map<String, Object>> getData() {     
             // Each map is one row. The "img_pic" value is a drawable resource id that
             // SimpleAdapter sets on the row's image view.
             List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

             Map<String, Object> map = new HashMap<String, Object>();
             map.put("img_pic", R.drawable.horn_icon);
             map.put("txt_desc", "在您游览景点时不需要网络也能听导游讲解。");
             map.put("txt_title", "离线导游");
             map.put("txt_arrow", "＞");
             list.add(map);             

             map = new HashMap<String, Object>();
             map.put("img_pic", R.drawable.compass_icon);
             map.put("txt_desc", "在旅行过程中帮助您在陌生的环境中指明你正确的出行方位。");
             map.put("txt_title", "指南针");
             map.put("txt_arrow", "＞");
             list.add(map);  
             
             map = new HashMap<String, Object>();
             map.put("img_pic", R.drawable.calendar_icon);
             map.put("txt_desc", "帮你查询日历小工具, 比如:阳历,阴历,节假日,纪念日等。");
             map.put("txt_title", "万年历");
             map.put("txt_arrow", "＞");
             list.add(map);  
             
             map = new HashMap<String, Object>();
             map.put("img_pic", R.drawable.lightled_icon);
             map.put("txt_desc", "在您晚上出行时可以用来照明方向(有些手机暂不支持闪光灯)。");
             map.put("txt_title", "手电筒");
             map.put("txt_arrow", "＞");
             list.add(map);  
             
             return list;   
    }
    
    /**
     *			名称:private void closeloadshowpar(boolean b_flag)
     *          说明:关闭载入动画框
     *			参数:boolean b_flag true显示 false关闭延时
     *          返回:暂无
    */
    private void closeloadshowpar(boolean b_flag){
    	// true shows the overlay at once; false does not hide it right away but posts the hide for
    	// 1000 ms later.
    	if(b_flag){
    		 loadshowFramelayout.setVisibility(View.VISIBLE);
    	}else{
    		//加载显示时延时一小段时间
      	  Handler mHandler=new Handler();
      	  mHandler.postDelayed(new Runnable() {
      			public void run() {
      				loadshowFramelayout.setVisibility(View.GONE);
      			}
      		}, 1000);
    	}
    }
	
}
