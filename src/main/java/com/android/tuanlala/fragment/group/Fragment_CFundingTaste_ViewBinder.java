/*
 * Lets ButterKnife bind the fragment by creating a Fragment_CFundingTaste_ViewBinding for the
 * given target and source view.
 */
package com.android.tuanlala.fragment.group;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Fragment_CFundingTaste_ViewBinder implements ViewBinder<Fragment_CFundingTaste> {
    @Override
    public Unbinder bind(Finder finder, Fragment_CFundingTaste target, Object source) {
        return new Fragment_CFundingTaste_ViewBinding<>(target, finder, source);
    }
}
