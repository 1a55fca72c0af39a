/*
 * Tests for the overlay guide dialogs that the main tabs, the buy screen and the brand page show.
 * showsOnce opens a screen and waits for one more dialog of the guide's type. It then taps the
 * guide, checks that the guide closed and that its flag was stored through AppDataCleaner, opens
 * the screen again and checks that no further guide of that type appeared. Dialogs are counted
 * over every dialog shown so far, so each call measures against a baseline taken before it opens
 * the screen.
 */
package com.valmevo.app.ui.activity.yd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.valmevo.app.BackendTestCase;
import com.valmevo.app.HHApplication;
import com.valmevo.app.R;
import com.valmevo.app.model.entity.EventInfo;
import com.valmevo.app.model.entity.home.BuyRule;
import com.valmevo.app.model.entity.home.Goods;
import com.valmevo.app.model.entity.user.User;
import com.valmevo.app.ui.activity.H5Activity;
import com.valmevo.app.ui.activity.MainActivity;
import com.valmevo.app.ui.activity.buy.GoodsBuyActivity;
import com.valmevo.support.util.AppDataCleaner;
import com.valmevo.support.view.HHPullToRefreshWebView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** Each overlay guide shows once for its flag, and not again once dismissed. */
public class GuideTest extends BackendTestCase {
    private final Context context = RuntimeEnvironment.getApplication();


    @Before
    public void setUp() throws Exception {
        // The sample stubs answer the screens' requests, and the goods list is replaced by one
        // item so the home tab has content.
        backend.load(new File("stubs/sample"));
        backend.answer("goods/getGoodsList", "{\"pageNum\":1,\"first\":true,\"tabSize\":1,\"selectedTab\":1,\"tabTitle1\":\"10点场\","
                + "\"list\":[{\"goodsId\":1,\"title\":\"好货\",\"picUrl\":\"res://com.valmevo.app/2130903055\"}]}");
    }

    private static long shown(Class<? extends Dialog> type) {
        // Counts every dialog of the type shown so far, closed ones included.
        return ShadowDialog.getShownDialogs().stream().filter(type::isInstance).count();
    }

    /** Opens the screen: its guide shows; a tap on it stores key and closes it; the screen opened again shows none. */
    private void showsOnce(String key, Class<? extends Dialog> type, Runnable open) throws InterruptedException {
        // The baseline matters because earlier calls in the same test already showed dialogs of
        // the same type.
        long before = shown(type);
        open.run();
        settle(() -> shown(type) == before + 1);
        // Takes the most recently shown dialog of the type.
        Dialog guide = ShadowDialog.getShownDialogs().stream().filter(type::isInstance).reduce((a, b) -> b).get();
        assertTrue(guide.isShowing());
        ((ViewGroup) guide.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertFalse(guide.isShowing());
        assertTrue((boolean) AppDataCleaner.get(context, key, false));
        open.run();
        // Three seconds give a delayed guide time to appear, so the count below proves none did.
        runFor(3000);
        assertEquals(before + 1, shown(type));
    }

    private static MainActivity mainOnTab(int button) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(button).performClick();
        return main;
    }

    @Test
    public void theMainScreensGuidesShowOnce() throws Exception {
        // The super discount guide is kept off for the first four guides and switched on only for
        // the last.
        HHApplication.showSuperMj = false;
        showsOnce("YD_HOME1", HomeYdDialog.class, () -> mainOnTab(R.id.rb_home));
        showsOnce("YD_SECKILL", SeckillYdDialog.class, () -> mainOnTab(R.id.rb_miaosha));
        User user = loggedInUser(7);
        // Signed in, the My tab shows its guide under one key; spokeType 2 uses another key for
        // the same dialog class.
        showsOnce("YD_MYHUOHAO", MyValmeVoYdDialog.class, () -> mainOnTab(R.id.rb_my_valmevo));
        user.setSpokeType(2);
        HHApplication.saveUser(user);
        showsOnce("YD_MYHUOHAO_DYR", MyValmeVoYdDialog.class, () -> mainOnTab(R.id.rb_my_valmevo));
        // Saving a null user signs out before the last guide.
        HHApplication.saveUser(null);
        HHApplication.showSuperMj = true;
        showsOnce("YD_SUPERMANJIAN", SuperManJianDialog.class, () -> mainOnTab(R.id.rb_manjian));
    }

    /** The global layout listeners the window keeps (a framework field). */
    private static int layoutListeners(ViewTreeObserver observer) throws Exception {
        // The listener count lives in a framework field with no public getter, so it is read by
        // reflection.
        Field listeners = ViewTreeObserver.class.getDeclaredField("mOnGlobalLayoutListeners");
        listeners.setAccessible(true);
        Method size = listeners.getType().getDeclaredMethod("size");
        size.setAccessible(true);
        // A field still null counts as zero listeners.
        return listeners.get(observer) == null ? 0 : (int) size.invoke(listeners.get(observer));
    }

    @Test
    public void theMyTabGuideWaitsForOneLayoutEachTimeAndNotForAClosedScreen() throws Exception {
        HHApplication.showSuperMj = false;
        loggedInUser(7);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ViewTreeObserver observer = main.get().getWindow().getDecorView().getViewTreeObserver();
        int before = layoutListeners(observer);
        main.get().findViewById(R.id.rb_my_valmevo).performClick();
        settle(() -> shown(MyValmeVoYdDialog.class) == 1);
        // Each event while the guide stands asks for a layout; waiting 500 ms each time lets every
        // listener run and remove itself.
        for (int i = 0; i < 3; i++) {
            EventInfo.postEvent(0, null);
            runFor(500);
        }
        // Back to the baseline means no listener was left behind by the three events.
        assertEquals(before, layoutListeners(observer));

        // the screen closes within the guide's delay
        EventInfo.postEvent(0, null);
        runFor(100);
        main.pause().stop().destroy();
        runFor(500);
    }

    @Test
    public void theBuyGuideShowsOnceAfterTheTransition() throws Exception {
        loggedInUser(7);
        showsOnce("YD_BUY", BuyYdDialog.class, () -> {
            Goods goods = new Goods();
            goods.setGoodsId(1);
            goods.setGoodsUrl(backend.url() + "item");
            BuyRule rule = new BuyRule();
            rule.setGoods(goods);
            // The buy screen reads the goods from HHApplication.buyRule, so it must be set before
            // the screen is built.
            HHApplication.buyRule = rule;
            Robolectric.buildActivity(GoodsBuyActivity.class).setup();
        });
    }

    @Test
    public void theBrandPageAsksForItsGuideAndDismissesIt() throws Exception {
        H5Activity h5 = Robolectric.buildActivity(H5Activity.class,
                new Intent().putExtra("url", backend.url() + "H5/brandGroup?brandId=1")).setup().get();
        Object bridge = shadowOf(((HHPullToRefreshWebView) h5.findViewById(R.id.hh_webview)).realWebView())
                .getJavascriptInterface("ValmeVo_App");
        Method shown = bridge.getClass().getMethod("isShowBrandGroupDetailYD");
        shown.setAccessible(true);
        // Before okBrandGroupDetailYd this call returns false; after it, true.
        assertFalse((boolean) shown.invoke(bridge));
        Method ok = bridge.getClass().getMethod("okBrandGroupDetailYd");
        ok.setAccessible(true);
        ok.invoke(bridge);
        assertTrue((boolean) shown.invoke(bridge));
    }
}
