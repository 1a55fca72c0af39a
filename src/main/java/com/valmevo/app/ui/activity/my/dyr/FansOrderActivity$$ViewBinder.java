/*
 * Wires FansOrderActivity's views to its fields. bind finds each required view by id under source
 * and casts it into the matching target field. It gives the three tab containers and the search
 * text a debounced click listener, and each listener passes its clicks on to target.onClick.
 * unbind clears the same thirteen fields so the activity no longer refers to those views.
 */
package com.valmevo.app.ui.activity.my.dyr;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valmevo.app.R;

public class FansOrderActivity$$ViewBinder<T extends com.valmevo.app.ui.activity.my.dyr.FansOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing from the layout, and the quoted text names the
   * field in the error. castView checks the view against the field's type. Fields are assigned
   * directly, so they must be visible from this package.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_search_keyword, "field 'edtSearchKeyword'");
    target.edtSearchKeyword = finder.castView(view, R.id.edt_search_keyword, "field 'edtSearchKeyword'");
    view = finder.findRequiredView(source, R.id.lv_fans, "field 'lvFans'");
    target.lvFans = finder.castView(view, R.id.lv_fans, "field 'lvFans'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.tv_fans_xl_tip, "field 'tvFansXlTip'");
    target.tvFansXlTip = finder.castView(view, R.id.tv_fans_xl_tip, "field 'tvFansXlTip'");
    view = finder.findRequiredView(source, R.id.tv_fans_xl, "field 'tvFansXl'");
    target.tvFansXl = finder.castView(view, R.id.tv_fans_xl, "field 'tvFansXl'");
    view = finder.findRequiredView(source, R.id.ll_fans_xl, "field 'llFansXl' and method 'onClick'");
    target.llFansXl = finder.castView(view, R.id.ll_fans_xl, "field 'llFansXl'");
    // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double tap reaches onClick once. Each of the four clickable views gets its own instance, but
    // all of them call the same target.onClick, which tells them apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_jjdz_tip, "field 'tvJjdzTip'");
    target.tvJjdzTip = finder.castView(view, R.id.tv_jjdz_tip, "field 'tvJjdzTip'");
    view = finder.findRequiredView(source, R.id.tv_jjdz, "field 'tvJjdz'");
    target.tvJjdz = finder.castView(view, R.id.tv_jjdz, "field 'tvJjdz'");
    view = finder.findRequiredView(source, R.id.ll_jjdz, "field 'llJjdz' and method 'onClick'");
    target.llJjdz = finder.castView(view, R.id.ll_jjdz, "field 'llJjdz'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_ljjl_tip, "field 'tvLjjlTip'");
    target.tvLjjlTip = finder.castView(view, R.id.tv_ljjl_tip, "field 'tvLjjlTip'");
    view = finder.findRequiredView(source, R.id.tv_ljjl, "field 'tvLjjl'");
    target.tvLjjl = finder.castView(view, R.id.tv_ljjl, "field 'tvLjjl'");
    view = finder.findRequiredView(source, R.id.ll_ljjl, "field 'llLjjl' and method 'onClick'");
    target.llLjjl = finder.castView(view, R.id.ll_ljjl, "field 'llLjjl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The search text is both a bound field and a click source, like the three containers above.
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls every field that bind set. The click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.edtSearchKeyword = null;
    target.lvFans = null;
    target.llEmpty = null;
    target.tvFansXlTip = null;
    target.tvFansXl = null;
    target.llFansXl = null;
    target.tvJjdzTip = null;
    target.tvJjdz = null;
    target.llJjdz = null;
    target.tvLjjlTip = null;
    target.tvLjjl = null;
    target.llLjjl = null;
    target.tvSearch = null;
  }
}
