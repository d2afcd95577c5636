package com.alnevio.online.extendlib.correspondence;

import com.alnevio.online.domain.Message;

/**
 * 在单线程队列中更新群名称，并同步聊天列表中的标题
 */
class GroupNameUpdater implements Runnable {
    final ConnectManager manager;
    final long groupId;
    final String groupName;

    GroupNameUpdater(ConnectManager manager, long groupId, String groupName) {
        this.manager = manager;
        this.groupId = groupId;
        this.groupName = groupName;
    }

    public void run() {
        if (groupName == null || manager.messageDbHelper == null)
            return;
        manager.messageDbHelper.updateGroupName(groupId, groupName);
        Message message = (Message) manager.groupMsgMap.get(groupId);
        if (message != null && !groupName.equals(message.getTitle())) {
            message.setTitle(groupName);
            manager.updateChatList();
        }
    }
}
