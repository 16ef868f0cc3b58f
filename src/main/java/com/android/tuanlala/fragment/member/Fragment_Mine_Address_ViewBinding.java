/*
 * Binds Fragment_Mine_Address's view fields and click handlers for ButterKnife. The constructor
 * assigns each required view onto the target by id, then routes the refresh and add-address clicks
 * to the target's onClick, which switches on the view id. unbind clears the fields and listeners
 * and may run only once.
 */
package com.android.tuanlala.fragment.member;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.tuanlala.R;
import com.mcxtzhang.nestlistview.NestFullListView;

public class Fragment_Mine_Address_ViewBinding<T extends Fragment_Mine_Address> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can detach this view's listener.
   */
  private View clickResetnetworkRefreshView;

  private View addressAddView;

  public Fragment_Mine_Address_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is missing from the inflated layout or the
    // view has another type.
    target.listView = finder.findRequiredViewAsType(source, R.id.listView, "field 'listView'", NestFullListView.class);
    target.progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RelativeLayout.class);
    // The target's noData field is bound to the no_data_address id, not a generic no_data id.
    target.noData = finder.findRequiredViewAsType(source, R.id.no_data_address, "field 'noData'", RelativeLayout.class);
    target.noDataTv = finder.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
    target.clickResetnetwork = finder.findRequiredViewAsType(source, R.id.click_resetnetwork, "field 'clickResetnetwork'", LinearLayout.class);
    target.progressLoading = finder.findRequiredViewAsType(source, R.id.progress_loading, "field 'progressLoading'", FrameLayout.class);
    view = finder.findRequiredView(source, R.id.click_resetnetwork_refresh, "method 'onClick'");
    clickResetnetworkRefreshView = view;
    // The debouncing listener drops clicks that arrive while an earlier one is still being
    // handled, so a double tap does not start two refetches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.address_add, "method 'onClick'");
    addressAddView = view;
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
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.progress = null;
    target.noData = null;
    target.noDataTv = null;
    target.clickResetnetwork = null;
    target.progressLoading = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // into the fragment.
    clickResetnetworkRefreshView.setOnClickListener(null);
    clickResetnetworkRefreshView = null;
    addressAddView.setOnClickListener(null);
    addressAddView = null;

    this.target = null;
  }
}
