/*
 * convert fills one comment row per Pingjia item through BaseQuickAdapter's helper, setting
 * nickname, time, text, star rating and a circular avatar by view id. The layout passed in must
 * contain all five of those ids.
 */
package com.android.tuanlala.adapt;

import android.widget.ImageView;
import android.widget.RatingBar;

import com.android.tuanlala.R;
import com.android.tuanlala.model.detail.Pingjia;
import com.android.tuanlala.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Binds goods comments: avatar, nickname, time, star rating and text.
 */
public class ListDetailCommentAdapt extends BaseQuickAdapter<Pingjia.PingjiaData.Pingjiadata, BaseViewHolder> {

    /**
     * layoutResId picks the row layout for every item; data becomes the adapter's list.
     */
    public ListDetailCommentAdapt(int layoutResId, List<Pingjia.PingjiaData.Pingjiadata> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Pingjia.PingjiaData.Pingjiadata item) {
        helper.setText(R.id.item_item_detail_comment_name, item.getNickname());
        helper.setText(R.id.item_item_detail_comment_time, item.getC_time());
        helper.setText(R.id.item_item_detail_comment_comment, item.getContent());
        // star must be an integer string; anything else makes parseInt throw.
        ((RatingBar) helper.getView(R.id.item_item_detail_comment_star)).setRating(Integer.parseInt(item.getStar()));
        // photoCircle loads the avatar with mContext, which the base adapter provides.
        ObjectUtils.photoCircle(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.item_item_detail_comment_img));
    }
}
