/*
 * Shows the user's messages as a paged list, with the activity acting as the view for
 * MessagePresenter. A pull or a load-more asks the presenter for a page, and the presenter's
 * callbacks replace or extend messageList, hand it to MessageLvAdapter and tell the list whether
 * more pages exist. Tapping a row asks the server to mark it read, opens a screen chosen by the
 * message type and marks the row read locally. The right action-bar text marks every message read,
 * and an optional message id from the intent makes the first loaded page scroll to that row.
 */
package com.valmevo.app.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.valmevo.app.H5Navigator;
import com.valmevo.app.R;
import com.valmevo.app.model.entity.Page;
import com.valmevo.app.model.entity.user.Message;
import com.valmevo.app.model.entity.user.MessageTypeEnum;
import com.valmevo.app.presenter2.MessagePresenter;
import com.valmevo.app.ui.activity.my.balance.AccountRecordActivity;
import com.valmevo.app.ui.activity.my.dyr.MyFansActivity;
import com.valmevo.app.ui.activity.my.myorder.EmptyLayout;
import com.valmevo.app.ui.activity.my.myorder.MyOrderActivity;
import com.valmevo.app.ui.activity.my.myorder.OrderDetailActivity;
import com.valmevo.app.ui.common.BaseActivity;
import com.valmevo.app.ui.view.user.IMessageView;
import com.valmevo.support.error.ApiError;
import com.valmevo.support.util.ListUtils;
import com.valmevo.support.view.HHPullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity implements AdapterView.OnItemClickListener, IMessageView, HHPullToRefreshView.OnPullToRefreshListener {

	@Bind(R.id.lv_message)
	HHPullToRefreshView lvMessage;
	@Bind(R.id.ll_empty)
	EmptyLayout llEmpty;

	private MessageLvAdapter messageLvAdapter;
	private MessagePresenter messagePresenter;
	/**
	 * The adapter receives this same list object through refresh, so onItemClick can look up a
	 * tapped row by its list position.
	 */
	private List<Message> messageList = new ArrayList<>();
	/**
	 * Holds the last page the presenter returned. onMessageSuccess overwrites it even with null,
	 * and onLoadMore then does nothing until a refresh brings a page back.
	 */
	private Page<Message> page;
	long selectMessageId;

	@Override
	protected void onPreBind() {
		super.setContentView(R.layout.activity_message);
	}

	@Override
	protected void onInit(Bundle savedInstanceState) {
		initActionBar(getString(R.string.title_message), "全部已读");
		llEmpty.setEmptyTip("您的消息为空");
		llEmpty.hideBtn();
		lvMessage.setOnPullToRefreshListener(this);
		lvMessage.setOnItemClickListener(this);
		messageLvAdapter = new MessageLvAdapter(this);
		lvMessage.setAdapter(messageLvAdapter);
		// A missing "messageId" extra gives zero, which setSelection treats as no target.
		selectMessageId = getIntent().getLongExtra("messageId", 0);
		messagePresenter = new MessagePresenter().setMessageView(this);

		// Loads the first page straight away, so the list fills without a pull.
		onRefresh();
	}

	/**
	 * Scrolls to the message whose id came in the intent. It runs after each first page that
	 * returns rows; later pages keep the user's scroll position. If the id is not among the loaded
	 * rows, the list goes to the top.
	 */
	private void setSelection() {
		if(selectMessageId != 0) {
			int index;
			for(index = 0; index < messageList.size(); index++) {
				if(messageList.get(index).getMsgId() == selectMessageId) {
					break;
				}
			}
			// fall back to the top when the message is not in the list
			if(index >= messageList.size()) {
				index = 0;
			}
			lvMessage.setSelection(index);
		}
	}

	@Override
	public void onRightTvClick() {
		messagePresenter.markAllRead(this);
	}

	@Override
	public void onRefresh() {
		messagePresenter.loadMessages(this, 1);
	}

	@Override
	public void onLoadMore() {
		if (page != null) {
			// For example, once page 2 has arrived, this asks for page 3.
			messagePresenter.loadMessages(this, page.getPageNum() + 1);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Message message = messageList.get(position);
		// The read call goes to the server for every tapped row. The row turns read locally only
		// in the branches that open something; a type that no branch matches leaves intent null,
		// and nothing changes on screen.
		messagePresenter.markMessageRead(this, message.getMsgId());
		Intent intent = null;

		int type = message.getType();
		if (MessageTypeEnum.ORDER_OK_MESSAGE.getValue() == type) {
			intent = new Intent(this, AccountRecordActivity.class);
			intent.putExtra("tab", 1);
		} else if (MessageTypeEnum.ORDER_ERROR_MESSAGE.getValue() == type || MessageTypeEnum.ORDER_RECHECK_MESSAGE.getValue() == type) {
			intent = new Intent(this, MyOrderActivity.class);
			intent.putExtra("orderId", message.getJumpId());
			intent.putExtra("tab", 3);
		} else if (MessageTypeEnum.ORDER_APPEAL_MESSAGE.getValue() == type) {
			intent = new Intent(this, MyOrderActivity.class);
			intent.putExtra("tab", 4);
		} else if(MessageTypeEnum.FANS_MESSAGE.getValue() == message.getType()) {
			intent = new Intent(this, MyFansActivity.class);
		} else if(MessageTypeEnum.REWARD_MESSAGE.getValue() == message.getType()) {
			intent = new Intent(this, AccountRecordActivity.class);
			intent.putExtra("tab", 1);
		} else if(MessageTypeEnum.WITHDRAW_REJECT.getValue() == message.getType()) {
			// The web-page branches open the page themselves and return early, so they repeat the
			// local mark-read step instead of reaching the shared one below.
			H5Navigator.openH5(this, H5Navigator.accountAnswerHelpUrl);
			message.setState(1);
			messageList.set(position, message);
			messageLvAdapter.refresh(messageList);
			return;
		} else if(MessageTypeEnum.H5.getValue() == message.getType()) {
			H5Navigator.openH5(this, message.getJumpUrl());
			message.setState(1);
			messageList.set(position, message);
			messageLvAdapter.refresh(messageList);
			return;
		} else if(MessageTypeEnum.ORDER_DETAIL.getValue() == message.getType()) {
			intent = new Intent(this, OrderDetailActivity.class);
			intent.putExtra("orderId", message.getJumpId());
		} else if(MessageTypeEnum.ACCOUNT_RECORD_OUTCOME.getValue() == message.getType()) {
			intent = new Intent(this, AccountRecordActivity.class);
			intent.putExtra("tab", 2);
		}

		if (intent != null) {
			startActivity(intent);
			message.setState(1);
			messageList.set(position, message);
			messageLvAdapter.refresh(messageList);
		}
	}

	@Override
	public void onMessageFailure(ApiError error) {
		showTip(error.getMessage());
		lvMessage.onRefreshComplete(false, false);
	}

	@Override
	public void onWatchMessageSuccess(Void data) {
		// do nothing
	}

	@Override
	public void onMessageSuccess(Page<Message> data) {
		boolean hasNext = false;
		this.page = data;
		if (data != null) {
			hasNext = data.isHaveNext();
			boolean isEmpty = false;
			List<Message> list = data.getList();
			if (!ListUtils.isEmpty(list)) {
				// A later page is appended, while a first page replaces the list and swaps the
				// empty layout back for the list. For example, 10 rows on page 1 and then 10 on
				// page 2 give 20 rows.
				if (!data.isFirst()) {
					messageList.addAll(list);
				} else {
					messageList.clear();
					messageList.addAll(list);
					llEmpty.setVisibility(View.GONE);
					lvMessage.setVisibility(View.VISIBLE);
				}
				messageLvAdapter.refresh(messageList);
				if (data.isFirst()) {
					setSelection();
				}
			} else {
				// An empty later page keeps the rows already shown; only an empty first page
				// brings up the empty layout. In both cases isEmpty is passed as true.
				if (data.isFirst()) {
					llEmpty.setVisibility(View.VISIBLE);
					lvMessage.setVisibility(View.GONE);
				}
				isEmpty = true;
			}
			lvMessage.onRefreshComplete(isEmpty, hasNext);
		} else {
			// A null page is reported as empty, with no further pages.
			lvMessage.onRefreshComplete(true, false);
		}
	}

	@Override
	public void onWatchAllMessageSuccess(Void data) {
		// Rows are marked read locally only after the server call succeeds. With no rows loaded,
		// only the tip is shown.
		if (messageList != null && !messageList.isEmpty()) {
			for (Message message : messageList) {
				message.setState(1);
			}
			messageLvAdapter.refresh(messageList);
		}
		showTip("全部已读成功");
	}
}
