package com.jalviro.httplibrary.core;

import a.a.a.a.k.m;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The parameters of a request: text pairs, sent as a query or a form, and files, which make the POST multipart.
 */
public class RequestParams {

    private final List<m> params = new ArrayList<m>();
    private final List<Object[]> files = new ArrayList<Object[]>();

    public void put(String key, String value) {
        set(key, value);
    }

    public void put(String key, long value) {
        set(key, String.valueOf(value));
    }

    /**
     * Adds a file part; several files may go under the same key.
     */
    public void put(String key, File file, String contentType, String fileName) throws FileNotFoundException {
        if (file == null || !file.isFile()) {
            throw new FileNotFoundException(String.valueOf(file));
        }
        files.add(new Object[]{key, file, contentType, fileName});
    }

    /**
     * Sets the value of the key in place of any earlier one; a null value only removes it.
     */
    public void set(String key, String value) {
        for (Iterator<m> it = params.iterator(); it.hasNext(); ) {
            if (it.next().a().equals(key)) {
                it.remove();
            }
        }
        if (value != null) {
            params.add(new m(key, value));
        }
    }

    /**
     * The text pairs themselves (not a copy).
     */
    public List<m> getParams() {
        return params;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        for (m pair : params) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(encode(pair.a())).append('=').append(encode(pair.b()));
        }
        return builder.toString();
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Writes the POST body: a url-encoded form, or multipart/form-data when there are files.
     */
    void writeBody(HttpURLConnection connection) throws IOException {
        connection.setDoOutput(true);
        if (files.isEmpty()) {
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(toString().getBytes("UTF-8"));
            out.close();
            return;
        }
        String boundary = "----RequestParams" + System.nanoTime();
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        OutputStream out = connection.getOutputStream();
        for (m pair : params) {
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + pair.a() + "\"\r\n\r\n"
                    + pair.b() + "\r\n").getBytes("UTF-8"));
        }
        byte[] buffer = new byte[8192];
        for (Object[] file : files) {
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + file[0] + "\"; filename=\""
                    + file[3] + "\"\r\nContent-Type: " + file[2] + "\r\n\r\n").getBytes("UTF-8"));
            InputStream in = new FileInputStream((File) file[1]);
            try {
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
            }
            out.write("\r\n".getBytes("UTF-8"));
        }
        out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        out.close();
    }
}
