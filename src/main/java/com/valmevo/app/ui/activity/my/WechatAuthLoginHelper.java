/*
 * Runs a WeChat sign-in through ShareSDK and reports the outcome to a WechatAuthLoginListener.
 * login() drops any stored WeChat account and requests the user's profile with this object as the
 * platform listener. A completed profile request goes straight to onThirdLogin. Cancel and error
 * callbacks instead post a message code through UIHandler, so handleMessage shows a toast on the
 * UI thread after first calling onThirdLoginBack.
 */
package com.valmevo.app.ui.activity.my;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import com.valmevo.app.R;
import com.valmevo.support.util.ToastUtil;
import com.mob.tools.utils.UIHandler;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

/***
 * @用途 - 微信登录逻辑
 */
public class WechatAuthLoginHelper implements Handler.Callback, PlatformActionListener {
    /**
     * Message codes posted through UIHandler and switched on in handleMessage; each value must
     * stay distinct or two outcomes would show the same toast.
     */
    private static final int MSG_USERID_FOUND = 1;
    private static final int MSG_LOGIN = 2;
    private static final int MSG_AUTH_CANCEL = 3;
    private static final int MSG_AUTH_ERROR = 4;
    private static final int MSG_AUTH_COMPLETE = 5;
    private static final int MSG_WECHAT_UNINSTALL = 6;

    private Context context;

    /**
     * Callbacks to the screen that started the login: onThirdLogin carries the WeChat profile on
     * success, and onThirdLoginBack is called for every message handleMessage receives, which here
     * means cancel or failure.
     */
    public interface WechatAuthLoginListener{
    	
    	public void onThirdLogin(String unionid, String id, String name, String gender, String icon);
    
    	public void onThirdLoginBack();
   
    }

    private WechatAuthLoginListener wechatAuthLoginListener;

    public WechatAuthLoginHelper(Context context, WechatAuthLoginListener wechatAuthLoginListener) {
        this.context = context;
        this.wechatAuthLoginListener = wechatAuthLoginListener;
        // A static ShareSDK setting, applied again each time a helper is built.
        ShareSDK.removeCookieOnAuthorize(true);
    }

    /**
     * @用途 - 处理微信登录状态异步回调结果
     *
     * @param msg
     */
    @Override
    public boolean handleMessage(Message msg) {
    	// Called before the switch, so the listener hears about every message, even one whose code
    	// matches no case.
    	wechatAuthLoginListener.onThirdLoginBack();
    	
        switch(msg.what) {
            case MSG_USERID_FOUND: {
                ToastUtil.show(context, R.string.userid_found);
            }
            break;
            case MSG_LOGIN: {
                // msg.obj is formatted into the logining string resource as its argument.
                String text = context.getString(R.string.logining, msg.obj);
                ToastUtil.show(context, text);
                System.out.println("---------------");
            }
            break;
            case MSG_AUTH_CANCEL: {
                ToastUtil.show(context, R.string.auth_cancel);
                System.out.println("-------MSG_AUTH_CANCEL--------");
            }
            break;
            case MSG_AUTH_ERROR: {
                ToastUtil.show(context, R.string.auth_error);
                System.out.println("-------MSG_AUTH_ERROR--------");
            }
            break;
            case MSG_AUTH_COMPLETE: {
                ToastUtil.show(context, R.string.auth_complete);
                System.out.println("--------MSG_AUTH_COMPLETE-------");
            }
            break;
            case MSG_WECHAT_UNINSTALL: {
                ToastUtil.show(context, "您的手机未安装微信客户端");
            }
            break;
        }
        // Returning false reports the message as not consumed, so the dispatching Handler may
        // still run its own handling.
        return false;
    }

    /**
     * @用途 - 微信登录ShareSDK实现体
     */
    public void login() {
        Wechat wechat = new Wechat(context);
        // A valid platform with a stored user id is signed out first, so showUser below asks
        // WeChat again instead of reusing the cached account.
        if (wechat.isValid()) {
            PlatformDb db = wechat.getDb();
            String userId = db.getUserId();
            if (!TextUtils.isEmpty(userId)) {
                wechat.removeAccount();
            }
        }
        wechat.setPlatformActionListener(this);
        wechat.SSOSetting(false);
        // null requests the authorized user's own profile; the outcome arrives in onComplete with
        // ACTION_USER_INFOR, or in onError or onCancel.
        wechat.showUser(null);

    }

    /**
     * @用途 - 获取用户信息完成后，将微信用户信息交给登录监听
     *
     * @param platform
     * @param action
     * @param res
     */
    @Override
    public void onComplete(Platform platform, int action,
            HashMap<String, Object> res) {
        // Results for other actions are ignored; this listener call is made directly here, not
        // posted through UIHandler like the failure paths.
        if (action == Platform.ACTION_USER_INFOR) {
        	PlatformDb db = platform.getDb();
            // unionid is read by key from the platform store, while the other four values come
            // from PlatformDb's getters, in the order the listener declares them.
            wechatAuthLoginListener.onThirdLogin(db.get("unionid"), db.getUserId(), db.getUserName(),  db.getUserGender(), db.getUserIcon());
        }
    }

    /**
     * @用途 - 微信登录出错时，通过UI线程提示错误
     *
     * @param platform
     * @param action
     * @param t
     */
    @Override
    public void onError(Platform platform, int action, Throwable t) {
        Logger.d(t.getMessage());
        // A missing WeChat client is reported whatever the action; any other error is reported
        // only when the profile request failed.
        if (t instanceof WechatClientNotExistException) {
            UIHandler.sendEmptyMessage(MSG_WECHAT_UNINSTALL, this);
        } else {
            if (action == Platform.ACTION_USER_INFOR) {
                UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, this);
            }
        }
    }

    /**
     * @用途 - 授权取消时，通过UI线程提示取消
     *
     * @param platform
     * @param action
     */
    @Override
    public void onCancel(Platform platform, int action) {
        // Cancels of any other action show nothing.
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, this);
        }
    }
}
