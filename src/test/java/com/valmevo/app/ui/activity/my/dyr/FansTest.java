/*
 * Drives the fans list screen and the fans-order screen under Robolectric against the stubbed
 * backend, checking which request parameters each user action sends and which rows the lists then
 * show. Each step queues a canned JSON answer with backend.answer before the action that asks for
 * it, then uses await to wait for the request or the rendered rows instead of asserting at once.
 * The page, fan and order builders make the JSON. The rows, more and clickText helpers read and
 * drive the views, and level finds a level's fragment by its arguments. The login in the @Before
 * sets the counts that the screens show.
 */
package com.valmevo.app.ui.activity.my.dyr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.valmevo.app.BackendTestCase;
import com.valmevo.app.R;
import com.valmevo.app.model.entity.user.User;
import com.valmevo.support.view.HHPullToRefreshLoadMore;
import com.valmevo.support.view.HHPullToRefreshView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stub.Backend;

/** My fans by level, the search by fan id, and the fans' orders by tab. */
public class FansTest extends BackendTestCase {

    /**
     * Logs in and sets the first- and second-level fan counts and the sales total; the tab label
     * ending in (3) and the 880.0 on the orders screen come from these values.
     */
    @Before
    public void spokesperson() {
        User user = SpokespersonTest.login(2, "13800000000");
        user.setFirstFans(12);
        user.setSecondFans(3);
        user.setFansSalesTotal(880);
    }

    /**
     * Builds one page response in which first is true only for page 1, e.g. page(2, false, rows)
     * gives pageNum 2, haveNext false, first false; the tests use haveNext false for a last page.
     */
    private static String page(int pageNum, boolean haveNext, String rows) {
        return "{\"list\":[" + rows + "],\"pageNum\":" + pageNum + ",\"haveNext\":" + haveNext
                + ",\"first\":" + (pageNum == 1) + "}";
    }

    /**
     * One fan row; the fans list is asserted to show its id in tv_fans_id as "ID : <id>", with
     * spaces around the colon.
     */
    private static String fan(long id) {
        return "{\"userId\":" + id + ",\"nickName\":\"粉丝" + id + "\",\"headerPic\":\"res://com.valmevo.app/2130903055\"}";
    }

    /**
     * One order row for the fan with that id; the orders list is asserted to show it as "ID:<id>",
     * without the spaces the fans list uses.
     */
    private static String order(long fanId) {
        return "{\"userId\":" + fanId + ",\"nick\":\"粉丝" + fanId + "\",\"payPrice\":59.9,\"orderState\":0}";
    }

    /** The texts of one kind (by view id) in the rows the list shows. */
    private static List<String> rows(HHPullToRefreshView view, int id) {
        // Runs pending main-looper work first so that newly delivered pages are laid out before
        // counting; only laid-out children that contain a view with this id add a text, so rows
        // without it are skipped.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = view.getRefreshableView();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    /** Taps the "more" footer under the list, as a user does at its end. */
    private static void more(HHPullToRefreshView view) {
        // Clicks the first laid-out child that is the load-more footer; throws AssertionError when
        // no such child exists.
        ListView list = view.getRefreshableView();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof HHPullToRefreshLoadMore) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no footer");
    }

    /**
     * Depth-first walk that clicks every TextView whose text equals the given text exactly, not
     * only the first, so a label shared by two views would click both.
     */
    private static void clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /**
     * Waits until the latest request to path carries name equal to value, then returns it;
     * matching on a value tells, e.g., the page 2 request apart from the earlier page 1 request on
     * the same path.
     */
    private Backend.Request awaitRequest(String path, String name, String value) {
        await(() -> backend.last(path) != null && value.equals(backend.last(path).params.get(name)));
        return backend.last(path);
    }

