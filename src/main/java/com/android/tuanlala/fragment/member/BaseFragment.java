package com.android.tuanlala.fragment.member;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * 懒加载基类 for the member list pages. isVisible follows the user-visible hint: false for a
 * ViewPager page that is not the current one, true otherwise (also for a fragment shown without a
 * pager). Each time the page becomes visible setlazyLoad runs; a subclass loads there when its
 * own views are prepared, and calls setlazyLoad itself once they are.
 */
public abstract class BaseFragment extends Fragment {
    protected boolean isVisible;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isVisible = getUserVisibleHint();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            setlazyLoad();
        }
    }

    /**
     * 可见时加载
     */
    protected void setlazyLoad() {
    }
}
