/*
 * Hosts a five-tab home screen. Tab clicks swap fragments held in one container and move the icon
 * and label highlight. Startup also checks for a newer app version, refreshes the signed-in
 * member's profile into preferences and, on API 23 and up, asks for runtime permissions. The
 * same-city and nearby-store entry points store a return type and title in fields and may run a
 * one-shot device location request. The location listener reads those fields to decide whether to
 * post the city to the server or save coordinates before opening BaseObject. Back must be pressed
 * twice within two seconds to exit.
 */
package com.android.tuanlala;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.tuanlala.activity.BaseObject;
import com.android.tuanlala.activity.mine.LoginActivity;
import com.android.tuanlala.app.BaseActivity;
import com.android.tuanlala.enums.EJumpStatus;
import com.android.tuanlala.fragment.Fragment1;
import com.android.tuanlala.fragment.Fragment4;
import com.android.tuanlala.fragment.Fragment5;
import com.android.tuanlala.fragment.Fragment_NewProduct;
import com.android.tuanlala.fragment.member.Fragment_SeaAmoy;
import com.android.tuanlala.model.group.CitySetData;
import com.android.tuanlala.model.group.CitySetDataCallback;
import com.android.tuanlala.model.member.MemberInfoData;
import com.android.tuanlala.model.member.MemberInfoDataCallback;
import com.android.tuanlala.pojo.BannerUintPojo;
import com.android.tuanlala.utils.HttpUtils;
import com.android.tuanlala.utils.JumpUtils;
import com.android.tuanlala.utils.LoginState;
import com.android.tuanlala.utils.ObjectUtils;
import com.android.tuanlala.utils.update.DownloadCallback;
import com.android.tuanlala.utils.update.UpVersion;
import com.android.tuanlala.utils.update.UpVersionDialog;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

import okhttp3.Call;

public class MainActivity extends BaseActivity {


    /**
     * Always this activity, set in onCreate; used as the context for preferences, toasts, intents
     * and login state.
     */
    private MainActivity mcontext;
    /**
     * Jump type last passed to JumptoSameCity or JumptoNearbyStore; the location listener and
     * PostCitySet compare it with EJumpStatus values, and toObject forwards it as RETURN_TYPE.
     */
    private String return_type;

    /**
     * Tab whose icon and label currently show as selected; starts at 0 to match changeFragment.
     */
    private int currentTabIndex;
    private ImageView[] imagebuttons;
    private TextView[] textviews;
    /**
     * Tab being switched to; the highlight code reads it after each switch and then copies it into
     * currentTabIndex.
     */
    private int index;
    /**
     * Set by the first back press and cleared by a delayed task on mHandler.
     */
    private boolean isExit;
    Handler mHandler = new Handler();
    /**
     * Fragments for tabs 0 to 4, re-read from the fragment manager by tags TAG1 to TAG5 on every
     * setTabSelect so they stay valid after the manager restores fragments.
     */
    private Fragment Fragment1, Fragment2, Fragment3, Fragment4, Fragment5;
    /**
     * Single listener slot told when tab 4 is shown again; setData replaces any earlier one.
     */
    private DataChange dataChange;
    /**
     * City from the last accepted location fix, posted by PostCitySet.
     */
    private String locationcity;
    /**
     * Created with the activity, so the same instance is registered once and unregistered in
     * onDestroy.
     */
    private MainActivity.MyLocationListener myLocationListener = new MainActivity.MyLocationListener();
    /**
     * Created lazily by initLocation; null until the first location request.
     */
    private LocationClient mLocationClient;
    private String returncity;
    @BindView(R.id.progress)
    RelativeLayout progress;
    /**
     * Title passed on to BaseObject once the location flow finishes.
     */
    private String nextName;
    /**
     * Keeps the listener from being registered more than once with the same client.
     */
    private boolean isFirstRegist = true;

    @Override
    protected void onDestroy() {
        // Skipped when no location request was ever made, since the client is only created then.
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient.unregisterLocationListener(myLocationListener);
        }
        super.onDestroy();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mcontext = this;

