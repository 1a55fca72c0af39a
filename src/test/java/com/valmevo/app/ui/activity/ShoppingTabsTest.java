/*
 * Drives the main screen's shopping tabs through Robolectric against a stubbed backend. Each test
 * scripts server answers with backend.answer, opens MainActivity, taps views through click, and
 * waits with await or settle for rows, dialogs and requests. Tab fragments are found by tag: 1 is
 * the home fragment, 2 the tab behind rb_miaosha and 4 the one behind rb_shop_list. Activities
 * opened through start go into a static list that close destroys after every test. Helpers such as
 * text, rows and window read the screen as a user sees it, and the JSON builders produce the pages
 * that assertions compare against.
 */
package com.valmevo.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valmevo.app.BackendTestCase;
import com.valmevo.app.H5Navigator;
import com.valmevo.app.HHApplication;
import com.valmevo.app.R;
import com.valmevo.app.model.entity.EventInfo;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.valmevo.app.model.entity.home.BuyRule;
import com.valmevo.app.model.entity.home.Goods;
import com.valmevo.app.model.entity.user.User;
import com.valmevo.app.ui.activity.buy.GoodsBuyActivity;
import com.valmevo.app.ui.activity.home.HomeFragment;
import com.valmevo.app.ui.activity.my.LoginActivity;
import com.valmevo.app.ui.activity.my.MessageActivity;
import com.valmevo.app.ui.activity.my.dyr.GoodsDYRShareQRActivity;
import com.valmevo.support.util.AppDataCleaner;
import com.valmevo.support.util.DataCache;
import com.valmevo.support.view.HHPullToRefreshView;
import com.valmevo.support.view.tablayout.SlidingTabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stub.Backend;

/** The shopping tabs of the main screen (home, its pop-up window, seckill, shopping list), as a user meets them. */
public class ShoppingTabsTest extends BackendTestCase {
    private static final String PIC = "res://com.valmevo.app/2130903055";
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void sampleData() throws Exception {
        // The sample stubs answer every path a test does not script itself; tests override single
        // paths afterwards with backend.answer.
        backend.load(new File("stubs/sample"));
        HHApplication.showSuperMj = false;
        // All three keys are stored as true before any activity opens, so the screens find them
        // already set when they start.
        for (String guide : new String[]{"YD_HOME1", "YD_SECKILL", "YD_BUY"}) {
            AppDataCleaner.put(context, guide, true);
        }
    }

