/*
 * Subclasses must handle success and failure; onStart and onFinish are empty hooks.
 */
package com.valmevo.support.error;

/**
 * 接口请求回调，onStart 与 onFinish 可选
 */
public abstract class ResponseCallback<T> {

    public void onStart() {
    }

    public abstract void onSuccess(T data);

    public abstract void onFailure(ApiError error);

    public void onFinish() {
    }
}
