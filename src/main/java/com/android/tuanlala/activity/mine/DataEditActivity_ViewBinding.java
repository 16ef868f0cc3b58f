/*
 * Stores DataEditActivity's avatar, nickname and phone views in the activity's fields. Its
 * nickname, phone and password rows get debounced listeners that call onClick with the tapped row.
 * The rows are kept in this binding so unbind can detach their listeners after clearing the
 * activity's fields. A second unbind throws IllegalStateException.
 */
package com.android.tuanlala.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.tuanlala.R;

/**
 * Binds DataEditActivity's avatar, nickname and phone views and sends the three edit rows' clicks
 * to onClick. unbind clears them again.
 */
public class DataEditActivity_ViewBinding<T extends DataEditActivity> implements Unbinder {
  protected T target;

  /**
   * The three row views are held only so unbind can remove their listeners. The activity keeps no
   * field for them.
   */
  private View dataNickLlView;

  private View dataPhoneLlView;

  private View dataPasswordLlView;

  public DataEditActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.dataAvatar = finder.findRequiredViewAsType(source, R.id.data_avatar, "field 'dataAvatar'", ImageView.class);
    target.dataNick = finder.findRequiredViewAsType(source, R.id.data_nick, "field 'dataNick'", TextView.class);
    target.dataPhone = finder.findRequiredViewAsType(source, R.id.data_phone, "field 'dataPhone'", TextView.class);
    view = finder.findRequiredView(source, R.id.data_nick_ll, "method 'onClick'");
    dataNickLlView = view;
    // All three rows share one handler, and DataEditActivity.onClick picks the panel by the row's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.data_phone_ll, "method 'onClick'");
    dataPhoneLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.data_password_ll, "method 'onClick'");
    dataPasswordLlView = view;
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
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dataAvatar = null;
    target.dataNick = null;
    target.dataPhone = null;

    // Listeners are removed before the references are dropped, so a late tap cannot call onClick
    // on the activity after its fields are null.
    dataNickLlView.setOnClickListener(null);
    dataNickLlView = null;
    dataPhoneLlView.setOnClickListener(null);
    dataPhoneLlView = null;
    dataPasswordLlView.setOnClickListener(null);
    dataPasswordLlView = null;

    this.target = null;
  }
}
