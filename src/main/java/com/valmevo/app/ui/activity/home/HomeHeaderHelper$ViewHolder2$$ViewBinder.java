package com.valmevo.app.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valmevo.app.R;
import com.valmevo.support.view.CountDownView;
import com.valmevo.support.view.HHImageView;

/**
 * Fills every ViewHolder2 field from header2_home. All lookups are required, so one missing id
 * fails the whole bind, and the error message names the field.
 */
public class HomeHeaderHelper$ViewHolder2$$ViewBinder<T extends HomeHeaderHelper.ViewHolder2> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is assigned by its exact name. Renaming a field in ViewHolder2 means renaming it
   * here too.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.ll_brand_title, "field 'llBrandTitle'");
    target.llBrandTitle = (LinearLayout) finder.castView(view, R.id.ll_brand_title, "field 'llBrandTitle'");
    view = (View) finder.findRequiredView(source, R.id.count_down_view, "field 'countDownView'");
    target.countDownView = (CountDownView) finder.castView(view, R.id.count_down_view, "field 'countDownView'");
    view = (View) finder.findRequiredView(source, R.id.ll_threegrids_left, "field 'llThreeGridsLeft'");
    target.llThreeGridsLeft = (LinearLayout) finder.castView(view, R.id.ll_threegrids_left, "field 'llThreeGridsLeft'");
    view = (View) finder.findRequiredView(source, R.id.tv_threegrids_left_title, "field 'tvThreeGridsLeftTitle'");
    target.tvThreeGridsLeftTitle = (TextView) finder.castView(view, R.id.tv_threegrids_left_title, "field 'tvThreeGridsLeftTitle'");
    // The id tv_new_goods feeds the field tvNewUpGoods. The names differ, so a rename must keep
    // this pairing intact.
    view = (View) finder.findRequiredView(source, R.id.tv_new_goods, "field 'tvNewUpGoods'");
    target.tvNewUpGoods = (TextView) finder.castView(view, R.id.tv_new_goods, "field 'tvNewUpGoods'");
    // The field name is spelled "Girds", matching the declaration in ViewHolder2, while the id is
    // spelled "grids".
    view = (View) finder.findRequiredView(source, R.id.tv_threegrids_left_desc, "field 'tvThreeGirdsLeftDesc'");
    target.tvThreeGirdsLeftDesc = (TextView) finder.castView(view, R.id.tv_threegrids_left_desc, "field 'tvThreeGirdsLeftDesc'");
    view = (View) finder.findRequiredView(source, R.id.iv_threegrids_left, "field 'ivThreeGridsLeft'");
    target.ivThreeGridsLeft = (HHImageView) finder.castView(view, R.id.iv_threegrids_left, "field 'ivThreeGridsLeft'");
    view = (View) finder.findRequiredView(source, R.id.ll_threegrids_righttop, "field 'llThreeGridsRightTop'");
    target.llThreeGridsRightTop = (LinearLayout) finder.castView(view, R.id.ll_threegrids_righttop, "field 'llThreeGridsRightTop'");
    view = (View) finder.findRequiredView(source, R.id.tv_threegrids_righttop_title, "field 'tvThreeGirdsRightTitle'");
    target.tvThreeGirdsRightTitle = (TextView) finder.castView(view, R.id.tv_threegrids_righttop_title, "field 'tvThreeGirdsRightTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_threegrids_righttop_desc, "field 'tvThreeGridsRightDesc'");
    target.tvThreeGridsRightDesc = (TextView) finder.castView(view, R.id.tv_threegrids_righttop_desc, "field 'tvThreeGridsRightDesc'");
    view = (View) finder.findRequiredView(source, R.id.iv_threegrids_righttop, "field 'ivThreeGridsRightTop'");
    target.ivThreeGridsRightTop = (HHImageView) finder.castView(view, R.id.iv_threegrids_righttop, "field 'ivThreeGridsRightTop'");
    view = (View) finder.findRequiredView(source, R.id.ll_threegrids_rightbottom, "field 'llThreeGridsRightBottom'");
    target.llThreeGridsRightBottom = (LinearLayout) finder.castView(view, R.id.ll_threegrids_rightbottom, "field 'llThreeGridsRightBottom'");
    view = (View) finder.findRequiredView(source, R.id.tv_threegrids_rightbottom_title, "field 'tvThreeGridsRightBottomTitle'");
    target.tvThreeGridsRightBottomTitle = (TextView) finder.castView(view, R.id.tv_threegrids_rightbottom_title, "field 'tvThreeGridsRightBottomTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_threegrids_rightbottom_desc, "field 'tvThreeGridsRightBottomDesc'");
    target.tvThreeGridsRightBottomDesc = (TextView) finder.castView(view, R.id.tv_threegrids_rightbottom_desc, "field 'tvThreeGridsRightBottomDesc'");
    view = (View) finder.findRequiredView(source, R.id.iv_threegrids_rightbottom, "field 'ivThreeGridsRightBottom'");
    target.ivThreeGridsRightBottom = (HHImageView) finder.castView(view, R.id.iv_threegrids_rightbottom, "field 'ivThreeGridsRightBottom'");
    // This view backs setBrandGroupTitle.
    view = (View) finder.findRequiredView(source, R.id.tv_brand_time, "field 'tvBrandTime'");
    target.tvBrandTime = (TextView) finder.castView(view, R.id.tv_brand_time, "field 'tvBrandTime'");
    view = (View) finder.findRequiredView(source, R.id.ll_home_three_pitgrids, "field 'llHomeThreePitGrids'");
    target.llHomeThreePitGrids = (LinearLayout) finder.castView(view, R.id.ll_home_three_pitgrids, "field 'llHomeThreePitGrids'");
    view = (View) finder.findRequiredView(source, R.id.iv_daosanjiao, "field 'ivDaoSanjiao'");
    target.ivDaoSanjiao = (ImageView) finder.castView(view, R.id.iv_daosanjiao, "field 'ivDaoSanjiao'");
  }

  /**
   * Clears every reference, so the header2 methods in HomeHeaderHelper throw a
   * NullPointerException if they are called after unbinding.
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
