/*
 * Binds favourited goods rows with image, name, team price and team size. The open-team area and
 * the favourite toggle are registered for child clicks.
 */
package com.android.tuanlala.adapt;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ImageView;

import com.android.tuanlala.R;
import com.android.tuanlala.model.member.CollectListGoodsData;
import com.android.tuanlala.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class listMineCollectAdapt extends BaseQuickAdapter<CollectListGoodsData.MineCollectData.MineCollectdata, BaseViewHolder> {


    public listMineCollectAdapt(int layoutResId, List<CollectListGoodsData.MineCollectData.MineCollectdata> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectListGoodsData.MineCollectData.MineCollectdata listBean) {
        ObjectUtils.photo(mContext, listBean.getGoods_thumb(), (ImageView) helper.getView(R.id.item_list_mine_collect_img));
        SpannableString msp = new SpannableString("￥" + listBean.getGoods_team_price());
        // Only the first character, the currency sign, is set to 10 dp; the amount keeps the
        // view's text size.
        msp.setSpan(new AbsoluteSizeSpan(10, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        helper.setText(R.id.item_list_mine_collect_title, listBean.getGoods_name());
        helper.setText(R.id.item_list_mine_collect_money, msp);
        // Team size is shown as returned, with no parsing, followed by "人团".
        helper.setText(R.id.item_list_mine_collect_tuanshu, listBean.getGoods_team_num() + "人团");
        helper
                .addOnClickListener(R.id.item_list_mine_collect_kaituan_ll)
                .addOnClickListener(R.id.item_list_mine_collect_collect);




    }
}
