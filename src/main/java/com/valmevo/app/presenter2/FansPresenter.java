/*
 * Sends fan and spokesperson requests through a FansService and routes each result to the view
 * interface of its screen, one field per screen. Each setter stores one view and returns the
 * presenter for chaining. Each method uses only its own view, so only that view must be set before
 * the call. Most methods build RequestParams, call the model, and map onStart and onFinish to the
 * loading dialog and onSuccess and onFailure to view handlers. loadMyFans shows no dialog, and
 * refreshFans reports nothing.
 */
package com.valmevo.app.presenter2;

import android.content.Context;

import com.valmevo.app.HHApplication;
import com.valmevo.app.model.api.FansService;
import com.valmevo.app.model.entity.Page;
import com.valmevo.app.model.entity.user.Fans;
import com.valmevo.app.model.entity.user.FansOrder;
import com.valmevo.app.model.entity.user.FansSearch;
import com.valmevo.app.model.entity.user.QRInfo;
import com.valmevo.app.model.impl.FansApi;
import com.valmevo.app.ui.view.user.dry.IApplyDYRView;
import com.valmevo.app.ui.view.user.dry.IFansOrderView;
import com.valmevo.app.ui.view.user.dry.IMyFansSearchView;
import com.valmevo.app.ui.view.user.dry.IMyFansView;
import com.valmevo.app.ui.view.user.dry.IShareQRCodeView;
import com.valmevo.support.error.ApiError;
import com.valmevo.support.error.ResponseCallback;
import com.valmevo.support.util.StringUtil;
import com.loopj.android.http.RequestParams;

/**
 * 讲话人，粉丝P
 */
public class FansPresenter {

	/**
	 * Created at field initialisation, so it is ready before any setter or request method runs.
	 */
	private FansService model = new FansApi();
	/**
	 * The view fields are null until their setters run; a method fails if its own view was not set
	 * first.
	 */
	private IMyFansView myFansView;
	private IMyFansSearchView myFansSearchView;
	private IFansOrderView fansOrderView;
	private IShareQRCodeView shareQRCodeView;
	private IApplyDYRView applyDYRView;
	
	
	public FansPresenter setApplyDYRView(IApplyDYRView applyDYRView) {
		this.applyDYRView = applyDYRView;
		return this;
	}

	public FansPresenter setShareQRCodeView(IShareQRCodeView shareQRCodeView) {
		this.shareQRCodeView = shareQRCodeView;
		return this;
	}

	public FansPresenter setFansOrderView(IFansOrderView fansOrderView) {
		this.fansOrderView = fansOrderView;
		return this;
	}
	
	public FansPresenter setMyFansSearchView(IMyFansSearchView myFansSearchView) {
		this.myFansSearchView = myFansSearchView;
		return this;
	}

	public FansPresenter setMyFansView(IMyFansView myFansView) {
		this.myFansView = myFansView;
		return this;
	}

	/**
	 * 申请代言人
	 * @param context
	 */
	public void applyDYR(final Context context){
		RequestParams params = new RequestParams();
		// The user id is read from HHApplication at call time, so the request goes out under
		// whichever user is current then.
		params.put("userId", HHApplication.getCurrentUserId());
		params.put("spokeType", 2);
		model.updateSpokeInfo(context, params, new ResponseCallback<Void>() {
			
			@Override
			public void onSuccess(Void result) {
				applyDYRView.applyDYROnSuccess ( result );
			}
			@Override
			public void onStart() {
				applyDYRView.showLoadingDialog();
			}
			@Override
			public void onFinish() {
				applyDYRView.closeLoadingDialog();
			}
			@Override
			public void onFailure(ApiError error) {
				applyDYRView.applyDYROnFailure(error);
			}
		});
	}
	
