/*
 * Account transaction history in three pages (all, income, expense) under a sliding tab strip.
 * onInit attaches a FragmentPagerAdapter that builds an AccountRecordFragment per page with a type
 * code, links the tab strip to the pager, and selects the tab given by the intent's "tab" extra,
 * which defaults to 0.
 */
package com.valmevo.app.ui.activity.my.balance;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.valmevo.app.R;
import com.valmevo.app.ui.common.BaseActivity;
import com.valmevo.support.view.tablayout.SlidingTabLayout;

/**
 * 账户流水
 * */
public class AccountRecordActivity extends BaseActivity {
    @Bind(R.id.tab)
    SlidingTabLayout tab;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        initActionBar(R.string.title_account_record);
        viewpager.setAdapter(new MyPagerAdapter());
        // With three pages, a limit of 3 keeps every page's fragment once created, so switching
        // tabs does not rebuild them.
        viewpager.setOffscreenPageLimit(3);
        // These titles must stay in the same order as the adapter's TITLES, since tab i shows page
        // i.
        tab.setViewPager(viewpager, new String[]{"全部", "收入", "支出"});
        int selectTab = getIntent().getIntExtra("tab", 0);
        tab.setCurrentTab(selectTab);
    }

    @Override
    protected void onPreBind() {
        super.setContentView(R.layout.activity_account_record);
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {
        private final String[] TITLES = {"全部", "收入", "支出"};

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
            // Page 1 (收入) maps to type 1 and page 2 (支出) to type 0; position 0, or any position
            // past 2, keeps -1.
            int type = -1;  //-1-全部 0-支出 1-收入
            if (position == 0) {
                type = -1;
            } else if (position == 1) {
                type = 1;
            } else if (position == 2) {
                type = 0;
            }
            return AccountRecordFragment.newInstance(type);
        }
    }
}
