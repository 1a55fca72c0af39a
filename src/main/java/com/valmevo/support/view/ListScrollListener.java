/*
 * Reports scroll changes of an AbsListView to one ScrollCallback: direction, whether the first row
 * has left the screen, the last visible position against the item count, an alpha derived from the
 * scroll offset, and idle or moving state. Direction comes from lastFirstPosition and lastTop,
 * which are kept between onScroll calls. The offset and the idle top test read the list given to
 * the constructor, while the first child's top is read from the list last passed to onScroll.
 */
package com.valmevo.support.view;

import android.view.View;
import android.widget.AbsListView;

/**
 * 用于{@link ListView}和{@link GridView}的滚动监听
 */
public class ListScrollListener implements AbsListView.OnScrollListener {

    public interface ScrollCallback {

        /**
         * 滚动的方向，向上为true，向下为false
         */
        public void onScroll(boolean scrollUp);

        /**
         * 滑动时header显示隐藏状态
         */
        public void onScrollStateHeader(boolean isShow);

        /**
         * 在滑动结束时调用。 true 表示在列表顶部，false 表示不在顶部
         */
        public void onScrollStateChanged(boolean top);

        /**
         * 滑动状态变化时调用，停止滑动时为 true，滑动中为 false
         */
        public void onScrollListen(boolean idle);

        /**
         * 最后一个可见条目的位置和条目总数
         */
        public void onScrollPosition(int lastVisible, int count);

        /**
         * 滑动偏移对应的透明度
         */
        public void onScrollAlpha(float alpha);
    }

    /**
     * The first visible position seen on the previous onScroll, starting at 0.
     */
    private int lastFirstPosition;

    /**
     * The top, in pixels, of the first child at that same call.
     */
    private int lastTop;

    /**
     * Within the same first row, the top must move by more than this many pixels to count, so a
     * 1-pixel change is ignored.
     */
    private int threshold = 1;

    private AbsListView listView;

    private ScrollCallback callback;

    /**
     * Set on every onScroll and null before the first one, in which case getFirstChildTop returns
     * 0.
     */
    private AbsListView observedList;

    public ListScrollListener(ScrollCallback callback, AbsListView listView) {
        this.callback = callback;
        this.listView = listView;
    }

    private int getFirstChildTop() {

        if (observedList != null && observedList.getChildAt(0) != null) {
            return observedList.getChildAt(0).getTop();
        }

        return 0;
    }

    private boolean isFirstPosition(int firstVisibleItem) {

        return firstVisibleItem == lastFirstPosition;
    }

    /**
     * 滑动偏移量转换透明度
     */
    public float toAlpha(int scrollOffset) {

        // 滑动偏移设置初始位置为0
        if (scrollOffset == 0) {
            return 0.0f;
        }
        // Linear over 0 to 1000 pixels: an offset of 250 gives 0.25, and 1000 or more gives 1.
        if (scrollOffset < 1000) {// 变化范围
            return (float) (1d / 1000 * scrollOffset);
        } else {
            return 1;
        }
    }

    public int getScrollOffset() {

        View c = listView.getChildAt(0); // 得到第一个child
        if (c == null) {
            return 0;
        }

        int firstVisiblePosition = listView.getFirstVisiblePosition(); // 得到第一个child对应的item的位置
        int top = c.getTop(); // 得到第一个child的top

        // Assumes every row is as tall as the first visible child. For example, position 3 with
        // top -40 and height 100 gives 40 + 300 = 340; rows of other heights make this
        // approximate.
        return Math.abs(top) + firstVisiblePosition * c.getHeight(); // 得到这个结果就等于当前的偏移量
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {

        observedList = view;
        if (callback != null) {
            // Any first visible row past position 0 means the top row has scrolled off, which is
            // reported as true.
            if (firstVisibleItem >= 1) {
                callback.onScrollStateHeader(true);
            } else {
                callback.onScrollStateHeader(false);
            }
            // Sent before the empty check below, so it runs on every scroll, and it takes the
            // count from the adapter rather than from totalItemCount.
            callback.onScrollPosition(view.getLastVisiblePosition(), view
                    .getAdapter().getCount());

            // With no items there is no row to compare, so direction and alpha are skipped and the
            // saved state stays as it was.
            if (totalItemCount == 0) {
                return;
            }

            // For the same first row, direction comes from how far its top moved. For example,
            // lastTop -10 and top -30 differ by 20, which is more than 1, and the smaller top
            // means the content moved up, so onScroll(true) is sent.
            if (isFirstPosition(firstVisibleItem)) {
                int top = getFirstChildTop();
                boolean distanceEnough = Math.abs(lastTop - top) > threshold;
                if (distanceEnough) {
                    if (lastTop > top) {
                        callback.onScroll(true);
                    } else {
                        callback.onScroll(false);
                    }
                }
                // Updated even after a move within the threshold, so a run of 1-pixel steps never
                // adds up to a reported move.
                lastTop = top;
            } else {
                // When the first row changes, direction is decided by index alone, and a higher
                // index means scrolling up.
                if (firstVisibleItem > lastFirstPosition) {
                    callback.onScroll(true);
                } else {
                    callback.onScroll(false);
                }
                lastTop = getFirstChildTop();
                lastFirstPosition = firstVisibleItem;
            }
            callback.onScrollAlpha(toAlpha(getScrollOffset()));
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                callback.onScrollListen(true);
                int firstVisiblePosition = listView.getFirstVisiblePosition();
                // Positions 0 and 1 both count as the top, so a list with one row scrolled off
                // still reports true.
                if (firstVisiblePosition <= 1) {
                    callback.onScrollStateChanged(true);
                } else {
                    callback.onScrollStateChanged(false);
                }
                break;
            // A touch drag and a fling both report not idle.
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                callback.onScrollListen(false);
                break;
        }
    }
}
