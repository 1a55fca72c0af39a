/*
 * Binds the four text views of one account-record row to the fields of
 * AccountRecordLvAdapter.ViewHolder by id, and clears them on unbind.
 */
package com.valmevo.app.ui.activity.my.balance;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valmevo.app.R;

public class AccountRecordLvAdapter$ViewHolder$$ViewBinder<T extends AccountRecordLvAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id is required, and castView checks each view against its field type. The quoted field
   * name goes into the error raised when a view is absent or of the wrong kind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = view == null ? null : finder.<TextView>castView(view, R.id.tv_title, "field 'tvTitle'");;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = view == null ? null : finder.<TextView>castView(view, R.id.tv_time, "field 'tvTime'");;
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = view == null ? null : finder.<TextView>castView(view, R.id.tv_money, "field 'tvMoney'");;
    view = finder.findRequiredView(source, R.id.tv_poundage, "field 'tvPoundage'");
    target.tvPoundage = view == null ? null : finder.<TextView>castView(view, R.id.tv_poundage, "field 'tvPoundage'");
  }

  /**
   * Clears all four references, so the holder cannot be used again until it is bound to a row
   * view.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvTime = null;
    target.tvMoney = null;
    target.tvPoundage = null;
  }
}
