/*
 * Shows a notice screen titled that the event has ended; its button posts event 1 with a null
 * payload, then closes the screen.
 */
package com.valmevo.app.ui.activity.buy;

import android.os.Bundle;

import butterknife.OnClick;

import com.valmevo.app.R;
import com.valmevo.app.model.entity.EventInfo;
import com.valmevo.app.ui.common.BaseActivity;

/**
 * 活动通知
 */

public class GoodsOutActivity extends BaseActivity {


    @OnClick(R.id.btn)
    public void onClick() {
        EventInfo.postEvent(1, null);
        close();
    }

    @Override
    protected void onPreBind() {
        super.setContentView(R.layout.activity_goods_out);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        initActionBar("活动已结束");
    }
}
