/*
 * Finds the required progress view in source and stores it in the target MainActivity's field.
 * unbind sets that field and this binding's target to null, so a second unbind call throws
 * IllegalStateException.
 */
package com.android.tuanlala;

import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/**
 * Binds MainActivity's progress overlay. unbind clears it again.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  public MainActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progress = null;

    this.target = null;
  }
}
