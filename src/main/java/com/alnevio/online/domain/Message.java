package com.alnevio.online.domain;

import com.alnevio.online.type.MessageType;
import com.alnevio.online.type.MsgContentType;
import com.alnevio.online.utils.StringUtils;
import com.alnevio.online.utils.TimeUtils;

/**
 * 消息类
 * 
 *
 */
public class Message
{
    /**
     * 消息id
     */
    private long msgId;
    /**
     * 消息类型
     */
    private MessageType messageType;
    /**
     * 消息内容类型
     */
    private MsgContentType msgContentType;
    /**
     * 消息标题
     */
    private String title;
    /**
     * 消息内容
     */
    private String content = "";
    /**
     * 是否已读
     */
    private boolean isRead = false;
    /**
	 * 是否已读 ,个人消息字段
	 */
	private boolean isSingleRead = false;
    /**
     * 群组Id
     */
    private long groupId = 0l;
    /**
     * 发送者id
     */
    private long fromUserId = 0l;
    /**
     * 接收者id
     */
    private long toUserId = 0l;
    /**
     * 用户id
     */
    private long userId = 0l;
    /**
     * 是否是自己发出的消息
     */
    private boolean isOneSelf = false;
    /**
     * 语音是否在播放<br>
     * 需要手动设置
     */
    private boolean isPlaying = false;
    /**
     * 展示的时间 &nbsp; setTime中自动生成
     */
    private String showTime;
    /**
     * 时间戳
     */
    private long time = -1;
    /**
     * 保留字段
     */
    private String reserved = "";
    /**
     * 保留整型字段
     */
    private int reservedInt = 0;
    /**
     * 设置消息状态
     */
    private int status = 1;
    /**
     * 是否是重发消息
     */
    private boolean isReplay = false;
    /**
     * 是否已创建
     */
    private boolean built = false;
    /**
     * 对应的人员身份信息
     */
    private String reservedIdInfo = "";
    /**
     * 接收者身份信息
     */
    private String toIdInfo = "";
    
    public Message()
    {
        
    }
    
    /**
     * 快捷存储构造函数
     * 
     * @param messageType
     * @param content
     * @param isRead
     * @param fromId
     * @param isOneSelf
     * @param sendingTime
     * @param singleIsRead
     *            是否已读 ,个人消息字段
     */
    public Message(MessageType messageType, String content, boolean isRead, long fromId, boolean isOneSelf,
            long sendingTime, boolean singleIsRead)
    {
        this.messageType = messageType;
        this.content = content;
        this.isRead = isRead;
        this.fromUserId = fromId;
        this.isOneSelf = isOneSelf;
		this.isSingleRead = singleIsRead;
		this.time = sendingTime;
		this.showTime = TimeUtils.formatChatTime(System.currentTimeMillis(), sendingTime);
    }
    
    public void setMessage(Message message)
    {
        this.groupId = message.getGroupId();
        this.messageType = message.getMessageType();
        this.content = message.getContent();
        this.fromUserId = message.getFromUserId();
        this.status = message.getStatus();
        this.reserved = message.getReserved();
        this.reservedInt = message.getReservedInt();
        this.title = message.getTitle();
        this.msgContentType = message.getMsgContentType();
    }

    /**
     * @return the content
     */
    public String getContent()
    {
        return content;
    }

    /**
     * @return the fromUserId
     */
    public long getFromUserId()
    {
        return fromUserId;
    }

    /**
     * @return the groupId
     */
    public long getGroupId()
    {
        return groupId;
    }

    /**
     * @return the messageType
     */
    public MessageType getMessageType()
    {
        return messageType;
    }
    
    /**
     * @return the msgContentType
     */
    public MsgContentType getMsgContentType()
    {
        return msgContentType;
    }

    /**
     * @return the msgId
     */
    public long getMsgId()
    {
        return msgId;
    }

    /**
     * @return the reserved
     */
    public String getReserved()
    {
        return reserved;
    }

    /**
     * 获得对应的人员身份信息
     * @return
     */
    public String getReservedIdInfo()
    {
        return reservedIdInfo;
    }

    /**
     * @return the reservedInt
     */
    public int getReservedInt()
    {
        return reservedInt;
    }
    
    public String getShowTime()
    {
        return showTime;
    }

    /**
     * @return the status
     */
    public int getStatus()
    {
        return status;
    }

    /**
     * @return the time
     */
    public long getTime()
    {
        return time;
    }

    /**
     * @return the title
     */
    public String getTitle()
    {
        return title;
    }

    /**
     * 获得对应的人员身份信息
     * @return
     */
    public String getToIdInfo()
    {
        return toIdInfo;
    }

    public long getToUserId()
    {
        return toUserId;
    }
    
    public long getUserId()
    {
        return userId;
    }
    
    /**
     * @return the built
     */
    public boolean isBuilt()
    {
        return built;
    }

    /**
     * @return the isOneSelf
     */
    public boolean isOneSelf()
    {
        return isOneSelf;
    }
    
