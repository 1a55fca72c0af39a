/*
 * Shows the paged history of withdrawal requests with pull-to-refresh and load-more. onPreBind
 * sets the layout, and onInit then wires the adapter, the listener and the empty layout, builds
 * the presenter and requests page 1 at once. The presenter answers through
 * onGetWithDrawProcessSuccess or onGetWithDrawProcessFailure. These merge pages into
 * getWithDrawProcessList and switch between the list and the empty layout. Load-more asks for the
 * page after the last one received.
 */
package com.valmevo.app.ui.activity.my.balance;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.valmevo.app.R;
import com.valmevo.app.AppManager;
import com.valmevo.app.model.entity.EventInfo;
import com.valmevo.app.model.entity.Page;
import com.valmevo.app.model.entity.user.GetWithDrawProcess;
import com.valmevo.app.presenter2.WithdrawPresenter;
import com.valmevo.app.ui.activity.MainActivity;
import com.valmevo.app.ui.activity.my.myorder.EmptyLayout;
import com.valmevo.app.ui.common.BaseActivity;
import com.valmevo.app.ui.view.user.order.IGetWithDrawProcessView;
import com.valmevo.support.error.ApiError;
import com.valmevo.support.util.ListUtils;
import com.valmevo.support.view.HHPullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现进度页面
 */
public class GetWithDrawProcessActivity extends BaseActivity implements IGetWithDrawProcessView, HHPullToRefreshView.OnPullToRefreshListener {

    @Bind(R.id.lv_withdraw_process)
    HHPullToRefreshView lvWithDrawProcess;

    @Bind(R.id.ll_empty)
    EmptyLayout llEmpty;

    private WithdrawPresenter accountBalancePresenter;
    private GetWithDrawProcessLvAdapter getWithDrawProcessLvAdapter;

    /**
     * Last page received. It stays null until the first success and becomes null again after a
     * null response, and while null it blocks load-more.
     */
    private Page<GetWithDrawProcess> page;

    /**
     * Accumulated rows, shared with the adapter by reference.
     */
    private List<GetWithDrawProcess> getWithDrawProcessList = new ArrayList<>();

    @Override
    public void onBack() {
        close();
    }


    @Override
    public void onGetWithDrawProcessFailure(ApiError error) {
        showTip(error.getErrorMsg());
        // Keeps the current rows and only ends the refresh state.
        lvWithDrawProcess.onRefreshComplete(false, false);
    }

    @Override
    public void onGetWithDrawProcessSuccess(Page<GetWithDrawProcess> response) {
        // The page is stored even when it is null, which disables onLoadMore until a later
        // success.
        this.page = response;
        if (response != null) {
            boolean haveNext = response.isHaveNext();
            List<GetWithDrawProcess> list = response.getList();
            boolean errorRequest = false;
            if (!ListUtils.isEmpty(list)) {
                // Page 1 replaces the rows and reveals the list, while later pages append. For
                // example, 10 rows followed by another page of 10 gives 20 rows.
                if (!response.isFirst()) {
                    getWithDrawProcessList.addAll(list);
                } else {
                    getWithDrawProcessList.clear();
                    getWithDrawProcessList.addAll(list);
                    llEmpty.setVisibility(View.GONE);
                    lvWithDrawProcess.setVisibility(View.VISIBLE);
                }
                getWithDrawProcessLvAdapter.refresh(getWithDrawProcessList);
            } else {
                if (response.isFirst()) {
                    // 第一页并且list为空，显示缺省页
                    llEmpty.setVisibility(View.VISIBLE);
                    lvWithDrawProcess.setVisibility(View.GONE);
                }
                // An empty page, whether first or later, is reported with the error flag set.
                errorRequest = true;
            }
            lvWithDrawProcess.onRefreshComplete(errorRequest, haveNext);
        } else {
            // A null response ends the refresh with the error flag set and no next page.
            lvWithDrawProcess.onRefreshComplete(true, false);
        }
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        initActionBar("提现进度");
        // The adapter and listener are set before the request below, because the success callback
        // calls the adapter.
        getWithDrawProcessLvAdapter = new GetWithDrawProcessLvAdapter(this);
        lvWithDrawProcess.setAdapter(getWithDrawProcessLvAdapter);
        lvWithDrawProcess.setOnPullToRefreshListener(this);
        llEmpty.setEmptyTip("空空如也呐，赶紧去买点吧！");
        // Tapping the empty layout returns to MainActivity, posts event 1 and closes this screen.
        llEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 返回到首页
                AppManager.getInstance().backToActivity(MainActivity.class);
                EventInfo.postEvent(1, null);
                // 关闭当前页面
                close();
            }
        });
        accountBalancePresenter = new WithdrawPresenter().setWithdrawProcessView(this);
        // Loads page 1 right away instead of waiting for a pull.
        accountBalancePresenter.loadWithdrawProcess(this, 1);
    }

    @Override
    public void onLoadMore() {
        if (page != null) {
            // Requests the page after the last one received; for example, after page 1 it asks for
            // page 2.
            accountBalancePresenter.loadWithdrawProcess(this, page.getPageNum() + 1);
        }
    }

    @Override
    protected void onPreBind() {
        // Supplies the layout in which the bound list and empty views are looked up.
        setContentView(R.layout.activity_withdraw_process);
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1.
        accountBalancePresenter.loadWithdrawProcess(this, 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
