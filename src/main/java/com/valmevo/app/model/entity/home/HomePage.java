/*
 * Holds one page of items of type T, with its paging state.
 */
package com.valmevo.app.model.entity.home;

import java.util.List;

import lombok.Data;

@Data
public class HomePage<T> {
    private String bgActivityTitle;//品牌团活动标题
    protected int pageNum;//分页数
    protected int pageTotal;//总页数
    protected boolean haveNext;//是否有下一页

    /**
     * Counts pages from 1, so pageNum 0 or 2 both give false.
     */
    public boolean isFirst() {
        return pageNum == 1;
    }

    protected List<T> list;
}
