/*
 * Drives a full-screen purchase sheet whose state is the picked item index, the quantity and the
 * purchase kind. The public constructor unpacks a MainDetail into the protected one. That
 * constructor inflates the layout, wires the close, grid, minus, plus and confirm taps, and then
 * calls setData to fill the price and button label. Grid taps update selected and redraw the
 * adapter, which colours the pick, and the quantity buttons change num. Confirm runs toPay, which
 * checks the pick, builds the PayActivity intent from the stored fields and dismisses. setData may
 * be called again later to switch the purchase kind.
 */
package com.android.tuanlala.view.detail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.tuanlala.R;
import com.android.tuanlala.activity.PayActivity;
import com.android.tuanlala.model.detail.MainDetail;
import com.android.tuanlala.utils.ObjectUtils;

import java.util.List;

/**
 * The spec and quantity sheet of the goods detail (popup_check_inch). It lists the goods items,
 * one to pick, and the quantity; 确定 opens PayActivity with the same extras the detail screen
 * sends when it pays directly (id, num, spec, common_id, option, typeid).
 * check: 0 starts a team, 1 buys alone (typeid 0 and the single price), 2 joins a team.
 */
public class CheckInchPopWindow extends PopupWindow {

    private final Activity activity;
    private final String price;
    private final String teamPrice;
    private final List<MainDetail.DataBean.GoodsItemBean> items;
    private final int typeid;
    private final String common_id;
    private final String detailid;
    private final String option;
    /**
     * Not final, because setData can change it after construction and toPay reads its current
     * value.
     */
    private int check;
    /**
     * The picked goods item, -1 until one is tapped.
     */
    private int selected = -1;
    /**
     * Quantity, starting at 1; the minus button never takes it below 1.
     */
    private int num = 1;

    private final TextView priceView;
    private final TextView specView;
    private final TextView numView;
    private final TextView sureView;
    /**
     * Built during field initialisation, but it reads the outer items list only when the grid
     * asks, so it sees the list assigned in the constructor.
     */
    private final SpecAdapter specAdapter = new SpecAdapter();

    /**
     * common_id is the team to join (may be empty); detailid the goods id.
     */
    public CheckInchPopWindow(Activity activity, MainDetail mInfo, String common_id, String detailid, int check, String option) {
        // mInfo and its getData() must be non-null, or this throws before the sheet exists.
        this(activity, mInfo.getData().getThumb(), mInfo.getData().getName(), mInfo.getData().getPrice(),
                mInfo.getData().getTeam_price(), mInfo.getData().getGoods_item(), mInfo.getData().getTypeid(),
                common_id, detailid, check, option);
    }

