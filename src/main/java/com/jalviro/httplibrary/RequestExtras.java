/*
 * Per-request options handed to the client: cache use, retry, response saving, cache tag, and the
 * offline flag that HttpClient sets before each send.
 */
package com.jalviro.httplibrary;

import java.util.HashMap;
import java.util.Map;

public class RequestExtras {
    private boolean useCache = false;
    private boolean retry = true;
    private boolean saveResponse = true;
    private String tag;
    private boolean offline = false;
    /**
     * No setter exists, so timeout stays -1 and headers stay empty unless callers fill the live
     * map returned by getHeaders.
     */
    private long timeout = -1;
    private final Map headers = new HashMap();

    /**
     * 构造函数
     */
    protected RequestExtras() {
        // Used by defaults(): cache off, retry on.
        useCache = false;
    }

    /**
     * Every create variant ends here, so create() yields cache on and retry off, the opposite of
     * defaults(); RequestConfig starts from create().
     */
    protected RequestExtras(boolean retry) {
        this.useCache = true;
        this.retry = retry;
    }

    public static RequestExtras defaults() {
        return new RequestExtras();
    }

    public static RequestExtras create() {
        return create(false);
    }

    public static RequestExtras create(boolean retry) {
        return new RequestExtras(retry);
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Package-private so only this package sets it; HttpClient overwrites it on each doRequest.
     */
    void setOffline(boolean offline) {
        this.offline = offline;
    }

    public boolean isOffline() {
        return offline;
    }

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    public boolean isUseCache() {
        return useCache;
    }

    public long getTimeout() {
        return timeout;
    }

    public Map getHeaders() {
        return headers;
    }

    public String getTag() {
        return tag;
    }

    public void setRetry(boolean retry) {
        this.retry = retry;
    }

    public void setSaveResponse(boolean saveResponse) {
        this.saveResponse = saveResponse;
    }

    public boolean isRetry() {
        return retry;
    }

    public boolean isSaveResponse() {
        return saveResponse;
    }
}
