package com.android.tuanlala.adapt;

import com.android.tuanlala.R;
import com.android.tuanlala.model.member.CashData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Binds commission records: what it was earned on, the amount and the time.
 */
public class listMineMoneyAdapt extends BaseQuickAdapter<CashData.DataBean.ListBean, BaseViewHolder> {

    public listMineMoneyAdapt(int layoutResId, List<CashData.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CashData.DataBean.ListBean listBean) {
        helper.setText(R.id.item_list_mine_money_title, listBean.getTitle());
        helper.setText(R.id.item_list_mine_money_price, "+" + listBean.getCommission());
        helper.setText(R.id.item_list_mine_money_time, listBean.getC_time());
    }
}
