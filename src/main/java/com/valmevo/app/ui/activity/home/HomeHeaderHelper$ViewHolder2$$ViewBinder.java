/*
 * Wires the eighteen view fields of a HomeHeaderHelper.ViewHolder2 to views in an inflated tree.
 * bind works through the ids in a fixed sequence, each time locating the view through the finder
 * and casting it to the field's declared type. unbind sets the same eighteen fields back to null.
 * The quoted field names are the descriptions the finder uses when it reports a failed lookup or
 * cast.
 */
package com.valmevo.app.ui.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.valmevo.app.R;

public class HomeHeaderHelper$ViewHolder2$$ViewBinder<T extends HomeHeaderHelper.ViewHolder2> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout that lacks any of these ids fails here rather than
   * leaving a field null; the source is the root view that the ViewHolder2 constructor hands to
   * ButterKnife.bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; the cast on the next line consumes each value before
    // it is overwritten.
    View view;
    view = finder.findRequiredView(source, R.id.ll_brand_title, "field 'llBrandTitle'");
    target.llBrandTitle = finder.castView(view, R.id.ll_brand_title, "field 'llBrandTitle'");
    // castView infers the target type from the field it is assigned to, so countDownView becomes a
    // CountDownView with no explicit cast here.
    view = finder.findRequiredView(source, R.id.count_down_view, "field 'countDownView'");
    target.countDownView = finder.castView(view, R.id.count_down_view, "field 'countDownView'");
    view = finder.findRequiredView(source, R.id.ll_threegrids_left, "field 'llThreeGridsLeft'");
    target.llThreeGridsLeft = finder.castView(view, R.id.ll_threegrids_left, "field 'llThreeGridsLeft'");
    view = finder.findRequiredView(source, R.id.tv_threegrids_left_title, "field 'tvThreeGridsLeftTitle'");
    target.tvThreeGridsLeftTitle = finder.castView(view, R.id.tv_threegrids_left_title, "field 'tvThreeGridsLeftTitle'");
    // The message names the holder field, not the id, so a failure here reports tvNewUpGoods even
    // though the id is tv_new_goods.
    view = finder.findRequiredView(source, R.id.tv_new_goods, "field 'tvNewUpGoods'");
    target.tvNewUpGoods = finder.castView(view, R.id.tv_new_goods, "field 'tvNewUpGoods'");
    view = finder.findRequiredView(source, R.id.tv_threegrids_left_desc, "field 'tvThreeGirdsLeftDesc'");
    target.tvThreeGirdsLeftDesc = finder.castView(view, R.id.tv_threegrids_left_desc, "field 'tvThreeGirdsLeftDesc'");
    view = finder.findRequiredView(source, R.id.iv_threegrids_left, "field 'ivThreeGridsLeft'");
    target.ivThreeGridsLeft = finder.castView(view, R.id.iv_threegrids_left, "field 'ivThreeGridsLeft'");
    view = finder.findRequiredView(source, R.id.ll_threegrids_righttop, "field 'llThreeGridsRightTop'");
    target.llThreeGridsRightTop = finder.castView(view, R.id.ll_threegrids_righttop, "field 'llThreeGridsRightTop'");
    view = finder.findRequiredView(source, R.id.tv_threegrids_righttop_title, "field 'tvThreeGirdsRightTitle'");
    target.tvThreeGirdsRightTitle = finder.castView(view, R.id.tv_threegrids_righttop_title, "field 'tvThreeGirdsRightTitle'");
    view = finder.findRequiredView(source, R.id.tv_threegrids_righttop_desc, "field 'tvThreeGridsRightDesc'");
    target.tvThreeGridsRightDesc = finder.castView(view, R.id.tv_threegrids_righttop_desc, "field 'tvThreeGridsRightDesc'");
    view = finder.findRequiredView(source, R.id.iv_threegrids_righttop, "field 'ivThreeGridsRightTop'");
    target.ivThreeGridsRightTop = finder.castView(view, R.id.iv_threegrids_righttop, "field 'ivThreeGridsRightTop'");
    view = finder.findRequiredView(source, R.id.ll_threegrids_rightbottom, "field 'llThreeGridsRightBottom'");
    target.llThreeGridsRightBottom = finder.castView(view, R.id.ll_threegrids_rightbottom, "field 'llThreeGridsRightBottom'");
    view = finder.findRequiredView(source, R.id.tv_threegrids_rightbottom_title, "field 'tvThreeGridsRightBottomTitle'");
    target.tvThreeGridsRightBottomTitle = finder.castView(view, R.id.tv_threegrids_rightbottom_title, "field 'tvThreeGridsRightBottomTitle'");
    view = finder.findRequiredView(source, R.id.tv_threegrids_rightbottom_desc, "field 'tvThreeGridsRightBottomDesc'");
    target.tvThreeGridsRightBottomDesc = finder.castView(view, R.id.tv_threegrids_rightbottom_desc, "field 'tvThreeGridsRightBottomDesc'");
    view = finder.findRequiredView(source, R.id.iv_threegrids_rightbottom, "field 'ivThreeGridsRightBottom'");
    target.ivThreeGridsRightBottom = finder.castView(view, R.id.iv_threegrids_rightbottom, "field 'ivThreeGridsRightBottom'");
    view = finder.findRequiredView(source, R.id.tv_brand_time, "field 'tvBrandTime'");
    target.tvBrandTime = finder.castView(view, R.id.tv_brand_time, "field 'tvBrandTime'");
    // This container wraps the whole three-picture grid; HomeHeaderHelper shows or hides it as one
    // unit depending on whether grid data is present.
    view = finder.findRequiredView(source, R.id.ll_home_three_pitgrids, "field 'llHomeThreePitGrids'");
    target.llHomeThreePitGrids = finder.castView(view, R.id.ll_home_three_pitgrids, "field 'llHomeThreePitGrids'");
    view = finder.findRequiredView(source, R.id.iv_daosanjiao, "field 'ivDaoSanjiao'");
    target.ivDaoSanjiao = finder.castView(view, R.id.iv_daosanjiao, "field 'ivDaoSanjiao'");
  }

  /**
   * Clearing every field drops the holder's references to the views so the tree can be released;
   * the fields stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.llBrandTitle = null;
    target.countDownView = null;
    target.llThreeGridsLeft = null;
    target.tvThreeGridsLeftTitle = null;
    target.tvNewUpGoods = null;
    target.tvThreeGirdsLeftDesc = null;
    target.ivThreeGridsLeft = null;
    target.llThreeGridsRightTop = null;
    target.tvThreeGirdsRightTitle = null;
    target.tvThreeGridsRightDesc = null;
    target.ivThreeGridsRightTop = null;
    target.llThreeGridsRightBottom = null;
    target.tvThreeGridsRightBottomTitle = null;
    target.tvThreeGridsRightBottomDesc = null;
    target.ivThreeGridsRightBottom = null;
    target.tvBrandTime = null;
    target.llHomeThreePitGrids = null;
    target.ivDaoSanjiao = null;
  }
}
