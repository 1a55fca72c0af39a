/*
 * Turns the goods record list into rows that show the brand, title, picture, current price,
 * struck-through original price, a view time and a submit button. getView takes a recycled row's
 * ViewHolder from its tag, sets every field again for the record at that position, and wires the
 * button to open DiuOrderSubmitActivity with that record. refresh swaps in the list to show and
 * redraws the rows.
 */
package com.valmevo.app.ui.activity.my.myorder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valmevo.app.HHApplication;
import com.valmevo.app.R;
import com.valmevo.app.model.entity.user.GoodsRecord;
import com.valmevo.app.ui.common.BaseAdapter;
import com.valmevo.support.ImageLoader;
import com.valmevo.support.view.HHImageView;

import java.util.List;

/**
 * 订单复查列表
 */
public class OrderRecheckLvAdapter extends BaseAdapter {
    /**
     * Set by reference in refresh and null until the first refresh; getView reads it directly by
     * position.
     */
    private List<GoodsRecord> goodsRecordList;
    private Context context;

    public OrderRecheckLvAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return getCount(goodsRecordList);
    }

    @Override
    public Object getItem(int position) {
        return getItem(position, goodsRecordList);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            // A new row is inflated without a parent, and its ViewHolder is kept in the tag so
            // that recycled rows skip the view lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_recheck_lv, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.btnGoSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, DiuOrderSubmitActivity.class));
            }
        });
        // getView relies on position falling inside the list given to refresh, because List.get
        // throws for a position out of range.
        final GoodsRecord goodsRecord = goodsRecordList.get(position);
        // The brand prefix shows only when HHApplication.showBrand is set, and its trailing
        // space keeps it apart from the title. The else branch matters because rows are recycled.
        if (HHApplication.showBrand) {
            holder.tvBrand.setVisibility(View.VISIBLE);
            holder.tvBrand.setText(goodsRecord.getBrandName() + " ");
        } else {
            holder.tvBrand.setVisibility(View.GONE);
        }
        holder.tvTitle.setText(goodsRecord.getTitle());
        ImageLoader.display(holder.ivPic, goodsRecord.getPicUrl());
        holder.tvPrice.setText("￥" + goodsRecord.getAppPrice());
        holder.tvOriginalPrice.setText("￥" + goodsRecord.getOriginalPrice());
        holder.tvTime.setText(goodsRecord.viewTime() + "浏览");
        // A new listener on each call captures this position's record, so a recycled button opens
        // the submit screen for the row now shown and passes the record under the key
        // "goodsRecord".
        holder.btnGoSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DiuOrderSubmitActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("goodsRecord", goodsRecord);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * The list is stored, not copied, so later changes made by the caller show up after the next
     * notifyDataSetChanged.
     */
    public void refresh(List<GoodsRecord> goodsRecordList) {
        this.goodsRecordList = goodsRecordList;
        this.notifyDataSetChanged();
    }

    static class ViewHolder {
        @Bind(R.id.iv_pic)
        HHImageView ivPic;
        @Bind(R.id.tv_brand)
        TextView tvBrand;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.tv_original_price)
        TextView tvOriginalPrice;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.btn_go_submit)
        TextView btnGoSubmit;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // setFlags replaces the paint's flags with strike-through plus anti-aliasing; this
            // runs once for each inflated row, since the holder stays with that row.
            tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }

    }
}
