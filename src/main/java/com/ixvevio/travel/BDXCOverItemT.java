/*
 * Map overlay that fetches a list of places from the server as XML and shows each as a labelled
 * marker. The constructor downloads and parses the list, then calls populate so the map framework
 * pulls the items through createItem and size. Each item's title packs category, id, link id and
 * label joined by "@$@"; draw and the item tap handler split it again. Tapping a marker moves the
 * popup view held by XCDetailListMap onto it and stores the choice in static fields for other code
 * to read, while a tap elsewhere hides that popup.
 */
package com.ixvevio.travel;

import android.content.Context;
import android.database.Cursor;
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
import com.baidu.mapapi.Projection;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

class BDXCOverItemT extends ItemizedOverlay<OverlayItem>
{
	private Drawable marker;
	private List<OverlayItem> mSCGeoList = new ArrayList<OverlayItem>();
	//标注展现时选择的标注信息
	static  String c_overitem_xc_lb="";
	static  String c_overitem_xc_id="";
	static  String c_overitem_xc_linkid="";
	static  double c_overitem_xc_lat=0.0f;
	static  double c_overitem_xc_lng=0.0f;
    //sqlite数据库
	Cursor myCursor_insert,myCursor_read;
	/**
	 * The network fetch and parse run on the calling thread, and any failure escapes as an
	 * exception, leaving no overlay.
	 */
	public BDXCOverItemT(Drawable marker,Context context) throws Exception {
		// Sets the marker's bounds so the bottom centre of the image sits on the item's point.
		super(boundCenterBottom(marker));
		this.marker = marker;
		readmapxmldata();
		//必须要有此操作，否则添加的新图标不会显示出来
		populate();
	}
	//在地图上标注所有详情标注信息
	private void readmapxmldata() throws Exception{
		BBHttpClient tmp_httpclient=new BBHttpClient();
     	// The request sends one c_lb parameter made of two values joined with no separator.
     	String xml = tmp_httpclient.HttpClient_httpGet(XCDetailListMap.c_domain+"map/webmapdate.asp",
     			"c_lb="+XCDetailListMap.c_xc_map_lb+XCDetailListMap.c_xc_map_cs);
     	//读取XML
     	DocumentBuilderFactory dbf=DocumentBuilderFactory.newInstance();
     	//禁止DOCTYPE声明，防止外部实体注入
     	try {
     		// This feature is specific to the Xerces parser; where it is unsupported the exception
     		// is ignored and only the entity expansion setting below still applies.
     		dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
     	} catch (ParserConfigurationException e) {
     	}
     	dbf.setExpandEntityReferences(false);
   		DocumentBuilder builder=dbf.newDocumentBuilder();
   		//读取的xml文档转为流
   		InputStream xmlss=new ByteArrayInputStream(xml.getBytes());
   		//读入的是一个流
   		Document doc=builder.parse(xmlss);
   		Element root=doc.getDocumentElement();
   		//取出整个标签之间的内容children
   		NodeList books=root.getElementsByTagName("lists");
   		// Each lists element becomes one marker, kept in document order.
   		for(int i=0;i<books.getLength();i++)
   		{
   			Element book=(Element)books.item(i);
   			//取标签中的内容
   			String c_lb=book.getElementsByTagName("c_lb").item(0).getFirstChild().getNodeValue();
   			String c_name=book.getElementsByTagName("c_name").item(0).getFirstChild().getNodeValue();
   			String c_price=book.getElementsByTagName("c_price").item(0).getFirstChild().getNodeValue();
   			String c_id=book.getElementsByTagName("c_id").item(0).getFirstChild().getNodeValue();
   			String c_linkid=book.getElementsByTagName("c_linkid").item(0).getFirstChild().getNodeValue();
   			String c_lat=book.getElementsByTagName("c_lat").item(0).getFirstChild().getNodeValue();
   			String c_lng=book.getElementsByTagName("c_lng").item(0).getFirstChild().getNodeValue();
   			String c_star=book.getElementsByTagName("c_xj").item(0).getFirstChild().getNodeValue();
   			// These three values are discarded, but the tags must still be present or the same
   			// exception occurs.
   			book.getElementsByTagName("c_lx").item(0).getFirstChild().getNodeValue();
   			book.getElementsByTagName("c_tel").item(0).getFirstChild().getNodeValue();
   			book.getElementsByTagName("c_add").item(0).getFirstChild().getNodeValue();
   			//设置标注信息组合
   			String c_tmp_show_a;
   			String c_tmp_show_b;
   			// Category 1 gets a starting-price snippet plus a star or chain tag; a non-numeric
   			// category, star or id throws NumberFormatException.
   			if(Integer.parseInt(c_lb)==1)
   			{
   				//设置样式参数
   		   		c_tmp_show_a="￥"+c_price+"元起";
   		   		//选取样式文件
   		   		String c_tmp_show_b1="";
   		   		// Star values 2 to 6 give a tag; any other value leaves it empty. The name checks
   		   		// that follow override it, and the first match wins.
   		   		switch(Integer.parseInt(c_star))
   		   		{ 
   		   			case 2: c_tmp_show_b1="(二星)";break;
   		   			case 3: c_tmp_show_b1="(三星)";break;
   		   			case 4: c_tmp_show_b1="(四星)";break;
   		   			case 5: c_tmp_show_b1="(五星)";break;
   		   			case 6: c_tmp_show_b1="(六星)";break;
   		   		}
   		   		//根据酒店品牌设置标注
   		   		if (c_name.indexOf("如家")>=0){c_tmp_show_b1="(如家)";}
   		   		else if (c_name.indexOf("七天")>=0){c_tmp_show_b1="(7天)";}
   		   		else if (c_name.indexOf("7天")>=0){c_tmp_show_b1="(7天)";}
   		   		else if (c_name.indexOf("汉庭")>=0){c_tmp_show_b1="(汉庭)";}
   		   		else if (c_name.indexOf("锦江")>=0){c_tmp_show_b1="(锦江)";}
   		   		else if (c_name.indexOf("莫泰")>=0){c_tmp_show_b1="(莫泰)";}
   		   		else if (c_name.indexOf("格林豪泰")>=0){c_tmp_show_b1="(豪泰)";}
   		   		else if (c_name.indexOf("24K")>=0){c_tmp_show_b1="(如家)";}
   		   		else if (c_name.indexOf("速八")>=0){c_tmp_show_b1="(速8)";}
   		   		else if (c_name.indexOf("速8")>=0){c_tmp_show_b1="(速8)";}
   		   		else if (c_name.indexOf("洲际")>=0){c_tmp_show_b1="(洲际)";}
   		   		else if (c_name.indexOf("雅高")>=0){c_tmp_show_b1="(雅高)";}
   		   		else if (c_name.indexOf("久悦")>=0){c_tmp_show_b1="(久悦)";}
   		   		else if (c_name.indexOf("宜居")>=0){c_tmp_show_b1="(宜居)";}
   		   		else if (c_name.indexOf("怡莱")>=0){c_tmp_show_b1="(怡莱)";}
   		   		else if (c_name.indexOf("雅阁")>=0){c_tmp_show_b1="(雅阁)";}
   		   		else if (c_name.indexOf("布丁")>=0){c_tmp_show_b1="(布丁)";}
   		   		// For price 199, star 3 and a name with no matching chain, the label becomes
   		   		// "￥199(三星)".
   		   		c_tmp_show_b="￥"+c_price+c_tmp_show_b1;
   			}else{
   				//门票
   				if(Integer.parseInt(c_id)!=0)
   				{
   					// For other categories a non-zero id adds a ticket price line to the snippet,
   					// and the label is just the name.
   					c_tmp_show_a="\n ￥"+c_price+"元(门票)";
   				}else{
   					c_tmp_show_a="";
   				}
   				c_tmp_show_b=c_name;
   			}
   			//封装图标
   			double wd=Float.parseFloat(c_lat)+0.006;
	   		// Both coordinates are read as float and shifted by 0.006 degrees before conversion.
	   		double jd=Float.parseFloat(c_lng)+0.006;
   			// GeoPoint takes microdegrees: a latitude of 30.25 becomes 30.256 and then about
   			// 30256000.
   			GeoPoint c_point=new GeoPoint((int) (wd * 1e6),(int) (jd * 1e6));
   			// Splitting uses the first separator each time, so c_lb, c_id and c_linkid must not
   			// contain "@$@"; the label may.
   			mSCGeoList.add(new OverlayItem(c_point,c_lb+"@$@"+c_id+"@$@"+c_linkid+"@$@"+c_tmp_show_b,c_name+" "+c_tmp_show_a));
   		}
	}
    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        Projection pj = mapView.getProjection();
        // Items are drawn from last to first, so earlier items end up painted over later ones.
        for (int index = size() - 1; index >= 0; index--) {
            OverlayItem overLayItem = getItem(index);
            String title = overLayItem.getTitle();
            String c_lb="";
            String c_price="";
            // Titles built above always hold the separator after a non-empty category, since that
            // category already parsed as an integer.
            if (title.indexOf("@$@")>0){
            	c_lb=title.substring(0,title.indexOf("@$@"));//取得类别
            	title=title.substring(title.indexOf("@$@")+3);//跳过类别
            	title=title.substring(title.indexOf("@$@")+3);//跳过ID值
            	// For "1@$@12@$@7@$@￥199(三星)", c_lb becomes "1" and c_price gets the label
            	// "￥199(三星)".
            	c_price=title.substring(title.indexOf("@$@")+3);//取得输出值
            }
            // 把经纬度变换到相对于MapView左上角的屏幕像素坐标
            Point point = pj.toPixels(overLayItem.getPoint(), null);
            Paint paintRect = new Paint();
            paintRect.setStyle(Paint.Style.FILL);
            //图标背景
            if(XCDetailListMap.c_pmset_flag!=0)
            {
            	//非0为大图
        		if(Integer.parseInt(c_lb)==1) {
        			// Category 1 always uses one background; others pick a wider one as the label
        			// grows. Large mode uses thresholds 16, 12, 8 and 5 characters, so a
        			// 6-character label gets mBitXCjd2.
        			canvas.drawBitmap(XCDetailListMap.mBitXChotel, point.x-78, point.y-16, paintRect);
        		}else{
        			//绘制内容大小
        			if (c_price.length()>=16) {
        				canvas.drawBitmap(XCDetailListMap.mBitXCjd5, point.x-78, point.y-16, paintRect);
        			}else if (c_price.length()>=12) {
        				canvas.drawBitmap(XCDetailListMap.mBitXCjd4, point.x-78, point.y-16, paintRect);
        			}else if (c_price.length()>=8) {
        				canvas.drawBitmap(XCDetailListMap.mBitXCjd3, point.x-78, point.y-16, paintRect);
        			}else if (c_price.length()>=5) {
        				canvas.drawBitmap(XCDetailListMap.mBitXCjd2, point.x-78, point.y-16, paintRect);
        			}else{
        				canvas.drawBitmap(XCDetailListMap.mBitXCjd, point.x-78, point.y-16, paintRect);
        			}
        		}
            }else{
            	//0为小图
        		if(Integer.parseInt(c_lb)==1) {
        			canvas.drawBitmap(XCDetailListMap.mBitXChotel, point.x-48, point.y-14, paintRect);
        		}else{
        			//绘制内容大小
        			if (c_price.length()>13) {
        				// Small mode uses lower thresholds with strict comparison: a 6-character
        				// label is over 4 and also gets mBitXCjd2.
        				canvas.drawBitmap(XCDetailListMap.mBitXCjd5, point.x-48, point.y-13, paintRect);
        			}else if (c_price.length()>10) {
        				canvas.drawBitmap(XCDetailListMap.mBitXCjd4, point.x-48, point.y-13, paintRect);
        			}else if (c_price.length()>7) {
        				canvas.drawBitmap(XCDetailListMap.mBitXCjd3, point.x-48, point.y-13, paintRect);
        			}else if (c_price.length()>4) {
        				canvas.drawBitmap(XCDetailListMap.mBitXCjd2, point.x-48, point.y-13, paintRect);
        			}else{
        				canvas.drawBitmap(XCDetailListMap.mBitXCjd, point.x-48, point.y-13, paintRect);
        			}
        		}
            }
            Paint paintText = new Paint();
            // 去锯齿
            paintText.setAntiAlias(true);
            paintText.setColor(Color.WHITE);
            if(XCDetailListMap.c_pmset_flag!=0)
            {
        		// Text size is in pixels; the baseline sits on the point's y, with the x offset
        		// set per mode and category.
        		paintText.setTextSize(14);
        		if(Integer.parseInt(c_lb)==1) {
        			canvas.drawText(c_price, point.x-76, point.y, paintText);
                }else{
                	canvas.drawText(c_price, point.x-50, point.y, paintText);
                }
            }else{
        		paintText.setTextSize(11);
            	if(Integer.parseInt(c_lb)==1) {
        			canvas.drawText(c_price, point.x-46, point.y, paintText);
                }else{
                	canvas.drawText(c_price, point.x-28, point.y, paintText);
                }
            }
        }
        // Default markers are drawn after the backgrounds and labels, so they appear on top.
        super.draw(canvas, mapView, shadow);
        boundCenterBottom(marker);
    }
    //返回当前集合中的一个 OverlayItem 对象    
    @Override
    protected OverlayItem createItem(int i) {
        // Called by populate to read the items parsed in the constructor by index.
        return mSCGeoList.get(i);
    }
    //返回当前集合中OverlayItem 对象的数量  
    @Override
    public int size() {
        return mSCGeoList.size();
    }
    //处理当前点击事件
    @Override
    protected boolean onTap(int i) {
        setFocus(mSCGeoList.get(i));
        /**
         * 在选中标注的位置显示弹出框
         */
        GeoPoint pt = mSCGeoList.get(i).getPoint();
        // Moves the single shared popup to the tapped point rather than creating a new one.
        XCDetailListMap.mXCMapView.updateViewLayout(XCDetailListMap.mSCPopView, new MapView.LayoutParams(
                MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, pt,
                81));//底部居中
        XCDetailListMap.mSCPopView.setVisibility(View.VISIBLE);
        
        TextView mTextView = (TextView) XCDetailListMap.mSCPopView.findViewById(R.id.txtView);
        mTextView.setText(" "+mSCGeoList.get(i).getSnippet()+" ");
        String title = mSCGeoList.get(i).getTitle();
        String c_lb="";
        String c_id="";
        String c_linkid="";
        // Only category, id and link id are taken; the label part is ignored here.
        if (title.indexOf("@$@")>0){
        	c_lb=title.substring(0,title.indexOf("@$@"));//取得类别
        	title=title.substring(title.indexOf("@$@")+3);//跳过类别
        	c_id=title.substring(0,title.indexOf("@$@"));//取得ID值
        	title=title.substring(title.indexOf("@$@")+3);//跳过ID值
        	c_linkid=title.substring(0,title.indexOf("@$@"));//取得联动值
        }
		//记录选择
        c_overitem_xc_lb=c_lb;
        c_overitem_xc_id=c_id;
        c_overitem_xc_linkid=c_linkid;
        // Converts microdegrees back to degrees; the result includes the 0.006 offset added while
        // parsing, not the server's raw values.
        c_overitem_xc_lat=(double) pt.getLatitudeE6()/1000000;
        c_overitem_xc_lng=(double) pt.getLongitudeE6()/1000000;
        // Returning true marks the tap as handled.
        return true;
    }
    //处理地图图标以外的点击事件
    @Override
    public boolean onTap(GeoPoint point, MapView mapView) {
    	//确保弹出消失
    	XCDetailListMap.mSCPopView.setVisibility(View.GONE);
        // The popup is hidden before default handling, so any tap off a marker dismisses it.
        return super.onTap(point, mapView);
    }
}
