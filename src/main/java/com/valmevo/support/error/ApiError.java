/*
 * Immutable pair of error code and message; getErrorMessage and getErrorMsg return the same text
 * as getMessage.
 */
package com.valmevo.support.error;

/**
 * 接口请求错误：服务器返回的业务码或HTTP状态码，以及错误信息
 */
public class ApiError {
    private final int code;
    private final String message;

    public ApiError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * 网络异常：信息取自异常本身
     */
    public ApiError(int code, Throwable throwable) {
        // A null throwable, or one without a message, leaves the message null.
        this(code, throwable == null ? null : throwable.getMessage());
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorMessage() {
        return getMessage();
    }

    public String getErrorMsg() {
        return getMessage();
    }
}
