/*
 * Base for Runnable send tasks that encrypt a ZXIN.Package and push it over a SocketChannel. A
 * subclass's run calls send, which encrypts the head and body in place according to the package's
 * encodeType, serializes the package through DataUtils.createData, then hands the buffer to
 * writeBuffer. Both methods report by return value: null means the whole buffer was written, and
 * any other string is an error message. The key, channel, package and listener are held for
 * subclasses to use.
 */
package com.alnevio.correspondence.client;

import com.alnevio.correspondence.config.ConnectParams;
import com.alnevio.correspondence.interfaces.OnSendMsgResultListener;
import com.alnevio.correspondence.utils.CryptJni;
import com.alnevio.correspondence.utils.DataUtils;
import com.alnevio.correspondence.utils.LogUtils;

import java.io.IOException;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.SocketChannel;

public abstract class AbstractPackageSender implements Runnable {
    protected byte[] key;
    protected SocketChannel channel;

    protected ZXIN.Package pack;
    protected OnSendMsgResultListener listener;

    public AbstractPackageSender(byte[] key, SocketChannel channel, ZXIN.Package pack, OnSendMsgResultListener listener) {
        this.key = key;
        this.channel = channel;
        this.listener = listener;
        this.pack = pack;
    }

    /**
     * Encryption overwrites pack.head and pack.body with their encrypted bytes, so a caller that
     * resends the same package must restore the plaintext first. Type 1 uses the shared
     * ConnectParams.key and type 2 the key given to this sender; any other value sends both fields
     * unencrypted. Any exception from encryption or serialization returns an error string without
     * writing anything.
     */
    protected String send(ZXIN.Package pack) {
        ByteBuffer pkData;
        try {
            switch (pack.encodeType) {
                case 1:// 默认密钥加密
                    pack.head = CryptJni.encryptV2(ConnectParams.key, pack.head, pack.head.length);
                    if (pack.body != null) {
                        pack.body = CryptJni.encryptV2(ConnectParams.key, pack.body, pack.body.length);
                    }
                    break;
                case 2:// 使用传入的密钥加密
                    pack.head = CryptJni.encryptV2(key, pack.head, pack.head.length);
                    if (pack.body != null) {
                        pack.body = CryptJni.encryptV2(key, pack.body, pack.body.length);
                    }
                    break;
            }
            pkData = DataUtils.createData(pack);
        } catch (Exception e) {
            String isFailed = "加密步骤错误" + LogUtils.getStackTraceString(e);
            LogUtils.logInfo(isFailed);
            return isFailed;
        }
        return writeBuffer(pkData, pack);
    }

    /**
     * Makes up to five attempts to drain pkData into the channel; a write of zero bytes waits 5 ms
     * and tries again within the same attempt. A ClosedChannelException or SocketException stops
     * at once and closes the channel. Other IOExceptions retry from the buffer's current position
     * and only fail on the fifth attempt. A null buffer fails without any write.
     */
    protected String writeBuffer(ByteBuffer pkData, ZXIN.Package pack) {
        String isFailed = null;
        if (pkData != null) {
            int pkSize = pkData.limit();
            for (int i = 0; i < 5; i++) {
                try {
                    LogUtils.logInfo("当前要发包的大小:" + pkSize + ",\t加密类型" + (int) pack.encodeType);
                    while (pkData.hasRemaining()) {
                        int count = channel.write(pkData);
                        if (count == 0) {
                            LogUtils.logInfo(count + "|" + pkData.position());
                            Thread.sleep(5);
                        }
                    }
                    break;
                } catch (ClosedChannelException cce) {
                    cce.printStackTrace();
                    isFailed = "发送" + pack.command + "数据失败" + LogUtils.getStackTraceString(cce);
                    try {
                        if (channel != null && channel.isOpen()) {
                            channel.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                } catch (SocketException se) {
                    se.printStackTrace();
                    isFailed = "发送" + pack.command + "数据失败" + LogUtils.getStackTraceString(se);
                    try {
                        if (channel != null && channel.isOpen()) {
                            channel.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                } catch (IOException ie) {
                    // 最后一次重试仍失败时返回错误信息
                    if (i == 4) {
                        ie.printStackTrace();
                        isFailed = "发送" + pack.command + "数据失败" + LogUtils.getStackTraceString(ie);
                        break;
                    }
                } catch (Exception e) {
                    // Any other exception, such as an InterruptedException from the sleep, also
                    // retries; only a failure on the fifth attempt sets the message, after which
                    // the loop ends on its own.
                    e.printStackTrace();
                    if (i == 4) {
                        isFailed = "发送" + pack.command + "数据失败" + LogUtils.getStackTraceString(e);
                    }
                }
            }
            // 发送完成之后将缓冲区进行清理
            pkData.clear();
        } else {
            isFailed = "发送" + pack.command + "数据失败";
        }
        return isFailed;
    }
}
