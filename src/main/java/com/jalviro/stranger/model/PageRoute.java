/*
 * Describes one navigation target: the page class to open, the Bundle of arguments passed with it
 * and a name identifying the page. All three are fixed at construction.
 */
package com.jalviro.stranger.model;

import android.os.Bundle;

public class PageRoute {
    private final Class routeClass;
    private final Bundle bundle;
    private String name;

    public PageRoute(Class routeClass, Bundle bundle,String name) {
        this.routeClass = routeClass;
        this.bundle = bundle;
        this.name=name;
    }

    /**
     * 当前页面标示
     */
    public String getName() {
        return name;
    }

    public Class getRouteClass() {
        return routeClass;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
