/*
 * Binds refund order rows with the goods name, quantity, status name, amount and image, and always
 * shows the refund action bar. Its three buttons are registered for child clicks. Whether the
 * apply button shows, and its label, depend on status, shipping status and type.
 */
package com.android.tuanlala.adapt;

import android.widget.ImageView;

import com.android.tuanlala.R;
import com.android.tuanlala.model.member.OrderRefoundData;
import com.android.tuanlala.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class listMinOrderRefundAdapt extends BaseQuickAdapter<OrderRefoundData.DataBean.ListBean, BaseViewHolder> {

    public listMinOrderRefundAdapt(int layoutResId, List<OrderRefoundData.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderRefoundData.DataBean.ListBean listBean) {
        holder.setText(R.id.item_list_mine_dingdang_title, listBean.getGoods_name());
        holder.setText(R.id.shuliang, "数量：" + listBean.getBuy_num());
        holder.setText(R.id.item_list_mine_dingdang_zhuangtai, listBean.getStatus_name());
        holder.setText(R.id.item_list_mine_dingdang_totalmoney, "￥" + listBean.getOrder_amount());


        ObjectUtils.photo(mContext, listBean.getGoods_thumb(), (ImageView) holder.getView(R.id.item_list_mine_dingdang_img));
        holder.setVisible(R.id.item_list_mine_dingdang_refound_ll, true);
        holder.addOnClickListener(R.id.item_list_mine_dingdang_refound_apply);
        holder.addOnClickListener(R.id.item_list_mine_dingdang_refound_contact);
        holder.addOnClickListener(R.id.item_list_mine_dingdang_refound_detail);
        // For status 10 with type 2, the button reads "退货" when shipping status is 0 and "退货信息"
        // when it is 1. Status 2 alone gives "再次申请". Every other combination hides the button,
        // which also clears a label left on a recycled holder.
        if (listBean.getStatus() == 10 && listBean.getStatus_shipping() == 0 && listBean.getType()==2) {
            holder.setVisible(R.id.item_list_mine_dingdang_refound_apply, true);
            holder.setText(R.id.item_list_mine_dingdang_refound_apply,"退货");
        } else if (listBean.getStatus() == 10 && listBean.getStatus_shipping() == 1&& listBean.getType()==2) {
            holder.setVisible(R.id.item_list_mine_dingdang_refound_apply, true);
            holder.setText(R.id.item_list_mine_dingdang_refound_apply, "退货信息");
        }
        else if (listBean.getStatus() == 2) {
            holder.setVisible(R.id.item_list_mine_dingdang_refound_apply, true);
            holder.setText(R.id.item_list_mine_dingdang_refound_apply,"再次申请");
        }else
            holder.setVisible(R.id.item_list_mine_dingdang_refound_apply, false);

    }
}
