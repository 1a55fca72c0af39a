/*
 * Pairs one level number with a single Fans entry through Lombok accessors.
 */
package com.valmevo.app.model.entity.user;

import lombok.Data;

@Data
public class FansSearch {
    private int level;
    private Fans list;
}
