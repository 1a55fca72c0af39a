/*
 * Exercises the order screens end to end through Robolectric. Each test scripts the backend's
 * answers (list pages built by order and page, order details, upload tokens, upload results and
 * submit endpoints), starts an activity, taps rows or buttons, and checks the requests sent, the
 * activities started and the toasts shown. Every test runs as user 5, and uploads are pointed at
 * the backend, so a picture upload appears there as a request with an empty path. Picture flows
 * run pickScreenshot, then answerUploads, then a submit, then uploadedKey. Every My orders screen
 * opened through myOrders is torn down after the test.
 */
package com.valmevo.app.ui.activity.my.myorder;

import static com.valmevo.app.ui.activity.my.balance.BalanceTest.confirmDialog;
import static com.valmevo.app.ui.activity.my.balance.BalanceTest.dialogMessage;
import static com.valmevo.app.ui.activity.my.balance.BalanceTest.request;
import static com.valmevo.app.ui.activity.my.balance.BalanceTest.rows;
import static com.valmevo.app.ui.activity.my.balance.BalanceTest.shown;
import static com.valmevo.app.ui.activity.my.balance.BalanceTest.started;
import static com.valmevo.app.ui.activity.my.balance.BalanceTest.tap;
import static com.valmevo.app.ui.activity.my.balance.BalanceTest.texts;
import static com.valmevo.app.ui.activity.my.balance.BalanceTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valmevo.app.BackendTestCase;
import com.valmevo.app.H5Navigator;
import com.valmevo.app.HHApplication;
import com.valmevo.app.R;
import com.valmevo.app.Screens;
import com.valmevo.app.model.entity.InitData;
import com.valmevo.app.model.entity.user.GoodsRecord;
import com.valmevo.app.model.entity.user.Order;
import com.valmevo.app.model.entity.user.User;
import com.valmevo.app.ui.activity.H5Activity;
import com.valmevo.app.ui.activity.buy.GoodsBuyActivity;
import com.valmevo.app.ui.common.HHUploadManager;
import com.valmevo.support.util.DataCache;
import com.valmevo.support.view.HHPullToRefreshView;
import com.valmevo.support.view.tablayout.SlidingTabLayout;
import com.qiyukf.unicorn.api.Unicorn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import stub.Backend;

/** My orders, an order's detail, completing, rechecking or appealing one, and lost orders, from where the app starts each. */
public class OrdersTest extends BackendTestCase {
    private static final String LIST = "order/oauth/queryOrderList";
    private static final String CHECK = "order/oauth/commitCheck";
    /**
     * Sent as nowTime in every page. Order times are set relative to it, so the countdowns come
     * out in whole hours.
     */
    private static final long NOW = 1500000000000L;
    private static final long HOUR = 3600000L;
    private static final String PIC = "res://com.valmevo.app/2130903055";
    /**
     * Controllers of every My orders screen this test started, taken down one by one in
     * ordersClosed.
     */
    private final List<ActivityController<MyOrderActivity>> started = new java.util.ArrayList<>();

    @Before
    public void loggedIn() {
        User user = new User();
        user.setUserId(5);
        user.setToken("tk5");
        HHApplication.saveUser(user);
        // The upload host is the backend's own URL, so uploads show in backend.requests() with an
        // empty path, as answerUploads and uploadedKey expect.
        HHUploadManager.upHost = backend.url();
    }

    @After
    public void ordersClosed() {
        for (ActivityController<MyOrderActivity> controller : started) {
            // Walks each controller through pause and stop before destroy, the order Android
            // itself uses.
            controller.pause().stop().destroy();
        }
    }

    /** An order as the server sends it; the name/value pairs replace or add fields. */
    private static String order(long oId, int state, long time, Object... nameValues) {
        // Fields shared by every order: one item at 59 with 1.20 cashback. It is kept as a JSON
        // object so the puts below can override them.
        JSONObject order = JSON.parseObject("{\"mallName\":\"天猫\",\"fanXian\":\"1.20\",\"title\":\"连衣裙\","
                + "\"appPrice\":\"59\",\"buyNum\":1,\"payPriceStr\":\"59.00\",\"picUrl\":\"" + PIC + "\"}");
        // orderId becomes TB plus oId, so oId 12 gives TB12. createTime and errorTime get the same
        // time, so every countdown is measured from it.
        order.fluentPut("oId", oId).fluentPut("orderState", state).fluentPut("orderId", "TB" + oId)
                .fluentPut("createTime", time).fluentPut("errorTime", time);
        // Pairs are read two at a time. A null value, as for payPriceStr, leaves that field out of
        // the output, since fastjson skips null fields by default.
        for (int i = 0; i < nameValues.length; i += 2) {
            order.put((String) nameValues[i], nameValues[i + 1]);
        }
        return order.toJSONString();
    }

