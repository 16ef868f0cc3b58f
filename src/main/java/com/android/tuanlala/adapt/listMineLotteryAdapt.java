package com.android.tuanlala.adapt;

import android.widget.ImageView;

import com.android.tuanlala.R;
import com.android.tuanlala.model.member.LotteryListData;
import com.android.tuanlala.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Binds lottery orders in the order row layout. Every row offers the winners list; the other
 * buttons follow status_id as in listMineOrderAdapt, which binds them.
 */
public class listMineLotteryAdapt extends BaseQuickAdapter<LotteryListData.MineChoujiangData.MineChoujiangdata, BaseViewHolder> {

    public listMineLotteryAdapt(int layoutResId, List<LotteryListData.MineChoujiangData.MineChoujiangdata> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, LotteryListData.MineChoujiangData.MineChoujiangdata item) {
        holder.setText(R.id.item_list_mine_dingdang_title, item.getGoods_name());
        holder.setText(R.id.shuliang, "数量：" + item.getBuy_num());
        holder.setText(R.id.item_list_mine_dingdang_zhuangtai, item.getStatus_name());
        holder.setText(R.id.item_list_mine_dingdang_totalmoney, "￥" + item.getOrder_amount());
        ObjectUtils.photo(mContext, item.getThumb(), (ImageView) holder.getView(R.id.item_list_mine_dingdang_img));
        listMineOrderAdapt.bindButtons(holder, item.getStatus_id(), true);
    }
}