    protected CheckInchPopWindow(Activity activity, String thumb, String name, String price, String teamPrice,
                                 List<MainDetail.DataBean.GoodsItemBean> items, int typeid, String common_id,
                                 String detailid, int check, String option) {
        // Full screen with focusable true, so the content root covers the screen and serves as the
        // backdrop that closes the sheet.
        super(LayoutInflater.from(activity).inflate(R.layout.popup_check_inch, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        this.activity = activity;
        this.price = price;
        this.teamPrice = teamPrice;
        this.items = items;
        this.typeid = typeid;
        this.common_id = common_id;
        this.detailid = detailid;
        this.option = option;
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View view = getContentView();
        priceView = (TextView) view.findViewById(R.id.popup_check_inch_price);
        specView = (TextView) view.findViewById(R.id.popup_check_inch_spec);
        numView = (TextView) view.findViewById(R.id.popup_check_inch_num);
        sureView = (TextView) view.findViewById(R.id.popup_check_inch_sure);
        ObjectUtils.photo(activity, thumb, (ImageView) view.findViewById(R.id.popup_check_inch_img));
        ((TextView) view.findViewById(R.id.popup_check_inch_name)).setText(name);

        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        // Any tap on the root outside the inner box dismisses, as does the close button.
        view.setOnClickListener(close);
        view.findViewById(R.id.popup_check_inch_close).setOnClickListener(close);
        // Taps inside the sheet do not reach the backdrop.
        view.findViewById(R.id.popup_check_inch_box).setClickable(true);

        GridView grid = (GridView) view.findViewById(R.id.popup_check_inch_grid);
        // items must be non-null. With no items, the spec row and label are hidden, and toPay
        // skips the pick check and sends an empty spec.
        if (this.items.isEmpty()) {
            view.findViewById(R.id.popup_check_inch_spec_ll).setVisibility(View.GONE);
            specView.setVisibility(View.GONE);
        } else {
            specView.setText("请选择规格");
        }
        // The grid gets the adapter even when items is empty, and then simply shows no cells.
        grid.setAdapter(specAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // position indexes items directly, since the adapter has exactly one cell per item
                // in list order.
                selected = position;
                specView.setText("已选：" + CheckInchPopWindow.this.items.get(position).getName());
                // Redraws so getView recolours both the old and the new pick.
                specAdapter.notifyDataSetChanged();
            }
        });

        numView.setText(String.valueOf(num));
        view.findViewById(R.id.popup_check_inch_minus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while num is 1 changes nothing.
                if (num > 1) {
                    num--;
                    numView.setText(String.valueOf(num));
                }
            }
        });
        view.findViewById(R.id.popup_check_inch_plus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                num++;
                numView.setText(String.valueOf(num));
            }
        });
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toPay();
            }
        });
        // Runs last, after priceView and sureView are found, since setData writes to both.
        setData(check);
    }

    /**
     * Shows the price and button for the kind of purchase.
     */
    public void setData(int check) {
        this.check = check;
        // Only check 1 shows the single price; 0, 2 and any other value show the team price. For
        // example, check 2 with teamPrice "9.9" gives ￥9.9.
        priceView.setText("￥" + (check == 1 ? price : teamPrice));
        // Values other than 0 and 1 fall through to the join-team label.
        switch (check) {
            case 0:
                sureView.setText("确定开团");
                break;
            case 1:
                sureView.setText("确定购买");
                break;
            default:
                sureView.setText("确定参团");
                break;
        }
    }

    /**
     * Slides the sheet up from the bottom of the anchor's window.
     */
    @Override
    public void showAsDropDown(View anchor) {
        // The anchor is used only to find its window; the position is fixed at the bottom with
        // zero offsets. Other showAsDropDown overloads are not overridden.
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    private void toPay() {
        // A pick is required only when there are items to pick from.
        if (!items.isEmpty() && selected < 0) {
            ObjectUtils.toast(activity, "请选择规格");
            return;
        }
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra("id", detailid);
        // num goes as a String extra, while typeid goes as an int.
        intent.putExtra("num", String.valueOf(num));
        // Sends the picked item's id, or an empty string when the goods have no items.
        intent.putExtra("spec", selected < 0 ? "" : items.get(selected).getId());
        intent.putExtra("common_id", common_id);
        intent.putExtra("option", option);
        // With typeid 3, check 0 or 2 sends 3 and check 1 sends 0.
        intent.putExtra("typeid", check == 1 ? 0 : typeid);
        activity.startActivity(intent);
        // Dismissed after starting the activity, so coming back from payment does not show the
        // sheet again.
        dismiss();
    }

    /**
     * Reads the outer items, selected and activity fields, so each bind reflects the current pick.
     */
    private class SpecAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses recycled views. The cast relies on every convertView coming from this
            // adapter, which only makes TextViews.
            TextView tv = (TextView) convertView;
            if (tv == null) {
                tv = new TextView(activity);
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                // 8 dp converted to pixels, truncated to an int; for example, density 3.0 gives 24
                // px.
                int pad = (int) (8 * activity.getResources().getDisplayMetrics().density);
                tv.setPadding(pad, pad, pad, pad);
                tv.setBackgroundColor(Color.parseColor("#F5F5F5"));
            }
            tv.setText(items.get(position).getName());
            // Colour is set on every bind, not only on creation, so a recycled cell drops a stale
            // highlight.
            tv.setTextColor(Color.parseColor(position == selected ? "#FF2741" : "#333333"));
            return tv;
        }
    }
}
