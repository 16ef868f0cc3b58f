/*
 * Connects the team-detail fragment's view fields to the views of a layout and sends clicks on ten
 * of those views to the fragment's onClick handler. The constructor looks up each view by resource
 * id through the Finder, casts it to the field's declared type and stores it on the target. For
 * each clickable view it also keeps the View in a private field of this class so that unbind can
 * detach the listener later. unbind nulls every bound field, removes each listener and drops the
 * target, and a second call throws.
 */
package com.android.tuanlala.fragment.member;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.tuanlala.R;
import com.android.tuanlala.view.MyGridView;
import com.android.tuanlala.view.group.CountDownTimerView;
import com.android.tuanlala.view.group.ViewPagerIndicator;
import com.mcxtzhang.nestlistview.NestFullListView;

/**
 * Generic over T so that a subclass of Fragment_Mine_TeamDetail can be bound by the same code;
 * target is protected so subclasses of this binding can reach it.
 */
public class Fragment_Mine_TeamDetail_ViewBinding<T extends Fragment_Mine_TeamDetail> implements Unbinder {
  /**
   * Set in the constructor and non-null until unbind runs; unbind treats null here as its marker
   * that the bindings are already cleared.
   */
  protected T target;

  /**
   * Each of these View fields is assigned once in the constructor and used only by unbind, to
   * remove the click listener that was set on that view.
   */
  private View llTuanGoodsLlView;

  private View llTuanDetailInfoIsopenLlView;

  private View llTuanBottomCommonInviteView;

  private View llTuanBottomCommonCanView;

  private View llTuanBottomFailKaiView;

  private View llTuanBottomSuccedOrderView;

  private View mainTopRightView;

  /**
   * This field and the next two belong to views that have no field on the fragment, so these are
   * the only references the binding holds to them.
   */
  private View detailLiuchengDetailLlView;

  private View mainTopBackView;

  private View clickResetnetworkRefreshView;

