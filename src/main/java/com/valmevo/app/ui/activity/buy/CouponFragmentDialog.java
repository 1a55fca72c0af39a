/*
 * Shows up to three shop coupons in a centred dialog fragment. newInstance stores the list in the
 * arguments, and onActivityCreated reads it back and fills the rows. Tapping a row's button opens
 * that coupon's URL in H5Activity, and the close button dismisses. onCreateView inflates and binds
 * the views, onDestroyView unbinds them, and onStart makes the window full width.
 */
package com.valmevo.app.ui.activity.buy;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valmevo.app.R;
import com.valmevo.app.model.entity.home.Coupon;
import com.valmevo.app.ui.activity.H5Activity;
import com.valmevo.app.ui.common.BaseDialogFragment;
import com.valmevo.support.util.ListUtils;

import java.util.ArrayList;

/**
 * 优惠券
 */
public class CouponFragmentDialog extends BaseDialogFragment {

    @Bind(R.id.tv_shop_name)
    TextView tvShopName;
    @Bind(R.id.ll_coupon1)
    LinearLayout llCoupon1;
    @Bind(R.id.ll_coupon2)
    LinearLayout llCoupon2;
    @Bind(R.id.ll_coupon3)
    LinearLayout llCoupon3;
    @Bind(R.id.tv_price1)
    TextView tvPrice1;
    @Bind(R.id.tv_man1)
    TextView tvMan1;
    @Bind(R.id.tv_price2)
    TextView tvPrice2;
    @Bind(R.id.tv_man2)
    TextView tvMan2;
    @Bind(R.id.tv_price3)
    TextView tvPrice3;
    @Bind(R.id.tv_man3)
    TextView tvMan3;

    /**
     * onClick indexes into this list by button.
     */
    ArrayList<Coupon> couponList;

    public CouponFragmentDialog() {
    }

    /**
     * Use this rather than the constructor; arguments are kept when the fragment is recreated.
     */
    public static CouponFragmentDialog newInstance(ArrayList<Coupon> couponList) {
        CouponFragmentDialog dialogFragment = new CouponFragmentDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("couponList", couponList);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        couponList = (ArrayList<Coupon>) getArguments().get("couponList");
        // Returns early on an empty list, leaving the rows as laid out.
        if (ListUtils.isEmpty(couponList))
            return;
        // Indices 0 and 1 are read unconditionally, so at least two coupons are expected; with
        // exactly two the third row is hidden, otherwise it is filled from index 2.
        int size = ListUtils.size(couponList);
        //店铺名称
        tvShopName.setText(couponList.get(0).getShopName());

        //优惠券1
        tvPrice1.setText("￥" + couponList.get(0).getJianMoney());
        // E.g. a man money of 100 gives the format text with 100 in place of %s.
        tvMan1.setText(String.format("满%s可用", couponList.get(0).getManMoney()));
        //优惠券2
        tvPrice2.setText("￥" + couponList.get(1).getJianMoney());
        tvMan2.setText(String.format("满%s可用", couponList.get(1).getManMoney()));

        //优惠券3
        if (size == 2) {
            llCoupon3.setVisibility(View.GONE);
        } else {
            tvPrice3.setText("￥" + couponList.get(2).getJianMoney());
            tvMan3.setText(String.format("满%s可用", couponList.get(2).getManMoney()));
        }
    }

    /**
     * Buttons map to list indices: tv_lingqu1 to 0, tv_lingqu2 to 1, tv_lingqu3 to 2.
     */
    @OnClick({R.id.tv_lingqu1, R.id.tv_lingqu2, R.id.tv_lingqu3, R.id.btn_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                dismiss();
                break;
            case R.id.tv_lingqu1:
                goH5(couponList.get(0).getCouponUrl());
                break;
            case R.id.tv_lingqu2:
                goH5(couponList.get(1).getCouponUrl());
                break;
            case R.id.tv_lingqu3:
                goH5(couponList.get(2).getCouponUrl());
                break;

            default:
                break;
        }
    }

    private void goH5(String url) {
        Intent intent = new Intent(getActivity(), H5Activity.class);
        // H5Activity receives the coupon URL and a flag asking it to show a close button.
        intent.putExtra("showCloseBtn", true);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes centre gravity to the base class before the view is inflated.
        initDialog(Gravity.CENTER);

        View view = inflater.inflate(R.layout.dialog_coupon, container, false);
        ButterKnife.bind(this, view);


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Done in onStart, when the dialog's window exists: full width, and as tall as its
        // content.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
