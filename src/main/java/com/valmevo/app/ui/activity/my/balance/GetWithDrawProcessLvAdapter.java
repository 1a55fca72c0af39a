/*
 * Renders withdrawal-progress entries as list rows. refresh installs the list and notifies the
 * list view. getView reuses rows through a ViewHolder in the tag and fills in the state name, fee,
 * negative amount and time. It then styles the row by state: 1 is green, -1 is red with a failure
 * icon and a tap that opens a dialog with the reject reason, and any other state uses the default
 * color. The title color, the icon's visibility and the click listener are set anew on each call,
 * so a recycled row carries none of them over from its earlier entry.
 */
package com.valmevo.app.ui.activity.my.balance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valmevo.app.R;
import com.valmevo.app.model.entity.user.GetWithDrawProcess;
import com.valmevo.app.ui.common.BaseAdapter;
import com.valmevo.support.util.DateUtil;
import com.valmevo.support.view.MessageDialogs;
import com.valmevo.support.view.dialog.Effectstype;

import java.util.List;

/**
 * 提现进度适配器
 */
public class GetWithDrawProcessLvAdapter extends BaseAdapter {

    /**
     * Used for the state colors and as the owner of the reason dialog.
     */
    private Context context;
    /**
     * The caller's list, held by reference; it is null until refresh is called.
     */
    private List<GetWithDrawProcess> getWithDrawProcessList;

    public GetWithDrawProcessLvAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return getCount(getWithDrawProcessList);
    }

    @Override
    public Object getItem(int position) {
        return getItem(position, getWithDrawProcessList);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Rows are inflated once and then reused; the holder in the tag avoids repeating the view
        // lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_getwithdraw_process_lv, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Declared final so that the click listener created below can read this entry's reject
        // reason.
        final GetWithDrawProcess getWithDrawProcess = getWithDrawProcessList.get(position);
        viewHolder.tvTitle.setText(getWithDrawProcess.getStateName());
        // A fee above 0 shows the formatted fee, while 0 or less shows the no-fee text.
        if (getWithDrawProcess.getPoundage() > 0) {
            viewHolder.tvPoundage.setText("手续费" + getWithDrawProcess.getFormatPoundage());
        } else {
            viewHolder.tvPoundage.setText("免手续费");
        }
        // The amount always carries a leading '-'.
        viewHolder.tvMoney.setText("-" + getWithDrawProcess.getFormatMoney());
        // getCreateTime() is unboxed with longValue(), so each entry needs a non-null create time.
        viewHolder.tvTime.setText(DateUtil.format(getWithDrawProcess.getCreateTime().longValue(), "yyyy-MM-dd HH:mm:ss"));
        // 复用的行不保留上一条记录的失败原因点击
        viewHolder.llFailReason.setOnClickListener(null);
        // getState() is unboxed too, so state must be non-null. Only the exact values 1 and -1 get
        // special styling.
        if (getWithDrawProcess.getState().intValue() == 1) {
            viewHolder.tvTitle.setTextColor(context.getResources().getColor(R.color.green));
            viewHolder.ivGetOutMoneyFailed.setVisibility(View.GONE);
        } else if (getWithDrawProcess.getState().intValue() == -1) {
            viewHolder.tvTitle.setTextColor(context.getResources().getColor(R.color.color_ff1d1d));
            viewHolder.ivGetOutMoneyFailed.setVisibility(View.VISIBLE);
            viewHolder.llFailReason.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The left button text is null and both handlers are empty, so the dialog only
                    // displays the reason.
                    MessageDialogs.showCustomConfirm(context, "失败原因",getWithDrawProcess.getRejectReason(), null,
                            "我知道了", Effectstype.SlideBottom, new MessageDialogs.DialogClickListener() {
                                @Override
                                public void onLeftClick() {
                                }

                                @Override
                                public void onRightClick() {
                                }
                            });
                }
            });

        } else {
            // Any state other than 1 or -1 resets the title to the normal color and hides the
            // failure icon.
            viewHolder.tvTitle.setTextColor(context.getResources().getColor(R.color.text_color));
            viewHolder.ivGetOutMoneyFailed.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Holds the caller's list by reference and redraws the rows.
     */
    public void refresh(List<GetWithDrawProcess> getWithDrawProcessList) {
        this.getWithDrawProcessList = getWithDrawProcessList;
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_money)
        TextView tvMoney;

        @Bind(R.id.tv_poundage)
        TextView tvPoundage;
        @Bind(R.id.iv_get_out_money_failed)
        ImageView ivGetOutMoneyFailed;

        @Bind(R.id.ll_zhichu)
        LinearLayout llFailReason;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
