/*
 * Attaches BeDYRActivity's agree checkbox and apply button to its fields, and sends taps on the
 * apply button, protocol text and rule text to the activity's single onClick method through
 * debouncing listeners. Each lookup is required, so a layout without one of these ids fails during
 * bind.
 */
package com.valmevo.app.ui.activity.my.dyr;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valmevo.app.R;

public class BeDYRActivity$$ViewBinder<T extends BeDYRActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ck_agree, "field 'ckAgree'");
    target.ckAgree = finder.castView(view, R.id.ck_agree, "field 'ckAgree'");
    view = finder.findRequiredView(source, R.id.btn_apply_dyr, "field 'btnApplyDyr' and method 'onClick'");
    target.btnApplyDyr = finder.castView(view, R.id.btn_apply_dyr, "field 'btnApplyDyr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    // The protocol and rule views are looked up only to attach the click listener. They are not
    // stored in fields.
    view = finder.findRequiredView(source, R.id.tv_read_protocol, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_rule, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the two stored fields are cleared here. The click listeners stay set on their views.
   */
  @Override public void unbind(T target) {
    target.ckAgree = null;
    target.btnApplyDyr = null;
  }
}
