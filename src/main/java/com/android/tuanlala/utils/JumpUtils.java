/*
 * Routes a banner or link item to a screen based on its return_type string. jumpToEveryWhere tests
 * return_type against the EJumpStatus patterns in a fixed order using IsRegmatch, and acts on the
 * first pattern that matches. Depending on the branch and the context type, it swaps a fragment
 * into the R.id.frament container of a BaseObject, calls a method on MainActivity or BaseObject,
 * or starts an activity through the toObject, toMainTab and toMainRecommendType helpers. Branches
 * that need an id take it from return_type with regMatchOne, which reruns the same pattern. Empty
 * titles are filled in on the passed item, so the caller's object is changed.
 */
package com.android.tuanlala.utils;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import com.android.tuanlala.MainActivity;
import com.android.tuanlala.R;
import com.android.tuanlala.activity.BargainWeb;
import com.android.tuanlala.activity.BaseObject;
import com.android.tuanlala.activity.BaseWeb;
import com.android.tuanlala.activity.GoodsDetailActivity;
import com.android.tuanlala.activity.GoodsStoreActivity;
import com.android.tuanlala.activity.MainRecommendType;
import com.android.tuanlala.activity.MainTab;
import com.android.tuanlala.activity.mine.LoginActivity;
import com.android.tuanlala.enums.EJumpStatus;
import com.android.tuanlala.fragment.Fragment1;
import com.android.tuanlala.fragment.group.Fragment_BrandClearance;
import com.android.tuanlala.fragment.group.Fragment_BrandDiscountMain;
import com.android.tuanlala.fragment.group.Fragment_CFundingTaste;
import com.android.tuanlala.fragment.group.Fragment_ColonelFree;
import com.android.tuanlala.fragment.group.Fragment_EveryBodyBuy;
import com.android.tuanlala.fragment.group.Fragment_FreePostage;
import com.android.tuanlala.fragment.group.Fragment_NearbyStore;
import com.android.tuanlala.fragment.group.Fragment_SACountryTCList;
import com.android.tuanlala.fragment.group.Fragment_StoreStreet;
import com.android.tuanlala.fragment.member.Fragment_SameCity_Service;
import com.android.tuanlala.pojo.BannerRegmatchPojo;
import com.android.tuanlala.pojo.BannerUintPojo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds only static methods and no state, so each call works only from its arguments.
 */
public class JumpUtils {

