/*
 * Wraps the Focus entry for the home page header.
 */
package com.valmevo.app.model.entity.home;

import lombok.Data;

@Data
public class HomeHeader {

    private Focus focus;//热点信息
}
