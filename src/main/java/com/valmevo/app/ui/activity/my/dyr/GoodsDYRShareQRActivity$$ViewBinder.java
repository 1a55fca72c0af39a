/*
 * Binds the share-QR screen's views into the activity's fields and sends taps on both buttons to
 * its onClick(View). Every lookup uses findRequiredView, so bind fails if any of the nine ids is
 * missing from the layout it searches. One local view variable is reused for each id, so each
 * listener must be attached right after its own lookup and before the next reassignment. unbind
 * clears the same nine fields.
 */
package com.valmevo.app.ui.activity.my.dyr;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valmevo.app.R;
import com.valmevo.support.view.HHImageView;

public class GoodsDYRShareQRActivity$$ViewBinder<T extends com.valmevo.app.ui.activity.my.dyr.GoodsDYRShareQRActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string is the text the finder reports if this id is not found.
        view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
        target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
        // DebouncingOnClickListener drops a tap that arrives before the previous click has been
        // handled, so a quick double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onClick'");
        target.btnShare = finder.castView(view, R.id.btn_share, "field 'btnShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The remaining views are fields only and get no listener.
        view = finder.findRequiredView(source, R.id.iv_qr_code, "field 'ivQrCode'");
        target.ivQrCode = finder.castView(view, R.id.iv_qr_code, "field 'ivQrCode'");
        view = finder.findRequiredView(source, R.id.tv_invite_code, "field 'tvInviteCode'");
        target.tvInviteCode = finder.castView(view, R.id.tv_invite_code, "field 'tvInviteCode'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.iv_goods, "field 'ivGoods'");
        target.ivGoods = finder.castView(view, R.id.iv_goods, "field 'ivGoods'");
        view = finder.findRequiredView(source, R.id.tv_original_price, "field 'tvOriginalPrice'");
        target.tvOriginalPrice = finder.castView(view, R.id.tv_original_price, "field 'tvOriginalPrice'");
        view = finder.findRequiredView(source, R.id.tv_back_price, "field 'tvBackPrice'");
        target.tvBackPrice = finder.castView(view, R.id.tv_back_price, "field 'tvBackPrice'");
        view = finder.findRequiredView(source, R.id.tv_goods_title, "field 'tvGoodsTitle'");
        target.tvGoodsTitle = finder.castView(view, R.id.tv_goods_title, "field 'tvGoodsTitle'");
    }

    @Override
    public void unbind(T target) {
        // Any use of these fields by the target after unbind throws NullPointerException.
        target.btnBack = null;
        target.btnShare = null;
        target.ivQrCode = null;
        target.tvInviteCode = null;
        target.tvTime = null;
        target.ivGoods = null;
        target.tvOriginalPrice = null;
        target.tvBackPrice = null;
        target.tvGoodsTitle = null;
    }
}
