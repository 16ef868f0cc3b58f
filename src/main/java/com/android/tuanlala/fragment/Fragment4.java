/*
 * Shows a category browser: a left column of category names beside a three-span grid of section
 * headers and subcategories. One request fetches the category tree. On success the response is
 * cached and the tree is flattened into listRightdata, with a header row for each category
 * followed by its subcategory rows. showToolsView then builds both columns from that one list. The
 * left-column views use the same positions as listRightdata, so scrolling the grid highlights and
 * centers the matching left entry, and tapping a left entry scrolls the grid to that row.
 */
package com.android.tuanlala.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tuanlala.R;
import com.android.tuanlala.SearchActivity;
import com.android.tuanlala.activity.MainTab;
import com.android.tuanlala.cache.DiskLruCacheHelper;
import com.android.tuanlala.model.group.MainSearchSortData;
import com.android.tuanlala.model.group.MainSearchSortDataCallback;
import com.android.tuanlala.model.group.MainSearchSortSection;
import com.android.tuanlala.utils.HttpUtils;
import com.android.tuanlala.utils.MyLog;
import com.android.tuanlala.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class Fragment4 extends Fragment {
    private View view;
    private LayoutInflater inflater;
    private boolean networkConnected;
    private FragmentActivity mcontext;
    private ScrollView scrollView;
    private RecyclerView shop_pager;
    private TextView[] toolsTextViews;
    private View[] views;
    /**
     * Sizes of scrollView, measured on first use, where zero means not yet measured;
     * scrllViewWidth stores the scroll view's height, and scrollViewMiddle stores half of it.
     */
    private int scrllViewWidth = 0, scrollViewMiddle = 0;
    private AdaptList adapter;
    private StaggeredGridLayoutManager gManager;
    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.click_resetnetwork)
    LinearLayout clickResetnetwork;
    private DiskLruCacheHelper helper;
    /**
     * Categories as the server returned them; listRightdata is the flattened grid data built from
     * them.
     */
    private List<MainSearchSortData.DataBean> listleftdata = new ArrayList<MainSearchSortData.DataBean>();
    /**
     * Rows in order, each header followed by its subs. Example: category A with two subs and
     * category B with one sub give [A, a1, a2, B, b1], five rows.
     */
    private List<MainSearchSortSection> listRightdata = new ArrayList<MainSearchSortSection>();

    public Fragment4() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        this.inflater = inflater;
        view = inflater.inflate(R.layout.fragment_fragment4, container, false);
        mcontext = getActivity();
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        ButterKnife.bind(this, view);
        // An IOException here is printed, and creation goes on with helper left null.
        try {
            helper = new DiskLruCacheHelper(mcontext);
        } catch (IOException e) {
            e.printStackTrace();
        }
        initUI();
        GetDataListData();
        return view;
    }

    private void initUI() {
        scrollView = (ScrollView) view.findViewById(R.id.tools_list);
        shop_pager = (RecyclerView) view.findViewById(R.id.goods_pager);
        view.findViewById(R.id.search_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, SearchActivity.class);
                intent.putExtra("search_type",0);
                startActivity(intent);
            }
        });
        // Three spans, vertical; the scroll listener later asks for the first visible position in
        // each of these three spans.
        gManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        shop_pager.setLayoutManager(gManager);
    }

    /**
     * Loads the whole category tree in one request, with no paging. When offline, no request is
     * made; the panel gets code 4 and a toast is shown.
     */
    private void GetDataListData() {
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        String address = "https://www.groupbuy.example/api/goods/getcat";
        MyLog.e("地址", address);
        if (networkConnected) {
            HttpUtils.get(address, null, new MainSearchSortDataCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
                }

                @Override
                public void onResponse(MainSearchSortData response, int id) {
                    if (response==null){
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
                    }else {
                        if (response.getCode() == 0) {
                            // The raw response string is stored under a fixed key before the lists
                            // are rebuilt.
                            helper.put("cache_home_sortdata_search", response.toString());
                            // Both lists are cleared first, so a retry does not mix old rows with
                            // new ones.
                            listleftdata.clear();
                            listRightdata.clear();
                            List<MainSearchSortData.DataBean> data = response.getData();
                            if (ObjectUtils.listHasData(data)) {
                                listleftdata.addAll(data);
                                for (int i = 0; i < listleftdata.size(); i++) {
                                    String headerName=listleftdata.get(i).getCatname();
                                    // Header row: the category name serves as both header text and
                                    // catname, and i records which category this is, along with
                                    // the category's parent id.
                                    listRightdata.add(new MainSearchSortSection(true,headerName, i,headerName,listleftdata.get(i).getParentid()));
                                    if (listleftdata.get(i).getSub() != null) {
                                        for (int j = 0; j < listleftdata.get(i).getSub().size(); j++) {
                                            List<MainSearchSortData.DataBean.SubBeanX> sub = listleftdata.get(i).getSub();
                                            MainSearchSortData.DataBean.SubBeanX subBeanX = sub.get(j);
                                            // Each sub row gets its position j within its category
                                            // plus the parent category's name; the click handler
                                            // later sends that name as the screen title.
                                            MainSearchSortSection sortSection = new MainSearchSortSection(subBeanX,j);
                                            sortSection.setCatname(headerName);
                                            listRightdata.add(sortSection);
                                        }
                                    }
                                }
                                showToolsView();
                            }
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
            ObjectUtils.toast(mcontext, "连接连接出现异常");
        }
    }

    /**
     * Builds one left-column view per listRightdata row, not per category, so a position in
     * listRightdata is also a valid index into toolsTextViews and views. Non-header rows get a
     * view set to GONE, so only headers show a name and can be tapped.
     */
    private void showToolsView() {
        LinearLayout toolsLayout = (LinearLayout) view.findViewById(R.id.tools);
        toolsTextViews = new TextView[listRightdata.size()];
        views = new View[listRightdata.size()];
        for (int i = 0; i < listRightdata.size(); i++) {
            View view = inflater.inflate(R.layout.head_search_left_data, null);
            view.setId(i);
            TextView textView = ((TextView) view.findViewById(R.id.text));
            if (!listRightdata.get(i).isHeader){
                view.setVisibility(View.GONE);
            }else {
                textView.setText(listRightdata.get(i).getCatname());
            }
            view.setOnClickListener(new toolsItemListener(i));
            toolsLayout.addView(view);
            toolsTextViews[i] = textView;
            views[i] = view;
        }
        adapter = new AdaptList(R.layout.list_pro_type_item, R.layout.head_search_right_data, listRightdata);
        shop_pager.setAdapter(adapter);
        shop_pager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (adapter.getItemCount() > 0) {
                    int[] ints = new int[3];
                    // The array holds one position per span. Only the first span's position is
                    // used, and -1 (nothing visible) is mapped to 0.
                    int positions[]=gManager.findFirstVisibleItemPositions(ints);
                    if (positions[0]==-1){
                        positions[0]=0;
                    }
                    MainSearchSortSection info = adapter.getData().get(positions[0]);
                    if (info != null) {
                        int index=info.getIndex();
                        // The highlight moves only when the row's index is positive, or when it is
                        // zero and the first visible position is the top row; the adapter position
                        // is used directly as the left-column index.
                        if (index>0 ||(index==0 && positions[0]==0)){
                            changeTextColor(positions[0]);
                            changeTextLocation(positions[0]);
                        }
                    }
                }
            }

        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MainSearchSortSection mySection = listRightdata.get(position);
                Intent intent = new Intent(mcontext, MainTab.class);
                intent.putExtra("tabsort_type",2);
                // Header rows send their category index and parent id. Sub rows send the category
                // name as title, their index2 plus one, and the sub item's own parent id.
                if (mySection.isHeader){
                    intent.putExtra("tabsort_id", mySection.getIndex());
                    intent.putExtra("sort_type", mySection.getParentid());
                }else {
                    intent.putExtra("title",mySection.getCatname());
                    intent.putExtra("tabsort_id", mySection.getIndex2()+1);
                    intent.putExtra("sort_type", mySection.t.getParentid());
                }
                startActivity(intent);
            }
        });
        // After both columns are built, the panel is set with code 1 and the first left entry is
        // highlighted.
        ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
        changeTextColor(0);
    }

    @OnClick(R.id.click_resetnetwork_refresh)
    public void onClick() {
        ObjectUtils.GetDataNet(clickResetnetwork, progress, 3);
        GetDataListData();
    }

    /**
     * Section adapter over listRightdata: header rows use the second layout and show the header
     * text; other rows show the sub category's name and thumb image.
     */
    private class AdaptList extends BaseSectionQuickAdapter<MainSearchSortSection, BaseViewHolder> {
        public AdaptList(int layoutResId, int sectionHeadResId, List<MainSearchSortSection> data) {
            super(layoutResId, sectionHeadResId, data);
        }

        @Override
        protected void convertHead(BaseViewHolder helper, MainSearchSortSection item) {
            helper.setText(R.id.more_title, item.header);
        }

        @Override
        protected void convert(BaseViewHolder helper, MainSearchSortSection item) {
            MainSearchSortData.DataBean.SubBeanX video = item.t;
            helper.setText(R.id.typename, video.getCatname());
            ObjectUtils.photo2(mContext, video.getThumb(), (ImageView) helper.getView(R.id.typeicon));
        }
    }

    /**
     * Holds the listRightdata position of its left entry. A tap highlights that entry, centers it
     * in the left column, and scrolls the grid so the matching row sits at the top.
     */
    class toolsItemListener implements View.OnClickListener {
        private int i;

        public toolsItemListener(int i) {
            this.i = i;
        }

        @Override
        public void onClick(View v) {
            changeTextColor(i);
            changeTextLocation(i);
            gManager.scrollToPositionWithOffset(i,0);
        }
    }

    /**
     * Every other entry is reset to the plain colors, then the chosen one is painted highlighted.
     * id must be a valid index, and showToolsView must already have built toolsTextViews.
     */
    private void changeTextColor(int id) {
        for (int i = 0; i < toolsTextViews.length; i++) {
            if (i != id) {
                toolsTextViews[i].setBackgroundColor(Color.parseColor("#ffffff"));
                toolsTextViews[i].setTextColor(Color.parseColor("#333333"));
            }
        }
        toolsTextViews[id].setBackgroundColor(Color.parseColor("#eeeeee"));
        toolsTextViews[id].setTextColor(Color.parseColor("#FF2741"));
    }

    /**
     * Scrolls the left column so the center of the chosen entry sits at the column's middle.
     * Example: a top of 400, a column height of 600 (middle 300) and an entry height of 80 give x
     * = 400 - 300 + 40 = 140.
     */
    private void changeTextLocation(int clickPosition) {
        int x = (views[clickPosition].getTop() - getScrollViewMiddle()) + getViewheight(views[clickPosition]) / 2;
        scrollView.smoothScrollTo(0, x);
    }

    /**
     * Measured once and then kept; a value of zero, such as from a call before layout, is measured
     * again on the next call.
     */
    private int getScrollViewMiddle() {
        if (scrollViewMiddle == 0)
            scrollViewMiddle = getScrollViewheight() / 2;
        return scrollViewMiddle;
    }

    private int getScrollViewheight() {
        if (scrllViewWidth == 0)
            scrllViewWidth = scrollView.getBottom() - scrollView.getTop();
        return scrllViewWidth;
    }

    /**
     * Height from the view's current layout bounds.
     */
    private int getViewheight(View view) {
        return view.getBottom() - view.getTop();
    }
}
