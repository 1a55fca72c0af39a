/*
 * Plain data holder for a user message; Lombok's @Data generates its accessors, equals, hashCode
 * and toString.
 */
package com.valmevo.app.model.entity.user;

import lombok.Data;

@Data
public class Message {
    private long msgId;
    private String msg;
    private long jumpId;
    private String jumpUrl;
    private long createTime;
    private int state;
    private String title;
    private int type;
}
