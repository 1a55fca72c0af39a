/*
 * Shows a full-screen popup listing category labels and keeps it in step with a SlidingTabLayout.
 * The constructor inflates the layout, makes the window focusable and touchable outside, and
 * dismisses it on any touch of its root view. show rebuilds the filter list, marks the tab that is
 * current, registers this dialog as the click listener, then drops the popup below the given
 * anchor. A click on a filter item moves the tab layout to the item's group position, with the tab
 * change animated.
 */
package com.valmevo.app.ui.activity.miaosha;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.valmevo.app.R;
import com.valmevo.support.view.FilterView;
import com.valmevo.support.view.tablayout.SlidingTabLayout;

public class CategorySelectDialog extends PopupWindow implements FilterView.OnFilterItemClickListener {
    private Activity        activity;
    private FilterView      filterView;
    private SlidingTabLayout tabCategory;

    public CategorySelectDialog(Activity activity, SlidingTabLayout tabCategory) {
        this.activity = activity;
        this.tabCategory = tabCategory;

        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_category_select, null);
        filterView = (FilterView)view.findViewById(R.id.filter_view);

        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(null);
        this.setContentView(view);
        // Returning false means the touch is not consumed, so it still reaches the views
        // underneath after the popup is dismissed.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isShowing()) {
                    dismiss();
                }
                return false;
            }
        });
    }

    @Override
    public void onFilterItemClick(int groupPosition, int position) {
        // The group position is forwarded, not the item position within the group.
        tabCategory.setCurrentTab(groupPosition, true);
    }

    public void show(View view) {
        // Clearing first keeps repeated calls to show from adding the eleven labels twice; all
        // eleven go into group 0.
        filterView.clear()
                .addItem(0, "全部")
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
        // Highlights the item whose index matches the current tab before the popup appears.
        filterView.selectItem(tabCategory.getCurrentTab());
        filterView.setOnFilterItemClickListener(this);

        // The popup is shown one pixel higher than the anchor's bottom edge.
        super.showAsDropDown(view, 0, -1);
        update();
    }
}
