/*
 * Places markers on a Baidu map from an XML list that the server returns for the filter currently
 * held in mapshow's static fields. The constructor fills two parallel lists, one OverlayItem and
 * one detail array per marker, and then calls populate. draw paints a category background bitmap
 * and a white label for each item before the default drawing. A tap on a marker copies its details
 * into the static c_overitem_* fields and shows one of mapshow's two popup views at the point. A
 * tap on the map hides both popups.
 */
package com.ixvevio.travel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.OverlayItem;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 地图页的标注：宾馆、门票、景点、活动、会员、周边生活服务，数据按mapshow的条件从服务器读取
 */
class BDOverItemT extends ItemizedOverlay<OverlayItem> {
	private final Drawable marker;
	/**
	 * mGeoList and mInfo are parallel: index i in both always refers to the same marker, so they
	 * must be filled together and in the same order.
	 */
	private final List<OverlayItem> mGeoList = new ArrayList<OverlayItem>();
	//每个标注的明细：lb,id,linkid,name,star,service,time,tel,dist,label
	private final List<String[]> mInfo = new ArrayList<String[]>();
	//点击时选择的标注信息
	static String c_overitem_lb = "";
	static String c_overitem_id = "";
	static String c_overitem_linkid = "";
	static String c_overitem_name = "";
	static String c_overitem_star = "";
	static String c_overitem_service = "";
	static String c_overitem_time = "";
	static String c_overitem_tel = "";
	static String c_overitem_dist = "";
	/**
	 * The coordinates of the last tapped marker in degrees, converted back from the point's
	 * microdegrees in onTap. Like the other static fields, every tap overwrites them.
	 */
	static double c_overitem_lat = 0;
	static double c_overitem_lng = 0;

	public BDOverItemT(Drawable marker, Context context) throws Exception {
		super(boundCenterBottom(marker));
		this.marker = marker;
		//没有网络时不读取
		if (mapshow.c_cur_isnetwork_flag != 0) {
			readmapxmldata();
		}
		// populate reads size and createItem, so it must run after readmapxmldata has filled the
		// lists.
		populate();
	}

	private void readmapxmldata() throws Exception {
		String query = "c_lb=" + mapshow.c_read_lb + mapshow.url_parameter + mapshow.url_where + mapshow.c_cs;
		// The default distance is added only when url_where does not already carry a c_gl
		// parameter, so the query never holds it twice.
		if (mapshow.url_where.indexOf("&c_gl=") < 0) {
			query = query + "&c_gl=" + mapshow.c_cur_mrgl;
		}
		// Category 10 also sends the URL-encoded service sort name; shopbitmap later uses the same
		// name to choose the icon.
		if (mapshow.c_read_lb.equals("10")) {
			query = query + "&c_sort=" + URLEncoder.encode(mapshow.c_cur_dp_sortname, "utf-8");
		}
		Element root = pubapplication.readxml(mapshow.c_domain + mapshow.c_domain_n + "?" + query);
		NodeList books = root.getElementsByTagName("lists");
		for (int i = 0; i < books.getLength(); i++) {
			Element book = (Element) books.item(i);
			String c_lb = pubapplication.xmltext(book, "c_lb").trim();
			String c_name = pubapplication.xmltext(book, "c_name").trim();
			String c_price = pubapplication.xmltext(book, "c_price").trim();
			String label;
			String snippet;
			// For example, category 1 at price 280 gets the label "￥280" and the snippet "name
			// ￥280元起". Category 2 adds its ticket price on a second line only when a price is
			// present; an empty price falls to the plain-name case.
			if (c_lb.equals("1")) {
				label = "￥" + c_price;
				snippet = c_name + " ￥" + c_price + "元起";
			} else if (c_lb.equals("2") && c_price.length() != 0) {
				label = c_name;
				snippet = c_name + "\n ￥" + c_price + "元(门票)";
			} else {
				label = c_name;
				snippet = c_name;
			}
			// Coordinates become integer microdegrees, so 30.5 turns into 30500000. A missing or
			// non-numeric value throws NumberFormatException, and the exception propagates out of
			// the constructor.
			double lat = Double.parseDouble(pubapplication.xmltext(book, "c_lat").trim());
			double lng = Double.parseDouble(pubapplication.xmltext(book, "c_lng").trim());
			mGeoList.add(new OverlayItem(new GeoPoint((int) (lat * 1e6), (int) (lng * 1e6)), label, snippet));
			// The order fixes the indices that onTap and markerbitmap read: 0 category, 1 id, 2
			// link id, 3 name, 4 c_xj, 5 service, 6 c_add (copied to c_overitem_time), 7 tel, 8
			// dist.
			mInfo.add(new String[] { c_lb, pubapplication.xmltext(book, "c_id").trim(),
					pubapplication.xmltext(book, "c_linkid").trim(), c_name,
					pubapplication.xmltext(book, "c_xj").trim(), pubapplication.xmltext(book, "c_service").trim(),
					pubapplication.xmltext(book, "c_add").trim(), pubapplication.xmltext(book, "c_tel").trim(),
					pubapplication.xmltext(book, "c_dist").trim() });
		}
	}

