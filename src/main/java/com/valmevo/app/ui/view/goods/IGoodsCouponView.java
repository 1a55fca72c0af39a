/*
 * Coupon list result callbacks; unlike most views here, it does not extend IBaseView.
 */
package com.valmevo.app.ui.view.goods;

import com.valmevo.app.model.entity.home.Coupon;
import com.valmevo.support.error.ApiError;

import java.util.List;

public interface IGoodsCouponView {
    void onGetCouponSuccess(List<Coupon> coupons);

    void onGetCouponFailure(ApiError error);
}
