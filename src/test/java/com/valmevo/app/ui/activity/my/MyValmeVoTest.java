/*
 * Checks MainActivity's My tab and the screens it opens (messages, feedback and settings) against
 * the stub backend. Before each test the sample stubs are loaded, and each test saves a user
 * through LoginTest.signIn. Tests set per-path replies, build or start the screen, then wait until
 * views reflect those replies. They tap rows and read each started intent's class and extras.
 * Message lists are fed pages built as JSON, with page 1 or 2 chosen from the first flag.
 */
package com.valmevo.app.ui.activity.my;

import static com.valmevo.app.ui.activity.my.LoginTest.TEL;
import static com.valmevo.app.ui.activity.my.LoginTest.signIn;
import static com.valmevo.app.ui.activity.my.LoginTest.start;
import static com.valmevo.app.ui.activity.my.LoginTest.tap;
import static com.valmevo.app.ui.activity.my.LoginTest.toast;
import static com.valmevo.app.ui.activity.my.LoginTest.type;
import static com.valmevo.app.ui.activity.my.LoginTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.qiyukf.unicorn.api.Unicorn;
import com.valmevo.app.BackendTestCase;
import com.valmevo.app.H5Navigator;
import com.valmevo.app.HHApplication;
import com.valmevo.app.R;
import com.valmevo.app.Screens;
import com.valmevo.app.UpdateService;
import com.valmevo.app.model.entity.AppVersion;
import com.valmevo.app.ui.activity.H5Activity;
import com.valmevo.app.ui.activity.MainActivity;
import com.valmevo.app.ui.activity.my.balance.AccountBalanceActivity;
import com.valmevo.app.ui.activity.my.balance.AccountRecordActivity;
import com.valmevo.app.ui.activity.my.dyr.FansOrderActivity;
import com.valmevo.app.ui.activity.my.dyr.MyFansActivity;
import com.valmevo.app.ui.activity.my.dyr.ShareQRCodeActivity;
import com.valmevo.app.ui.activity.my.myorder.MyOrderActivity;
import com.valmevo.app.ui.activity.my.myorder.OrderDetailActivity;
import com.valmevo.app.ui.activity.my.setting.AccountSecurityActivity;
import com.valmevo.app.ui.activity.my.setting.PersonSettingActivity;
import com.valmevo.app.ui.activity.my.setting.SettingActivity;
import com.valmevo.support.util.DataCache;
import com.valmevo.support.view.FilterView;
import com.valmevo.support.view.HHPullToRefreshView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Collections;

/** The My tab and the screens it opens: messages, feedback and settings. */
public class MyValmeVoTest extends BackendTestCase {

