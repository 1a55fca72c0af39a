/*
 * Binds a ShopListFragment to its inflated layout. bind looks up eight required views by id and
 * casts each into the matching field. It also puts debounced click listeners on tv_right and
 * tv_del, and both listeners forward to the fragment's onClick. unbind clears the eight view
 * fields and does not touch the listeners already set on the views.
 */
package com.valmevo.app.ui.activity.shoplist;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valmevo.app.R;

public class ShopListFragment$$ViewBinder<T extends ShopListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.btnLeft = finder.castView(finder.findRequiredView(source, R.id.btn_left, "field 'btnLeft'"), R.id.btn_left, "field 'btnLeft'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.btnRight = finder.castView(finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'"), R.id.btn_right, "field 'btnRight'");
    View view;
    // tv_right is both stored in a field and given a listener, so the found view is kept in a
    // local and used for both steps.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.lvGoods = finder.castView(finder.findRequiredView(source, R.id.lv_goods, "field 'lvGoods'"), R.id.lv_goods, "field 'lvGoods'");
    target.llEmpty = finder.castView(finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'"), R.id.ll_empty, "field 'llEmpty'");
    target.rlSelect = finder.castView(finder.findRequiredView(source, R.id.rl_select, "field 'rlSelect'"), R.id.rl_select, "field 'rlSelect'");
    target.ckAllSelect = finder.castView(finder.findRequiredView(source, R.id.ck_all_select, "field 'ckAllSelect'"), R.id.ck_all_select, "field 'ckAllSelect'");
    // tv_del has no field and is looked up only to attach the listener. Like the other required
    // lookups, a missing id fails here.
    view = finder.findRequiredView(source, R.id.tv_del, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields assigned in bind, in the same order.
    target.btnLeft = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.tvRight = null;
    target.lvGoods = null;
    target.llEmpty = null;
    target.rlSelect = null;
    target.ckAllSelect = null;
  }
}
