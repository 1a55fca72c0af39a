package com.valmevo.support.view.viewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

/**
 * ViewPager that moves on to the next page every interval once startAutoScroll is called, going
 * back to the first page after the last.
 */
public class AutoScrollViewPager extends ViewPager {

    /** Time between two pages, in milliseconds */
    private int interval = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable scroller = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            int count = adapter == null ? 0 : adapter.getCount();
            if (count > 1) {
                setCurrentItem((getCurrentItem() + 1) % count, true);
            }
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    /**
     * Calling it again restarts the wait rather than adding a second timer.
     */
    public void startAutoScroll() {
        handler.removeCallbacks(scroller);
        handler.postDelayed(scroller, interval);
    }
}
