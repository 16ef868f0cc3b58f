/*
 * Connects a SearchActivity to its layout. The constructor looks up each view by resource id
 * through the Finder, stores it in the target's fields, and attaches debounced click listeners
 * that forward to the target's onClick methods. The three clickable views are also kept in this
 * object's own fields, so unbind() can later detach their listeners and clear every reference.
 * After that the binding cannot be used again.
 */
package com.android.tuanlala;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.tuanlala.view.MyListView;

/**
 * Generic over T so a subclass of SearchActivity can reuse this binding; target stays set until
 * unbind() sets it to null, which also marks the binding as cleared.
 */
public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  /**
   * Raw cancel view, retained so unbind() can remove its listener.
   */
  private View canelView;

  private View tvClearView;

  /**
   * The refresh control is bound only for its click and fills no target field, so this reference
   * is the only handle unbind() has to detach it.
   */
  private View clickResetnetworkRefreshView;

  public SearchActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Required lookups: Butter Knife raises an error naming the quoted field when the id is absent
    // from source, so a layout missing any of these ids fails at bind time instead of leaving a
    // null field.
    target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // Looked up as a plain View first because the same view both fills target.canel and receives
    // the listener; castView then checks that it is a TextView.
    view = finder.findRequiredView(source, R.id.canel, "field 'canel' and method 'onClick'");
    target.canel = finder.castView(view, R.id.canel, "field 'canel'", TextView.class);
    canelView = view;
    // The debounced listener drops clicks that arrive in quick succession, then passes the clicked
    // view to target.onClick(View).
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTip = finder.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.listView = finder.findRequiredViewAsType(source, R.id.listView, "field 'listView'", MyListView.class);
    view = finder.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onClick'");
    target.tvClear = finder.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
    tvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llSearch = finder.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", ScrollView.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.listView_result, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.llResult = finder.findRequiredViewAsType(source, R.id.ll_result, "field 'llResult'", FrameLayout.class);
    target.clickResetnetwork = finder.findRequiredViewAsType(source, R.id.click_resetnetwork, "field 'clickResetnetwork'", LinearLayout.class);
    target.progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RelativeLayout.class);
    target.noData = finder.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
    target.progressLoading = finder.findRequiredViewAsType(source, R.id.progress_loading, "field 'progressLoading'", FrameLayout.class);
    // The description names only a method, so no target field is written; the view is kept solely
    // for its listener.
    view = finder.findRequiredView(source, R.id.click_resetnetwork_refresh, "method 'onClick'");
    clickResetnetworkRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other two listeners, this calls the no-argument onClick overload, so the
        // clicked view is not passed on.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etSearch = null;
    target.canel = null;
    target.tvTip = null;
    target.listView = null;
    target.tvClear = null;
    target.llSearch = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.llResult = null;
    target.clickResetnetwork = null;
    target.progress = null;
    target.noData = null;
    target.progressLoading = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the target.
    canelView.setOnClickListener(null);
    canelView = null;
    tvClearView.setOnClickListener(null);
    tvClearView = null;
    clickResetnetworkRefreshView.setOnClickListener(null);
    clickResetnetworkRefreshView = null;

    this.target = null;
  }
}
