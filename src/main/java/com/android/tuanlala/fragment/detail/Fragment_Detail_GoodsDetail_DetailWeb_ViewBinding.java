/*
 * Fills the three view fields of a Fragment_Detail_GoodsDetail_DetailWeb: the web view, the
 * progress container and the no-data text. Each is found by a required, typed id lookup, so a
 * missing id fails at bind time, and unbind clears them again.
 */
package com.android.tuanlala.fragment.detail;

import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.android.tuanlala.R;

/**
 * 商品详情Fragment_Detail_GoodsDetail_DetailWeb注解实例控件
 */

public class Fragment_Detail_GoodsDetail_DetailWeb_ViewBinding<T extends Fragment_Detail_GoodsDetail_DetailWeb>
        implements Unbinder
    {
    protected T target;

    public Fragment_Detail_GoodsDetail_DetailWeb_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.webView = finder.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RelativeLayout.class);
        target.nodata = finder.findRequiredViewAsType(source, R.id.web_nodata, "field 'nodata'", TextView.class);

    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.webView=null;
        target.progress=null;
        target.nodata=null;

        this.target = null;
    }
}