	//标注背景图
	private Bitmap markerbitmap(String[] info, String label) {
		// A category that is not a number throws here while drawing.
		int lb = Integer.parseInt(info[0]);
		switch (lb) {
		case 1:
			return mapshow.mBithotel;
		case 8:
			return mapshow.mBithuodong;
		case 9:
			// For category 9 the value at index 4 picks the bitmap: "2" gives mBit_girl, anything
			// else mBit_boy.
			return info[4].equals("2") ? mapshow.mBit_girl : mapshow.mBit_boy;
		case 10:
			return shopbitmap(mapshow.c_cur_dp_sortname);
		default:
			// Other categories pick a wider background for longer labels: 4 characters give
			// mBitjd, 6 give mBitjd2, 12 give mBitjd4 and 16 or more give mBitjd5.
			int len = label.length();
			return len >= 16 ? mapshow.mBitjd5 : len >= 12 ? mapshow.mBitjd4 : len >= 8 ? mapshow.mBitjd3
					: len >= 5 ? mapshow.mBitjd2 : mapshow.mBitjd;
		}
	}

	//周边生活服务按当前分类，其余分类用“其他”
	private static Bitmap shopbitmap(String sort) {
		// The position in this name list indexes the bitmap array below, so the two must stay in
		// the same order. A name not in the list gets mBit_qita.
		int i = Arrays.asList("美食", "西餐", "火锅", "海鲜", "面馆", "酒吧", "咖啡", "KTV", "电影院", "图书馆", "停车场", "加油站",
				"医院", "银行", "学校", "足疗按摩").indexOf(sort);
		Bitmap[] bits = { mapshow.mBit_chifan, mapshow.mBit_xican, mapshow.mBit_huoguo, mapshow.mBit_haixian,
				mapshow.mBit_mianguan, mapshow.mBit_jiuba, mapshow.mBit_kafei, mapshow.mBit_ktv, mapshow.mBit_dianyinyuan,
				mapshow.mBit_tushuguan, mapshow.mBit_tingchechang, mapshow.mBit_jiayouzhan, mapshow.mBit_yiwushi,
				mapshow.mBit_yinghang, mapshow.mBit_xuexiao, mapshow.mBit_zuyu };
		return i < 0 ? mapshow.mBit_qita : bits[i];
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		Paint paintText = new Paint();
		paintText.setAntiAlias(true);
		paintText.setColor(Color.WHITE);
		// A nonzero c_pmset_flag selects the larger text size and the larger left offset.
		paintText.setTextSize(mapshow.c_pmset_flag != 0 ? 14 : 11);
		int dx = mapshow.c_pmset_flag != 0 ? 78 : 48;
		// Items are drawn from the last to the first, so lower-index markers are painted on top.
		for (int index = size() - 1; index >= 0; index--) {
			OverlayItem item = getItem(index);
			Point point = mapView.getProjection().toPixels(item.getPoint(), null);
			Bitmap bg = markerbitmap(mInfo.get(index), item.getTitle());
			if (bg != null) {
				// The background is drawn dx pixels left of and 16 pixels above the projected
				// point. The label goes on the point's y as its baseline, 2 pixels in from the
				// bitmap's left edge.
				canvas.drawBitmap(bg, point.x - dx, point.y - 16, null);
			}
			canvas.drawText(item.getTitle(), point.x - dx + 2, point.y, paintText);
		}
		// The default marker drawing happens after the backgrounds and labels, so it lies on top
		// of them.
		super.draw(canvas, mapView, shadow);
		boundCenterBottom(marker);
	}

	@Override
	protected OverlayItem createItem(int i) {
		return mGeoList.get(i);
	}

	@Override
	public int size() {
		return mGeoList.size();
	}

	@Override
	protected boolean onTap(int i) {
		// Called with the index of the tapped item; that index selects the matching detail array
		// in mInfo.
		OverlayItem item = mGeoList.get(i);
		setFocus(item);
		String[] info = mInfo.get(i);
		c_overitem_lb = info[0];
		c_overitem_id = info[1];
		c_overitem_linkid = info[2];
		c_overitem_name = info[3];
		c_overitem_star = info[4];
		c_overitem_service = info[5];
		c_overitem_time = info[6];
		c_overitem_tel = info[7];
		c_overitem_dist = info[8];
		GeoPoint pt = item.getPoint();
		c_overitem_lat = pt.getLatitudeE6() / 1e6;
		c_overitem_lng = pt.getLongitudeE6() / 1e6;
		View pop;
		// Member and service markers (9, 10) use the user popup, showing the name and the index 6
		// text. All other categories use the snippet popup. In both cases the other popup is
		// hidden, so at most one is ever visible.
		if (c_overitem_lb.equals("9") || c_overitem_lb.equals("10")) {
			pop = mapshow.mUserPopView;
			((TextView) pop.findViewById(R.id.txt_userpopview)).setText(c_overitem_name);
			((TextView) pop.findViewById(R.id.txt_userpopview_time)).setText(c_overitem_time);
			mapshow.mPopView.setVisibility(View.GONE);
		} else {
			pop = mapshow.mPopView;
			((TextView) pop.findViewById(R.id.txtView)).setText(" " + item.getSnippet() + " ");
			mapshow.mUserPopView.setVisibility(View.GONE);
		}
		// Moves the chosen popup to the tapped point before making it visible.
		mapshow.mMapView.updateViewLayout(pop, new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT,
				MapView.LayoutParams.WRAP_CONTENT, pt, 81));
		pop.setVisibility(View.VISIBLE);
		return true;
	}

	@Override
	public boolean onTap(GeoPoint p, MapView mapView) {
		// Both popups are hidden on any map tap before the default handling runs. For a tap that
		// hits a marker, that handling can show one again through onTap(int).
		mapshow.mPopView.setVisibility(View.GONE);
		mapshow.mUserPopView.setVisibility(View.GONE);
		return super.onTap(p, mapView);
	}
}
