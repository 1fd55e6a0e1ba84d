/*
 * Loads list images from URLs, starting one new thread per request, and hands each result to the
 * main thread through a Handler. lock and unlock let a list pause loading while it scrolls. A
 * thread that starts while paused waits on the lock object until unlock wakes it. It then fetches
 * only if its index lies in the range given to setLoadLimit, unless no lock has happened yet.
 * Downloaded drawables are cached by URL behind soft references.
 */
package com.ixvevio.travel;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.HashMap;

/**
 * 列表图片异步加载：滚动时暂停，只加载可见范围内的行，回调在界面线程
 */
public class SyncImageLoader {
	private final Object lock = new Object();
	private boolean mAllowLoad = true;
	/**
	 * Stays true until the first lock, so rows requested before any scroll load no matter what the
	 * limits are.
	 */
	private boolean firstLoad = true;
	private int mStartLoadLimit = 0;
	private int mStopLoadLimit = 0;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final HashMap<String, SoftReference<Drawable>> imageCache = new HashMap<String, SoftReference<Drawable>>();

	public interface OnImageLoadListener {
		void onImageLoad(Integer t, Drawable drawable);

		void onError(Integer t);

		void MemoryError(Integer t);
	}

	public void setLoadLimit(int startLoadLimit, int stopLoadLimit) {
		// A reversed range is ignored, and the previous limits stay in force.
		if (startLoadLimit > stopLoadLimit) {
			return;
		}
		mStartLoadLimit = startLoadLimit;
		mStopLoadLimit = stopLoadLimit;
	}

	public void lock() {
		mAllowLoad = false;
		firstLoad = false;
	}

	public void unlock() {
		mAllowLoad = true;
		synchronized (lock) {
			lock.notifyAll();
		}
	}

	public void loadImage(final Integer t, final String imageUrl, final OnImageLoadListener listener) {
		new Thread() {
			public void run() {
				if (!mAllowLoad) {
					synchronized (lock) {
						try {
							lock.wait();
						} catch (InterruptedException e) {
						}
					}
				}
				// Checked again after waking. For example, with limits 5 to 12, a thread for index
				// 3 ends without loading once a lock has happened.
				if (mAllowLoad && (firstLoad || (t >= mStartLoadLimit && t <= mStopLoadLimit))) {
					loadImage(imageUrl, t, listener);
				}
			}
		}.start();
	}

	private void loadImage(String imageUrl, final Integer t, final OnImageLoadListener listener) {
		SoftReference<Drawable> ref = imageCache.get(imageUrl);
		Drawable cached = ref == null ? null : ref.get();
		if (cached != null) {
			deliver(t, cached, listener);
			return;
		}
		try {
			Drawable d = loadImageFromUrl(imageUrl);
			imageCache.put(imageUrl, new SoftReference<Drawable>(d));
			deliver(t, d, listener);
		} catch (OutOfMemoryError e) {
			handler.post(new Runnable() {
				public void run() {
					listener.MemoryError(t);
				}
			});
		} catch (Exception e) {
			handler.post(new Runnable() {
				public void run() {
					listener.onError(t);
				}
			});
		}
	}

	private void deliver(final Integer t, final Drawable d, final OnImageLoadListener listener) {
		handler.post(new Runnable() {
			public void run() {
				// A result that arrives while loading is paused is dropped, though its drawable is
				// still in the cache for a later request.
				if (mAllowLoad) {
					listener.onImageLoad(t, d);
				}
			}
		});
	}

	//同步下载图片
	public static Drawable loadImageFromUrl(String url) throws Exception {
		// createFromStream yields null for data it cannot decode; that becomes an exception, so
		// the caller reports onError.
		Drawable d = BitmapDrawable.createFromStream(new URL(url).openStream(), "src");
		if (d == null) {
			throw new Exception("not an image: " + url);
		}
		return d;
	}
}
