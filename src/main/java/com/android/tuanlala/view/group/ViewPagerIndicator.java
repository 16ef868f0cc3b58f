package com.android.tuanlala.view.group;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.tuanlala.model.detail.Banner;
import com.android.tuanlala.model.group.AdPictureData;
import com.android.tuanlala.pojo.BannerUintPojo;
import com.android.tuanlala.utils.JumpUtils;
import com.android.tuanlala.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The banner dots under a ViewPager. autoScroll gives the pager its banner pages and turns them
 * every few seconds while the indicator is visible; a tap on a page jumps to its link through
 * JumpUtils. Type 1 pages come from setViewPager (Banner.Bannerdata), type 4 pages from
 * setViewPager4 (AdPictureData ads).
 */
public class ViewPagerIndicator extends LinearLayout {

    private static final long INTERVAL = 3000;

    private ViewPager pager;
    private int type;
    private List<Banner.Bannerdata> banners = new ArrayList<>();
    private List<AdPictureData.DataBean.AdBean> ads = new ArrayList<>();
    private final BannerAdapter adapter = new BannerAdapter();
    /**
     * Follows the host's onStart and onPause: the pages turn only while it is true.
     */
    private boolean visible = true;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable roll = new Runnable() {
        @Override
        public void run() {
            int count = adapter.getCount();
            if (count > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % count, true);
            }
            handler.postDelayed(this, INTERVAL);
        }
    };

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * Binds the pager and starts turning its pages. The pages are plain image views, so the
     * fragment manager is not needed. Calling it again with the same pager only changes the type
     * and restarts the timer.
     */
    public void autoScroll(FragmentManager fm, ViewPager pager, int type) {
        this.type = type;
        if (this.pager != pager) {
            this.pager = pager;
            pager.setAdapter(adapter);
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    select(position);
                }
            });
        }
        restart();
    }

    /**
     * The list is kept, not copied; setNotifyDataSetChanged shows its content.
     */
    public void setViewPager(List<Banner.Bannerdata> list) {
        banners = list;
    }

    public void setViewPager4(List<AdPictureData.DataBean.AdBean> list) {
        ads = list;
    }

    public void setNotifyDataSetChanged() {
        adapter.notifyDataSetChanged();
        removeAllViews();
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            dot.setLayoutParams(params);
            addView(dot);
        }
        if (pager != null) {
            select(pager.getCurrentItem());
        }
        restart();
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        restart();
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == position ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            getChildAt(i).setBackgroundDrawable(circle);
        }
    }

    private void restart() {
        handler.removeCallbacks(roll);
        if (pager != null && visible) {
            handler.postDelayed(roll, INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restart();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(roll);
    }

    private void open(int position) {
        BannerUintPojo Apojo = new BannerUintPojo();
        if (type == 4) {
            AdPictureData.DataBean.AdBean ad = ads.get(position);
            Apojo.return_type = ad.getAnurl();
            Apojo.title = ad.getTitle();
        } else {
            Apojo.return_type = banners.get(position).getLink();
            Apojo.title = "";
        }
        JumpUtils.jumpToEveryWhere(getContext(), Apojo, null);
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return type == 4 ? ads.size() : banners.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            String url = type == 4 ? ads.get(position).getPath() : banners.get(position).getThumb();
            ObjectUtils.photo(container.getContext(), url, image);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    open(position);
                }
            });
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        // Rebuilds every page when the list changes, so replaced banners show their new image.
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
