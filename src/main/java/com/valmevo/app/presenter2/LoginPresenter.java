/*
 * Drives the account screens: each public method reads input from a view interface set through the
 * chained setters and checks it locally. If a check fails, it shows a tip and returns without any
 * network call. Input that passes goes into a RequestParams and is handed to the UserService with
 * an anonymous ResponseCallback, which turns start, success, failure and finish into
 * loading-dialog and result calls on that same view. Every login-style request goes through
 * userModel.login, told apart only by a type string such as "wechat", "tel" or "pwd". The caller
 * must set the matching view before calling a method that uses it.
 */
package com.valmevo.app.presenter2;

import android.content.Context;

import com.valmevo.app.ActionEnum;
import com.valmevo.app.AnalyticsHelper;
import com.valmevo.app.model.api.UserService;
import com.valmevo.app.model.entity.user.OrderNum;
import com.valmevo.app.model.entity.user.User;
import com.valmevo.app.model.entity.user.WechatInfo;
import com.valmevo.app.model.impl.UserApi;
import com.valmevo.app.ui.view.user.IFeedBackView;
import com.valmevo.app.ui.view.user.ILoginView;
import com.valmevo.app.ui.view.user.ILogoutView;
import com.valmevo.app.ui.view.user.IMyValmeVoView;
import com.valmevo.support.error.ApiError;
import com.valmevo.support.error.ResponseCallback;
import com.valmevo.support.util.AppUtil;
import com.valmevo.support.util.PasswordEncoder;
import com.valmevo.support.util.StringUtil;
import com.loopj.android.http.RequestParams;

/**
 * 登陆事务
 */
public class LoginPresenter extends MessagePresenter{
	/**
	 * Every request in this presenter goes through this one UserApi instance, created with the
	 * presenter.
	 */
	private UserService userModel = new UserApi();
	
	/**
	 * Shared by the WeChat, phone-code, password, bind, invite-code and register flows, which all
	 * read input from it and report results to it.
	 */
	private ILoginView loginView;
	/**
	 * Setters return this so a screen can chain only the views it needs, e.g. new
	 * LoginPresenter().setLoginView(v).setLogoutView(w).
	 */
	public LoginPresenter setLoginView(ILoginView view){
		this.loginView = view;
		return this;
	}

	private ILogoutView logoutView;
	public LoginPresenter setLogoutView(ILogoutView view){
		this.logoutView = view;
		return this;
	}
	
	private IFeedBackView feedBackView;
	public LoginPresenter setFeedBackView(IFeedBackView view){
		this.feedBackView = view;
		return this;
	}
	
	/**
	 * 设置个人中心页面，用于刷新用户信息和订单量
	 * @param view
	 * @return
	 */
	public LoginPresenter setMyValmeVoView(IMyValmeVoView view){
		// myValmeVoView is an inherited field, not declared here. refreshUserInfo and
		// refreshOrderNum call it.
		this.myValmeVoView = view;
		return this;
	}
	
	/**
	 * 微信登录
	 * @param context
	 * @param wxInfo
	 */
	public void loginByWechat(final Context context, WechatInfo wxInfo){
		// The unionid is required: when it is empty the server is never called and only a tip is
		// shown.
		if(StringUtil.isEmpty(wxInfo.getUnionid())){
			loginView.showTip("微信授权失败");
			return;
		}
		RequestParams params = new RequestParams();
		// The unionid goes under the key "openid" and the WeChat openId under "ghOpenId", so the
		// server sees these names rather than the entity's.
		params.put("openid", wxInfo.getUnionid());
		params.put("ghOpenId", wxInfo.getOpenId());
		params.put("nickname", wxInfo.getName());
		params.put("sex", wxInfo.getSex());
		params.put("headimgurl", wxInfo.getHeaderPic());
		userModel.login(context, params, "wechat", new ResponseCallback<User>(){

			@Override
			public void onStart() {
				loginView.showLoadingDialog();
			}
			
			@Override
			public void onSuccess(User result) {
				loginView.onLoginSuccess(result);
				// Only the WeChat, phone-code and password logins record an analytics action on
				// success; binding, invite codes and registering don't.
				AnalyticsHelper.recordAction(context, ActionEnum.登录_微信登录成功);
			}

			@Override
			public void onFailure(ApiError error) {
				loginView.onLoginFailure(error);
			}

			@Override
			public void onFinish() {
				loginView.closeLoadingDialog();
			}
			
		});
		
	}
	
