/*
 * Lets the user pick a city from a hot-city grid, a letter index grid, or grids of cities grouped
 * by letter, and then submits the choice to the server. onCreate binds the views and calls
 * GetCityChoose. When the fetch succeeds, GetCityChoose refills the shared lists pin, hot_list and
 * pinlists in place and saves each city not yet stored to RecordsDao, which CitySearch later
 * queries. It calls initUI to attach adapters and listeners only after that. Tapping any city
 * calls PostCityChoose, which on success saves the zone and city, broadcasts "location_change" and
 * finishes. The search bar opens CitySearch, and any return from it also finishes this screen.
 */
package com.android.tuanlala.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tuanlala.R;
import com.android.tuanlala.app.BaseActivity;
import com.android.tuanlala.cache.search.RecordsDao;
import com.android.tuanlala.model.group.CityChooseData;
import com.android.tuanlala.model.group.CityChooseDataCallback;
import com.android.tuanlala.model.group.CitySetData;
import com.android.tuanlala.model.group.CitySetDataCallback;
import com.android.tuanlala.utils.HttpUtils;
import com.android.tuanlala.utils.LoginState;
import com.android.tuanlala.utils.MyLog;
import com.android.tuanlala.utils.ObjectUtils;
import com.android.tuanlala.view.MyListView;
import com.android.tuanlala.view.recycleview.LineGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class CityChoose extends BaseActivity {

    @BindView(R.id.search_layout)
    LinearLayout search_layout;
    @BindView(R.id.citychoose_scrollview)
    ScrollView citychoose_scrollview;
    @BindView(R.id.locate_city)
    TextView locate_city;   //展示定位城市
    @BindView(R.id.hot_city)
    LineGridView hot_city;  //展示热门城市
    @BindView(R.id.more_city)
    LineGridView more_city;  //字母索引
    @BindView(R.id.citychoose_listview)
    MyListView listView;
    @BindView(R.id.result_listview)
    MyListView resultlistView;
    /**
     * The activity itself, used as the Context by the adapters and by the network callbacks, which
     * run after onCreate has returned.
     */
    private CityChoose mcontext;
    /**
     * The adapters are created in initUI, so they stay null until the first successful city fetch.
     */
    private GridCityAdapt adapter_city1;   //热门
    private GridCityAdapt1 adapter_city2;   //更多城市
    /**
     * Holds only the adapter most recently built by GetCityChoose's row binding, because each
     * group row replaces it.
     */
    private GridCityAdapt1 adapter_city3;   //城市排版
    private GridCityAdapt2 adapter; //整理城市排序
    /**
     * Set from the server response in GetCityChoose and shown by initUI in the located-city label.
     */
    private String local_city;
    /**
     * These three lists are passed by reference to the adapters, so GetCityChoose clears and
     * refills them instead of assigning new lists.
     */
    private ArrayList<String> pin = new ArrayList<>();       //字母列表
    private ArrayList<CityChooseData.DataBean.Hot_ListBean> hot_list = new ArrayList<>();    //热门城市列表
    /**
     * Groups are added in the iteration order of the response map, and the letter-index scroll
     * treats a tapped letter position as an index into this list.
     */
    private ArrayList<ArrayList<CityChooseData.DataBean.PinList>> pinlists = new ArrayList<>();    //对应的城市列表

    private String title;
    private View view;
    private LayoutInflater inflater;
    private RecordsDao recordsDao;
    /**
     * Filled from the set-city response just before they are written to SharedPreferences.
     */
    private String zone, returncity;
    /**
     * Rechecked before every request, so it reflects connectivity at the moment of the call.
     */
    private boolean networkConnected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_citychoose);
        ButterKnife.bind(this);
        initTitle(0, "选择城市");
        mcontext = this;
        recordsDao = new RecordsDao(mcontext);
        // initUI is not called here; the views get their adapters only once this fetch returns
        // data.
        GetCityChoose();
    }

    /**
     * Runs after each successful fetch that has letter groups, and rebuilds every adapter and
     * click listener over the refilled lists.
     */
    private void initUI() {
        locate_city.setText(local_city);
        adapter_city1 = new GridCityAdapt(hot_list);
        hot_city.setAdapter(adapter_city1);
        adapter_city2 = new GridCityAdapt1(pin);
        more_city.setAdapter(adapter_city2);
        adapter = new GridCityAdapt2(pinlists);
        listView.setAdapter(adapter);
        //热门城市item点击事件
        hot_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position indexes hot_list directly, because getItem on the adapter
                // always returns null.
                PostCityChoose(hot_list.get(position).getId());
            }
        });
        //更多城市item点击事件：滚动到对应字母的城市分组
        more_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The scroll target is the top of the group list within the scroll content plus the
                // measured heights of the letter groups before the tapped one. Example: the list
                // starting at y=300 with groups 0 and 1 measuring 120 and 80 gives 500 for position 2.
                int y = listView.getTop();
                int totalHeight = y;
                for (int i = 0; i < position; i++) {
                    // Passing a null convertView makes the adapter inflate and fill a new row, so
                    // its height is measured apart from what is on screen.
                    View listItem = adapter.getView(i, null, listView);
                    // A spec of 0 means UNSPECIFIED with size 0, so the row reports its natural
                    // height without a width or height limit.
                    listItem.measure(0, 0);
                    totalHeight += listItem.getMeasuredHeight();
                }
                // The scroll view scrolls, not the list, so the target is an offset in the scroll
                // content.
                citychoose_scrollview.smoothScrollTo(0, totalHeight);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 finishes this screen whatever the resultCode, so cancelling the search
        // also closes the city chooser.
        switch (requestCode) {
            case 0://搜索
                finish();
                break;
        }
    }

    @OnClick({R.id.search_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_layout:
                Intent intent_search = new Intent(mcontext, CitySearch.class);
                // The request code 0 here is the one onActivityResult checks.
                startActivityForResult(intent_search, 0);
                break;
        }
    }

    /**
     * 热门城市适配器
     */
    public class GridCityAdapt extends BaseAdapter {
        /**
         * This is the same list object as hot_list in the activity, so refilling that list changes
         * what this adapter shows.
         */
        private ArrayList<CityChooseData.DataBean.Hot_ListBean> listdata;

        public GridCityAdapt(ArrayList<CityChooseData.DataBean.Hot_ListBean> listdata) {
            this.listdata = listdata;
        }

        @Override
        public int getCount() {
            return listdata.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId return placeholder values; the click handlers read the backing
            // lists directly.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // This holder is thrown away when a recycled view already carries one in its tag.
            ViewHolder holder = new ViewHolder();

            if (convertView == null) {
                convertView = LayoutInflater.from(mcontext).inflate(
                        R.layout.citychoose_grid_detail, null);
                holder.textView = (TextView) convertView.findViewById(R.id.citychoose_griddetail_textview);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.textView.setText(listdata.get(position).getName());
            return convertView;
        }

        class ViewHolder {
            TextView textView;
        }
    }

    /**
     * 城市列表适配器
     */
    public class GridCityAdapt1 extends BaseAdapter {
        /**
         * Used for the letter index and also for the city names of each group row.
         */
        private ArrayList<String> listdata;

        public GridCityAdapt1(ArrayList<String> listdata) {
            this.listdata = listdata;
        }

        @Override
        public int getCount() {
            return listdata.size();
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

            ViewHolder holder = new ViewHolder();

            if (convertView == null) {
                convertView = LayoutInflater.from(mcontext).inflate(
                        R.layout.citychoose_grid_detail, null);
                holder.textView = (TextView) convertView.findViewById(R.id.citychoose_griddetail_textview);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.textView.setText(listdata.get(position));
            return convertView;
        }

        class ViewHolder {
            TextView textView;
        }
    }

    /**
     * 城市排序适配器
     */
    public class GridCityAdapt2 extends BaseAdapter {

        /**
         * Each inner list is one letter group, and its entries share the same pin.
         */
        private ArrayList<ArrayList<CityChooseData.DataBean.PinList>> listdata;

        public GridCityAdapt2(ArrayList<ArrayList<CityChooseData.DataBean.PinList>> listdata) {
            this.listdata = listdata;
        }

        @Override
        public int getCount() {
            return listdata.size();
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
        public View getView(final int position, View convertView, ViewGroup parent) {

            // The header text and the inner grid adapter are reset on every call, so a recycled
            // row never shows a previous group's cities.
            ViewHolder holder = new ViewHolder();

            if (convertView == null) {
                convertView = LayoutInflater.from(mcontext).inflate(
                        R.layout.citychoose_listview, null);
                holder.gridView = (LineGridView) convertView.findViewById(R.id.citys);
                holder.textView = (TextView) convertView.findViewById(R.id.FirstSpell); //首字母
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Each group must hold at least one city, because the header letter is read from
            // element 0; an empty group throws here.
            holder.textView.setText(listdata.get(position).get(0).getPin());
            // The inner grid gets only the names, and the click handler goes back to listdata to
            // get the matching id.
            ArrayList<String> citys = new ArrayList<>();
            for (int i = 0; i < listdata.get(position).size(); i++) {
                citys.add(listdata.get(position).get(i).getName());
            }
            adapter_city3 = new GridCityAdapt1(citys);
            holder.gridView.setAdapter(adapter_city3); //对应的城市列表
            // The listener captures the outer position, so index picks a city within this row's
            // group.
            holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                    PostCityChoose(listdata.get(position).get(index).getId());
                }
            });
            return convertView;
        }

        class ViewHolder {
            LineGridView gridView;
            TextView textView;
        }
    }

    /**
     * 获取城市分组列表
     */
    private void GetCityChoose() {
        // If there is no connection, no request is made, a toast is shown and the screen keeps
        // whatever lists it had.
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        String address;
        address = "https://www.shop.example/api/city/charea";
        MyLog.e("地址", address);
        if (networkConnected) {
            HttpUtils.get(address, null, new CityChooseDataCallback() {
                // On failure the lists stay as they were and a message is shown.
                @Override
                public void onError(Call call, Exception e, int id) {
                    ObjectUtils.toast(mcontext, "连接连接出现异常");
                }

                @Override
                public void onResponse(CityChooseData response, int id) {
                    // A code other than 0, or a null response, leaves the lists and the UI as they
                    // were.
                    if (response != null && response.getCode() == 0) {
                        //清除数据
                        pin.clear();
                        hot_list.clear();
                        pinlists.clear();
                        CityChooseData.DataBean data = response.getData();
                        if (data != null) {
                            local_city = data.getLocal_city();
                            List<String> pins = data.getPin();
                            if (ObjectUtils.listHasData(pins)) {
                                pin.addAll(pins);
                            }
                            List<CityChooseData.DataBean.Hot_ListBean> hot_lists = data.getHot_list();
                            if (ObjectUtils.listHasData(hot_lists)) {
                                hot_list.addAll(hot_lists);
                            }
                            Map<String, ArrayList<CityChooseData.DataBean.PinList>> pin_list = data.getPin_list();
                            // initUI runs only when the map has at least one group; with no
                            // groups, the hot cities and the located city are loaded but never
                            // shown.
                            if (pin_list != null && pin_list.size() > 0) {
                                Iterator iter = pin_list.keySet().iterator();
                                while (iter.hasNext()) {
                                    Object key = iter.next();
                                    int lengh = pin_list.get(key).size();   //获取每一个字母下面的数组array数组长度
                                    pinlists.add(pin_list.get(key));
                                    for (int i = 0; i < lengh; i++) {
                                        // Duplicates are checked by city name only. Each new city
                                        // is stored with its id, name and pin for CitySearch to
                                        // find later.
                                        if (!recordsDao.isHasMoreCity(pin_list.get(key).get(i).getName())) {
                                            recordsDao.addMorecity(pin_list.get(key).get(i).getId()
                                                    , pin_list.get(key).get(i).getName()
                                                    , pin_list.get(key).get(i).getPin());
                                        }
                                    }
                                }
                                // Called inside the map branch, after every group has been added,
                                // so the letter index and the group list are bound together.
                                initUI();   //更新界面
                            }
                        }
                    }
                }
            });
        } else {
            ObjectUtils.toast(mcontext, "连接连接出现异常");
        }

    }

    /**
     * 城市选择之后提交结果，并依此来更新界面返回至首页刷新
     */
    private void PostCityChoose(String id) {
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            String address;
            address = "https://www.shop.example/api/city/setLocalCity";
            // The user's stored id and password go in the UID and UPSW headers, and the chosen
            // city id goes in the form body.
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
                    ObjectUtils.toast(mcontext, "连接连接出现异常");
                }

                @Override
                public void onResponse(CitySetData response, int id) {
                    // Only a response with code 0 and a non-null data block updates the
                    // preferences, and only then does the screen close.
                    if (response != null && response.getCode() == 0) {
                        CitySetData.DataBean data = response.getData();
                        if (data != null) {
                            zone = data.getZone();
                            returncity = data.getCity();
                            //添加更新本地城市数据
                            SharedPreferences sp = getSharedPreferences("userthreedata", 0);
                            SharedPreferences.Editor edit = sp.edit();
                            edit.putString("threeploginzone", zone);
                            edit.putString("threeplogincity", returncity);
                            edit.commit();
                            Intent intent = new Intent();
                            // Any receiver registered for "location_change" can then reread the
                            // saved zone and city.
                            intent.setAction("location_change");//action与接收器相同
                            mcontext.sendBroadcast(intent);
                            finish();
                        }
                    }
                }
            });
        } else {
            ObjectUtils.toast(mcontext, "连接连接出现异常");
        }

    }
}
