package com.alnevio.correspondence.interfaces;

import ZXIN.NoteMsgData;

/**
 * 收到大网首页动态消息
 *
 */
public interface OnNoteMessageListener {

    /**
     * 收到消息
     * @param gid 群id
     * @param noteMsgData 用户序列化信息
     * @param uid 数据生成者id
     */
    public abstract void onNoteNotifyMsg(long gid, NoteMsgData noteMsgData, long uid);
}
