/*
 * Runs a search screen in one of two modes chosen by the "search_type" intent extra: goods search
 * (0) or square search (1). Typing filters the stored search history from RecordsDao and shows it
 * newest-last-reversed in a ListView. Submitting a term hides that pane, saves the term and
 * fetches page 1 of results over HTTP into a RecyclerView adapter. Load-more, pull-to-refresh and
 * the retry view reuse the saved term and the page field, and the callbacks advance that field
 * only after a later page loads. Each request path rechecks connectivity first, and the history
 * and result panes switch by visibility.
 */
package com.android.tuanlala;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tuanlala.activity.BaseObject;
import com.android.tuanlala.adapt.MainlistAdapt;
import com.android.tuanlala.adapt.MainlistSquareAdapt;
import com.android.tuanlala.app.BaseActivity;
import com.android.tuanlala.cache.search.RecordsDao;
import com.android.tuanlala.model.group.MainList;
import com.android.tuanlala.model.group.MainListCallback;
import com.android.tuanlala.model.group.MainSquareData;
import com.android.tuanlala.model.group.MainSquareDataCallback;
import com.android.tuanlala.utils.HttpUtils;
import com.android.tuanlala.utils.MyLog;
import com.android.tuanlala.utils.ObjectUtils;
import com.android.tuanlala.view.MyListView;
import com.android.tuanlala.view.recycleview.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Implements the load-more listener so either result adapter can call onLoadMoreRequested when the
 * list nears its end.
 */
