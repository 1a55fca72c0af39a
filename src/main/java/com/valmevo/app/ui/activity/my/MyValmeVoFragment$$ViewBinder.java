/*
 * Connects MyValmeVoFragment's annotated fields and its shared onClick handler to the views of its
 * inflated layout. bind walks the layout ids in a fixed sequence. Each lookup stores the view in a
 * fragment field, attaches a click listener that forwards to onClick, or does both. unbind later
 * clears the stored fields. The fragment's single onClick method tells clicks apart by view id, so
 * every id given a listener here must also be handled there.
 */
package com.valmevo.app.ui.activity.my;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valmevo.app.R;
import com.valmevo.support.view.HHImageView;

/**
 * Implements ButterKnife's ViewBinder contract. ButterKnife calls bind with the fragment as target
 * and the searched view tree as source, and calls unbind with the same target. The generic bound
 * lets the same binder serve subclasses of the fragment.
 */
public class MyValmeVoFragment$$ViewBinder<T extends MyValmeVoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per bind call, and its assignments write straight into package-visible fields of
   * target. The fields therefore cannot be private. source is whatever the caller passed to
   * ButterKnife.bind, and finder knows how to search it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener right after a lookup always
    // applies to the view just found.
    View view;
    // findRequiredView throws if the id is missing from the inflated layout, so every listed id
    // must exist in fragment_my_valmevo.
    view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
    // castView checks the found view against the field's declared type and throws with the given
    // description if it does not match. A layout where ll_top is not a LinearLayout therefore
    // fails here at bind time, not on first use.
    target.llTop = finder.castView(view, R.id.ll_top, "field 'llTop'");
    // The description names both the field and the method because this id is used for both, so a
    // missing btn_message reports that both bindings failed.
    view = finder.findRequiredView(source, R.id.btn_message, "field 'btnMessage' and method 'onClick'");
    target.btnMessage = finder.castView(view, R.id.btn_message, "field 'btnMessage'");
    // DebouncingOnClickListener drops repeat clicks that arrive before the main thread has run its
    // re-enable message. Its guard is shared by all such listeners, so one tap briefly blocks taps
    // on every debounced view. doClick is called only for accepted clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_header_pic, "field 'ivHeaderPic' and method 'onClick'");
    target.ivHeaderPic = finder.castView(view, R.id.iv_header_pic, "field 'ivHeaderPic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'tvNickName'");
    target.tvNickName = finder.castView(view, R.id.tv_nick_name, "field 'tvNickName'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fields bound without a listener, such as ll_money, are ones the fragment only shows, hides,
    // measures or fills with text.
    view = finder.findRequiredView(source, R.id.ll_money, "field 'llMoney'");
    target.llMoney = finder.castView(view, R.id.ll_money, "field 'llMoney'");
    view = finder.findRequiredView(source, R.id.tv_id, "field 'tvId'");
    target.tvId = finder.castView(view, R.id.tv_id, "field 'tvId'");
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance' and method 'onClick'");
    target.tvBalance = finder.castView(view, R.id.tv_balance, "field 'tvBalance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_jjdz, "field 'btnJjdz' and method 'onClick'");
    target.btnJjdz = finder.castView(view, R.id.btn_jjdz, "field 'btnJjdz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_all_order, "field 'tvAllOrder'");
    target.tvAllOrder = finder.castView(view, R.id.tv_all_order, "field 'tvAllOrder'");
    view = finder.findRequiredView(source, R.id.tv_df_order, "field 'tvDfOrder' and method 'onClick'");
    target.tvDfOrder = finder.castView(view, R.id.tv_df_order, "field 'tvDfOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_yf_order, "field 'tvYfOrder' and method 'onClick'");
    target.tvYfOrder = finder.castView(view, R.id.tv_yf_order, "field 'tvYfOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_error_order, "field 'tvErrorOrder' and method 'onClick'");
    target.tvErrorOrder = finder.castView(view, R.id.tv_error_order, "field 'tvErrorOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ssz_order, "field 'tvSSZOrder' and method 'onClick'");
    target.tvSSZOrder = finder.castView(view, R.id.tv_ssz_order, "field 'tvSSZOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_df_num, "field 'tvDfNum'");
    target.tvDfNum = finder.castView(view, R.id.tv_df_num, "field 'tvDfNum'");
    view = finder.findRequiredView(source, R.id.tv_ssz_num, "field 'tvSszNum'");
    target.tvSszNum = finder.castView(view, R.id.tv_ssz_num, "field 'tvSszNum'");
    view = finder.findRequiredView(source, R.id.tv_error_num, "field 'tvErrorNum'");
    target.tvErrorNum = finder.castView(view, R.id.tv_error_num, "field 'tvErrorNum'");
    // ll_be_dyr is both stored, because the fragment toggles its visibility, and clickable,
    // because onClick opens DYRIntroH5Activity for it.
    view = finder.findRequiredView(source, R.id.ll_be_dyr, "field 'llBeDyr' and method 'onClick'");
    target.llBeDyr = finder.castView(view, R.id.ll_be_dyr, "field 'llBeDyr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // can_dyr_dot needs no castView: the field's type is plain View, and any found view already
    // satisfies it. v_update_dot below is handled the same way.
    view = finder.findRequiredView(source, R.id.can_dyr_dot, "field 'canDyrDot'");
    target.canDyrDot = view;
    view = finder.findRequiredView(source, R.id.ll_dyr, "field 'llDyr'");
    target.llDyr = finder.castView(view, R.id.ll_dyr, "field 'llDyr'");
    view = finder.findRequiredView(source, R.id.tv_dyr_reward, "field 'tvDyrReward'");
    target.tvDyrReward = finder.castView(view, R.id.tv_dyr_reward, "field 'tvDyrReward'");
    view = finder.findRequiredView(source, R.id.tv_fans_num, "field 'tvFansNum'");
    target.tvFansNum = finder.castView(view, R.id.tv_fans_num, "field 'tvFansNum'");
    view = finder.findRequiredView(source, R.id.tv_sale_money, "field 'tvSaleMoney'");
    target.tvSaleMoney = finder.castView(view, R.id.tv_sale_money, "field 'tvSaleMoney'");
    view = finder.findRequiredView(source, R.id.tv_who_recommend, "field 'tvWhoRecommend'");
    target.tvWhoRecommend = finder.castView(view, R.id.tv_who_recommend, "field 'tvWhoRecommend'");
    view = finder.findRequiredView(source, R.id.ll_set_pwd, "field 'llSetPwd'");
    target.llSetPwd = finder.castView(view, R.id.ll_set_pwd, "field 'llSetPwd'");
    view = finder.findRequiredView(source, R.id.fl_update_vertion, "field 'flUpdateVertion'");
    target.flUpdateVertion = finder.castView(view, R.id.fl_update_vertion, "field 'flUpdateVertion'");
    view = finder.findRequiredView(source, R.id.v_update_dot, "field 'vUpdateDot'");
    target.vUpdateDot = view;
    view = finder.findRequiredView(source, R.id.tv_update_vesion, "field 'tvUpdateVersion'");
    target.tvUpdateVersion = finder.castView(view, R.id.tv_update_vesion, "field 'tvUpdateVersion'");
    view = finder.findRequiredView(source, R.id.tv_unread, "field 'tvUnread'");
    target.tvUnread = finder.castView(view, R.id.tv_unread, "field 'tvUnread'");
    // From here on, ids are looked up only to get a listener and are stored in no field, so unbind
    // has nothing of theirs to clear. They still must exist in the layout, since findRequiredView
    // throws otherwise.
    view = finder.findRequiredView(source, R.id.ll_all_order, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_dyr_tuiguang, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_help, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_feedback, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_setting, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_fans, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_dyr_reward, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_fans_order, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_go_set_pwd, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_set_pwd_tip, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last listener. With the ten field-plus-listener ids above, it makes 21 ids, the
    // same set named in the fragment's @OnClick annotation.
    view = finder.findRequiredView(source, R.id.ll_share_dyr_qrcode, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears exactly the 29 fields that bind assigned, in the same order. Any fragment code that
   * reads these fields afterwards will see null. The click listeners set in bind stay attached to
   * their views, since only field references are touched here.
   */
  @Override public void unbind(T target) {
    target.llTop = null;
    target.btnMessage = null;
    target.ivHeaderPic = null;
    target.tvNickName = null;
    target.btnLogin = null;
    target.llMoney = null;
    target.tvId = null;
    target.tvBalance = null;
    target.btnJjdz = null;
    target.tvAllOrder = null;
    target.tvDfOrder = null;
    target.tvYfOrder = null;
    target.tvErrorOrder = null;
    target.tvSSZOrder = null;
    target.tvDfNum = null;
    target.tvSszNum = null;
    target.tvErrorNum = null;
    target.llBeDyr = null;
    target.canDyrDot = null;
    target.llDyr = null;
    target.tvDyrReward = null;
    target.tvFansNum = null;
    target.tvSaleMoney = null;
    target.tvWhoRecommend = null;
    target.llSetPwd = null;
    target.flUpdateVertion = null;
    target.vUpdateDot = null;
    target.tvUpdateVersion = null;
    target.tvUnread = null;
  }
}
