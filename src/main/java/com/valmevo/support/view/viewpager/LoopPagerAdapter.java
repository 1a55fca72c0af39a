package com.valmevo.support.view.viewpager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;

/**
 * PagerAdapter built like a list adapter: subclasses return each page from getView, getting back a
 * page view the pager has let go of (or null) to fill again. With a huge getCount and positions
 * taken modulo the real size, the pages loop.
 */
public abstract class LoopPagerAdapter extends PagerAdapter {

    /** Page views removed from the pager, waiting to be reused */
    private final LinkedList<View> recycledViews = new LinkedList<>();

    public abstract View getView(int position, View convertView, ViewGroup container);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(position, recycledViews.poll(), container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        recycledViews.add(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Every page is rebuilt on notifyDataSetChanged, so pages on screen show the new data.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
