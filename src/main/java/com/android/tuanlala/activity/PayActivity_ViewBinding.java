/*
 * Looks up the views of a PayActivity layout through a Finder, stores each in its target field,
 * and wires click listeners on eight of them to the target's onClick(View); unbind reverses all of
 * it. Lookups run in the constructor in order, so the first missing or mistyped view aborts
 * binding with an exception naming the field. Views with listeners are also kept in private
 * fields, which lets unbind detach exactly those listeners. Each instance binds once and unbinds
 * once.
 */
package com.android.tuanlala.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.tuanlala.R;
import com.mcxtzhang.nestlistview.NestFullListView;

/**
 * The type parameter lets a subclass of PayActivity be bound with its own type as target.
 */
public class PayActivity_ViewBinding<T extends PayActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these fields keeps a view that got a click listener in the constructor; all but the
   * last also sit in a target field, while the refresh view is held only here.
   */
  private View view2131689715;

  private View view2131689717;

  private View view2131689718;

  private View view2131689702;

  private View view2131689703;

  private View view2131689724;

  private View view2131689732;

  private View view2131690395;

  /**
   * The target parameter is final because the anonymous listeners below capture it; each string
   * argument to the Finder names the field or method and is used only in the exception thrown when
   * a view is missing or has the wrong class.
   */
  public PayActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.payGoodsStoreName = finder.findRequiredViewAsType(source, R.id.pay_goods_store_name, "field 'payGoodsStoreName'", TextView.class);
    target.payGoodsThumb = finder.findRequiredViewAsType(source, R.id.pay_goods_thumb, "field 'payGoodsThumb'", ImageView.class);
    target.payGoodsTitle = finder.findRequiredViewAsType(source, R.id.pay_goods_title, "field 'payGoodsTitle'", TextView.class);
    target.payGoodsPriceTeam = finder.findRequiredViewAsType(source, R.id.pay_goods_price_team, "field 'payGoodsPriceTeam'", TextView.class);
    target.payGoodsPrice = finder.findRequiredViewAsType(source, R.id.pay_goods_price, "field 'payGoodsPrice'", TextView.class);
    target.payGoodsPriceSpec = finder.findRequiredViewAsType(source, R.id.pay_goods_price_spec, "field 'payGoodsPriceSpec'", TextView.class);
    // Views that are both a field and a click source are found once with findRequiredView and then
    // cast, so the field and the listener refer to the same instance; a failed cast reports field
    // 'btnMinus'.
    view = finder.findRequiredView(source, R.id.btn_minus, "field 'btnMinus' and method 'onClick'");
    target.btnMinus = finder.castView(view, R.id.btn_minus, "field 'btnMinus'", Button.class);
    view2131689715 = view;
    // Debounced: a click that arrives before an earlier debounced click is re-enabled is dropped,
    // which keeps a fast double tap on minus from calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this class passes the clicked view, so onClick(View) has only that
        // argument to tell minus, plus, the coupon and address rows, pay and refresh apart.
        target.onClick(p0);
      }
    });
    // editNum is bound between the two buttons but gets no listener here; any reaction to edits
    // must be set up by the target itself.
    target.editNum = finder.findRequiredViewAsType(source, R.id.edit_num, "field 'editNum'", EditText.class);
    view = finder.findRequiredView(source, R.id.btn_plus, "field 'btnPlus' and method 'onClick'");
    target.btnPlus = finder.castView(view, R.id.btn_plus, "field 'btnPlus'", Button.class);
    view2131689717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.payCouponStoreTv = finder.findRequiredViewAsType(source, R.id.pay_coupon_store_tv, "field 'payCouponStoreTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.pay_coupon_store_ll, "field 'payCouponStoreLl' and method 'onClick'");
    target.payCouponStoreLl = finder.castView(view, R.id.pay_coupon_store_ll, "field 'payCouponStoreLl'", LinearLayout.class);
    view2131689718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.payMsgEdit = finder.findRequiredViewAsType(source, R.id.pay_msg_edit, "field 'payMsgEdit'", EditText.class);
    target.payPriceTotal = finder.findRequiredViewAsType(source, R.id.pay_price_total, "field 'payPriceTotal'", TextView.class);
    target.payPriceDeposit = finder.findRequiredViewAsType(source, R.id.pay_price_deposit, "field 'payPriceDeposit'", TextView.class);
    target.payPriceDepositLl = finder.findRequiredViewAsType(source, R.id.pay_price_deposit_ll, "field 'payPriceDepositLl'", LinearLayout.class);
    // The two radio buttons and the group bound further down receive no listeners here, so
    // checked-state changes are not routed by this class.
    target.payRadioExpress = finder.findRequiredViewAsType(source, R.id.pay_radio_express, "field 'payRadioExpress'", RadioButton.class);
    target.payRadioSelf = finder.findRequiredViewAsType(source, R.id.pay_radio_self, "field 'payRadioSelf'", RadioButton.class);
    view = finder.findRequiredView(source, R.id.pay_address_add_ll, "field 'payAddressAddLl' and method 'onClick'");
    target.payAddressAddLl = finder.castView(view, R.id.pay_address_add_ll, "field 'payAddressAddLl'", LinearLayout.class);
    view2131689702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.payAddressNameaphone = finder.findRequiredViewAsType(source, R.id.pay_address_nameaphone, "field 'payAddressNameaphone'", TextView.class);
    target.payAddressAddress = finder.findRequiredViewAsType(source, R.id.pay_address_address, "field 'payAddressAddress'", TextView.class);
    view = finder.findRequiredView(source, R.id.pay_address_ll, "field 'payAddressLl' and method 'onClick'");
    target.payAddressLl = finder.castView(view, R.id.pay_address_ll, "field 'payAddressLl'", LinearLayout.class);
    view2131689703 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // payAddressSelfLl and payStyleList are NestFullListView instances from an external library;
    // the lookup checks the class, so a layout using another list type fails with a cast error.
    target.payAddressSelfLl = finder.findRequiredViewAsType(source, R.id.pay_address_self_ll, "field 'payAddressSelfLl'", NestFullListView.class);
    target.payCouponGeneralTv = finder.findRequiredViewAsType(source, R.id.pay_coupon_general_tv, "field 'payCouponGeneralTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.pay_coupon_general_ll, "field 'payCouponGeneralLl' and method 'onClick'");
    target.payCouponGeneralLl = finder.castView(view, R.id.pay_coupon_general_ll, "field 'payCouponGeneralLl'", LinearLayout.class);
    view2131689724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.payCouponTeamerTv = finder.findRequiredViewAsType(source, R.id.pay_coupon_teamer_tv, "field 'payCouponTeamerTv'", TextView.class);
    target.payCouponTeamerLl = finder.findRequiredViewAsType(source, R.id.pay_coupon_teamer_ll, "field 'payCouponTeamerLl'", LinearLayout.class);
    target.payStyleList = finder.findRequiredViewAsType(source, R.id.pay_style_list, "field 'payStyleList'", NestFullListView.class);
    target.payTip = finder.findRequiredViewAsType(source, R.id.pay_tip, "field 'payTip'", TextView.class);
    // clickResetnetwork, progress, noDataTv and noData use the same ids and field names as in
    // MainTab_ViewBinding, so both layouts must contain views with these ids or binding throws.
    target.clickResetnetwork = finder.findRequiredViewAsType(source, R.id.click_resetnetwork, "field 'clickResetnetwork'", LinearLayout.class);
    target.progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RelativeLayout.class);
    target.noDataTv = finder.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
    target.noData = finder.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
    target.payBalanceUse = finder.findRequiredViewAsType(source, R.id.pay_balance_use, "field 'payBalanceUse'", CheckBox.class);
    target.payPricePay = finder.findRequiredViewAsType(source, R.id.pay_price_pay, "field 'payPricePay'", TextView.class);
    view = finder.findRequiredView(source, R.id.pay_post, "field 'payPost' and method 'onClick'");
    target.payPost = finder.castView(view, R.id.pay_post, "field 'payPost'", TextView.class);
    view2131689732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Field names here mix camel case and underscores; the quoted text only has to match for the
    // error message, the assignment itself sets the binding.
    target.pay_address_self_empty_tv = finder.findRequiredViewAsType(source, R.id.pay_address_self_empty_tv, "field 'pay_address_self_empty_tv'", TextView.class);
    target.progressLoading = finder.findRequiredViewAsType(source, R.id.progress_loading, "field 'progressLoading'", FrameLayout.class);
    target.payRadioLl = finder.findRequiredViewAsType(source, R.id.pay_radio_ll, "field 'payRadioLl'", RadioGroup.class);
    target.payAddress = finder.findRequiredViewAsType(source, R.id.pay_address, "field 'payAddress'", FrameLayout.class);
    target.pay_address_take_ll = finder.findRequiredViewAsType(source, R.id.pay_address_take_ll, "field 'pay_address_take_ll'", FrameLayout.class);

    // click_resetnetwork_refresh has a listener but no target field, so this private field is its
    // only reference.
    view = finder.findRequiredView(source, R.id.click_resetnetwork_refresh, "method 'onClick'");
    view2131690395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls all forty target fields so the activity drops its view references, then detaches the
   * eight listeners, whose anonymous classes hold the target, and clears this.target last.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A repeated call stops here with IllegalStateException instead of calling setOnClickListener
    // on the already-null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.payGoodsStoreName = null;
    target.payGoodsThumb = null;
    target.payGoodsTitle = null;
    target.payGoodsPriceTeam = null;
    target.payGoodsPrice = null;
    target.payGoodsPriceSpec = null;
    target.btnMinus = null;
    target.editNum = null;
    target.btnPlus = null;
    target.payCouponStoreTv = null;
    target.payCouponStoreLl = null;
    target.payMsgEdit = null;
    target.payPriceTotal = null;
    target.payPriceDeposit = null;
    target.payPriceDepositLl = null;
    target.payRadioExpress = null;
    target.payRadioSelf = null;
    target.payAddressAddLl = null;
    target.payAddressNameaphone = null;
    target.payAddressAddress = null;
    target.payAddressLl = null;
    target.payAddressSelfLl = null;
    target.payCouponGeneralTv = null;
    target.payCouponGeneralLl = null;
    target.payCouponTeamerTv = null;
    target.payCouponTeamerLl = null;
    target.payStyleList = null;
    target.payTip = null;
    target.clickResetnetwork = null;
    target.progress = null;
    target.noDataTv = null;
    target.noData = null;
    target.payBalanceUse = null;
    target.payPricePay = null;
    target.payPost = null;
    target.pay_address_self_empty_tv = null;
    target.progressLoading = null;
    target.payRadioLl = null;
    target.payAddress = null;
    target.pay_address_take_ll = null;

    // Removing the listener, not just dropping the field, matters because the view itself still
    // references the listener and through it the target.
    view2131689715.setOnClickListener(null);
    view2131689715 = null;
    view2131689717.setOnClickListener(null);
    view2131689717 = null;
    view2131689718.setOnClickListener(null);
    view2131689718 = null;
    view2131689702.setOnClickListener(null);
    view2131689702 = null;
    view2131689703.setOnClickListener(null);
    view2131689703 = null;
    view2131689724.setOnClickListener(null);
    view2131689724 = null;
    view2131689732.setOnClickListener(null);
    view2131689732 = null;
    view2131690395.setOnClickListener(null);
    view2131690395 = null;

    // Cleared last so the null check at the top can detect that unbind has already run.
    this.target = null;
  }
}
