/*
 * Edits the current user's profile in one of two modes chosen by the caller: the name, rsgy text
 * and avatar, or a new password. onCreate loads the user's values from the intent extras, shows
 * the matching panel and makes the avatar open a camera or gallery picker. The picker's result
 * arrives in onActivityResult, which stores the picked file's path in c_cur_uppic and previews it.
 * Save runs checkuserinfo or checkuserpass, which check the input, show the loading overlay and
 * post savewebdata. savewebdata uploads any picked picture, then saveuserinfodata posts every
 * field and, on a nonzero reply, copies the values into the shared pubapplication state and
 * finishes with RESULT_OK.
 */
package com.ixvevio.travel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

//修改用戶个人信息
public class UserUpdate extends Activity {
	
	/**
	 * Filled from the intent extras in onCreate; c_cur_userpic is also overwritten by the upload
	 * result in savewebdata before it is posted.
	 */
	private String c_cur_userno="";
	private String c_cur_username="";
	private String c_cur_userpic="";
	private String c_cur_rsgy="";
	private int c_cur_lb=1;//展示用户信息还是密码
	
	/**
	 * Local file path of a newly picked avatar; while it stays empty, savewebdata skips the upload
	 * and re-posts the existing c_cur_userpic.
	 */
	private String c_cur_uppic="";
	
	/**
	 * Overlay added over the whole layout and kept GONE except while a save is pending; every
	 * failure path hides it again.
	 */
	private View loadshowFramelayout = null;//生成上传数据对话框
	
	EditText txt_userupdate_username;
	EditText txt_userupdate_pass;
	EditText txt_userupdate_qrmm;
	EditText txt_userupdate_rsgy;
	ImageView img_userupdate_userpic;
	
	
	// 资料更新
	private String c_userinfo_url = "http://m.travelsite.example/user/userupdate.asp";//资料更新
	private String actionUrl="http://mob.travelsite.example/img/upload/upimg/saveandroidfile.php";//php上传
	  
