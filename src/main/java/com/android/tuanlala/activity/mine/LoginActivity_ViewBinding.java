/*
 * Finds the required login_phone view in source and attaches a debounced listener that passes the
 * view to LoginActivity.onClick. The view is kept only so unbind can remove that listener. unbind
 * then drops the target, and a second call throws IllegalStateException.
 */
package com.android.tuanlala.activity.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.tuanlala.R;

/**
 * Sends the phone login entry's click to LoginActivity.onClick. unbind detaches it again.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View loginPhoneView;

  public LoginActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.login_phone, "method 'onClick'");
    loginPhoneView = view;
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
    // Throws when the bindings were already cleared, so unbind must be called only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    loginPhoneView.setOnClickListener(null);
    loginPhoneView = null;

    this.target = null;
  }
}
