package com.android.tuanlala.adapt;

import com.android.tuanlala.R;
import com.android.tuanlala.model.member.CashRecordData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Binds withdrawal records: the amount, the account paid to, the time and the state.
 */
public class listMineMoneyRecordAdapt extends BaseQuickAdapter<CashRecordData.DataBean.ListBean, BaseViewHolder> {

    public listMineMoneyRecordAdapt(int layoutResId, List<CashRecordData.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CashRecordData.DataBean.ListBean listBean) {
        helper.setText(R.id.item_list_mine_money_record_price, "￥" + listBean.getAmount());
        helper.setText(R.id.item_list_mine_money_record_account, listBean.getAccount());
        helper.setText(R.id.item_list_mine_money_record_time, listBean.getC_time());
        helper.setText(R.id.item_list_mine_money_record_status, listBean.getStatus_name());
    }
}
