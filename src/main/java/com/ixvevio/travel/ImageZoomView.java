/*
 * Draws a region of a bitmap scaled to fill the view, with the region chosen by a ZoomState's zoom
 * and pan. The view observes that state and redraws whenever the state notifies a change.
 */
package com.ixvevio.travel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.Observable;
import java.util.Observer;

/**
 * 按ZoomState缩放、平移显示图片
 */
public class ImageZoomView extends View implements Observer {
	private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final Rect mRectSrc = new Rect();
	private final Rect mRectDst = new Rect();
	private Bitmap mBitmap;
	private ZoomState mState;

	public ImageZoomView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImage(Bitmap bitmap) {
		mBitmap = bitmap;
		invalidate();
	}

	public void setZoomState(ZoomState state) {
		// Detaching from the previous state stops it from triggering redraws of this view.
		if (mState != null) {
			mState.deleteObserver(this);
		}
		mState = state;
		mState.addObserver(this);
		invalidate();
	}

	public void RecycledImage() {
		if (mBitmap != null && !mBitmap.isRecycled()) {
			mBitmap.recycle();
		}
		// Once this is cleared, onDraw draws nothing until setImage is called again.
		mBitmap = null;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mBitmap == null || mBitmap.isRecycled() || mState == null || getWidth() == 0) {
			return;
		}
		int bw = mBitmap.getWidth(), bh = mBitmap.getHeight();
		float zoom = mState.getZoom();
		// The base scale fits the whole bitmap in the view and is then multiplied by zoom. For
		// example, a 400x400 view and an 800x400 bitmap at zoom 1 give a scale of 0.5, so the
		// source region is 800x800.
		float scale = Math.min((float) getWidth() / bw, (float) getHeight() / bh) * zoom;
		int srcW = (int) (getWidth() / scale), srcH = (int) (getHeight() / scale);
		// Pan is a fraction of the bitmap size and marks the center of the source region, so a pan
		// of 0.5 and 0.5 centers the region on the bitmap.
		int left = (int) (mState.getPanX() * bw - srcW / 2f);
		int top = (int) (mState.getPanY() * bh - srcH / 2f);
		mRectSrc.set(left, top, left + srcW, top + srcH);
		mRectDst.set(0, 0, getWidth(), getHeight());
		canvas.drawBitmap(mBitmap, mRectSrc, mRectDst, mPaint);
	}

	public void update(Observable observable, Object data) {
		invalidate();
	}
}
