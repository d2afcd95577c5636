// Stand-in for the WeChat SDK: the link to the WeChat app.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public interface IWXAPI {
    boolean registerApp(String appId);

    void unregisterApp();

    /** Sends a request to WeChat; false when it can't. */
    boolean sendReq(SendMessageToWX.Req req);
}
