/*
 * Shows the users who follow one item. The caller passes the item's category, id, title, owner and
 * pictures as extras. onCreate fills the header, records the visit when someone is signed in and,
 * only on Wi-Fi, loads the follower list synchronously through readwebpldataxml. That method reads
 * a feed of follower numbers, then a second feed with their names and pictures, joins the two
 * through a delimited string and adds each row to ListMasterAdapter. A full-screen loading overlay
 * inflated in onCreate is shown and hidden by closeloadshowpar around every screen launch, and
 * onDestroy releases the adapter's images.
 */
package com.ixvevio.travel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class XCMasterGZ extends Activity {
	GridView mGridview;
	ListMasterAdapter adapter;
	TextView txt_user;
	TextView txt_title;
	ImageView img_userlogo;
	ImageView img_xc_pic;
	/**
	 * Starts as "1" but is always overwritten by the c_lb extra in onCreate.
	 */
	private String c_cur_lb="1";
	private String c_cur_id="";
	private String c_cur_title="";
	private String c_cur_user="";
	private String c_cur_username="";
	private String c_cur_userpic="";
	private String c_cur_pic="";
	/**
	 * Overlay that covers the whole screen; it is added hidden in onCreate, shown while another
	 * activity starts and hidden again one second later.
	 */
	private View loadshowFramelayout = null;
	private RelativeLayout xcmastergz_RLayout=null;
	/**
	 * Base address of the follower feed; readwebpldataxml appends the query string to it.
	 */
	private String m_xcplread_url="http://mob.travelapp.example/pub/readxcpldata.asp";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Android requires window features to be requested before setContentView adds the content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);            
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xcmastergz);
		// 将实例添加到列表中
		pubapplication.getInstance().addActivity(this);
		//读取传入参数
		Bundle bundle   = getIntent().getExtras(); 
		// The extras are read by these exact keys; c_cur_userpic later decides whether the avatar
		// is loaded at all.
		c_cur_lb=bundle.getString("c_lb");
		c_cur_id=bundle.getString("c_lbid");
        c_cur_title=bundle.getString("c_title");
        c_cur_user=bundle.getString("c_user");
        c_cur_username=bundle.getString("c_username");
        c_cur_userpic=bundle.getString("c_userpic");
        c_cur_pic=bundle.getString("c_pic");
		//记录操作
		if(((pubapplication)getApplication()).c_pub_cur_user.length()!=0){
			try {
				((pubapplication)getApplication()).savexcpldata("2",c_cur_lb,
						c_cur_id,c_cur_user,((pubapplication)getApplication()).c_pub_cur_user,
						((pubapplication)getApplication()).GetNowDate(2),"","");
			} catch (Exception e) {
			}
		}
		
        txt_user=(TextView)findViewById(R.id.txt_m_xcgz_user);
        // For example, user "u01" named "Ann" is shown as "[u01]Ann".
        txt_user.setText("["+c_cur_user+"]"+c_cur_username);
        txt_title=(TextView)findViewById(R.id.txt_m_xcgz_title);
        txt_title.setText(c_cur_title);
              
    	LayoutInflater inflater = super.getLayoutInflater();
    	// Inflated without a parent and then added at full size to the RelativeLayout, so it lies
    	// over the grid until it is hidden.
    	loadshowFramelayout = inflater.inflate(R.layout.loadshow, null);
        xcmastergz_RLayout=(RelativeLayout) findViewById(R.id.xcmastergz_RLayout);
        xcmastergz_RLayout.addView(loadshowFramelayout,
				LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		loadshowFramelayout.setVisibility(View.GONE);

        Button img_m_xcgz_return=(Button)findViewById(R.id.img_m_xcgz_return);
        img_m_xcgz_return.setOnClickListener(new Button.OnClickListener() {
      		public void onClick(View v) {
      			//关闭
      			finish();
      		}
        });
        
        img_userlogo=(ImageView)findViewById(R.id.img_m_xcgz_userlogo);
        img_userlogo.setOnClickListener(new Button.OnClickListener() {
      		// Tapping the avatar opens PhotoView with only c_pic set to the avatar address; the
      		// other keys are passed as empty strings.
      		public void onClick(View view) {
      			//查看大图
      			closeloadshowpar(true);
      			Intent mainIntent = new Intent();
      			mainIntent.setClass(XCMasterGZ.this, PhotoView.class);
      			//传递变量
                Bundle bundle = new Bundle();
                //头像
                bundle.putString("c_pic", c_cur_userpic);
				bundle.putString("c_lb", "");
				bundle.putString("c_xcmid", "");
				bundle.putString("c_date", "");
				bundle.putString("c_id", "");
				bundle.putString("c_text", "");
				mainIntent.putExtras(bundle);
      			startActivity(mainIntent);
      			closeloadshowpar(false);
      		}
        });
        
        //延时读取头像
        if(c_cur_userpic.length()>1){
        	Handler handler = new Handler();  
        	handler.postDelayed(new Runnable() {  
            @Override  
            public void run() {
            	img_userlogo.setBackgroundResource(R.drawable.loading);
                ImageManager2.from(XCMasterGZ.this).displayImage(
               		img_userlogo, c_cur_userpic,
                         R.drawable.no_person,100,100,1);
           }},500);
        }
        
        //读取关注数据
        mGridview = (GridView)findViewById(R.id.gview_m_xcgz);  
        // The adapter starts empty and also gets the grid, the overlay and the signed-in user
        // number; readwebpldataxml fills it later through addGZListView.
        adapter =new ListMasterAdapter(null,this,null,mGridview,
        		loadshowFramelayout,((pubapplication)getApplication()).c_pub_cur_user);
		mGridview.setAdapter(adapter);
		// 设置列表项点击事件
		mGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v,
            		int position, long id) {
	    		// Rows with an empty user number do nothing. The signed-in user's own number
	    		// (matched case-insensitively) opens UserMain. Any other number opens UserShow
	    		// with that follower's number, name, picture and c_read_flag "0".
	    		ListViewModel user = (ListViewModel) adapter.getItem(position);
	    		if(user.list_model_user.length()!=0){
	    			closeloadshowpar(true);
	    			if(user.list_model_user.equalsIgnoreCase(
	    					((pubapplication)getApplication()).c_pub_cur_user)){
	        			Intent mainIntent = new Intent();
	        			mainIntent.setClass(XCMasterGZ.this, UserMain.class);
	        			startActivity(mainIntent);
	    			}else{
	        			Intent mainIntent = new Intent();
	        			mainIntent.setClass(XCMasterGZ.this, UserShow.class);
	        			 Bundle bundle = new Bundle();
	        			 bundle.putString("c_user", user.list_model_user);
	        			 bundle.putString("c_username", user.list_model_username);
	        			 bundle.putString("c_userpic", user.list_model_userpic);
	        			 bundle.putString("c_read_flag", "0");
	            		 mainIntent.putExtras(bundle);
	        			startActivity(mainIntent);
	    			}
	    			closeloadshowpar(false);
	    		}
            }
        }); 
    	// Off Wi-Fi the grid stays empty and no message is shown. Any exception from fetching or
    	// parsing shows a toast, and rows added before the exception stay in the grid.
    	if(((pubapplication)getApplication()).isNetworkWifi()){
    		 try {
				 readwebpldataxml("2",c_cur_lb,c_cur_id);
    		 } catch (Exception e) {
    			((pubapplication)getApplication()).showpubToast("对不起，数据读取失败！");
    		 }
    	}
    	//更新背景
		if(((pubapplication)getApplication()).c_pub_cur_mrbg.length()!=0){
	    	// Values "1" to "6" pick built-in drawables. Any other non-empty value is read as a
	    	// file path by Drawable.createFromPath. An empty value keeps the layout's own
	    	// background. The same drawable is set on both the grid and the layout.
	    	if(((pubapplication)getApplication()).c_pub_cur_mrbg.equals("1")==true){
	    		mGridview.setBackgroundResource(R.drawable.btm_tmbj);
	    		xcmastergz_RLayout.setBackgroundResource(R.drawable.btm_tmbj);
	    	}else if(((pubapplication)getApplication()).c_pub_cur_mrbg.equals("2")==true){
	    		mGridview.setBackgroundResource(R.drawable.repeat_03_bg);
	    		xcmastergz_RLayout.setBackgroundResource(R.drawable.repeat_03_bg);
	    	}else if(((pubapplication)getApplication()).c_pub_cur_mrbg.equals("3")==true){
	    		mGridview.setBackgroundResource(R.drawable.repeat_04_bg);
	    		xcmastergz_RLayout.setBackgroundResource(R.drawable.repeat_04_bg);
	    	}else if(((pubapplication)getApplication()).c_pub_cur_mrbg.equals("4")==true){
	    		mGridview.setBackgroundResource(R.drawable.repeat_05_bg);
	    		xcmastergz_RLayout.setBackgroundResource(R.drawable.repeat_05_bg);
	    	}else if(((pubapplication)getApplication()).c_pub_cur_mrbg.equals("5")==true){
	    		mGridview.setBackgroundResource(R.drawable.repeat_06_bg);
	    		xcmastergz_RLayout.setBackgroundResource(R.drawable.repeat_06_bg);
	    	}else if(((pubapplication)getApplication()).c_pub_cur_mrbg.equals("6")==true){
	    		mGridview.setBackgroundResource(R.drawable.repeat_07_bg);
	    		xcmastergz_RLayout.setBackgroundResource(R.drawable.repeat_07_bg);
	    	}else{
	    		Drawable bgpic=Drawable.createFromPath(((pubapplication)getApplication()).c_pub_cur_mrbg);
	    		mGridview.setBackgroundDrawable(bgpic);
	    		xcmastergz_RLayout.setBackgroundDrawable(bgpic);
	    	} 
		}

	}    
    
	/* 功能：读取关注数据
	 * 参数：tmp_sort-来源，tmp_lb-类别，tmp_id-类别编号
	 */
	private void readwebpldataxml(String tmp_sort,String tmp_lb,String tmp_id)
        throws Exception{
		// c_ac comes from MD5.lowMD5 over a fixed prefix plus GetNowDate(1), and the same
		// GetNowDate(1) value is sent as c_acdate.
		String c_ac="";
		c_ac=MD5.lowMD5("YOUR_AC_SALT_"
				+((pubapplication)getApplication()).GetNowDate(1));
		String xml = pubfunc.getContent(m_xcplread_url+"?c_s="+tmp_sort+
				"&c_lb="+tmp_lb+"&c_lbid="+tmp_id+"&c_ac="+c_ac+"&c_acdate="+
				((pubapplication)getApplication()).GetNowDate(1),"utf-8",6);
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();  
		DocumentBuilder builder = dbf.newDocumentBuilder();
		InputStream xmlss = new ByteArrayInputStream(xml.getBytes());
		Document dom=builder.parse(xmlss);
		Element root = dom.getDocumentElement();
		// Each "lists" element is one follower carrying c_autoid and c_gzuserno; when there are
		// none, nothing is added and the second request is never made.
		NodeList books = root.getElementsByTagName("lists");
		if(books.getLength()>0){
			//读取操作人员信息
			String c_listuser="";
			// The first pass joins follower numbers with a leading comma, so "a" and "b" become
			// ",a,b", which is sent as c_listid to the user list feed.
			for (int i = 0; i < books.getLength(); i++) {
				Element book = (Element) books.item(i);
				String c_userno = book.getElementsByTagName
						("c_gzuserno").item(0).getFirstChild().getNodeValue();
				c_listuser=c_listuser+","+c_userno;
			}
			String xmluser = pubfunc.getContent
					("http://m.travelapp.example/user/userlist.asp?c_listid="+c_listuser,"utf-8",6);
			DocumentBuilder builderuser = DocumentBuilderFactory.
					newInstance().newDocumentBuilder(); 
			InputStream xmlssuser = new ByteArrayInputStream(xmluser.getBytes());
			Document domuser = builderuser.parse(xmlssuser);
			Element rootuser = domuser.getDocumentElement();
			NodeList booksuser = rootuser.getElementsByTagName("lists");   
			if(booksuser.getLength()>0){
				// The string is rebuilt as ";number|name|picture" entries with a closing ";". For
				// example, two users give ";a|Ann|p1;b|Bob|p2;".
				c_listuser="";
				for (int i = 0; i < booksuser.getLength(); i++) {
					// 循环每个节点
					Element bookuser = (Element) booksuser.item(i);
					String c_userno = bookuser.getElementsByTagName
							("c_userno").item(0).getFirstChild().getNodeValue();
					String c_name = bookuser.getElementsByTagName
							("c_name").item(0).getFirstChild().getNodeValue();
					String c_userpic = bookuser.getElementsByTagName
							("c_userpic").item(0).getFirstChild().getNodeValue();
					c_listuser=c_listuser+";"+c_userno+"|"+c_name+"|"+c_userpic;
				}
				c_listuser=c_listuser+";";
			}
			
			// The second pass walks the original follower nodes, so rows keep the feed's order and
			// every follower gets a row even when no user entry matched.
			for (int i = 0; i < books.getLength(); i++) {
				// 循环每个节点
				Element book = (Element) books.item(i);
				String c_plid = book.getElementsByTagName
						("c_autoid").item(0).getFirstChild().getNodeValue();
				String c_userno = book.getElementsByTagName
						("c_gzuserno").item(0).getFirstChild().getNodeValue();
				String tmp_username="";
				String tmp_userpic="";
				// 按完整的";编号|"查找用户信息
				String c_userkey=";"+c_userno+"|";
				if(c_listuser.indexOf(c_userkey)>=0){
					String tmp_userinfo=c_listuser.substring(
							c_listuser.indexOf(c_userkey)+c_userkey.length());
					tmp_userinfo=tmp_userinfo.substring(0,
							tmp_userinfo.indexOf(";"));
					tmp_username=tmp_userinfo.substring(0,tmp_userinfo.indexOf("|"));
					tmp_userpic=tmp_userinfo.substring(tmp_userinfo.indexOf("|")+1);
				}
				// With no match the number stands in for the name, and a picture address of length
				// 0 or 1 is replaced by a fixed placeholder image.
				if(tmp_username.length()==0)tmp_username=c_userno;
				if(tmp_userpic.length()<=1)
					tmp_userpic="http://m.travelapp.example/img/noimg/no_person_60x60.png";
				adapter.addGZListView(6,c_plid,
						c_userno,tmp_userpic,tmp_username);
			}
		}
	 }
	
	/**
	 * Passing true shows the overlay at once; passing false posts a hide to the main thread 1000
	 * ms later. Each false call posts its own delayed hide, and none of them cancels an earlier
	 * one.
	 */
	private void closeloadshowpar(boolean b_flag){
		if(b_flag==true){
			loadshowFramelayout.setVisibility(View.VISIBLE);
		}else{
	       	Handler handler = new Handler();  
	    	handler.postDelayed(new Runnable() {  
	        @Override  
	        public void run() {
				loadshowFramelayout.setVisibility(View.GONE);
	       }},1000);
		}	
	}
		
	//***************************************
	//*功能：回收变量
	//***************************************
	@Override
	protected void onDestroy() {
		//回收图片
		ListMasterAdapter.listrecycleMemory(1);
		// After the adapter's static recycle call, the activity drops its own references to the
		// two image views.
		img_userlogo=null;
		img_xc_pic=null;
		super.onDestroy();	
	}
	
}
