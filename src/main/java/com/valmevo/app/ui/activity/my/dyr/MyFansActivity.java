/*
 * Shows the current user's fans in two tabs, level 1 and level 2, each backed by a MyFansFragment,
 * and lets the user search by fan id. onInit reads both counts from the current user before it
 * creates the adapter, because the tab titles are built when the adapter is constructed. A search
 * runs through a new FansPresenter. Its result is posted as event 3, and the tab for its level is
 * then selected.
 */
package com.valmevo.app.ui.activity.my.dyr;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.OnClick;

import com.valmevo.app.ActionEnum;
import com.valmevo.app.AnalyticsHelper;
import com.valmevo.app.HHApplication;
import com.valmevo.app.R;
import com.valmevo.app.presenter2.FansPresenter;
import com.valmevo.app.model.entity.EventInfo;
import com.valmevo.app.model.entity.user.FansSearch;
import com.valmevo.app.model.entity.user.User;
import com.valmevo.app.ui.common.BaseActivity;
import com.valmevo.app.ui.view.user.dry.IMyFansSearchView;
import com.valmevo.support.view.edittext.HHEditText;
import com.valmevo.support.view.tablayout.SlidingTabLayout;

public class MyFansActivity extends BaseActivity implements IMyFansSearchView {

    @Bind(R.id.tab)
    SlidingTabLayout tab;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    private class MyPagerAdapter extends FragmentPagerAdapter {
        /**
         * Titles are fixed when the adapter is built; 12 level-1 fans gives 一度粉丝(12), and later
         * count changes do not update them.
         */
        private final String[] TITLES = {String.format("一度粉丝(%d)", level1Fans),
                String.format("二度粉丝(%d)", level2Fans)};

        public MyPagerAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 or 1 becomes level 1 or 2 for the fragment.
            return MyFansFragment.newInstance(position + 1);
        }
    }

    @Bind(R.id.edt_search_keyword)
    HHEditText edtSearchKeyword;

    private int level1Fans;
    private int level2Fans;

    @Override
    public String getFansId() {
        // Supplies the search query through IMyFansSearchView, with surrounding spaces dropped; an
        // empty box yields an empty string.
        return edtSearchKeyword.getText().toString().trim();
    }

    @OnClick(R.id.tv_search)
    public void onClick() {
        // Each tap builds a fresh presenter with this activity as its search view.
        new FansPresenter().setMyFansSearchView(this).searchFans(this);
        AnalyticsHelper.recordAction(this, ActionEnum.我的货好_代言人粉丝搜索);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        initActionBar(R.string.title_my_fans);
        // A logged-in user is required; the result is used without a null check.
        User user = HHApplication.getCurrentUser();
        level1Fans = user.getFirstFans();
        level2Fans = user.getSecondFans();
        viewpager.setAdapter(new MyPagerAdapter());
        tab.setViewPager(viewpager);
    }

    @Override
    protected void onPreBind() {
        super.setContentView(R.layout.activity_my_fans);
    }

    @Override
    public void onSearchSuccess(FansSearch fansSearch) {
        // Level 1 or 2 maps back to tab 0 or 1. MyFansFragment.onSearch listens for event id 3;
        // the result goes first, so a tab shown for the first time keeps it instead of loading page 1.
        EventInfo.postEvent(3, fansSearch);
        tab.setCurrentTab(fansSearch.getLevel() - 1);
    }
}
