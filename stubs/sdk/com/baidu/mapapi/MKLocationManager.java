// Stand-in for the Baidu map SDK's location manager: hands fixes of Android's LocationManager
// (GPS and network providers, the last known fix first) on to the map LocationListeners.
package com.baidu.mapapi;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class MKLocationManager {
	private static final String[] PROVIDERS = { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER };
	private final Context context;
	private final Map<LocationListener, android.location.LocationListener> forwards = new HashMap<LocationListener, android.location.LocationListener>();

	public MKLocationManager(Context context) {
		this.context = context;
	}

	/**
	 * Always returns true and changes nothing in this stub; the SDK's manager switches the named
	 * provider.
	 */
	public boolean enableProvider(int provider) {
		return true;
	}

	public void requestLocationUpdates(final LocationListener listener) {
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (lm == null || listener == null || forwards.containsKey(listener)) {
			return;
		}
		android.location.LocationListener forward = new android.location.LocationListener() {
			public void onLocationChanged(Location location) {
				listener.onLocationChanged(location);
			}

			public void onStatusChanged(String provider, int status, Bundle extras) {
			}

			public void onProviderEnabled(String provider) {
			}

			public void onProviderDisabled(String provider) {
			}
		};
		forwards.put(listener, forward);
		for (String provider : PROVIDERS) {
			try {
				Location last = lm.getLastKnownLocation(provider);
				if (last != null) {
					listener.onLocationChanged(last);
				}
				lm.requestLocationUpdates(provider, 1000, 0, forward, Looper.getMainLooper());
			} catch (RuntimeException e) {
				// provider missing or not permitted: no fixes from it
			}
		}
	}

	public void removeUpdates(LocationListener listener) {
		android.location.LocationListener forward = forwards.remove(listener);
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (forward != null && lm != null) {
			lm.removeUpdates(forward);
		}
	}
}
