/*
 * Shows a paged flash-sale goods list split across up to two time tabs. Pages come from
 * GoodsPresenter, and each tab's goods are cached in its own HomeVo so that switching tabs can
 * redraw without a reload. onActivityCreated wires the pull-to-refresh list, header helper, scroll
 * listener and presenters, then asks for page 1; onRefreshHomeGoods files each result under the
 * tab the header helper reports as selected. The header helper's tabs and the floating timeTab
 * forward selections to each other, and switchTab stops tab-switch loads from rebuilding both tab
 * bars. Scroll callbacks toggle the floating tab, the position counter, the go-top button and the
 * header countdown.
 */
package com.valmevo.app.ui.activity.miaosha;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valmevo.app.ActionEnum;
import com.valmevo.app.AnalyticsHelper;
import com.valmevo.app.H5Navigator;
import com.valmevo.app.HHApplication;
import com.valmevo.app.R;
import com.valmevo.app.presenter.goods.GoodsPresenter;
import com.valmevo.app.presenter.goods.ShareInfoPresenter;
import com.valmevo.app.model.entity.EventInfo;
import com.valmevo.app.model.entity.GoodsSaleStateEnum;
import com.valmevo.app.model.entity.home.BuyRule;
import com.valmevo.app.model.entity.home.Goods;
import com.valmevo.app.model.entity.home.SeckillPage;
import com.valmevo.app.model.entity.home.ShareInfo;
import com.valmevo.app.model.entity.user.User;
import com.valmevo.app.ui.activity.my.LoginActivity;
import com.valmevo.app.ui.activity.my.MessageActivity;
import com.valmevo.app.ui.activity.yd.YDHelper;
import com.valmevo.app.ui.common.BaseFragment;
import com.valmevo.app.ui.common.SharePanel;
import com.valmevo.app.ui.common.TabEntity;
import com.valmevo.app.ui.view.home.ISeckillGoodsView;
import com.valmevo.app.ui.view.home.IShareView;
import com.valmevo.support.error.ApiError;
import com.valmevo.support.util.AppDataCleaner;
import com.valmevo.support.util.ListUtils;
import com.valmevo.support.util.StringUtil;
import com.valmevo.support.view.CountDownView;
import com.valmevo.support.view.HHPullToRefreshView;
import com.valmevo.support.view.ListScrollListener;
import com.valmevo.support.view.tablayout.CommonTabLayout2;
import com.valmevo.support.view.tablayout.SlidingTabLayout;
import com.valmevo.support.view.tablayout.entity.OnTabSelectListener;
import com.valmevo.support.view.tablayout.entity.TabEntity2;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

import org.greenrobot.eventbus.Subscribe;

/**
 * 限时秒杀
 */

