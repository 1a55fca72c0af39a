/*
 * Lombok @Data serializable bean that extends Target and holds titles, a picture, a todayUps
 * count, gridId and location. Left has all of these fields plus three more.
 */
package com.valmevo.app.model.entity.home;

import com.valmevo.app.model.entity.Target;

import java.io.Serializable;

import lombok.Data;

@Data
public class RightTop extends Target implements Serializable {

    private String mainTitle;
    private String subTitle;
    private String pic;
    private int todayUps;
    private long gridId;
    private int location;

}
