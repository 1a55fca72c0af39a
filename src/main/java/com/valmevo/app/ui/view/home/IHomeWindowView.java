/*
 * Single callback that receives a Pit for a home window result.
 */
package com.valmevo.app.ui.view.home;

import com.valmevo.app.model.entity.home.Pit;

public interface IHomeWindowView {
    void onHomeWindowSuccess(Pit response);
}
