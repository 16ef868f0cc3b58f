/*
 * Fills the four bound view fields of Fragment4 from the source and connects the retry view's
 * click to its onClick; unbind undoes both. Each findRequired call expects that id to be present
 * in the source.
 */
package com.android.tuanlala.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.tuanlala.R;

@SuppressWarnings("ALL")
public class Fragment4_ViewBinding<T extends Fragment4> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the retry view.
   */
  private View view2131690395;

  public Fragment4_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.clickResetnetwork = finder.findRequiredViewAsType(source, R.id.click_resetnetwork, "field 'clickResetnetwork'", LinearLayout.class);
    target.progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RelativeLayout.class);
    target.noDataTv = finder.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
    target.noData = finder.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
    view2131690395 = finder.findRequiredView(source, R.id.click_resetnetwork_refresh, "method 'onClick'");
    // The debouncing listener drops rapid repeat clicks before they reach onClick.
    view2131690395.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.clickResetnetwork = null;
    target.progress = null;
    target.noDataTv = null;
    target.noData = null;

    view2131690395.setOnClickListener(null);
    view2131690395 = null;

    this.target = null;
  }
}
