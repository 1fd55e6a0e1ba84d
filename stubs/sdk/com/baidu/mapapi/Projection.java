// Stand-in for the Baidu map SDK's projection: linear around the map centre at the current zoom.
package com.baidu.mapapi;

import android.graphics.Point;

public class Projection {
	private final MapView mapView;

	Projection(MapView mapView) {
		this.mapView = mapView;
	}

	/** Pixels per microdegree: 256 pixels show the whole world at zoom 0. */
	private double scale() {
		return 256.0 * Math.pow(2, mapView.zoom) / 360e6;
	}

	public Point toPixels(GeoPoint in, Point out) {
		if (out == null) {
			out = new Point();
		}
		GeoPoint c = mapView.getMapCenter();
		out.x = (int) Math.round(mapView.getWidth() / 2.0 + (in.getLongitudeE6() - c.getLongitudeE6()) * scale());
		out.y = (int) Math.round(mapView.getHeight() / 2.0 - (in.getLatitudeE6() - c.getLatitudeE6()) * scale());
		return out;
	}

	public GeoPoint fromPixels(int x, int y) {
		GeoPoint c = mapView.getMapCenter();
		int lng = (int) Math.round(c.getLongitudeE6() + (x - mapView.getWidth() / 2.0) / scale());
		int lat = (int) Math.round(c.getLatitudeE6() - (y - mapView.getHeight() / 2.0) / scale());
		return new GeoPoint(lat, lng);
	}
}
