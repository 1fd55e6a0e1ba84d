package com.ixvevio.travel;

import android.view.MotionEvent;
import android.view.View;

/**
 * 拖动图片时平移
 */
public class ZoomListener implements View.OnTouchListener {
	private ZoomState mState;
	private float mX, mY;

	public void setZoomState(ZoomState state) {
		mState = state;
	}

	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mX = event.getX();
			mY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = (event.getX() - mX) / v.getWidth();
			float dy = (event.getY() - mY) / v.getHeight();
			mState.setPanX(mState.getPanX() - dx / mState.getZoom());
			mState.setPanY(mState.getPanY() - dy / mState.getZoom());
			mState.notifyObservers();
			mX = event.getX();
			mY = event.getY();
			break;
		}
		return true;
	}
}
