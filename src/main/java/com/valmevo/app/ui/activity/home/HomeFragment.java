/*
 * Hosts the home screen, a pull-to-refresh list of brand groups under a header run by
 * HomeHeaderHelper, with top bars, message, share and go-to-top buttons. onActivityCreated wires
 * the list, presenter, header helper and adapter, then requests page 1. HomePresenter answers
 * through the IHomeView, IShareView and IGoodsBuyView callbacks, and brand-group pages are
 * collected in brandGroupList and pushed into HomeBrandLvAdapter. ListScrollListener callbacks
 * drive the top bar's alpha, the page counter and the go-top button, and onNotification updates
 * the message icons or reloads.
 */
package com.valmevo.app.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valmevo.app.ActionEnum;
import com.valmevo.app.AnalyticsHelper;
import com.valmevo.app.HHApplication;
import com.valmevo.app.R;
import com.valmevo.app.model.entity.EventInfo;
import com.valmevo.app.model.entity.SharePlaceEnum;
import com.valmevo.app.model.entity.home.BrandGroup;
import com.valmevo.app.model.entity.home.BuyRule;
import com.valmevo.app.model.entity.home.HomePage;
import com.valmevo.app.model.entity.home.HomeSeckill;
import com.valmevo.app.model.entity.home.HomeThreePitgrids;
import com.valmevo.app.model.entity.home.ShareInfo;
import com.valmevo.app.presenter.AppPresenter;
import com.valmevo.app.presenter.goods.HomePresenter;
import com.valmevo.app.ui.activity.my.LoginActivity;
import com.valmevo.app.ui.activity.my.MessageActivity;
import com.valmevo.app.ui.activity.yd.YDHelper;
import com.valmevo.app.ui.common.BaseFragment;
import com.valmevo.app.ui.common.SharePanel;
import com.valmevo.app.ui.view.common.IGoodsBuyView;
import com.valmevo.app.ui.view.home.IHomeView;
import com.valmevo.app.ui.view.home.IShareView;
import com.valmevo.support.error.ApiError;
import com.valmevo.support.util.AppDataCleaner;
import com.valmevo.support.util.ListUtils;
import com.valmevo.support.view.HHPullToRefreshView;
import com.valmevo.support.view.ListScrollListener;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class HomeFragment extends BaseFragment implements IGoodsBuyView, IHomeView, IShareView, HHPullToRefreshView.OnPullToRefreshListener, ListScrollListener.ScrollCallback {
    @Bind(R.id.rl_top)
    RelativeLayout rlTop;
    @Bind(R.id.btn_message)
    ImageButton btnMessage;
    @Bind(R.id.rl_top_white)
    RelativeLayout rlTopWhite;
    @Bind(R.id.btn_message_white)
    ImageButton btnMessageWhite;
    @Bind(R.id.top_line)
    View topLine;
    @Bind(R.id.lv_home)
    HHPullToRefreshView lvHome;
    @Bind(R.id.btn_go_top)
    ImageButton btnGoTop;
    @Bind(R.id.ll_goods_num)
    LinearLayout llGoodsNum;
    @Bind(R.id.tv_current_num)
    TextView tvCurrentNum;
    @Bind(R.id.tv_total_num)
    TextView tvTotalNum;

    private HomeBrandLvAdapter homeBrandLvAdapter;
    /**
     * Accumulates brand groups across pages; the adapter holds this same list instance after each
     * refresh.
     */
    private List<BrandGroup> brandGroupList = new ArrayList<>();

    /**
     * Latest page received, possibly null; onLoadMore derives the next page number from it and
     * onScrollPosition reads the total from it.
     */
    private HomePage<BrandGroup> page;
    private HomePresenter homePresenter;
    private HomeHeaderHelper homeHeaderHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated into the inherited rootView before the base implementation runs,
        // and the base's result is returned as the fragment's view.
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void OnBuyGoodsFailure(ApiError apiError) {
        showTip(apiError.getMessage());
    }

    @Override
    public void onHomeBrandGroupSuccess(HomePage<BrandGroup> page) {
        // Stored even when null, which makes onLoadMore a no-op until a non-null page arrives.
        this.page = page;
        boolean hasMore = false;
        boolean isFoot = true;

        if (page != null) {
            homeHeaderHelper.setBrandGroupTitle(page.getBgActivityTitle());
            hasMore = page.isHaveNext();
            List<BrandGroup> goodsList = page.getList();
            if (!ListUtils.isEmpty(goodsList)) {
                // Later pages are appended; the first page replaces everything, so a
                // pull-to-refresh does not duplicate groups.
                if (!page.isFirst()) {
                    brandGroupList.addAll(goodsList);
                } else {
                    brandGroupList.clear();
                    brandGroupList.addAll(goodsList);
                }
                homeBrandLvAdapter.refresh(brandGroupList);

                // show the home guide until it has been seen once
                boolean isGuideShown = (boolean) AppDataCleaner.get(getActivity(), "YD_HOME1", false);
                if (!isGuideShown) {
                    // Delayed by 300 ms through rootView's message queue rather than shown at
                    // once.
                    rootView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            YDHelper helper = new YDHelper();
                            helper.showHomeYd1(getActivity());
                        }
                    }, 300);
                }
                // isFoot becomes false only when the page carried groups; a null page or an empty
                // list completes the refresh with isFoot true.
                isFoot = false;
            } else {
                if (page.isFirst()) {

                }
            }
            lvHome.onRefreshComplete(isFoot, hasMore);
        } else {
            lvHome.onRefreshComplete(true, hasMore);
        }
    }

    @Override
    public void onHomeBrandGroupFailure(ApiError apiError) {
        showTip(apiError.getMessage());
        // On failure the list completes with no footer and no further pages.
        lvHome.onRefreshComplete(false, false);
    }

    @Override
    public void onHomeSeckillSuccess(HomeSeckill homeSeckill) {

    }

    @Override
    public void onHomeThreePitgridsSuccess(HomeThreePitgrids homeThreePitgrids) {
        homeHeaderHelper.refreshHomeThreePitgrids(homeThreePitgrids);
    }

    @Override
    public void onHomeThreePitgridsFailure(ApiError apiError) {
        homeHeaderHelper.refreshHomeThreePitgrids(null);
    }

    @Override
    public void onRefresh() {
        refresh(1);
    }

    @Override
    public void onLoadMore() {
        // With no page yet there is no page number to advance from, so the pull-up is ignored. For
        // example, after page 2 arrives, the next call requests page 3.
        if (page != null) {
            refresh(page.getPageNum() + 1);
        }
    }

    @Override
    public void onScroll(boolean isScroll) {

    }

    @Override
    public void onScrollStateChanged(boolean scrollState) {
        // When scrollState is true, the counter and the go-top button are both hidden.
        if (scrollState) {
            llGoodsNum.setVisibility(View.GONE);
            btnGoTop.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScrollListen(boolean isUp) {
        // Scrolling with isUp false shows the page counter in place of the go-top button, and isUp
        // true does the reverse. Each switch happens only when the counter is not already in the
        // target state.
        if (!isUp) {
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
    public void onScrollPosition(int position, int articleSize) {
        // Two leading rows are subtracted from the position, and the total comes from the page or,
        // with no page, from articleSize minus four. E.g. position 5 and page total 6 show "3" of
        // "6"; position 2 gives 0, which is clamped to 1; a total of 0 or less shows "0".
        int customCurrentPosition = position - 2;
        int max = (page == null) ? articleSize - 4 : page.getPageTotal();
        tvTotalNum.setText(max + "");
        if (max > 0) {
            customCurrentPosition = customCurrentPosition > 1 ? customCurrentPosition : 1;
            tvCurrentNum.setText(customCurrentPosition + "");
        } else {
            tvCurrentNum.setText("0");
        }
    }

    @Override
    public void onScrollAlpha(float alpha) {
        // The divider line appears only once the bar is fully opaque, e.g. alpha 0.5 hides it and
        // 1.0 shows it.
        if (alpha >= 1) {
            if (topLine.getVisibility() == View.GONE) {
                topLine.setVisibility(View.VISIBLE);
            }
        } else {
            if (topLine.getVisibility() == View.VISIBLE) {
                topLine.setVisibility(View.GONE);
            }
        }
        rlTop.setAlpha(alpha);
    }

    @Override
    public void onScrollStateHeader(boolean show) {

    }

    @Override
    public void onShareInfoSuccess(ShareInfo shareInfo) {
        // Builds the panel from the loaded share info, with the URL passed through
        // ShareInfo.injectParams first. A successful share is reported under the BRAND_GROUP_INDEX
        // place.
        SharePanel panel = SharePanel.newInstance();
        panel.setOnShareListener(new SharePanel.OnShareListener() {
            @Override
            public void onShareSuccess() {
                AppPresenter appPresenter = new AppPresenter();
                appPresenter.reportShare(getActivity(), SharePlaceEnum.BRAND_GROUP_INDEX.getValue(), null);
            }

            @Override
            public void onShareFailure() {

            }
        }).share(shareInfo.getTitle(), shareInfo.getSubTitle(), shareInfo.getImg(), ShareInfo.injectParams(shareInfo.getUrl()))
                .show(getFragmentManager(), "SharePanel");
    }

    @Override
    public void onShareInfoFailure(ApiError apiError) {
        showTip(apiError.getMessage());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration here is undone in onDestroy.
        EventInfo.register(this);
        lvHome.setOnPullToRefreshListener(this);
        // The presenter reports back to this fragment for both home data and share info.
        homePresenter = new HomePresenter().setHomeView(this).setShareView(this);
        ListView listView = lvHome.getRefreshableView();
        homeHeaderHelper = new HomeHeaderHelper(getActivity(), this);
        homeHeaderHelper.attachListView(listView);
        lvHome.setOnScrollListener(new ListScrollListener(this, listView));
        homeBrandLvAdapter = new HomeBrandLvAdapter(getActivity());
        lvHome.setAdapter(homeBrandLvAdapter);
        // Runs last because it needs homePresenter and homeHeaderHelper, which are created above.
        refresh(1);

        HomeWindowHelper.getHomeWindowInfo(getActivity());
    }

    private void refresh(int pageNum) {
        // Only page 1 also reloads the three-pitgrids block and the header; later pages fetch
        // brand groups alone.
        if (pageNum == 1) {
            homePresenter.loadThreePitgrids(getActivity());
            homeHeaderHelper.refreshHeader();
        }
        homePresenter.loadBrandGroups(getActivity(), pageNum);
    }

    public HomeHeaderHelper getHomeHeaderHelper() {
        return homeHeaderHelper;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventInfo.unRegister(this);
    }

    @Subscribe
    public void onNotification(EventInfo eventInfo) {
        // Event 4 carries an Integer unread count that picks the icon pair for both message
        // buttons; event 6 triggers the same full reload as a pull-to-refresh.
        if (4 == eventInfo.getEventId()) {
            Integer unReadCount = (Integer) eventInfo.getValue();
            if (unReadCount > 0) {
                btnMessage.setImageResource(R.mipmap.homepage_news1);
                btnMessageWhite.setImageResource(R.mipmap.myhuohao_yxx);
            } else {
                btnMessage.setImageResource(R.mipmap.homepage_news);
                btnMessageWhite.setImageResource(R.mipmap.myhuohao_wxx);
            }
        } else if (6 == eventInfo.getEventId()) {
            onRefresh();
        }
    }

    @Override
    public void onBuyGoodsSuccess(BuyRule buyRuleEntity) {
        try {
            // The stored "APP_FROM" value, or "" when none is stored, is attached to the rule
            // before it is saved and the buy flow starts.
            if (buyRuleEntity != null) {
                String from = (String) AppDataCleaner.get(getActivity(), "APP_FROM", "");
                buyRuleEntity.setFrom(from);
            }
            HHApplication.saveBuyRule(buyRuleEntity);
            BuyRule.goBuy(getActivity());
        } catch (Exception e) {
            buyRuleEntity.setGoods(buyRuleEntity.getGoods());
            BuyRule.goBuy(getActivity());
            Logger.d("购买规则异常 = " + e.getMessage());
        }
    }

    @OnClick({R.id.btn_share, R.id.btn_message, R.id.btn_message_white, R.id.btn_go_top})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_message:
            case R.id.btn_message_white:
                // Users who are not logged in are sent to LoginActivity instead of
                // MessageActivity.
                if (HHApplication.isLoggedIn()) {
                    Intent intent = new Intent(getActivity(), MessageActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.btn_share:
                // Only requests the share info; the panel opens later in onShareInfoSuccess or a
                // tip shows in onShareInfoFailure.
                homePresenter.loadShareInfo(getActivity());
                AnalyticsHelper.recordAction(getActivity(), ActionEnum.限量秒杀_分享);
                break;
            case R.id.btn_go_top:
                ListView listView = lvHome.getRefreshableView();
                // The list jumps straight to row 0 without animation, and the button hides itself.
                listView.setSelection(0);
                btnGoTop.setVisibility(View.GONE);
                break;
        }
    }
}
