package com.valmevo.support.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * PtrClassicFrameLayout that honours requestDisallowInterceptTouchEvent. The library handles
 * touches in dispatchTouchEvent and ignores such requests, so a child that keeps the gesture
 * (the horizontal CustomRecyclerView inside a list row) would still pull the header. While a
 * child asks for it, touches go straight to the children.
 */
public class CusPtrClassicFrameLayout extends PtrClassicFrameLayout {

    private boolean disallowInterceptTouchEvent;

    public CusPtrClassicFrameLayout(Context context) {
        super(context);
    }

    public CusPtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CusPtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        disallowInterceptTouchEvent = disallowIntercept;
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // A new gesture starts free, as ViewGroup itself clears the flag on ACTION_DOWN.
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            disallowInterceptTouchEvent = false;
        }
        if (disallowInterceptTouchEvent) {
            return dispatchTouchEventSupper(e);
        }
        return super.dispatchTouchEvent(e);
    }
}
