/*
 * Lombok data holder for one fan user, linked upward through parent and grandparent ids.
 */
package com.valmevo.app.model.entity.user;

import lombok.Data;

@Data
public class Fans {
    // 用户id
    private long userId;

    // 父id
    private long parentId;

    // 父父id
    private long grandfatherId;

    private String nickName;

    private String headerPic;

    // 加入时间
    private long createTime;
}
