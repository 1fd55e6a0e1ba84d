/*
 * Displays one ranking chosen by the caller's sort code (1–4), loaded page by page as XML from a
 * web service and fed to ListMasterAdapter. onCreate reads the intent extras, prepares the shared
 * layout and overlay, wires scroll paging and item clicks, and then calls refreshlistview to fetch
 * page 1. The paging fields are shared between the scroll listener and refreshlistview.
 * readwebrankdataxml throws on any network or parse failure, and its callers then roll back the
 * page or show a toast. Member rankings need a second request to turn ids into nicknames.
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
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

//排行榜会员列表
public class RankingUserList extends Activity {
	ListView mListView;// ListView对象
	/**
	 * Created once in onCreate; refreshlistview clears it, paging trims and appends to it, and
	 * clicks read rows back from it.
	 */
	ListMasterAdapter adapter;

	private String c_afferent_userno="";  //传入的会员管理员代号
	/**
	 * The sort code decides both the query sent and the row type added (20 + sort, so 21–24), and
	 * the row type in turn selects the click target.
	 */
	private int c_afferent_sort=1;  //传入的排行榜类型 1=去过会员,2=想去会员,3=去过景点,4=想去景点
	private String c_afferent_title="";    //传入的排行榜标题信息
	
	private View loadshowFramelayout=null;
	
	//分页读取数据
	private int coefficient=1;//读取数据时默认系数
	/**
	 * m_cur_listitem is the index of the last visible row, kept current by onScroll.
	 * m_cur_listitemcount is the threshold that triggers the next page; it grows by 20 for each
	 * page loaded. coefficient is the page number sent as the page parameter.
	 */
	private int m_cur_listitem=1; //滚动条当前显示第几条
	private int m_cur_listitemcount=20;//滚动条列表项总数
	//读取排行榜数据WEBXML地址
	private String c_rank_url ="http://m.travelrank.example/pub/readrankdata.asp";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 去掉标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.xcpinglunlist);
		
		// 把当前实例化的activity放到数组里,主要是后面方便安全退出
		pubapplication.getInstance().addActivity(this);

		//获取传入的对像
		Bundle bundle = this.getIntent().getExtras();
		// These keys match the bundle RankingList builds; c_m_sort fixes the ranking type for the
		// life of this activity.
		c_afferent_userno =bundle.getString("c_m_userno");
		c_afferent_sort =bundle.getInt("c_m_sort");
		c_afferent_title =bundle.getString("c_m_title");
		
		//正在读取数据层
		loadshowFramelayout = super.getLayoutInflater().inflate(
				R.layout.loadshow, null);
		RelativeLayout xcpllist_RLayout=(RelativeLayout) findViewById(R.id.xcpllist_RLayout);
		xcpllist_RLayout.addView(loadshowFramelayout, LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
		loadshowFramelayout.setVisibility(View.GONE);
		
		//设置头部文字
		TextView m_txt_xcpllist_title = (TextView)findViewById(R.id.txt_xcpllist_title);
		m_txt_xcpllist_title.setText(c_afferent_title);	
		//隐藏写评论部分
		EditText m_txt_xcpl_msg = (EditText) findViewById(R.id.txt_xcpl_msg);
		m_txt_xcpl_msg.setVisibility(View.GONE);
		Button m_btn_xcpl_send= (Button) findViewById(R.id.btn_xcpl_send);
		m_btn_xcpl_send.setVisibility(View.GONE);
		//设置尾部提示
		TextView m_txt_xcpllist_foothint =(TextView) this.findViewById(R.id.txt_xcpllist_foothint);
		// The same title fills both the header and the footer, for example "上面是会员去过排行榜".
		String tmp_str ="上面是"+c_afferent_title;
		m_txt_xcpllist_foothint.setText(tmp_str);
		m_txt_xcpllist_foothint.setVisibility(View.VISIBLE);

		//返回按钮	
		Button m_btn_xcpllist_return= (Button) findViewById(R.id.btn_xcpllist_return);
		m_btn_xcpllist_return.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				RankingUserList.this.finish(); // 关闭当前界面
			}
		});
		
		//刷新按钮		
		Button m_btn_xcpllist_down= (Button) findViewById(R.id.btn_xcpllist_down);		
		// The refresh button is hidden, so data is loaded only by the refreshlistview call in
		// onCreate and by scroll paging.
		m_btn_xcpllist_down.setVisibility(View.INVISIBLE);
		
		
		// 获取ListView对象
		mListView = (ListView) findViewById(R.id.lview_xcplist);

		// The adapter also receives the logged-in user from the application object.
		adapter = new ListMasterAdapter(null, this, mListView, null, null, ((pubapplication) this.getApplication()).c_pub_cur_user);
		mListView.setAdapter(adapter);		
		
		// listview翻页事件
		mListView.setOnScrollListener(new OnScrollListener() { 
			// Loads the next page once scrolling stops near the end. For example, after the first
			// 20 rows, when m_cur_listitem reaches 18 and the list goes idle, the threshold rises
			// to 40. The adapter's last item (the loading row, per its comment) is removed,
			// coefficient becomes 2 and page 2 is requested with 20 rows. On failure coefficient
			// returns to 1, so the next trigger asks for page 2 again.
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				//判断滚动到底部,并且滚动停止时，先读取数据后更新界面
				if ((m_cur_listitem >= m_cur_listitemcount - 2)&& scrollState == SCROLL_STATE_IDLE) {
					//根据滚动条列表项总数
					m_cur_listitemcount = m_cur_listitemcount + 20;

					//删除最后一项(加载项)
					adapter.clear(adapter.getCount()-1);
					//开启读取数据系数
					coefficient=coefficient+1;
					 //读取数据
				   	try {
				   		readwebrankdataxml(c_afferent_sort, c_afferent_userno, "20", String.valueOf(coefficient));
					} catch (Exception e) {
						//读取失败时不跳过这一页
						coefficient=coefficient-1;
						((pubapplication) getApplication()).showpubToast(getResources().getString(R.string.load_refresh));
					}
					//更新ListView
					adapter.notifyDataSetChanged(); 
				}
			}
			public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
				// Example: with firstVisibleItem 12 and 8 rows visible, the last visible index is
				// 19.
				m_cur_listitem = firstVisibleItem + visibleItemCount - 1;
			}              
		});
		// listview鼠标事件
		mListView.setOnItemClickListener(new OnItemClickListener() {
			// Rows whose list_model_id is empty are ignored. Types 21 and 22 open mapview with
			// c_map_lb 13 or 14 and the member id. Types 23 and 24 open webmain on the spot's info
			// page built from the id, with zoom 0 and sharing on. Any other type does nothing.
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				//判断是否点击的事件可以响防，点在最后一行的加载按钮时禁止
				if(position!=adapter.getCount()){
					
					ListViewModel model=(ListViewModel)adapter.getItem(position);
					if(model.list_model_id.length()>0){
						switch (model.list_model_sort) { 
						   case 21: 	   
							   
							    // Each branch shows the overlay before starting the activity and
							    // hides it one second after startActivity returns.
							    closeloadshowpar(true);
							    
								// 指定启动class
								Intent mainIntent =new Intent();
								mainIntent.setClass(RankingUserList.this,mapview.class);
								// 设置传入参数
					   			Bundle bundle = new Bundle();
					   			bundle.putInt("c_map_lb", 13);//13=会员去过 14=会员想去
					   			bundle.putString("c_map_userno", model.list_model_id);//会员编号
					   			//设置参数
					   			mainIntent.putExtras(bundle);
								//启动Activity
								startActivity(mainIntent);
				  		   
				  		   		//关闭读取数据等待层
				  		   		closeloadshowpar(false);	
						       break; 
						   case 22:
							   closeloadshowpar(true);
							    
								// 指定启动class
								Intent mainIntent2 =new Intent();
								mainIntent2.setClass(RankingUserList.this,mapview.class);
								// 设置传入参数
					   			Bundle bundle2 = new Bundle();
					   			bundle2.putInt("c_map_lb", 14);//13=会员去过 14=会员想去
					   			bundle2.putString("c_map_userno", model.list_model_id);//会员编号
					   			//设置参数
					   			mainIntent2.putExtras(bundle2);
								//启动Activity
								startActivity(mainIntent2);
				  		   
				  		   		//关闭读取数据等待层
				  		   		closeloadshowpar(false);	
							   break;
						   // Spot rankings of both kinds open the same info page, so case 23 falls
						   // through to 24.
						   case 23: 
						   case 24:
							    closeloadshowpar(true);
							    
			   					// 指定启动class
			   					Intent mainIntent3 =new Intent();
			   					mainIntent3.setClass(RankingUserList.this,webmain.class);
			   					// 设置传入参数
			   					Bundle bundle3 = new Bundle();
			   					bundle3.putInt("c_zoom", 0);
			   					//是否显示分享按钮 1=显示分享按钮
			   					bundle3.putInt("c_share", 1);
			   					//c_cur_url
			   					bundle3.putString("c_cur_url", "http://m.travelrank.example/jingdian/info.asp?i_t=no&c_id="+model.list_model_id+"");
			   					//设置参数
			   					mainIntent3.putExtras(bundle3);
			   					//启动Activity
			   					startActivity(mainIntent3);
		   					
			   					//关闭等待层
			   					closeloadshowpar(false);						   
							   break;
 
				    	   	}  	         	
					}
				}
			}
		});	
		
		//读取第一页数据
		refreshlistview("");
		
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

	// 删除listview里的数据，并重新加载
	private void refreshlistview(String tmp_user){
		// Clearing the adapter and resetting to page 1 with a threshold of 20 keeps the scroll
		// listener in step with the new data. The adapter is notified even when loading fails, so
		// the cleared list is shown alongside the toast.
		adapter.clean();	
		
		//重置读取数据系数
		coefficient=1;
		m_cur_listitem=1;
		m_cur_listitemcount=20;
		
		//读取数据
		try {
			readwebrankdataxml(c_afferent_sort, c_afferent_userno, "20", String.valueOf(coefficient));
		} catch (Exception e) {
			((pubapplication) getApplication()).showpubToast(getResources().getString(R.string.load_refresh));
		}
		//更新ListView
		adapter.notifyDataSetChanged(); 
	}
	
	//读取排行榜数据并加入列表
    private void  readwebrankdataxml(int a_sort,String a_userno,String a_i_num,String a_i_page) throws Exception {    	
       	
    	// c_ac is MD5.lowMD5 applied to a fixed prefix joined with GetNowDate(1); the same date is
    	// also sent as c_acdate.
    	String c_ac= MD5.lowMD5("YOUR_RANKLIST_KEY_"+((pubapplication) this.getApplication()).GetNowDate(1));
		//获取c_ac
		BBHttpClient tmp_httpclient= new BBHttpClient();
		// The query carries the sort code, the page size (i_num), the page number, and the token
		// and its date.
		String xml = tmp_httpclient.HttpClient_httpGet(c_rank_url, "c_sort="+a_sort
				+"&i_num="+a_i_num+"&page="+a_i_page+"&c_ac="+c_ac+"&c_acdate="+((pubapplication) this.getApplication()).GetNowDate(1));

        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance(); 
        DocumentBuilder builder = dbf.newDocumentBuilder();  
                
        InputStream xmlss = new ByteArrayInputStream(xml.getBytes());
        // The reply is turned into bytes with the platform default charset and parsed as DOM; any
        // exception propagates to the caller.
        Document dom = builder.parse(xmlss);
        Element root = dom.getDocumentElement(); 
        Node tmp_node;
	  	// The root must contain a date_count element with a text child; otherwise item(0) or
	  	// getFirstChild returns null and a NullPointerException reaches the caller.
	  	tmp_node= root.getElementsByTagName("date_count").item(0).getFirstChild();	
    	String db_datecount = tmp_node.getNodeValue();  
    	
	    //节点集合
	    NodeList books = root.getElementsByTagName("lists");  
	    // An empty page adds nothing, so the list simply stops growing.
	    if (books.getLength()>0){
		    //请求会员列表
		    String c_listuser="";//，分开
		    // For member rankings, the page's ids are gathered as ",id1,id2", with a leading
		    // comma, and sent in one request to fetch the members' details.
		    if(a_sort ==1 || a_sort ==2 ){
				for (int i = 0; i < books.getLength(); i++) {    		  
					Element book = (Element) books.item(i);
	
					//读取数据
					tmp_node= book.getElementsByTagName("c_uid").item(0).getFirstChild();
					String tmp_c_userno = tmp_node.getNodeValue();//会员编号
					
					c_listuser=c_listuser+","+tmp_c_userno;
				}
				//判断会员读取会员信息
				String tmp_xml = tmp_httpclient.HttpClient_httpGet("http://m.travelrank.example/user/userlist.asp", "c_listid="+c_listuser);
				DocumentBuilderFactory tmp_dbf = DocumentBuilderFactory.newInstance(); 
				DocumentBuilder tmp_builder = tmp_dbf.newDocumentBuilder();  
		           
				InputStream tmp_xmlss = new ByteArrayInputStream(tmp_xml.getBytes());
				Document tmp_dom = tmp_builder.parse(tmp_xmlss);
				Element tmp_root = tmp_dom.getDocumentElement();   
			    //节点集合
				NodeList tmp_books = tmp_root.getElementsByTagName("lists"); 

				if (tmp_books.getLength()>0){
					c_listuser="";
					for (int j = 0; j < tmp_books.getLength(); j++) {    		  
						Element book = (Element) tmp_books.item(j);
		
						//读取数据
						tmp_node= book.getElementsByTagName("c_userno").item(0).getFirstChild();
						String tmp_c_userno = tmp_node.getNodeValue();//会员编号
						tmp_node= book.getElementsByTagName("c_name").item(0).getFirstChild();
						String tmp_c_name = tmp_node.getNodeValue();//会员昵称           
						tmp_node= book.getElementsByTagName("c_userpic").item(0).getFirstChild();
						String tmp_c_userpic = tmp_node.getNodeValue();//会员头像path
						
						// Rebuilds c_listuser as records of the form ";no|name|pic"; the closing
						// ";" added afterwards ends the last record, giving, for example,
						// ";7|Ann|a.png;17|Bo|b.png;".
						c_listuser=c_listuser+";"+tmp_c_userno+"|"+tmp_c_name+"|"+tmp_c_userpic;
						
					}
					c_listuser=c_listuser+";";
					
				}
		            
		    }
		    
		    
	  		for (int i = 0; i < books.getLength(); i++) {    		  
	  			Element book = (Element) books.item(i);

	  			//读取数据
	  			tmp_node= book.getElementsByTagName("c_uid").item(0).getFirstChild();
	  			String tmp_c_userno = tmp_node.getNodeValue();//会员编号、或景点编号
	  			
	  			tmp_node= book.getElementsByTagName("c_pm").item(0).getFirstChild();
	  			String tmp_c_pm = tmp_node.getNodeValue();//去过或想去的人数
	  			
	  			tmp_node= book.getElementsByTagName("c_name").item(0).getFirstChild();
	  			String tmp_c_get_name = tmp_node.getNodeValue();//名称
	  			
	  			if(a_sort ==1 || a_sort ==2 ){
	    			//会员：从会员列表中取昵称
	    			tmp_c_get_name="";
	    			//按整条记录";编号|"查找，编号互为子串时不取错
	    			if(c_listuser.indexOf(";"+tmp_c_userno+"|")>=0){
	    				// The lookup skips ";", the id and "|" (id length + 2 characters), cuts at
	    				// the next ";" and then at the first "|". For id 17 in the example, this
	    				// gives "Bo|b.png;", then "Bo|b.png", then "Bo". If the detail list came
	    				// back empty, c_listuser still holds the comma form, so nothing matches.
	    				tmp_c_get_name= c_listuser.substring(c_listuser.indexOf(";"+tmp_c_userno+"|")+tmp_c_userno.length()+2);
	    				tmp_c_get_name = tmp_c_get_name.substring(0, tmp_c_get_name.indexOf(";"));
	    				tmp_c_get_name = tmp_c_get_name.substring(0, tmp_c_get_name.indexOf("|"));		 	        				
	    			}
	    		}
	  			//没有名称时显示编号
	  			if(tmp_c_get_name.length()==0){
	  				tmp_c_get_name = tmp_c_userno;
	  			}
	  			
	  			// Each row gets its type, id, display name, the passed-in user and the c_pm count;
	  			// a sort code outside 1–4 adds nothing.
	  			switch(a_sort){
  	            case 1:          	   
	  	        	// 在数据列表中加入ListItem对象  
	  				adapter.addRankListView(21,tmp_c_userno,tmp_c_get_name,c_afferent_userno,tmp_c_pm);
	  		 		
	  			    break;
  	            case 2:          	   
	  	        	// 在数据列表中加入ListItem对象  
	  				adapter.addRankListView(22,tmp_c_userno,tmp_c_get_name,c_afferent_userno,tmp_c_pm);
	  			    break; 
  	            case 3:   
	  	        	// 在数据列表中加入ListItem对象  
	  				adapter.addRankListView(23,tmp_c_userno,tmp_c_get_name,c_afferent_userno,tmp_c_pm);  	
	  			    break;
  	            case 4: 
	  	        	// 在数据列表中加入ListItem对象  
	  				adapter.addRankListView(24,tmp_c_userno,tmp_c_get_name,c_afferent_userno,tmp_c_pm);  			    		            	
	  			    break; 
	  			}  			
	  	        	
	  		}
	          
	    }

		
    }
	
	//关闭或打开等待读取层 param boolean flag true=显示等待层，false=1秒后关闭等待层
    private void closeloadshowpar(boolean b_flag){
    	// Same behaviour as in RankingList: true shows the overlay at once, and false hides it
    	// 1000 ms later on the UI thread.
    	if(b_flag){ 
    		//显示操作等待层
    		loadshowFramelayout.setVisibility(View.VISIBLE);
		}else{
			//使用Handler的postDelayed方法，1秒后，关闭显示不在显示等待层
			new Handler().postDelayed(new Runnable(){
				public void run() {
					// 等待层关闭操作
					RankingUserList.this.loadshowFramelayout.setVisibility(View.GONE);
				}
			}, 1000);
		}     	
    }
	
	/**
	 * The background drawable and the list reference are released before super.onDestroy. A
	 * pending overlay hide only touches loadshowFramelayout, so it still runs after mListView is
	 * nulled.
	 */
	protected void onDestroy() {
		mListView.setBackgroundDrawable(null);
        mListView = null;
        
        super.onDestroy();
    }

    /**
     * Only delegates to the superclass; there is no paging or overlay state to save on pause.
     */
    protected void onPause() {
        super.onPause();
    }
	
}