	/**
	 * 加载我的分享二维码
	 * @param context
	 */
	public void loadMyQRInfo( final Context context , int sequenceId ){
		
		RequestParams params = new RequestParams() ;
		params.put("userId", HHApplication.getCurrentUserId());
		params.put("sequenceId", sequenceId);
		// sequenceId is passed through unchanged; the QRInfo result goes to shareQRCodeView only.
		model.checkInviteCode(context, params, new ResponseCallback<QRInfo>() {

			@Override
			public void onStart() {
				shareQRCodeView.showLoadingDialog();
			}
			
			@Override
			public void onSuccess(QRInfo result) {
				shareQRCodeView.onMyQRInfoSuccess(result);
			}
			@Override
			public void onFailure(ApiError error) {
				shareQRCodeView.onMyQRInfoFailure(error);
			}

			@Override
			public void onFinish() {
				shareQRCodeView.closeLoadingDialog();
			}
		});
	}
	
	/**
	 * 刷新分享二维码邀请Code
	 * @param context
	 */
	public void refreshFans( final Context context ){
		// Both callbacks are empty, so no dialog is shown and the outcome reaches no view.
		model.shareQRCode(context, new ResponseCallback<Void>() {
			
			@Override
			public void onSuccess(Void result) {
			}
			@Override
			public void onFailure(ApiError error) {
			}
		});
	}
	
	/**
	 * 加载粉丝订单
	 * @param context
	 * @param page
	 * @param fansOrderState
	 */
	public void loadFansOrders( final Context context , int page , int fansOrderState ){
		// The keyword is read from fansOrderView when the request is built, so that view must be
		// set first; whatever it returns, including an empty string, is sent as is.
		String keyword = fansOrderView.getKeywords();
		RequestParams params = new RequestParams();
		// page and fansOrderState are passed through without checks, so paging is the caller's
		// job.
		params.put("page", page);
		params.put("fansOrderState", fansOrderState);
		params.put("keywords", keyword);
		model.getFansOrders(context, params, new ResponseCallback<Page<FansOrder>>() {

			@Override
			public void onStart() {
				fansOrderView.showLoadingDialog();
			}

			@Override
			public void onSuccess(Page<FansOrder> result) {
				fansOrderView.onFansOrderSuccess(result);
			}

			@Override
			public void onFailure(ApiError error) {
				fansOrderView.onFansOrderFailure(error);
			}

			@Override
			public void onFinish() {
				fansOrderView.closeLoadingDialog();
			}
		});
	}
	
	/**
	 * 加载我的粉丝
	 * @param context
	 * @param page
	 * @param fansLevel
	 */
	public void loadMyFans ( final Context context , int page , int fansLevel ){
		RequestParams params = new RequestParams();
		params.put("page", page);
		params.put("level", fansLevel);
		// No onStart or onFinish override here, so this list loads without a loading dialog.
		model.getFans(context, params, new ResponseCallback<Page<Fans>>() {
			
			@Override
			public void onSuccess(Page<Fans> result) {
				myFansView.onMyFansSuccess( result );
			}
			@Override
			public void onFailure(ApiError error) {
				myFansView.onMyFansFailure(error);
			}
		});
	}
	
	/**
	 * 搜索粉丝
	 * @param context
	 */
	public void searchFans(final Context context){
		String fansId = myFansSearchView.getFansId();
		// Only an empty id is rejected, with a tip and no request; any other text is sent as the
		// search key.
		if(StringUtil.isEmpty(fansId)){
			myFansSearchView.showTip("请输入粉丝ID");
			return;
		}
		RequestParams params = new RequestParams();
		params.put("fansId", fansId);
		model.searchFans(context, params, new ResponseCallback<FansSearch>() {
			
			@Override
			public void onStart() {
				myFansSearchView.showLoadingDialog();
			}
			@Override
			public void onSuccess(FansSearch result) {
				myFansSearchView.onSearchSuccess(result);
			}
			@Override
			public void onFinish() {
				myFansSearchView.closeLoadingDialog();
			}
			@Override
			public void onFailure(ApiError error) {
				// Failures are shown as a tip built from the error message, not through a separate
				// failure handler.
				myFansSearchView.showTip(error.getMessage());
			}
		});
	}
}
