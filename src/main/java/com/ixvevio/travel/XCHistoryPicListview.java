package com.ixvevio.travel;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 从手机相册导入旅行记录图片：选中的图片成为行程的记录
 */
public class XCHistoryPicListview extends Activity {
	final List<String[]> mPics = new ArrayList<String[]>(); //路径、拍摄时间
	final Set<Integer> mChecked = new HashSet<Integer>();
	private String c_afferent_id, c_afferent_title;
	private int c_afferent_mode; //0从新建行程跳转，1从行程记录页跳转

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xchistorypiclist);
		pubapplication.getInstance().addActivity(this);
		Bundle bundle = this.getIntent().getExtras();
		c_afferent_id = bundle.getString("c_id");
		c_afferent_title = bundle.getString("c_title");
		c_afferent_mode = bundle.getInt("c_mode");
		((TextView) findViewById(R.id.txt_xchistorypiclist_title)).setText(c_afferent_title);
		findViewById(R.id.img_xchistorypiclist_return).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.img_xchistorypiclist_ok).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				savechecked();
			}
		});

		Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] {
				MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_TAKEN }, null, null,
				MediaStore.Images.Media.DATE_TAKEN + " desc");
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		while (c != null && c.moveToNext()) {
			mPics.add(new String[] { c.getString(0), format.format(new Date(c.getLong(1))) });
		}
		if (c != null) {
			c.close();
		}
		((GridView) findViewById(R.id.gview_xchistorypiclist)).setAdapter(new BaseAdapter() {
			public int getCount() {
				return mPics.size();
			}

			public Object getItem(int position) {
				return mPics.get(position);
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(final int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					convertView = getLayoutInflater().inflate(R.layout.xchistorypiclistview, null);
				}
				BitmapFactory.Options opts = new BitmapFactory.Options();
				opts.inSampleSize = 8;
				((ImageView) convertView.findViewById(R.id.img_xchistorypiclistview))
						.setImageBitmap(BitmapFactory.decodeFile(mPics.get(position)[0], opts));
				((TextView) convertView.findViewById(R.id.txt_xchistorypiclistview)).setText(mPics.get(position)[1]);
				CheckBox chk = (CheckBox) convertView.findViewById(R.id.chk_xchistorypiclistview);
				chk.setOnCheckedChangeListener(null);
				chk.setChecked(mChecked.contains(position));
				chk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					public void onCheckedChanged(CompoundButton button, boolean checked) {
						if (checked) {
							mChecked.add(position);
						} else {
							mChecked.remove(position);
						}
					}
				});
				return convertView;
			}
		});
	}

	//选中的图片保存为行程记录；新建的行程打开行程记录，否则回到原来的行程记录页
	private void savechecked() {
		pubapplication app = (pubapplication) getApplication();
		SQLiteDatabase db = app.pub_mOpenHelper.getWritableDatabase();
		for (int i : mChecked) {
			ContentValues v = new ContentValues();
			v.put("useridxc", c_afferent_id);
			v.put("vcontext", "");
			v.put("vimgpath", mPics.get(i)[0]);
			v.put("drecdate", mPics.get(i)[1]);
			v.put("vaddr", "");
			db.insert("ixvevio_XCdetail", null, v);
		}
		if (c_afferent_mode == 0) {
			startActivity(XCDetailList.localtrip(this, c_afferent_id, c_afferent_title, "1", "1", "0"));
		}
		setResult(RESULT_OK);
		finish();
	}
}
