/*
 * Binds the avatar image and nickname text of PersonSettingActivity. Clicks on the avatar row and
 * the nickname row both go to its single onClick, which tells them apart by view id.
 */
package com.valmevo.app.ui.activity.my.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valmevo.app.R;
import com.valmevo.support.view.HHImageView;

public class PersonSettingActivity$$ViewBinder<T extends PersonSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.ivHeaderPic = finder.castView(finder.findRequiredView(source, R.id.iv_header_pic, "field 'ivHeaderPic'"), R.id.iv_header_pic, "field 'ivHeaderPic'");
    target.tvNick = finder.castView(finder.findRequiredView(source, R.id.tv_nick, "field 'tvNick'"), R.id.tv_nick, "field 'tvNick'");
    View view;
    view = finder.findRequiredView(source, R.id.rl_header_pic, "method 'onClick'");
    // The debouncing listener drops further clicks that arrive before the current one is
    // dispatched, so a fast double tap does not open the dialog or screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_nick, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.ivHeaderPic = null;
    target.tvNick = null;
  }
}
