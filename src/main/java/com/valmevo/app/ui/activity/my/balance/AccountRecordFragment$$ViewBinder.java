/*
 * Looks up the three views of AccountRecordFragment by resource id and assigns them to its fields,
 * then clears those same fields on unbind.
 */
package com.valmevo.app.ui.activity.my.balance;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valmevo.app.R;
import com.valmevo.app.ui.activity.my.myorder.EmptyLayout;
import com.valmevo.support.view.HHPullToRefreshView;

public class AccountRecordFragment$$ViewBinder<T extends AccountRecordFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up with findRequiredView, and castView checks the view against the field's
   * declared type. The quoted field name is passed so that any error names the field whose view is
   * missing or of the wrong kind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_record, "field 'lvRecord'");
    target.lvRecord = view == null ? null : finder.<HHPullToRefreshView>castView(view, R.id.lv_record, "field 'lvRecord'");;
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = view == null ? null : finder.<EmptyLayout>castView(view, R.id.ll_empty, "field 'llEmpty'");;
    view = finder.findRequiredView(source, R.id.tv_check_process, "field 'tvCheckProcess'");
    target.tvCheckProcess = view == null ? null : finder.<TextView>castView(view, R.id.tv_check_process, "field 'tvCheckProcess'");
  }

  /**
   * Drops all three references so the fragment holds no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.lvRecord = null;
    target.llEmpty = null;
    target.tvCheckProcess = null;
  }
}
