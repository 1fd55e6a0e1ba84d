/*
 * Shows a tappable list of cities read from the SQLite "area" table, optionally filtered by typed
 * text, and stores the chosen city in shared preferences before closing. onCreate opens the
 * database through the application object, and goto_city_view then wires the views. getCitylist
 * refills the shared lists city_data, positionList and indexList, which the city adapter and the
 * index adapter read. Rows whose db_b is empty are section headers or messages. City rows carry
 * area number, latitude and longitude joined by "@$@".
 */
package com.ixvevio.travel;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//所在城市

public class citylist extends Activity {
	EditText edt_clistlist;
	Button btn_clistlist;
	/**
	 * Suffix added to the names of cities whose igw column is 2. The click handler strips it off
	 * again and records city_isgw as 2.
	 */
	String c_cur_gw_text=" - 国外";
	public Cursor myCursor_one;
	SQLiteDatabase database;
	List<Map<String, Object>> city_data = new ArrayList<Map<String, Object>>();
	private ListView citylistView,citylistIndex;
	/**
	 * positionList and indexList run in parallel: entry i of indexList is a header label, and
	 * entry i of positionList is that header's row in city_data.
	 */
	private List<Integer> positionList = new ArrayList<Integer>();
	private List<String> indexList = new ArrayList<String>();
	MySimpleAdapter Adapter;
    public void onCreate(Bundle savedInstanceState) {
    	requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题 
        super.onCreate(savedInstanceState);
        setContentView(R.layout.citylist);
        // The database must be open before goto_city_view runs, because that method queries it at
        // once through getCitylist.
        if(((pubapplication)this.getApplication()).gethasSdcard()){
    		database = ((pubapplication)this.getApplication()).openDatabase();
    	}else{
    		database =  ((pubapplication)this.getApplication()).openDatadatabase();
    	}       
        goto_city_view();        
	}
    /**
	 * 城市列表页面处理
	 */
	private  void goto_city_view(){    
        //处理开始
        edt_clistlist=(EditText) findViewById(R.id.edt_clistlist);
        edt_clistlist.setText(R.string.txt_cs_hint);
        btn_clistlist=(Button) findViewById(R.id.btn_clistlist);
        btn_clistlist.setOnClickListener(new OnClickListener()
        {
        	public void onClick(View v) 
        	{
        		String a_tmp;
        		a_tmp=edt_clistlist.getText().toString();
				// While the text still contains the hint string, the button does nothing. Any
				// other text, including an empty box, rebuilds the lists with that text as a name
				// filter.
				if (a_tmp.indexOf(getResources().getString(R.string.txt_cs_hint))>=0){
				}else{
					city_data.clear();
					getCitylist(a_tmp);
					// Both adapters hold their lists (city_data, indexList) themselves, so refilling
					// those lists and notifying is enough.
					Adapter.notifyDataSetChanged();
					((ArrayAdapter) citylistIndex.getAdapter()).notifyDataSetChanged();
				}
				
			}
        });
        // Fills the lists with no filter before the adapters are built over them: hot cities
        // first, then every ijd=1 city.
        getCitylist("");
        // / 得到显示城市的listview  
        citylistView = (ListView) findViewById(R.id.city_list);  
        citylistIndex = (ListView) findViewById(R.id.citylistIndex);  
         // / 得到一个SimpleAdapter数组适配器来装入包含项数据的列表视图中  
        Adapter = new MySimpleAdapter(this, getData(),  
                R.layout.city_list_item_1, new String[] { "db_a" },  
                new int[] { R.id.indexitem });  
 
        citylistView.setAdapter(Adapter);  
        
        // / 注册一个项目单击事件  
        citylistView.setOnItemClickListener(new OnItemClickListener() {  
  
            @Override  
            public void onItemClick(AdapterView<?> parent, View v, int position,  
                    long id) {  
                String city_name, city_info;  
                int c_isgw=1;
                city_name = city_data.get(position).get("db_a").toString();  
                city_info = city_data.get(position).get("db_b").toString();  
                // For example, "Name - 国外" becomes "Name" with c_isgw 2. Names without the suffix
                // keep c_isgw 1.
                if (city_name.indexOf(c_cur_gw_text)>=0){
                	city_name=city_name.replace(c_cur_gw_text, "");
                	c_isgw=2;
                }
                // Header and message rows store the literal "" in db_b, so taps on them save
                // nothing and keep the screen open.
                if (city_info != "") {  
                    v.setBackgroundColor(Color.BLUE);  
                    SharedPreferences mySharedPreferences = getSharedPreferences("Text", Activity.MODE_PRIVATE);
            		 SharedPreferences.Editor editor = mySharedPreferences.edit();
            		 editor.putString("city_name", city_name);
            		 editor.putString("city_info", city_info);
                	 editor.putInt("city_isgw", c_isgw);
            		 // RESULT_OK is set only when the commit succeeds, but the activity finishes
            		 // either way.
            		 if(editor.commit())  
             		{  
            			setResult(RESULT_OK);
             		} 
                    finish();  
                }  
            }  
  
        });  
  
        citylistIndex.setDividerHeight(0);  
        citylistIndex.setVerticalScrollBarEnabled(false);  
        citylistIndex.setAdapter(new ArrayAdapter(this,  
                R.layout.city_list_item_2, indexList)); 
        

		citylistIndex.setOnItemClickListener(new OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The tapped index position selects the matching header row recorded in
				// positionList, which is scrolled to the top of the city list.
				citylistView.setSelectionFromTop(positionList.get(position), 0);

			}
		});
	}

	/**
	 * Clears all three lists and rebuilds them. With empty text, the list starts with a hot-city
	 * section (itj=1); every call then lists ijd=1 cities sorted by en, with header rows.
	 */
	private void getCitylist(String a_tmp) {
		
		Map<String, Object> item;
		int db_id,db_name,db_glat,db_glng,db_enname,tmp_gw,db_igw_hot;
		int x=0;
		String tmp_gw_text,c_old_en="-1";
		city_data.clear(); 
		positionList.clear();
		indexList.clear();
		//取得热门城市列表
		if (a_tmp.length()==0){
			myCursor_one=database.rawQuery("SELECT * FROM area where itj=1 order by en asc,enname asc",null);
			db_id = myCursor_one.getColumnIndex("areano");       
	        db_name = myCursor_one.getColumnIndex("name");
	        db_glat=myCursor_one.getColumnIndex("cGLat");
	        db_glng=myCursor_one.getColumnIndex("cGLng");
	        db_igw_hot = myCursor_one.getColumnIndex("igw");
			// The hot-city header is added only when at least one hot city exists, and it gets no
			// entry in the index list.
			if (myCursor_one.moveToFirst()){
				item = new HashMap<String, Object>();  
	            item.put("db_a", "◎热门城市");  
	            item.put("db_b", "");  
	            city_data.add(item);  
	            x=x+1;
				do{
					item = new HashMap<String, Object>();
					tmp_gw=myCursor_one.getInt(db_igw_hot);
	                if (tmp_gw==2){
	                	tmp_gw_text=c_cur_gw_text;
	                }else{
	                	tmp_gw_text="";
	                }
					item.put("db_a", myCursor_one.getString(db_name)+tmp_gw_text);
	                item.put("db_b", myCursor_one.getString(db_id)+"@$@"
	                				+myCursor_one.getString(db_glat)+"@$@"
	                				+myCursor_one.getString(db_glng));
	                city_data.add(item);
	                x=x+1;
				}while(myCursor_one.moveToNext());
			}
			myCursor_one.close();
		}		
		
		if (a_tmp.length()==0){
			myCursor_one=database.rawQuery("SELECT * FROM area where ijd=1 order by en asc,enname asc",null);
		}else{
			// The text is bound as a parameter with % on both sides, so any name containing it
			// matches.
			myCursor_one=database.rawQuery("SELECT * FROM area where ijd=1 and name like ? order by en asc,enname asc",new String[]{"%"+a_tmp+"%"});
		}
        db_id = myCursor_one.getColumnIndex("areano");       
        db_name = myCursor_one.getColumnIndex("name");
        db_glat=myCursor_one.getColumnIndex("cGLat");
        db_glng=myCursor_one.getColumnIndex("cGLng");
        db_enname = myCursor_one.getColumnIndex("en");
        db_igw_hot = myCursor_one.getColumnIndex("igw");
		if (myCursor_one.moveToFirst()){
			do{				
				// Rows arrive sorted by en, so a new header is inserted when the row's en is not
				// found inside the last header's value. c_old_en starts as "-1" before the first
				// header.
				if(c_old_en.indexOf(myCursor_one.getString(db_enname))<0){
					item = new HashMap<String, Object>();
					item.put("db_a", myCursor_one.getString(db_enname));
	                item.put("db_b", "");
	                city_data.add(item);
	                // x tracks the row index in city_data where this header lands. For example,
	                // with 3 hot cities, rows 0 to 3 hold the hot header and cities, so x is 4
	                // here; without hot cities it is 0.
	                positionList.add(x);
					indexList.add(myCursor_one.getString(db_enname));
	                c_old_en=myCursor_one.getString(db_enname);
	                x=x+1;
				}
				tmp_gw=myCursor_one.getInt(db_igw_hot);
                if (tmp_gw==2){
                	tmp_gw_text=c_cur_gw_text;
                }else{
                	tmp_gw_text="";
                }
				item = new HashMap<String, Object>();
				item.put("db_a", myCursor_one.getString(db_name)+tmp_gw_text);
                item.put("db_b", myCursor_one.getString(db_id)+"@$@"
                				+myCursor_one.getString(db_glat)+"@$@"
                				+myCursor_one.getString(db_glng));
                city_data.add(item);
                x=x+1;
			}while(myCursor_one.moveToNext());
		}else{
			// When nothing matches, the list holds a single message row, and the index list stays
			// empty.
			item = new HashMap<String, Object>();
			item.put("db_a", "对不起，没有找到对应的城市名称！");
            item.put("db_b", "");
            city_data.add(item);
        }
		myCursor_one.close();		
		
	}
	/**
	 * Returns the live list rather than a copy, which lets notifyDataSetChanged show refills.
	 */
	private List<Map<String, Object>> getData() {  
        return city_data;  
    } 
    



}
