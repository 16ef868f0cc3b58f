/*
 * Assigns the search field, the cancel label and the result list from the given source to the
 * CitySearch target. Clicks on the cancel label are sent to target.onClick through a debouncing
 * listener. unbind nulls those fields, removes the listener and clears target, so a second call
 * throws.
 */
package com.android.tuanlala.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.tuanlala.R;
import com.android.tuanlala.view.MyListView;

public class CitySearch_ViewBinding<T extends CitySearch> implements Unbinder {
  protected T target;

  /**
   * Keeps the cancel view so that unbind can remove its click listener after the field has been
   * nulled.
   */
  private View view2131689762;

  public CitySearch_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // The cancel view is both stored in a field and given the click listener, so it is found once
    // and then cast.
    view = finder.findRequiredView(source, R.id.canel, "field 'canel' and method 'onClick'");
    target.canel = finder.castView(view, R.id.canel, "field 'canel'", TextView.class);
    view2131689762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.listView = finder.findRequiredViewAsType(source, R.id.listView, "field 'listView'", MyListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etSearch = null;
    target.canel = null;
    target.listView = null;

    view2131689762.setOnClickListener(null);
    view2131689762 = null;

    this.target = null;
  }
}
