/*
 * Marks one geographic point on a Baidu map as an overlay with a single item, whose title and
 * snippet are both empty.
 */
package com.ixvevio.travel;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.OverlayItem;

/**
 * 在地图上标出一个点
 */
public class MyOverlay extends ItemizedOverlay<OverlayItem> {
	private final OverlayItem item;

	public MyOverlay(Drawable marker, Context context, GeoPoint point) {
		super(boundCenterBottom(marker));
		item = new OverlayItem(point, "", "");
		// populate must come after the item is assigned, because it reads size and createItem, and
		// both of them describe that one item.
		populate();
	}

	@Override
	protected OverlayItem createItem(int i) {
		return item;
	}

	@Override
	public int size() {
		return 1;
	}
}
