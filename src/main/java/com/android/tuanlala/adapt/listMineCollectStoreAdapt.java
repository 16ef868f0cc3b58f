/*
 * Binds favourited store rows with the store logo, name and follower count; no child views are
 * registered for clicks.
 */
package com.android.tuanlala.adapt;

import android.widget.ImageView;

import com.android.tuanlala.R;
import com.android.tuanlala.model.detail.CollectStore;
import com.android.tuanlala.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class listMineCollectStoreAdapt extends BaseQuickAdapter<CollectStore.DataBean.ListBean, BaseViewHolder> {


    public listMineCollectStoreAdapt(int layoutResId, List<CollectStore.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectStore.DataBean.ListBean listBean) {
        ObjectUtils.photo(mContext, listBean.getStore_logo(), (ImageView) helper.getView(R.id.item_list_mine_collect_img));

        helper.setText(R.id.item_list_mine_collect_title, listBean.getStore_name());
        // The follower count is shown as returned, with no parsing, followed by "人关注".
        helper.setText(R.id.item_list_mine_collect_number, listBean.getStore_fav_num() + "人关注");

    }
}
