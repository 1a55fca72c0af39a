/*
 * Describes a hot-spot entry with an id, title and picture on top of the fields inherited from
 * Target.
 */
package com.valmevo.app.model.entity.home;

import com.valmevo.app.model.entity.Target;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * TAG:热点
 */

@Getter
@Setter
@ToString
@EqualsAndHashCode(callSuper = false)
public class Focus extends Target implements Serializable {
    /**
     * With callSuper set to false, equals and hashCode compare only fields declared here.
     */
    private Integer focusId;
    private String title;
    private String picUrl;
}
