/*
 * Sends a local file as a sequence of packages, one per chunk of up to 3072 bytes. run reads the
 * file and wraps each chunk in a StreamData carrying its sequence number, the chunk count and the
 * total length. It serializes that into sendMsg.data, then sendMsg into the package body, and
 * sends the package through the inherited send. Because send encrypts the head in place, the saved
 * head is put back after each chunk. The listener gets onFailed on the first failed chunk, on an
 * empty file or on an exception, and otherwise onSucceed with the time after the last chunk.
 */
package com.alnevio.correspondence.client;

import ZXIN.CSSendMsg;
import ZXIN.STMTYPE;
import ZXIN.StreamData;
import ZXIN.StreamInfo;

import com.alnevio.correspondence.config.ConnectParams;
import com.alnevio.correspondence.client.type.ErrCode;
import com.alnevio.correspondence.interfaces.OnSendMsgResultListener;
import com.alnevio.correspondence.utils.DataUtils;
import com.alnevio.correspondence.utils.FileUtils;
import com.alnevio.correspondence.utils.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.nio.channels.SocketChannel;
import java.util.Arrays;

/**
 * 文件发送任务，主动发送图片，语音等文件 需要携带文件地址
 *
 */

public class FileSendTask extends AbstractPackageSender {

    private String filePath;
    private String fileUrl;

    private STMTYPE streamType;
    private CSSendMsg sendMsg;

    public FileSendTask(byte[] key, SocketChannel channel, String filePath, String fileUrl, STMTYPE streamType,
                        ZXIN.Package pk, CSSendMsg sendMsg, OnSendMsgResultListener listener) {
        super(key, channel, pk, listener);
        this.filePath = filePath;
        this.sendMsg = sendMsg;
        this.streamType = streamType;
        this.fileUrl = fileUrl;
    }

    @Override
    public void run() {
        LogUtils.logInfo("发送文件[" + filePath + "]中...");

        FileInputStream fs = null;

        try {
            File file = new File(filePath);
            fs = new FileInputStream(file);
            // 总长度
            long totalLength = file.length();
            // 总的分片数
            long packMax = (totalLength / 3072L) + ((totalLength % 3072L) != 0 ? 1 : 0);
            // 本次读取的长度
            int sendLen = 0;
            // 当前段
            int curIndex = 1;
            byte[] buf = new byte[3072];
            // 保存原始包头，每次发送（会加密包头）后还原
            byte[] sourceBuf = pack.head;
            boolean success = true;
            while ((sendLen = fs.read(buf)) != -1) {
                // 初始化 streamData 并赋值给 sendmsg 的 data 后将两个都发送到服务端
                byte[] buffer = new byte[sendLen];
                System.arraycopy(buf, 0, buffer, 0, sendLen);

                StreamData stream = buildStreamData(buffer, totalLength, curIndex, (int) packMax);
                sendMsg.data = DataUtils.objectToByteArray(stream);

                pack.body = DataUtils.objectToByteArray(sendMsg);

                LogUtils.logInfo("发送文件要分片的总数:" + packMax + "\t当前第" + curIndex + "片\t" + buffer.length);
                String result = send(pack);
                pack.head = sourceBuf;
                curIndex++;

                if (result != null) {
                    success = false;
                    String errMsg = "发送文件[" + filePath + "]失败\t" + result;
                    LogUtils.logInfo(errMsg);
                    if (listener != null) {
                        listener.onFailed(errMsg, ErrCode.SEND_FAILED);
                    }
                    break;
                }

            }
            // curIndex still at 1 means the first read returned -1, so no chunk was sent and the
            // file counts as empty.
            if (success && curIndex == 1) {
                success = false;
                String errMsg = "发送文件[" + filePath + "]失败\t文件为空";
                LogUtils.logInfo(errMsg);
                if (listener != null) {
                    listener.onFailed(errMsg, ErrCode.SEND_FAILED);
                }
            }
            if (success) {
                // 将最后一次发送成功的时间回调给调用方
                final long time = System.currentTimeMillis();
                LogUtils.logInfo("发送文件[" + filePath + "]成功!!!等待服务器返回结果..." + time);
                if (listener != null) {
                    listener.onSucceed(time);
                }
            }
        } catch (Exception e) {
            String errMsg = "发送文件[" + filePath + "]失败\t" + e.toString();
            LogUtils.logError(errMsg, e);
            if (listener != null) {
                listener.onFailed(errMsg, ErrCode.SEND_FAILED);
            }
        } finally {
            if (fs != null) {
                try {
                    fs.close();
                } catch (Exception e) {
                    LogUtils.logError(e.toString(), e);
                }
            }
        }

    }

    /**
     * 构建当前分片的流数据
     */
    private StreamData buildStreamData(byte[] buffer, long totalLength, int index, int size) {
        StreamData stream = new StreamData();
        stream.data = buffer;
        StreamInfo info = new StreamInfo();
        // When the constructor got a null streamType, the type is detected from the file
        // extension, and this detection repeats for every chunk.
        info.type = streamType == null ? detectStreamType(filePath) : streamType;

        // Sequence numbers start at 1 and are narrowed to short, as the chunk count is; the total
        // length is narrowed to int.
        info.packSeq = (short) index;
        info.length = (int) totalLength;
        info.packNum = (short) size;
        // packMax was counted from the file length read at the start, so only the chunk whose
        // index equals that count carries the URL.
        if (index == size) {
            // 最后一个包携带文件地址
            info.fileUrl = fileUrl;

        }
        stream.info = info;

        return stream;
    }

    /**
     * 根据文件格式检测当前传输的文件类型
     */
    private STMTYPE detectStreamType(String file) {
        // 这里可以根据文件后缀判断
        STMTYPE stmtype = STMTYPE.STREAMZIPH;
        // Falls back to STREAMZIPH when the extension, lowercased and with underscores removed, is
        // in neither list. binarySearch needs sorted input, so each list is sorted in place first,
        // which reorders the shared ConnectParams arrays.
        String extStr = FileUtils.getFileExtension(file).toLowerCase().replace("_", "");

        Arrays.sort(ConnectParams.picTypes);
        if (Arrays.binarySearch(ConnectParams.picTypes, extStr) >= 0) {
            stmtype = STMTYPE.STREAMPIC;
        } else {
            Arrays.sort(ConnectParams.pttTypes);
            if (Arrays.binarySearch(ConnectParams.pttTypes, extStr) >= 0) {
                stmtype = STMTYPE.STREAMPTT;
            }
        }
        return stmtype;
    }

}
