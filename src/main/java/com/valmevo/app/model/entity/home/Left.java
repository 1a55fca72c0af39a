/*
 * Lombok @Data serializable grid bean that extends Target and holds titles, a picture, a todayUps
 * count, gridId and location. Beyond what RightTop and RightBottom carry, it adds locProperty,
 * timeStamp and an int isShowUps.
 */
package com.valmevo.app.model.entity.home;

import com.valmevo.app.model.entity.Target;

import java.io.Serializable;

import lombok.Data;

@Data
public class Left extends Target implements Serializable {

    private String mainTitle;
    private String subTitle;
    private String pic;
    private int todayUps;
    private int locProperty;
    private long timeStamp;
    private long gridId;
    private int location;
    private int isShowUps;
}
