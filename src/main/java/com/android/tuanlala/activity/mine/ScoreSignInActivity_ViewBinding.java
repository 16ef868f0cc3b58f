/*
 * Binds ScoreSignInActivity's nine view fields from a source and sends clicks on sign_now and
 * sign_rule to its onClick(View). The constructor keeps its own reference to both clicked views so
 * unbind() can detach their listeners. unbind() clears the fields, then the listeners, then the
 * target, and throws if it is called again.
 */
package com.android.tuanlala.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.tuanlala.R;
import com.mcxtzhang.nestlistview.NestFullListView;

public class ScoreSignInActivity_ViewBinding<T extends ScoreSignInActivity> implements Unbinder {
  protected T target;

  private View signNowView;

  private View signRuleView;

  public ScoreSignInActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // If any of these ids is missing from source, or has a different view type, the lookup throws
    // with the quoted field name, so the layout must contain all of them.
    target.clickResetnetwork = finder.findRequiredViewAsType(source, R.id.click_resetnetwork, "field 'clickResetnetwork'", LinearLayout.class);
    target.progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RelativeLayout.class);
    target.noDataTv = finder.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
    target.noData = finder.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
    target.listView = finder.findRequiredViewAsType(source, R.id.listView, "field 'listView'", NestFullListView.class);
    target.totalScore = finder.findRequiredViewAsType(source, R.id.sign_total_score, "field 'totalScore'", TextView.class);
    target.signScore = finder.findRequiredViewAsType(source, R.id.sign_sign_score, "field 'signScore'", TextView.class);
    target.consumeScore = finder.findRequiredViewAsType(source, R.id.sign_consume_score, "field 'consumeScore'", TextView.class);
    // sign_now is looked up once and used both as the activity's field and as the click target.
    // Its debounced listener drops a second tap that arrives before the main thread re-enables
    // clicks.
    View view = finder.findRequiredView(source, R.id.sign_now, "field 'sign_now' and method 'onClick'");
    target.sign_now = finder.castView(view, R.id.sign_now, "field 'sign_now'", TextView.class);
    signNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // sign_rule has no activity field, so signRuleView is the only reference unbind() can use to
    // remove its listener.
    view = finder.findRequiredView(source, R.id.sign_rule, "method 'onClick'");
    signRuleView = view;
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
    // this.target is nulled at the end of unbind(), so this check rejects a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.clickResetnetwork = null;
    target.progress = null;
    target.noDataTv = null;
    target.noData = null;
    target.listView = null;
    target.totalScore = null;
    target.signScore = null;
    target.consumeScore = null;
    target.sign_now = null;

    signNowView.setOnClickListener(null);
    signNowView = null;
    signRuleView.setOnClickListener(null);
    signRuleView = null;

    this.target = null;
  }
}
