/*
 * Supplies the rows for the fan order list. refresh points the adapter at a list and notifies the
 * view, and getView fills one row per order. Rows are inflated once and then reused through a
 * ViewHolder kept in the view's tag, so each branch resets the row state it changes. The order
 * state picks the status text, the red or gray reward icon, and whether the price is struck
 * through.
 */
package com.valmevo.app.ui.activity.my.dyr;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valmevo.app.R;
import com.valmevo.app.model.entity.user.FansOrder;
import com.valmevo.app.model.entity.user.OrderStateEnum;
import com.valmevo.app.ui.common.BaseAdapter;
import com.valmevo.support.ImageLoader;
import com.valmevo.support.util.DateUtil;
import com.valmevo.support.view.HHImageView;

import java.util.List;

public class FansOrderLvAdapter extends BaseAdapter {
    private Context context;
    /**
     * Null until refresh is called. getCount and getItem pass it to the BaseAdapter helpers.
     */
    private List<FansOrder> orderList;

    public FansOrderLvAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return getCount(orderList);
    }

    @Override
    public Object getItem(int position) {
        return getItem(position, orderList);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated and its holder cached in the tag. A recycled row reuses that
        // holder, so the view lookups happen once per row view.
        if (convertView == null) {
            Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.item_fans_order_lv, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // position indexes orderList directly, so it must stay in step with getCount.
        FansOrder order = orderList.get(position);
        ImageLoader.display(holder.ivPicHeader, order.getHeaderPic(), R.mipmap.default_header_pic);
        holder.tvTime.setText(DateUtil.format(order.getCreateTime(),"yyyy-MM-dd HH:mm:ss"));
        holder.tvFansName.setText(order.getNick());
        holder.tvFansId.setText("ID:"+order.getUserId());
        int orderState = order.getOrderState();
        // Each non-invalid branch sets the paint flags to 0, which removes a strike-through left
        // by a recycled invalid row. Anti-aliasing is then turned back on because clearing the
        // flags also dropped it.
        if(OrderStateEnum.WAIT_CONFIRM_TAKE.getValue() == orderState){
            holder.tvOrderState.setText("已付款");
            holder.tvOrderPrice.getPaint().setFlags(0);
            holder.tvOrderPrice.getPaint().setFlags(0);
            holder.tvOrderPrice.getPaint().setAntiAlias(true);
            holder.ivJiang.setBackgroundResource(R.mipmap.jiang_fans_red);
        }else if(OrderStateEnum.WAIT_COMPARISON.getValue() == orderState || OrderStateEnum.COMPARISON_ERROR.getValue() == orderState
                || OrderStateEnum.WAIT_CHECK.getValue() == orderState || OrderStateEnum.CHECK_NO_PASS.getValue() == orderState
                || OrderStateEnum.WAIT_COMPLAIN.getValue() == orderState){
            // These five states show an expected date, built from getAboutRebateTime with the
            // yyyy-MM-dd pattern and placed inside the status text.
            String time = DateUtil.format(order.getAboutRebateTime(), "yyyy-MM-dd");
            holder.tvOrderState.setText("预计"+time+"到账");
            holder.tvOrderPrice.getPaint().setFlags(0);
            holder.tvOrderPrice.getPaint().setAntiAlias(true);
            holder.ivJiang.setBackgroundResource(R.mipmap.jiang_fans_red);
        }else if(OrderStateEnum.ALREADY_CHARGE.getValue() == orderState || OrderStateEnum.CHECK_PASS.getValue() == orderState || OrderStateEnum.COMPLAIN_PASS.getValue() == orderState){
            holder.tvOrderState.setText("已到账");
            holder.tvOrderPrice.getPaint().setFlags(0);
            holder.tvOrderPrice.getPaint().setAntiAlias(true);
            holder.ivJiang.setBackgroundResource(R.mipmap.jiang_fans_red);
        }else{
            holder.tvOrderState.setText("订单无效");
            holder.tvOrderPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
            holder.ivJiang.setBackgroundResource(R.mipmap.jiang_fans_gray);
        }
        // The price is set after the branches, for every state. Appending "" turns the value into
        // a String.
        holder.tvOrderPrice.setText(order.getPayPrice()+"");

        return convertView;
    }

    /**
     * Keeps the caller's list reference, so later changes the activity makes to that list appear
     * after the next notify.
     */
    public void refresh(List<FansOrder> orderList) {
        this.orderList = orderList;
        notifyDataSetChanged();
    }

    /**
     * Holds one row's views, bound by ButterKnife in the constructor. The fields are
     * package-private so the binder class in this package can assign them.
     */
    static class ViewHolder {
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.iv_header_pic)
        HHImageView ivPicHeader;
        @Bind(R.id.tv_fans_name)
        TextView tvFansName;
        @Bind(R.id.tv_fans_id)
        TextView tvFansId;
        @Bind(R.id.tv_order_state)
        TextView tvOrderState;
        @Bind(R.id.iv_jiang)
        ImageView ivJiang;
        @Bind(R.id.tv_order_price)
        TextView tvOrderPrice;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
