package com.jalviro.httplibrary.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import a.a.a.a.e_2;

import com.jalviro.httplibrary.RequestExtras;
import com.jalviro.utils.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

/**
 * HTTP GET and POST on HttpURLConnection. A synchronous handler gets its callback in the calling thread before
 * get/post return; any other request runs on a worker thread and calls back on the main looper.
 * The system property api.server (e.g. http://127.0.0.1:8080), when set, takes the place of each URL's
 * scheme and host; path and query stay.
 */
public class BaseClient {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private int timeout = 10 * 1000;
    private final Map<String, String> headers = new HashMap<String, String>();
    private int retries;
    private int retrySleep;
    private boolean useCache;

    public void initialize(Context context, boolean debug) {
        // HttpURLConnection needs no set-up.
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setHeaders(Map headers) {
        this.headers.clear();
        this.headers.putAll(headers);
    }

    public void setRetryPolicy(int retries, int sleepMillis) {
        this.retries = retries;
        this.retrySleep = sleepMillis;
    }

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    public RequestHandle get(String url, RequestParams params, ResponseHandler handler, RequestExtras extras) {
        String query = params == null ? "" : params.toString();
        if (query.length() > 0) {
            url += (url.indexOf('?') < 0 ? "?" : "&") + query;
        }
        return send("GET", url, null, handler);
    }

    public RequestHandle post(String url, RequestParams params, ResponseHandler handler, RequestExtras extras) {
        return send("POST", url, params == null ? new RequestParams() : params, handler);
    }

    /**
     * Sets what a kind of client adds to each request.
     */
    protected void prepare(HttpURLConnection connection) {
    }

    private RequestHandle send(final String method, final String url, final RequestParams params,
                               final ResponseHandler handler) {
        if (handler.isSynchronous()) {
            exchange(method, url, params, handler).run();
            return new RequestHandle(null);
        }
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        final RequestHandle[] handle = new RequestHandle[1];
        FutureTask<Void> task = new FutureTask<Void>(new Runnable() {
            @Override
            public void run() {
                final Runnable callback = exchange(method, url, params, handler);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!handle[0].isCancelled()) {
                            callback.run();
                        }
                    }
                });
            }
        }, null);
        handle[0] = new RequestHandle(task);
        EXECUTOR.execute(task);
        return handle[0];
    }

    private Runnable exchange(String method, String url, RequestParams params, ResponseHandler handler) {
        int status = 0;
        List<e_2> responseHeaders = new ArrayList<e_2>();
        String body = null;
        Throwable error = null;
        for (int attempt = 0; attempt <= retries; attempt++) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(target(url)).openConnection();
                connection.setConnectTimeout(timeout);
                connection.setReadTimeout(timeout);
                connection.setRequestMethod(method);
                connection.setUseCaches(useCache);
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
                prepare(connection);
                if (params != null) {
                    params.writeBody(connection);
                }
                status = connection.getResponseCode();
                for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                    for (String value : header.getValue()) {
                        responseHeaders.add(new e_2(header.getKey(), value));
                    }
                }
                body = read(status >= 400 ? connection.getErrorStream() : connection.getInputStream());
                error = status >= 200 && status < 300 ? null : new IOException("HTTP " + status + " " + url);
                break;
            } catch (Exception e) {
                status = 0;
                error = e;
                try {
                    Thread.sleep(retrySleep);
                } catch (InterruptedException interrupted) {
                    break;
                }
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        return handler.complete(status, responseHeaders.toArray(new e_2[0]), body, error);
    }

    /**
     * The URL the request goes to: the api.server setting in place of scheme and host, when set.
     */
    static String target(String url) {
        String server = System.getProperty("api.server");
        if (StringUtils.isEmpty(server)) {
            return url;
        }
        URI uri = URI.create(url);
        String rest = (uri.getRawPath() == null ? "" : uri.getRawPath())
                + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
        return (server.endsWith("/") ? server.substring(0, server.length() - 1) : server) + rest;
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
