package com.android.tuanlala.adapt;

import android.widget.ImageView;

import com.android.tuanlala.R;
import com.android.tuanlala.model.member.TeamListData;
import com.android.tuanlala.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Binds the member's teams. team_status "1" is still gathering: only then are the invite and
 * update buttons shown. "10" has succeeded and "2" has failed.
 */
public class listMineTeamAdapt extends BaseQuickAdapter<TeamListData.MineTuanData.MineTuandata, BaseViewHolder> {

    public listMineTeamAdapt(int layoutResId, List<TeamListData.MineTuanData.MineTuandata> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamListData.MineTuanData.MineTuandata item) {
        ObjectUtils.photo(mContext, item.getThumb(), (ImageView) helper.getView(R.id.item_list_mine_tuan_img));
        helper.setText(R.id.item_list_mine_tuan_title, item.getName());
        helper.setText(R.id.item_list_mine_tuan_tuanshu, item.getTeam_num() + "人团");
        helper.setText(R.id.item_list_mine_tuan_price, "￥" + item.getTeam_price());
        String status;
        if ("1".equals(item.getTeam_status())) {
            status = "拼团中";
        } else if ("10".equals(item.getTeam_status())) {
            status = "拼团成功";
        } else if ("2".equals(item.getTeam_status())) {
            status = "拼团失败";
        } else {
            status = "";
        }
        helper.setText(R.id.item_list_mine_tuan_status, status);
        boolean open = "1".equals(item.getTeam_status());
        helper.setVisible(R.id.item_list_mine_tuan_invaite, open);
        helper.setVisible(R.id.item_list_mine_tuan_update, open);
        helper.addOnClickListener(R.id.item_list_mine_tuan_update)
                .addOnClickListener(R.id.item_list_mine_tuan_dingdangdetail)
                .addOnClickListener(R.id.item_list_mine_tuan_pintuandetail)
                .addOnClickListener(R.id.item_list_mine_tuan_invaite);
    }
}
