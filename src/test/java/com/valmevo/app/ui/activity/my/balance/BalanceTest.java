/*
 * Checks the balance screen, its record and withdrawal-progress lists, and the withdraw screen
 * against the stub backend, each started with a user saved through HHApplication.saveUser. Helpers
 * tap and idle the looper, consume the next started intent, find the pager's visible fragment and
 * read the top dialog's message. They also flatten list rows into strings, wait for a request with
 * given params, and type one key at a time. Tests set a path's answer or error before the tap that
 * sends it, then wait for the dialog, toast, rows or start that reply leads to.
 */
package com.valmevo.app.ui.activity.my.balance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valmevo.app.BackendTestCase;
import com.valmevo.app.H5Navigator;
import com.valmevo.app.HHApplication;
import com.valmevo.app.R;
import com.valmevo.app.Screens;
import com.valmevo.app.model.entity.AppVersion;
import com.valmevo.app.model.entity.user.User;
import com.valmevo.app.ui.activity.H5Activity;
import com.valmevo.app.ui.activity.my.BindTelActivity;
import com.valmevo.app.ui.activity.my.LoginActivity;
import com.valmevo.app.ui.activity.my.dyr.FansOrderActivity;
import com.valmevo.app.ui.activity.my.myorder.MyOrderActivity;
import com.valmevo.app.ui.activity.my.setting.AccountSecurityActivity;
import com.valmevo.app.ui.activity.my.setting.BindAliPayVerifiedCodeActivity;
import com.valmevo.support.util.DataCache;
import com.valmevo.support.view.HHPullToRefreshView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import stub.Backend;

/** The balance, its records, the withdrawal progress and a withdrawal, from where the app starts each. */
public class BalanceTest extends BackendTestCase {

    /**
     * tel, alipay and realName are parameters because the withdraw checks test each. The amounts
     * are fixed so texts such as 12.5H币, 3.2 and 40.0 can be matched.
     */
    private static User user(String tel, String alipay, String realName) {
        User user = new User();
        user.setUserId(5);
        user.setToken("tk5");
        user.setTel(tel);
        user.setAlipay(alipay);
        user.setRealName(realName);
        user.setBalance(12.5f);
        user.setWillMoney(3.2f);
        user.setRebateTotal(40f);
        user.setFansRewardTotal(6f);
        user.setFansWillMoney(1.5f);
        return user;
    }

    /** Taps a view and lets the main looper run what the tap posted (ButterKnife enables clicks again there). */
    public static void tap(View view) {
        // No clickable check is made here, unlike LoginTest.tap's checkedPerformClick.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity the given one asked for next, checked to be of this type (null: that it asked for none). */
    public static Intent started(Activity from, Class<? extends Activity> type) {
        // getNextStartedActivity removes the intent it returns, so each call checks one start.
        // Comparing names also covers null: an unexpected start, or a missing one, fails.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type == null ? null : type.getName(), next == null ? null : next.getComponent().getClassName());
        return next;
    }

    /** The fragment a pager shows. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T shown(FragmentActivity activity) {
        // Idles first so a tab switch's fragment changes are applied, then returns the first
        // fragment whose user-visible hint is true; with none, it fails.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getUserVisibleHint()) {
                return (T) f;
            }
        }
        throw new AssertionError("no page shown");
    }

    /** The message of the dialog on top; null while that is none, or a loading dialog. */
    public static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The message view is looked up only on a showing dialog; a dialog without that view gives
        // null.
        TextView message = dialog == null || !dialog.isShowing() ? null
                : (TextView) dialog.findViewById(com.valmevo.support.R.id.support_dialog_message);
        return message == null ? null : message.getText().toString();
    }

    /** Taps the dialog's right-hand (second) button. */
    public static void confirmDialog() {
        tap(ShadowDialog.getLatestDialog().findViewById(com.valmevo.support.R.id.support_dialog_button2));
    }

