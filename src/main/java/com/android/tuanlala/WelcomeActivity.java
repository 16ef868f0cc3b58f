/*
 * Shows a splash screen for about one second, then opens MainActivity and finishes itself. While
 * it waits, onCreate fires two independent GET requests, but only when ObjectUtils reports a
 * network connection. One caches the category menu response in a disk cache under a fixed key; the
 * other saves two commission limits into the "my_pref" shared preferences. Failed requests are
 * silently ignored, and neither request delays the one-second timer.
 */
package com.android.tuanlala;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.android.tuanlala.cache.DiskLruCacheHelper;
import com.android.tuanlala.model.group.HomeConfigData;
import com.android.tuanlala.model.group.HomeConfigDataCallback;
import com.android.tuanlala.model.group.MainSearchSortData;
import com.android.tuanlala.model.group.MainSearchSortDataCallback;
import com.android.tuanlala.utils.HttpUtils;
import com.android.tuanlala.utils.MyLog;
import com.android.tuanlala.utils.ObjectUtils;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

public class WelcomeActivity extends AppCompatActivity {

    /**
     * Disk cache for the category data; it stays null if construction throws, which the sort-data
     * callback checks before writing.
     */
    private DiskLruCacheHelper helper;
    /**
     * Static handle to the live instance, set in onCreate and cleared in onDestroy; it is public
     * so it can be read from outside this class.
     */
    public static WelcomeActivity intance=null;
    private WelcomeActivity mcontext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        intance=this;
        mcontext = this;
        // 状态栏白色背景
        ObjectUtils.StatusBarWhiteBg(mcontext, false);

        // The IOException is only logged, so the activity continues without a cache and simply
        // skips caching the category data.
        try {
            helper = new DiskLruCacheHelper(mcontext);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 联网获取分类菜单数据
        GetSortData();
        // Both requests are asynchronous, and initData runs right after them, so the one-second
        // countdown starts without waiting for either response.
        getConfig();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Cleared only if it still points to this instance, so a newer WelcomeActivity that has
        // already replaced the field is not wiped.
        if (intance == this) {
            intance = null;
        }
        super.onDestroy();
    }

    private void initData() {
        Timer timer=new Timer();
        // The TimerTask runs on the Timer's own background thread after 1000 ms; it starts
        // MainActivity and then finishes this screen, so Back does not return to the splash.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Intent intent=new Intent(mcontext,MainActivity.class);
                startActivity(intent);
                finish();
            }
        },1000);

    }
    private void GetSortData() {
        boolean networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        // Without a connection no request is made, and any previously cached category data is left
        // unchanged.
        if (networkConnected) {
            String adderss = "https://www.groupbuy.example/api/goods/getcat";
            MyLog.e("地址", adderss);
            HttpUtils.get(adderss, null, new MainSearchSortDataCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(MainSearchSortData response, int id) {
                    // 缓存
                    if (response != null) {
                        // Only a response with code 0 and a usable cache is stored; its toString()
                        // form goes under the key cache_home_sortdata_search and replaces any
                        // earlier entry.
                        if (response.getCode() == 0 && helper != null) {
                            helper.put("cache_home_sortdata_search", response.toString());
                        }
                    }
                }
            });
        }
    }

    private void getConfig() {
        boolean networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            String adderss = "https://www.groupbuy.example/api/home/getCon";
            HttpUtils.get(adderss, null, new HomeConfigDataCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(HomeConfigData response, int id) {
                    if (response != null) {
                        HomeConfigData.DataBean data = response.getData();
                        // The limits are saved only when code is 0 and data is present; otherwise
                        // the values stored on earlier runs stay as they were.
                        if (response.getCode()==0){
                            if (data!=null){
                                final String comm_limit_min = data.getComm_limit_min();
                                final String comm_limit_max = data.getComm_limit_max();
                                SharedPreferences myPref = getSharedPreferences("my_pref", MODE_PRIVATE);
                                SharedPreferences.Editor editor = myPref.edit();
                                editor.putString("limit_min",comm_limit_min);
                                editor.putString("limit_max",comm_limit_max);
                                // commit() writes synchronously on the callback's thread, unlike
                                // apply().
                                editor.commit();
                            }
                        }

                    }
                }
            });
        }
    }


}
