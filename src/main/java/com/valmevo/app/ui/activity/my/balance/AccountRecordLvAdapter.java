/*
 * Renders account records as list rows for AccountRecordFragment. refresh installs the list to
 * show and notifies the list view. getView reuses rows through a ViewHolder kept in the row's tag
 * and fills in the title, the formatted time and the signed amount. The fee line appears only for
 * records whose trans type equals GoodTradesEnum.GET_MONEY. Until refresh is first called the list
 * is null, and counting goes through BaseAdapter's helper.
 */
package com.valmevo.app.ui.activity.my.balance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valmevo.app.R;
import com.valmevo.app.model.entity.user.AccountRecord;
import com.valmevo.app.model.entity.user.GoodTradesEnum;
import com.valmevo.app.ui.common.BaseAdapter;
import com.valmevo.support.util.DateUtil;

import java.util.List;

/**
 *
 * 账户流水适配器
 */
public class AccountRecordLvAdapter extends BaseAdapter {

    /**
     * Used to resolve the amount colors.
     */
    private Context context;
    /**
     * The caller's list, held by reference without copying.
     */
    private List<AccountRecord> recordList;

    public AccountRecordLvAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return getCount(recordList);
    }

    @Override
    public Object getItem(int position) {
        return getItem(position, recordList);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Rows are inflated once and then reused; the holder stored in the tag lets recycled rows
        // skip the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_account_record_lv, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        AccountRecord accountRecord = recordList.get(position);
        // The fee line is shown for GET_MONEY records and hidden for all others, so a recycled row
        // never keeps a stale fee visible.
        if (accountRecord.getTransType() == GoodTradesEnum.GET_MONEY.getValue().intValue()) {
            viewHolder.tvPoundage.setVisibility(View.VISIBLE);
            // A fee above 0 shows the formatted fee, while 0 or less shows the no-fee text.
            if(accountRecord.getPoundage()>0) {
                viewHolder.tvPoundage.setText("手续费" + accountRecord.getFormatPoundage());
            }else {
                viewHolder.tvPoundage.setText("免手续费");
            }
        } else {
            viewHolder.tvPoundage.setVisibility(View.GONE);
        }
        viewHolder.tvTitle.setText(accountRecord.getTransTypeName());
        viewHolder.tvTime.setText(DateUtil.format(accountRecord.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
        // Income 1 gives a green amount with a '+' sign. Any other value gives '-' in the normal
        // text color, so a record with income 0 is always shown as an outgoing amount.
        if (accountRecord.getIncome() == 1) {
            viewHolder.tvMoney.setText("+" + accountRecord.getMoney());
            viewHolder.tvMoney.setTextColor(context.getResources().getColor(R.color.green));
        } else {
            viewHolder.tvMoney.setText("-" + accountRecord.getMoney());
            viewHolder.tvMoney.setTextColor(context.getResources().getColor(R.color.text_color));
        }
        return convertView;
    }

    /**
     * Holds the given list by reference, so later appends to it appear after the next notify.
     */
    public void refresh(List<AccountRecord> recordList) {
        this.recordList = recordList;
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

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
