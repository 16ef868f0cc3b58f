/*
 * Shows the signed-in member's team list in a paged, pull-to-refresh recycler view, optionally
 * filtered by a status string passed at creation. onCreateView binds views, sets up the adapter
 * and calls setlazyLoad, which loads page 1 once the fragment is prepared and visible and adds the
 * refresh listener. Every load goes through GetDataListData, whose callbacks replace the list for
 * page 1 or append for later pages, and roll the shared page counter back on failure. Row buttons
 * open detail screens, or an update screen whose OK result reloads page 1 and re-applies the
 * edited row.
 */
package com.android.tuanlala.fragment.member;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tuanlala.R;
import com.android.tuanlala.activity.BaseObject;
import com.android.tuanlala.activity.MainTab;
import com.android.tuanlala.activity.mine.TransparentActivity;
import com.android.tuanlala.adapt.listMineTeamAdapt;
import com.android.tuanlala.model.member.TeamListData;
import com.android.tuanlala.model.member.TeamListDataCallback;
import com.android.tuanlala.utils.HttpUtils;
import com.android.tuanlala.utils.LoginState;
import com.android.tuanlala.utils.MyLog;
import com.android.tuanlala.utils.ObjectUtils;
import com.android.tuanlala.view.group.VRefreshLayout;
import com.android.tuanlala.view.recycleview.CustomLoadMoreView;
import com.android.tuanlala.view.recycleview.CustomRecycleView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class Fragment_Mine_Team extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {


    private View rootView ;
    private FragmentActivity mcontext;
    @BindView(R.id.listView)
    CustomRecycleView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    VRefreshLayout mRefreshLayout;
    @BindView(R.id.click_resetnetwork)
    LinearLayout clickResetnetwork;
    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.main_top_bg)
    Toolbar mainTopBg;


    private static final String ARG_PARAM1 = "param1";
    /**
     * Request code for the team-update screen; onActivityResult reloads only for this code with
     * RESULT_OK.
     */
    private static final int TO_REPLY = 1;


    /**
     * Status filter taken from the arguments; the value "0" requests the list without a status
     * parameter.
     */
    private String mParam1;

    /**
     * Page last requested; load-more increments it before the request, and failure paths step it
     * back so the same page is asked for again.
     */
    private int page = 1;
    /**
     * Row to refresh after an update returns; -1 means none is pending, and it is reset to -1 once
     * a page-1 response has used it.
     */
    private int pos = -1;
    private int Current_page = 1;

    private boolean networkConnected;
    private boolean isPrepared;
    /**
     * Guards ReFreshData so the refresh listener is added once per created view; onCreateView
     * clears it for each new view.
     */
    private boolean isRefreshListenerAdded;
    private listMineTeamAdapt adapter;
    /**
     * Adapter row whose update button was pressed, copied into pos when the update screen returns
     * OK.
     */
    private int position;

    public Fragment_Mine_Team() {
        // Required empty public constructor
    }

    /**
     * The given string is stored as an argument and read back in onCreate, so it survives fragment
     * re-creation.
     */
    public static Fragment_Mine_Team newInstance(String param1) {
        Fragment_Mine_Team fragment = new Fragment_Mine_Team();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result of the update request triggers a reload from page 1 at the top,
        // carrying the edited row index into pos.
        if (resultCode == Activity.RESULT_OK && requestCode ==TO_REPLY){
            mRecyclerView.scrollToPosition(0);
            page = 1;
            pos = position;
            GetDataListData(page,mParam1);
            ((MainTab)mcontext).isupdate = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        networkConnected = ObjectUtils.isNetworkConnected(getActivity());
        rootView = inflater.inflate(R.layout.layout_recycle_refresh, container, false);
        // Binding must come before any use of the bound views, including mainTopBg and initUI
        // below.
        ButterKnife.bind(this, rootView);
        mcontext = getActivity();
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        mainTopBg.setVisibility(View.GONE);
        initUI();
        // Marked prepared only after initUI, so setlazyLoad never uses views that are not set up;
        // the listener flag is cleared because this view is new.
        isPrepared = true;
        isRefreshListenerAdded = false;
        setlazyLoad();
        return rootView;
    }

    private void initUI() {
        adapter = new listMineTeamAdapt(R.layout.item_list_mine_team,null);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Registers this fragment so that reaching the end of the list calls onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this,mRecyclerView);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                Intent intent = new Intent(mcontext,BaseObject.class);
                intent.putExtra("title","订单详情");
                // Opens the detail screen keyed by the row's order number.
                intent.putExtra("need_id",adapter.getItem(position).getOrder_sn());
                mcontext.startActivity(intent);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter baseAdapter, View view, final int position) {
                switch (view.getId()){
                    case R.id.item_list_mine_tuan_update:
                    { //更新团信息
                        // Remembered on the fragment so onActivityResult knows which row was
                        // edited.
                        Fragment_Mine_Team.this.position = position;
                        Intent share = new Intent(mcontext,TransparentActivity.class);
                        share.putExtra("show_type",2);
                        share.putExtra("team_id",adapter.getItem(position).getId());
                        share.putExtra("team_thumb",adapter.getItem(position).getThumb());
                        share.putExtra("team_title",adapter.getItem(position).getName());
                        share.putExtra("team_num",adapter.getItem(position).getTeam_num());
                        // Started from the fragment, so the result comes back to this fragment's
                        // onActivityResult under TO_REPLY.
                        startActivityForResult(share,TO_REPLY);
                    }
                        break;
                    case R.id.item_list_mine_tuan_dingdangdetail:{
                        Intent intent = new Intent(mcontext,BaseObject.class);
                        intent.putExtra("title","订单详情");
                        intent.putExtra("need_id",adapter.getItem(position).getOrder_sn());
                        startActivity(intent);
                    }
                        break;
                    case R.id.item_list_mine_tuan_pintuandetail:
                    // Both buttons open the same team detail, keyed by the row's common id.
                    case R.id.item_list_mine_tuan_invaite:
                    {
                        Intent intent_tuan = new Intent(mcontext,BaseObject.class);
                        intent_tuan.putExtra("title","团详情");
                        intent_tuan.putExtra("need_id",adapter.getItem(position).getCommon_id());
                        startActivity(intent_tuan);
                }

                        break;
                }
                return false;
            }
        });
    }
    @Override
    protected void setlazyLoad() {
        super.setlazyLoad();
        // isVisible comes from BaseFragment; loading waits until the view exists and the fragment
        // is visible, and each such call restarts at page 1 scrolled to the top.
        if (isPrepared && isVisible){
            page = 1;
            mRecyclerView.scrollToPosition(0);
            networkConnected = ObjectUtils.isNetworkConnected(mcontext);
            if (networkConnected){
                GetDataListData(page,mParam1);
            }else {
                // When offline, no request is made; only the reset-network and progress views are
                // updated with mode 4.
                ObjectUtils.GetDataNet(clickResetnetwork,progress,4);
            }
            // Called even when offline, so pull-to-refresh is available to retry.
            ReFreshData();
        }
    }

    private void ReFreshData() {

        if (mRefreshLayout != null && !isRefreshListenerAdded) {
            isRefreshListenerAdded = true;
            mRefreshLayout.setBackgroundColor(0);
            // 设置自动刷新延时
            mRefreshLayout.setAutoRefreshDuration(400);
            // 设置下拉时最高imageView高度相对原始大小的偏移倍数
            mRefreshLayout.setRatioOfHeaderHeightToReach(1.5f);
            mRefreshLayout.addOnRefreshListener(new VRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    networkConnected = ObjectUtils.isNetworkConnected(mcontext);
                    if (networkConnected){
                        // The fetch starts after a 1000 ms delay, and refreshComplete is called
                        // right after the request is sent, not when its response arrives.
                        mRefreshLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                page = 1;
                                GetDataListData(page,mParam1);
                                mRefreshLayout.refreshComplete();
                            }
                        }, 1000);
                    }else {
                        ObjectUtils.toast(mcontext,"网络连接出现异常");
                    }
                }
            });
        }
    }

    /*
    * 网络获取list 列表数据
    * */
    private void GetDataListData(int page, String type) {
        // The page parameter shadows the field; the callbacks below read this captured value and
        // write rollbacks to the field through Fragment_Mine_Team.this.page.
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        String address ;
        if (networkConnected){
            // Status "0" omits the status query parameter; any other value is appended as status.
            if (type.equals("0")){
                address="https://www.shop.example/api/member/team?" +
                        "&page=" +
                        page;
            }else {
                address="https://www.shop.example/api/member/team?" +
                        "&page=" +
                        page +
                        "&status="+
                        type;
            }

            MyLog.e("地址",address);
            // Member id and password are sent as UID and UPSW headers rather than in the URL.
            String getid = LoginState.getInstance().getid(mcontext);
            String getpd = LoginState.getInstance().getpd(mcontext);
            HashMap<String, String> header = new HashMap<>();
            header.put("UID",getid);
            header.put("UPSW",getpd);
            HttpUtils.get(address,header,null,new TeamListDataCallback(){
                @Override
                public void onError(Call call, Exception e, int id) {
                    ObjectUtils.GetDataNet(clickResetnetwork,progress,2);
                    // Example: load-more bumped page from 2 to 3 and the request failed, so page
                    // returns to 2 and the next load-more asks for 3 again.
                    if (page > 1){
                        Fragment_Mine_Team.this.page = page - 1;
                        adapter.loadMoreFail();
                    }
                }

                @Override
                public void onResponse(TeamListData response, int id) {
                    if (response == null) {
                        ObjectUtils.GetDataNet(clickResetnetwork,progress,4);
                    }else{
                        ObjectUtils.GetDataNet(clickResetnetwork,progress,1);
                        // Only code 0 counts as success.
                        if (response.getCode()==0){
                            TeamListData.MineTuanData data = response.getData();
                            if (data!= null&&ObjectUtils.listHasData(data.getList())){
                                noData.setVisibility(View.GONE);
                                ArrayList<TeamListData.MineTuanData.MineTuandata> listdata = new ArrayList<>();
                                List<TeamListData.MineTuanData.MineTuandata> list = data.getList();
                                listdata.addAll(list);
                                if (page == 1){
                                    adapter.setNewData(listdata);
                                }else {
                                    adapter.addData(listdata);
                                    adapter.loadMoreComplete();
                                }
                                // Example: the update button on row 3 returned OK and page 1 comes
                                // back with 10 rows, so row 3 is set again from list.get(3); if
                                // page 1 had 3 rows or fewer the row is skipped, and pos is
                                // cleared either way.
                                if (pos>-1 && page == 1){
                                    if (pos < list.size()){
                                        adapter.setData(pos,list.get(pos));
                                    }
                                    pos = -1;
                                }

                            }else {
                                // An empty page 1 shows the no-data view; an empty later page
                                // marks the end of loading without stepping page back.
                                if (page == 1){
                                    noData.setVisibility(View.VISIBLE);
                                }else {
                                    adapter.loadMoreEnd();
                                }
                            }
                        }else {
                            // With a non-zero code, page 1 shows the no-data view, while later
                            // pages are stepped back and the server message is toasted.
                            if (page == 1){
                                noData.setVisibility(View.VISIBLE);
                            }else {
                                Fragment_Mine_Team.this.page = page - 1;
                                adapter.loadMoreFail();
                                ObjectUtils.toast(mcontext,response.getMsg());
                            }
                        }
                    }
                }
            });
        }else {
            // When offline, the failure views show only on page 1, every call ends the load-more
            // state as failed, and later pages are stepped back.
            if (page == 1){
                ObjectUtils.GetDataNet(clickResetnetwork,progress,2);
            }
            ObjectUtils.toast(mcontext,"网络连接出现异常");
            if (page > 1){
                this.page = page - 1;
            }
            adapter.loadMoreFail();
        }

    }

    /**
     * Retry button: restarts from page 1 after switching the network views to mode 3.
     */
    @OnClick(R.id.click_resetnetwork_refresh)
    public void onClick() {
        ObjectUtils.GetDataNet(clickResetnetwork,progress,3);
        page = 1;
        GetDataListData(page,mParam1);
    }


    @Override
    public void onLoadMoreRequested() {
        // Advanced before the request; the failure paths in GetDataListData undo this.
        page++;
        GetDataListData(page,mParam1);
    }
}