    private static String page(int pageNum, boolean haveNext, String... orders) {
        // first is true only for page 1. For example, page(2, false) gives an empty list with
        // haveNext false, which ends paging.
        return "{\"nowTime\":" + NOW + ",\"pageNum\":" + pageNum + ",\"first\":" + (pageNum == 1)
                + ",\"haveNext\":" + haveNext + ",\"list\":[" + String.join(",", orders) + "]}";
    }

    private static View row(HHPullToRefreshView list, int position) {
        // The row is built afresh from the adapter with no recycled view, so its buttons act on
        // the order at that position.
        ListView lv = list.getRefreshableView();
        return lv.getAdapter().getView(position, null, lv);
    }

    /** How often the list of all orders (the first tab) was asked for. */
    private long allOrderLoads() {
        // Counts list requests with orderState -1. A count of 2 means the first load plus one
        // reload after a submit.
        return backend.requests().stream()
                .filter(r -> r.path.equals(LIST) && "-1".equals(r.params.get("orderState"))).count();
    }

    /** Starts My orders; it is destroyed after the test, so its lists leave the event bus. */
    private MyOrderActivity myOrders(Intent intent) {
        ActivityController<MyOrderActivity> controller = Robolectric.buildActivity(MyOrderActivity.class, intent).setup();
        started.add(controller);
        return controller.get();
    }

    @Test
    public void myOrdersOpenOnTheCallersTabLoadPageByPageAndEachRowLeadsWhereItsStateAllows() {
        // Five orders whose states each lead somewhere else: 0, two days old; 3 and 5, which have
        // buttons; -1, with missing info; and 2, a plain paid order.
        backend.answer(LIST, page(1, true, order(11, 0, NOW - 48 * HOUR), order(12, 3, NOW - HOUR),
                order(13, 5, NOW, "checkNoPassMsg", "截图不清晰"), order(14, -1, NOW), order(15, 2, NOW)));
        // Tab 3 must ask for orderState 3, while tab 4 at the end asks for 6, so tab index and
        // state differ there.
        MyOrderActivity my = myOrders(new Intent().putExtra("tab", 3));
        request(backend, LIST, "orderState", "3", "page", "1");
        OrderListFragment errors = shown(my);
        HHPullToRefreshView list = errors.getView().findViewById(R.id.lv_order);
        await(() -> rows(list).size() == 5);

        // Row 1 (state 3) opens recheck with its Order parcel. Row 2 (state 5) opens the appeal by
        // order id with type 2. Tapping row 3 (state -1) itself opens the info form.
        tap(row(list, 1).findViewById(R.id.btn_submit_fh));
        assertEquals(12, ((Order) started(my, OrderFuHeActivity.class).getParcelableExtra("order")).getOId());
        tap(row(list, 2).findViewById(R.id.btn_appeal));
        Intent appeal = started(my, OrderAppealActivity.class);
        assertEquals(13, appeal.getLongExtra("orderId", 0));
        assertEquals(2, appeal.getIntExtra("type", 0));
        tap(row(list, 3));
        assertEquals(14, ((Order) started(my, CompleteOrderInfoActivity.class).getParcelableExtra("order")).getOId());
        ListView lv = list.getRefreshableView();
        // Item clicks go through the list. The state-3 row opens nothing (null expects no start),
        // while the state-2 row at position 4 opens the detail by order id.
        lv.performItemClick(row(list, 1), 1, 0);
        started(my, null);
        lv.performItemClick(row(list, 4), 4, 0);
        assertEquals(15, started(my, OrderDetailActivity.class).getLongExtra("orderId", 0));

        backend.answer("order/oauth/confirmOrder", "null");
        // Animations off, as on a test device: the reload's pull-to-refresh header re-posts its scroll until the
        // clock moves, which a paused looper never does while idling.
        list.setDurationToCloseHeader(0);
        list.setDurationToClose(0);
        // Row 0 is 48 hours old, so its confirm button is live. The one-hour-old order in the next
        // test shows it disabled.
        tap(row(list, 0).findViewById(R.id.btn_confirm_sh));
        assertEquals("为保证您的返现及时到账，请确保您已在淘宝确认收货！", dialogMessage());
        confirmDialog();
        request(backend, "order/oauth/confirmOrder", "orderId", "11");
        // Confirming makes the list reload, so the test waits for the second list request and for
        // the refresh to end.
        settle(() -> backend.requests().stream().filter(r -> r.path.equals(LIST)).count() == 2 && !list.isRefreshing());

        // Page 2 is appended: five rows plus one gives six, and haveNext false stops further
        // paging.
        backend.answer(LIST, page(2, false, order(16, 2, NOW)));
        errors.onLoadMore();
        request(backend, LIST, "orderState", "3", "page", "2");
        await(() -> rows(list).size() == 6);

        ((SlidingTabLayout) my.findViewById(R.id.tab)).setCurrentTab(4);
        request(backend, LIST, "orderState", "6", "page", "1");
    }

