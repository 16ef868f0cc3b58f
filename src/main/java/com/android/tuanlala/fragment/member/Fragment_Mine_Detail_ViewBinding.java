/*
 * Binds an order-detail fragment's fields to views looked up in an inflated layout and routes taps
 * on thirteen of those views to the fragment's onClick handlers, using the Butter Knife Finder and
 * Unbinder interfaces. The constructor does all lookups and listener wiring once, storing each
 * clickable view in a private field so that it can be detached later. unbind reverses the work: it
 * nulls every view field it had set on the fragment, removes the click listeners, and then drops
 * its own target reference. The two calls must run in that order, and unbind is allowed to run
 * only once per instance.
 */
package com.android.tuanlala.fragment.member;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.tuanlala.R;
import com.android.tuanlala.view.MyGridView;
import com.mcxtzhang.nestlistview.NestFullListView;

/**
 * The type bound lets this binder write straight into the fragment's view fields and call its
 * onClick methods, so those fields and methods must be visible from this package for the class to
 * compile.
 */
public class Fragment_Mine_Detail_ViewBinding<T extends Fragment_Mine_Detail> implements Unbinder {
  /**
   * Non-null from construction until unbind finishes. unbind reads it as its "still bound" flag,
   * so a second unbind call finds null and throws instead of silently doing nothing.
   */
  protected T target;

  /**
   * This and the following twelve view fields are the only references the binder keeps to views
   * carrying its listeners. Each is assigned once in the constructor and then read and nulled in
   * unbind to detach that listener; adding a new clickable binding needs a matching field and
   * matching unbind lines.
   */
  private View view2131689955;

  private View view2131689960;

  private View view2131689983;

  private View view2131689977;

  private View view2131689978;

  private View view2131689980;

  private View view2131689981;

  private View view2131689984;

  private View view2131689986;

  private View view2131689988;

  private View view2131689971;

  private View view2131689972;

  private View view2131690395;

