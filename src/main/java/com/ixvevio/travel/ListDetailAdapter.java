/*
 * Backs a ListView of trip entries held as ListViewModel rows and fills each row's texts and
 * picture. Pictures whose path contains the sdcard folder are decoded at once at reduced size.
 * Others go to the SyncImageLoader with the row position, and its callback finds the row again
 * through the position stored as the view tag. The scroll listener installed in the constructor
 * calls lock on the loader while the list moves, then passes the visible range to setLoadLimit and
 * calls unlock once it stops.
 */
package com.ixvevio.travel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Vector;

public class ListDetailAdapter extends BaseAdapter{
    private Vector<ListViewModel> mModels = new Vector<ListViewModel>();
    private LayoutInflater mInflater;
    SyncImageLoader syncImageLoader;
    private Context mContext = null;
    private ListView mListView;
    
	public ListDetailAdapter(Context context,ListView listview) {
        mInflater = LayoutInflater.from(context);
        syncImageLoader = new SyncImageLoader();
        this.mContext = context;
        this.mListView=listview;
        // Installing the listener here replaces any scroll listener already set on this ListView.
        mListView.setOnScrollListener(onScrollListener);
	}

    //载入到数组
    public void addDetailListView(String c_id,String c_userno,String c_title,String c_pic,String c_addr,String c_lat,String c_lng,String c_day,String c_date,String c_plcount,String c_gzcount){
    	// Fields not passed here stay null; getView calls length() on the day and picture strings,
    	// so callers must pass an empty string, not null, for none.
    	ListViewModel model      = new ListViewModel();
    	model.list_model_id      = c_id;
    	model.list_model_user    = c_userno;
        model.list_model_title   = c_title;
        model.list_model_pic     = c_pic;
        model.list_model_addr    = c_addr;
        model.list_model_lat     = c_lat;
        model.list_model_lng     = c_lng;
        model.list_model_day     = c_day;
        model.list_model_date    = c_date;
        model.list_model_plcount = c_plcount;
        model.list_model_gzcount = c_gzcount;
        mModels.add(model);
	}

    //清空数组
    public void clean(){
    	// Neither this nor clear(int) notifies the list, so rows already on screen change only
    	// when the caller asks the list to refresh.
    	mModels.clear();
    }
    
    //删除一条
    public void clear(int position){
    	// Vector.remove shifts later rows down by one and throws for an index outside 0 to
    	// getCount()-1.
    	mModels.remove(position);
    }
    
    @Override
    public int getCount() {
        return mModels.size();
    }

    @Override
    public Object getItem(int position) {
        // 简单返回空。不对应可能会出错。
        if (position >= getCount()){
            // Only the upper end is guarded; a negative position still reaches Vector.get.
            return null;
        }
        return mModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an entry's id changes when an earlier row is removed.
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row keeps its previous contents, so every branch below sets or hides each
            // view instead of relying on the layout defaults.
            convertView = mInflater.inflate(R.layout.xcdetaillistview, null);
        }
        // The position tag set next is what onImageLoad and onError search for, so a recycled row
        // gets only the picture of the position it shows now.
        ListViewModel model = mModels.get(position);
        //用于图片加载回调时按位置查找
        convertView.setTag(position);
        
        //设置显示日期
        TextView vday = (TextView)convertView.findViewById(R.id.txt_m_listuseryj_day);
        //日期字符串长度大于0
		if(model.list_model_day.length()!=0){
			vday.setText(model.list_model_day);
			vday.setBackgroundResource(R.drawable.day_bg);
			vday.setVisibility(View.VISIBLE);
        }else{
        	// GONE rather than INVISIBLE, so an entry without a day takes no space.
        	vday.setVisibility(View.GONE);
        }	

        TextView vtime = (TextView)convertView.findViewById(R.id.txt_m_listuseryj_time);
        TextView vadd = (TextView)convertView.findViewById(R.id.txt_m_listuseryj_addr);
        TextView vtitle = (TextView)convertView.findViewById(R.id.txt_m_listuseryj_title);
        TextView vplcount = (TextView)convertView.findViewById(R.id.txt_m_xcdetailist_pl);
        TextView vgzcount = (TextView)convertView.findViewById(R.id.txt_m_xcdetailist_gz);

        vtime.setText(model.list_model_date);
        vadd.setText(model.list_model_addr);
        vtitle.setText(model.list_model_title);     
        vplcount.setText(model.list_model_plcount);
        vgzcount.setText(model.list_model_gzcount);
        
        RelativeLayout vRlayout = (RelativeLayout)convertView.findViewById(R.id.img_m_listuseryj_Rlayout);       
        ImageView vpic = (ImageView)convertView.findViewById(R.id.img_m_listuseryj_pic);
    
