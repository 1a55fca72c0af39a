/*
 * Feeds a list view with follower rows, each showing a nickname, user id, formatted creation time
 * and avatar. refresh swaps in a new list and asks the view to redraw. getView then inflates a row
 * only when no recycled view is passed, keeping a ViewHolder in the view's tag so later calls
 * reuse the bound views.
 */
package com.valmevo.app.ui.activity.my.dyr;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valmevo.app.R;
import com.valmevo.app.model.entity.user.Fans;
import com.valmevo.app.ui.common.BaseAdapter;
import com.valmevo.support.ImageLoader;
import com.valmevo.support.util.DateUtil;
import com.valmevo.support.view.HHImageView;

import java.util.List;

/**
 * @description：我的粉丝 数据
 */
public class MyFansLvAdapter extends BaseAdapter {

    /**
     * Stays null until refresh is first called.
     */
    private List<Fans> fansList;
    private Context context;


    public MyFansLvAdapter(Context context) {
        this.context = context;
    }


    @Override
    public int getCount() {
        return getCount(fansList);
    }

    @Override
    public Object getItem(int position) {
        return getItem(position, fansList);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_fans_lv, null);
            vh = new ViewHolder(convertView);
            // The tag carries the holder so a recycled row skips the id lookups.
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        Fans fans = fansList.get(position);
        vh.tvFansName.setText(fans.getNickName());
        vh.tvFansId.setText("ID : " + fans.getUserId());
        // The pattern gives a minute-precision stamp on a 24-hour clock.
        vh.tvTime.setText(DateUtil.format(fans.getCreateTime(), "yyyy-MM-dd HH:mm"));
        ImageLoader.load(vh.ivPicHeader, fans.getHeaderPic(), R.mipmap.default_header_pic);

        return convertView;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show on the next
     * redraw.
     */
    public void refresh(List<Fans> list) {
        this.fansList = list;
        this.notifyDataSetChanged();
    }

    static class ViewHolder {
        @Bind(R.id.iv_header_pic)
        HHImageView ivPicHeader;
        @Bind(R.id.tv_fans_name)
        TextView tvFansName;
        @Bind(R.id.tv_fans_id)
        TextView tvFansId;
        @Bind(R.id.tv_time)
        TextView tvTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
