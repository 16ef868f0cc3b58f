/*
 * Butter Knife binding that fills the fragment's view fields from the inflated layout and sends
 * two clicks to its onClick. The constructor looks each id up once and fails when a required view
 * is absent. It keeps both clickable views in private fields so that unbind can remove their
 * listeners. unbind nulls each bound field and can run only once.
 */
package com.android.tuanlala.fragment.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.tuanlala.R;
import com.mcxtzhang.nestlistview.NestFullListView;

// Generated code from Butter Knife. Do not modify!
public class Fragment_Main_Type_Result_ViewBinding<T extends Fragment_Main_Type_Result> implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets it to null, which marks the binding as cleared.
   */
  protected T target;

  /**
   * Load-more text view, kept only so unbind can detach its listener.
   */
  private View view2131689927;

  /**
   * Retry view; the fragment has no field for it, so this is the only reference the binding holds.
   */
  private View view2131690395;

  public Fragment_Main_Type_Result_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.img = finder.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.moneyAfter = finder.findRequiredViewAsType(source, R.id.money_after, "field 'moneyAfter'", TextView.class);
    target.moneyBefore = finder.findRequiredViewAsType(source, R.id.money_before, "field 'moneyBefore'", TextView.class);
    target.listFreeResult = finder.findRequiredViewAsType(source, R.id.list_free_result, "field 'listFreeResult'", NestFullListView.class);
    target.clickResetnetwork = finder.findRequiredViewAsType(source, R.id.click_resetnetwork, "field 'clickResetnetwork'", LinearLayout.class);
    target.progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RelativeLayout.class);
    target.resultListLoadmorePb = finder.findRequiredViewAsType(source, R.id.result_list_loadmore_pb, "field 'resultListLoadmorePb'", ProgressBar.class);
    // This view is both stored in a field and given a click listener, so it is looked up untyped
    // first and cast afterwards.
    view = finder.findRequiredView(source, R.id.result_list_loadmore_tv, "field 'resultListLoadmoreTv' and method 'onClick'");
    target.resultListLoadmoreTv = finder.castView(view, R.id.result_list_loadmore_tv, "field 'resultListLoadmoreTv'", TextView.class);
    view2131689927 = view;
    // The debounced listener passes the clicked view on, so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.noDataTv = finder.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
    target.noData = finder.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
    // Only a click is wired here; the view is not assigned to any fragment field.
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
    // A second unbind call fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img = null;
    target.title = null;
    target.moneyAfter = null;
    target.moneyBefore = null;
    target.listFreeResult = null;
    target.clickResetnetwork = null;
    target.progress = null;
    target.resultListLoadmorePb = null;
    target.resultListLoadmoreTv = null;
    target.noDataTv = null;
    target.noData = null;

    // The listeners capture the fragment, so removing them stops the views from holding it after
    // unbind.
    view2131689927.setOnClickListener(null);
    view2131689927 = null;
    view2131690395.setOnClickListener(null);
    view2131690395 = null;

    this.target = null;
  }
}
