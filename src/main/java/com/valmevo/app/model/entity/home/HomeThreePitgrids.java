/*
 * Lombok @Data holder that groups one Left, one RightTop and one RightBottom grid object.
 */
package com.valmevo.app.model.entity.home;

import lombok.Data;

/**
 * 首页三个坑位类
 */
@Data
public class HomeThreePitgrids {
    private Left left ;
    private RightBottom rightBottom;
    private RightTop rightTop ;
}
