// Stand-in for com.tencent.mm.sdk.modelmsg.WXWebpageObject (the WeChat SDK, not served by any registry): a web
// page link to share.
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
}
