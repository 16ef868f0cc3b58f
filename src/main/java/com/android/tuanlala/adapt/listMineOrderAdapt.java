package com.android.tuanlala.adapt;

import android.widget.ImageView;

import com.android.tuanlala.R;
import com.android.tuanlala.model.member.OrderListData;
import com.android.tuanlala.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Binds order rows; the buttons shown follow status_id: 100 awaiting payment, 101 awaiting
 * shipping, 102 awaiting receipt, 110 awaiting review, 111 cancelled, 112 and 113 refunding and
 * refunded. Free-trial and lottery orders (typeid "5" and "6") also offer the draw result.
 */
public class listMineOrderAdapt extends BaseQuickAdapter<OrderListData.MineOrderdata.MineOrderlistdata, BaseViewHolder> {

    public listMineOrderAdapt(int layoutResId, List<OrderListData.MineOrderdata.MineOrderlistdata> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderListData.MineOrderdata.MineOrderlistdata item) {
        holder.setText(R.id.item_list_mine_dingdang_title, item.getGoods_name());
        holder.setText(R.id.shuliang, "数量：" + item.getBuy_num());
        holder.setText(R.id.item_list_mine_dingdang_zhuangtai, item.getStatus_name());
        holder.setText(R.id.item_list_mine_dingdang_totalmoney, "￥" + item.getOrder_amount());
        ObjectUtils.photo(mContext, item.getThumb(), (ImageView) holder.getView(R.id.item_list_mine_dingdang_img));
        bindButtons(holder, item.getStatus_id(), "5".equals(item.getTypeid()) || "6".equals(item.getTypeid()));
    }

    /**
     * The buttons of an order row, shown by status_id, and their clicks; the draw result shows
     * when drawResult is true. The lottery list binds its rows with this too.
     */
    static void bindButtons(BaseViewHolder holder, int status, boolean drawResult) {
        // The refund bar of this shared layout belongs to the refund list.
        holder.setVisible(R.id.item_list_mine_dingdang_refound_ll, false);

        holder.setVisible(R.id.daifukuang_canceldingdang, status == 100);
        holder.setVisible(R.id.daifukuang_pay, status == 100);
        holder.setVisible(R.id.daishouhuo_daifahuo_lianximaijia, status == 101 || status == 102);
        holder.setVisible(R.id.daishouhuo_daifahuo_detail, status == 101 || status == 112 || status == 113);
        holder.setVisible(R.id.daishouhuo_wuliu, status == 102);
        holder.setVisible(R.id.daishouhuo_queren, status == 102);
        holder.setVisible(R.id.daipinjia_pinjia, status == 110);
        holder.setVisible(R.id.daipinjia_wuliu, status == 110);
        holder.setVisible(R.id.daipinjia_detele, status == 110 || status == 111);
        holder.setVisible(R.id.item_list_mine_dingdang_lottery_result, drawResult);

        holder.addOnClickListener(R.id.daifukuang_canceldingdang)
                .addOnClickListener(R.id.daifukuang_pay)
                .addOnClickListener(R.id.daishouhuo_daifahuo_lianximaijia)
                .addOnClickListener(R.id.daishouhuo_daifahuo_detail)
                .addOnClickListener(R.id.daishouhuo_wuliu)
                .addOnClickListener(R.id.daishouhuo_queren)
                .addOnClickListener(R.id.daipinjia_pinjia)
                .addOnClickListener(R.id.daipinjia_wuliu)
                .addOnClickListener(R.id.daipinjia_detele)
                .addOnClickListener(R.id.item_list_mine_dingdang_lottery_result);
    }
}
