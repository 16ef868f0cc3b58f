/*
 * The constructor pulls each view out of source through the Finder, writes 24 typed fields on
 * target and hangs a debounced listener on 16 clickable views, all forwarding to target.onClick.
 * The binding keeps its own reference to each of those 16 views so unbind can detach their
 * listeners later. The target reference doubles as the bound flag: it is set in the constructor
 * and nulled at the end of unbind, so a binding is made once and unbound once.
 */
package com.android.tuanlala.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.tuanlala.R;

/**
 * Binds the views of every TransparentActivity panel and sends their button clicks to onClick.
 * Every lookup is required, so the layout holds all panels at once. unbind clears them again.
 */
public class TransparentActivity_ViewBinding<T extends TransparentActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind finishes; unbind reads it first to refuse a second
   * call.
   */
  protected T target;

  /**
   * The clickable views are kept here because several of them, such as close, the share buttons,
   * tv_yes and tv_cancel, have no field on target, and unbind must still reach them to drop their
   * listeners.
   */
  private View closeView;

  private View addAddressView;

  private View llChangeYesView;

  private View addCloseView;

  private View shareWechatView;

  private View shareWechatfriendsView;

  private View shareQqView;

  private View shareQqzoneView;

  private View shareSinaView;

  private View shareCanelView;

  private View shareCopyView;

  private View addSaveView;

  private View tvYesView;

  private View tvCancelView;

  private View llChangeCanelView;

  private View llSignCodeSendView;

  /**
   * Each findRequired call throws when source holds no view with that id, so a missing id fails
   * binding right here; the quoted text only names the field or method in that error. The Finder
   * decides how source is searched, so these lookups do not depend on what kind of object source
   * is.
   */
  public TransparentActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up and casts in one step; a view of another class makes the
    // cast fail with an error naming the field.
    target.llShare = finder.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    target.progressLoading = finder.findRequiredViewAsType(source, R.id.progress_loading, "field 'progressLoading'", FrameLayout.class);
    target.addName = finder.findRequiredViewAsType(source, R.id.add_name, "field 'addName'", EditText.class);
    target.addPhone = finder.findRequiredViewAsType(source, R.id.add_phone, "field 'addPhone'", EditText.class);
    // Views that are both a field and a click target are fetched untyped first, since the listener
    // and the saved reference only need the plain View, then cast for the field.
    view = finder.findRequiredView(source, R.id.add_address, "field 'addAddress' and method 'onClick'");
    target.addAddress = finder.castView(view, R.id.add_address, "field 'addAddress'", TextView.class);
    addAddressView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until its re-enable
    // is posted to the main thread, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view, so onClick has to tell the buttons apart by the
        // view's id.
        target.onClick(p0);
      }
    });
    target.addDetailaddress = finder.findRequiredViewAsType(source, R.id.add_detailaddress, "field 'addDetailaddress'", EditText.class);
    view = finder.findRequiredView(source, R.id.add_save, "field 'addSave' and method 'onClick'");
    target.addSave = finder.castView(view, R.id.add_save, "field 'addSave'", TextView.class);
    addSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_close, "field 'addClose' and method 'onClick'");
    target.addClose = finder.castView(view, R.id.add_close, "field 'addClose'", ImageView.class);
    addCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llAddressAddressedit = finder.findRequiredViewAsType(source, R.id.ll_address_addressedit, "field 'llAddressAddressedit'", FrameLayout.class);
    target.llUpdate = finder.findRequiredViewAsType(source, R.id.ll_update, "field 'llUpdate'", LinearLayout.class);
    target.llUpdateTitle = finder.findRequiredViewAsType(source, R.id.ll_update_title, "field 'llUpdateTitle'", TextView.class);
    target.llUpdateImg = finder.findRequiredViewAsType(source, R.id.ll_update_img, "field 'llUpdateImg'", ImageView.class);
    target.llUpdateContent = finder.findRequiredViewAsType(source, R.id.ll_update_content, "field 'llUpdateContent'", EditText.class);
    target.shuliang = finder.findRequiredViewAsType(source, R.id.shuliang, "field 'shuliang'", TextView.class);
    target.llChangePdOld = finder.findRequiredViewAsType(source, R.id.ll_change_pd_old, "field 'llChangePdOld'", EditText.class);
    target.llChangePdNew = finder.findRequiredViewAsType(source, R.id.ll_change_pd_new, "field 'llChangePdNew'", EditText.class);
    target.llChangePdNewagain = finder.findRequiredViewAsType(source, R.id.ll_change_pd_newagain, "field 'llChangePdNewagain'", EditText.class);
    target.llChangeEdit = finder.findRequiredViewAsType(source, R.id.ll_change_edit, "field 'llChangeEdit'", EditText.class);
    target.llChangeNick = finder.findRequiredViewAsType(source, R.id.ll_change_nick, "field 'llChangeNick'", LinearLayout.class);
    target.llSignPhone = finder.findRequiredViewAsType(source, R.id.ll_sign_phone, "field 'llSignPhone'", EditText.class);
    target.llSignCode = finder.findRequiredViewAsType(source, R.id.ll_sign_code, "field 'llSignCode'", EditText.class);
    view = finder.findRequiredView(source, R.id.ll_sign_code_send, "field 'llSignCodeSend' and method 'onClick'");
    target.llSignCodeSend = finder.castView(view, R.id.ll_sign_code_send, "field 'llSignCodeSend'", TextView.class);
    llSignCodeSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llSign = finder.findRequiredViewAsType(source, R.id.ll_sign, "field 'llSign'", LinearLayout.class);
    target.llChangePd = finder.findRequiredViewAsType(source, R.id.ll_change_pd, "field 'llChangePd'", LinearLayout.class);
    // close is only a click target: there is no target field for it, so the saved closeView is the
    // only handle unbind has.
    view = finder.findRequiredView(source, R.id.close, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_change_yes, "method 'onClick'");
    llChangeYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_wechat, "method 'onClick'");
    shareWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_wechatfriends, "method 'onClick'");
    shareWechatfriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_qq, "method 'onClick'");
    shareQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_qqzone, "method 'onClick'");
    shareQqzoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_sina, "method 'onClick'");
    shareSinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_canel, "method 'onClick'");
    shareCanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_copy, "method 'onClick'");
    shareCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_yes, "method 'onClick'");
    tvYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_change_canel, "method 'onClick'");
    llChangeCanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must be called when the target's views go away; afterwards the target's bound fields are null,
   * and activity code that still touches them will fail.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind lands here because this.target was nulled at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the views be freed along with the layout; the activity must not use
    // them after this.
    target.llShare = null;
    target.progressLoading = null;
    target.addName = null;
    target.addPhone = null;
    target.addAddress = null;
    target.addDetailaddress = null;
    target.addSave = null;
    target.addClose = null;
    target.llAddressAddressedit = null;
    target.llUpdate = null;
    target.llUpdateTitle = null;
    target.llUpdateImg = null;
    target.llUpdateContent = null;
    target.shuliang = null;
    target.llChangePdOld = null;
    target.llChangePdNew = null;
    target.llChangePdNewagain = null;
    target.llChangeEdit = null;
    target.llChangeNick = null;
    target.llSignPhone = null;
    target.llSignCode = null;
    target.llSignCodeSend = null;
    target.llSign = null;
    target.llChangePd = null;

    // Each anonymous listener captures target, so removing it stops a view that outlives this
    // binding from keeping the activity reachable or calling onClick after unbind.
    closeView.setOnClickListener(null);
    closeView = null;
    addAddressView.setOnClickListener(null);
    addAddressView = null;
    llChangeYesView.setOnClickListener(null);
    llChangeYesView = null;
    addCloseView.setOnClickListener(null);
    addCloseView = null;
    shareWechatView.setOnClickListener(null);
    shareWechatView = null;
    shareWechatfriendsView.setOnClickListener(null);
    shareWechatfriendsView = null;
    shareQqView.setOnClickListener(null);
    shareQqView = null;
    shareQqzoneView.setOnClickListener(null);
    shareQqzoneView = null;
    shareSinaView.setOnClickListener(null);
    shareSinaView = null;
    shareCanelView.setOnClickListener(null);
    shareCanelView = null;
    shareCopyView.setOnClickListener(null);
    shareCopyView = null;
    addSaveView.setOnClickListener(null);
    addSaveView = null;
    tvYesView.setOnClickListener(null);
    tvYesView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    llChangeCanelView.setOnClickListener(null);
    llChangeCanelView = null;
    llSignCodeSendView.setOnClickListener(null);
    llSignCodeSendView = null;

    // Marks the binding as cleared and drops the last reference this object holds to the activity.
    this.target = null;
  }
}
