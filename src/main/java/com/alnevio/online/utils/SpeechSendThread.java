/*
 * Finishes a voice message after recording stops: it waits for the recognizer to stop listening,
 * converts the recorded PCM file to AMR, and sends the result as a chat message. The recognized
 * text in owner.resultBuffer goes into the message's reserved field and into the end callback,
 * which is posted to owner.handler. Failures in conversion or in finding a recipient go to the
 * optional OnResultCallBack, and send results reach it through SendCallback.
 */
package com.alnevio.online.utils;

import com.alnevio.correspondence.client.type.MsgInfoFlag;
import com.alnevio.correspondence.interfaces.CallBack;
import com.alnevio.interfaces.OnResultCallBack;
import com.alnevio.online.config.Config;
import com.alnevio.online.domain.Message;
import com.alnevio.online.app.SessionManager;
import com.alnevio.online.type.MessageType;
import com.alnevio.online.type.MsgContentType;
import com.alnevio.online.type.MsgStatus;

import java.io.File;

class SpeechSendThread extends Thread {

    final SpeechUtils owner;
    final long msgId;
    final OnResultCallBack callback;
    final long duration;

    SpeechSendThread(SpeechUtils owner, long msgId, OnResultCallBack callback,
                     long duration) {
        this.owner = owner;
        this.msgId = msgId;
        this.callback = callback;
        this.duration = duration;
    }

    @Override
    public void run() {
        {
            byte[] audio = new byte[10];
            // Feeds the recognizer 10 zero bytes every 30 ms until it stops listening, then
            // cancels it; exceptions are printed and the loop goes on.
            while (owner.recognizer.isListening()) {
                try {
                    owner.recognizer.writeAudio(audio, 0, audio.length);
                    sleep(30);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        owner.recognizer.cancel();
        LogUtils.logDebug("recognizerListener cancel");

        String reservedIdInfo = owner.resultBuffer.toString();
        String android_pcm = owner.audioFilePath;
        // The WAV goes to audioDir/productId/msgId.wav, and the AMR converter writes beside it
        // under the same name without ".wav".
        String audioFile = Config.audioDir + SessionManager.getInstance().getProductId() + File.separator + msgId + ".wav";


        FileUtils.createFile(audioFile);
        String audioPath = AudioConverter.convertPcmToAmr(android_pcm, audioFile);
        // Both intermediate files are deleted whatever the outcome, which leaves only the AMR file
        // when conversion succeeded.
        FileUtils.deleteFileOrDirectory(android_pcm);
        FileUtils.deleteFileOrDirectory(audioFile);

        if (StringUtils.isEmpty(audioPath)) {
            if (callback != null) {
                callback.onFailed("stopSpeech pcm2Amr err");
            }
        } else {
            if (owner.speechListener != null) {
                long audioDuration = TimeUtils.getAudioDuration(audioPath);
                // A zero or negative measured length falls back to the duration passed in.
                if (audioDuration <= 0) {
                    audioDuration = duration;
                }
                owner.handler.post(new VoiceEndTask(this,
                        audioDuration, reservedIdInfo));
            }
            Message message = new Message();
            message.setMsgId(msgId);
            message.setMessageType(MessageType.CHAT);
            message.setMsgContentType(MsgContentType.VOICE);
            message.setGroupId(owner.groupId);
            message.setToUserId(0);
            message.setOneSelf(true);
            message.setContent(audioPath);
            message.setReserved(reservedIdInfo);
            message.setRead(true);
            message.setPlaying(false);
            message.setTime(System.currentTimeMillis());
            message.setStatus(MsgStatus.STATUS_GOING);
            message.setSingleRead(true);
            // With no result callback, the send runs without one and SendCallback is never
            // created.
            CallBack sendCallback = callback == null ? null : new SendCallback(this, message);
            // A positive groupId sends to the group, as a hall message when isGroup is set and as
            // a team message otherwise. Without a group, the recipient id is looked up from
            // roleId, and BatchIdCallback sends once it arrives.
            if (owner.groupId > 0) {
                if (owner.isGroup) {
                    owner.builtConnectManager.sendHallMsg(message, sendCallback);
                } else {
                    owner.builtConnectManager.sendMsg(message,
                            MsgInfoFlag.MSG_TEAM_ID.getValue(), sendCallback);
                }
            } else {
                if (StringUtils.isEmpty(owner.roleId)) {
                    if (callback != null) {
                        callback.onFailed("发送消息失败");
                    }
                } else {
                    owner.builtConnectManager.getJalviRoInnerIDList(owner.roleId,
                            new BatchIdCallback(this, message, sendCallback));
                }
            }
        }

    }

}
