/*
 * Lets a logged-in user create a new trip or edit an existing one, with a title, three on/off
 * switches and an optional position and address. onCreate reads the trip's values from the
 * launching intent, wires the views and starts the location client and the map manager. A position
 * fix is written as "lng,lat" into a hidden field, and a text watcher on that field fills the
 * hidden address field. The save button parses that text and then either inserts a record and
 * offers to import photos, or updates a web or local record and returns the edited values through
 * shared preferences. onPause and onResume detach and re-attach the map manager's location
 * listener.
 */
package com.ixvevio.travel;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.LocationListener;

/**
 * Implements SlipButton.OnChangedListener so that all three switches report to the one OnChanged
 * method, which tells them apart by the name each was registered with.
 */
public class XCMasterAdd  extends Activity implements SlipButton.OnChangedListener{
		
	EditText txt_m_yjadd_title;
	EditText txt_m_xcadd_lat;
	EditText txt_m_xcadd_addr;

	BMapManager mBMapMan=null; 
	LocationClient mLocClient;
	LocationListener mLocationListener=null; 
	
	/**
	 * Id of the trip being edited. It is passed to both update calls and is not used when
	 * inserting.
	 */
	private String c_cur_m_id ="";
	private String c_cur_m_title ="";
	/**
	 * The three flags hold "1" or "0". onCreate overwrites these defaults from the extras, and
	 * OnChanged changes them as the switches move.
	 */
	private String c_cur_m_isoff="1";
	private String c_cur_m_isopen="1";
	private String c_cur_m_iszwtj="1";
	private int c_cur_m_mode; //1:新增加2：修改
	/**
	 * Only the edit path reads this: 1 selects updatewebmasterdata, and any other value selects
	 * UpeditSQLXCMaster.
	 */
	private int c_cur_m_isweb;
	/**
	 * Passed as the picture value to both update calls. Nothing in this class assigns it.
	 */
	private String c_cur_m_xcpic="";
	private View loadshowFramelayout=null; //信息处理等待层
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE); //不要标题
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xcmasteradd);
        // Without a current user the activity opens the login screen and returns early, so none of
        // the setup below runs.
        if(((pubapplication) this.getApplication()).c_pub_cur_user.length()==0){
			Intent mainIntent = new Intent();
			mainIntent.setClass(XCMasterAdd.this, UserLogin.class);
			startActivity(mainIntent);
			finish();
			return;
		}
        // The extras must be present and must hold all three flag strings, because the switch
        // setup below calls equalsIgnoreCase on them. Bundle.getInt returns 0 for a missing key,
        // so a missing mode takes the edit path and a missing isweb uses the local update.
        Bundle bundle=this.getIntent().getExtras();     
        c_cur_m_id = bundle.getString("c_xc_m_id");  
        c_cur_m_title = bundle.getString("c_xc_m_title");
        c_cur_m_isoff = bundle.getString("c_xc_m_isoff");
        c_cur_m_isopen = bundle.getString("c_xc_m_isopen");
		c_cur_m_iszwtj = bundle.getString("c_xc_m_iszwtj");
		c_cur_m_mode = bundle.getInt("c_xc_m_mode");
		c_cur_m_isweb = bundle.getInt("c_xc_m_isweb");
         
        txt_m_yjadd_title=(EditText)findViewById(R.id.txt_m_yjadd_title);
        txt_m_yjadd_title.setText(c_cur_m_title);
        
        // This hidden field carries the position as "lng,lat". Its watcher is attached before any
        // text arrives, so the first position written to it starts the address lookup.
        txt_m_xcadd_lat=(EditText)findViewById(R.id.txt_m_xcadd_lat);
        txt_m_xcadd_lat.addTextChangedListener(textWatcher);
        txt_m_xcadd_lat.setVisibility(View.GONE);
        
        txt_m_xcadd_addr=(EditText)findViewById(R.id.txt_m_xcadd_addr);
        txt_m_xcadd_addr.setVisibility(View.GONE);
        
        //注册信息处理等待层
        LayoutInflater inflater =  super.getLayoutInflater();  
        // The waiting overlay is inflated once and added over the whole root layout. It stays
        // hidden until a save begins.
        loadshowFramelayout =  inflater.inflate(R.layout.loadshow,null); 
        RelativeLayout xcmasteradd_RLayout = (RelativeLayout) findViewById(R.id.xcmasteradd_RLayout);
        xcmasteradd_RLayout.addView(loadshowFramelayout,ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT); 
        loadshowFramelayout.setVisibility(View.GONE);
        
        // The location client is shared through the application object, and the two hidden fields
        // are stored on that object as well. The coordinate type is set before start() is called.
        mLocClient = ((pubapplication) this.getApplication()).mLocationClient;
        ((pubapplication) this.getApplication()).mDwHint=txt_m_xcadd_lat;
        ((pubapplication) this.getApplication()).mDwAddr=txt_m_xcadd_addr;
        mLocClient.setCoorType("bd09ll");
        mLocClient.addLocationChangedlistener(((pubapplication) this.getApplication()).new MyLocationChangedListener());
        mLocClient.addRecerveListener(((pubapplication) this.getApplication()).new MyReceiveListener());
        mLocClient.start();
        // On a fix, latitude and longitude are divided by the application's deviation factors,
        // stored on the application, and written as "lng,lat". Writing them fires the text
        // watcher. Both managers then stop. With a null location, the stored values are reused
        // only if each is longer than one character.
        mLocationListener = new LocationListener(){
			@Override
			public void onLocationChanged(Location location) {
				if (location != null){
					((pubapplication)XCMasterAdd.this.getApplication()).c_pub_cur_lat =String.valueOf(location.getLatitude()/((pubapplication)XCMasterAdd.this.getApplication()).latdeviation);
	            	((pubapplication)XCMasterAdd.this.getApplication()).c_pub_cur_lng =String.valueOf(location.getLongitude()/((pubapplication)XCMasterAdd.this.getApplication()).lngdeviation);
		            txt_m_xcadd_lat.setText(((pubapplication)XCMasterAdd.this.getApplication()).c_pub_cur_lng + 
	            			","+((pubapplication)XCMasterAdd.this.getApplication()).c_pub_cur_lat);		            
		            mBMapMan.stop();
		            mLocClient.stop();
				}else{
					if(((pubapplication)XCMasterAdd.this.getApplication()).c_pub_cur_lng.length() >1 
							&& ((pubapplication)XCMasterAdd.this.getApplication()).c_pub_cur_lat.length() >1){
						txt_m_xcadd_lat.setText(((pubapplication)XCMasterAdd.this.getApplication()).c_pub_cur_lng + 
								","+((pubapplication)XCMasterAdd.this.getApplication()).c_pub_cur_lat);		 
			            mBMapMan.stop();
			            mLocClient.stop();
					}
				}
			}
        };
        // The listener above reads mBMapMan only when it is called, so assigning the field here is
        // early enough. The listener is registered in onResume, which runs after onCreate.
        mBMapMan=((pubapplication) this.getApplication()).pubBMapMan;
        mBMapMan.start();  
                
		Button btn_m_yjadd_return = (Button) findViewById(R.id.btn_m_yjadd_return);
		btn_m_yjadd_return.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				XCMasterAdd.this.finish();
			}			
		});
		        
        Button btn_m_yjadd_save=(Button)findViewById(R.id.btn_m_yjadd_save);
        btn_m_yjadd_save.setOnClickListener(new View.OnClickListener() {
       		@Override
       		public void onClick(View view) {
       			//添加锁屏
       			if(txt_m_yjadd_title.getText().length()!=0){
       				closeloadshowpar(true); 
       				try{  
       					String tmp_addr = txt_m_xcadd_addr.getText().toString();
       					String tmp_lat="";
       					String tmp_lng="";
       					String tmp_lat_lng=txt_m_xcadd_lat.getText().toString();
       					// An index greater than 0 requires a comma that is not the first
       					// character. "116.4,39.9" gives lng "116.4" and lat "39.9". Text with no
       					// comma, or with the comma first, is kept whole as lat, and lng stays
       					// empty.
       					if(tmp_lat_lng.indexOf(",") >0){
       						tmp_lng=tmp_lat_lng.substring(0,tmp_lat_lng.indexOf(","));
       						tmp_lat=tmp_lat_lng.substring(tmp_lat_lng.indexOf(",")+1);
       					}else{
       						tmp_lat=tmp_lat_lng;
       					}
       					// An insert returns the new id as a string, and 0 means failure. A result
       					// that is not a number makes parseInt throw, and the catch below reports
       					// that as a failed save.
       					if(c_cur_m_mode==1){
       						String c_return_id = ((pubapplication)XCMasterAdd.this
       			        				.getApplication()).InsertSQLXCMaster("", 
       			        				((pubapplication)XCMasterAdd.this.getApplication()).c_pub_cur_user, 
       			        				txt_m_yjadd_title.getText().toString(),"","",tmp_lat,tmp_lng,tmp_addr,"",
       			        				"1",c_cur_m_isopen,"1",c_cur_m_isoff,"0",c_cur_m_iszwtj);
       			        		if(Integer.parseInt(c_return_id)!=0){ 
       			    				checkreadmobpicdialog(c_return_id,txt_m_yjadd_title.getText().toString());
       						}else{
       							((pubapplication)XCMasterAdd.this.getApplication()).showpubToast("对不起，行程保存失败！");  
       						}
       					}else{
       						boolean c_return_flag=false;
       						if(c_cur_m_isweb==1){ 
       			    			c_return_flag = ((pubapplication)XCMasterAdd.this
           			        			.getApplication()).updatewebmasterdata(c_cur_m_id, 
           			        			((pubapplication)XCMasterAdd.this.getApplication()).c_pub_cur_user, 
           			        			txt_m_yjadd_title.getText().toString(),tmp_lat,tmp_lng,tmp_addr,c_cur_m_isopen,
           			        			c_cur_m_isoff,c_cur_m_iszwtj,c_cur_m_xcpic);
       			    		}else{
       			    			c_return_flag = ((pubapplication)XCMasterAdd.this
           			        			.getApplication()).UpeditSQLXCMaster(c_cur_m_id, 
           			        			((pubapplication)XCMasterAdd.this.getApplication()).c_pub_cur_user, 
           			        			txt_m_yjadd_title.getText().toString(),"","",tmp_lat,tmp_lng,tmp_addr,"",
           			        			"1",c_cur_m_isopen,"1",c_cur_m_isoff,"0",c_cur_m_iszwtj,c_cur_m_xcpic);
       			    		}
       			    		// RESULT_OK is set only if the preferences commit succeeds, but the
       			    		// activity finishes either way, so the caller can tell whether the
       			    		// stored values are current.
       			    		if(c_return_flag){ 
       			    			// The caller reads these keys for the edited values.
       			    			SharedPreferences i_cur_set = getSharedPreferences("Text", MODE_PRIVATE);
       			    	        SharedPreferences.Editor i_cur_set_editor=i_cur_set.edit();
       			    	        i_cur_set_editor.putString("c_r_m_title", txt_m_yjadd_title.getText().toString()); 
       			    	        i_cur_set_editor.putString("c_r_m_isopen", c_cur_m_isopen); 
       			    	        i_cur_set_editor.putString("c_r_m_isoff", c_cur_m_isoff);
       			    	        i_cur_set_editor.putString("c_r_m_iszwtj", c_cur_m_iszwtj);
       			    	        if(i_cur_set_editor.commit()){
       			    				XCMasterAdd.this.setResult(Activity.RESULT_OK); 
       			    			}
       			    			XCMasterAdd.this.finish();
       			    			((pubapplication)XCMasterAdd.this.getApplication()).showpubToast("修改成功！");  
       			    		}else{
       			    			((pubapplication)XCMasterAdd.this.getApplication()).showpubToast("对不起，行程保存失败！"); 
       			    		}
       					}						
       				} catch (Exception e) {
       					((pubapplication)XCMasterAdd.this.getApplication()).showpubToast("对不起，行程保存失败！"); 
       				}
       				// This runs on every path after the title check, including the insert path
       				// where the dialog stays open. The overlay disappears one second later.
       				closeloadshowpar(false);
       			}else{
       				((pubapplication)XCMasterAdd.this.getApplication()).showpubToast("对不起，您还没有填写行程名称！"); 
       			}
       		}
		});
        
        // The end switch row is hidden for a new trip. Its switch is still set from c_cur_m_isoff,
        // which the insert sends as given.
        LinearLayout lay_xcmasteradd_isend = (LinearLayout)findViewById(R.id.lay_xcmasteradd_isend);
        if(c_cur_m_mode==1) 
        	lay_xcmasteradd_isend.setVisibility(View.GONE);

        SlipButton slipButton_isend = (SlipButton)findViewById(R.id.slipButton_isend);
        slipButton_isend.SetOnChangedListener("isend",this); 
        // Each switch is shown as checked only when its flag equals "1". Any other value shows it
        // as unchecked.
        if(c_cur_m_isoff.equalsIgnoreCase("1")){
        	slipButton_isend.setChecked(true); 
		}else{
			slipButton_isend.setChecked(false); 
		}
        SlipButton slipButton_isopen = (SlipButton)findViewById(R.id.slipButton_isopen);
        slipButton_isopen.SetOnChangedListener("isopen",this); 
        if(c_cur_m_isopen.equalsIgnoreCase("1")){
        	slipButton_isopen.setChecked(true);
		}else{
			slipButton_isopen.setChecked(false); 
		}
        SlipButton slipButton_iszwtj = (SlipButton)findViewById(R.id.slipButton_iszwtj);
        slipButton_iszwtj.SetOnChangedListener("iszwtj",this); 
        if(c_cur_m_iszwtj.equalsIgnoreCase("1")){
        	slipButton_iszwtj.setChecked(true);
		}else{
			slipButton_iszwtj.setChecked(false); 
		}
        
        //加载底板背景
    	if(((pubapplication) this.getApplication()).c_pub_cur_mrbg.length()!=0){
    		if(((pubapplication) this.getApplication()).c_pub_cur_mrbg.equals("1"))
        		xcmasteradd_RLayout.setBackgroundResource(R.drawable.btm_tmbj);
    		else if(((pubapplication) this.getApplication()).c_pub_cur_mrbg.equals("2"))
        		xcmasteradd_RLayout.setBackgroundResource(R.drawable.repeat_03_bg);
    		else if(((pubapplication) this.getApplication()).c_pub_cur_mrbg.equals("3"))
        		xcmasteradd_RLayout.setBackgroundResource(R.drawable.repeat_04_bg);
    		else if(((pubapplication) this.getApplication()).c_pub_cur_mrbg.equals("4"))
        		xcmasteradd_RLayout.setBackgroundResource(R.drawable.repeat_05_bg);
    		else if(((pubapplication) this.getApplication()).c_pub_cur_mrbg.equals("5"))
        		xcmasteradd_RLayout.setBackgroundResource(R.drawable.repeat_06_bg);
    		else if(((pubapplication) this.getApplication()).c_pub_cur_mrbg.equals("6"))
        		xcmasteradd_RLayout.setBackgroundResource(R.drawable.repeat_07_bg);
    		else{
      			Drawable bgpic=Drawable.createFromPath(((pubapplication) this.getApplication()).c_pub_cur_mrbg);
      			xcmasteradd_RLayout.setBackgroundDrawable(bgpic);
    		}
		}
        
    }
    
    /**
     * Both buttons end by finishing this activity. The positive button opens the photo list with
     * c_mode 0, and the negative button opens the trip detail screen.
     */
    private void checkreadmobpicdialog(final String tmp_id,final String tmp_title){
		Dialog dialog = new AlertDialog.Builder(XCMasterAdd.this)
			.setTitle(R.string.hint_title)
			.setMessage("“"+tmp_title+"”行程开始了，是否从手机相册导入旅行记录图片？")
			.setPositiveButton(R.string.ok_btn, new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int which){  
					Intent mainIntent = new Intent();
					mainIntent.setClass(XCMasterAdd.this, XCHistoryPicListview.class);
					Bundle bundle = new Bundle();
					bundle.putString("c_id", tmp_id);
					bundle.putString("c_title", tmp_title);
					bundle.putInt("c_mode", 0); //从新建行程跳转
					mainIntent.putExtras(bundle);
					XCMasterAdd.this.startActivity(mainIntent);
					XCMasterAdd.this.finish();
				}
			})
			// 设置乙个按钮的侦听器
			.setNegativeButton(R.string.no_btn, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int whichButton){
					readdetailshow(tmp_id,tmp_title,((pubapplication) XCMasterAdd.this.getApplication()).c_pub_cur_user);
				}
			}).create();   
		dialog.show();
	}
    
    /**
     * Also passes the current user's display name and picture from the application. It finishes
     * this activity, so going back does not return to the form.
     */
    private void readdetailshow(String tmp_id,String tmp_title,String tmp_user){
    	Intent mainIntent = new Intent();
    	mainIntent.setClass(XCMasterAdd.this, XCDetailList.class);	
		Bundle bundle = new Bundle(); 
		bundle.putString("c_id", tmp_id);  
		bundle.putString("c_title", tmp_title);   
		bundle.putString("c_user", tmp_user);
		bundle.putString("c_username", ((pubapplication)XCMasterAdd.this.getApplication()).c_pub_cur_name); 
		bundle.putString("c_userpic", ((pubapplication)XCMasterAdd.this.getApplication()).c_pub_cur_pic);
		// Only reached after a mode-1 insert. The trip is passed as local (isweb 0), with the
		// ended and open values it was stored with.
		bundle.putString("c_isoff", c_cur_m_isoff);
		bundle.putString("c_isopen", c_cur_m_isopen);
		bundle.putString("c_iszwtj", c_cur_m_iszwtj);
		bundle.putInt("c_cur_isweb", 0);
		mainIntent.putExtras(bundle);
		XCMasterAdd.this.startActivity(mainIntent);
		XCMasterAdd.this.finish();
    }
    
    //锁屏处理
    private void closeloadshowpar(boolean b_flag){
    	if(b_flag){
    		loadshowFramelayout.setVisibility(View.VISIBLE);
    	}else{
    		Handler handler = new Handler(); 
    		handler.postDelayed(new Runnable(){   
    		    public void run(){   
    		    	loadshowFramelayout.setVisibility(View.GONE); 
    		    }   
    		 }, 1000 );
    	}
    }
    
 // 实现text字符串改变事件  
    private TextWatcher textWatcher = new TextWatcher(){  
        @Override  
        public void afterTextChanged(Editable s){   
        	// The lookup runs only while the address is still empty, so once an address is set,
        	// later position updates do not replace it.
        	if(txt_m_xcadd_lat.getText().length()!=0 && txt_m_xcadd_addr.getText().length()==0){
        		String tmp_return = "";
        		String tmp_lat = txt_m_xcadd_lat.getText().toString();
        		String tmp_lng = "";
        		if(tmp_lat.indexOf(",") >0){
   					tmp_lng=tmp_lat.substring(0,tmp_lat.indexOf(","));
   					tmp_lat=tmp_lat.substring(tmp_lat.indexOf(",")+1);
   				} 
        		// This is called synchronously inside the text callback. Only the part after the
        		// first ";" of the result is kept: "a;b" gives "b", and a result with no ";" is
        		// kept whole because indexOf returns -1 and -1 + 1 is 0.
        		tmp_return=((pubapplication)XCMasterAdd.this.getApplication()).readlatlngtocity(tmp_lat,tmp_lng);
				if(tmp_return.length()!=0){
					txt_m_xcadd_addr.setText(tmp_return.substring(tmp_return.indexOf(";")+1));
				}
        	}
        }  
        @Override  
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {  
        }
        @Override  
        public void onTextChanged(CharSequence s, int start, int before, int count) { 
        	 
        }
    };
    
    //滑动开关事件 
    @Override
    public void OnChanged(String strName, boolean CheckState) {
    	if(CheckState){
    		if(strName.equalsIgnoreCase("isopen")){
    			c_cur_m_isopen="1"; 
    		}else if(strName.equalsIgnoreCase("isend")){
    			c_cur_m_isoff="1";
    		}else{
    			c_cur_m_iszwtj="1";
    		}
    		
    	}else{
    		if(strName.equalsIgnoreCase("isopen")){
    			c_cur_m_isopen="0"; 
    		}else if(strName.equalsIgnoreCase("isend")){
    			c_cur_m_isoff="0";
    		}else{
    			c_cur_m_iszwtj="0";
    		}
    	}
    } 
    
    @Override  
    protected void onDestroy(){  
        // Only drops this activity's reference. The manager object itself stays with the
        // application.
        if(mBMapMan!=null){  
            mBMapMan=null;  
        }  
        super.onDestroy();  
    } 
 
    @Override  
    protected void onPause() {  
        // Detaches the fix listener and stops the manager while the activity is in the background,
        // and onResume reverses both steps. The listener's own stop() calls also rely on this
        // field being set.
        if(mBMapMan!=null){
        	mBMapMan.getLocationManager().removeUpdates(mLocationListener);
        	mBMapMan.stop();
        }
        super.onPause();  
    }  
      
    @Override  
    protected void onResume() {   
        if(mBMapMan!=null){  
            // Registration happens here rather than in onCreate, so the listener is attached on
            // every return to the foreground.
            mBMapMan.getLocationManager().requestLocationUpdates(mLocationListener);  
            mBMapMan.start();  
        }  
        super.onResume();  
    }
    
}
