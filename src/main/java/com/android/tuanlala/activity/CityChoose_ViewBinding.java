/*
 * Looks up each view that CityChoose marks with BindView in the given source, casts it and assigns
 * it to the target's field. Clicks on the search layout are sent to target.onClick through a
 * debouncing listener. unbind undoes this: it nulls the fields, removes that listener and clears
 * target, so a second call throws.
 */
package com.android.tuanlala.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.tuanlala.R;
import com.android.tuanlala.view.MyListView;
import com.android.tuanlala.view.recycleview.LineGridView;

public class CityChoose_ViewBinding<T extends CityChoose> implements Unbinder {
  protected T target;

  /**
   * Keeps the search layout view so that unbind can remove its click listener after the target's
   * field has been cleared.
   */
  private View view2131689880;

  public CityChoose_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.search_layout, "field 'search_layout' and method 'onClick'");
    target.search_layout = finder.castView(view, R.id.search_layout, "field 'search_layout'", LinearLayout.class);
    view2131689880 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.citychoose_scrollview = finder.findRequiredViewAsType(source, R.id.citychoose_scrollview, "field 'citychoose_scrollview'", ScrollView.class);
    target.locate_city = finder.findRequiredViewAsType(source, R.id.locate_city, "field 'locate_city'", TextView.class);
    target.hot_city = finder.findRequiredViewAsType(source, R.id.hot_city, "field 'hot_city'", LineGridView.class);
    target.more_city = finder.findRequiredViewAsType(source, R.id.more_city, "field 'more_city'", LineGridView.class);
    target.listView = finder.findRequiredViewAsType(source, R.id.citychoose_listview, "field 'listView'", MyListView.class);
    target.resultlistView = finder.findRequiredViewAsType(source, R.id.result_listview, "field 'resultlistView'", MyListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a repeated unbind is detected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.search_layout = null;
    target.citychoose_scrollview = null;
    target.locate_city = null;
    target.hot_city = null;
    target.more_city = null;
    target.listView = null;
    target.resultlistView = null;

    view2131689880.setOnClickListener(null);
    view2131689880 = null;

    this.target = null;
  }
}
