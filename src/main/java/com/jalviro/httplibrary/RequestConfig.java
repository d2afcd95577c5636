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
    /** true: asynchronous, the callback comes on the main looper; false: synchronous in the calling thread */
    public boolean directCallback;


    public RequestExtras getOptions() {
        return options;
    }

    /** Request extras given: the request gets a client of its own with the global configuration. */
    public void setExtrasEnabled(boolean enabled) {
        applyGlobalConfig = enabled;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public void setHeaders(Map headers) {
        this.headers = headers;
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
