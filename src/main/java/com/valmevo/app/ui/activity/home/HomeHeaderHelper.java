/*
 * Builds and fills the two header views shown above the home list. The constructor inflates both
 * layouts and binds them to holders. It then fills the first header, a rotating focus carousel and
 * a single banner, from data cached under the "INIT" key. refreshHeader asks an AppPresenter for
 * fresh data, and onRefreshHeaderSuccess stores that data in the same cache and refills the first
 * header. The second header, a brand title and a three-picture grid with left, right-top and
 * right-bottom cells, is filled here only by refreshHomeThreePitgrids and setBrandGroupTitle.
 */
package com.valmevo.app.ui.activity.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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
import com.valmevo.app.model.entity.home.HomeThreePitgrids;
import com.valmevo.app.model.entity.home.Left;
import com.valmevo.app.model.entity.home.Pit;
import com.valmevo.app.model.entity.home.RightBottom;
import com.valmevo.app.model.entity.home.RightTop;
import com.valmevo.app.presenter.AppPresenter;
import com.valmevo.app.ui.activity.miaosha.FocusAdapter;
import com.valmevo.app.ui.view.common.IGoodsBuyView;
import com.valmevo.app.ui.view.home.IHomeHeaderView;
import com.valmevo.support.ImageLoader;
import com.valmevo.support.error.ApiError;
import com.valmevo.support.util.DataCache;
import com.valmevo.support.util.ListUtils;
import com.valmevo.support.view.CountDownView;
import com.valmevo.support.view.FocusView;
import com.valmevo.support.view.HHImageView;

import java.util.List;

public class HomeHeaderHelper implements IHomeHeaderView{
    private ViewHolder header1Holder;
    private ViewHolder2 header2Holder;
    private Context context;
    private ListView lv;
    private View header1RootView;
    /**
     * Created on the first initFocusView call and kept afterwards, so later refreshes reuse the
     * adapter already set on the focus view.
     */
    private FocusAdapter focusAdapter;
    private View header2RootView;
    private IGoodsBuyView goodsBuyView;

    /**
     * Everything is built eagerly, so both header views exist, and the first is already filled
     * from cache, by the time the constructor returns.
     */
    public HomeHeaderHelper(Context context, IGoodsBuyView goodsBuyView) {
        this.context = context;
        this.goodsBuyView = goodsBuyView;
        init(context);
    }

    private void init(Context context) {
        // Inflated with no parent, so the XML root's layout params are not applied; the list
        // supplies its own when the view is added as a header.
        header1RootView = LayoutInflater.from(context).inflate(R.layout.header_home, null);
        header1Holder = new ViewHolder(header1RootView);
        // This must come after header1Holder is created because initFocusView dereferences its
        // views; initFocusView never touches header2, so inflating that afterwards is fine.
        initFocusView();
        header2RootView = LayoutInflater.from(context).inflate(R.layout.header2_home,null);
        header2Holder = new ViewHolder2(header2RootView);
    }

