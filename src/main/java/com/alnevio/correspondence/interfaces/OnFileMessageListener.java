package com.alnevio.correspondence.interfaces;

import ZXIN.STMTYPE;

/**
 * 收到文件消息监听
 */
public interface OnFileMessageListener {

	/**
	 * 收到消息 MESSAGE_UPLOAD_FILE_REPLY MESSAGE_DOWNLOAD_FILE_REPLY MESSAGE_MP3_MESSAGE_REPLY
	 * MESSAGE_PIC_MESSAGE_REPLY CMT_FILE CMT_UPLOADFILECOMPLETE_CMD
	 * MESSAGE_UPLOAD_FILE 发送主动或接收到被动
	 *
	 * @param msgId 消息ID
	 * @param timestamp 消息创建时间
	 * @param seFromId 发送者
	 * @param fileName 文件名
	 * @param receiveId 接收者ID
	 * @param isGroup 是否为群消息
	 * @param stmtype 消息类型
	 * @param filesize 文件大小
	 */
	public abstract void processMessage(long msgId, long timestamp, long seFromId, String fileName, long receiveId, boolean isGroup, STMTYPE stmtype, long filesize);
	
	/**
	 * 文件消息
	 * @param msgId 消息ID
	 * @param savePath 文件下载成功后的路径
	 * @param recorderId 图片、语音的本地ID
	 * @param seFromId 发送者
	 * @param receiveId 接收者ID
	 * @param content 消息内容
	 * @param timestamp 消息创建时间
	 * @param isGroup 是否为群消息
	 * @param stmtype 消息类型
	 * @param fileSize 文件大小
	 */
	public abstract void processMessageFinished(long msgId, String savePath, String recorderId, long seFromId, long receiveId, String content, long timestamp,
								   boolean isGroup, STMTYPE stmtype, long fileSize);
	
	/**
	 * 文件传输失败
	 * @param msgId 消息ID
	 */
	public abstract void processMessageFailed(long msgId);
	
	/**
	 * 文件传输进度
	 * @param msgId 消息ID
	 * @param progress 上传进度//小于0的话表示错误（-1:文件不存在,-2:网络问题)
	 */
	public abstract void processMessageProgress(long msgId, int progress);

}
