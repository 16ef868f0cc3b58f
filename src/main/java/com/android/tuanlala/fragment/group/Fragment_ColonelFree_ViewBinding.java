/*
 * Assigns the five @BindView fields of Fragment_ColonelFree by id from the source view, and sets
 * them all back to null on unbind.
 */
package com.android.tuanlala.fragment.group;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.android.tuanlala.R;
import com.android.tuanlala.view.recycleview.CustomRecycleView;

public class Fragment_ColonelFree_ViewBinding<T extends Fragment_ColonelFree> implements Unbinder {
  protected T target;

  public Fragment_ColonelFree_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is missing from the layout or the view
    // has a different type, naming the field in the message.
    target.noData = finder.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
    target.noDataTv = finder.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
    target.progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RelativeLayout.class);
    target.clickResetnetwork = finder.findRequiredViewAsType(source, R.id.click_resetnetwork, "field 'clickResetnetwork'", LinearLayout.class);
    target.listview = finder.findRequiredViewAsType(source, R.id.listView, "field 'listview'", CustomRecycleView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.noData = null;
    target.noDataTv = null;
    target.progress = null;
    target.clickResetnetwork = null;
    target.listview = null;

    // Dropping the reference lets the fragment be collected once its views are released.
    this.target = null;
  }
}
