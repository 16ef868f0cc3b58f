/*
 * A translucent overlay activity reads the integer extra "show_type" in onCreate and reveals one
 * panel: address add/edit (0), share sheet (1), group-buy post (2), nickname (3), mobile binding
 * (4) or password (5). One ButterKnife click handler serves every panel, checks the input and
 * hands off to private POST helpers; these send the stored login id and password as UID/UPSW
 * headers, show progressLoading while waiting and, on code 0, usually set result -1 and finish.
 * Sharing builds a SocialShareScene from intent extras and calls SocialSDK; results come back
 * through onNewIntent, onActivityResult, onRestart and the Otto bus, which is registered in
 * onCreate and unregistered in onDestroy. The TimeCount inner class throttles the SMS-code button.
 */
package com.android.tuanlala.activity.mine;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tuanlala.R;
import com.android.tuanlala.model.data;
import com.android.tuanlala.model.dataCallback;
import com.android.tuanlala.model.member.DataEditPassword;
import com.android.tuanlala.model.member.DataEditPasswordCallback;
import com.android.tuanlala.model.member.SendCodeData;
import com.android.tuanlala.model.member.SendCodeDataCallback;
import com.android.tuanlala.utils.HttpUtils;
import com.android.tuanlala.utils.LoginState;
import com.android.tuanlala.utils.MyLog;
import com.android.tuanlala.utils.ObjectUtils;
import com.android.tuanlala.view.detail.ProvinceBean;
import com.bigkoo.pickerview.OptionsPickerView;
import com.elbbbird.android.socialsdk.SocialSDK;
import com.elbbbird.android.socialsdk.model.SocialShareScene;
import com.elbbbird.android.socialsdk.otto.BusProvider;
import com.elbbbird.android.socialsdk.otto.ShareBusEvent;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

