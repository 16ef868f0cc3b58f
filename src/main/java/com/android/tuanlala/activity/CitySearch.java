/*
 * Searches the cities that CityChoose stored in RecordsDao and submits the one the user picks.
 * Each text change, and the keyboard search action when the text is not blank, clears and refills
 * two parallel lists. The names come from querySimlarCity and the ids from querySimlarCityId, so
 * the list can show names while a tap posts the id at the same position. On a successful post the
 * chosen zone and city are saved and broadcast, and the screen finishes, which also closes
 * CityChoose.
 */
package com.android.tuanlala.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tuanlala.R;
import com.android.tuanlala.app.BaseActivity;
import com.android.tuanlala.cache.search.RecordsDao;
import com.android.tuanlala.model.group.CitySetData;
import com.android.tuanlala.model.group.CitySetDataCallback;
import com.android.tuanlala.utils.HttpUtils;
import com.android.tuanlala.utils.LoginState;
import com.android.tuanlala.utils.ObjectUtils;
import com.android.tuanlala.view.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class CitySearch extends BaseActivity {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.canel)
    TextView canel;
    @BindView(R.id.listView)
    MyListView listView;

    private String record;
    private SearchRecordsAdapter recordsAdapter;
    private RecordsDao recordsDao;
    private CitySearch mcontext;

    /**
     * Index i of tempList and index i of tempListid must describe the same city, because the click
     * handler looks up the id by the position of the name.
     */
    private List<String> tempList;//数据源
    private List<String> tempListid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.city_search);
        ButterKnife.bind(this);
        mcontext = this;
        //初始化UI
        initUI();
        // The lists must exist before the adapter is built, because the adapter keeps this
        // tempList reference and is notified after each refill in place.
        initSearchData();
        recordsAdapter = new SearchRecordsAdapter(this, tempList);
        listView.setAdapter(recordsAdapter);
    }

    private void initSearchData() {
        recordsDao = new RecordsDao(mcontext);
        tempList = new ArrayList<>();
        tempListid = new ArrayList<>();
    }

    private void initUI() {

        /**
         * 软件盘中搜索按钮
         */
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions are ignored, and a blank search shows a toast without
                // running a query.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (etSearch.getText().toString().trim().length() > 0) {
                        record = etSearch.getText().toString().trim();
                        initSearch(record);
                    } else {
                        ObjectUtils.toast(mcontext, "输入内容不能为空");
                    }

                }
                // Returning false lets the action continue to the EditText's normal handling.
                return false;
            }
        });

        /**
         * 即时搜索
         */
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit queries the store, including one that leaves the text empty after
                // trimming.
                String tempName = etSearch.getText().toString().trim();
                tempList.clear();
                tempListid.clear();
                tempList.addAll(recordsDao.querySimlarCity(tempName));
                tempListid.addAll(recordsDao.querySimlarCityId(tempName));
                recordsAdapter.notifyDataSetChanged();
            }
        });

        /**
         * 搜索结果点击事件
         */
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row's position picks the id from the parallel id list.
                PostCityChoose(tempListid.get(position));
            }
        });
    }

    /**
     * 具体操作query
     */
    private void initSearch(String record) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the input method reports that it is active.
        boolean isOpen = imm.isActive();
        if (isOpen) {
            imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
        }
        tempList.clear();
        tempListid.clear();
        tempList.addAll(recordsDao.querySimlarCity(record));
        tempListid.addAll(recordsDao.querySimlarCityId(record));
        recordsAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.canel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.canel:
                onBackPressed();
                break;
        }
    }

    /**
     * 搜索结果适配器
     */
    private class SearchRecordsAdapter extends BaseAdapter {
        private List<String> searchRecordsList;     //数据源
        private LayoutInflater inflater;

        public SearchRecordsAdapter(Context context, List<String> searchRecordsList) {
            this.searchRecordsList = searchRecordsList;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // Returns the list size in both branches, so an empty list gives 0.
            return searchRecordsList.size() == 0 ? 0 : searchRecordsList.size();
        }

        @Override
        public Object getItem(int position) {
            return searchRecordsList.size() == 0 ? null : searchRecordsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = inflater.inflate(R.layout.dialog_message_item, null);
                viewHolder.recordTv = (TextView) convertView.findViewById(R.id.pay_name);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            final String content = searchRecordsList.get(position);
            viewHolder.recordTv.setText(content);
            return convertView;
        }

        private class ViewHolder {
            TextView recordTv;
        }
    }

    /**
     * 城市选择之后提交结果，并依此来更新界面返回至首页刷新
     */
    private void PostCityChoose(String id) {
        // No connectivity check is made here; a failed request is reported only through onError.
        String address;
        address = "https://www.shop.example/api/city/setLocalCity";
        String getid = LoginState.getInstance().getid(mcontext);  //用户ID
        String getpd = LoginState.getInstance().getpd(mcontext);
        HashMap<String, String> map = new HashMap<>();
        HashMap<String, String> header = new HashMap<>();
        header.put("UID", getid);
        header.put("UPSW", getpd);
        map.put("id", id);
        HttpUtils.post(address, header, map, new CitySetDataCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ObjectUtils.toast(mcontext, "网络连接出现异常");
            }

            @Override
            public void onResponse(CitySetData response, int id) {
                // Only a response with code 0 and a non-null data block saves, broadcasts and
                // closes the screen.
                if (response != null && response.getCode() == 0) {
                    CitySetData.DataBean data = response.getData();
                    if (data != null) {
                        String zone = data.getZone();
                        String returncity = data.getCity();
                        //添加更新本地城市数据
                        SharedPreferences sp = getSharedPreferences("userthreedata", 0);
                        SharedPreferences.Editor edit = sp.edit();
                        edit.putString("threeploginzone", zone);
                        edit.putString("threeplogincity", returncity);
                        edit.commit();

                        Intent intent = new Intent();
                        intent.setAction("location_change");//action与接收器相同
                        mcontext.sendBroadcast(intent);
                        finish();
                    }
                }
            }
        });
    }
}
