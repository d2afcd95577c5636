package com.alnevio.online.extendlib.correspondence;

import com.alnevio.correspondence.client.type.ErrCode;
import com.alnevio.correspondence.interfaces.OnGetGroupInfoFromGameListener;
import com.alnevio.online.utils.LogUtils;

/**
 * 从游戏获取世界大厅的组id，失败时重试几次
 */
class GroupInfoFromGameCallBack implements OnGetGroupInfoFromGameListener {
    static final int MAX_REQUESTS = 3;
    final BuiltConnectManager manager;

    GroupInfoFromGameCallBack(BuiltConnectManager manager) {
        this.manager = manager;
    }

    public void onGetGrpFromGameSucceed(long gid) {
        manager.notificationGetBuiltGroupId(gid);
    }

    public void onGetGrpFromGameFailed(String msg, ErrCode errCode) {
        LogUtils.logDebug("getGroupInfoFromGame failed " + msg);
        if (manager.groupInfoRequests < MAX_REQUESTS)
            manager.requestGroupInfo(this);
    }
}
