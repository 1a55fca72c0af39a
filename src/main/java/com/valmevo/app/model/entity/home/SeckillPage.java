package com.valmevo.app.model.entity.home;

import java.util.List;

import lombok.Data;

/**
 * 秒杀页面vo对象, 范型代指数据对象
 * @param <T> 数据对象类型
 */
@Data
public class SeckillPage<T> {

    /**
     *  Tab标签个数
     */
    private int tabSize;

    /**
     * 左边标题
     */
    private String tabTitle1;

    /**
     * 右边标题
     */
    private String tabTitle2;

    /**
     * 表示当前选中的tab位置
     */
    private int selectedTab;


    /**
     * 请求数据时的时间
     */
    private String buyingTime;

    /**
     * 当前多少页, 从1开始
     */
    protected int pageNum;
    /**
     * 当前是否为第1页
     */
    public boolean isFirst() {
        // The value comes from pageNum and is not stored. A pageNum still at its default 0 reads
        // as not first. haveNext and pageTotal are set separately, and nothing here keeps them
        // consistent with pageNum.
        return pageNum == 1;
    }
    /**
     * 总共多少页
     */
    protected int pageTotal;
    /**
     * 是否还存在下一页
     */
    protected boolean haveNext;
    /**
     * 数据列表
     */
    protected List<T> list;

    /**
     * 秒杀时间, 当前tab对应的时间
     */
    private String tabTime;
}
