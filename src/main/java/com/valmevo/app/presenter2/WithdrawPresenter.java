/*
 * Handles withdrawals through a WithdrawService: the balance, initial settings, paged progress and
 * account records, and submission after local amount checks. Four view fields, each set by its own
 * chained setter, receive the results. accountSetWithdrawView serves both withdraw and
 * loadWithdrawInit. withdraw is the only method that returns a value, and it reports synchronously
 * whether a request was sent, while the server result arrives later through callbacks.
 */
package com.valmevo.app.presenter2;

import android.content.Context;

import com.valmevo.app.model.api.WithdrawService;
import com.valmevo.app.model.entity.Page;
import com.valmevo.app.model.entity.user.AccountRecord;
import com.valmevo.app.model.entity.user.GetWithDrawProcess;
import com.valmevo.app.model.entity.user.WithdrawInit;
import com.valmevo.app.model.entity.user.WithdrawResponse;
import com.valmevo.app.model.impl.WithdrawApi;
import com.valmevo.app.ui.view.user.IAccountRecordView;
import com.valmevo.app.ui.view.user.IWithdrawView;
import com.valmevo.app.ui.view.user.order.IAccountSetWithDrawView;
import com.valmevo.app.ui.view.user.order.IGetWithDrawProcessView;
import com.valmevo.support.error.ApiError;
import com.valmevo.support.error.ResponseCallback;
import com.loopj.android.http.RequestParams;

/**
 * 提现P
 */
public class WithdrawPresenter {

	private WithdrawService model = new WithdrawApi(); 
	private IAccountRecordView accountRecordView;
	private IWithdrawView withdrawView;
	private IGetWithDrawProcessView withdrawProcessView;
	private IAccountSetWithDrawView accountSetWithdrawView;
	
	/**
	 * 账户设置提现
	 * @param account
	 * @param money
	 * @return  提现金额，失败提现金额为0
	 */
	public float withdraw ( final Context context , String account , String money , float availableBalance ){
		// Stays 0 for every rejected or unparsable input, so 0 means no request was sent.
		float monery = 0;
		try {
			// A non-numeric string throws NumberFormatException and null throws
			// NullPointerException; both land in the catch below.
			float inputMoney = Float.parseFloat(money);
			// The minimum is inclusive: 1 passes, 0.99 and any negative amount are rejected.
			if(inputMoney < 1){
				accountSetWithdrawView.showTip("提现金额1元起");
			}else if(inputMoney > availableBalance){
				accountSetWithdrawView.showTip("余额不足");
			}else{
				RequestParams params = new RequestParams() ;
				params.put("account", account);
				// The parsed float is sent, not the original string, so "10.50" goes out as 10.5.
				params.put("money", inputMoney );
				model.withdraw(context, params, new ResponseCallback<WithdrawResponse>() {
					
					@Override
					public void onSuccess(WithdrawResponse result) {
						accountSetWithdrawView.onAccountSetWithDrawSuccess(result);
					}
					
					@Override
					public void onStart() {
						accountSetWithdrawView.showLoadingDialog();
					}
					
					@Override
					public void onFinish() {
						accountSetWithdrawView.closeLoadingDialog();
					}
					
					@Override
					public void onFailure(ApiError error) {
						accountSetWithdrawView.onAccountSetWithDrawFailure(error);
					}
				});
				// Set right after the request is dispatched, so the return value means the request
				// was sent, not that the withdrawal succeeded.
				monery = inputMoney;
			}
		} catch (Exception e) {
			accountSetWithdrawView.showTip("请输入正确的提现金额");
		}
		
		return monery;
	}
	
	/**
	 * 获取提现进度
	 * @param context
	 * @param page
	 */
	public void loadWithdrawProcess ( final Context context , int page ){
		RequestParams params = new RequestParams() ;
		params.put("page", page);
		// No loading dialog for paged progress loads; page is passed through unchanged.
		model.getWithdrawProcess(context, params, new ResponseCallback<Page<GetWithDrawProcess>>() {
			
			@Override
			public void onSuccess(Page<GetWithDrawProcess> result) {
				withdrawProcessView.onGetWithDrawProcessSuccess(result);
			}
			@Override
			public void onFailure(ApiError error) {
				withdrawProcessView.onGetWithDrawProcessFailure(error);
			}
		});
	}
	
	/**
	 * 加载提现记录
	 * @param context
	 * @param paymentType 收入,支出类型
	 */
	public void loadAccountRecord ( final Context context , int paymentType, int page ){
		RequestParams params = new RequestParams() ;
		params.put("paymentType", paymentType);
		params.put("page", page);
		// Both parameters are passed through unchanged; results go to accountRecordView only.
		model.getAccountRecords(context, params, new ResponseCallback<Page<AccountRecord>>() {
			
			@Override
			public void onSuccess(Page<AccountRecord> result) {
				accountRecordView.onAccountRecordSuccess(result);
			}
			@Override
			public void onFailure(ApiError error) {
				accountRecordView.onAccountRecordFailure(error);
			}
		});
	}
	
	/**
	 * 加载提现余额
	 * @param context
	 */
	public void loadWithdrawRecord ( final Context context ){
		// The balance arrives as a Float and is handed to withdrawView unchanged.
		model.checkWithdraw(context, new ResponseCallback<Float>() {
			@Override
			public void onStart() {
				withdrawView.showLoadingDialog();
			}

			@Override
			public void onFinish() {
				withdrawView.closeLoadingDialog();
			}

			@Override
			public void onSuccess(Float result) {
				withdrawView.onWithdrawRecordSuccess(result);
			}
			@Override
			public void onFailure(ApiError error) {
				withdrawView.onWithdrawRecordFailure(error);
			}
		});
	}
	
	/**
	 * 加载提现初始化
	 * @param context
	 */
	public void loadWithdrawInit ( final Context context ){
		// Reports to accountSetWithdrawView, the same view as withdraw, so that view must be set
		// for both.
		model.initWithdraw(context, new ResponseCallback<WithdrawInit>() {
			@Override
			public void onStart() {
				accountSetWithdrawView.showLoadingDialog();
			}

			@Override
			public void onFinish() {
				accountSetWithdrawView.closeLoadingDialog();
			}

			@Override
			public void onSuccess(WithdrawInit result) {
				accountSetWithdrawView.onWithdrawInitSuccess(result);
			}
			@Override
			public void onFailure(ApiError error) {
				accountSetWithdrawView.onWithdrawInitFailure(error);
			}
		});
	}
	
	/**
	 * 设置账户记录视图
	 * @param accountRecordView
	 * @return
	 */
	public WithdrawPresenter setAccountRecordView(IAccountRecordView accountRecordView){
		this.accountRecordView = accountRecordView;
		return this;
	}
	
	/**
	 * 设置提现视图
	 * @param withdrawView
	 * @return
	 */
	public WithdrawPresenter setWithdrawView(IWithdrawView withdrawView){
		this.withdrawView = withdrawView;
		return this;
	}
	
	/**
	 * 设置提现账户视图
	 * @param withdrawView
	 * @return
	 */
	public WithdrawPresenter setAccountSetWithDrawView(IAccountSetWithDrawView withdrawView){
		// The parameter is named withdrawView but is stored in accountSetWithdrawView, not in the
		// withdrawView field.
		this.accountSetWithdrawView = withdrawView;
		return this;
	}

	/**
	 * 设置获取提现进度视图
	 */
	public WithdrawPresenter setWithdrawProcessView(IGetWithDrawProcessView withdrawProcessView) {
		this.withdrawProcessView = withdrawProcessView;
		return this;
	}
	
	
}