    /** What each row of a list shows, one string per row. */
    public static List<String> rows(HHPullToRefreshView list) {
        ListView lv = list.getRefreshableView();
        ListAdapter adapter = lv.getAdapter();
        List<String> rows = new ArrayList<>();
        // Reads from the first item after the headers to just before the footers. For example,
        // count 4 with one header and one footer reads positions 1 and 2.
        for (int i = lv.getHeaderViewsCount(); i < adapter.getCount() - lv.getFooterViewsCount(); i++) {
            // Each row is built fresh through the adapter, and its visible texts are joined with
            // single spaces.
            rows.add(String.join(" ", texts(adapter.getView(i, null, lv))));
        }
        return rows;
    }

    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that is not VISIBLE adds nothing, and neither do its children, so hidden labels
        // never appear in rows.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // Empty TextViews are skipped, so no blank strings enter a row; EditTexts count as
        // TextViews here.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Waits for a request to path whose params hold these name/value pairs. */
    public static Backend.Request request(Backend backend, String path, String... nameValues) {
        // A one-element array lets the lambda hand the match out.
        Backend.Request[] found = new Backend.Request[1];
        try {
            await(() -> {
                for (Backend.Request r : backend.requests()) {
                    boolean match = r.path.equals(path);
                    // nameValues must hold name and value pairs in turn; matching of a request
                    // stops at its first differing value.
                    for (int i = 0; match && i < nameValues.length; i += 2) {
                        match = nameValues[i + 1].equals(r.params.get(nameValues[i]));
                    }
                    if (match) {
                        // There is no break, so among several matching requests the last one
                        // recorded is returned.
                        found[0] = r;
                    }
                }
                return found[0] != null;
            });
        } catch (AssertionError e) {
            throw new AssertionError("no " + path + " " + Arrays.toString(nameValues) + " among " + backend.requests());
        }
        return found[0];
    }

    /** Types the text one key at a time, as a keyboard would, through the field's filters. */
    public static void type(EditText field, String text) {
        // Clears the field, then appends each char to its Editable, so the field's filters see
        // every keystroke. For example, 1.234 ends as 1.23.
        field.setText("");
        for (char c : text.toCharArray()) {
            field.getText().append(c);
        }
    }

    @Test
    public void balanceShowsTheUsersAmountsLinksAndWithdrawOpensTheWithdrawScreen() {
        HHApplication.saveUser(user("13800000000", "pay@example.com", "张三"));
        // A checkWithDraw reply of 0 lets the withdraw screen open; later, 50 means a pending
        // withdrawal.
        backend.answer("user/oauth/checkWithDraw", "0");
        AccountBalanceActivity balance = Robolectric.buildActivity(AccountBalanceActivity.class).setup().get();
        // balance 12.5 appears both as 12.5H币 and 12.5元. willMoney 3.2, rebateTotal 40 as 40.0,
        // fansRewardTotal 6 as 6.0 and fansWillMoney 1.5 follow.
        assertTrue(Screens.texts(balance).containsAll(Arrays.asList("12.5H币", "12.5元", "3.2", "40.0", "6.0", "1.5")));

        tap(balance.findViewById(R.id.tv_account_record));
        started(balance, AccountRecordActivity.class);
        tap(balance.findViewById(R.id.ll_df));
        assertEquals(1, started(balance, MyOrderActivity.class).getIntExtra("tab", 0));
        tap(balance.findViewById(R.id.ll_fans_jjdz));
        assertEquals(2, started(balance, FansOrderActivity.class).getIntExtra("tab", 0));
        tap(balance.findViewById(R.id.ll_attention));
        assertEquals(H5Navigator.followWeChatUrl, started(balance, H5Activity.class).getStringExtra("url"));

        tap(balance.findViewById(R.id.tv_withdraw));
        // The withdraw screen starts only after the checkWithDraw reply, so the start is awaited.
        await(() -> shadowOf(balance).peekNextStartedActivity() != null);
        started(balance, WithdrawCrashActivity.class);
        assertEquals("tk5", backend.last("user/oauth/checkWithDraw").headers.get("token"));
    }