    @Test
    public void rowsShowEachOrderStateWithItsCountdownsAndPagingKeepsOrReplacesTheList() {
        // One order per state, with times against NOW. Order 2, paid an hour ago, has 23h0m left
        // to wait for confirming. Order 4, lapsed an hour ago, has 1 day 23 hours left of its
        // 48-hour window. Order 5, at 72 hours, is past it.
        backend.answer(LIST, page(1, true,
                order(1, 0, NOW - 48 * HOUR), order(2, 0, NOW - HOUR), order(3, 1, NOW, "aboutRebateHour", "12点"),
                order(4, 3, NOW - HOUR, "comparisonErrorMsg", "价格不符"), order(5, 3, NOW - 72 * HOUR),
                order(6, 4, NOW), order(7, 5, NOW, "checkNoPassMsg", "截图不清晰"), order(8, 6, NOW),
                order(9, 7, NOW, "complainNoPassMsg", "证据不足"), order(10, 8, NOW), order(11, -1, NOW, "orderId", ""),
                order(12, 10, NOW, "failureMsg", "订单已退款")));
        MyOrderActivity my = myOrders(new Intent());
        request(backend, LIST, "orderState", "-1", "page", "1");
        OrderListFragment all = shown(my);
        HHPullToRefreshView list = all.getView().findViewById(R.id.lv_order);
        await(() -> rows(list).size() == 12);
        List<String> rows = rows(list);
        // Texts expected in each row in order. Row 11 (state 10) is left out here and checked
        // through the reused view below.
        String[][] shown = {
                {"待确认收货", "确认收货"}, {"已付款", "23小时0分后可确认收货"}, {"待返现", "返现到账"},
                {"订单失效，待提交复核", "原因：价格不符", "请在1天23小时0分0秒内", "提交复核"},
                {"订单失效", "您未在48小时内提交复核，订单失效，无返现"}, {"待商家复核"},
                {"复核不通过", "原因：截图不清晰", "申诉"}, {"已提交申诉", "等待平台介入"}, {"申诉不通过", "原因：证据不足"},
                {"复核通过，已返现"}, {"暂未同步订单号"}};
        for (int i = 0; i < shown.length; i++) {
            for (String text : shown[i]) {
                assertTrue(i + ": " + rows.get(i), rows.get(i).contains(text));
            }
        }
        // Order 2 is under a day old, so its confirm button is off.
        assertFalse(row(list, 1).findViewById(R.id.btn_confirm_sh).isEnabled());
        // Order 5 is past its 48 hours, so it offers no recheck button.
        assertFalse(texts(row(list, 4)).contains("提交复核"));
        // a row that showed a paid order, reused for a lapsed one, shows why it lapsed
        ListView lv = list.getRefreshableView();
        // Position 11 (state 10) is bound into the view made for position 9 (state 8), so a stale
        // view must not hide the failure text.
        assertTrue(texts(lv.getAdapter().getView(11, row(list, 9), lv)).contains("订单已退款"));

        // An empty page 2 keeps the twelve rows. A refreshed page 1 replaces them, and an empty
        // page 1 swaps the list for the empty view.
        backend.answer(LIST, page(2, false));
        all.onLoadMore();
        request(backend, LIST, "page", "2");
        assertEquals(12, rows(list).size());
        backend.answer(LIST, page(1, false, order(20, 2, NOW)));
        all.onRefresh();
        await(() -> rows(list).size() == 1);
        backend.answer(LIST, page(1, false));
        all.onRefresh();
        await(() -> all.getView().findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void theLostOrderEntryOpensTheRecheckListWhenTheSwitchIsOnElseCustomerService() {
        MyOrderActivity my = myOrders(new Intent());
        // With no cached init data, the lost-order entry opens customer service through Unicorn
        // and starts no activity.
        tap(my.findViewById(R.id.ll_diudan));
        assertEquals(1, Unicorn.opened.size());
        started(my, null);

        InitData init = new InitData();
        init.setDiuDanSwitch(true);
        // Cached under INIT before a second My orders is built, so that screen reads the switch as
        // on.
        DataCache.save(my, init, "INIT");
        MyOrderActivity switched = myOrders(new Intent());
        tap(switched.findViewById(R.id.ll_diudan));
        started(switched, OrderRecheckActivity.class);
        // Unicorn still shows one opening, so the switched entry went to the recheck list instead.
        assertEquals(1, Unicorn.opened.size());
    }

    @Test
    public void orderDetailShowsTheStepsAndCashbackAndTheGoodsRowReopensThePurchase() {
        // The template takes orderState and createTime. aboutRebateTime is NOW, so the expected
        // payout date is NOW formatted.
        String detail = "{\"goodsId\":3,\"goodsUrl\":\"https://detail.example.com/item?id=3\",\"orderState\":%d,"
                + "\"fanXian\":\"12.50\",\"createTime\":%d,\"aboutRebateTime\":" + NOW + ",\"aboutRebateHour\":\"12点\","
                + "\"title\":\"连衣裙\",\"brandName\":\"优衣库\",\"mallName\":\"天猫\",\"orderId\":\"TB15\","
                + "\"payPriceStr\":\"99.00\",\"picUrl\":\"" + PIC + "\"}";
        backend.answer("order/oauth/orderInfo", String.format(detail, 2, NOW));
        OrderDetailActivity paid = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("orderId", 15L)).setup().get();
        await(() -> Screens.texts(paid).contains("已返现"));
        assertEquals("15", backend.last("order/oauth/orderInfo").params.get("orderId"));
        // The title carries the brand name only when showBrand is set.
        String title = HHApplication.showBrand ? "优衣库 连衣裙" : "连衣裙";
        // Cashback 12.50 appears split into its whole part "12" and ".50元".
        assertTrue(Screens.texts(paid).containsAll(
                Arrays.asList("12", ".50元", title, "下单商城：天猫", "订单编号：TB15", "实付金额：99.00元")));
        tap(paid.findViewById(R.id.ll_goods_info));
        assertEquals("https://detail.example.com/item?id=3", started(paid, GoodsBuyActivity.class).getStringExtra("buyUrl"));

        backend.answer("order/oauth/orderInfo", String.format(detail, 1, NOW));
        // Built without an intent, so only the answered state decides what is shown.
        OrderDetailActivity comparing = Robolectric.buildActivity(OrderDetailActivity.class).setup().get();
        await(() -> Screens.texts(comparing).contains("待返现"));
        String day = new java.text.SimpleDateFormat("MM月dd日").format(NOW);
        assertTrue(Screens.texts(comparing).contains("预计" + day + " 12点返现到账"));
        // A createTime far later than NOW keeps the confirm countdown running, so a text ends with
        // the waiting suffix.
        backend.answer("order/oauth/orderInfo", String.format(detail, 0, 4102444800000L));
        OrderDetailActivity unconfirmed = Robolectric.buildActivity(OrderDetailActivity.class).setup().get();
        await(() -> Screens.texts(unconfirmed).stream().anyMatch(t -> t.endsWith("后可确认收货")));
        // An error answer's message is shown as a toast.
        backend.error("order/oauth/orderInfo", 404, "订单不存在");
        Robolectric.buildActivity(OrderDetailActivity.class).setup();
        await(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** An upload token in Qiniu's form (access key, signature, encoded policy), which the SDK reads before uploading. */
    private static final String QINIU_TOKEN = "ak:sign:" + java.util.Base64.getUrlEncoder()
            .encodeToString("{\"scope\":\"valmevo\",\"deadline\":4102444800}".getBytes());
    /**
     * Written into every picked file and later compared with the bytes the upload carried.
     */
    private static final byte[] SHOT = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};

    /** Picks a screenshot as a user would: taps the grid's add tile, and the gallery answers with a picture file. */
    private static void pickScreenshot(Activity activity) throws Exception {
        GridView grid = activity.findViewById(R.id.gv_pic);
        // Taps the first tile whose upload area is visible, which is the add tile after any
        // pictures already chosen.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View upload = grid.getAdapter().getView(i, null, grid).findViewById(R.id.ll_upload);
            if (upload.getVisibility() == View.VISIBLE) {
                tap(upload);
                break;
            }
        }
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // nanoTime keeps file names apart, so three picks in one test do not overwrite each other.
        File file = new File(activity.getCacheDir(), "shot" + System.nanoTime() + ".png");
        Files.write(file.toPath(), SHOT);
        Uri uri = Uri.parse("content://gallery.test/images/" + file.getName());
        // The resolver answers the picked URI with a cursor whose every column is the file path,
        // so the screen reads back the file written above.
        shadowOf(activity.getContentResolver()).setCursor(uri, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public int getColumnIndexOrThrow(String column) {
                return 0;
            }

            @Override
            public String getString(int column) {
                return file.getPath();
            }

            @Override
            public void close() {
            }
        });
        // RESULT_OK with the URI as data completes the pick the screen asked for.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** Answers the upload token list and Qiniu's upload (the backend stand-in is the upload host). */
    private void answerUploads(int count) {
        // accessLink plus the uploaded key forms the picture URL that the check sends.
        String token = "{\"uploadToken\":\"" + QINIU_TOKEN + "\",\"accessLink\":\"http://cdn.example.com/\"}";
        // Gives one token per picture for screens that ask for a list, and a single token for the
        // screen that asks per picture.
        backend.answer("app/oauth/uploadTokenList", "[" + String.join(",", java.util.Collections.nCopies(count, token)) + "]");
        backend.answer("app/oauth/uploadToken", token);
        // The empty path is the upload host, and a success answer carries a hash and a key.
        backend.raw("", 200, "{\"hash\":\"h1\",\"key\":\"k1\"}");
        backend.answer(CHECK, "null");
    }

    /** Submits while Qiniu refuses the uploads (a tip tells each, nothing is sent), then again as Qiniu takes them. */
    private void submitAfterFailedUploads(Activity activity, String tokenPath, int pictures) {
        // A 401 from the upload host fails every picture, so one toast per picture is expected on
        // top of the current count.
        backend.raw("", 401, "{\"error\":\"expired token\"}");
        int tips = ShadowToast.shownToastCount() + pictures;
        // The last check request is kept so the assert below can show nothing new was sent while
        // uploads failed.
        Backend.Request check = backend.last(CHECK);
        tap(activity.findViewById(R.id.btn_submit));
        await(() -> ShadowToast.shownToastCount() == tips && "图片上传失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(check, backend.last(CHECK));
        backend.raw("", 200, "{\"hash\":\"h1\",\"key\":\"k1\"}");
        // The second submit asks for fresh tokens, which the wait sees as a new last token
        // request.
        Backend.Request failed = backend.last(tokenPath);
        tap(activity.findViewById(R.id.btn_submit));
        await(() -> backend.last(tokenPath) != failed);
    }

    /** The key the screen last asked a token for, checked against what Qiniu received. */
    private String uploadedKey(String tokenPath, long orderId) {
        // Keys look like img_order_, then the order id, an underscore and digits, then .png.
        String key = "img_order_" + orderId + "_\\d+\\.png";
        try {
            // Waits for an upload whose key matches and also appears in the last token request,
            // which ties the two together.
            await(() -> backend.requests().stream().anyMatch(r -> r.path.isEmpty() && r.params.get("key").matches(key)
                    && backend.last(tokenPath).params.toString().contains(r.params.get("key"))));
        } catch (AssertionError e) {
            // Rethrown with every request listed, so a failure shows what was uploaded instead.
            throw new AssertionError("no upload of " + key + " among " + backend.requests());
        }
        // The newest empty-path request is the upload. Its token, file bytes and key are checked.
        Backend.Request upload = backend.last("");
        assertEquals(QINIU_TOKEN, upload.params.get("token"));
        assertTrue(Arrays.equals(SHOT, upload.files.get("file")));
        assertTrue(backend.last(tokenPath).params.toString().contains(upload.params.get("key")));
        return upload.params.get("key");
    }

    @Test
    public void completingALostInfoOrderSendsItsCountPriceAndFreightAndTheListReloads() {
        // State -1 with an empty orderId, count 0 and no price, so all three fields start empty
        // and editable.
        backend.answer(LIST, page(1, false, order(14, -1, NOW, "orderId", "", "buyNum", 0, "payPriceStr", null)));
        MyOrderActivity my = myOrders(new Intent());
        HHPullToRefreshView list = shown(my).getView().findViewById(R.id.lv_order);
        await(() -> rows(list).size() == 1);
        tap(row(list, 0));
        Activity complete = Screens.followNext(my);
        assertTrue(Screens.texts(complete).containsAll(Arrays.asList("连衣裙", "￥59")));

        View submit = complete.findViewById(R.id.btn_submit);
        int[] fields = {R.id.edt_order_id, R.id.edt_buy_num, R.id.edt_buy_price};
        String[][] steps = {{"请输入订单编号", "2017"}, {"请输入购买件数", "2"}, {"请输入支付金额", "118.505"}};
        // Each submit names the next empty field. Filling it lets the next submit move on to the
        // following one.
        for (int i = 0; i < fields.length; i++) {
            tap(submit);
            assertEquals(steps[i][0], ShadowToast.getTextOfLatestToast());
            type(complete.findViewById(fields[i]), steps[i][1]);
        }
        type(complete.findViewById(R.id.edt_freigh), "6");
        assertNull(backend.last("order/oauth/editOrderInfo"));
        backend.answer("order/oauth/editOrderInfo", "null");
        tap(submit);
        // 118.505 is sent with two decimals as 118.50, and freight exactly as typed.
        request(backend, "order/oauth/editOrderInfo", "id", "14", "orderId", "2017", "buyNum", "2", "price", "118.50",
                "freight", "6");
        await(complete::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The form finishing makes My orders reload its all-orders list, the second such request.
        await(() -> allOrderLoads() == 2);

        // An order whose id, count, price and freight are all known opens with every field locked
        // and filled. Freight 5 shows as 5.0.
        Order known = JSON.parseObject(order(15, -1, NOW, "freight", 5), Order.class);
        Activity filled = Robolectric.buildActivity(CompleteOrderInfoActivity.class,
                new Intent().putExtra("order", known)).setup().get();
        for (int id : new int[]{R.id.edt_order_id, R.id.edt_buy_num, R.id.edt_buy_price, R.id.edt_freigh}) {
            assertFalse(filled.findViewById(id).isEnabled());
        }
        assertTrue(Screens.texts(filled).containsAll(Arrays.asList("TB15", "1", "59.00", "5.0")));
    }

    @Test
    public void recheckUploadsTheScreenshotToQiniuAndSendsTheCheckAsType1() throws Exception {
        // Count 2 and price 118.00 prefill the recheck screen and are sent unchanged.
        backend.answer(LIST, page(1, false, order(12, 3, NOW - HOUR, "buyNum", 2, "payPriceStr", "118.00")));
        MyOrderActivity my = myOrders(new Intent());
        HHPullToRefreshView list = shown(my).getView().findViewById(R.id.lv_order);
        await(() -> rows(list).size() == 1);
        tap(row(list, 0).findViewById(R.id.btn_submit_fh));
        Activity recheck = Screens.followNext(my);
        assertTrue(Screens.texts(recheck).containsAll(Arrays.asList("订单编号：TB12", "2", "118.00")));
        // The order number is known, so its field is hidden.
        assertEquals(View.GONE, recheck.findViewById(R.id.edt_order_id).getVisibility());

        type(recheck.findViewById(R.id.edt_des), "已付款，截图为证");
        pickScreenshot(recheck);
        answerUploads(1);
        tap(recheck.findViewById(R.id.btn_submit));
        String key = uploadedKey("app/oauth/uploadTokenList", 12);
        // Type 1 marks a recheck. pictures is a JSON array of access link plus key.
        request(backend, CHECK, "type", "1", "orderId", "12", "des", "已付款，截图为证", "buyNum", "2", "payPrice", "118.00",
                "pictures", "[\"http://cdn.example.com/" + key + "\"]");
        await(recheck::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        await(() -> allOrderLoads() == 2);
    }

    @Test
    public void recheckRefusesMissingFieldsLongTextNoScreenshotOrAFourthOneAndALostOrderNeedsItsOrderId() throws Exception {
        // em and an empty orderId make this order need its number. The number is required and is
        // sent as tbOrderId.
        Order lost = JSON.parseObject(order(12, 3, NOW, "em", "huawei", "orderId", ""), Order.class);
        Activity recheck = Robolectric.buildActivity(OrderFuHeActivity.class,
                new Intent().putExtra("order", lost)).setup().get();
        View submit = recheck.findViewById(R.id.btn_submit);
        // edt_des is listed twice: first a 201-character text to hit the length limit, then a
        // short one.
        int[] fields = {R.id.edt_order_id, R.id.edt_buy_num, R.id.edt_buy_price, R.id.edt_des, R.id.edt_des};
        String[][] steps = {{"请填写您的订单号", "99"}, {"请填写您购买的件数", "1"}, {"请填写您支付的金额", "59"},
                {"请输入您的描述", "x".repeat(201)}, {"描述长度太长", "少返了"}};
        // Count and price are cleared first, so the submits reach their own tips.
        type(recheck.findViewById(R.id.edt_buy_num), "");
        type(recheck.findViewById(R.id.edt_buy_price), "");
        for (int i = 0; i < fields.length; i++) {
            tap(submit);
            assertEquals(steps[i][0], ShadowToast.getTextOfLatestToast());
            type(recheck.findViewById(fields[i]), steps[i][1]);
        }
        tap(submit);
        assertEquals("请先上传订单截图", ShadowToast.getTextOfLatestToast());
        // Three picks fill the grid. Position 3 is then the add tile, which refuses a fourth, and
        // position 4 is the demo link.
        for (int i = 0; i < 3; i++) {
            pickScreenshot(recheck);
        }
        GridView grid = recheck.findViewById(R.id.gv_pic);
        tap(grid.getAdapter().getView(3, null, grid).findViewById(R.id.ll_upload));
        assertEquals("最多上传3张图片", ShadowToast.getTextOfLatestToast());
        tap(grid.getAdapter().getView(4, null, grid).findViewById(R.id.tv_view_demo));
        assertEquals(H5Navigator.orderDemoUrl, started(recheck, H5Activity.class).getStringExtra("url"));

        // A token-list error shows its message and uploads nothing.
        backend.error("app/oauth/uploadTokenList", 500, "上传服务繁忙");
        tap(submit);
        await(() -> "上传服务繁忙".equals(ShadowToast.getTextOfLatestToast()));
        answerUploads(3);
        submitAfterFailedUploads(recheck, "app/oauth/uploadTokenList", 3);
        // Six uploads: three refused with 401, then three accepted.
        await(() -> backend.requests().stream().filter(r -> r.path.isEmpty()).count() == 6);
        request(backend, CHECK, "type", "1", "tbOrderId", "99", "buyNum", "1", "payPrice", "59");
    }

    @Test
    public void appealSendsTheScreenshotAsType2AndTheOlderAppealScreenWorksFromItsIntent() throws Exception {
        Activity appeal = Robolectric.buildActivity(OrderAppealActivity.class,
                new Intent().putExtra("orderId", 13L).putExtra("type", 2)).setup().get();
        assertTrue(Screens.texts(appeal).contains("申诉说明"));
        GridView grid = appeal.findViewById(R.id.gv_pic);
        // With no pictures yet, position 1 holds the demo link.
        tap(grid.getAdapter().getView(1, null, grid).findViewById(R.id.tv_view_demo));
        assertEquals(H5Navigator.orderDemoUrl, started(appeal, H5Activity.class).getStringExtra("url"));
        type(appeal.findViewById(R.id.edt_des), "商家未发货");
        pickScreenshot(appeal);
        answerUploads(1);
        submitAfterFailedUploads(appeal, "app/oauth/uploadTokenList", 1);
        String key = uploadedKey("app/oauth/uploadTokenList", 13);
        Backend.Request sent = request(backend, CHECK, "type", "2", "orderId", "13", "des", "商家未发货",
                "pictures", "[\"http://cdn.example.com/" + key + "\"]");
        // An appeal sends no count.
        assertNull(sent.params.get("buyNum"));
        await(appeal::isFinishing);

        // This screen asks for a token per picture from uploadToken. The answers scripted by
        // answerUploads above still apply.
        Activity older = Robolectric.buildActivity(OrderAppealRecheckActivity.class,
                new Intent().putExtra("orderId", 21L).putExtra("type", 2)).setup().get();
        assertTrue(Screens.texts(older).contains("申诉说明"));
        type(older.findViewById(R.id.edt_des), "商家未发货");
        pickScreenshot(older);
        submitAfterFailedUploads(older, "app/oauth/uploadToken", 1);
        key = uploadedKey("app/oauth/uploadToken", 21);
        request(backend, CHECK, "type", "2", "orderId", "21", "pictures", "[\"http://cdn.example.com/" + key + "\"]");
        await(older::isFinishing);
    }

    /**
     * One page of browsed goods, with pageNum, first, haveNext and goodsId filled in.
     */
    private static final String GOODS = "{\"pageNum\":%d,\"first\":%b,\"haveNext\":%b,\"list\":[{\"goodsId\":%d,"
            + "\"title\":\"连衣裙\",\"brandName\":\"优衣库\",\"appPrice\":20,\"originalPrice\":99,\"picUrl\":\"" + PIC + "\","
            + "\"viewTime\":" + NOW + "}]}";
    private static final String ACCEPT = "order/oauth/acceptOrderInfo/115";

    @Test
    public void lostOrdersListBrowsedGoodsPageByPageAndSubmitTheChosenOnesOrder() {
        backend.answer("goods/oauth/queryUserShopping", String.format(GOODS, 1, true, true, 31));
        OrderRecheckActivity goods = Robolectric.buildActivity(OrderRecheckActivity.class).setup().get();
        HHPullToRefreshView list = goods.findViewById(R.id.lv_goods);
        await(() -> rows(list).size() == 1);
        String day = new java.text.SimpleDateFormat("yyyy-MM-dd").format(NOW);
        // Each row shows the title, the app and original prices with one decimal, and the date
        // viewed.
        assertTrue(rows(list).get(0), rows(list).get(0).contains("连衣裙 ￥20.0 ￥99.0 " + day + "浏览"));
        backend.answer("goods/oauth/queryUserShopping", String.format(GOODS, 2, false, false, 32));
        goods.onLoadMore();
        request(backend, "goods/oauth/queryUserShopping", "page", "2");
        await(() -> rows(list).size() == 2);

        tap(row(list, 1).findViewById(R.id.btn_go_submit));
        Activity submit = Screens.followNext(goods);
        assertTrue(Screens.texts(submit).containsAll(Arrays.asList("连衣裙", "￥20.0")));
        type(submit.findViewById(R.id.edt_order_id), "3");
        type(submit.findViewById(R.id.edt_buy_num), "2");
        type(submit.findViewById(R.id.edt_buy_price), "30");
        backend.answer(ACCEPT, "{}");
        tap(submit.findViewById(R.id.btn_submit));
        // Type 2 with the chosen goods id. Price 30 is sent as 30.0.
        Backend.Request sent = request(backend, ACCEPT, "type", "2", "goodsId", "32", "orderId", "3", "buyNum", "2",
                "price", "30.0");
        assertTrue(sent.params.get("em").contains("-Android"));
        await(submit::isFinishing);
        assertEquals("订单信息提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lostOrderCountIsAtMost5TheAmountAtMost5TimesThePriceAndTheChoiceDialogLeadsToTheSubmission() {
        GoodsRecord record = new GoodsRecord();
        record.setGoodsId(31);
        record.setTitle("连衣裙");
        record.setAppPrice(20);
        record.setPicUrl(PIC);
        Activity submit = Robolectric.buildActivity(DiuOrderSubmitActivity.class,
                new Intent().putExtra("goodsRecord", (java.io.Serializable) record)).setup().get();
        View button = submit.findViewById(R.id.btn_submit);
        type(submit.findViewById(R.id.edt_order_id), "3");
        // A count above 5 is refused. At 5 items of price 20 the amount may be at most 100.0, so
        // 100.01 is refused.
        String[][] refused = {{"6", "30", "件数最大可填5件"}, {"5", "100.01", "付款金额不能超过100.0"}};
        for (String[] c : refused) {
            type(submit.findViewById(R.id.edt_buy_num), c[0]);
            type(submit.findViewById(R.id.edt_buy_price), c[1]);
            tap(button);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // A price of 0 is not refused by a toast but answered by a dialog, and nothing is sent.
        type(submit.findViewById(R.id.edt_buy_price), "0");
        tap(button);
        assertEquals("实付金额为0的订单无返现，不用提交订单哦", dialogMessage());
        assertNull(backend.last(ACCEPT));
        // A failed submit shows the server's message and leaves the button usable.
        backend.error(ACCEPT, 500, "订单号已提交过");
        type(submit.findViewById(R.id.edt_buy_price), "100");
        tap(button);
        await(() -> "订单号已提交过".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(button.isEnabled());
        tap(submit.findViewById(R.id.tv_find_order));
        assertEquals(H5Navigator.howFindOrderUrl, started(submit, H5Activity.class).getStringExtra("url"));

        OrderRecheckActivity host = Robolectric.buildActivity(OrderRecheckActivity.class).setup().get();
        OrderRecheckDialog.newInstance(record).show(host.getSupportFragmentManager(), "check");
        // DialogFragment.show commits its transaction later, so the main looper is idled before
        // the dialog is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(dialog).containsAll(Arrays.asList("连衣裙", "￥20.0")));
        tap(dialog.findViewById(R.id.btn_sure));
        // The dialog's confirm button opens the submit form with the same goods record.
        Intent chosen = started(host, DiuOrderSubmitActivity.class);
        assertEquals(31, ((GoodsRecord) chosen.getSerializableExtra("goodsRecord")).getGoodsId());
    }
}
