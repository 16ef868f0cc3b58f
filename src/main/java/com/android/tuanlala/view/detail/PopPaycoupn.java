package com.android.tuanlala.view.detail;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.tuanlala.R;
import com.android.tuanlala.model.detail.MainDetail;
import com.android.tuanlala.model.detail.paydetail;
import com.android.tuanlala.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A choice list sliding up from the bottom (popup_paycoupon), in two uses:
 * the pay screen's coupons, show(parent, type) with type 0 for the shop-wide coupons and 1 for
 * the store's, whose first row is "不使用优惠券"; and the goods detail's self-select team, show(
 * parent, thumb, steps), one row per team size with 确定 below. posUse is the row chosen at first.
 */
public class PopPaycoupn {

    public interface OnPopListDataClickListener {
        /**
         * A coupon row was tapped: its id, discount, minimum amount, title, row and coupon type.
         */
        void onData(String id, String discount, String need_amount, String title, int posUse, int type);
    }

    public interface OnZixuanDataClickListener {
        /**
         * A team size was tapped: id is "size-price", e.g. "5-9.9".
         */
        void onZixuanData(String id);

        void onDataSure();
    }

    private final Context context;
    private final paydetail.DataBean data;
    private int posUse;
    private PopupWindow popupWindow;
    private LinearLayout list;
    private OnPopListDataClickListener popListDataClickListener;
    private OnZixuanDataClickListener zixuanDataClickListener;

    public PopPaycoupn(Context context, paydetail.DataBean data, int posUse) {
        this.context = context;
        this.data = data;
        this.posUse = posUse;
    }

    public void setPopListDataClickListener(OnPopListDataClickListener listener) {
        popListDataClickListener = listener;
    }

    public void setZixuanDataClickListener(OnZixuanDataClickListener listener) {
        zixuanDataClickListener = listener;
    }

    /**
     * The coupons of the given type: 0 shop-wide, 1 the store's.
     */
    public void show(View parent, final int type) {
        View view = build("选择优惠券");
        final List<paydetail.DataBean.CouponBean> coupons = new ArrayList<>();
        // Row 0 is "no coupon", so coupon i sits on row i + 1.
        coupons.add(null);
        List<paydetail.DataBean.CouponBean> given = type == 1 ? data.getCoupon_store() : data.getCoupon();
        if (given != null) {
            coupons.addAll(given);
        }
        for (int i = 0; i < coupons.size(); i++) {
            final paydetail.DataBean.CouponBean coupon = coupons.get(i);
            final int position = i;
            addRow(coupon == null ? "不使用优惠券" : coupon.getTitle(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position);
                    if (popListDataClickListener == null) {
                        return;
                    }
                    if (coupon == null) {
                        popListDataClickListener.onData("0", "0", "-1", "不使用优惠券", 0, type);
                    } else {
                        popListDataClickListener.onData(coupon.getId(), coupon.getDiscount(),
                                coupon.getNeed_amount(), coupon.getTitle(), position, type);
                    }
                }
            });
        }
        select(posUse);
        open(parent, view);
    }

    /**
     * The team sizes of a self-select team, with the goods picture and a 确定 button.
     */
    public void show(View parent, String thumb, List<MainDetail.DataBean.StepArrayBean> steps) {
        View view = build("选择参团人数");
        ImageView img = (ImageView) view.findViewById(R.id.popup_paycoupon_img);
        img.setVisibility(View.VISIBLE);
        ObjectUtils.photo(context, thumb, img);
        for (int i = 0; i < steps.size(); i++) {
            final MainDetail.DataBean.StepArrayBean step = steps.get(i);
            final int position = i;
            addRow(step.getStep_key() + "人/￥" + step.getStep_value(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position);
                    if (zixuanDataClickListener != null) {
                        zixuanDataClickListener.onZixuanData(step.getStep_key() + "-" + step.getStep_value());
                    }
                }
            });
        }
        select(posUse);
        TextView sure = (TextView) view.findViewById(R.id.popup_paycoupon_sure);
        sure.setVisibility(View.VISIBLE);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (zixuanDataClickListener != null) {
                    zixuanDataClickListener.onDataSure();
                }
            }
        });
        open(parent, view);
    }

    public void close() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    private View build(String title) {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_paycoupon, null);
        ((TextView) view.findViewById(R.id.popup_paycoupon_title)).setText(title);
        list = (LinearLayout) view.findViewById(R.id.popup_paycoupon_list);
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        };
        view.setOnClickListener(close);
        view.findViewById(R.id.popup_paycoupon_close).setOnClickListener(close);
        // Taps inside the sheet do not reach the backdrop.
        view.findViewById(R.id.popup_paycoupon_box).setClickable(true);
        return view;
    }

    private void addRow(String text, View.OnClickListener listener) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setOnClickListener(listener);
        list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    // The chosen row is red, the others grey.
    private void select(int position) {
        posUse = position;
        for (int i = 0; i < list.getChildCount(); i++) {
            ((TextView) list.getChildAt(i)).setTextColor(Color.parseColor(i == position ? "#FF2741" : "#333333"));
        }
    }

    private void open(View parent, View view) {
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
