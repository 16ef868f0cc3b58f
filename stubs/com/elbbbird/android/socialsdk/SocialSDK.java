/*
 * Stand-in for the social SDK's SocialSDK (com.elbbbird.android.socialsdk, not served), written
 * from this project's callers. Nothing is sent to any platform: each shareTo... call reports a
 * successful share at once, as ShareBusEvent(0, scene type, scene id) posted on BusProvider from
 * the main thread. Since the result is already reported, the platform callbacks
 * (shareToWeiboCallback, shareToQCallback) have nothing to add, and with no sign-in kept the
 * revoke calls have nothing to clear.
 */
package com.elbbbird.android.socialsdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.elbbbird.android.socialsdk.model.SocialShareScene;
import com.elbbbird.android.socialsdk.otto.BusProvider;
import com.elbbbird.android.socialsdk.otto.ShareBusEvent;
import com.sina.weibo.sdk.api.share.IWeiboHandler;

public class SocialSDK {
    private static final int SHARE_SUCCESS = 0;

    public static void shareToWeibo(Context context, String appKey, SocialShareScene scene) {
        reportShared(scene);
    }

    public static void shareToWeChat(Context context, String appId, SocialShareScene scene) {
        reportShared(scene);
    }

    public static void shareToWeChatTimeline(Context context, String appId, SocialShareScene scene) {
        reportShared(scene);
    }

    public static void shareToQQ(Context context, String appId, SocialShareScene scene) {
        reportShared(scene);
    }

    public static void shareToQZone(Context context, String appId, SocialShareScene scene) {
        reportShared(scene);
    }

    public static void shareToWeiboCallback(Intent intent, IWeiboHandler.Response response) {
    }

    public static void shareToQCallback(int requestCode, int resultCode, Intent data) {
    }

    public static void revokeWeibo(Context context) {
    }

    public static void revokeWeChat(Context context) {
    }

    public static void revokeQQ(Context context) {
    }

    private static void reportShared(SocialShareScene scene) {
        final ShareBusEvent event = new ShareBusEvent(SHARE_SUCCESS, scene.getType(), scene.getId());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                BusProvider.getInstance().post(event);
            }
        });
    }
}
