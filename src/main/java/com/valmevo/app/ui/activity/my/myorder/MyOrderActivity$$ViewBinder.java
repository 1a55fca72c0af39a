/*
 * Connects MyOrderActivity's tab strip, pager and contact text to the views with matching ids. It
 * routes clicks on the ll_diudan view to the activity's onClick(View), and unbind nulls the three
 * stored fields.
 */
package com.valmevo.app.ui.activity.my.myorder;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valmevo.app.R;
import com.valmevo.support.view.tablayout.SlidingTabLayout;

public class MyOrderActivity$$ViewBinder<T extends com.valmevo.app.ui.activity.my.myorder.MyOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id or a view of the wrong type makes findRequiredView or castView fail with the
   * quoted description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab, "field 'tab'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tv_contact_customer, "field 'tvContactCustomer'");
    target.tvContactCustomer = finder.castView(view, R.id.tv_contact_customer, "field 'tvContactCustomer'");
    // This view only gets a debouncing listener and no field, so unbind leaves it alone.
    view = finder.findRequiredView(source, R.id.ll_diudan, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tab = null;
    target.viewPager = null;
    target.tvContactCustomer = null;
  }
}
