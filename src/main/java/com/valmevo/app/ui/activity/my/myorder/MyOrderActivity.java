/*
 * Shows the user's orders as five pages of OrderListFragment, one per order state, under a sliding
 * tab strip. onInit reads the starting tab and an order id from the intent, builds the titles,
 * attaches the pager adapter and selects the tab. It then checks cached init data for a switch.
 * That switch decides whether tapping ll_diudan opens OrderRecheckActivity or contacts customer
 * service.
 */
package com.valmevo.app.ui.activity.my.myorder;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valmevo.app.R;
import com.valmevo.app.model.entity.InitData;
import com.valmevo.app.model.entity.user.OrderStateEnum;
import com.valmevo.app.ui.activity.QYHelper;
import com.valmevo.app.ui.common.BaseActivity;
import com.valmevo.support.util.DataCache;
import com.valmevo.support.view.tablayout.SlidingTabLayout;

/**
 * 我的订单Activity
 */
public class MyOrderActivity extends BaseActivity {

    @Bind(R.id.tab)
    SlidingTabLayout tab;    
    @Bind(R.id.viewpager)
    ViewPager viewPager;
    @Bind(R.id.tv_contact_customer)
    TextView tvContactCustomer;
    /**
     * Filled in onInit. Its length sets both the page count and the offscreen page limit, so the
     * adapter must not be used before onInit runs.
     */
    private String[] TITLES;

    /**
     * The "orderId" intent extra, 0 when absent, exposed through getSelectOrderId.
     */
    private long selectOrderId;
    private boolean diuDanSwitch;

    public long getSelectOrderId() {
        return selectOrderId;
    }

    @OnClick(R.id.ll_diudan)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_diudan:
                // diuDanSwitch stays false unless cached init data turns it on. By default,
                // therefore, the tap opens customer service through QYHelper.
                if (diuDanSwitch) {
                    startActivity(new Intent(this, OrderRecheckActivity.class));
                } else {
                    QYHelper.consultService(this, null, null, null);
                }
               break;
        }
    }

    @Override
    protected void onPreBind() {
        setContentView(R.layout.activity_my_order);
        initActionBar(R.string.title_my_order);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // A missing "tab" extra defaults to 0, which selects the first tab.
        int selectTab = intent.getIntExtra("tab", 0);
        selectOrderId = intent.getLongExtra("orderId", 0);
        TITLES = new String[]{getString(R.string.all_order),
                getString(R.string.df_order),
                getString(R.string.yf_order),
                getString(R.string.error_order),
                getString(R.string.ssz_order)};

        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // With a limit equal to the page count, all five fragments are kept alive once created
        // rather than destroyed as the user swipes.
        viewPager.setOffscreenPageLimit(TITLES.length);
        tab.setViewPager(viewPager, TITLES);
        tab.setCurrentTab(selectTab);
        
        // Only a cached "INIT" entry with the switch on changes behaviour. A missing entry keeps
        // the defaults and the contact text unchanged.
        InitData initData = (InitData) DataCache.get(this, "INIT");
        if (initData != null && initData.isDiuDanSwitch()) {
            tvContactCustomer.setText("");
            diuDanSwitch = true;
        }
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0 to 4 map in order to the ALL, WAIT_CONFIRM_TAKE, ALREADY_CHARGE,
            // COMPARISON_ERROR and WAIT_COMPLAIN states, matching the order of TITLES. Any other
            // position falls back to ALL.
            OrderListFragment fragment;
            switch (position) {
                case 0:
                    fragment = OrderListFragment.newInstance(OrderStateEnum.ALL.getValue());
                    break;
                case 1:
                    fragment = OrderListFragment.newInstance(OrderStateEnum.WAIT_CONFIRM_TAKE.getValue());
                    break;
                case 2:
                    fragment = OrderListFragment.newInstance(OrderStateEnum.ALREADY_CHARGE.getValue());
                    break;
                case 3:
                    fragment = OrderListFragment.newInstance(OrderStateEnum.COMPARISON_ERROR.getValue());
                    break;
                case 4:
                    fragment = OrderListFragment.newInstance(OrderStateEnum.WAIT_COMPLAIN.getValue());
                    break;
                default:
                    fragment = OrderListFragment.newInstance(OrderStateEnum.ALL.getValue());
                    break;
            }
            return fragment;
        }
    }

}
