/*
 * Category that has only a name; Lombok supplies the accessors.
 */
package com.valmevo.app.model.entity.home;

import lombok.Data;

/**
 * 商品分类
 */
@Data
public class Category {
    private String name;
}
