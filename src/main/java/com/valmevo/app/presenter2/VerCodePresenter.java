/*
 * Requests verification codes for a phone number and reports to the view passed to the
 * constructor. Both methods reject an empty or malformed number with a tip, then make a request
 * whose callbacks drive the loading dialog and the send-success or send-failure calls. They differ
 * only in the service method they call and in whether a type is sent.
 */
package com.valmevo.app.presenter2;

import android.content.Context;

import com.valmevo.app.model.api.UserService;
import com.valmevo.app.model.impl.UserApi;
import com.valmevo.app.ui.view.user.IVerCodeView;
import com.valmevo.support.error.ApiError;
import com.valmevo.support.error.ResponseCallback;
import com.valmevo.support.util.StringUtil;
import com.loopj.android.http.RequestParams;

/**
 * 发送验证码
 */
public class VerCodePresenter {
	private UserService userModel = new UserApi();
	
	private IVerCodeView verCodeView;
	/**
	 * The view is fixed here for the life of the presenter; there is no setter.
	 */
	public VerCodePresenter(IVerCodeView view){
		this.verCodeView = view;
	}
	
	public void sendVerCode(Context context, String tel){
		if(StringUtil.isEmpty(tel)){
			verCodeView.showTip("请输入手机号");
			return;
		}
		if(!StringUtil.isPhone(tel)){
			verCodeView.showTip("请输入正确的手机号码");
			return;
		}
		
		RequestParams params = new RequestParams();
		params.put("tel", tel);
		// Only the number is sent, through userModel.sendVerCode.
		userModel.sendVerCode(context, params, new ResponseCallback<String>(){

			@Override
			public void onStart() {
				verCodeView.showLoadingDialog();
			}
			
			@Override
			public void onFailure(ApiError error) {
				verCodeView.onVerCodeSendFailure(error);
			}

			@Override
			public void onSuccess(String result) {
				verCodeView.onVerCodeSendSuccess(result);
			}

			@Override
			public void onFinish() {
				verCodeView.closeLoadingDialog();
			}

		});
		
	}
	
	public void sendVerCodeByType(Context context, String tel, int type){
		if(StringUtil.isEmpty(tel)){
			verCodeView.showTip("请输入手机号");
			return;
		}
		if(!StringUtil.isPhone(tel)){
			verCodeView.showTip("请输入正确的手机号码");
			return;
		}
		
		RequestParams params = new RequestParams();
		params.put("tel", tel);
		params.put("type", type);
		// Unlike sendVerCode, this calls userModel.getCode and adds type, which is passed through
		// unchecked.
		userModel.getCode(context, params, new ResponseCallback<String>(){

			@Override
			public void onStart() {
				verCodeView.showLoadingDialog();
			}
			
			@Override
			public void onFailure(ApiError error) {
				verCodeView.onVerCodeSendFailure(error);
			}

			@Override
			public void onSuccess(String result) {
				verCodeView.onVerCodeSendSuccess(result);
			}

			@Override
			public void onFinish() {
				verCodeView.closeLoadingDialog();
			}

		});
		
	}
}
