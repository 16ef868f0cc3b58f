/*
 * Wires the score-detail fragment's fields to views in a source layout and routes clicks, then
 * undoes the wiring. The constructor looks up each required view by id and assigns it to the
 * target, failing if a view is missing or of the wrong type. The score-type text view and the
 * retry view get debounced click listeners that both call target.onClick with the clicked view.
 * unbind clears every field and listener and may be called only once.
 */
package com.android.tuanlala.fragment.member;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.tuanlala.R;
import com.android.tuanlala.view.recycleview.CustomRecycleView;

public class Fragment_Mine_Score_Detail_ViewBinding<T extends Fragment_Mine_Score_Detail> implements Unbinder {
  /**
   * Fragment whose fields are filled; set to null at the end of unbind, which is how a second
   * unbind is detected.
   */
  protected T target;

  /**
   * Retry view (click_resetnetwork_refresh), kept only so unbind can remove its listener.
   */
  private View view2131690395;

  private View view2131690046;

  public Fragment_Mine_Score_Detail_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.top = finder.findRequiredViewAsType(source, R.id.top, "field 'top'", ImageView.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.listView, "field 'mRecyclerView'", CustomRecycleView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.clickResetnetwork = finder.findRequiredViewAsType(source, R.id.click_resetnetwork, "field 'clickResetnetwork'", LinearLayout.class);
    target.progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RelativeLayout.class);
    target.noDataTv = finder.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
    target.noData = finder.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
    target.detailRateTip = finder.findRequiredViewAsType(source, R.id.detail_rate_tip, "field 'detailRateTip'", RelativeLayout.class);
    target.scoreLeft = finder.findRequiredViewAsType(source, R.id.score_left, "field 'scoreLeft'", TextView.class);
    // Found once and used both as the scoreType field and as a click source, so the cast and the
    // listener share one lookup.
    view = finder.findRequiredView(source, R.id.tv_score_type, "field 'scoreType' and method 'onClick'");
    target.scoreType = finder.castView(view, R.id.tv_score_type, "field 'scoreType'", TextView.class);
    view2131690046 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.click_resetnetwork_refresh, "method 'onClick'");
    view2131690395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws because the first one set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.clickResetnetwork = null;
    target.progress = null;
    target.noDataTv = null;
    target.noData = null;
    target.detailRateTip = null;
    target.scoreLeft = null;
    target.scoreType = null;

    // Removing the listeners means the views no longer hold the fragment through the anonymous
    // classes.
    view2131690046.setOnClickListener(null);
    view2131690046 = null;
    view2131690395.setOnClickListener(null);
    view2131690395 = null;

    this.target = null;
  }
}
