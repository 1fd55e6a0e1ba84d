/*
 * Shows one trip on a map. It reads the trip's records with XCDetailList.readrecords, keeps those
 * that have both coordinates, pins them through RecordOverlay and centres on the first. Tapping a
 * pin moves the record popup there, and its buttons open UserSearchList for nearby places. The
 * chosen place's page then opens in webmain, using the id left in the "Text" preferences. The
 * static bitmaps, mXCMapView, mSCPopView, c_xc_map_lb and c_xc_map_cs are all set before
 * BDXCOverItemT is built.
 */
package com.ixvevio.travel;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.OverlayItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 行程地图：行程记录标注及周边宾馆、景点
 */
public class XCDetailListMap extends MapActivity {
	static String c_domain = "http://m.travelapp.example/";
	static String c_xc_map_lb = "1";
	static String c_xc_map_cs = "";
	static int c_pmset_flag = 0;
	static Bitmap mBitXChotel, mBitXCjd, mBitXCjd2, mBitXCjd3, mBitXCjd4, mBitXCjd5;
	static MapView mXCMapView = null;
	static View mSCPopView = null;
	private static final int RETURN_SEARCH_CODE = 1;
	List<ListViewModel> mRecords = new ArrayList<ListViewModel>();
	View mPopView;
	private ListViewModel c_cur_record;
	private int c_cur_search_sort;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xcdetaillistmap);
		pubapplication.getInstance().addActivity(this);
		Bundle bundle = getIntent().getExtras();
		((TextView) findViewById(R.id.txt_xcdetaillistmap)).setText(bundle.getString("c_title"));
		findViewById(R.id.btn_xcdetaillistmap_return).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		mBitXChotel = bitmap(R.drawable.hotel_price);
		mBitXCjd = bitmap(R.drawable.jd_show);
		mBitXCjd2 = bitmap(R.drawable.jd_show_90);
		mBitXCjd3 = bitmap(R.drawable.jd_show_130);
		mBitXCjd4 = bitmap(R.drawable.jd_show_160);
		mBitXCjd5 = bitmap(R.drawable.jd_show_190);
		mXCMapView = (MapView) findViewById(R.id.bmap_xcdetaillistmap);
		mXCMapView.getController().setZoom(14);

		//行程记录弹出框：周边宾馆、周边景点
		mPopView = getLayoutInflater().inflate(R.layout.xcpopview, null);
		// LayoutParams of -2, -2 wrap the content in both directions; a null point leaves the
		// popup unplaced until a tap gives it one.
		mXCMapView.addView(mPopView, new MapView.LayoutParams(-2, -2, null, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		mPopView.setVisibility(View.GONE);
		mPopView.findViewById(R.id.btn_xcpopview_zbbg).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				opensearch(2);
			}
		});
		mPopView.findViewById(R.id.btn_xcpopview_zbjd).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				opensearch(3);
			}
		});
		//周边宾馆、景点弹出框
		mSCPopView = getLayoutInflater().inflate(R.layout.popview, null);
		mXCMapView.addView(mSCPopView, new MapView.LayoutParams(-2, -2, null, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		mSCPopView.setVisibility(View.GONE);
		mSCPopView.findViewById(R.id.btn_detail).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The details button reads the chosen place from BDXCOverItemT's static fields.
				// Category "1" opens a hotel page by id, and anything else opens a sight page by
				// linkid.
				openpage(BDXCOverItemT.c_overitem_xc_lb.equals("1") ? "hotel/info.asp?i_t=no&c_uid="
						+ BDXCOverItemT.c_overitem_xc_id : "jingdian/info.asp?i_t=no&c_id=" + BDXCOverItemT.c_overitem_xc_linkid);
			}
		});

		try {
			for (ListViewModel m : XCDetailList.readrecords((pubapplication) getApplication(), bundle.getString("c_id"),
					bundle.getString("c_user"), bundle.getInt("c_cur_isweb"))) {
				// Records with an empty latitude or longitude are left off the map, because point
				// could not parse them.
				if (m.list_model_lat.length() != 0 && m.list_model_lng.length() != 0) {
					mRecords.add(m);
				}
			}
		} catch (Exception e) {
			((pubapplication) getApplication()).showpubToast(getResources().getString(R.string.net_message));
		}
		// With no record to map, the map keeps its default centre and no overlay is added.
		if (mRecords.isEmpty()) {
			return;
		}
		mXCMapView.getOverlays().add(new RecordOverlay(getResources().getDrawable(R.drawable.icon_pin_red)));
		GeoPoint center = point(mRecords.get(0));
		mXCMapView.getController().setCenter(center);
		//行程周边的宾馆和景点
		c_xc_map_lb = "1@3";
		c_xc_map_cs = "&c_lat=" + mRecords.get(0).list_model_lat + "&c_lng=" + mRecords.get(0).list_model_lng;
		try {
			mXCMapView.getOverlays().add(new BDXCOverItemT(getResources().getDrawable(R.drawable.jd_show), this));
		} catch (Exception e) {
			((pubapplication) getApplication()).showpubToast(getResources().getString(R.string.net_message));
		}
	}

	private Bitmap bitmap(int id) {
		return ((BitmapDrawable) getResources().getDrawable(id)).getBitmap();
	}

	static GeoPoint point(ListViewModel m) {
		// GeoPoint takes microdegrees as ints; for example, latitude "30.5" becomes 30500000.
		return new GeoPoint((int) (Double.parseDouble(m.list_model_lat) * 1e6),
				(int) (Double.parseDouble(m.list_model_lng) * 1e6));
	}

	//周边宾馆（2）、景点（3）列表，选中后打开其页面
	private void opensearch(int sort) {
		// Remembers the sort, so onActivityResult can tell whether the returned id is a hotel or a
		// sight.
		c_cur_search_sort = sort;
		Bundle b = new Bundle();
		b.putInt("c_m_sort", sort);
		// c_cur_record is set by RecordOverlay.onTap, and the popup holding these buttons is only
		// visible after such a tap.
		b.putString("c_m_lat", c_cur_record.list_model_lat);
		b.putString("c_m_lng", c_cur_record.list_model_lng);
		b.putString("c_m_gl", "0.04");
		b.putString("c_m_areano", "");
		b.putString("c_m_areaname", "");
		startActivityForResult(new Intent(this, UserSearchList.class).putExtras(b), RETURN_SEARCH_CODE);
	}

	private void openpage(String page) {
		Intent intent = new Intent(this, webmain.class);
		// page is a relative path joined to c_domain.
		intent.putExtra("c_cur_url", c_domain + page);
		intent.putExtra("c_zoom", 0);
		intent.putExtra("c_share", 1);
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == RETURN_SEARCH_CODE && resultCode == RESULT_OK) {
			// The chosen id is read from the "userid" key of the "Text" preferences, not from the
			// result intent; a missing key gives an empty id.
			String id = getSharedPreferences("Text", MODE_PRIVATE).getString("userid", "");
			openpage(c_cur_search_sort == 2 ? "hotel/info.asp?i_t=no&c_uid=" + id : "jingdian/info.asp?i_t=no&c_id=" + id);
		}
	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	/** 行程记录标注，点击显示记录弹出框 */
	class RecordOverlay extends ItemizedOverlay<OverlayItem> {
		/**
		 * populate must run after mRecords is filled, and onCreate fills it before building this
		 * overlay.
		 */
		RecordOverlay(Drawable marker) {
			super(boundCenterBottom(marker));
			populate();
		}

		@Override
		protected OverlayItem createItem(int i) {
			// The item's title and snippet are the record's text and date, and its position comes
			// from point.
			return new OverlayItem(point(mRecords.get(i)), mRecords.get(i).list_model_title, mRecords.get(i).list_model_date);
		}

		@Override
		public int size() {
			return mRecords.size();
		}

		@Override
		protected boolean onTap(int i) {
			// Keeps the tapped record for opensearch, moves the popup to its point and fills in
			// its title, date and picture.
			c_cur_record = mRecords.get(i);
			mXCMapView.updateViewLayout(mPopView, new MapView.LayoutParams(-2, -2, point(c_cur_record),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
			((TextView) mPopView.findViewById(R.id.txt_xcpopview_title)).setText(c_cur_record.list_model_title);
			((TextView) mPopView.findViewById(R.id.txt_xcpopview_date)).setText(c_cur_record.list_model_date);
			ImageManager2.from(XCDetailListMap.this).displayImage((ImageView) mPopView.findViewById(R.id.img_xcpopview_pic),
					c_cur_record.list_model_pic, R.drawable.tlpic_bg, 100, 100, 1);
			mPopView.setVisibility(View.VISIBLE);
			return true;
		}

		@Override
		public boolean onTap(GeoPoint p, MapView mapView) {
			// A tap on the map hides the popup before the default handling runs; a hit marker's
			// onTap(int) shows it again.
			mPopView.setVisibility(View.GONE);
			return super.onTap(p, mapView);
		}
	}
}
