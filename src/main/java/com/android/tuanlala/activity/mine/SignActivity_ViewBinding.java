/*
 * Fills SignActivity's view fields from a source through a Finder and sends clicks on the back,
 * send-code and login views to target.onClick. It keeps those three clickable views so that unbind
 * can remove their listeners, clear every bound field and then drop the target. A second unbind is
 * rejected.
 */
package com.android.tuanlala.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.tuanlala.R;

public class SignActivity_ViewBinding<T extends SignActivity> implements Unbinder {
  /**
   * Held until unbind; null means the bindings are already cleared.
   */
  protected T target;

  /**
   * view2131689769 keeps the back view so unbind can detach its click listener; the two fields
   * below do the same for the send-code and login views.
   */
  private View view2131689769;

  private View view2131689634;

  private View view2131689777;

  public SignActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView uses the description text in its error when the view is missing, and this
    // view serves both as the back field and as a click source.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131689769 = view;
    // Each click is forwarded to the activity's single onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are only looked up and cast to their field type.
    target.loginRadioLogin = finder.findRequiredViewAsType(source, R.id.login_radio_login, "field 'loginRadioLogin'", RadioButton.class);
    target.loginRadioSign = finder.findRequiredViewAsType(source, R.id.login_radio_sign, "field 'loginRadioSign'", RadioButton.class);
    target.loginRadioLl = finder.findRequiredViewAsType(source, R.id.login_radio_ll, "field 'loginRadioLl'", RadioGroup.class);
    target.llLoginPhone = finder.findRequiredViewAsType(source, R.id.ll_login_phone, "field 'llLoginPhone'", EditText.class);
    target.llLoginPd = finder.findRequiredViewAsType(source, R.id.ll_login_pd, "field 'llLoginPd'", EditText.class);
    target.llLogin = finder.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
    target.llSignPhone = finder.findRequiredViewAsType(source, R.id.ll_sign_phone, "field 'llSignPhone'", EditText.class);
    target.llSignCode = finder.findRequiredViewAsType(source, R.id.ll_sign_code, "field 'llSignCode'", EditText.class);
    view = finder.findRequiredView(source, R.id.ll_sign_code_send, "field 'llSignCodeSend' and method 'onClick'");
    target.llSignCodeSend = finder.castView(view, R.id.ll_sign_code_send, "field 'llSignCodeSend'", TextView.class);
    view2131689634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llSignPd = finder.findRequiredViewAsType(source, R.id.ll_sign_pd, "field 'llSignPd'", EditText.class);
    target.llSign = finder.findRequiredViewAsType(source, R.id.ll_sign, "field 'llSign'", LinearLayout.class);
    target.progress_loading = finder.findRequiredViewAsType(source, R.id.progress_loading, "field 'progress_loading'", FrameLayout.class);
    view = finder.findRequiredView(source, R.id.login, "field 'login' and method 'onClick'");
    target.login = finder.castView(view, R.id.login, "field 'login'", TextView.class);
    view2131689777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.signBg = finder.findRequiredViewAsType(source, R.id.iv_sign_bg, "field 'signBg'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws instead of clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.loginRadioLogin = null;
    target.loginRadioSign = null;
    target.loginRadioLl = null;
    target.llLoginPhone = null;
    target.llLoginPd = null;
    target.llLogin = null;
    target.llSignPhone = null;
    target.llSignCode = null;
    target.llSignCodeSend = null;
    target.llSignPd = null;
    target.llSign = null;
    target.progress_loading = null;
    target.login = null;
    target.signBg = null;

    // Listeners are removed so the views no longer hold anonymous listeners that reference the
    // activity.
    view2131689769.setOnClickListener(null);
    view2131689769 = null;
    view2131689634.setOnClickListener(null);
    view2131689634 = null;
    view2131689777.setOnClickListener(null);
    view2131689777 = null;

    this.target = null;
  }
}
