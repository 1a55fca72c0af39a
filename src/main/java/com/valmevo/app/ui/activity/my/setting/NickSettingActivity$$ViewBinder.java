/*
 * Binds the nickname edit box from the layout into NickSettingActivity.edtNick by id, failing if
 * the view is absent, and clears that reference again on unbind.
 */
package com.valmevo.app.ui.activity.my.setting;

import butterknife.ButterKnife;

import com.valmevo.app.R;
import com.valmevo.support.view.edittext.HHEditText;

public class NickSettingActivity$$ViewBinder<T extends NickSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.edtNick = finder.castView(finder.findRequiredView(source, R.id.edt_nick, "field 'edtNick'"), R.id.edt_nick, "field 'edtNick'");
  }

  @Override public void unbind(T target) {
    target.edtNick = null;
  }
}
