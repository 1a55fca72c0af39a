/*
 * Fills an order list that uses two row layouts. Orders whose state equals the ALL value get a
 * short lost-info layout. All other orders get a full layout with a state label, progress text and
 * action buttons. refresh stores the list and a reference time, then asks the list to redraw.
 * getView picks the layout through getItemViewType, reuses the tagged holder of a recycled row,
 * and passes it to setLoseInfoOrder or setOrderInfo. Countdowns compare order timestamps with the
 * stored time rather than the clock, so they only change when refresh is called again.
 */
package com.valmevo.app.ui.activity.my.myorder;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valmevo.app.R;
import com.valmevo.app.presenter2.OrderPresenter;
import com.valmevo.app.model.entity.user.Order;
import com.valmevo.app.model.entity.user.OrderStateEnum;
import com.valmevo.app.ui.common.BaseAdapter;
import com.valmevo.support.ImageLoader;
import com.valmevo.support.util.DateUtil;
import com.valmevo.support.util.ListUtils;
import com.valmevo.support.util.StringUtil;
import com.valmevo.support.view.HHImageView;
import com.valmevo.support.view.MessageDialogs;
import com.valmevo.support.view.dialog.Effectstype;

import java.util.Date;
import java.util.List;

public class OrderLvAdapter extends BaseAdapter {
    /**
     * Only refresh sets this. The reference is kept rather than copied, and getView indexes it
     * directly, so refresh must run before any rows are drawn.
     */
    private List<Order> orderList;
    /**
     * Reference time in milliseconds from the last refresh. Both countdowns in setOrderInfo
     * measure against it.
     */
    private long nowTime;
    private OrderPresenter orderPresenter;
    private Context context;
    /**
     * Resolved once in the constructor so each bind only passes a cached int to setTextColor.
     */
    private int greenColor,redColor;


    public OrderLvAdapter(Context context, OrderPresenter orderPresenter) {
        this.context = context;
        this.orderPresenter = orderPresenter;
        greenColor = context.getResources().getColor(R.color.green);
        redColor = context.getResources().getColor(R.color.red);
    }

    /**
     * Holder for the full item_order_lv layout. getView stores it as the row view's tag.
     */
    static class ViewHolder {
        @Bind(R.id.tv_mall)
        TextView tvMall;
        @Bind(R.id.tv_order_time)
        TextView tvOrderTime;
        @Bind(R.id.iv_newFlag)
        ImageView ivNewFlg;
        @Bind(R.id.iv_pic)
        HHImageView ivPic;
        @Bind(R.id.iv_fan)
        ImageView ivFan;
        @Bind(R.id.tv_fl_money)
        TextView tvFlMoney;
        @Bind(R.id.tv_state)
        TextView tvState;
        @Bind(R.id.tv_order_progress)
        TextView tvOrderProgress;
        @Bind(R.id.tv_order)
        TextView tvOrder;
        @Bind(R.id.btn_confirm_sh)
        TextView btnConfirmSh;
        @Bind(R.id.btn_submit_fh)
        TextView btnSubmitFh;
        @Bind(R.id.btn_appeal)
        TextView btnAppeal;
        @Bind(R.id.tv_order_error_reason)
        TextView tvReason;
        @Bind(R.id.iv_right_go)
        ImageView ivRightGo;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for item_lose_info_order_lv, which has only the mall, time, new flag, picture and
     * order number views.
     */
    static class LoseOrderViewHolder {
        @Bind(R.id.tv_mall)
        TextView tvMall;
        @Bind(R.id.tv_order_time)
        TextView tvOrderTime;
        @Bind(R.id.iv_newFlag)
        ImageView ivNewFlg;//new标志
        @Bind(R.id.iv_pic)
        HHImageView ivPic;
        @Bind(R.id.tv_order)
        TextView tvOrder;

        LoseOrderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getCount() {
        return ListUtils.size(orderList);
    }