public class MiaoShaFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        MiaoShaHeaderHelper.OnTabSelectedListener, ISeckillGoodsView,
        IShareView, HHPullToRefreshView.OnPullToRefreshListener, ListScrollListener.ScrollCallback {

    @Bind(R.id.btn_message)
    ImageButton btnMessage;
    @Bind(R.id.lv_home)
    HHPullToRefreshView lvHome;
    @Bind(R.id.time_tab)
    CommonTabLayout2 timeTab;
    @Bind(R.id.count_down_view)
    CountDownView countDownView;
    @Bind(R.id.ll_category)
    LinearLayout llCategory;
    @Bind(R.id.tab_category)
    SlidingTabLayout tabCategory;
    @Bind(R.id.btn_go_top)
    ImageButton btnGoTop;
    @Bind(R.id.ll_goods_num)
    LinearLayout llGoodsNum;
    @Bind(R.id.tv_current_num)
    TextView tvCurrentNum;
    @Bind(R.id.tv_total_num)
    TextView tvTotalNum;

    /**
     * Single adapter shared by both tabs; it is refilled from whichever HomeVo cache is showing.
     */
    private SeckillGoodsLvAdapter goodsLvAdapter;
    /**
     * Last page received or restored for the visible tab; its page number drives load-more and its
     * tab time is sent with every load.
     */
    private SeckillPage<Goods> currHomePage;
    private GoodsPresenter goodsBuyPresenter;

    private MiaoShaHeaderHelper homeHeaderHelper;
    private ShareInfoPresenter shareInfoPresenter;
    /**
     * Cache for the tab that selectedTab() reports as 1 when a page arrives, and for index 0 in
     * onTabSelected.
     */
    private HomeVo firstHomeVo = new HomeVo();
    private HomeVo secondHomeVo = new HomeVo();
    /**
     * Buying-time titles kept per tab so the countdown can restart when the user switches tabs
     * without reloading.
     */
    private String firstCountDownTitle;
    private String secondCountDownTitle;
    /**
     * Goods last tapped by a logged-in user; onBuyGoodsSuccess falls back to it when building the
     * rule fails.
     */
    private Goods goods;
    /**
     * True after a tab selection and false after a pull refresh or load more; while true, a page-1
     * result does not rebuild the tab bars.
     */
    private boolean switchTab = false;

    public static long clickGoodsId = 0;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventInfo.register(this);

        lvHome.setOnPullToRefreshListener(this);
        goodsLvAdapter = new SeckillGoodsLvAdapter(getActivity());

        lvHome.setAdapter(goodsLvAdapter);
        goodsLvAdapter.setOnItemClickListener(this);

        shareInfoPresenter = new ShareInfoPresenter();
        goodsBuyPresenter = new GoodsPresenter()
                .setSeckillGoodsView(this)
                .setGoodsBuyView(this);

        ListView listView = lvHome.getRefreshableView();
        homeHeaderHelper = new MiaoShaHeaderHelper(getActivity());
        homeHeaderHelper.attachListView(listView);
        homeHeaderHelper.setOnTabSelectListener(this);
        lvHome.setOnScrollListener(new ListScrollListener(this, listView));
        // Mirrors each countdown tick from the header into the floating countDownView, which
        // onScrollStateHeader shows or hides.
        homeHeaderHelper.setOnCountDownListener(new CountDownView.TimeChangeListener() {
            @Override
            public void onTimeChange(String hour, String min, String second) {
                countDownView.setTime(hour, min, second);
            }
        });

        shareInfoPresenter.setSeckillGoodsView(this);
        refreshHomeGoods(1, 0);
    }

    @Override
    public void OnBuyGoodsFailure(ApiError error) {
        showTip(error.getMessage());
    }

    @Override
    public void onBuyGoodsSuccess(BuyRule buyRule) {
        try {
            if (buyRule != null) {
                buyRule.setFrom((String) AppDataCleaner.get(getActivity(), "APP_FROM", ""));
            }
            HHApplication.saveBuyRule(buyRule);
            BuyRule.goBuy(getActivity());
        } catch (Exception e) {
            buyRule.setGoods(goods);
            BuyRule.goBuy(getActivity());
            com.orhanobut.logger.Logger.d("购买规则异常 = " + e.getMessage());
        }
    }

    @OnClick({R.id.btn_share, R.id.btn_go_top, R.id.btn_message, R.id.tv_expand})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_share:
                shareInfoPresenter.setShareView(this).loadShareInfo(getActivity());
                AnalyticsHelper.recordAction(getActivity(), ActionEnum.限量秒杀_分享);
                break;
            case R.id.btn_go_top:
                timeTab.setVisibility(View.GONE);
                lvHome.getRefreshableView().setSelection(0);
                btnGoTop.setVisibility(View.GONE);
                break;
            case R.id.btn_message:
                if (HHApplication.isLoggedIn()) {
                    startActivity(new Intent(getActivity(), MessageActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.tv_expand:
                CategorySelectDialog dialog = new CategorySelectDialog(getActivity(), tabCategory);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                } else {
                    dialog.show(llCategory);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_miaosha, container, false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventInfo.unRegister(this);
        homeHeaderHelper.stopCountDown();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            Goods goodsRespDTO = (Goods) goodsLvAdapter.getItem(position);
            if (goodsRespDTO.getBrandGroup() == 1) {
                if (GoodsSaleStateEnum.SOLD_OUT.getValue() != goodsRespDTO.getState()) {
                    H5Navigator.openH5(getActivity(), H5Navigator.brandGroupUrl + "?brandId=" +
                            goodsRespDTO.getBrandId() + "&goodsId=" + goodsRespDTO.getGoodsId());
                } else {
                    H5Navigator.openH5(getActivity(), H5Navigator.brandGroupUrl + "?brandId=" +
                            goodsRespDTO.getBrandId());
                }
            } else {
                if (!HHApplication.isLoggedIn()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    goods = goodsRespDTO;

                    if (goodsRespDTO.isOut()) {
                        showTip("该商品已被抢光了，看看别的吧 :-)");
                        return;
                    }

                    if (goodsRespDTO.isStart()) {
                        goodsBuyPresenter.requestBuyGoods(getActivity(), goodsRespDTO.getGoodsId(), 0, "");
                        AnalyticsHelper.recordAction(getActivity(), ActionEnum.限量秒杀_马上抢);
                    } else {
                        BuyRule buyRule = new BuyRule();
                        buyRule.setGoods(goodsRespDTO);
                        HHApplication.saveBuyRule(buyRule);
                        BuyRule.goBuy(getActivity());
                        AnalyticsHelper.recordAction(getActivity(), ActionEnum.限量秒杀_去看看);

                        goodsBuyPresenter.favoriteGoods(getActivity(), goodsRespDTO.getGoodsId());
                    }
                }
            }
        } catch (Exception e) {
            com.orhanobut.logger.Logger.d("获取商品异常 = " + e.getMessage());
        }
    }

    @Override
    public void onLoadMore() {
        // Clearing switchTab lets a later page-1 result rebuild the tabs again; nothing loads
        // until a first page has arrived, because the next page number comes from currHomePage.
        switchTab = false;
        if (currHomePage != null) {
            refreshHomeGoods(currHomePage.getPageNum() + 1, homeHeaderHelper.selectedTab());
        }
    }

    @Subscribe
    public void onNotification(EventInfo info) {
        if (4 == info.getEventId()) {
            if ((int) info.getValue() > 0) {
                btnMessage.setImageResource(R.mipmap.homepage_news1);
            } else {
                btnMessage.setImageResource(R.mipmap.homepage_news);
            }
        } else if (7 == info.getEventId()) {
            if (homeHeaderHelper.selectedTab() == 1) {
                goodsLvAdapter.refresh(firstHomeVo.getGoodsList());
                lvHome.getRefreshableView().setSelection(0);
            } else {
                homeHeaderHelper.setCurrentTab(0);
                lvHome.getRefreshableView().setSelection(0);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRefresh() {
        switchTab = false;
        homeHeaderHelper.refreshHeader();
        refreshHomeGoods(1, homeHeaderHelper.selectedTab());
    }

    @Override
    public void onRefreshHomeGoods(SeckillPage<Goods> homePage) {
        currHomePage = homePage;

        if (homePage != null) {
            if (!switchTab && homePage.getPageNum() == 1) {
                homeHeaderHelper.refreshTab(homePage.getTabSize(), homePage.getSelectedTab(), homePage.getTabTitle1(), homePage.getTabTitle2());
                refreshTab(homePage.getTabSize(), homePage.getSelectedTab(), homePage.getTabTitle1(), homePage.getTabTitle2());
            }

            List<Goods> homeGoodses = homePage.getList();

            if (homeHeaderHelper.selectedTab() == 1) {
                firstCountDownTitle = homePage.getBuyingTime();
                homeHeaderHelper.startCountDown(firstCountDownTitle);

                if (!ListUtils.isEmpty(homeGoodses)) {
                    firstHomeVo.setEmpty(false);
                    if (!homePage.isFirst()) {
                        firstHomeVo.getGoodsList().addAll(homeGoodses);
                    } else {
                        firstHomeVo.getGoodsList().clear();
                        firstHomeVo.getGoodsList().addAll(homeGoodses);
                    }
                } else {
                    firstHomeVo.setEmpty(true);
                }

                firstHomeVo.setPage(homePage);
                firstHomeVo.setHaveNext(homePage.isHaveNext());

                goodsLvAdapter.refresh(firstHomeVo.getGoodsList());

                lvHome.onRefreshComplete(firstHomeVo.isEmpty(), firstHomeVo.isHaveNext());

                // Show the seckill guide once, using the first goods picture
                boolean isGuideShown = (boolean) AppDataCleaner.get(getActivity(), "YD_SECKILL", false);
                // The guide needs at least one goods item, because it reads the first item's
                // picture URL from currHomePage; YD_SECKILL defaults to false when it is not yet
                // stored.
                if (!isGuideShown && !ListUtils.isEmpty(homeGoodses)) {
                    YDHelper ydHelper = new YDHelper();
                    ydHelper.showSeckillYdDialog(getActivity(),homeHeaderHelper.getHeaderHeight(),currHomePage.getList().get(0).getPicUrl());
                }

            } else {
                secondCountDownTitle = homePage.getBuyingTime();
                homeHeaderHelper.startCountDown(secondCountDownTitle);

                if (!ListUtils.isEmpty(homeGoodses)) {
                    secondHomeVo.setEmpty(false);
                    if (!homePage.isFirst()) {
                        secondHomeVo.getGoodsList().addAll(homeGoodses);
                    } else {
                        secondHomeVo.getGoodsList().clear();
                        secondHomeVo.getGoodsList().addAll(homeGoodses);
                    }
                } else {
                    secondHomeVo.setEmpty(true);
                }

                secondHomeVo.setPage(homePage);
                secondHomeVo.setHaveNext(homePage.isHaveNext());

                goodsLvAdapter.refresh(secondHomeVo.getGoodsList());
                lvHome.onRefreshComplete(secondHomeVo.isEmpty(), secondHomeVo.isHaveNext());
            }

        } else {
            lvHome.onRefreshComplete(true, false);
        }
    }

    @Override
    public void onRefreshHomeGoodsFail(ApiError apiError) {
        closeLoadingDialog();
        lvHome.onRefreshComplete(false, currHomePage == null ? false : currHomePage.isHaveNext());
        showTip(apiError.getMessage());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onScroll(boolean isFromTouch) {
        if (!isFromTouch && homeHeaderHelper.getTabSize() > 1 &&
                lvHome.getRefreshableView().getFirstVisiblePosition() >= 1) {
            timeTab.setVisibility(View.VISIBLE);
        } else {
            timeTab.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScrollAlpha(float alpha) {
    }

    @Override
    public void onScrollListen(boolean isScrollUp) {
        if (!isScrollUp) {
            if (llGoodsNum.getVisibility() != View.VISIBLE) {
                llGoodsNum.setVisibility(View.VISIBLE);
                btnGoTop.setVisibility(View.GONE);
            }
        } else {
            if (llGoodsNum.getVisibility() != View.GONE) {
                llGoodsNum.setVisibility(View.GONE);
                btnGoTop.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onScrollPosition(int currentPosition, int total) {
        int currPosition = currentPosition - 2;
        tvCurrentNum.setText((currPosition > 1 ? currPosition : 1) + "");

        if (currHomePage != null) {
            tvTotalNum.setText(currHomePage.getPageTotal() + "");
        } else {
            tvTotalNum.setText((total - 4) + "");
        }
    }

    @Override
    public void onScrollStateChanged(boolean isScroll) {
        if (isScroll) {
            llGoodsNum.setVisibility(View.GONE);
            btnGoTop.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScrollStateHeader(boolean isVisibility) {
        if (isVisibility) {
            countDownView.setTitle(homeHeaderHelper.getCoutDownViewTitle());
            countDownView.setVisibility(View.VISIBLE);
        } else {
            countDownView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onShareInfoFailure(ApiError apiError) {
        showTip(apiError.getMessage());
    }

    @Override
    public void onShareInfoSuccess(ShareInfo shareInfo) {
        User user = HHApplication.getCurrentUser();
        String url = shareInfo.getUrl();

        if (user != null && user.getSpokeType() == 2) {
            url = url + "?a=" + user.getUserId();
        }

        SharePanel.newInstance().share(shareInfo.getTitle(), shareInfo.getSubTitle(),
                shareInfo.getImg(), url)
                .show(getFragmentManager(), "SharePanel");
    }

    @Override
    public void onTabSelected(int index) {
        switchTab = true;
        if (index == 0) {
            currHomePage = firstHomeVo.getPage();
            if (ListUtils.isEmpty(firstHomeVo.getGoodsList())) {
                refreshHomeGoods(1, homeHeaderHelper.selectedTab());
            } else {
                goodsLvAdapter.refresh(firstHomeVo.getGoodsList());
            }
            lvHome.onRefreshComplete(firstHomeVo.isEmpty, firstHomeVo.haveNext);
            homeHeaderHelper.startCountDown(firstCountDownTitle);
        } else {
            currHomePage = secondHomeVo.getPage();
            if (ListUtils.isEmpty(secondHomeVo.getGoodsList())) {
                refreshHomeGoods(1, homeHeaderHelper.selectedTab());
            } else {
                goodsLvAdapter.refresh(secondHomeVo.getGoodsList());
            }
            lvHome.onRefreshComplete(secondHomeVo.isEmpty, secondHomeVo.haveNext);
            homeHeaderHelper.startCountDown(secondCountDownTitle);
        }

        if (timeTab.getCurrentTab() != index) {
            timeTab.setCurrentTab(index);
        }
    }

    /**
     * Does nothing for a single tab. Otherwise each non-empty title becomes an HTML-parsed tab
     * that keeps its array index, and selections on timeTab go back to the header helper.
     * selectTab is one-based, so selectTab 2 selects index 1.
     */
    public void refreshTab(int size, int selectTab, String... tab) {
        if (size != 1) {
            ArrayList<TabEntity2> tabEntities = new ArrayList<>();
            for (int i = 0; i < tab.length; i++) {
                if (!StringUtil.isEmpty(tab[i])) {
                    tabEntities.add(new TabEntity(i, Html.fromHtml(tab[i])));
                }
            }
            timeTab.setTabData(tabEntities);
            timeTab.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    homeHeaderHelper.setCurrentTab(position);
                }

                @Override
                public void onTabReselect(int position) {

                }
            });
            timeTab.setCurrentTab(selectTab - 1);
        }
    }

    /**
     * Sends the previous page's tab time with the request, or an empty string before any page has
     * loaded.
     */
    private void refreshHomeGoods(int pageNum, int tabIndex) {
        goodsBuyPresenter.loadHomeGoods(getActivity(), pageNum, tabIndex, currHomePage == null ? "" : currHomePage.getTabTime());
    }

    @Data
    class HomeVo {
        private SeckillPage<Goods> page;
        private List<Goods> goodsList = new ArrayList<>();
        private boolean isEmpty;
        private boolean haveNext;
    }
}
