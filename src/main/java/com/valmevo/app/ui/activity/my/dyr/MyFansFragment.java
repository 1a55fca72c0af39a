/*
 * Lists one level of fans with pull-to-refresh and paging, and replaces the list with a search
 * result posted by MyFansActivity. onCreateView reads the level from the arguments set by
 * newInstance, builds the presenter and registers for events. onActivityCreated wires the list,
 * the adapter and the empty text, and loadData asks for page 1. Each reply goes to
 * onMyFansSuccess, which replaces fansList on the first page, appends to it otherwise, and passes
 * it to the adapter. page keeps the last reply so that onLoadMore can ask for the next page
 * number.
 */
package com.valmevo.app.ui.activity.my.dyr;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.valmevo.app.R;
import com.valmevo.app.presenter2.FansPresenter;
import com.valmevo.app.model.entity.EventInfo;
import com.valmevo.app.model.entity.Page;
import com.valmevo.app.model.entity.user.Fans;
import com.valmevo.app.model.entity.user.FansSearch;
import com.valmevo.app.ui.activity.my.myorder.EmptyLayout;
import com.valmevo.app.ui.common.LazyFragment;
import com.valmevo.app.ui.view.user.dry.IMyFansView;
import com.valmevo.support.error.ApiError;
import com.valmevo.support.util.ListUtils;
import com.valmevo.support.view.HHPullToRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MyFansFragment extends LazyFragment implements IMyFansView, HHPullToRefreshView
        .OnPullToRefreshListener {

    /**
     * Either 1 or 2, set in onCreateView. It chooses the empty text and is sent with every load.
     */
    private int level;
    private FansPresenter dyrPresenter;
    @Bind(R.id.lv_fans)
    HHPullToRefreshView lvFans;
    private MyFansLvAdapter myFansLvAdapter;
    /**
     * Kept across pages, and the adapter is refreshed with this same list each time.
     */
    private List<Fans> fansList = new ArrayList<>();
    /**
     * The last reply. It stays null until a reply arrives, and onLoadMore does nothing while it is
     * null.
     */
    private Page<Fans> page;

    @Bind(R.id.ll_empty)
    EmptyLayout llEmpty;

    /**
     * The level is stored in the arguments, so it survives when Android recreates the fragment.
     */
    public static MyFansFragment newInstance(int level) {
        MyFansFragment fragment = new MyFansFragment();
        Bundle args = new Bundle();
        args.putInt("level", level);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadData() {
        // The first load is a refresh, which asks for page 1.
        onRefresh();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Any level other than 1 gets the level-2 text.
        if (level == 1) {
            llEmpty.setEmptyTip("您还没有一度粉丝");
        } else {
            llEmpty.setEmptyTip("您还没有二度粉丝");
        }
        llEmpty.hideBtn();
        lvFans.setOnPullToRefreshListener(this);
        myFansLvAdapter = new MyFansLvAdapter(getActivity());
        lvFans.setAdapter(myFansLvAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // rootView is set before super.onCreateView, and the value returned by that call is what
        // this method returns.
        rootView = inflater.inflate(R.layout.fragment_my_fans, container, false);
        // Registered here and unregistered in onDestroyView, so search events reach only fragments
        // whose view exists.
        EventInfo.register(this);
        level = getArguments().getInt("level");
        dyrPresenter = new FansPresenter().setMyFansView(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventInfo.unRegister(this);
    }

    @Override
    public void onLoadMore() {
        if (page != null) {
            // Asks for the page after the last one received; after page 2 arrives, it asks for 3.
            dyrPresenter.loadMyFans(getActivity(), page.getPageNum() + 1, level);
        }
    }

    @Override
    public void onMyFansFailure(ApiError error) {
        showTip(error.getMessage());
        // false, false ends loading without marking the list empty and without offering another
        // page.
        lvFans.onRefreshComplete(false, false);
    }

    @Override
    public void onMyFansSuccess(Page<Fans> page) {
        boolean isempty = false;
        this.page = page;
        if (page != null) {
            boolean havenext = page.isHaveNext();
            List<Fans> list = page.getList();
            if (!ListUtils.isEmpty(list)) {
                // A later page is appended. A first page replaces the rows and shows the list in
                // place of the empty layout.
                if (!page.isFirst()) {
                    fansList.addAll(list);
                } else {
                    fansList.clear();
                    fansList.addAll(list);
                    llEmpty.setVisibility(View.GONE);
                    lvFans.setVisibility(View.VISIBLE);
                }
                myFansLvAdapter.refresh(fansList);
            } else {
                // An empty later page keeps the current rows; only an empty first page shows the
                // empty layout.
                if (page.isFirst()) {
                    llEmpty.setVisibility(View.VISIBLE);
                    lvFans.setVisibility(View.GONE);
                }
                isempty = true;
            }
            lvFans.onRefreshComplete(isempty, havenext);
        } else {
            // A null reply ends loading as empty with no next page. Since page is now null,
            // onLoadMore stops.
            lvFans.onRefreshComplete(true, false);
        }
    }

    @Override
    public void onRefresh() {
        dyrPresenter.loadMyFans(getActivity(), 1, level);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Subscribe
    public void onSearch(EventInfo eventInfo) {
        // Events with any other id are ignored.
        if (3 == eventInfo.getEventId()) {
            FansSearch fansSearch = (FansSearch) eventInfo.getValue();
            // Only the tab whose level matches the result shows it. Search replaces the list until
            // the next refresh, and counts as the tab's first load.
            if (fansSearch.getLevel() == level) {
                isLoadData = true;
                fansList.clear();
                // getList() on a search result returns a single Fans, which becomes the only row.
                fansList.add(fansSearch.getList());
                myFansLvAdapter.refresh(fansList);
            }
        }
    }
}
