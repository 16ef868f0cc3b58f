/*
 * Fills the bound view fields of a Fragment_Mine_Express from a source and hooks its retry button
 * to onClick, then undoes all of it in unbind. The constructor looks up each required view by id
 * and casts it to the field's type. unbind clears those fields, detaches the click listener and
 * drops the target, so it can succeed only once.
 */
package com.android.tuanlala.fragment.member;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.tuanlala.R;
import com.android.tuanlala.view.MyGridView;
import com.mcxtzhang.nestlistview.NestFullListView;

public class Fragment_Mine_Express_ViewBinding<T extends Fragment_Mine_Express> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View view2131690395;

  public Fragment_Mine_Express_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Required lookups fail when the id is absent from the source, and the typed lookups also
    // check the view class against the field type.
    target.top = finder.findRequiredView(source, R.id.top, "field 'top'");
    target.wuliuList = finder.findRequiredViewAsType(source, R.id.wuliu_list, "field 'wuliuList'", NestFullListView.class);
    target.detailLikeGrid = finder.findRequiredViewAsType(source, R.id.detail_like_grid, "field 'detailLikeGrid'", MyGridView.class);
    target.scroll = finder.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    target.clickResetnetwork = finder.findRequiredViewAsType(source, R.id.click_resetnetwork, "field 'clickResetnetwork'", LinearLayout.class);
    target.progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RelativeLayout.class);
    target.noData = finder.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
    target.wuliu_kuaidiname = finder.findRequiredViewAsType(source, R.id.wuliu_kuaidiname, "field 'wuliu_kuaidiname'", TextView.class);
    target.wuliu_kuaidinumber = finder.findRequiredViewAsType(source, R.id.wuliu_kuaidinumber, "field 'wuliu_kuaidinumber'", TextView.class);
    target.wuliu_kuaidiphone = finder.findRequiredViewAsType(source, R.id.wuliu_kuaidiphone, "field 'wuliu_kuaidiphone'", TextView.class);
    view = finder.findRequiredView(source, R.id.click_resetnetwork_refresh, "method 'onClick'");
    view2131690395 = view;
    // DebouncingOnClickListener ignores clicks arriving in quick succession, so a double tap
    // starts one retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: it is null after the first unbind, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top = null;
    target.wuliuList = null;
    target.detailLikeGrid = null;
    target.scroll = null;
    target.clickResetnetwork = null;
    target.progress = null;
    target.noData = null;
    target.wuliu_kuaidiname = null;
    target.wuliu_kuaidinumber = null;
    target.wuliu_kuaidiphone = null;

    // The listener is removed before the reference is dropped; afterwards nothing here holds the
    // view.
    view2131690395.setOnClickListener(null);
    view2131690395 = null;

    this.target = null;
  }
}
