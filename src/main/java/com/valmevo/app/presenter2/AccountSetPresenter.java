/*
 * Validates the account details a user types in and sends each change as a RequestParams request
 * through UserService. The details are real name with ID card, Alipay account, avatar, phone,
 * nickname and password. Progress and results go to one IAccountSetView. Each method checks its
 * inputs in order and stops at the first failure with a tip; otherwise it builds the params and
 * issues the call. The callbacks show or close the loading dialog and forward to the shared
 * success or failure handler. Since every operation reports to the same two handlers with a Void
 * result, the view must track which update it started.
 */
package com.valmevo.app.presenter2;

import android.content.Context;

import com.valmevo.app.model.api.UserService;
import com.valmevo.app.model.impl.UserApi;
import com.valmevo.app.ui.view.user.IAccountSetView;
import com.valmevo.support.error.ApiError;
import com.valmevo.support.error.ResponseCallback;
import com.valmevo.support.util.PasswordEncoder;
import com.valmevo.support.util.StringUtil;
import com.loopj.android.http.RequestParams;

/**
 * @Description 编辑个人信息Presenter
 */
public class AccountSetPresenter {

	/**
	 * Created in the constructor; every request in this class goes through this one UserApi
	 * instance.
	 */
	private UserService model;
	/**
	 * Null until setView is called, and every validation tip and callback dereferences it, so
	 * setView must come before any update method.
	 */
	private IAccountSetView view;
	
	public AccountSetPresenter(){
		model = new UserApi();
	}
	
	/**
	 * 申请实名认证
	 * @param context
	 */
	public void updateRealName ( final Context context , String realName , String cardNo ){
		if(StringUtil.isEmpty(realName)){
			view.showTip("请输入您的真实姓名");
			return;
		}
		// ID number format is decided by StringUtil.isIdCard; this runs only after the name has
		// passed, so at most one tip is shown per call.
		if(!StringUtil.isIdCard(cardNo)){
			view.showTip("请输入正确的身份证号码");
			return;
		}
		// The keys are sent exactly as written, so renaming one changes the request the model
		// sends.
		RequestParams params = new RequestParams();
		params.put("realName", realName);
		params.put("idCard", cardNo);
		
		model.verify(context, params, new ResponseCallback<Void>() {
			
			@Override
			public void onSuccess(Void result) {
				// The result is Void, so the view learns only that some account update succeeded,
				// not which one or with what data.
				view.onModifyAccountInfoSuccess(result);
			}
			
			@Override
			public void onStart() {
				view.showLoadingDialog();
			}
			
			@Override
			public void onFinish() {
				// The dialog shown in onStart is closed only here, so its state depends on the
				// callback reaching onFinish.
				view.closeLoadingDialog();
			}
			
			@Override
			public void onFailure(ApiError error) {
				view.onModifyAccountInfoFailure(error);
			}
		});
	}
	
	/**
	 * 设置支付宝
	 * @param context
	 */
	public void updateAlipay( final Context context , String alipay , String name ){
		if(StringUtil.isEmpty(alipay)){
			view.showTip("请输入支付宝账号");
			return;
		}
		if(StringUtil.isEmpty(name)){
			view.showTip("请输入支付宝姓名");
			return;
		}
		RequestParams params = new RequestParams();
		params.put("alipay", alipay);
		params.put("alipayName", name);
		
		// Sends the Alipay account and name together, so neither can be updated without the other.
		model.setWithdrawInfo(context, params, new ResponseCallback<Void>() {
			
			@Override
			public void onSuccess(Void result) {
				view.onModifyAccountInfoSuccess(result);
			}
			
			@Override
			public void onStart() {
				view.showLoadingDialog();
			}
			
			@Override
			public void onFinish() {
				view.closeLoadingDialog();
			}
			
			@Override
			public void onFailure(ApiError error) {
				view.onModifyAccountInfoFailure(error);
			}
		});
	}
	
	/**
	 * 修改头像
	 * @param context
	 */
	public void updateAvatar( final Context context , String imgBase64Str){
		// Only emptiness is checked; the caller must pass an image already encoded as a Base64
		// string, and its size is not limited here.
		if(StringUtil.isEmpty(imgBase64Str)){
			view.showTip("请选择要上传的头像");
			return;
		}
		RequestParams params = new RequestParams();
		params.put("headerPic", imgBase64Str);
		// Avatar, phone and nickname all use updateUserInfo and differ only in which fields the
		// params carry.
		model.updateUserInfo(context, params, new ResponseCallback<Void>() {
			
			@Override
			public void onSuccess(Void result) {
				view.onModifyAccountInfoSuccess(result);
			}
			
			@Override
			public void onStart() {
				view.showLoadingDialog();
			}
			
			@Override
			public void onFinish() {
				view.closeLoadingDialog();
			}
			
			@Override
			public void onFailure(ApiError error) {
				view.onModifyAccountInfoFailure(error);
			}
		});
		
	}
	
