/*
 * Shows a pull-to-refresh list of fan orders with three selectable tabs and a keyword search box.
 * onInit fills three totals from the current user, builds the adapter and FansPresenter, selects
 * the tab passed in the intent and loads page 1. Each load asks the presenter for a page number
 * and a zero-based tab (tab-1). Results come back through onFansOrderSuccess or
 * onFansOrderFailure, which update orderList, the empty layout and the list's refresh state. The
 * last page received is kept and drives onLoadMore.
 */
package com.valmevo.app.ui.activity.my.dyr;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valmevo.app.ActionEnum;
import com.valmevo.app.AnalyticsHelper;
import com.valmevo.app.HHApplication;
import com.valmevo.app.R;
import com.valmevo.app.presenter2.FansPresenter;
import com.valmevo.app.model.entity.Page;
import com.valmevo.app.model.entity.user.FansOrder;
import com.valmevo.app.model.entity.user.User;
import com.valmevo.app.ui.activity.my.myorder.EmptyLayout;
import com.valmevo.app.ui.common.BaseActivity;
import com.valmevo.app.ui.view.user.dry.IFansOrderView;
import com.valmevo.support.error.ApiError;
import com.valmevo.support.util.ListUtils;
import com.valmevo.support.util.ScreenUtil;
import com.valmevo.support.view.HHPullToRefreshView;
import com.valmevo.support.view.edittext.HHEditText;

import java.util.ArrayList;
import java.util.List;

public class FansOrderActivity extends BaseActivity implements IFansOrderView,HHPullToRefreshView.OnPullToRefreshListener {
    @Bind(R.id.edt_search_keyword)
    HHEditText edtSearchKeyword;
    @Bind(R.id.lv_fans)
    HHPullToRefreshView lvFans;
    /**
     * Last page passed to onFansOrderSuccess, possibly null. onLoadMore reads its page number and
     * sends nothing while it is null.
     */
    private Page<FansOrder> page;
    /**
     * Rows gathered across pages. The adapter is handed this same list, so it is cleared and
     * refilled rather than replaced.
     */
    private List<FansOrder> orderList = new ArrayList<FansOrder>();
    @Bind(R.id.ll_empty)
    EmptyLayout llEmpty;
    @Bind(R.id.tv_fans_xl_tip)
    TextView tvFansXlTip;
    @Bind(R.id.tv_fans_xl)
    TextView tvFansXl;
    @Bind(R.id.ll_fans_xl)
    LinearLayout llFansXl;
    @Bind(R.id.tv_jjdz_tip)
    TextView tvJjdzTip;
    @Bind(R.id.tv_jjdz)
    TextView tvJjdz;
    @Bind(R.id.ll_jjdz)
    LinearLayout llJjdz;
    @Bind(R.id.tv_ljjl_tip)
    TextView tvLjjlTip;
    @Bind(R.id.tv_ljjl)
    TextView tvLjjl;
    @Bind(R.id.ll_ljjl)
    LinearLayout llLjjl;
    @Bind(R.id.tv_search)
    TextView tvSearch;

    /**
     * Selected tab, 1 to 3 as set by selectTab. Requests send tab-1, so tab 2 goes out as 1.
     */
    private int tab;

    private FansOrderLvAdapter fansOrderLvAdapter;
    private FansPresenter dyrPresenter;

    @Override
    protected void onPreBind() {
        super.setContentView(R.layout.activity_fans_order);
    }
    @Override
    protected void onInit(Bundle bundle) {
        initActionBar(R.string.title_fans_order);
        new HHApplication();
        User user = HHApplication.getCurrentUser();
        // The totals are filled only when a current user exists; otherwise the three TextViews
        // keep their layout text. Appending "" turns each value into a String.
        if(user != null){
            tvFansXl.setText(user.getFansSalesTotal()+"");
            tvJjdz.setText(user.getFansWillMoney()+"");
            tvLjjl.setText(user.getFansRewardTotal()+"");
        }
        llEmpty.setEmptyTip("暂无粉丝订单信息");
        llEmpty.hideBtn();
        lvFans.setOnPullToRefreshListener(this);
        fansOrderLvAdapter = new FansOrderLvAdapter(this);
        lvFans.setAdapter(fansOrderLvAdapter);
        // The presenter is created after the adapter and the listener, and before selectTab,
        // because selectTab reloads through onRefresh, which calls into the presenter.
        dyrPresenter = new FansPresenter().setFansOrderView(this);
        // Reads the "tab" intent extra, defaulting to 1. A value outside 1 to 3 matches no case in
        // selectTab, so no tab is highlighted, but it is still sent as tab-1.
        tab = getIntent().getIntExtra("tab",1);
        selectTab(tab);
        onRefresh();
    }

    @OnClick({R.id.tv_search,R.id.ll_fans_xl,R.id.ll_jjdz,R.id.ll_ljjl})
    public void onClick(View v){
        // Each tab container switches tabs, which clears the search box and reloads. The search
        // button instead reloads page 1 of the current tab without clearing the box, so the typed
        // keyword is kept, and it records an analytics action.
        switch (v.getId()){
            case R.id.ll_fans_xl:
                selectTab(1);
                break;
            case R.id.ll_jjdz:
                selectTab(2);
                break;
            case R.id.ll_ljjl:
                selectTab(3);
                break;
            case R.id.tv_search:
                dyrPresenter.loadFansOrders(this,1,tab-1);
                AnalyticsHelper.recordAction(this, ActionEnum.我的货好_代言人粉丝订单搜索);
                break;
        }
    }