        // Binding must happen before initUI, because the permission callback and location listener
        // use the bound progress view.
        ButterKnife.bind(this);

        // Builds the tabs first, then handles any jump request carried by the launching intent.
        initUI();
        toJump();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes toJump read the new extras rather than the ones from
        // the first launch.
        setIntent(intent);
        toJump();
    }

    private void toJump() {
        // Read into locals, so the return_type field used by the location flow is left unchanged.
        String return_type = getIntent().getStringExtra("return_type");
        String title = getIntent().getStringExtra("title");
        // Intents without a return_type just show the home tabs; otherwise the extras are wrapped
        // in a BannerUintPojo and JumpUtils picks the destination.
        if (!TextUtils.isEmpty(return_type)) {
            BannerUintPojo Apojo = new BannerUintPojo();
            Apojo.return_type = return_type;
            Apojo.title = title;
            JumpUtils.jumpToEveryWhere(mcontext, Apojo, null);
        }
    }

    public void initUI() {

        // changeFragment must run first, because the tab highlight code indexes into the arrays it
        // fills.
        changeFragment();
        setTabSelect(0);
        // Starts an asynchronous version check; its result may arrive after the rest of initUI has
        // run.
        Update();

        // 拿用户信息
        if (LoginState.getInstance().isLogin(mcontext)) {
            upUserData();
        }
        // Runtime permission prompts exist only from API 23 (M); older devices grant permissions
        // at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getPermission();
        }

    }

    private void getPermission() {
        List<PermissionItem> permissonItems = new ArrayList<>();
        permissonItems.add(new PermissionItem(Manifest.permission.CAMERA, "照相机", R.drawable.permission_ic_camera));
        permissonItems.add(new PermissionItem(Manifest.permission.ACCESS_FINE_LOCATION, "定位", R.drawable.permission_ic_location));
        permissonItems.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储", R.drawable.permission_ic_storage));
        permissonItems.add(new PermissionItem(Manifest.permission.READ_PHONE_STATE, "电话", R.drawable.permission_ic_phone));

        // HiPermission checks all four permissions together and reports through the callback
        // below.
        HiPermission.create(this)
                .permissions(permissonItems)
                .checkMutiPermission(new PermissionCallback() {
                    @Override
                    public void onClose() {
                        // Refusing the request shows the progress overlay, warns the user and ends
                        // the process after 2000 ms.
                        progress.setVisibility(View.VISIBLE);
                        ObjectUtils.toast(mcontext,"权限申请失败,即将退出程序");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                System.exit(0);
                            }
                        },2000);

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onDeny(String permisson, int position) {

                    }

                    @Override
                    public void onGuarantee(String permisson, int position) {

                    }

                });
    }


    private void upUserData() {
        // Does nothing while offline, leaving any previously saved profile values in place.
        boolean networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            String address = "https://www.shop.example/api/member/index";
            String getid = LoginState.getInstance().getid(mcontext);
            String getpd = LoginState.getInstance().getpd(mcontext);

            // The stored member id and password travel as UID and UPSW headers, as in PostCitySet.
            HashMap<String, String> header = new HashMap<>();
            header.put("UID", getid);
            header.put("UPSW", getpd);
            HttpUtils.get(address, header, null, new MemberInfoDataCallback() {

                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(MemberInfoData response, int id) {
                    MemberInfoData.DataBean data = response.getData();
                    // Only a code of 0 with data and a member present updates storage; any other
                    // reply leaves preferences untouched.
                    if (response.getCode() == 0 && data != null) {
                        MemberInfoData.DataBean.MemberBean member = data.getMember();
                        if (member != null) {
                            // Overwrites nickname, photo, member id, zone and city; PostCitySet
                            // writes zone and city under the same keys.
                            SharedPreferences sp = mcontext.getSharedPreferences("userthreedata", MODE_PRIVATE);
                            SharedPreferences.Editor edit = sp.edit();
                            edit.putString("threename", member.getNickname());
                            edit.putString("threephoto", member.getPhoto());
                            edit.putString("threeid", member.getMid());
                            edit.putString("threeploginzone", member.getZone());
                            edit.putString("threeplogincity", member.getCity());
                            edit.commit();
                        }
                    }
                }
            });
        }
    }


    private void Update() {

        String address = "https://www.shop.example/api/goods/version";
        HttpUtils.get(address, null, null, new DownloadCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(UpVersion response, int id) {
                if (response != null) {
                    UpVersion.DataBean data = response.getData();
                    if (response.getCode() == 0 && data != null) {
                        // The reply's name field is compared as an integer version code. For
                        // example, an installed code of 12 against "13" shows the dialog, while
                        // "12" does nothing; a non-numeric name makes parseInt throw.
                        if (ObjectUtils.getVersionCode(MainActivity.this) < Integer.parseInt(data.getName())) {
                            UpVersionDialog upVersionDialog = new UpVersionDialog();
                            // commitAllowingStateLoss lets the dialog be added even if the reply
                            // arrives after the activity saved its state, where commit would
                            // throw.
                            mcontext.getFragmentManager().beginTransaction().add(upVersionDialog, "upVersionDialog").commitAllowingStateLoss();
                        }
                    }
                }
            }
        });

    }


    /**
     * Replaces any previously set listener; passing null turns notifications off.
     */
    public void setData(DataChange dataChange) {
        this.dataChange = dataChange;
    }


    /**
     * Callback for code that needs to know when the fifth tab is reshown; curr is the value
     * ONscroll passes.
     */
    public interface DataChange {
        public void setDataChange(int curr);
    }

    /**
     * Forwards to the registered listener, if any; setTabSelect calls it with 1.
     */
    private void ONscroll(int curr) {
        if (dataChange != null) {
            dataChange.setDataChange(curr);
        }
    }


    /**
     * Expects a tab from 0 to 4; any other value hides nothing, adds nothing and commits an empty
     * transaction. It only swaps fragments, and callers update the icon and label highlight
     * themselves.
     */
    public void setTabSelect(int tab) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Refreshing all five references before hideTab means fragments restored by the manager
        // after recreation are hidden too, not just those created by this instance.
        Fragment1 = manager.findFragmentByTag("TAG1");
        Fragment2 = manager.findFragmentByTag("TAG2");
        Fragment3 = manager.findFragmentByTag("TAG3");
        Fragment4 = manager.findFragmentByTag("TAG4");
        Fragment5 = manager.findFragmentByTag("TAG5");

        switch (tab) {
            case 0:
                Fragment1 = manager.findFragmentByTag("TAG1");
                hideTab(transaction);
                // A fragment is created and added under its tag only on the first visit; later
                // visits show the existing instance and keep its state.
                if (Fragment1 == null) {
                    // In new expressions, Fragment1, Fragment4 and Fragment5 name the fragment
                    // classes, not the fields of the same names.
                    Fragment1 = new Fragment1();
                    transaction.add(R.id.fragment_container, Fragment1, "TAG1");
                } else {
                    transaction.show(Fragment1);
                }
                break;
            case 1:
                Fragment2 = manager.findFragmentByTag("TAG2");
                hideTab(transaction);
                if (Fragment2 == null) {
                    Fragment2 = new Fragment_NewProduct();
                    transaction.add(R.id.fragment_container, Fragment2, "TAG2");
                } else {
                    transaction.show(Fragment2);
                }
                break;
            case 2:
                Fragment3 = manager.findFragmentByTag("TAG3");
                hideTab(transaction);
                if (Fragment3 == null) {
                    Fragment3 = new Fragment_SeaAmoy();
                    transaction.add(R.id.fragment_container, Fragment3, "TAG3");
                } else {
                    transaction.show(Fragment3);
                }
                break;
            case 3:
                Fragment4 = manager.findFragmentByTag("TAG4");
                hideTab(transaction);
                if (Fragment4 == null) {
                    Fragment4 = new Fragment4();
                    transaction.add(R.id.fragment_container, Fragment4, "TAG4");
                } else {
                    transaction.show(Fragment4);
                }
                break;
            case 4:
                Fragment5 = manager.findFragmentByTag("TAG5");
                hideTab(transaction);
                if (Fragment5 == null) {
                    Fragment5 = new Fragment5();
                    transaction.add(R.id.fragment_container, Fragment5, "TAG5");
                } else {
                    // The listener is told only when the fifth tab is reshown, not when it is
                    // first created.
                    ONscroll(1);
                    transaction.show(Fragment5);
                }
                break;


        }
        // Allows state loss, so a tab switch after onSaveInstanceState does not throw.
        transaction.commitAllowingStateLoss();
    }


    /**
     * Hides every non-null fragment reference and relies on setTabSelect having just refreshed
     * them from the manager.
     */
    private void hideTab(FragmentTransaction transaction) {


        if (Fragment1 != null) {
            transaction.hide(Fragment1);
        }
        if (Fragment2 != null) {
            transaction.hide(Fragment2);
        }
        if (Fragment3 != null) {
            transaction.hide(Fragment3);
        }
        if (Fragment4 != null) {
            transaction.hide(Fragment4);
        }
        if (Fragment5 != null) {
            transaction.hide(Fragment5);
        }
    }


    private void changeFragment() {
        // Index i of both arrays is tab i, matching setTabSelect and onTabClicked.
        imagebuttons = new ImageView[5];
        imagebuttons[0] = (ImageView) findViewById(R.id.mian_tab_img_1);
        imagebuttons[1] = (ImageView) findViewById(R.id.mian_tab_img_2);
        imagebuttons[2] = (ImageView) findViewById(R.id.mian_tab_img_3);
        imagebuttons[3] = (ImageView) findViewById(R.id.mian_tab_img_4);
        imagebuttons[4] = (ImageView) findViewById(R.id.mian_tab_img_5);
        // Marks tab 0 as selected, matching currentTabIndex's initial 0 and the setTabSelect(0)
        // call that follows in initUI.
        imagebuttons[0].setSelected(true);
        textviews = new TextView[5];
        textviews[0] = (TextView) findViewById(R.id.mian_tab_tv_1);
        textviews[1] = (TextView) findViewById(R.id.mian_tab_tv_2);
        textviews[2] = (TextView) findViewById(R.id.mian_tab_tv_3);
        textviews[3] = (TextView) findViewById(R.id.mian_tab_tv_4);
        textviews[4] = (TextView) findViewById(R.id.mian_tab_tv_5);
        // Throughout this class, 0xFFFF2741 is the selected label colour and 0xff333333 the
        // unselected one.
        textviews[0].setTextColor(0xFFFF2741);
    }

    /**
     * Switches tabs from code; type must be 0 to 4, or indexing imagebuttons throws. For example,
     * from tab 0, ChangeMainFragment(3) clears tab 0's highlight, marks tab 3 and shows its
     * fragment.
     */
    public void ChangeMainFragment(int type) {
        index = type;
        imagebuttons[currentTabIndex].setSelected(false);
        imagebuttons[index].setSelected(true);
        textviews[currentTabIndex].setTextColor(0xff333333);
        textviews[index].setTextColor(0xFFFF2741);
        currentTabIndex = index;
        setTabSelect(type);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 picks the tab from stored user info, code 2 always returns home, and
        // other codes are ignored.
        switch (requestCode) {
            case 1:
                String userInfo = LoginState.getInstance().getUserInfo(mcontext, 2);
                // Non-empty user info at index 2, the same value isLocation reads as the zone,
                // opens tab 3; an empty value returns to tab 0.
                if (!userInfo.equals("")) {
                    index = 3;
                    setTabSelect(3);
                } else {
                    index = 0;
                    setTabSelect(0);
                }
                // Here the highlight moves after the fragment switch, unlike in case 2, but the
                // end state is the same.
                imagebuttons[currentTabIndex].setSelected(false);
                imagebuttons[index].setSelected(true);
                textviews[currentTabIndex].setTextColor(0xff333333);
                textviews[index].setTextColor(0xFFFF2741);
                currentTabIndex = index;
                break;

            case 2:
                index = 0;
                imagebuttons[currentTabIndex].setSelected(false);
                imagebuttons[index].setSelected(true);
                textviews[currentTabIndex].setTextColor(0xff333333);
                textviews[index].setTextColor(0xFFFF2741);
                currentTabIndex = index;
                setTabSelect(0);
                break;
        }
    }


    /**
     * Handles clicks on the five tab containers. An unrecognised view leaves index at its last
     * value, so the highlight steps below change nothing visible.
     */
    public void onTabClicked(View v) {
        switch (v.getId()) {
            case R.id.mian_tab_rl_1:
                index = 0;
                setTabSelect(0);
                break;
            case R.id.mian_tab_rl_2:
                index = 1;
                setTabSelect(1);
                break;
            case R.id.mian_tab_rl_3:
                index = 2;
                setTabSelect(2);
                break;
            case R.id.mian_tab_rl_4:
                index = 3;
                setTabSelect(3);
                break;
            case R.id.mian_tab_rl_5:
                index = 4;
                setTabSelect(4);
                break;
        }
        // Moves the highlight from the previous tab to the new one; clicking the same tab again
        // clears and then re-sets the same icon.
        imagebuttons[currentTabIndex].setSelected(false);
        imagebuttons[index].setSelected(true);
        textviews[currentTabIndex].setTextColor(0xff333333);
        textviews[index].setTextColor(0xFFFF2741);
        currentTabIndex = index;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here; other keys fall through to the default handling.
        boolean flag = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A second press within the window wipes the "time" preferences before the process
            // ends.
            if (isExit) {
                // 清空存储的时间
                SharedPreferences sp = getSharedPreferences("time", MODE_PRIVATE);
                SharedPreferences.Editor edit = sp.edit();
                edit.clear();
                edit.commit();
                System.exit(0);
            } else {
                ObjectUtils.toast(mcontext, "再按一次就可以退出了");
                isExit = true;
            }
            // Every back press schedules a reset 2000 ms later. For example, a press at 0 ms sets
            // isExit, and a press at 1500 ms exits; with no second press the flag is false again
            // at 2000 ms. A reset left by an earlier press can end a later window early.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }


    /**
     * 获取当前位置，GPS定位
     */
    public void requestLocation() {
        // initLocation must run first, so the client exists and has its options before start.
        initLocation();
        mLocationClient.start();
    }

    /**
     * 设置定位参数
     */
    private void initLocation() {

        // One client serves every request, so the listener registered the first time hears them all.
        if (mLocationClient == null) {
            mLocationClient = new LocationClient(getApplicationContext());
        }
        if (isFirstRegist) {
            isFirstRegist = false;
            mLocationClient.registerLocationListener(myLocationListener);
        }
        // Options are rebuilt and reapplied on every request: high-accuracy mode with GPS on,
        // gcj02 coordinates, and a full address plus location description so the listener can read
        // the city.
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedLocationDescribe(true);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setAddrType("all");
        option.setCoorType("gcj02");
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        mLocationClient.setLocOption(option);

    }


    /**
     * Receives fixes for every request made through requestLocation; what it does depends on the
     * return_type and nextName fields set by the last Jumpto call.
     */
    public class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Hides the overlay shown by JumptoNearbyStore before anything else, so it also clears
            // when the fix fails.
            progress.setVisibility(View.GONE);

            int locType = location.getLocType();
            // Only GPS, network and offline fixes count; any other type is treated as a failure
            // and nothing more happens.
            if (locType != BDLocation.TypeGpsLocation && locType != BDLocation.TypeNetWorkLocation
                    && locType != BDLocation.TypeOffLineLocation) {
                ObjectUtils.toast(mcontext, "定位失败，请稍后重试");
                return;
            }

            locationcity = location.getCity();


            // With no jump type recorded, the city is only kept in locationcity.
            if (return_type != null) {

                if (return_type.equals(EJumpStatus.EnumSameCity.getRegmatch())) {
                    // The same-city flow continues asynchronously: the city is posted, and
                    // BaseObject opens only from the server reply.
                    PostCitySet();
                }
                // 附近团购点的点击事件 不用登陆
                else if (return_type.equals(EJumpStatus.ENearbyStore.getRegmatch())) {
                    double longitude = location.getLongitude();
                    double latitude = location.getLatitude();
                    SharedPreferences sp = mcontext.getSharedPreferences("userthreedata", MODE_PRIVATE);
                    SharedPreferences.Editor edit = sp.edit();
                    // Coordinates are saved as strings in the shared profile preferences for the
                    // screen opened next.
                    edit.putString("longitude", String.valueOf(longitude));
                    edit.putString("latitude", String.valueOf(latitude));
                    edit.commit();

                    toObject(nextName, "");
                }
            }
        }
    }


    private void PostCitySet() {

        String address = "https://www.shop.example/api/city/posCity";

        String getid = LoginState.getInstance().getid(mcontext);
        String getpd = LoginState.getInstance().getpd(mcontext);
        HashMap<String, String> requestBody = new HashMap<>();
        HashMap<String, String> header = new HashMap<>();
        header.put("UID", getid);
        header.put("UPSW", getpd);

        // If no fix has been accepted yet, string concatenation sends the text null as the city.
        requestBody.put("city", "" + locationcity);
        HttpUtils.post(address, header, requestBody, new CitySetDataCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ObjectUtils.toast(mcontext, "定位失败，请稍后重试");
            }

            @Override
            public void onResponse(CitySetData response, int id) {
                if (response != null) {
                    CitySetData.DataBean data = response.getData();
                    // Code 0 with data saves the server's zone and city under the keys upUserData
                    // uses, so isLocation finds a zone next time and skips locating.
                    if (response.getCode() == 0 && data != null) {
                        String zone = data.getZone();
                        returncity = data.getCity();
                        SharedPreferences threedata = getSharedPreferences("userthreedata", MODE_PRIVATE);
                        if (threedata != null) {
                            SharedPreferences.Editor threeedit = threedata.edit();
                            threeedit.putString("threeploginzone", zone);
                            threeedit.putString("threeplogincity", returncity);
                            threeedit.commit();
                        }

                        // Checks the field again because the jump type may have changed while the
                        // request was in flight.
                        if (return_type!=null&&return_type.equals(EJumpStatus.EnumSameCity.getRegmatch())) {
                            toObject(nextName, "");
                        }

                    } else {
                        ObjectUtils.toast(mcontext, "定位失败，请稍后重试");
                    }
                }
            }
        });

    }

    /**
     * Returns true only when a zone is already stored. Otherwise, for example with a stored zone
     * of "0" or empty, it starts a location request as a side effect and returns false, and the
     * listener finishes the jump.
     */
    public boolean isLocation() {
        String zone = LoginState.getInstance().getUserInfo(mcontext, 2);
        boolean islocation;
        if (TextUtils.isEmpty(zone) || zone.equals("0")) {
            requestLocation();
            islocation = false;
        } else {
            islocation = true;
        }

        return islocation;
    }


    /**
     * Records the jump for the location listener before anything else. LoginActivity is started
     * with startActivity, not for a result, so onActivityResult is not called when it finishes.
     */
    public void JumptoSameCity(String return_type, String nextName) {
        this.return_type = return_type;
        this.nextName = nextName;
        if (LoginState.getInstance().isLogin(mcontext)) {
            boolean location = isLocation();
            if (location) {
                toObject(nextName, "");
            }
        } else {
            startActivity(new Intent(mcontext, LoginActivity.class));
        }
    }

    /**
     * Needs no login: shows the overlay, which the listener hides, and always locates afresh even
     * if coordinates were saved before.
     */
    public void JumptoNearbyStore(String return_type, String nextName) {
        this.return_type = return_type;
        this.nextName = nextName;
        progress.setVisibility(View.VISIBLE);
        requestLocation();
    }

    /**
     * Opens BaseObject with the given title and id and the current return_type field as
     * RETURN_TYPE; every caller in this class passes an empty id.
     */
    private void toObject(String title, String id) {
        Intent intent = new Intent(mcontext, BaseObject.class);
        intent.putExtra("title", title);
        intent.putExtra("need_id", id);
        intent.putExtra("RETURN_TYPE", return_type);
        startActivity(intent);
    }
}
