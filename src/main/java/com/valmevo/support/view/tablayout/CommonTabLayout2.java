/*
 * Shows one TextView per TabEntity2 in a horizontal row, each with width 0 and weight 1, so the
 * tabs share the width equally. currentTab is shared by the click handlers, which compare their
 * own position with it, and by updateTabSelection, which colours the tabs. setTabData and
 * setCurrentTab both end by recolouring. Indexes are never range-checked, so an index outside the
 * tabs leaves no tab highlighted.
 */
package com.valmevo.support.view.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmevo.support.R;
import com.valmevo.support.view.tablayout.entity.OnTabSelectListener;
import com.valmevo.support.view.tablayout.entity.TabEntity2;

import java.util.ArrayList;

/**
 * A row of equally wide tabs with no pager behind it. The current tab shows in the selected text
 * colour; a click makes a tab current and tells the OnTabSelectListener.
 */
public class CommonTabLayout2 extends LinearLayout {

    /**
     * Starts at 0 and is not reset by setTabData, so after a shorter list it may match no tab.
     */
    private int currentTab;

    private OnTabSelectListener onTabSelectListener;

    public CommonTabLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Replaces all tabs. The current index is kept.
     */
    public void setTabData(ArrayList<TabEntity2> tabEntities) {
        removeAllViews();
        for (int i = 0; i < tabEntities.size(); i++) {
            // Copied into a final local so each anonymous listener keeps its own index.
            final int position = i;
            TextView tabView = new TextView(getContext());
            tabView.setText(tabEntities.get(i).getTabTitle());
            tabView.setGravity(Gravity.CENTER);
            tabView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position != currentTab) {
                        // The tab becomes current before the listener runs, so getCurrentTab
                        // already returns position inside onTabSelect.
                        setCurrentTab(position);
                        if (onTabSelectListener != null) {
                            onTabSelectListener.onTabSelect(position);
                        }
                    } else if (onTabSelectListener != null) {
                        onTabSelectListener.onTabReselect(position);
                    }
                }
            });
            // Width 0 with weight 1 splits the row evenly: three tabs in a 360 px row are 120 px
            // each.
            addView(tabView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // Runs after every tab is added, because it walks the current children.
        updateTabSelection();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * Selects without calling the listener.
     */
    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabSelection();
    }

    public void setOnTabSelectListener(OnTabSelectListener onTabSelectListener) {
        this.onTabSelectListener = onTabSelectListener;
    }

    private void updateTabSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tabView = (TextView) getChildAt(i);
            // Selected state is set as well as the colour, so state-list backgrounds or drawables
            // follow the current tab.
            tabView.setSelected(i == currentTab);
            tabView.setTextColor(getResources().getColor(i == currentTab
                    ? R.color.support_tab_text_selected : R.color.support_tab_text));
        }
    }
}
