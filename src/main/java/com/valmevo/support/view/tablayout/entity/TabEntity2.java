package com.valmevo.support.view.tablayout.entity;

/**
 * One tab of a CommonTabLayout2.
 */
public interface TabEntity2 {

    /** Text shown on the tab; may carry spans (e.g. from Html.fromHtml) */
    CharSequence getTabTitle();
}