	/**
	 * 意见建议提交
	 * @param context
	 * @param backType
	 */
	public void submitFeedBack(Context context,int backType){
		// The content must be non-null, since its length is read directly.
		String content = feedBackView.getFeedBackContent();
		String phone = feedBackView.getFeedBackTel();
		// Content of up to 200 characters passes; 201 or more is rejected before any request.
		if(content.length()>200){
			feedBackView.showTip("建议内容过长");
			return;
		}
		// The phone is optional: an empty one skips the format check and is still put into the
		// request as is.
		if(!StringUtil.isEmpty(phone)){
			if(!StringUtil.isPhone(phone)){
				feedBackView.showTip("手机号码格式不正确");
				return;
			}
		}
		
		RequestParams params = new RequestParams();
		params.put("backtype", backType);
		params.put("content", content);
		params.put("phone", phone);
		params.put("mobileBrand", AppUtil.getMobileBrand());//手机品牌类型
		// The device details travel with the feedback, e.g. systemVersion becomes "Android "
		// followed by the version string.
		params.put("systemVersion", "Android " + AppUtil.getSystemVersion());
		userModel.feedback(context, params, new ResponseCallback<Void>(){

			@Override
			public void onStart() {
				feedBackView.showLoadingDialog();
			}
			
			@Override
			public void onFailure(ApiError error) {
				feedBackView.onFeedBackFailure(error);
			}

			@Override
			public void onSuccess(Void result) {
				feedBackView.onFeedBackSuccess(result);
			}

			@Override
			public void onFinish() {
				feedBackView.closeLoadingDialog();
			}
			
		});
	}
	
	/**
	 * 绑定手机号
	 * @param context
	 * @param userId
	 */
	public void bindTel(final Context context,long userId){
		String tel = loginView.getTel();
		String verCode = loginView.getVerCode();
		// Here the extra-code field holds the invite code, and it is sent unchecked whether empty
		// or not.
		String inviteCode = loginView.getExtraCode();
		// Checks run in order (empty phone, bad format, empty code), and the first one that fails
		// shows its tip and stops.
		if(StringUtil.isEmpty(tel)){
			loginView.showTip("请输入手机号码");
			return;
		}
		if(!StringUtil.isPhone(tel)){
			loginView.showTip("手机号码格式不正确");
			return;
		}
		if(StringUtil.isEmpty(verCode)){
			loginView.showTip("请输入验证码");
			return;
		}
		
		RequestParams params = new RequestParams();
		// userId names the account the phone is attached to; the server receives it with login
		// type "wechat_bind_tel", and success reuses onLoginSuccess.
		params.put("userId", userId);
		params.put("tel", tel);
		params.put("code", verCode);
		params.put("inviteCode", inviteCode);
		
		userModel.login(context, params, "wechat_bind_tel", new ResponseCallback<User>(){

			@Override
			public void onStart() {
				loginView.showLoadingDialog();
			}
			
			@Override
			public void onSuccess(User result) {
				loginView.onLoginSuccess(result);
			}

			@Override
			public void onFailure(ApiError error) {
				loginView.onLoginFailure(error);
			}

			@Override
			public void onFinish() {
				loginView.closeLoadingDialog();
			}
			
		});
	}
	
	/**
	 * type:tel
	 * @param context
	 */
	public void loginByTel(final Context context){
		String tel = loginView.getTel();
		String verCode = loginView.getVerCode();
		String inviteCode = loginView.getExtraCode();
		if(StringUtil.isEmpty(tel)){
			loginView.showTip("请输入手机号");
			return;
		}
		if(!StringUtil.isPhone(tel)){
			loginView.showTip("手机号码格式不正确");
			return;
		}
		if(StringUtil.isEmpty(verCode)){
			loginView.showTip("请输入验证码");
			return;
		}
		
		RequestParams params = new RequestParams();
		params.put("tel", tel);
		params.put("code", verCode);
		params.put("inviteCode", inviteCode);
		
		// Uses login type "tel" with the keys "code" and "inviteCode"; registerByTel uses the same
		// type with different keys.
		userModel.login(context, params, "tel", new ResponseCallback<User>(){

			@Override
			public void onStart() {
				loginView.showLoadingDialog();
			}
			
			@Override
			public void onSuccess(User result) {
				loginView.onLoginSuccess(result);
				AnalyticsHelper.recordAction(context, ActionEnum.登录_登录成功);
			}

			@Override
			public void onFailure(ApiError error) {
				loginView.onLoginFailure(error);
			}

			@Override
			public void onFinish() {
				loginView.closeLoadingDialog();
			}
			
		});
	}

	/**
	 * 绑定邀请码
	 * @param context
	 * @param userId
	 */
	public void bindInviteCode(Context context,long userId){
		// No check at all: whatever the extra-code field holds is sent with the userId, and the
		// result comes back through the login callbacks.
		String inviteCode = loginView.getExtraCode();
		RequestParams params = new RequestParams();
		params.put("userId", userId);
		params.put("inviteCode", inviteCode);
		
		userModel.bindInviteCode(context, params, new ResponseCallback<User>(){

			@Override
			public void onStart() {
				loginView.showLoadingDialog();
			}
			
			@Override
			public void onSuccess(User result) {
				loginView.onLoginSuccess(result);
			}

			@Override
			public void onFailure(ApiError error) {
				loginView.onLoginFailure(error);
			}

			@Override
			public void onFinish() {
				loginView.closeLoadingDialog();
			}
			
		});
	}
	
