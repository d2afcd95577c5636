/*
 * Describes one share target: an int type, the BaseThird platform behind it, and an icon and title
 * for display.
 */
package com.jalviro.stranger.thirdlogin.account;

import android.graphics.drawable.Drawable;

import com.jalviro.stranger.thirdlogin.BaseThird;

/**
 * 注释：分享平台信息
 */

public class ShareItem {

    private int type;
    private Drawable icon;
    private String title;
    private BaseThird platform;

    public ShareItem() {}

    /**
     * type and platform can be set only here because they have no setters; icon and title stay
     * null until set.
     */
    public ShareItem(int type, BaseThird platform) {
        this.type = type;
        this.platform = platform;
    }

    public int getType() {
        return type;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public BaseThird getPlatform() {
        return platform;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
