/*
 * getView inflates item_grid_detail_like only when the grid offers no recycled row, caches its
 * five child views in a ViewHolder kept as the row's tag, then refills every view from listdata on
 * each call. Pictures load through ObjectUtils.photo2; both prices get a ￥ prefix here, and only
 * the team price's sign is shrunk with a span.
 */
package com.android.tuanlala.adapt;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.tuanlala.R;
import com.android.tuanlala.model.group.MainList;
import com.android.tuanlala.utils.ObjectUtils;

import java.util.List;

/**
 * Binds the "猜你喜欢" goods grid under a detail page: picture, name, team price, the struck-through
 * original price and the sold count. The list is the caller's own, refreshed with
 * notifyDataSetChanged.
 */
public class GridDetaillikeAdapt extends BaseAdapter {

    /**
     * Used only to get the LayoutInflater and to load pictures.
     */
    private Context mcontext;
    /**
     * Nothing here checks for null, so a null list makes getCount throw.
     */
    private List<MainList.MainListdata.Mainlistdata> listdata;

    public GridDetaillikeAdapt(Context context, List<MainList.MainListdata.Mainlistdata> listdata) {
        this.mcontext = context;
        this.listdata = listdata;
    }

    @Override
    public int getCount() {
        return listdata.size();
    }

    @Override
    public MainList.MainListdata.Mainlistdata getItem(int position) {
        return listdata.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids do not stay with an item when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to reuse; inflate with attachToRoot false,
        // because the grid adds the row itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.item_grid_detail_like, parent, false);
            holder = new ViewHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.item_grid_detail_like_img);
            holder.title = (TextView) convertView.findViewById(R.id.item_grid_detail_like_title);
            holder.after = (TextView) convertView.findViewById(R.id.item_grid_detail_like_number_after);
            holder.before = (TextView) convertView.findViewById(R.id.item_grid_detail_like_number_before);
            holder.tuanshu = (TextView) convertView.findViewById(R.id.item_grid_detail_like_tuanshu);
            // Set once at creation because the paint stays with the recycled view; setFlags
            // replaces every paint flag, so anti-aliasing is set again next to the strike-through.
            holder.before.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every view is refilled on every call, since a recycled row still shows the previous
        // item's values.
        MainList.MainListdata.Mainlistdata mainlistdata = listdata.get(position);
        ObjectUtils.photo2(mcontext, mainlistdata.getThumb(), holder.img);
        holder.title.setText(mainlistdata.getName());
        // For a team price of 39.9 the text is "￥39.9"; the span from index 0 to 1 covers just the
        // ￥, sized at 10 density-independent pixels.
        SpannableString msp = new SpannableString("￥" + mainlistdata.getTeam_price());
        // Only the currency sign is made smaller.
        msp.setSpan(new AbsoluteSizeSpan(10, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.after.setText(msp);
        holder.before.setText("￥" + mainlistdata.getPrice());
        // Rows are reused, so the sold count is cleared when there is none.
        String sellNum = mainlistdata.getTeam_people_num();
        // An empty value and the literal "0" both mean nothing sold; a value of "12" shows
        // "已团12件".
        if (!TextUtils.isEmpty(sellNum) && !sellNum.equals("0")) {
            holder.tuanshu.setText("已团" + sellNum + "件");
        } else {
            holder.tuanshu.setText("");
        }
        return convertView;
    }

    /**
     * Static nested class so a holder keeps no reference to the adapter; its fields are filled
     * once per inflated row.
     */
    private static class ViewHolder {
        ImageView img;
        TextView title;
        TextView after;
        TextView before;
        TextView tuanshu;
    }
}
