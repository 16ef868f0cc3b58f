/*
 * Shows the member team ranking. initView inflates and binds the layout and stores the activity;
 * initData then calls GetData, which depends on that state, so it must not run earlier. GetData
 * checks connectivity, sends a GET with the logged-in user's values as headers, and redraws from
 * the RankData reply. The caller's own rank, total and a note go into the header views; the first
 * three list entries fill three podium blocks, and entries from the fourth onward become rows
 * added by showRankList. The retry view calls onClick, which updates the status views through
 * ObjectUtils.GetDataNet and loads again.
 */
package com.android.tuanlala.fragment.member;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tuanlala.R;
import com.android.tuanlala.fragment.BaseLazyFragment;
import com.android.tuanlala.model.member.RankData;
import com.android.tuanlala.model.member.RankDataCallback;
import com.android.tuanlala.utils.HttpUtils;
import com.android.tuanlala.utils.LoginState;
import com.android.tuanlala.utils.MyLog;
import com.android.tuanlala.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 我的==>排行
 */
public class Fragment_Mine_Rank extends BaseLazyFragment {
    @BindView(R.id.rank_note)
    TextView rankNote;
    @BindView(R.id.rank_one_avatar)
    ImageView rankOneAvatar;
    @BindView(R.id.rank_one_name)
    TextView rankOneName;
    @BindView(R.id.rank_one_num)
    TextView rankOneNum;
    @BindView(R.id.rank_two_avatar)
    ImageView rankTwoAvatar;
    @BindView(R.id.rank_two_name)
    TextView rankTwoName;
    @BindView(R.id.rank_two_num)
    TextView rankTwoNum;
    @BindView(R.id.rank_three_avatar)
    ImageView rankThreeAvatar;
    @BindView(R.id.rank_three_name)
    TextView rankThreeName;
    @BindView(R.id.rank_three_num)
    TextView rankThreeNum;
    @BindView(R.id.list_rank)
    LinearLayout listRank;
    @BindView(R.id.click_resetnetwork)
    LinearLayout clickResetnetwork;
    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.ll_two)
    LinearLayout llTwo;
    @BindView(R.id.ll_one)
    LinearLayout llOne;
    @BindView(R.id.ll_three)
    LinearLayout llThree;
    @BindView(R.id.ll_list)
    FrameLayout llList;
    @BindView(R.id.item_list_mine_rank_mine_avatar)
    ImageView itemListMineRankMineAvatar;
    @BindView(R.id.item_list_mine_rank_mine_num)
    TextView itemListMineRankMineNum;
    @BindView(R.id.item_list_mine_rank_mine_team)
    TextView itemListMineRankMineTeam;
    /**
     * Root view inflated in initView and returned to the base class.
     */
    private View view;
    /**
     * Activity captured in initView and used for the connectivity check, login values, image
     * loading, toasts and row inflation; it is null until initView runs.
     */
    private FragmentActivity mcontext;
    /**
     * Holds the entries of the latest reply, but only when that reply has four or more of them; it
     * is cleared on every non-null reply before being refilled.
     */
    private ArrayList<RankData.DataBean.ListBean> list_data = new ArrayList<>();
    /**
     * Result of the most recent connectivity check made in GetData.
     */
    private boolean networkConnected;
    /**
     * Saved from initView. Rows in showRankList are inflated through LayoutInflater.from(mcontext)
     * instead.
     */
    private LayoutInflater inflater;
    public Fragment_Mine_Rank() {

    }

    /**
     * Attaches an empty argument Bundle, so getArguments() returns non-null in onCreate.
     */
    public static Fragment_Mine_Rank newInstance() {
        Fragment_Mine_Rank fragment = new Fragment_Mine_Rank();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
    }

    @Override
    protected void initPrepare() {

    }

    @Override
    protected void onInvisible() {

    }

    /**
     * Each call starts a new request; results are drawn by the callbacks inside GetData.
     */
    @Override
    protected void initData() {
        GetData();
    }


    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        view = inflater.inflate(R.layout.fragment_mine_rank, container, false);
        mcontext = getActivity();
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Loads the ranking and redraws the screen. Without a connection it skips the request, calls
     * GetDataNet with code 4 and shows a toast.
     */
    private void GetData() {

        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            String address = "https://www.groupbuy.example/api/member/team_sort";
            MyLog.e("地址", address);
            // The id and the getpd value from LoginState are sent as the UID and UPSW headers on a
            // GET with no parameters.
            HashMap<String, String> header = new HashMap<>();
            String getid = LoginState.getInstance().getid(mcontext);
            String getpd = LoginState.getInstance().getpd(mcontext);
            header.put("UID", getid);
            header.put("UPSW", getpd);
            // RankDataCallback hands back the reply already parsed into RankData, and both
            // callbacks write directly to the bound views.
            HttpUtils.get(address, header, null, new RankDataCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A failed request only switches the status views using code 2, so the
                    // previously drawn ranking stays on screen.
                    ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
                }

                @Override
                public void onResponse(RankData response, int id) {
                    // A null parse result is handled like the offline case with code 4, and
                    // nothing is redrawn.
                    if (response==null) {
                        ObjectUtils.GetDataNet( clickResetnetwork, progress, 4);
                        return;
                    }
                    ObjectUtils.GetDataNet( clickResetnetwork, progress, 1);
                    // Clears everything from the previous load and hides every ranking block
                    // first, so a refresh that returns a shorter list leaves no stale podium slots
                    // or rows. Each case below then shows only the blocks it fills.
                    list_data.clear();
                    listRank.removeAllViews();
                    llOne.setVisibility(View.GONE);
                    llTwo.setVisibility(View.GONE);
                    llThree.setVisibility(View.GONE);
                    llList.setVisibility(View.GONE);
                    RankData.DataBean data = response.getData();
                    // Only code 0 with a data object counts as success. Any other reply shows
                    // noData with the server's msg text.
                    if (response.getCode() == 0 && data != null) {
                        ObjectUtils.photoCircle(mcontext, data.getPhoto(), itemListMineRankMineAvatar);
                        // For example, sort 5 and sort_num 12 produce "我的排名：5" and "累计：12团".
                        itemListMineRankMineNum.setText("我的排名：" + data.getSort());
                        itemListMineRankMineTeam.setText("累计：" + data.getSort_num() + "团");
                        rankNote.setText(data.getNote());
                        List<RankData.DataBean.ListBean> list = data.getList();
                        // A null list keeps all ranking blocks hidden but still shows the caller's
                        // own summary set above.
                        if (list != null) {
                            // The list size decides what appears: 0 shows nothing, 1 to 3 show
                            // that many podium blocks in order, and 4 or more show all three
                            // podium blocks plus the row list.
                            switch (list.size()) {
                                case 0:
                                    break;
                                case 1:
                                    llOne.setVisibility(View.VISIBLE);
                                    ObjectUtils.photoCircle(mcontext, list.get(0).getPhoto(), rankOneAvatar);
                                    rankOneName.setText(list.get(0).getNickname());
                                    rankOneNum.setText("累计：" + list.get(0).getNum() + "团");
                                    break;
                                case 2:
                                    llOne.setVisibility(View.VISIBLE);
                                    llTwo.setVisibility(View.VISIBLE);
                                    ObjectUtils.photoCircle(mcontext, list.get(0).getPhoto(), rankOneAvatar);
                                    rankOneName.setText(list.get(0).getNickname());
                                    rankOneNum.setText("累计：" + list.get(0).getNum() + "团");
                                    ObjectUtils.photoCircle(mcontext, list.get(1).getPhoto(), rankTwoAvatar);
                                    rankTwoName.setText(list.get(1).getNickname());
                                    rankTwoNum.setText("累计：" + list.get(1).getNum() + "团");
                                    break;
                                case 3:
                                    llOne.setVisibility(View.VISIBLE);
                                    llTwo.setVisibility(View.VISIBLE);
                                    llThree.setVisibility(View.VISIBLE);
                                    ObjectUtils.photoCircle(mcontext, list.get(0).getPhoto(), rankOneAvatar);
                                    rankOneName.setText(list.get(0).getNickname());
                                    rankOneNum.setText("累计：" + list.get(0).getNum() + "团");
                                    ObjectUtils.photoCircle(mcontext, list.get(1).getPhoto(), rankTwoAvatar);
                                    rankTwoName.setText(list.get(1).getNickname());
                                    rankTwoNum.setText("累计：" + list.get(1).getNum() + "团");
                                    ObjectUtils.photoCircle(mcontext, list.get(2).getPhoto(), rankThreeAvatar);
                                    rankThreeName.setText(list.get(2).getNickname());
                                    rankThreeNum.setText("累计：" + list.get(2).getNum() + "团");
                                    break;
                                // Covers sizes of four and up. list_data was cleared above, so
                                // after addAll it holds exactly this reply's entries. For example,
                                // 6 entries give 3 podium slots plus rows for ranks 4 to 6.
                                default:
                                    llOne.setVisibility(View.VISIBLE);
                                    llTwo.setVisibility(View.VISIBLE);
                                    llThree.setVisibility(View.VISIBLE);
                                    llList.setVisibility(View.VISIBLE);
                                    ObjectUtils.photoCircle(mcontext, list.get(0).getPhoto(), rankOneAvatar);
                                    rankOneName.setText(list.get(0).getNickname());
                                    rankOneNum.setText("累计：" + list.get(0).getNum() + "团");
                                    ObjectUtils.photoCircle(mcontext, list.get(1).getPhoto(), rankTwoAvatar);
                                    rankTwoName.setText(list.get(1).getNickname());
                                    rankTwoNum.setText("累计：" + list.get(1).getNum() + "团");
                                    ObjectUtils.photoCircle(mcontext, list.get(2).getPhoto(), rankThreeAvatar);
                                    rankThreeName.setText(list.get(2).getNickname());
                                    rankThreeNum.setText("累计：" + list.get(2).getNum() + "团");
                                    list_data.addAll(list);
                                    showRankList(list_data, listRank);
                                    break;
                            }

                        }
                    } else {
                        noData.setVisibility(View.VISIBLE);
                        noDataTv.setText(response.getMsg());
                        noDataTv.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            ObjectUtils.GetDataNet( clickResetnetwork, progress, 4);
            ObjectUtils.toast(mcontext, "网络连接出现异常");
        }
    }

    /**
     * Bound to the retry view. It calls GetDataNet with code 3 before reloading, and every
     * accepted tap sends a new request.
     */
    @OnClick(R.id.click_resetnetwork_refresh)
    public void onClick() {
        ObjectUtils.GetDataNet(clickResetnetwork, progress, 3);
        GetData();
    }

    /**
     * Rebuilds the rows from scratch; removeAllViews runs first so repeated calls do not stack
     * rows. Indices 0 to 2 are already drawn as the podium, so the loop starts at 3. A list of
     * three or fewer entries adds no rows.
     */
    private void showRankList(ArrayList<RankData.DataBean.ListBean> list, LinearLayout addview) {
        addview.removeAllViews();
        for (int i = 3; i < list.size(); i++) {
            // Inflating with a null parent means the item root's layout_* attributes are not
            // applied, so addView gives the row default layout params.
            View convertView = LayoutInflater.from(mcontext).inflate(
                    R.layout.item_list_mine_rank, null);
            TextView item_list_mine_rank_name = (TextView) convertView.findViewById(R.id.item_list_mine_rank_name);
            TextView item_list_mine_rank_team = (TextView) convertView.findViewById(R.id.item_list_mine_rank_team);
            TextView item_list_mine_rank_num = (TextView) convertView.findViewById(R.id.item_list_mine_rank_num);
            ImageView item_list_mine_rank_avatar = (ImageView) convertView.findViewById(R.id.item_list_mine_rank_avatar);
            final RankData.DataBean.ListBean teamListBean = list.get(i);
            ObjectUtils.photoCircle(mcontext, teamListBean.getPhoto(), item_list_mine_rank_avatar);
            item_list_mine_rank_name.setText(teamListBean.getNickname());
            // Unlike the podium text, this adds a space before 团; for example, num 7 shows "累计：7
            // 团".
            item_list_mine_rank_team.setText("累计：" + teamListBean.getNum() + " 团");
            // i + 1 is evaluated before the string concatenation, so index 3 is labelled "4",
            // matching its place after the three podium entries.
            item_list_mine_rank_num.setText(i + 1 + "");
            addview.addView(convertView);
        }
    }

}
