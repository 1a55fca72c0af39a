/*
 * Grid adapter for one page of categories: CategoryAdapter passes it a sublist through refresh,
 * and getView inflates or reuses a cell for each item. The cell's ViewHolder is kept in the view
 * tag. Only the name text is set for each item, and getView leaves the image view unchanged.
 */
package com.valmevo.app.ui.activity.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valmevo.app.R;
import com.valmevo.app.model.entity.home.Category;
import com.valmevo.app.ui.common.BaseAdapter;
import com.valmevo.support.view.HHImageView;

import java.util.List;

/**
 * 快捷GridView adapter
 */
public class CategoryGvAdapter extends BaseAdapter {

    private List<Category> data;
    private Context        context;

    public CategoryGvAdapter(Context context) {
        this.context = context;
    }

    public void refresh(List<Category> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Counting and item lookup go to BaseAdapter helpers over the current list.
        return getCount(data);
    }

    @Override
    public Object getItem(int position) {
        return getItem(position, data);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint({"ViewHolder", "InflateParams"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_category_gv, null);
            holder = new ViewHolder(convertView);
            // The holder is stored in the tag so that a recycled cell skips inflation and view
            // lookup on the next call.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Category category = data.get(position);
        holder.tvName.setText(category.getName());

        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.iv_pic)
        HHImageView ivPic;
        @Bind(R.id.tv_name)
        TextView    tvName;

        ViewHolder(View view) {
            // ButterKnife.bind fills ivPic and tvName from the cell view through the matching
            // ViewBinder class.
            ButterKnife.bind(this, view);
        }
    }
}
