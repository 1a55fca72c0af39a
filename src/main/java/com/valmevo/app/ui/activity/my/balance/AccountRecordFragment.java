/*
 * Shows a paged, pull-to-refresh list of account income and expense records for one record type
 * passed in through the fragment arguments. onCreateView reads the type and creates the presenter,
 * and onActivityCreated wires the views, click handlers and adapter. loadData then starts the
 * first request by way of onRefresh. The presenter answers through onAccountRecordSuccess or
 * onAccountRecordFailure, which merge pages into recordList, hand it to the adapter and switch
 * between the list and the empty layout. onLoadMore asks for the page after the last one received,
 * so it does nothing until a success has stored a page.
 */
package com.valmevo.app.ui.activity.my.balance;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.valmevo.app.R;
import com.valmevo.app.AppManager;
import com.valmevo.app.model.entity.EventInfo;
import com.valmevo.app.model.entity.Page;
import com.valmevo.app.model.entity.user.AccountRecord;
import com.valmevo.app.presenter2.WithdrawPresenter;
import com.valmevo.app.ui.activity.MainActivity;
import com.valmevo.app.ui.activity.my.myorder.EmptyLayout;
import com.valmevo.app.ui.common.LazyFragment;
import com.valmevo.app.ui.view.user.IAccountRecordView;
import com.valmevo.support.error.ApiError;
import com.valmevo.support.util.ListUtils;
import com.valmevo.support.view.HHPullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的账户-收支明细页面
 *
 */
public class AccountRecordFragment extends LazyFragment implements IAccountRecordView,HHPullToRefreshView.OnPullToRefreshListener {

    @Bind(R.id.lv_record)
    HHPullToRefreshView lvRecord;
    @Bind(R.id.ll_empty)
    EmptyLayout llEmpty;

    @Bind(R.id.tv_check_process)
    TextView tvCheckProcess;

    private WithdrawPresenter accountBalancePresenter;
    private AccountRecordLvAdapter accountRecordLvAdapter;

    /**
     * Last page received from the presenter. Its page number drives load-more, and it is null
     * before any success or after a null response.
     */
    private Page<AccountRecord> page;

    /**
     * Rows accumulated across pages; the adapter is given this same list object.
     */
    private List<AccountRecord> recordList = new ArrayList<>();

    /**
     * Record type read from the arguments. It is sent with every request, and the value 0 also
     * shows the progress link.
     */
    private int type;
    /**
     * 新建AccountRecordFragment
     */
    public static AccountRecordFragment newInstance(int type) {
        // The type travels in the arguments Bundle under the key "type", which onCreateView reads
        // back.
        AccountRecordFragment fragment = new AccountRecordFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void loadData() {
        // Lazy loading reuses the refresh path, so the first load always asks for page 1.
        onRefresh();
    }

    /**
     * 获取账户流水失败
     */
    @Override
    public void onAccountRecordFailure(ApiError error) {
        showTip(error.getErrorMsg());
        // Leaves the current rows and the empty layout as they are and only ends the refresh
        // state.
        lvRecord.onRefreshComplete(false, false);
    }

    /**
     * 获取账户流水成功
     */
    @Override
    public void onAccountRecordSuccess(Page<AccountRecord> response) {
        // The page is stored even when it is null, which makes onLoadMore a no-op until a later
        // success.
        this.page = response;
        if (response != null) {
            boolean haveNext = response.isHaveNext();
            List<AccountRecord> list = response.getList();
            boolean errorRequest = false;
            if (!ListUtils.isEmpty(list)) {
                // Later pages append, while the first page replaces everything. For example, after
                // three pages have been loaded, a pull-to-refresh returns the list to page 1's
                // rows only.
                if (!response.isFirst()) {
                    recordList.addAll(list);
                } else {
                    recordList.clear();
                    recordList.addAll(list);
                    llEmpty.setVisibility(View.GONE);
                    lvRecord.setVisibility(View.VISIBLE);
                }
                // The adapter keeps this same list object, so items appended later show up after
                // the next notify.
                accountRecordLvAdapter.refresh(recordList);
            } else {
                if (response.isFirst()) {
                    // 第一页并且list为空，显示缺省页
                    llEmpty.setVisibility(View.VISIBLE);
                    lvRecord.setVisibility(View.GONE);
                }
                // An empty page is reported to the list with the error flag set, whether it is the
                // first page or a later one.
                errorRequest = true;
            }
            lvRecord.onRefreshComplete(errorRequest, haveNext);
        } else {
            // A null response ends the refresh with the error flag set and no next page.
            lvRecord.onRefreshComplete(true, false);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only type 0 shows the link to the withdrawal progress screen.
        if(type==0){
            tvCheckProcess.setVisibility(View.VISIBLE);
        }else {
            tvCheckProcess.setVisibility(View.GONE);
        }
        tvCheckProcess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountRecordFragment.this.startActivity(new Intent(AccountRecordFragment.this.getActivity(), GetWithDrawProcessActivity.class));
            }
        });
        llEmpty.setEmptyTip("暂无收支明细");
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
        // The listener and adapter are set here, after onCreateView. A success callback must not
        // run before this point, because it calls the adapter.
        lvRecord.setOnPullToRefreshListener(this);
        accountRecordLvAdapter = new AccountRecordLvAdapter(getActivity());
        lvRecord.setAdapter(accountRecordLvAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView= inflater.inflate(R.layout.fragment_account_record, container, false);
        // The arguments exist only when the fragment is built through newInstance; any other
        // construction leaves getArguments() null here.
        type = getArguments().getInt("type");
        accountBalancePresenter = new WithdrawPresenter().setAccountRecordView(this);

        // rootView is assigned before the superclass call, and the view returned comes from
        // LazyFragment.
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onLoadMore() {
        if (page != null) {
            // Asks for the page after the last one received. For example, once page 2 has arrived,
            // the next load-more requests page 3.
            accountBalancePresenter.loadAccountRecord(getActivity(), type, page.getPageNum() + 1);
        }
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1, and onAccountRecordSuccess then replaces the
        // accumulated rows.
        accountBalancePresenter.loadAccountRecord(getActivity(), type, 1);
    }
    @Override
    public void onStart() {
        super.onStart();
    }
}