//透明Activity
public class TransparentActivity extends Activity implements IWeiboHandler.Response{
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.progress_loading)
    FrameLayout progressLoading;
    @BindView(R.id.add_name)
    EditText addName;
    @BindView(R.id.add_phone)
    EditText addPhone;
    @BindView(R.id.add_address)
    TextView addAddress;
    @BindView(R.id.add_detailaddress)
    EditText addDetailaddress;
    @BindView(R.id.add_save)
    TextView addSave;
    @BindView(R.id.add_close)
    ImageView addClose;
    @BindView(R.id.ll_address_addressedit)
    FrameLayout llAddressAddressedit;
    @BindView(R.id.ll_update)
    LinearLayout llUpdate;
    @BindView(R.id.ll_update_title)
    TextView llUpdateTitle;
    @BindView(R.id.ll_update_img)
    ImageView llUpdateImg;
    @BindView(R.id.ll_update_content)
    EditText llUpdateContent;
    @BindView(R.id.shuliang)
    TextView shuliang;
    @BindView(R.id.ll_change_pd_old)
    EditText llChangePdOld;
    @BindView(R.id.ll_change_pd_new)
    EditText llChangePdNew;
    @BindView(R.id.ll_change_pd_newagain)
    EditText llChangePdNewagain;
    @BindView(R.id.ll_change_edit)
    EditText llChangeEdit;
    @BindView(R.id.ll_change_nick)
    LinearLayout llChangeNick;
    @BindView(R.id.ll_sign_phone)
    EditText llSignPhone;
    @BindView(R.id.ll_sign_code)
    EditText llSignCode;
    @BindView(R.id.ll_sign_code_send)
    TextView llSignCodeSend;
    @BindView(R.id.ll_sign)
    LinearLayout llSign;
    @BindView(R.id.ll_change_pd)
    LinearLayout llChangePd;
    /**
     * Selects the panel; it is read once in onCreate and later tested again by the save button and
     * onRestart, and it stays 0 when the extra is missing.
     */
    private int show_type;
    private TransparentActivity mcontext;
    /**
     * Login id and password cached in onCreate; only the two address requests use these copies,
     * while the other helpers read LoginState again.
     */
    private String getid;
    private String getpd;
    /**
     * Only built in the show_type 0 branch, so setAddressPop must only be reached from the address
     * panel.
     */
    private OptionsPickerView pvOptions;
    private String address1;
    private String address2;
    private String address3;
    /**
     * Region id sent as "zone"; it stays null until the picker sets it or initUI fills it from
     * extras, and the save button refuses to post while it is null.
     */
    private String city_id;
    /**
     * Set by initUI, where 1 means edit an existing address and the default 2 means add a new one.
     */
    private int number;
    /**
     * Server id of the address being edited, filled only when number is 1.
     */
    private String id;
    /**
     * A new timer is made on every code-send click and started only after the server accepts the
     * request.
     */
    private TimeCount time;
    /**
     * Only set in the group-buy branch, then sent as "order_id" by PostDataUpdate.
     */
    private String team_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so that the inflated layout picks up the
        // transparent style.
        setTheme(R.style.Transparent);
        setContentView(R.layout.activity_city);
        // Binding has to follow setContentView, because the @BindView fields are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        mcontext = this;
        // Registration is what lets onShareResult receive ShareBusEvent posts; onDestroy removes
        // it.
        BusProvider.getInstance().register(mcontext);
        getid = LoginState.getInstance().getid(mcontext);
        getpd = LoginState.getInstance().getpd(mcontext);
        show_type = getIntent().getIntExtra("show_type", 0);
        switch (show_type) {
            //仅仅是地址编辑
            case 0:
                llAddressAddressedit.setVisibility(View.VISIBLE);
                ObjectUtils.redAddress(mcontext);
                // The picker is created here but only set up and shown when the region field is
                // tapped.
                pvOptions = new OptionsPickerView<>(mcontext);

                initUI();
                break;
            //分享
            case 1:
                llShare.setVisibility(View.VISIBLE);
                break;
            //发布拼团内容
            case 2:
                team_id = getIntent().getStringExtra("team_id");
                String team_thumb = getIntent().getStringExtra("team_thumb");
                String team_title = getIntent().getStringExtra("team_title");
                String team_num = getIntent().getStringExtra("team_num");
                ObjectUtils.photo(mcontext, team_thumb, llUpdateImg);
                llUpdateTitle.setText(team_title);
                // The remaining head count from the extra is placed inside the text, so "3" shows
                // as 还差3人成团.
                shuliang.setText("还差" + team_num + "人成团");
                llUpdate.setVisibility(View.VISIBLE);
                break;
            //修改昵称
            case 3:
                String member_data = getIntent().getStringExtra("member_data");
                // An empty string leaves the field on its layout hint instead of filling it.
                if (!member_data.equals("")) {
                    llChangeEdit.setText(member_data);
                }
                llChangeNick.setVisibility(View.VISIBLE);
                llChangeEdit.setVisibility(View.VISIBLE);
                break;
            //设置手机号
            case 4:
                llChangeNick.setVisibility(View.VISIBLE);
                llSign.setVisibility(View.VISIBLE);
                break;
            //修改密码
            case 5:
                llChangeNick.setVisibility(View.VISIBLE);
                llChangePd.setVisibility(View.VISIBLE);
                // User info field 6 is compared with "0"; only the hint changes, and the
                // old-password field is sent in both cases.
                String is_tp = LoginState.getInstance().getUserInfo(mcontext, 6);
                if (is_tp.equals("0")) {
                    llChangePdOld.setHint("请输入旧密码");
                } else {
                    llChangePdOld.setHint("(旧密码)第三方登录无需输入");
                }
                break;
        }


    }

    /**
     * All panels share this one handler; each panel only shows its own buttons, so ids from hidden
     * panels are not clicked.
     */
    @OnClick({R.id.close, R.id.add_address, R.id.ll_change_yes, R.id.add_close, R.id.share_wechat, R.id.share_wechatfriends,
            R.id.share_qq, R.id.share_qqzone, R.id.share_sina, R.id.share_canel, R.id.share_copy, R.id.add_save
            , R.id.tv_yes, R.id.tv_cancel, R.id.ll_change_canel, R.id.ll_sign_code_send})
    public void onClick(View view) {
        switch (view.getId()) {
            // The numbers passed to Share are internal button codes; Share turns them into scene
            // types, which the return handlers then test.
            case R.id.share_wechat:
                Share(1);
                break;
            case R.id.share_qq:
                Share(2);
                break;
            case R.id.share_wechatfriends:
                Share(3);
                break;
            case R.id.share_sina:
                Share(4);
                break;
            case R.id.share_qqzone:
                Share(5);
                break;
            //取消
            case R.id.ll_change_canel:
            case R.id.tv_cancel:
            case R.id.share_canel:
            case R.id.add_close:
            case R.id.close:
                finish();
                break;
            //复制链接
            case R.id.share_copy:
                // The link comes from the "share_link" extra, and the activity stays open after it
                // is copied.
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                String link = getIntent().getStringExtra("share_link");
                cmb.setText(link);
                ObjectUtils.toast(mcontext, "地址已复制");
                break;
            //地址选择
            case R.id.add_address:
                //关闭输入法
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // The keyboard is hidden first so that it does not stay over the picker that opens
                // next.
                boolean isOpen = imm.isActive();//isOpen若返回true，则表示输入法打开
                if (isOpen) {
                    imm.hideSoftInputFromWindow(addAddress.getWindowToken(), 0); //隐藏键盘
                }
                setAddressPop(addAddress);
                break;
            //保存地址
            case R.id.add_save:
                String name = addName.getText().toString().trim();
                String phone = addPhone.getText().toString().trim();
                String address3 = addDetailaddress.getText().toString().trim();
                // Each text field is trimmed, so blank input counts as empty; the null check on
                // city_id forces a region to be chosen.
                if ("".equals(name) || "".equals(phone) || "".equals(address3) || city_id == null) {
                    ObjectUtils.toast(mcontext, "请填入完整信息");
                    return;
                }
                // checkPhoneNumber only accepts 11 digits that begin with 1.
                if (!checkPhoneNumber(phone)) {
                    ObjectUtils.toast(mcontext, "请输入正确的手机号");
                    return;
                }
                //number为1时为更新地址
                if (number == 1) {
                    setupdateAddress(name, phone, city_id, address3, id);
                } else {
                    setAddAddress(name, phone, city_id, address3);
                }
                break;
            //发布动态
            case R.id.tv_yes:
                String content = llUpdateContent.getText().toString().trim();
                PostDataUpdate(team_id, content);
                break;
            //获取验证码
            case R.id.ll_sign_code_send:
                // 60000 ms in 1000 ms steps gives a countdown of about sixty seconds. The timer is
                // only started inside SendCode's success callback, so a failed send leaves the
                // button usable.
                time = new TimeCount(60000, 1000);
                String cPhone = llSignPhone.getText().toString().trim();
                if (!"".equals(cPhone)) {
                    SendCode(cPhone);
                } else {
                    ObjectUtils.toast(this, "请输入手机号码");
                }
                break;
            //保存修改
            case R.id.ll_change_yes:
                // show_type 3 and 4 share PostDataUpdateMember; every other value reaches the
                // password branch.
                HashMap<String, String> map = new HashMap<>();
                String getdata;
                String gettip;
                String url;
                //修改昵称
                if (show_type == 3) {
                    getdata = llChangeEdit.getText().toString().trim();
                    if ("".equals(getdata)) {
                        ObjectUtils.toast(this, "请输入昵称");
                        return;
                    }
                    // The new nickname is returned to the caller as the "data_result" extra.
                    gettip = getdata;
                    url = "https://www.shop-api.example/api/member/chnickname";
                    map.put("nickname", getdata);
                    PostDataUpdateMember(map, url, gettip);
                } else if (show_type == 4) {//设置手机号码
                    getdata = llSignPhone.getText().toString().trim();
                    String code = llSignCode.getText().toString().trim();
                    if ("".equals(getdata)) {
                        ObjectUtils.toast(this, "请输入手机号码");
                        return;
                    }
                    if ("".equals(code)) {
                        ObjectUtils.toast(this, "请输入验证码");
                        return;
                    }
                    url = "https://www.shop-api.example/api/member/chmobile";
                    // The new mobile number is the value returned to the caller on success.
                    gettip = getdata;
                    map.put("mobile", getdata);
                    map.put("sms_code", code);
                    PostDataUpdateMember(map, url, gettip);
                } else {//修改密码
                    // The old password is not checked for empty input, which matches the hint
                    // shown for third-party logins.
                    String pass = llChangePdOld.getText().toString().trim();
                    String pass1 = llChangePdNew.getText().toString().trim();
                    String pass2 = llChangePdNewagain.getText().toString().trim();
                    if ("".equals(pass1)) {
                        ObjectUtils.toast(this, "请输入新密码");
                        return;
                    }
                    if ("".equals(pass2)) {
                        ObjectUtils.toast(this, "请确认密码");
                        return;
                    }
                    // The two new entries are compared after trimming, so "abc" and "abc " count
                    // as equal.
                    if (!pass1.equals(pass2)) {
                        ObjectUtils.toast(this, "两次密码输入不一致");
                        return;
                    }
                    url = "https://www.shop-api.example/api/member/chpwd";
                    map.put("oldpass", pass);
                    map.put("pass1", pass1);
                    map.put("pass2", pass2);
                    PostDataUpdatePassWord(map, url);
                }
                break;
        }
    }


    private void initUI() {
        // With no "number" extra the value is 2, which gives a blank form showing hints.
        number = getIntent().getIntExtra("number", 2);
        if (number == 1) {
            String name = getIntent().getStringExtra("name");
            String phone = getIntent().getStringExtra("phone");
            String city = getIntent().getStringExtra("city");
            String cityid = getIntent().getStringExtra("cityid");
            String address1 = getIntent().getStringExtra("address");
            id = getIntent().getStringExtra("id");
            addName.setText(name);
            addPhone.setText(phone);
            addAddress.setText(city);
            addDetailaddress.setText(address1);
            // Restoring the saved region id lets an edited address be saved without opening the
            // picker again.
            city_id = cityid;
        } else {
            addName.setHint("姓名");
            addPhone.setHint("手机号码");
            addAddress.setHint("地区选择");
            addDetailaddress.setHint("请输入具体地址");
        }
    }

    private void setAddressPop(final TextView view) {
        // Three parallel lists indexed by province, city and district; if any one is null the
        // method returns without a picker and without a message.
        final ArrayList<ProvinceBean> mAddress1 = ObjectUtils.getAddress1();
        final ArrayList<ArrayList<String>> mAddress2 = ObjectUtils.getAddress2();
        final ArrayList<ArrayList<ArrayList<ProvinceBean>>> mAddress3 = ObjectUtils.getAddress3();
        if (mAddress1 == null || mAddress2 == null || mAddress3 == null) {
            return;
        }
        // The true flag links the three wheels, so changing the province reloads the lists below
        // it.
        pvOptions.setPicker(mAddress1, mAddress2, mAddress3, true);
        pvOptions.setTitle("选择城市");
        pvOptions.setCyclic(false, false, false);
        //设置默认选中的三级项目
        pvOptions.setSelectOptions(0, 0, 0);
        //监听确定选择按钮
        //返回的分别是三个级别的选中位置
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Choice (2,1,0) reads mAddress1[2], mAddress2[2][1] and mAddress3[2][1][0]. The
                // id comes from the district level, and the three names are shown joined by
                // spaces.
                address1 = mAddress1.get(options1).getPickerViewText();
                address2 = mAddress2.get(options1).get(option2);
                address3 = mAddress3.get(options1).get(option2).get(options3).getPickerViewText();
                city_id = mAddress3.get(options1).get(option2).get(options3).getId();
                MyLog.e("城市id", "城市id" + city_id);
                view.setText(address1 + " " + address2 + " " + address3);

            }
        });
        pvOptions.show();
    }

    /**
     * The city parameter holds city_id and is sent as "zone".
     */
    private void setAddAddress(String name, String phone, String city, String useraddress) {
        boolean networkConnected = ObjectUtils.isNetworkConnected(TransparentActivity.this);
        if (networkConnected) {
            String url = "https://www.shop-api.example/api/member/addressAdd";
            MyLog.e("地址", "" + url);
            progressLoading.setVisibility(View.VISIBLE);
            HashMap<String, String> map = new HashMap<>();
            HashMap<String, String> header = new HashMap<>();
            header.put("UID", getid);
            header.put("UPSW", getpd);
            map.put("name", name);
            map.put("zone", city);
            map.put("mobile", phone);
            map.put("address", useraddress);
            HttpUtils.post(url, header, map, new dataCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    progressLoading.setVisibility(View.GONE);
                }

                @Override
                public void onResponse(data response, int id) {
                    progressLoading.setVisibility(View.GONE);
                    // Only code 0 shows a toast, sets result -1 and closes; any other code just
                    // hides the spinner and keeps the form open for another try.
                    if (response != null) {
                        if (response.getCode() == 0) {
                            ObjectUtils.toast(TransparentActivity.this, "添加成功");
                            Intent resultIntent = new Intent();
                            // -1 is RESULT_OK, returned with an empty intent; the caller learns
                            // only that an address was saved.
                            TransparentActivity.this.setResult(-1, resultIntent);
                            TransparentActivity.this.finish();
                        }
                    }
                }
            });
        } else {
            ObjectUtils.toast(TransparentActivity.this, "网络未连接");
        }

    }

    /**
     * Posts the same fields as setAddAddress plus the address id, and only the success toast
     * differs.
     */
    private void setupdateAddress(String name, String phone, String city, String useraddress, String id) {
        boolean networkConnected = ObjectUtils.isNetworkConnected(TransparentActivity.this);
        if (networkConnected) {
            String url = "https://www.shop-api.example/api/member/addressUpdate";
            MyLog.e("地址", "" + url);
            progressLoading.setVisibility(View.VISIBLE);
            HashMap<String, String> map = new HashMap<>();
            HashMap<String, String> header = new HashMap<>();
            header.put("UID", getid);
            header.put("UPSW", getpd);
            map.put("id", id);
            map.put("name", name);
            map.put("zone", city);
            map.put("mobile", phone);
            map.put("address", useraddress);

            HttpUtils.post(url, header, map, new dataCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    progressLoading.setVisibility(View.GONE);
                }

                @Override
                public void onResponse(data response, int id) {
                    progressLoading.setVisibility(View.GONE);
                    if (response != null) {
                        if (response.getCode() == 0) {
                            ObjectUtils.toast(TransparentActivity.this, "修改成功");
                            Intent resultIntent = new Intent();
                            TransparentActivity.this.setResult(-1, resultIntent);
                            TransparentActivity.this.finish();
                        }

                    }
                }
            });
        } else {
            ObjectUtils.toast(TransparentActivity.this, "网络未连接");
        }

    }

    /* ShareBusEvent分享 */
    private SocialShareScene scene = new SocialShareScene(0, "演技派", 2, "标题。", "内容。", "http://cdn.v2ex.co/gravatar/becb0d5c59469a34a54156caef738e90?s=73&d=retro", "http://www.v2ex.com/t/238165");


    /* ShareBusEvent分享 */
    public void Share(final int share_type) {
       // The share extras are read again on every click, and a missing extra passes null into the
       // scene.
       String title = getIntent().getStringExtra("share_title");
        String content = getIntent().getStringExtra("share_content");
      String imgurl = getIntent().getStringExtra("share_imgurl");
      String link = getIntent().getStringExtra("share_link");
        scene = new SocialShareScene(0, "快来一起拼", 2, title, content, imgurl, link);
        // Nothing in this class hides this spinner again; the return handlers below call finish
        // instead.
        progressLoading.setVisibility(View.VISIBLE);
        // Button codes become scene types: 4 gives 1 (Weibo), 1 gives 2 (WeChat friend), 3 gives 3
        // (timeline), 2 gives 4 (QQ) and 5 gives 5 (Qzone). onNewIntent checks type 1 and
        // onRestart checks 2 and 3.
        switch (share_type) {
            //微博
            case 4:
                scene.setType(1);
                SocialSDK.shareToWeibo(mcontext, "YOUR_WEIBO_APP_KEY", scene);
                break;
            //微信好友
            case 1:
                scene.setType(2);
                SocialSDK.shareToWeChat(mcontext, "YOUR_WECHAT_APP_ID", scene);
                break;
            //微信朋友圈
            case 3:
                scene.setType(3);
                SocialSDK.shareToWeChatTimeline(mcontext, "YOUR_WECHAT_APP_ID", scene);
                break;
            //QQ好友
            case 2:
                scene.setType(4);
                SocialSDK.shareToQQ(mcontext, "YOUR_QQ_APP_ID", scene);
                break;
            //QQ空间
            case 5:
                scene.setType(5);
                SocialSDK.shareToQZone(mcontext, "YOUR_QQ_APP_ID", scene);
                break;
            default:
                break;
        }
    }


    /* ShareBusEvent分享回调 */
    @Subscribe
    public void onShareResult(ShareBusEvent event) {
        // Event type 0 shows a success toast and 1 a failure toast; the cancel event (2) posted by
        // onResponse falls to default and shows nothing.
        switch (event.getType()) {
            //成功
            case 0:
                ObjectUtils.toast(mcontext, "分享成功");
                break;
            //失败
            case 1:
                Exception exception = event.getException();
                ObjectUtils.toast(mcontext, "分享失败");
                break;
            default:
                break;
        }
    }

    /* ——————————————微博分享时实现IWeiboHandler.Response————————————————*/
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only when the last scene was Weibo is the intent handed to the SDK with this activity as
        // the response handler; the SDK call comes before finish so the result can still be
        // posted.
        if (scene.getType() == 1) {
            SocialSDK.shareToWeiboCallback(intent, this);
            finish();
        }

    }

    @Override
    public void onResponse(BaseResponse baseResponse) {
        // Weibo codes map to bus event types: 0 becomes success (0), 1 becomes cancel (2) and 2
        // becomes failure (1).
        switch (baseResponse.errCode) {
            //成功
            case 0:
                BusProvider.getInstance().post(new ShareBusEvent(0, scene.getType(), scene.getId()));
                break;
            //取消
            case 1:
                BusProvider.getInstance().post(new ShareBusEvent(2, scene.getType()));
                break;
            //失败
            case 2:
                BusProvider.getInstance().post(new ShareBusEvent(1, scene.getType(), new Exception("WBConstants.ErrorCode.ERR_FAIL")));
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //QQ分享 、QQ空间分享都需要实现相关Activity的onActivityResult方法
        if (requestCode == 10104 || requestCode == 10103) {
            // These two request codes are passed to the QQ callback, and the overlay then closes.
            SocialSDK.shareToQCallback(requestCode, resultCode, data);
            finish();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        //微信好友、朋友圈分享返回后关闭
        if (show_type == 1 && (scene.getType() == 2 || scene.getType() == 3)) {
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish call, including those from the callbacks, closes with the slide-down exit
        // animation and no enter animation.
        overridePendingTransition(0, R.anim.pop_down_out);
    }

    @Override
    protected void onDestroy() {
        // Unregistering here matches the register in onCreate; cancelling the timer keeps onTick
        // from updating views after the activity is destroyed.
        BusProvider.getInstance().unregister(this);
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    /********* 发布内容 *********/
    private void PostDataUpdate(String order_id, String square_desc) {
        // The content is not checked for empty input, and team_id from the intent is sent as
        // "order_id".
        boolean networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            String url = "https://www.shop-api.example/api/member/issue";
            MyLog.e("地址", "" + url);
            progressLoading.setVisibility(View.VISIBLE);
            // Unlike the address requests, the credentials are read again from LoginState here.
            String mid = LoginState.getInstance().getid(mcontext);
            String mpsw = LoginState.getInstance().getpd(mcontext);
            HashMap<String, String> header = new HashMap<>();
            header.put("UID", mid);
            header.put("UPSW", mpsw);
            HashMap<String, String> map = new HashMap<>();
            map.put("order_id", order_id);
            map.put("square_desc", square_desc);
            HttpUtils.post(url, header, map, new dataCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    progressLoading.setVisibility(View.GONE);
                    MyLog.e("连接错误", "" + e.toString());
                }

                @Override
                public void onResponse(data response, int id) {
                    progressLoading.setVisibility(View.GONE);
                    if (response != null) {
                        if (response.getCode() == 0) {
                            ObjectUtils.toast(mcontext, "发布成功");
                            Intent resultIntent = new Intent();
                            TransparentActivity.this.setResult(-1, resultIntent);
                            TransparentActivity.this.finish();
                        } else {
                            // On any non-zero code the server's message is shown and the panel
                            // stays open.
                            ObjectUtils.toast(mcontext, response.getMsg());
                        }

                    }
                }
            });
        } else {
            ObjectUtils.toast(mcontext, "网络未连接");
        }

    }

    /********* 修改手机号和昵称 *********/
    private void PostDataUpdateMember(HashMap<String, String> map, String url, final String gettip) {
        // Shared by the nickname and mobile saves; the caller decides the url and the fields.
        boolean networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        MyLog.e("地址", "" + url);
        if (networkConnected) {
            progressLoading.setVisibility(View.VISIBLE);
            String mid = LoginState.getInstance().getid(mcontext);
            String mpsw = LoginState.getInstance().getpd(mcontext);
            HashMap<String, String> header = new HashMap<>();
            header.put("UID", mid);
            header.put("UPSW", mpsw);
            HttpUtils.post(url, header, map, new dataCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    progressLoading.setVisibility(View.GONE);
                    MyLog.e("连接错误", "" + e.toString());
                }

                @Override
                public void onResponse(data response, int id) {
                    progressLoading.setVisibility(View.GONE);
                    if (response != null) {
                        if (response.getCode() == 0) {
                            ObjectUtils.toast(mcontext, "更新成功");
                            Intent resultIntent = new Intent();
                            // The extra carries the new nickname or number so the caller can read
                            // it without asking the server.
                            resultIntent.putExtra("data_result", gettip);
                            TransparentActivity.this.setResult(-1, resultIntent);
                            TransparentActivity.this.finish();
                        } else {
                            ObjectUtils.toast(mcontext, response.getMsg());
                        }

                    }
                }
            });
        } else {
            ObjectUtils.toast(mcontext, "网络未连接");
        }

    }


    /********* 修改密码 *********/
    private void PostDataUpdatePassWord(HashMap<String, String> map, String url) {
        boolean networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        MyLog.e("地址", "" + url);
        if (networkConnected) {
            progressLoading.setVisibility(View.VISIBLE);
            String mid = LoginState.getInstance().getid(mcontext);
            String mpsw = LoginState.getInstance().getpd(mcontext);
            HashMap<String, String> header = new HashMap<>();
            header.put("UID", mid);
            header.put("UPSW", mpsw);
            HttpUtils.post(url, header, map, new DataEditPasswordCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    progressLoading.setVisibility(View.GONE);
                    MyLog.e("连接错误", "" + e.toString());
                }


                @Override
                public void onResponse(DataEditPassword response, int id) {
                    progressLoading.setVisibility(View.GONE);
                    if (response != null) {
                        if (response.getCode() == 0) {
                            // The returned UPSW value is stored first; the activity then closes
                            // without setResult, so the caller gets the default cancelled result.
                            UpdataInfo(response.getUPSW());
                            ObjectUtils.toast(mcontext, "更新成功");
                            finish();
                        } else {
                            ObjectUtils.toast(mcontext, response.getMsg());
                        }

                    }
                }
            });
        } else {
            ObjectUtils.toast(mcontext, "网络未连接");
        }

    }

    private void UpdataInfo(String threepd) {
        // Writes "threepd" under "userthreedata"; commit runs synchronously and its return value
        // is ignored.
        SharedPreferences sp = mcontext.getSharedPreferences("userthreedata", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("threepd", threepd);
        edit.commit();// 事物的提交点
    }


    /**********************发送验证码****************************************/
    private void SendCode(String phone) {
        // This request sends no UID/UPSW headers, only the number and the "sms_register" action.
        boolean networkConnected = ObjectUtils.isNetworkConnected(TransparentActivity.this);
        if (networkConnected) {
            String url = "https://www.shop-api.example/api/login/send_verify_code";
            HashMap<String, String> map = new HashMap<>();
            map.put("mobile", phone);
            map.put("act", "sms_register");
            progressLoading.setVisibility(View.VISIBLE);
            HttpUtils.post(url, map, new SendCodeDataCallback() {

                @Override
                public void onError(Call call, Exception e, int id) {
                    progressLoading.setVisibility(View.GONE);
                }

                @Override
                public void onResponse(SendCodeData response, int id) {
                    progressLoading.setVisibility(View.GONE);
                    if (response != null) {
                        // The server message is shown for every response, success or failure.
                        ObjectUtils.toast(mcontext, response.getMsg());
                        if (response.getCode() == 0) {
                            // time is never null here, because onClick assigns it just before
                            // calling SendCode.
                            time.start();//开始倒计时

                        }
                    }
                }


            });

        } else {
            ObjectUtils.toast(TransparentActivity.this, "网络连接出错了");
        }

    }

    /**
     * An inner class, so the callbacks can reach the bound llSignCodeSend view.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            llSignCodeSend.setText("重新获取验证码");
            llSignCodeSend.setTextColor(Color.parseColor("#ffffff"));
            llSignCodeSend.setBackgroundResource(R.drawable.corner_red_bg);
            llSignCodeSend.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Each tick keeps the button disabled and gray; 59500 ms left shows as 59 because of
            // integer division.
            llSignCodeSend.setClickable(false);
            llSignCodeSend.setTextColor(Color.parseColor("#5a5a5a"));
            llSignCodeSend.setBackgroundResource(R.drawable.corner_gray_bg);
            llSignCodeSend.setText("重新发送(" + millisUntilFinished / 1000 + ")秒");
        }
    }

    public boolean checkPhoneNumber(String number) {
        // Matches 12345678901 but not 10 digits or a number with a leading +86; the pattern is
        // compiled again on every call.
        Pattern p = Pattern.compile("^1[0-9]{10}$");
        Matcher m = p.matcher(number);
        return m.matches();
    }
}
