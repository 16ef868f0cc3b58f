/*
 * Connects a GoodsDetailActivity to its layout: it fills the activity's view fields and sends
 * clicks on twenty views to the activity's onClick handlers, and unbind later undoes all of it.
 * The constructor looks up every view through the Finder in the given source. Each lookup casts
 * the view to the declared widget type and throws at once if the view is missing or has the wrong
 * type. Each clickable view is also kept in a private field of this class, because five of them
 * have no field on the activity and unbind still has to detach their listeners. Each instance is
 * used once: construct it, call unbind at most once, and after that the target reference is gone.
 */
package com.android.tuanlala.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.tuanlala.R;
import com.android.tuanlala.view.MyGridView;
import com.mcxtzhang.nestlistview.NestFullListView;

public class GoodsDetailActivity_ViewBinding<T extends GoodsDetailActivity> implements Unbinder {
	/**
	 * The bound activity. It is non-null from construction until unbind. Its null value is how
	 * unbind detects a second call.
	 */
	protected T target;

	/**
	 * Each view2131… field holds one view that got a click listener in the constructor, so unbind
	 * can remove that listener even where the activity has no field for the view. The order of
	 * these declarations differs from the order in which the views are bound.
	 */
	private View view2131689656;

	private View view2131689658;

	private View view2131689660;

	private View view2131689662;

	private View view2131689663;

	private View view2131689666;

	private View view2131690395;

	private View view2131689846;

	private View view2131689654;

	private View view2131689664;

	private View view2131689665;

	private View view2131689604;

	private View view2131689525;

	private View view2131690085;

	private View view2131689873;

	private View view2131689648;

	private View view2131689650;

	private View view2131689651;

	private View view2131690086;

	private View view2131690087;

	/**
	 * Binds everything in one pass. findRequiredViewAsType finds a view and casts it in one step.
	 * Clickable views are first fetched as a plain View, so the same object can be cast into the
	 * activity field and also kept here for its listener. A missing id or wrong type throws with
	 * the description string, and the activity keeps whatever fields were assigned before the
	 * failure.
	 */
	public GoodsDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
		this.target = target;

