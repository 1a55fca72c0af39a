/*
 * Splits a category list into pager pages of five items each, so a pager can page through the
 * categories in groups. refresh stores the list and notifies the pager. For each page, getView
 * maps the pager position to a page index, takes that page's slice of the list, and gives it to a
 * new CategoryGvAdapter on the page's GridView. isInfiniteLoop starts false and nothing here sets
 * it, so getCount returns the real page count.
 */
package com.valmevo.app.ui.activity.miaosha;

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

public class CategoryAdapter extends LoopPagerAdapter {
    private Context         context;
    private List<Category>  categoryList;
    private boolean         isInfiniteLoop   = false;

    public CategoryAdapter(Context context) {
        this.context = context;
    }

    /**
     * An empty or null list maps every position to page 0; with looping on, the position wraps
     * modulo the page count.
     */
    private int getPosition(int position) {
        if (ListUtils.isEmpty(categoryList)) {
            position = 0;
        } else if (isInfiniteLoop) {
            position = position % getRealCount();
        }
        return position;
    }

    @Override
    public int getCount() {
        return isInfiniteLoop ? Integer.MAX_VALUE : getRealCount();
    }

    public int getRealCount() {
        // Ceiling division by five: 12 categories give 12 / 5 = 2 full pages, and the remainder 2
        // adds a third page.
        int realCount = ListUtils.getSize(categoryList) / 5;
        return (ListUtils.getSize(categoryList) % 5) > 0 ? (realCount + 1) : realCount;
    }

    @Override
    public View getView(int position, View view, ViewGroup container) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_home_category_pager, null);
        }
        GridView gv = (GridView)view;
        position = getPosition(position);
        List<Category> subList;
        // Only the last page may hold fewer than five items, so it runs to the list end: with 12
        // items, page 2 takes subList(10, 12).
        if (position < getRealCount() - 1) {
            subList = categoryList.subList(position * 5, (position + 1) * 5);
        } else {
            subList = categoryList.subList(position * 5, ListUtils.getSize(categoryList));
        }
        // A new grid adapter is built on every bind, so a recycled page view never keeps the
        // previous page's slice.
        CategoryGvAdapter adapter = new CategoryGvAdapter(context);
        gv.setAdapter(adapter);
        adapter.refresh(subList);

        return view;
    }

    public void refresh(List<Category> categoryList) {
        this.categoryList = categoryList;
        notifyDataSetChanged();
    }
}
