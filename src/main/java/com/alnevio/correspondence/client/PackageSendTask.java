/*
 * Sends one package through the inherited send and reports the result. When send returns null, the
 * listener gets onSucceed with the current time; otherwise it gets onFailed with the error text
 * and SEND_FAILED. Either callback is skipped when no listener was given.
 */
package com.alnevio.correspondence.client;

import com.alnevio.correspondence.client.type.ErrCode;
import com.alnevio.correspondence.interfaces.OnSendMsgResultListener;
import com.alnevio.correspondence.utils.LogUtils;

import java.nio.channels.SocketChannel;

public class PackageSendTask extends AbstractPackageSender {
	
	public PackageSendTask(byte[] key, SocketChannel channel, ZXIN.Package pk, OnSendMsgResultListener listener) {
		super(key, channel, pk, listener);
	}

	@Override
	public void run() {
		LogUtils.logInfo("发送"+pack.command+"数据中..");

		String isFailed = send(pack);

		if(isFailed == null){
			// 将发送成功的时间回调给调用方
			final long time = System.currentTimeMillis();
			LogUtils.logInfo("发送"+pack.command+"数据成功!!!等待服务器返回结果..."+time);
			if(listener != null){
				listener.onSucceed(time);
			}
		}else{
			LogUtils.logInfo(isFailed);
			if(listener != null){
				listener.onFailed(isFailed, ErrCode.SEND_FAILED);
			}
		}
	}

}
