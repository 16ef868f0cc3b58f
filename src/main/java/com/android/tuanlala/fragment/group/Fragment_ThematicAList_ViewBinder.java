/*
 * Lets ButterKnife bind a Fragment_ThematicAList by building a Fragment_ThematicAList_ViewBinding,
 * returned as the Unbinder that later clears its fields.
 */
package com.android.tuanlala.fragment.group;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Fragment_ThematicAList_ViewBinder implements ViewBinder<Fragment_ThematicAList> {
    @Override
    public Unbinder bind(Finder finder, Fragment_ThematicAList target, Object source) {
        return new Fragment_ThematicAList_ViewBinding<Fragment_ThematicAList>(target, finder, source);
    }
}
