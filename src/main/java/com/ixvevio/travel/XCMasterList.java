/*
 * Shows a member's trips as a paged list of 20-row pages, read from the web into a
 * ListMasterAdapter through the application object. onCreate reads the launch extras and wires the
 * buttons, the scroll and row-click listeners, and the IWXAPI handle. It then queues the first
 * load 500 ms later behind a full-screen loading overlay. The page state in coefficient,
 * m_cur_listitem and m_cur_listitemcount is shared by refreshlistview, the scroll listener and the
 * footer click, and refreshlistview resets it. Tapping a trip row attaches delete and
 * forward-to-travel-note actions to that row's icons, and both work only for the trip's owner.
 */
package com.ixvevio.travel;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import dalvik.system.VMRuntime;

public class XCMasterList extends Activity implements OnItemClickListener{
	/**
	 * Launch values copied from the intent extras in onCreate; the sort and user number are reused
	 * for every page request and passed on when switching to XCMasterSJList.
	 */
	private String 		c_afferent_userno="";
	private int    		c_afferent_sort=1;
	private int    		c_afferent_isone=0;
	private double   	c_afferent_lat=0.00;
	private double   	c_afferent_lng=0.00;
	private String 		c_afferent_xc_msg="";
	ListMasterAdapter adapter;
	ListView 	mListView;
	ImageView 	img_list_no_xcdata,mstationGrade;
	TextView 	mlistTitle;
	Button 		img_xcmasterlist_top_lc,img_xcmasterlist_top_sj;
	private View 		loadshowFramelayout = null;
	private RelativeLayout listyj_RLayout= null;
	/**
	 * One-based page number sent to readwebdataxml; raised before each next-page request and
	 * lowered again if that request throws, so a failed page is asked for again next time.
	 */
	private int 		coefficient=1;
	/**
	 * Position of the last visible row, kept current by onScroll and compared against
	 * m_cur_listitemcount to decide when to load more.
	 */
	private int 		m_cur_listitem=1; //默认从1开始 
	/**
	 * Row count at which the next page is due; the scroll listener raises it by 20 each time it
	 * loads a page.
	 */
	private int 		m_cur_listitemcount=20;
	private static final float TARGET_HEAP_UTILIZATION = 0.75f;
	/**
	 * 8 * 1024 * 1024 = 8,388,608 bytes, applied as the minimum heap size together with the 0.75
	 * utilization target at startup.
	 */
	private static final int MIN_HEAP_SIZE = 8* 1024 * 1024 ;
	/**
	 * Registered with the app id held by the application object and handed to the adapter when it
	 * is built.
	 */
	private IWXAPI weixin_api; //微信接口
	/**
	 * requestWindowFeature has to run before setContentView, or the platform rejects the feature
	 * request; the adapter must also exist before the delayed first load below runs.
	 */
	public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xcmasterlist);
		
		pubapplication.getInstance().addActivity(this);   //将此activity作为应用的全局activity
		
		VMRuntime.getRuntime().setTargetHeapUtilization(TARGET_HEAP_UTILIZATION);  //调整内存管理设置
		VMRuntime.getRuntime().setMinimumHeapSize(MIN_HEAP_SIZE);
		
		//微信接口
		this.weixin_api = WXAPIFactory.createWXAPI(this, ((pubapplication)this.getApplication()).weixin_appid, false);
		this.weixin_api.registerApp(((pubapplication)this.getApplication()).weixin_appid); // 将该app注册到微信
		
		// The launching intent must carry extras; keys absent from the bundle come back as null
		// strings and zero numbers.
		Bundle bundle=this.getIntent().getExtras(); 
		c_afferent_userno=bundle.getString("c_m_userno");
		c_afferent_sort=bundle.getInt("c_m_sort");
		c_afferent_isone=bundle.getInt("c_m_isone");
		c_afferent_lat=bundle.getDouble("c_m_lat");
		c_afferent_lng=bundle.getDouble("c_m_lng");
		c_afferent_xc_msg=bundle.getString("xc_msg");
		
		// Inflated without a parent, so the fill-parent size passed to addView below decides its
		// layout.
		loadshowFramelayout= super.getLayoutInflater().inflate(R.layout.loadshow, null);
		listyj_RLayout = (RelativeLayout) findViewById(R.id.listyj_RLayout); //背景设置布局层
		// The overlay fills the layout. It starts hidden and is shown only through
		// closeloadshowpar.
		listyj_RLayout.addView(loadshowFramelayout,ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT);
		loadshowFramelayout.setVisibility(View.GONE);
	    
	    img_list_no_xcdata = (ImageView) findViewById(R.id.img_list_no_xcdata);
        // Tapping the first-visit hint image hides it before its timer does.
        img_list_no_xcdata.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				img_list_no_xcdata.setVisibility(View.GONE);
			}
		});
        
        Button btn_xcmasterlist_return = (Button)findViewById(R.id.btn_xcmasterlist_return);
		btn_xcmasterlist_return.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				finish();
			}
        });
		
        Button img_m_list_refresh = (Button) findViewById(R.id.img_m_list_refresh);
        img_m_list_refresh.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// The overlay is shown first, and the reload is queued 50 ms later so the overlay
				// can be drawn before the reload runs on the main thread; refreshlistview hides
				// the overlay again when it finishes.
				closeloadshowpar(true);
				//动画处理线程
		        Handler mHandler = new Handler();
				mHandler.postDelayed(new Runnable(){
					public void run(){
						refreshlistview(c_afferent_userno);
					}
		        }, 50);
			}
		});
        
		img_xcmasterlist_top_lc=(Button)findViewById(R.id.img_xcmasterlist_top_lc);
		img_xcmasterlist_top_sj=(Button)findViewById(R.id.img_xcmasterlist_top_sj);
		
		// The lc button gets the highlighted left drawable and black text, which marks it as the
		// current tab; the sj button opens the other view.
		img_xcmasterlist_top_lc.setBackgroundResource(R.drawable.switch_left_effect);
		img_xcmasterlist_top_sj.setBackgroundResource(R.drawable.switch_right);
		
		img_xcmasterlist_top_lc.setTextColor(Color.BLACK);
		img_xcmasterlist_top_sj.setTextColor(Color.WHITE);
		
		img_xcmasterlist_top_sj.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// Passes the same sort, user number, first-visit flag and coordinates on to
				// XCMasterSJList, then asks for the overlay to be hidden after its one-second
				// delay.
				closeloadshowpar(true);
				Intent mainIntent = new Intent();
				mainIntent.setClass(XCMasterList.this, XCMasterSJList.class);
				Bundle bundle=new Bundle(); 
				bundle.putString("c_m_userno", c_afferent_userno);
				bundle.putInt("c_m_sort", c_afferent_sort);
				bundle.putInt("c_m_isone", c_afferent_isone);
				bundle.putDouble("c_m_lat", c_afferent_lat);
				bundle.putDouble("c_m_lng", c_afferent_lng);
				mainIntent.putExtras(bundle);
				XCMasterList.this.startActivity(mainIntent); 
				closeloadshowpar(false);
			}
		});
        //第一次进入，提示点击列表项目有惊喜。
        if (((pubapplication)this.getApplication()).c_pub_cur_isone.length()==0){
	        TransitionDrawable mDrawable =(TransitionDrawable) getResources().getDrawable(R.drawable.transitionfristhelp);
	        img_list_no_xcdata.setBackgroundDrawable(mDrawable);
	        img_list_no_xcdata.setVisibility(View.VISIBLE);
	        mDrawable.startTransition(16000);
	        //动画处理线程
	        Handler mHandler = new Handler();
			mHandler.postDelayed(new Runnable(){
				public void run(){
					//页面已关闭时不再处理
					if (img_list_no_xcdata!=null){
						img_list_no_xcdata.setVisibility(View.GONE);
					}
				}
	        }, 20000);
	   	}
		
		mListView = (ListView) findViewById(R.id.searchList);
		// The adapter receives the overlay and the current user along with the list, so its own
		// row handling can use them.
		adapter = new ListMasterAdapter(this.weixin_api,XCMasterList.this, mListView,null,loadshowFramelayout,((pubapplication)this.getApplication()).c_pub_cur_user);  //传对象 this.weixin_api
		mListView.setAdapter(adapter);

		mListView.setOnScrollListener(new OnScrollListener(){
		    @Override
		    public void onScrollStateChanged(AbsListView view, int scrollState) {
		    	// Paging trigger: it fires only once scrolling stops and the last visible position
		    	// is within two rows of m_cur_listitemcount. With 20 rows loaded, it fires once
		    	// position 18 or later is visible, then moves the threshold to 40 and asks for
		    	// page coefficient (2) of 20 rows. The last adapter row is removed before the next
		    	// page is appended; a failed load is reported and does not advance the page.
		    	if (m_cur_listitem>=m_cur_listitemcount-2 && scrollState==SCROLL_STATE_IDLE){//如果滚动到底加载
		    		m_cur_listitemcount=m_cur_listitemcount+20;
		    		// Drops the last row, the footer when one is present, so the next page is
		    		// added after the real rows and not after the footer.
		    		adapter.clear(adapter.getCount()-1);
		    		coefficient++;
		    		try {
		    			((pubapplication)XCMasterList.this.getApplication()).readwebdataxml(c_afferent_sort,1,c_afferent_userno,"20",String.valueOf(coefficient),adapter);
					} catch (Exception e) {
						coefficient--;
						((pubapplication)XCMasterList.this.getApplication()).showpubToast(getResources().getString(R.string.load_refresh));
					}
					adapter.notifyDataSetChanged();
		    	}
		    }
		    @Override
		    public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
		    	// For example, with firstVisibleItem 15 and 5 rows visible, rows 15 to 19 are on
		    	// screen and m_cur_listitem becomes 19.
		    	m_cur_listitem=(firstVisibleItem+visibleItemCount)-1;
		    }
	     });
		
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, final View v, final int position,long id) {
				// A row with an empty id is the footer row; a row whose id parses to a number
				// above zero is a trip. A non-numeric id would make Integer.parseInt throw.
				final ListViewModel model =(ListViewModel)adapter.getItem(position);
				final String cid = model.list_model_id;
				if (cid.length()!=0){
					if(Integer.parseInt(cid)>0){
						// The icon listeners are attached to the tapped row's view only when the
						// row is clicked, so the icons respond only after their row has been
						// tapped once.
						ImageView img_m_listyj_del = (ImageView) v.findViewById(R.id.img_m_xcmasterlist_del);
						img_m_listyj_del.setOnClickListener(new OnClickListener(){
							@Override
							public void onClick(View v) {
								Dialog dialog=new AlertDialog.Builder(XCMasterList.this).setTitle(R.string.hint_title).setMessage(R.string.btn_delhint)
						        .setPositiveButton(R.string.ok_btn,new DialogInterface.OnClickListener(){
						                 public void onClick(DialogInterface dialog, int whichButton){
						                	// Checks run in this order: signed in, owner of the
						                	// trip compared without case, on Wi-Fi, then the
						                	// server delete. Only a successful delete reloads the
						                	// list from page 1.
						                	if (((pubapplication)XCMasterList.this.getApplication()).c_pub_cur_user.length()!=0){
												if (model.list_model_user.equalsIgnoreCase(((pubapplication)XCMasterList.this.getApplication()).c_pub_cur_user)){
							                		if (((pubapplication)XCMasterList.this.getApplication()).isNetworkWifi()){
														try {
															if (((pubapplication)XCMasterList.this.getApplication()).delwebmasterdata(model.list_model_user,model.list_model_id)){
																refreshlistview(c_afferent_userno);
															}else{
																((pubapplication)XCMasterList.this.getApplication()).showpubToast("对不起，行程数据删除失败！");
															}
														} catch (Exception e) {
															((pubapplication)XCMasterList.this.getApplication()).showpubToast("对不起，网络错误无法删除！");
														}
							                	    }else{
							                	    	((pubapplication)XCMasterList.this.getApplication()).showpubToast("对不起，网络错误无法删除！");
							                	    }
												}else{
													((pubapplication)XCMasterList.this.getApplication()).showpubToast("对不起，您不能删除别人的行程！");
												}
											}else{
												((pubapplication)XCMasterList.this.getApplication()).showpubDialog(XCMasterList.this,"对不起，您还没有登陆！");
											}
						                }
						         }).setNegativeButton(R.string.no_btn,new DialogInterface.OnClickListener(){
						                 public void onClick(DialogInterface dialog, int whichButton){
						                 }}).create();
						        dialog.show();           
							}});
						ImageView img_m_xcmasterlist_fx = (ImageView) v.findViewById(R.id.img_m_xcmasterlist_fx);
						img_m_xcmasterlist_fx.setOnClickListener(new OnClickListener(){
							@Override
							public void onClick(View v) {
			            	   // Only the trip's owner gets the confirmation dialog; anyone else
			            	   // gets a toast and nothing is sent.
			            	   if (((pubapplication)XCMasterList.this.getApplication()).c_pub_cur_user.equalsIgnoreCase(model.list_model_user)){
			            		   Dialog dialog=new AlertDialog.Builder(XCMasterList.this).setTitle(R.string.hint_title).setMessage(R.string.btn_zfyjhint)
							        .setPositiveButton(R.string.ok_btn,new DialogInterface.OnClickListener(){
							                 public void onClick(DialogInterface dialog, int whichButton){
												   // The overlay covers the save call. On success the
												   // user's travel-note list opens with sort 2 and the
												   // current user, and the overlay is hidden a second
												   // later on every path.
												   closeloadshowpar(true);
												   try {
														//把行程转发生成游记
														if (((pubapplication)XCMasterList.this.getApplication()).savewebyjdata("1",((pubapplication)XCMasterList.this.getApplication()).c_pub_cur_user,model.list_model_id)){
															((pubapplication)XCMasterList.this.getApplication()).showpubToast("对不起，生成游记成功！");
															Intent mainIntent = new Intent();
									          				mainIntent.setClass(XCMasterList.this, ArticleList.class);
									          				Bundle bundle=new Bundle(); 
									        				bundle.putString("c_m_userno", ((pubapplication)XCMasterList.this.getApplication()).c_pub_cur_user);
									        				bundle.putInt("c_m_sort", 2);
									        				bundle.putString("c_m_title", "我发布的游记");
									          				mainIntent.putExtras(bundle);
									          				XCMasterList.this.startActivity(mainIntent); 
														}else{
															((pubapplication)XCMasterList.this.getApplication()).showpubToast("对不起，生成游记失败！");
														}
												   } catch (Exception e) {
														((pubapplication)XCMasterList.this.getApplication()).showpubToast("对不起，生成游记失败！");
												   }
												   closeloadshowpar(false);
							                 }
							         }).setNegativeButton(R.string.no_btn,new DialogInterface.OnClickListener(){
							                 public void onClick(DialogInterface dialog, int whichButton){
							                 }}).create();
							        dialog.show();    
			            	   }else{
								((pubapplication)XCMasterList.this.getApplication()).showpubToast("对不起，该行程不是您的，不能转发至游记！");
			            	   }
							}});
					}
				}else{
					//点查看更多数据
					if (position==adapter.getCount()-1){
						TextView txt_list_item_footer = (TextView) v.findViewById(R.id.txt_list_item_footer);
						txt_list_item_footer.setOnClickListener(new OnClickListener(){
							@Override
							public void onClick(View v) {
									closeloadshowpar(true);
											// Removes the footer at its own position and asks for
											// the next page with the same rollback as the scroll
											// path. Unlike that path, m_cur_listitemcount is left
											// unchanged here.
											adapter.clear(position);
											coefficient++;
											try {
												((pubapplication)XCMasterList.this.getApplication()).readwebdataxml(c_afferent_sort,1,c_afferent_userno,"20",String.valueOf(coefficient),adapter);
											} catch (Exception e) {
												coefficient--;
												((pubapplication)XCMasterList.this.getApplication()).showpubToast(getResources().getString(R.string.load_refresh));
											}
											adapter.notifyDataSetChanged();
											closeloadshowpar(false);
							}
						});
					}
				}
			}
		});
		
		// The first load starts 500 ms after onCreate returns, with the overlay already shown. The
		// delayed hide runs a second after the load, although refreshlistview has already hidden
		// the overlay by then.
		closeloadshowpar(true);
		//动画处理线程
        Handler mHandler = new Handler();
		mHandler.postDelayed(new Runnable(){
			public void run(){
				refreshlistview(c_afferent_userno);
				closeloadshowpar(false);
	    	}
	    }, 500);
		
		// This check runs at once, before the delayed load. A first-visit flag of 0 with no
		// network opens the local trip list with c_cur_isweb set to 0, while this screen stays
		// open underneath.
		if (c_afferent_isone==0 && !((pubapplication)XCMasterList.this.getApplication()).isNetworkAvailable()){
			((pubapplication)XCMasterList.this.getApplication()).showpubToast("网络错误，只能看看自已的行程了！");
			Intent mainIntent = new Intent();
			mainIntent.setClass(XCMasterList.this, XCMasterLocList.class);
			Bundle locbundle=new Bundle(); 
			locbundle.putInt("c_cur_isweb", 0);
			mainIntent.putExtras(locbundle);
			XCMasterList.this.startActivity(mainIntent);
		}
	}
	/**
	 * Resets paging to page 1 with a threshold of 20, matching the "1" page requested below. Every
	 * caller passes c_afferent_userno, the member whose trips the later pages are read for.
	 */
	private void refreshlistview(String tmp_user){
		// The adapter is cleared before the network check, so with no network the list is left
		// empty and a toast explains why.
		adapter.clean();
		coefficient=1;
		m_cur_listitem=1;
		m_cur_listitemcount=20;
		//判断网络
		if (((pubapplication)this.getApplication()).isNetworkAvailable()){
			try {
				((pubapplication)this.getApplication()).readwebdataxml(c_afferent_sort,1,tmp_user,"20","1",adapter);
			} catch (Exception e) {((pubapplication)this.getApplication()).showpubToast(getResources().getString(R.string.load_refresh));}
		}else{((pubapplication)this.getApplication()).showpubToast(getResources().getString(R.string.net_message));}
		//更新列表
		adapter.notifyDataSetChanged();
		//设定默认背景图片
		if (((pubapplication)this.getApplication()).c_pub_cur_mrbg.length()!=0){
			if (((pubapplication)this.getApplication()).c_pub_cur_mrbg.equals("1")){
				mListView.setBackgroundResource(R.drawable.btm_tmbj);
				listyj_RLayout.setBackgroundResource(R.drawable.btm_tmbj);
			}else if (((pubapplication)this.getApplication()).c_pub_cur_mrbg.equals("2")){
				mListView.setBackgroundResource(R.drawable.repeat_03_bg);
				listyj_RLayout.setBackgroundResource(R.drawable.repeat_03_bg);
			}else if(((pubapplication)this.getApplication()).c_pub_cur_mrbg.equals("3")){
				mListView.setBackgroundResource(R.drawable.repeat_04_bg);
				listyj_RLayout.setBackgroundResource(R.drawable.repeat_04_bg);
			}else if(((pubapplication)this.getApplication()).c_pub_cur_mrbg.equals("4")){
				mListView.setBackgroundResource(R.drawable.repeat_05_bg);
				listyj_RLayout.setBackgroundResource(R.drawable.repeat_05_bg);
			}else if(((pubapplication)this.getApplication()).c_pub_cur_mrbg.equals("5")){
				mListView.setBackgroundResource(R.drawable.repeat_06_bg);
				listyj_RLayout.setBackgroundResource(R.drawable.repeat_06_bg);
			}else if(((pubapplication)this.getApplication()).c_pub_cur_mrbg.equals("6")){
				mListView.setBackgroundResource(R.drawable.repeat_07_bg);
				listyj_RLayout.setBackgroundResource(R.drawable.repeat_07_bg);
			}else{
	        	Drawable bgpic = Drawable.createFromPath(((pubapplication)XCMasterList.this.getApplication()).c_pub_cur_mrbg);
	        	mListView.setBackgroundDrawable(bgpic);
	        	listyj_RLayout.setBackgroundDrawable(bgpic);					        		
	        }
		}else{
			mListView.setBackgroundResource(R.drawable.repeat_01_bg);
			listyj_RLayout.setBackgroundResource(R.drawable.repeat_01_bg);
		}
		// The overlay is hidden at once here, without the one-second delay used by
		// closeloadshowpar(false).
		loadshowFramelayout.setVisibility(View.GONE);
	}
	
	/**
	 * true shows the overlay at once. false queues the hide for 1000 ms later, so a short task
	 * still leaves the loading animation on screen for about a second.
	 */
	private void closeloadshowpar(boolean b_flag){
		if (b_flag==true){
			loadshowFramelayout.setVisibility(View.VISIBLE);
		}else{
			//延时执行动画，让提示动画显示1秒再去隐藏
		    Handler mHandler = new Handler();
			mHandler.postDelayed(new Runnable(){
				public void run(){
					loadshowFramelayout.setVisibility(View.GONE);
				}
	        }, 1000);
		}
	}
	
	/**
	 * Releases the adapter's memory through its static helper and sets the image fields to null,
	 * which also turns the pending hint-hide runnable into a no-op.
	 */
	protected void onDestroy() {
		ListMasterAdapter.listrecycleMemory(1);
		mstationGrade = null;
		img_list_no_xcdata = null;  
		super.onDestroy();
	}

	/**
	 * Needed by the OnItemClickListener interface; row clicks are handled by the anonymous
	 * listener set on mListView in onCreate.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
	}
}
