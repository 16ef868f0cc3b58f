package com.android.tuanlala.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.tuanlala.R;

/**
 * Binds the mine tab's profile, badge and state views and sends every entry's click to onClick.
 * unbind clears them again.
 */
public class Fragment5_ViewBinding<T extends Fragment5> implements Unbinder {
  protected T target;

  private View userLlView;

  private View userAvatarView;

  private View setView;

  private View messageView;

  private View mineOrderAllView;

  private View mineDingdang1View;

  private View mineDingdang2View;

  private View mineDingdang3View;

  private View mineDingdang4View;

  private View mineDingdang5View;

  private View mineGroupView;

  private View mineScoreDetailView;

  private View mineLotteryView;

  private View mineRankView;

  private View mineSignView;

  private View mineCollectView;

  private View mineCouponView;

  private View mineAddressView;

  private View mineFansView;

  private View mineMessageView;

  private View mineMoneyView;

  private View mineQuestionView;

  private View mineAboutView;

  private View mineExitView;

  private View mineMoneyCashView;

  private View clickResetnetworkRefreshView;

  public Fragment5_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.userName = finder.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    view = finder.findRequiredView(source, R.id.mine_money, "field 'mineMoney' and method 'onClick'");
    target.mineMoney = finder.castView(view, R.id.mine_money, "field 'mineMoney'", LinearLayout.class);
    mineMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_exit, "field 'mineExit' and method 'onClick'");
    target.mineExit = finder.castView(view, R.id.mine_exit, "field 'mineExit'", Button.class);
    mineExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_avatar, "field 'userAvatar' and method 'onClick'");
    target.userAvatar = finder.castView(view, R.id.user_avatar, "field 'userAvatar'", ImageView.class);
    userAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.numDfk = finder.findRequiredViewAsType(source, R.id.num_dfk, "field 'numDfk'", TextView.class);
    target.numDfh = finder.findRequiredViewAsType(source, R.id.num_dfh, "field 'numDfh'", TextView.class);
    target.numDsh = finder.findRequiredViewAsType(source, R.id.num_dsh, "field 'numDsh'", TextView.class);
    target.numDpj = finder.findRequiredViewAsType(source, R.id.num_dpj, "field 'numDpj'", TextView.class);
    target.num_msg = finder.findRequiredViewAsType(source, R.id.num_msg, "field 'num_msg'", TextView.class);
    target.mineMoneyTotal = finder.findRequiredViewAsType(source, R.id.mine_money_total, "field 'mineMoneyTotal'", TextView.class);
    target.mineMoneyUse = finder.findRequiredViewAsType(source, R.id.mine_money_use, "field 'mineMoneyUse'", TextView.class);
    target.clickResetnetwork = finder.findRequiredViewAsType(source, R.id.click_resetnetwork, "field 'clickResetnetwork'", LinearLayout.class);
    target.noDataTv = finder.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
    target.noData = finder.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
    target.progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RelativeLayout.class);
    target.numDtk = finder.findRequiredViewAsType(source, R.id.num_dtk, "field 'numDtk'", TextView.class);
    view = finder.findRequiredView(source, R.id.user_ll, "method 'onClick'");
    userLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.set, "method 'onClick'");
    setView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.message, "method 'onClick'");
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_order_all, "method 'onClick'");
    mineOrderAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_dingdang_1, "method 'onClick'");
    mineDingdang1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_dingdang_2, "method 'onClick'");
    mineDingdang2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_dingdang_3, "method 'onClick'");
    mineDingdang3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_dingdang_4, "method 'onClick'");
    mineDingdang4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_dingdang_5, "method 'onClick'");
    mineDingdang5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_group, "method 'onClick'");
    mineGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_score_detail, "method 'onClick'");
    mineScoreDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_lottery, "method 'onClick'");
    mineLotteryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_rank, "method 'onClick'");
    mineRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_sign, "method 'onClick'");
    mineSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_collect, "method 'onClick'");
    mineCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_coupon, "method 'onClick'");
    mineCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_address, "method 'onClick'");
    mineAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_fans, "method 'onClick'");
    mineFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_message, "method 'onClick'");
    mineMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_question, "method 'onClick'");
    mineQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_about, "method 'onClick'");
    mineAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_money_cash, "method 'onClick'");
    mineMoneyCashView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userName = null;
    target.mineMoney = null;
    target.mineExit = null;
    target.userAvatar = null;
    target.numDfk = null;
    target.numDfh = null;
    target.numDsh = null;
    target.numDpj = null;
    target.num_msg = null;
    target.mineMoneyTotal = null;
    target.mineMoneyUse = null;
    target.clickResetnetwork = null;
    target.noDataTv = null;
    target.noData = null;
    target.progress = null;
    target.numDtk = null;

    userLlView.setOnClickListener(null);
    userLlView = null;
    userAvatarView.setOnClickListener(null);
    userAvatarView = null;
    setView.setOnClickListener(null);
    setView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    mineOrderAllView.setOnClickListener(null);
    mineOrderAllView = null;
    mineDingdang1View.setOnClickListener(null);
    mineDingdang1View = null;
    mineDingdang2View.setOnClickListener(null);
    mineDingdang2View = null;
    mineDingdang3View.setOnClickListener(null);
    mineDingdang3View = null;
    mineDingdang4View.setOnClickListener(null);
    mineDingdang4View = null;
    mineDingdang5View.setOnClickListener(null);
    mineDingdang5View = null;
    mineGroupView.setOnClickListener(null);
    mineGroupView = null;
    mineScoreDetailView.setOnClickListener(null);
    mineScoreDetailView = null;
    mineLotteryView.setOnClickListener(null);
    mineLotteryView = null;
    mineRankView.setOnClickListener(null);
    mineRankView = null;
    mineSignView.setOnClickListener(null);
    mineSignView = null;
    mineCollectView.setOnClickListener(null);
    mineCollectView = null;
    mineCouponView.setOnClickListener(null);
    mineCouponView = null;
    mineAddressView.setOnClickListener(null);
    mineAddressView = null;
    mineFansView.setOnClickListener(null);
    mineFansView = null;
    mineMessageView.setOnClickListener(null);
    mineMessageView = null;
    mineMoneyView.setOnClickListener(null);
    mineMoneyView = null;
    mineQuestionView.setOnClickListener(null);
    mineQuestionView = null;
    mineAboutView.setOnClickListener(null);
    mineAboutView = null;
    mineExitView.setOnClickListener(null);
    mineExitView = null;
    mineMoneyCashView.setOnClickListener(null);
    mineMoneyCashView = null;
    clickResetnetworkRefreshView.setOnClickListener(null);
    clickResetnetworkRefreshView = null;

    this.target = null;
  }
}
