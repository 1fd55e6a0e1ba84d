/*
 * Fetches images from URLs on background threads and caches them by URL through soft references. A
 * call returns a cached image at once, or null after starting a download whose result reaches the
 * callback on the thread that called. A failed download falls back to a default image and yields
 * null if that also fails.
 */
package com.ixvevio.travel;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class AsyncImageLoader {
        
    // Written by the loader threads and read on the calling thread, so every access is locked.
    private Map<String, SoftReference<Drawable>> imageCache = 
    			Collections.synchronizedMap(new HashMap<String, SoftReference<Drawable>>());
    
    /**
     * Drawable 异步加载图片
     * 
     * @param imageUrl 图片的地址
     *
     * @param callback 当图片加载完后的回调接口
     *
     * @return 缓存中的图片，没有缓存时返回null并在加载完后回调
     * 
     */
    public Drawable loadDrawable(final String imageUrl, final ImageCallback callback) {
        if (imageCache.containsKey(imageUrl)) {
            SoftReference<Drawable> softReference = imageCache.get(imageUrl);
            // The garbage collector may clear a soft reference under memory pressure; a cleared
            // entry falls through and the image is fetched again.
            if (softReference.get() != null) {
                return softReference.get();
            }
        }
        // The Handler binds to the calling thread's Looper, so loadDrawable must be called from a
        // thread that has one, such as the UI thread.
        final Handler handler = new Handler() {
            public void handleMessage(Message msg) {
                callback.imageLoaded((Drawable) msg.obj, imageUrl);
            }
        };
        // Nothing tracks downloads in flight: two calls for the same uncached URL start two
        // threads and fire the callback twice.
        new Thread() {
            @Override
            public void run() {
                Drawable drawable = loadImageFromUrl(imageUrl);
                // A null result is cached too, but its reference returns null, so the next call
                // for that URL downloads again.
                imageCache.put(imageUrl, new SoftReference<Drawable>(drawable));
                Message message = handler.obtainMessage(0, drawable);
                handler.sendMessage(message);
            }
        }.start();
        return null;
    }
    
    /**
     * Drawable 下载图片
     * 
     * @param imageUrl 图片的地址
     * 
     * @return 下载图片
     * 
     */
    protected Drawable loadImageFromUrl(String imageUrl) {
    	Drawable drawable=null;
    	// 加载失败时使用默认图片
    	try {
			// Any failure on the first URL, including a malformed one, switches to the default
			// image; errors on that second attempt are swallowed and null is returned.
			drawable = readDrawable(new URL(imageUrl).openStream());
		} catch (Exception e) {
			try {
				drawable = readDrawable(new URL("http://m.travel-app.example/img/noimg/noimg_100x60.jpg").openStream());
			} catch (MalformedURLException e1) {
			} catch (IOException e1) {
			}
		}
		return drawable;
    }

    // 读取图片后关闭连接的数据流
    private static Drawable readDrawable(InputStream is) throws IOException {
    	try {
    		// createFromStream returns null for undecodable data; the finally block closes the
    		// stream whether or not decoding succeeds.
    		return Drawable.createFromStream(is, "src");
    	} finally {
    		is.close();
    	}
    }
    
    /**
     * Drawable 异步加载完后的回调接口
     * 
     * @param imageDrawable 图片
     * 
     * @param imageUrl 图片的地址
     * 
     */
    public interface ImageCallback {
        public void imageLoaded(Drawable imageDrawable, String imageUrl);
    }
}
