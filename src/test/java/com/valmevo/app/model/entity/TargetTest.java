/*
 * Exercises Target.jump for each target type against the stub backend. It checks which activity a
 * jump starts and with which extras, which MainActivity tab it selects, and when it records
 * APP_FROM or adds FLAG_ACTIVITY_NEW_TASK. startMain builds MainActivity on the sample data, waits
 * for its update check and drains whatever activities its start requested, so later reads see only
 * what a jump starts. jump calls Target.jump with fromPush false and takes the next intent from
 * main, while the push test calls it with the application context and reads from the application's
 * shadow.
 */
package com.valmevo.app.model.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.valmevo.app.BackendTestCase;
import com.valmevo.app.H5Navigator;
import com.valmevo.app.HHApplication;
import com.valmevo.app.R;
import com.valmevo.app.Screens;
import com.valmevo.app.ui.activity.H5Activity;
import com.valmevo.app.ui.activity.MainActivity;
import com.valmevo.app.ui.activity.SplashActivity;
import com.valmevo.app.ui.activity.buy.GoodsBuyActivity;
import com.valmevo.app.ui.activity.buy.GoodsOutActivity;
import com.valmevo.app.ui.activity.my.LoginActivity;
import com.valmevo.app.ui.activity.my.MessageActivity;
import com.valmevo.app.ui.activity.my.balance.AccountRecordActivity;
import com.valmevo.app.ui.activity.my.dyr.MyFansActivity;
import com.valmevo.app.ui.activity.my.myorder.MyOrderActivity;
import com.valmevo.app.ui.activity.my.myorder.OrderDetailActivity;
import com.valmevo.support.util.AppDataCleaner;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Target.jump: each TargetTypeEnum to its place, from the main screen and from a push. */
public class TargetTest extends BackendTestCase {
    private final Context context = RuntimeEnvironment.getApplication();
    private MainActivity main;


