/*
 * Stand-in for the WeChat SDK's IWXAPI (com.tencent.mm.sdk, not served), written from this
 * project's callers.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    /** Hands a payment request to WeChat; false when it was not sent. */
    boolean sendReq(PayReq req);
}