    /**
     * Matches fragments on their int "level" argument and returns null when none has that level;
     * every fragment in the manager must have arguments, or getArguments().getInt throws.
     */
    private static MyFansFragment level(MyFansActivity screen, int level) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments().getInt("level") == level) {
                return (MyFansFragment) fragment;
            }
        }
        return null;
    }

    /**
     * Level 1 loads page 1 at start; the footer asks for page 2 at the same level and appends to
     * it; the second tab loads level 2; a search answered with level 1 moves to item 0 and leaves
     * only the found fan there, while the level-2 rows stay.
     */
    @Test
    public void myFansPageByLevelAndASearchShowsTheFanAtTheirLevel() {
        // Queued before the activity is built because setup alone sends the first level-1 request.
        backend.answer("distribute/oauth/fans", page(1, true, fan(101)));
        MyFansActivity screen = Robolectric.buildActivity(MyFansActivity.class, new Intent()).setup().get();
        awaitRequest("distribute/oauth/fans", "level", "1");
        MyFansFragment first = level(screen, 1);
        await(() -> rows(first.lvFans, R.id.tv_fans_id).size() == 1);
        assertEquals("1", backend.last("distribute/oauth/fans").params.get("page"));

        backend.answer("distribute/oauth/fans", page(2, false, fan(102)));
        more(first.lvFans);
        assertEquals("1", awaitRequest("distribute/oauth/fans", "page", "2").params.get("level"));
        await(() -> rows(first.lvFans, R.id.tv_fans_id).size() == 2);
        assertEquals("ID : 102", rows(first.lvFans, R.id.tv_fans_id).get(1));

        backend.answer("distribute/oauth/fans", page(1, false, fan(201) + "," + fan(202)));
        clickText(screen.tab, "二度粉丝(3)");
        awaitRequest("distribute/oauth/fans", "level", "2");
        MyFansFragment second = level(screen, 2);
        await(() -> rows(second.lvFans, R.id.tv_fans_id).size() == 2);

        backend.answer("distribute/oauth/searchFans", "{\"level\":1,\"list\":" + fan(102) + "}");
        // The spaces around the id are trimmed: the request is awaited with fansId exactly 102.
        screen.edtSearchKeyword.setText(" 102 ");
        screen.findViewById(R.id.tv_search).performClick();
        awaitRequest("distribute/oauth/searchFans", "fansId", "102");
        // The answer's level 1 maps to pager item 0, as level 2 maps to item 1 in the next test.
        await(() -> screen.viewpager.getCurrentItem() == 0);
        assertEquals(List.of("ID : 102"), rows(first.lvFans, R.id.tv_fans_id));
        assertEquals(2, rows(second.lvFans, R.id.tv_fans_id).size());
    }

    /**
     * An empty keyword shows a toast and sends no search; a 404 shows its message as a toast and
     * keeps item 0; a hit at level 2, whose tab has not been opened, fills that tab with only the
     * found fan.
     */
    @Test
    public void aSearchSaysWhatIsMissingAndShowsAFanAtALevelNotOpenedYet() {
        backend.answer("distribute/oauth/fans", page(1, false, fan(101)));
        MyFansActivity screen = Robolectric.buildActivity(MyFansActivity.class, new Intent()).setup().get();
        screen.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入粉丝ID", ShadowToast.getTextOfLatestToast());
        assertNull(backend.last("distribute/oauth/searchFans"));

        backend.error("distribute/oauth/searchFans", 404, "未找到该粉丝");
        screen.edtSearchKeyword.setText("999");
        // Flushes main-looper work from the text change before tapping search.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.tv_search).performClick();
        await(() -> "未找到该粉丝".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, screen.viewpager.getCurrentItem());

        // a fan at the level not opened yet: that tab shows them, not its first page
        backend.answer("distribute/oauth/fans", page(1, false, fan(201) + "," + fan(202)));
        // The level-2 page queued above must not be asked for: the count at the end allows only
        // the one level-1 load from the start.
        backend.answer("distribute/oauth/searchFans", "{\"level\":2,\"list\":" + fan(202) + "}");
        screen.edtSearchKeyword.setText("202");
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.tv_search).performClick();
        awaitRequest("distribute/oauth/searchFans", "fansId", "202");
        await(() -> screen.viewpager.getCurrentItem() == 1);
        assertEquals(List.of("ID : 202"), rows(level(screen, 2).lvFans, R.id.tv_fans_id));
        assertEquals(1, backend.requests().stream().filter(r -> r.path.equals("distribute/oauth/fans")).count());
    }

    /**
     * Opened with tab extra 2, the orders screen sends fansOrderState 1; paging and the keyword
     * search keep that state, the search restarts at page 1 with its keywords, and tapping llLjjl
     * sends state 2 with empty keywords.
     */
    @Test
    public void fansOrdersOpenOnTheCallersTabPageAndSearch() {
        backend.answer("user/oauth/getFansSalesInfo", page(1, true, order(301)));
        FansOrderActivity screen = Robolectric.buildActivity(FansOrderActivity.class,
                new Intent().putExtra("tab", 2)).setup().get();
        // The 880 sales total set in the @Before, shown as a float string.
        assertEquals("880.0", screen.tvFansXl.getText().toString());
        assertEquals("1", awaitRequest("user/oauth/getFansSalesInfo", "page", "1").params.get("fansOrderState"));
        await(() -> rows(screen.lvFans, R.id.tv_fans_id).size() == 1);

        backend.answer("user/oauth/getFansSalesInfo", page(2, false, order(302)));
        more(screen.lvFans);
        assertEquals("1", awaitRequest("user/oauth/getFansSalesInfo", "page", "2").params.get("fansOrderState"));
        await(() -> rows(screen.lvFans, R.id.tv_fans_id).size() == 2);
        assertEquals("ID:302", rows(screen.lvFans, R.id.tv_fans_id).get(1));

        backend.answer("user/oauth/getFansSalesInfo", page(1, false, order(302)));
        screen.edtSearchKeyword.setText("粉丝302");
        screen.tvSearch.performClick();
        Backend.Request search = awaitRequest("user/oauth/getFansSalesInfo", "keywords", "粉丝302");
        assertEquals("1", search.params.get("page"));
        assertEquals("1", search.params.get("fansOrderState"));
        await(() -> rows(screen.lvFans, R.id.tv_fans_id).equals(List.of("ID:302")));

        screen.llLjjl.performClick();
        assertEquals("", awaitRequest("user/oauth/getFansSalesInfo", "fansOrderState", "2").params.get("keywords"));
    }
}
