/*
 * Butter Knife entry point for Fragment_Main_Type_Result: bind creates a
 * Fragment_Main_Type_Result_ViewBinding and returns it as the Unbinder.
 */
package com.android.tuanlala.fragment.group;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class Fragment_Main_Type_Result_ViewBinder implements ViewBinder<Fragment_Main_Type_Result> {
  @Override public Unbinder bind(Finder finder, Fragment_Main_Type_Result target, Object source) {
    return new Fragment_Main_Type_Result_ViewBinding<>(target, finder, source);
  }
}
