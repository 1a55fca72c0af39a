/*
 * Fills the view fields of one goods list row's SeckillGoodsLvAdapter.ViewHolder and later clears
 * them. bind looks up each of the twenty-four view ids in the source, casts the view to the type
 * of the matching holder field and assigns it. unbind sets the same fields back to null. The
 * holder's constructor calls ButterKnife.bind, which dispatches to bind here, so every field is
 * set before the adapter first touches the holder.
 */
package com.valmevo.app.ui.activity.miaosha;

import android.view.View;

import butterknife.ButterKnife;

import com.valmevo.app.R;

public class SeckillGoodsLvAdapter$ViewHolder$$ViewBinder<T extends SeckillGoodsLvAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView makes each id mandatory: if the row layout lacks one, binding throws
        // with an error naming the quoted field, rather than leaving a null field for getView to
        // hit later. castView converts to the field's declared type, such as a ProgressBar for
        // pbNum or a FrameLayout for fmMask.
        target.llGoodsTime = finder.castView(finder.findRequiredView(source, R.id.ll_goods_time, "field 'llGoodsTime'"), R.id.ll_goods_time, "field 'llGoodsTime'");
        target.tvGoodsTime = finder.castView(finder.findRequiredView(source, R.id.tv_goods_time, "field 'tvGoodsTime'"), R.id.tv_goods_time, "field 'tvGoodsTime'");
        target.ivNewFlg = finder.castView(finder.findRequiredView(source, R.id.iv_newFlag, "field 'ivNewFlg'"), R.id.iv_newFlag, "field 'ivNewFlg'");
        target.ivPic = finder.castView(finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'"), R.id.iv_pic, "field 'ivPic'");
        target.tvBrand = finder.castView(finder.findRequiredView(source, R.id.tv_brand, "field 'tvBrand'"), R.id.tv_brand, "field 'tvBrand'");
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.tvPrice = finder.castView(finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
        target.tvOriginalPrice = finder.castView(finder.findRequiredView(source, R.id.tv_original_price, "field 'tvOriginalPrice'"), R.id.tv_original_price, "field 'tvOriginalPrice'");
        target.tvFlMoney = finder.castView(finder.findRequiredView(source, R.id.tv_fl_money, "field 'tvFlMoney'"), R.id.tv_fl_money, "field 'tvFlMoney'");
        // The id progress_num fills pbNum, and iv_newFlag fills ivNewFlg, so id and field names
        // differ here. Renaming either side means changing both the lookup and its description
        // text.
        target.pbNum = finder.castView(finder.findRequiredView(source, R.id.progress_num, "field 'pbNum'"), R.id.progress_num, "field 'pbNum'");
        target.tvYqNum = finder.castView(finder.findRequiredView(source, R.id.tv_yqNum, "field 'tvYqNum'"), R.id.tv_yqNum, "field 'tvYqNum'");
        target.tvState = finder.castView(finder.findRequiredView(source, R.id.tv_state, "field 'tvState'"), R.id.tv_state, "field 'tvState'");
        target.tvMall = finder.castView(finder.findRequiredView(source, R.id.tv_mall, "field 'tvMall'"), R.id.tv_mall, "field 'tvMall'");
        target.fmMask = finder.castView(finder.findRequiredView(source, R.id.fm_mask, "field 'fmMask'"), R.id.fm_mask, "field 'fmMask'");
        target.llKuCun = finder.castView(finder.findRequiredView(source, R.id.ll_kucun, "field 'llKuCun'"), R.id.ll_kucun, "field 'llKuCun'");
        target.tvDyrReward = finder.castView(finder.findRequiredView(source, R.id.tv_dyr_reward, "field 'tvDyrReward'"), R.id.tv_dyr_reward, "field 'tvDyrReward'");
        target.tvGoodsLimit = finder.castView(finder.findRequiredView(source, R.id.tv_goodsLimit, "field 'tvGoodsLimit'"), R.id.tv_goodsLimit, "field 'tvGoodsLimit'");
        target.btnGoWatch = finder.castView(finder.findRequiredView(source, R.id.btn_go_watch, "field 'btnGoWatch'"), R.id.btn_go_watch, "field 'btnGoWatch'");
        target.btnGoQiang = finder.castView(finder.findRequiredView(source, R.id.btn_go_qiang, "field 'btnGoQiang'"), R.id.btn_go_qiang, "field 'btnGoQiang'");
        target.btnGoShare = finder.castView(finder.findRequiredView(source, R.id.btn_go_share, "field 'btnGoShare'"), R.id.btn_go_share, "field 'btnGoShare'");
        target.btnZw = finder.castView(finder.findRequiredView(source, R.id.btn_zw, "field 'btnZw'"), R.id.btn_zw, "field 'btnZw'");
        target.btnGoShareNoStart = finder.castView(finder.findRequiredView(source, R.id.btn_go_share_no_start, "field 'btnGoShareNoStart'"), R.id.btn_go_share_no_start, "field 'btnGoShareNoStart'");
        // llStart and llNoStart are the two button rows the adapter switches between depending on
        // whether the sale has started. Both must exist in the layout even though only one is
        // visible at a time.
        target.llStart = finder.castView(finder.findRequiredView(source, R.id.ll_start, "field 'llStart'"), R.id.ll_start, "field 'llStart'");
        target.llNoStart = finder.castView(finder.findRequiredView(source, R.id.ll_no_start, "field 'llNoStart'"), R.id.ll_no_start, "field 'llNoStart'");
    }

    @Override
    public void unbind(T target) {
        // Clears each reference bound above, the same set of fields, so a holder kept after its
        // row is dropped no longer holds those views. After this call the holder must not be used
        // until it is bound again.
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
        target.btnGoShare = null;
        target.btnZw = null;
        target.btnGoShareNoStart = null;
        target.llStart = null;
        target.llNoStart = null;
    }
}
