// Stand-in for Umeng push (com.umeng.message.entity): a pushed message.
package com.umeng.message.entity;

public class UMessage {
    public String custom;
    public String url;
    public String after_open;
}
