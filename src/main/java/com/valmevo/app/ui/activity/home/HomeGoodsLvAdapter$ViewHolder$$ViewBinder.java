/*
 * Fills the view fields of HomeGoodsLvAdapter.ViewHolder from a row's view hierarchy, and later
 * clears them. bind looks up each of nineteen ids in source through the Finder, casts the view to
 * the field's type and assigns it. unbind sets the same nineteen fields back to null.
 * ButterKnife.bind(this, view) in the ViewHolder constructor is the call that leads here, so every
 * field is set before getView reads it.
 */
package com.valmevo.app.ui.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.valmevo.app.R;

/**
 * T is bounded by the adapter's ViewHolder so its package-private fields can be assigned directly.
 * That access only compiles while this class stays in the same package as the adapter.
 */
public class HomeGoodsLvAdapter$ViewHolder$$ViewBinder<T extends HomeGoodsLvAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup and holds a view only between its find and its cast.
    View view;
    // findRequiredView throws when the id is not in the row layout. The quoted text names the
    // field in that error and has no other effect.
    view = finder.findRequiredView(source, R.id.ll_goods_time, "field 'llGoodsTime'");
    // castView casts to the type of the field being assigned. A layout view of another type fails
    // here, with the field named in the error.
    target.llGoodsTime = finder.castView(view, R.id.ll_goods_time, "field 'llGoodsTime'");
    view = finder.findRequiredView(source, R.id.tv_goods_time, "field 'tvGoodsTime'");
    target.tvGoodsTime = finder.castView(view, R.id.tv_goods_time, "field 'tvGoodsTime'");
    // The field name differs from the id here, and the quoted text follows the field. Renaming the
    // field therefore means changing this string as well.
    view = finder.findRequiredView(source, R.id.iv_newFlag, "field 'ivNewFlg'");
    target.ivNewFlg = finder.castView(view, R.id.iv_newFlag, "field 'ivNewFlg'");
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.tv_brand, "field 'tvBrand'");
    target.tvBrand = finder.castView(view, R.id.tv_brand, "field 'tvBrand'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_original_price, "field 'tvOriginalPrice'");
    target.tvOriginalPrice = finder.castView(view, R.id.tv_original_price, "field 'tvOriginalPrice'");
    view = finder.findRequiredView(source, R.id.tv_fl_money, "field 'tvFlMoney'");
    target.tvFlMoney = finder.castView(view, R.id.tv_fl_money, "field 'tvFlMoney'");
    view = finder.findRequiredView(source, R.id.progress_num, "field 'pbNum'");
    target.pbNum = finder.castView(view, R.id.progress_num, "field 'pbNum'");
    view = finder.findRequiredView(source, R.id.tv_yqNum, "field 'tvYqNum'");
    target.tvYqNum = finder.castView(view, R.id.tv_yqNum, "field 'tvYqNum'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.tv_mall, "field 'tvMall'");
    target.tvMall = finder.castView(view, R.id.tv_mall, "field 'tvMall'");
    view = finder.findRequiredView(source, R.id.fm_mask, "field 'fmMask'");
    target.fmMask = finder.castView(view, R.id.fm_mask, "field 'fmMask'");
    view = finder.findRequiredView(source, R.id.ll_kucun, "field 'llKuCun'");
    target.llKuCun = finder.castView(view, R.id.ll_kucun, "field 'llKuCun'");
    view = finder.findRequiredView(source, R.id.tv_dyr_reward, "field 'tvDyrReward'");
    target.tvDyrReward = finder.castView(view, R.id.tv_dyr_reward, "field 'tvDyrReward'");
    view = finder.findRequiredView(source, R.id.tv_goodsLimit, "field 'tvGoodsLimit'");
    target.tvGoodsLimit = finder.castView(view, R.id.tv_goodsLimit, "field 'tvGoodsLimit'");
    // These two ids feed fields typed TextView, so the layout only needs a TextView or a subclass
    // at each id.
    view = finder.findRequiredView(source, R.id.btn_go_watch, "field 'btnGoWatch'");
    target.btnGoWatch = finder.castView(view, R.id.btn_go_watch, "field 'btnGoWatch'");
    view = finder.findRequiredView(source, R.id.btn_go_qiang, "field 'btnGoQiang'");
    target.btnGoQiang = finder.castView(view, R.id.btn_go_qiang, "field 'btnGoQiang'");
  }

  /**
   * Clears exactly the fields bind assigned, dropping the holder's references to the row's views.
   * A field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.llGoodsTime = null;
    target.tvGoodsTime = null;
    target.ivNewFlg = null;
    target.ivPic = null;
    target.tvBrand = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvOriginalPrice = null;
    target.tvFlMoney = null;
    target.pbNum = null;
    target.tvYqNum = null;
    target.tvState = null;
    target.tvMall = null;
    target.fmMask = null;
    target.llKuCun = null;
    target.tvDyrReward = null;
    target.tvGoodsLimit = null;
    target.btnGoWatch = null;
    target.btnGoQiang = null;
  }
}
