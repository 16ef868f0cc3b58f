/*
 * Shows the detail page of one group-buy item from a MainDetail handed in through the fragment
 * arguments. newInstance puts that payload and an int into a Bundle, and onCreate reads them back.
 * initView inflates the layout, binds the views with ButterKnife and calls initLayout to set up
 * the price styling, the "like" grid, both WebViews and the banner pager. initData then fills
 * those views from the stored payload through GetDetailData, which changes labels and shows or
 * hides sections by the item's type id, and fetches a goods list over HTTP for the grid. The
 * listdata and Banner lists back adapters that are refreshed in place, and pos_adder is shared
 * between the fragment and the step adapter.
 */
package com.android.tuanlala.fragment.detail;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tuanlala.R;
import com.android.tuanlala.activity.BaseObject;
import com.android.tuanlala.activity.GoodsDetailActivity;
import com.android.tuanlala.activity.GoodsStoreActivity;
import com.android.tuanlala.adapt.GridDetaillikeAdapt;
import com.android.tuanlala.fragment.BaseLazyFragment;
import com.android.tuanlala.model.detail.MainDetail;
import com.android.tuanlala.model.group.MainList;
import com.android.tuanlala.model.group.MainListCallback;
import com.android.tuanlala.utils.HttpUtils;
import com.android.tuanlala.utils.ObjectUtils;
import com.android.tuanlala.view.MyGridView;
import com.android.tuanlala.view.dialog.MainMsg;
import com.android.tuanlala.view.group.CountDownTimerView;
import com.mcxtzhang.nestlistview.NestFullListView;
import com.mcxtzhang.nestlistview.NestFullListViewAdapter;
import com.mcxtzhang.nestlistview.NestFullViewHolder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 商品详情Fragment
 */
