package com.jalviro.stranger.model;

import java.io.Serializable;

/**
 * A saved login account: the phone number and its password (null when not kept).
 */
public class Account implements Serializable {
    private final String name;
    private final String password;

    public Account(String name, String password) {
        this.name = name;
        this.password = password;
    }

    public String getAccountName() {
        return name;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }
}
