/*
 * Shows one page's slice of categories as grid cells, each cell showing a category name. refresh
 * replaces the list and triggers a redraw. getView inflates a cell on first use and reuses
 * recycled cells through a ViewHolder stored in the view's tag. Item ids are simply positions.
 */
package com.valmevo.app.ui.activity.miaosha;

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

public class CategoryGvAdapter extends BaseAdapter {
    private Context              context;
    private List<Category>       data;

    public CategoryGvAdapter(Context context) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new cell gets its holder bound once and kept as the tag, so a recycled cell can skip
        // the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_category_gv, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder)convertView.getTag();
        }

        // Only the name is set here; the bound image view is left as the layout defines it.
        Category category = data.get(position);
        holder.tvName.setText(category.getName());
        return convertView;
    }

    /**
     * The list reference itself is kept, so the caller's list becomes this adapter's data.
     */
    public void refresh(List<Category> categoryList) {
        this.data = categoryList;
        notifyDataSetChanged();
    }

    class ViewHolder {
        @Bind(R.id.iv_pic)
        HHImageView ivPic;

        @Bind(R.id.tv_name)
        TextView tvName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