    /**
     * Newest controllers go first (add at index 0), so closeAll tears down later activities before
     * those that opened them. The list is static and must be emptied after every test, which
     * closeAll does.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Starts an activity as Android would; closeAll destroys it, so its EventBus subscribers leave. */
    static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(0, controller);
        return controller;
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return start(type, intent).get();
    }

    static void closeAll() {
        for (ActivityController<?> controller : opened) {
            // Each controller goes down in the lifecycle order Android uses.
            controller.pause().stop().destroy();
        }
        opened.clear();
    }

    @After
    public void close() {
        closeAll();
    }

    /**
     * Taps a view as a user would. The clock first runs a frame, so that a dialog just shown is
     * attached; ButterKnife takes the next tap only once the main looper ran after this one.
     */
    static void click(View view) {
        // Idling for 50 ms lets a frame run, so a dialog shown by the previous step is attached
        // before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // performClick returns true only when a click listener ran, so a tap on a view without a
        // listener fails here instead of passing silently.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The pop-up window's picture: the latest dialog may also be a loading dialog. */
    static View window() {
        // The first child of the dialog's content frame is its own layout, the picture itself.
        return ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
    }

    static User login(int spokeType) {
        User user = new User();
        user.setUserId(9);
        user.setToken("tok9");
        user.setState(1);
        user.setSpokeType(spokeType);
        HHApplication.saveUser(user);
        return user;
    }

    private static MainActivity main() {
        return open(MainActivity.class, null);
    }

    private static Fragment tab(MainActivity main, int tag) {
        // Idling first commits pending fragment transactions; without it, a tab selected a moment
        // ago is not yet found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentByTag(String.valueOf(tag));
    }

    private static boolean shows(MainActivity main, int tag) {
        Fragment fragment = tab(main, tag);
        // A tab that was never added, or is hidden, counts as not shown.
        return fragment != null && fragment.isVisible();
    }

    /** The app's own adapter behind a list with headers and footers. */
    private static BaseAdapter rows(ListView list) {
        // Once headers or footers exist, ListView wraps the adapter in HeaderViewListAdapter.
        // Unwrapping it gives counts and views of data rows only, so index 0 is the first data
        // row, not the header.
        return (BaseAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /** The texts a view shows, joined by spaces (views that are gone are skipped). */
    static String text(View view) {
        // GONE views and their children are skipped, while INVISIBLE ones still count.
        if (view.getVisibility() == View.GONE) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        // Empty TextViews add nothing, and every non-empty one adds its text plus a space. For
        // example, a visible row with "距结束" and "10" yields "距结束 10 ", with a trailing space.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append(' ');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    private static String brandPage(int pageNum, boolean haveNext, int brandId) {
        // Each page holds exactly one brand, so the row count shows how many pages are loaded.
        return "{\"bgActivityTitle\":\"品牌团\",\"pageNum\":" + pageNum + ",\"pageTotal\":2,\"haveNext\":" + haveNext
                + ",\"list\":[{\"brandId\":" + brandId + ",\"bigPic\":\"" + PIC + "\",\"topScale\":50,\"bgActivityGoodsList\":[]}]}";
    }

    @Test
    public void homeListsBrandGroupsPageByPageAndABrandOpensItsPage() {
        backend.answer("brand/getBrandSale", brandPage(1, true, 7));
        MainActivity main = main();
        HHPullToRefreshView lv = tab(main, 1).getView().findViewById(R.id.lv_home);
        BaseAdapter brands = rows(lv.getRefreshableView());
        await(() -> brands.getCount() == 1);
        // The first load asks for page 1.
        assertEquals("1", backend.last("brand/getBrandSale").params.get("page"));

        backend.answer("brand/getBrandSale", brandPage(2, false, 8));
        // Loading more asks for page 2 and appends its brand, giving 2 rows.
        lv.onLoadMore(null);
        await(() -> brands.getCount() == 2);
        assertEquals("2", backend.last("brand/getBrandSale").params.get("page"));

        backend.answer("brand/getBrandSale", brandPage(1, true, 7));
        // A refresh starts again from page 1, so the list drops back to the single brand 7.
        lv.onRefreshBegin(lv);
        await(() -> brands.getCount() == 1);

        // getView builds a fresh row for brand 7, and tapping its picture opens the brand page URL
        // with that brandId.
        click(brands.getView(0, null, lv.getRefreshableView()).findViewById(R.id.iv_pic));
        Intent h5 = shadowOf(main).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), h5.getComponent().getClassName());
        assertEquals(H5Navigator.brandGroupUrl + "?brandId=7", h5.getStringExtra("url"));
    }

    @Test
    public void homeHeaderShowsTheCachedInitAndTheGridsWithTheirCountdownAndTheirTapsJumpAndAreCounted() {
        // Each grid carries gridId, type and a jump target. The left one also has timeStamp and
        // the "上新" count of 3 that the header text shows.
        backend.answer("app/pitgrids", "{\"left\":{\"mainTitle\":\"今日爆款\",\"pic\":\"" + PIC + "\",\"locProperty\":1,"
                + "\"timeStamp\":4102444800000,\"isShowUps\":1,\"todayUps\":3,\"gridId\":31,\"location\":1,\"type\":16,\"jumpType\":15,\"jumpId\":2},"
                + "\"rightTop\":{\"pic\":\"" + PIC + "\",\"gridId\":32,\"location\":2,\"type\":16,\"jumpType\":15,\"jumpId\":4},"
                + "\"rightBottom\":{\"pic\":\"" + PIC + "\",\"gridId\":33,\"location\":3,\"type\":16,\"jumpType\":15,\"jumpId\":1}}");
        MainActivity main = main();
        HomeFragment home = (HomeFragment) tab(main, 1);
        View header1 = home.getHomeHeaderHelper().getHeader1RootView();
        View header2 = home.getHomeHeaderHelper().getHeader2RootView();
        // Both header parts load on their own, so the test waits until the focus view is visible
        // and the left grid's title is shown.
        await(() -> header1.findViewById(R.id.focus_view).getVisibility() == View.VISIBLE
                && text(header2).contains("今日爆款"));
        assertEquals(View.VISIBLE, header1.findViewById(R.id.iv_banner).getVisibility());
        assertTrue(text(header2).contains("上新3个"));
        assertTrue(text(header2).contains("超级满减 有券更优惠"));
        assertTrue(text(header2).contains("新人专享 新人专享9.9元起"));

        View countDown = header2.findViewById(R.id.count_down_view);
        String before = text(countDown);
        // settle waits until the countdown text changes, which shows it ticks. The format check
        // then uses the text from before the tick.
        settle(() -> !text(countDown).equals(before));
        // The hour part has no fixed width, while minutes and seconds always have two digits.
        assertTrue(before, before.matches("\\d+ : \\d\\d : \\d\\d "));

        // The left grid has jumpType 15 and jumpId 2, so tapping it switches to tab 2, and the
        // count request sends its gridId 31 as extId with type 16.
        click(header2.findViewById(R.id.ll_threegrids_left));
        assertTrue(shows(main, 2));
        await(() -> backend.last("app/pitCount") != null);
        assertEquals("31", backend.last("app/pitCount").params.get("extId"));
        assertEquals("16", backend.last("app/pitCount").params.get("type"));

        // The focus view's first child is a ViewPager, and instantiateItem builds page 0's view so
        // it can be tapped.
        ViewPager pager = (ViewPager) ((ViewGroup) header1.findViewById(R.id.focus_view)).getChildAt(0);
        click(((View) pager.getAdapter().instantiateItem(pager, 0)));
        assertTrue(shows(main, 1));
        await(() -> backend.last("app/focusClick") != null);
        // This test scripts no focus data, so focusId 21 comes from the sample stubs.
        assertEquals("21", backend.last("app/focusClick").params.get("focusId"));
        click(header1.findViewById(R.id.iv_banner));
        assertTrue(shows(main, 2));
        // The request log still holds the earlier grid count, so the wait is for the latest
        // pitCount to carry the banner's type 7.
        await(() -> "7".equals(backend.last("app/pitCount").params.get("type")));
    }

    @Test
    public void homeShareLoadsTheBrandShareIntoThePanelAndCountsItAndTheMessageButtonNeedsALogin() {
        // Listing WechatMoments as installed lets the share panel offer the moments button.
        Platform.installed.add(WechatMoments.NAME);
        backend.answer("app/bgShare", "{\"title\":\"品牌团\",\"subTitle\":\"每日上新\",\"img\":\"" + PIC + "\",\"url\":\"http://h5.example/bg\"}");
        MainActivity main = main();
        View page = tab(main, 1).getView();
        click(page.findViewById(R.id.btn_message));
        // Without a saved user, the message button leads to the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        login(2);
        // After login the white message button opens the message list.
        click(page.findViewById(R.id.btn_message_white));
        assertEquals(MessageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        click(page.findViewById(R.id.btn_share));
        // The panel is a fragment tagged "SharePanel" that appears once the bgShare answer has
        // arrived. The idle lets its view be created before the tap.
        await(() -> main.getSupportFragmentManager().findFragmentByTag("SharePanel") != null);
        shadowOf(Looper.getMainLooper()).idle();
        click(main.getSupportFragmentManager().findFragmentByTag("SharePanel").getView().findViewById(R.id.btn_moment));
        // The shared URL gains "?a=9", and 9 is the userId that login saved.
        assertEquals("http://h5.example/bg?a=9", Platform.shared.get(0).url);
        await(() -> backend.last("app/shareCount") != null);
        assertEquals("1", backend.last("app/shareCount").params.get("type"));
    }

    @Test
    public void homeWindowShowsThePopBannerPictureAndATapJumpsByItsTargetAndIsCounted() {
        backend.answer("app/popBanner", "{\"id\":5,\"picUrl\":\"" + PIC + "\",\"type\":6,\"jumpType\":15,\"jumpId\":2}");
        MainActivity main = main();
        // Waiting for a click listener on the picture tells the pop banner apart from a loading
        // dialog shown earlier.
        await(() -> ShadowDialog.getLatestDialog() != null && window().hasOnClickListeners());
        // The size parameter takes the form width x height in digits.
        assertTrue(backend.last("app/popBanner").params.get("size").matches("\\d+x\\d+"));
        Dialog window = ShadowDialog.getLatestDialog();
        // The tap closes the window and follows jumpType 15 with jumpId 2 to tab 2, and the count
        // request sends the banner's type 6.
        click(window());
        assertFalse(window.isShowing());
        assertTrue(shows(main, 2));
        await(() -> backend.last("app/pitCount") != null);
        assertEquals("6", backend.last("app/pitCount").params.get("type"));
    }

    private static String goods(long id, long startTime, int state) {
        // state drives the row's sale label and button. A startTime of 0 counts as already
        // started, while the large startTime used below gives the not-started row.
        return "{\"goodsId\":" + id + ",\"title\":\"商品" + id + "\",\"appPrice\":\"9.9\",\"num\":50,\"buyGoodsNum\":20,\"startTime\":"
                + startTime + ",\"state\":" + state + ",\"picUrl\":\"" + PIC + "\",\"mallName\":\"天猫\"}";
    }

    private static String seckillPage(String... goods) {
        // There are two time tabs, selectedTab 1 and no next page. The tabTitle and buyingTime
        // texts show up in the header and countdown row.
        return "{\"tabSize\":2,\"tabTitle1\":\"10:00场\",\"tabTitle2\":\"明日预告\",\"selectedTab\":1,\"buyingTime\":\"距结束\","
                + "\"pageNum\":1,\"pageTotal\":1,\"haveNext\":false,\"tabTime\":\"10:00\",\"list\":[" + String.join(",", goods) + "]}";
    }

    private static ListView seckillList(MainActivity main) {
        // Taps the seckill button first, so the tab-2 fragment exists before its list is looked
        // up.
        click(main.findViewById(R.id.rb_miaosha));
        return ((HHPullToRefreshView) tab(main, 2).getView().findViewById(R.id.lv_home)).getRefreshableView();
    }

    @Test
    public void seckillListsTheGoodsOfTheChosenTimeTabAndATapBuysOnceStartedOrElseSetsAReminder() {
        login(0);
        // Goods 301 has started and goods 302 has not, so tapping the two rows takes different
        // paths below.
        backend.answer("goods/getGoodsList", seckillPage(goods(301, 0, 0), goods(302, 4102444800000L, 0)));
        backend.answer("goods/oauth/checkGoodExist", "{\"goods\":" + goods(301, 0, 0) + "}");
        MainActivity main = main();
        await(() -> DataCache.read(context, "INIT") != null);
        ListView list = seckillList(main);
        BaseAdapter goods = rows(list);
        await(() -> goods.getCount() == 2);
        Backend.Request first = backend.last("goods/getGoodsList");
        // The first request asks for page 1 of selectedTab 0, with no tabTime yet.
        assertEquals("1 0 ", first.params.get("page") + " " + first.params.get("selectedTab") + " " + first.params.get("tabTime"));
        // The second page is the same JSON with pageNum set to 2. Loading more appends its single
        // item to give 3 rows.
        backend.answer("goods/getGoodsList", seckillPage(goods(303, 0, 0)).replace("\"pageNum\":1", "\"pageNum\":2"));
        ((HHPullToRefreshView) tab(main, 2).getView().findViewById(R.id.lv_home)).onLoadMore(null);
        await(() -> goods.getCount() == 3);
        // back to the top (event 7) keeps every page loaded
        EventInfo.postEvent(7, null);
        // Back to the top, the loaded pages stay: the count is still 3.
        assertEquals(3, goods.getCount());

        // Position 0 of the full adapter is the header, not a goods row; its banner tap is counted
        // with type 4.
        View header = list.getAdapter().getView(0, null, list);
        assertEquals(View.VISIBLE, header.findViewById(R.id.focus_view).getVisibility());
        click(header.findViewById(R.id.iv_banner));
        await(() -> backend.last("app/pitCount") != null);
        assertEquals("4", backend.last("app/pitCount").params.get("type"));
        // Position 1 is the countdown row. Its text must match the floating count_down_view, so
        // both show the same time.
        View countDown = list.getAdapter().getView(1, null, list);
        assertTrue(text(countDown).startsWith("距结束 "));
        assertEquals(text(countDown), text(tab(main, 2).getView().findViewById(R.id.count_down_view)));

        // Tapping the started goods 301 first checks it with type 0, and only after the answer
        // starts the buy screen.
        click(goods.getView(0, null, list));
        await(() -> backend.last("goods/oauth/checkGoodExist") != null);
        assertEquals("301", backend.last("goods/oauth/checkGoodExist").params.get("goodsId"));
        assertEquals("0", backend.last("goods/oauth/checkGoodExist").params.get("type"));
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(301, startedBuy(main).getGoods().getGoodsId());

        // The not-started goods 302 opens the buy screen without a check; instead a visit record
        // is sent for its goodsId.
        click(goods.getView(1, null, list));
        assertEquals(302, startedBuy(main).getGoods().getGoodsId());
        await(() -> backend.last("goods/oauth/goSeeGoodsRecord") != null);
        assertEquals("302", backend.last("goods/oauth/goSeeGoodsRecord").params.get("goodsId"));

        // Tapping child 1 of the header's tab strip reloads page 1 with selectedTab 2.
        click(((ViewGroup) header.findViewById(R.id.tab)).getChildAt(1));
        // Two list requests came before this one (page 1 and page 2), so the third marks the
        // reload after the tab change.
        await(() -> backend.requests().stream().filter(r -> r.path.equals("goods/getGoodsList")).count() == 3);
        Backend.Request second = backend.last("goods/getGoodsList");
        assertEquals("1 2 ", second.params.get("page") + " " + second.params.get("selectedTab") + " " + second.params.get("tabTime"));
    }

    /** The buy rule the app saved for the GoodsBuyActivity it started. */
    private static BuyRule startedBuy(Activity from) {
        // getNextStartedActivity consumes the intent it returns, so each call checks one start.
        Intent buy = shadowOf(from).getNextStartedActivity();
        assertEquals(GoodsBuyActivity.class.getName(), buy.getComponent().getClassName());
        return HHApplication.buyRule;
    }

    @Test
    public void seckillRowsShowTheirSaleStateAndATapChecksLoginStockAndTheServersAnswer() {
        backend.answer("goods/getGoodsList", seckillPage(goods(311, 0, 0), goods(312, 0, 1), goods(313, 0, 2),
                goods(314, 0, 3), goods(315, 4102444800000L, 0)));
        MainActivity main = main();
        ListView list = seckillList(main);
        BaseAdapter goods = rows(list);
        await(() -> goods.getCount() == 5);
        // State 0 gives an enabled button with no label, and state 1 adds the "库存紧张" label. States
        // 2 and 3 change the button text and disable it. The not-started row shows the watch
        // button instead.
        String[] shown = {"马上抢 true", "库存紧张 马上抢 true", "还有机会 false", "抢光了 false", "去看看"};
        for (int i = 0; i < 5; i++) {
            View row = goods.getView(i, null, list);
            View buy = row.findViewById(i < 4 ? R.id.btn_go_qiang : R.id.btn_go_watch);
            String state = text(row.findViewById(R.id.tv_state)).trim();
            String now = (row.findViewById(R.id.tv_state).getVisibility() == View.VISIBLE ? state + " " : "")
                    + ((TextView) buy).getText() + (i < 4 ? " " + buy.isEnabled() : "");
            assertEquals(shown[i], now);
            // Only the state-3 row is covered by the mask.
            assertEquals(i == 3, row.findViewById(R.id.fm_mask).getVisibility() == View.VISIBLE);
        }
        // past the header, a short drag within a row tells its way too: back down shows the time tabs, up hides them
        View timeTab = tab(main, 2).getView().findViewById(R.id.time_tab);
        // The first scroll moves the header out of view, and then the 5-pixel moves stay within
        // one row.
        list.scrollListBy(list.getChildAt(0).getHeight() + 10);
        list.scrollListBy(-5);
        assertEquals(View.VISIBLE, timeTab.getVisibility());
        list.scrollListBy(5);
        assertEquals(View.GONE, timeTab.getVisibility());

        click(goods.getView(0, null, list));
        // With nobody logged in, a row tap leads to login.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        login(0);
        // A sold-out row answers with a toast at once and sends no check request.
        click(goods.getView(3, null, list));
        assertEquals("该商品已被抢光了，看看别的吧 :-)", ShadowToast.getTextOfLatestToast());
        // The check now fails with status 500, whose message must reach the user as a toast.
        backend.error("goods/oauth/checkGoodExist", 500, "请稍后再试");
        click(goods.getView(0, null, list));
        await(() -> "请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        // One check in total: the sold-out tap sent none, and the failed check started no buy
        // screen.
        assertEquals(1, backend.requests().stream().filter(r -> r.path.equals("goods/oauth/checkGoodExist")).count());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void seckillSharesThePageAndASpokespersonsRowShareOpensThePosterAndTheCategoryDialogPicksATab() {
        // spokeType 2 is the spokesperson case the test name refers to, whose rows carry the share
        // button tapped below.
        login(2);
        Platform.installed.add(WechatMoments.NAME);
        backend.answer("goods/getGoodsList", seckillPage(goods(321, 0, 0)));
        backend.answer("app/share", "{\"title\":\"限量秒杀\",\"subTitle\":\"每日10点\",\"img\":\"" + PIC + "\",\"url\":\"http://h5.example/s\"}");
        MainActivity main = main();
        ListView list = seckillList(main);
        View page = tab(main, 2).getView();
        await(() -> rows(list).getCount() == 1);

        click(page.findViewById(R.id.btn_share));
        await(() -> main.getSupportFragmentManager().findFragmentByTag("SharePanel") != null);
        shadowOf(Looper.getMainLooper()).idle();
        click(main.getSupportFragmentManager().findFragmentByTag("SharePanel").getView().findViewById(R.id.btn_moment));
        // As on the home tab, the URL gets the logged-in userId 9 appended.
        assertEquals("http://h5.example/s?a=9", Platform.shared.get(0).url);

        click(rows(list).getView(0, null, list).findViewById(R.id.btn_go_share));
        Intent poster = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsDYRShareQRActivity.class.getName(), poster.getComponent().getClassName());
        // The poster screen receives the tapped goods as a parcelable extra.
        assertEquals(321, ((Goods) poster.getParcelableExtra("goods")).getGoodsId());

        click(page.findViewById(R.id.tv_expand));
        // The category picker shows as a PopupWindow, found through the application's shadow.
        PopupWindow categories = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(categories.isShowing());
        GridView filter = categories.getContentView().findViewById(R.id.filter_view);
        // Picking grid item 3 moves the category tab strip to tab 3.
        filter.performItemClick(null, 3, 0);
        assertEquals(3, ((SlidingTabLayout) page.findViewById(R.id.tab_category)).getCurrentTab());
    }

    /** A page of the shopping list; goods 401 was locked 12 minutes ago, the others just now. */
    private static String shopPage(int pageNum, boolean haveNext, long... ids) {
        StringBuilder list = new StringBuilder();
        for (long id : ids) {
            // The lock time is measured from now. Goods 401, locked 12 minutes ago, has used up
            // the 10 minutes to pay, while the others have the full 10 minutes left.
            long lockTime = System.currentTimeMillis() - (id == 401 ? 12 * 60000 : 0);
            list.append(list.length() > 0 ? "," : "").append("{\"goodsId\":").append(id).append(",\"title\":\"清单").append(id)
                    .append("\",\"num\":10,\"state\":0,\"lockTime\":").append(lockTime).append(",\"picUrl\":\"").append(PIC).append("\"}");
        }
        // first is true only for page 1.
        return "{\"pageNum\":" + pageNum + ",\"first\":" + (pageNum == 1) + ",\"haveNext\":" + haveNext + ",\"list\":[" + list + "]}";
    }

    private static long count(Backend backend, String path) {
        return backend.requests().stream().filter(r -> r.path.equals(path)).count();
    }

    @Test
    public void shopListPagesTodaysListAndATapBuysWithType1AndItReloadsAfterThePurchase() {
        backend.answer("goods/oauth/queryUserDayShopping", shopPage(1, true, 401, 402));
        backend.answer("goods/oauth/checkGoodExist", "{\"goods\":" + goods(401, 0, 0) + "}");
        MainActivity main = main();
        click(main.findViewById(R.id.rb_shop_list));
        HHPullToRefreshView lv = tab(main, 4).getView().findViewById(R.id.lv_goods);
        ListView list = lv.getRefreshableView();
        // Without a login, the edit button is hidden and opening the tab sends no list request.
        assertEquals(View.GONE, tab(main, 4).getView().findViewById(R.id.tv_right).getVisibility());
        assertEquals(0, count(backend, "goods/oauth/queryUserDayShopping"));
        login(0);
        // After login, a pull to refresh loads page 1.
        lv.onRefreshBegin(lv);
        await(() -> rows(list).getCount() == 2);
        // the payment time left: 10 minutes from the lock
        for (int i = 0; i < 2; i++) {
            View row = rows(list).getView(i, null, list);
            assertEquals(i == 0 ? "重新抢购" : "去抢购", text(row.findViewById(R.id.btn_go_qiang)).trim());
            // 401 is over time and must be bought again. A second may pass between building the
            // page and drawing the row, so fresh items show 10:00 or 09:5x.
            assertTrue(text(row.findViewById(R.id.tv_time)).matches(i == 0 ? "已超时，请重新抢购 " : "请在(10:00|09:5\\d)内完成付款 "));
        }
        backend.answer("goods/oauth/queryUserDayShopping", shopPage(2, false, 403));
        lv.onLoadMore(null);
        await(() -> rows(list).getCount() == 3);
        assertEquals("2", backend.last("goods/oauth/queryUserDayShopping").params.get("page"));

        // Buying from the shopping list checks with type 1 and marks the buy rule as coming from
        // "shoplist".
        list.performItemClick(rows(list).getView(0, null, list), 0, 0);
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("1", backend.last("goods/oauth/checkGoodExist").params.get("type"));
        assertEquals("401", backend.last("goods/oauth/checkGoodExist").params.get("goodsId"));
        assertEquals("shoplist", HHApplication.buyRule.getFrom());

        backend.answer("goods/oauth/queryUserDayShopping", shopPage(1, false, 402, 403));
        // The next page-1 answer is staged first. Building and destroying the buy screen from the
        // started intent then makes the list reload page 1, which now holds two items.
        Robolectric.buildActivity(GoodsBuyActivity.class, shadowOf(main).getNextStartedActivity()).setup().destroy();
        await(() -> rows(list).getCount() == 2);
        assertEquals("1", backend.last("goods/oauth/queryUserDayShopping").params.get("page"));
    }

    @Test
    public void shopListDeletesOneOrSeveralItemsAndItsEmptyViewLeadsToTheHomeTab() {
        login(0);
        backend.answer("goods/oauth/queryUserDayShopping", shopPage(1, false, 401, 402, 403));
        backend.answer("goods/oauth/deleteUserShopping", "null");
        MainActivity main = main();
        click(main.findViewById(R.id.rb_shop_list));
        View page = tab(main, 4).getView();
        ListView list = ((HHPullToRefreshView) page.findViewById(R.id.lv_goods)).getRefreshableView();
        await(() -> rows(list).getCount() == 3);

        // A long press on position 2 picks goods 403, and the second dialog button confirms the
        // delete.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 2, 0);
        backend.answer("goods/oauth/queryUserDayShopping", shopPage(1, false, 401, 402));
        click(ShadowDialog.getLatestDialog().findViewById(com.valmevo.support.R.id.support_dialog_button2));
        // The delete sends a second list request; waiting for both it and the shorter list avoids
        // reading stale rows.
        await(() -> count(backend, "goods/oauth/queryUserDayShopping") == 2 && rows(list).getCount() == 2);
        // goodsId is sent as a JSON array of strings.
        assertEquals("[\"403\"]", backend.last("goods/oauth/deleteUserShopping").params.get("goodsId"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

        // The edit button switches on selection mode, and deleting with nothing selected only
        // shows a toast.
        click(page.findViewById(R.id.tv_right));
        click(page.findViewById(R.id.tv_del));
        assertEquals("请选择要删除的商品", ShadowToast.getTextOfLatestToast());
        // Selecting positions 0 and 1 marks goods 401 and 402.
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 1, 0);
        // The list is answered empty after the delete, so the empty view appears and the selection
        // bar goes away.
        backend.answer("goods/oauth/queryUserDayShopping", shopPage(1, false));
        click(page.findViewById(R.id.tv_del));
        await(() -> page.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals("[\"401\",\"402\"]", backend.last("goods/oauth/deleteUserShopping").params.get("goodsId"));
        assertEquals(View.GONE, page.findViewById(R.id.rl_select).getVisibility());

        // The empty view's button switches back to the home tab.
        click(page.findViewById(R.id.ll_empty).findViewById(R.id.btn));
        assertTrue(shows(main, 1));
    }
}
