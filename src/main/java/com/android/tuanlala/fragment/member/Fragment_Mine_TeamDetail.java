/*
 * Shows one group-buy team, looked up by the string passed as the fragment argument and sent as
 * the common_id query value. The page shows the goods card, prices, member avatars, a countdown,
 * optional step-price tiers and the bottom action that fits the team status. initData starts three
 * independent requests (banner, team detail and a recommended goods list). Each callback refills
 * lists that adapters created in initUI already hold and then notifies them, so initUI must have
 * run before any response arrives. The team response also stores ids and share text in fields that
 * the click handlers later read to pay, share or open goods detail.
 */
package com.android.tuanlala.fragment.member;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tuanlala.R;
import com.android.tuanlala.activity.BaseObject;
import com.android.tuanlala.activity.MainTab;
import com.android.tuanlala.activity.PayActivity;
import com.android.tuanlala.activity.mine.LoginActivity;
import com.android.tuanlala.activity.mine.TransparentActivity;
import com.android.tuanlala.adapt.GridDetaillikeAdapt;
import com.android.tuanlala.fragment.BaseLazyFragment;
import com.android.tuanlala.model.detail.Banner;
import com.android.tuanlala.model.detail.BannerCallback;
import com.android.tuanlala.model.detail.MainDetail;
import com.android.tuanlala.model.detail.ShareDetail;
import com.android.tuanlala.model.detail.ShareDteailCallback;
import com.android.tuanlala.model.group.MainList;
import com.android.tuanlala.model.group.MainListCallback;
import com.android.tuanlala.utils.HttpUtils;
import com.android.tuanlala.utils.LoginState;
import com.android.tuanlala.utils.MyLog;
import com.android.tuanlala.utils.ObjectUtils;
import com.android.tuanlala.view.CheckInchPopWindow1;
import com.android.tuanlala.view.MyGridView;
import com.android.tuanlala.view.dialog.MainMsg;
import com.android.tuanlala.view.group.CountDownTimerView;
import com.android.tuanlala.view.group.ViewPagerIndicator;
import com.mcxtzhang.nestlistview.NestFullListView;
import com.mcxtzhang.nestlistview.NestFullListViewAdapter;
import com.mcxtzhang.nestlistview.NestFullViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 团详情fragment
 */
public class Fragment_Mine_TeamDetail extends BaseLazyFragment {

