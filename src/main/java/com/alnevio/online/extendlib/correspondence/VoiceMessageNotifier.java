package com.alnevio.online.extendlib.correspondence;

import com.alnevio.interfaces.OnMessageListener;
import com.alnevio.online.type.MsgType;

import java.util.ArrayList;

/**
 * 把收到的语音消息按大厅、战队或用户分发给游戏的消息监听者
 */
class VoiceMessageNotifier implements Runnable {
    final BuiltConnectManager manager;
    final long groupId;
    final long fromUserId;
    final String file;
    final String value;
    final long duration;
    final String roleInfo;
    final long time;

    VoiceMessageNotifier(BuiltConnectManager manager, long groupId, long fromUserId, String file, String value,
                         long duration, String roleInfo, long time) {
        this.manager = manager;
        this.groupId = groupId;
        this.fromUserId = fromUserId;
        this.file = file;
        this.value = value;
        this.duration = duration;
        this.roleInfo = roleInfo;
        this.time = time;
    }

    public void run() {
        MsgType type = MsgType.USER;
        if (groupId > 0) {
            if (groupId == manager.curGroupId)
                type = MsgType.HALL;
            else if (groupId == manager.teamGroupId)
                type = MsgType.TEAM;
            else
                return;
        }
        for (Object listener : new ArrayList(manager.messageListeners)) {
            ((OnMessageListener) listener).processVoiceMessage(type, fromUserId, roleInfo, file, duration, value, groupId);
        }
    }
}
