/*
 * Connects a Fragment_SeaAmoyLClIST to its inflated layout. Each bound field of the fragment gets
 * the view with the matching ID from source, checked against its class. Three clickable views
 * (retry, close_img, close) all forward to the fragment's single onClick, which tells them apart
 * by view ID. unbind clears the same fields, detaches all three listeners and drops the target,
 * and throws if it is called again.
 */
package com.android.tuanlala.fragment.group;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.tuanlala.R;

public class Fragment_SeaAmoyLClIST_ViewBinding<T extends Fragment_SeaAmoyLClIST> implements Unbinder {
  protected T target;

  /**
   * The three view fields exist only so unbind can detach the listeners set on them.
   */
  private View view2131690395;

  private View view2131689694;

  private View view2131689604;

  public Fragment_SeaAmoyLClIST_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // A required lookup throws when the ID is absent from source or the view has a different
    // class, so layout mismatches fail at bind time.
    target.noData = finder.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
    target.noDataTv = finder.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
    target.progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RelativeLayout.class);
    target.clickResetnetwork = finder.findRequiredViewAsType(source, R.id.click_resetnetwork, "field 'clickResetnetwork'", LinearLayout.class);
    target.tabLayout = finder.findRequiredViewAsType(source, R.id.sort_tab, "field 'tabLayout'", TabLayout.class);
    target.sortViewpager = finder.findRequiredViewAsType(source, R.id.pager, "field 'sortViewpager'", ViewPager.class);
    target.gridView_sort = finder.findRequiredViewAsType(source, R.id.gridView_sort, "field 'gridView_sort'", GridView.class);
    target.popSort = finder.findRequiredViewAsType(source, R.id.pop_sort, "field 'popSort'", LinearLayout.class);
    view2131690395 = finder.findRequiredView(source, R.id.click_resetnetwork_refresh, "method 'onClick'");
    // The debouncing listener ignores a tap that follows another too quickly, so a fast double tap
    // on retry does not start two loads.
    view2131690395.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2131689694 = finder.findRequiredView(source, R.id.close_img, "method 'onClick'");
    view2131689694.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2131689604 = finder.findRequiredView(source, R.id.close, "method 'onClick'");
    view2131689604.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means this binding was already unbound, because target is cleared only after
    // every field and listener is released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.noData = null;
    target.noDataTv = null;
    target.progress = null;
    target.clickResetnetwork = null;
    target.tabLayout = null;
    target.sortViewpager = null;
    target.gridView_sort = null;
    target.popSort = null;

    // Each listener captures target, so removing them stops the views from keeping the fragment
    // reachable after unbind.
    view2131690395.setOnClickListener(null);
    view2131690395 = null;
    view2131689694.setOnClickListener(null);
    view2131689694 = null;
    view2131689604.setOnClickListener(null);
    view2131689604 = null;

    this.target = null;
  }
}
