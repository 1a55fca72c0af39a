/*
 * Fragment base that returns a subclass-supplied rootView from onCreateView after binding
 * ButterKnife fields to it, and unbinds them in onDestroyView. Its IBaseView methods forward to
 * the host activity cast to BaseActivity, so the fragment must be attached to one. On destroy it
 * removes the host activity from ActivityStack.
 */
package com.valmevo.app.ui.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.valmevo.app.ui.view.IBaseView;
import com.valmevo.support.manager.ActivityStack;

public abstract class BaseFragment extends Fragment implements IBaseView {

    protected View rootView;

    @Override
    public void close() {
        BaseActivity ba = (BaseActivity) getActivity();
        ba.close();
    }

    @Override
    public void closeLoadingDialog() {
        BaseActivity ba = (BaseActivity) getActivity();
        ba.closeLoadingDialog();
    }

    /**
     * rootView must be assigned before this runs, since ButterKnife looks views up inside it and
     * the same view becomes the fragment's UI.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().remove(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding in onDestroyView clears the view fields while the fragment instance may live
        // on.
        ButterKnife.unbind(this);
    }

    @Override
    public void showLoadingDialog() {
        BaseActivity ba = (BaseActivity) getActivity();
        ba.showLoadingDialog();
    }

    @Override
    public void showLoadingDialog(String msg) {
        BaseActivity ba = (BaseActivity) getActivity();
        ba.showLoadingDialog(msg);
    }

    @Override
    public void showTip(int msgId) {
        BaseActivity ba = (BaseActivity) getActivity();
        ba.showTip(msgId);
    }

    @Override
    public void showTip(String content) {
        BaseActivity ba = (BaseActivity) getActivity();
        ba.showTip(content);
    }

}
