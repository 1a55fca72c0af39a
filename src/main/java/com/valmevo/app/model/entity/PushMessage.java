/*
 * Push message with its own id, title and content on top of the jump fields it inherits from
 * Target.
 */
package com.valmevo.app.model.entity;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 个推透传消息：标题、内容及点击后的跳转目标
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class PushMessage extends Target {
    private Integer id;
    private String title;
    private String content;

    /**
     * 点击通知后的跳转目标
     */
    public Target target() {
        // Copies only the jump fields into a new Target and marks it as a push, so id, title and
        // content are not carried over.
        Target target = new Target();
        target.setType(type);
        target.setJumpId(jumpId);
        target.setJumpUrl(jumpUrl);
        target.setJumpType(jumpType);
        target.setPush(true);
        return target;
    }
}
