/*
 * Binds square posts. Each post shows the poster's round avatar, the first goods thumbnail, the
 * sale and struck-through original prices, a type label and how many more members its team still
 * needs. Only the thumbnail is registered for child clicks.
 */
package com.android.tuanlala.adapt;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.tuanlala.R;
import com.android.tuanlala.model.group.MainSquareData;
import com.android.tuanlala.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MainlistSquareAdapt extends BaseQuickAdapter<MainSquareData.DataBean.ListBean, BaseViewHolder> {


    public MainlistSquareAdapt(int layoutResId, List<MainSquareData.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MainSquareData.DataBean.ListBean listBean) {
        TextView textView = holder.getView(R.id.item_list_square_price_brfore);
        // setFlags replaces the paint's flags, leaving only strike-through and anti-aliasing to
        // mark the original price.
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        //头像
        ObjectUtils.photoCircle(mContext, listBean.getPhoto(), (ImageView) holder.getView(R.id.item_list_square_avatar));
        //图片
        ObjectUtils.photo(mContext, listBean.getThumb().get(0), (ImageView) holder.getView(R.id.item_list_square_thumb));
        holder.setText(R.id.item_list_square_name, listBean.getUsername());
        holder.setText(R.id.item_list_square_time, listBean.getSquare_time());
        holder.setText(R.id.item_list_square_price_after, "￥" + listBean.getTeam_price());
        holder.setText(R.id.item_list_square_price_brfore, "￥" + listBean.getPrice());
        holder.setText(R.id.item_list_square_title_type, listBean.getGoods_typename());
        holder.setText(R.id.item_list_square_content, listBean.getSquare_desc());
        // Remaining places are team size minus members already joined. With team_num "5" and
        // team_num_yes "2" the view shows 3. Both must be numeric strings, or parseInt throws.
        int need_num = Integer.parseInt(listBean.getTeam_num()) - Integer.parseInt(listBean.getTeam_num_yes());
        holder.setText(R.id.item_list_square_num_need, "" + need_num);
        // A switch on a String throws NullPointerException when the type name is null. The title
        // gets leading spaces whose count depends on the type name. The two four-character names
        // get the most, the three three-character names fewer, and every other type the fewest.
        switch (listBean.getGoods_typename()) {
            case "免费试用":
            case "新人专享":
                holder.setText(R.id.item_list_square_title, "                  " + listBean.getGoods_name());
                break;
            case "阶梯团":
            case "自选团":
            case "推广团":
                holder.setText(R.id.item_list_square_title, "               " + listBean.getGoods_name());
                break;
            default:
                holder.setText(R.id.item_list_square_title, "            " + listBean.getGoods_name());
                break;
        }


        holder
                .addOnClickListener(R.id.item_list_square_thumb);

    }
}