public class SearchActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Self reference used as the Context for toasts, intents and adapters; it is set in onCreate
     * after binding.
     */
    private SearchActivity mcontext;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.canel)
    TextView canel;
    @BindView(R.id.listView)
    MyListView listView;
    @BindView(R.id.ll_search)
    ScrollView llSearch;
    @BindView(R.id.click_resetnetwork)
    LinearLayout clickResetnetwork;
    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.progress_loading)
    FrameLayout progressLoading;
    @BindView(R.id.listView_result)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_clear)
    TextView tvClear;


    /**
     * Cached connectivity flag; each request path re-reads it with ObjectUtils.isNetworkConnected
     * just before checking it.
     */
    private boolean networkConnected;
    /**
     * Last submitted search term; load-more, pull-to-refresh and the retry view all rebuild their
     * query from it.
     */
    private String record;

    /**
     * Last page loaded. A new search, a pull-to-refresh or a retry sets it back to 1, and each
     * load-more requests the page after it and adds 1 once that page has loaded.
     */
    private int page = 1;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.ll_result)
    FrameLayout llResult;


    /**
     * Adapter over searchRecordsList; it keeps that same list object, so reversedList must refill
     * the list in place rather than replace it.
     */
    private SearchRecordsAdapter recordsAdapter;
    private RecordsDao recordsDao;
    /**
     * tempList holds the records in the order RecordsDao returns them, plus terms added in this
     * session; searchRecordsList is its reversed copy shown in the history list, e.g. tempList [a,
     * b, c] is shown as c, b, a.
     */
    private List<String> searchRecordsList, tempList;
    /**
     * Backing list for adapter_goods; item clicks index into it, so it must stay the list handed
     * to setNewData.
     */
    private ArrayList<MainList.MainListdata.Mainlistdata> listdatasearch_goods = new ArrayList<>();
    /**
     * Backing list for adapter_square, replaced in place on page 1 and passed to setNewData the
     * same way.
     */
    private ArrayList<MainSquareData.DataBean.ListBean> listdatasearch_square = new ArrayList<>();
    private MainlistAdapt adapter_goods;
    private MainlistSquareAdapt adapter_square;
    /**
     * Mode read from the intent extra, defaulting to 0; values other than 0 and 1 match no case in
     * the switches, so no result adapter is built and no request is sent.
     */
    private int search_type;
    private LinearLayoutManager mLayoutManager;
    /**
     * The grid manager is created only in goods mode and is used when a first page reports a
     * non-zero list type, giving two columns.
     */
    private GridLayoutManager mGridLayoutManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        //判断是否连接网络
        networkConnected = ObjectUtils.isNetworkConnected(this);
        ButterKnife.bind(this);
        mcontext = this;
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        search_type = getIntent().getIntExtra("search_type", 0);
        //按搜索类型初始化结果列表
        switch (search_type) {
            case 0:
                etSearch.setHint("搜索商品");
                initRecycleGoods();
                break;
            case 1:
                etSearch.setHint("搜索产品名看他们说");
                initRecycleSquare();
                break;
        }

        // initUI only registers listeners, so it can run here; the history adapter below must be
        // built after initSearchData, because that is where searchRecordsList is created.
        initUI();
        initSearchData();
        recordsAdapter = new SearchRecordsAdapter(this, searchRecordsList);
        listView.setAdapter(recordsAdapter);
    }

    /**
     * 初始化适配器
     */
    private void initRecycleGoods() {
        adapter_goods = new MainlistAdapt(mcontext, listdatasearch_goods, "0");
        adapter_goods.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter_goods.setLoadMoreView(new CustomLoadMoreView());
        // Registers this activity for load-more on mRecyclerView, so scrolling near the end calls
        // onLoadMoreRequested.
        adapter_goods.setOnLoadMoreListener(this, mRecyclerView);
        mLayoutManager = new LinearLayoutManager(mcontext);
        // The grid is kept ready here but is only swapped in by GetListDataGoods when page 1
        // returns a non-zero list type.
        mGridLayoutManager = new GridLayoutManager(mcontext, 2);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(adapter_goods);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
                                                 /**
                                                  * RecyclerView item点击事件监听
                                                  * @param adapter
                                                  * @param view
                                                  * @param position
                                                  */
                                                 @Override
                                                 public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                                                     // Position indexes listdatasearch_goods directly;
                                                     // that is the list the adapter shows, so the clicked
                                                     // row and the looked-up id match.
                                                     ObjectUtils.ToDetailActivity(mcontext, 1, listdatasearch_goods.get(position).getId(), "");
                                                 }
                                             }
        );
        adapter_goods.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            /**
             * RecyclerView itemchild点击事件监听
             * @param adapter
             * @param view
             * @param position
             */
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.main_list_item_go_kai:
                        ObjectUtils.ToDetailActivity(mcontext, 1, listdatasearch_goods.get(position).getId(), "");
                        break;
                }
                return false;
            }
        });
    }

    /**
     * 初始化适配器
     */
    private void initRecycleSquare() {
        // Square results use a single linear layout; no grid manager is made in this mode.
        adapter_square = new MainlistSquareAdapt(R.layout.item_list_square, listdatasearch_square);
        adapter_square.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter_square.setLoadMoreView(new CustomLoadMoreView());
        adapter_square.setOnLoadMoreListener(this, mRecyclerView);
        mLayoutManager = new LinearLayoutManager(mcontext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(adapter_square);
        adapter_square.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            /**
             * RecyclerView itemchild点击事件监听
             * @param adapter
             * @param view
             * @param position
             */
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_list_square_detail:
                        // The detail button opens the detail screen by the item's extension id,
                        // while a tap on the row itself, below, opens BaseObject by its common id.
                        ObjectUtils.ToDetailActivity(mcontext, 1, adapter_square.getItem(position).getExtension_id(), "");
                        break;
                }
                return false;
            }
        });


        adapter_square.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            /**
             * RecyclerView item点击事件监听
             * @param adapter
             * @param view
             * @param position
             */
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens BaseObject with a fixed title and the item's common id as "need_id".
                Intent intent_tuan = new Intent(mcontext, BaseObject.class);
                intent_tuan.putExtra("title", "团详情");
                intent_tuan.putExtra("need_id", adapter_square.getItem(position).getCommon_id());
                mcontext.startActivity(intent_tuan);
            }
        });
    }

    /**
     * 初始化搜索历史数据
     */
    private void initSearchData() {
        // Starts in history mode: the history pane shows and the result pane stays hidden until a
        // search is submitted.
        llSearch.setVisibility(View.VISIBLE);
        llResult.setVisibility(View.GONE);
        recordsDao = new RecordsDao(mcontext);
        searchRecordsList = new ArrayList<>();
        tempList = new ArrayList<>();
        // Loads every stored record, then reverses them into searchRecordsList and sets the clear
        // button and the tip from the count.
        tempList.addAll(recordsDao.getRecordsList());
        reversedList();
        checkRecordsSize();
    }

    private void initUI() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action submits; a blank or whitespace-only entry
                // shows a toast instead of searching.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (etSearch.getText().toString().trim().length() > 0) {
                        record = etSearch.getText().toString().trim();
                        initSearch(record);
                    } else {
                        ObjectUtils.toast(mcontext, "搜索内容不能为空");
                    }
                }
                // Returning false leaves the editor action to the default handling.
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit, including setText from a history tap, returns to the history pane and
                // hides the results.
                llSearch.setVisibility(View.VISIBLE);
                llResult.setVisibility(View.GONE);
                String tempName = etSearch.getText().toString().trim();

                // The button label doubles as state: onClick treats "搜索" as submit and anything
                // else as back, so the label follows whether the trimmed text is non-empty.
                if (tempName.length() > 0) {
                    canel.setText("搜索");
                } else {
                    canel.setText("取消");
                }
                tempList.clear();
                // Replaces tempList with the records that match the current text, so the history
                // narrows as the user types.
                tempList.addAll(recordsDao.querySimlarRecord(tempName));
                reversedList();
                checkRecordsSize();
                recordsAdapter.notifyDataSetChanged();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the term from the tapped row's text view rather than from the adapter's
                // list.
                TextView textView = (TextView) view.findViewById(R.id.pay_name);
                record = textView.getText().toString().trim();
                // setText fires afterTextChanged, which shows the history pane; initSearch must
                // run after it so that the result pane ends up visible.
                etSearch.setText(record);
                initSearch(record);
            }
        });
    }

    /**
     * @param record 搜索记录
     */
    private void initSearch(String record) {
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method reports it is active.
        boolean isOpen = imm.isActive();//isOpen若返回true，则表示输入法打开
        if (isOpen) {
            imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
        }

        llSearch.setVisibility(View.GONE);
        llResult.setVisibility(View.VISIBLE);
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);

        // When offline no request is sent, but the term is still saved to history below.
        if (networkConnected) {
            // Re-registers the pull-to-refresh listener on each search; the listener reads record
            // and search_type when it fires, so it uses the latest term.
            Refresh();
            page = 1;
            switch (search_type) {
                case 0:
                    // Example: "red shoes" becomes "&q=red+shoes" and requests page 1 of the goods
                    // list.
                    GetListDataGoods(page, "&q=" + encodeTerm(record));
                    break;
                case 1:
                    GetListDataSquare(page, "&goods_name=" + encodeTerm(record));
                    break;

            }
        } else {
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
        }
        // The check must come before addRecords, because afterwards the term would already be
        // stored; a term that is already stored is not added to tempList a second time.
        if (!recordsDao.isHasRecord(record)) {
            tempList.add(record);
        }
        // addRecords runs for every submitted term, whether it is new or repeated.
        recordsDao.addRecords(record);
        reversedList();
        checkRecordsSize();
        recordsAdapter.notifyDataSetChanged();

    }

    @OnClick({R.id.canel, R.id.tv_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.canel:
                // afterTextChanged sets this label only when the trimmed text is non-empty; with
                // any other label the button backs out of the screen.
                if (canel.getText().toString().equals("搜索")) {
                    record = etSearch.getText().toString().trim();
                    initSearch(record);
                } else {
                    onBackPressed();
                }
                break;
            case R.id.tv_clear:
                // Clears the in-memory list and reverses it so that the shared searchRecordsList
                // empties too, then deletes the stored records and redraws the list.
                tempList.clear();
                reversedList();
                recordsDao.deleteAllRecords();
                recordsAdapter.notifyDataSetChanged();
                tvClear.setVisibility(View.GONE);
                tvTip.setText("无搜索记录");
                break;
        }
    }

    /**
     * 加载下一页数据
     */
    @Override
    public void onLoadMoreRequested() {
        // The field is incremented only when the page loads. The callbacks see the requested
        // page through their page parameter.
        switch (search_type) {
            // Example: with page at 2, this asks for page 3; the field stays 2 until the goods
            // callback stores 3 on success.
            case 0:
                GetListDataGoods(page + 1, "&q=" + encodeTerm(record));
                break;
            case 1:
                GetListDataSquare(page + 1, "&goods_name=" + encodeTerm(record));
                break;
        }
    }

    //根据记录数量切换清除按钮和提示文字
    private void checkRecordsSize() {
        // An empty history hides the clear button and shows the empty tip; any record shows the
        // button and the history heading.
        if (searchRecordsList.size() == 0) {
            tvClear.setVisibility(View.GONE);
            tvTip.setText("无搜索历史");
        } else {
            tvClear.setVisibility(View.VISIBLE);
            tvTip.setText("搜索历史");
        }
    }

    /**
     * 搜索历史倒序排列
     */
    private void reversedList() {
        // Refills the list in place because the history adapter holds this same object.
        searchRecordsList.clear();
        for (int i = tempList.size() - 1; i >= 0; i--) {
            searchRecordsList.add(tempList.get(i));
        }
    }

    /**
     * Form-encodes the term as UTF-8 for the query string, e.g. "a b&c" becomes "a+b%26c"; the
     * catch returns the raw term, although every Java platform must support UTF-8.
     */
    private static String encodeTerm(String term) {
        try {
            return URLEncoder.encode(term, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return term;
        }
    }


    /**
     * Plain ListView adapter that shows each history string in the pay_name text view of a
     * dialog_message_item row.
     */
    private class SearchRecordsAdapter extends BaseAdapter {

        private List<String> searchRecordsList;
        private LayoutInflater inflater;

        public SearchRecordsAdapter(Context context,
                                    List<String> searchRecordsList) {
            super();
            this.searchRecordsList = searchRecordsList;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // Both branches give the list size, so an empty list counts as 0 rows.
            return searchRecordsList.size() == 0 ? 0 : searchRecordsList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns null for an empty list; otherwise it returns the string at that position.
            return searchRecordsList.size() == 0 ? null : searchRecordsList
                    .get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;

            // Inflates a row only when no recycled view is given, and caches its text view in a
            // tag holder so that recycled rows skip findViewById.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = inflater.inflate(R.layout.dialog_message_item,
                        null);
                viewHolder.recordTv = (TextView) convertView
                        .findViewById(R.id.pay_name);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            String content = searchRecordsList.get(position);
            viewHolder.recordTv.setText(content);
            return convertView;
        }

        private class ViewHolder {
            TextView recordTv;
        }

    }

    /**
     * Loads one page of goods results; page is the page to request and type is an already encoded
     * query fragment, e.g. page 2 with "&q=tea" requests lists?page=2&q=tea. Inside the callbacks,
     * page means this parameter, not the field.
     */
    private void GetListDataGoods(int page, String type) {
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            String address = "https://www.groupbuy.example/api/goods/lists?page=" + page + type;
            // Shows the loading overlay; both callbacks hide it again.
            progressLoading.setVisibility(View.VISIBLE);
            HttpUtils.get(address, null, new MainListCallback() {

                @Override
                public void onError(Call call, Exception e, int id) {
                    mRefreshLayout.setRefreshing(false);
                    progressLoading.setVisibility(View.GONE);
                    ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
                    // A failed first page only goes to the network view; later pages also mark the
                    // footer as failed so that the load can be retried.
                    if (page > 1) {
                        adapter_goods.loadMoreFail();
                    }
                }

                @Override
                public void onResponse(MainList response, int id) {
                    progressLoading.setVisibility(View.GONE);
                    mRefreshLayout.setRefreshing(false);
                    if (response == null) {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
                    } else {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                        // Code 0 is handled as success; any other code on page 1 shows the no-data
                        // view, and on a later page it fails the footer and toasts the server
                        // message.
                        if (response.getCode() == 0) {
                            MainList.MainListdata data = response.getData();
                            if (data != null && ObjectUtils.listHasData(data.getList())) {
                                noData.setVisibility(View.GONE);
                                List<MainList.MainListdata.Mainlistdata> list = data.getList();
                                ArrayList<MainList.MainListdata.Mainlistdata> newData = new ArrayList<>();
                                for (int i = 0; i < list.size(); i++) {
                                    MainList.MainListdata.Mainlistdata mainlistdata = list.get(i);
                                    // Copies the response's list type onto every item before the
                                    // items reach the adapter.
                                    mainlistdata.setItemType(data.getList_type());
                                    newData.add(mainlistdata);
                                }
                                // Page 1 replaces the results and picks, by list type, a
                                // single-column list (0) or the two-column grid (any other value);
                                // the adapter is set again after the manager changes.
                                if (page == 1) {
                                    listdatasearch_goods.clear(); //将上次的值清空
                                    listdatasearch_goods.addAll(newData);
                                    if (data.getList_type() == 0) {
                                        mRecyclerView.setLayoutManager(mLayoutManager);
                                        mRecyclerView.setAdapter(adapter_goods);
                                    } else {
                                        mRecyclerView.setLayoutManager(mGridLayoutManager);
                                        mRecyclerView.setAdapter(adapter_goods);
                                    }

                                    adapter_goods.setNewData(listdatasearch_goods);
                                    adapter_goods.loadMoreComplete();
                                } else {
                                    // Only a later page that loads with data advances the field,
                                    // so a failed load-more asks for the same page number again.
                                    SearchActivity.this.page = page;
                                    adapter_goods.addData(newData);
                                    adapter_goods.loadMoreComplete();//完成本次加载动作
                                }
                            } else {
                                // An empty page 1 shows the no-data view; an empty later page ends
                                // load-more so the footer stops asking.
                                if (page == 1) {
                                    noData.setVisibility(View.VISIBLE);
                                } else {
                                    adapter_goods.loadMoreEnd();
                                }
                            }
                        } else {
                            if (page == 1) {
                                noData.setVisibility(View.VISIBLE);
                            } else {
                                adapter_goods.loadMoreFail();
                                ObjectUtils.toast(mcontext, response.getMsg());
                            }
                        }

                    }
                }
            });
        } else {
            // Offline: the network view is shown only for page 1, while the toast and the failed
            // footer apply to every page.
            if (page == 1) {
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
            }
            ObjectUtils.toast(mcontext, "网络未连接");
            adapter_goods.loadMoreFail();
        }
    }

    /**
     * Square counterpart of GetListDataGoods with the same page rules; it shows no loading
     * overlay, logs the address, and adds items as returned without setting a type.
     */
    private void GetListDataSquare(int page, String type) {
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            String address = "https://www.groupbuy.example/api/goods/square?page=" + page + type;
            MyLog.e("地址", address);
            HttpUtils.get(address, null, new MainSquareDataCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    mRefreshLayout.setRefreshing(false);
                    ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
                    if (page > 1) {
                        adapter_square.loadMoreFail();
                    }
                }

                @Override
                public void onResponse(MainSquareData response, int id) {
                    mRefreshLayout.setRefreshing(false);
                    if (response == null) {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
                    } else {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                        if (response.getCode() == 0) {
                            MainSquareData.DataBean data = response.getData();
                            if (data != null && ObjectUtils.listHasData(data.getList())) {
                                noData.setVisibility(View.GONE);
                                if (page == 1) {
                                    listdatasearch_square.clear(); //将上次的值清空
                                    listdatasearch_square.addAll(data.getList());
                                    adapter_square.setNewData(listdatasearch_square);
                                    adapter_square.loadMoreComplete();
                                } else {
                                    // As in goods mode, the field advances only after a later page
                                    // arrives with data.
                                    SearchActivity.this.page = page;
                                    adapter_square.addData(data.getList());
                                    adapter_square.loadMoreComplete();//完成本次加载动作
                                }
                            } else {
                                if (page == 1) {
                                    noData.setVisibility(View.VISIBLE);
                                } else {
                                    adapter_square.loadMoreEnd();
                                }
                            }
                        } else {
                            if (page == 1) {
                                noData.setVisibility(View.VISIBLE);
                            } else {
                                adapter_square.loadMoreFail();
                                ObjectUtils.toast(mcontext, response.getMsg());
                            }
                        }
                    }
                }
            });
        } else {
            if (page == 1) {
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
            }
            ObjectUtils.toast(mcontext, "网络未连接");
            adapter_square.loadMoreFail();
        }
    }

    /**
     * 更新页面数据
     */
    private void Refresh() {

        //设置下拉刷新箭头颜色
        mRefreshLayout.setColorSchemeResources(R.color.app_title);
        // 下拉刷新事件回调
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads page 1 of the last term; when offline it toasts and
                // stops the spinner itself, since no callback will run.
                networkConnected = ObjectUtils.isNetworkConnected(mcontext);
                if (networkConnected) {
                    //刷新一般都是第一页的数据
                    page = 1;
                    switch (search_type) {
                        case 0:
                            GetListDataGoods(page, "&q=" + encodeTerm(record));
                            break;
                        case 1:
                            GetListDataSquare(page, "&goods_name=" + encodeTerm(record));
                            break;
                    }
                } else {
                    ObjectUtils.toast(mcontext, "无法连接网络");
                    mRefreshLayout.setRefreshing(false);
                }

            }
        });

    }

    /**
     * Retry view handler: calls GetDataNet with state 3, resets the page, then requests page 1 of
     * the current term again.
     */
    @OnClick(R.id.click_resetnetwork)
    public void onClick() {
        ObjectUtils.GetDataNet(clickResetnetwork, progress, 3);
        page = 1;
        switch (search_type) {
            case 0:
                GetListDataGoods(page, "&q=" + encodeTerm(record));
                break;
            case 1:
                GetListDataSquare(page, "&goods_name=" + encodeTerm(record));
                break;
        }
    }
}
