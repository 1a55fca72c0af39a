/*
 * Binds HomeFragment's annotated views from its layout and routes four buttons to the fragment's
 * onClick. Each id is looked up as required and cast into its field. The message, white message,
 * go-top and share buttons get a DebouncingOnClickListener that forwards to target.onClick. unbind
 * clears the view fields.
 */
package com.valmevo.app.ui.activity.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valmevo.app.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_top, "field 'rlTop'");
    target.rlTop = finder.castView(view, R.id.rl_top, "field 'rlTop'");
    view = finder.findRequiredView(source, R.id.rl_top_white, "field 'rlTopWhite'");
    target.rlTopWhite = finder.castView(view, R.id.rl_top_white, "field 'rlTopWhite'");
    // The lookup description names both the field and the method, so the lookup failure message
    // covers both uses.
    view = finder.findRequiredView(source, R.id.btn_message, "field 'btnMessage' and method 'onClick'");
    target.btnMessage = finder.castView(view, R.id.btn_message, "field 'btnMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_message_white, "field 'btnMessageWhite' and method 'onClick'");
    target.btnMessageWhite = finder.castView(view, R.id.btn_message_white, "field 'btnMessageWhite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // topLine is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.top_line, "field 'topLine'");
    target.topLine = view;
    view = finder.findRequiredView(source, R.id.lv_home, "field 'lvHome'");
    target.lvHome = finder.castView(view, R.id.lv_home, "field 'lvHome'");
    view = finder.findRequiredView(source, R.id.btn_go_top, "field 'btnGoTop' and method 'onClick'");
    target.btnGoTop = finder.castView(view, R.id.btn_go_top, "field 'btnGoTop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_goods_num, "field 'llGoodsNum'");
    target.llGoodsNum = finder.castView(view, R.id.ll_goods_num, "field 'llGoodsNum'");
    view = finder.findRequiredView(source, R.id.tv_current_num, "field 'tvCurrentNum'");
    target.tvCurrentNum = finder.castView(view, R.id.tv_current_num, "field 'tvCurrentNum'");
    view = finder.findRequiredView(source, R.id.tv_total_num, "field 'tvTotalNum'");
    target.tvTotalNum = finder.castView(view, R.id.tv_total_num, "field 'tvTotalNum'");
    // The share button has a click handler but no field, so it is looked up only to attach the
    // listener and is absent from unbind.
    view = finder.findRequiredView(source, R.id.btn_share, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.rlTop = null;
    target.rlTopWhite = null;
    target.btnMessage = null;
    target.btnMessageWhite = null;
    target.topLine = null;
    target.lvHome = null;
    target.btnGoTop = null;
    target.llGoodsNum = null;
    target.tvCurrentNum = null;
    target.tvTotalNum = null;
  }
}
