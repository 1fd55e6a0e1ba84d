// Stand-in for the Baidu location SDK: told of each new fix.
package com.baidu.location;

import android.location.Location;

public interface LocationChangedListener {
	void onLocationChanged(Location location);
}
