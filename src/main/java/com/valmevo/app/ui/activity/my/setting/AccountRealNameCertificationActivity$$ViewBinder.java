/*
 * Connects the real-name certification screen's layout to the activity's fields. It looks up the
 * name input, the ID input and the submit button by ID, casts each into the target's field, and
 * routes submit clicks through a debouncing listener to the activity's onClick. unbind clears the
 * three references.
 */
package com.valmevo.app.ui.activity.my.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valmevo.app.R;

public class AccountRealNameCertificationActivity$$ViewBinder<T extends AccountRealNameCertificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description text if the ID is absent from the inflated
    // layout, so every ID here must exist in activity_real_name_certification.
    view = finder.findRequiredView(source, R.id.edt_real_name, "field 'edtRealName'");
    target.edtRealName = finder.castView(view, R.id.edt_real_name, "field 'edtRealName'");
    view = finder.findRequiredView(source, R.id.edt_id_num, "field 'edtIdNum'");
    target.edtIdNum = finder.castView(view, R.id.edt_id_num, "field 'edtIdNum'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Nulls the same three fields bind set, so the activity stops holding its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.edtRealName = null;
    target.edtIdNum = null;
    target.btnSubmit = null;
  }
}
