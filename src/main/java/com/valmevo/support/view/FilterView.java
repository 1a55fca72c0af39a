/*
 * A single-choice grid of text filters: callers add id/text pairs with addItem and call build to
 * attach the adapter. The view then tracks which position is current and paints each cell's
 * background and text colour from its item's selected flag. A click flips the selected flags of
 * the new and the previous current position, so it relies on exactly one item already being
 * selected, which selectItem can mark. build must run before any click, reset or selectItem,
 * because those notify gvAdapter, which is null until then.
 */
package com.valmevo.support.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valmevo.support.R;
import com.valmevo.support.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class FilterView extends NGridView implements AdapterView.OnItemClickListener {
    private List<FilterItem> itemList = new ArrayList<>();
    private Context context;
    private int preSelectedPosition = 0;
    private int curSelectedPosition = 0;
    private FilterAdapter gvAdapter;
    private boolean[] flag;
    private int itemNormalBg;
    private int itemSelectedBg;
    private int itemNormalTextColor;
    private int itemSelectedTextColor;
    private float itemTextSize;
    private int itemPadding;
    private OnFilterItemClickListener onFilterItemClickListener;

    public FilterView(Context context) {
        this(context, null);
    }

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Filter);
        // A missing background is 0, which getView sets as no background.
        itemNormalBg = a.getResourceId(R.styleable.Filter_itemNormalBg, 0);
        itemSelectedBg = a.getResourceId(R.styleable.Filter_itemSelectedBg, 0);
        // A missing colour defaults to -1, which as an ARGB int is opaque white.
        itemNormalTextColor = a.getColor(R.styleable.Filter_itemNormalTextColor, -1);
        itemSelectedTextColor = a.getColor(R.styleable.Filter_itemSelectedTextColor, -1);
        // getDimension returns pixels, so the 14sp fallback is converted to pixels too, and
        // getView applies it with COMPLEX_UNIT_PX.
        itemTextSize = a.getDimension(R.styleable.Filter_itemTextSize, ScreenUtil.sp2px(context, 14));
        itemPadding = ((int) a.getDimension(R.styleable.Filter_itemTopBottomPadding, 0));
        a.recycle();
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        setOnItemClickListener(this);
    }

    /**
     * Flips the flag rather than setting it, so calling it twice on one position leaves that
     * position unchanged.
     */
    private void setState(int position) {
        FilterItem item = itemList.get(position);
        item.selected = !item.selected;
        itemList.set(position, item);
    }

    public FilterView addItem(int id, String text) {
        itemList.add(new FilterItem(id, text, false));
        return this;
    }

    /**
     * Sizes flag from the current item count and attaches a new adapter. The adapter reads
     * itemList directly, so later list changes show once it is notified.
     */
    public void build() {
        flag = new boolean[itemList.size()];
        gvAdapter = new FilterAdapter();
        setAdapter(gvAdapter);
    }

    /**
     * Empties the list without notifying the adapter or resetting the positions. The grid keeps
     * its old cells until the next notify, and the stored positions may point past the new list.
     */
    public FilterView clear() {
        itemList.clear();
        return this;
    }

    public int currentFilterId() {
        return itemList.get(curSelectedPosition).id;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Example: with item 0 selected, clicking position 2 sets pre=0 and cur=2, selects item 2
        // and deselects item 0. Clicking 2 again flips it twice, so it stays selected and the
        // listener still fires.
        preSelectedPosition = curSelectedPosition;
        curSelectedPosition = position;
        setState(position);
        setState(preSelectedPosition);
        gvAdapter.notifyDataSetChanged();
        if (onFilterItemClickListener != null) {
            onFilterItemClickListener.onFilterItemClick(curSelectedPosition, itemList.get(position).id);
        }
    }

    /**
     * Moves the selection back to position 0 by deselecting the current item and then selecting
     * item 0; when 0 is already current, nothing changes.
     */
    public void reset() {
        if (curSelectedPosition != 0) {
            setState(curSelectedPosition);
            curSelectedPosition = 0;
            preSelectedPosition = 0;
            setState(curSelectedPosition);
            gvAdapter.notifyDataSetChanged();
        }
    }

    public void selectItem(int position) {
        // Only sets this item's flag, so an item selected before keeps its flag, while both
        // positions now point here.
        itemList.get(position).selected = true;
        preSelectedPosition = position;
        curSelectedPosition = position;
        gvAdapter.notifyDataSetChanged();
    }

    public void setOnFilterItemClickListener(OnFilterItemClickListener onFilterItemClickListener) {
        this.onFilterItemClickListener = onFilterItemClickListener;
    }

    public interface OnFilterItemClickListener {
        void onFilterItemClick(int position, int id);
    }

    class FilterItem {
        int id;
        String text;
        boolean selected;

        public FilterItem(int id, String text, boolean selected) {
            this.id = id;
            this.text = text;
            this.selected = selected;
        }
    }

    class FilterAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return itemList.size();
        }

        @Override
        public Object getItem(int position) {
            return itemList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every item reports id 0; filter ids are read from FilterItem.id instead.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView;
            // Fixed styling is applied only when a new TextView is made, since recycled views
            // already carry it; text and colours are set for every position.
            if (convertView == null) {
                textView = new TextView(context);
                textView.setGravity(Gravity.CENTER);
                textView.setPadding(0, itemPadding, 0, itemPadding);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemTextSize);
                textView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
                convertView = textView;
            } else {
                textView = (TextView) convertView;
            }
            FilterItem item = itemList.get(position);
            textView.setText(item.text);
            if (item.selected) {
                textView.setBackgroundResource(itemSelectedBg);
                textView.setTextColor(itemSelectedTextColor);
            } else {
                textView.setBackgroundResource(itemNormalBg);
                textView.setTextColor(itemNormalTextColor);
            }
            return convertView;
        }
    }
}
