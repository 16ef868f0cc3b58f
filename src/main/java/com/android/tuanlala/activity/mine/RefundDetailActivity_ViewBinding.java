/*
 * Looks up every view the refund detail layout needs from a source, writes each into the matching
 * field of the activity, and routes clicks on eight views to the activity's single onClick(View).
 * The constructor does all of the binding at once. It also keeps its own reference to each
 * clickable view, including two that have no field on the activity, so that unbind() can later
 * detach those listeners. unbind() reverses the work: it clears every injected field and listener
 * and drops the target, so it can run only once per binding.
 */
package com.android.tuanlala.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.tuanlala.R;
import com.android.tuanlala.view.MyGridView;

public class RefundDetailActivity_ViewBinding<T extends RefundDetailActivity> implements Unbinder {
  /**
   * The activity being bound; it becomes null after unbind(), and that is how a second unbind()
   * call is detected.
   */
  protected T target;

  /**
   * Each of these *View fields holds a view whose click listener this binding installed. They are
   * kept only so unbind() can remove the listener, even for views the activity has no field for.
   */
  private View llDetailBackView;

  private View llDetailContactView;

  private View postView;

  private View serviceApplyView;

  private View resultApplyView;

  private View photoView;

  private View mainTopBackView;

  private View clickResetnetworkRefreshView;

