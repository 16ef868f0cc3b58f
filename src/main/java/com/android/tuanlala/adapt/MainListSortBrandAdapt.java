/*
 * convert fills one brand row per list bean: it forces the picture and message areas visible and
 * the country logo hidden, loads the thumb with ObjectUtils.photo2, sets the name, and turns
 * end_time into a day-and-hour or hour-and-minute countdown text.
 */
package com.android.tuanlala.adapt;

import android.widget.ImageView;

import com.android.tuanlala.R;
import com.android.tuanlala.model.group.SortBrandData;
import com.android.tuanlala.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Binds brand-sale rows: the brand's banner picture, its name and the time the sale has left.
 */
public class MainListSortBrandAdapt extends BaseQuickAdapter<SortBrandData.DataBean.ListBean, BaseViewHolder> {

    public MainListSortBrandAdapt(int layoutResId, List<SortBrandData.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SortBrandData.DataBean.ListBean listBean) {
        // Visibility is set on every bind because MainNationAdapt uses the same row ids and hides
        // the time view, and a recycled row keeps whatever state it had last.
        helper.setVisible(R.id.ll_img, true);
        helper.setVisible(R.id.ll_nation_logo, false);
        helper.setVisible(R.id.ll_msg, true);
        ObjectUtils.photo2(mContext, listBean.getThumb(), (ImageView) helper.getView(R.id.item_list_sort_dapai_img));
        helper.setText(R.id.item_list_sort_dapai_title, listBean.getCatname());
        helper.setVisible(R.id.item_list_sort_dapai_time, true);
        // end_time is the seconds the sale has left, e.g. 90000 shows "剩余1天1小时".
        int left = listBean.getEnd_time();
        String time;
        // Zero or negative seconds read as ended; exactly 86400 gives "剩余1天0小时", 3700 gives
        // "剩余1小时1分", and anything under 60 shows "剩余0小时0分".
        if (left <= 0) {
            time = "已结束";
        } else if (left >= 86400) {
            time = "剩余" + left / 86400 + "天" + left % 86400 / 3600 + "小时";
        } else {
            time = "剩余" + left / 3600 + "小时" + left % 3600 / 60 + "分";
        }
        helper.setText(R.id.item_list_sort_dapai_time, time);
    }
}
