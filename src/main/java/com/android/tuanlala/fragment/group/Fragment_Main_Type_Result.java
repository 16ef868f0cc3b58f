/*
 * Shows one goods item (name, image, two prices) above a paged list of result rows, both taken
 * from an HTTP request keyed by the id passed to newInstance. newInstance stores the id in the
 * fragment arguments, and onCreate reads it into resultid. initView inflates and binds the views,
 * initPrepare attaches the list adapter, and initData asks for the first page. GetListData fills
 * the header, appends rows to listdata and redraws the list; the load-more text and the retry
 * button in onClick call it again with the next page or with page 1. The fields page, isLoading
 * and listdata are the paging state shared by the response callback and the click handler.
 */
package com.android.tuanlala.fragment.group;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tuanlala.R;
import com.android.tuanlala.fragment.BaseLazyFragment;
import com.android.tuanlala.model.group.SortLotteryResultData;
import com.android.tuanlala.model.group.SortLotteryResultDataCallback;
import com.android.tuanlala.utils.HttpUtils;
import com.android.tuanlala.utils.MyLog;
import com.android.tuanlala.utils.ObjectUtils;
import com.mcxtzhang.nestlistview.NestFullListView;
import com.mcxtzhang.nestlistview.NestFullListViewAdapter;
import com.mcxtzhang.nestlistview.NestFullViewHolder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class Fragment_Main_Type_Result extends BaseLazyFragment {

    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.money_after)
    TextView moneyAfter;
    @BindView(R.id.money_before)
    TextView moneyBefore;
    @BindView(R.id.list_free_result)
    NestFullListView listFreeResult;
    @BindView(R.id.click_resetnetwork)
    LinearLayout clickResetnetwork;
    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.result_list_loadmore_pb)
    ProgressBar resultListLoadmorePb;
    @BindView(R.id.result_list_loadmore_tv)
    TextView resultListLoadmoreTv;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    /**
     * One-based page number sent in the query; the retry button resets it to 1, and each load-more
     * tap raises it before the next request.
     */
    private int page = 1;
    /**
     * True after a page came back with rows, so another page may exist; false after an empty page,
     * which turns further load-more taps into only showing the end text.
     */
    private boolean isLoading = false;
    /**
     * Backing list handed to the adapter in initUI; it is changed in place and followed by
     * updateUI, so it must not be replaced with a new list, or the adapter would keep drawing the
     * old one.
     */
    private ArrayList<SortLotteryResultData.DataBean.ListBean> listdata = new ArrayList<>();
    /**
     * Host activity captured in initView; used for the network check, the toasts and image
     * loading.
     */
    private FragmentActivity mcontext;
    private static final String ARG_PARAM1 = "param1";

    private String resultid;
    private boolean networkConnected;
    private LayoutInflater inflater;
    private View view;

    public Fragment_Main_Type_Result() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment Fragment_Main_Type_Result.
     */
    public static Fragment_Main_Type_Result newInstance(String param1) {
        Fragment_Main_Type_Result fragment = new Fragment_Main_Type_Result();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments set, resultid stays null and is concatenated into the request URL as
        // the text null.
        if (getArguments() != null) {
            resultid = getArguments().getString(ARG_PARAM1);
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
        GetListData(page, resultid);
    }

    @Override
    protected View initView(LayoutInflater inflater,
                            @Nullable ViewGroup container,
                            @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        view = inflater.inflate(R.layout.fragment_main_type_result, container, false);
        mcontext = getActivity();
        ButterKnife.bind(this, view);
        // setFlags replaces every existing paint flag, so anti-aliasing is set again next to the
        // strike-through shown on the second price.
        moneyBefore.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        return view;
    }

    private void initUI() {
        // The adapter keeps a reference to listdata; each row shows the mobile, order number, user
        // name and avatar of one ListBean.
        listFreeResult.setAdapter(new NestFullListViewAdapter<SortLotteryResultData.DataBean.ListBean>(R.layout.item_list_sort_free_result, listdata) {
            @Override
            public void onBind(int pos, SortLotteryResultData.DataBean.ListBean testBean,NestFullViewHolder holder) {
                holder.setText(R.id.item_list_sort_free_result_phone, testBean.getMobile());
                holder.setText(R.id.item_list_sort_free_result_number, testBean.getOrder_sn());
                holder.setText(R.id.item_list_sort_free_result_name, testBean.getUsername());
                ObjectUtils.photoCircle(mcontext, testBean.getAvatar(), (ImageView)holder.getView(R.id.item_list_sort_free_result_img));
            }
        });
        LoadMore();
    }

    private void LoadMore() {

    }

    /**
     * Fetches one page for the given goods id and updates the header, the list and the empty or
     * end-of-list views. Inside the callback, page is this parameter, not the field, so each
     * response is judged by the page it asked for. Example: page 1 returns 10 rows, so listdata is
     * cleared, gets the 10 rows and isLoading becomes true; a load-more tap then requests page 2,
     * which returns no rows, so isLoading turns false, the end text shows and the spinner hides.
     */
    private void GetListData(int page, String id) {
        // When offline, no request is sent; the retry view gets state 4 and a toast is shown.
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            // page and id are joined into the query as they are, without URL encoding.
            String address = "https://shop.example/api/goods/luck?page=" + page + "&id=" + id;
            MyLog.e("地址", address);
            HttpUtils.get(address, null, new SortLotteryResultDataCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    // On a request failure the retry and progress views get state 2, and listdata
                    // and the header stay unchanged.
                    ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
                }

                @Override
                public void onResponse(SortLotteryResultData response, int i) {
                    // A null body gets the same state 4 as being offline.
                    if (response == null) {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
                    } else {
                        // State 1 is set before the server code is checked, so a non-zero code
                        // still passes here and then shows the server's msg below.
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                        SortLotteryResultData.DataBean data = response.getData();
                        // Only code 0 together with a data object counts as success; anything else
                        // shows the no-data view with the msg text.
                        if (response.getCode() == 0 && data != null) {
                            SortLotteryResultData.DataBean.GoodsBean goods = data.getGoods();
                            // The header is filled again from each successful response, later
                            // pages included.
                            if (goods != null) {
                                String img_cover = goods.getImg_cover();
                                title.setText(goods.getName());
                                String price1 = goods.getTeam_price();
                                String price2 = goods.getPrice();
                                moneyAfter.setText("￥" + price1);
                                moneyBefore.setText("￥" + price2);
                                ObjectUtils.photo(mcontext, img_cover, img);
                            }
                            List<SortLotteryResultData.DataBean.ListBean> list = data.getList();
                            // An empty or missing list stops paging: on the first page it shows
                            // the no-data view, and on a later page the end-of-list text replaces
                            // the spinner.
                            if (!ObjectUtils.listHasData(list)) {
                                isLoading = false;
                                if (page == 1) {
                                    noData.setVisibility(View.VISIBLE);
                                } else {
                                    resultListLoadmoreTv.setVisibility(View.VISIBLE);
                                    resultListLoadmoreTv.setText("已经到底了");
                                    resultListLoadmorePb.setVisibility(View.GONE);
                                }
                            } else {
                                // Only a first-page response clears the old rows, so a retry
                                // starts the list over instead of appending the same rows again.
                                if (page == 1) {
                                    listdata.clear();
                                }
                                isLoading = true;
                                resultListLoadmoreTv.setVisibility(View.VISIBLE);
                                resultListLoadmorePb.setVisibility(View.GONE);
                                listdata.addAll(list);
                                listFreeResult.updateUI();
                            }
                        } else {
                            noData.setVisibility(View.VISIBLE);
                            noDataTv.setVisibility(View.VISIBLE);
                            noDataTv.setText(response.getMsg());
                        }

                    }
                }
            });
        } else {
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
            ObjectUtils.toast(mcontext, "网络连接出现异常");
        }
    }


    @OnClick({R.id.result_list_loadmore_tv, R.id.click_resetnetwork_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.result_list_loadmore_tv:
                // Hiding the text while the request runs means it cannot be tapped again until the
                // response shows it, so the same page is not requested twice.
                if (isLoading) {
                    resultListLoadmoreTv.setVisibility(View.GONE);
                    resultListLoadmorePb.setVisibility(View.VISIBLE);
                    // The field is raised before the request, so it always holds the last page
                    // asked for.
                    page++;
                    GetListData(page, resultid);
                } else {
                    resultListLoadmoreTv.setText("已经到底了");
                }
                break;
            case R.id.click_resetnetwork_refresh:
                // The retry view gets state 3, then paging restarts from page 1.
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 3);
                page = 1;
                GetListData(page, resultid);
                break;
        }
    }
}