    @Test
    public void withdrawIsRefusedWhileAnUpdateIsCachedOrTheAccountIsIncompleteAndAPendingOneIsTold() {
        // tel is null, but the cached-update check below comes first, then the phone check.
        HHApplication.saveUser(user(null, "pay@example.com", "张三"));
        ActivityController<AccountBalanceActivity> controller =
                Robolectric.buildActivity(AccountBalanceActivity.class).setup();
        AccountBalanceActivity balance = controller.get();
        View withdraw = balance.findViewById(R.id.tv_withdraw);

        AppVersion update = new AppVersion();
        // Any cached AppVersion blocks withdrawal with the upgrade dialog before the account is
        // looked at.
        DataCache.put(balance, update, "IS_UPDATE");
        tap(withdraw);
        assertEquals("为保障提现安全，推荐升级最新版进行提现操作", dialogMessage());
        DataCache.put(balance, null, "IS_UPDATE");

        tap(withdraw);
        assertEquals("为了您的账户安全，请先绑定手机号", dialogMessage());
        confirmDialog();
        started(balance, BindTelActivity.class);

        // The first pair lacks an alipay account and the second a real name; both give the same
        // dialog leading to AccountSecurityActivity.
        String[][] incomplete = {{"", "张三"}, {"pay@example.com", null}};
        for (String[] account : incomplete) {
            HHApplication.saveUser(user("13800000000", account[0], account[1]));
            // Pausing and resuming makes the screen pick up the newly saved user.
            controller.pause().resume();
            tap(withdraw);
            assertEquals("您尚未绑定提现账号或实名认证", dialogMessage());
            confirmDialog();
            started(balance, AccountSecurityActivity.class);
        }
        // With no user, the tap opens LoginActivity and no checkWithDraw is sent.
        HHApplication.saveUser(null);
        controller.pause().resume();
        tap(withdraw);
        started(balance, LoginActivity.class);
        assertNull(backend.last("user/oauth/checkWithDraw"));

        HHApplication.saveUser(user("13800000000", "pay@example.com", "张三"));
        controller.pause().resume();
        backend.answer("user/oauth/checkWithDraw", "50");
        tap(withdraw);
        // The reply 50 is shown as 50.0 in the pending-withdrawal dialog, and nothing is started.
        await(() -> "您有一笔金额为50.0元的提现处理中，请耐心等候".equals(dialogMessage()));
        backend.error("user/oauth/checkWithDraw", 500, "请稍后再试");
        tap(withdraw);
        await(() -> "请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        // After the error toast, no activity was started either.
        started(balance, null);
    }

    /**
     * The format arguments are pageNum, first and haveNext. income 0 shows as -10.00 with its fee,
     * and income 1 as +2.30.
     */
    private static final String RECORDS = "{\"pageNum\":%d,\"first\":%b,\"haveNext\":%b,\"list\":["
            + "{\"transType\":3,\"transTypeName\":\"提现\",\"money\":\"10.00\",\"income\":0,\"poundage\":0.5,"
            + "\"formatPoundage\":\"0.50\",\"createTime\":1500000000000},"
            + "{\"transType\":1,\"transTypeName\":\"购物返现\",\"money\":\"2.30\",\"income\":1,\"createTime\":1500000000000}]}";

    @Test
    public void recordsOpenOnTheCallersTabLoadPageByPageAndTheOutcomeTabLeadsToTheProgress() {
        HHApplication.saveUser(user("13800000000", "pay@example.com", "张三"));
        backend.answer("user/oauth/getAccountWaterList", String.format(RECORDS, 1, true, true));
        // The tab extra 2 opens the outcome tab, which asks for paymentType 0 page 1.
        AccountRecordActivity records = Robolectric.buildActivity(AccountRecordActivity.class,
                new Intent().putExtra("tab", 2)).setup().get();
        request(backend, "user/oauth/getAccountWaterList", "paymentType", "0", "page", "1");
        AccountRecordFragment outcome = shown(records);
        HHPullToRefreshView list = outcome.getView().findViewById(R.id.lv_record);
        await(() -> rows(list).size() == 2);
        // The expected time is formatted with the same pattern and default time zone as the rows.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(1500000000000L));
        assertEquals(Arrays.asList("提现 " + time + " -10.00 手续费0.50", "购物返现 " + time + " +2.30"), rows(list));

        backend.answer("user/oauth/getAccountWaterList", String.format(RECORDS, 2, false, false));
        // onLoadMore asks for page 2 and appends it, giving 4 rows.
        outcome.onLoadMore();
        request(backend, "user/oauth/getAccountWaterList", "paymentType", "0", "page", "2");
        await(() -> rows(list).size() == 4);

        View progress = outcome.getView().findViewById(R.id.tv_check_process);
        // Only the outcome tab shows the link to the withdrawal progress.
        assertEquals(View.VISIBLE, progress.getVisibility());
        tap(progress);
        started(records, GetWithDrawProcessActivity.class);

        // Each pair is a tab index and the paymentType it sends: tab 1 sends 1, tab 0 sends -1,
        // and both hide the progress link.
        for (int[] tab : new int[][]{{1, 1}, {0, -1}}) {
            ((com.valmevo.support.view.tablayout.SlidingTabLayout) records.findViewById(R.id.tab)).setCurrentTab(tab[0]);
            request(backend, "user/oauth/getAccountWaterList", "paymentType", "" + tab[1], "page", "1");
            View link = shown(records).getView().findViewById(R.id.tv_check_process);
            assertEquals(View.GONE, link.getVisibility());
        }
    }

    @Test
    public void progressLoadsPageByPageAndARejectedOneTellsItsReason() {
        HHApplication.saveUser(user("13800000000", "pay@example.com", "张三"));
        // The rejected entry (state -1) has a reject reason and no fee, so it shows 免手续费; the paid
        // one shows 手续费1.00.
        String page = "{\"pageNum\":%d,\"first\":%b,\"haveNext\":%b,\"list\":["
                + "{\"stateName\":\"提现失败\",\"state\":-1,\"rejectReason\":\"支付宝账号与实名不符\",\"formatMoney\":\"10.00\","
                + "\"createTime\":1500000000000},"
                + "{\"stateName\":\"已到账\",\"state\":1,\"formatMoney\":\"5.00\",\"poundage\":1,\"formatPoundage\":\"1.00\","
                + "\"createTime\":1500000000000}]}";
        backend.answer("user/oauth/getWithDrawProcess", String.format(page, 1, true, true));
        GetWithDrawProcessActivity progress = Robolectric.buildActivity(GetWithDrawProcessActivity.class).setup().get();
        HHPullToRefreshView list = progress.findViewById(R.id.lv_withdraw_process);
        await(() -> rows(list).size() == 2);
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(1500000000000L));
        assertEquals(Arrays.asList("提现失败 " + time + " -10.00 免手续费", "已到账 " + time + " -5.00 手续费1.00"), rows(list));

        ListView lv = list.getRefreshableView();
        // Tapping the paid row's ll_zhichu shows no dialog; the rejected row's shows its reject
        // reason.
        tap(lv.getAdapter().getView(1, null, lv).findViewById(R.id.ll_zhichu));
        assertNull(dialogMessage());
        tap(lv.getAdapter().getView(0, null, lv).findViewById(R.id.ll_zhichu));
        assertEquals("支付宝账号与实名不符", dialogMessage());

        backend.answer("user/oauth/getWithDrawProcess", String.format(page, 2, false, false));
        progress.onLoadMore();
        request(backend, "user/oauth/getWithDrawProcess", "page", "2");
        await(() -> rows(list).size() == 4);
    }