        //图片字符串长度大于0
  		if(model.list_model_pic.length()!=0){
  			//判断是否文件路径
  			if (model.list_model_pic.indexOf("/sdcard/")>=0){
  				// Local files are decoded on the calling thread, shrunk by BMPdecodeFile toward
  				// 400 by 400.
  				vpic.setImageBitmap(BMPdecodeFile(model.list_model_pic,400,400));
  			}else{
  				//复用行时去掉上一条的本地图片
  				vpic.setImageDrawable(null);
  				// Placeholder background until the loader callback replaces it with the fetched
  				// drawable or with the error background.
  				vpic.setBackgroundResource(R.drawable.tlpic_bg);
  				//图片加载
  	    		syncImageLoader.loadImage(position, model.list_model_pic,imageLoadListener);
  			}
  			vpic.setVisibility(View.VISIBLE);
  			vRlayout.setVisibility(View.VISIBLE);
  		}else{
  			vpic.setBackgroundResource(R.drawable.repeat_01_bg);
  			vpic.setVisibility(View.GONE);
  			// The whole picture container is hidden, so a row without a picture collapses to its
  			// text.
  			vRlayout.setVisibility(View.GONE);
        }	    	
    	return convertView;
    }
    

  //缩放图片到指定宽高
    private Bitmap BMPdecodeFile(String filePath,int inWidthParameter,int inHeightParameter) {
		// Decodes bounds only, to read the image size without allocating pixels. Then it picks a
		// whole-number inSampleSize: the larger of ceil(width/targetWidth) and
		// ceil(height/targetHeight), and a target of zero or less on one side means only the other
		// side counts. Example: a 1200 by 900 file with targets 400 and 400 gives ratios 3 and
		// ceil(2.25)=3, so inSampleSize is 3.
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
        double _widthRatio = 1;
        double _heightRatio = 1;
        double _ratio = 1;
        if (inWidthParameter > 0 && inHeightParameter <= 0) {
        	_ratio = Math.ceil(options.outWidth / (double) inWidthParameter);
        } else if (inHeightParameter > 0 && inWidthParameter <= 0) {
        	_ratio = Math.ceil(options.outHeight / (double) inHeightParameter);
        } else if (inWidthParameter > 0 && inHeightParameter > 0) {
            _widthRatio = Math.ceil(options.outWidth / (double) inWidthParameter);
            _heightRatio = Math.ceil(options.outHeight / (double) inHeightParameter);
            _ratio = _widthRatio > _heightRatio ? _widthRatio : _heightRatio;
        }
        
        // A ratio of 1, which includes both targets being zero or less, keeps the default sample
        // size and decodes at full size.
        if (_ratio > 1) {
            options.inSampleSize = (int)_ratio;
        }
        options.inJustDecodeBounds = false;
        // RGB_565 stores two bytes per pixel and keeps no alpha channel.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeFile(filePath, options);
    }
    
    
    SyncImageLoader.OnImageLoadListener imageLoadListener = new  SyncImageLoader.OnImageLoadListener() {

		@Override
		public void onImageLoad(Integer t, Drawable drawable) {
			// Finds the row by its Integer position tag; null means that position has scrolled off
			// screen, so the drawable is dropped.
			View view = mListView.findViewWithTag(t);
			if (view != null) {
				ImageView iv = (ImageView)view.findViewById(R.id.img_m_listuseryj_pic);
				iv.setBackgroundDrawable(drawable);
			}
		}

		@Override
		public void onError(Integer t) {
		    View view = mListView.findViewWithTag(t);
			if (view != null) {
				ImageView iv = (ImageView)view.findViewById(R.id.img_m_listuseryj_pic);
				iv.setBackgroundResource(R.drawable.rc_item_bg);
			}
		}
		
		// A memory error leaves the row's placeholder in place.
		@Override
		public void MemoryError(Integer t) {
			
		}
	};
	
    AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
		}
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			switch (scrollState) {
			// Fling and touch scrolling both lock the loader; only the idle state releases it,
			// through loadImage.
			case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
				syncImageLoader.lock();
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
				loadImage();
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				syncImageLoader.lock();
				break;
			default:
				break;
			}
		}
	};    
    
    
	public void loadImage(){
		int start = mListView.getFirstVisiblePosition();
		int end = mListView.getLastVisiblePosition();
		// Clamps end in case the last visible position lies past the data: with 10 rows and a last
		// visible position of 10, end becomes 9, and with no rows it becomes -1.
		if(end >= getCount()){
			end = getCount() -1 ;
		}
		syncImageLoader.setLoadLimit(start, end);
		syncImageLoader.unlock();
	}    
}