public class Fragment_Detail_Goods extends BaseLazyFragment {
    /**
     * Bundle keys: param1 carries the serialized MainDetail and param3 the int iskaipin.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM3 = "param3";
    private int iskaipin;
    /**
     * Full detail payload, set only in onCreate from the arguments and read by GetDetailData and
     * initWebContent.
     */
    private MainDetail response;
    /**
     * Host activity, captured in initView and used as the Context for adapters, image loading and
     * intents, and finished by the close button.
     */
    private FragmentActivity mcontext;
    @BindView(R.id.detail_title_before)
    TextView detailTitleBefore;
    @BindView(R.id.detail_title_after)
    TextView detailTitleAfter;
    @BindView(R.id.detail_tuan)
    TextView detailTuan;
    @BindView(R.id.detail_title)
    TextView detailTitle;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.banner)
    RelativeLayout banner;
    @BindView(R.id.detail_list_laituantuijiang)
    NestFullListView detailListLaituantuijiang;
    @BindView(R.id.detail_like_grid)
    MyGridView detailLikeGrid;
    @BindView(R.id.rule)
    LinearLayout rule;
    /**
     * Shows the item's HTML body, loaded by initWebContent.
     */
    @BindView(R.id.detail_webView)
    WebView detailWebView;
    /**
     * Shows the rule HTML, loaded by GetDetailData only when a rule string is present.
     */
    @BindView(R.id.detail_rule)
    WebView detailWebViewrule;
    @BindView(R.id.store_msg)
    LinearLayout storeMsg;
    @BindView(R.id.store_logo)
    ImageView storeLogo;
    @BindView(R.id.store_name)
    TextView storeName;
    @BindView(R.id.store_sell)
    TextView storeSell;
    @BindView(R.id.nodata)
    TextView nodata;
    @BindView(R.id.store_goods)
    TextView storeGoods;
    @BindView(R.id.title_type)
    TextView titleType;
    @BindView(R.id.rule_type)
    TextView ruleType;
    @BindView(R.id.comss_ll)
    LinearLayout comssLl;
    @BindView(R.id.comss_price)
    TextView comssPrice;
    @BindView(R.id.h_title)
    TextView store_hor_title;
    @BindView(R.id.progress_hot)
    RelativeLayout store_hor_progress;
    @BindView(R.id.h_ll)
    LinearLayout hLl;
    @BindView(R.id.indicator)
    TextView indicator;
    @BindView(R.id.progress_hot_tv)
    TextView store_hor_progress_tv;
    @BindView(R.id.grid)
    NestFullListView store_hor_list;
    @BindView(R.id.adder_gridview)
    MyGridView adderGridview;
    @BindView(R.id.adder_ll)
    LinearLayout adderLl;
    @BindView(R.id.adder_price_before)
    TextView adderPriceBefore;
    @BindView(R.id.adder_price)
    TextView adderPrice;
    @BindView(R.id.pin_ll)
    LinearLayout pin_ll;
    @BindView(R.id.aa_tuan_tv)
    TextView aaTuanTv;
    @BindView(R.id.aa_tuan_tv2)
    TextView aaTuanTv2;
    @BindView(R.id.adder_tuan)
    TextView adderTuan;
    @BindView(R.id.adder_team_num_yes)
    TextView adderTeamNumYes;
    @BindView(R.id.adder_team_price)
    TextView adderTeamPrice;
    @BindView(R.id.adder_team_progress)
    ProgressBar adderTeamProgress;
    @BindView(R.id.adder_team_ll)
    LinearLayout adderTeamLl;
    @BindView(R.id.recommend_reason)
    TextView recommendReason;
    @BindView(R.id.recommend_num)
    TextView recommendNum;
    @BindView(R.id.ll_pintuanvis)
    LinearLayout llPintuanvis;
    @BindView(R.id.progress_loading)
    FrameLayout progressLoading;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.top)
    ImageView top;
    private BannerAdapt adapter_banner;
    private GridDetaillikeAdapt adapter_like;
    /**
     * Backing list for the "like" grid; GetDataListData clears and refills it, then notifies
     * adapter_like.
     */
    private ArrayList<MainList.MainListdata.Mainlistdata> listdata = new ArrayList<>();
    /**
     * Banner image addresses; BannerAdapt reads its size and entries on every call, so appending
     * here and notifying updates the pager.
     */
    private ArrayList<String> Banner = new ArrayList<>();
    private View view;
    /**
     * Set only when the payload has a store, and passed to the store screen on click.
     */
    private String storeid;
    private int detailid;
    private boolean networkConnected;
    /**
     * Type id from the payload; it selects the branch in the GetDetailData switch.
     */
    private int type;
    /**
     * Kept from initView so the inner adapters can inflate their item layouts.
     */
    private LayoutInflater inflater;
    /**
     * Index of the highlighted step in the step grid; it starts at 0, so the first step is shown
     * highlighted until select picks another.
     */
    private int pos_adder = 0;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     */
    public static Fragment_Detail_Goods newInstance(MainDetail param1, int iskaipin) {
        Fragment_Detail_Goods fragment = new Fragment_Detail_Goods();
        Bundle args = new Bundle();
        // putSerializable requires MainDetail to be Serializable, and the object is restored from
        // the Bundle in onCreate.
        args.putSerializable(ARG_PARAM1, param1);
        args.putInt(ARG_PARAM3, iskaipin);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults: response stays null and iskaipin 0.
        if (getArguments() != null) {
            response = (MainDetail) getArguments().getSerializable(ARG_PARAM1);
            iskaipin = getArguments().getInt(ARG_PARAM3);
        }
    }

    @Override
    protected void initPrepare() {
    }

    private void initLayout() {
        // Strike-through is added to the existing paint flags.
        detailTitleBefore.getPaint().setFlags(detailTitleBefore.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // OR-ing the flag keeps the paint's existing flags and only adds the strike-through.
        adderPriceBefore.getPaint().setFlags(adderPriceBefore.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The adapter is built over listdata; GetDataListData later calls notifyDataSetChanged on
        // it after refilling that list.
        adapter_like = new GridDetaillikeAdapt(mcontext, listdata);
        detailLikeGrid.setAdapter(adapter_like);
        WebSettings localWebSettings = detailWebView.getSettings();
        // JavaScript is enabled for both WebViews here and switched off again in onDestroy.
        localWebSettings.setJavaScriptEnabled(true);
        detailWebView.setWebChromeClient(new MyWebChromeClient());
        // Setting a WebViewClient, even one with no overrides, makes link navigation load inside
        // this WebView instead of being handed to another app.
        detailWebView.setWebViewClient(new MyWebViewClient());
        // 子html中展示规则
        WebSettings localWebSettings2 = detailWebViewrule.getSettings();
        localWebSettings2.setJavaScriptEnabled(true);
        detailWebViewrule.setWebChromeClient(new MyWebChromeClient());
        detailWebViewrule.setWebViewClient(new MyWebViewClient());

        detailLikeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the detail screen for the tapped item, passing the item id from listdata
                // at the same position together with the fixed arguments 1 and "".
                ObjectUtils.ToDetailActivity(mcontext, 1, listdata.get(position).getId(), "");
            }
        });
        // adapter_banner is created here; GetDetailData calls notifyDataSetChanged on it, so this
        // must run first.
        initBanner();
    }


    private void initBanner() {
        adapter_banner = new BannerAdapt();
        pager.setAdapter(adapter_banner);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Builds the indicator from a format string with a 1-based page number and the
                // page count; with five thumbs, scrolling at index 2 gives arguments 3 and 5. The
                // text is set only while the pager scrolls.
                CharSequence text = getString(R.string.viewpager_indicator, position + 1, pager.getAdapter().getCount());
                indicator.setText(text);
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
    }

    @Override
    protected void onInvisible() {


    }

    @Override
    protected void initData() {
        // GetDetailData works synchronously from the stored payload, while GetDataListData fills
        // the grid later when its HTTP callback fires.
        GetDetailData();
        // Suffix appended to the list query; it starts with "&" so it joins as a further query
        // parameter.
        GetDataListData("&typeid=1");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Relies on the views bound in initView to turn JavaScript off in both WebViews.
        detailWebView.getSettings().setJavaScriptEnabled(false);
        detailWebViewrule.getSettings().setJavaScriptEnabled(false);
    }


    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        view = inflater.inflate(R.layout.fragment_detail_goods, container, false);
        // mcontext has to be set before initLayout, which passes it to the grid adapter and click
        // handlers.
        mcontext = getActivity();
        // Binding has to happen before initLayout, since every @BindView field is null until then.
        ButterKnife.bind(this, view);
        initLayout();
        return view;

    }

    private void GetDetailData() {
        // With no data object nothing is filled in, and the progress handling at the end of this
        // method is skipped as well.
        final MainDetail.DataBean data = response.getData();
        if (data != null) {
            //商品内容
            initWebContent();
            //根据返回的type设置不同的团类型
            type = data.getTypeid();
            detailid = data.getId();
            String team_price = data.getTeam_price();
            String price = data.getPrice();
            SpannableString msp = new SpannableString("￥" + team_price);
            // Shrinks only the first character, the currency sign, to 13 dip (the true flag
            // selects dip units); for "￥29.9" the sign is 13 dip and "29.9" keeps the TextView's
            // size.
            msp.setSpan(new AbsoluteSizeSpan(13, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            detailTitleBefore.setText("￥" + price);
            adderPriceBefore.setText("￥" + price);
            detailTuan.setText("已有" + data.getTeam_people_num() + "人参团");
            adderTuan.setText("已有" + data.getTeam_people_num() + "人参团");
            String desc = data.getDesc();
            if (desc == null || desc.equals("")) {
                recommendReason.setText("暂无推荐理由");
            } else {
                recommendReason.setText(desc + "");
            }
            // Shows one less than team_num, so "3" displays 2; Integer.parseInt throws
            // NumberFormatException if team_num is null or not a plain integer.
            int num_no = Integer.parseInt(data.getTeam_num()) - 1;
            recommendNum.setText(num_no + "");
            // This default team price is replaced by the total price in the AA case below.
            detailTitleAfter.setText(msp);
            aaTuanTv.setText("");
            // The AA labels are cleared and hidden here so that only case 7 fills them.
            aaTuanTv2.setVisibility(View.GONE);
            //正在拼团列表
            final List<MainDetail.DataBean.TeamListBean> team_list = data.getTeam_list();
            // The in-progress team list is shown only when it has entries, and several type cases
            // below hide it again regardless.
            if (ObjectUtils.listHasData(team_list)) {
                llPintuanvis.setVisibility(View.VISIBLE);
                showRecommend(team_list, detailListLaituantuijiang);
            } else {
                llPintuanvis.setVisibility(View.GONE);
            }

            //规则
            if (data.getRule() == null || data.getRule().equals("")) {
                rule.setVisibility(View.GONE);
            } else {
                rule.setVisibility(View.VISIBLE);
                // A null base URL loads the rule string as standalone HTML in UTF-8.
                detailWebViewrule.loadDataWithBaseURL(null, data.getRule(), "text/html", "utf-8", null);
            }

            //轮播图
            List<String> thumbs = data.getThumbs();
            if (ObjectUtils.listHasData(thumbs)) {
                // Appends the thumbnails to Banner and then notifies the pager; without thumbnails
                // the whole banner block is hidden.
                Banner.addAll(thumbs);
                adapter_banner.notifyDataSetChanged();
            } else {
                banner.setVisibility(View.GONE);
            }
            // The run of leading spaces in each title grows with the label placed in titleType.
            // Types not listed keep the shared values set above and leave both labels untouched.
            switch (type) {
                case 1:
                    //拼团
                    titleType.setText("拼团");
                    detailTitle.setText("              " + data.getName());
                    break;
                case 2:
                    //新人
                    titleType.setText("新人专享");
                    detailTitle.setText("                      " + data.getName());
                    llPintuanvis.setVisibility(View.GONE);
                    break;
                case 3:
                    //秒杀
                    titleType.setText("限时秒杀");
                    detailTitle.setText("                      " + data.getName());
                    break;
                // Gets the same label and title treatment as type 3.
                case 4:
                    titleType.setText("限时秒杀");
                    detailTitle.setText("                      " + data.getName());
                    break;
                case 5:
                    //免费试用
                    titleType.setText("免费试用");
                    detailTitle.setText("                      " + data.getName());
                    ruleType.setText("免费试用规则");
                    llPintuanvis.setVisibility(View.GONE);
                    break;
                case 6:
                    //抽奖
                    titleType.setText("抽奖");
                    detailTitle.setText("              " + data.getName());
                    ruleType.setText("抽奖规则");
                    llPintuanvis.setVisibility(View.GONE);
                    break;
                case 7:
                    //AA团
                    titleType.setText("AA团");
                    detailTitle.setText("              " + data.getName());
                    ruleType.setText("AA团规则");
                    llPintuanvis.setVisibility(View.GONE);
                    // For AA teams the large price shows the team total, while aaTuanTv2 shows the
                    // per-person price; with team_num "3" and team_price "10" the labels read
                    // "3人团总价" and "10元/人".
                    SpannableString msp1 = new SpannableString("￥" + data.getTeam_price_total());
                    msp1.setSpan(new AbsoluteSizeSpan(13, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    detailTitleAfter.setText(msp1);
                    aaTuanTv.setText(data.getTeam_num() + "人团总价");
                    aaTuanTv2.setVisibility(View.VISIBLE);
                    aaTuanTv2.setText(team_price + "元/人");
                    break;
                case 8:

                    //推广
                    titleType.setText("推广团");
                    detailTitle.setText("                  " + data.getName());
                    ruleType.setText("推广团规则");
                    String share_comss = data.getShare_comss();
                    // The commission row is shown only for a non-empty share_comss; "5" renders as
                    // "￥5+" with the sign at 12 dip.
                    if (share_comss == null || share_comss.equals("")) {
                        comssLl.setVisibility(View.GONE);
                    } else {
                        comssLl.setVisibility(View.VISIBLE);
                        SpannableString msp2 = new SpannableString("￥" + share_comss + "+");
                        msp2.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        comssPrice.setText(msp2);
                    }
                    break;
                case 9:
                    //自选
                    titleType.setText("自选团");
                    ruleType.setText("自选团规则");
                    detailTitle.setText("                  " + data.getName());
                    break;
                case 10:

                    //阶梯
                    titleType.setText("阶梯团");
                    ruleType.setText("阶梯团规则");
                    detailTitle.setText("                  " + data.getName());
                    final List<MainDetail.DataBean.StepArrayBean> step_array = data.getStep_array();
                    // A null or empty step list falls back to the plain pin_ll panel; otherwise
                    // the step grid panel replaces it.
                    if (step_array == null || step_array.size() <= 0) {
                        adderLl.setVisibility(View.GONE);
                        pin_ll.setVisibility(View.VISIBLE);
                    } else {
                        pin_ll.setVisibility(View.GONE);
                        adderLl.setVisibility(View.VISIBLE);
                        adderPrice.setText("￥" + data.getDeposit());
                        showAdderAdapt adderAdapt = new showAdderAdapt(step_array);
                        adderGridview.setAdapter(adderAdapt);

                        // Team progress comes from the payload's top-level team, not from data;
                        // setProgress parses team_num_yes, which must be a plain integer string.
                        if (response.getTeam() != null) {
                            adderTeamLl.setVisibility(View.VISIBLE);
                            adderTeamNumYes.setText(response.getTeam().getTeam_num_yes() + "");
                            adderTeamPrice.setText("￥" + response.getTeam().getTeam_price());
                            adderTeamProgress.setMax(response.getTeam().getTeam_max());
                            adderTeamProgress.setProgress(Integer.parseInt(response.getTeam().getTeam_num_yes()));
                            for (int i = 0; i < step_array.size(); i++) {
                                // Matches the team price against each step value by exact string
                                // equality, so "10" does not match "10.00". The loop does not stop
                                // at a match, so the last matching step is selected, and with no
                                // match pos_adder stays 0.
                                if (response.getTeam().getTeam_price().equals(step_array.get(i).getStep_value())) {
                                    adderAdapt.select(i);
                                }
                            }
                            adderAdapt.notifyDataSetChanged();
                        } else {
                            adderTeamLl.setVisibility(View.GONE);
                        }

                    }
                    break;
            }
            //店铺
            //当此店铺不存在的时候会返回空
            if (data.getStore() == null) {
                // Without a store, both the store card and the store recommendation strip are
                // hidden, and storeid is never set.
                hLl.setVisibility(View.GONE);
                storeMsg.setVisibility(View.GONE);
            } else {
                storeMsg.setVisibility(View.VISIBLE);
                storeid = data.getStore().getId();
                ObjectUtils.photo(mcontext, data.getStore().getLogo(), storeLogo);
                //店铺名字
                storeName.setText(data.getStore().getName());
                //商品数目
                storeGoods.setText("商品：" + data.getStore().getGoods_total());
                //销量
                storeSell.setText("已团：" + data.getStore().getSell_total());
                //店铺拼团list
                //假如不存在的时候返回空
                final List<MainDetail.DataBean.TjList> tj_list = data.getTj_list();
                if (ObjectUtils.listHasData(tj_list)) {
                    store_hor_title.setText("店铺推荐");
                    hLl.setVisibility(View.VISIBLE);
                    initTab(tj_list);
                    // The loading indicator of the strip is hidden once the list has been bound.
                    store_hor_progress.setVisibility(View.GONE);
                } else {
                    hLl.setVisibility(View.GONE);
                }
            }
            //返回后取消进度条
            ObjectUtils.GetDataNet(((GoodsDetailActivity) getActivity()).clickResetnetwork, ((GoodsDetailActivity) getActivity()).progress, 1);
        }
    }

    private void initWebContent() {
        // An empty or null body shows the nodata placeholder instead of loading the WebView.
        if (response.getData().getContent() == null || response.getData().getContent().equals("")) {
            nodata.setVisibility(View.VISIBLE);
        } else {
            nodata.setVisibility(View.GONE);
            // The prepended CSS limits images to the WebView width and keeps their aspect ratio; a
            // 1080px-wide image in a 360px-wide view is drawn 360px wide with its height scaled to
            // match.
            String htmlData = "<style>\n" +
                    "img{\n" +
                    " max-width:100%;\n" +
                    "height:auto\n" +
                    "}\n" +
                    "</style>" + response.getData().getContent();

            detailWebView.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);
        }
    }

    /**
     * One handler for several views: close finishes the host, the store card and the store entry
     * both open the store screen, and the flow row opens a MainMsg popup with the code 7.
     */
    @OnClick({R.id.close, R.id.store_msg, R.id.top, R.id.store_in, R.id.detail_liucheng_detail_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                mcontext.finish();
                break;
            case R.id.store_msg:
            case R.id.store_in:
                Intent intent = new Intent(mcontext, GoodsStoreActivity.class);
                // Concatenating with "" turns a null storeid into the text "null".
                intent.putExtra("storeid", storeid + "");
                startActivity(intent);
                break;
            case R.id.detail_liucheng_detail_ll:
                MainMsg mainMsg = new MainMsg(mcontext);
                // The popup is anchored to the activity's root decor view.
                mainMsg.show(mcontext.getWindow().getDecorView(), 7, null);
                break;
        }
    }

    /**
     * The parameter is a query suffix and shadows the type field inside this method.
     */
    private void GetDataListData(String type) {
        // size=8 asks for eight items, and the suffix adds the remaining filters.
        final String address = "https://www.groupbuy.example/api/goods/lists?size=8" + type;
        HttpUtils.get(address, null, new MainListCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(MainList response, int id) {
                // Clearing first means each response replaces the grid contents rather than adding
                // to them.
                listdata.clear();
                if (response != null) {
                    MainList.MainListdata data = response.getData();
                    if (data != null) {
                        if (ObjectUtils.listHasData(data.getList())) {
                            listdata.addAll(data.getList());
                            adapter_like.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds banner pages on demand from Banner; each page is its own key object, which is why
     * isViewFromObject compares by identity and destroyItem removes that same view.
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
            // Inflated without a parent and added to the container explicitly, as instantiateItem
            // requires.
            View view = inflater.inflate(R.layout.item_fragment_banner, null);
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
     * Progress updates are received but not acted on.
     */
    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {

        }
    }

    // App子html中显示的html
    class MyWebViewClient extends WebViewClient {

    }

    /**
     * Binds the in-progress teams to a nested list; each row shows the users still missing, so
     * team_num "5" with team_num_yes "3" reads "还差2人成团". Each bind sets and starts a countdown to
     * the team's end time. A tap opens BaseObject with the team id.
     */
    private void showRecommend(final List<MainDetail.DataBean.TeamListBean> list, NestFullListView addview) {
        addview.setAdapter(new NestFullListViewAdapter<MainDetail.DataBean.TeamListBean>(R.layout.item_grid_detail_recommend, list) {
            @Override
            public void onBind(int pos, MainDetail.DataBean.TeamListBean testBean, NestFullViewHolder holder) {
                // Both counts are parsed with Integer.parseInt and must be plain integer strings.
                int total = Integer.parseInt(testBean.getTeam_num());
                int total_yes = Integer.parseInt(testBean.getTeam_num_yes());
                int total_no = total - total_yes;
                holder.setText(R.id.item_grid_detail_recommend_phone, testBean.getUsername());
                holder.setText(R.id.item_grid_detail_recommend_tuanshu, "还差" + total_no + "人成团");
                ObjectUtils.photoCircle(mcontext, testBean.getAvatar(), (ImageView) holder.getView(R.id.item_grid_detail_recommend_img));
                CountDownTimerView item_grid_detail_recommend_time = (CountDownTimerView) holder.getView(R.id.RushBuyCountDownTimerView);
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
     * Binds the store's recommended items to the horizontal list, giving each card a fixed width
     * of the screen width divided by 2.5, so 1080 pixels gives 432-pixel cards and about two and a
     * half fit on screen. A tap opens that item's detail.
     */
    private void initTab(final List<MainDetail.DataBean.TjList> tj_list) {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Casting to int drops the fraction, so 1000 pixels gives 400 and 1001 gives 400.
        int size = (int) (dm.widthPixels / 2.5);
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, LinearLayout.LayoutParams.MATCH_PARENT);
        store_hor_list.setAdapter(new NestFullListViewAdapter<MainDetail.DataBean.TjList>(R.layout.list_main_hor_adapter, tj_list) {
            @Override
            public void onBind(int pos, MainDetail.DataBean.TjList testBean, NestFullViewHolder holder) {
                // Every card receives the same params object built above.
                holder.getView(R.id.item_grid_detail_like_ll).setLayoutParams(params);
                ((TextView) holder.getView(R.id.item_grid_detail_like_number_before)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                String price1 = testBean.getTeam_price();
                SpannableString msp = new SpannableString("￥" + price1);
                //设置价钱
                msp.setSpan(new AbsoluteSizeSpan(10, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ((TextView) holder.getView(R.id.item_grid_detail_like_number_after)).setText(msp);
                // The original price is the struck-through text, and the team price above it has
                // its currency sign shrunk to 10 dip.
                holder.setText(R.id.item_grid_detail_like_number_before, "￥" + testBean.getPrice());
                holder.setText(R.id.item_grid_detail_like_title, testBean.getName());
                //店铺推荐图片
                ObjectUtils.photo2(mcontext, testBean.getImg_cover(), (ImageView) holder.getView(R.id.item_grid_detail_like_img));
            }
        });
        //点击进入商品详情
        store_hor_list.setOnItemClickListener(new NestFullListView.OnItemClickListener() {
            @Override
            public void onItemClick(NestFullListView parent, View view, int position) {
                ObjectUtils.ToDetailActivity(mcontext, 1, tj_list.get(position).getId(), "");
            }
        });
    }

    /**
     * Grid adapter for the price steps; each cell reads "key人/￥value", so key 5 and value 39 show
     * "5人/￥39", and the cell at pos_adder is highlighted.
     */
    private class showAdderAdapt extends BaseAdapter {
        List<MainDetail.DataBean.StepArrayBean> use_list;

        public showAdderAdapt(List<MainDetail.DataBean.StepArrayBean> use_list) {
            this.use_list = use_list;
        }

        /**
         * Swaps in a new step list and redraws the grid.
         */
        public void refresh(List<MainDetail.DataBean.StepArrayBean> list) {
            this.use_list = list;
            notifyDataSetChanged();
        }

        /**
         * Writes the fragment's pos_adder field rather than adapter state, then redraws so the
         * highlight moves.
         */
        public void select(int pos) {
            pos_adder = pos;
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new cell is inflated on every call and convertView is not reused.
            View inflate = inflater.inflate(R.layout.item_gird_detail_zixuan, null);
            TextView tv = (TextView) inflate.findViewById(R.id.tv);
            tv.setText(use_list.get(position).getStep_key() + "人/￥" + use_list.get(position).getStep_value());
            // Fully transparent background, so only the text colour marks the selection.
            tv.setBackgroundColor(Color.parseColor("#00000000"));
            // The selected step is drawn in red, every other step in dark grey.
            if (pos_adder == position) {
                tv.setTextColor(Color.parseColor("#FF2741"));
            } else {
                tv.setTextColor(Color.parseColor("#333333"));
            }
            return inflate;
        }

    }

}
