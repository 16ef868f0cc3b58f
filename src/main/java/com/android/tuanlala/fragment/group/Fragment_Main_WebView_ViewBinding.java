/*
 * Butter Knife binding that fills Fragment_Main_WebView's six view fields and sends taps on the
 * close view to its no-argument onClick. unbind nulls those fields and removes the listener;
 * because of the null target check it can run only once.
 */
package com.android.tuanlala.fragment.group;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.tuanlala.R;

// Generated code from Butter Knife. Do not modify!
public class Fragment_Main_WebView_ViewBinding<T extends Fragment_Main_WebView> implements Unbinder {
  /**
   * Fragment being bound; unbind clears it, so a second unbind throws.
   */
  protected T target;

  /**
   * Close view, kept only so unbind can detach its listener; the fragment has no field for it.
   */
  private View view2131689604;

  public Fragment_Main_WebView_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.progressBarH = finder.findRequiredViewAsType(source, R.id.progressBar_h, "field 'progressBarH'", ProgressBar.class);
    target.webView1 = finder.findRequiredViewAsType(source, R.id.webView1, "field 'webView1'", WebView.class);
    target.clickResetnetwork = finder.findRequiredViewAsType(source, R.id.click_resetnetwork, "field 'clickResetnetwork'", LinearLayout.class);
    target.progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RelativeLayout.class);
    target.noDataTv = finder.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
    target.noData = finder.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
    // A required lookup: binding fails if the layout has no close view.
    view = finder.findRequiredView(source, R.id.close, "method 'onClick'");
    view2131689604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the fragment's onClick takes no argument.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progressBarH = null;
    target.webView1 = null;
    target.clickResetnetwork = null;
    target.progress = null;
    target.noDataTv = null;
    target.noData = null;

    view2131689604.setOnClickListener(null);
    view2131689604 = null;

    this.target = null;
  }
}
