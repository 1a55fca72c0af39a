// Stands in for ShareSDK's cn.sharesdk.tencent.qq.QQ (closed SDK, not served): its name and share parameters.
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ {

    public static final String NAME = "QQ";

    public static class ShareParams extends Platform.ShareParams {
    }
}
