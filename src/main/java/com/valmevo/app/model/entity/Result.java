package com.valmevo.app.model.entity;

import lombok.Data;

/**
 * 接口返回的统一结构：code 为 200 时 data 有效，否则 msg 为错误信息
 */
@Data
public class Result<T> {
    private int code;
    private String msg;
    private T data;
}
