/*
 * Binds a mixed list of deal items, drawing each one as a full row (view type 0) or a grid card
 * (view type 1) in convert. For rows, the type string given at construction picks the layout.
 * Trial and lottery items get a state (ended, running or not yet started) from comparing run_time
 * with the start and end times, and mode "6" adds a per-person split price. Every fourth row can
 * also show a horizontal strip for a themed activity from ta_insert. That strip needs
 * limitposition set by setTa_insert and mcontext set by the activity-based constructor. Child
 * views are registered so the owning screen receives their taps.
 */
package com.android.tuanlala.adapt;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.tuanlala.R;
import com.android.tuanlala.activity.BaseObject;
import com.android.tuanlala.model.group.MainList;
import com.android.tuanlala.model.group.MainThematicActivity_Insert;
import com.android.tuanlala.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mcxtzhang.nestlistview.NestFullListView;
import com.mcxtzhang.nestlistview.NestFullListViewAdapter;
import com.mcxtzhang.nestlistview.NestFullViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The view type of each item comes from the item itself, as the multi-item base adapter requires.
 * Type 0 maps to item_list_main and type 1 to item_grid_detail_like.
 */
public class MainlistAdapt extends BaseMultiItemQuickAdapter<MainList.MainListdata.Mainlistdata, BaseViewHolder> {


    /**
     * Kept apart from the base class's mContext and set only by the first constructor. The
     * themed-strip code uses it for screen metrics and to start activities. With the second
     * constructor it stays null, and convert skips that code.
     */
    private FragmentActivity mcontext;
    /**
     * Compared as a string in convert: "2", "5" and "6" select special row layouts, and any other
     * value gets the default branch.
     */
    private String type;
    /**
     * Assigns ta_insert directly but leaves limitposition at 0. No themed strip appears until
     * setTa_insert is called.
     */
    public MainlistAdapt(FragmentActivity context, ArrayList<MainThematicActivity_Insert.DataBean.ListBean> ta_insert, List<MainList.MainListdata.Mainlistdata> data, String type) {
        super(data);
        mcontext = context;
        this.type = type;
        this.ta_insert = ta_insert;
        addItemType(0, R.layout.item_list_main);
        addItemType(1, R.layout.item_grid_detail_like);
    }

    /**
     * Leaves mcontext and ta_insert null. Null fails the instanceof check in convert, so rows from
     * this adapter never touch the themed strip.
     */
    public MainlistAdapt(Context context, List<MainList.MainListdata.Mainlistdata> data, String type) {
        super(data);
        this.type = type;
        addItemType(0, R.layout.item_list_main);
        addItemType(1, R.layout.item_grid_detail_like);
    }

    public ArrayList<MainThematicActivity_Insert.DataBean.ListBean> getTa_insert() {
        return ta_insert;
    }

    /**
     * Needs a non-null list, because size() is read at once. Each entry fills one fourth-position
     * row, so limitposition is size times 4. With 3 entries it becomes 12, and strips can appear
     * at positions 4, 8 and 12.
     */
    public void setTa_insert(ArrayList<MainThematicActivity_Insert.DataBean.ListBean> ta_insert) {
        this.ta_insert = ta_insert;
        limitposition = ta_insert.size() * 4;
    }

    private ArrayList<MainThematicActivity_Insert.DataBean.ListBean> ta_insert;