    private static final String WITHDRAW = "user/oauth/userAccountWithdrawal";

    @Test
    public void withdrawSendsTheAmountConfirmsTheAdjustedOneAndShowsTheSuccessScreen() {
        User user = user("13800000000", "pay@example.com", "张三");
        user.setBalance(100f);
        HHApplication.saveUser(user);
        // fristWithMoney 2 fills the first-withdrawal warning.
        backend.answer("user/oauth/initWithDraw", "{\"fristWithMoney\":\"2\"}");
        WithdrawCrashActivity withdraw = Robolectric.buildActivity(WithdrawCrashActivity.class).setup().get();
        TextView warn = withdraw.findViewById(R.id.tv_warn_one);
        await(() -> "1. 首次提现金额为2元，之后可按需提现".equals(warn.getText().toString()));
        // The alipay account is shown masked as pay********.com, both here and on the success
        // screen.
        assertTrue(Screens.texts(withdraw).contains("pay********.com"));

        type(withdraw.findViewById(R.id.edt_withdraw_money), "10");
        // actionCode -201 asks for confirmation with recMoney 9.5; confirming resends with money
        // 9.5.
        backend.answer(WITHDRAW, "{\"actionCode\":-201,\"recMoney\":\"9.5\",\"msg\":\"扣除手续费后到账9.5元，是否提现？\"}");
        tap(withdraw.findViewById(R.id.btn_withdraw_crash));
        await(() -> "扣除手续费后到账9.5元，是否提现？".equals(dialogMessage()));
        assertEquals("pay@example.com", backend.last(WITHDRAW).params.get("account"));
        // The typed 10 is sent as the float string 10.0.
        assertEquals("10.0", backend.last(WITHDRAW).params.get("money"));

        backend.answer(WITHDRAW, "null");
        confirmDialog();
        await(() -> shadowOf(withdraw).peekNextStartedActivity() != null);
        assertEquals("9.5", backend.last(WITHDRAW).params.get("money"));
        // After success the saved balance is 100 - 9.5 = 90.5, and the success screen is started.
        assertEquals(90.5f, HHApplication.getCurrentUser().getBalance(), 0.001f);
        assertTrue(withdraw.isFinishing());
        Activity success = Screens.followNext(withdraw);
        assertEquals(WithdrawCrashSuccessActivity.class, success.getClass());
        assertTrue(Screens.texts(success).contains("收款账号：pay********.com"));
    }

