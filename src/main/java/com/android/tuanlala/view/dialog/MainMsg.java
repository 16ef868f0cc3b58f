/*
 * Each show call inflates a fresh layout, wires its buttons and opens it in a new focusable
 * full-screen PopupWindow. The two listeners are read only when a button or row is tapped, so they
 * may be set before or after show. popupWindow holds only the window from the latest show, and
 * close dismisses that one. A type other than 0, 4, 5 or 7 matches no case and opens the layout as
 * inflated, with text and image unused.
 */
package com.android.tuanlala.view.dialog;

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
import com.android.tuanlala.utils.ObjectUtils;

/**
 * The app's message box, shown over the whole screen in a PopupWindow (dialog_main_msg). A tap on
 * the dimmed backdrop closes it. Types:
 * 0 - the question in text with 取消 and 确定; 确定 calls the OnSetSureClickListener, which is
 * expected to close the box;
 * 4 - a store's QR code: text is the store name, image the QR picture;
 * 5 - the withdrawal methods; a tap on one calls the OnPopListDataClickListener with its name and
 * id;
 * 7 - how a group buy works.
 */
public class MainMsg {

    public interface OnSetSureClickListener {
        void onSure();
    }

    public interface OnPopListDataClickListener {
        void onData(String name, String id);
    }

    // Withdrawal methods of type 5: name and the id sent as the form's "type".
    private static final String[][] CASH_STYLES = {{"支付宝", "1"}, {"微信", "2"}};

    private static final String TEAM_FLOW = "1.开团参团：选择心仪的商品，开团或参加好友的团并完成支付\n"
            + "2.邀请参团：分享给好友，邀请好友一起参团\n"
            + "3.人满成团：在规定时间内参团人数达到要求即拼团成功，人数不足系统自动退款";

    private final Context context;
    /**
     * Null until the first show; each later show replaces it.
     */
    private PopupWindow popupWindow;
    private OnSetSureClickListener sureListener;
    private OnPopListDataClickListener listListener;

    public MainMsg(Context context) {
        this.context = context;
    }

    public void setOnSetSureClickListener(OnSetSureClickListener listener) {
        sureListener = listener;
    }

    public void setPopListDataClickListener(OnPopListDataClickListener listener) {
        listListener = listener;
    }

    public void show(View parent, int type, String text) {
        show(parent, type, text, null);
    }

    public void show(View parent, int type, String text, String image) {
        // A new view on every call, so the rows that type 5 adds to the list never pile up across
        // calls.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_main_msg, null);
        TextView title = (TextView) view.findViewById(R.id.dialog_main_msg_title);
        TextView message = (TextView) view.findViewById(R.id.dialog_main_msg_text);
        ImageView picture = (ImageView) view.findViewById(R.id.dialog_main_msg_img);
        LinearLayout list = (LinearLayout) view.findViewById(R.id.dialog_main_msg_list);
        TextView cancel = (TextView) view.findViewById(R.id.dialog_main_msg_cancel);
        TextView sure = (TextView) view.findViewById(R.id.dialog_main_msg_sure);

        // One listener closes the box for the backdrop, 取消 and, by default, 确定.
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        };
        view.setOnClickListener(close);
        // Taps inside the box do not reach the backdrop.
        view.findViewById(R.id.dialog_main_msg_box).setClickable(true);
        cancel.setOnClickListener(close);
        // Set before the switch so that types 4, 5 and 7 close on 确定, which they relabel 关闭, 取消
        // and 知道了.
        sure.setOnClickListener(close);

        switch (type) {
            case 0:
                message.setText(text);
                // Only type 0 makes 取消 visible here; the other types leave it as the layout has
                // it.
                cancel.setVisibility(View.VISIBLE);
                // Replaces the close listener, so in type 0 确定 does not close the box by itself; a
                // null sureListener leaves the box open until 取消 or the backdrop is tapped.
                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (sureListener != null) {
                            sureListener.onSure();
                        }
                    }
                });
                break;
            case 4:
                title.setVisibility(View.VISIBLE);
                title.setText(text);
                message.setText("扫一扫二维码，关注店铺");
                picture.setVisibility(View.VISIBLE);
                // image is read only here; the three-argument show passes null.
                ObjectUtils.photo(context, image, picture);
                sure.setText("关闭");
                break;
            case 5:
                title.setVisibility(View.VISIBLE);
                title.setText("选择提现方式");
                message.setVisibility(View.GONE);
                list.setVisibility(View.VISIBLE);
                // Rows follow the order of CASH_STYLES, so 支付宝 comes first. style is final, so
                // each row's listener keeps its own name and id pair.
                for (final String[] style : CASH_STYLES) {
                    TextView row = new TextView(context);
                    row.setText(style[0]);
                    row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    row.setTextColor(Color.parseColor("#333333"));
                    row.setGravity(Gravity.CENTER);
                    // 12 dp in pixels: at density 2 that is 24 px above and below the text.
                    int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
                    row.setPadding(0, pad, 0, pad);
                    row.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listListener != null) {
                                // A row tap does not close the box; the listener must call close,
                                // or the user taps 取消 or the backdrop.
                                listListener.onData(style[0], style[1]);
                            }
                        }
                    });
                    list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                sure.setText("取消");
                break;
            case 7:
                title.setVisibility(View.VISIBLE);
                title.setText("拼团流程");
                message.setText(TEAM_FLOW);
                sure.setText("知道了");
                break;
        }

        // The last argument makes the window focusable, so it takes key input while open.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    public void close() {
        // Does nothing before the first show.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