  /**
   * Runs every lookup eagerly against source through finder, so a layout that lacks any listed id
   * fails here rather than on first use. The quoted strings are the names Butter Knife puts into
   * that failure message, which is why they spell out the field and, for click targets, the method
   * too.
   */
  public Fragment_Mine_Detail_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // One scratch variable is reused for every clickable view. Its value is copied into the
    // matching private field right after lookup, before the next lookup overwrites it.
    View view;
    // Bound as a plain View with no cast, so any view type in the layout is accepted under this
    // id.
    target.top = finder.findRequiredView(source, R.id.top, "field 'top'");
    target.llOrderdetailStautsTv = finder.findRequiredViewAsType(source, R.id.ll_orderdetail_stauts_tv, "field 'llOrderdetailStautsTv'", TextView.class);
    target.llOrderdetailStautsImg = finder.findRequiredViewAsType(source, R.id.ll_orderdetail_stauts_img, "field 'llOrderdetailStautsImg'", ImageView.class);
    target.llOrderdetailAddressName = finder.findRequiredViewAsType(source, R.id.ll_orderdetail_address_name, "field 'llOrderdetailAddressName'", TextView.class);
    target.llOrderdetailAddressPhone = finder.findRequiredViewAsType(source, R.id.ll_orderdetail_address_phone, "field 'llOrderdetailAddressPhone'", TextView.class);
    target.llOrderdetailAddressAddress = finder.findRequiredViewAsType(source, R.id.ll_orderdetail_address_address, "field 'llOrderdetailAddressAddress'", TextView.class);
    target.llOrderdetailGoodsStorename = finder.findRequiredViewAsType(source, R.id.ll_orderdetail_goods_storename, "field 'llOrderdetailGoodsStorename'", TextView.class);
    target.llOrderdetailGoodsStutas = finder.findRequiredViewAsType(source, R.id.ll_orderdetail_goods_stutas, "field 'llOrderdetailGoodsStutas'", TextView.class);
    // For views that are both a field and a click target, the view is found first untyped and then
    // cast with castView. The same instance can then be both assigned to the fragment and given a
    // listener, and a wrong view type is reported with the field name.
    view = finder.findRequiredView(source, R.id.ll_orderdetail_goods_img, "field 'llOrderdetailGoodsImg' and method 'onClick'");
    target.llOrderdetailGoodsImg = finder.castView(view, R.id.ll_orderdetail_goods_img, "field 'llOrderdetailGoodsImg'", ImageView.class);
    view2131689955 = view;
    // The anonymous listener captures the constructor's final target parameter, not the field. A
    // view that keeps this listener therefore keeps the fragment reachable until unbind clears it.
    // Butter Knife's debouncing base class drops repeat clicks that arrive before it re-enables
    // clicks, so rapid double taps reach doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwards the clicked view itself, so a single onClick(View) on the fragment serves all
        // these bindings and has to tell them apart from the view it receives.
        target.onClick(p0);
      }
    });
    target.llOrderdetailGoodsTitle = finder.findRequiredViewAsType(source, R.id.ll_orderdetail_goods_title, "field 'llOrderdetailGoodsTitle'", TextView.class);
    target.llOrderdetailGoodsPrice = finder.findRequiredViewAsType(source, R.id.ll_orderdetail_goods_price, "field 'llOrderdetailGoodsPrice'", TextView.class);
    target.llOrderdetailGoodsNum = finder.findRequiredViewAsType(source, R.id.ll_orderdetail_goods_num, "field 'llOrderdetailGoodsNum'", TextView.class);
    target.llOrderdetailGoodsSpec = finder.findRequiredViewAsType(source, R.id.ll_orderdetail_goods_spec, "field 'llOrderdetailGoodsSpec'", TextView.class);
    view = finder.findRequiredView(source, R.id.ll_orderdetail_goods_teamdetail, "field 'llOrderdetailGoodsTeamdetail' and method 'onClick'");
    target.llOrderdetailGoodsTeamdetail = finder.castView(view, R.id.ll_orderdetail_goods_teamdetail, "field 'llOrderdetailGoodsTeamdetail'", TextView.class);
    view2131689960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llOrderdetailGoodsYunfree = finder.findRequiredViewAsType(source, R.id.ll_orderdetail_goods_yunfree, "field 'llOrderdetailGoodsYunfree'", TextView.class);
    target.llOrderdetailGoodsCouponStoreTv = finder.findRequiredViewAsType(source, R.id.ll_orderdetail_goods_coupon_store_tv, "field 'llOrderdetailGoodsCouponStoreTv'", TextView.class);
    target.llOrderdetailGoodsCouponStoreLl = finder.findRequiredViewAsType(source, R.id.ll_orderdetail_goods_coupon_store_ll, "field 'llOrderdetailGoodsCouponStoreLl'", LinearLayout.class);
    target.llOrderdetailGoodsCouponGeneralTv = finder.findRequiredViewAsType(source, R.id.ll_orderdetail_goods_coupon_general_tv, "field 'llOrderdetailGoodsCouponGeneralTv'", TextView.class);
    target.llOrderdetailGoodsCouponGeneralLl = finder.findRequiredViewAsType(source, R.id.ll_orderdetail_goods_coupon_general_ll, "field 'llOrderdetailGoodsCouponGeneralLl'", LinearLayout.class);
    target.llOrderdetailGoodsCouponLeaderTv = finder.findRequiredViewAsType(source, R.id.ll_orderdetail_goods_coupon_leader_tv, "field 'llOrderdetailGoodsCouponLeaderTv'", TextView.class);
    target.llOrderdetailGoodsCouponLeaderLl = finder.findRequiredViewAsType(source, R.id.ll_orderdetail_goods_coupon_leader_ll, "field 'llOrderdetailGoodsCouponLeaderLl'", LinearLayout.class);
    target.llOrderdetailGoodsPriceTotal = finder.findRequiredViewAsType(source, R.id.ll_orderdetail_goods_price_total, "field 'llOrderdetailGoodsPriceTotal'", TextView.class);
    target.llOrderdetailGoodsPriceCoupon = finder.findRequiredViewAsType(source, R.id.ll_orderdetail_goods_price_coupon, "field 'llOrderdetailGoodsPriceCoupon'", TextView.class);
    target.llOrderdetailGoodsPricePay = finder.findRequiredViewAsType(source, R.id.ll_orderdetail_goods_price_pay, "field 'llOrderdetailGoodsPricePay'", TextView.class);
    target.llOrderdetailGoodsOrderSn = finder.findRequiredViewAsType(source, R.id.ll_orderdetail_goods_order_sn, "field 'llOrderdetailGoodsOrderSn'", TextView.class);
    target.llOrderdetailGoodsPaystyle = finder.findRequiredViewAsType(source, R.id.ll_orderdetail_goods_paystyle, "field 'llOrderdetailGoodsPaystyle'", TextView.class);
    target.llOrderdetailGoodsPaytime = finder.findRequiredViewAsType(source, R.id.ll_orderdetail_goods_paytime, "field 'llOrderdetailGoodsPaytime'", TextView.class);
    // Goes through the same typed lookup as the framework widgets. The cast checks only against
    // MyGridView, so the layout must declare that class or a subclass at this id.
    target.detailLikeGrid = finder.findRequiredViewAsType(source, R.id.detail_like_grid, "field 'detailLikeGrid'", MyGridView.class);
    target.scroll = finder.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    target.clickResetnetwork = finder.findRequiredViewAsType(source, R.id.click_resetnetwork, "field 'clickResetnetwork'", LinearLayout.class);
    target.progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RelativeLayout.class);
    target.noData = finder.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
    target.noDataTv = finder.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
    // The payment-style list uses the third-party NestFullListView. Like the other fields, the
    // binder only assigns it and never fills it with data.
    target.payStyleList = finder.findRequiredViewAsType(source, R.id.pay_style_list, "field 'payStyleList'", NestFullListView.class);
    target.payStyleLl = finder.findRequiredViewAsType(source, R.id.pay_style_ll, "field 'payStyleLl'", LinearLayout.class);
    target.llOrderdetailBottomReceiveLl = finder.findRequiredViewAsType(source, R.id.ll_orderdetail_bottom_receive_ll, "field 'llOrderdetailBottomReceiveLl'", LinearLayout.class);
    target.llOrderdetailBottomPayLl = finder.findRequiredViewAsType(source, R.id.ll_orderdetail_bottom_pay_ll, "field 'llOrderdetailBottomPayLl'", LinearLayout.class);
    target.llOrderdetailBottomRateLl = finder.findRequiredViewAsType(source, R.id.ll_orderdetail_bottom_rate_ll, "field 'llOrderdetailBottomRateLl'", LinearLayout.class);
    // This field keeps its snake_case name exactly as declared on the fragment. The description
    // strings must match that spelling, because they are the names that show up in lookup errors.
    view = finder.findRequiredView(source, R.id.ll_orderdetail_bottom_rate_applyrefound, "field 'll_orderdetail_bottom_rate_applyrefound' and method 'onClick'");
    target.ll_orderdetail_bottom_rate_applyrefound = finder.castView(view, R.id.ll_orderdetail_bottom_rate_applyrefound, "field 'll_orderdetail_bottom_rate_applyrefound'", TextView.class);
    view2131689983 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llOrderdetailBottomDeteleLl = finder.findRequiredViewAsType(source, R.id.ll_orderdetail_bottom_detele_ll, "field 'llOrderdetailBottomDeteleLl'", LinearLayout.class);
    target.llOrderdetailBottomLotteryLl = finder.findRequiredViewAsType(source, R.id.ll_orderdetail_bottom_lottery_ll, "field 'llOrderdetailBottomLotteryLl'", LinearLayout.class);
    // progressLoading is a FrameLayout, while progress and noData above are RelativeLayouts.
    // Changing the root tag of any of these in the layout makes the typed lookup fail at bind
    // time.
    target.progressLoading = finder.findRequiredViewAsType(source, R.id.progress_loading, "field 'progressLoading'", FrameLayout.class);
    view = finder.findRequiredView(source, R.id.ll_orderdetail_bottom_receive_express, "field 'llOrderdetailBottomReceiveExpress' and method 'onClick'");
    target.llOrderdetailBottomReceiveExpress = finder.castView(view, R.id.ll_orderdetail_bottom_receive_express, "field 'llOrderdetailBottomReceiveExpress'", TextView.class);
    view2131689977 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_orderdetail_bottom_receive_sure, "field 'llOrderdetailBottomReceiveSure' and method 'onClick'");
    target.llOrderdetailBottomReceiveSure = finder.castView(view, R.id.ll_orderdetail_bottom_receive_sure, "field 'llOrderdetailBottomReceiveSure'", TextView.class);
    view2131689978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_orderdetail_bottom_pay_canel, "field 'llOrderdetailBottomPayCanel' and method 'onClick'");
    target.llOrderdetailBottomPayCanel = finder.castView(view, R.id.ll_orderdetail_bottom_pay_canel, "field 'llOrderdetailBottomPayCanel'", TextView.class);
    view2131689980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_orderdetail_bottom_pay_topay, "field 'llOrderdetailBottomPayTopay' and method 'onClick'");
    target.llOrderdetailBottomPayTopay = finder.castView(view, R.id.ll_orderdetail_bottom_pay_topay, "field 'llOrderdetailBottomPayTopay'", TextView.class);
    view2131689981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_orderdetail_bottom_rate_torate, "field 'llOrderdetailBottomRateTorate' and method 'onClick'");
    target.llOrderdetailBottomRateTorate = finder.castView(view, R.id.ll_orderdetail_bottom_rate_torate, "field 'llOrderdetailBottomRateTorate'", TextView.class);
    view2131689984 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_orderdetail_bottom_detele_todetele, "field 'llOrderdetailBottomDeteleTodetele' and method 'onClick'");
    target.llOrderdetailBottomDeteleTodetele = finder.castView(view, R.id.ll_orderdetail_bottom_detele_todetele, "field 'llOrderdetailBottomDeteleTodetele'", TextView.class);
    view2131689986 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_orderdetail_bottom_lottery_detail, "field 'llOrderdetailBottomLotteryDetail' and method 'onClick'");
    target.llOrderdetailBottomLotteryDetail = finder.castView(view, R.id.ll_orderdetail_bottom_lottery_detail, "field 'llOrderdetailBottomLotteryDetail'", TextView.class);
    view2131689988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Contact and call are bound only for clicks, and no fragment field is set for them. unbind
    // therefore has only a listener to remove here and no target field to null.
    view = finder.findRequiredView(source, R.id.ll_orderdetail_goods_contact, "method 'onClick'");
    view2131689971 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_orderdetail_goods_call, "method 'onClick'");
    view2131689972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The network-retry view is the one binding whose click goes to a different handler, as the
    // next call shows.
    view = finder.findRequiredView(source, R.id.click_resetnetwork_refresh, "method 'onClick'");
    view2131690395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the fragment's no-argument onClick, so this handler receives no view and does not
        // go through the View-based dispatch used by the other twelve listeners.
        target.onClick();
      }
    });
  }

  /**
   * Must run after the constructor and before the fragment's views are discarded. Calling it a
   * second time on the same instance is an error, not a no-op.
   */
  @Override
  public void unbind() {
    // The field is copied into a local before the null check, so every step below works on one
    // reference even though the field is set to null at the end.
    T target = this.target;
    // This is the only guard against a repeated unbind. Without it the code would fail later on
    // the null target with a less clear NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears exactly the fields the constructor assigned on the fragment, so the fragment no
    // longer holds views from the layout. Click-only bindings such as contact, call and refresh
    // have no line here because they never set a fragment field.
    target.top = null;
    target.llOrderdetailStautsTv = null;
    target.llOrderdetailStautsImg = null;
    target.llOrderdetailAddressName = null;
    target.llOrderdetailAddressPhone = null;
    target.llOrderdetailAddressAddress = null;
    target.llOrderdetailGoodsStorename = null;
    target.llOrderdetailGoodsStutas = null;
    target.llOrderdetailGoodsImg = null;
    target.llOrderdetailGoodsTitle = null;
    target.llOrderdetailGoodsPrice = null;
    target.llOrderdetailGoodsNum = null;
    target.llOrderdetailGoodsSpec = null;
    target.llOrderdetailGoodsTeamdetail = null;
    target.llOrderdetailGoodsYunfree = null;
    target.llOrderdetailGoodsCouponStoreTv = null;
    target.llOrderdetailGoodsCouponStoreLl = null;
    target.llOrderdetailGoodsCouponGeneralTv = null;
    target.llOrderdetailGoodsCouponGeneralLl = null;
    target.llOrderdetailGoodsCouponLeaderTv = null;
    target.llOrderdetailGoodsCouponLeaderLl = null;
    target.llOrderdetailGoodsPriceTotal = null;
    target.llOrderdetailGoodsPriceCoupon = null;
    target.llOrderdetailGoodsPricePay = null;
    target.llOrderdetailGoodsOrderSn = null;
    target.llOrderdetailGoodsPaystyle = null;
    target.llOrderdetailGoodsPaytime = null;
    target.detailLikeGrid = null;
    target.scroll = null;
    target.clickResetnetwork = null;
    target.progress = null;
    target.noData = null;
    target.noDataTv = null;
    target.payStyleList = null;
    target.payStyleLl = null;
    target.llOrderdetailBottomReceiveLl = null;
    target.llOrderdetailBottomPayLl = null;
    target.llOrderdetailBottomRateLl = null;
    target.ll_orderdetail_bottom_rate_applyrefound = null;
    target.llOrderdetailBottomDeteleLl = null;
    target.llOrderdetailBottomLotteryLl = null;
    target.progressLoading = null;
    target.llOrderdetailBottomReceiveExpress = null;
    target.llOrderdetailBottomReceiveSure = null;
    target.llOrderdetailBottomPayCanel = null;
    target.llOrderdetailBottomPayTopay = null;
    target.llOrderdetailBottomRateTorate = null;
    target.llOrderdetailBottomDeteleTodetele = null;
    target.llOrderdetailBottomLotteryDetail = null;

    // Each stored view loses its listener before its field is nulled. This breaks the
    // view-to-listener-to-fragment chain created in the constructor, and setting only the fields
    // to null would leave it in place.
    view2131689955.setOnClickListener(null);
    view2131689955 = null;
    view2131689960.setOnClickListener(null);
    view2131689960 = null;
    view2131689983.setOnClickListener(null);
    view2131689983 = null;
    view2131689977.setOnClickListener(null);
    view2131689977 = null;
    view2131689978.setOnClickListener(null);
    view2131689978 = null;
    view2131689980.setOnClickListener(null);
    view2131689980 = null;
    view2131689981.setOnClickListener(null);
    view2131689981 = null;
    view2131689984.setOnClickListener(null);
    view2131689984 = null;
    view2131689986.setOnClickListener(null);
    view2131689986 = null;
    view2131689988.setOnClickListener(null);
    view2131689988 = null;
    view2131689971.setOnClickListener(null);
    view2131689971 = null;
    view2131689972.setOnClickListener(null);
    view2131689972 = null;
    view2131690395.setOnClickListener(null);
    view2131690395 = null;

    // Set last, so that if any step above throws, the binder still counts as bound and the state
    // stays visible in the guard.
    this.target = null;
  }
}
