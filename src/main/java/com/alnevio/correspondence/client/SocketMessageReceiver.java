/*
 * Reads framed packages from a socket channel on its own thread, decrypts and decodes each one,
 * and turns it into calls on the shared MessageCallBackManager. The run loop reads a 4-byte -1
 * marker, then a 4-byte length, then the package body through readFully, and passes the body to
 * dispatchPackage. dispatchPackage decrypts the header and body, records the server time and
 * switches on the command. Most commands go to a handler for their pack type, and pushed messages,
 * including multi-pack file transfers that are saved to disk, go through handlePushMsg. setChannel
 * and setKeyInfo must be called before run, because reading needs the channel and key choice and
 * ack forwarding need the client. The loop ends on end of stream, on I/O failure, or when stop()
 * or a key-error or relogin package clears the running flag.
 */
package com.alnevio.correspondence.client;

import ZXIN.CMD;
import ZXIN.DFeedMsgData;
import ZXIN.ForumNotifyMsg;
import ZXIN.GameDataOpHead;
import ZXIN.GameDataPack;
import ZXIN.GetBatchInnerIDsInfoResp;
import ZXIN.GetJalviRoInnerIDRsp;
import ZXIN.GetJalviRoLoginIDRsp;
import ZXIN.GroupHead;
import ZXIN.GroupInfo;
import ZXIN.GroupMsg;
import ZXIN.GroupMsgV14;
import ZXIN.GroupPack;
import ZXIN.Header;
import ZXIN.IdInfo;
import ZXIN.MSGTYPE;
import ZXIN.MgkExprInfo;
import ZXIN.MsgInfo;
import ZXIN.NoteMsgData;
import ZXIN.RegHead;
import ZXIN.RegPack;
import ZXIN.RelationInfoMsg;
import ZXIN.RelationListOpHead;
import ZXIN.RelationListOpPack;
import ZXIN.SCGetGameRankList;
import ZXIN.SCGetRCMDFrd;
import ZXIN.SCGetRankList;
import ZXIN.SCGetRecmdFrdRsp;
import ZXIN.SCGroupCreate;
import ZXIN.SCGroupQuery;
import ZXIN.SCGroupQueryGameMuti;
import ZXIN.SCGroupQuerySingle;
import ZXIN.SCLogin;
import ZXIN.SCPushMsg;
import ZXIN.SCRelationListQuery;
import ZXIN.SCSearchUsrNickName;
import ZXIN.SCSelectUserInfo;
import ZXIN.SCSendMsg;
import ZXIN.STMTYPE;
import ZXIN.SearchHead;
import ZXIN.SearchPack;
import ZXIN.StreamData;
import ZXIN.StreamInfo;
import ZXIN.TeleTextData;
import ZXIN.UserGameDetailData;
import ZXIN.UserInfo;
import ZXIN.UserInfoOpHead;
import ZXIN.UserInfoOpPack;

import com.alnevio.correspondence.config.ConnectParams;
import com.alnevio.correspondence.client.type.ErrCode;
import com.alnevio.correspondence.client.type.MsgInfoFlag;
import com.alnevio.correspondence.interfaces.OnFileMessageListener;
import com.alnevio.correspondence.utils.CryptJni;
import com.alnevio.correspondence.utils.DataUtils;
import com.alnevio.correspondence.utils.FileUtils;
import com.alnevio.correspondence.utils.LogUtils;
import com.alnevio.correspondence.utils.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.SocketChannel;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Socket的消息接收者
 *
 */

public class SocketMessageReceiver implements Runnable {
    /**
     * Read by the reader loop and written from other threads through stop(); volatile so a cleared
     * flag is seen by the next check in readFully and ends the loop.
     */
    private volatile boolean running = true;
    private MessageCallBackManager callbackManager;
    private SocketChannel channel;
    /**
     * Last push time handed out by handlePushMsg, in milliseconds; used to nudge a following push
     * with the same time up by one.
     */
    private long lastPushTime = 0;
    /**
     * Server time from the most recent package header, converted to milliseconds in
     * dispatchPackage and also compared against push times.
     */
    private long lastServerTime;
    /**
     * Supplies the key bytes for encodeType 2 and accepts the rebuilt frame sent back for
     * CMDCSAckMsg.
     */
    private CorrespondenceClient keyInfo;
    /**
     * Set together with clearing running when the server sends CMDSCKeyError or CMDSCReLogin, so
     * the owner can tell a forced logout from a plain disconnect.
     */
    protected boolean reloginRequired = false;
    /**
     * Counters shared with the owner; readFully resets both to zero whenever a read returns data,
     * which marks the connection as alive.
     */
    private AtomicLong readCounter;
    private AtomicInteger retryCount;

    public SocketMessageReceiver(AtomicLong readCounter, AtomicInteger retryCount,
                                 MessageCallBackManager callbackManager) {
        this.readCounter = readCounter;
        this.retryCount = retryCount;
        this.callbackManager = callbackManager;
    }

    /**
     * Fills dst completely or returns -1. A read of 0 bytes means nothing is ready yet, so the
     * loop sleeps 5 ms and tries again. A read of -1 means end of stream and also returns -1. The
     * running flag is checked before and after every read so that stop() ends a wait even while no
     * data arrives. On success the buffer is rewound to position 0 so the caller can read it with
     * getInt or pass it on.
     */
    private int readFully(SocketChannel channel, ByteBuffer dst) throws IOException,
            InterruptedException {
        ((Buffer) dst).clear();
        // Sum of the bytes read; on success it equals the buffer's capacity, for example 4 for the
        // length buffer.
        int len = 0;
        while (dst.hasRemaining()) {
            if (!running) {
                return -1;
            }

            int size = channel.read(dst);
            if (!running) {
                return -1;
            }
            len += size;
            if (size == 0) {
                Thread.sleep(5);
            } else if (size == -1 || !running) {
                return -1;
            }
        }

        // Any data proves the connection is alive, so the owner's retry and idle counters start
        // again from zero.
        if (len > 0) {
            if (retryCount != null) {
                retryCount.set(0);
            }
            if (readCounter != null) {
                readCounter.set(0);
            }
        }

        ((Buffer) dst).position(0);
        return len;
    }

