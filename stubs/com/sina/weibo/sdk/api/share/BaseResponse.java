/*
 * Stand-in for the Weibo SDK's BaseResponse (com.sina.weibo.sdk, not served), written from this
 * project's callers: the answer to a Weibo share; errCode 0 success, 1 cancelled, 2 failed.
 */
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
    public int errCode;
}
