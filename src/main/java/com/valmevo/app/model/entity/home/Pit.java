/*
 * Lombok @Data serializable bean that extends Target and holds an id, a name and a picture URL.
 * Login and state are plain ints with no range checked here, and goBuy is a boolean flag.
 */
package com.valmevo.app.model.entity.home;

import com.valmevo.app.model.entity.Target;

import java.io.Serializable;

import lombok.Data;

/**
 * 首页坑位相关实体类
 */
@Data
public class Pit extends Target implements Serializable {
    private int id;
    private String name;
    private String picUrl;
    private int login;
    private int state;
    private boolean goBuy;
}
