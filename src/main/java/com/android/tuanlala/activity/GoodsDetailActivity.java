/*
 * Shows a single goods detail page and its bottom action bar, and sends the user on to login,
 * payment, sharing, chat, the store page or other goods. onCreate binds the views and reads the
 * intent extras through initUI, then fires three independent HTTP requests: the goods detail, an
 * eight-item list for the "like" grid, and the reviews. The detail response fills the shared
 * fields (type, mInfo, goodsItemBeen, share data, kf_online, bid, join_common_id) that the click
 * handlers read later. ToPay is the single exit towards payment: it either opens the option popup
 * or starts PayActivity. Before a detail load succeeds those fields are still empty.
 */
package com.android.tuanlala.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tuanlala.MainActivity;
import com.android.tuanlala.R;
import com.android.tuanlala.activity.mine.LoginActivity;
import com.android.tuanlala.activity.mine.TransparentActivity;
import com.android.tuanlala.adapt.GridDetaillikeAdapt;
import com.android.tuanlala.app.BaseActivity;
import com.android.tuanlala.model.data;
import com.android.tuanlala.model.dataCallback;
import com.android.tuanlala.model.detail.DetailDataCallback;
import com.android.tuanlala.model.detail.MainDetail;
import com.android.tuanlala.model.detail.Pingjia;
import com.android.tuanlala.model.detail.PingjiaCallback;
import com.android.tuanlala.model.group.MainList;
import com.android.tuanlala.model.group.MainListCallback;
import com.android.tuanlala.utils.HttpUtils;
import com.android.tuanlala.utils.LoginState;
import com.android.tuanlala.utils.MyLog;
import com.android.tuanlala.utils.ObjectUtils;
import com.android.tuanlala.view.MyGridView;
import com.android.tuanlala.view.detail.CheckInchPopWindow;
import com.android.tuanlala.view.detail.PopPaycoupn;
import com.android.tuanlala.view.dialog.MainMsg;
import com.android.tuanlala.view.group.CountDownTimerView;
import com.mcxtzhang.nestlistview.NestFullListView;
import com.mcxtzhang.nestlistview.NestFullListViewAdapter;
import com.mcxtzhang.nestlistview.NestFullViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * Builds the whole screen from one MainDetail response plus two side requests. Most views are
 * injected by ButterKnife. The nested adapter classes read activity fields directly: Banner,
 * pos_adder and mcontext.
 */
public class GoodsDetailActivity extends BaseActivity {

