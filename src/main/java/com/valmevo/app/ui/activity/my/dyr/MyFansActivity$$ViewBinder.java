/*
 * Binds the fans screen's search box, tab strip and pager into MyFansActivity fields, and sends
 * taps on the search button to its no-argument onClick(). All four ids are required, so bind fails
 * if any is missing. The search button has no field, so unbind clears only the three fields.
 */
package com.valmevo.app.ui.activity.my.dyr;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valmevo.app.R;
import com.valmevo.support.view.edittext.HHEditText;
import com.valmevo.support.view.tablayout.SlidingTabLayout;

public class MyFansActivity$$ViewBinder<T extends com.valmevo.app.ui.activity.my.dyr.MyFansActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.edt_search_keyword, "field 'edtSearchKeyword'");
        target.edtSearchKeyword = finder.castView(view, R.id.edt_search_keyword, "field 'edtSearchKeyword'");
        view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
        target.tab = finder.castView(view, R.id.tab, "field 'tab'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
        // This view is looked up only to attach the listener, so the description names the method
        // instead of a field.
        view = finder.findRequiredView(source, R.id.tv_search, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.edtSearchKeyword = null;
        target.tab = null;
        target.viewpager = null;
    }
}
