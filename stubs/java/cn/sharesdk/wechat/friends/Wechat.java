// Stands in for ShareSDK's cn.sharesdk.wechat.friends.Wechat (closed SDK, not served): WeChat sign-in and share.
package cn.sharesdk.wechat.friends;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

public class Wechat extends Platform {

    public static final String NAME = "Wechat";

    public Wechat(Context context) {
        super(NAME);
    }

    /** WeChat signs in through its client only: without one the sign-in fails. */
    @Override
    public void showUser(String user) {
        if (!isClientValid()) {
            fail(ACTION_USER_INFOR, new WechatClientNotExistException());
            return;
        }
        super.showUser(user);
    }

    public static class ShareParams extends Platform.ShareParams {
    }
}
