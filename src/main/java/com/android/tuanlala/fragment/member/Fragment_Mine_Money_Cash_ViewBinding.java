/*
 * Binds the view fields and click handling of a Fragment_Mine_Money_Cash to views looked up in a
 * source through ButterKnife's Finder, and undoes that binding in unbind. The constructor assigns
 * each required view to the matching field on the target. It gives four views a debouncing click
 * listener that forwards the clicked View to target.onClick(View), and keeps those four views in
 * private fields so unbind can detach their listeners. unbind may run only once: it nulls the
 * target's fields, clears the listeners, then drops the target.
 */
package com.android.tuanlala.fragment.member;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.tuanlala.R;

public class Fragment_Mine_Money_Cash_ViewBinding<T extends Fragment_Mine_Money_Cash> implements Unbinder {
  /**
   * Held from construction until unbind; its being null is what makes a second unbind throw.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener it attached; the four fields hold the four
   * clickable views.
   */
  private View view2131689939;

  private View view2131689943;

  private View view2131689944;

  private View view2131690395;

  public Fragment_Mine_Money_Cash_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.cashLimit = finder.findRequiredViewAsType(source, R.id.tv_cash_limit, "field 'cashLimit'", TextView.class);
    target.priceType = finder.findRequiredViewAsType(source, R.id.price_type, "field 'priceType'", TextView.class);
    target.price = finder.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    // cash_style is both a field and a click source, so it is fetched once as a plain View, cast
    // for cashStyle, and that same View receives the listener.
    view = finder.findRequiredView(source, R.id.cash_style, "field 'cashStyle' and method 'onClick'");
    target.cashStyle = finder.castView(view, R.id.cash_style, "field 'cashStyle'", TextView.class);
    view2131689939 = view;
    // Every listener in this binding calls the same target.onClick(View), so the fragment has to
    // tell the clicks apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cashName = finder.findRequiredViewAsType(source, R.id.cash_name, "field 'cashName'", EditText.class);
    target.cashNum = finder.findRequiredViewAsType(source, R.id.cash_num, "field 'cashNum'", EditText.class);
    target.cashPrice = finder.findRequiredViewAsType(source, R.id.cash_price, "field 'cashPrice'", EditText.class);
    target.clickResetnetwork = finder.findRequiredViewAsType(source, R.id.click_resetnetwork, "field 'clickResetnetwork'", LinearLayout.class);
    target.progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RelativeLayout.class);
    target.noData = finder.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
    target.progressLoading = finder.findRequiredViewAsType(source, R.id.progress_loading, "field 'progressLoading'", FrameLayout.class);
    // cash_post, cash_record and click_resetnetwork_refresh have no field on the target, only
    // click handling, so no cast is made; findRequiredView still fails if the view is absent.
    view = finder.findRequiredView(source, R.id.cash_post, "method 'onClick'");
    view2131689943 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cash_record, "method 'onClick'");
    view2131689944 = view;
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
    // Guards against a repeated unbind; without it the listener removal below would run on views
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields means the fragment no longer holds references to these views once the
    // binding is released.
    target.cashLimit = null;
    target.priceType = null;
    target.price = null;
    target.cashStyle = null;
    target.cashName = null;
    target.cashNum = null;
    target.cashPrice = null;
    target.clickResetnetwork = null;
    target.progress = null;
    target.noData = null;
    target.progressLoading = null;

    // Each listener is removed before its view reference is dropped, so later clicks on these
    // views no longer reach target.onClick.
    view2131689939.setOnClickListener(null);
    view2131689939 = null;
    view2131689943.setOnClickListener(null);
    view2131689943 = null;
    view2131689944.setOnClickListener(null);
    view2131689944 = null;
    view2131690395.setOnClickListener(null);
    view2131690395 = null;

    // Cleared last; this arms the guard at the top of unbind.
    this.target = null;
  }
}
