/*
 * Lists the signed-in user's delivery addresses and lets them set a default, delete, edit or add
 * one. The list is refetched on every onResume using the UID and UPSW headers from LoginState, and
 * the response replaces the shared addressdata list that the rows render from. Tapping a row sends
 * a set-default request and reloads the list on success. Each row's delete button asks for
 * confirmation through MainMsg and, once the server confirms, removes the row locally. The edit
 * and add buttons open TransparentActivity with show_type 0, and ObjectUtils.GetDataNet receives a
 * state number for each network outcome.
 */
package com.android.tuanlala.fragment.member;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tuanlala.R;
import com.android.tuanlala.activity.mine.TransparentActivity;
import com.android.tuanlala.fragment.BaseLazyFragment;
import com.android.tuanlala.model.data;
import com.android.tuanlala.model.dataCallback;
import com.android.tuanlala.model.member.AddressListData;
import com.android.tuanlala.model.member.AddressListDataCallback;
import com.android.tuanlala.utils.HttpUtils;
import com.android.tuanlala.utils.LoginState;
import com.android.tuanlala.utils.MyLog;
import com.android.tuanlala.utils.ObjectUtils;
import com.android.tuanlala.view.dialog.MainMsg;
import com.mcxtzhang.nestlistview.NestFullListView;
import com.mcxtzhang.nestlistview.NestFullListViewAdapter;
import com.mcxtzhang.nestlistview.NestFullViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 地址列表 addressList
 * 修改默认地址 addressDefault?id=
 * 删除地址 addressDelete?mid=&id=
 */

