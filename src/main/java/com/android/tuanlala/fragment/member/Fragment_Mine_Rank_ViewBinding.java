/*
 * Binds the rank fragment's layout to its fields. The constructor looks up 22 required views by id
 * in the source and writes each one into a package-visible field of the target; these include the
 * podium slots, the row container, the status views and the caller's own summary. It then attaches
 * a debounced listener to the refresh view, which calls target.onClick(). unbind nulls those same
 * fields, removes the listener and drops the target. GetData and showRankList in the fragment
 * depend on these fields, so they work only between binding and unbind.
 */
package com.android.tuanlala.fragment.member;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.tuanlala.R;

public class Fragment_Mine_Rank_ViewBinding<T extends Fragment_Mine_Rank> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the listener, because the fragment has no field for this
   * view.
   */
  private View clickResetnetworkRefresh;

  /**
   * Each required lookup throws if the id is missing or the view has a different type. The quoted
   * text names the member in that error, so a layout change that removes any of these ids fails at
   * bind time.
   */
  public Fragment_Mine_Rank_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.rankNote = finder.findRequiredViewAsType(source, R.id.rank_note, "field 'rankNote'", TextView.class);
    target.rankOneAvatar = finder.findRequiredViewAsType(source, R.id.rank_one_avatar, "field 'rankOneAvatar'", ImageView.class);
    target.rankOneName = finder.findRequiredViewAsType(source, R.id.rank_one_name, "field 'rankOneName'", TextView.class);
    target.rankOneNum = finder.findRequiredViewAsType(source, R.id.rank_one_num, "field 'rankOneNum'", TextView.class);
    target.rankTwoAvatar = finder.findRequiredViewAsType(source, R.id.rank_two_avatar, "field 'rankTwoAvatar'", ImageView.class);
    target.rankTwoName = finder.findRequiredViewAsType(source, R.id.rank_two_name, "field 'rankTwoName'", TextView.class);
    target.rankTwoNum = finder.findRequiredViewAsType(source, R.id.rank_two_num, "field 'rankTwoNum'", TextView.class);
    target.rankThreeAvatar = finder.findRequiredViewAsType(source, R.id.rank_three_avatar, "field 'rankThreeAvatar'", ImageView.class);
    target.rankThreeName = finder.findRequiredViewAsType(source, R.id.rank_three_name, "field 'rankThreeName'", TextView.class);
    target.rankThreeNum = finder.findRequiredViewAsType(source, R.id.rank_three_num, "field 'rankThreeNum'", TextView.class);
    // The fragment clears this container and fills it with inflated rows for the fourth and later
    // entries.
    target.listRank = finder.findRequiredViewAsType(source, R.id.list_rank, "field 'listRank'", LinearLayout.class);
    target.clickResetnetwork = finder.findRequiredViewAsType(source, R.id.click_resetnetwork, "field 'clickResetnetwork'", LinearLayout.class);
    target.progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RelativeLayout.class);
    target.noData = finder.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
    target.noDataTv = finder.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
    // llOne, llTwo, llThree and llList are the blocks whose visibility GetData switches according
    // to the list size.
    target.llTwo = finder.findRequiredViewAsType(source, R.id.ll_two, "field 'llTwo'", LinearLayout.class);
    target.llOne = finder.findRequiredViewAsType(source, R.id.ll_one, "field 'llOne'", LinearLayout.class);
    target.llThree = finder.findRequiredViewAsType(source, R.id.ll_three, "field 'llThree'", LinearLayout.class);
    target.llList = finder.findRequiredViewAsType(source, R.id.ll_list, "field 'llList'", FrameLayout.class);
    target.itemListMineRankMineAvatar = finder.findRequiredViewAsType(source, R.id.item_list_mine_rank_mine_avatar, "field 'itemListMineRankMineAvatar'", ImageView.class);
    target.itemListMineRankMineNum = finder.findRequiredViewAsType(source, R.id.item_list_mine_rank_mine_num, "field 'itemListMineRankMineNum'", TextView.class);
    target.itemListMineRankMineTeam = finder.findRequiredViewAsType(source, R.id.item_list_mine_rank_mine_team, "field 'itemListMineRankMineTeam'", TextView.class);
    // Looked up as a plain View because only its click event is used; the quoted text names the
    // handler it serves.
    View view = finder.findRequiredView(source, R.id.click_resetnetwork_refresh, "method 'onClick'");
    clickResetnetworkRefresh = view;
    // The debouncing listener filters out rapid repeat taps before doClick calls target.onClick().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks a binding that is already released, so a second unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.rankNote = null;
    target.rankOneAvatar = null;
    target.rankOneName = null;
    target.rankOneNum = null;
    target.rankTwoAvatar = null;
    target.rankTwoName = null;
    target.rankTwoNum = null;
    target.rankThreeAvatar = null;
    target.rankThreeName = null;
    target.rankThreeNum = null;
    target.listRank = null;
    target.clickResetnetwork = null;
    target.progress = null;
    target.noData = null;
    target.noDataTv = null;
    target.llTwo = null;
    target.llOne = null;
    target.llThree = null;
    target.llList = null;
    target.itemListMineRankMineAvatar = null;
    target.itemListMineRankMineNum = null;
    target.itemListMineRankMineTeam = null;

    // The listener captures target, so removing it stops the refresh view from keeping the
    // fragment reachable.
    clickResetnetworkRefresh.setOnClickListener(null);
    clickResetnetworkRefresh = null;

    // Cleared last, which makes the null check above reject any later unbind.
    this.target = null;
  }
}
