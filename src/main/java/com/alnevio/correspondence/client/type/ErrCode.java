/*
 * Maps numeric result codes to named errors. Small non-negative values stand for local send and
 * connection failures, and negative values for results reported by the server, including friend
 * and blacklist conflicts.
 */
package com.alnevio.correspondence.client.type;

/**
 * 发送消息时错误码
 * 如果有错误，就会返回到调用异常方法的第二个参数中
 *
 */
public enum ErrCode {

    /**
     * 发送时间超时
     */
    TIME_OUT(0),
    /**
     * 发送失败，可能是网络错误
     */
    SEND_FAILED(1),
    /**
     * 连接服务器出现异常
     */
    CONNECT_FAILED(2),
    /**
     * 其它设备登陆，当前设备被踢
     */
    OTHER_LOGIN(3),


    /**
     * 服务器返回结果并不成功
     */
    RESULT_FAILED(-1),

    /**
     * 调用添加好友时在对方黑名单中
     */
    IN_OTHER_BLACKLIST(-2),
    /**
     * 调用添加好友时，对方在自己的黑名单中
     * 此时需要自己解除对方的黑名单才可以添加好友
     */
    IN_MY_BLACKLIST(-3),

    /**
     * 调用添加好友接口对应的返回错误码。
     * 该号码已是对应服务器系统好友
     */
    ADD_FRIEND_REPEAT(-1011),

    /**
     * 调用解除好友接口对应的返回错误码。
     * 该号码不是对应服务器系统好友
     */
    DEL_FRIEND_REPEAT(-1012),

    /**
     * 调用添加好友黑名单接口对应的返回错误码。
     * 该号码已是对应服务器系统好友黑名单
     */
    ADD_BLACKLIST_REPEAT(-1021),

    /**
     * 调用解除好友黑名单接口对应的返回错误码。
     * 该号码不是对应服务器系统好友黑名单
     */
    DEL_BLACKLIST_REPEAT(-1022);

    private final int code;

    private ErrCode(int c) {
        this.code = c;
    }

    /**
     * Searches every constant in turn; an unknown code such as 5 yields SEND_FAILED.
     */
    public static ErrCode create(int c) {
        for (ErrCode type : ErrCode.values()) {
            if (type.code == c)
                return type;
        }
        return SEND_FAILED;
    }

    /**
     * Same search as create, but an unknown code such as -5 yields RESULT_FAILED, so it counts as
     * a server-side failure.
     */
    public static ErrCode createServer(int c) {
        for (ErrCode type : ErrCode.values()) {
            if (type.code == c)
                return type;
        }
        return RESULT_FAILED;
    }

    public int getCode() {
        return code;
    }
}
