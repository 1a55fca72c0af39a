/*
 * One page of a list result; haveNext says whether another page can be requested.
 */
package com.valmevo.app.model.entity;

import java.util.List;

import lombok.Data;

/**
 * 分页数据
 */
@Data
public class Page<T> {
    private List<T> list;
    /**
     * 当前页码，下一页为 pageNum + 1
     */
    private int pageNum;
    private boolean haveNext;
    /**
     * 是否第一页
     */
    private boolean first;
}
