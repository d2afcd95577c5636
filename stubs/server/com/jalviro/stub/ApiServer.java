// Stands in for the app's HTTP API servers (all the hosts its URLs name): in memory on a free loopback port, one JSON envelope {code, message, data}.
package com.jalviro.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.UnaryOperator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Dispatches each request by its path to the handler registered for it (areas register theirs from their own
 * files) and answers with the handler's reply. GET query, form and multipart POST parameters are parsed.
 * Start it, then point the app at it with the system property api.server = {@link #url()}.
 */
public class ApiServer {

    /** One endpoint. */
    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    /** A parsed request: its path, text parameters and uploaded files. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final List<Part> files = new ArrayList<>();

        Request(String method, String path) {
            this.method = method;
            this.path = path;
        }

        public String param(String name) {
            return params.get(name);
        }
    }

    /** A file of a multipart request. */
    public static class Part {
        public final String name, fileName, contentType;
        public final byte[] content;

        Part(String name, String fileName, String contentType, byte[] content) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.content = content;
        }
    }

    /** The answer: an envelope {code, message, data}, or raw content (e.g. an uploaded file served back). */
    public static class Reply {
        final int code;
        final String message;
        final Object data;
        final String contentType;
        final byte[] raw;

        private Reply(int code, String message, Object data, String contentType, byte[] raw) {
            this.code = code;
            this.message = message;
            this.data = data;
            this.contentType = contentType;
            this.raw = raw;
        }

        /** data: a JSONObject, JSONArray, String, number or null. */
        public static Reply of(int code, String message, Object data) {
            return new Reply(code, message, data, null, null);
        }

        public static Reply ok(Object data) {
            return of(1, "ok", data);
        }

        public static Reply raw(String contentType, byte[] content) {
            return new Reply(200, null, null, contentType, content);
        }
    }

    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private volatile UnaryOperator<String> dataEncoder;
    private HttpServer server;
    private ExecutorService executor;

    public ApiServer register(String path, Handler handler) {
        handlers.put(path, handler);
        return this;
    }

    /** Sets the encoding of the data's JSON text; then data goes out as that text. Unset, data goes as JSON. */
    public void setDataEncoder(UnaryOperator<String> encoder) {
        dataEncoder = encoder;
    }

    public ApiServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL, the value for api.server. */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        byte[] body;
        String contentType = "application/json; charset=UTF-8";
        try {
            Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath());
            parseQuery(exchange.getRequestURI().getRawQuery(), request.params);
            byte[] content = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(content, type.substring(type.indexOf("boundary=") + 9), request);
            } else {
                parseQuery(new String(content, StandardCharsets.UTF_8), request.params);
            }
            Handler handler = handlers.get(request.path);
            Reply reply = handler == null ? Reply.of(0, "no such endpoint: " + request.path, null) : handler.handle(request);
            if (handler == null) {
                status = 404;
            }
            if (reply.raw != null) {
                contentType = reply.contentType;
                body = reply.raw;
            } else {
                body = envelope(reply).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            status = 500;
            body = envelope(Reply.of(0, String.valueOf(e), null)).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String envelope(Reply reply) {
        try {
            JSONObject json = new JSONObject().put("code", reply.code).put("message", reply.message);
            UnaryOperator<String> encoder = dataEncoder;
            if (reply.data != null) {
                json.put("data", encoder == null ? reply.data : encoder.apply(reply.data.toString()));
            }
            return json.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void parseQuery(String query, Map<String, String> params) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(byte[] content, String boundary, Request request) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(content, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(content, delimiter, headersStart);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(content, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            String headers = new String(content, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            byte[] value = Arrays.copyOfRange(content, headersEnd + 4, next - 2);
            String name = headerValue(headers, "name");
            String fileName = headerValue(headers, "filename");
            if (fileName == null) {
                request.params.put(name, new String(value, StandardCharsets.UTF_8));
            } else {
                int typeAt = headers.indexOf("Content-Type:");
                String type = typeAt < 0 ? null : headers.substring(typeAt + 13).split("\r\n")[0].trim();
                request.files.add(new Part(name, fileName, type, value));
            }
            start = next;
        }
    }

    private static String headerValue(String headers, String key) {
        Matcher matcher = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return matcher.find() ? matcher.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
