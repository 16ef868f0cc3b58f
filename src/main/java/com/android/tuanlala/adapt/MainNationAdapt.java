/*
 * convert fills a country row from Nationdata with the same view ids MainListSortBrandAdapt uses,
 * so both can share one row layout; it loads the thumb with ObjectUtils.photo2, sets catname and
 * hides the time view.
 */
package com.android.tuanlala.adapt;

import android.widget.ImageView;

import com.android.tuanlala.R;
import com.android.tuanlala.model.group.SortNationData;
import com.android.tuanlala.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Binds country-hall rows in the brand row layout: the country's picture and name, no time.
 */
public class MainNationAdapt extends BaseQuickAdapter<SortNationData.Nationdata, BaseViewHolder> {

    public MainNationAdapt(int layoutResId, List<SortNationData.Nationdata> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SortNationData.Nationdata nationdata) {
        // Every visibility is set explicitly, the hidden time included, since setVisible state
        // stays with a reused row.
        helper.setVisible(R.id.ll_img, true);
        helper.setVisible(R.id.ll_nation_logo, false);
        helper.setVisible(R.id.ll_msg, true);
        ObjectUtils.photo2(mContext, nationdata.getThumb(), (ImageView) helper.getView(R.id.item_list_sort_dapai_img));
        helper.setText(R.id.item_list_sort_dapai_title, nationdata.getCatname());
        helper.setVisible(R.id.item_list_sort_dapai_time, false);
    }
}
