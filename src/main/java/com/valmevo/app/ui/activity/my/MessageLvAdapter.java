/*
 * Turns the activity's message list into list rows. Each new row inflates item_message_lv once and
 * keeps its views in a ViewHolder stored as the view's tag. On every bind, the row gets its title,
 * body, formatted creation time and a read or unread marker. The list arrives only through
 * refresh, which stores the caller's list and redraws.
 */
package com.valmevo.app.ui.activity.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valmevo.app.R;
import com.valmevo.app.model.entity.user.Message;
import com.valmevo.app.ui.common.BaseAdapter;
import com.valmevo.support.util.DateUtil;

import java.util.List;

public class MessageLvAdapter extends BaseAdapter {

	private List<Message> messageList;
	private Context context;

	public MessageLvAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return getCount(messageList);
	}

	@Override
	public Object getItem(int position) {
		return getItem(position, messageList);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id zero, so onItemClick finds the row by position instead.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled row already carries its holder in its tag, so only new rows inflate and bind
		// views.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_lv, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Message message = messageList.get(position);
		holder.tvTitle.setText(message.getTitle());
		holder.tvContent.setText(message.getMsg());
		holder.tvTime.setText(DateUtil.format(message.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));

		// State zero shows the unread marker in red. Any other state, including the 1 the activity
		// sets on a tap, shows as read.
		if (message.getState() == 0) {
			holder.tvState.setTextColor(context.getResources().getColor(R.color.red));
			holder.tvState.setText("【未读】");
		} else {
			holder.tvState.setTextColor(context.getResources().getColor(R.color.text_color));
			holder.tvState.setText("【已读】");
		}
		return convertView;
	}

	public void refresh(List<Message> messageList) {
		this.messageList = messageList;
		notifyDataSetChanged();
	}

	class ViewHolder {
		@Bind(R.id.tv_title)
		TextView tvTitle;
		@Bind(R.id.tv_state)
		TextView tvState;
		@Bind(R.id.tv_time)
		TextView tvTime;
		@Bind(R.id.tv_content)
		TextView tvContent;
		@Bind(R.id.tv_go_detail)
		TextView tvGoDetail;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
