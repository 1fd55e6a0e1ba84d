/*
 * Base class for Robolectric tests that run the app against a Backend, started before and stopped
 * after every test. Subclasses get helpers that act on the running pubapplication. The helpers log
 * in through its own userlogin, set the active network, and advance the main looper. They also
 * send touch and scroll events the way a finger would.
 */
package com.ixvevio.travel;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.MotionEvent;
import android.widget.AbsListView;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapView;

import backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

/** Tests that need the backend replacement: it runs for each test and the app's HTTP goes to it. */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {
	protected Backend backend;

	@Before
	public void startBackend() throws Exception {
		backend = Backend.start();
	}

	@After
	public void stopBackend() {
		backend.stop();
		// weixin_bundle is static, so it is reset here; otherwise a value set in one test would
		// carry into the next.
		pubapplication.weixin_bundle = null;
	}

	static pubapplication app() {
		return (pubapplication) RuntimeEnvironment.getApplication();
	}

	/** Logs a seeded member in through the app's own login. */
	static void login(String user, String pass) throws Exception {
		app().userlogin(1, user, pass);
	}

	/** type: a ConnectivityManager TYPE_*, or -1 for no network. */
	static void network(int type) {
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A negative type leaves no active network. Any other type installs a connected
		// NetworkInfo of that type, for example ConnectivityManager.TYPE_WIFI.
		shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
	}

	static void idle(long ms) {
		// Runs the main-looper tasks due within ms, so posted work and delayed callbacks fire at a
		// known point in the test.
		ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
	}

	/** Taps a map with a finger on the marker standing at a point (a little above its foot). */
	static void tap(MapView map, GeoPoint at) {
		Point px = map.getProjection().toPixels(at, null);
		// Three pixels above the projected point lands on the marker body. A down and an up 50 ms
		// apart make a tap, not a long press.
		map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, px.x, px.y - 3, 0));
		map.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, px.x, px.y - 3, 0));
	}

	/** Scrolls a list so that its last rows are visible and stops, as a finger would. */
	static void scrollToEnd(AbsListView list, int first, int visible, int total) throws Exception {
		// AbsListView has no getter for its scroll listener, so reflection reads the private field
		// and calls the screen's own listener. The idle state follows onScroll so that a listener
		// acting when scrolling stops gets its chance.
		Field f = AbsListView.class.getDeclaredField("mOnScrollListener");
		f.setAccessible(true);
		AbsListView.OnScrollListener scroll = (AbsListView.OnScrollListener) f.get(list);
		scroll.onScroll(list, first, visible, total);
		scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}
}
