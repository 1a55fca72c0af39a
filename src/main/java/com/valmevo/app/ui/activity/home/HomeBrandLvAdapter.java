/*
 * Turns a list of BrandGroup entries into rows of a ListView. Each row shows a large picture, a
 * top-scale percentage and a horizontal RecyclerView of that group's goods. refresh swaps in the
 * whole list and redraws; getView inflates or reuses a row and binds it to the group at that
 * position.
 */
package com.valmevo.app.ui.activity.home;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valmevo.app.H5Navigator;
import com.valmevo.app.R;
import com.valmevo.app.model.entity.home.BrandGroup;
import com.valmevo.app.ui.common.BaseAdapter;
import com.valmevo.support.ImageLoader;
import com.valmevo.support.view.CustomRecyclerView;
import com.valmevo.support.view.HHImageView;

import java.util.List;

public class HomeBrandLvAdapter extends BaseAdapter {
    private Context context;
    /**
     * Set only through refresh, so getView depends on refresh having run before the list asks for
     * rows.
     */
    private List<BrandGroup> data;

    public HomeBrandLvAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return getCount(data);
    }

    @Override
    public Object getItem(int position) {
        return getItem(position, data);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so stable ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final BrandGroup brandGroup = data.get(position);

        ViewHolder holder = null;
        // A new row gets its nested horizontal adapter and layout manager once, here; recycled
        // rows keep them through the holder and only receive new data below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_brand_lv, null);

            holder = new ViewHolder(convertView);
            final HomeHorizontalGoodsLvAdapter adapter = new HomeHorizontalGoodsLvAdapter(context);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.lvGoods.setLayoutManager(manager);
            holder.lvGoods.setAdapter(adapter);
            // The list's parent is passed to the nested recycler view so that CustomRecyclerView
            // has a reference to it.
            holder.lvGoods.setParentView(parent);

            holder.homeHorizontalGoodsLvAdapter = adapter;

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ImageLoader.display(holder.ivPic, brandGroup.getBigPic());
        // The percent sign is appended to the raw value, e.g. a top scale of 30 shows "30%".
        holder.tvMaxFan.setText(brandGroup.getTopScale() + "%");

        // Runs on every bind, new or recycled, so the nested list always shows this group's goods
        // together with its brand id.
        holder.homeHorizontalGoodsLvAdapter.refresh(brandGroup.getBgActivityGoodsList(), brandGroup.getBrandId());

        // The listener is replaced on each bind, so a recycled row opens the page for the group it
        // now shows, with brandId appended as a query parameter.
        holder.ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                H5Navigator.openH5(context, H5Navigator.brandGroupUrl + "?brandId=" + brandGroup.getBrandId());
            }
        });

        return convertView;
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, so later changes to that list
     * appear at the next redraw.
     */
    public void refresh(List<BrandGroup> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @Bind(R.id.recycler_view)
        CustomRecyclerView lvGoods;
        @Bind(R.id.iv_pic)
        HHImageView ivPic;
        @Bind(R.id.tv_max_fan)
        TextView tvMaxFan;

        /**
         * Filled by getView when the row is first inflated; it is not an annotated field, so the
         * binder never sets it.
         */
        private HomeHorizontalGoodsLvAdapter homeHorizontalGoodsLvAdapter;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