    @BindView(R.id.top)
    ImageView top;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.banner)
    RelativeLayout banner;
    @BindView(R.id.detail_title)
    TextView detailTitle;
    @BindView(R.id.detail_title_before)
    TextView detailTitleBefore;
    @BindView(R.id.detail_title_after)
    TextView detailTitleAfter;
    @BindView(R.id.aa_tuan_tv)
    TextView aaTuanTv;
    @BindView(R.id.aa_tuan_tv2)
    TextView aaTuanTv2;
    @BindView(R.id.detail_tuan)
    TextView detailTuan;
    @BindView(R.id.indicator)
    TextView indicator;
    @BindView(R.id.detail_rule)
    TextView detailWebViewrule;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.comss_price)
    TextView comssPrice;
    @BindView(R.id.comss_ll)
    LinearLayout comssLl;
    @BindView(R.id.adder_price)
    TextView adderPrice;
    @BindView(R.id.adder_price_before)
    TextView adderPriceBefore;
    @BindView(R.id.adder_tuan)
    TextView adderTuan;
    @BindView(R.id.adder_ll)
    LinearLayout adderLl;
    @BindView(R.id.adder_team_num_yes)
    TextView adderTeamNumYes;
    @BindView(R.id.adder_team_price)
    TextView adderTeamPrice;
    @BindView(R.id.adder_team_progress)
    ProgressBar adderTeamProgress;
    @BindView(R.id.adder_team_ll)
    LinearLayout adderTeamLl;
    @BindView(R.id.adder_gridview)
    MyGridView adderGridview;
    @BindView(R.id.h_title)
    TextView store_hor_title;
    @BindView(R.id.h_ll)
    LinearLayout hLl;
    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.nodata)
    TextView nodata;
    @BindView(R.id.rule_type)
    TextView ruleType;
    @BindView(R.id.rule)
    LinearLayout rule;
    @BindView(R.id.detail_rate_tip)
    LinearLayout detailRateTip;
    @BindView(R.id.detail_rate_tv)
    TextView detailRateTv;
    @BindView(R.id.detail_rate_list)
    NestFullListView detailRateList;
    @BindView(R.id.detail_like_grid)
    MyGridView detailLikeGrid;
    @BindView(R.id.grid)
    NestFullListView store_hor_list;
    @BindView(R.id.detail_list_laituantuijiang)
    NestFullListView detailListLaituantuijiang;
    @BindView(R.id.detail_bottom_kai_pintuan_pay_deposit)
    LinearLayout detailBottomKaiPintuanPayDeposit;
    @BindView(R.id.detail_bottom_kai_pintuan_finish)
    LinearLayout detailBottomKaiPintuanFinish;
    @BindView(R.id.title_type)
    TextView titleType;
    @BindView(R.id.recommend_reason)
    TextView recommendReason;
    @BindView(R.id.recommend_num)
    TextView recommendNum;
    @BindView(R.id.detail_kaituan_pintuan_prcie)
    TextView detailKaituanPintuanPrcie;
    @BindView(R.id.detail_kaituan_pintuan_num)
    TextView detail_kaituan_pintuan_num;
    @BindView(R.id.detail_bottom_pintuan_ll)
    LinearLayout detailBottomPintuanLl;
    @BindView(R.id.detail_bottom_pintuan_price)
    TextView detailBottomPintuanPrice;
    @BindView(R.id.detail_kaituan_single_price)
    TextView detailKaituanSinglePrice;
    @BindView(R.id.detail_bottom_kaituan_ll)
    LinearLayout detailBottomKaituanLl;
    @BindView(R.id.store_logo)
    ImageView storeLogo;
    @BindView(R.id.store_name)
    TextView storeName;
    @BindView(R.id.store_goods)
    TextView storeGoods;
    @BindView(R.id.store_sell)
    TextView storeSell;
    @BindView(R.id.store_msg)
    LinearLayout storeMsg;
    @BindView(R.id.progress_hot)
    RelativeLayout store_hor_progress;
    @BindView(R.id.progress_hot_tv)
    TextView store_hor_progress_tv;
    @BindView(R.id.bottom_contact)
    TextView bottomContact;
    @BindView(R.id.bottom_collect_img)
    ImageView bottomCollectImg;
    @BindView(R.id.bottom_collect_ll)
    LinearLayout bottomCollectLl;
    @BindView(R.id.detail_bottom_shouwan)
    LinearLayout detailBottomShouwan;
    @BindView(R.id.detail_webView)
    WebView detailWebView;
    @BindView(R.id.detail_kaituan_single_ll)
    LinearLayout detailKaituanSingleLl;
    @BindView(R.id.detail_kaituan_pintuan_ll)
    LinearLayout detailKaituanPintuanLl;
    @BindView(R.id.detail_rate_ll)
    LinearLayout detail_ratell;
    @BindView(R.id.detail_bottom_shouwan_tv)
    TextView detailBottomShouwanTv;
    @BindView(R.id.detail_bottom_pintuan_start_ll)
    LinearLayout detail_bottom_pintuan_start_ll;
    @BindView(R.id.detail_bottom_kai_pintuan_is_can)
    LinearLayout detailBottomKaiPintuanIsCan;
    @BindView(R.id.ll_pintuanvis)
    LinearLayout llPintuanvis;
    @BindView(R.id.pin_ll)
    LinearLayout pin_ll;
    @BindView(R.id.progress_loading)
    FrameLayout progressLoading;
    @BindView(R.id.detail_goods_service)
    MyGridView detail_goods_service;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.no_data_img)
    ImageView noDataImg;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.click_resetnetwork_msg)
    TextView clickResetnetworkMsg;
    @BindView(R.id.click_resetnetwork_refresh)
    TextView clickResetnetworkRefresh;
    /**
     * Looked up by hand in initUI rather than injected. Both are handed to ObjectUtils.GetDataNet
     * together with a state code whenever a request fails, returns nothing or succeeds.
     */
    public LinearLayout clickResetnetwork;
    public RelativeLayout progress;
    /**
     * Adapter for the "like" grid. It wraps listdata itself, so GetDataListData refreshes the grid
     * by changing that list in place and notifying the adapter.
     */
    private GridDetaillikeAdapt adapter_like;
    private GoodsDetailActivity mcontext;
    /**
     * Starts as the "detailid" intent extra and is used for the first detail and review requests.
     * AddData then replaces it with the id returned by the server, so later actions (collect,
     * reviews page, payment) use the server's id.
     */
    private String detailid;
    /**
     * Goods type from the detail response. AddData switches on it to pick the title label and rule
     * texts. Value 9 opens the step popup, value 10 shows the deposit button, and the value is
     * passed to PayActivity as "typeid".
     */
    private int type;
    private String spec = "";
    /**
     * Quantity sent to PayActivity. It stays at "1" because nothing here changes it.
     */
    private String num = "1";
    /**
     * Read from the "common_id" extra. It is sent to PayActivity or to the option popup as its
     * string argument, and can be null when the extra is missing.
     */
    private String common_id = "";
    /**
     * Selected step, written as "key-value" by showZixuanTeam and its listener. It goes to
     * PayActivity and to CheckInchPopWindow. An empty string means no step was chosen, and payment
     * from the step popup is then blocked.
     */
    private String option = "";
    /**
     * Non-zero only after a detail response reports a joinable group. It gates the "is_can"
     * button, which opens that group's detail page.
     */
    private int join_common_id = 0;
    /**
     * Store id of the goods, used only to extend the fallback chat address. It stays null when the
     * response has no store.
     */
    private String bid;
    /**
     * Bottom bar mode from the "iskaipin" extra, with 1 used when the extra is absent.
     * setBottomContent handles 1 to 5; any other value leaves the bar as the layout defines it.
     */
    private int iskaipin;
    private String sharecontent;
    private String shareprice;
    private String shareurl;
    private String sharethumb;
    private String sharename;
    /**
     * Backing list of the "like" grid. It is shared with adapter_like and with the grid's click
     * listener, which indexes into it by position.
     */
    private ArrayList<MainList.MainListdata.Mainlistdata> listdata = new ArrayList<>();
    private String storeid;
    /**
     * Image URLs of the banner pager. BannerAdapt reads size and items from this list, so it must
     * only be changed in place and followed by notifyDataSetChanged.
     */
    private ArrayList<String> Banner = new ArrayList<>();
    private BannerAdapt adapter_banner;
    private boolean networkConnected;
    /**
     * Last successful detail response. It is needed by the step popup check in onClick and by
     * CheckInchPopWindow, and stays null until GetDetail succeeds.
     */
    private MainDetail mInfo;
    private List<String> goods_tip = new ArrayList<>();
    /**
     * Index of the highlighted step in the step grid. It lives on the activity, not the adapter,
     * and defaults to 0, so the first step is shown as selected until select() moves it.
     */
    private int pos_adder = 0;
    /**
     * Purchasable items from the detail response. When it is non-null, ToPay shows the option
     * popup instead of going straight to PayActivity.
     */
    private List<MainDetail.DataBean.GoodsItemBean> goodsItemBeen;
    /**
     * Chat page address from the server. When empty, the contact button builds its own chat
     * address from goods_id and bid.
     */
    private String kf_online;
    private String goodsthumb;
    private int goods_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initUI must run before the requests: it reads detailid from the intent and creates
        // adapter_banner, and AddData calls notifyDataSetChanged on that adapter when images
        // arrive.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        ButterKnife.bind(this);
        mcontext = this;
        initUI();
        GetDetail(detailid);
        GetDataListData("&typeid=1");
        GetDataComment(detailid);
    }

    /**
     * Attaches the banner adapter and keeps the "current/total" indicator text updated while the
     * pager moves.
     */
    private void initBanner() {
        adapter_banner = new BannerAdapt();
        pager.setAdapter(adapter_banner);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {


            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The indicator updates on every scroll frame, not only on selection. Position is
                // zero-based, so the first of three pages formats as 1 and 3 in
                // viewpager_indicator.
                CharSequence text = getString(R.string.viewpager_indicator, position + 1,
                        pager.getAdapter().getCount());
                indicator.setText(text);

            }


            @Override
            public void onPageSelected(int position) {

            }

        });
    }


    @OnClick(R.id.top)
    public void onClick() {
    }

    /**
     * Prepares views and listeners only; it fires no network request. The web view gets JavaScript
     * enabled and password saving disabled before any content is loaded into it.
     */
    private void initUI() {
        scroll.smoothScrollTo(0, 0);
        pager.setFocusable(true);
        pager.setFocusableInTouchMode(true);
        pager.requestFocus();
        progress = (RelativeLayout) findViewById(R.id.progress);
        clickResetnetwork = (LinearLayout) findViewById(R.id.click_resetnetwork);
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        detailid = getIntent().getStringExtra("detailid");
        // Must be read before setBottomContent, which switches on it.
        iskaipin = getIntent().getIntExtra("iskaipin", 1);
        common_id = getIntent().getStringExtra("common_id");

        setBottomContent();

        // OR-ing the strike-through bit into the existing flags keeps the paint's other flags, so
        // the original prices are shown crossed out.
        detailTitleBefore.getPaint().setFlags(detailTitleBefore.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        adderPriceBefore.getPaint().setFlags(adderPriceBefore.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        adapter_like = new GridDetaillikeAdapt(mcontext, listdata);
        detailLikeGrid.setAdapter(adapter_like);


        WebSettings settings = detailWebView.getSettings();
        settings.setJavaScriptEnabled(true);//web页面支持js脚本
        settings.setSavePassword(false);//密码不保存

        detailWebView.setWebChromeClient(new MyWebChromeClient());
        detailWebView.setWebViewClient(new MyWebViewClient());

        detailLikeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens another goods detail for the tapped item, passing 1 and an empty string to
                // ObjectUtils.ToDetailActivity as in the other detail links here.
                ObjectUtils.ToDetailActivity(mcontext, 1, listdata.get(position).getId(), "");
            }
        });

        initBanner();

    }

    /**
     * Shows the bottom buttons that match iskaipin before any data arrives. It only turns views
     * on, except in mode 5, which also hides the group-price button. GetDetail later adds more
     * buttons depending on the response.
     */
    private void setBottomContent() {
        switch (iskaipin) {
            case 1:
                detailBottomKaituanLl.setVisibility(View.VISIBLE);
                detailKaituanPintuanLl.setVisibility(View.VISIBLE);
                break;
            case 2:
                detailBottomKaituanLl.setVisibility(View.VISIBLE);
                detailBottomPintuanLl.setVisibility(View.VISIBLE);
                break;
            case 3:
                detailBottomKaituanLl.setVisibility(View.VISIBLE);
                detail_bottom_pintuan_start_ll.setVisibility(View.VISIBLE);
                break;
            case 4:
                detailBottomShouwan.setVisibility(View.VISIBLE);
                break;
            case 5:
                detailBottomKaituanLl.setVisibility(View.VISIBLE);
                detailBottomPintuanLl.setVisibility(View.GONE);
                detailBottomKaiPintuanFinish.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * Single handler for all bound clicks. Paying, joining and collecting require login and open
     * LoginActivity otherwise. Share, contact and step actions read fields filled by GetDetail.
     */
    @OnClick({R.id.bottom_mainpage__ll, R.id.detail_rate_ll, R.id.bottom_contact, R.id.store_msg, R.id.detail_bottom_pintuan_ll, R.id.detail_kaituan_single_ll, R.id.detail_bottom_kai_pintuan_pay_deposit, R.id.detail_kaituan_pintuan_ll, R.id.detail_bottom_kai_pintuan_is_can, R.id.store_in, R.id.bottom_collect_ll, R.id.detail_liucheng_detail_ll, R.id.click_resetnetwork_refresh, R.id.main_top_back, R.id.main_top_right, R.id.close, R.id.top})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top:
                scroll.smoothScrollTo(0, 0);
                break;
            case R.id.close:
                mcontext.finish();
                break;

            case R.id.main_top_back:
                finish();
                break;
            case R.id.main_top_right:
                // Passes show_type 1 and the share fields stored by GetDetail. Before the detail
                // loads these extras are null.
                Intent share = new Intent(mcontext, TransparentActivity.class);
                share.putExtra("show_type", 1);
                share.putExtra("share_title", sharename);
                share.putExtra("share_content", sharecontent);
                share.putExtra("share_imgurl", sharethumb);
                share.putExtra("share_link", shareurl);
                mcontext.startActivity(share);
                break;
            case R.id.bottom_mainpage__ll:
                Intent intentmainpage = new Intent(mcontext, MainActivity.class);
                // CLEAR_TOP reuses an existing MainActivity and closes the activities above it in
                // the task. This screen is then finished explicitly as well.
                intentmainpage.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intentmainpage);
                finish();
                break;
            case R.id.bottom_contact:
                Intent intents = new Intent(mcontext, BaseObject.class);
                intents.putExtra("title", "客服");
                // A server-provided chat address wins. Otherwise the address is built from
                // goods_id, with bid appended only when the store id is non-empty.
                if (TextUtils.isEmpty(kf_online)) {
                    if (bid != null && !bid.equals("")) {
                        intents.putExtra("web_url", "https://www.shop.example/chat?good_id=" + goods_id + "&bid=" + bid);
                    } else {
                        intents.putExtra("web_url", "https://www.shop.example/chat?good_id=" + goods_id);
                    }
                } else {
                    intents.putExtra("web_url", kf_online);
                }
                startActivity(intents);
                break;
            case R.id.detail_kaituan_single_ll:
                if (LoginState.getInstance().isLogin(mcontext)) {
                    // check 1 with type 0 takes the single-purchase path of ToPay.
                    ToPay(0, 1);
                } else {
                    startActivity(new Intent(mcontext, LoginActivity.class));
                }

                break;
            case R.id.detail_kaituan_pintuan_ll:
            case R.id.detail_bottom_kai_pintuan_pay_deposit:
                if (LoginState.getInstance().isLogin(mcontext)) {
                    // Step goods (type 9) that have steps first go through the step popup, which
                    // calls ToPay itself once a step is confirmed. This branch reads mInfo, so it
                    // assumes a detail response has already been stored.
                    if (type == 9 && mInfo.getData().getStep_array() != null && mInfo.getData().getStep_array().size() > 0) {
                        showZixuanTeam(mInfo.getData().getStep_array());
                    } else {
                        ToPay(type, 0);
                    }
                } else {
                    startActivity(new Intent(mcontext, LoginActivity.class));
                }

                break;
            case R.id.detail_bottom_pintuan_ll:
                if (LoginState.getInstance().isLogin(mcontext)) {
                    ToPay(type, 2);
                } else {
                    startActivity(new Intent(mcontext, LoginActivity.class));
                }

                break;
            case R.id.detail_bottom_kai_pintuan_is_can:
                // The button is made visible only when a joinable group id came back, and the
                // guard keeps a tap from opening a group page for id 0.
                if (join_common_id != 0) {
                    Intent intent_tuan = new Intent(mcontext, BaseObject.class);
                    intent_tuan.putExtra("title", "团详情");
                    intent_tuan.putExtra("need_id", join_common_id + "");
                    mcontext.startActivity(intent_tuan);
                }
                break;
            case R.id.bottom_collect_ll:
                if (LoginState.getInstance().isLogin(mcontext)) {
                    // detailid at this point is the server's id when the detail has loaded. The
                    // toggle result decides the icon in Collect.
                    Collect(detailid + "");
                } else {
                    startActivity(new Intent(mcontext, LoginActivity.class));
                }

                break;
            case R.id.detail_rate_ll:

                Intent intent_q = new Intent(mcontext, BaseObject.class);
                intent_q.putExtra("title", "用户评价");
                intent_q.putExtra("need_id", detailid);
                startActivity(intent_q);
                break;
            case R.id.store_msg:
            // Both the store card and its entry button open the store page. storeid + "" turns a
            // null id into the text "null".
            case R.id.store_in:
                Intent intent = new Intent(mcontext, GoodsStoreActivity.class);
                intent.putExtra("storeid", storeid + "");
                startActivity(intent);
                break;
            case R.id.detail_liucheng_detail_ll:
                MainMsg mainMsg = new MainMsg(mcontext);
                mainMsg.show(mcontext.getWindow().getDecorView(), 7, null);
                break;
            case R.id.click_resetnetwork_refresh:
                // Puts the placeholders into state 3 and retries only the detail request. The
                // "like" list and reviews are not requested again.
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 3);
                GetDetail(detailid);
                break;

        }
    }

    //设置下单方式popwindow
    public void showBottomPop(View v, int check, String s) {

        CheckInchPopWindow popWindow = new CheckInchPopWindow(this, mInfo, s, detailid, check, option);
        popWindow.setData(check);
        popWindow.showAsDropDown(v);
    }

    //自选团 参团人数弹窗
    public void showZixuanTeam(final List<MainDetail.DataBean.StepArrayBean> step_array) {
        //默认给第一个数据
        option = step_array.get(0).getStep_key() + "-" + step_array.get(0).getStep_value();
        final PopPaycoupn popPaycoupn = new PopPaycoupn(mcontext, null, 0);
        popPaycoupn.show(mcontext.getWindow().getDecorView(), goodsthumb, step_array);
        popPaycoupn.setZixuanDataClickListener(new PopPaycoupn.OnZixuanDataClickListener() {

            @Override
            public void onZixuanData(String id) {
                // The popup reports the chosen step as a ready-made string, which replaces the
                // default option.
                option = id;
            }

            @Override
            public void onDataSure() {
                // Payment continues only with a non-empty option. It then goes through ToPay in
                // mode 0, so goods with items still see the option popup, which now carries the
                // chosen option.
                if (!option.equals("")) {
                    ToPay(type, 0);
                    popPaycoupn.close();
                }
            }


        });
    }

    /**
     * check is forwarded to the popup. typeid is forwarded only on the direct route to
     * PayActivity, where it is sent as "typeid" along with id, num, spec, common_id and option.
     */
    private void ToPay(int typeid, int check) {
        Intent intent = new Intent(this, PayActivity.class);
        // check 0-开团  1-单购  2-拼团
        if (goodsItemBeen != null) {
            showBottomPop(mcontext.getWindow().getDecorView(), check, common_id);
        } else {
            intent.putExtra("id", detailid);
            intent.putExtra("num", num);
            intent.putExtra("spec", spec);
            intent.putExtra("common_id", common_id);
            intent.putExtra("option", option);
            intent.putExtra("typeid", typeid);
            startActivity(intent);
        }
    }

    private void GetDetail(String id) {
        // Network state is checked again on every call because the refresh button calls this
        // method too.
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);

        String address = "https://www.shop.example/api/goods/show?id=" + id;
        if (networkConnected) {
            HttpUtils.get(address, null, new DetailDataCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A failed request switches the retry placeholders to state 2.
                    ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
                }

                @Override
                public void onResponse(MainDetail response, int id) {

                    if (response == null) {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
                    } else if (response.getCode() == 0) {
                        // AddData runs before mInfo and the remaining fields are set. It takes
                        // everything it needs from the response, and also sets type and detailid,
                        // which are assigned again just below.
                        AddData(response);
                        mInfo = response;
                        String team_price = response.getData().getTeam_price();
                        String price = response.getData().getPrice();


                        kf_online = response.getData().getKf_online();
                        // These buttons add to what setBottomContent showed. Mode 1 gets the
                        // open-group bar, and every mode except 4 and 5 also gets the group-price
                        // bar.
                        if (iskaipin == 1) {
                            detailBottomKaituanLl.setVisibility(View.VISIBLE);
                        } else if (iskaipin != 4 && iskaipin != 5) {
                            detailBottomPintuanLl.setVisibility(View.VISIBLE);
                        }
                        type = response.getData().getTypeid();
                        detailBottomPintuanPrice.setText("￥" + team_price);
                        detailKaituanPintuanPrcie.setText("￥" + team_price);
                        detailKaituanSinglePrice.setText("￥" + price);
                        shareprice = response.getData().getTeam_price();

                        sharename = response.getData().getName();
                        shareurl = response.getData().getUrl();

                        sharecontent = response.getData().getShare_content();
                        goodsthumb = response.getData().getThumb();
                        sharethumb = response.getData().getShare_img();
                        sharecontent = response.getData().getShare_content();
                        goods_tip.clear();
                        // Without server tips the service grid shows one default tip, so it is
                        // never empty after a successful load.
                        if (response.getData().getGoods_tip() == null) {
                            goods_tip.add("全场包邮");
                        } else {
                            goods_tip.addAll(response.getData().getGoods_tip());
                        }
                        // A new adapter is created on each load because goods_tip is cleared and
                        // refilled above.
                        ServiceAdapt serviceAdapt = new ServiceAdapt(goods_tip);
                        detail_goods_service.setAdapter(serviceAdapt);
                        goodsItemBeen = response.getData().getGoods_item();
                        // The filled favourite icon is shown only for a logged-in user whose goods
                        // is marked as favourite. Logged-out users always see the unfilled icon.
                        if (LoginState.getInstance().isLogin(mcontext)) {
                            if (response.getData().isIs_fav()) {
                                bottomCollectImg.setImageResource(R.mipmap.detail_collect);
                            } else {
                                bottomCollectImg.setImageResource(R.mipmap.detail_uncollect);
                            }
                        } else {
                            bottomCollectImg.setImageResource(R.mipmap.detail_uncollect);
                        }
                        // Type 10 goods also get the deposit payment button, which is handled like
                        // the open-group button in onClick.
                        if (type == 10) {
                            detailBottomKaituanLl.setVisibility(View.VISIBLE);
                            detailBottomKaiPintuanPayDeposit.setVisibility(View.VISIBLE);
                        }
                        if (response.getJoin_common_id() != 0) {
                            join_common_id = response.getJoin_common_id();
                            detailBottomKaituanLl.setVisibility(View.VISIBLE);
                            detailBottomKaiPintuanIsCan.setVisibility(View.VISIBLE);

                        }
                        // Placeholder state 1 is passed only on this success path. A non-zero code
                        // instead shows the server message in the no-data view.
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                    } else {
                        noData.setVisibility(View.VISIBLE);
                        noDataTv.setText(response.getMsg());
                        noDataTv.setVisibility(View.VISIBLE);
                    }


                }
            });
        } else {
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
            ObjectUtils.toast(mcontext, "网络未连接");
        }
    }

    /**
     * Fills the page body from the detail data and does nothing when the data is null. The type
     * switch decides the title label, the rule heading and the type-specific blocks (AA total,
     * share commission, step grid).
     */
    private void AddData(MainDetail response) {

        MainDetail.DataBean data = response.getData();

        if (data != null) {
            if (data.getStore() != null) {
                // The store id is kept in bid here for the chat link, and again in storeid further
                // down for the store page.
                bid = data.getStore().getId();
            }
            goods_id = data.getId();
            initWebContent(response);
            type = data.getTypeid();
            detailid = data.getId() + "";
            String team_price = data.getTeam_price();
            String price = data.getPrice();
            //设置富文本样式
            SpannableString msp = new SpannableString("￥" + team_price);
            // Only the first character, the currency sign, is set to 13sp. The digits keep the
            // view's own text size.
            msp.setSpan(new AbsoluteSizeSpan(13, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            detailTitleBefore.setText("￥" + price);
            adderPriceBefore.setText("￥" + price);

            String team_people_num = data.getTeam_people_num();
            // The joined count is hidden when it is empty or "0". The step-section text below is
            // filled either way.
            if (TextUtils.isEmpty(team_people_num) || team_people_num.equals("0")) {
                detailTuan.setVisibility(View.GONE);
            } else {
                detailTuan.setText("已有" + team_people_num + "人参团");
            }
            adderTuan.setText("已有" + team_people_num + "人参团");
            String desc = data.getDesc();
            if (desc == null || desc.equals("")) {
                recommendReason.setText("暂无推荐理由");
            } else {
                recommendReason.setText(desc + "");
            }
            // Shows one fewer than the group size. For example, a team_num of "3" displays 2,
            // while the group size label below still reads "3人团".
            int num_no = Integer.parseInt(data.getTeam_num()) - 1;

            recommendNum.setText(num_no + "");
            detail_kaituan_pintuan_num.setText(data.getTeam_num() + "人团");
            detailTitleAfter.setText(msp);
            // These defaults are set first so that only the AA case (type 7) shows its total label
            // and per-person price.
            aaTuanTv.setText("");
            aaTuanTv2.setVisibility(View.GONE);
            // Open groups that can be joined are listed only when the server sent some. Several
            // type cases below hide this section again.
            if (data.getTeam_list() != null && data.getTeam_list().size() > 0) {
                llPintuanvis.setVisibility(View.VISIBLE);
                showRecommend(data.getTeam_list(), detailListLaituantuijiang);
            } else {
                llPintuanvis.setVisibility(View.GONE);
            }
            if (data.getRule() != null && !data.getRule().equals("")) {
                rule.setVisibility(View.VISIBLE);
                detailWebViewrule.setText(data.getRule());
            } else {
                rule.setVisibility(View.GONE);
            }
            // Images replace the contents of the list the adapter reads. Without images the whole
            // banner is hidden.
            if (data.getThumbs() != null && data.getThumbs().size() > 0) {
                Banner.clear();
                Banner.addAll(data.getThumbs());
                adapter_banner.notifyDataSetChanged();
            } else {
                banner.setVisibility(View.GONE);
            }

            // Each title is padded with a run of leading spaces whose length changes with the
            // type, so changing a label may also need a change to its padding.
            switch (type) {
                case 1://普通团
                    titleType.setText("拼团");
                    detailTitle.setText("              " + data.getName());
                    break;
                case 2://新人团
                    titleType.setText("新人专享");
                    detailTitle.setText("                      " + data.getName());
                    llPintuanvis.setVisibility(View.GONE);
                    break;
                case 3:
                    titleType.setText("限时秒杀");
                    detailTitle.setText("                      " + data.getName());
                    break;
                case 4:
                    titleType.setText("限时秒杀");
                    detailTitle.setText("                      " + data.getName());
                    break;
                case 5: //免费团
                    titleType.setText("免费试用");
                    detailTitle.setText("                      " + data.getName());
                    ruleType.setText("免费试用规则");
                    llPintuanvis.setVisibility(View.GONE);
                    break;
                case 6: //抽奖团
                    titleType.setText("抽奖");
                    detailTitle.setText("              " + data.getName());
                    ruleType.setText("抽奖规则");
                    llPintuanvis.setVisibility(View.GONE);
                    break;

                case 7: {     //aa团
                    titleType.setText("AA团");
                    detailTitle.setText("              " + data.getName());
                    ruleType.setText("AA团规则");
                    llPintuanvis.setVisibility(View.GONE);
                    // AA goods show the group total in the large price slot. The per-person team
                    // price moves to the second line as "price元/人".
                    SpannableString msp1 = new SpannableString("￥" + data.getTeam_price_total());
                    msp1.setSpan(new AbsoluteSizeSpan(13, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    detailTitleAfter.setText(msp1);
                    aaTuanTv.setText(data.getTeam_num() + "人团总价");
                    aaTuanTv2.setVisibility(View.VISIBLE);
                    aaTuanTv2.setText(team_price + "元/人");
                    break;
                }
                case 8:     //推广团
                    titleType.setText("推广团");
                    detailTitle.setText("                  " + data.getName());
                    ruleType.setText("推广团规则");
                    String share_comss = data.getShare_comss();
                    // The commission row appears only with a non-empty value and is written with a
                    // trailing "+". For example, "5" becomes "￥5+" with a 12sp currency sign.
                    if (share_comss != null && !share_comss.equals("")) {
                        comssLl.setVisibility(View.VISIBLE);
                        SpannableString msp1 = new SpannableString("￥" + share_comss + "+");
                        msp1.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        comssPrice.setText(msp1);
                    } else {
                        comssLl.setVisibility(View.GONE);
                    }
                    break;
                case 9:     //自选团
                    titleType.setText("自选团");
                    ruleType.setText("自选团规则");
                    detailTitle.setText("                  " + data.getName());
                    break;
                case 10:     //阶梯团
                    titleType.setText("阶梯团");
                    ruleType.setText("阶梯团规则");
                    detailTitle.setText("                  " + data.getName());
                    final List<MainDetail.DataBean.StepArrayBean> step_array = data.getStep_array();
                    // Without steps the normal price block stays. With steps, the deposit and step
                    // grid replace it.
                    if (step_array == null || step_array.size() <= 0) {
                        adderLl.setVisibility(View.GONE);
                        pin_ll.setVisibility(View.VISIBLE);
                    } else {
                        pin_ll.setVisibility(View.GONE);
                        adderLl.setVisibility(View.VISIBLE);
                        adderPrice.setText("￥" + data.getDeposit());
                        final showAdderAdapt showAdderAdapt = new showAdderAdapt(step_array);
                        adderGridview.setAdapter(showAdderAdapt);
                        if (response.getTeam() != null) {
                            adderTeamLl.setVisibility(View.VISIBLE);
                            adderTeamNumYes.setText(response.getTeam().getTeam_num_yes() + "");
                            adderTeamPrice.setText("￥" + response.getTeam().getTeam_price());
                            // The progress bar runs from 0 to team_max and is filled with the
                            // joined count, which is parsed from text.
                            adderTeamProgress.setMax(response.getTeam().getTeam_max());
                            adderTeamProgress.setProgress(Integer.parseInt(response.getTeam().getTeam_num_yes()));
                            // Highlights the step whose value equals the current team price. For
                            // example, with steps (3, "59") and (5, "49") and a team price of
                            // "49", index 1 is selected. If several match, the last one wins.
                            for (int i = 0; i < step_array.size(); i++) {
                                if (response.getTeam().getTeam_price().equals(step_array.get(i).getStep_value())) {
                                    showAdderAdapt.select(i);
                                }
                            }
                            showAdderAdapt.notifyDataSetChanged();
                        } else {
                            adderTeamLl.setVisibility(View.GONE);
                        }
                    }
                    break;
                case 11:     //新品预售
                    titleType.setText("新品预售");
                    detailTitle.setText("                   " + data.getName());
                    break;
                default:
                    titleType.setText("拼团");
                    detailTitle.setText("              " + data.getName());
                    break;
            }

            // Store card and store recommendations depend on the store object. Without a store,
            // both are hidden.
            if (data.getStore() != null) {
                storeMsg.setVisibility(View.VISIBLE);
                storeid = data.getStore().getId();
                ObjectUtils.photo(mcontext, data.getStore().getLogo(), storeLogo);
                storeName.setText(data.getStore().getName());
                storeGoods.setText("商品：" + data.getStore().getGoods_total() + "");
                storeSell.setText("已团：" + data.getStore().getSell_total() + "");
                if (data.getTj_list() != null && data.getTj_list().size() > 0) {
                    store_hor_title.setText("店铺推荐");
                    hLl.setVisibility(View.VISIBLE);
                    // The loading indicator of the horizontal list is hidden only after its
                    // adapter is set.
                    initTab(data.getTj_list());
                    store_hor_progress.setVisibility(View.GONE);
                } else {
                    hLl.setVisibility(View.GONE);
                }
            } else {
                hLl.setVisibility(View.GONE);
                storeMsg.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Prepends a style block that limits every image to the page width with proportional height,
     * then loads the HTML with no base URL. Without content the "no data" text is shown instead.
     */
    private void initWebContent(MainDetail response) {
        if (response.getData().getContent() != null && !response.getData().getContent().equals("")) {
            nodata.setVisibility(View.GONE);
            String s = "<style>\n" +
                    "img{\n" +
                    " max-width:100%;\n" +
                    "height:auto\n" +
                    "}\n" +
                    "</style>" + response.getData().getContent();

            detailWebView.loadDataWithBaseURL(null, s, "text/html", "utf-8", null);
        } else {
            nodata.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Toggles the favourite state on the server, sending the stored login id and password as UID
     * and UPSW headers. The loading overlay covers the page until the reply or error arrives.
     */
    private void Collect(final String id) {
        String getid = LoginState.getInstance().getid(mcontext);
        String getpd = LoginState.getInstance().getpd(mcontext);

        String address = "https://www.shop.example/api/member/favAddOrDelete?id=" + id;
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            progressLoading.setVisibility(View.VISIBLE);
            HashMap<String, String> header = new HashMap<>();
            header.put("UID", getid);
            header.put("UPSW", getpd);
            HttpUtils.get(address, header, null, new dataCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    progressLoading.setVisibility(View.GONE);
                }

                @Override
                public void onResponse(data response, int id) {

                    if (response == null) {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
                        progressLoading.setVisibility(View.GONE);
                    } else {
                        if (response.getCode() == 0) {

                            Object data = response.getData();
                            // The server replies "1" when the toggle removed the favourite, so the
                            // icon switches to unfilled. Any other data, including null, shows the
                            // filled icon.
                            if (data != null && data.equals("1")) {
                                bottomCollectImg.setImageResource(R.mipmap.detail_uncollect);
                            } else {
                                bottomCollectImg.setImageResource(R.mipmap.detail_collect);
                            }
                        } else {
                            // A non-zero code leaves the icon unchanged and shows the server
                            // message.
                            ObjectUtils.toast(mcontext, response.getMsg());
                        }

                        progressLoading.setVisibility(View.GONE);
                    }

                }
            });
        } else {
            // Offline, only a toast is shown. The overlay is never shown in this case.
            ObjectUtils.toast(mcontext, "网络连接异常");
        }
    }


    /**
     * The argument is a query fragment appended after size=8. onCreate passes "&typeid=1". Results
     * refill listdata in place so adapter_like sees them.
     */
    private void GetDataListData(String type) {
        String address = "https://www.shop.example/api/goods/lists?size=8" + type;
        HttpUtils.get(address, null, new MainListCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(MainList response, int id) {
                listdata.clear();
                if (response != null && response.getData() != null && response.getData().getList() != null) {
                    listdata.addAll(response.getData().getList());
                    adapter_like.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * The argument is the goods id, even though it is named type. It is called once from onCreate
     * with the intent's detailid, and asks for two reviews.
     */
    private void GetDataComment(String type) {
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            String address = "https://www.shop.example/api/goods/rate?size=2&id=" + type;
            MyLog.e("地址", address);
            HttpUtils.get(address, null, new PingjiaCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(Pingjia response, int id) {

                    if (response != null && response.getCode() == 0) {
                        Pingjia.PingjiaData data = response.getData();
                        if (data != null) {
                            List<Pingjia.PingjiaData.Pingjiadata> list = data.getList();
                            // The review block and its total counter are made visible only here,
                            // when at least one review came back. Otherwise the layout's own
                            // visibility stays.
                            if (ObjectUtils.listHasData(list)) {
                                detail_ratell.setVisibility(View.VISIBLE);
                                // 初始化设置
                                detailRateTv.setText("共" + data.getList_total() + "条评论>");
                                detailRateTip.setVisibility(View.GONE);
                                detailRateList.setVisibility(View.VISIBLE);
                                SetRateLayout(list);
                            }
                        }
                    }
                }
            });

        }
    }


    /**
     * Binds each review row: nickname, time, text, the star count parsed from text to an integer,
     * and a round avatar.
     */
    private void SetRateLayout(final List<Pingjia.PingjiaData.Pingjiadata> list) {
        detailRateList.setAdapter(new NestFullListViewAdapter<Pingjia.PingjiaData.Pingjiadata>(R.layout.item_item_detail_comment, list) {
            @Override
            public void onBind(int pos, final Pingjia.PingjiaData.Pingjiadata testBean, NestFullViewHolder holder) {
                holder.setText(R.id.item_item_detail_comment_name, testBean.getNickname());
                holder.setText(R.id.item_item_detail_comment_time, testBean.getC_time());
                holder.setText(R.id.item_item_detail_comment_comment, testBean.getContent());
                holder.setRating(R.id.item_item_detail_comment_star, Integer.parseInt(testBean.getStar()));
                ObjectUtils.photoCircle(mcontext, testBean.getAvatar(), (ImageView) holder.getView(R.id.item_item_detail_comment_img));

            }
        });
    }


    /**
     * Lists open groups that can be joined, each with the number of people still missing and a
     * countdown. Tapping a row opens that group's detail page by its id.
     */
    private void showRecommend(final List<MainDetail.DataBean.TeamListBean> list, NestFullListView addview) {
        addview.setAdapter(new NestFullListViewAdapter<MainDetail.DataBean.TeamListBean>(R.layout.item_grid_detail_recommend, list) {
            @Override
            public void onBind(int pos, final MainDetail.DataBean.TeamListBean testBean, NestFullViewHolder holder) {
                int total = Integer.parseInt(testBean.getTeam_num());
                int total_yes = Integer.parseInt(testBean.getTeam_num_yes());
                // Missing members are the group size minus those joined. For example, team_num "5"
                // and team_num_yes "3" give "还差2人成团".
                int total_no = total - total_yes;
                holder.setText(R.id.item_grid_detail_recommend_phone, testBean.getUsername());
                holder.setText(R.id.item_grid_detail_recommend_tuanshu, "还差" + total_no + "人成团");
                // 加载图片
                ObjectUtils.photoCircle(mcontext, testBean.getAvatar(), (ImageView) holder.getView(R.id.item_grid_detail_recommend_img));
                // 加载时间
                CountDownTimerView item_grid_detail_recommend_time = (CountDownTimerView) holder.getView(R.id.RushBuyCountDownTimerView);
                // The countdown is set and started each time the row is bound, using the row's end
                // time.
                item_grid_detail_recommend_time.setTime(testBean.getEnd_time());
                item_grid_detail_recommend_time.start();
            }
        });
        addview.setOnItemClickListener(new NestFullListView.OnItemClickListener() {
            @Override
            public void onItemClick(NestFullListView parent, View view, int position) {
                Intent intent_tuan = new Intent(mcontext, BaseObject.class);
                intent_tuan.putExtra("title", "团详情");
                intent_tuan.putExtra("need_id", list.get(position).getId());
                mcontext.startActivity(intent_tuan);

            }
        });
    }


    /**
     * Fills the horizontal store recommendation list. Tapping an item opens that goods' detail the
     * same way as the "like" grid.
     */
    private void initTab(final List<MainDetail.DataBean.TjList> tj_list) {

        //获取屏幕分辨率来
        DisplayMetrics dm = new DisplayMetrics();
        mcontext.getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Each item gets the screen width divided by 2.5. On a 1080-pixel screen that is 432
        // pixels per item, so about two and a half items are visible at once.
        int width = (int) ((dm.widthPixels) / 2.5);
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);


        store_hor_list.setAdapter(new NestFullListViewAdapter<MainDetail.DataBean.TjList>(R.layout.list_main_hor_adapter, tj_list) {
            @Override
            public void onBind(int pos, final MainDetail.DataBean.TjList testBean, NestFullViewHolder holder) {
                holder.getView(R.id.item_grid_detail_like_ll).setLayoutParams(params);
                // 设置加线
                ((TextView) holder.getView(R.id.item_grid_detail_like_number_before)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                String price1 = testBean.getTeam_price();
                //设置富文本样式
                SpannableString msp = new SpannableString("￥" + price1);
                // Only the currency sign is drawn at 10sp in the team price.
                msp.setSpan(new AbsoluteSizeSpan(10, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ((TextView) holder.getView(R.id.item_grid_detail_like_number_after)).setText(msp);
                holder.setText(R.id.item_grid_detail_like_number_before, "￥" + testBean.getPrice());
                holder.setText(R.id.item_grid_detail_like_title, testBean.getName());
                ObjectUtils.photo2(mcontext, testBean.getImg_cover(), (ImageView) holder.getView(R.id.item_grid_detail_like_img));
            }
        });
        store_hor_list.setOnItemClickListener(new NestFullListView.OnItemClickListener() {
            @Override
            public void onItemClick(NestFullListView parent, View view, int position) {
                ObjectUtils.ToDetailActivity(mcontext, 1, tj_list.get(position).getId(), "");
            }
        });
    }


    /**
     * Shows one text cell per service tip from the given list. A new view is inflated for every
     * position without reusing convertView, and getItem and getItemId return placeholders.
     */
    private class ServiceAdapt extends BaseAdapter {
        List<String> data;//声明数据源

        public ServiceAdapt(List<String> listProvince) {
            data = listProvince;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(mcontext, R.layout.item_grid_detail_service, null);
            TextView tv = (TextView) view.findViewById(R.id.item_grid_detail_service_tv);
            tv.setText(data.get(position));
            return view;

        }
    }

    /**
     * An empty WebViewClient is enough to make the WebView load followed links itself instead of
     * handing them to another app.
     */
    class MyWebViewClient extends WebViewClient {
    }


    /**
     * Progress callbacks from the description page are received and ignored.
     */
    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // JavaScript is switched off for the description view when the activity is destroyed.
        detailWebView.getSettings().setJavaScriptEnabled(false);
    }

    /**
     * Builds one image page per URL in Banner. Each page view is also the page key, which is why
     * isViewFromObject compares by identity and destroyItem removes the object as a view.
     */
    private class BannerAdapt extends PagerAdapter {

        @Override
        public int getCount() {
            return Banner.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without a parent and then added to the pager container by hand. The image
            // is loaded through ObjectUtils.photo2.
            View view = getLayoutInflater().inflate(R.layout.item_fragment_banner, null);
            ImageView photoview = (ImageView) view.findViewById(R.id.imageView1);
            ObjectUtils.photo2(mcontext, Banner.get(position), photoview);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Step grid for type 10 goods. Each cell shows "key人/￥value", and the cell at pos_adder is
     * drawn red while the others are dark grey.
     */
    private class showAdderAdapt extends BaseAdapter {
        List<MainDetail.DataBean.StepArrayBean> use_list;


        public showAdderAdapt(List<MainDetail.DataBean.StepArrayBean> use_list) {
            this.use_list = use_list;
        }

        /**
         * Replaces the step list and redraws. Nothing in the code shown here calls it.
         */
        public void refresh(List<MainDetail.DataBean.StepArrayBean> list) {
            this.use_list = list;
            notifyDataSetChanged();
        }

        /**
         * Writes the activity-level pos_adder, so the highlight lives on the activity and not
         * inside the adapter.
         */
        public void select(int position) {
            pos_adder = position;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return use_list.size();
        }

        @Override
        public BaseObject getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View inflate = View.inflate(mcontext, R.layout.item_gird_detail_zixuan, null);
            TextView tv = (TextView) inflate.findViewById(R.id.tv);
            tv.setText(use_list.get(position).getStep_key() + "人/￥" + use_list.get(position).getStep_value());
            // The background is set to fully transparent, so only the text colour marks the
            // selected step.
            tv.setBackgroundColor(Color.parseColor("#00000000"));
            if (pos_adder == position) {
                tv.setTextColor(Color.parseColor("#FF2741"));
            } else {
                tv.setTextColor(Color.parseColor("#333333"));
            }
            return inflate;
        }
    }
}
