/*
 * A GridView that measures to the full height of its content instead of scrolling, so it can sit
 * inside a scrolling parent.
 */
package com.valmevo.support.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class NGridView extends GridView {

	public NGridView(Context context) {
		super(context);

	}

	public NGridView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public NGridView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 is the largest size that fits the 30-bit size field of a
		// MeasureSpec, whose top two bits hold the mode; with AT_MOST the grid takes the height
		// that all its rows need.
		super.onMeasure(
				widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
						MeasureSpec.AT_MOST));
	}
}
