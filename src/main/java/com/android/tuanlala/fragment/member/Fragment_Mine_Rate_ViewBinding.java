/*
 * Does the view lookups and the click wiring for the review fragment. The constructor finds the
 * four required views and stores them directly into the fragment's package-visible fields. It also
 * hooks the finish button to the fragment's onClick. unbind reverses all of this and can run only
 * once.
 */
package com.android.tuanlala.fragment.member;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.tuanlala.R;

public class Fragment_Mine_Rate_ViewBinding<T extends Fragment_Mine_Rate> implements Unbinder {
  protected T target;

  private View activityPinjiaFinish;

  /**
   * findRequiredViewAsType fails when an id is missing or has the wrong type, so every view in the
   * fragment is non-null after binding.
   */
  public Fragment_Mine_Rate_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.activityPinjiaImg = finder.findRequiredViewAsType(source, R.id.activity_pinjia_img, "field 'activityPinjiaImg'", ImageView.class);
    target.activityPinjiaRatingBar = finder.findRequiredViewAsType(source, R.id.activity_pinjia_RatingBar, "field 'activityPinjiaRatingBar'", RatingBar.class);
    target.activityPinjiaEdit = finder.findRequiredViewAsType(source, R.id.activity_pinjia_edit, "field 'activityPinjiaEdit'", EditText.class);
    target.progressLoading = finder.findRequiredViewAsType(source, R.id.progress_loading, "field 'progressLoading'", FrameLayout.class);
    view = finder.findRequiredView(source, R.id.activity_pinjia_finish, "method 'onClick'");
    activityPinjiaFinish = view;
    // DebouncingOnClickListener ignores rapid repeat taps, which keeps one fast double tap from
    // posting the review twice.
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
    // A second unbind throws, because target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.activityPinjiaImg = null;
    target.activityPinjiaRatingBar = null;
    target.activityPinjiaEdit = null;
    target.progressLoading = null;

    // The listener is removed so the button no longer holds a reference back to the fragment.
    activityPinjiaFinish.setOnClickListener(null);
    activityPinjiaFinish = null;

    this.target = null;
  }
}
