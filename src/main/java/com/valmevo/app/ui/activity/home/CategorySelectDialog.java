/*
 * Full-screen popup that lists the home categories in a FilterView and drives the given
 * SlidingTabLayout. show rebuilds the item list, preselects the tab's current index and drops the
 * popup below the anchor view. A click on an item passes the menu position to the tab layout, and
 * any touch on the content view dismisses the popup. Item order is expected to follow tab order,
 * since indices are shared in both directions.
 */
package com.valmevo.app.ui.activity.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.valmevo.app.R;
import com.valmevo.support.view.FilterView;
import com.valmevo.support.view.tablayout.SlidingTabLayout;

/**
 * 分类切换dialog
 */
public class CategorySelectDialog extends PopupWindow implements FilterView.OnFilterItemClickListener {

    private FilterView filterView;
    private Activity activity;

    // 分类tablayout
    private SlidingTabLayout tabCategory;

    public CategorySelectDialog(Activity activity, SlidingTabLayout tabCategory) {
        this.activity = activity;
        this.tabCategory = tabCategory;
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_category_select, null);
        filterView = (FilterView) contentView.findViewById(R.id.filter_view);
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(null);
        this.setContentView(contentView);
        // Returning false after dismissing leaves the touch event unconsumed.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (CategorySelectDialog.this.isShowing()) {
                    CategorySelectDialog.this.dismiss();
                }
                return false;
            }
        });
    }

    public void show(View v) {
        // clear runs first so that showing again does not append a second copy of the eleven
        // labels. All labels go under menu 0, and build applies them.
        filterView.clear().addItem(0, "全部")
                .addItem(0, "女装")
                .addItem(0, "食品")
                .addItem(0, "数码家电")
                .addItem(0, "家居家装")
                .addItem(0, "美妆")
                .addItem(0, "母婴")
                .addItem(0, "运动户外")
                .addItem(0, "男装")
                .addItem(0, "内衣")
                .addItem(0, "鞋配装饰")
                .build();
        // 这里需要根据当前选中的item来动态设置
        filterView.selectItem(tabCategory.getCurrentTab());
        filterView.setOnFilterItemClickListener(this);
        // The y offset of -1 lifts the popup one pixel so that it overlaps the anchor's bottom
        // edge.
        this.showAsDropDown(v, 0, -1);
        update();
    }

    @Override
    public void onFilterItemClick(int menuPosition, int itemPosition) {
        tabCategory.setCurrentTab(menuPosition, true /* 是否平滑展现viewpager的变化 */);
    }
}
