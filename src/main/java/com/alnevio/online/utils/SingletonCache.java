/*
 * Holds one lazily created shared instance with a map. reset clears the map and drops the
 * instance, so the next getInstance call builds a fresh one.
 */
package com.alnevio.online.utils;

import java.util.HashMap;

/**
 * 单例
 */
public class SingletonCache {

    private static SingletonCache instance = null;
    private int counter = 1;
    private HashMap cache = new HashMap();

    private boolean flag = false;

    private SingletonCache() {

    }

    public static SingletonCache getInstance() {
        if (null == instance) {
            instance = new SingletonCache();
        }
        return instance;
    }

    public void reset() {
        cache.clear();
        instance = null;
    }
}
