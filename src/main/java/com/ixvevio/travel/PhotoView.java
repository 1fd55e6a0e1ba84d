/*
 * Displays one photo in a zoomable view and steps to the previous or next photo of the same album.
 * onCreate reads the path, category, album id, date, id and caption from the intent extras and
 * wires the buttons, then readpicview loads the image from a local file or a URL. Arrow taps go to
 * readlocprevnextdata (category "2", a SQLite query) or readwebprevnextdata (an HTTP GET returning
 * XML). Both overwrite the c_cur_* fields with the neighbour's values before calling readpicview,
 * so the shown id and date become the starting point for the next step. mBitmap belongs to the
 * activity and is recycled before each new image and in onDestroy.
 */
package com.ixvevio.travel;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PhotoView extends Activity {
	private IWXAPI weixin_api;
	Bitmap mBitmap;
	ImageZoomView mZoomView;
	ZoomState mZoomState;
	ZoomListener mZoomListener;
	/**
	 * Either a path on the SD card or a remote URL; readpicview picks the loader by checking
	 * whether it contains the application's SD card root.
	 */
	String c_cur_pic;
	/**
	 * Caption shown under the photo; readpicview shows the one marker value it compares against as
	 * empty text.
	 */
	String c_cur_pic_text = "";
	/**
	 * Category code: "2" selects the local database, "1" the mob endpoint with the c_xcmid
	 * parameter, and any other value the m endpoint with c_uid.
	 */
	String c_cur_lb;

	String c_cur_xcmid;
	String c_cur_xcdate;
	/**
	 * Id of the shown photo; the neighbour queries exclude it, and an empty value hides the arrows
	 * and caption in onCreate.
	 */
	String c_cur_id;
	/**
	 * Direction latches: set false once a step in that direction finds nothing, which turns that
	 * arrow into a no-op until any successful step sets both back to true.
	 */
	boolean c_tmp_cur_next = true;
	boolean c_tmp_cur_prev = true;
	ImageView img_photo_xcleft;
	ImageView img_photo_xcright;
	TextView txt_photo_xctext;
	SQLiteDatabase c_cur_db_read = null;
	/**
	 * Holds the cursor of the latest local neighbour query; readlocprevnextdata closes it after
	 * reading.
	 */
	Cursor c_cur_cursor_read = null;
	BBHttpClient c_cur_httpclient;
	private String tmp_url_mobxml="http://mob.photoapp.example/pub/readpubxml.asp";	
	private String tmp_url_m_xml="http://m.photoapp.example/pub/readpubxml.asp";
	
	   /**
	    * Loading overlay inflated in onCreate and shown or hidden only through closeloadshowpar.
	    */
	   private View  loadshowFramelayout= null;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView adds content, so this line stays
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photoview);
		pubapplication.getInstance().addActivity(PhotoView.this);
		
		this.weixin_api=WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID");
		
		// All six extras are required; c_id and c_pic are read with length() below, so a missing
		// key fails at that point.
		Bundle bundle = getIntent().getExtras();
		c_cur_pic = bundle.getString("c_pic");
		c_cur_lb = bundle.getString("c_lb");
		c_cur_xcmid = bundle.getString("c_xcmid");
		c_cur_xcdate = bundle.getString("c_date");
		c_cur_id = bundle.getString("c_id");
		c_cur_pic_text = bundle.getString("c_text");
		
		ZoomControls zoomCtrl = (ZoomControls) findViewById(R.id.zoomCtrl);
		c_cur_db_read = ((pubapplication) getApplication()).pub_mOpenHelper
				.getWritableDatabase();
		c_cur_httpclient=new  BBHttpClient();
		
		  loadshowFramelayout = super.getLayoutInflater().inflate(
					R.layout.loadshow, null);
			final RelativeLayout photoview_RLayout = (RelativeLayout) findViewById(R.id.lay_photoview);
			// The overlay covers the whole layout and starts hidden.
			photoview_RLayout.addView(loadshowFramelayout, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			loadshowFramelayout.setVisibility(View.GONE);

		
		Button btn_photoview_return = (Button) findViewById(R.id.btn_photoview_return);
		btn_photoview_return.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				PhotoView.this.finish();
			}
		});
		Button btn_photoview_share = (Button) findViewById(R.id.btn_photoview_share);
		btn_photoview_share.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				MMAlert.showAlert(PhotoView.this,getString(R.string.send_share),
					    getResources().getStringArray(R.array.send_share_item), null,
					    new MMAlert.OnAlertSelectId() {
					        @Override
					        public void onClick(int whichButton) {
					            switch (whichButton) {					                
					                // Option 0 hands the current user, caption and picture path to
					                // ShareWeibo.
					                case 0: {
					                	Intent mainIntent = new Intent();
						    			mainIntent.setClass(PhotoView.this, ShareWeibo.class);
					                    Bundle bundle = new Bundle();
					                    bundle.putString("c_user",((pubapplication) getApplication()).c_pub_cur_user);
					                    bundle.putString("c_title",c_cur_pic_text);
					                    bundle.putString("c_pic", c_cur_pic);
						    			mainIntent.putExtras(bundle);
						    			PhotoView.this.startActivity(mainIntent);
					                }
					                    break;
					                
					                // A path under the SD card root is sent as a local image and
					                // gets "/mnt" prepended if it lacks it, e.g. "/sdcard/a.jpg"
					                // becomes "/mnt/sdcard/a.jpg"; anything else is sent as a
					                // remote image.
					                case 1: {
					                	String shareimgurl=c_cur_pic;
					                	 if (shareimgurl.indexOf(((pubapplication)getApplication()).pub_cur_sdcard)>=0)
				       			      {
					                	 if (shareimgurl.indexOf("/mnt")<0)
					                	 {
					                		 shareimgurl="/mnt"+shareimgurl;
					                	 }
					                	((pubapplication)getApplication()).weixin_pubtobdimgsend(weixin_api, shareimgurl);//本地地址
					                	 }
					                else
					                	((pubapplication)getApplication()).weixin_pubtoimgsend(weixin_api, shareimgurl);
                                }
					                    break;                
					                default:
					                    break;
					            }
					        }
					    });
						
			
			}
		});

		final LinearLayout lay_photo_xcleftright = (LinearLayout) findViewById(R.id.lay_photo_xcleftright);
		final FrameLayout fLayout_photo_xctext = (FrameLayout) findViewById(R.id.fLayout_photo_xctext);
		txt_photo_xctext = (TextView) findViewById(R.id.txt_photo_xctext);
		img_photo_xcleft = (ImageView) findViewById(R.id.img_photo_xcleft);
		img_photo_xcleft.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				// Steps to the previous photo (mode 1) unless that direction is latched off.
				if (c_tmp_cur_prev == true) {
					 if (c_cur_lb.equalsIgnoreCase("2"))//本地
					 {
					   readlocprevnextdata(c_cur_lb,1);
					 }
					 else
					 {
						readwebprevnextdata(c_cur_lb,1); 
						
					 }
				}
			}
		});

		img_photo_xcright = (ImageView) findViewById(R.id.img_photo_xcright);
		img_photo_xcright.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				if (c_tmp_cur_next == true) {
					 if (c_cur_lb.equalsIgnoreCase("2"))//本地
					 {
					   readlocprevnextdata(c_cur_lb,2);
					 }
					 else
					 {
						readwebprevnextdata(c_cur_lb,2); 
						
					 }
				}
			}
		});

		// With no photo id there is no album position, so navigation and caption are hidden.
		if (c_cur_id.length() == 0) {
			lay_photo_xcleftright.setVisibility(View.GONE);
			fLayout_photo_xctext.setVisibility(View.GONE);
		} else {
			lay_photo_xcleftright.setVisibility(View.VISIBLE);
			fLayout_photo_xctext.setVisibility(View.VISIBLE);
		}

		mZoomView = (ImageZoomView) findViewById(R.id.img_show_pic);
		// Loads the first image before the zoom state is attached; on failure readpicview finishes
		// the activity.
		readpicview(c_cur_pic);
		
		mZoomState = new ZoomState();
		mZoomView.setZoomState(mZoomState);
		mZoomListener = new ZoomListener();
		mZoomListener.setZoomState(mZoomState);
		mZoomView.setOnTouchListener(mZoomListener);
		resetZoomState();

		zoomCtrl.setOnZoomInClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				float z = mZoomState.getZoom();
				// Each tap changes zoom by 0.25, so two taps from the reset value 1 give 1.5;
				// notifyObservers makes the view redraw.
				z += 0.25;
				mZoomState.setZoom(z);
				mZoomState.notifyObservers();
			}
		});
		zoomCtrl.setOnZoomOutClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				float z = mZoomState.getZoom();
				z -= 0.25;
				mZoomState.setZoom(z);
				mZoomState.notifyObservers();
			}
		});
	}

	/**
	 * Replaces the shown image: recycles the old bitmap, sets the caption, then decodes the new
	 * one. An empty path or a failed remote load shows a toast and finishes the activity.
	 */
	private void readpicview(String c_tmp_pic) {
		if (c_tmp_pic.length() != 0) {
			destroy_Bitmap();

			if (c_cur_pic_text.equalsIgnoreCase("无")) {
				txt_photo_xctext.setText("");
			} else {
				txt_photo_xctext.setText(c_cur_pic_text);
			}
			 // The "@" prefix makes a path that starts with the SD card root match at index 1, so
			 // the "> 0" test covers both a leading and an embedded root, e.g. "@/sdcard/a.jpg"
			 // matches.
			 String tmp_pic="@"+c_tmp_pic;
			 if (tmp_pic.indexOf(((pubapplication) getApplication()).pub_cur_sdcard)>0)
			 {
				 mBitmap = BitmapFactory.decodeFile(c_tmp_pic, null);
					mZoomView.setImage(mBitmap);
			 }
			  else
			  {
			  try{
			  // Remote images arrive as a Drawable; a result that is not a BitmapDrawable yields a
			  // null bitmap and takes the error branch.
			  Drawable dpic = SyncImageLoader.loadImageFromUrl(c_tmp_pic);
			  mBitmap=drawableToBitmap(dpic);
			  
			  if (mBitmap != null) {
				  // Clears the drawable's callback in both branches, so it keeps no reference back
				  // to a view.
				  dpic.setCallback(null);
				  mZoomView.setImage(mBitmap);
				} else {
					dpic.setCallback(null);
					((pubapplication) getApplication()).showpubToast("图片读取错误！");
					finish();
				}
			 
			  }
			  catch(Exception e){
				  ((pubapplication) getApplication()).showpubToast("图片读取错误！");
					finish(); 
			  }
			  }
			  		
			
		} else {
			((pubapplication) getApplication()).showpubToast("图片传入错误！");
			finish();
		}
	}

	/**
	 * Centres the pan at 0.5, 0.5 and sets zoom to 1, then notifies the view.
	 */
	private void resetZoomState() {
		mZoomState.setPanX(0.5f);
		mZoomState.setPanY(0.5f);
		mZoomState.setZoom(1f);
		mZoomState.notifyObservers();
	}
	/**
	 * Any cast failure, including a null drawable, is caught and returned as null, so callers only
	 * need a null check.
	 */
	private Bitmap drawableToBitmap(Drawable drawable){
		  Bitmap bitmap = null;
		  try{
		  bitmap = ((BitmapDrawable)drawable).getBitmap();
		  } catch (Exception e){
		  bitmap = null;
		  }
		  return bitmap;
	}

	/**
	 * Asks the server for the neighbour of the current photo, with tmp_mode 1 for previous and 2
	 * for next. The request carries the album id, the current id and date, plus c_ac, an MD5 of a
	 * fixed prefix and GetNowDate(1), with that same date sent as c_acdate. On success it adopts
	 * the returned photo; otherwise it latches the tapped direction off.
	 */
	private void readwebprevnextdata(String tmp_lb,int tmp_mode) {

		if (c_cur_xcmid.length() != 0 && c_cur_id.length() != 0) {
			String c_ac = "";
			try {

				// c_mode=1上一页数据2下一页数据
				String xml="";
				if (tmp_lb.equalsIgnoreCase("1"))
				{
					c_ac = MD5.lowMD5("PLACEHOLDER_MOB_PUBXML_SALT_"
							+ ((pubapplication) getApplication()).GetNowDate(1));
					// For category "1" the space between date and time becomes "T", and the field
					// keeps this form for later steps.
					c_cur_xcdate = c_cur_xcdate.replace(" ", "T");
					String xsqlcxstr="c_lb=" + c_cur_lb + "&c_mode="
					+ tmp_mode + "&c_xcmid="+c_cur_xcmid+"&c_id="
					+ c_cur_id + "&c_date="
					+ c_cur_xcdate + "&c_ac="
					+ c_ac + "&c_acdate="
					+ ((pubapplication) getApplication()).GetNowDate(1);
					xml = c_cur_httpclient.HttpClient_httpGet(tmp_url_mobxml
							,xsqlcxstr);
				}
				else
				{
					c_ac = MD5.lowMD5("PLACEHOLDER_PUBDATA_SALT_"
							+ ((pubapplication) getApplication()).GetNowDate(1));
					String xsqlcxstr="c_lb=" + c_cur_lb + "&c_mode="
					+ tmp_mode + "&c_uid="+c_cur_xcmid+"&c_id="
					+ c_cur_id + "&c_date="
					+ c_cur_xcdate+ "&c_ac="
					+ c_ac + "&c_acdate="
					+ ((pubapplication) getApplication()).GetNowDate(1);
					xml = c_cur_httpclient.HttpClient_httpGet(tmp_url_m_xml
							,xsqlcxstr);
				}
				DocumentBuilderFactory dbf = DocumentBuilderFactory
						.newInstance();
				DocumentBuilder builder = dbf.newDocumentBuilder();
				// The response string is turned into bytes in the platform default charset before
				// parsing.
				InputStream xmlss = new ByteArrayInputStream(xml.getBytes());
				Document doc = builder.parse(xmlss);

				// 获取根节点
				Element root = doc.getDocumentElement();
				String chk_datecount = root.getElementsByTagName("date_count")
						.item(0).getFirstChild().getNodeValue();

				// Parsed as a float, so "0" and "0.0" both count as no result.
				if (Float.parseFloat(chk_datecount) > 0) {
					NodeList books = root.getElementsByTagName("lists");
					if (books.getLength() > 0) {
						// Only the first lists element is used; any missing tag raises an
						// exception that the catch below reports as a toast.
						Element book = (Element) books.item(0);
						c_cur_id = book.getElementsByTagName("c_id").item(0)
								.getFirstChild().getNodeValue();
						c_cur_pic_text = book.getElementsByTagName("c_name")
								.item(0).getFirstChild().getNodeValue();
						c_cur_pic = book.getElementsByTagName("c_pic").item(0)
								.getFirstChild().getNodeValue();
						c_cur_xcdate = book.getElementsByTagName("c_date").item(0)
						.getFirstChild().getNodeValue();
						// The fields are updated first because readpicview reads c_cur_pic_text
						// for the caption.
						readpicview(c_cur_pic);
						// A successful step in either direction re-enables both arrows and
						// restores their normal images.
						c_tmp_cur_next = true;
						c_tmp_cur_prev = true;
						img_photo_xcleft
								.setImageResource(R.drawable.btn_prev_selector);
						img_photo_xcright
								.setImageResource(R.drawable.btn_next_selector);
					} else {
						// Only the tapped direction is greyed and latched; the other stays usable.
						if (tmp_mode == 1) {
							img_photo_xcleft
									.setImageResource(R.drawable.icon_prev_grey);
							c_tmp_cur_prev = false;
							((pubapplication) getApplication())
									.showpubToast("已经最前面一个了！");
						} else {
							img_photo_xcright
									.setImageResource(R.drawable.icon_next_grey);
							c_tmp_cur_next = false;
							((pubapplication) getApplication())
									.showpubToast("已经最后面一个了！");
						}
					}
				} else {
					if (tmp_mode == 1) {
						img_photo_xcleft
								.setImageResource(R.drawable.icon_prev_grey);
						c_tmp_cur_prev = false;
						((pubapplication) getApplication()).showpubToast("已经最前面一个了！");
					} else {
						img_photo_xcright
								.setImageResource(R.drawable.icon_next_grey);
						c_tmp_cur_next = false;
						((pubapplication) getApplication()).showpubToast("已经最后面一个了！");
					}
				}
			} catch (Exception e) {
				((pubapplication) getApplication()).showpubToast("图片读取错误！");
			}

		} else {
			((pubapplication) getApplication()).showpubToast("参数错误！");
		}

	}

	/**
	 * Finds the neighbour in the local table: same album (useridxc), a different autoid, and
	 * drecdate no later than the current date for previous (newest first) or no earlier for next
	 * (oldest first). LIMIT 1 takes the nearest row.
	 */
	private void readlocprevnextdata(String tmp_lb, int tmp_mode) {
		if (c_cur_xcmid.length() != 0 && c_cur_id.length() != 0) {
			String sql = "";
			String tmp_desc = "";
			if (tmp_mode == 1) {
				tmp_desc = " and autoid <> ?" + " and drecdate <= ?"
						+ " order by drecdate desc"
						+ " limit 1";
			} else {
				tmp_desc = " and autoid <> ?" + " and drecdate >= ?"
						+ " order by drecdate"
						+ " limit 1";
			}
			sql = "SELECT autoid,vcontext,vimgpath,drecdate FROM ixvevio_XCdetail where useridxc=?"
					+ tmp_desc;
			// Bind order matches the placeholders: album id, current id, current date.
			c_cur_cursor_read = c_cur_db_read.rawQuery(sql, new String[] {
					c_cur_xcmid, c_cur_id, String.valueOf(c_cur_xcdate) });
			// moveToFirst is false when no row matched, which means there is no neighbour in that
			// direction.
			if (c_cur_cursor_read.moveToFirst()) {
				c_cur_id = c_cur_cursor_read.getString(c_cur_cursor_read
						.getColumnIndex("autoid"));
				c_cur_xcdate= c_cur_cursor_read.getString(c_cur_cursor_read
						.getColumnIndex("drecdate"));
				c_cur_pic_text = c_cur_cursor_read.getString(c_cur_cursor_read
						.getColumnIndex("vcontext"));
				c_cur_pic = c_cur_cursor_read.getString(c_cur_cursor_read
						.getColumnIndex("vimgpath"));
				readpicview(c_cur_pic);
				c_tmp_cur_next = true;
				c_tmp_cur_prev = true;
				img_photo_xcleft.setImageResource(R.drawable.btn_prev_selector);
				img_photo_xcright
						.setImageResource(R.drawable.btn_next_selector);
			} else {
				if (tmp_mode == 1) {
					img_photo_xcleft
							.setImageResource(R.drawable.icon_prev_grey);
					c_tmp_cur_prev = false;
					((pubapplication) getApplication()).showpubToast("已经最前面一个了！");
				} else {
					img_photo_xcright
							.setImageResource(R.drawable.icon_next_grey);
					c_tmp_cur_next = false;
					((pubapplication) getApplication()).showpubToast("已经最后面一个了！");
				}
			}

			// Closed after both outcomes, once the values have been copied into fields.
			c_cur_cursor_read.close();
		} else {
			((pubapplication) getApplication()).showpubToast("参数错误！");
		}
	}
	/**
	 * true shows the overlay at once; false hides it after i_time milliseconds. The new Handler
	 * binds to the calling thread's looper, so call this from the UI thread.
	 */
	private void closeloadshowpar(boolean b_flag,int i_time) {
		if (b_flag) {
		  loadshowFramelayout.setVisibility(View.VISIBLE);
		} else {
			   
			        Handler handler=new Handler();    
			        Runnable runnable=new Runnable(){    
			            @Override    
			            public void run() {    
			            	loadshowFramelayout.setVisibility(View.GONE);
			            }     
			        }; 
			        handler.postDelayed(runnable, i_time);    

			
		}

	}

	private void destroy_Bitmap() {
		// Skips a null or already recycled bitmap; nulling the field makes a repeat call a no-op.
		if (mBitmap != null && !mBitmap.isRecycled()) {
			mBitmap.recycle();
			mBitmap = null;
			// 该函数提示虚拟机释放内存
			System.gc();
		}
	}

	@Override
	protected void onDestroy() {
		// Frees the bitmap and the zoom view's copy of the image, then drops the references this
		// activity holds.
		destroy_Bitmap();
		mZoomView.RecycledImage();
		mZoomState = null;
		mZoomView = null;
		mZoomListener = null;
		c_cur_db_read = null;
		c_cur_cursor_read = null;
		c_cur_httpclient=null;
		super.onDestroy();

	}

}