    @Override
    public Object getItem(int position) {
        return ListUtils.get(orderList, position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * 0：丢失信息（ALL 状态）
     * 1：完整信息
     */
    @Override
    public int getItemViewType(int position) {
        // The order is read at once, so position must point to an existing entry.
        Order order = (Order) getItem(position);
        if (order.getOrderState() == OrderStateEnum.ALL.getValue()) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        LoseOrderViewHolder loseHolder = null;
        int type = getItemViewType(position);
        // A list view only hands back a convertView that was built for the same type. That is why
        // the tag can be cast to the matching holder without a check.
        if (convertView == null) {
            if (type == 1) {
                // With a null root, the layout's top-level layout_ attributes have no parent to
                // read them.
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_lv, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lose_info_order_lv, null);
                loseHolder = new LoseOrderViewHolder(convertView);
                convertView.setTag(loseHolder);
            }
        } else {
            if (type == 1) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                loseHolder = (LoseOrderViewHolder) convertView.getTag();
            }
        }
        // Reads orderList directly rather than through getItem.
        final Order order = orderList.get(position);
        if (type == 1) {
            setOrderInfo(holder, order);
        } else {
            setLoseInfoOrder(loseHolder, order);
            // Only lost-info rows get a row click listener. Recycling stays within a type, so full
            // rows never carry it. A new listener on each bind captures the current order, so a
            // reused view opens the right one.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(context, CompleteOrderInfoActivity.class);
                    i.putExtra("order", order);
                    context.startActivity(i);
                }
            });
        }
        return convertView;
    }

    /**
     * Fills the reduced row. An empty order id shows a "not yet synced" text instead of the id.
     */
    private void setLoseInfoOrder(LoseOrderViewHolder holder, Order order) {
        holder.tvMall.setText(order.getMallName());
        holder.tvOrderTime.setText(DateUtil.formatTime(order.getCreateTime(), "yyyy-MM-dd") + "记录");
        if (!StringUtil.isEmpty(order.getOrderId())) {
            holder.tvOrder.setText("订单号 : " + order.getOrderId());
        } else {
            holder.tvOrder.setText("暂未同步订单号");
        }
        ImageLoader.load(holder.ivPic, order.getPicUrl());
    }

    /**
     * Chooses labels, colours, the fan icon and which of the three action buttons to show, based
     * on the order state. The holder may come from a recycled row, so branches set visibilities
     * explicitly rather than relying on layout defaults.
     */
    private void setOrderInfo(ViewHolder holder, final Order order) {
        holder.tvMall.setText(order.getMallName());
        holder.tvOrderTime.setText(DateUtil.formatTime(order.getCreateTime(), "yyyy-MM-dd") + "记录");
        holder.tvFlMoney.setText(order.backFanLi());
        holder.tvOrder.setText("订单号 : " + order.getOrderId());
        ImageLoader.load(holder.ivPic, order.getPicUrl());
        int state = order.getOrderState();
        // The awaiting confirm-take and awaiting comparison states share the green look. The label
        // set here is replaced below in both sub-cases.
        if (OrderStateEnum.WAIT_CONFIRM_TAKE.getValue() == state || OrderStateEnum.WAIT_COMPARISON.getValue() == state) {
            holder.ivRightGo.setVisibility(View.VISIBLE);
            holder.tvState.setBackgroundResource(R.drawable.corner_box_green);
            holder.tvState.setTextColor(greenColor);
            holder.tvState.setText("已返现");
            holder.ivFan.setBackgroundResource(R.mipmap.fan_red);
            holder.btnConfirmSh.setVisibility(View.VISIBLE);
            holder.btnSubmitFh.setVisibility(View.GONE);
            holder.btnAppeal.setVisibility(View.GONE);
            holder.tvReason.setVisibility(View.INVISIBLE);
            holder.tvOrderProgress.setVisibility(View.VISIBLE);
            // Awaiting comparison shows the expected rebate day inside order_fldz. That day is
            // month and day from getAboutRebateTime plus getAboutRebateHour. This case also hides
            // the confirm button.
            if (OrderStateEnum.WAIT_COMPARISON.getValue() == state) {
                holder.tvState.setText("待返现");
                holder.tvOrderProgress.setText(Html.fromHtml(String.format(context.getString(
                        R.string.order_fldz),
                        DateUtil.formatTime(order.getAboutRebateTime(), "MM月dd日") + " " + order.getAboutRebateHour())));
                holder.btnConfirmSh.setVisibility(View.GONE);
            } else {
                holder.btnConfirmSh.setVisibility(View.VISIBLE);
                // Confirming receipt opens one calendar day after creation, and setDate rolls over
                // month ends. Example: created at 10:00 with nowTime at 06:00 the next day gives
                // remainTime = 4 h = 14,400,000 ms, so the button stays disabled and a countdown is
                // shown.
                Date targetDay = new Date(order.getCreateTime());
                targetDay.setDate(targetDay.getDate() + 1);
                long remainTime = targetDay.getTime() - nowTime;
                // The button stays disabled only while remainTime is positive. At exactly the
                // deadline it is already enabled.
                if (remainTime > 0L) {
                    // The gray background is set together with disabling, because the red one may
                    // remain from another order shown on this holder.
                    holder.btnConfirmSh.setBackgroundResource(R.drawable.common_btn_gray);
                    holder.btnConfirmSh.setEnabled(false);
                    holder.tvState.setText("已付款");
                    holder.tvOrderProgress.setText(Html.fromHtml(String.format(context.getString(
                            R.string.order_shouhuo), DateUtil.formatDuration(remainTime, false).trim())));
                } else {
                    holder.btnConfirmSh.setBackgroundResource(R.drawable.corner_box_bg_red);
                    holder.btnConfirmSh.setEnabled(true);
                    holder.tvState.setText("待确认收货");
                    holder.tvOrderProgress.setText("待确认收货");
                }
            }
        } else if (OrderStateEnum.ALREADY_CHARGE.getValue() == state
                || OrderStateEnum.COMPLAIN_PASS.getValue() == state || OrderStateEnum.CHECK_PASS.getValue() == state) {
            // Paid-out states hide all action buttons and the progress text. They also replace the
            // creation date set above with the charge date plus an arrival suffix.
            holder.ivRightGo.setVisibility(View.VISIBLE);
            holder.ivFan.setBackgroundResource(R.mipmap.fan_red);
            holder.btnAppeal.setVisibility(View.GONE);
            holder.btnSubmitFh.setVisibility(View.GONE);
            holder.btnConfirmSh.setVisibility(View.GONE);
            holder.tvOrderProgress.setVisibility(View.INVISIBLE);
            holder.tvReason.setVisibility(View.INVISIBLE);
            holder.tvState.setBackgroundResource(R.drawable.corner_box_green);
            holder.tvState.setTextColor(greenColor);
            // The label tells apart a plain payout, a payout after appeal, and a payout after
            // recheck.
            if (OrderStateEnum.ALREADY_CHARGE.getValue() == state) {
                holder.tvState.setText("已返现");
            }else if(OrderStateEnum.COMPLAIN_PASS.getValue() == state){
                holder.tvState.setText("申诉通过，已返现");
            } else {
                holder.tvState.setText("复核通过，已返现");
            }
            holder.tvOrderTime.setText(DateUtil.formatTime(order.getChargeTime(), "MM月dd日") + "到账");
        } else if (OrderStateEnum.COMPARISON_ERROR.getValue() == state || OrderStateEnum.ORDER_FAILURE.getValue() == state) {
            holder.ivRightGo.setVisibility(View.GONE);
            holder.ivFan.setBackgroundResource(R.mipmap.fan_gray);
            holder.tvReason.setVisibility(View.VISIBLE);
            holder.tvState.setBackgroundResource(R.drawable.corner_box_red);
            holder.tvState.setTextColor(redColor);
            if (OrderStateEnum.COMPARISON_ERROR.getValue() == state) {
                holder.tvReason.setText("原因：" + order.getComparisonErrorMsg());
                holder.tvOrderProgress.setVisibility(View.VISIBLE);
                // The recheck window ends two calendar days after getErrorTime. Example: an error
                // on Monday at 09:00 with nowTime on Tuesday at 21:00 gives remainTime = 12 h =
                // 43,200,000 ms, so the submit button shows with a countdown.
                Date targetDay = new Date(order.getErrorTime());
                targetDay.setDate(targetDay.getDate() + 2);
                long remainTime = targetDay.getTime() - nowTime;//48 h hour
                // The test is >= here, so the submit button still shows at the exact deadline. The
                // confirm-receipt check uses > 0 instead.
                if (remainTime >= 0L) {
                    holder.btnSubmitFh.setVisibility(View.VISIBLE);
                    holder.tvState.setText("订单失效，待提交复核");
                    holder.tvOrderProgress.setText(Html.fromHtml(String.format(context.getString(
                            R.string.order_qxzg), DateUtil.formatDuration(remainTime, true))));
                } else {
                    holder.tvState.setText("订单失效");
                    holder.btnSubmitFh.setVisibility(View.GONE);
                    holder.tvOrderProgress.setText("您未在48小时内提交复核，订单失效，无返现");
                }
            } else {
                // Order failure reuses the comparison error message as its reason and shows
                // getFailureMsg as the progress text.
                holder.tvState.setText("订单失效");
                holder.tvReason.setText("原因：" + order.getComparisonErrorMsg());
                holder.btnSubmitFh.setVisibility(View.GONE);
                holder.tvOrderProgress.setVisibility(View.VISIBLE);
                holder.tvOrderProgress.setText(order.getFailureMsg());
            }
            // Placed after both sub-cases, so the appeal and confirm buttons from a recycled row
            // never stay visible here.
            holder.btnAppeal.setVisibility(View.GONE);
            holder.btnConfirmSh.setVisibility(View.GONE);
        } else if (OrderStateEnum.WAIT_CHECK.getValue() == state || OrderStateEnum.CHECK_NO_PASS.getValue() == state) {
            // Appeal is shown first and then hidden again for the waiting case, so only a rejected
            // recheck keeps it.
            holder.ivRightGo.setVisibility(View.GONE);
            holder.ivFan.setBackgroundResource(R.mipmap.fan_gray);
            holder.btnAppeal.setVisibility(View.VISIBLE);
            holder.btnSubmitFh.setVisibility(View.GONE);
            holder.btnConfirmSh.setVisibility(View.GONE);
            holder.tvState.setBackgroundResource(R.drawable.corner_box_red);
            holder.tvState.setTextColor(redColor);
            if (OrderStateEnum.WAIT_CHECK.getValue() == state) {
                holder.tvState.setText("待商家复核");
                holder.tvReason.setVisibility(View.INVISIBLE);
                holder.btnAppeal.setVisibility(View.GONE);
                holder.tvOrderProgress.setVisibility(View.VISIBLE);
                // The waiting case builds the expected date from getCheckTime rather than
                // getAboutRebateTime, using the same order_fldz text.
                holder.tvOrderProgress.setText(Html.fromHtml(String.format(context.getString(
                        R.string.order_fldz),
                        DateUtil.formatTime(order.getCheckTime(), "MM月dd日").trim() + " " + order.getAboutRebateHour())));
            } else {
                holder.tvState.setText("复核不通过");
                holder.tvReason.setVisibility(View.VISIBLE);
                holder.tvReason.setText("原因：" + order.getCheckNoPassMsg());
                holder.tvOrderProgress.setVisibility(View.INVISIBLE);
                holder.btnAppeal.setVisibility(View.VISIBLE);
            }
        } else if (OrderStateEnum.WAIT_COMPLAIN.getValue() == state || OrderStateEnum.COMPLAIN_NO_PASS.getValue() == state) {
            // Appeal states start with a red box. The waiting case overrides it with green colour
            // and background. The rejected case sets red again and shows the rejection reason.
            holder.ivRightGo.setVisibility(View.GONE);
            holder.ivFan.setBackgroundResource(R.mipmap.fan_gray);
            holder.btnAppeal.setVisibility(View.GONE);
            holder.btnSubmitFh.setVisibility(View.GONE);
            holder.btnConfirmSh.setVisibility(View.GONE);
            holder.tvReason.setVisibility(View.VISIBLE);
            holder.tvOrderProgress.setVisibility(View.INVISIBLE);
            holder.tvState.setBackgroundResource(R.drawable.corner_box_red);
            if (OrderStateEnum.WAIT_COMPLAIN.getValue() == state) {
                holder.tvState.setTextColor(greenColor);
                holder.tvState.setBackgroundResource(R.drawable.corner_box_green);
                holder.tvState.setText("已提交申诉");
                holder.tvReason.setText("等待平台介入");
            } else {
                holder.tvState.setTextColor(redColor);
                holder.tvState.setBackgroundResource(R.drawable.corner_box_red);
                holder.tvState.setText("申诉不通过");
                holder.tvReason.setText("原因：" + order.getComplainNoPassMsg());
            }
        }
        // Only a value of exactly 1 shows the new flag; any other value hides it.
        if (order.getForNewOne() == 1)
            holder.ivNewFlg.setVisibility(View.VISIBLE);
        else
            holder.ivNewFlg.setVisibility(View.GONE);
        // Listeners are set on every bind, even when the button is hidden, so a recycled holder
        // always acts on the order it now shows. Appeal passes only getOId and the appeal type.
        holder.btnAppeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent appeal = new Intent(context, OrderAppealActivity.class);
                appeal.putExtra("orderId", order.getOId());
                appeal.putExtra("type", OrderAppealActivity.ORDER_TYPE_APPEAL);
                context.startActivity(appeal);
            }
        });
        holder.btnSubmitFh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Recheck passes the whole order to OrderFuHeActivity rather than just its id.
                Intent intent = new Intent(context, OrderFuHeActivity.class);
                intent.putExtra("order", order);
                context.startActivity(intent);
            }
        });
        holder.btnConfirmSh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Receipt is confirmed only from the dialog's right button, which calls the
                // presenter with the order's OId. The left button runs no code here.
                MessageDialogs.showCustomConfirm(context, "温馨提示", "为保证您的返现及时到账，" +
                        "请确保您已在淘宝确认收货！", "取消", "确认收货", Effectstype.SlideBottom, new MessageDialogs.DialogClickListener() {
                    @Override
                    public void onLeftClick() {

                    }

                    @Override
                    public void onRightClick() {
                        orderPresenter.confirmReceipt(context, order.getOId());
                    }
                });
            }
        });
    }

    /**
     * Replaces the data and the reference time together. notifyDataSetChanged then makes the list
     * rebuild its visible rows, which recomputes every countdown against the new nowTime.
     */
    public void refresh(List<Order> list, long nowTime) {
        this.orderList = list;
        this.nowTime = nowTime;
        notifyDataSetChanged();
    }
}
