package com.alnevio.online.extendlib.correspondence;

import com.alnevio.correspondence.client.type.ErrCode;
import com.alnevio.correspondence.interfaces.CallBack;
import com.alnevio.interfaces.OnStartVoiceChatListener;
import com.alnevio.online.utils.MediaRecorderUtil;
import com.alnevio.online.utils.MultipleAudioPlayUtil;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 语音聊天加入各组的结果，全部返回后通知调用者
 */
class StartVoiceChatCallBack implements CallBack {
    final BuiltConnectManager manager;
    final Long groupId;
    final AtomicInteger done;
    final int total;
    final OnStartVoiceChatListener listener;
    final AtomicBoolean ok;

    StartVoiceChatCallBack(BuiltConnectManager manager, Long groupId, AtomicInteger done, int total,
                           OnStartVoiceChatListener listener, AtomicBoolean ok) {
        this.manager = manager;
        this.groupId = groupId;
        this.done = done;
        this.total = total;
        this.listener = listener;
        this.ok = ok;
    }

    public void onSucceed() {
        if (!manager.voiceGroupIds.contains(groupId))
            manager.voiceGroupIds.add(groupId);
        manager.registerOnGroupMessageCallBack(groupId, manager.groupMessageCallBack);
        finish(null);
    }

    public void onFailed(String msg, ErrCode errCode) {
        ok.set(false);
        finish("startVoiceChat joinGroup[" + groupId + "]onFailed(" + msg + ")");
    }

    private void finish(String error) {
        if (done.incrementAndGet() != total)
            return;
        if (!ok.get()) {
            if (listener != null)
                listener.onFailed(error != null ? error : "startVoiceChat failed");
            return;
        }
        manager.mediaRecorder = new MediaRecorderUtil(manager.appContext, manager);
        manager.voiceAudioPlayer = MultipleAudioPlayUtil.getInstance();
        manager.voiceAudioPlayer.setOnVoiceCallBackListener(manager.voiceCallBackListener);
        if (listener != null)
            listener.onSucceed(manager.mediaRecorder, manager.voiceAudioPlayer);
    }
}
