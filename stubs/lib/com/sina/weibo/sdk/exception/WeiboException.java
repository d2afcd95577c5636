// Stand-in for the Sina Weibo SDK: why a Weibo request failed.
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {
    public WeiboException(String message) {
        super(message);
    }
}
