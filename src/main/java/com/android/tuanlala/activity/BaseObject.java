/*
 * Reads every page choice from the launching intent's extras, which getExtra turns into text
 * whatever type the caller used. The title bar is set up first, and the city broadcast receiver is
 * registered before any routing. The route then goes to JumpUtils when "RETURN_TYPE" is present,
 * and otherwise to getFragment, whose fragment is put into R.id.frament. A web fragment hands its
 * WebView back through SendMessageValue, so Back can walk its history. The receiver registered in
 * onCreate is unregistered in onDestroy.
 */
package com.android.tuanlala.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.tuanlala.R;
import com.android.tuanlala.app.BaseActivity;
import com.android.tuanlala.fragment.Fragment2;
import com.android.tuanlala.fragment.detail.Fragment_BrandGoodsList;
import com.android.tuanlala.fragment.detail.Fragment_Detail_GoodsDetail_Comment;
import com.android.tuanlala.fragment.detail.Fragment_Store_Info;
import com.android.tuanlala.fragment.group.Fragment_BrandDiscountMain;
import com.android.tuanlala.fragment.group.Fragment_ChoiceTopic;
import com.android.tuanlala.fragment.group.Fragment_EveryBodyBuy;
import com.android.tuanlala.fragment.group.Fragment_FreePostage;
import com.android.tuanlala.fragment.group.Fragment_Main_Type_Result;
import com.android.tuanlala.fragment.group.Fragment_Main_WebView;
import com.android.tuanlala.fragment.group.Fragment_SACountry;
import com.android.tuanlala.fragment.group.Fragment_SeaAmoyLClIST;
import com.android.tuanlala.fragment.group.Fragment_StoreStreet;
import com.android.tuanlala.fragment.group.Fragment_ThematicAList;
import com.android.tuanlala.fragment.group.Fragment_group_BrandNation_Sort;
import com.android.tuanlala.fragment.member.Fragment_Mine_AboutUs;
import com.android.tuanlala.fragment.member.Fragment_Mine_Address;
import com.android.tuanlala.fragment.member.Fragment_Mine_Detail;
import com.android.tuanlala.fragment.member.Fragment_Mine_Express;
import com.android.tuanlala.fragment.member.Fragment_Mine_Fans;
import com.android.tuanlala.fragment.member.Fragment_Mine_Lottery;
import com.android.tuanlala.fragment.member.Fragment_Mine_Message;
import com.android.tuanlala.fragment.member.Fragment_Mine_Money;
import com.android.tuanlala.fragment.member.Fragment_Mine_Money_Cash;
import com.android.tuanlala.fragment.member.Fragment_Mine_Rank;
import com.android.tuanlala.fragment.member.Fragment_Mine_Rate;
import com.android.tuanlala.fragment.member.Fragment_Mine_TeamDetail;
import com.android.tuanlala.pojo.BannerUintPojo;
import com.android.tuanlala.utils.JumpUtils;
import com.android.tuanlala.utils.LoginState;

/**
 * 通用页面：a title bar over R.id.frament. With a "RETURN_TYPE" extra the page is routed through
 * JumpUtils (which swaps the fragment into R.id.frament itself); otherwise a "web_url" extra shows
 * the web page, and the "title" extra names the fragment. catname, topicname and country_name,
 * when sent, are shown as the title instead.
 */
public class BaseObject extends BaseActivity implements Fragment_Main_WebView.CallBackValue {

    /**
     * JumpUtils shows the city chooser for the same-city page and hides the title when a city is
     * stored.
     */
    public TextView main_top_citychoose;
    public TextView main_top_title;

