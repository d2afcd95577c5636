package com.jalviro.httplibrary.core;

import java.net.HttpURLConnection;

/**
 * A client that asks for JSON responses.
 */
public class JsonClient extends BaseClient {

    @Override
    protected void prepare(HttpURLConnection connection) {
        connection.setRequestProperty("Accept", "application/json");
    }
}
