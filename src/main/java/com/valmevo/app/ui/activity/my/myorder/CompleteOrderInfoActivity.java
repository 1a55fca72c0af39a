/*
 * Shows one order passed in the launching intent and lets the user fill in its missing details:
 * order number, item count, paid amount and freight. onInit reads the Order extra and fills the
 * header views. It then locks, with grey styling, each input the order already has a value for;
 * the rest stay editable. On submit, an OrderPresenter gets this activity as its view and reads
 * the four inputs back through the getters. On success the activity shows a tip, posts event 5 and
 * closes.
 */
package com.valmevo.app.ui.activity.my.myorder;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valmevo.app.R;
import com.valmevo.app.model.entity.EventInfo;
import com.valmevo.app.model.entity.user.Order;
import com.valmevo.app.presenter2.OrderPresenter;
import com.valmevo.app.ui.common.BaseActivity;
import com.valmevo.app.ui.view.user.order.IOrderCompleteInfoView;
import com.valmevo.support.ImageLoader;
import com.valmevo.support.util.DecimalInputFilter;
import com.valmevo.support.util.StringUtil;
import com.valmevo.support.view.HHImageView;
import com.valmevo.support.view.edittext.HHEditText;

/**
 * 完善订单信息Activity
 */
public class CompleteOrderInfoActivity extends BaseActivity implements IOrderCompleteInfoView {

    @Bind(R.id.tv_diudan)
    @SuppressWarnings("unused")
    TextView tvDiudan;
    @Bind(R.id.iv_pic)
    HHImageView ivPic;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_order_id)
    TextView tvOrderId;
    @Bind(R.id.edt_order_id)
    HHEditText edtOrderId;
    @Bind(R.id.tv_buy_num)
    TextView tvBuyNum;
    @Bind(R.id.edt_buy_num)
    HHEditText edtBuyNum;
    @Bind(R.id.tv_pay_price)
    TextView tvPayPrice;
    @Bind(R.id.edt_buy_price)
    HHEditText edtBuyPrice;
    @Bind(R.id.edt_freigh)
    HHEditText edtFreigh;

    /**
     * Id of the order taken from the intent extra. It stays 0 if no order was passed, and is sent
     * as is on submit.
     */
    private long orderId;

    @OnClick(R.id.btn_submit)
    public void onClick() {

        // A new presenter is built for every click. It pulls the input values through
        // getTbOrderId, getBuyNum, getPayPrice and getFreight rather than receiving them here.
        new OrderPresenter().setOrderCompleteInfoView(CompleteOrderInfoActivity.this)
                .completeOrderInfo(CompleteOrderInfoActivity.this, orderId);
    }

    @Override
    protected void onPreBind() {
        setContentView(R.layout.activity_order_complete_info);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        initActionBar("完善订单信息");
        // Only the two amount fields get the decimal filter. The order number and count inputs
        // accept whatever their layout allows.
        edtBuyPrice.setFilters ( new InputFilter[]{new DecimalInputFilter()});
        edtFreigh.setFilters(new InputFilter[]{new DecimalInputFilter()});

        // With no "order" extra the whole block is skipped. Every input then stays editable and
        // empty, and orderId remains 0.
        Order order = getIntent().getParcelableExtra("order");
        if (order != null) {
            orderId = order.getOId();
            ImageLoader.display(ivPic, order.getPicUrl());
            tvTitle.setText(order.getTitle());
            tvPrice.setText("￥" + order.getAppPrice());

            String tbOrderId = order.getOrderId();
            int buyNum = order.getBuyNum();
            String payPrice = order.getPayPriceStr();
            float freight = order.getFreight();  //运费
            // Each of the four checks treats a value as known only when it is present: a non-empty
            // order number, a count above 0, a non-empty paid-price string, or a freight above 0.
            // For example, buyNum 0 leaves the count field open for input, while buyNum 2 shows
            // "2" and disables the field.
            if (!StringUtil.isEmpty(tbOrderId)) {
                edtOrderId.setEnabled(false);
                edtOrderId.setBackgroundResource(R.drawable.edt_box_gray_line);
                edtOrderId.setTextColor(Color.parseColor("#909090"));
                edtOrderId.setText(order.getOrderId());
                edtOrderId.setClearIconVisible(false);
            }
            if (buyNum > 0) {
                edtBuyNum.setEnabled(false);
                edtBuyNum.setBackgroundResource(R.drawable.edt_box_gray_line);
                edtBuyNum.setTextColor(Color.parseColor("#909090"));
                edtBuyNum.setText("" + buyNum);
                edtBuyNum.setClearIconVisible(false);
            }
            if (!TextUtils.isEmpty(payPrice)) {
                edtBuyPrice.setEnabled(false);
                edtBuyPrice.setTextColor(Color.parseColor("#909090"));
                edtBuyPrice.setBackgroundResource(R.drawable.edt_box_gray_line);
                edtBuyPrice.setText("" + payPrice);
                edtBuyPrice.setClearIconVisible(false);
            }
            // Unlike the other three locked fields, the freight field keeps its clear icon. The
            // float is shown through string concatenation, so 8.5f appears as "8.5".
            if (freight > 0) {
                edtFreigh.setEnabled(false);
                edtFreigh.setTextColor(Color.parseColor("#909090"));
                edtFreigh.setBackgroundResource(R.drawable.edt_box_gray_line);
                edtFreigh.setText("" + freight);
            }
        }
    }

    @Override
    public void onCompleteInfoSuccess(Void aVoid) {
        showTip("提交成功");
        EventInfo.postEvent(5, null);
        close();
    }

    /**
     * Each getter trims its value, so surrounding spaces are not sent. An empty field yields "".
     */
    @Override
    public String getTbOrderId() {
        return edtOrderId.getText().toString().trim();
    }

    @Override
    public String getBuyNum() {
        return edtBuyNum.getText().toString().trim();
    }

    @Override
    public String getPayPrice() {
        return edtBuyPrice.getText().toString().trim();
    }

    @Override
    public String getFreight() {
        return edtFreigh.getText().toString().trim();

    }
}
