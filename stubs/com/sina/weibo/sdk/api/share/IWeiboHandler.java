/*
 * Stand-in for the Weibo SDK's IWeiboHandler (com.sina.weibo.sdk, not served), written from this
 * project's callers: Response is what receives a Weibo share's answer.
 */
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {

    interface Response {
        void onResponse(BaseResponse baseResponse);
    }
}