    /**
     * The chosen container gets the selected background and green text for both its labels. The
     * other two get the normal background, gray tip text and the default value colour. The method
     * then empties the search box and reloads page 1, so switching tabs always drops the keyword.
     */
    private void selectTab(int index){
        tab = index;
        ScreenUtil.px2dp(this, 10.0F);
        switch (index){
            case 1:
                setBackgroundResource(llFansXl, R.drawable.fans_order_tab_selected);
                setBackgroundResource(llJjdz,R.drawable.fans_order_tab_normal);
                setBackgroundResource(llLjjl,R.drawable.fans_order_tab_normal);
                tvFansXlTip.setTextColor(getResources().getColor(R.color.green));
                tvFansXl.setTextColor(getResources().getColor(R.color.green));
                tvJjdzTip.setTextColor(getResources().getColor(R.color.text_gray_color));
                tvJjdz.setTextColor(getResources().getColor(R.color.text_color));
                tvLjjlTip.setTextColor(getResources().getColor(R.color.text_gray_color));
                tvLjjl.setTextColor(getResources().getColor(R.color.text_color));
                break;
            case 2:
                setBackgroundResource(llFansXl, R.drawable.fans_order_tab_normal);
                setBackgroundResource(llJjdz,R.drawable.fans_order_tab_selected);
                setBackgroundResource(llLjjl,R.drawable.fans_order_tab_normal);
                tvFansXlTip.setTextColor(getResources().getColor(R.color.text_gray_color));
                tvFansXl.setTextColor(getResources().getColor(R.color.text_color));
                tvJjdzTip.setTextColor(getResources().getColor(R.color.green));
                tvJjdz.setTextColor(getResources().getColor(R.color.green));
                tvLjjlTip.setTextColor(getResources().getColor(R.color.text_gray_color));
                tvLjjl.setTextColor(getResources().getColor(R.color.text_color));
                break;
            case 3:
                setBackgroundResource(llFansXl, R.drawable.fans_order_tab_normal);
                setBackgroundResource(llJjdz,R.drawable.fans_order_tab_normal);
                setBackgroundResource(llLjjl,R.drawable.fans_order_tab_selected);
                tvFansXlTip.setTextColor(getResources().getColor(R.color.text_gray_color));
                tvFansXl.setTextColor(getResources().getColor(R.color.text_color));
                tvJjdzTip.setTextColor(getResources().getColor(R.color.text_gray_color));
                tvJjdz.setTextColor(getResources().getColor(R.color.text_color));
                tvLjjlTip.setTextColor(getResources().getColor(R.color.green));
                tvLjjl.setTextColor(getResources().getColor(R.color.green));
                break;
        }
        edtSearchKeyword.setText("");
        onRefresh();
    }

    // setBackgroundResource resets padding, so it is restored afterwards
    private void setBackgroundResource(View v,int backgroundResId){
        int leftP = v.getPaddingLeft();
        int rightP = v.getPaddingRight();
        int topP = v.getPaddingTop();
        int bottomP = v.getPaddingBottom();
        v.setBackgroundResource(backgroundResId);
        v.setPadding(leftP,topP,rightP,bottomP);
    }

    @Override
    public void onRefresh() {
        // Requests page 1 of the current tab. This is the pull-down hook, and onInit and selectTab
        // also call it.
        dyrPresenter.loadFansOrders(this, 1,tab-1);
    }

    @Override
    public void onLoadMore() {
        // Requests the page after the last one received, for example page 3 after page 2.
        if(page != null)
            dyrPresenter.loadFansOrders(this,page.getPageNum()+ 1,tab-1);
    }

    @Override
    public String getKeywords() {
        // Trimmed, so a box holding only spaces yields an empty keyword.
        return edtSearchKeyword.getText().toString().trim();
    }

    @Override
    public void onFansOrderSuccess(Page<FansOrder> page) {
        // Stored before the null check, so a null result also stops onLoadMore until the next
        // non-null page.
        this.page = page;
        if(page != null){
            boolean haveNext = page.isHaveNext();
            boolean isRefreshError = false;
            List<FansOrder> list = page.getList();
            // An empty list is reported to the list view with the error flag set. The empty layout
            // replaces the list only when this is the first page, so an empty later page leaves
            // the existing rows shown.
            if(ListUtils.isEmpty(list)){
                isRefreshError = true;
                if(page.isFirst()){
                    llEmpty.setVisibility(View.VISIBLE);
                    lvFans.setVisibility(View.GONE);
                }
            }else{
                // A later page appends to orderList. A first page clears it before adding, so a
                // refresh never duplicates rows, and it swaps the empty layout back out.
                if(!page.isFirst()){
                    orderList.addAll(list);
                }else{
                    orderList.clear();
                    orderList.addAll(list);
                    llEmpty.setVisibility(View.GONE);
                    lvFans.setVisibility(View.VISIBLE);
                }
                // The adapter gets the same list object each time and still calls
                // notifyDataSetChanged.
                fansOrderLvAdapter.refresh(orderList);
            }
            // haveNext comes from the page and tells the list whether another page can be pulled.
            lvFans.onRefreshComplete(isRefreshError,haveNext);
        }else{
            // A null page ends the refresh with the error flag set and no next page.
            lvFans.onRefreshComplete(true,false);
        }
    }

    @Override
    public void onFansOrderFailure(ApiError apiError) {
        // Shows the API message, then ends the refresh without the error flag and with no next
        // page. orderList and the rows on screen stay as they were.
        showTip(apiError.getMessage());
        lvFans.onRefreshComplete(false,false);
    }
}
