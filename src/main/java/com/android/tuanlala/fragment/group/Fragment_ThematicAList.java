/*
 * Shows the goods of one topic, whose id is passed to newInstance, fetched page by page from a
 * topic endpoint through HttpUtils. GetTAGoods sends the id and the current page, and its callback
 * picks the layout from each successful answer. When the answer carries sub-categories, a
 * TabLayout with a ViewPager of Fragment_TA_TabList pages is shown. Otherwise a two-column
 * staggered grid with a banner header is filled by Adapt. Scrolling to the end of the grid calls
 * onLoadMoreRequested, which raises page and fetches again, and failures put page back so the same
 * page is asked for next time.
 */
package com.android.tuanlala.fragment.group;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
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

import com.android.tuanlala.R;
import com.android.tuanlala.fragment.BaseLazyFragment;
import com.android.tuanlala.model.group.ThematicAGoodsData;
import com.android.tuanlala.model.group.ThematicAGoodsDataCallback;
import com.android.tuanlala.utils.HttpUtils;
import com.android.tuanlala.utils.ObjectUtils;
import com.android.tuanlala.view.recycleview.CustomLoadMoreView;
import com.android.tuanlala.view.recycleview.CustomRecycleView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 专题活动
 */
public class Fragment_ThematicAList extends BaseLazyFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Tab entries for the two-level layout. GroupFragmentPagerAdapter reads its count and each
     * page's id and title straight from this list, so the list must be filled before the adapter
     * is set on the pager.
     */
    private ArrayList<ThematicAGoodsData.DataBean.Cat_listDataBean> cat_list = new ArrayList<>();

    private static final String ARG_PARAM1 = "param1";

    /**
     * Topic id read from the arguments in onCreate. It is sent as the id parameter of every
     * request and passed to each tab page.
     */
    private String ta_id;

    private FragmentActivity mcontext;
    private LayoutInflater inflater;
    private View view;
    private boolean networkConnected;
    private GroupFragmentPagerAdapter pagerAdapter;
    /**
     * Header view that holds the banner image. It is removed from the grid when the topic has no
     * thumbnail.
     */
    private View frament_head;

    /**
     * Items of the latest single-list answer. GetTAGoods replaces this field with a new list for
     * each answer, so the field holds only that page's items, not the whole grid.
     */
    private ArrayList<ThematicAGoodsData.DataBean.ListDataBean> listdata = new ArrayList<>();

    /**
     * Two columns laid out vertically, with staggered item heights.
     */
    private StaggeredGridLayoutManager mGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

    private Fragment_ThematicAList.Adapt adapter;
    /**
     * 1-based page number sent with every request. It is incremented before each load-more request,
     * put back when that request fails, and never reset here.
     */
    private int page = 1;

    private ImageView osthematic_head_banner_iv;

    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;

    @BindView(R.id.tab)
    TabLayout tabLayout;
    @BindView(R.id.pager)
    ViewPager viewPager;

    @BindView(R.id.click_resetnetwork)
    LinearLayout clickResetnetwork;
    @BindView(R.id.progress)
    RelativeLayout progress;

    @BindView(R.id.twocascade_talist_fragment)
    FrameLayout twocascade_talist_fragment;

    @BindView(R.id.single_talist_fragment)
    FrameLayout single_talist_fragment;

    @BindView(R.id.ta_onecascade_listview)
    CustomRecycleView listview;

    private ImageView up_img;

    /**
     * The topic id goes into the arguments bundle, which the framework keeps when it recreates the
     * fragment. onCreate reads it back from there.
     */
    public static Fragment_ThematicAList newInstance(String need_id) {
        Fragment_ThematicAList fragment = new Fragment_ThematicAList();

        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, need_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, ta_id stays null and is still put into the request map.
        if (getArguments() != null) {
            ta_id = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept because initUI inflates the grid header with it.
        this.inflater = inflater;

        view = inflater.inflate(R.layout.fragment_thematicactivity_list, container, false);

        mcontext = getActivity();

        // Binding must come before initUI, which configures the bound listview.
        ButterKnife.bind(this, view);

        initUI();

        return view;
    }

    @Override
    protected void initPrepare() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void initData() {
        // Only the first load is checked here, and GetTAGoods checks the network again itself.
        // When offline, the status views get state 4 and no request is made.
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            GetTAGoods();
        } else {
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: with page 1 shown, the first load-more asks for page 2. If that fails, page
        // goes back to 1, so the next scroll asks for page 2 again.
        page++;
        GetTAGoods();
    }

    private void initUI() {
        // Inflated without a parent, because addHeaderView below attaches it to the adapter.
        frament_head = inflater.inflate(R.layout.osthematic_head_banner, null, false);
        //列表头部类型
        osthematic_head_banner_iv = (ImageView) frament_head.findViewById(R.id.osthematic_head_banner_iv);

        //适配器
        adapter = new Fragment_ThematicAList.Adapt(mcontext, listdata, "");
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Ties load-more to this list, so the adapter calls onLoadMoreRequested when the grid
        // reaches its end.
        adapter.setOnLoadMoreListener(this, listview);
        adapter.addHeaderView(frament_head);
        listview.setLayoutManager(mGridLayoutManager);
        listview.setAdapter(adapter);

        //单个点击实现事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View itemView, int position) {
                // Opens the detail screen for the clicked item's id, passing 1 and an empty extra
                // unchanged.
                ObjectUtils.ToDetailActivity(mcontext, 1, adapter.getItem(position).getId(), "");
            }
        });
    }

    private void GetTAGoods() {
        // Checked again because this also runs from load-more, and the connection may have dropped
        // since the first load.
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);

        if (networkConnected) {
            String address = "https://www.shop.example/api/topic/index";
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("id", ta_id);
            // The page is sent as decimal text, for example "2" for the first load-more.
            map.put("page", page + "");
            HttpUtils.get(address, map, new ThematicAGoodsDataCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A failed first page leaves nothing to show, so the status views get state 2.
                    // A failed later page keeps the rows already shown and undoes the increment.
                    if (page == 1) {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
                    } else {
                        page--;
                        adapter.loadMoreFail();
                    }
                }

                @Override
                public void onResponse(ThematicAGoodsData response, int id) {
                    // A screen left before the answer came has no host to build its pages on.
                    if (getActivity() == null) {
                        return;
                    }
                    if (response == null) {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
                        return;
                    }
                    // Every non-null answer first moves the status views to state 1, whatever its
                    // code.
                    ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                    // Code 0 is the only code treated as success.
                    if (response.getCode() == 0) {
                        ThematicAGoodsData.DataBean data = response.getData();
                        if (data != null) {
                            List<ThematicAGoodsData.DataBean.ListDataBean> list = data.getList();
                            List<ThematicAGoodsData.DataBean.Cat_listDataBean> cat_list = data.getCat_list();
                            // A non-empty category list switches to the tabbed layout, and the
                            // item list of that answer is not used.
                            if (ObjectUtils.listHasData(cat_list)) {
                                //二级分类
                                Fragment_ThematicAList.this.cat_list.add(new ThematicAGoodsData.DataBean.Cat_listDataBean("0", "全部"));
                                Fragment_ThematicAList.this.cat_list.addAll(cat_list);
                                // The tab fragments are managed by this fragment's child
                                // fragment manager.
                                pagerAdapter = new Fragment_ThematicAList.GroupFragmentPagerAdapter(getChildFragmentManager());
                                viewPager.setAdapter(pagerAdapter);
                                tabLayout.setupWithViewPager(viewPager);
                                // The single grid is hidden and the tab container shown, so only
                                // one of the two layouts is visible.
                                single_talist_fragment.setVisibility(View.GONE);
                                twocascade_talist_fragment.setVisibility(View.VISIBLE);

                                //一级分类
                            } else {
                                // A fresh list for each answer, so addData below appends only this
                                // page's items instead of repeating earlier ones.
                                listdata = new ArrayList<>();
                                ThematicAGoodsData.DataBean.TopicDateBean topic = data.getTopic();
                                // Only the first thumbnail is loaded into the banner. With no
                                // topic or no thumbnails, the header is removed.
                                if (topic != null && ObjectUtils.listHasData(topic.getThumbs())) {
                                    List<String> thumbs = topic.getThumbs();
                                    ObjectUtils.photo(mcontext, thumbs.get(0), osthematic_head_banner_iv);
                                } else {
                                    adapter.removeHeaderView(frament_head);
                                }

                                if (ObjectUtils.listHasData(list)) {
                                    listdata.addAll(list);
                                    // On page 1, setNewData replaces the grid's content. Later
                                    // pages are appended, and the current load-more is ended.
                                    if (page == 1) {
                                        adapter.setNewData(listdata);
                                    } else {
                                        adapter.addData(listdata);
                                        adapter.loadMoreComplete();
                                    }
                                } else {
                                    // An empty page, the first included, ends load-more, so the
                                    // footer stops asking for more pages.
                                    adapter.loadMoreEnd();
                                }

                            }

                        } else {
                            // With no data object, the first page shows the empty view and later
                            // pages just end loading.
                            if (page == 1) {
                                noData.setVisibility(View.VISIBLE);
                            } else {
                                adapter.loadMoreEnd();
                            }

                        }
                    } else {
                        // A non-zero code on a later page is handled like a request error: page is
                        // put back, the load is marked failed, and the server's message is shown.
                        if (page == 1) {
                            noData.setVisibility(View.VISIBLE);
                        } else {
                            page--;
                            adapter.loadMoreFail();
                            ObjectUtils.toast(mcontext, response.getMsg());
                        }
                    }

                }
            });
        } else {
            // Offline during load-more keeps the list, marks the load as failed and shows the
            // toast.
            if (page == 1) {
                // With nothing on screen, the status views get state 2, as for a request error.
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
            } else {
                page--;
                adapter.loadMoreFail();
            }
            // The toast is shown for the first page as well.
            ObjectUtils.toast(mcontext, "网络未连接");
        }
    }

    /* 分类列表 多样式适配器 ********************************************************* */
    public class Adapt extends BaseMultiItemQuickAdapter<ThematicAGoodsData.DataBean.ListDataBean, BaseViewHolder> {

        private LayoutInflater Inflater;
        private Context content;

        /**
         * Only item type 0 gets a layout here, and convert fills only that type.
         */
        public Adapt(Context content, List<ThematicAGoodsData.DataBean.ListDataBean> data, String televison_img) {
            super(data);
            addItemType(0, R.layout.item_grid_detail_like);
            this.content = content;
            Inflater = LayoutInflater.from(content);
        }

        //绑定列表项数据
        @Override
        protected void convert(BaseViewHolder holder, ThematicAGoodsData.DataBean.ListDataBean mainlistdata) {
            switch (holder.getItemViewType()) {
                case 0:
                    View item_grid_open = holder.getView(R.id.item_grid_open);
                    // The open marker of the shared grid item layout is hidden on every row.
                    item_grid_open.setVisibility(View.GONE);
                    TextView nvg_number_before = (TextView) holder.getView(R.id.item_grid_detail_like_number_before);
                    // The original price is struck through. The flag is added to the paint's
                    // existing flags.
                    nvg_number_before.getPaint().setFlags(nvg_number_before.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    ObjectUtils.photo2(content, mainlistdata.getImg_cover(),
                            (ImageView) holder.getView(R.id.item_grid_detail_like_img));
                    holder.setText(R.id.item_grid_detail_like_title, mainlistdata.getName());
                    holder.setText(R.id.item_grid_detail_like_number_after, mainlistdata.getTeam_price());
                    holder.setText(R.id.item_grid_detail_like_number_before, mainlistdata.getPrice());
                    String sell_num = mainlistdata.getSell_num();
                    // The sold count is shown only when it is present and not "0": "12" gives
                    // 已团12件, while null, empty or "0" clears the text. Clearing is needed because
                    // holders are reused and would otherwise keep an earlier row's count.
                    if (!TextUtils.isEmpty(sell_num) && !sell_num.equals("0")) {
                        holder.setText(R.id.item_grid_detail_like_tuanshu, "已团" + sell_num + "件");
                    } else {
                        holder.setText(R.id.item_grid_detail_like_tuanshu, "");
                    }
                default:
                    break;
            }
        }


    }

    /* tablayout viewpager 切换分类（二级）fragment *********************************************************************** */
    private class GroupFragmentPagerAdapter extends FragmentPagerAdapter {

        public GroupFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 is the prepended entry with id "0". Each page gets the topic id, its
            // category id and its position.
            return Fragment_TA_TabList.newInstance(ta_id, cat_list.get(position).getId(), position);
        }

        @Override
        public int getCount() {
            // One page per entry, the prepended one included.
            return cat_list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return cat_list.get(position).getCatname();
        }
    }

}
