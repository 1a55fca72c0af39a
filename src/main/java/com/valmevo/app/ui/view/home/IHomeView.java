/*
 * Home page section results as separate callbacks for seckill, three pit grids and brand groups,
 * the latter two with ApiError failures; it does not extend IBaseView.
 */
package com.valmevo.app.ui.view.home;

import com.valmevo.app.model.entity.home.BrandGroup;
import com.valmevo.app.model.entity.home.HomePage;
import com.valmevo.app.model.entity.home.HomeSeckill;
import com.valmevo.app.model.entity.home.HomeThreePitgrids;
import com.valmevo.support.error.ApiError;

/**
 * @Package: com.valmevo.app.ui.view.home
 * @ClassName: IHomeView
 */
public interface IHomeView {
    void onHomeSeckillSuccess(HomeSeckill homeSeckill);

    void onHomeThreePitgridsSuccess(HomeThreePitgrids homeThreePitgrids);

    void onHomeThreePitgridsFailure(ApiError error);

    /**
     * Brand groups arrive wrapped in HomePage, a generic container typed here to BrandGroup.
     */
    void onHomeBrandGroupSuccess(HomePage<BrandGroup> homeBrandGroup);

    void onHomeBrandGroupFailure(ApiError error);
}
