package com.android.tuanlala.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 懒加载基类。initView builds the view (from onCreateView), initPrepare runs once that view exists,
 * and initData loads the data the first time the fragment is shown with its view: a ViewPager page
 * when it becomes the current page, a fragment added straight to a container (its user-visible
 * hint stays true) as soon as its view is ready. A new view (after onDestroyView) loads again.
 * onInvisible runs when a page stops being the current one.
 */
public abstract class BaseLazyFragment extends Fragment {
    /**
     * The host activity, set on attach.
     */
    protected Context mContext;
    /**
     * True from onActivityCreated (view built, initPrepare done) until onDestroyView.
     */
    private boolean isPrepared;
    /**
     * True once initData has run for the current view.
     */
    private boolean isLoaded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return initView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepared = true;
        initPrepare();
        lazyLoad();
    }

    /**
     * FragmentPagerAdapter calls this with true for the current page and false for the others,
     * possibly before the view exists; the load then waits for onActivityCreated.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyLoad();
        } else if (isPrepared) {
            onInvisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepared = false;
        isLoaded = false;
    }

    private void lazyLoad() {
        if (isPrepared && !isLoaded && getUserVisibleHint()) {
            isLoaded = true;
            initData();
        }
    }

    protected abstract View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    /**
     * 视图创建之后的初始化
     */
    protected abstract void initPrepare();

    /**
     * 第一次可见时加载数据
     */
    protected abstract void initData();

    /**
     * 不可见时
     */
    protected abstract void onInvisible();
}