	/**
	 * 修改手机号
	 * @param context
	 */
	public void updatePhone( final Context context , String phone , String verifyCode ){
		// Emptiness is checked before format so an empty field gets its own tip rather than the
		// invalid-number one.
		if(StringUtil.isEmpty(phone)){
			view.showTip("请输入手机号");
			return;
		}
		if(!StringUtil.isPhone(phone)){
			view.showTip("请输入正确的手机号码");
			return;
		}
		// The code is checked only after the phone number has passed both checks.
		if(StringUtil.isEmpty(verifyCode)){
			view.showTip("请输入验证码");
			return;
		}
		RequestParams params = new RequestParams();
		params.put("tel", phone);
		params.put("verCode", verifyCode);
		model.updateUserInfo(context, params, new ResponseCallback<Void>() {
			
			@Override
			public void onSuccess(Void result) {
				view.onModifyAccountInfoSuccess(result);
			}
			
			@Override
			public void onStart() {
				view.showLoadingDialog();
			}
			
			@Override
			public void onFinish() {
				view.closeLoadingDialog();
			}
			
			@Override
			public void onFailure(ApiError error) {
				view.onModifyAccountInfoFailure(error);
			}
		});
	}


	/**
	 * 验证码
	 * @param context
	 * @param phone
	 * @param verifyCode
	 */
	public void verifyPhone( final Context context , String phone , String verifyCode ){
		// Unlike updatePhone, only the code is checked; the phone is sent as given, so the caller
		// must pass a checked number.
		if(StringUtil.isEmpty(verifyCode)){
			view.showTip("请输入验证码");
			return;
		}
		RequestParams params = new RequestParams();
		params.put("tel", phone);
		params.put("verCode", verifyCode);
		model.verifyCode(context, params, new ResponseCallback<Void>() {

			@Override
			public void onSuccess(Void result) {
				view.onModifyAccountInfoSuccess(result);
			}

			@Override
			public void onStart() {
				view.showLoadingDialog();
			}

			@Override
			public void onFinish() {
				view.closeLoadingDialog();
			}

			@Override
			public void onFailure(ApiError error) {
				view.onModifyAccountInfoFailure(error);
			}
		});
	}
	
	/**
	 * 修改昵称
	 * @param context
	 */
	public void updateNickname( final Context context , String nickname ){
		if(StringUtil.isEmpty(nickname)){
			view.showTip("请输入昵称");
			return;
		}
		// The bounds are inclusive on StringUtil.getByteLength: 4 and 30 pass, 3 and 31 are
		// rejected.
		if(StringUtil.getByteLength(nickname) < 4 || StringUtil.getByteLength(nickname) > 30){
			view.showTip("昵称长度为4-30个字符");
			return;
		}
		RequestParams params = new RequestParams();
		params.put("nick", nickname);
		model.updateUserInfo(context, params, new ResponseCallback<Void>() {
			
			@Override
			public void onSuccess(Void result) {
				view.onModifyAccountInfoSuccess(result);
			}
			
			@Override
			public void onStart() {
				view.showLoadingDialog();
			}
			
			@Override
			public void onFinish() {
				view.closeLoadingDialog();
			}
			
			@Override
			public void onFailure(ApiError error) {
				view.onModifyAccountInfoFailure(error);
			}
		});
	}
	
	/**
	 * 重置登录密码
	 * @param context
	 * @param phone
	 * @param verifyCode
	 */
	public void updatePassword( final Context context , String phone , String verifyCode , String pwd ){
		if(StringUtil.isEmpty(verifyCode)){
			view.showTip("请输入手机验证码");
			return;
		}
		if(StringUtil.isEmpty(pwd)){
			view.showTip("请输入您的密码");
			return;
		}
		// Runs only after both emptiness checks, so a blank password gets the empty tip and not
		// the format one.
		if(!StringUtil.isPassword(pwd)){
			view.showTip("密码格式必须为6-16位字符");
			return;
		}
		RequestParams params = new RequestParams();
		params.put("tel", phone);
		params.put("verCode", verifyCode);
		// Only the value returned by PasswordEncoder.encode is put in the params; the plain pwd is
		// never sent.
		params.put("pwd", PasswordEncoder.encode(pwd));
		model.modifyPassword(context, params, new ResponseCallback<Void>() {
			
			@Override
			public void onSuccess(Void result) {
				view.onModifyAccountInfoSuccess(result);
			}
			
			@Override
			public void onStart() {
				view.showLoadingDialog();
			}
			
			@Override
			public void onFinish() {
				view.closeLoadingDialog();
			}
			
			@Override
			public void onFailure(ApiError error) {
				view.onModifyAccountInfoFailure(error);
			}
		});
	}
	
	/**
	 * 设置当前视图
	 * @param view
	 * @return
	 */
	public AccountSetPresenter setView(IAccountSetView view){
		this.view = view;
		// Returning this allows chaining, as in new AccountSetPresenter().setView(v).
		return this;
	}
}