		// Scratch reference reused for every clickable view. Each findRequiredView call overwrites
		// it, so only the copy in a private field outlives the next lookup.
		View view;
		target.detailBottomPintuanPrice = finder.findRequiredViewAsType(source, R.id.detail_bottom_pintuan_price,
				"field 'detailBottomPintuanPrice'", TextView.class);
		// The description names both the field and the handler, so a failed lookup says which
		// binding needed this view.
		view = finder.findRequiredView(source, R.id.detail_bottom_pintuan_ll, "field 'detailBottomPintuanLl' and method 'onClick'");
		target.detailBottomPintuanLl = finder.castView(view, R.id.detail_bottom_pintuan_ll, "field 'detailBottomPintuanLl'", LinearLayout.class);
		// Kept because unbind removes listeners through these private fields, not through the
		// activity's fields, which it has already nulled by then.
		view2131689660 = view;
		// DebouncingOnClickListener calls doClick, then ignores further clicks until its shared
		// enabled flag is reset on the main thread. A quick double tap therefore reaches onClick
		// only once. Because the flag is shared, a near-simultaneous tap on another debounced view
		// is dropped too. The anonymous class captures the final target parameter, which keeps the
		// activity reachable until unbind clears the listener.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// All these views share one handler and pass the clicked view, so that argument is
				// the only thing that tells them apart inside onClick.
				target.onClick(p0);
			}
		});
		// Text views that only show values are bound with the typed lookup alone: no listener is
		// set and nothing is kept for unbind.
		target.detailKaituanSinglePrice = finder.findRequiredViewAsType(source, R.id.detail_kaituan_single_price,
				"field 'detailKaituanSinglePrice'", TextView.class);
		view = finder.findRequiredView(source, R.id.detail_kaituan_single_ll, "field 'detailKaituanSingleLl' and method 'onClick'");
		target.detailKaituanSingleLl = finder.castView(view, R.id.detail_kaituan_single_ll, "field 'detailKaituanSingleLl'", LinearLayout.class);
		view2131689656 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.detailKaituanPintuanPrcie = finder.findRequiredViewAsType(source, R.id.detail_kaituan_pintuan_prcie,
				"field 'detailKaituanPintuanPrcie'", TextView.class);
		view = finder.findRequiredView(source, R.id.detail_kaituan_pintuan_ll, "field 'detailKaituanPintuanLl' and method 'onClick'");
		target.detailKaituanPintuanLl = finder.castView(view, R.id.detail_kaituan_pintuan_ll, "field 'detailKaituanPintuanLl'",
				LinearLayout.class);
		view2131689658 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.detail_bottom_kai_pintuan_finish, "field 'detailBottomKaiPintuanFinish' and method 'onClick'");
		target.detailBottomKaiPintuanFinish = finder.castView(view, R.id.detail_bottom_kai_pintuan_finish, "field 'detailBottomKaiPintuanFinish'",
				LinearLayout.class);
		view2131689662 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// Bound as a field only. Unlike the rows bound around it, this view gets no listener, so
		// unbind has nothing to detach for it.
		target.detailBottomKaituanLl = finder.findRequiredViewAsType(source, R.id.detail_bottom_kaituan_ll, "field 'detailBottomKaituanLl'",
				LinearLayout.class);
		// The field name here uses underscores. The description string and the field access must
		// match the activity's declaration exactly as written.
		view = finder.findRequiredView(source, R.id.detail_bottom_pintuan_start_ll, "field 'detail_bottom_pintuan_start_ll' and method 'onClick'");
		target.detail_bottom_pintuan_start_ll = finder.castView(view, R.id.detail_bottom_pintuan_start_ll, "field 'detail_bottom_pintuan_start_ll'",
				LinearLayout.class);
		view2131689663 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.detailBottomShouwanTv = finder.findRequiredViewAsType(source, R.id.detail_bottom_shouwan_tv, "field 'detailBottomShouwanTv'",
				TextView.class);
		view = finder.findRequiredView(source, R.id.detail_bottom_shouwan, "field 'detailBottomShouwan' and method 'onClick'");
		target.detailBottomShouwan = finder.castView(view, R.id.detail_bottom_shouwan, "field 'detailBottomShouwan'", LinearLayout.class);
		view2131689666 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// The network-reset message and its refresh button are bound together. Only the refresh
		// button gets a click listener.
		target.clickResetnetworkMsg = finder.findRequiredViewAsType(source, R.id.click_resetnetwork_msg, "field 'clickResetnetworkMsg'",
				TextView.class);
		view = finder.findRequiredView(source, R.id.click_resetnetwork_refresh, "field 'clickResetnetworkRefresh' and method 'onClick'");
		target.clickResetnetworkRefresh = finder.castView(view, R.id.click_resetnetwork_refresh, "field 'clickResetnetworkRefresh'", TextView.class);
		view2131690395 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// noData here and nodata further down are separate fields bound to different ids, so a
		// rename must keep the letter case straight.
		target.noDataImg = finder.findRequiredViewAsType(source, R.id.no_data_img, "field 'noDataImg'", ImageView.class);
		target.noDataTv = finder.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
		target.noData = finder.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
		target.bottomCollectImg = finder.findRequiredViewAsType(source, R.id.bottom_collect_img, "field 'bottomCollectImg'", ImageView.class);
		view = finder.findRequiredView(source, R.id.bottom_collect_ll, "field 'bottomCollectLl' and method 'onClick'");
		target.bottomCollectLl = finder.castView(view, R.id.bottom_collect_ll, "field 'bottomCollectLl'", LinearLayout.class);
		view2131689846 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.bottom_contact, "field 'bottomContact' and method 'onClick'");
		target.bottomContact = finder.castView(view, R.id.bottom_contact, "field 'bottomContact'", TextView.class);
		view2131689654 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.detail_bottom_kai_pintuan_pay_deposit, "field 'detailBottomKaiPintuanPayDeposit' and method 'onClick'");
		target.detailBottomKaiPintuanPayDeposit = finder.castView(view, R.id.detail_bottom_kai_pintuan_pay_deposit, "field 'detailBottomKaiPintuanPayDeposit'",
				LinearLayout.class);
		view2131689664 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.detail_bottom_kai_pintuan_is_can, "field 'detailBottomKaiPintuanIsCan' and method 'onClick'");
		target.detailBottomKaiPintuanIsCan = finder.castView(view, R.id.detail_bottom_kai_pintuan_is_can, "field 'detailBottomKaiPintuanIsCan'",
				LinearLayout.class);
		view2131689665 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// Content-area views follow. The Finder does not care about order, but the binding order
		// decides which missing view is reported first when several are absent.
		target.pager = finder.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
		target.detailTitle = finder.findRequiredViewAsType(source, R.id.detail_title, "field 'detailTitle'", TextView.class);
		target.titleType = finder.findRequiredViewAsType(source, R.id.title_type, "field 'titleType'", TextView.class);
		target.aaTuanTv = finder.findRequiredViewAsType(source, R.id.aa_tuan_tv, "field 'aaTuanTv'", TextView.class);
		target.detailTitleAfter = finder.findRequiredViewAsType(source, R.id.detail_title_after, "field 'detailTitleAfter'", TextView.class);
		target.detailTitleBefore = finder.findRequiredViewAsType(source, R.id.detail_title_before, "field 'detailTitleBefore'", TextView.class);
		target.aaTuanTv2 = finder.findRequiredViewAsType(source, R.id.aa_tuan_tv2, "field 'aaTuanTv2'", TextView.class);
		target.detailTuan = finder.findRequiredViewAsType(source, R.id.detail_tuan, "field 'detailTuan'", TextView.class);
		// detailWebViewrule is bound to detail_rule as a TextView. The cast checks the type, so
		// changing that widget in the layout means changing the class named here too.
		target.detailWebViewrule = finder.findRequiredViewAsType(source, R.id.detail_rule, "field 'detailWebViewrule'", TextView.class);
		target.detailListLaituantuijiang = finder.findRequiredViewAsType(source, R.id.detail_list_laituantuijiang, "field 'detailListLaituantuijiang'",
				NestFullListView.class);
		target.llPintuanvis = finder.findRequiredViewAsType(source, R.id.ll_pintuanvis, "field 'llPintuanvis'", LinearLayout.class);
		target.detailLikeGrid = finder.findRequiredViewAsType(source, R.id.detail_like_grid, "field 'detailLikeGrid'", MyGridView.class);
		view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
		target.close = finder.castView(view, R.id.close, "field 'close'", ImageView.class);
		view2131689604 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.top, "field 'top' and method 'onClick'");
		target.top = finder.castView(view, R.id.top, "field 'top'", ImageView.class);
		view2131689525 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.recommendReason = finder.findRequiredViewAsType(source, R.id.recommend_reason, "field 'recommendReason'", TextView.class);
		target.indicator = finder.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TextView.class);
		// detailWebView is the only WebView bound here. unbind only nulls this field; it does not
		// stop or destroy the WebView.
		target.detailWebView = finder.findRequiredViewAsType(source, R.id.detail_webView, "field 'detailWebView'", WebView.class);
		target.progressLoading = finder.findRequiredViewAsType(source, R.id.progress_loading, "field 'progressLoading'", FrameLayout.class);
		target.ruleType = finder.findRequiredViewAsType(source, R.id.rule_type, "field 'ruleType'", TextView.class);
		target.rule = finder.findRequiredViewAsType(source, R.id.rule, "field 'rule'", LinearLayout.class);
		target.banner = finder.findRequiredViewAsType(source, R.id.banner, "field 'banner'", RelativeLayout.class);
		target.nodata = finder.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", TextView.class);
		target.adderPriceBefore = finder.findRequiredViewAsType(source, R.id.adder_price_before, "field 'adderPriceBefore'", TextView.class);
		target.adderTuan = finder.findRequiredViewAsType(source, R.id.adder_tuan, "field 'adderTuan'", TextView.class);
		target.adderGridview = finder.findRequiredViewAsType(source, R.id.adder_gridview, "field 'adderGridview'", MyGridView.class);
		target.adderLl = finder.findRequiredViewAsType(source, R.id.adder_ll, "field 'adderLl'", LinearLayout.class);
		target.pin_ll = finder.findRequiredViewAsType(source, R.id.pin_ll, "field 'pin_ll'", LinearLayout.class);
		target.comssPrice = finder.findRequiredViewAsType(source, R.id.comss_price, "field 'comssPrice'", TextView.class);
		target.comssLl = finder.findRequiredViewAsType(source, R.id.comss_ll, "field 'comssLl'", LinearLayout.class);
		// These four fields use ids whose names differ from the field names (h_title, grid,
		// progress_hot_tv, progress_hot). When editing the layout, search by id, not by field
		// name.
		target.store_hor_title = finder.findRequiredViewAsType(source, R.id.h_title, "field 'store_hor_title'", TextView.class);
		target.store_hor_list = finder.findRequiredViewAsType(source, R.id.grid, "field 'store_hor_list'", NestFullListView.class);
		target.store_hor_progress_tv = finder.findRequiredViewAsType(source, R.id.progress_hot_tv, "field 'store_hor_progress_tv'", TextView.class);
		target.store_hor_progress = finder.findRequiredViewAsType(source, R.id.progress_hot, "field 'store_hor_progress'", RelativeLayout.class);
		target.hLl = finder.findRequiredViewAsType(source, R.id.h_ll, "field 'hLl'", LinearLayout.class);
		target.storeLogo = finder.findRequiredViewAsType(source, R.id.store_logo, "field 'storeLogo'", ImageView.class);
		target.storeName = finder.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
		target.storeGoods = finder.findRequiredViewAsType(source, R.id.store_goods, "field 'storeGoods'", TextView.class);
		target.storeSell = finder.findRequiredViewAsType(source, R.id.store_sell, "field 'storeSell'", TextView.class);
		view = finder.findRequiredView(source, R.id.store_msg, "field 'storeMsg' and method 'onClick'");
		target.storeMsg = finder.castView(view, R.id.store_msg, "field 'storeMsg'", LinearLayout.class);
		view2131690085 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.adderPrice = finder.findRequiredViewAsType(source, R.id.adder_price, "field 'adderPrice'", TextView.class);
		target.adderTeamNumYes = finder.findRequiredViewAsType(source, R.id.adder_team_num_yes, "field 'adderTeamNumYes'", TextView.class);
		target.adderTeamPrice = finder.findRequiredViewAsType(source, R.id.adder_team_price, "field 'adderTeamPrice'", TextView.class);
		target.adderTeamProgress = finder.findRequiredViewAsType(source, R.id.adder_team_progress, "field 'adderTeamProgress'", ProgressBar.class);
		target.adderTeamLl = finder.findRequiredViewAsType(source, R.id.adder_team_ll, "field 'adderTeamLl'", LinearLayout.class);
		target.recommendNum = finder.findRequiredViewAsType(source, R.id.recommend_num, "field 'recommendNum'", TextView.class);
		target.scroll = finder.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
		target.detailRateTv = finder.findRequiredViewAsType(source, R.id.detail_rate_tv, "field 'detailRateTv'", TextView.class);
		target.detailRateList = finder.findRequiredViewAsType(source, R.id.detail_rate_list, "field 'detailRateList'", NestFullListView.class);
		target.detailRateTip = finder.findRequiredViewAsType(source, R.id.detail_rate_tip, "field 'detailRateTip'", LinearLayout.class);
		// The description lists onClick twice because this one view drives two handlers.
		view = finder.findRequiredView(source, R.id.detail_rate_ll, "field 'detail_ratell', method 'onClick', and method 'onClick'");
		target.detail_ratell = finder.castView(view, R.id.detail_rate_ll, "field 'detail_ratell'", LinearLayout.class);
		view2131689873 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// The no-argument onClick runs first and the onClick that takes the view runs
				// second, so the first handler has finished before the shared handler sees this
				// click. Reordering the calls changes that sequence.
				target.onClick();
				target.onClick(p0);
			}
		});
		target.detail_kaituan_pintuan_num = finder.findRequiredViewAsType(source, R.id.detail_kaituan_pintuan_num, "field 'detail_kaituan_pintuan_num'",
				TextView.class);
		target.detail_goods_service = finder.findRequiredViewAsType(source, R.id.detail_goods_service, "field 'detail_goods_service'", MyGridView.class);
		// This and the next four clickable views have no activity field. findRequiredView still
		// throws if the id is missing, but only the private field holds the view afterwards.
		view = finder.findRequiredView(source, R.id.main_top_back, "method 'onClick'");
		view2131689648 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.main_top_right, "method 'onClick'");
		view2131689650 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.bottom_mainpage__ll, "method 'onClick'");
		view2131689651 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.store_in, "method 'onClick'");
		view2131690086 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// Last binding. Once the constructor returns, every activity field assigned above is
		// non-null and all twenty listeners are attached.
		view = finder.findRequiredView(source, R.id.detail_liucheng_detail_ll, "method 'onClick'");
		view2131690087 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	/**
	 * Reverses the constructor in three steps: it nulls every activity field set above, detaches
	 * and drops each kept listener view, then drops target. The same instance cannot bind again.
	 */
	@Override
	public void unbind() {
		T target = this.target;
		// Stops a second unbind. Without this check, the listener calls below would hit the
		// already-nulled view fields and throw a NullPointerException instead.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// Nulling these fields releases the activity's hold on its view tree. Any later use of
		// them fails fast with a NullPointerException.
		target.detailBottomPintuanPrice = null;
		target.detailBottomPintuanLl = null;
		target.detailKaituanSinglePrice = null;
		target.detailKaituanSingleLl = null;
		target.detailKaituanPintuanPrcie = null;
		target.detailKaituanPintuanLl = null;
		target.detailBottomKaiPintuanFinish = null;
		target.detailBottomKaituanLl = null;
		target.detail_bottom_pintuan_start_ll = null;
		target.detailBottomShouwanTv = null;
		target.detailBottomShouwan = null;
		target.clickResetnetworkMsg = null;
		target.clickResetnetworkRefresh = null;
		target.noDataImg = null;
		target.noDataTv = null;
		target.noData = null;
		target.bottomCollectImg = null;
		target.bottomCollectLl = null;
		target.bottomContact = null;
		target.detailBottomKaiPintuanPayDeposit = null;
		target.detailBottomKaiPintuanIsCan = null;
		target.pager = null;
		target.detailTitle = null;
		target.titleType = null;
		target.aaTuanTv = null;
		target.detailTitleAfter = null;
		target.detailTitleBefore = null;
		target.aaTuanTv2 = null;
		target.detailTuan = null;
		target.detailWebViewrule = null;
		target.detailListLaituantuijiang = null;
		target.llPintuanvis = null;
		target.detailLikeGrid = null;
		target.close = null;
		target.top = null;
		target.recommendReason = null;
		target.indicator = null;
		target.detailWebView = null;
		target.progressLoading = null;
		target.ruleType = null;
		target.rule = null;
		target.banner = null;
		target.nodata = null;
		target.adderPriceBefore = null;
		target.adderTuan = null;
		target.adderGridview = null;
		target.adderLl = null;
		target.pin_ll = null;
		target.comssPrice = null;
		target.comssLl = null;
		target.store_hor_title = null;
		target.store_hor_list = null;
		target.store_hor_progress_tv = null;
		target.store_hor_progress = null;
		target.hLl = null;
		target.storeLogo = null;
		target.storeName = null;
		target.storeGoods = null;
		target.storeSell = null;
		target.storeMsg = null;
		target.adderPrice = null;
		target.adderTeamNumYes = null;
		target.adderTeamPrice = null;
		target.adderTeamProgress = null;
		target.adderTeamLl = null;
		target.recommendNum = null;
		target.scroll = null;
		target.detailRateTv = null;
		target.detailRateList = null;
		target.detailRateTip = null;
		target.detail_ratell = null;
		target.detail_kaituan_pintuan_num = null;
		target.detail_goods_service = null;

		// Clearing each listener breaks its captured reference to the activity. This has to go
		// through the kept views, because five of them have no activity field and the activity's
		// fields were nulled above.
		view2131689660.setOnClickListener(null);
		view2131689660 = null;
		view2131689656.setOnClickListener(null);
		view2131689656 = null;
		view2131689658.setOnClickListener(null);
		view2131689658 = null;
		view2131689662.setOnClickListener(null);
		view2131689662 = null;
		view2131689663.setOnClickListener(null);
		view2131689663 = null;
		view2131689666.setOnClickListener(null);
		view2131689666 = null;
		view2131690395.setOnClickListener(null);
		view2131690395 = null;
		view2131689846.setOnClickListener(null);
		view2131689846 = null;
		view2131689654.setOnClickListener(null);
		view2131689654 = null;
		view2131689664.setOnClickListener(null);
		view2131689664 = null;
		view2131689665.setOnClickListener(null);
		view2131689665 = null;
		view2131689604.setOnClickListener(null);
		view2131689604 = null;
		view2131689525.setOnClickListener(null);
		view2131689525 = null;
		view2131690085.setOnClickListener(null);
		view2131690085 = null;
		view2131689873.setOnClickListener(null);
		view2131689873 = null;
		view2131689648.setOnClickListener(null);
		view2131689648 = null;
		view2131689650.setOnClickListener(null);
		view2131689650 = null;
		view2131689651.setOnClickListener(null);
		view2131689651 = null;
		view2131690086.setOnClickListener(null);
		view2131690086 = null;
		view2131690087.setOnClickListener(null);
		view2131690087 = null;

		// Cleared last, so any later call to unbind is caught by the check at the top.
		this.target = null;
	}
}
