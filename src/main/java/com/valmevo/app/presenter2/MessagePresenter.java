/*
 * Loads the message list and unread count and marks messages read through a MessageService.
 * messageView receives list and mark-all results and is set through a chained setter.
 * myValmeVoView receives the unread count; it is protected with no setter here, so only subclasses
 * or classes in the same package can assign it before loadNewsCount. Marking one message sends the
 * request and reports nothing.
 */
package com.valmevo.app.presenter2;

import android.content.Context;

import com.valmevo.app.model.api.MessageService;
import com.valmevo.app.model.entity.Page;
import com.valmevo.app.model.entity.user.Message;
import com.valmevo.app.model.impl.MessageApi;
import com.valmevo.app.ui.view.user.IMessageView;
import com.valmevo.app.ui.view.user.IMyValmeVoView;
import com.valmevo.support.error.ApiError;
import com.valmevo.support.error.ResponseCallback;
import com.loopj.android.http.RequestParams;

/**
 * 消息P
 */
public class MessagePresenter {

	private MessageService model;
	private IMessageView messageView;
	/**
	 * Protected and never assigned in this class; loadNewsCount dereferences it on success, so it
	 * must be set before that call.
	 */
	protected IMyValmeVoView myValmeVoView;

	public MessagePresenter(){
		model = new MessageApi();
	}
	
	/**
	 * 获取消息列表
	 * 
	 * @param context
	 * @param page
	 */
	public void loadMessages(final Context context, int page) {
		RequestParams params = new RequestParams();
		params.put("page", page);
		// No loading dialog for paged loads; the page number is passed through unchanged.
		model.getMessages(context, params,
				new ResponseCallback<Page<Message>>() {
					@Override
					public void onSuccess(Page<Message> result) {
						messageView.onMessageSuccess(result);
					}

					@Override
					public void onFailure(ApiError error) {
						messageView.onMessageFailure(error);
					}
				});
	}
	
	/**
	 * 获取未读消息数
	 */
	public void loadNewsCount ( final Context context ){
		model.getUnreadCount(context, new ResponseCallback<Integer>() {
			
			@Override
			public void onSuccess(Integer result) {
				// The count arrives as an Integer and is passed on without unboxing or a range
				// check.
				myValmeVoView.onNewsMessageSuccess( result );
			}
			
			// Failure is ignored, so the view is left as it was.
			@Override
			public void onFailure(ApiError error) {
				
			}
		});
	}

	/**
	 * 将某消息标记为已读
	 * 
	 * @param context
	 * @param msgId
	 */
	public void markMessageRead(final Context context, long msgId) {
		RequestParams params = new RequestParams();
		params.put("msgId", msgId);
		// Both callbacks are empty, so the caller gets no signal whether the message was marked.
		model.viewMessage(context, params, new ResponseCallback<Void>() {
			@Override
			public void onSuccess(Void result) {
			}

			@Override
			public void onFailure(ApiError error) {
			}
		});
	}
	
	/**
	 * 将全部消息标记为已读
	 * @param context
	 */
	public void markAllRead(final Context context) {
		model.markAllRead(context, new ResponseCallback<Void>() {
			@Override
			public void onSuccess(Void result) {
				messageView.onWatchAllMessageSuccess(result);
			}
			@Override
			public void onStart() {
				messageView.showLoadingDialog();
			}
			@Override
			public void onFinish() {
				messageView.closeLoadingDialog();
			}
			@Override
			public void onFailure(ApiError error) {
				// Failures show the server message as a tip; the view's success handler runs only
				// on success.
				messageView.showTip(error.getMessage());
			}
		});
	}

	public MessagePresenter setMessageView(IMessageView messageView) {
		this.messageView = messageView;
		return this;
	}

}
