/*
 * Shows the signed-in user's lottery orders in a paged list with pull-to-refresh, load-more and
 * actions on each row. The list comes from a paged GET that sends two LoginState values as UID and
 * UPSW headers. GetDataListData either replaces the adapter data (page 1) or appends to it, and it
 * moves the shared page field back when a later page fails, so the next load-more asks for that
 * page again. Row buttons either open BaseObject or RefundDetailActivity with the order's ids as
 * extras, or, after a MainMsg confirmation, call setCancel, which sends a GET and removes the row
 * on success. initUI needs the views bound in initView, because it uses mRecyclerView and
 * mRefreshLayout.
 */
package com.android.tuanlala.fragment.member;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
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
import com.android.tuanlala.activity.BaseObject;
import com.android.tuanlala.activity.mine.RefundDetailActivity;
import com.android.tuanlala.adapt.listMineLotteryAdapt;
import com.android.tuanlala.fragment.BaseLazyFragment;
import com.android.tuanlala.model.data;
import com.android.tuanlala.model.dataCallback;
import com.android.tuanlala.model.member.LotteryListData;
import com.android.tuanlala.model.member.LotteryListDataCallback;
import com.android.tuanlala.utils.HttpUtils;
import com.android.tuanlala.utils.LoginState;
import com.android.tuanlala.utils.MyLog;
import com.android.tuanlala.utils.ObjectUtils;
import com.android.tuanlala.view.dialog.MainMsg;
import com.android.tuanlala.view.group.VRefreshLayout;
import com.android.tuanlala.view.recycleview.CustomLoadMoreView;
import com.android.tuanlala.view.recycleview.CustomRecycleView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class Fragment_Mine_Lottery extends BaseLazyFragment implements BaseQuickAdapter.RequestLoadMoreListener {

	@BindView(R.id.main_top_bg)
	Toolbar mainTopBg;
	@BindView(R.id.listView)
	CustomRecycleView mRecyclerView;
	@BindView(R.id.swipe_refresh_layout)
	VRefreshLayout mRefreshLayout;
	@BindView(R.id.click_resetnetwork)
	LinearLayout clickResetnetwork;
	@BindView(R.id.progress)
	RelativeLayout progress;
	@BindView(R.id.no_data)
	RelativeLayout noData;
	@BindView(R.id.no_data_tv)
	TextView noDataTv;
	@BindView(R.id.progress_loading)
	FrameLayout progressLoading;
	/**
	 * Root of the inflated layout, and also the source that ButterKnife binds the annotated fields
	 * from.
	 */
	private View rootView;
	/**
	 * Host activity, captured in initView. It is the context for network checks, toasts, dialogs
	 * and intents, so it stays null until initView has run.
	 */
	private FragmentActivity mcontext;
	private listMineLotteryAdapt adapter;
	private boolean networkConnected;
	/**
	 * Page most recently requested, starting at 1. Load-more increments it before fetching, and
	 * failures above page 1 decrement it again.
	 */
	private int page = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
		}
	}

	public static Fragment_Mine_Lottery newInstance() {
		Fragment_Mine_Lottery fragment = new Fragment_Mine_Lottery();
		Bundle args = new Bundle();
		// An empty Bundle is attached so that getArguments() returns non-null.
		fragment.setArguments(args);
		return fragment;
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
		// Without a connection no request is made; GetDataNet receives the retry and progress
		// views with state 4 instead.
		networkConnected = ObjectUtils.isNetworkConnected(mcontext);
		if (networkConnected) {
			GetDataListData(page);
		} else {
			ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
		}
	}

	@Override
	protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.layout_recycle_refresh, container, false);
		ButterKnife.bind(this, rootView);
		mcontext = getActivity();
		// The shared layout contains a toolbar, which this fragment hides.
		mainTopBg.setVisibility(View.GONE);
		return rootView;
	}

	private void initUI() {
		// The adapter starts with no data; rows arrive later through setNewData or addData in
		// GetDataListData.
		adapter = new listMineLotteryAdapt(R.layout.item_list_mine_order, null);
		adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
		adapter.setLoadMoreView(new CustomLoadMoreView());
		// Registers this fragment as the load-more listener on mRecyclerView, so reaching the end
		// of the list calls onLoadMoreRequested.
		adapter.setOnLoadMoreListener(this, mRecyclerView);
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
		mRecyclerView.setLayoutManager(mLayoutManager);
		mRecyclerView.setAdapter(adapter);
		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				//订单详情---》待付款、待收货、待评价、已确认、已取消 等
				Intent intent = new Intent(mcontext, BaseObject.class);
				intent.putExtra("title", "订单详情");
				// The callback's own parameter is also named adapter, so the field is reached
				// through Fragment_Mine_Lottery.this to get typed items with getOrder_sn.
				intent.putExtra("need_id", Fragment_Mine_Lottery.this.adapter.getItem(position).getOrder_sn());
				mcontext.startActivity(intent);
			}
		});
		adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public boolean onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
				// Dispatches on the id of the clicked child view; ids not listed here do nothing.
				switch (view.getId()) {
					case R.id.daishouhuo_daifahuo_lianximaijia:
						//联系卖家
						ObjectUtils.toast(mcontext, "联系卖家");
						break;
					case R.id.daishouhuo_daifahuo_detail:
						//待收货---》待发货  订单详情
						Intent intent = new Intent(mcontext, BaseObject.class);
						intent.putExtra("title", "订单详情");
						intent.putExtra("need_id", Fragment_Mine_Lottery.this.adapter.getItem(position).getOrder_sn());
						startActivity(intent);
						break;
					case R.id.daishouhuo_wuliu:
						//待收货---》物流状态
						Intent intent_express = new Intent(mcontext, BaseObject.class);
						intent_express.putExtra("title", "物流详情");
						intent_express.putExtra("need_id", Fragment_Mine_Lottery.this.adapter.getItem(position).getOrder_sn());
						startActivity(intent_express);
						break;
					case R.id.daishouhuo_queren: {
						//待收货---》确认收货
						final MainMsg mainMsg = new MainMsg(mcontext);
						// The dialog is anchored to the activity's decor view. Nothing is sent to
						// the server until the user confirms and onSure runs.
						mainMsg.show(mcontext.getWindow().getDecorView(), 0, "是否确认收到货物？");
						mainMsg.setOnSetSureClickListener(new MainMsg.OnSetSureClickListener() {
							@Override
							public void onSure() {
								// Confirm receipt, delete and cancel all go through setCancel.
								// They differ only in the endpoint path, and each passes the row's
								// getId() as id.
								String address = "https://www.shop.example/api/member/finish_order?id=" + Fragment_Mine_Lottery.this.adapter.getItem(position).getId();
								// position is the index captured at tap time; setCancel removes
								// that index when the server reports success.
								setCancel(address, position);
								mainMsg.close();
							}
						});
						break;
					}

					case R.id.item_list_mine_dingdang_lottery_result:
						//订单列表----》中奖名单
						Intent intent_result = new Intent(mcontext, BaseObject.class);
						intent_result.putExtra("title", "中奖名单");
						intent_result.putExtra("need_id", Fragment_Mine_Lottery.this.adapter.getItem(position).getGoods_id());
						startActivity(intent_result);

						break;

					case R.id.daipinjia_pinjia:
						//待评价---》评价
						Intent intent_rate = new Intent(mcontext, BaseObject.class);
						intent_rate.putExtra("title", "评价");
						intent_rate.putExtra("good_id", Fragment_Mine_Lottery.this.adapter.getItem(position).getGoods_id());
						intent_rate.putExtra("id", Fragment_Mine_Lottery.this.adapter.getItem(position).getId());
						intent_rate.putExtra("buy_num", Fragment_Mine_Lottery.this.adapter.getItem(position).getBuy_num());
						intent_rate.putExtra("goods_spec", Fragment_Mine_Lottery.this.adapter.getItem(position).getGoods_spec());
						intent_rate.putExtra("thumb", Fragment_Mine_Lottery.this.adapter.getItem(position).getThumb());
						startActivity(intent_rate);
						break;
					case R.id.daipinjia_detele: {
						//待评价---》删除订单
						final MainMsg mainMsg = new MainMsg(mcontext);
						mainMsg.show(mcontext.getWindow().getDecorView(), 0, "是否删除订单？");
						mainMsg.setOnSetSureClickListener(new MainMsg.OnSetSureClickListener() {
							@Override
							public void onSure() {
								String address = "https://www.shop.example/api/member/orderDelete?id=" + Fragment_Mine_Lottery.this.adapter.getItem(position).getId();
								setCancel(address, position);
								mainMsg.close();
							}
						});
						break;
					}
					case R.id.daipinjia_wuliu:
						//待评价---》售后
						Intent intent_refound = new Intent(mcontext, RefundDetailActivity.class);
						// The id is turned into a String with + "" before being stored as
						// refund_id, while refund_type is passed as the int 2.
						intent_refound.putExtra("refund_id", Fragment_Mine_Lottery.this.adapter.getItem(position).getId() + "");
						intent_refound.putExtra("refund_type", 2);
						startActivity(intent_refound);
						break;

					case R.id.daifukuang_pay:
						//待付款--》付款
						ObjectUtils.toast(mcontext, "付款");
						break;
					case R.id.daifukuang_canceldingdang: {
						//待付款--》取消订单
						final MainMsg mainMsg = new MainMsg(mcontext);
						mainMsg.show(mcontext.getWindow().getDecorView(), 0, "是否取消订单？");
						mainMsg.setOnSetSureClickListener(new MainMsg.OnSetSureClickListener() {
							@Override
							public void onSure() {
								String address = "https://www.shop.example/api/member/orderCancel?id=" + Fragment_Mine_Lottery.this.adapter.getItem(position).getId();
								setCancel(address, position);
								mainMsg.close();
							}
						});
						break;
					}
				}
				return false;
			}
		});
		// Pull-to-refresh is set up only after the adapter exists, because its listener reloads
		// data into that adapter.
		Refresh();
	}

	/**
	 * 下拉刷新控件   ----  headerView
	 */
	private void Refresh() {
		// Nothing is configured if the view was not bound.
		if (mRefreshLayout != null) {
			mRefreshLayout.setBackgroundColor(Color.TRANSPARENT);
			mRefreshLayout.setAutoRefreshDuration(400);
			mRefreshLayout.setRatioOfHeaderHeightToReach(1.5f);
			mRefreshLayout.addOnRefreshListener(new VRefreshLayout.OnRefreshListener() {
				@Override
				public void onRefresh() {
					networkConnected = ObjectUtils.isNetworkConnected(mcontext);
					if (networkConnected) {
						// The reload runs 1000 ms later on the refresh layout. page is reset to 1
						// so the result replaces the list instead of being appended.
						mRefreshLayout.postDelayed(new Runnable() {
							@Override
							public void run() {
								page = 1;
								GetDataListData(page);
								// refreshComplete runs as soon as the request is sent; the list
								// updates later, when the callback fires.
								mRefreshLayout.refreshComplete();
							}
						}, 1000);
					} else {
						ObjectUtils.toast(mcontext, "网络连接出现异常");
					}
				}
			});

		}


	}

	/**
	 * 获取列表数据
	 */
	private void GetDataListData(final int page) {
		// The page parameter hides the field of the same name. Writes to the field go through
		// Fragment_Mine_Lottery.this.page, while the callbacks compare against the page that was
		// requested.
		networkConnected = ObjectUtils.isNetworkConnected(mcontext);
		if (networkConnected) {
			String address = "https://www.shop.example/api/member/order_lottery?page=" + page;
			MyLog.e("地址", address);
			// Both LoginState values are sent as UID and UPSW headers on every list request; the
			// query carries only the page number.
			String getid = LoginState.getInstance().getid(mcontext);
			String getpd = LoginState.getInstance().getpd(mcontext);
			HashMap<String, String> header = new HashMap<>();
			header.put("UID", getid);
			header.put("UPSW", getpd);
			HttpUtils.get(address, header, null, new LotteryListDataCallback() {
				@Override
				public void onError(Call call, Exception e, int id) {
					// Example: a transport error while requesting page 3 sets the field back to 2,
					// so the next onLoadMoreRequested asks for page 3 again. An error on page 1
					// leaves page at 1.
					ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
					if (page > 1) {
						Fragment_Mine_Lottery.this.page = page - 1;
						adapter.loadMoreFail();
					}
				}

				@Override
				public void onResponse(LotteryListData response, int id) {
					if (response == null) {
						ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
					} else {
						// Any parsed response first switches the retry and progress views with
						// state 1, whatever the code.
						ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
						if (response.getCode() == 0) {
							LotteryListData.MineChoujiangData data = response.getData();
							if (data != null && ObjectUtils.listHasData(data.getList())) {
								noData.setVisibility(View.GONE);
								// Items are copied into a new ArrayList so the adapter is given
								// its own list, not the one held by the response.
								ArrayList<LotteryListData.MineChoujiangData.MineChoujiangdata> listdata = new ArrayList<>();
								List<LotteryListData.MineChoujiangData.MineChoujiangdata> list = data.getList();
								listdata.addAll(list);
								// Page 1 replaces everything, as after a pull-to-refresh or a
								// retry. Later pages are appended and the load-more state is
								// ended.
								if (page == 1) {
									adapter.setNewData(listdata);
								} else {
									adapter.addData(listdata);
									adapter.loadMoreComplete();
								}
							} else if (page == 1) {
								noData.setVisibility(View.VISIBLE);
							} else {
								adapter.loadMoreEnd();
							}
						} else {
							// A non-zero code on page 1 only shows the no-data view. On a later
							// page it moves page back, marks the load-more as failed and toasts
							// the server's message.
							if (page == 1) {
								noData.setVisibility(View.VISIBLE);
							} else {
								Fragment_Mine_Lottery.this.page = page - 1;
								adapter.loadMoreFail();
								ObjectUtils.toast(mcontext, response.getMsg());
							}
						}
					}
				}
			});
		} else {
			// With no connection, the retry view is shown only for the first page; for a
			// load-more, page is just moved back by one.
			if (page == 1) {
				ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
			}
			ObjectUtils.toast(mcontext, "网络连接出现异常");
			if (page > 1) {
				Fragment_Mine_Lottery.this.page = page - 1;
			}
			adapter.loadMoreFail();
		}

	}

	@OnClick(R.id.click_resetnetwork_refresh)
	public void onClick() {
		//点击刷新
		ObjectUtils.GetDataNet(clickResetnetwork, progress, 3);
		// A retry always restarts from page 1, after putting the views in GetDataNet state 3.
		page = 1;
		GetDataListData(page);
	}

	@Override
	public void onLoadMoreRequested() {
		// Incremented before the fetch; GetDataListData undoes this if that page fails, for
		// example 2 to 3 and back to 2.
		page = page + 1;
		GetDataListData(page);
	}

	/**
	 * Shared by confirm-receipt, delete and cancel. It shows the loading overlay, sends a GET to
	 * url with the same two headers as the list request, and hides the overlay on every outcome.
	 */
	private void setCancel(String url, final int position) {
		progressLoading.setVisibility(View.VISIBLE);
		String getid = LoginState.getInstance().getid(mcontext);
		String getpd = LoginState.getInstance().getpd(mcontext);
		HashMap<String, String> header = new HashMap<>();
		header.put("UID", getid);
		header.put("UPSW", getpd);
		HttpUtils.get(url, header, null, new dataCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				progressLoading.setVisibility(View.GONE);
				ObjectUtils.toast(mcontext, "网络连接出现异常");
			}

			@Override
			public void onResponse(data response, int id) {
				progressLoading.setVisibility(View.GONE);
				if (response == null) {
					ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
				} else {
					// The server's message is toasted for both success and failure codes; only
					// code 0 changes the list.
					ObjectUtils.toast(mcontext, response.getMsg());
					if (response.getCode() == 0) {
						// When this removes the last row, the empty list brings back the no-data
						// view.
						adapter.remove(position);
						if (adapter.getData().size() == 0) {
							noData.setVisibility(View.VISIBLE);
						}
					}
				}
			}
		});
	}
}
