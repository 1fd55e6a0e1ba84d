// Stand-in for the Baidu location SDK: receives a fix as text "lat=<deg>&lng=<deg>&coor=<type>".
package com.baidu.location;

public interface ReceiveListener {
	void onReceiveLocation(String strData);
}
