package com.jalviro.httplibrary;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class RequestConfig {

    public int method = 1;
    public com.jalviro.httplibrary.core.ResponseHandler callback;
    public boolean applyGlobalConfig = false;
    public boolean useBasicClient = true;
    public Context context;
    private RequestExtras options = RequestExtras.create();
    public long timeout = -1;
    private Map headers = new HashMap();


    public RequestExtras getOptions() {
        return options;
    }

    public void setTag(String tag) {
        options.setTag(tag);
    }

    public void setUseCache(boolean mUseCache) {
        options.setUseCache(mUseCache);
    }

    public void setRetry(boolean mRetry) {
        options.setRetry(mRetry);
    }

    public void setSaveResponse(boolean mSaveResponse) {
        options.setSaveResponse(mSaveResponse);
    }
}