	@Override
	public void onCreate(Bundle savedInstanceState) {
    	
    	//去掉Activity上面的标题栏
    	this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
    	super.onCreate(savedInstanceState);
    	
    	setContentView(R.layout.userupdate);	
    	
		Bundle bundle = this.getIntent().getExtras();
		c_cur_userno = bundle.getString("c_userno");
		c_cur_username = bundle.getString("c_username");
		c_cur_userpic = bundle.getString("c_userpic");
		c_cur_rsgy = bundle.getString("c_rsgy");
		// Bundle.getInt returns 0 for a missing key, so a caller that omits c_lb gets the password
		// panel, because only the value 1 selects the info panel.
		c_cur_lb = bundle.getInt("c_lb");
		
		LinearLayout lay_userupdate_info = (LinearLayout) findViewById(R.id.lay_userupdate_info);
		LinearLayout lay_userupdate_pass = (LinearLayout) findViewById(R.id.lay_userupdate_pass);
		
		if (c_cur_lb==1){
			lay_userupdate_info.setVisibility(View.VISIBLE);
			lay_userupdate_pass.setVisibility(View.GONE);
		}else{
			lay_userupdate_info.setVisibility(View.GONE);
			lay_userupdate_pass.setVisibility(View.VISIBLE);
		}
		
		txt_userupdate_username = (EditText) findViewById(R.id.txt_userupdate_username);
		txt_userupdate_username.setText(c_cur_username);
		txt_userupdate_rsgy = (EditText) findViewById(R.id.txt_userupdate_rsgy);
		txt_userupdate_rsgy.setText(c_cur_rsgy);
		txt_userupdate_pass = (EditText) findViewById(R.id.txt_userupdate_pass);
		txt_userupdate_qrmm = (EditText) findViewById(R.id.txt_userupdate_qrmm);		
		
		//转入时间框
		loadshowFramelayout = super.getLayoutInflater().inflate(R.layout.loadshow, null);
		RelativeLayout userupdate_RLayout =(RelativeLayout)findViewById(R.id.userupdate_RLayout);
		// Added last with full-size parameters so it sits above the existing children of the
		// layout.
		userupdate_RLayout.addView(loadshowFramelayout, android.view.ViewGroup.LayoutParams.FILL_PARENT,
		        android.view.ViewGroup.LayoutParams.FILL_PARENT);
		loadshowFramelayout.setVisibility(View.GONE);
			
		img_userupdate_userpic = (ImageView)findViewById(R.id.img_userupdate_userpic);
		img_userupdate_userpic.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				readpicmode();
			}
		});
		
		Button btn_userupdate_return = (Button)findViewById(R.id.btn_userupdate_return);
		btn_userupdate_return.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				UserUpdate.this.finish();
			}
		});
		
		Button btn_userupdate_save = (Button)findViewById(R.id.btn_userupdate_save);
		btn_userupdate_save.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {				
				if (c_cur_lb==1){
					// The mode chosen at creation decides which pair of fields is validated and
					// sent; the hidden panel's fields are ignored.
					checkuserinfo(txt_userupdate_username.getText().toString(),txt_userupdate_rsgy.getText().toString());
				}else{
					checkuserpass(txt_userupdate_pass.getText().toString(),txt_userupdate_qrmm.getText().toString());
				}
			}
		});	
		
		// 读取头像图片
		if (c_cur_userpic.length()>1){
			// Runs only when the picture string has more than one character; the 500 ms delay lets
			// the screen appear before the image is requested, with the loading drawable shown as
			// the background meanwhile.
			Handler mHandler = new Handler();
			final Runnable mRunnable = new Runnable() {
				@Override
				public void run() {
					img_userupdate_userpic.setBackgroundResource(R.drawable.loading);
					ImageManager2.from(UserUpdate.this).displayImage(
							img_userupdate_userpic, c_cur_userpic, R.drawable.no_person,
							500, 500, 1);
				}

			};
			mHandler.postDelayed(mRunnable, 500);
		}
		
		//设置主界面为背景图片
		if (((pubapplication) getApplication()).c_pub_cur_mrbg.length() != 0) {
			// Values "1" to "6" select built-in backgrounds, any other non-empty value is treated
			// as a file path for Drawable.createFromPath, and an empty value leaves the layout's
			// own background.
			if (((pubapplication) getApplication()).c_pub_cur_mrbg.equals("1")) {
				userupdate_RLayout.setBackgroundResource(R.drawable.btm_tmbj);
			} else if (((pubapplication) getApplication()).c_pub_cur_mrbg
					.equals("2")) {
				userupdate_RLayout.setBackgroundResource(R.drawable.repeat_03_bg);
			} else if (((pubapplication) getApplication()).c_pub_cur_mrbg
					.equals("3")) {
				userupdate_RLayout.setBackgroundResource(R.drawable.repeat_04_bg);
			} else if (((pubapplication) getApplication()).c_pub_cur_mrbg
					.equals("4")) {
				userupdate_RLayout.setBackgroundResource(R.drawable.repeat_05_bg);
			} else if (((pubapplication) getApplication()).c_pub_cur_mrbg
					.equals("5")) {
				userupdate_RLayout.setBackgroundResource(R.drawable.repeat_06_bg);
			} else if (((pubapplication) getApplication()).c_pub_cur_mrbg
					.equals("6")) {
				userupdate_RLayout.setBackgroundResource(R.drawable.repeat_07_bg);
			} else {
				Drawable bgpic=Drawable.createFromPath(((pubapplication) getApplication()).c_pub_cur_mrbg);
				userupdate_RLayout.setBackgroundDrawable(bgpic);
			}
		}    		

    }
    
    private void checkuserinfo(final String tmp_name,final String tmp_rsgy){
		// An empty name is rejected with a toast before the overlay is shown; the rsgy text may be
		// empty.
		if (tmp_name.length()!=0) {
			loadshowFramelayout.setVisibility(View.VISIBLE);
			// The handler is created on the UI thread, so the save runs later on that same thread,
			// after the overlay has been made visible.
			Handler mHandler = new Handler();
			final Runnable mRunnable = new Runnable() {
				@Override
				public void run() {
					if (((pubapplication)getApplication()).isNetworkWifi()) {
						// An info save sends an empty password, so saveuserinfodata leaves the
						// stored password alone in the shared state.
						savewebdata(tmp_name, "", tmp_rsgy);
					}else{
						loadshowFramelayout.setVisibility(View.GONE);
						((pubapplication)getApplication()).showpubToast("对不起，网络错误无法保存！");
					}
				}

			};
			mHandler.postDelayed(mRunnable, 50);		
		} else {
			((pubapplication)getApplication()).showpubToast("对不起，您的妮称不能为空！");
		}
    }
    
    private void checkuserpass(final String tmp_pass,final String tmp_qrmm){
		// Only both fields empty gives this message; if just one is empty the strings differ and
		// the mismatch branch answers instead.
		if ((tmp_pass.length()==0)&&(tmp_qrmm.length()==0)) {
			((pubapplication)getApplication()).showpubToast("对不起，您的密码或确认密码不能为空！");
		} else if (tmp_pass.equals(tmp_qrmm)){
			loadshowFramelayout.setVisibility(View.VISIBLE);
			Handler mHandler = new Handler();
			final Runnable mRunnable = new Runnable() {
				@Override
				public void run() {
					if (((pubapplication)getApplication()).isNetworkWifi()) {
						// A password save sends an empty name and rsgy, so only the password
						// reaches the shared state on success.
						savewebdata("", tmp_pass, "");
					}else{
						loadshowFramelayout.setVisibility(View.GONE);
						((pubapplication)getApplication()).showpubToast("对不起，网络错误无法保存！");
					}
				}

			};
			mHandler.postDelayed(mRunnable, 50);			
		} else {
			((pubapplication)getApplication()).showpubToast("对不起，您输入密码或确认密码不一致！");
		}
    }    
    
	private void savewebdata(String tmp_name,String tmp_pass,String tmp_rsgy) {
		if (c_cur_uppic.length()!=0){
			// The return value of uploadPicFile becomes the picture value that is posted and later
			// stored.
			c_cur_userpic = ((pubapplication)getApplication()).uploadPicFile(actionUrl,c_cur_userno,"",c_cur_uppic,"");
		}
				
		// Any exception from the request, including a reply that is not a number, ends in the same
		// failure toast with the overlay hidden.
		try {
			saveuserinfodata(c_cur_userno, tmp_pass, tmp_name,c_cur_userpic, tmp_rsgy); 	
		} catch (Exception e) {		
			loadshowFramelayout.setVisibility(View.GONE);		
			((pubapplication)getApplication()).showpubToast("对不起，保存失败！");			
		}
	}	
	
	private void saveuserinfodata(String tmp_user,String tmp_pass,
			String tmp_username,String tmp_userlogo,String tmp_rsgy) throws Exception {
		// c_model is fixed at 2 and c_ac carries the access key; empty fields are still sent as
		// empty strings.
		Map<String, String> map = new HashMap<String, String>();
		map.put("c_model", "2");
		map.put("cuserno", tmp_user);
		map.put("cPass", tmp_pass);
		map.put("cName", tmp_username);
		map.put("cUserpic", tmp_userlogo);
		map.put("cRsgy", tmp_rsgy);
		map.put("c_ac", "YOUR_ACCESS_KEY");
		
		String returnid = pubfunc.sendPostRequest(c_userinfo_url,map,"utf-8",6);
		// The reply is read as a number: "0" means failure, any other number such as "1" or "12.0"
		// means success, and text like "err" throws NumberFormatException, which savewebdata
		// catches.
		if (Float.parseFloat(returnid)!= 0){
			//更新数据
			if (tmp_username.length()!=0){
				((pubapplication)getApplication()).c_pub_cur_name=tmp_username;
			}				
			// An empty picture value leaves the shared picture unchanged.
			if (tmp_userlogo.length()!=0){
				String upfilestr = "http://mob.travelsite.example/img/upload/upimg/";
				if (!tmp_userlogo.substring(0, 7).equalsIgnoreCase("http://")) {
					tmp_userlogo = upfilestr + tmp_userlogo;
				}
				((pubapplication)getApplication()).c_pub_cur_pic=tmp_userlogo;
			}			
			if (tmp_rsgy.length()!=0){
				((pubapplication)getApplication()).c_pub_cur_rsgy=tmp_rsgy;
			}
			
			((pubapplication)getApplication()).UpdateSQLUser(tmp_user, ((pubapplication)getApplication()).c_pub_cur_mob,
					"", tmp_username, tmp_pass, tmp_userlogo, "", "", "", tmp_rsgy, 1, 1, "");			
			// Tells the calling activity that the save succeeded, so it can refresh its copy of
			// the user.
			setResult(RESULT_OK);
			this.finish();				 
		} else {
			loadshowFramelayout.setVisibility(View.GONE);		
			((pubapplication)getApplication()).showpubToast("对不起，保存失败！");			
		}
	}	  
	
    //选择上传照片方式
    protected void readpicmode(){
		// The item order matters because onselect maps index 0 to the camera and index 1 to the
		// gallery.
		String[] memos = { "马上拍照取", "从图库中取"};
		// new AlertDialog Builder对象
		AlertDialog alertDialog = new AlertDialog.Builder(this)
				// 设置对话框的图标
				.setIcon(android.R.drawable.ic_menu_more).setTitle("选择图片文件")
				// 设置对话框的列表项，点击后自动关闭当前的对话框
				.setItems(memos, onselect)
				// 创建
				.create();
    	
		alertDialog.show();		
		
    }
    
    //选择图片方式的点击处理
	DialogInterface.OnClickListener onselect = new DialogInterface.OnClickListener() {		
		@Override
		public void onClick(DialogInterface dialog, int which) {// 在此处理列表项点击事件
			// The dialog passes the tapped item's index; any other index does nothing.
			switch (which) {
			case 0: {
				doTakePhoto();
				break;
			}
			case 1: {
				doSelectImageFromLocal();
				break;
			}
			default:
				break;
			}
		}
	};
	
	/**
	 * These request codes let onActivityResult tell a camera result from a gallery result.
	 */
	private final int RETURN_CAMERA_CODE = 1021;
	private final int RETURN_PHOTO_CODE = 1022;
    private String SD_CARD_TEMP_PHOTO;    
    private byte[] mContent;
    Bitmap myBitmap;
	
    protected void doTakePhoto() {  
    	// The path is rebuilt on each capture and read back in onActivityResult, so that file is
    	// where the camera's output is expected.
    	SD_CARD_TEMP_PHOTO =  Environment.getExternalStorageDirectory() + File.separator + "travel_android_tmpPhoto.jpg";   
    	// 利用页面跳转调用摄像头拍照，获取相片   
    	Intent cIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    	// With EXTRA_OUTPUT the camera writes the full image to this file and returns no picture
    	// data in the result intent.
    	cIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(SD_CARD_TEMP_PHOTO)));    	
    	startActivityForResult(cIntent, RETURN_CAMERA_CODE);  
    }  
    // 从图库中选择图片  
    private void doSelectImageFromLocal() { 
        Intent localIntent = new Intent();  
        localIntent.setType("image/*");  
        localIntent.setAction(Intent.ACTION_GET_CONTENT);  
        Intent localIntent2 = Intent.createChooser(localIntent, "选择图片");  
        startActivityForResult(localIntent2, RETURN_PHOTO_CODE);  
    }	 
    
    @Override  
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {          	   	
    	// Any exception inside the switch is caught at the end and dropped, so a failed pick shows
    	// no message.
    	ContentResolver resolver = getContentResolver();   	
    	String c_uploadpath="";
    	try { 
            switch (requestCode) { 
                case RETURN_CAMERA_CODE: 
                    //取消拍照时不用上次留下的临时图片
                    if (resultCode != Activity.RESULT_OK) {
                    	break;
                    }
                    File f = new File(SD_CARD_TEMP_PHOTO);    
                    Uri fileUri = null;
    	            try { 
    	                // insertImage adds the captured file to the media store and returns a
    	                // content URI string, which is then queried for its DATA file path.
    	                fileUri = Uri.parse(MediaStore.Images.Media.insertImage(UserUpdate.this   
    	                        .getContentResolver(), f.getAbsolutePath(), null,   
    	                        null));  
    	            } catch (FileNotFoundException e) { 
    	                e.printStackTrace();   
    	            }
    	            
                    String[] proj1 = { MediaStore.Images.Media.DATA };   

                    Cursor cursor1 = managedQuery( fileUri, proj1, null, null, null);   
                    int column_index1 = cursor1    
                            .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);   
                    cursor1.moveToFirst();   
                    c_uploadpath = cursor1.getString(column_index1);  
                    // The path is trimmed after its first "/mnt", so "/mnt/sdcard/DCIM/a.jpg"
                    // becomes "/sdcard/DCIM/a.jpg", and paths without "/mnt" stay unchanged.
                    if (c_uploadpath.indexOf("/mnt") >= 0) {
                    	c_uploadpath = c_uploadpath.substring(c_uploadpath
                                .indexOf("/mnt")+4);
                    }                    
                	// Recording the path here marks a new avatar for upload on the next save; the
                	// bitmap below only previews it.
                	this.c_cur_uppic=c_uploadpath;
                    mContent = ((pubapplication) getApplication()).readStream(
                    		resolver.openInputStream(fileUri));
                    myBitmap = ((pubapplication) getApplication()).getPicFromBytes(
                            mContent, null);                    
                    img_userupdate_userpic.setImageBitmap(myBitmap);
                    break; 
                case RETURN_PHOTO_CODE: 
                	Uri uri = null;
        	        // The gallery URI is used only when the picker returned RESULT_OK with an
        	        // intent.
        	        if (intent != null && resultCode == Activity.RESULT_OK) {
        		        uri = intent.getData();
        	        }
                    String[] proj = { MediaStore.Images.Media.DATA };   
                    //查询android多媒体数据库   
                    Cursor cursor = managedQuery( uri, proj, null, null, null);   
                    //获得图片路径列的索引值   
                    int column_index = cursor   
                            .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);   
                    //将光标移至开头 ，这个很重要，不小心很容易引起越界   
                    cursor.moveToFirst();   
                    //最后根据索引值获取图片路径   
                    c_uploadpath = cursor.getString(column_index);
                    // Same "/mnt" trimming as the camera branch, so both sources give c_cur_uppic
                    // the same path form.
                    if (c_uploadpath.indexOf("/mnt") >= 0) {
                    	c_uploadpath = c_uploadpath.substring(c_uploadpath
                                .indexOf("/mnt")+4);
                    }
                	this.c_cur_uppic=c_uploadpath;
                	mContent = ((pubapplication) getApplication()).readStream(
                    		resolver.openInputStream(uri));
                	myBitmap = ((pubapplication) getApplication()).getPicFromBytes(
                            mContent, null);                           
                	img_userupdate_userpic.setImageBitmap(myBitmap);
                    break; 
            }
    	} catch (Exception e) {
    	}
    } 

}
