/*
 * Base screen for the app: it wires a top bar with a back button, reports resume and pause to
 * MobclickAgent, and keeps the activity registered on the BusProvider bus from onCreate to
 * onDestroy. While the screen is visible it polls an order-notice endpoint. A TimerTask sends
 * message 1 to a main-thread Handler every 10 seconds, and the handler runs GetData, which shows
 * any notice in a CustomToast for three seconds. The isshow flag is shared by the tick, the HTTP
 * callback and the delayed dismiss, and it gates all three.
 */
package com.android.tuanlala.app;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.tuanlala.R;
import com.android.tuanlala.model.group.MainNewOrderMsgData;
import com.android.tuanlala.model.group.MainNewOrderMsgDataCallback;
import com.android.tuanlala.utils.HttpUtils;
import com.android.tuanlala.utils.MyLog;
import com.android.tuanlala.utils.ObjectUtils;
import com.android.tuanlala.view.dialog.CustomToast;
import com.elbbbird.android.socialsdk.otto.BusProvider;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

/**
 * 基类
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * True from onPause until the next onStart. While it is true, timer ticks skip the request, a
     * notice that arrives is not shown, and the delayed dismiss is left to the lifecycle methods.
     */
    private boolean isshow = false;
    /**
     * Built as an empty placeholder in onCreate, so onPause, onStop and onDestroy can call dismiss
     * before any notice has arrived; each shown notice replaces it.
     */
    private CustomToast customToast;
    /**
     * Runs the three-second dismiss of a shown notice on the thread that created the activity.
     */
    Handler showmsghander = new Handler();
    private BaseActivity mcontext;
    /**
     * One Timer serves the whole activity. Each onStart adds a new task to it, onPause cancels
     * only that task, and onDestroy cancels the Timer.
     */
    Timer timer = new Timer();
    /**
     * Holds the task scheduled by the latest onStart, which onPause cancels; a TimerTask can be
     * scheduled only once, so MonitorNetwork builds a fresh one each time.
     */
    private task task;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mcontext = this;
        customToast = new CustomToast(mcontext, "", "", 356);
        isshow = false;
        BusProvider.getInstance().register(mcontext);
    }


    /**
     * Bound to the thread that creates the activity, so a tick from the Timer's background thread
     * reaches the UI thread before any request or toast work starts.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    update();
                    break;
            }
            super.handleMessage(msg);
        }

        void update() {
            if (!isshow) {
                GetData();
            }
        }
    };

    /**
     * The layout must already contain main_top_back and main_top_title, otherwise findViewById
     * returns null and the next calls throw; the arrow is made visible and runs onBackPressed.
     */
    public void initTitle(int type, String name) {
        ImageView main_top_back = (ImageView) findViewById(R.id.main_top_back);
        TextView main_top_title = (TextView) findViewById(R.id.main_top_title);

        main_top_back.setVisibility(View.VISIBLE);

        main_top_title.setText(name);
        main_top_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * 监听网络
     */
    private void MonitorNetwork() {
        // When offline, the new task is created but never scheduled, so no polling happens until a
        // later onStart finds a connection; when online, the first tick comes after 10 s and then
        // every 10 s.
        task = new task();
        boolean isok = ObjectUtils.isNetworkConnected(this);
        if (isok) {
            MyLog.e("开启订单刷新", "开启订单刷新");
            timer.schedule(task,10 * 1000, 10 * 1000);
        }
    }

    /***
     * 请求订单提示消息
     */
    private void GetData() {
        //获取数据
        String url = "https://www.groupbuy.example/api/goods/order_notice";
        // Errors are dropped; the next tick simply asks again.
        HttpUtils.get(url, null, new MainNewOrderMsgDataCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
            }

            @Override
            public void onResponse(MainNewOrderMsgData response, int i) {
                // isshow is checked again because the answer can arrive after the screen has
                // paused.
                if (response.getData() != null && !isshow) {
                    MyLog.e("e", "" + response.toString());
                    customToast = new CustomToast(BaseActivity.this, response.getData().getMessage(), response.getData().getAvatar(), response.getData().getId());
                    customToast.show();
                    // After 3000 ms the toast is dismissed only if the screen is still showing; if
                    // it paused meanwhile, onPause and onStop have already dismissed it.
                    showmsghander.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isshow) {
                                customToast.dismiss();
                            }
                        }
                    }, 3000);
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Cleared here so ticks and notices work again after the user returns from another screen.
        isshow = false;
        //每隔10s刷新监听网络
        MonitorNetwork();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.setSessionContinueMillis(30000);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Set before the task is cancelled, so a message already queued to the handler, or a
        // response still in flight, shows nothing.
        isshow = true;
        customToast.dismiss();
        MobclickAgent.onPause(this);
        if (task != null) {
            task.cancel();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        isshow = true;
        customToast.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isshow = true;
        customToast.dismiss();
        // Ends the Timer's thread; nothing can be scheduled on this Timer afterwards.
        timer.cancel();
        BusProvider.getInstance().unregister(mcontext);
    }

    /**
     * Runs on the Timer's own thread, so it only sends a message and never touches views itself.
     */
    class task extends TimerTask {

        @Override
        public void run() {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    }
}
