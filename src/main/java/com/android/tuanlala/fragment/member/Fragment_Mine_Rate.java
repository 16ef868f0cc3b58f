/*
 * Shows a review form for one purchased order item and submits the review. newInstance packs five
 * strings into the fragment arguments, and onCreate unpacks them into fields. initView inflates
 * the layout and binds the views. initUI then loads the product image and tracks the star rating.
 * A tap on the finish button checks for a network connection, posts the order, product, rating and
 * text with the login credentials as headers, and closes the host activity when the server answers
 * with code 0.
 */
package com.android.tuanlala.fragment.member;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tuanlala.R;
import com.android.tuanlala.fragment.BaseLazyFragment;
import com.android.tuanlala.model.data;
import com.android.tuanlala.model.dataCallback;
import com.android.tuanlala.utils.HttpUtils;
import com.android.tuanlala.utils.LoginState;
import com.android.tuanlala.utils.MyLog;
import com.android.tuanlala.utils.ObjectUtils;

import java.util.HashMap;

import okhttp3.Call;

public class Fragment_Mine_Rate extends BaseLazyFragment {

    /**
     * Argument keys used by both newInstance and onCreate. Their order maps to thumb, buy_num,
     * good_id, id and goods_spec.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";
    private static final String ARG_PARAM5 = "param5";

    /**
     * value holds the star count as a one-character string. Only the rating listener sets it, so
     * it stays null until the user touches the stars.
     */
    private String thumb, buy_num, good_id, id, goods_spec,value;
    private FragmentActivity mcontext;
    private LayoutInflater inflater;
    private View view;
    private boolean networkConnected;

    @BindView(R.id.progress_loading)
    FrameLayout progressLoading;
    @BindView(R.id.activity_pinjia_img)
    ImageView activityPinjiaImg;
    @BindView(R.id.activity_pinjia_RatingBar)
    RatingBar activityPinjiaRatingBar;
    @BindView(R.id.activity_pinjia_edit)
    EditText activityPinjiaEdit;

    /**
     * The parameter order matters: param1 is the image, param2 the quantity, param3 the product
     * id, param4 the order id and param5 the spec.
     */
    public static Fragment_Mine_Rate newInstance(String param1, String param2,
                                                 String param3, String param4, String param5) {
        Fragment_Mine_Rate fragment = new Fragment_Mine_Rate();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        args.putString(ARG_PARAM4, param4);
        args.putString(ARG_PARAM5, param5);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, all five fields stay null and the form still works.
        if (getArguments() != null) {
            thumb = getArguments().getString(ARG_PARAM1);
            buy_num = getArguments().getString(ARG_PARAM2);
            good_id = getArguments().getString(ARG_PARAM3);
            id = getArguments().getString(ARG_PARAM4);
            goods_spec = getArguments().getString(ARG_PARAM5);
        }
    }

    @Override
    protected void initPrepare() {
        // initUI touches bound views, so it relies on initView having already run
        // ButterKnife.bind.
        initUI();

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        // attachToRoot is false because the returned view is attached to the container by the
        // fragment machinery.
        view = inflater.inflate(R.layout.fragment_mine_order_rate, container, false);
        mcontext = getActivity();
        ButterKnife.bind(this, view);
        return view;
    }


    private void initUI() {
        ObjectUtils.photo(mcontext, thumb, activityPinjiaImg);
        // Starts at zero stars, so an untouched bar and a null value both lead to a star of "0".
        activityPinjiaRatingBar.setRating(0);//设置默认星级


        activityPinjiaRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean b) {
                //此用户的评价星级（即用户点击的最大星星的数）
                activityPinjiaRatingBar.setRating(rating);
                float getRating = activityPinjiaRatingBar.getRating();
                // The string is cut to its first character, so the fractional part is dropped. For
                // example, 3.5 becomes "3.5" and then "3", and 5.0 becomes "5".
                value = String.valueOf(getRating).substring(0, 1);

            }
        });

        // Logs the order parameters once, when the form is set up.
        MyLog.e("评价参数", "商品id" + good_id + "订单id" + id + "购买数量" + buy_num + "规格" + goods_spec + "评价星级"+ value);
    }

    @OnClick(R.id.activity_pinjia_finish)
    public void onClick() {
        // trim makes a whitespace-only entry count as empty. An empty entry is replaced by a fixed
        // placeholder text rather than blocking the submit.
        String content = activityPinjiaEdit.getText().toString().trim();
        if(content.equals("")){
            PostContent("未填写评价内容");
        }else {
            PostContent(content);
        }
    }

    private void PostContent(String content) {
        // Connectivity is checked on every submit. When offline, no request is made and only a
        // toast is shown.
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            String address = "https://www.shop.example/api/member/orderRate";
            // The loading overlay is shown before the request, and both callbacks hide it again.
            progressLoading.setVisibility(View.VISIBLE);
            String getid = LoginState.getInstance().getid(mcontext);
            String getpd = LoginState.getInstance().getpd(mcontext);
            HashMap<String, String> map = new HashMap<String, String>();
            HashMap<String, String> header = new HashMap<String, String>();
            // The login id and password from LoginState travel as request headers, not in the form
            // body.
            header.put("UID", getid);
            header.put("UPSW", getpd);
            map.put("order_id", id);
            map.put("good_id", good_id);
            // A rating that was never changed leaves value null, which is sent as "0".
            if (value == null) {
                map.put("star", "0");
            } else {
                map.put("star", value);
            }
            map.put("buy_num", buy_num);
            map.put("content", content);
            map.put("goods_spec", goods_spec);


            HttpUtils.post(address, header, map, new dataCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    progressLoading.setVisibility(View.GONE);
                    ObjectUtils.toast(mcontext, "网络连接出现异常");
                }

                @Override
                public void onResponse(data response, int id) {
                    progressLoading.setVisibility(View.GONE);
                    // A null response only hides the overlay and gives no feedback.
                    if (response != null) {
                        ObjectUtils.toast(mcontext, response.getMsg());
                        // Only code 0 counts as success and closes the activity. Any other code
                        // just shows the server message and leaves the form open.
                        if (response.getCode() == 0) {
                            mcontext.finish();
                        }
                    }

                }
            });
        }else {
            ObjectUtils.toast(mcontext,"网络连接出现异常");
        }
    }
}
