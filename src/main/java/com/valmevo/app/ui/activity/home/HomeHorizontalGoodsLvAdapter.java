/*
 * Binds one brand group's goods into a horizontal RecyclerView row: picture, price, struck-through
 * original price and a cashback label. refresh swaps in the list, the group id and the new-user
 * flag together, then redraws everything. A click on any item goes to the same brand-group page.
 */
package com.valmevo.app.ui.activity.home;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valmevo.app.H5Navigator;
import com.valmevo.app.HHApplication;
import com.valmevo.app.R;
import com.valmevo.app.model.entity.home.HomeGoods;
import com.valmevo.support.ImageLoader;
import com.valmevo.support.util.ListUtils;
import com.valmevo.support.view.HHImageView;

import java.util.List;

/**
 * Horizontal goods row of one home brand group. Tapping a goods opens the group's H5 page.
 */
public class HomeHorizontalGoodsLvAdapter extends RecyclerView.Adapter<HomeHorizontalGoodsLvAdapter.ViewHolder> {
    private Context context;
    private List<HomeGoods> data;
    private int brandId;
    /**
     * Cached at refresh so that every row bound after one refresh uses the same answer.
     */
    private boolean isNewUser;

    public HomeHorizontalGoodsLvAdapter(Context context) {
        this.context = context;
    }

    /**
     * Shows the goods of brand group brandId. The new-user flag is read here, like the other goods
     * lists do.
     */
    public void refresh(List<HomeGoods> data, int brandId) {
        this.data = data;
        this.brandId = brandId;
        this.isNewUser = HHApplication.isNewUser();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_horizontal_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HomeGoods goods = data.get(position);
        ImageLoader.display(holder.ivPic, goods.getPicUrl());
        holder.tvPrice.setText("￥" + goods.getPrice());
        holder.tvOriginalPrice.setText("￥" + goods.getOriginalPrice());
        // 新人专享商品对新用户显示新人返现
        boolean forNewUser = goods.getForNewOne() == 1 && isNewUser;
        // Example: forNewOne 1 for a new user shows fanXianNew; forNewOne 1 for a returning user,
        // or forNewOne 0, shows fanXian.
        holder.tvFanXian.setText("返" + (forNewUser ? goods.getFanXianNew() : goods.getFanXian()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field at tap time; with brandId 12 the URL ends in ?brandId=12,
                // whichever goods was tapped.
                H5Navigator.openH5(context, H5Navigator.brandGroupUrl + "?brandId=" + brandId);
            }
        });
    }

    @Override
    public int getItemCount() {
        // data stays null until the first refresh, and the count comes from ListUtils.getSize
        // rather than data.size().
        return ListUtils.getSize(data);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        HHImageView ivPic;
        TextView tvPrice;
        TextView tvOriginalPrice;
        TextView tvFanXian;

        ViewHolder(View view) {
            super(view);
            ivPic = (HHImageView) view.findViewById(R.id.iv_pic);
            tvPrice = (TextView) view.findViewById(R.id.tv_price);
            tvOriginalPrice = (TextView) view.findViewById(R.id.tv_original_price);
            tvFanXian = (TextView) view.findViewById(R.id.tv_fanxian);
            // setFlags replaces all paint flags, so anti-aliasing is listed again beside the
            // strike-through.
            tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
    }
}
