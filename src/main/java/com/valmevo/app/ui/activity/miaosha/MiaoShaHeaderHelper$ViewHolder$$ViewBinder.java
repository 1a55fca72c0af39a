/*
 * Binds the five header views of MiaoShaHeaderHelper.ViewHolder by id from the inflated header and
 * clears them again on unbind, so the holder's fields and the layout ids must stay in step.
 */
package com.valmevo.app.ui.activity.miaosha;

import android.view.View;

import butterknife.ButterKnife;

import com.valmevo.app.R;

public class MiaoShaHeaderHelper$ViewHolder$$ViewBinder<T extends MiaoShaHeaderHelper.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not found in the source, so every one of these ids
    // must exist in the layout; castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.focus_view, "field 'focusView'");
    target.focusView = finder.castView(view, R.id.focus_view, "field 'focusView'");
    view = finder.findRequiredView(source, R.id.iv_banner, "field 'ivBanner'");
    target.ivBanner = finder.castView(view, R.id.iv_banner, "field 'ivBanner'");
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab, "field 'tab'");
    view = finder.findRequiredView(source, R.id.ll_tip, "field 'llTip'");
    target.llTip = finder.castView(view, R.id.ll_tip, "field 'llTip'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
  }

  @Override public void unbind(T target) {
    target.focusView = null;
    target.ivBanner = null;
    target.tab = null;
    target.llTip = null;
    target.tvTip = null;
  }
}
