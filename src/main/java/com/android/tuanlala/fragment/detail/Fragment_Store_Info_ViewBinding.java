/*
 * Fills Fragment_Store_Info's @BindView fields from the inflated view, and attaches debounced
 * click listeners to the QR row and the refresh view. Both listeners call the fragment's onClick,
 * which switches on the view id. Both clickable views are kept here because the fragment has no
 * fields for them. unbind nulls the fields, removes both listeners and clears target, so a second
 * call throws.
 */
package com.android.tuanlala.fragment.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.tuanlala.R;

public class Fragment_Store_Info_ViewBinding<T extends Fragment_Store_Info> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listener from this view.
   */
  private View llQrcodeView;

  private View clickResetnetworkRefreshView;

  public Fragment_Store_Info_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup fails if the id is missing or the view has the wrong class; the quoted
    // string names the field in the failure message.
    target.imgQrcode = finder.findRequiredViewAsType(source, R.id.img_qrcode, "field 'imgQrcode'", ImageView.class);
    target.tvNote = finder.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.tvCity = finder.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.info_img = finder.findRequiredViewAsType(source, R.id.info_img, "field 'info_img'", LinearLayout.class);
    target.progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RelativeLayout.class);
    target.clickResetnetwork = finder.findRequiredViewAsType(source, R.id.click_resetnetwork, "field 'clickResetnetwork'", LinearLayout.class);
    target.noDataTv = finder.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
    target.noData = finder.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
    View view = finder.findRequiredView(source, R.id.ll_qrcode, "method 'onClick'");
    llQrcodeView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before doClick forwards the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The local view variable is reused for the second clickable view.
    view = finder.findRequiredView(source, R.id.click_resetnetwork_refresh, "method 'onClick'");
    clickResetnetworkRefreshView = view;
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
    // Reading target into a local first lets a second unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgQrcode = null;
    target.tvNote = null;
    target.tvCity = null;
    target.tvTime = null;
    target.info_img = null;
    target.progress = null;
    target.clickResetnetwork = null;
    target.noDataTv = null;
    target.noData = null;

    // Detaching both listeners drops their references to the fragment.
    llQrcodeView.setOnClickListener(null);
    llQrcodeView = null;
    clickResetnetworkRefreshView.setOnClickListener(null);
    clickResetnetworkRefreshView = null;

    this.target = null;
  }
}
