// Stand-in for com.tencent.mm.sdk.modelmsg.SendMessageToWX (the WeChat SDK, not served by any registry): the
// request to share a message to a chat (WXSceneSession) or to Moments (WXSceneTimeline).
package com.tencent.mm.sdk.modelmsg;

public class SendMessageToWX {

    public static class Req {
        public static final int WXSceneSession = 0;
        public static final int WXSceneTimeline = 1;

        public String transaction;
        public WXMediaMessage message;
        public int scene;
    }
}