    /**
     * Refills the first header from whatever InitData is cached. With nothing cached, only the
     * carousel is hidden and the banner is left as it was. Otherwise the carousel and the banner
     * are each shown or hidden independently, according to their own data.
     */
    private void initFocusView() {
        if (focusAdapter == null) {
            focusAdapter = new FocusAdapter(context, true, new FocusAdapter.OnFocusClickListener() {
                @Override
                public void onFocusClick(Focus focus) {
                    // The app navigates first, then reports the click through a new AppPresenter
                    // using the item's focus id.
                    Target.jump(context, focus, false);
                    new AppPresenter().focus(context, focus.getFocusId());
                }
            });
            header1Holder.focusView.setAdapter(focusAdapter);
        }
        // Reads back what onRefreshHeaderSuccess saved under the same key; the cast assumes only
        // InitData is stored there.
        InitData initData = (InitData) DataCache.read(context, "INIT");
        if (initData == null) {
            header1Holder.focusView.setVisibility(View.GONE);
        } else {
            List<Focus> focusList = initData.getBrandGroupFocusList();
            // These flags go into static fields of the application class, so they are shared
            // process-wide and are overwritten each time cached init data is read here.
            HHApplication.showDate = initData.isShowDate();
            HHApplication.showBrand = initData.isShowBrand();
            if (ListUtils.isEmpty(focusList)) {
                header1Holder.focusView.setVisibility(View.GONE);
            } else {
                header1Holder.focusView.setVisibility(View.VISIBLE);
                // The adapter gets the list before the dots are added and playback starts, so the
                // indicator matches the item count; three focus items give three dots.
                focusAdapter.refresh(focusList);
                header1Holder.focusView.addDot(focusList.size());
                header1Holder.focusView.autoPlay();
            }
            // Declared final so the listener can capture it; each refresh installs a new listener
            // bound to the current banner.
            final Pit brandGroupIndexBanner = initData.getBrandGroupIndexBanner();
            if (brandGroupIndexBanner == null) {
                header1Holder.ivBanner.setVisibility(View.GONE);
            } else {
                header1Holder.ivBanner.setVisibility(View.VISIBLE);
                ImageLoader.display(header1Holder.ivBanner, brandGroupIndexBanner.getPicUrl());
                header1Holder.ivBanner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike the carousel click, the banner records its analytics event before
                        // navigating.
                        AnalyticsHelper.recordTarget(context, TargetTypeEnum.BRAND_GROUP_INDEX_BANNER);
                        Target.jump(context, brandGroupIndexBanner, false);
                    }
                });
            }
        }
    }

    @Override
    public void onRefreshHeaderSuccess(InitData initData) {
        // The save must happen first because initFocusView reads its input back from the cache,
        // not from this parameter; reversed, it would redisplay the previous data.
        DataCache.save(context, initData, "INIT");
        initFocusView();
    }

    @Override
    public void onRefreshHeaderFail(ApiError error) {

    }

    public void attachListView(ListView lv) {
        this.lv = lv;
        // Headers are added with no data object and are not selectable, header1 first, so the
        // carousel sits above the grid; older ListView versions require headers to be added before
        // an adapter is set.
        lv.addHeaderView(header1RootView, null, false);
        lv.addHeaderView(header2RootView, null, false);
    }

    public View getHeader1RootView() {
        return header1RootView;
    }

    public View getHeader2RootView() {
        return header2RootView;
    }

    /**
     * 刷新header
     */
    public void refreshHeader() {
       // Each call creates a new presenter and gives it this helper as its header view.
       new AppPresenter().setHomeHeaderView(this).refreshHeader(context);
   }

    class ViewHolder2{
        @Bind(R.id.ll_brand_title)
        LinearLayout llBrandTitle;
        @Bind(R.id.count_down_view)
        CountDownView countDownView;

        @Bind(R.id.ll_threegrids_left)
        LinearLayout llThreeGridsLeft;
        @Bind(R.id.tv_threegrids_left_title)
        TextView tvThreeGridsLeftTitle;//左侧大图标题
        @Bind(R.id.tv_new_goods)
        TextView tvNewUpGoods;
        @Bind(R.id.tv_threegrids_left_desc)
        TextView tvThreeGirdsLeftDesc;//大图下的文字描述
        @Bind(R.id.iv_threegrids_left)
        HHImageView ivThreeGridsLeft;

        @Bind(R.id.ll_threegrids_righttop)
        LinearLayout llThreeGridsRightTop;
        @Bind(R.id.tv_threegrids_righttop_title)
        TextView tvThreeGirdsRightTitle;//右侧上图标题
        @Bind(R.id.tv_threegrids_righttop_desc)
        TextView tvThreeGridsRightDesc;//右侧上图描述（超级满减，有劵更优惠）
        @Bind(R.id.iv_threegrids_righttop)
        HHImageView ivThreeGridsRightTop;

        @Bind(R.id.ll_threegrids_rightbottom)
        LinearLayout llThreeGridsRightBottom;
        @Bind(R.id.tv_threegrids_rightbottom_title)
        TextView tvThreeGridsRightBottomTitle;//右侧下图标题
        @Bind(R.id.tv_threegrids_rightbottom_desc)
        TextView tvThreeGridsRightBottomDesc;//右侧下图描述（新人专享9.9元起）
        @Bind(R.id.iv_threegrids_rightbottom)
        HHImageView ivThreeGridsRightBottom;

        @Bind(R.id.tv_brand_time)
        TextView tvBrandTime;
        @Bind(R.id.ll_home_three_pitgrids)
        LinearLayout llHomeThreePitGrids;
        @Bind(R.id.iv_daosanjiao)
        ImageView ivDaoSanjiao;
        ViewHolder2(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Holds the carousel and banner of header_home, filled by ButterKnife.bind in the constructor.
     */
    class ViewHolder {
        @Bind(R.id.focus_view)
        FocusView focusView;
        @Bind(R.id.iv_banner)
        HHImageView ivBanner;
        ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Fills the three-picture grid. A null argument only hides the container and leaves the cells'
     * earlier texts and listeners in place. Otherwise the grid is shown and all three cells are
     * rewritten the same way: the server's title and subtitle if non-empty, else fixed fallback
     * texts, then the picture. Each cell also gets a click listener that jumps to its target and
     * records a HOME_GRID_PIC event with its grid id and location.
     */
    public void refreshHomeThreePitgrids(HomeThreePitgrids homeThreePitgrids) {
        if (homeThreePitgrids == null) {
            header2Holder.llHomeThreePitGrids.setVisibility(View.GONE);
        } else {
            header2Holder.llHomeThreePitGrids.setVisibility(View.VISIBLE);
        }
       //左侧大图
        if(homeThreePitgrids != null) {
            final Left leftInfo = homeThreePitgrids.getLeft();
            if(!TextUtils.isEmpty(leftInfo.getMainTitle())){
                header2Holder.tvThreeGridsLeftTitle.setText(leftInfo.getMainTitle());
            }else{
                header2Holder.tvThreeGridsLeftTitle.setText("限量秒杀");
            }
            // A locProperty of 1 starts the countdown toward the cell's timestamp with an empty
            // title; any other value makes it INVISIBLE rather than GONE, so it keeps its space in
            // the layout.
            if(leftInfo.getLocProperty() == 1){
                header2Holder.countDownView.setVisibility(View.VISIBLE);
                header2Holder.countDownView.setTitle("");
                header2Holder.countDownView.startCountDown(leftInfo.getTimeStamp(),false);
            }else{
                header2Holder.countDownView.setVisibility(View.INVISIBLE);
            }
            //判断是否需要显示倒三角
            if(leftInfo.getIsShowUps() == 1) {
                // An isShowUps of 1 shows the arrow and shows the new-goods label only when
                // todayUps is positive. For example, todayUps 3 gives the fixed prefix, then 3,
                // then the fixed suffix, while 0 hides just the label. Any other isShowUps hides
                // both.
                header2Holder.ivDaoSanjiao.setVisibility(View.VISIBLE);
                //显示今日上新几个
                int todayUps = leftInfo.getTodayUps();
                if(todayUps > 0){
                    header2Holder.tvNewUpGoods.setVisibility(View.VISIBLE);
                    header2Holder.tvNewUpGoods.setText("上新"+todayUps+"个");
                }else{
                    header2Holder.tvNewUpGoods.setVisibility(View.GONE);
                }
            }else{
                header2Holder.ivDaoSanjiao.setVisibility(View.GONE);
                header2Holder.tvNewUpGoods.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(leftInfo.getSubTitle())) {
                header2Holder.tvThreeGirdsLeftDesc.setText(leftInfo.getSubTitle());
            }else{
                header2Holder.tvThreeGirdsLeftDesc.setText("大牌好货限时抢");
            }
            ImageLoader.display(header2Holder.ivThreeGridsLeft,leftInfo.getPic());
            //点击事件跳转
            header2Holder.llThreeGridsLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Target.jump(context,leftInfo,false);
                    AnalyticsHelper.recordTargetEvent(context,leftInfo.getGridId(),leftInfo.getLocation(), TargetTypeEnum.HOME_GRID_PIC);
                }
            });

            //右侧上图
            final RightTop rightTop = homeThreePitgrids.getRightTop();
            // Same fallback pattern as the left cell, but the right cells have no countdown or
            // new-goods label.
            if(!TextUtils.isEmpty(rightTop.getMainTitle())){
                header2Holder.tvThreeGirdsRightTitle.setText(rightTop.getMainTitle());
            }else{
                header2Holder.tvThreeGirdsRightTitle.setText("超级满减");
            }
            if(!TextUtils.isEmpty(rightTop.getSubTitle())) {
                header2Holder.tvThreeGridsRightDesc.setText(rightTop.getSubTitle());
            }else{
                header2Holder.tvThreeGridsRightDesc.setText("有券更优惠");
            }
            ImageLoader.display(header2Holder.ivThreeGridsRightTop,rightTop.getPic());
            //点击事件跳转
            header2Holder.llThreeGridsRightTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Target.jump(context,rightTop,false);
                    AnalyticsHelper.recordTargetEvent(context,rightTop.getGridId(),rightTop.getLocation(), TargetTypeEnum.HOME_GRID_PIC);
                }
            });


            //右侧下图
            final RightBottom rightBottom = homeThreePitgrids.getRightBottom();
            if(!TextUtils.isEmpty(rightBottom.getMainTitle())){
                header2Holder.tvThreeGridsRightBottomTitle.setText(rightBottom.getMainTitle());
            }else{
                header2Holder.tvThreeGridsRightBottomTitle.setText("新人专享");
            }
            if(!TextUtils.isEmpty(rightBottom.getSubTitle())) {
                header2Holder.tvThreeGridsRightBottomDesc.setText(rightBottom.getSubTitle());
            }else{
                header2Holder.tvThreeGridsRightBottomDesc.setText("新人专享9.9元起");
            }
            ImageLoader.display(header2Holder.ivThreeGridsRightBottom,rightBottom.getPic());
            //点击事件跳转
            header2Holder.llThreeGridsRightBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Target.jump(context,rightBottom,false);
                    AnalyticsHelper.recordTargetEvent(context,rightBottom.getGridId(),rightBottom.getLocation(), TargetTypeEnum.HOME_GRID_PIC);
                }
            });
        }
    }

    /**
     * Sets the brand title directly; unlike the grid, nothing here hides the view for a null or
     * empty title.
     */
    public void setBrandGroupTitle(String title){
        header2Holder.tvBrandTime.setText(title);
    }
}
