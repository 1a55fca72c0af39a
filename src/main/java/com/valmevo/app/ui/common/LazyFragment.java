/*
 * Defers the abstract loadData until the view is ready and the fragment has been told it is
 * visible, then runs it once. setUserVisibleHint and onActivityCreated can come in either order,
 * so both call preLoadData, which loads when the second condition is met. isVisible changes only
 * through setUserVisibleHint.
 */
package com.valmevo.app.ui.common;

import android.os.Bundle;

import com.orhanobut.logger.Logger;

/**
 * 懒加载fragment
 * ----------
 */
public abstract class LazyFragment extends BaseFragment {

    protected boolean isVisible = false;// 是否可见

    /**
     * 视图是否加载完毕
     */
    private boolean isViewInit = false;

    protected boolean isLoadData = false;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewInit = true;
        Logger.d("onActivityCreated");
        if (getUserVisibleHint()) {
            preLoadData(false);
        }
    }

    public void preLoadData(boolean flag) {
        if (isViewInit && isVisible) {
            // A flag of true reloads even after a load. isLoadData is set only after loadData
            // returns.
            if (!isLoadData || flag) {
                loadData();
                isLoadData = true;
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        Logger.d("setUserVisibleHint");
        preLoadData(false);
    }

    /**
     * 加载数据
     */
    protected abstract void loadData();
}