    /**
     * @return the isPlaying
     */
    public boolean isPlaying()
    {
        return isPlaying;
    }
    
    /**
     * @return the isRead
     */
    public boolean isRead()
    {
        return isRead;
    }
    
    /**
     * @return the isReplay
     */
    public boolean isReplay()
    {
        return isReplay;
    }

    /**
     * 个人消息字段
     * @return
     */
    public boolean isSingleRead()
    {
    	return isSingleRead;
    }
    
    /**
     * @param built
     *            the built to set
     */
    public void setBuilt(boolean built)
    {
        this.built = built;
    }
    
    /**
     * @param content
     *            the content to set
     */
    public void setContent(String content)
    {
        this.content = StringUtils.nullToEmpty(content);
    }
    
    /**
     * @param fromUserId
     *            the fromUserId to set
     */
    public void setFromUserId(long fromUserId)
    {
        this.fromUserId = fromUserId;
    }
    
    /**
     * @param groupId
     *            the groupId to set
     */
    public void setGroupId(long groupId)
    {
        this.groupId = groupId;
    }
    
    /**
     * @param isOneSelf
     *            the isOneSelf to set
     */
    public void setOneSelf(boolean isOneSelf)
    {
        this.isOneSelf = isOneSelf;
    }
    
    /**
     * @param isPlaying
     *            the isPlaying to set
     */
    public void setPlaying(boolean isPlaying)
    {
        this.isPlaying = isPlaying;
    }
    
    /**
     * @param isRead
     *            the isRead to set
     */
    public void setRead(boolean isRead)
    {
        this.isRead = isRead;
    }
    
    /**
     * @param isReplay
     *            the isReplay to set
     */
    public void setReplay(boolean isReplay)
    {
        this.isReplay = isReplay;
    }
    
    /**
     * @param reserved
     *            the reserved to set
     */
    public void setReserved(String reserved)
    {
        this.reserved = reserved;
    }
    
    /**
     * 设置对应的人员身份信息
     * @param idInfo
     */
    public void setReservedIdInfo(String idInfo)
    {
        this.reservedIdInfo = idInfo;
    }
    
    /**
     * @param reservedInt
     *            the reservedInt to set
     */
    public void setReservedInt(int reservedInt)
    {
        this.reservedInt = reservedInt;
    }

    
    /**
     * @param showTime
     *            the showTime to set
     */
    public void setShowTime(String showTime)
    {
        this.showTime = showTime;
    }
    
    /**
     * @param isSingleRead
     *            the isSingleRead to set
     */
    public void setSingleRead(boolean isSingleRead)
    {
        this.isSingleRead = isSingleRead;
    }
    
    /**
     * @param status
     *            the status to set
     */
    public void setStatus(int status)
    {
        this.status = status;
    }

    /**
     * @param time
     *            the time to set
     */
    public void setTime(long time)
    {
    	this.showTime = TimeUtils.formatChatTime(System.currentTimeMillis(), time);
        this.time = time;
    }
    
    /**
     * @param msgContentType
     *            the msgContentType to set
     */
    public void setMsgContentType(MsgContentType msgContentType)
    {
        this.msgContentType = msgContentType;
    }
    
    /**
     * @param messageType
     *            the messageType to set
     */
    public void setMessageType(MessageType messageType)
    {
        this.messageType = messageType;
    }
    
    /**
     * @param msgId
     *            the msgId to set
     */
    public void setMsgId(long msgId)
    {
        this.msgId = msgId;
    }
    
    /**
     * @param title
     *            the title to set
     */
    public void setTitle(String title)
    {
        this.title = title;
    }
    
    /**
     * 设置对应的人员身份信息
     * @param idInfo
     */
    public void setToIdInfo(String idInfo)
    {
        this.toIdInfo = idInfo;
    }

    /**
     * @param toUserId
     *            the toUserId to set
     */
    public void setToUserId(long toUserId)
    {
        this.toUserId = toUserId;
    }
    
    /**
     * @param userId
     *            the userId to set
     */
    public void setUserId(int userId)
    {
        this.userId = userId;
    }
    
    /**
     * @param userId
     *            the userId to set
     */
    public void setUserId(long userId)
    {
        this.userId = userId;
    }
    
    @Override
    public String toString()
    {
        return "Message{"
       + "msgId=" + msgId
       + ", messageType=" + messageType
       + ", msgContentType=" + msgContentType
       + ", title='" + title + '\''
       + ", content='" + content + '\''
       + ", isRead=" + isRead
       + ", isSingleRead=" + isSingleRead
       + ", groupId=" + groupId
       + ", fromUserId=" + fromUserId
       + ", toUserId=" + toUserId
       + ", userId=" + userId
       + ", isOneSelf=" + isOneSelf
       + ", isPlaying=" + isPlaying
       + ", showTime='" + showTime + '\''
       + ", time=" + time
       + ", reserved='" + reserved + '\''
       + ", reservedInt=" + reservedInt
       + ", status=" + status
       + ", isReplay=" + isReplay
       + '}';
    }
}
