package com.android.tuanlala.adapt;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import com.android.tuanlala.R;
import com.android.tuanlala.model.member.CouponListData;
import com.android.tuanlala.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Binds the member's coupons: amount, the minimum spend, title, expiry and state. type is the
 * tab's status filter: "1" for unused coupons, shown in red, "2|3" for used or expired ones,
 * shown in grey.
 */
public class listMineCouponAdapt extends BaseQuickAdapter<CouponListData.Mineyouhuiquandata, BaseViewHolder> {

    private String type;

    public listMineCouponAdapt(int layoutResId, List<CouponListData.Mineyouhuiquandata> data, String type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponListData.Mineyouhuiquandata item) {
        SpannableString msp = new SpannableString("￥" + item.getDiscount());
        // Only the leading currency sign is set smaller.
        msp.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView price = helper.getView(R.id.item_list_mine_coupon_price);
        price.setText(msp);
        price.setTextColor(Color.parseColor("1".equals(type) ? "#FF2741" : "#999999"));
        helper.setText(R.id.item_list_mine_coupon_need, "满" + item.getNeed_amount() + "元可用");
        helper.setText(R.id.item_list_mine_coupon_title, item.getTitle());
        // end_time is a unix time in seconds, as text.
        helper.setText(R.id.item_list_mine_coupon_time, "有效期至" + ObjectUtils.getStrTime(item.getEnd_time(), "yyyy-MM-dd"));
        String status;
        if ("2".equals(item.getStatus())) {
            status = "已使用";
        } else if ("3".equals(item.getStatus())) {
            status = "已过期";
        } else {
            status = "未使用";
        }
        helper.setText(R.id.item_list_mine_coupon_status, status);
    }
}