    /**
     * Returns true once a branch has started a jump, and false for an empty return_type or when
     * nothing handled it. IsRegmatch uses find, so a pattern only needs to match part of
     * return_type. A string that several patterns match goes to whichever branch comes first, so
     * reordering the branches changes routing. Because the branches form an else-if chain, a
     * matched branch whose context check fails does not try later patterns; it falls straight to
     * the final false.
     */
    public static boolean jumpToEveryWhere(Context mcontext, BannerUintPojo Apojo, Fragment fragment) {
        // Apojo must not be null, because its toString and fields are read before any check.
        ReleaseManager.printLog("jumpToEveryWhere", Apojo.toString() + Apojo.return_type);
        // Null is checked before the empty string, so the pattern matching below never receives
        // null, which Pattern.matcher would reject.
        if (null == Apojo.return_type || "".equals(Apojo.return_type)) {
            ReleaseManager.printLog("jumpToEveryWhere", "return_type是空的，jumpToEveryWhere不处理！！！！！！");
            return false;
        } else if (IsRegmatch(Apojo.return_type, EJumpStatus.EnumSeckill.getRegmatch())) {
            ReleaseManager.printLog(EJumpStatus.EnumSeckill.getDescription());
            // The default title is written only when the item has none, so a title sent with the
            // banner is kept; the same rule repeats in most later branches.
            if (TextUtils.isEmpty(Apojo.title))
                Apojo.title = EJumpStatus.EnumSeckill.getDescription();
            // Opens MainTab at tab position 0 with tabsort_type 9; the EnumSpread branch makes the
            // same call with 8.
            toMainTab(mcontext, Apojo, 0, 9);
            return true;
        } else if (IsRegmatch(Apojo.return_type, EJumpStatus.EnumFreeTest.getRegmatch())) {
            ReleaseManager.printLog(EJumpStatus.EnumFreeTest.getDescription());
            if (TextUtils.isEmpty(Apojo.title))
                Apojo.title = EJumpStatus.EnumFreeTest.getDescription();
            // Sends the code "2" as sortlink; the other recommend branches send "0", "5" or "6".
            toMainRecommendType(mcontext, Apojo, "2");
            return true;
        } else if (IsRegmatch(Apojo.return_type, EJumpStatus.EnumNew.getRegmatch())) {
            ReleaseManager.printLog(EJumpStatus.EnumNew.getDescription());
            if (TextUtils.isEmpty(Apojo.title))
                Apojo.title = EJumpStatus.EnumNew.getDescription();
            toMainRecommendType(mcontext, Apojo, "0");
            return true;
        } else if (IsRegmatch(Apojo.return_type, EJumpStatus.ELottery.getRegmatch())) {
            ReleaseManager.printLog(EJumpStatus.ELottery.getDescription());
            if (TextUtils.isEmpty(Apojo.title))
                Apojo.title = EJumpStatus.ELottery.getDescription();
            toMainRecommendType(mcontext, Apojo, "5");
            return true;
        } else if (IsRegmatch(Apojo.return_type, EJumpStatus.EnumSelf.getRegmatch())) {
            ReleaseManager.printLog(EJumpStatus.EnumSelf.getDescription());
            if (TextUtils.isEmpty(Apojo.title))
                Apojo.title = EJumpStatus.EnumSelf.getDescription();
            toMainRecommendType(mcontext, Apojo, "0");
            return true;
        } else if (IsRegmatch(Apojo.return_type, EJumpStatus.EnumLadder.getRegmatch())) {
            if (TextUtils.isEmpty(Apojo.title))
                Apojo.title = EJumpStatus.EnumLadder.getDescription();
            toMainRecommendType(mcontext, Apojo, "0");
            return true;
        } else if (IsRegmatch(Apojo.return_type, EJumpStatus.EnumBrandDiscount.getRegmatch())) {
            ReleaseManager.printLog(EJumpStatus.EnumBrandDiscount.getDescription());
            // With a null context this branch does nothing and the method ends at the final false.
            if (null != mcontext) {
                // Inside a BaseObject screen the fragment replaces the current content in place;
                // from any other context a new BaseObject activity is started carrying the title,
                // return type and id. The same split repeats for free postage, hot sale, shop
                // street, free open, crowd funding and brand clearance.
                if (mcontext instanceof BaseObject) {
                    BaseObject baseObject = (BaseObject) mcontext;
                    FragmentManager fm = baseObject.getSupportFragmentManager();
                    // commit() schedules the replacement rather than running it at once.
                    fm.beginTransaction().replace(R.id.frament, Fragment_BrandDiscountMain.newInstance()).commit();
                } else {
                    if (TextUtils.isEmpty(Apojo.title))
                        Apojo.title = EJumpStatus.EnumBrandDiscount.getDescription();
                    toObject(mcontext, Apojo);
                }
                // Returns true for both the in-place path and the new-activity path.
                return true;
            }
        } else if (IsRegmatch(Apojo.return_type, EJumpStatus.EnumSpread.getRegmatch())) {
            ReleaseManager.printLog(EJumpStatus.EnumSpread.getDescription());
            if (TextUtils.isEmpty(Apojo.title))
                Apojo.title = EJumpStatus.EnumSpread.getDescription();
            toMainTab(mcontext, Apojo, 0, 8);
            return true;
        } else if (IsRegmatch(Apojo.return_type, EJumpStatus.EnumFreePostage.getRegmatch())) {
            ReleaseManager.printLog(EJumpStatus.EnumFreePostage.getDescription());
            if (null != mcontext) {
                if (mcontext instanceof BaseObject) {
                    BaseObject baseObject = (BaseObject) mcontext;
                    FragmentManager fm = baseObject.getSupportFragmentManager();
                    fm.beginTransaction().replace(R.id.frament, Fragment_FreePostage.newInstance()).commit();
                } else {
                    if (TextUtils.isEmpty(Apojo.title))
                        Apojo.title = EJumpStatus.EnumFreePostage.getDescription();
                    toObject(mcontext, Apojo);
                }
                return true;
            }
        } else if (IsRegmatch(Apojo.return_type, EJumpStatus.EnumHotSail.getRegmatch())) {
            ReleaseManager.printLog(EJumpStatus.EnumHotSail.getDescription());
            if (null != mcontext) {
                if (mcontext instanceof BaseObject) {
                    BaseObject baseObject = (BaseObject) mcontext;
                    FragmentManager fm = baseObject.getSupportFragmentManager();
                    fm.beginTransaction().replace(R.id.frament, Fragment_EveryBodyBuy.newInstance()).commit();
                } else {
                    if (TextUtils.isEmpty(Apojo.title))
                        Apojo.title = EJumpStatus.EnumHotSail.getDescription();
                    toObject(mcontext, Apojo);
                }
                return true;
            }
        } else if (IsRegmatch(Apojo.return_type, EJumpStatus.EnumNeighbor.getRegmatch())) {
            ReleaseManager.printLog(EJumpStatus.EnumNeighbor.getDescription());
            if (TextUtils.isEmpty(Apojo.title))
                Apojo.title = EJumpStatus.EnumNeighbor.getDescription();
            toMainRecommendType(mcontext, Apojo, "6");
            return true;
        } else if (IsRegmatch(Apojo.return_type, EJumpStatus.EnumPromote.getRegmatch())) {
            ReleaseManager.printLog(EJumpStatus.EnumPromote.getDescription());
            if (TextUtils.isEmpty(Apojo.title))
                Apojo.title = EJumpStatus.EnumPromote.getDescription();
            toMainRecommendType(mcontext, Apojo, "0");
            return true;
        } else if (IsRegmatch(Apojo.return_type, EJumpStatus.EnumNewHotSail.getRegmatch())) {
            ReleaseManager.printLog(EJumpStatus.EnumNewHotSail.getDescription());
            // Only MainActivity can switch its main fragment; any other context falls through and
            // the method returns false.
            if (null != mcontext && mcontext instanceof MainActivity) {
                MainActivity mainActivity = (MainActivity) mcontext;
                // Passes 1 to ChangeMainFragment; the EnumSea branch below passes 2.
                mainActivity.ChangeMainFragment(1);
                return true;
            }
        } else if (IsRegmatch(Apojo.return_type, EJumpStatus.EnumSea.getRegmatch())) {
            ReleaseManager.printLog(EJumpStatus.EnumSea.getDescription());
            if (null != mcontext && mcontext instanceof MainActivity) {
                MainActivity mainActivity = (MainActivity) mcontext;
                mainActivity.ChangeMainFragment(2);
                return true;
            }
        } else if (IsRegmatch(Apojo.return_type, EJumpStatus.EnumSameCity.getRegmatch())) {
            ReleaseManager.printLog(EJumpStatus.EnumSameCity.getDescription());
            if (null != mcontext) {
                // MainActivity handles the same-city jump itself and receives the full return_type
                // plus the title, which is defaulted first.
                if (mcontext instanceof MainActivity) {
                    if (TextUtils.isEmpty(Apojo.title))
                        Apojo.title = EJumpStatus.EnumSameCity.getDescription();
                    MainActivity mainActivity = (MainActivity) mcontext;
                    mainActivity.JumptoSameCity(Apojo.return_type, Apojo.title);
                    return true;
                } else if (mcontext instanceof BaseObject) {
                    BaseObject baseObject = (BaseObject) mcontext;
                    FragmentManager fm = baseObject.getSupportFragmentManager();
                    // The city chooser in the top bar is shown before the fragment swap. If a
                    // stored city string is found it becomes the chooser's text and the plain
                    // title is hidden; otherwise the title stays visible.
                    baseObject.main_top_citychoose.setVisibility(View.VISIBLE);
                    // Reads stored user info entry 3; an empty result leaves the top bar unchanged
                    // apart from the chooser.
                    String returncity = LoginState.getInstance().getUserInfo(mcontext, 3);
                    if (!TextUtils.isEmpty(returncity)) {
                        baseObject.main_top_citychoose.setText(returncity);
                        baseObject.main_top_title.setVisibility(View.GONE);
                    }
                    fm.beginTransaction().replace(R.id.frament, Fragment_SameCity_Service.newInstance()).commit();
                    return true;
                }
            }
        } else if (IsRegmatch(Apojo.return_type, EJumpStatus.EnumStair.getRegmatch())) {
            ReleaseManager.printLog(EJumpStatus.EnumStair.getDescription());
            if (null != mcontext) {
                if (mcontext instanceof BaseObject) {
                    BaseObject baseObject = (BaseObject) mcontext;
                    // A BaseObject switches to the stair view itself, without reading any id from
                    // return_type.
                    baseObject.jumptoStair();
                    return true;
                } else {
                    // Cannot be null, because IsRegmatch just matched the same pattern on the same
                    // text. X1 is the first capturing group of the last match, so the pattern must
                    // define at least one group or group(1) throws.
                    BannerRegmatchPojo pojo = JumpUtils.regMatchOne(Apojo.return_type, EJumpStatus.EnumStair.getRegmatch());
                    if (TextUtils.isEmpty(Apojo.title))
                        Apojo.title = EJumpStatus.EnumStair.getDescription();
                    Intent intent_bd = new Intent(mcontext, BaseObject.class);
                    intent_bd.putExtra("title", Apojo.title);
                    intent_bd.putExtra("topicname", Apojo.title);
                    // Appending "" turns the group into a String; an optional group that took no
                    // part in the match gives the text "null".
                    intent_bd.putExtra("need_id", pojo.X1 + "");
                    intent_bd.putExtra("RETURN_TYPE", Apojo.return_type);
                    mcontext.startActivity(intent_bd);
                    return true;
                }
            }
        } else if (IsRegmatch(Apojo.return_type, EJumpStatus.EnumStore.getRegmatch())) {
            ReleaseManager.printLog(EJumpStatus.EnumStore.getDescription());
            if (null != mcontext) {
                if (TextUtils.isEmpty(Apojo.title))
                    Apojo.title = EJumpStatus.EnumStore.getDescription();
                // The store id is the first captured group of the store pattern; the defaulted
                // title above is not put into the intent.
                BannerRegmatchPojo pojo = JumpUtils.regMatchOne(Apojo.return_type, EJumpStatus.EnumStore.getRegmatch());
                Intent intent = new Intent(mcontext, GoodsStoreActivity.class);
                intent.putExtra("storeid", pojo.X1 + "");
                mcontext.startActivity(intent);
                return true;
            }
        } else if (IsRegmatch(Apojo.return_type, EJumpStatus.EnumDetail.getRegmatch())) {
            // detailid is the first captured group of the detail pattern, taken from the last
            // match in return_type.
            BannerRegmatchPojo pojo = JumpUtils.regMatchOne(Apojo.return_type, EJumpStatus.EnumDetail.getRegmatch());
            ReleaseManager.printLog(EJumpStatus.EnumDetail.getDescription());
            Intent intent = new Intent(mcontext, GoodsDetailActivity.class);
            intent.putExtra("detailid", pojo.X1 + "");
            mcontext.startActivity(intent);
            return true;
        } else if (IsRegmatch(Apojo.return_type, EJumpStatus.EGoodsList.getRegmatch())) {
            ReleaseManager.printLog(EJumpStatus.EGoodsList.getDescription());
            // The goods-list jump does not use mcontext; it hands the rest of return_type to the
            // instance returned by Fragment1.getInstent.
            Fragment1 instent = Fragment1.getInstent();
            // replace removes every occurrence of the prefix, so "GoodsList:12" becomes "12".
            instent.setViewPager(Apojo.return_type.replace("GoodsList:", ""));
            return true;
        } else if (IsRegmatch(Apojo.return_type, EJumpStatus.EnumShopStreet.getRegmatch())) {
            ReleaseManager.printLog(EJumpStatus.EnumShopStreet.getDescription());
            if (null != mcontext) {
                if (mcontext instanceof BaseObject) {
                    BaseObject baseObject = (BaseObject) mcontext;
                    FragmentManager fm = baseObject.getSupportFragmentManager();
                    fm.beginTransaction().replace(R.id.frament, Fragment_StoreStreet.newInstance()).commit();
                } else {
                    if (TextUtils.isEmpty(Apojo.title))
                        Apojo.title = EJumpStatus.EnumShopStreet.getDescription();
                    toObject(mcontext, Apojo);
                }
                return true;
            }
        } else if (IsRegmatch(Apojo.return_type, EJumpStatus.EnumFreeOpen.getRegmatch())) {
            ReleaseManager.printLog(EJumpStatus.EnumFreeOpen.getDescription());
            if (null != mcontext) {
                if (mcontext instanceof BaseObject) {
                    BaseObject baseObject = (BaseObject) mcontext;
                    FragmentManager fm = baseObject.getSupportFragmentManager();
                    // The fragment is built from Apojo.id as given, not from a group of
                    // return_type; the crowd funding and brand clearance branches below do the
                    // same.
                    fm.beginTransaction().replace(R.id.frament, Fragment_ColonelFree.newInstance(Apojo.id)).commit();
                } else {
                    if (TextUtils.isEmpty(Apojo.title))
                        Apojo.title = EJumpStatus.EnumFreeOpen.getDescription();
                    toObject(mcontext, Apojo);
                }
                return true;
            }
        } else if (IsRegmatch(Apojo.return_type, EJumpStatus.EnumCrowdFunding.getRegmatch())) {
            ReleaseManager.printLog(EJumpStatus.EnumCrowdFunding.getDescription());
            if (null != mcontext) {
                if (mcontext instanceof BaseObject) {
                    BaseObject baseObject = (BaseObject) mcontext;
                    FragmentManager fm = baseObject.getSupportFragmentManager();
                    fm.beginTransaction().replace(R.id.frament, Fragment_CFundingTaste.newInstance(Apojo.id)).commit();
                } else {
                    if (TextUtils.isEmpty(Apojo.title))
                        Apojo.title = EJumpStatus.EnumCrowdFunding.getDescription();
                    toObject(mcontext, Apojo);
                }
                return true;
            }
        } else if (IsRegmatch(Apojo.return_type, EJumpStatus.EnumBrandClearance.getRegmatch())) {
            ReleaseManager.printLog(EJumpStatus.EnumBrandClearance.getDescription());
            if (null != mcontext) {
                if (mcontext instanceof BaseObject) {
                    BaseObject baseObject = (BaseObject) mcontext;
                    FragmentManager fm = baseObject.getSupportFragmentManager();
                    fm.beginTransaction().replace(R.id.frament, Fragment_BrandClearance.newInstance(Apojo.id)).commit();
                } else {
                    if (TextUtils.isEmpty(Apojo.title))
                        Apojo.title = EJumpStatus.EnumBrandClearance.getDescription();
                    toObject(mcontext, Apojo);
                }
                return true;
            }
        } else if (IsRegmatch(Apojo.return_type, EJumpStatus.EnumWebView.getRegmatch())) {
            if (null != mcontext) {
                ReleaseManager.printLog(EJumpStatus.EnumWebView.getDescription());
                Intent intent = new Intent(mcontext, BaseWeb.class);
                // The whole return_type, not a captured part, is passed as web_url, so for this
                // type the matched string itself is the address the web screen receives.
                intent.putExtra("web_url", Apojo.return_type);
                mcontext.startActivity(intent);
                return true;
            }
        } else if (IsRegmatch(Apojo.return_type, EJumpStatus.EnumBargain.getRegmatch())) {
            if (null != mcontext) {
                // Without a login the user is sent to LoginActivity instead of the bargain page,
                // and the method still returns true.
                if (LoginState.getInstance().isLogin(mcontext)) {
                    Intent intent = new Intent(mcontext, BargainWeb.class);
                    mcontext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mcontext, LoginActivity.class);
                    mcontext.startActivity(intent);
                }
                return true;
            }
        } else if (IsRegmatch(Apojo.return_type, EJumpStatus.ENearbyStore.getRegmatch())) {
            ReleaseManager.printLog(EJumpStatus.ENearbyStore.getDescription());
            if (null != mcontext) {
                // MainActivity handles the nearby-store jump itself with the full return_type and
                // the defaulted title.
                if (mcontext instanceof MainActivity) {
                    if (TextUtils.isEmpty(Apojo.title))
                        Apojo.title = EJumpStatus.ENearbyStore.getDescription();
                    MainActivity mainActivity = (MainActivity) mcontext;
                    mainActivity.JumptoNearbyStore(Apojo.return_type, Apojo.title);
                    return true;
                } else if (mcontext instanceof BaseObject) {
                    BaseObject baseObject = (BaseObject) mcontext;
                    FragmentManager fm = baseObject.getSupportFragmentManager();
                    fm.beginTransaction().replace(R.id.frament, Fragment_NearbyStore.newInstance()).commit();
                    return true;
                }
            }
        } else if (IsRegmatch(Apojo.return_type, EJumpStatus.EnumNation.getRegmatch())) {
            ReleaseManager.printLog(EJumpStatus.EnumNation.getDescription());
            if (null != mcontext) {
                if (mcontext instanceof BaseObject) {
                    BaseObject baseObject = (BaseObject) mcontext;
                    FragmentManager fm = baseObject.getSupportFragmentManager();
                    // Inside a BaseObject the country list is built from Apojo.id with an empty
                    // second argument.
                    fm.beginTransaction().replace(R.id.frament, Fragment_SACountryTCList.newInstance(Apojo.id, "")).commit();
                } else {
                    // From other contexts the id comes from the first group of the nation pattern
                    // and overwrites Apojo.id, so the caller's item keeps this new id after the
                    // call.
                    BannerRegmatchPojo pojo = JumpUtils.regMatchOne(Apojo.return_type, EJumpStatus.EnumNation.getRegmatch());
                    if (TextUtils.isEmpty(Apojo.title))
                        Apojo.title = EJumpStatus.EnumNation.getDescription();
                    Apojo.id = pojo.X1 + "";
                    toObject(mcontext, Apojo);
                }
                return true;
            }
        } else if (IsRegmatch(Apojo.return_type, EJumpStatus.ECountry.getRegmatch())) {
            ReleaseManager.printLog(EJumpStatus.ECountry.getDescription());
            if (null != mcontext) {
                if (mcontext instanceof BaseObject) {
                    BaseObject baseObject = (BaseObject) mcontext;
                    // A BaseObject handles the country jump itself, with no arguments taken from
                    // the item.
                    baseObject.JumptoCoutry();
                } else {
                    // Other contexts start BaseObject with a fixed title string, the item's id as
                    // need_id and its title as country_name. The title is not defaulted here, so
                    // an empty title is passed as is.
                    Intent intent_country = new Intent(mcontext, BaseObject.class);
                    intent_country.putExtra("title", "国家馆");
                    intent_country.putExtra("need_id", Apojo.id);
                    intent_country.putExtra("country_name", Apojo.title);
                    mcontext.startActivity(intent_country);
                }
                return true;
            }
        }

