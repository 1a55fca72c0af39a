/*
 * Shows a paged list of goods records with pull-to-refresh and load-more, and swaps in an
 * empty-state view when the first page has no items. onInit builds the adapter and presenter and
 * asks for page 1, onRefresh and onLoadMore ask for further pages, and the presenter answers
 * through onGoodsRecordSuccess or onGoodsRecordFailure. page keeps the last response so that
 * load-more knows which page comes next.
 */
package com.valmevo.app.ui.activity.my.myorder;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.valmevo.app.AppManager;
import com.valmevo.app.R;
import com.valmevo.app.model.entity.EventInfo;
import com.valmevo.app.model.entity.Page;
import com.valmevo.app.model.entity.user.GoodsRecord;
import com.valmevo.app.presenter2.OrderPresenter;
import com.valmevo.app.ui.activity.MainActivity;
import com.valmevo.app.ui.common.BaseActivity;
import com.valmevo.app.ui.view.user.order.IGoodsRecordView;
import com.valmevo.support.error.ApiError;
import com.valmevo.support.util.ListUtils;
import com.valmevo.support.view.HHPullToRefreshView;
import com.valmevo.support.view.HHPullToRefreshView.OnPullToRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单复查
 */
public class OrderRecheckActivity extends BaseActivity implements IGoodsRecordView, OnPullToRefreshListener {
    @Bind(R.id.lv_goods)
    HHPullToRefreshView lvGoods;
    @Bind(R.id.ll_empty)
    EmptyLayout llEmpty;

    private OrderRecheckLvAdapter recheckLvAdapter;
    private OrderPresenter orderPresenter;
    /**
     * Collects every loaded record and is handed to the adapter by reference, so it is changed
     * here and then passed to refresh.
     */
    private List<GoodsRecord> goodsRecordList = new ArrayList<>();
    private Page<GoodsRecord> page;

    @Override
    public void onGoodsRecordFailure(ApiError apiError) {
        showTip(apiError.getMessage());
        // A failed request ends the refresh state with both flags false and leaves the shown
        // records and page as they were.
        lvGoods.onRefreshComplete(false, false);
    }

    @Override
    public void onGoodsRecordSuccess(Page<GoodsRecord> page) {
        // A null page is stored as well, so onLoadMore does nothing until a refresh brings a page
        // back.
        this.page = page;
        if (page != null) {
            boolean hasMore = page.isHaveNext();
            boolean isEmpty = false;
            List<GoodsRecord> list = page.getList();
            if (!ListUtils.isEmpty(list)) {
                // Later pages append, while the first page replaces everything, so a
                // pull-to-refresh drops rows from earlier loads.
                if (!page.isFirst()) {
                    goodsRecordList.addAll(list);
                } else {
                    goodsRecordList.clear();
                    goodsRecordList.addAll(list);
                    llEmpty.setVisibility(View.GONE);
                    lvGoods.setVisibility(View.VISIBLE);
                }
                recheckLvAdapter.refresh(goodsRecordList);
            } else {
                // An empty later page leaves the shown rows alone, and only an empty first page
                // brings up the empty-state view.
                if (page.isFirst()) {
                    llEmpty.setVisibility(View.VISIBLE);
                    lvGoods.setVisibility(View.GONE);
                }
                isEmpty = true;
            }
            // The first flag is true only when the page had no items, and the second comes from
            // isHaveNext.
            lvGoods.onRefreshComplete(isEmpty, hasMore);
        } else {
            lvGoods.onRefreshComplete(true, false);
        }
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        initActionBar("订单复查");
        recheckLvAdapter = new OrderRecheckLvAdapter(this);
        lvGoods.setAdapter(recheckLvAdapter);
        lvGoods.setOnPullToRefreshListener(this);
        llEmpty.setEmptyTip("您还未抢购过商品");
        llEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getInstance().popToActivity(MainActivity.class);
                EventInfo.postEvent(1, null);
                close();
            }
        });
        orderPresenter = new OrderPresenter().setGoodsRecordView(this);
        orderPresenter.loadGoodsRecords(this, 1);
    }

    @Override
    public void onLoadMore() {
        // Asks for the page after the last one received, so pageNum 3 leads to page 4; before any
        // response arrives nothing is loaded.
        if (page != null)
            orderPresenter.loadGoodsRecords(this, page.getPageNum() + 1);
    }

    @Override
    protected void onPreBind() {
        super.setContentView(R.layout.activity_order_recheck);
    }

    @Override
    public void onRefresh() {
        orderPresenter.loadGoodsRecords(this, 1);
    }
}
