package com.valmevo.support.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

/**
 * Horizontal RecyclerView placed inside a vertically scrolling parent (the list given to
 * setmView). It keeps the gesture while the finger moves sideways and hands it back to the parent
 * as soon as the move is mostly vertical.
 */
public class CustomRecyclerView extends RecyclerView {

    /** The scrolling parent that must not take horizontal drags */
    private ViewGroup mView;

    private float lastX;

    private float lastY;

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmView(ViewGroup mView) {
        this.mView = mView;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                lastY = ev.getY();
                mView.requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getY() - lastY) > Math.abs(ev.getX() - lastX)) {
                    mView.requestDisallowInterceptTouchEvent(false);
                }
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mView.requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
