package com.android.tuanlala.adapt;

import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.tuanlala.R;
import com.android.tuanlala.model.group.SortKillData;
import com.android.tuanlala.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Binds seckill rows: picture, name, kill price, struck-through price, the sold share as a bar,
 * and a buy button whose label follows the sale's state.
 */
public class MainListSortKillAdapt extends BaseQuickAdapter<SortKillData.SortXianshiData.ListBean, BaseViewHolder> {

    public MainListSortKillAdapt(int layoutResId, List<SortKillData.SortXianshiData.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SortKillData.SortXianshiData.ListBean listBean) {
        ObjectUtils.photo2(mContext, listBean.getThumb(), (ImageView) helper.getView(R.id.item_list_sort_kill_img));
        helper.setText(R.id.item_list_sort_kill_title, listBean.getName());
        SpannableString msp = new SpannableString("￥" + listBean.getTeam_price());
        // Only the leading currency sign is set smaller; the digits keep the view's size.
        msp.setSpan(new AbsoluteSizeSpan(13, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.item_list_sort_kill_price_after, msp);
        TextView before = helper.getView(R.id.item_list_sort_kill_price_before);
        before.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        before.setText("￥" + listBean.getPrice());
        helper.setText(R.id.item_list_sort_kill_scale, "已抢" + listBean.getScale() + "%");
        ProgressBar bar = helper.getView(R.id.item_list_sort_kill_progress);
        bar.setProgress(listBean.getScale());

        // The same states as the fragment's row click: ended, sold out, on sale, not started.
        // Start and end times must be numeric text.
        int end_time = Integer.parseInt(listBean.getEnd_time());
        int start_time = Integer.parseInt(listBean.getStart_time());
        int run_time = listBean.getRun_time();
        String state;
        if (run_time > end_time) {
            state = "已结束";
        } else if (run_time >= start_time) {
            state = listBean.getScale() == 100 ? "已抢完" : "马上抢";
        } else {
            state = "即将开始";
        }
        helper.setText(R.id.item_list_sort_kill_kai_tv, state);
        helper.addOnClickListener(R.id.item_list_sort_kill_kai_ll);
    }
}
