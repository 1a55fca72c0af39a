/*
 * Finds the withdrawal-progress list and the empty layout of GetWithDrawProcessActivity by id and
 * assigns them; unbind clears both fields.
 */
package com.valmevo.app.ui.activity.my.balance;

import android.view.View;

import butterknife.ButterKnife;

import com.valmevo.app.R;
import com.valmevo.app.ui.activity.my.myorder.EmptyLayout;
import com.valmevo.support.view.HHPullToRefreshView;

public class GetWithDrawProcessActivity$$ViewBinder<T extends GetWithDrawProcessActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Both ids are required, and castView checks each view against its declared field type before
   * storing it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_withdraw_process, "field 'lvWithDrawProcess'");
    target.lvWithDrawProcess = view == null ? null : finder.<HHPullToRefreshView>castView(view, R.id.lv_withdraw_process, "field 'lvWithDrawProcess'");;
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = view == null ? null : finder.<EmptyLayout>castView(view, R.id.ll_empty, "field 'llEmpty'");
  }

  /**
   * Releases both view references held by the activity.
   */
  @Override public void unbind(T target) {
    target.lvWithDrawProcess = null;
    target.llEmpty = null;
  }
}
