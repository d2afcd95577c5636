/*
 * Process-wide singleton that sends GET or POST requests through one of two shared clients, a
 * basic one and a JSON one, or through a fresh client per request. setConfiguration stores the
 * global timeout, headers and cache directory and pushes them into both shared clients. doRequest
 * reads that configuration, so setConfiguration must be called first whenever a request relies on
 * it. Each doRequest checks connectivity, fills defaults into the per-request options, picks a
 * response handler and records the returned handle with its context, so unfinished requests can
 * later be cancelled per context or all at once.
 */
package com.jalviro.httplibrary;

import android.content.Context;

import com.jalviro.httplibrary.core.BaseClient;
import com.jalviro.httplibrary.core.JsonClient;
import com.jalviro.httplibrary.core.RequestHandle;
import com.jalviro.httplibrary.core.RequestParams;
import com.jalviro.httplibrary.core.ResponseHandler;
import com.jalviro.log.Logger;
import com.jalviro.utils.KeyboardUtils;
import com.jalviro.utils.Preconditions;
import com.jalviro.utils.StringUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class HttpClient {

    /**
     * Shared clients reused by every request that does not ask for the global configuration;
     * setConfiguration, initialize and setUseCache always update both together.
     */
    private final BaseClient basicClient = new BaseClient();

    private final BaseClient jsonClient = new JsonClient();

    /**
     * Stays null until setConfiguration runs; doRequest dereferences it for the cache tag, the
     * timeout default and per-request clients.
     */
    private HttpConfiguration configuration; // global cfg
    /**
     * Application context taken from the configuration; used for the connectivity check when a
     * request's config carries no context of its own.
     */
    private Context context;
    /**
     * Unfinished handles mapped to the context they were issued under; only read or changed inside
     * synchronized methods of this instance.
     */
    private final Map<RequestHandle, Context> requests = new HashMap<RequestHandle, Context>();

    /**
     * volatile so the unsynchronized first check in getInstance sees a fully constructed instance.
     */
    private static volatile HttpClient instance = null;

    private HttpClient() {
    }

    /**
     * Copies the global timeout and headers into a client and passes zero for both retry-policy
     * arguments.
     */
    private void applyConfiguration(BaseClient client, HttpConfiguration configuration) {
        client.setTimeout(configuration.timeout);
        client.setHeaders(configuration.headers);
        client.setRetryPolicy(0, 0);
    }

    /**
     * 获得HttpClient实例
     *
     * @return HttpClient实例
     */
    public static HttpClient getInstance() {
        if (instance != null) {
            return instance;
        }
        // The lock is taken only while no instance exists yet, and the second check keeps two
        // racing threads from each creating one.
        synchronized (HttpClient.class) {
            if (instance == null) {
                instance = new HttpClient();
            }
        }
        return instance;
    }

    /**
     * Perform request.
     *
     * @param url      the url
     * @param params   the params
     * @param config   the config
     * @param callback the callback
     * @return the request handle
     */
    public RequestHandle doRequest(String url, RequestParams params, RequestConfig config,
                                   final ResponseCallback callback) {
        Preconditions.checkNotNull(url, "url");
        Preconditions.checkNotNull(config, "RequestConfig");

        // Used only for logging and as the handler's request URL; the client still receives url
        // and params separately. Example: url "/user" with params rendering as "id=7" gives
        // "/user?id=7".
        String urlText = url;
        if (params != null) {
            urlText += "?" + params.toString();
        }
        // The timestamp suffix keeps the tags of repeated calls to the same URL distinguishable in
        // the log.
        final String requestTag = urlText
                + " [key:" + System.currentTimeMillis() + "]";
        Logger.debug("HttpLibrary", "doRequest[" + requestTag + "]");
        // check network
        Context context = config.context == null ? this.context : config.context;
        boolean isOnline = true;
        if (context != null) {
            isOnline = KeyboardUtils.isNetworkAvailable(context);
        }
        // Offline with cache off and a callback present fails at once with code -1002 and a
        // localized message; the returned handle wraps null and is never tracked. With no
        // callback, the request goes ahead marked offline.
        if (!config.getOptions().isUseCache()) {
            if (!isOnline && callback != null) {

                callback.onFailure(-1002, context.getString(R.string.network_connection_fails));

                Logger.debug("HttpLibrary", "doRequest onFailure[" + requestTag + "] statusCode = -1002");
                return new RequestHandle(null);
            }
        }

        RequestExtras options = config.getOptions();
        // A cache request without its own tag is tagged with the global cache directory.
        if (config.getOptions().isUseCache() && StringUtils.isEmpty(options.getTag())) {
            options.setTag(configuration.cacheDir);
        }
        // Overwritten on every call, so a reused config never keeps an earlier offline flag.
        options.setOffline(!isOnline);
        // timeout
        if (config.timeout <= 0) {
            // Writes into the caller's config object, so the filled-in global value stays there if
            // the config is reused.
            config.timeout = configuration.timeout;
        }
        // client
        BaseClient client = basicClient;
        // A per-request client is created fresh and given only the global settings; otherwise the
        // shared basic or JSON client is used as it stands.
        if (config.applyGlobalConfig) {
            client = config.useBasicClient ? new BaseClient() : new JsonClient();
            applyConfiguration(client, configuration);
        } else {
            client = config.useBasicClient ? basicClient : jsonClient;
        }

        //callback
        ResponseHandler callbackProxy = config.callback;
        // Handler priority: a handler set on the config wins, then a wrapper around the caller's
        // callback, then a handler that only logs.
        if (callback != null && callbackProxy == null) {
            callbackProxy = new RequestCallback(this, requestTag, callback, context);
        }
        if (callbackProxy == null) {
            callbackProxy = new LoggingResponseHandler(this, requestTag);
        }
        callbackProxy.setRequestUrl(urlText);
        callbackProxy.setSynchronous(!config.directCallback);

        //do request
        switch (config.method) {
            // Method 0 sends GET; every other value, including RequestConfig's default of 1, sends
            // POST.
            case 0:
                return track(context, client.get(url, params, callbackProxy, options));
            default:
                return track(context, client.post(url, params, callbackProxy, options));
        }
    }

    /**
     * Prunes finished handles first so the map does not grow with completed requests, then records
     * the new handle only if it is still running; a request that finished at once is returned
     * untracked.
     */
    private synchronized RequestHandle track(Context context, RequestHandle handle) {
        for (Iterator<RequestHandle> it = requests.keySet().iterator(); it.hasNext(); ) {
            if (it.next().isFinished()) {
                it.remove();
            }
        }
        if (!handle.isFinished()) {
            requests.put(handle, context);
        }
        return handle;
    }

    /**
     * Cancels the unfinished requests made with the context.
     */
    public synchronized void setLoggingEnabled(Context context, boolean mayInterruptIfRunning) {
        // Matches by context identity, not equals; entries are not removed here, and track drops
        // them only once they report finished.
        for (Map.Entry<RequestHandle, Context> request : requests.entrySet()) {
            if (request.getValue() == context) {
                request.getKey().cancel(mayInterruptIfRunning);
            }
        }
    }

    /**
     * Cancels all unfinished requests.
     */
    public synchronized void setLoggingEnabled(boolean mayInterruptIfRunning) {
        // Unlike the per-context overload, this empties the map after cancelling.
        for (RequestHandle request : requests.keySet()) {
            request.cancel(mayInterruptIfRunning);
        }
        requests.clear();
    }

    /**
     * Forwards the context and debug flag to both shared clients.
     */
    public void initialize(Context context, boolean debug) {
        basicClient.initialize(context, debug);
        jsonClient.initialize(context, debug);
    }

    /**
     * 设置当前HttpManager全局cfg
     *
     * @param cfg HttpConfiguration cfg
     */
    public synchronized void setConfiguration(HttpConfiguration cfg) {
        Preconditions.checkNotNull(cfg, "HttpConfiguration");
        // The application context outlives any activity context placed in the configuration.
        this.context = cfg.context.getApplicationContext();
        this.configuration = cfg;
        applyConfiguration(jsonClient, this.configuration);
        applyConfiguration(basicClient, this.configuration);
    }

    /**
     * Affects both shared clients; per-request cache use comes from RequestExtras.
     */
    public void setUseCache(boolean mUseCache) {
        basicClient.setUseCache(mUseCache);
        jsonClient.setUseCache(mUseCache);
    }

    /**
     * True once setConfiguration has run; doRequest needs it before cache tagging, timeout
     * defaults or per-request clients.
     */
    public boolean isConfigured() {
        return configuration != null;
    }

}
