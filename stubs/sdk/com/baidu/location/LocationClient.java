// Stand-in for the Baidu location SDK's client: hands fixes of Android's LocationManager on to
// its two listener kinds while started.
package com.baidu.location;

import android.content.Context;
import android.location.Location;

import com.baidu.mapapi.MKLocationManager;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final MKLocationManager locationManager;
	private final List<LocationChangedListener> changedListeners = new ArrayList<LocationChangedListener>();
	private final List<ReceiveListener> receiveListeners = new ArrayList<ReceiveListener>();
	private String coorType = "bd09ll";
	private final com.baidu.mapapi.LocationListener forward = new com.baidu.mapapi.LocationListener() {
		public void onLocationChanged(Location location) {
			if (location == null) {
				return;
			}
			for (LocationChangedListener l : new ArrayList<LocationChangedListener>(changedListeners)) {
				l.onLocationChanged(location);
			}
			// The coordinates stay as Android reports them and coorType is only written into the
			// text, whereas the Baidu SDK returns fixes converted into the requested coordinate
			// type.
			String text = "lat=" + location.getLatitude() + "&lng=" + location.getLongitude() + "&coor=" + coorType;
			for (ReceiveListener l : new ArrayList<ReceiveListener>(receiveListeners)) {
				l.onReceiveLocation(text);
			}
		}
	};

	public LocationClient(Context context) {
		locationManager = new MKLocationManager(context);
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void addLocationChangedlistener(LocationChangedListener listener) {
		changedListeners.add(listener);
	}

	public void addRecerveListener(ReceiveListener listener) {
		receiveListeners.add(listener);
	}

	public void start() {
		locationManager.requestLocationUpdates(forward);
	}

	public void stop() {
		locationManager.removeUpdates(forward);
	}
}
