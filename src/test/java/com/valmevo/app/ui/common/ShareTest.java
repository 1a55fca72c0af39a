/*
 * Tests for the share panels, which share through ShareSDK's Platform and report each success to
 * the backend as app/shareCount. Platform's static installed, shared and outcome fields decide
 * which apps count as installed, record each share's parameters, and choose how a share ends. A
 * test opens the panel from a screen, taps a platform button, and checks the recorded parameters,
 * the toast and the count requests. The count is checked after await because it is sent in the
 * background, and a share that fails or is cancelled adds no count.
 */
package com.valmevo.app.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.valmevo.app.BackendTestCase;
import com.valmevo.app.HHApplication;
import com.valmevo.app.R;
import com.valmevo.app.model.entity.home.Goods;
import com.valmevo.app.ui.activity.H5Activity;
import com.valmevo.app.ui.activity.MainActivity;
import com.valmevo.app.ui.activity.my.dyr.GoodsDYRShareQRActivity;
import com.valmevo.support.view.HHPullToRefreshWebView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;
import java.util.stream.Collectors;

/** SharePanel and WXSharePanel share through ShareSDK; their callers count a successful share. */
public class ShareTest extends BackendTestCase {
    /**
     * The picture address used as the share image.
     */
    private static final String PIC = "http://img.example/share.png";


    @Before
    public void setUp() throws Exception {
        backend.load(new File("stubs/sample"));
        HHApplication.showSuperMj = false;
    }

    private List<String> shareCounts() {
        // Each count request as type/goodsId, so a count for goods 5 of type 3 reads "3/5" and one
        // without goods reads "1/null".
        return backend.requests().stream().filter(r -> r.path.equals("app/shareCount"))
                .map(r -> r.params.get("type") + "/" + r.params.get("goodsId")).collect(Collectors.toList());
    }

