/*
 * Pops up a centered dialog that previews one goods record with its picture, title and price, and
 * lets the user either close it or go on to DiuOrderSubmitActivity with that record. newInstance
 * stores the record in the fragment arguments, onCreateView inflates and binds the views, and
 * onStart reads the record back and fills them in. The goodsRecord field is therefore set only
 * once onStart has run.
 */
package com.valmevo.app.ui.activity.my.myorder;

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
import com.valmevo.app.model.entity.user.GoodsRecord;
import com.valmevo.app.ui.common.BaseDialogFragment;
import com.valmevo.support.ImageLoader;
import com.valmevo.support.view.HHImageView;
import com.orhanobut.logger.Logger;

/**
 * 订单复查
 */
public class OrderRecheckDialog extends BaseDialogFragment {
    @Bind(R.id.iv_order_check)
    HHImageView ivOrderCheck;
    @Bind(R.id.tv_order_check_good_name)
    TextView tvOrderCheckGoodName;
    @Bind(R.id.tv_order_check_good_price)
    TextView tvOrderCheckGoodPrice;

    private GoodsRecord goodsRecord;

    public static OrderRecheckDialog newInstance(GoodsRecord goodsRecord) {
        OrderRecheckDialog orderRecheckFragment = new OrderRecheckDialog();
        Bundle bundle = new Bundle();
        // The key "goodsRecord" must match the one that onStart reads back.
        bundle.putSerializable("goodsRecord", goodsRecord);
        orderRecheckFragment.setArguments(bundle);
        return orderRecheckFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @OnClick({R.id.btn_reset, R.id.btn_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_reset:
                dismiss();
                break;
            // Passes the record read in onStart, under the same key the list rows use; it is null
            // if reading the arguments failed.
            case R.id.btn_sure:
                Intent intent = new Intent(getActivity(), DiuOrderSubmitActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("goodsRecord", goodsRecord);
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
                dismiss();
                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initDialog(Gravity.CENTER);
        View view = inflater.inflate(R.layout.dialog_order_recheck, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so that this fragment no longer holds the destroyed view.
        ButterKnife.unbind(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Any exception, such as missing arguments, is only logged with Logger.d, and the steps
        // after the failing one are skipped, so those views keep what the layout set.
        try {
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // The dialog spans the window width and its height wraps the content.
            getDialog().getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            Bundle bundle = getArguments();
            goodsRecord = (GoodsRecord) bundle.getSerializable("goodsRecord");
            ImageLoader.display(ivOrderCheck, goodsRecord.getPicUrl());
            tvOrderCheckGoodName.setText(goodsRecord.getTitle());
            // The price is the record's app price with the currency sign in front of it.
            tvOrderCheckGoodPrice.setText("￥" + goodsRecord.getAppPrice());
        } catch (Exception e) {
            Logger.d(e.getMessage());
        }
    }
}
