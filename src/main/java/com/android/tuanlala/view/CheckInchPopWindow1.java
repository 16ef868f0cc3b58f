package com.android.tuanlala.view;

import android.app.Activity;

import com.android.tuanlala.model.detail.ShareDetail;
import com.android.tuanlala.view.detail.CheckInchPopWindow;

/**
 * The spec and quantity sheet of the team detail: CheckInchPopWindow filled from the team's data.
 * The team joined is the one shown (its id goes out as common_id), so msg is not needed; the
 * typeid is 0, as the team screen's direct path to PayActivity sends it.
 */
public class CheckInchPopWindow1 extends CheckInchPopWindow {

    public CheckInchPopWindow1(Activity activity, ShareDetail mInfo, String msg, String detailid, int check, String option) {
        super(activity, mInfo.getData().getGoods_img_cover(), mInfo.getData().getGoods_name(),
                mInfo.getData().getGoods_price(), mInfo.getData().getGoods_team_price(),
                mInfo.getData().getGoods_item(), 0, mInfo.getData().getId() + "", detailid, check, option);
    }
}
