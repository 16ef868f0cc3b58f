/*
 * Binds Fragment_Mine_AboutUs's view fields and click handlers for ButterKnife. The constructor
 * looks up each required view in the source by id, assigns it onto the target, then wires the
 * update and refresh views to the target's single onClick, which switches on the view id. unbind
 * reverses all of this and may run only once.
 */
package com.android.tuanlala.fragment.member;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.tuanlala.R;

public class Fragment_Mine_AboutUs_ViewBinding<T extends Fragment_Mine_AboutUs> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can detach this view's listener.
   */
  private View aboutusUpdateView;

  private View clickResetnetworkRefreshView;

  public Fragment_Mine_AboutUs_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the id is missing from
    // the layout or the view has another type, so every id here must exist in the inflated layout.
    target.aboutusContent = finder.findRequiredViewAsType(source, R.id.aboutus_content, "field 'aboutusContent'", TextView.class);
    target.aboutusPhone = finder.findRequiredViewAsType(source, R.id.aboutus_phone, "field 'aboutusPhone'", TextView.class);
    target.aboutusVersion = finder.findRequiredViewAsType(source, R.id.aboutus_version, "field 'aboutusVersion'", TextView.class);
    target.clickResetnetwork = finder.findRequiredViewAsType(source, R.id.click_resetnetwork, "field 'clickResetnetwork'", LinearLayout.class);
    target.progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RelativeLayout.class);
    target.noDataTv = finder.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
    target.noData = finder.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.aboutus_update, "method 'onClick'");
    aboutusUpdateView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still being
    // handled, which keeps a double tap from opening two update dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.click_resetnetwork_refresh, "method 'onClick'");
    clickResetnetworkRefreshView = view;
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

    target.aboutusContent = null;
    target.aboutusPhone = null;
    target.aboutusVersion = null;
    target.clickResetnetwork = null;
    target.progress = null;
    target.noDataTv = null;
    target.noData = null;

    // Listeners are removed before the references are dropped, so the views no longer reach the
    // fragment.
    aboutusUpdateView.setOnClickListener(null);
    aboutusUpdateView = null;
    clickResetnetworkRefreshView.setOnClickListener(null);
    clickResetnetworkRefreshView = null;

    this.target = null;
  }
}
