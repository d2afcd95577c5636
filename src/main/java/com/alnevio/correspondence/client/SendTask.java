/*
 * Sends one package on an executor thread through the inherited writeBuffer. The optional listener
 * then gets success with the current time in milliseconds, or failure with the error text and
 * ErrCode.SEND_FAILED.
 */
package com.alnevio.correspondence.client;

import ZXIN.Package;
import com.alnevio.correspondence.client.type.ErrCode;
import com.alnevio.correspondence.interfaces.OnSendMsgResultListener;
import com.alnevio.correspondence.utils.LogUtils;

import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;

public class SendTask extends AbstractPackageSender {
	private ByteBuffer buffer;

	public SendTask(byte[] key, SocketChannel channel, ByteBuffer buffer, Package pk, OnSendMsgResultListener packageListener) {
		super(key, channel, pk, packageListener);
		this.buffer = buffer;
	}

	@Override
	public void run() {
		LogUtils.logInfo("发送" + pack.command +"数据中..");
		String errStr = writeBuffer(buffer, pack);
		// writeBuffer returns null on success; a non-null string is the error message.
		if (errStr == null) {
			long time = System.currentTimeMillis();
			LogUtils.logInfo("发送" + pack.command +"数据成功!!!" + time);
			if(listener != null) {
				listener.onSucceed(time);
			}
		} else {
			LogUtils.logInfo(errStr);
			if(listener != null) {
				listener.onFailed(errStr, ErrCode.SEND_FAILED);
			}
		}
	}
	
}
