/*
 * Loads images for ImageViews on background threads through one shared instance. Each URL is
 * downloaded once into a file named by the MD5 of the URL, then decoded with downsampling, and the
 * result is posted to the main thread. The showing map keeps the last URL asked for each view, so
 * a reused list row never shows a stale image; a failed load shows the given default resource.
 */
package com.ixvevio.travel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 图片异步加载，缓存到 ixvevio_pic_temp/<md5>.jpg，失败时显示默认图片
 */
public class ImageManager2 {
	private static ImageManager2 instance;
	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	//每个视图最后要显示的图片地址，列表行复用时旧的结果不再显示
	private final Map<ImageView, String> showing = new WeakHashMap<ImageView, String>();

	private ImageManager2(Context context) {
		// Holding the application context means the shared instance does not keep an activity
		// alive. loadBitmap casts this context to pubapplication.
		this.context = context.getApplicationContext();
	}

	public static synchronized ImageManager2 from(Context context) {
		if (instance == null) {
			instance = new ImageManager2(context);
		}
		return instance;
	}

	public void displayImage(final ImageView view, final String url, final int defaultResId, final int reqWidth,
			final int reqHeight, int mode) {
		// The URL is recorded before the thread starts, so a later call for the same view replaces
		// it at once.
		showing.put(view, url);
		new Thread() {
			public void run() {
				final Bitmap bmp = loadBitmap(url, reqWidth, reqHeight);
				handler.post(new Runnable() {
					public void run() {
						// This is an identity check against the URL object passed in this call. If
						// any later displayImage call has stored another string for the view, this
						// result is dropped.
						if (showing.get(view) != url) {
							return; //视图已经改为显示别的图片
						}
						if (bmp != null) {
							view.setImageBitmap(bmp);
						} else {
							view.setImageResource(defaultResId);
						}
					}
				});
			}
		}.start();
	}

	private Bitmap loadBitmap(String url, int reqWidth, int reqHeight) {
		try {
			File dir = new File(Environment.getExternalStorageDirectory(), "ixvevio_pic_temp");
			dir.mkdirs();
			File file = new File(dir, MD5.getMD5(url) + ".jpg");
			if (!file.exists()) {
				// The download happens only when no cached file exists; after that the file is
				// reused.
				byte[] data = ((pubapplication) context).readStream(new URL(url).openStream());
				FileOutputStream out = new FileOutputStream(file);
				out.write(data);
				out.close();
			}
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(file.getPath(), opts);
			// The sample size is the smaller of the two shrink ratios, at least 1. For example, a
			// 1000x800 file with a 100x100 request gives min(10, 8) = 8; a file smaller than the
			// request gives 0, which is raised to 1.
			opts.inSampleSize = Math.max(1, Math.min(opts.outWidth / reqWidth, opts.outHeight / reqHeight));
			opts.inJustDecodeBounds = false;
			Bitmap bmp = BitmapFactory.decodeFile(file.getPath(), opts);
			if (bmp == null) {
				// A file that fails to decode is deleted, so the next request downloads it again.
				file.delete();
			}
			return bmp;
		} catch (Exception e) {
			// Any failure returns null, and displayImage then shows the default image.
			return null;
		}
	}
}
