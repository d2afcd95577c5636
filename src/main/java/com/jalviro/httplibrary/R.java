package com.jalviro.httplibrary;

public final class R {
    public static final class string {
        public static final int network_connection_fails = 2131099742;
    }
}
