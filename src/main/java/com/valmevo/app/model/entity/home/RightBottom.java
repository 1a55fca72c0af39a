/*
 * Lombok @Data serializable bean that extends Target. Its fields match RightTop exactly (titles,
 * picture, todayUps, gridId, location), so the two differ only in type.
 */
package com.valmevo.app.model.entity.home;

import com.valmevo.app.model.entity.Target;

import java.io.Serializable;

import lombok.Data;

@Data
public class RightBottom extends Target implements Serializable{

    private String mainTitle;
    private String subTitle;
    private String pic;
    private int todayUps;
    private long gridId;
    private int location;
}
