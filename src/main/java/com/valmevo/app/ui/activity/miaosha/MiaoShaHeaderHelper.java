/*
 * Builds and drives the header stack of the seckill list: an inflated layout holding a focus
 * carousel, a banner, a time tab bar and a tip line, followed by a countdown view and a divider.
 * The constructor fills the carousel and banner from the InitData cached under "INIT".
 * refreshHeader fetches fresh data through AppPresenter, and its success callback saves the data
 * under the same key and refills the views. attachListView must run before getHeaderCount, because
 * lv is only set there. Callers see tab numbers one-based through refreshTab and selectedTab,
 * while the tab widget itself counts from zero.
 */
package com.valmevo.app.ui.activity.miaosha;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valmevo.app.AnalyticsHelper;
import com.valmevo.app.HHApplication;
import com.valmevo.app.R;
import com.valmevo.app.model.entity.InitData;
import com.valmevo.app.model.entity.Target;
import com.valmevo.app.model.entity.TargetTypeEnum;
import com.valmevo.app.model.entity.home.Focus;
import com.valmevo.app.model.entity.home.Pit;
import com.valmevo.app.presenter.AppPresenter;
import com.valmevo.app.ui.common.TabEntity;
import com.valmevo.app.ui.view.home.IHomeHeaderView;
import com.valmevo.support.ImageLoader;
import com.valmevo.support.error.ApiError;
import com.valmevo.support.util.DataCache;
import com.valmevo.support.util.ListUtils;
import com.valmevo.support.util.ScreenUtil;
import com.valmevo.support.util.StringUtil;
import com.valmevo.support.view.CountDownView;
import com.valmevo.support.view.FocusView;
import com.valmevo.support.view.HHImageView;
import com.valmevo.support.view.tablayout.CommonTabLayout2;
import com.valmevo.support.view.tablayout.entity.OnTabSelectListener;
import com.valmevo.support.view.tablayout.entity.TabEntity2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 秒杀专场ListHeader管理
 */
public class MiaoShaHeaderHelper implements IHomeHeaderView {

    private Context context;
    private ViewHolder holder;
    private ListView lv;
    private View rootView;
    private CountDownView countDownView;
    /**
     * Optional; every place that notifies it checks for null first, so the tabs work without a
     * listener.
     */
    private OnTabSelectedListener onTabSelectListener;
    /**
     * Holds the last size passed to refreshTab and stays 0 until that is called.
     */
    private int tabSize;
    private FocusAdapter focusAdapter;

    public MiaoShaHeaderHelper(Context ctx) {
        this.context = ctx;
        this.init(context);
    }

    private void init(Context ctx) {
        // Inflated without a parent; the ListView supplies header layout params when the view is
        // added in attachListView.
        this.rootView = LayoutInflater.from(ctx).inflate(R.layout.header_miaosha, null);
        this.holder = new ViewHolder(rootView);

        //倒计时view
        countDownView = new CountDownView(ctx);
        countDownView.setPadding(ScreenUtil.dp2px(context,5),
                ScreenUtil.dp2px(context,6),
                ScreenUtil.dp2px(context,6),
                ScreenUtil.dp2px(context,6));
        countDownView.setBackgroundColor(context.getResources().getColor(R.color.white));

        // Runs after the holder is bound, because it writes into the bound views.
        initFocusView();
    }

