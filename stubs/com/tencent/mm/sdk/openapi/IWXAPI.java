// Stand-in for com.tencent.mm.sdk.openapi.IWXAPI (the WeChat SDK, not served by any registry): the app's handle
// to WeChat.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(SendMessageToWX.Req req);
}