    private int datasize;
    /**
     * Highest adapter position that may carry a themed strip; it stays 0 until setTa_insert runs.
     */
    private int limitposition;
    /**
     * Runs on every bind, including recycled holders. That is why several branches set a view both
     * ways instead of only when a value is present.
     */
    @Override
    protected void convert(final BaseViewHolder holder, MainList.MainListdata.Mainlistdata mainlistdata) {
        switch (holder.getItemViewType()) {
            case 0:
                TextView textView = holder.getView(R.id.item_list_sort_aa_before);
                // setFlags replaces all of the paint's flags, so strike-through and anti-aliasing
                // are the only ones left on this text.
                textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                ObjectUtils.photo2(mContext, mainlistdata.getThumb(), (ImageView) holder.getView(R.id.main_list_item_image));
                holder.setText(R.id.main_list_item_count, mainlistdata.getDiscount_price() + "折");
                holder.setText(R.id.main_list_item_tuannumber, mainlistdata.getTeam_num() + "人团");
                holder.setText(R.id.ll_start_soon_num, mainlistdata.getTeam_num() + "人团");
                holder.setText(R.id.ll_free_num, mainlistdata.getTeam_num() + "人团");

                String sellNum2 = mainlistdata.getTeam_people_num();
                // Sold count is shown only when it is non-empty and not "0". Otherwise the view
                // is emptied, so a recycled row does not keep another item's count.
                if (!TextUtils.isEmpty(sellNum2) && !sellNum2.equals("0")) {
                    holder.setText(R.id.main_list_item_alltuannumber2, "已团" + sellNum2 + "件");
                } else {
                    holder.setText(R.id.main_list_item_alltuannumber2, "");
                }
                String price2 = mainlistdata.getTeam_price();
                SpannableString msp = new SpannableString("￥" + price2);
                // The span shrinks only the first character, the currency sign, to 13 dp; the
                // amount keeps the view's own text size.
                msp.setSpan(new AbsoluteSizeSpan(13, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.setText(R.id.main_list_item_money_after, msp);

                // Both times must be numeric strings, or parseInt throws. They are then compared
                // with run_time as plain integers.
                int endtime = Integer.parseInt(mainlistdata.getEnd_time());
                int starttime = Integer.parseInt(mainlistdata.getStart_time());
                int run_time = mainlistdata.getRun_time();
                holder.setText(R.id.main_list_item_title, mainlistdata.getName());
                switch (type) {
                    case "2":
                        // Trial rows overwrite the discount text set above with a fixed label.
                        holder.setText(R.id.main_list_item_count, "试用");
                        holder.setVisible(R.id.item_list_sort_lottory_time, true);
                        String strendTime = ObjectUtils.getStrTime(mainlistdata.getEnd_time(), "MM月dd日 HH:mm");
                        holder.setText(R.id.item_list_sort_lottory_time, "截止时间" + strendTime);
                        holder.setVisible(R.id.main_list_item_stock, true);
                        // After both times means ended, strictly between start and end means
                        // running, and before start means not started. If run_time equals the
                        // start or end time, no branch runs and the visibility from an earlier
                        // bind stays.
                        if (run_time > endtime && run_time > starttime) {
                            holder.setText(R.id.main_list_item_stock, "活动已经结束");
                            holder.setVisible(R.id.ll_result, true);
                            holder.setVisible(R.id.ll_free, false);
                            holder.setVisible(R.id.ll_start_soon, false);
                        } else if (run_time > starttime && run_time < endtime) {
                            holder.setText(R.id.main_list_item_stock, "限量" + mainlistdata.getLuck_num() + "件");
                            holder.setVisible(R.id.ll_result, false);
                            holder.setVisible(R.id.ll_free, true);
                            holder.setVisible(R.id.ll_start_soon, false);
                        } else if (run_time < starttime) {
                            holder.setText(R.id.main_list_item_stock, "限量" + mainlistdata.getLuck_num() + "件");
                            holder.setVisible(R.id.ll_result, false);
                            holder.setVisible(R.id.ll_free, false);
                            holder.setVisible(R.id.ll_start_soon, true);
                        }
                        // Overwrites the sold count written above with the struck-through original
                        // price, so trial rows never show the count in this view.
                        holder.setText(R.id.main_list_item_alltuannumber2, "￥" + mainlistdata.getPrice());
                        ((TextView) holder.getView(R.id.main_list_item_alltuannumber2)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                        break;
                    case "5":
                        holder.setText(R.id.main_list_item_count, "抽奖");
                        holder.setVisible(R.id.item_list_sort_lottory_time, true);
                        String strendTime2 = ObjectUtils.getStrTime(mainlistdata.getEnd_time(), "MM月dd日 HH:mm");
                        holder.setText(R.id.item_list_sort_lottory_time, "截止时间" + strendTime2);
                        // Same three states as the trial case, but the running state shows the
                        // go_kai button instead of ll_free, and no stock text is set.
                        if (run_time > endtime && run_time > starttime) {
                            holder.setVisible(R.id.ll_result, true);
                            holder.setVisible(R.id.main_list_item_go_kai, false);
                            holder.setVisible(R.id.ll_start_soon, false);
                        } else if (run_time > starttime && run_time < endtime) {
                            holder.setVisible(R.id.ll_result, false);
                            holder.setVisible(R.id.main_list_item_go_kai, true);
                            holder.setVisible(R.id.ll_start_soon, false);
                        } else if (run_time < starttime) {
                            holder.setVisible(R.id.ll_result, false);
                            holder.setVisible(R.id.main_list_item_go_kai, false);
                            holder.setVisible(R.id.ll_start_soon, true);
                        }
                        holder.setText(R.id.main_list_item_alltuannumber2, "￥" + mainlistdata.getPrice());
                        ((TextView) holder.getView(R.id.main_list_item_alltuannumber2)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                        break;
                    case "6":
                        // Swaps the normal price block for the split-price block.
                        holder.setVisible(R.id.ll_price_aa, true);
                        holder.setVisible(R.id.main_list_item_go_kai, true);
                        holder.setVisible(R.id.ll_price_normal, false);
                        SpannableString msp_aa = new SpannableString("￥" + mainlistdata.getTeam_price());
                        msp_aa.setSpan(new AbsoluteSizeSpan(13, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.setText(R.id.item_list_sort_aa_total, msp_aa);
                        holder.setText(R.id.item_list_sort_aa_before, "￥" + mainlistdata.getPrice());
                        holder.setText(R.id.item_list_sort_aa_tuanshu2, mainlistdata.getTeam_num() + "人团总价:");
                        // The per-person price is the team price divided by the team size at two
                        // decimals. Suppose div yields 10.0 for a price of 30 and a team of 3: the
                        // string "10.0" splits into "10" and "0" and is shown as "10". A result
                        // such as 10.5 keeps its fraction.
                        double v = Double.parseDouble(price2);
                        int tuan = Integer.parseInt(mainlistdata.getTeam_num());
                        String price = ObjectUtils.div(v, tuan, 2) + "";
                        String[] split = price.split("\\.");
                        if (split[1].equals("0")) {
                            price = split[0];
                        }
                        holder.setText(R.id.item_list_sort_aa_after, "每人" + price + "元");
                        break;
                    default:
                        holder.setVisible(R.id.main_list_item_go_kai, true);
                        break;

                }
                // Final so the listeners below keep the position from bind time and use it to pick
                // their activity entry.
                final int taposition = holder.getAdapterPosition();

                if (mcontext instanceof FragmentActivity) {
                    // Strips go on rows 4, 8, 12 and so on, up to limitposition. Row p uses entry
                    // p / 4 - 1, so row 4 shows entry 0 and row 8 shows entry 1.
                    if (taposition > 0 && taposition % 4 == 0 && taposition <= limitposition) {
                        holder.getView(R.id.ll_tainsert).setVisibility(View.VISIBLE);
                        holder.getView(R.id.progress_hot).setVisibility(View.INVISIBLE);
                        TextView more_tv = holder.getView(R.id.more_tv);
                        TextView hotactivity_title = holder.getView(R.id.hotactivity_title);
                        hotactivity_title.setText(ta_insert.get(taposition / 4 - 1).getName());
                        NestFullListView tabrow = holder.getView(R.id.grid);
                        DisplayMetrics metrics = new DisplayMetrics();
                        mcontext.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                        // Each card is the screen width divided by 2.5, so about two and a half
                        // cards fit. On a 1080-pixel-wide screen a card is 432 pixels.
                        int width = (int) (metrics.widthPixels / 2.5);
                        // One params object is shared by every card in this strip, and
                        // MATCH_PARENT makes each card fill the strip's height.
                        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
                        NestFullListViewAdapter adapter = new NestFullListViewAdapter<MainThematicActivity_Insert.DataBean.ListBean.ApplyBean>(R.layout.list_main_hor_adapter,
                                ta_insert.get(taposition / 4 - 1).getApply_list()) {
                            @Override
                            public void onBind(int pos, MainThematicActivity_Insert.DataBean.ListBean.ApplyBean testBean, NestFullViewHolder holder) {
                                holder.getView(R.id.item_grid_detail_like_ll).setLayoutParams(params);
                                ((TextView) holder.getView(R.id.item_grid_detail_like_number_before)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.HINTING_ON | Paint.ANTI_ALIAS_FLAG);
                                String price2 = testBean.getTeam_price();
                                SpannableString msp = new SpannableString("￥" + price2);
                                // The currency sign here is 10 dp, smaller than the 13 dp used in
                                // the main row.
                                msp.setSpan(new AbsoluteSizeSpan(10, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                ((TextView) holder.getView(R.id.item_grid_detail_like_number_after)).setText(msp);
                                holder.setText(R.id.item_grid_detail_like_number_before, "￥" + testBean.getPrice());
                                holder.setText(R.id.item_grid_detail_like_title, testBean.getName());
                                ObjectUtils.photo2(mcontext, testBean.getImg_cover(), (ImageView) holder.getView(R.id.item_grid_detail_like_img));

                            }
                        };
                        tabrow.setAdapter(adapter);
                        tabrow.setOnItemClickListener(new NestFullListView.OnItemClickListener() {
                            @Override
                            public void onItemClick(NestFullListView parent, View view, int position) {
                                // Opens the detail screen for the tapped card's goods_id. The
                                // entry is looked up in ta_insert at tap time, so it reflects
                                // whatever the list holds then.
                                ObjectUtils.ToDetailActivity(mcontext, 1, ta_insert.get(taposition / 4 - 1).getApply_list().get(position).getGoods_id(), "");

                            }
                        });

                        more_tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Passes the activity's id under need_id, with a fixed title, to
                                // the BaseObject screen.
                                Intent intent1 = new Intent(mcontext, BaseObject.class);
                                intent1.putExtra("need_id", ta_insert.get(taposition / 4 - 1).getId());
                                intent1.putExtra("title", "专题活动");
                                mcontext.startActivity(intent1);
                            }
                        });
                    } else {
                        // Hides the strip on every other row, so a recycled holder that showed one
                        // at position 4 does not carry it to another row.
                        holder.getView(R.id.ll_tainsert).setVisibility(View.GONE);

                    }
                }
                // Registers these child ids with the base adapter, so their taps reach its
                // item-child click listener instead of being handled here.
                holder.addOnClickListener(R.id.main_list_item_go_kai)
                        .addOnClickListener(R.id.ll_free)
                        .addOnClickListener(R.id.ll_start_soon)
                        .addOnClickListener(R.id.ll_result);
                break;
            // On grid cards the open view and the original price are hidden, leaving the name,
            // team price, sold count and image.
            case 1:
                ((TextView) holder.getView(R.id.item_grid_detail_like_number_before)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                holder.getView(R.id.item_grid_open).setVisibility(View.GONE);
                holder.getView(R.id.item_grid_detail_like_number_before).setVisibility(View.GONE);
                holder.setText(R.id.item_grid_detail_like_title, mainlistdata.getName());
                holder.setText(R.id.item_grid_detail_like_number_after, "￥" + mainlistdata.getTeam_price());
                String sellNum = mainlistdata.getTeam_people_num();
                if (!TextUtils.isEmpty(sellNum) && !sellNum.equals("0")) {
                    holder.setText(R.id.item_grid_detail_like_tuanshu, "已团" + sellNum + "件");
                } else {
                    holder.setText(R.id.item_grid_detail_like_tuanshu, "");
                }
                String load = mainlistdata.getImg_src();
                // TextUtils.isEmpty treats both null and "" as empty, and either falls back to the
                // thumbnail.
                if (TextUtils.isEmpty(load)) {
                    load = mainlistdata.getThumb();
                }
                ObjectUtils.photo2(mContext, load, (ImageView) holder.getView(R.id.item_grid_detail_like_img));


                break;

        }


    }
}