  /**
   * Each findRequired… call throws if the id is absent from source or the view has another type,
   * and the quoted string names the field or method in that error. A layout missing any of these
   * ids therefore fails here, before the activity touches any field.
   */
  public RefundDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mainTopTitle = finder.findRequiredViewAsType(source, R.id.main_top_title, "field 'mainTopTitle'", TextView.class);
    target.llDetailStautsImg = finder.findRequiredViewAsType(source, R.id.ll_detail_stauts_img, "field 'llDetailStautsImg'", ImageView.class);
    target.llDetailStautsTv = finder.findRequiredViewAsType(source, R.id.ll_detail_stauts_tv, "field 'llDetailStautsTv'", TextView.class);
    target.llDetailStautsReason = finder.findRequiredViewAsType(source, R.id.ll_detail_stauts_reason, "field 'llDetailStautsReason'", TextView.class);
    // A view that is both a field and a click target is found once as a plain View, cast for the
    // field, and reused for the listener, so one lookup serves both.
    View view = finder.findRequiredView(source, R.id.ll_detail_back, "field 'llDetailBack' and method 'onClick'");
    target.llDetailBack = finder.castView(view, R.id.ll_detail_back, "field 'llDetailBack'", TextView.class);
    llDetailBackView = view;
    // DebouncingOnClickListener ignores a click that arrives before it has re-enabled itself on
    // the main thread, so a quick double tap calls target.onClick only once. Every listener here
    // forwards the clicked view so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_detail_contact, "field 'llDetailContact' and method 'onClick'");
    target.llDetailContact = finder.castView(view, R.id.ll_detail_contact, "field 'llDetailContact'", TextView.class);
    llDetailContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llDetail = finder.findRequiredViewAsType(source, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
    target.llExpressStoreName = finder.findRequiredViewAsType(source, R.id.ll_express_store_name, "field 'llExpressStoreName'", TextView.class);
    target.llExpressStorePhone = finder.findRequiredViewAsType(source, R.id.ll_express_store_phone, "field 'llExpressStorePhone'", TextView.class);
    target.llExpressStoreAddress = finder.findRequiredViewAsType(source, R.id.ll_express_store_address, "field 'llExpressStoreAddress'", TextView.class);
    target.llExpressEditName = finder.findRequiredViewAsType(source, R.id.ll_express_edit_name, "field 'llExpressEditName'", EditText.class);
    target.llExpressEditNumber = finder.findRequiredViewAsType(source, R.id.ll_express_edit_number, "field 'llExpressEditNumber'", EditText.class);
    target.llExpressEditLl = finder.findRequiredViewAsType(source, R.id.ll_express_edit_ll, "field 'llExpressEditLl'", LinearLayout.class);
    target.llExpressTvName = finder.findRequiredViewAsType(source, R.id.ll_express_tv_name, "field 'llExpressTvName'", TextView.class);
    target.llExpressTvNumber = finder.findRequiredViewAsType(source, R.id.ll_express_tv_number, "field 'llExpressTvNumber'", TextView.class);
    target.llExpressTvLl = finder.findRequiredViewAsType(source, R.id.ll_express_tv_ll, "field 'llExpressTvLl'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.post, "field 'post' and method 'onClick'");
    target.post = finder.castView(view, R.id.post, "field 'post'", Button.class);
    postView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llExpress = finder.findRequiredViewAsType(source, R.id.ll_express, "field 'llExpress'", ScrollView.class);
    view = finder.findRequiredView(source, R.id.service_apply, "field 'serviceApply' and method 'onClick'");
    target.serviceApply = finder.castView(view, R.id.service_apply, "field 'serviceApply'", TextView.class);
    serviceApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.result_apply, "field 'resultApply' and method 'onClick'");
    target.resultApply = finder.castView(view, R.id.result_apply, "field 'resultApply'", TextView.class);
    resultApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.contentApply = finder.findRequiredViewAsType(source, R.id.content_apply, "field 'contentApply'", EditText.class);
    target.gridphoto = finder.findRequiredViewAsType(source, R.id.gridphoto, "field 'gridphoto'", MyGridView.class);
    view = finder.findRequiredView(source, R.id.photo, "field 'photo' and method 'onClick'");
    target.photo = finder.castView(view, R.id.photo, "field 'photo'", Button.class);
    photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llApply = finder.findRequiredViewAsType(source, R.id.ll_apply, "field 'llApply'", ScrollView.class);
    // The retry container and the loading and no-data views are fields only; the retry action
    // itself is wired separately on the different id click_resetnetwork_refresh below.
    target.clickResetnetwork = finder.findRequiredViewAsType(source, R.id.click_resetnetwork, "field 'clickResetnetwork'", LinearLayout.class);
    target.progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RelativeLayout.class);
    target.noDataTv = finder.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
    target.noData = finder.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
    target.progressLoading = finder.findRequiredViewAsType(source, R.id.progress_loading, "field 'progressLoading'", FrameLayout.class);
    // main_top_back and click_resetnetwork_refresh are click targets only, so the activity gets no
    // field for them, and this binding's own reference is the only handle unbind() has.
    view = finder.findRequiredView(source, R.id.main_top_back, "method 'onClick'");
    mainTopBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // The last step of unbind() nulls this.target, so a repeated call lands here and throws
    // instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments the activity's view fields are null, so any activity code that runs
    // after unbind() and reads them sees null; their order does not matter.
    target.mainTopTitle = null;
    target.llDetailStautsImg = null;
    target.llDetailStautsTv = null;
    target.llDetailStautsReason = null;
    target.llDetailBack = null;
    target.llDetailContact = null;
    target.llDetail = null;
    target.llExpressStoreName = null;
    target.llExpressStorePhone = null;
    target.llExpressStoreAddress = null;
    target.llExpressEditName = null;
    target.llExpressEditNumber = null;
    target.llExpressEditLl = null;
    target.llExpressTvName = null;
    target.llExpressTvNumber = null;
    target.llExpressTvLl = null;
    target.post = null;
    target.llExpress = null;
    target.serviceApply = null;
    target.resultApply = null;
    target.contentApply = null;
    target.gridphoto = null;
    target.photo = null;
    target.llApply = null;
    target.clickResetnetwork = null;
    target.progress = null;
    target.noDataTv = null;
    target.noData = null;
    target.progressLoading = null;

    // Each listener is removed before its reference is dropped, which breaks the path from the
    // view back to target through the anonymous listener. The eight pairs match the eight
    // listeners set in the constructor.
    llDetailBackView.setOnClickListener(null);
    llDetailBackView = null;
    llDetailContactView.setOnClickListener(null);
    llDetailContactView = null;
    postView.setOnClickListener(null);
    postView = null;
    serviceApplyView.setOnClickListener(null);
    serviceApplyView = null;
    resultApplyView.setOnClickListener(null);
    resultApplyView = null;
    photoView.setOnClickListener(null);
    photoView = null;
    mainTopBackView.setOnClickListener(null);
    mainTopBackView = null;
    clickResetnetworkRefreshView.setOnClickListener(null);
    clickResetnetworkRefreshView = null;

    // Nulling target last is what arms the guard at the top of unbind().
    this.target = null;
  }
}