	/**
	 * 密码登录
	 * type:pwd
	 * @param context
	 */
	public void loginByPassword(final Context context){
		String tel = loginView.getTel();
		// On this screen the code field carries the password.
		String pwd = loginView.getVerCode();
		if(StringUtil.isEmpty(tel)){
			loginView.showTip("请输入手机号");
			return;
		}
		if(!StringUtil.isPhone(tel)){
			loginView.showTip("手机号码格式不正确");
			return;
		}
		if(StringUtil.isEmpty(pwd)){
			loginView.showTip("请输入您的密码");
			return;
		}
		if(!StringUtil.isPassword(pwd)){
			loginView.showTip("密码格式必须为6-16位字符");
			return;
		}
		
		RequestParams params = new RequestParams();
		params.put("tel", tel);
		// Only the form produced by PasswordEncoder is put into the request; the raw password
		// stays in the view.
		params.put("pwd", PasswordEncoder.encode(pwd));
		
		userModel.login(context, params, "pwd", new ResponseCallback<User>(){

			@Override
			public void onStart() {
				loginView.showLoadingDialog();
			}
			
			@Override
			public void onSuccess(User result) {
				loginView.onLoginSuccess(result);
				AnalyticsHelper.recordAction(context, ActionEnum.登录_密码登录成功);
			}

			@Override
			public void onFailure(ApiError error) {
				loginView.onLoginFailure(error);
			}

			@Override
			public void onFinish() {
				loginView.closeLoadingDialog();
			}
			
		});
		
	}
	
	/**
	 * Registers with phone, code and password, with the extra-code field holding the password.
	 * Only the phone format and the password are checked, and the code is sent as typed under the
	 * key "verCode".
	 */
	public void registerByTel(final Context context){
		String tel = loginView.getTel();
		String verCode = loginView.getVerCode();
		String pwd = loginView.getExtraCode();//密码
		if(!StringUtil.isPhone(tel)){
			loginView.showTip("手机号码格式不正确");
			return;
		}
		if(!StringUtil.isPassword(pwd)){
			loginView.showTip("密码格式必须为6-16位字符");
			return;
		}
		
		RequestParams params = new RequestParams();
		params.put("tel", tel);
		params.put("verCode", verCode);
		params.put("pwd", PasswordEncoder.encode(pwd));
		
		// Uses login type "tel", like loginByTel, and reports through the same login callbacks.
		userModel.login(context, params, "tel", new ResponseCallback<User>(){

			@Override
			public void onStart() {
				loginView.showLoadingDialog();
			}
			
			@Override
			public void onSuccess(User result) {
				loginView.onLoginSuccess(result);
			}

			@Override
			public void onFailure(ApiError error) {
				loginView.onLoginFailure(error);
			}

			@Override
			public void onFinish() {
				loginView.closeLoadingDialog();
			}
			
		});
	}
	
	/**
	 * 个人中心页面刷新用户信息
	 * @param context
	 */
	public void refreshUserInfo(Context context){
		// Needs setMyValmeVoView first. Only success reaches the view: a failure leaves it
		// unchanged, and no loading dialog is shown.
		userModel.getUserInfo(context, new ResponseCallback<User>(){
			@Override
			public void onSuccess(User result) {
				myValmeVoView.onRefreshUserInfoSuccess(result);
			}

			@Override
			public void onFailure(ApiError error) {

			}
		});
	}
	
	/**
	 * 个人中心页面刷新订单数量
	 * @param context
	 */
	public void refreshOrderNum(Context context){
		// Same pattern as refreshUserInfo, but for the order count.
		userModel.getOrderNumber(context, new ResponseCallback<OrderNum>(){
			@Override
			public void onSuccess(OrderNum result) {
				myValmeVoView.onRefreshOrderNumSuccess(result);
			}

			@Override
			public void onFailure(ApiError error) {

			}
			
		});
	}
	
	/**
	 * 退出账号
	 * @param context
	 */
	public void logout(Context context){
		// Sends no parameters and needs setLogoutView first, since every callback goes to
		// logoutView.
		userModel.logout(context, null, new ResponseCallback<Void>(){
			@Override
			public void onStart() {
				logoutView.showLoadingDialog();
			}
			
			@Override
			public void onFailure(ApiError error) {
				logoutView.onLogoutFailure(error);
			}

			@Override
			public void onSuccess(Void result) {
				logoutView.onLogoutSuccess(result);
			}
			
			@Override
			public void onFinish() {
				logoutView.closeLoadingDialog();
			}

		});
	}
}