    /**
     * Key for the single string argument; newInstance writes it and onCreate reads it back into
     * order_sn.
     */
    private static final String ARG_PARAM1 = "param1";
    @BindView(R.id.detail_liucheng_detail_tv)
    TextView detailLiuchengDetailTv;
    @BindView(R.id.detail_like_grid)
    MyGridView detailLikeGrid;
    @BindView(R.id.detail_list_laituantuijiang)
    NestFullListView detailListLaituantuijiang;
    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.ll_tuan_goods_img)
    ImageView llTuanGoodsImg;
    @BindView(R.id.ll_tuan_goods_title)
    TextView llTuanGoodsTitle;
    @BindView(R.id.ll_tuan_goods_tip)
    TextView llTuanGoodsTip;
    @BindView(R.id.ll_tuan_goods_price_before)
    TextView llTuanGoodsPriceBefore;
    @BindView(R.id.ll_tuan_goods_price_after)
    TextView llTuanGoodsPriceAfter;
    @BindView(R.id.ll_tuan_goods_stuats)
    ImageView llTuanGoodsStuats;
    @BindView(R.id.ll_tuan_goods_ll)
    RelativeLayout llTuanGoodsLl;
    @BindView(R.id.ll_tuan_detail_time_ll)
    LinearLayout llTuanDetailTimeLl;
    @BindView(R.id.ll_tuan_detail_info_isopen_tv)
    TextView llTuanDetailInfoIsopenTv;
    @BindView(R.id.ll_tuan_detail_info_isopen_ll)
    LinearLayout llTuanDetailInfoIsopenLl;
    @BindView(R.id.ll_tuan_detail_info_isopen_listview)
    NestFullListView llTuanDetailInfoIsopenListview;
    @BindView(R.id.ll_tuan_detail_time_time)
    CountDownTimerView llTuanDetailTimeTime;
    @BindView(R.id.ll_tuan_detail_time_finish)
    TextView llTuanDetailTimeFinish;
    @BindView(R.id.click_resetnetwork)
    LinearLayout clickResetnetwork;
    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.ll_tuan_bottom_fail_kai)
    LinearLayout llTuanBottomFailKai;
    @BindView(R.id.ll_tuan_bottom_succed_order)
    LinearLayout llTuanBottomSuccedOrder;
    @BindView(R.id.ll_tuan_bottom_common_invite)
    LinearLayout llTuanBottomCommonInvite;
    @BindView(R.id.ll_tuan_bottom_common_can)
    LinearLayout llTuanBottomCommonCan;
    @BindView(R.id.main_top_right)
    ImageView main_top_right;
    @BindView(R.id.ll_tuan_bottom_common_invite_tv)
    TextView llTuanBottomCommonInviteTv;
    @BindView(R.id.ll_pintuanvis)
    LinearLayout llPintuanvis;
    @BindView(R.id.ll_tuan_detail_num)
    TextView llTuanDetailNum;
    @BindView(R.id.ll_tuan_detail_msg)
    TextView llTuanDetailMsg;
    @BindView(R.id.ll_tuan_detail_grid_jieti)
    MyGridView llTuanDetailGridJieti;
    @BindView(R.id.ll_jieti)
    LinearLayout llJieti;
    @BindView(R.id.ll_tuan_detail_grid_avatar)
    MyGridView llTuanDetailGridAvatar;
    @BindView(R.id.ll_normal)
    LinearLayout llNormal;
    @BindView(R.id.ll_liucheng)
    LinearLayout llLiucheng;
    @BindView(R.id.team_seekbar)
    SeekBar teamSeekbar;
    @BindView(R.id.team_max)
    TextView teamMax;
    @BindView(R.id.ll_tuan_detail_jieti_num)
    TextView llTuanDetailJietiNum;
    @BindView(R.id.indicator)
    ViewPagerIndicator indicator;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.top)
    View top;

    /**
     * Adapter for the recommended goods grid, built in initUI over listdata and notified by
     * GetDataListData.
     */
    private GridDetaillikeAdapt adapter;
    private FragmentActivity mcontext;
    /**
     * Backs the recommended goods grid; item clicks index it by position, so it must stay in the
     * same order as the grid rows.
     */
    private ArrayList<MainList.MainListdata.Mainlistdata> listdata = new ArrayList<>();

    /**
     * Avatar grid adapter over listinfo; it is notified only in the no-step-tier branch of the
     * team response.
     */
    private MyAdapter Adapter_avatar;
    /**
     * Defaults sent to PayActivity when the team has no goods items; num is always "1" here.
     */
    private String spec = "", num = "1";
    /**
     * detail_id and goods_id both come from the response's goods id, common_id from the team data
     * id; all stay 0 until a successful team response.
     */
    private int detail_id, common_id, type, goods_id;
    /**
     * Last successful team response; it stays null until then, which the goods-list error handler
     * checks before showing the retry state.
     */
    private ShareDetail mInfo;
    private String order_sn, getShare_links, share_content, goods_name, goods_img_cover;
    private ArrayList<Banner.Bannerdata> Bannerlist = new ArrayList<>();
    /**
     * Backs the nested recommended-team list; showRecommend binds the adapter to this instance, so
     * it is cleared and refilled in place, never replaced.
     */
    private ArrayList<ShareDetail.DataBean.TeamListBean> list_tuijian = new ArrayList<>();
    private boolean networkConnected;
    /**
     * Shared by the avatar grid and the expandable member list, so one refill updates both; it may
     * end with one extra placeholder entry that is not a real member.
     */
    private ArrayList<ShareDetail.DataBean.MemberBean> listinfo = new ArrayList<>();
    /**
     * Member ids of real members only, used to decide whether the logged-in user already belongs
     * to the team.
     */
    ArrayList<String> midlist = new ArrayList<>();
    private boolean isopen;
    /**
     * When non-null, joining opens the spec popup instead of going straight to PayActivity.
     */
    private List<MainDetail.DataBean.GoodsItemBean> goodsItemBeen;
    private View view;
    private LayoutInflater inflater;
    private ZixuanAdapt zixuanAdapt;
    /**
     * Index of the highlighted step tier, written by ZixuanAdapt.select and read in its getView;
     * it starts at 0, so the first tier is highlighted when no price matches.
     */
    private int pos_zixuan = 0;
    /**
     * Backs the step-tier grid; it is cleared and refilled in place on each team response.
     */
    private List<ShareDetail.DataBean.StepArrayBean> jieti_list = new ArrayList<>();

    /**
     * Wraps the id in the argument bundle so it survives fragment re-creation; onCreate reads it
     * back.
     */
    public static Fragment_Mine_TeamDetail newInstance(String need_id) {
        Fragment_Mine_TeamDetail fragment = new Fragment_Mine_TeamDetail();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, need_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments order_sn stays null.
        if (getArguments() != null) {
            order_sn = getArguments().getString(ARG_PARAM1);
        }
    }


    @Override
    protected void initPrepare() {
        initUI();
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void initData() {
        // The three requests run independently, and their callbacks may arrive in any order.
        GetDataBanner();
        GetDataTuan(order_sn);
        GetDataListData("&typeid=1");
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        // Kept because the inner adapters' getView inflates each row with this inflater.
        this.inflater = inflater;
        view = inflater.inflate(R.layout.fragment_mine_order_tuan, container, false);
        mcontext = getActivity();
        // Binding must happen before initUI, which dereferences the bound views.
        ButterKnife.bind(this, view);
        return view;
    }

    private void initUI() {
        detailLiuchengDetailTv.setText("开团参团>邀请参团>人满成团");
        llLiucheng.setVisibility(View.GONE);

        // Scrolls to the top and moves focus onto the top view so the page opens at its header.
        scroll.smoothScrollTo(0, 0);
        top.setFocusable(true);
        top.setFocusableInTouchMode(true);
        top.requestFocus();
        // setFlags replaces the whole flag set, so anti-aliasing is OR'd back in alongside the
        // strike-through on the original price.
        llTuanGoodsPriceBefore.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        //获取参与信息
        Adapter_avatar = new MyAdapter(listinfo);
        llTuanDetailGridAvatar.setAdapter(Adapter_avatar);

        // Row 0 is labelled as the time the team was opened and every later row as the time that
        // member joined; updateUI must be called after listinfo changes.
        llTuanDetailInfoIsopenListview.setAdapter(new NestFullListViewAdapter<ShareDetail
                .DataBean.MemberBean>(R.layout.item_share_info, listinfo) {
            @Override
            public void onBind(int position, ShareDetail.DataBean.MemberBean testBean,
                                NestFullViewHolder holder) {
                holder.setText(R.id.item_share_memberinfo_name, testBean.getMobile());
                ObjectUtils.photoCircle(mcontext, testBean.getAvatar(), (ImageView) holder.getView(R.id.item_share_memberinfo_img));
                if (position == 0) {
                    holder.setText(R.id.item_share_memberinfo_time, testBean.getC_time() + " 开团");
                } else {
                    holder.setText(R.id.item_share_memberinfo_time, testBean.getC_time() + " 参团");

                }
            }
        });
        // The member list starts collapsed; the header click toggles this flag together with its
        // label.
        isopen = false;
        if (isopen) {
            llTuanDetailInfoIsopenListview.setVisibility(View.VISIBLE);
        } else {
            llTuanDetailInfoIsopenListview.setVisibility(View.GONE);
        }
        zixuanAdapt = new ZixuanAdapt(jieti_list);
        llTuanDetailGridJieti.setAdapter(zixuanAdapt);

        adapter = new GridDetaillikeAdapt(mcontext, listdata);
        detailLikeGrid.setAdapter(adapter);

        // The position indexes listdata directly, which matches the grid because the adapter wraps
        // the same list.
        detailLikeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ObjectUtils.ToDetailActivity(mcontext, 1, listdata.get(position).getId(), "");

            }
        });
        // Attaches the recommended-team adapter while list_tuijian is still empty; the team
        // response fills it later.
        showRecommend(list_tuijian, detailListLaituantuijiang);
    }


    /**
     * The top-right icon and the invite bar both open sharing. The goods card and the failed-team
     * bar both open goods detail with goods_id, which is still 0 before the team response.
     */
    @OnClick({R.id.main_top_back, R.id.main_top_right, R.id.ll_tuan_goods_ll, R.id.ll_tuan_bottom_common_invite,
            R.id.ll_tuan_bottom_common_can, R.id.ll_tuan_bottom_fail_kai, R.id.ll_tuan_bottom_succed_order, R.id
            .ll_tuan_detail_info_isopen_ll, R.id.detail_liucheng_detail_ll
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_top_back:
                mcontext.finish();
                break;
            case R.id.main_top_right:
            case R.id.ll_tuan_bottom_common_invite:
                ToShare();
                break;
            case R.id.ll_tuan_goods_ll:
                ObjectUtils.ToDetailActivity(mcontext, 1, goods_id + "", "");
                break;
            case R.id.ll_tuan_bottom_common_can:
                // Joining requires login; otherwise the login screen opens and nothing else
                // happens.
                if (LoginState.getInstance().isLogin(mcontext)) {
                    ToPay(type, 2);
                } else {
                    startActivity(new Intent(mcontext, LoginActivity.class));
                }
                break;
            case R.id.ll_tuan_bottom_fail_kai:
                ObjectUtils.ToDetailActivity(mcontext, 1, goods_id + "", "");
                break;
            case R.id.ll_tuan_bottom_succed_order:
                // Checks that the stored id and password strings are both non-empty rather than
                // calling isLogin, then opens MainTab with tab extras 0 and 4.
                String getid = LoginState.getInstance().getid(mcontext);
                String getpd = LoginState.getInstance().getpd(mcontext);
                if (!getid.equals("") && !getpd.equals("")) {
                    Intent intent_order = new Intent(mcontext, MainTab.class);
                    intent_order.putExtra("tabsort_id", 0);
                    intent_order.putExtra("tabsort_type", 4);
                    startActivity(intent_order);
                } else {
                    startActivity(new Intent(mcontext, LoginActivity.class));
                }
                break;
            case R.id.ll_tuan_detail_info_isopen_ll:
                // Each click flips isopen and sets the list visibility and header text to match.
                isopen = !isopen;
                if (isopen) {
                    llTuanDetailInfoIsopenListview.setVisibility(View.VISIBLE);
                    llTuanDetailInfoIsopenTv.setText("收起拼团列表");
                } else {
                    llTuanDetailInfoIsopenListview.setVisibility(View.GONE);
                    llTuanDetailInfoIsopenTv.setText("展开拼团列表");

                }
                break;
            case R.id.detail_liucheng_detail_ll:
                MainMsg mainmsg = new MainMsg(mcontext);
                // Shows the dialog anchored to the window's decor view with type 7.
                mainmsg.show(mcontext.getWindow().getDecorView(), 7, null);
                break;

        }
    }

    /**
     * Hands the popup the whole team response and the goods id as a string; the check value is
     * passed both to the constructor and to setData.
     */
    public void showBottomPop(final View view, final int check, final String msg) {
        CheckInchPopWindow1 popWindow = new CheckInchPopWindow1(mcontext, mInfo, msg, detail_id + "", check, "");
        popWindow.setData(check);
        popWindow.showAsDropDown(view);
    }


    /**
     * Example: a team whose goods item list is present shows the spec popup with check 2. A team
     * without goods items sends detail_id, num, spec, common_id and typeid straight to
     * PayActivity.
     */
    private void ToPay(int typeid, int check) {
        Intent intent = new Intent(mcontext, PayActivity.class);
        if (goodsItemBeen != null) {
            showBottomPop(mcontext.getWindow().getDecorView(), check, "");
        } else {
            intent.putExtra("id", detail_id);
            intent.putExtra("num", num);
            intent.putExtra("spec", spec);
            intent.putExtra("common_id", common_id);
            intent.putExtra("option", "");
            intent.putExtra("typeid", typeid);
            startActivity(intent);
        }
    }

    /**
     * The title, image and link come from the last team response, so they are null before it
     * arrives; only the body text is fixed.
     */
    private void ToShare() {
        Intent share = new Intent(mcontext, TransparentActivity.class);
        share.putExtra("show_type", 1);
        share.putExtra("share_title", share_content);
        share.putExtra("share_content", "这么划算真的不来抢吗");
        share.putExtra("share_imgurl", goods_img_cover);
        share.putExtra("share_link", getShare_links);
        mcontext.startActivity(share);
    }

    private void GetDataBanner() {
        // Auto-scroll is started before any banner data exists; the indicator only gets a list
        // once the response has items.
        indicator.autoScroll(getFragmentManager(), pager, 1);
        String address = "https://www.groupbuy.example/api/home/banner";
        // Errors are ignored, so the banner keeps whatever it showed before.
        HttpUtils.get(address, null, new BannerCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(Banner response, int id) {
                // Bannerlist is cleared even when the response has no items, but the indicator is
                // handed the list and refreshed only when items exist.
                Bannerlist.clear();
                List<Banner.Bannerdata> data = response.getData();
                if (ObjectUtils.listHasData(data)) {
                    Bannerlist.addAll(data);
                    indicator.setViewPager(Bannerlist);
                    indicator.setNotifyDataSetChanged();
                }
            }
        });
    }


    /**
     * Banner auto-scroll is switched off here and back on in onStart and onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        indicator.setVisible(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        indicator.setVisible(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set again here because returning from onPause calls onResume without onStart unless the
        // fragment was also stopped.
        indicator.setVisible(true);
    }

    /**
     * 获取数据
     *
     * @param id
     */
    private void GetDataTuan(String id) {
        // Offline, no request is made; the reset view is shown with state 4 and a toast.
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            String address = "https://www.groupbuy.example/api/goods/team?common_id=" + id;
            MyLog.e("分享", "" + address);
            String getid = LoginState.getInstance().getid(mcontext);
            String getpd = LoginState.getInstance().getpd(mcontext);
            // The stored id and password go out as the UID and UPSW headers; getid is reused below
            // to test membership.
            HashMap<String, String> header = new HashMap<>();
            header.put("UID", getid);
            header.put("UPSW", getpd);
            HttpUtils.get(address, header, null, new ShareDteailCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);

                }

                @Override
                public void onResponse(ShareDetail response, int id) {
                    // A null response shows the same state 4 as the offline branch.
                    if (response == null) {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
                    } else {
                        ShareDetail.DataBean data = response.getData();
                        // Both code 0 and non-null data are required. Otherwise the no-data view
                        // shows the server's message and the progress state is left unchanged.
                        if (response.getCode() == 0 && data != null) {
                            mInfo = response;
                            // These fields feed the later pay, share and goods-detail clicks.
                            goodsItemBeen = mInfo.getData().getGoods_item();
                            detail_id = data.getGoods_id();
                            common_id = data.getId();
                            getShare_links = mInfo.getData().getShare_links();
                            goods_name = mInfo.getData().getGoods_name();
                            share_content = mInfo.getData().getShare_content();
                            goods_img_cover = mInfo.getData().getGoods_img_cover();
                            goods_id = mInfo.getData().getGoods_id();
                            ObjectUtils.photo(mcontext, goods_img_cover, llTuanGoodsImg);
                            llTuanGoodsTitle.setText(goods_name);
                            llTuanGoodsPriceAfter.setText("￥" + data.getGoods_team_price());
                            llTuanGoodsPriceBefore.setText("￥" + data.getGoods_price());
                            llTuanDetailNum.setText(data.getTeam_num_no() + "");
                            llTuanDetailMsg.setText(data.getTeam_num_no_msg());

                            // An empty AA price shows the savings message built from team_save;
                            // any other value is shown as the tip text as-is.
                            if (data.getAA_team_price().equals("")) {
                                llTuanGoodsTip.setText("拼团为您节省了" + data.getTeam_save() + "元");
                            } else {
                                llTuanGoodsTip.setText(data.getAA_team_price());
                            }
                            // Cleared before refilling so a retry does not duplicate entries; the
                            // member branch below runs only when the member list has data.
                            listinfo.clear();
                            jieti_list.clear();
                            List<ShareDetail.DataBean.MemberBean> member = data.getMember();
                            if (ObjectUtils.listHasData(member)) {
                                listinfo.addAll(member);
                                // Unless the status is "10", a placeholder avatar with a fixed
                                // label is appended. Example: 3 members give 4 entries, the last
                                // being the placeholder.
                                if (!data.getTeam_status().equals("10")) {
                                    listinfo.add(new ShareDetail.DataBean.MemberBean("https://www.groupbuy" +
                                            ".example" +
                                            "/style/img/txbg.png", "等你来"));
                                }
                                // The nested list does not observe listinfo, so it has to be
                                // rebuilt explicitly.
                                llTuanDetailInfoIsopenListview.updateUI();
                                midlist.clear();
                                // Built from member rather than listinfo, so the placeholder's id
                                // is never included.
                                for (int i = 0; i < member.size(); i++) {
                                    midlist.add(member.get(i).getMid());
                                }
                                MyLog.e("用户id", midlist.toString());
                                // With status "1", a member sees the invite bar and the share
                                // screen opens at once, while a non-member sees the join bar.
                                // Statuses "2" and "10" show the status image and the reopen bar
                                // and hide the share icon, and "10" also swaps the image. Any
                                // other status, or an empty member list, shows no bottom bar.
                                switch (data.getTeam_status()) {
                                    case "1":
                                        if (midlist.contains(getid)) {
                                            llTuanBottomCommonInvite.setVisibility(View.VISIBLE);
                                            llTuanBottomCommonInviteTv.setText("还差" + data.getTeam_num_no() +
                                                    "人成团，点击右上角邀请好友");
                                            ToShare();
                                        } else {
                                            llTuanBottomCommonCan.setVisibility(View.VISIBLE);
                                        }
                                        break;
                                    case "2":
                                        llTuanGoodsStuats.setVisibility(View.VISIBLE);
                                        llTuanBottomFailKai.setVisibility(View.VISIBLE);
                                        main_top_right.setVisibility(View.INVISIBLE);
                                        break;
                                    case "10":
                                        llTuanGoodsStuats.setVisibility(View.VISIBLE);
                                        llTuanGoodsStuats.setImageResource(R.mipmap.share_succed);
                                        llTuanBottomFailKai.setVisibility(View.VISIBLE);
                                        main_top_right.setVisibility(View.INVISIBLE);
                                        break;
                                }

                            }


                            // Example: team_max 10 and team_num_yes "3" show 7 remaining, and the
                            // seek bar gets max 10 with progress 3; a non-numeric count makes
                            // parseInt throw.
                            List<ShareDetail.DataBean.StepArrayBean> step_array = data.getStep_array();
                            if (ObjectUtils.listHasData(step_array)) {
                                llJieti.setVisibility(View.VISIBLE);
                                llTuanDetailJietiNum.setText(data.getTeam_max() - Integer.parseInt(data
                                        .getTeam_num_yes()) + "");
                                teamSeekbar.setMax(data.getTeam_max());
                                teamMax.setText(data.getTeam_max() + "人");
                                teamSeekbar.setProgress(Integer.parseInt(data.getTeam_num_yes()));

                                jieti_list.addAll(step_array);
                                // Highlights the tier whose step value equals the team price as a
                                // string; if several match, the last one wins.
                                for (int i = 0; i < jieti_list.size(); i++) {
                                    if (data.getGoods_team_price().equals(jieti_list.get(i).getStep_value())) {
                                        zixuanAdapt.select(i);
                                    }
                                }
                                zixuanAdapt.notifyDataSetChanged();
                            } else {
                                //获取参与信息
                                llNormal.setVisibility(View.VISIBLE);

                                Adapter_avatar.notifyDataSetChanged();
                            }


                            // A positive end time starts the countdown; zero or less shows the
                            // finished label instead.
                            if (data.getEnd_time() > 0) {
                                llTuanDetailTimeTime.setTime(data.getEnd_time());

                                llTuanDetailTimeTime.start();
                                llTuanDetailTimeLl.setVisibility(View.VISIBLE);
                            } else {
                                llTuanDetailTimeFinish.setVisibility(View.VISIBLE);
                            }

                            // The other teams list is shown only when the status is not "1". A
                            // null team_list leaves its visibility as it was, and an empty one
                            // hides it.
                            if (!data.getTeam_status().equals("1")) {
                                if (data.getTeam_list() != null) {
                                    if (data.getTeam_list().size() > 0) {
                                        llPintuanvis.setVisibility(View.VISIBLE);
                                        list_tuijian.clear();
                                        list_tuijian.addAll(data.getTeam_list());
                                        detailListLaituantuijiang.updateUI();
                                    } else {
                                        llPintuanvis.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                llPintuanvis.setVisibility(View.GONE);
                            }
                            // Called only after a fully handled successful response.
                            ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);

                        } else {
                            noData.setVisibility(View.VISIBLE);
                            noDataTv.setText(response.getMsg());
                            noDataTv.setVisibility(View.VISIBLE);

                        }

                    }

                }

            });
        } else {
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
            ObjectUtils.toast(mcontext, "网络未连接");
        }
    }

    /**
     * 获取横划列表数据
     *
     * @param type
     */
    private void GetDataListData(String type) {
        // The type argument is appended verbatim as extra query text after the fixed size of 8.
        String address = "https://www.groupbuy.example/api/goods/lists?size=8" + type;
        // Offline, this request is skipped silently; the team request already reports the offline
        // state.
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            HttpUtils.get(address, null, new MainListCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // The retry state is shown only if the team detail has not loaded, so a
                    // failure of this secondary list does not cover a loaded page.
                    if (mInfo == null) {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
                    }
                }

                @Override
                public void onResponse(MainList response, int id) {
                    if (response != null) {
                        // Cleared on any non-null response, but the grid is notified only when new
                        // items were added.
                        listdata.clear();
                        MainList.MainListdata data = response.getData();
                        if (data != null) {
                            if (ObjectUtils.listHasData(data.getList())) {
                                listdata.addAll(data.getList());
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            });
        }

    }

    @OnClick(R.id.click_resetnetwork)
    public void onClick() {
        ObjectUtils.GetDataNet(clickResetnetwork, progress, 3);
        GetDataBanner();
        GetDataTuan(order_sn);
        GetDataListData("&typeid=1");
    }

    /**
     * Grid of step-price tiers; getItem and getItemId return placeholders, and each row is
     * inflated fresh without reusing convertView.
     */
    private class ZixuanAdapt extends BaseAdapter {
        List<ShareDetail.DataBean.StepArrayBean> use_list;

        public ZixuanAdapt(List<ShareDetail.DataBean.StepArrayBean> use_list) {
            this.use_list = use_list;
        }

        /**
         * Writes the outer fragment's pos_zixuan, then redraws so only that row is highlighted.
         */
        public void select(int position) {
            pos_zixuan = position;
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
            View view = inflater.inflate(R.layout.item_gird_detail_zixuan, null);
            TextView tv = (TextView) view.findViewById(R.id.tv);
            // Example: step key "5" with value "29.9" shows "5人/29.9元".
            tv.setText(use_list.get(position).getStep_key() + "人/" + use_list.get(position).getStep_value() + "元");
            tv.setBackgroundColor(Color.parseColor("#00000000"));
            // The selected tier gets the highlight colour and every other tier the default text
            // colour.
            if (pos_zixuan == position) {
                tv.setTextColor(Color.parseColor("#FF2741"));
            } else {
                tv.setTextColor(Color.parseColor("#333333"));
            }
            return view;
        }
    }

    /**
     * The adapter binds to the list_tuijian field while the click handler reads the list
     * parameter; initUI passes that same list, so positions match.
     */
    private void showRecommend(final List<ShareDetail.DataBean.TeamListBean> list, NestFullListView addview) {
        addview.setAdapter(new NestFullListViewAdapter<ShareDetail.DataBean.TeamListBean>(R.layout
                .item_grid_detail_recommend, list_tuijian) {
            @Override
            public void onBind(int position, ShareDetail.DataBean.TeamListBean testBean,
                                NestFullViewHolder holder) {

                // Example: team_num "5" and team_num_yes "2" give "还差3人成团"; a non-numeric value
                // makes parseInt throw.
                int total = Integer.parseInt(testBean.getTeam_num());
                int total_yes = Integer.parseInt(testBean.getTeam_num_yes());
                int total_no = total - total_yes;
                holder.setText(R.id.item_grid_detail_recommend_phone, testBean.getUsername());
                holder.setText(R.id.item_grid_detail_recommend_tuanshu, "还差" + total_no + "人成团");
                ObjectUtils.photoCircle(mcontext, testBean.getAvatar(), (ImageView) holder.getView(R.id.item_grid_detail_recommend_img));
                CountDownTimerView item_grid_detail_recommend_time = (CountDownTimerView) holder.getView(R.id
                        .RushBuyCountDownTimerView);
                // Every bind sets and starts a countdown for that row's end time.
                item_grid_detail_recommend_time.setTime(testBean.getEnd_time());
                item_grid_detail_recommend_time.start();
            }
        });
        addview.setOnItemClickListener(new NestFullListView.OnItemClickListener() {
            @Override
            public void onItemClick(NestFullListView nestFullListView, View view, int pos) {
                // Opens a BaseObject screen titled as a team detail, passing the clicked team's id
                // as need_id.
                Intent intent_tuan = new Intent(mcontext, BaseObject.class);
                intent_tuan.putExtra("title", "团详情");
                intent_tuan.putExtra("need_id", list.get(pos).getId());
                mcontext.startActivity(intent_tuan);
            }
        });
    }

    /**
     * Avatar grid over the shared member list; the field shadows the outer listinfo but holds the
     * same list passed in from initUI.
     */
    private class MyAdapter extends BaseAdapter {
        ArrayList<ShareDetail.DataBean.MemberBean> listinfo;

        public MyAdapter(ArrayList<ShareDetail.DataBean.MemberBean> listimg) {
            this.listinfo = listimg;
        }

        @Override
        public int getCount() {
            return listinfo.size();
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
            // Inflates a fresh row on every call, ignoring convertView.
            View view = inflater.inflate(R.layout.item_share_avatar, null);
            TextView is_tuanzhang = (TextView) view.findViewById(R.id.is_tuanzhang);
            ImageView img = (ImageView) view.findViewById(R.id.is_img);
            ObjectUtils.photoCircle(mcontext, listinfo.get(position).getAvatar(), img);
            // Only the first entry, the member listed first by the server, shows the badge view;
            // the placeholder entry, if present, is always last.
            if (position == 0) {
                is_tuanzhang.setVisibility(View.VISIBLE);
            } else {
                is_tuanzhang.setVisibility(View.GONE);
            }
            return view;
        }
    }
}
