// Stand-in for com.tencent.mm.sdk.openapi.WXAPIFactory (the WeChat SDK, not served by any registry; there is no
// WeChat app here): createWXAPI gives a handle whose sendReq keeps the request in lastReq, where a test can
// read it, and reports it taken (true), as WeChat does once the user has shared.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public class WXAPIFactory {

    /** The last request sent to WeChat. */
    public static volatile SendMessageToWX.Req lastReq;

    /**
     * Ignores checkSignature, which the SDK uses to verify WeChat.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean sendReq(SendMessageToWX.Req req) {
                lastReq = req;
                return true;
            }
        };
    }
}