    /**
     * Reads the resource id the ImageButton's drawable was created from, so icon checks compare
     * against R.mipmap ids; the view must be an ImageButton.
     */
    private static int icon(View button) {
        return shadowOf(((ImageButton) button).getDrawable()).getCreatedFromResId();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Runs before each test, so each screen has sample replies; a test's own answer and error
     * calls come after it.
     */
    @Before
    public void sampleData() throws Exception {
        backend.load(new File("stubs/sample"));
    }

    /**
     * Clears HHApplication.showSuperMj before MainActivity is built, so the flag is off from its
     * creation.
     */
    private static ActivityController<MainActivity> main() {
        HHApplication.showSuperMj = false;
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /**
     * Clicks the My radio button and idles the looper so the fragment change is applied, then
     * returns the view of the fragment tagged 5.
     */
    private static View myTab(MainActivity main) {
        main.findViewById(R.id.rb_my_valmevo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return tabView(main, 5);
    }

    /**
     * Tab fragments are found by their number as a string tag: 5 is the My tab and 1 the first
     * tab, whose message button is also checked.
     */
    private static View tabView(MainActivity main, int tag) {
        return main.getSupportFragmentManager().findFragmentByTag(String.valueOf(tag)).getView();
    }

    @Test
    public void myTabShowsTheRefreshedUserTheCountsAndTheDotsAndOpensEachRow() {
        // spokeType 2 and parentName make the fans rows and the recommender line appear.
        signIn("\"spokeType\":2,\"parentName\":\"老李\"");
        // The refresh carries balance 12.5 and nick 旧名, yet the tab is checked to show 12.5 and
        // still 小王. firstFans 2 plus secondFans 3 is shown as 5人.
        backend.answer("user/oauth/getUserInfo", user("\"balance\":12.5,\"spokeType\":2,\"firstFans\":2,"
                + "\"secondFans\":3,\"spokesTotalReward\":\"8.8\",\"nick\":\"旧名\""));
        // wait 2 and complain 1 fill the tv_df_num and tv_ssz_num badges, while error 0 leaves
        // tv_error_num hidden.
        backend.answer("order/oauth/getAppOrderNumberByState", "{\"wait\":2,\"error\":0,\"complain\":1}");
        backend.answer("user/oauth/unreadMsgNumber", "3");
        // This reply leads to an IS_UPDATE entry in DataCache, awaited before the tab opens, and
        // to the update dot on the My tab.
        backend.answer("app/cUpdate", "{\"versionCode\":9999,\"downloadUrl\":\"" + backend.url() + "app.apk\"}");
        MainActivity main = main().get();
        await(() -> DataCache.get(main, "IS_UPDATE") != null);
        View my = myTab(main);
        // Waits for three effects at once, because they come from separate requests: the unread
        // icon, the order badge and the refreshed balance.
        await(() -> icon(my.findViewById(R.id.btn_message)) == R.mipmap.myhuohao_yxx
                && my.findViewById(R.id.tv_df_num).isShown() && text(my, R.id.tv_balance).equals("余额: 12.5"));

        assertEquals("tk7", backend.last("user/oauth/unreadMsgNumber").headers.get("token"));
        assertEquals("小王", text(my, R.id.tv_nick_name));
        assertEquals("2", text(my, R.id.tv_df_num));
        assertEquals("1", text(my, R.id.tv_ssz_num));
        assertFalse(my.findViewById(R.id.tv_error_num).isShown());
        assertEquals("5人", text(my, R.id.tv_fans_num));
        assertEquals("您是由【老李】推荐", text(my, R.id.tv_who_recommend));
        assertTrue(my.findViewById(R.id.v_update_dot).isShown());
        assertEquals(R.mipmap.homepage_news1, icon(tabView(main, 1).findViewById(R.id.btn_message)));

        // Each row is a view id, the expected activity, and optionally the tab extra it must
        // carry. getNextStartedActivity consumes the intent, so each tap is checked before the
        // next.
        Object[][] rows = {{R.id.tv_balance, AccountBalanceActivity.class}, {R.id.iv_header_pic, PersonSettingActivity.class},
                {R.id.btn_message, MessageActivity.class}, {R.id.btn_jjdz, MyOrderActivity.class, 1},
                {R.id.tv_df_order, MyOrderActivity.class, 1}, {R.id.tv_ssz_order, MyOrderActivity.class, 4},
                {R.id.ll_share_dyr_qrcode, ShareQRCodeActivity.class}, {R.id.ll_my_fans, MyFansActivity.class},
                {R.id.ll_fans_order, FansOrderActivity.class}, {R.id.tv_feedback, FeedBackActivity.class},
                {R.id.ll_setting, SettingActivity.class}, {R.id.ll_help, H5Activity.class}};
        for (Object[] row : rows) {
            tap(my, (int) row[0]);
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) row[1]).getName(), next.getComponent().getClassName());
            if (row.length > 2) {
                // The default -1 makes a missing tab extra fail against the expected tab.
                assertEquals(row[2], next.getIntExtra("tab", -1));
            }
        }

        // After the count is set and the looper runs, tv_unread shows 2. One Unicorn session is
        // then recorded, although the help row was tapped twice; the loop's tap opened H5Activity.
        Unicorn.setUnreadCount(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", text(my, R.id.tv_unread));
        tap(my, R.id.ll_help);
        assertEquals(1, Unicorn.opened.size());
    }

    @Test
    public void myTabShowsTheDotForACandidateAndLogsADisabledAccountOut() {
        signIn("");
        // spokeType 1 shows the can_dyr_dot and keeps the ll_dyr block hidden; 0 unread keeps the
        // myhuohao_wxx icon.
        backend.answer("user/oauth/getUserInfo", user("\"spokeType\":1"));
        backend.answer("user/oauth/unreadMsgNumber", "0");
        ActivityController<MainActivity> main = main();
        View my = myTab(main.get());
        await(() -> my.findViewById(R.id.can_dyr_dot).isShown());
        assertFalse(my.findViewById(R.id.ll_dyr).isShown());
        assertEquals(R.mipmap.myhuohao_wxx, icon(my.findViewById(R.id.btn_message)));

        backend.answer("user/oauth/getUserInfo", user("\"state\":0"));
        // Pausing and resuming makes the tab refresh the user; state 0 in that reply signs out,
        // shows the disabled toast and brings back the login button.
        main.pause().resume();
        await(() -> !HHApplication.isLoggedIn());
        assertEquals("您的账号已被禁用，请联系客服。", toast());
        assertTrue(my.findViewById(R.id.btn_login).isShown());
        assertFalse(my.findViewById(R.id.ll_money).isShown());
        tap(my, R.id.ll_be_dyr);
        // A fragment's startActivityForResult puts the fragment index in the upper 16 bits of the
        // request code, so masking with 0xffff leaves the code 1 the tab asked with.
        assertEquals(1, shadowOf(main.get()).getNextStartedActivityForResult().requestCode & 0xffff);
    }

    /**
     * first true gives pageNum 1, otherwise 2. For example, page(false, false, m) yields
     * {"first":false,"haveNext":false,"pageNum":2,"list":[m]}.
     */
    private static String page(boolean first, boolean next, String... messages) {
        return "{\"first\":" + first + ",\"haveNext\":" + next + ",\"pageNum\":" + (first ? 1 : 2)
                + ",\"list\":[" + String.join(",", messages) + "]}";
    }

    /**
     * Every message is unread (state 0), has jumpId 55, which order types pass on as orderId, and
     * the help URL as jumpUrl; its title is 消息 plus the id.
     */
    private static String message(long id, int type) {
        return "{\"msgId\":" + id + ",\"type\":" + type + ",\"state\":0,\"title\":\"消息" + id + "\",\"jumpId\":55,"
                + "\"jumpUrl\":\"" + H5Navigator.helpUrl + "\"}";
    }

    /**
     * Counts 【未读】 labels among the screen's texts, one per unread row shown.
     */
    private static int unread(Activity a) {
        return Collections.frequency(Screens.texts(a), "【未读】");
    }

    private static ListView list(MessageActivity messages) {
        return ((HHPullToRefreshView) messages.findViewById(R.id.lv_message)).getRefreshableView();
    }

    /**
     * The adapter count includes the list's header and footer views, so both are subtracted. For
     * example, 3 items with one header and one footer give 5 - 1 - 1 = 3.
     */
    private static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void messagesLoadPageByPageOpenTheirPlaceAndAreMarkedRead() {
        signIn("");
        backend.answer("user/oauth/getUserMessage", page(true, true, message(1, 1), message(2, 5)));
        MessageActivity messages = start(MessageActivity.class, new Intent().putExtra("messageId", 1L));
        ListView list = list(messages);
        settle(() -> unread(messages) == 2);
        assertEquals("1", backend.last("user/oauth/getUserMessage").params.get("page"));

        // Scrolling by 50 before load more, and finding the first child's top at -50 after it,
        // shows that appending page 2 keeps the scroll position.
        list.scrollListBy(50);
        backend.answer("user/oauth/getUserMessage", page(false, false, message(3, 9)));
        messages.onLoadMore();
        settle(() -> rows(list) == 3);
        assertEquals(-50, list.getChildAt(0).getTop());
        assertEquals("2", backend.last("user/oauth/getUserMessage").params.get("page"));

        backend.answer("user/oauth/lookMessage", "null");
        // The first item is message 1 of type 1, which opens AccountRecordActivity and is sent to
        // lookMessage as msgId 1.
        shadowOf(list).performItemClick(0);
        assertEquals(AccountRecordActivity.class.getName(), shadowOf(messages).getNextStartedActivity().getComponent().getClassName());
        // The row is rebuilt through the adapter at the first item's position after the headers,
        // so its state label reflects the adapter's current data.
        settle(() -> text(list.getAdapter().getView(list.getHeaderViewsCount(), null, list), R.id.tv_state).equals("【已读】") && backend.last("user/oauth/lookMessage") != null);
        assertEquals("1", backend.last("user/oauth/lookMessage").params.get("msgId"));

        backend.answer("user/oauth/messageAllRead", "null");
        // The right action-bar text marks all messages read, which clears every 【未读】 label and
        // shows the success toast.
        tap(messages, R.id.ab_tv_right);
        settle(() -> unread(messages) == 0);
        assertEquals("全部已读成功", toast());
    }

    @Test
    public void eachMessageTypeOpensItsPlaceAndAnEmptyListShowsTheEmptyView() {
        signIn("");
        backend.answer("user/oauth/getUserMessage", page(true, false));
        MessageActivity messages = start(MessageActivity.class, null);
        // An empty first page shows the ll_empty view.
        settle(() -> messages.findViewById(R.id.ll_empty).isShown());

        // Each entry is a message type, the expected activity, then a tab number or url. Type 99
        // has no place and must start nothing, and types 2, 3 and 9 must also pass jumpId 55 as
        // orderId.
        Object[][] places = {{1, AccountRecordActivity.class, 1}, {2, MyOrderActivity.class, 3}, {3, MyOrderActivity.class, 3},
                {4, MyOrderActivity.class, 4}, {5, MyFansActivity.class}, {6, AccountRecordActivity.class, 1},
                {7, H5Activity.class, H5Navigator.accountAnswerHelpUrl}, {8, H5Activity.class, H5Navigator.helpUrl},
                {9, OrderDetailActivity.class}, {10, AccountRecordActivity.class, 2}, {99}};
        String[] list = new String[places.length];
        for (int i = 0; i < places.length; i++) {
            // Item i is message i+1 with the type from entry i, so a click's position maps
            // straight to its entry.
            list[i] = message(i + 1, (int) places[i][0]);
        }
        backend.answer("user/oauth/getUserMessage", page(true, false, list));
        messages.onRefresh();
        settle(() -> rows(list(messages)) == places.length);
        ListView view = list(messages);
        for (int i = 0; i < places.length; i++) {
            shadowOf(view).performItemClick(i);
            // Copied into a local so the lambda can capture it. Each click sends one lookMessage,
            // so after item i there are i+1 such requests, which keeps each click's intent apart.
            long opened = i + 1;
            await(() -> backend.requests().stream().filter(r -> r.path.equals("user/oauth/lookMessage")).count() == opened);
            Intent next = shadowOf(messages).getNextStartedActivity();
            if (places[i].length == 1) {
                assertNull(next);
                continue;
            }
            assertEquals(((Class<?>) places[i][1]).getName(), next.getComponent().getClassName());
            // A String third value is checked as the url extra, and an Integer as the tab extra.
            if (places[i].length > 2 && places[i][2] instanceof String) {
                assertEquals(places[i][2], next.getStringExtra("url"));
            } else if (places[i].length > 2) {
                assertEquals(places[i][2], next.getIntExtra("tab", -1));
            }
            int type = (int) places[i][0];
            if (type == 2 || type == 3 || type == 9) {
                assertEquals(55, next.getLongExtra("orderId", 0));
            }
        }
    }

    @Test
    public void feedbackSendsTheChosenTypeTheContentAndTheOptionalPhone() {
        signIn("");
        FeedBackActivity feedback = start(FeedBackActivity.class, null);
        // Filter item 2 is sent as backtype 3.
        shadowOf((FilterView) feedback.findViewById(R.id.filter_view)).performItemClick(2);
        type(feedback, R.id.edt_content, "返现太慢");
        backend.answer("user/oauth/userfeedback", "null");
        tap(feedback, R.id.btn_submit);
        await(feedback::isFinishing);
        assertEquals("谢谢您的反馈", toast());
        assertEquals("3", backend.last("user/oauth/userfeedback").params.get("backtype"));
        assertEquals("返现太慢", backend.last("user/oauth/userfeedback").params.get("content"));
        // systemVersion is "Android " plus the platform release.
        assertEquals("Android " + Build.VERSION.RELEASE, backend.last("user/oauth/userfeedback").params.get("systemVersion"));
    }

    @Test
    public void feedbackRefusesEmptyOrLongContentAndBadPhonesAndShowsServerErrors() {
        signIn("");
        FeedBackActivity feedback = start(FeedBackActivity.class, null);
        // Submit is disabled while the content is empty.
        assertFalse(feedback.findViewById(R.id.btn_submit).isEnabled());
        // 200 characters is the limit: 201 are refused with 建议内容过长, and exactly 200 are later sent
        // as content.
        String limit = String.join("", Collections.nCopies(200, "好"));
        type(feedback, R.id.edt_content, limit + "好");
        tap(feedback, R.id.btn_submit);
        assertEquals("建议内容过长", toast());
        type(feedback, R.id.edt_content, limit);
        // A ten-digit phone is refused locally, so still no request is made.
        type(feedback, R.id.edt_tel, "1381234567");
        tap(feedback, R.id.btn_submit);
        assertEquals("手机号码格式不正确", toast());
        assertTrue(backend.requests().isEmpty());

        type(feedback, R.id.edt_tel, TEL);
        // A 401 with a message is shown as a toast; the params show the phone and the
        // 200-character content were sent.
        backend.error("user/oauth/userfeedback", 401, "请重新登录");
        tap(feedback, R.id.btn_submit);
        await(() -> "请重新登录".equals(toast()));
        assertEquals(TEL, backend.last("user/oauth/userfeedback").params.get("phone"));
        assertEquals(limit, backend.last("user/oauth/userfeedback").params.get("content"));
    }

    @Test
    public void settingsOpenSecurityTermsAndAboutClearTheCacheAndLogOut() {
        // tel is set so account security opens directly; the other settings test signs in without
        // tel and is sent to bind a phone.
        signIn("\"tel\":\"" + TEL + "\"");
        SettingActivity settings = start(SettingActivity.class, null);
        tap(settings, R.id.tv_account_security);
        assertEquals(AccountSecurityActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        tap(settings, R.id.tv_fwtk);
        assertEquals(H5Navigator.serviceRuleUrl, shadowOf(settings).getNextStartedActivity().getStringExtra("url"));
        tap(settings, R.id.ll_tv_about);
        assertEquals(H5Navigator.aboutUsUrl, shadowOf(settings).getNextStartedActivity().getStringExtra("url"));
        tap(settings, R.id.tv_clear_cache);
        await(() -> "清除缓存成功".equals(toast()));

        backend.answer("user/oauth/userLoginOut", "null");
        tap(settings, R.id.tv_quit);
        // The logout dialog's second button confirms, and only then is userLoginOut sent.
        ShadowDialog.getLatestDialog().findViewById(R.id.support_dialog_button2).performClick();
        await(settings::isFinishing);
        assertEquals("tk7", backend.last("user/oauth/userLoginOut").headers.get("token"));
        assertFalse(HHApplication.isLoggedIn());
    }

    @Test
    public void settingsAskForAPhoneFirstOfferTheUpdateAndKeepTheUserWhenLogoutFails() {
        signIn("");
        // A cached AppVersion gives the update label. The about row then starts UpdateService with
        // the APK URL, instead of the about page the first settings test sees.
        AppVersion update = new AppVersion();
        update.setDownloadUrl(backend.url() + "app.apk");
        DataCache.put(RuntimeEnvironment.getApplication(), update, "IS_UPDATE");
        SettingActivity settings = start(SettingActivity.class, null);
        tap(settings, R.id.tv_account_security);
        assertEquals("请先绑定手机号", toast());
        assertEquals(BindTelActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertEquals("发现新版本，点击更新", text(settings.getWindow().getDecorView(), R.id.tv_update_vesion));
        tap(settings, R.id.ll_tv_about);
        Intent service = shadowOf(settings).getNextStartedService();
        assertEquals(UpdateService.class.getName(), service.getComponent().getClassName());
        assertEquals(backend.url() + "app.apk", service.getStringExtra("apkUrl"));

        // A failed logout shows its message and leaves the user signed in.
        backend.error("user/oauth/userLoginOut", 500, "退出失败");
        tap(settings, R.id.tv_quit);
        ShadowDialog.getLatestDialog().findViewById(R.id.support_dialog_button2).performClick();
        await(() -> "退出失败".equals(toast()));
        assertTrue(HHApplication.isLoggedIn());
    }
}
