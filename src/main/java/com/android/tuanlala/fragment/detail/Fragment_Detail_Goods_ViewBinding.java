/*
 * Connects a Fragment_Detail_Goods to the views in its inflated layout. The constructor looks up
 * each view by resource id, casts it to the field's type and assigns it to the fragment. It also
 * attaches debounced click listeners that all forward to the fragment's single onClick. The five
 * clickable views are kept in this object's own fields, because unbind needs them after the
 * fragment's fields are cleared. unbind reverses the constructor and can run only once: it nulls
 * the fragment's view fields, removes the five listeners and drops the target.
 */
package com.android.tuanlala.fragment.detail;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.tuanlala.R;
import com.android.tuanlala.view.MyGridView;
import com.mcxtzhang.nestlistview.NestFullListView;

/**
 * The type parameter lets this binding serve any subclass of Fragment_Detail_Goods, since it only
 * touches fields and onClick that are reachable through that base type.
 */
public class Fragment_Detail_Goods_ViewBinding<T extends Fragment_Detail_Goods> implements Unbinder {
  /**
   * The fragment being bound. The constructor sets it, and it is nulled at the end of unbind,
   * which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * These five fields keep each view that got a click listener, so unbind can set that listener
   * back to null. Only the constructor writes them and only unbind clears them.
   */
  private View view2131689604;

  private View view2131689525;

  private View view2131690085;

  private View view2131690086;

  private View view2131690087;

  /**
   * All lookups run eagerly. Each required lookup throws, with its description string in the
   * message, when source has no view with that id, so the layout must contain every id used here.
   */
  public Fragment_Detail_Goods_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Scratch variable reused for each click-bound view: the view is fetched with
    // findRequiredView, then cast into its field where it has one, stored in a view field and
    // given its listener.
    View view;
    target.pager = finder.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.detailTitle = finder.findRequiredViewAsType(source, R.id.detail_title, "field 'detailTitle'", TextView.class);
    target.titleType = finder.findRequiredViewAsType(source, R.id.title_type, "field 'titleType'", TextView.class);
    target.aaTuanTv = finder.findRequiredViewAsType(source, R.id.aa_tuan_tv, "field 'aaTuanTv'", TextView.class);
    target.detailTitleAfter = finder.findRequiredViewAsType(source, R.id.detail_title_after, "field 'detailTitleAfter'", TextView.class);
    target.detailTitleBefore = finder.findRequiredViewAsType(source, R.id.detail_title_before, "field 'detailTitleBefore'", TextView.class);
    target.aaTuanTv2 = finder.findRequiredViewAsType(source, R.id.aa_tuan_tv2, "field 'aaTuanTv2'", TextView.class);
    target.detailTuan = finder.findRequiredViewAsType(source, R.id.detail_tuan, "field 'detailTuan'", TextView.class);
    target.detailWebViewrule = finder.findRequiredViewAsType(source, R.id.detail_rule, "field 'detailWebViewrule'", WebView.class);
    target.detailListLaituantuijiang = finder.findRequiredViewAsType(source, R.id.detail_list_laituantuijiang, "field 'detailListLaituantuijiang'", NestFullListView.class);
    target.llPintuanvis = finder.findRequiredViewAsType(source, R.id.ll_pintuanvis, "field 'llPintuanvis'", LinearLayout.class);
    target.detailLikeGrid = finder.findRequiredViewAsType(source, R.id.detail_like_grid, "field 'detailLikeGrid'", MyGridView.class);
    // The description names both the field and the onClick method, so a missing view reports both
    // bindings that depend on it.
    view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
    target.close = finder.castView(view, R.id.close, "field 'close'", ImageView.class);
    view2131689604 = view;
    // Butter Knife's debouncing listener drops further clicks from any debouncing listener until
    // the first click's dispatch has finished, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click-bound view forwards here and passes the clicked view, so the fragment must
        // branch on that view's id to tell the five apart.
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
    // The field names here do not follow the ids: h_title, grid, progress_hot_tv and progress_hot
    // fill the store_hor_* fields, so renaming an id means updating this mapping.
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
    // store_in and detail_liucheng_detail_ll are bound for clicks only. The fragment gets no field
    // for them, and the reference lives only in this object so unbind can reach it.
    view = finder.findRequiredView(source, R.id.store_in, "method 'onClick'");
    view2131690086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.detail_liucheng_detail_ll, "method 'onClick'");
    view2131690087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying the field to a local and checking it makes a second call to unbind throw instead of
    // silently doing nothing.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fragment's fields means the fragment no longer holds references to views from a
    // layout it may have discarded.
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

    // Removing each listener drops the anonymous listener that captured target, so the view no
    // longer reaches the fragment. The stored view reference is then cleared as well.
    view2131689604.setOnClickListener(null);
    view2131689604 = null;
    view2131689525.setOnClickListener(null);
    view2131689525 = null;
    view2131690085.setOnClickListener(null);
    view2131690085 = null;
    view2131690086.setOnClickListener(null);
    view2131690086 = null;
    view2131690087.setOnClickListener(null);
    view2131690087 = null;

    // Nulling target last marks the binding as cleared for the check at the top of unbind.
    this.target = null;
  }
}