public class Fragment_Mine_Address extends BaseLazyFragment {
    /**
     * Bundle key under which newInstance stores its argument and onCreate reads it back into
     * resultid.
     */
    private static final String ARG_PARAM1 = "param1";
    private String resultid;
    private View view;
    @BindView(R.id.click_resetnetwork)
    LinearLayout clickResetnetwork;
    @BindView(R.id.listView)
    NestFullListView listView;
    @BindView(R.id.no_data_address)
    RelativeLayout noData;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.progress)
    RelativeLayout progress;
    /**
     * Overlay shown while a set-default or delete request is in flight; both callbacks of each
     * request hide it again.
     */
    @BindView(R.id.progress_loading)
    FrameLayout progressLoading;
    private boolean networkConnected;
    private FragmentActivity mcontext;
    private LayoutInflater inflater;
    /**
     * Backing list shared by the adapter, the row click handler and ClickUpdateAddress. Row
     * positions index straight into it, so every change here is followed by listView.updateUI().
     */
    ArrayList<AddressListData.AddressData> addressdata = new ArrayList<>();

    public Fragment_Mine_Address() {
    }

    public static Fragment_Mine_Address newInstance(String param1) {
        Fragment_Mine_Address fragment = new Fragment_Mine_Address();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            resultid = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    protected void initPrepare() {
        // Installs the adapter over the still-empty addressdata; this relies on initView having
        // bound listView and set mcontext.
        initUI();
    }

    @Override
    protected void onInvisible() {

    }

    /**
     * Left empty because loading happens in onResume, which also runs again when the user comes
     * back from TransparentActivity after adding or editing.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        view = inflater.inflate(R.layout.fragment_mine_address, container, false);
        mcontext = getActivity();
        ButterKnife.bind(this, view);
        return view;
    }

    private void initUI() {
        listView.setAdapter(new NestFullListViewAdapter<AddressListData.AddressData>(R.layout.item_list_mine_address, addressdata) {
            @Override
            public void onBind(int pos, AddressListData.AddressData SampleBean, NestFullViewHolder holder) {
                // Both listeners capture this row's pos at bind time. Type 0 means delete and type
                // 1 means edit, as ClickUpdateAddress distinguishes them.
                holder.setOnClickListener(R.id.item_list_mine_address_delete, new ClickUpdateAddress(0, pos));
                holder.setOnClickListener(R.id.item_list_mine_address_xiugai, new ClickUpdateAddress(1, pos));
                // For example, name A with mobile 123 is shown as A(123); area and address on the
                // next line are joined with no separator.
                holder.setText(R.id.item_list_mine_address_name, SampleBean.getName() + "(" + SampleBean.getMobile() + ")");
                holder.setText(R.id.item_list_mine_address_address, SampleBean.getArea() + SampleBean.getAddress());
                // Only the exact string 1 counts as default, and the checkbox is set in both
                // branches so each row shows its own state.
                if (SampleBean.getIs_default().equals("1")) {
                    holder.setChecked(R.id.item_list_mine_address_check, true);
                } else {
                    holder.setChecked(R.id.item_list_mine_address_check, false);
                }
            }
        });
        listView.setOnItemClickListener(new NestFullListView.OnItemClickListener() {
            @Override
            public void onItemClick(NestFullListView parent, View view, int position) {
                // An address that is already the default only gets a toast, and no request is
                // sent.
                if (addressdata.get(position).getIs_default().equals("1")) {
                    ObjectUtils.toast(mcontext, "已设置为默认地址");
                } else {
                    setDefault(addressdata.get(position).getId());
                }
            }
        });
    }

    @OnClick({R.id.address_add, R.id.click_resetnetwork_refresh})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.address_add:
                Intent intent = new Intent(mcontext, TransparentActivity.class);
                intent.putExtra("show_type", 0);
                // The add flow passes number 2 with no row data; the edit branch in
                // ClickUpdateAddress passes number 1 plus the row's fields and id.
                intent.putExtra("number", 2);
                startActivity(intent);
                break;
            case R.id.click_resetnetwork_refresh:
                // Passes state 3 before the refetch, whose callbacks then set state 1, 2 or 4.
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 3);
                GetDataListData();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here keeps the list current after adds or edits made in TransparentActivity.
        GetDataListData();
    }

    private void GetDataListData() {
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            String address = "https://www.appserver.example/api/member/addressList";
            MyLog.e("地址", address);
            HashMap<String, String> header = new HashMap<>();
            // Credentials are read fresh from LoginState for each request, and the getid and getpd
            // fields are overwritten every time.
            getid = LoginState.getInstance().getid(mcontext);
            getpd = LoginState.getInstance().getpd(mcontext);
            header.put("UID", getid);
            header.put("UPSW", getpd);
            HttpUtils.get(address, header, null, new AddressListDataCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
                }

                @Override
                public void onResponse(AddressListData response, int id) {
                    // The list is cleared and redrawn before the response is examined, so a null
                    // body or error code leaves an empty list rather than stale rows. onError
                    // skips this and keeps the old rows.
                    addressdata.clear();
                    listView.updateUI();
                    if (response == null) {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
                    } else {
                        // Any non-null body gets state 1; the code check below then decides
                        // between rows and the no-data view.
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                        if (response.getCode() == 0) {
                            List<AddressListData.AddressData> temp = response.getData();
                            // Only a list with data hides the no-data view and fills the rows.
                            if (ObjectUtils.listHasData(temp)) {
                                noData.setVisibility(View.GONE);
                                addressdata.addAll(temp);
                                listView.updateUI();
                            } else {
                                noData.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // A non-zero code also shows the server's msg in the no-data text.
                            noData.setVisibility(View.VISIBLE);
                            noDataTv.setText(response.getMsg());
                            noDataTv.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        } else {
            // When offline, the current rows are left in place; only the network views change and
            // a toast is shown.
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
            ObjectUtils.toast(mcontext, "网络连接出现异常");
        }
    }

    /**
     * Latest UID and UPSW from LoginState; each request method reassigns them just before building
     * its headers.
     */
    private String getid;
    private String getpd;

    /**
     * 设为默认地址
     *
     * @param id
     */
    private void setDefault(String id) {
        // Unlike the list fetch, being offline here only shows a toast and leaves the network
        // views alone.
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            String address = "https://www.appserver.example/api/member/addressDefault?id=" + id;
            progressLoading.setVisibility(View.VISIBLE);
            HashMap<String, String> header = new HashMap<>();
            getid = LoginState.getInstance().getid(mcontext);
            getpd = LoginState.getInstance().getpd(mcontext);
            header.put("UID", getid);
            header.put("UPSW", getpd);
            HttpUtils.get(address, header, null, new dataCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A failed request only hides the overlay: no toast appears and the list is
                    // not reloaded.
                    progressLoading.setVisibility(View.GONE);
                }

                @Override
                public void onResponse(data response, int id) {
                    progressLoading.setVisibility(View.GONE);
                    if (response == null) {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
                    } else {
                        if (response.getCode() == 0) {
                            ObjectUtils.toast(mcontext, "设置成功");
                            // On success the whole list is refetched, so the default flag on every
                            // row comes from the server rather than being edited locally.
                            GetDataListData();
                        } else {
                            ObjectUtils.toast(mcontext, response.getMsg());
                        }
                    }
                }
            });
        } else {
            ObjectUtils.toast(mcontext, "网络连接出现异常");
        }
    }

    /**
     * Click handler for one row's buttons. Type 0 confirms and deletes the row at position, and
     * any other type opens TransparentActivity prefilled to edit it; position is read from
     * addressdata at click time.
     */
    private class ClickUpdateAddress implements View.OnClickListener {
        private int position;
        private int type;

        public ClickUpdateAddress(int type, int position) {
            this.position = position;
            this.type = type;
        }

        @Override
        public void onClick(View v) {
            if (type == 0) {
                final MainMsg mainMsg = new MainMsg(mcontext);
                // The confirmation is anchored on the activity's decor view, and deletion starts
                // only from onSure.
                mainMsg.show(mcontext.getWindow().getDecorView(), 0,"是否删除该地址？");
                mainMsg.setOnSetSureClickListener(new MainMsg.OnSetSureClickListener() {
                    @Override
                    public void onSure() {
                        // mid is always 1 from this list, matching the setDetele doc; the dialog
                        // is closed right after the request is sent, without waiting for the
                        // reply.
                        setDetele(addressdata.get(position).getId(), "1", position);
                        mainMsg.close();
                    }
                });
            } else {
                Intent intent = new Intent(mcontext, TransparentActivity.class);
                intent.putExtra("show_type", 0);
                intent.putExtra("number", 1);
                // The row's current name, mobile, area, city id, address and id are passed so the
                // edit screen can prefill itself and identify the record.
                intent.putExtra("name", addressdata.get(position).getName());
                intent.putExtra("phone", addressdata.get(position).getMobile());
                intent.putExtra("city", addressdata.get(position).getArea());
                intent.putExtra("cityid", addressdata.get(position).getCity_id());
                intent.putExtra("address", addressdata.get(position).getAddress());
                intent.putExtra("id", addressdata.get(position).getId());
                startActivity(intent);
            }
        }
    }

    /**
     * 删除地址
     *
     * @param id
     * @param mid  1 地址列表直接调用
     * @param postion
     */
    private void setDetele(String id, String mid, final int postion) {
        // Unlike setDefault, there is no connectivity check here; the overlay is shown and the
        // request is sent directly, with mid and id as query parameters.
        progressLoading.setVisibility(View.VISIBLE);
        String address = "https://www.appserver.example/api/member/addressDelete?mid=" + mid + "&id=" + id;
        HashMap<String, String> header = new HashMap<>();
        getid = LoginState.getInstance().getid(mcontext);
        getpd = LoginState.getInstance().getpd(mcontext);
        header.put("UID", getid);
        header.put("UPSW", getpd);
        HttpUtils.get(address, header, null, new dataCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                progressLoading.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(data response, int id) {
                progressLoading.setVisibility(View.GONE);
                if (response == null) {
                    ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
                } else {
                    // The server's msg is toasted for every non-null body, whether or not the
                    // delete succeeded.
                    ObjectUtils.toast(mcontext, response.getMsg());
                    if (response.getCode() == 0) {
                        // On success the row is removed locally at the position captured at bind
                        // time instead of refetching. For example, deleting position 1 of 3 rows
                        // leaves 2 rows, and the old position 2 becomes 1 on the next bind.
                        addressdata.remove(postion);
                        listView.updateUI();
                        // The no-data view appears once the last row is gone.
                        if (addressdata.size() == 0) {
                            noData.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
    }
}
