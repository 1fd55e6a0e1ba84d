/*
 * Shows a fixed four-row menu of ranking categories and opens RankingUserList for the row the user
 * taps. onCreate reuses the comment-list layout and hides its compose controls. It adds a
 * full-screen loading overlay that starts hidden and binds the rows from getData through a
 * SimpleAdapter. It then applies the background chosen in the application's c_pub_cur_mrbg. A tap
 * shows the overlay, starts the next activity with a sort code, title and current user, and then
 * calls closeloadshowpar(false), which hides the overlay one second later.
 */
package com.ixvevio.travel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//排行榜列表
public class RankingList extends Activity {
	/**
	 * Holds the four-row menu; it also receives the background chosen at the end of onCreate.
	 */
	ListView mListView;// ListView对象
	
	/**
	 * Overlay inflated from R.layout.loadshow in onCreate; it is null until then, so
	 * closeloadshowpar must not run before onCreate has attached it.
	 */
	private View loadshowFramelayout=null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 去掉标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The no-title feature is requested before super.onCreate and setContentView because
		// window features must be set before any content is added.
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.xcpinglunlist);
		
		// 把当前实例化的activity放到数组里,主要是后面方便安全退出
		pubapplication.getInstance().addActivity(this);
		
		//正在读取数据层
		loadshowFramelayout = super.getLayoutInflater().inflate(
				R.layout.loadshow, null);
		RelativeLayout xcpllist_RLayout=(RelativeLayout) findViewById(R.id.xcpllist_RLayout);
		// FILL_PARENT on both axes makes the overlay cover the whole RelativeLayout, list
		// included, whenever it is visible.
		xcpllist_RLayout.addView(loadshowFramelayout, LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
		loadshowFramelayout.setVisibility(View.GONE);
		
		//设置头部文字
		TextView m_txt_xcpllist_title = (TextView)findViewById(R.id.txt_xcpllist_title);
		m_txt_xcpllist_title.setText("排行榜");	
		//隐藏写评论部分
		EditText m_txt_xcpl_msg = (EditText) findViewById(R.id.txt_xcpl_msg);
		// The layout is shared with the comment list, so the message box and send button are
		// hidden here because this screen only browses.
		m_txt_xcpl_msg.setVisibility(View.GONE);
		Button m_btn_xcpl_send= (Button) findViewById(R.id.btn_xcpl_send);
		m_btn_xcpl_send.setVisibility(View.GONE);
		//设置尾部提示
		TextView m_txt_xcpllist_foothint =(TextView) this.findViewById(R.id.txt_xcpllist_foothint);
		// The footer hint is set and made visible explicitly, since the shared layout may start
		// with it in another state.
		m_txt_xcpllist_foothint.setText("上面是旅行出游排行榜");
		m_txt_xcpllist_foothint.setVisibility(View.VISIBLE);

		//返回按钮	
		Button m_btn_xcpllist_return= (Button) findViewById(R.id.btn_xcpllist_return);
		m_btn_xcpllist_return.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				RankingList.this.finish(); // 关闭当前界面
			}
		});

		// 获取ListView对象
		mListView = (ListView) findViewById(R.id.lview_xcplist);

		// 创建一个ListItemAdapter
		ListAdapter adapter = new SimpleAdapter(this, getData(),
				R.layout.xcpinglunlistview, new String[] { "img_pic",
						"txt_title", "txt_desc", "txt_arrow" }, new int[] {
						R.id.img_xcpllistview_userlogo, R.id.txt_xcpllistview_context,
						R.id.txt_xcpllistview_username,
						R.id.txt_xcpllistview_date });
		// 为ListView添加Adapter 初始化数据
		mListView.setAdapter(adapter);
		// listview鼠标事件
		mListView.setOnItemClickListener(new OnItemClickListener() {
			// Shows the overlay, fills the intent according to the tapped row, starts the
			// activity, and then schedules the overlay to hide.
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				
				closeloadshowpar(true);
				
				//获取数据列表项
				Intent mainIntent = new Intent();
				//获取数据
				Bundle bundle = new Bundle();				
				
				// Positions follow getData's row order, and each maps to the sort code
				// RankingUserList reads (1=member visited, 2=member wants, 3=spot visited, 4=spot
				// wants): position 0 sends 3, 1 sends 4, 2 sends 1 and 3 sends 2.
				switch (position) {
				case 0:// 会员去过的景点排行榜
					// 指定启动class
					mainIntent.setClass(RankingList.this,RankingUserList.class);
					//设置参数
					bundle.putInt("c_m_sort", 3);
					bundle.putString("c_m_title", "景点去过排行榜");
					// The logged-in user is read from the application object on every tap, so a
					// change of user between taps is picked up.
					bundle.putString("c_m_userno",
							((pubapplication) RankingList.this
									.getApplication()).c_pub_cur_user);
					break;
				case 1:// 会员想去的景点排行榜
					// 指定启动class
					mainIntent.setClass(RankingList.this,RankingUserList.class);
					//设置参数
					bundle.putInt("c_m_sort", 4);
					bundle.putString("c_m_title", "景点想去排行榜");
					bundle.putString("c_m_userno",
							((pubapplication) RankingList.this
									.getApplication()).c_pub_cur_user);
					break;
				case 2:// 会员去过排行榜
					// 指定启动class
					mainIntent.setClass(RankingList.this,RankingUserList.class);
					//设置参数
					bundle.putInt("c_m_sort", 1);
					bundle.putString("c_m_title", "会员去过排行榜");
					bundle.putString("c_m_userno",
							((pubapplication) RankingList.this
									.getApplication()).c_pub_cur_user);
					break;
				case 3:// 会员想去排行榜
					// 指定启动class
					mainIntent.setClass(RankingList.this,RankingUserList.class);
					//设置参数
					bundle.putInt("c_m_sort", 2);
					bundle.putString("c_m_title", "会员想去排行榜");
					bundle.putString("c_m_userno",
							((pubapplication) RankingList.this
									.getApplication()).c_pub_cur_user);
					break;
				}

				//启动Activity
				mainIntent.putExtras(bundle);
				RankingList.this.startActivity(mainIntent);
				
				// The hide is delayed rather than immediate, so the overlay stays visible while
				// the new activity comes up.
				closeloadshowpar(false);
			}
		});		
		
		//设置背影图，如果有背影的话
		if( ((pubapplication) this.getApplication()).c_pub_cur_mrbg.length() !=0 ){
			if( !((pubapplication) this.getApplication()).c_pub_cur_mrbg.equals("1")){
				if( ((pubapplication) this.getApplication()).c_pub_cur_mrbg.equals("2")){
					mListView.setBackgroundResource(R.drawable.repeat_03_bg);
				}else if(((pubapplication) this.getApplication()).c_pub_cur_mrbg.equals("3")){
					mListView.setBackgroundResource(R.drawable.repeat_04_bg);
				}else if(((pubapplication) this.getApplication()).c_pub_cur_mrbg.equals("4")){
					mListView.setBackgroundResource(R.drawable.repeat_05_bg);
				}else if(((pubapplication) this.getApplication()).c_pub_cur_mrbg.equals("5")){
					mListView.setBackgroundResource(R.drawable.repeat_06_bg);
				}else if(((pubapplication) this.getApplication()).c_pub_cur_mrbg.equals("6")){
					mListView.setBackgroundResource(R.drawable.repeat_07_bg);
				}else{
					//表示为自定义背影
					Drawable bgpic= Drawable.createFromPath(((pubapplication) this.getApplication()).c_pub_cur_mrbg);
					mListView.setBackgroundDrawable(bgpic);
				}
			}else{
				mListView.setBackgroundResource(R.drawable.btm_tmbj);
			}
		}
		
	}

	/**
	 * Builds the rows in the fixed order the click switch relies on. SimpleAdapter pairs keys with
	 * view ids by position: img_pic goes to the logo image, txt_title to the context text,
	 * txt_desc to the username text and txt_arrow to the date text.
	 */
	private List<Map<String, Object>> getData() {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("img_pic", R.drawable.icon_yj);
		map.put("txt_desc", "会员去过最多的景点排行榜");
		map.put("txt_title", "景点去过排行榜");
		map.put("txt_arrow", "＞");
		list.add(map);
		
		// A fresh map is needed for every row, because the list keeps references; reusing one map
		// would make all four rows show the last values.
		map = new HashMap<String, Object>();
		map.put("img_pic", R.drawable.icon_yj);
		map.put("txt_desc", "会员想去最多的景点排行榜");
		map.put("txt_title", "景点想去排行榜");
		map.put("txt_arrow", "＞");
		list.add(map);
		
		map = new HashMap<String, Object>();
		map.put("img_pic", R.drawable.icon_yj);
		map.put("txt_desc", "看看哪个会员去过的景点最多排行榜");
		map.put("txt_title", "会员去过排行榜");
		map.put("txt_arrow", "＞");
		list.add(map);
		
		map = new HashMap<String, Object>();
		map.put("img_pic", R.drawable.icon_yj);
		map.put("txt_desc", "看看哪个会员想去的景点最多排行榜");
		map.put("txt_title", "会员想去排行榜");
		map.put("txt_arrow", "＞");
		list.add(map);
		

		return list;
	}
	
	//关闭或打开等待读取层 param boolean flag true=显示等待层，false=1秒后关闭等待层
    private void closeloadshowpar(boolean b_flag){
    	// true shows the overlay at once. false posts the hide through a Handler created on the
    	// calling thread, which is the UI thread here, so it runs there after 1000 ms.
    	if(b_flag){ 
    		//显示操作等待层
    		loadshowFramelayout.setVisibility(View.VISIBLE);
		}else{
			//使用Handler的postDelayed方法，1秒后，关闭显示不在显示等待层
			new Handler().postDelayed(new Runnable(){
				public void run() {
					// 等待层关闭操作
					RankingList.this.loadshowFramelayout.setVisibility(View.GONE);
				}
			}, 1000);
		}     	
    }
	
}