    @SuppressWarnings({"unchecked"})
    private void handleStreamMessage(long myId, long msgId, long groupId, long fromId,
                                     String fromNode, long toId, boolean reply, long pushTime, byte[] data)
            throws IOException {
        // Decodes the StreamData body of a stream push. Each pack carries one slice of a file
        // along with its pack sequence number and the total pack count.
        StreamData streamData = (StreamData) DataUtils.byteArrayToObject(data, StreamData.class);
        StreamInfo info = streamData.info;

        LogUtils.logInfo("接收到的服务器的文件消息:StreamInfo{type=" + info.type + ", packSeq="
                + (int) info.packSeq + ", length=" + info.length + ", packNum=" + (int) info.packNum
                + ", flags=" + (int) info.flags + ", fileUrl='" + info.fileUrl + "', fileKey='"
                + info.fileKey + "'}");
        STMTYPE type = info.type;
        // Builds the file name from the stream type and the hex message, group, sender and
        // receiver ids, with the type repeated as the extension. For example, ids 26, 0, 1 and 2
        // give "<type>_1a_0_1_2.<type>".
        StringBuilder sb = new StringBuilder();
        sb.append(type);
        sb.append("_").append(Long.toHexString(msgId));
        sb.append("_").append(Long.toHexString(groupId));
        sb.append("_").append(Long.toHexString(fromId));
        sb.append("_").append(Long.toHexString(toId));
        sb.append(".").append(type);

        // Names of 127 characters or more are cut to their last 127 characters, so the type
        // extension and the trailing ids survive.
        int maxSize = 127;
        String fn = sb.length() >= maxSize ? sb.substring(sb.length() - maxSize, sb.length()) : sb
                .toString();
        String filePath = ConnectParams.baseDir + "/" + myId + "/" + fn;

        // Voice streams use a flat path named by the decimal msgId, under dataDir when that is set
        // and under baseDir/Audio otherwise. All other stream types are stored per user as
        // baseDir/myId/name.
        if (type == STMTYPE.STREAMPTT) {
            if (!StringUtils.isEmpty(ConnectParams.dataDir)) {
                filePath = ConnectParams.dataDir + "/" + msgId;
            } else {
                filePath = ConnectParams.baseDir + "/Audio" + "/" + msgId;
            }
        }

        List<OnFileMessageListener> listeners = callbackManager.fileMessageListeners;
        String fileUrl = info.fileUrl;
        short packSeq = info.packSeq;
        short packNum = info.packNum;

        // If the final file already exists, earlier packs have been assembled. Only the last pack,
        // where packSeq equals packNum, triggers a repeated finished callback; other packs are
        // ignored.
        if (new File(filePath).exists()) {
            if (packSeq == packNum) {
                for (OnFileMessageListener fileMessageListener : listeners) {
                    fileMessageListener.processMessageFinished(msgId, filePath, fileUrl, groupId,
                            fromId, fromNode, toId, reply, type, pushTime);
                }
            }
        } else {
            // Pack 0 carries no file data here. It only tells the listeners that a new file
            // message has started.
            if (packSeq == 0) {
                for (OnFileMessageListener fileMessageListener : listeners) {
                    fileMessageListener.processMessage(msgId, groupId, fromId, fromNode, toId,
                            reply, type, pushTime);
                }
            } else {// 分包接收，收齐后合并
                // Data packs are numbered from 1 to packNum. Each is written to its own
                // "path_seq.temp" file, so packs may arrive in any order and a repeated pack
                // simply overwrites its slice.
                byte[] fileData = streamData.data;
                File file = new File(filePath + "_" + packSeq + ".temp");

                RandomAccessFile inputStream = null;
                RandomAccessFile accessFile = null;
                try {
                    FileUtils.createFile(file.getAbsolutePath());
                    inputStream = new RandomAccessFile(file, "rwd");
                    inputStream.write(fileData);
                    // The stream is closed at once and set to null so the finally block does not
                    // close it a second time.
                    inputStream.close();
                    inputStream = null;

                    for (OnFileMessageListener fileMessageListener : listeners) {
                        // Progress is the share of the pack number in the total count. For
                        // example, pack 3 of 4 gives (int)(0.75 * 100) = 75, and the last pack
                        // gives 100.
                        int progress = (int) (packSeq / (float) packNum * 100);
                        fileMessageListener.processMessageProgress(msgId, progress);
                    }

                    // The file is complete only when every temp file from 1 to packNum exists; the
                    // first missing one stops the scan.
                    boolean isCompllete = true;
                    for (int i = 1; i <= packNum; i++) {
                        file = new File(filePath + "_" + i + ".temp");
                        if (!file.exists()) {
                            isCompllete = false;
                            break;
                        }
                    }

                    // Appends the temp files in pack order, 1 through packNum, into the final file
                    // in 512-byte chunks, and deletes each temp file after it is copied, even when
                    // the copy fails.
                    if (isCompllete) {
                        accessFile = new RandomAccessFile(filePath, "rwd");
                        int len = 0;
                        for (int i = 1; i <= packNum; i++) {
                            file = new File(filePath + "_" + i + ".temp");
                            FileInputStream fileInputStream = null;
                            try {
                                fileInputStream = new FileInputStream(file);
                                byte[] buffer = new byte[0x200];
                                while ((len = fileInputStream.read(buffer)) != -1) {
                                    accessFile.write(buffer, 0, len);
                                }
                            } finally {
                                if (fileInputStream != null) {
                                    fileInputStream.close();
                                }
                                boolean delete = file.delete();
                                LogUtils.logInfo(file + " to delete():" + delete);
                            }

                        }

                        // Finished is reported only after the last slice has been appended, with
                        // the assembled path and the URL from the current pack's StreamInfo.
                        for (OnFileMessageListener fileMessageListener : listeners) {
                            fileMessageListener.processMessageFinished(msgId, filePath, fileUrl,
                                    groupId, fromId, fromNode, toId, reply, type, pushTime);
                        }
                    }
                } catch (IOException e) {
                    // Any I/O error while writing, checking or merging is reported as a failure
                    // for this msgId; the exception is not passed on.
                    for (OnFileMessageListener fileMessageListener : listeners) {
                        fileMessageListener.processMessageFailed(msgId);
                    }
                } finally {
                    if (accessFile != null) {
                        accessFile.close();
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    inputStream = null;
                    accessFile = null;
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void handleGroupMsgV14(long msgId, long pushTime, GroupMsgV14 groupMsg) {
        // Logs every field of the group notice and hands the whole message to the callback manager
        // with the push id and time.
        LogUtils.logInfo("接收到组相关消息:GroupMsgV14{type=" + groupMsg.type + ", grpId="
                + groupMsg.grpId + ", grpName='" + groupMsg.grpName + "', fromId=" + groupMsg.fromId
                + ", toIds=" + Arrays.toString(groupMsg.toIds) + ", inviteSeqNo='"
                + groupMsg.inviteSeqNo + "', blakIds=" + Arrays.toString(groupMsg.blakIds)
                + ", unFrindIds=" + Arrays.toString(groupMsg.unFrindIds) + ", resvrLongs="
                + Arrays.toString(groupMsg.resvrLongs) + ", resvStrs="
                + Arrays.toString(groupMsg.resvStrs) + "}");
        callbackManager.notifyGroupNoticeMessage(msgId, groupMsg, pushTime);
    }

    private void handleRelationInfoMsg(long msgId, long pushTime, RelationInfoMsg info) {
        LogUtils.logInfo("接收到好友关系链的相关消息:RelationInfoMsg{type=" + info.type + ", flags="
                + info.flags + ", fromId=" + info.fromId + ", toId=" + info.toId + ", strGameId='"
                + info.strGameId + "'}");
        // Passes a friend relation change to the callback manager unchanged, after logging it.
        callbackManager.notifyFriendRelationChange(msgId, info, pushTime);
    }

    private void handleForumNotifyMsg(long msgId, ForumNotifyMsg msg, long pushTime) {
        LogUtils.logInfo("接收到的服务器的论坛推送消息:ForumNotifyMsg{type=" + msg.type + ", appkey='"
                + msg.appkey + "'}");
        // Only the type and appkey of the forum notice reach the callback.
        callbackManager.notifyForumNotify(msgId, msg.appkey, msg.type, pushTime);
    }

    private void handleNoteMsg(long msgId, NoteMsgData msg, long pushTime) {
        LogUtils.logInfo("接收到的服务器的note推送消息:NoteMsgData{type=" + msg.type + "}");
        // Passes the note push to the callback manager with its id and time.
        callbackManager.notifyNoteMessage(msgId, msg, pushTime);
    }

    @SuppressWarnings("unchecked")
    private void handleGroupPack(GroupPack groupPack) {
        GroupHead groupHead = groupPack.head;
        LogUtils.logInfo("接收到的服务器的组相关消息:GroupHead{grpCmd=" + groupHead.grpCmd + ", version="
                + (int) groupHead.version + ", grpId=" + groupHead.grpId + ", seqNo="
                + groupHead.seqNo + ", seqCnt=" + groupHead.seqCnt + ", retCode="
                + groupHead.retCode + ", retString='" + groupHead.retString + "'}");
        // The header's return code decides success (0) or failure for each group command. On
        // failure the code becomes an ErrCode and retString is passed as the message.
        int code = groupHead.retCode;
        String msg = groupHead.retString;
        int seqNo = groupHead.seqNo;
        int seqCnt = groupHead.seqCnt;
        long grpId = groupHead.grpId;
        boolean isLast = false;
        // A group reply can be split into several packs. isLast marks the final one, where seqNo
        // equals seqCnt, for example pack 3 of 3, and only the group-list query passes it on.
        if (seqNo == seqCnt)
            isLast = true;

        byte[] data = groupPack.data;
        switch (groupHead.grpCmd) {
            case GROUPSCCREATE: {
                // The create reply body is decoded before the return code is checked, so the group
                // id reaches the callback on both success and failure.
                SCGroupCreate createRsp = (SCGroupCreate) DataUtils.byteArrayToObject(data,
                        SCGroupCreate.class);
                long groupId = createRsp.grpId;

                if (code == 0) {
                    LogUtils.logInfo("创建一个组 组id[" + groupId + "]");
                    callbackManager.onCreateGroupCallBack(groupId, msg, null);
                } else {
                    LogUtils.logInfo("创建一个组失败  组id[" + groupId + "]");
                    callbackManager.onCreateGroupCallBack(groupId, msg, ErrCode.create(code));
                }

                break;
            }
            case GROUPSCINVITE: {
                if (code == 0) {
                    LogUtils.logInfo("发送组邀请成功");
                    callbackManager.notifyGroupInviteResult(null, null);
                } else {
                    LogUtils.logInfo("发送组邀请失败");
                    callbackManager.notifyGroupInviteResult(msg, ErrCode.create(code));
                }
                break;
            }
            case GROUPSCEXIT: {
                if (code == 0) {
                    LogUtils.logInfo("退出组成功");
                    callbackManager.notifyExitGroupResult(null, null);
                } else {
                    LogUtils.logInfo("退出组失败");
                    callbackManager.notifyExitGroupResult(msg, ErrCode.create(code));
                }
                break;
            }
            case GROUPSCQUERY: {
                // The list body is decoded whatever the code is, but the list and its md5 are
                // passed on only on success. Each pack of a split reply produces its own callback,
                // flagged with isLast.
                SCGroupQuery groupList = (SCGroupQuery) DataUtils.byteArrayToObject(data,
                        SCGroupQuery.class);
                if (code == 0) {
                    GroupInfo[] newList = groupList.grpInfoList;
                    LogUtils.logInfo("获取组列表成功" + Arrays.toString(newList));
                    callbackManager.notifyGroupInfosResult(newList, groupList.md5Str, null, isLast,
                            null);
                } else {
                    LogUtils.logInfo("获取组列表失败");
                    callbackManager.notifyGroupInfosResult(null, null, msg, isLast,
                            ErrCode.create(code));
                }
                break;
            }
            case GROUPSCQUERYSINGLE: {
                if (code == 0) {
                    SCGroupQuerySingle singleGrp = (SCGroupQuerySingle) DataUtils.byteArrayToObject(
                            data, SCGroupQuerySingle.class);
                    GroupInfo info = singleGrp.grpInfo;
                    // On success the group id comes from the decoded group info; on failure it
                    // falls back to the id in the pack header.
                    callbackManager.notifyGetGroupInfo(info, singleGrp.md5Str, info.grpId, null,
                            null);
                } else {
                    callbackManager.notifyGetGroupInfo(null, null, grpId, msg,
                            ErrCode.create(code));
                }
                break;
            }
            case GROUPSCRENAME: {
                if (code == 0) {
                    LogUtils.logInfo("更名成功！");
                    callbackManager.notifyGroupReNameResult(null, null);
                } else {
                    LogUtils.logInfo("更名失败\t" + msg);
                    callbackManager.notifyGroupReNameResult(msg, ErrCode.create(code));
                }
                break;
            }
            case GROUPSCJOIN: {
                if (code == 0) {
                    LogUtils.logInfo("加入组成功");
                    // Join results carry the header's group id on both paths so the caller can
                    // match the reply to its request.
                    callbackManager.notifyJoinResult(grpId, null, null);
                } else {
                    LogUtils.logInfo("加入组失败\t" + msg);
                    callbackManager.notifyJoinResult(grpId, msg, ErrCode.create(code));
                }
                break;
            }
            case GROUPSCKICK: {
                if (code == 0) {
                    LogUtils.logInfo("踢人成功！");
                    callbackManager.notifyGroupKickUserResult(null, null);
                } else {
                    LogUtils.logInfo("踢人失败\t" + msg);
                    callbackManager.notifyGroupKickUserResult(msg, ErrCode.create(code));
                }
                break;
            }
            case GROUPSCCHGIMG: {
                if (code == 0) {
                    LogUtils.logInfo("组头像更改成功！");
                    callbackManager.notifyGroupUpdateHeadResult(null, null);
                } else {
                    LogUtils.logInfo("组头像更改失败\t" + msg);
                    callbackManager.notifyGroupUpdateHeadResult(msg, ErrCode.create(code));
                }
                break;
            }
            case GROUPSCQUERYGAMEMUTI: {
                // The game group id is taken from the decoded body and reported on success and
                // failure alike.
                SCGroupQueryGameMuti freeGroup = (SCGroupQueryGameMuti) DataUtils
                        .byteArrayToObject(data, SCGroupQueryGameMuti.class);
                long gamGrpId = freeGroup.grpId;
                if (code == 0) {
                    LogUtils.logInfo("查询某个游戏下的超级组成功！" + gamGrpId);
                    callbackManager.notifyGetGrpFromGameResult(gamGrpId, null, null);
                } else {
                    LogUtils.logInfo("查询某个游戏下的超级组失败\t" + msg);
                    callbackManager.notifyGetGrpFromGameResult(gamGrpId, msg, ErrCode.create(code));
                }
                break;
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void handleRegPack(RegPack regPack) {
        RegHead regHead = regPack.head;
        LogUtils.logInfo("RegHead [command=" + regHead.command + ", version=" + (int) regHead.version
                + ", retCode=" + regHead.retCode + ", retStr=" + regHead.retStr + ", flags="
                + regHead.flags + "]");
        // Same return-code convention as the other packs: 0 means success and decodes the body,
        // and any other code is wrapped by ErrCode.create.
        int code = regHead.retCode;
        String msg = regHead.retStr;

        byte[] data = regPack.data;
        switch (regHead.command) {
            case REGSCGETCTALKLOGINUUID:
                if (code == 0) {
                    LogUtils.logInfo("获取用户登录CTALK的uuid成功!");
                    GetJalviRoLoginIDRsp loginIdRsp = (GetJalviRoLoginIDRsp) DataUtils
                            .byteArrayToObject(data, GetJalviRoLoginIDRsp.class);
                    long loginUUID = loginIdRsp.loginUUID;
                    callbackManager.notifyGetJalviRoLoginId(loginUUID, msg, null);
                } else {
                    LogUtils.logInfo("获取用户登录CTALK的uuid失败!");
                    // Failure reports a login uuid of 0 with the server's message and error.
                    callbackManager.notifyGetJalviRoLoginId(0, msg, ErrCode.create(code));
                }
                break;
            case REGSCGETCTALKINNERID:
                if (code == 0) {
                    GetJalviRoInnerIDRsp innerIdRsp = (GetJalviRoInnerIDRsp) DataUtils
                            .byteArrayToObject(data, GetJalviRoInnerIDRsp.class);
                    LogUtils.logInfo("获取用户内置ID成功!GetJalviRoInnerIDRsp{innerID=" + innerIdRsp.innerID
                            + ", reserve=" + Arrays.toString(innerIdRsp.reserve) + "}");
                    long innerId = innerIdRsp.innerID;
                    callbackManager.notifyGetJalviRoInnerId(innerId, msg, null);
                } else {
                    LogUtils.logInfo("获取用户内置ID失败!");
                    // Failure reports an inner id of 0.
                    callbackManager.notifyGetJalviRoInnerId(0, msg, ErrCode.create(code));
                }
                break;
            case REGSCBATCHGETINNERIDS:
                if (code == 0) {
                    LogUtils.logInfo("获取批量内置ID成功!");
                    GetBatchInnerIDsInfoResp batchidRsp = (GetBatchInnerIDsInfoResp) DataUtils
                            .byteArrayToObject(data, GetBatchInnerIDsInfoResp.class);
                    // Passes the whole id sequence from the batch reply; the cast to long[] on the
                    // failure path selects the matching overload when passing null.
                    callbackManager.notifyGetBatchJalviRoInnerId(batchidRsp.IdSeq, msg, null);
                } else {
                    LogUtils.logInfo("获取批量内置ID失败!");
                    callbackManager.notifyGetBatchJalviRoInnerId((long[]) null, msg,
                            ErrCode.create(code));
                }
                break;
        }
    }

    @SuppressWarnings("unchecked")
    private void handlePushMsg(SCPushMsg scPushMsg) throws IOException {
        MsgInfo info = scPushMsg.info;
        LogUtils.logInfo("接收到的服务器的推送消息:MsgInfo{type=" + info.type + ", msgId=" + info.msgId
                + ", sendTime=" + info.sendTime + ", fromId=" + info.fromId + ", toId=" + info.toId
                + ", groupId=" + info.groupId + ", msgFlags=" + info.msgFlags + ", expireTimeLen="
                + info.expireTimeLen + "}");
        // Every push carries a MsgInfo header whose type chooses the body format and whose flags
        // mark replies.
        MSGTYPE type = info.type;
        int msgFlags = info.msgFlags;
        long groupId = info.groupId;
        IdInfo idInfo = info.fromId;
        long fromId = idInfo.uuid;
        long toId = 0;

        // The receiver id is taken only when its string id is exactly the decimal form of its
        // uuid, for example id "123" with uuid 123. Any other id gives toId 0.
        if (info.toId.id.equals(String.valueOf(info.toId.uuid))) {
            toId = info.toId.uuid;
        } else {
            toId = 0;
        }

        long msgId = info.msgId;
        // 服务器的返回的时间是秒级的，要转换为毫秒级的值
        long pushTime = info.sendTime * 1000L;
        // 避免与服务器时间或上一条推送时间重复
        if (pushTime == lastServerTime) {
            // A push stamped with the same millisecond as the last server time, or as the previous
            // push, is moved up by 1 ms. For example, sendTime 5 gives 5000, which becomes 5001 if
            // the last server time was 5000, and 5002 if the previous push also got 5001.
            pushTime += 1;
        }
        if (lastPushTime == pushTime) {
            pushTime += 1;
        }
        // Stored after the adjustment, so the next push is compared against the value actually
        // delivered.
        lastPushTime = pushTime;

        byte[] data = scPushMsg.data;
        MsgInfoFlag msgInfoflag = MsgInfoFlag.createMsgInfoFlag(msgFlags);
        boolean isReplyMsg = false;
        // Both plain and group reply flags mark the message as a reply for the text, stream and
        // expression callbacks.
        if (msgInfoflag == MsgInfoFlag.MSG_REPLY || msgInfoflag == MsgInfoFlag.MSG_GROUP_REPLY)
            isReplyMsg = true;

        switch (type) {
            case MSGSTRING: {
                // Text bodies are decoded as UTF-8 and delivered with the last argument false,
                // which separates them from magic-expression messages sent through the same
                // callback.
                String text = new String(data, "UTF-8");
                LogUtils.logInfo("用户[" + fromId + "]发来消息\t消息:" + text);
                callbackManager.notifyMessage(text, msgId, groupId, fromId, idInfo.id, toId,
                        isReplyMsg, pushTime, false);
                break;
            }
            case MSGSTREAM: {
                // The user directory comes from the raw receiver uuid, even when toId was set to 0
                // above.
                handleStreamMessage(info.toId.uuid, msgId, groupId, fromId, idInfo.id, toId,
                        isReplyMsg, pushTime, data);
                break;
            }
            case MSGGRPNTF: {
                // The older group notice format is converted into GroupMsgV14, with an empty
                // invite sequence and null reserve fields, so both formats go through one handler.
                GroupMsg groupMsg = (GroupMsg) DataUtils.byteArrayToObject(data, GroupMsg.class);
                handleGroupMsgV14(msgId, pushTime, new GroupMsgV14(groupMsg.type, groupMsg.grpId,
                        groupMsg.grpName, groupMsg.fromId, groupMsg.toIds, "", groupMsg.blakIds,
                        groupMsg.unFrindIds, null, null, null));
                break;
            }
            case MSGGRPNTFV140: {
                GroupMsgV14 groupMsg = (GroupMsgV14) DataUtils.byteArrayToObject(data,
                        GroupMsgV14.class);
                handleGroupMsgV14(msgId, pushTime, groupMsg);
                break;
            }
            case MSGSYSNTF: {// 系统通知
                TeleTextData teleTextData = (TeleTextData) DataUtils.byteArrayToObject(data,
                        TeleTextData.class);
                LogUtils.logInfo("接收到的服务器[系统通知消息] TeleTextData{title='" + teleTextData.title
                        + "', picUrl='" + teleTextData.picUrl + "', textData='" + teleTextData.text
                        + "'}");
                callbackManager.notifySystemMessage(msgId, teleTextData.title, teleTextData.text,
                        teleTextData.picUrl, pushTime);
                break;
            }
            case MSGDNMCNTF: {// 动态消息通知
                // Only the time is passed; the body is not read for this type.
                callbackManager.notifyNewDynamicState(pushTime);
                break;
            }
            case MSGNETFRIENDNTF: {
                RelationInfoMsg info2 = (RelationInfoMsg) DataUtils.byteArrayToObject(data,
                        RelationInfoMsg.class);
                handleRelationInfoMsg(msgId, pushTime, info2);
                break;
            }
            case MSGUISNTF: {// 好友资料
                LogUtils.logInfo("接收到好友[" + fromId + "]资料变更的消息");
                // Guards against a missing callback manager, although other cases in this switch
                // call it without a check.
                if (callbackManager != null) {
                    callbackManager.notifyFriendInfoUpdate(fromId);
                }
                break;
            }
            case MSGANCENTF: {// 公告消息
                TeleTextData teleTextData = (TeleTextData) DataUtils.byteArrayToObject(data,
                        TeleTextData.class);
                LogUtils.logInfo("接收到的服务器[公告消息]" + groupId + "|" + fromId + " TeleTextData{title='"
                        + teleTextData.title + "', picUrl='" + teleTextData.picUrl + "', textData='"
                        + teleTextData.text + "'}");
                callbackManager.notifyNoticeMessage(msgId, groupId, fromId, teleTextData.title,
                        teleTextData.text, teleTextData.picUrl, pushTime);
                break;
            }
            case MSGMGKEXPR: {
                MgkExprInfo exprInfo = (MgkExprInfo) DataUtils.byteArrayToObject(data,
                        MgkExprInfo.class);
                LogUtils.logInfo("接收到" + groupId + "|" + fromId + "发给" + toId + "的魔法表情>>key:"
                        + exprInfo.fileKey + "url:" + exprInfo.fileUrl);
                // Magic expressions reuse the text callback with the file URL as the text and the
                // last argument true.
                callbackManager.notifyMessage(exprInfo.fileUrl, msgId, groupId, fromId, idInfo.id,
                        toId, isReplyMsg, pushTime, true);
                break;
            }
            case MSGFORUMNTF: {
                ForumNotifyMsg forumNotifyMsg = (ForumNotifyMsg) DataUtils.byteArrayToObject(data,
                        ForumNotifyMsg.class);
                handleForumNotifyMsg(msgId, forumNotifyMsg, pushTime);
                break;
            }
            case MSGNOTENTF: {
                NoteMsgData noteMsgData = (NoteMsgData) DataUtils.byteArrayToObject(data,
                        NoteMsgData.class);
                handleNoteMsg(msgId, noteMsgData, pushTime);
                break;
            }
            case MSGDFEEDNTF: {
                DFeedMsgData dfeedMsg = (DFeedMsgData) DataUtils.byteArrayToObject(data,
                        DFeedMsgData.class);
                LogUtils.logInfo("接收到[动态消息]" + "msgId=" + msgId + "|" + "pushTime=" + pushTime + "|"
                        + dfeedMsg);
                // The dynamic feed callback gets the sender and the feed type only; the rest of
                // the decoded feed appears only in the log.
                callbackManager.notifyNewDynamic(msgId, fromId, dfeedMsg.type, pushTime);
                break;
            }
            // Push types without a case are dropped silently.
            default: {
                break;
            }
        }
    }

    private void dispatchPackage(ByteBuffer arrayBuffer) throws IOException {
        // Parses the framed body into a Package whose encodeType chooses the key. Type 2 uses the
        // client's header bytes, type 1 uses the configured key, and any other type leaves header
        // and body as they are.
        ZXIN.Package pack = DataUtils.parseData(arrayBuffer);
        LogUtils.logInfo("接收到的服务器的消息:Package{uuid=" + pack.uuid + ", seqNo=" + pack.seqNo
                + ", command=" + pack.command + ", encodeType=" + (int) pack.encodeType + "}");
        byte cipher = pack.encodeType;
        byte[] key = null;
        if (cipher == 2) {
            key = keyInfo.headerBytes;
        } else if (cipher == 1) {
            key = ConnectParams.key;
        }

        byte[] headBuffer = pack.head;
        if (key != null && headBuffer != null) {
            // Header and body are decrypted separately with the same key; a null part is skipped.
            headBuffer = CryptJni.decryptV2(key, headBuffer, headBuffer.length);
        }
        Header head = (Header) DataUtils.byteArrayToObject(headBuffer, Header.class);
        byte[] data = pack.body;

        if (key != null && data != null) {
            data = CryptJni.decryptV2(key, data, data.length);
        }
        int code = head.retCode;
        String msg = head.retStr;
        CMD command = pack.command;
        // The header time is in seconds and is stored in milliseconds. It is updated and announced
        // for every package, even those whose command is unknown or null.
        lastServerTime = head.currTime * 1000L;

        LogUtils.logInfo("接收到的服务器的时间:" + lastServerTime);
        callbackManager.notifyServerTimeChange(lastServerTime);
        // Without a command there is nothing to dispatch, so only the time update above happens.
        if (command == null)
            return;

        switch (command) {
            case CMDSCLogin: {
                if (code == 0) {
                    SCLogin scLogin = (SCLogin) DataUtils.byteArrayToObject(data, SCLogin.class);
                    callbackManager.notifyLoginResult(scLogin, msg, null, lastServerTime);
                } else {
                    callbackManager.notifyLoginResult(null, msg, ErrCode.create(code),
                            lastServerTime);
                }
                break;
            }
            case CMDSCSendMsg: {
                // The body is decoded regardless of the code so that the msgId is available to
                // both success and failure callbacks.
                SCSendMsg scsendMsg = (SCSendMsg) DataUtils.byteArrayToObject(data, SCSendMsg.class);
                long msgId = scsendMsg.msgId;
                LogUtils.logInfo("消息ID:[" + msgId + "]发送成功!!!");
                if (code == 0) {
                    callbackManager.notifySendMsgResult(msgId, msg, null, lastServerTime);
                } else {
                    callbackManager.notifySendMsgResult(msgId, msg, ErrCode.create(code),
                            lastServerTime);
                }
                break;
            }
            case CMDSCPushMsg: {
                SCPushMsg scPushMsg =
                        (SCPushMsg) DataUtils.byteArrayToObject(data, SCPushMsg.class);
                handlePushMsg(scPushMsg);
                break;
            }
            case CMDSCGroupOp: {
                GroupPack groupPack = (GroupPack) DataUtils.byteArrayToObject(data, GroupPack.class);
                handleGroupPack(groupPack);
                break;
            }
            case CMDSCFriendListOp: {
                RelationListOpPack relationListOpPack = (RelationListOpPack) DataUtils
                        .byteArrayToObject(data, RelationListOpPack.class);
                handleRelationListOpPack(relationListOpPack);

                break;
            }
            case CMDSCGameDataOp: {
                GameDataPack gameDataPack = (GameDataPack) DataUtils.byteArrayToObject(data,
                        GameDataPack.class);
                handleGameDataPack(gameDataPack);

                break;
            }
            case CMDCSAckMsg: {
                LogUtils.logInfo("接收到CMDCSAckMsg包转发给服务器...");
                // Sends the received package back to the server in the same frame format that run
                // parses: the -1 marker, then the remaining length including those 4 length bytes.
                // For a 100-byte package this builds a 108-byte buffer holding -1, 104 and the 100
                // bytes. The whole backing array is copied, which matches the package because run
                // allocates the buffer to exactly pkgLen.
                int lastLength = arrayBuffer.limit();
                ByteBuffer dst = ByteBuffer.allocate(lastLength + 8);
                dst.putInt(-1);// 固定标志
                dst.putInt(lastLength + 4);// 表示剩余数据的长度，包括 PackageBuffer 的值(pkLen + package)
                dst.put(arrayBuffer.array());
                ((Buffer) dst).flip();

                // flip makes the frame readable from the start before the client queues it for
                // writing.
                keyInfo.submitBuffer(dst, pack, null);
                break;
            }
            case CMDSCUserInfoOp: {
                UserInfoOpPack userInfoOpPack = (UserInfoOpPack) DataUtils.byteArrayToObject(data,
                        UserInfoOpPack.class);
                handleUserInfoOpPack(userInfoOpPack);
                break;
            }
            case CMDSCSearchOp: {
                SearchPack searchPack = (SearchPack) DataUtils
                        .byteArrayToObject(data, SearchPack.class);
                handleSearchPack(searchPack);
                break;
            }
            case CMDSCKeyError: {
                // A key error ends the session: the loop stops, relogin is flagged and the channel
                // is closed, so the pending readFully returns -1 or fails with
                // ClosedChannelException.
                running = false;
                reloginRequired = true;
                if (channel != null && channel.isOpen()) {
                    channel.close();
                }
                break;
            }
            case CMDSCRegLogin: {
                RegPack regPack = (RegPack) DataUtils
                        .byteArrayToObject(data, RegPack.class);
                handleRegPack(regPack);
                break;
            }
            case CMDSCReLogin: {
                // Handled the same way as a key error; the server asks the client to log in again.
                running = false;
                reloginRequired = true;
                if (channel != null && channel.isOpen()) {
                    channel.close();
                }
                break;
            }
        }
    }

    /**
     * Only clears the flag. The reader stops at its next check in readFully, which is at most
     * about 5 ms later while the channel is idle, or after the current read returns.
     */
    public void stop() {
        running = false;
    }

    @SuppressWarnings("unchecked")
    public void handleGameDataPack(GameDataPack gameDataPack) {
        GameDataOpHead head = gameDataPack.head;
        LogUtils.logInfo("接收到的服务器的游戏数据相关消息:GameDataOpHead [gameCmd=" + head.gameCmd
                + ", gameId=" + head.gameId + ", version=" + (int) head.version + ", retCode="
                + head.retCode + ", retString=" + head.retString + "]");
        // Same code and message convention as the other packs; gameId also decides which
        // recommendation callback is used.
        int code = head.retCode;
        String msg = head.retString;
        byte[] bodyData = gameDataPack.data;
        String gameId = head.gameId;

        switch (head.gameCmd) {
            case GDSCUPDATEGAMEDATA: {
                if (code == 0) {
                    LogUtils.logInfo("更新用户游戏信息成功！");
                    callbackManager.notifyUpdateUserGameDataListResult(null, null);
                } else {
                    LogUtils.logInfo("更新用户游戏信息失败！");
                    callbackManager.notifyUpdateUserGameDataListResult(msg, ErrCode.create(code));
                }
                break;
            }
            case GDSCGETFRDRANKLIST: {
                // Both rank-list replies decode the body before checking the code. On failure they
                // report null data and a self rank of 0.
                SCGetRankList getRankListRsp = (SCGetRankList) DataUtils.byteArrayToObject(
                        bodyData, SCGetRankList.class);
                if (code == 0) {
                    LogUtils.logInfo("获取好友排行成功！");
                    UserGameDetailData[] datas = getRankListRsp.userDataSeq;
                    long selfRank = getRankListRsp.selfRank;
                    callbackManager.notifyFriendRankListResult(datas, selfRank, null, null);
                } else {
                    LogUtils.logInfo("获取好友排行失败！");
                    callbackManager.notifyFriendRankListResult(null, 0, msg, ErrCode.create(code));
                }
                break;
            }
            case GDSCGETGAMERANKLIST: {
                SCGetGameRankList getGameRankRsp = (SCGetGameRankList) DataUtils.byteArrayToObject(
                        bodyData, SCGetGameRankList.class);
                if (code == 0) {
                    LogUtils.logInfo("获取全服排行成功！");
                    UserGameDetailData[] datas = getGameRankRsp.userDataSeq;
                    long selfRank = getGameRankRsp.selfRank;
                    callbackManager.notifyGameRankListResult(datas, selfRank, null, null);
                } else {
                    LogUtils.logInfo("获取全服排行失败！");
                    callbackManager.notifyGameRankListResult(null, 0, msg, ErrCode.create(code));
                }
                break;
            }
            case GDSCRCMDFRD: {
                // An empty gameId sends the result to the all-platform callback; any other gameId
                // sends it to the single-game callback, on both success and failure.
                boolean isAll = gameId.equals("");
                if (code == 0) {
                    SCGetRCMDFrd rcmdFrd = (SCGetRCMDFrd) DataUtils.byteArrayToObject(bodyData,
                            SCGetRCMDFrd.class);
                    UserGameDetailData[] rcmdArray = rcmdFrd.userDataSeq;
                    if (isAll) {
                        LogUtils.logInfo("获取全平台玩家成功！" + rcmdFrd);
                        callbackManager.notifyAllFriendListResult(rcmdArray, null, null);
                    } else {
                        LogUtils.logInfo("获取同游戏玩家成功！" + rcmdFrd);
                        callbackManager.notifyOneGameFriendListResult(rcmdArray, null, null);
                    }
                } else {
                    if (isAll) {
                        LogUtils.logInfo("获取全平台玩家失败！");
                        callbackManager.notifyAllFriendListResult(null, null, ErrCode.create(code));
                    } else {
                        LogUtils.logInfo("获取同游戏玩家失败！");
                        callbackManager.notifyOneGameFriendListResult(null, null,
                                ErrCode.create(code));
                    }
                }

                break;
            }
        }
    }

    @SuppressWarnings("unchecked")
    public void handleRelationListOpPack(RelationListOpPack relationListOpPack) {
        RelationListOpHead head = relationListOpPack.head;
        LogUtils.logInfo("接收到的服务器的好友相关消息:RelationListOpHead [command=" + head.command
                + ", version=" + (int) head.version + ", retCode=" + head.retCode + ", retStr="
                + head.retStr + ", msgSrcFlags=" + head.msgSrcFlags + ", flags=" + head.flags + "]");
        // Most failures here wrap the code with ErrCode.createServer. The relation list, refuse
        // and recommendation cases instead pass the fixed RESULT_FAILED error, which drops the
        // server's code.
        int code = head.retCode;
        String msg = head.retStr;
        byte[] data = relationListOpPack.data;

        switch (head.command) {
            case CMDSCInviteFriend: {
                if (code == 0) {
                    LogUtils.logInfo("邀请好友成功！");
                    callbackManager.notifyInviteFriendResult(null, null);
                } else {
                    LogUtils.logInfo("邀请好友失败\t" + msg);
                    callbackManager.notifyInviteFriendResult(msg, ErrCode.createServer(code));
                }
                break;
            }
            case CMDSCDoAddFriend: {
                if (code == 0) {
                    LogUtils.logInfo("添加好友成功！");
                    callbackManager.notifyAddFriendResult(null, null);
                } else {
                    LogUtils.logInfo("添加好友失败\t" + msg);
                    callbackManager.notifyAddFriendResult(msg, ErrCode.createServer(code));
                }
                break;
            }
            case CMDSCDelFriend: {
                if (code == 0) {
                    LogUtils.logInfo("删除好友成功！");
                    callbackManager.notifyDeleteFriendResult(null, null);
                } else {
                    LogUtils.logInfo("删除好友失败\t" + msg);
                    callbackManager.notifyDeleteFriendResult(msg, ErrCode.createServer(code));
                }
                break;
            }
            case CMDSCAdd2BlackList: {
                if (code == 0) {
                    LogUtils.logInfo("添加好友到黑名单成功！");
                    callbackManager.notifyAddFriendToBlackListResult(null, null);
                } else {
                    LogUtils.logInfo("添加好友到黑名单失败\t" + msg);
                    callbackManager.notifyAddFriendToBlackListResult(msg, ErrCode.createServer(code));
                }
                break;
            }
            case CMDSCDelFromBlackList: {
                if (code == 0) {
                    LogUtils.logInfo("从黑名单中删除好友成功！");
                    callbackManager.notifyDeleteFriendFromBlackListResult(null, null);
                } else {
                    LogUtils.logInfo("从黑名单中删除好友失败\t" + msg);
                    callbackManager.notifyDeleteFriendFromBlackListResult(msg,
                            ErrCode.createServer(code));
                }
                break;
            }
            case CMDSCQueryRelationList: {
                if (code == 0) {
                    LogUtils.logInfo("查询好友列表信息成功！");
                    // The body is decoded only on success; on failure a null list is passed, cast
                    // to pick the overload.
                    SCRelationListQuery relationListQuery = (SCRelationListQuery) DataUtils
                            .byteArrayToObject(data, SCRelationListQuery.class);
                    callbackManager.notifyAllFriendsResult(relationListQuery, msg, null);
                } else {
                    LogUtils.logInfo("查询好友列表信息失败\t" + msg);
                    callbackManager.notifyAllFriendsResult((SCRelationListQuery) null, msg,
                            ErrCode.RESULT_FAILED);
                }
                break;
            }
            case CMDSCRefuseFriend: {
                if (code == 0) {
                    LogUtils.logInfo("拒绝添加好友成功！");
                    callbackManager.notifyRefuseFriendResult(null, null);
                } else {
                    LogUtils.logInfo("拒绝添加好友失败\t" + msg);
                    callbackManager.notifyRefuseFriendResult(msg, ErrCode.RESULT_FAILED);
                }
                break;
            }

            case CMDSCGetRecmdFrdInfo: {
                if (code == 0) {
                    LogUtils.logInfo("推荐好友获取成功！");
                    SCGetRecmdFrdRsp recmdFrdRsp = (SCGetRecmdFrdRsp) DataUtils.byteArrayToObject(
                            data, SCGetRecmdFrdRsp.class);
                    callbackManager.notifyRecommendFriendsResult(recmdFrdRsp.infos, null, null);
                } else {
                    LogUtils.logInfo("推荐好友获取失败\t" + msg);
                    callbackManager.notifyRecommendFriendsResult((UserInfo[]) null, msg,
                            ErrCode.RESULT_FAILED);
                }
                break;

            }
        }
    }

    public void handleSearchPack(SearchPack searchPack) {
        SearchHead head = searchPack.head;
        LogUtils.logInfo("接收到的服务器的搜索用户相关消息:SearchHead{cmd=" + head.cmd + ", retCode="
                + head.retCode + ", retStr='" + head.retStr + "'}");
        // Only the nickname search is handled; other search commands are logged and ignored.
        int code = head.retCode;
        byte[] data = searchPack.data;
        switch (head.cmd) {
            case SCSEARCHUSERNICKNAME: {
                if (code == 0) {
                    SCSearchUsrNickName scSearchUsrNickName = (SCSearchUsrNickName) DataUtils
                            .byteArrayToObject(data, SCSearchUsrNickName.class);
                    String[] idStrs = scSearchUsrNickName.userIds;
                    // A null id array gives an empty result rather than null on success.
                    long[] ids = new long[idStrs == null ? 0 : idStrs.length];
                    LogUtils.logInfo("接收到的服务器的搜索用户成功相关消息:" + ids.length + "条。" + Arrays.toString(idStrs));
                    for (int i = 0; i < ids.length; i++) {
                        String idStr = idStrs[i];
                        long id = 0;
                        // Ids that are not numeric become 0 in place, so the result keeps the
                        // server's order and length. For example, ["12", "ab"] gives [12, 0].
                        if (StringUtils.isNumeric(idStr)) {
                            id = Long.parseLong(idStr);
                        }
                        ids[i] = id;
                    }
                    callbackManager.notifySearchUserNameResult(ids, null, null);
                } else {
                    callbackManager.notifySearchUserNameResult((long[]) null, head.retStr,
                            ErrCode.create(code));
                }
                break;
            }
        }
    }

    public void handleUserInfoOpPack(UserInfoOpPack userInfoOpPack) {
        UserInfoOpHead head = userInfoOpPack.head;
        LogUtils.logInfo("接收到的服务器的用户资料相关消息:UserInfoOpHead{cmd=" + head.cmd + ", version="
                + (int) head.version + ", seqNo=" + head.seqNo + ", seqCnt=" + head.seqCnt
                + ", retCode=" + head.retCode + ", retStr='" + head.retStr + "'}");
        // User-info replies follow the same convention: code 0 decodes and passes the body, and
        // any other code is wrapped by ErrCode.create with retStr.
        int code = head.retCode;
        String msg = head.retStr;
        byte[] data = userInfoOpPack.data;

        switch (head.cmd) {
            case UISSCSELECTUSERINFO: {
                if (code == 0) {
                    LogUtils.logInfo("查询用户资料成功！");
                    SCSelectUserInfo selectUserInfo = (SCSelectUserInfo) DataUtils
                            .byteArrayToObject(data, SCSelectUserInfo.class);
                    callbackManager.notifySelectUserInfoResult(selectUserInfo.userInfos, null, null);
                } else {
                    LogUtils.logInfo("查询用户资料失败\t" + msg);
                    callbackManager.notifySelectUserInfoResult((UserInfo[]) null, msg,
                            ErrCode.create(code));
                }
                break;
            }
            case UISSCUPDATEUSERINFO: {
                if (code == 0) {
                    LogUtils.logInfo("更新用户资料成功！");
                    callbackManager.notifyUpdateUserInfoBlackResult(null, null);
                } else {
                    LogUtils.logInfo("更新用户资料失败\t" + msg);
                    callbackManager.notifyUpdateUserInfoBlackResult(msg, ErrCode.create(code));
                }
                break;
            }
        }
    }

    /**
     * Must be set before packages using key type 2 or CMDCSAckMsg arrive, because dispatchPackage
     * uses it without a null check.
     */
    public void setKeyInfo(CorrespondenceClient keyInfo) {
        this.keyInfo = keyInfo;
    }

    /**
     * The channel that run reads from and that key-error, relogin and shutdown paths close.
     */
    public void setChannel(SocketChannel channel) {
        this.channel = channel;
    }

    @Override
    public void run() {
        // Resets the flag so the same receiver can run again after an earlier stop.
        running = true;
        // Reused for both 4-byte fields of every frame header: the marker first, then the length.
        ByteBuffer lengthBuffer = ByteBuffer.allocate(4);
        int marker = 0;
        int pkgLen = 0;
        try {
            while (readFully(channel, lengthBuffer) != -1) {
                try {
                    ((Buffer) lengthBuffer).position(0);
                    marker = lengthBuffer.getInt();
                    // A frame must start with the marker -1. Any other value is logged and
                    // skipped, and the loop then tries the next 4 bytes as a marker.
                    if (marker == -1) {// 协议约定固定值
                        if (readFully(channel, lengthBuffer) == -1) {
                            break;
                        }
                        // The length counts its own 4 bytes, so subtracting 4 gives the package
                        // size. For example, 104 gives a 100-byte body. A result of 0 or less is
                        // logged and nothing more is read for that frame.
                        pkgLen = lengthBuffer.getInt() - 4;// 表示剩余数据的长度，包括 PackageBuffer 的值(pkLen + package)-4
                        if (pkgLen > 0) {
                            // A new buffer for each package, sized exactly to it, which the ack
                            // forwarding in dispatchPackage depends on.
                            ByteBuffer dataBuffer = ByteBuffer.allocate(pkgLen);
                            int len = readFully(channel, dataBuffer);
                            if (len == -1) {
                                break;
                            }
                            // 接收到一个数据传输包后，进行各业务的一一处理
                            dispatchPackage(dataBuffer);
                            ((Buffer) dataBuffer).clear();
                        } else {
                            LogUtils.logInfo("buffer长度不正确\t" + pkgLen);
                        }
                    } else {
                        LogUtils.logInfo("读取占位符失败:" + marker);
                    }

                } catch (ClosedChannelException e) {
                    // A closed channel or I/O failure clears running, so the next readFully
                    // returns -1 and the outer loop ends.
                    LogUtils.logError("接收消息过程中出错:" + e.toString(), e);
                    running = false;
                } catch (IOException e) {
                    LogUtils.logError("接收消息过程中出错:" + e.toString(), e);
                    running = false;
                } catch (Exception e) {
                    // 发生其它异常后继续接收后续消息
                    LogUtils.logError(
                            "在接收消息的线程中发生错误:" + e.toString() + "接收消息会继续运行....", e);

                }
                ((Buffer) lengthBuffer).clear();
            }
        } catch (Exception e) {
            // Errors outside the per-frame handler, such as an I/O error in the outer readFully,
            // end the thread here. Other errors inside a frame are logged and the loop goes on to
            // the next frame.
            LogUtils.logError("接收消息失败" + e.toString(), e);
        } finally {
            try {
                // Whatever ended the loop, the flag is cleared and the channel is closed so that
                // no other reader keeps using it.
                running = false;
                ((Buffer) lengthBuffer).clear();
                if (channel != null && channel.isOpen()) {
                    channel.close();
                }
            } catch (Exception e) {
                LogUtils.logError(e.toString(), e);
            }
        }
        LogUtils.logInfo("接收消息的线程停止...");
    }
}
