/*
 * Binds views of a MainTab layout into the target's fields, routes clicks on five of them to the
 * target's onClick methods, and undoes both in unbind. The constructor finds each view through the
 * Finder in the given source and fails at once if one is absent or of the wrong class. Views that
 * get a listener are also kept in this object's own fields so unbind can detach them. Binding
 * happens once in the constructor, and unbind may run only once.
 */
package com.android.tuanlala.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.tuanlala.R;

public class MainTab_ViewBinding<T extends MainTab> implements Unbinder {
  protected T target;

  private View view2131689691;

  private View view2131690395;

  private View view2131689694;

  private View view2131689604;

  private View view2131689648;

  /**
   * The target is final because the anonymous listeners capture it; each string argument only
   * feeds the exception message for a missing or mistyped view.
   */
  public MainTab_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.sortTab = finder.findRequiredViewAsType(source, R.id.sort_tab, "field 'sortTab'", TabLayout.class);
    // Found once as a plain View and then cast, so the sortList field and the click listener share
    // the same instance.
    view = finder.findRequiredView(source, R.id.sort_list, "field 'sortList' and method 'onClick'");
    target.sortList = finder.castView(view, R.id.sort_list, "field 'sortList'", ImageView.class);
    view2131689691 = view;
    // DebouncingOnClickListener drops a click that arrives before an earlier debounced click has
    // been re-enabled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sortViewpager = finder.findRequiredViewAsType(source, R.id.sort_viewpager, "field 'sortViewpager'", ViewPager.class);
    target.clickResetnetworkMsg = finder.findRequiredViewAsType(source, R.id.click_resetnetwork_msg, "field 'clickResetnetworkMsg'", TextView.class);
    target.clickResetnetwork = finder.findRequiredViewAsType(source, R.id.click_resetnetwork, "field 'clickResetnetwork'", LinearLayout.class);
    target.progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RelativeLayout.class);
    target.noDataTv = finder.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
    target.noData = finder.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
    target.gridView_sort = finder.findRequiredViewAsType(source, R.id.gridView_sort, "field 'gridView_sort'", GridView.class);
    target.popSort = finder.findRequiredViewAsType(source, R.id.pop_sort, "field 'popSort'", LinearLayout.class);

    // This view and the next three get listeners but no target field, so their view fields here
    // are their only references.
    view = finder.findRequiredView(source, R.id.click_resetnetwork_refresh, "method 'onClick'");
    view2131690395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.close_img, "method 'onClick'");
    view2131689694 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.close, "method 'onClick'");
    view2131689604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_top_back, "method 'onClick'");
    view2131689648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other four, this calls the no-argument onClick, so the clicked view is not
        // passed on.
        target.onClick();
      }
    });
  }

  /**
   * Nulls the bound target fields, detaches every listener attached above, whose anonymous classes
   * hold the target, and clears this.target last so a second call throws.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sortTab = null;
    target.sortList = null;
    target.sortViewpager = null;
    target.clickResetnetworkMsg = null;
    target.clickResetnetwork = null;
    target.progress = null;
    target.noDataTv = null;
    target.noData = null;
    target.gridView_sort = null;
    target.popSort = null;

    view2131689691.setOnClickListener(null);
    view2131689691 = null;
    view2131690395.setOnClickListener(null);
    view2131690395 = null;
    view2131689694.setOnClickListener(null);
    view2131689694 = null;
    view2131689604.setOnClickListener(null);
    view2131689604 = null;
    view2131689648.setOnClickListener(null);
    view2131689648 = null;

    this.target = null;
  }
}
