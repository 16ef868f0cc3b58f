/*
 * Fills Fragment_ChoiceTopic's five @BindView fields by looking each id up in the source view and
 * casting it to the field's type. The target is kept so unbind can null those fields again. Each
 * lookup is required, so a layout lacking one of these ids fails at bind time rather than leaving
 * a null field.
 */
package com.android.tuanlala.fragment.group;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.android.tuanlala.R;

public class Fragment_ChoiceTopic_ViewBinding<T extends Fragment_ChoiceTopic> implements Unbinder {
  protected T target;

  public Fragment_ChoiceTopic_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.clickResetnetworkMsg = finder.findRequiredViewAsType(source, R.id.click_resetnetwork_msg, "field 'clickResetnetworkMsg'", TextView.class);
    target.clickResetnetworkRefresh = finder.findRequiredViewAsType(source, R.id.click_resetnetwork_refresh, "field 'clickResetnetworkRefresh'", TextView.class);
    target.clickResetnetwork = finder.findRequiredViewAsType(source, R.id.click_resetnetwork, "field 'clickResetnetwork'", LinearLayout.class);
    target.noDataTv = finder.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
    target.noData = finder.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.clickResetnetworkMsg = null;
    target.clickResetnetworkRefresh = null;
    target.clickResetnetwork = null;
    target.noDataTv = null;
    target.noData = null;

    // Dropping the target reference lets the fragment be collected even while this binder object
    // remains reachable.
    this.target = null;
  }
}
