/*
 * Lets the user report an order for a goods record passed in the intent. onInit shows the goods
 * and keeps its id and price. A submit click validates the count and paid amount locally, disables
 * the button, and hands the values to a new OrderPresenter. The presenter's success or failure
 * callback re-enables the button. Success also shows a tip, posts event 5 and closes; failure
 * shows the error message.
 */
package com.valmevo.app.ui.activity.my.myorder;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valmevo.app.H5Navigator;
import com.valmevo.app.R;
import com.valmevo.app.model.entity.EventInfo;
import com.valmevo.app.model.entity.user.GoodsRecord;
import com.valmevo.app.model.entity.user.OrderSubmit;
import com.valmevo.app.presenter2.OrderPresenter;
import com.valmevo.app.ui.common.BaseActivity;
import com.valmevo.app.ui.common.EditTextChangeListener;
import com.valmevo.app.ui.view.user.order.IOrderSubmitView;
import com.valmevo.support.ImageLoader;
import com.valmevo.support.error.ApiError;
import com.valmevo.support.util.DecimalInputFilter;
import com.valmevo.support.util.StringUtil;
import com.valmevo.support.view.HHImageView;
import com.valmevo.support.view.MessageDialogs;
import com.valmevo.support.view.edittext.HHEditText;

public class DiuOrderSubmitActivity extends BaseActivity implements IOrderSubmitView {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.iv_pic)
    HHImageView ivPic;
    @Bind(R.id.tv_original_price)
    TextView tvOriginalPrice;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.edt_order_id)
    HHEditText edtOrderId;
    @Bind(R.id.edt_buy_num)
    HHEditText edtBuyNum;
    @Bind(R.id.edt_buy_price)
    HHEditText edtBuyPrice;
    @Bind(R.id.btn_submit)
    Button btnSubmit; 
    
    private long goodsId;
    /**
     * App price of the goods. It serves as the unit price for the upper limit on the paid amount.
     */
    private float goodsPrice;

    @OnClick({R.id.btn_submit, R.id.tv_find_order})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // An empty count skips the check and is sent as an empty string.
                String buyNumStr = edtBuyNum.getText().toString().trim();
                if (!StringUtil.isEmpty(buyNumStr)) {
                    try {
                        // Counts above 5 are rejected. A value that is not an integer, such as
                        // "2.5", lands in the catch instead. Each rejection ends with break, which
                        // leaves the switch without submitting.
                        if (Integer.parseInt(buyNumStr) > 5) {
                            showTip("件数最大可填5件");
                            break;
                        }
                    } catch (NumberFormatException e) {
                        showTip("件数输入格式不正确");
                        break;
                    }
                }
                float payPrice;
                try {
                    // Unlike the count, the paid amount is required: an empty field makes
                    // parseFloat throw and shows the format tip. The limit is five units at
                    // goodsPrice. For example, goodsPrice 20 allows up to 100, so 100.5 is
                    // rejected with a tip showing "100.0".
                    payPrice = Float.parseFloat(edtBuyPrice.getText().toString().trim());
                    if (payPrice > goodsPrice * 5) {
                        showTip("付款金额不能超过" + goodsPrice * 5);
                        break;
                    }
                } catch (NumberFormatException e) {
                    showTip("付款金额输入格式不正确");
                    break;
                }
                // A zero amount passes the limit check, so it is caught here. A dialog explains
                // that there is no cashback, and nothing is submitted.
                if (payPrice == 0) {
                    MessageDialogs.showMessage(this, "实付金额为0的订单无返现，不用提交订单哦");
                    break;
                }
                // Disabled before the request so the button cannot start a second submission. Both
                // presenter callbacks enable it again.
                btnSubmit.setEnabled(false);
                new OrderPresenter().setOrderSubmitView(DiuOrderSubmitActivity.this)
                        .submitOrder(DiuOrderSubmitActivity.this, goodsId, edtOrderId.getText().toString().trim(), buyNumStr, payPrice + "", "", "", true);
                break;
            case R.id.tv_find_order:
                H5Navigator.openH5(this, H5Navigator.howFindOrderUrl);
                break;
        }
    }

    @Override
    protected void onPreBind() {
        setContentView(R.layout.activity_diu_order_submit);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        initActionBar("提交订单信息");
        new EditTextChangeListener(btnSubmit).setEditText(edtOrderId, edtBuyNum, edtBuyPrice);
        edtBuyPrice.setFilters ( new InputFilter[]{new DecimalInputFilter()});
        
        // The "goodsRecord" extra is read as a Serializable and cast to GoodsRecord. goodsId and
        // goodsPrice are set from it here, before any click can use them.
        GoodsRecord record = (GoodsRecord) getIntent().getSerializableExtra("goodsRecord");
        goodsId = record.getGoodsId();
        goodsPrice = record.getAppPrice();
        // The strike-through and anti-aliasing flags draw the original price crossed out. setFlags
        // replaces the paint's existing flags rather than adding to them.
        tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
        tvTitle.setText(record.getTitle());
        ImageLoader.display(ivPic, record.getPicUrl());
        tvPrice.setText("￥" + record.getAppPrice());
        tvOriginalPrice.setText(record.getOriginalPrice()+"");
        tvTime.setText(record.viewTime() + "浏览");
    }

    @Override
    public void onSubmitOrderSuccess(OrderSubmit orderSubmit) {
        btnSubmit.setEnabled(true);
        showTip("订单信息提交成功");
        EventInfo.postEvent(5, null);
        close();
    }

    @Override
    public void onSubmitOrderFailure(ApiError apiError) {
        showTip(apiError.getMessage());
        btnSubmit.setEnabled(true);
    }
}