        // reached when no type matched or the matched type could not be handled for this context
        ReleaseManager.printLog("jumpToEveryWhere", "jumpUtils里没有处理！！！！！！");
        return false;
    }

    /**
     * Starts BaseObject with the item's title, return type and id under the keys title,
     * RETURN_TYPE and need_id; callers set a default title first.
     */
    private static void toObject(Context mcontext, BannerUintPojo Apojo) {
        Intent intent_bd = new Intent(mcontext, BaseObject.class);
        intent_bd.putExtra("title", Apojo.title);
        intent_bd.putExtra("RETURN_TYPE", Apojo.return_type);
        intent_bd.putExtra("need_id", Apojo.id);
        mcontext.startActivity(intent_bd);
    }

    /**
     * Starts MainTab, putting currentItem in tabsort_id and type in tabsort_type alongside the
     * title and id; both callers pass currentItem 0.
     */
    private static void toMainTab(Context mcontext, BannerUintPojo Apojo, int currentItem, int type) {
        Intent intent_tab = new Intent(mcontext, MainTab.class);
        intent_tab.putExtra("title", Apojo.title);
        intent_tab.putExtra("tabsort_id", currentItem);
        intent_tab.putExtra("tabsort_type", type);
        intent_tab.putExtra("id", Apojo.id);
        mcontext.startActivity(intent_tab);
    }

    /**
     * Starts MainRecommendType with the title as sorttitle, the raw return type and the given code
     * as sortlink; the item's id is not sent.
     */
    private static void toMainRecommendType(Context mcontext, BannerUintPojo Apojo, String type) {
        Intent intent = new Intent(mcontext, MainRecommendType.class);
        intent.putExtra("sorttitle", Apojo.title);
        intent.putExtra("RETURN_TYPE", Apojo.return_type);
        intent.putExtra("sortlink", type);
        mcontext.startActivity(intent);
    }

    /**
     * Shortcut for regMatch with one group, filling X0 and X1; returns null when the pattern does
     * not match at all.
     */
    public static BannerRegmatchPojo regMatchOne(String withinText, String regString) {
        return regMatch(withinText, regString, 1);
    }

    /**
     * Compiles regString on every call and reports whether it matches anywhere in withinText,
     * since find looks for a substring match; for example, the pattern "Store:(\d+)" is found in
     * "xStore:7". An invalid pattern throws PatternSyntaxException.
     */
    public static boolean IsRegmatch(String withinText, String regString) {
        Pattern pattern = Pattern.compile(regString);
        Matcher matcher = pattern.matcher(withinText);
        if (matcher.find()) {
            ReleaseManager.printLog("匹配类型  " + withinText);
            return true;
        } else {
            return false;
        }
    }

    /**
     * @param withinText  the text to search
     * @param regString   the regular expression
     * @param matchNumber the number of capturing groups to store (1 to 3)
     * @return BannerRegmatchPojo holding the groups of the last match, or null if nothing matched
     */
    public static BannerRegmatchPojo regMatch(String withinText, String regString, int matchNumber) {

        // Stays null unless at least one match exists, which is how callers learn that nothing
        // matched.
        BannerRegmatchPojo pojo = null;
        Pattern pattern = Pattern.compile(regString);
        Matcher matcher = pattern.matcher(withinText);
        // The first find only tests for a match; reset then rewinds the matcher so the loop below
        // sees every match from the start of the text.
        if (matcher.find()) {
            pojo = new BannerRegmatchPojo();
            matcher.reset();
            // Each match overwrites the fields, so the pojo ends up holding the groups of the last
            // match. For the pattern "(\d)" on "a1b2", X0 and X1 are "1" after the first pass and
            // "2" after the second.
            while (matcher.find()) {
                // matchNumber picks how many groups are copied; any other value leaves the pojo
                // created but with none of its fields set here. Asking for more groups than the
                // pattern defines makes group throw IndexOutOfBoundsException.
                switch (matchNumber) {
                    case 1:
                        pojo.X0 = matcher.group(0);
                        ReleaseManager.printLog("0匹配  " + pojo.X0);
                        pojo.X1 = matcher.group(1);
                        ReleaseManager.printLog("1匹配  " + pojo.X1);
                        break;
                    case 2:
                        pojo.X0 = matcher.group(0);
                        ReleaseManager.printLog("0匹配    " + pojo.X0);
                        pojo.X1 = matcher.group(1);
                        ReleaseManager.printLog("1匹配    " + pojo.X1);
                        pojo.X2 = matcher.group(2);
                        ReleaseManager.printLog("2匹配    " + pojo.X2);
                        break;
                    case 3:
                        pojo.X0 = matcher.group(0);
                        ReleaseManager.printLog("0匹配    " + pojo.X0);
                        pojo.X1 = matcher.group(1);
                        ReleaseManager.printLog("1匹配    " + pojo.X1);
                        pojo.X2 = matcher.group(2);
                        ReleaseManager.printLog("2匹配    " + pojo.X2);
                        pojo.X3 = matcher.group(3);
                        ReleaseManager.printLog("3匹配    " + pojo.X3);
                        break;

                }
            }
        } else {
            // Logged when the pattern has no match, after which the method returns null.
            ReleaseManager.printLog("\u6b63\u5219\u5339\u914d\u5931\u8d25\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01");
        }
        return pojo;
    }
}