    /** Taps a button of the panel the screen shows under tag. */
    private static void tap(FragmentActivity screen, String tag, int button) {
        // Idling first commits the pending transaction that shows the panel, and idling after runs
        // what the click posted.
        shadowOf(Looper.getMainLooper()).idle();
        ((android.support.v4.app.DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag))
                .getView().findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean shown(FragmentActivity screen, String tag) {
        // Idling commits pending fragment transactions so the tag lookup sees the current state.
        shadowOf(Looper.getMainLooper()).idle();
        return screen.getSupportFragmentManager().findFragmentByTag(tag) != null;
    }

    @Test
    public void homeSharesToTheChosenPlatformAndCountsOnlyASuccess() {
        // The reply gives the title, subtitle, picture and link the home share uses.
        backend.answer("app/bgShare", "{\"title\":\"品牌团\",\"subTitle\":\"全场包邮\",\"img\":\"" + PIC + "\",\"url\":\"http://h5.example/bg\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Only WeChat is installed, so the moments button is refused with a toast and shares
        // nothing.
        Platform.installed.add(Wechat.NAME);

        main.findViewById(R.id.btn_share).performClick();
        await(() -> shown(main, "SharePanel"));
        tap(main, "SharePanel", R.id.btn_moment);
        assertEquals("请先安装微信或者升级到最新版", ShadowToast.getTextOfLatestToast());
        tap(main, "SharePanel", R.id.btn_wechat);
        Platform.ShareParams sp = Platform.shared.get(0);
        // The recorded share joins platform, title, text, picture, link and a share type of 4.
        assertEquals(Wechat.NAME + "|品牌团|全场包邮|" + PIC + "|http://h5.example/bg|4",
                sp.platform + "|" + sp.title + "|" + sp.text + "|" + sp.imageUrl + "|" + sp.url + "|" + sp.shareType);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // A successful share closes the panel.
        assertFalse(shown(main, "SharePanel"));
        await(() -> shareCounts().size() == 1);
        assertEquals("1/null", shareCounts().get(0));

        for (String outcome : new String[]{"error", "cancel"}) {
            Platform.outcome = outcome;
            main.findViewById(R.id.btn_share).performClick();
            await(() -> shown(main, "SharePanel"));
            tap(main, "SharePanel", R.id.btn_wechat);
            // After a failed or cancelled share the panel is removed by hand before opening it
            // again.
            main.getSupportFragmentManager().beginTransaction()
                    .remove(main.getSupportFragmentManager().findFragmentByTag("SharePanel")).commitNow();
        }
        // Three shares were made, one success plus the error and the cancel.
        assertEquals(3, Platform.shared.size());
        // Running the pending work first makes sure no late count request is missed.
        settle(() -> true);
        assertEquals(1, shareCounts().size());
    }

    @Test
    public void theGoodsPosterSharesItsPictureAndCountsItsGoodsId() {
        Platform.installed.add(Wechat.NAME);
        // Both apps are installed, so both buttons share.
        Platform.installed.add(WechatMoments.NAME);
        Goods goods = new Goods();
        goods.setGoodsId(5);
        goods.setTitle("好货");
        goods.setPicUrl("res://com.valmevo.app/2130903055");
        ActivityController<GoodsDYRShareQRActivity> controller = Robolectric.buildActivity(
                GoodsDYRShareQRActivity.class, new Intent().putExtra("goods", goods)).setup();
        GoodsDYRShareQRActivity poster = controller.get();

        poster.findViewById(R.id.btn_share).performClick();
        tap(poster, "SharePanel", R.id.btn_moment);
        Platform.ShareParams sp = Platform.shared.get(0);
        assertEquals(WechatMoments.NAME, sp.platform);
        // The poster is shared to moments as a local picture file rather than a link.
        assertTrue(new File(sp.imagePath).isFile());
        await(() -> shareCounts().size() == 1);
        assertEquals("3/5", shareCounts().get(0));

        // WeChat itself gets the local picture through its own share screen; coming back counts as shared
        poster.findViewById(R.id.btn_share).performClick();
        tap(poster, "SharePanel", R.id.btn_wechat);
        // The WeChat button starts a chooser whose wrapped intent goes to WeChat's own share
        // screen with the picture as a file uri.
        Intent chooser = shadowOf(poster).getNextStartedActivity();
        Intent toWechat = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"), toWechat.getComponent());
        assertTrue(new File(((Uri) toWechat.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).isFile());
        // Pausing and resuming stands for coming back from WeChat, which is treated as a success
        // and counted.
        controller.pause().resume();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        await(() -> shareCounts().size() == 2);
        assertEquals("3/5", shareCounts().get(1));
    }

    @Test
    public void aPageSharesToWechatOnlyAndCountsItsPlace() throws Exception {
        H5Activity h5 = Robolectric.buildActivity(H5Activity.class,
                new Intent().putExtra("url", backend.url() + "H5/sale")).setup().get();
        WebView webView = ((HHPullToRefreshWebView) h5.findViewById(R.id.hh_webview)).realWebView();
        Object bridge = shadowOf(webView).getJavascriptInterface("ValmeVo_App");
        Method h5Share = bridge.getClass().getMethod("h5Share", boolean.class, boolean.class, String.class,
                String.class, String.class, String.class, int.class);
        h5Share.setAccessible(true);
        Platform.installed.add(Wechat.NAME);

        // An empty picture address is refused before any share; the panel stays and is removed by
        // hand below.
        h5Share.invoke(bridge, true, true, "秒杀", "十点开抢", "H5/sale", "", 2);
        tap(h5, "WXSharePanel", R.id.btn_wechat);
        assertEquals("分享图片为空", ShadowToast.getTextOfLatestToast());
        assertTrue(Platform.shared.isEmpty());
        h5.getSupportFragmentManager().beginTransaction()
                .remove(h5.getSupportFragmentManager().findFragmentByTag("WXSharePanel")).commitNow();

        h5Share.invoke(bridge, true, true, "秒杀", "十点开抢", "H5/sale", PIC, 2);
        tap(h5, "WXSharePanel", R.id.btn_wechat);
        Platform.ShareParams sp = Platform.shared.get(0);
        // The relative page path is shared as HHApplication.baseUrl followed by the path.
        assertEquals(Wechat.NAME + "|秒杀|" + PIC + "|" + HHApplication.baseUrl + "H5/sale",
                sp.platform + "|" + sp.title + "|" + sp.imageUrl + "|" + sp.url);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertNull(h5.getSupportFragmentManager().findFragmentByTag("WXSharePanel"));
        await(() -> shareCounts().size() == 1);
        // The 2 passed last to h5Share appears as the count's type.
        assertEquals("2/null", shareCounts().get(0));
    }
}