  /**
   * Each lookup fails with an exception if its id is absent from source, and the quoted
   * description names the field or method in that error. target is final because every anonymous
   * listener below captures it.
   */
  public Fragment_Mine_TeamDetail_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each clickable view: it holds the raw lookup result so that one View can be cast
    // for the field, remembered for unbind and given a listener.
    View view;
    // top is bound as a plain View, so no type check is made on it.
    target.top = finder.findRequiredView(source, R.id.top, "field 'top'");
    target.llTuanGoodsStuats = finder.findRequiredViewAsType(source, R.id.ll_tuan_goods_stuats, "field 'llTuanGoodsStuats'", ImageView.class);
    target.llTuanGoodsTitle = finder.findRequiredViewAsType(source, R.id.ll_tuan_goods_title, "field 'llTuanGoodsTitle'", TextView.class);
    target.llTuanGoodsPriceBefore = finder.findRequiredViewAsType(source, R.id.ll_tuan_goods_price_before, "field 'llTuanGoodsPriceBefore'", TextView.class);
    target.llTuanGoodsTip = finder.findRequiredViewAsType(source, R.id.ll_tuan_goods_tip, "field 'llTuanGoodsTip'", TextView.class);
    target.llTuanGoodsPriceAfter = finder.findRequiredViewAsType(source, R.id.ll_tuan_goods_price_after, "field 'llTuanGoodsPriceAfter'", TextView.class);
    target.llTuanGoodsImg = finder.findRequiredViewAsType(source, R.id.ll_tuan_goods_img, "field 'llTuanGoodsImg'", ImageView.class);
    // Looked up as a plain View first because the same view serves both a field and the click
    // handler; castView then checks that it is a RelativeLayout before it is stored.
    view = finder.findRequiredView(source, R.id.ll_tuan_goods_ll, "field 'llTuanGoodsLl' and method 'onClick'");
    target.llTuanGoodsLl = finder.castView(view, R.id.ll_tuan_goods_ll, "field 'llTuanGoodsLl'", RelativeLayout.class);
    llTuanGoodsLlView = view;
    // DebouncingOnClickListener holds back repeated clicks that arrive before the first one has
    // been handled. onClick receives the clicked view, so the fragment can tell the nine views
    // that use this form apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The avatar grid and the countdown view are bound as the project's own view types, so the
    // layout must declare those exact classes.
    target.llTuanDetailNum = finder.findRequiredViewAsType(source, R.id.ll_tuan_detail_num, "field 'llTuanDetailNum'", TextView.class);
    target.llTuanDetailGridAvatar = finder.findRequiredViewAsType(source, R.id.ll_tuan_detail_grid_avatar, "field 'llTuanDetailGridAvatar'", MyGridView.class);
    target.llTuanDetailMsg = finder.findRequiredViewAsType(source, R.id.ll_tuan_detail_msg, "field 'llTuanDetailMsg'", TextView.class);
    target.llTuanDetailTimeFinish = finder.findRequiredViewAsType(source, R.id.ll_tuan_detail_time_finish, "field 'llTuanDetailTimeFinish'", TextView.class);
    target.llTuanDetailTimeTime = finder.findRequiredViewAsType(source, R.id.ll_tuan_detail_time_time, "field 'llTuanDetailTimeTime'", CountDownTimerView.class);
    target.llTuanDetailTimeLl = finder.findRequiredViewAsType(source, R.id.ll_tuan_detail_time_ll, "field 'llTuanDetailTimeLl'", LinearLayout.class);
    target.llTuanDetailInfoIsopenTv = finder.findRequiredViewAsType(source, R.id.ll_tuan_detail_info_isopen_tv, "field 'llTuanDetailInfoIsopenTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.ll_tuan_detail_info_isopen_ll, "field 'llTuanDetailInfoIsopenLl' and method 'onClick'");
    target.llTuanDetailInfoIsopenLl = finder.castView(view, R.id.ll_tuan_detail_info_isopen_ll, "field 'llTuanDetailInfoIsopenLl'", LinearLayout.class);
    llTuanDetailInfoIsopenLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llTuanDetailInfoIsopenListview = finder.findRequiredViewAsType(source, R.id.ll_tuan_detail_info_isopen_listview, "field 'llTuanDetailInfoIsopenListview'", NestFullListView.class);
    target.llTuanBottomCommonInviteTv = finder.findRequiredViewAsType(source, R.id.ll_tuan_bottom_common_invite_tv, "field 'llTuanBottomCommonInviteTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.ll_tuan_bottom_common_invite, "field 'llTuanBottomCommonInvite' and method 'onClick'");
    target.llTuanBottomCommonInvite = finder.castView(view, R.id.ll_tuan_bottom_common_invite, "field 'llTuanBottomCommonInvite'", LinearLayout.class);
    llTuanBottomCommonInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tuan_bottom_common_can, "field 'llTuanBottomCommonCan' and method 'onClick'");
    target.llTuanBottomCommonCan = finder.castView(view, R.id.ll_tuan_bottom_common_can, "field 'llTuanBottomCommonCan'", LinearLayout.class);
    llTuanBottomCommonCanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tuan_bottom_fail_kai, "field 'llTuanBottomFailKai' and method 'onClick'");
    target.llTuanBottomFailKai = finder.castView(view, R.id.ll_tuan_bottom_fail_kai, "field 'llTuanBottomFailKai'", LinearLayout.class);
    llTuanBottomFailKaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tuan_bottom_succed_order, "field 'llTuanBottomSuccedOrder' and method 'onClick'");
    target.llTuanBottomSuccedOrder = finder.castView(view, R.id.ll_tuan_bottom_succed_order, "field 'llTuanBottomSuccedOrder'", LinearLayout.class);
    llTuanBottomSuccedOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two NestFullListView fields, this one and llTuanDetailInfoIsopenListview, are bound as
    // that library type and not as a standard ListView.
    target.detailListLaituantuijiang = finder.findRequiredViewAsType(source, R.id.detail_list_laituantuijiang, "field 'detailListLaituantuijiang'", NestFullListView.class);
    target.llPintuanvis = finder.findRequiredViewAsType(source, R.id.ll_pintuanvis, "field 'llPintuanvis'", LinearLayout.class);
    target.llLiucheng = finder.findRequiredViewAsType(source, R.id.ll_liucheng, "field 'llLiucheng'", LinearLayout.class);
    target.detailLiuchengDetailTv = finder.findRequiredViewAsType(source, R.id.detail_liucheng_detail_tv, "field 'detailLiuchengDetailTv'", TextView.class);
    target.pager = finder.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.indicator = finder.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", ViewPagerIndicator.class);
    target.detailLikeGrid = finder.findRequiredViewAsType(source, R.id.detail_like_grid, "field 'detailLikeGrid'", MyGridView.class);
    target.scroll = finder.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    target.clickResetnetwork = finder.findRequiredViewAsType(source, R.id.click_resetnetwork, "field 'clickResetnetwork'", LinearLayout.class);
    target.progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RelativeLayout.class);
    target.noDataTv = finder.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
    target.noData = finder.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
    target.llNormal = finder.findRequiredViewAsType(source, R.id.ll_normal, "field 'llNormal'", LinearLayout.class);
    target.llTuanDetailJietiNum = finder.findRequiredViewAsType(source, R.id.ll_tuan_detail_jieti_num, "field 'llTuanDetailJietiNum'", TextView.class);
    target.teamMax = finder.findRequiredViewAsType(source, R.id.team_max, "field 'teamMax'", TextView.class);
    // An ImageView that is both a field and a click target; its description keeps the field name
    // main_top_right as it stands.
    view = finder.findRequiredView(source, R.id.main_top_right, "field 'main_top_right' and method 'onClick'");
    target.main_top_right = finder.castView(view, R.id.main_top_right, "field 'main_top_right'", ImageView.class);
    mainTopRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.teamSeekbar = finder.findRequiredViewAsType(source, R.id.team_seekbar, "field 'teamSeekbar'", SeekBar.class);
    target.llTuanDetailGridJieti = finder.findRequiredViewAsType(source, R.id.ll_tuan_detail_grid_jieti, "field 'llTuanDetailGridJieti'", MyGridView.class);
    target.llJieti = finder.findRequiredViewAsType(source, R.id.ll_jieti, "field 'llJieti'", LinearLayout.class);
    // Bound for its click only. The fragment has no field for this view, so no cast is made and
    // the View goes straight into the private field.
    view = finder.findRequiredView(source, R.id.detail_liucheng_detail_ll, "method 'onClick'");
    detailLiuchengDetailLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_top_back, "method 'onClick'");
    mainTopBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Unlike the other nine, this listener calls the no-argument onClick overload, so the
    // fragment's handler for this view does not receive the clicked view.
    view = finder.findRequiredView(source, R.id.click_resetnetwork_refresh, "method 'onClick'");
    clickResetnetworkRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so that the null check and all the clearing below work on the same
    // reference.
    T target = this.target;
    // Makes a second unbind fail at once instead of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fragment's fields releases its references to the view tree, so a fragment that
    // outlives its layout does not keep the old views alive.
    target.top = null;
    target.llTuanGoodsStuats = null;
    target.llTuanGoodsTitle = null;
    target.llTuanGoodsPriceBefore = null;
    target.llTuanGoodsTip = null;
    target.llTuanGoodsPriceAfter = null;
    target.llTuanGoodsImg = null;
    target.llTuanGoodsLl = null;
    target.llTuanDetailNum = null;
    target.llTuanDetailGridAvatar = null;
    target.llTuanDetailMsg = null;
    target.llTuanDetailTimeFinish = null;
    target.llTuanDetailTimeTime = null;
    target.llTuanDetailTimeLl = null;
    target.llTuanDetailInfoIsopenTv = null;
    target.llTuanDetailInfoIsopenLl = null;
    target.llTuanDetailInfoIsopenListview = null;
    target.llTuanBottomCommonInviteTv = null;
    target.llTuanBottomCommonInvite = null;
    target.llTuanBottomCommonCan = null;
    target.llTuanBottomFailKai = null;
    target.llTuanBottomSuccedOrder = null;
    target.detailListLaituantuijiang = null;
    target.llPintuanvis = null;
    target.llLiucheng = null;
    target.detailLiuchengDetailTv = null;
    target.pager = null;
    target.indicator = null;
    target.detailLikeGrid = null;
    target.scroll = null;
    target.clickResetnetwork = null;
    target.progress = null;
    target.noDataTv = null;
    target.noData = null;
    target.llNormal = null;
    target.llTuanDetailJietiNum = null;
    target.teamMax = null;
    target.main_top_right = null;
    target.teamSeekbar = null;
    target.llTuanDetailGridJieti = null;
    target.llJieti = null;

    // Listeners are removed before the references are dropped. Each anonymous listener captures
    // target, so a view that kept its listener would still reach the fragment.
    llTuanGoodsLlView.setOnClickListener(null);
    llTuanGoodsLlView = null;
    llTuanDetailInfoIsopenLlView.setOnClickListener(null);
    llTuanDetailInfoIsopenLlView = null;
    llTuanBottomCommonInviteView.setOnClickListener(null);
    llTuanBottomCommonInviteView = null;
    llTuanBottomCommonCanView.setOnClickListener(null);
    llTuanBottomCommonCanView = null;
    llTuanBottomFailKaiView.setOnClickListener(null);
    llTuanBottomFailKaiView = null;
    llTuanBottomSuccedOrderView.setOnClickListener(null);
    llTuanBottomSuccedOrderView = null;
    mainTopRightView.setOnClickListener(null);
    mainTopRightView = null;
    detailLiuchengDetailLlView.setOnClickListener(null);
    detailLiuchengDetailLlView = null;
    mainTopBackView.setOnClickListener(null);
    mainTopBackView = null;
    clickResetnetworkRefreshView.setOnClickListener(null);
    clickResetnetworkRefreshView = null;

    // Done last; from this point any further call to unbind throws.
    this.target = null;
  }
}