    private String need_id;
    private WebView webView;
    private LocationReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_object);
        // Every extra is read through getExtra, so a caller may pass need_id and the other values
        // as numbers or as strings.
        String title = getExtra("title");
        need_id = getExtra("need_id");
        String name = getExtra("catname");
        // Display name priority runs catname, then topicname, then country_name, then title. For
        // example, with topicname "夏日" and title "专题活动", the bar shows 夏日, while routing still
        // uses 专题活动.
        if (name == null) name = getExtra("topicname");
        if (name == null) name = getExtra("country_name");
        initTitle(0, name == null ? title : name);
        main_top_title = (TextView) findViewById(R.id.main_top_title);
        main_top_citychoose = (TextView) findViewById(R.id.main_top_citychoose);
        main_top_citychoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BaseObject.this, CityChoose.class));
            }
        });
        // CityChoose and CitySearch send "location_change" after a new city is stored.
        receiver = new LocationReceiver();
        // The receiver is registered before the early return below. Any path through onCreate
        // therefore leaves it registered, which is what onDestroy's unregisterReceiver needs,
        // since unregistering an unregistered receiver throws.
        registerReceiver(receiver, new IntentFilter("location_change"));

        String return_type = getExtra("RETURN_TYPE");
        // JumpUtils builds its page from a minimal BannerUintPojo that holds only the return type,
        // the title and need_id as its id.
        if (!TextUtils.isEmpty(return_type)) {
            BannerUintPojo pojo = new BannerUintPojo();
            pojo.return_type = return_type;
            pojo.title = title;
            pojo.id = need_id;
            // True means JumpUtils has handled the page itself. False falls through to the title
            // lookup, so an unknown return type still gets a page when the title matches.
            if (JumpUtils.jumpToEveryWhere(this, pojo, null)) {
                return;
            }
        }
        // A switch on a null String throws NullPointerException, so a missing title is passed as
        // "". An empty title matches no case and leaves the frame empty.
        Fragment fragment = getFragment(title == null ? "" : title);
        if (fragment != null) {
            showFragment(fragment);
        }
    }

    /**
     * The fragment for a title, built from the extras its callers send; null for a title no page
     * has.
     */
    private Fragment getFragment(String title) {
        String web_url = getExtra("web_url");
        // A "web_url" extra wins over any title. For example, title "客服" with a web_url shows the
        // web page even though no case names 客服.
        if (web_url != null) {
            // 客服 and the help pages
            return Fragment_Main_WebView.newInstance(web_url, null);
        }
        // Titles that match no case return null, and onCreate then shows nothing in the frame.
        switch (title) {
            case "团详情":
                return Fragment_Mine_TeamDetail.newInstance(need_id);
            case "订单详情":
                return Fragment_Mine_Detail.newInstance(need_id);
            case "物流详情":
                return Fragment_Mine_Express.newInstance(need_id);
            case "评价":
                return Fragment_Mine_Rate.newInstance(getExtra("thumb"), getExtra("buy_num"),
                        getExtra("good_id"), getExtra("id"), getExtra("goods_spec"));
            case "专题活动":
                return Fragment_ThematicAList.newInstance(need_id);
            case "试用结果":
            case "中奖名单":
                return Fragment_Main_Type_Result.newInstance(need_id);
            case "海淘商品列表":
                // "differ" is read as an int extra with 0 as the default, unlike the other values,
                // which go through getExtra.
                return Fragment_SeaAmoyLClIST.newInstance(getIntent().getIntExtra("differ", 0), getExtra("nid"));
            case "国家馆":
                return Fragment_SACountry.newInstance(need_id);
            case "地区列表":
            // Both titles build the same list from the "top" extra, which is null when it is not
            // sent.
            case "品牌商品列表":
                return Fragment_BrandGoodsList.newInstance(getExtra("top"));
            case "品牌折扣":
                return Fragment_BrandDiscountMain.newInstance();
            case "品牌团":
                return Fragment_group_BrandNation_Sort.newInstance(0);
            case "店铺街":
                return Fragment_StoreStreet.newInstance();
            case "店铺详情":
                return Fragment_Store_Info.newInstance(need_id);
            case "9.9特卖":
            case "9.9元包邮":
            case "9.9包邮":
                return Fragment_FreePostage.newInstance();
            case "热销榜":
                return Fragment_EveryBodyBuy.newInstance();
            case "精选专题":
                return Fragment_ChoiceTopic.newInstance();
            case "热搜":
                return new Fragment2();
            case "用户评价":
                return Fragment_Detail_GoodsDetail_Comment.newInstance(need_id);
            case "收货地址":
                return Fragment_Mine_Address.newInstance(need_id);
            case "我的消息":
                return Fragment_Mine_Message.newInstance();
            case "我的佣金":
                // One fragment serves both pages: argument 0 for 我的佣金 and 1 for 提现记录.
                return Fragment_Mine_Money.newInstance(0);
            case "提现记录":
                return Fragment_Mine_Money.newInstance(1);
            case "提现":
                return Fragment_Mine_Money_Cash.newInstance(need_id);
            case "我的抽奖":
                return Fragment_Mine_Lottery.newInstance();
            case "拼团王":
                return Fragment_Mine_Rank.newInstance();
            case "我的粉丝":
                return Fragment_Mine_Fans.newInstance();
            case "关于我们":
                return Fragment_Mine_AboutUs.newInstance();
        }
        return null;
    }

    private void showFragment(Fragment fragment) {
        // replace removes whatever fragment R.id.frament held, so jumptoStair and JumptoCoutry
        // swap out the page that onCreate or JumpUtils showed.
        getSupportFragmentManager().beginTransaction().replace(R.id.frament, fragment).commit();
    }

    /**
     * 专题 (EnumStair), called by JumpUtils inside this screen.
     */
    public void jumptoStair() {
        // Uses the need_id read in onCreate, so it depends on onCreate having run first.
        showFragment(Fragment_ThematicAList.newInstance(need_id));
    }

    /**
     * 国家馆 (ECountry), called by JumpUtils inside this screen.
     */
    public void JumptoCoutry() {
        showFragment(Fragment_SACountry.newInstance(need_id));
    }

    /**
     * An extra as text, whether the caller put a String or a number; null when absent.
     */
    private String getExtra(String key) {
        Bundle extras = getIntent().getExtras();
        Object value = extras == null ? null : extras.get(key);
        // String.valueOf turns an int extra 42 into "42". A key holding an explicit null comes
        // back as null, the same as a missing key.
        return value == null ? null : String.valueOf(value);
    }

    @Override
    public void SendMessageValue(WebView webView) {
        // The WebView arrives only once a Fragment_Main_WebView reports it. Until then the field
        // stays null, and onBackPressed falls back to closing the screen.
        this.webView = webView;
    }

    @Override
    public void onBackPressed() {
        // Back walks the web page's history first.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate, which happens on every path before any early
        // return.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * Shows the newly chosen city on the chooser.
     */
    private class LocationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The city is read again from LoginState on each broadcast; the intent itself carries
            // nothing that is used.
            String city = LoginState.getInstance().getUserInfo(BaseObject.this, 3);
            // The text only changes while the chooser is visible and the stored city is non-empty.
            // The title is then hidden so the city takes its place.
            if (main_top_citychoose.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(city)) {
                main_top_citychoose.setText(city);
                main_top_title.setVisibility(View.GONE);
            }
        }
    }
}