    /**
     * 初始化FocusView
     */
    private void initFocusView() {
        // The guard makes the adapter and its click handler only once; later calls from
        // onRefreshHeaderSuccess just feed new data to the same adapter.
        if (focusAdapter == null) {
            focusAdapter = new FocusAdapter(context, true, new FocusAdapter.OnFocusClickListener() {
                @Override
                public void onFocusClick(Focus focus) {
                    // Navigates first, then reports the click with the focus id through a new
                    // AppPresenter.
                    Target.jump(context, focus, false);

                    //执行点击广告
                    new AppPresenter().focus(context, focus.getFocusId());
                }
            });
            this.holder.focusView.setAdapter(focusAdapter);
        }

        // Reads back the copy stored by onRefreshHeaderSuccess; with nothing cached the carousel
        // is hidden and the banner keeps whatever state it had.
        InitData initData = (InitData) DataCache.read(context, "INIT");
        if (initData == null) {
            this.holder.focusView.setVisibility(View.GONE);
        } else {
            List<Focus> focus = initData.getFocusList();
            // Copies two display flags from the cached data into static HHApplication fields, so
            // other screens see them once this has run.
            HHApplication.showDate = initData.isShowDate();
            HHApplication.showBrand = initData.isShowBrand();

            if (ListUtils.isEmpty(focus)) {
                this.holder.focusView.setVisibility(View.GONE);
            } else {
                //设置Adapter
                this.holder.focusView.setVisibility(View.VISIBLE);
                focusAdapter.refresh(focus);

                // The dot count follows the list size, e.g. three focus items give three dots, and
                // auto-play starts only when the list is non-empty.
                this.holder.focusView.addDot(focus.size());
                this.holder.focusView.autoPlay();
            }

            //设置SeckillBanner
            final Pit indexBanner = initData.getIndexBanner();
            if (indexBanner == null) {
                this.holder.ivBanner.setVisibility(View.GONE);
            } else {
                this.holder.ivBanner.setVisibility(View.VISIBLE);
                ImageLoader.display(this.holder.ivBanner, indexBanner.getPicUrl());
                // The listener captures the final indexBanner, so each refresh installs a new
                // listener pointing at the newest banner.
                this.holder.ivBanner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AnalyticsHelper.recordTarget(context, TargetTypeEnum.SECKILL_INDEX_BANNER);
                        Target.jump(context, indexBanner, false);
                    }
                });
            }
        }
    }

    /**
     * 绑定ListView
     * 把Header添加到ListView
     */
    public void attachListView(ListView lv) {
        this.lv = lv;

        // Headers go in as root, countdown, divider, each with isSelectable false so tapping them
        // fires no item click; list item positions are shifted by the number of headers.
        this.lv.addHeaderView(rootView, null, false);
        this.lv.addHeaderView(countDownView, null, false);

        View divider = new View(context);
        divider.setBackgroundColor(context.getResources().getColor(R.color.app_bg));
        // The divider is 8dp tall, the same amount getHeaderHeight adds for it.
        divider.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(context,8)));
        this.lv.addHeaderView(divider, null, false);
    }

    /**
     * 获取CountDownView title文本
     * @return  CountDownView的title文本
     */
    public String getCoutDownViewTitle() {
        return countDownView.getTitle();
    }

    public int getHeaderCount() {
        // Counts every header on the list, not only the three added here, and throws if
        // attachListView has not run because lv is still null.
        return lv.getHeaderViewsCount();
    }

    /**
     * 获取Header的高度
     */
    public int getHeaderHeight() {
        // Measured heights are 0 before layout, so the sum is only meaningful after the list is
        // laid out; e.g. 600 px plus 120 px plus 8dp at density 3 (24 px) gives 744.
        return rootView.getHeight() + countDownView.getHeight() + ScreenUtil.dp2px(context,8);
    }

    public int getTabSize() {
        return tabSize;
    }

    @Override
    public void onRefreshHeaderFail(ApiError apiError) {
    }

    @Override
    public void onRefreshHeaderSuccess(InitData initData) {
        // Saved before initFocusView, because that method reads from the cache rather than from
        // the argument.
        DataCache.save(context, initData, "INIT");
        initFocusView();
    }

    public void refreshHeader() {
        new AppPresenter()
                .setHomeHeaderView(this)
                .refreshHeader(context);
    }

    /**
     * 刷新秒杀时间tab
     * @param size          tab数量
     * @param selectedTab   选中的tab
     * @param tabs          tab标题
     */
    public void refreshTab(int size, int selectedTab, String... tabs) {
        this.tabSize = size;
        // A single time slot shows tabs[0] as HTML in the tip line instead of a tab bar; tabs must
        // then hold at least one entry or indexing throws.
        if (tabSize == 1) {
            this.holder.tab.setVisibility(View.GONE);
            this.holder.llTip.setVisibility(View.VISIBLE);
            this.holder.tvTip.setText(Html.fromHtml(tabs[0]));

        } else {
            //添加TAB
            ArrayList<TabEntity2> tabEntities = new ArrayList<>();
            for (int i = 0; i < tabs.length; i++) {
                // Empty titles are skipped but the rest keep their original index i, so widget
                // positions can differ from array indices: with tabs {"10:00", "", "14:00"} the
                // second tab sits at position 1 yet carries index 2.
                if (StringUtil.isEmpty(tabs[i])) {
                    continue;
                }
                tabEntities.add(new TabEntity(i, Html.fromHtml(tabs[i])));
            }

            this.holder.llTip.setVisibility(View.GONE);
            this.holder.tab.setVisibility(View.VISIBLE);
            this.holder.tab.setTabData(tabEntities);

            // Reselecting the current tab is ignored; only a change reaches the listener, carrying
            // the widget's zero-based position.
            this.holder.tab.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    if (onTabSelectListener != null) {
                        onTabSelectListener.onTabSelected(position);
                    }
                }

                @Override
                public void onTabReselect(int position) {
                }
            });
            // selectedTab is one-based, so passing 1 selects widget position 0.
            this.holder.tab.setCurrentTab(selectedTab - 1);
        }
    }

    /**
     * 获取选中的Tab
     * @return  选中的tab
     */
    public int selectedTab() {
        // Converts back to one-based, so widget position 0 returns 1.
        return this.holder.tab.getCurrentTab() + 1;
    }

    /**
     * 设置选中的tab
     */
    public void setCurrentTab(int tab) {
        // Hands the value to the widget and to the listener unchanged, without the one-based shift
        // used by refreshTab and selectedTab.
        this.holder.tab.setCurrentTab(tab);
        if (onTabSelectListener != null)
            onTabSelectListener.onTabSelected(tab);
    }

    /**
     * 设置CountDownView时间变化监听器
     */
    public void setOnCountDownListener(CountDownView.TimeChangeListener listener) {
        countDownView.setOnCountDownListener(listener);
    }

    /**
     * 设置tab选中监听器
     */
    public void setOnTabSelectListener(OnTabSelectedListener listener) {
        this.onTabSelectListener = listener;
    }

    /**
     * 启动CountDown
     * @param title     CountDown标题
     */
    public void startCountDown(String title) {
        Date current = new Date();
        // Date normalizes overflowing fields, so adding a day at a month's end rolls over; e.g. 31
        // Jan 15:20 becomes 1 Feb 10:00:00 local time. Milliseconds keep their current value.
        current.setDate(current.getDate() + 1);
        current.setHours(10);
        current.setMinutes(0);
        current.setSeconds(0);

        countDownView.setTitle(title);
        countDownView.startCountDown(current.getTime(), true);
    }

    public void stopCountDown() {
        countDownView.stopCountDown();
    }

    public interface OnTabSelectedListener {
        public void onTabSelected(int tab);
    }

    /**
     * Fields are filled in the constructor by ButterKnife.bind through the matching ViewBinder, so
     * each id must exist in header_miaosha or binding fails.
     */
    class ViewHolder {
        @Bind(R.id.focus_view)
        FocusView focusView;
        @Bind(R.id.iv_banner)
        HHImageView ivBanner;
        @Bind(R.id.tab)
        CommonTabLayout2 tab;
        @Bind(R.id.ll_tip)
        LinearLayout llTip;
        @Bind(R.id.tv_tip)
        TextView tvTip;

        ViewHolder(View rootView) {
            ButterKnife.bind(this, rootView);
        }
    }
}
