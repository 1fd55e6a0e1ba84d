/*
 * A ListView that measures tall enough to show every row inside a scrolling page.
 */
package com.ixvevio.travel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 全部展开、不单独滚动的列表（放在滚动页面中）
 */
public class scrolllistview extends ListView {
	public scrolllistview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with a huge size lets the list report its full content height; the shift keeps
		// the size clear of the two mode bits of a MeasureSpec.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
