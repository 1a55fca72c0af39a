// Stands in for ShareSDK's cn.sharesdk.wechat.utils.WechatClientNotExistException (closed SDK, not served).
package cn.sharesdk.wechat.utils;

/**
 * Reported when the WeChat client is not installed.
 */
public class WechatClientNotExistException extends Exception {

    public WechatClientNotExistException() {
        super("WeChat client is not installed");
    }
}
