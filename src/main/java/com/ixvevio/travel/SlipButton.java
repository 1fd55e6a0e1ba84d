/*
 * An on/off switch view drawn from three bitmaps: the on or off background, plus a handle drawn at
 * the left when off and flush right when on. Its measured size is the on background's size. Every
 * finger lift flips the state, redraws it and reports the new state to the listener, along with
 * the name given to SetOnChangedListener. setChecked also changes the state and redraws, but it
 * never calls the listener.
 */
package com.ixvevio.travel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 滑动开关，点按切换并通知监听
 */
public class SlipButton extends View {
	private boolean nowChoose = false;
	private String strName = "";
	private OnChangedListener chgLsn;
	private Bitmap bg_on, bg_off, slip_btn;

	public interface OnChangedListener {
		void OnChanged(String strName, boolean CheckState);
	}

	public SlipButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		bg_on = BitmapFactory.decodeResource(getResources(), R.drawable.slip_btn_on);
		bg_off = BitmapFactory.decodeResource(getResources(), R.drawable.slip_btn_off);
		slip_btn = BitmapFactory.decodeResource(getResources(), R.drawable.slip_btn_handle);
	}

	public void setChecked(boolean checked) {
		nowChoose = checked;
		invalidate();
	}

	public void SetOnChangedListener(String name, OnChangedListener l) {
		strName = name;
		chgLsn = l;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(bg_on.getWidth(), bg_on.getHeight());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Paint paint = new Paint();
		canvas.drawBitmap(nowChoose ? bg_on : bg_off, 0, 0, paint);
		// For example, a 100-pixel-wide background and a 40-pixel handle put the handle at x = 60
		// when on.
		float x = nowChoose ? bg_on.getWidth() - slip_btn.getWidth() : 0;
		canvas.drawBitmap(slip_btn, x, 0, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			nowChoose = !nowChoose;
			invalidate();
			if (chgLsn != null) {
				chgLsn.OnChanged(strName, nowChoose);
			}
		}
		return true;
	}
}
