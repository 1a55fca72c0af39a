/*
 * Splits the category list into pages of five and shows each page as a GridView in a pager.
 * refresh stores the list and notifies the pager, and getCount takes the page count from
 * getRealCount. getView maps the pager position through getPosition, slices the list for that page
 * and hands the slice to a new CategoryGvAdapter.
 */
package com.valmevo.app.ui.activity.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.valmevo.app.R;
import com.valmevo.app.model.entity.home.Category;
import com.valmevo.support.util.ListUtils;
import com.valmevo.support.view.viewpager.LoopPagerAdapter;

import java.util.List;

/**
 * 顶部分类 viewpager adapter
 */
public class CategoryAdapter extends LoopPagerAdapter {

    private List<Category> categoryList;
    private Context        context;

    /**
     * Only initialised to false here, so getCount returns the real page count and getPosition
     * returns positions unchanged.
     */
    private boolean isInfiniteLoop = false;

    public CategoryAdapter(Context context) {
        this.context = context;
    }

    public void refresh(List<Category> categoryList) {
        this.categoryList = categoryList;
        notifyDataSetChanged();
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        View     view = convertView;
        GridView gridView;
        if (convertView == null) {
            // 每页用一个GridView
            view = LayoutInflater.from(context).inflate(R.layout.item_home_category_pager, null);
            gridView = (GridView) view;
        } else {
            gridView = (GridView) convertView;
        }

        // Turns the pager position into a page index; with no categories it becomes 0.
        position = getPosition(position);

        List<Category> partsList    = null;
        // Must match the 5 in getRealCount, or the page slices and the page count disagree.
        final int      COLUMN_COUNT = 5;
        // 其中一页
        if (position < getRealCount() - 1) { // 不是最后一页
            // Full pages take five items, so with 12 categories page 1 is subList(5, 10) and the
            // last page takes the rest, subList(10, 12). With an empty list getRealCount is 0, so
            // page 0 takes the last-page branch and gets subList(0, 0).
            partsList = categoryList.subList(position * COLUMN_COUNT, (position + 1) * COLUMN_COUNT);
        } else { // 是最后一页
            partsList = categoryList.subList(position * COLUMN_COUNT, ListUtils.getSize(categoryList));
        }

        CategoryGvAdapter gvAdapter = new CategoryGvAdapter(context);
        gridView.setAdapter(gvAdapter);

        gvAdapter.refresh(partsList);
        return view;
    }

    @Override
    public int getCount() {
        if (isInfiniteLoop) {
            return Integer.MAX_VALUE;
        } else {
            return getRealCount();
        }
    }

    /**
     * 获取真实的Count
     */
    public int getRealCount() {
        // Ceiling division: 12 categories give 12 / 5 = 2 and the remainder 2 adds a third page,
        // 10 give exactly 2, and 0 give 0.
        int length = ListUtils.getSize(categoryList) / 5;
        if (ListUtils.getSize(categoryList) % 5 > 0) {
            length++;
        }
        return length;
    }

    /**
     * 获取Position
     */
    private int getPosition(int position) {
        return ListUtils.isEmpty(categoryList) ? 0 : isInfiniteLoop ? position % getRealCount() : position;
    }
}
