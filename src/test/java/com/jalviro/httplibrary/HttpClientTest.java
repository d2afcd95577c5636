package com.jalviro.httplibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.jalviro.httplibrary.core.RequestParams;
import com.jalviro.stub.ApiServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** The HTTP client as ConnectionUtils drives it, against the loopback API server. */
@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {

    static class Envelope extends ResponseData {
        int code;
        JSONObject data;

        @Override
        public void parseJson(JSONObject json) {
            code = json.optInt("code");
            data = json.optJSONObject("data");
        }
    }

    /** Records what reaches the callback, and on which thread. */
    static class Callback implements ResponseCallback {
        Envelope result;
        int failure = 1;
        String failureMessage;
        Thread thread;

        @Override
        public void onSuccess(ResponseData responseData, boolean isCache) {
            result = (Envelope) responseData;
            thread = Thread.currentThread();
        }

        @Override
        public void onFailure(int statusCode, String message) {
            failure = statusCode;
            failureMessage = message;
        }

        @Override
        public ResponseData create() {
            return new Envelope();
        }

        @Override
        public void persist(ResponseData responseData) {
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final ApiServer server = new ApiServer();

    @Before
    public void setUp() throws Exception {
        server.register("/secret/echo", request -> ApiServer.Reply.ok(new JSONObject(request.params)));
        server.register("/secret/upload_file", request -> ApiServer.Reply.ok(new JSONObject()
                .put("type", request.param("type")).put("name", request.files.get(0).fileName)
                .put("content", new String(request.files.get(0).content, "UTF-8"))));
        server.start();
        System.setProperty("api.server", server.url());
        HttpClient.getInstance().setConfiguration(new HttpConfiguration.Builder(app).setTimeout(7000).build());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("api.server");
    }

    /** As ConnectionUtils.doRequest sets it up: method 0 GET, 1 POST; directCallback true = asynchronous. */
    private Callback request(int method, boolean async, String url, RequestParams params) {
        RequestConfig config = new RequestConfig();
        config.method = method;
        config.directCallback = async;
        config.setUseCache(false);
        Callback callback = new Callback();
        HttpClient.getInstance().doRequest(url, params, config, callback);
        return callback;
    }

    @Test
    public void getRunsInTheCallingThreadAndParsesTheEnvelope() throws Exception {
        RequestParams params = new RequestParams();
        params.put("phone", "13800000000");
        Callback callback = request(0, false, "http://server.example/secret/echo", params);
        assertEquals(1, callback.result.code);
        assertEquals("13800000000", callback.result.data.getString("phone"));
        assertSame(Thread.currentThread(), callback.thread);
    }

    @Test
    public void postFormCallsBackOnTheMainLooper() throws Exception {
        RequestParams params = new RequestParams();
        params.put("content", "你好 & =");
        params.put("count", 20);
        Callback callback = request(1, true, "https://api.example/secret/echo", params);
        for (int i = 0; i < 500 && callback.result == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("你好 & =", callback.result.data.getString("content"));
        assertEquals("20", callback.result.data.getString("count"));
        assertSame(Looper.getMainLooper().getThread(), callback.thread);
    }

    @Test
    public void postWithFileIsMultipart() throws Exception {
        File file = File.createTempFile("photo", ".png");
        Files.write(file.toPath(), "png bytes".getBytes("UTF-8"));
        RequestParams params = new RequestParams();
        params.put("type", UploadOptions.PIC.getCode());
        params.put("files", file, UploadOptions.PIC.getMimeType(), "photo.png");
        Callback callback = request(1, false, "https://api.example/secret/upload_file", params);
        assertEquals("1", callback.result.data.getString("type"));
        assertEquals("photo.png", callback.result.data.getString("name"));
        assertEquals("png bytes", callback.result.data.getString("content"));
    }

    @Test
    public void failuresGiveTheCodesTheCallbacksExpect() {
        Callback missing = request(1, false, "http://server.example/secret/none", new RequestParams());
        assertEquals(404, missing.failure);
        assertNull(missing.result);

        server.stop();
        Callback refused = request(1, false, "http://server.example/secret/echo", new RequestParams());
        assertEquals(0, refused.failure);

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(null);
        Callback offline = request(1, false, "http://server.example/secret/echo", new RequestParams());
        assertEquals(-1002, offline.failure);
        assertEquals(app.getString(R.string.network_connection_fails), offline.failureMessage);
    }
}
