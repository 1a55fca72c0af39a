/*
 * Connects MiaoShaFragment's annotated view fields and its one onClick handler to the inflated
 * layout. bind looks up each view by resource id in source, casts it to the field's type and
 * stores it on the target, and unbind clears those references afterwards. Four views (btn_message,
 * btn_go_top, tv_expand and btn_share) also get a debounced click listener that forwards to
 * target.onClick, which tells them apart by id.
 */
package com.valmevo.app.ui.activity.miaosha;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valmevo.app.R;
import com.valmevo.support.view.CountDownView;
import com.valmevo.support.view.HHPullToRefreshView;
import com.valmevo.support.view.tablayout.CommonTabLayout2;
import com.valmevo.support.view.tablayout.SlidingTabLayout;

public class MiaoShaFragment$$ViewBinder<T extends MiaoShaFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_message, "field 'btnMessage' and method 'onClick'");
    target.btnMessage = finder.castView(view, R.id.btn_message, "field 'btnMessage'");
    // The listener captures the final target, so clicks keep reaching the fragment after bind
    // returns; the debouncing base drops a repeat click that lands before it re-enables.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lvHome = finder.castView(finder.findRequiredView(source, R.id.lv_home, "field 'lvHome'"), R.id.lv_home, "field 'lvHome'");
    target.timeTab = finder.castView(finder.findRequiredView(source, R.id.time_tab, "field 'timeTab'"), R.id.time_tab, "field 'timeTab'");
    target.countDownView = finder.castView(finder.findRequiredView(source, R.id.count_down_view, "field 'countDownView'"), R.id.count_down_view, "field 'countDownView'");
    target.llCategory = finder.castView(finder.findRequiredView(source, R.id.ll_category, "field 'llCategory'"), R.id.ll_category, "field 'llCategory'");
    target.tabCategory = finder.castView(finder.findRequiredView(source, R.id.tab_category, "field 'tabCategory'"), R.id.tab_category, "field 'tabCategory'");
    view = finder.findRequiredView(source, R.id.btn_go_top, "field 'btnGoTop' and method 'onClick'");
    target.btnGoTop = finder.castView(view, R.id.btn_go_top, "field 'btnGoTop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llGoodsNum = finder.castView(finder.findRequiredView(source, R.id.ll_goods_num, "field 'llGoodsNum'"), R.id.ll_goods_num, "field 'llGoodsNum'");
    target.tvCurrentNum = finder.castView(finder.findRequiredView(source, R.id.tv_current_num, "field 'tvCurrentNum'"), R.id.tv_current_num, "field 'tvCurrentNum'");
    target.tvTotalNum = finder.castView(finder.findRequiredView(source, R.id.tv_total_num, "field 'tvTotalNum'"), R.id.tv_total_num, "field 'tvTotalNum'");
    // tv_expand and btn_share are bound only for clicks and no field holds them, so unbind has
    // nothing to clear for these two.
    view = finder.findRequiredView(source, R.id.tv_expand, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_share, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.btnMessage = null;
    target.lvHome = null;
    target.timeTab = null;
    target.countDownView = null;
    target.llCategory = null;
    target.tabCategory = null;
    target.btnGoTop = null;
    target.llGoodsNum = null;
    target.tvCurrentNum = null;
    target.tvTotalNum = null;
  }
}