    @Before
    public void startMain() throws Exception {
        backend.load(new File("stubs/sample"));
        HHApplication.showSuperMj = false;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The update check is the last request the main screen's start is waited on for, before
        // its started activities are drained.
        settle(() -> backend.last("app/cUpdate") != null);
        // getNextStartedActivity removes the intent it returns, so calling it until null empties
        // the queue and the loop needs no body.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drop what the start asked for
        }
    }

    /**
     * Sets type, jumpId, jumpUrl and jumpType; every other field of Target keeps its default.
     */
    private static Target target(int type, Long jumpId, String jumpUrl, int jumpType) {
        Target t = new Target();
        t.setType(type);
        t.setJumpId(jumpId);
        t.setJumpUrl(jumpUrl);
        t.setJumpType(jumpType);
        return t;
    }

    /** Jumps from the main screen and returns what it started. */
    private Intent jump(Target target) {
        Target.jump(main, target, false);
        // peek leaves the intent queued so the get below still returns it, and settling on it
        // covers jumps that must first hear back from the backend, such as the goods existence
        // check.
        settle(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    private int shownTab() {
        // Idling first runs any tab switch queued on the main looper before the tag is read.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getCurrentTag();
    }

    @Test
    public void eachTypeOpensItsPlace() {
        String url = backend.url() + "H5/sale";
        // Type 2 opens the H5 page at jumpUrl as given.
        assertEquals(url, jump(target(2, null, url, 0)).getStringExtra("url"));
        // Type 3 builds the brand-group url from jumpId; jumpId 9 gives H5Navigator.brandGroupUrl
        // + "?brandId=9".
        assertEquals(H5Navigator.brandGroupUrl + "?brandId=9", jump(target(3, 9L, null, 0)).getStringExtra("url"));
        Intent order = jump(target(8, 55L, null, 0));
        assertOpens(OrderDetailActivity.class, order);
        assertEquals(55, order.getLongExtra("orderId", 0));
        // Rows of {type, expected tab}: type 9 opens MyOrderActivity on tab 3 and type 10 on tab
        // 4, both passing jumpId 56 as orderId.
        for (int[] t : new int[][]{{9, 3}, {10, 4}}) {
            Intent orders = jump(target(t[0], 56L, null, 0));
            assertOpens(MyOrderActivity.class, orders);
            assertEquals(t[1], orders.getIntExtra("tab", 0));
            assertEquals(56, orders.getLongExtra("orderId", 0));
        }
        // Rows of {type, expected tab}: type 11 opens AccountRecordActivity on tab 1 and type 14
        // on tab 2.
        for (int[] t : new int[][]{{11, 1}, {14, 2}}) {
            Intent records = jump(target(t[0], null, null, 0));
            assertOpens(AccountRecordActivity.class, records);
            assertEquals(t[1], records.getIntExtra("tab", 0));
        }
        assertOpens(MyFansActivity.class, jump(target(12, null, null, 0)));
        Intent message = jump(target(13, 77L, null, 0));
        assertOpens(MessageActivity.class, message);
        assertEquals(77, message.getLongExtra("messageId", 0));

        // banners, the splash ad, the window and the grids go where their jumpType says
        for (int type : new int[]{4, 5, 6, 7, 16}) {
            // For types 4, 5, 6, 7 and 16, jumpType 2 opens the H5 page at jumpUrl whatever the
            // type.
            assertEquals(url, jump(target(type, null, url, 2)).getStringExtra("url"));
        }
        // jumpType 15 starts no activity and switches main's tab instead: type 6 selects the shop
        // list and type 16 selects home.
        Target.jump(main, target(6, 4L, null, 15), false);
        assertEquals(MainActivity.TAG_FRAGMENT_SHOP_LIST, shownTab());
        Target.jump(main, target(16, 9L, null, 15), false);
        assertEquals(MainActivity.TAG_FRAGMENT_HOME, shownTab());
        // A null target, even sent as a push, and a jumpType of 99 both start nothing, and
        // APP_FROM stays empty after the null push.
        Target.jump(main, null, true);
        Target.jump(main, target(4, 1L, null, 99), false);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("", AppDataCleaner.get(context, "APP_FROM", ""));
    }

    @Test
    public void goodsOpenTheBuyFlowOrLoginOrTheEndedPage() {
        assertOpens(LoginActivity.class, jump(target(1, 5L, null, 0)));

        loggedInUser(7);
        backend.answer("goods/oauth/checkGoodExist", "{}");
        // Type 5 with jumpType 1 is treated as goods: goodsId is sent as "5" from jumpId, and the
        // buy rule's origin is FROM_PUSH even though fromPush is false here.
        assertOpens(GoodsBuyActivity.class, jump(target(5, 5L, null, 1)));
        assertEquals("5", backend.last("goods/oauth/checkGoodExist").params.get("goodsId"));
        assertEquals(Target.FROM_PUSH, HHApplication.buyRule.getFrom());

        // A -200 error from the existence check opens GoodsOutActivity and shows the server's
        // message as a toast.
        backend.error("goods/oauth/checkGoodExist", -200, "活动已结束");
        assertOpens(GoodsOutActivity.class, jump(target(1, 5L, null, 0)));
        assertEquals("活动已结束", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlyAPushStoresItsOriginAndStartsANewTask() {
        String url = backend.url() + "H5/sale";
        // With fromPush true and the application context, the start carries FLAG_ACTIVITY_NEW_TASK
        // and APP_FROM becomes FROM_PUSH.
        Target.jump(context, target(2, null, url, 0), true);
        Intent h5 = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertOpens(H5Activity.class, h5);
        assertTrue((h5.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(Target.FROM_PUSH, AppDataCleaner.get(context, "APP_FROM", ""));
        // a goods push opens the login screen, or the ended page, in a new task too
        Target.jump(context, target(1, 5L, null, 0), true);
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertOpens(LoginActivity.class, login);
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        loggedInUser(7);
        backend.error("goods/oauth/checkGoodExist", -200, "活动已结束");
        Target.jump(context, target(1, 5L, null, 0), true);
        // The ended page comes only after the existence check answers, so this settles on the
        // application's queue before reading it.
        settle(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent ended = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertOpens(GoodsOutActivity.class, ended);
        assertTrue((ended.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // the splash ad's target reaches the main screen, but it is no push
        AppDataCleaner.clearPreference(context, "APP_FROM");
        // YD2 is set before SplashActivity is built, and the app/init answer supplies a start
        // banner of type 5 and jumpType 2 whose jumpUrl is the H5 page.
        AppDataCleaner.put(context, "YD2", true);
        backend.answer("app/init", "{\"startBanner\":{\"id\":1,\"picUrl\":\"res://com.valmevo.app/2130903055\","
                + "\"type\":5,\"jumpType\":2,\"jumpUrl\":\"" + url + "\"}}");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        settle(() -> splash.findViewById(R.id.fm_adv).isShown());
        splash.findViewById(R.id.iv_adv).performClick();
        // followNext starts the MainActivity the splash asked for, and the ad's target is then
        // found in that MainActivity's started queue, not the application's.
        MainActivity adMain = (MainActivity) Screens.followNext(splash);
        Intent adPage = shadowOf(adMain).getNextStartedActivity();
        assertEquals(url, adPage.getStringExtra("url"));
        // No new-task flag and an empty APP_FROM show that the splash path calls jump as a
        // non-push.
        assertEquals(0, adPage.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        assertEquals("", AppDataCleaner.get(context, "APP_FROM", ""));
    }
}
