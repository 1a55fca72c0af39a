package com.valmevo.app.ui.activity;

import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valmevo.app.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rb_home, "field 'rbHome' and method 'onClick'");
    target.rbHome = finder.castView(view, R.id.rb_home, "field 'rbHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_miaosha, "field 'rbMiaoSha' and method 'onClick'");
    target.rbMiaoSha = finder.castView(view, R.id.rb_miaosha, "field 'rbMiaoSha'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_manjian, "field 'rbManJian' and method 'onClick'");
    target.rbManJian = finder.castView(view, R.id.rb_manjian, "field 'rbManJian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_shop_list, "field 'rbShopList' and method 'onClick'");
    target.rbShopList = finder.castView(view, R.id.rb_shop_list, "field 'rbShopList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_my_valmevo, "field 'rbMyValmeVo' and method 'onClick'");
    target.rbMyValmeVo = finder.castView(view, R.id.rb_my_valmevo, "field 'rbMyValmeVo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.rbHome = null;
    target.rbMiaoSha = null;
    target.rbManJian = null;
    target.rbShopList = null;
    target.rbMyValmeVo = null;
  }
}