    @Test
    public void amountIsFromOneToTheBalanceWithTwoDecimalsTheFeeFollowsTheThresholdAndRefusalsAreTold() {
        User user = user("13800000000", "pay@example.com", "张三");
        user.setBalance(100f);
        // With threshold 10 and poundage 2, an amount below 10 shows 手续费:2.0元 and 10 shows 免手续费.
        user.setHasWithDrawRecord(true);
        user.setDefualtThreshold(10);
        user.setDefualtPoundage(2);
        HHApplication.saveUser(user);
        backend.answer("user/oauth/initWithDraw", "{\"fristWithMoney\":\"2\"}");
        ActivityController<WithdrawCrashActivity> controller =
                Robolectric.buildActivity(WithdrawCrashActivity.class).setup();
        WithdrawCrashActivity withdraw = controller.get();
        EditText amount = withdraw.findViewById(R.id.edt_withdraw_money);
        TextView fee = withdraw.findViewById(R.id.tv_show_poundage);
        View submit = withdraw.findViewById(R.id.btn_withdraw_crash);

        type(amount, "1.234");
        // The field's filter drops the third decimal.
        assertEquals("1.23", amount.getText().toString());
        type(amount, "5");
        assertEquals("手续费:2.0元", fee.getText().toString());
        type(amount, "10");
        assertEquals("免手续费", fee.getText().toString());
        // An empty amount disables submit, and the fee label shows the available balance instead.
        amount.setText("");
        assertFalse(submit.isEnabled());
        assertEquals("可用余额 100.0元", fee.getText().toString());

        // 0.99 is below the 1 yuan minimum and 100.01 above the balance of 100; both are refused
        // by toast without a request.
        String[][] refused = {{"0.99", "提现金额1元起"}, {"100.01", "余额不足"}};
        for (String[] c : refused) {
            type(amount, c[0]);
            tap(submit);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        assertNull(backend.last(WITHDRAW));
        // actionCode 1 is a refusal shown as its msg toast, and a 500 error is shown as a toast
        // too; the screen stays open.
        backend.answer(WITHDRAW, "{\"actionCode\":1,\"msg\":\"今日提现次数已用完\"}");
        type(amount, "100");
        tap(submit);
        await(() -> "今日提现次数已用完".equals(ShadowToast.getTextOfLatestToast()));
        backend.error(WITHDRAW, 500, "系统繁忙");
        tap(submit);
        await(() -> "系统繁忙".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(withdraw.isFinishing());

        // Removing the alipay account and resuming shows the no-bind block, whose link opens the
        // alipay binding screen.
        user.setAlipay(null);
        HHApplication.saveUser(user);
        controller.pause().resume();
        assertEquals(View.VISIBLE, withdraw.findViewById(R.id.rl_nobind_alipay).getVisibility());
        tap(withdraw.findViewById(R.id.tv_bind_alipay));
        started(withdraw, BindAliPayVerifiedCodeActivity.class);

        // An initWithDraw error as the screen starts finishes it and shows the error toast.
        backend.error("user/oauth/initWithDraw", 500, "请先登录");
        WithdrawCrashActivity failed = Robolectric.buildActivity(WithdrawCrashActivity.class).setup().get();
        await(failed::isFinishing);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }
}
