package com.alnevio.correspondence.interfaces;

import ZXIN.GetInnerIDsInfo;
import ZXIN.IdInfo;
import ZXIN.RelationType;
import ZXIN.STMTYPE;
import ZXIN.TerminalInfo;
import ZXIN.UserGameDetailData;

import java.util.Map;

/**
 * 对外发消息API
 */
public interface SendInterface {

	/**
	 * 登录<br/>
	 * <b>注意： 客户端连接服务器后没有登录认证，是无法访问服务器，获得相应服务的。登录后无需再次认证。</b>
	 *
	 * @param type 终端信息
	 * @param userId 登录用户ID
	 * @param loginId 用户登录ID
	 * @param ptype 登录方式 结果参考SCLogin
	 * @param psdt 登录方式 结果参考SCLogin
	 * @param pstName 登录方式 结果参考SCLogin
	 * @param signs 签名
	 * @param onSendMsgResultListener 发送消息结果监听
	 */
	public abstract void login(TerminalInfo type, long userId, long loginId,
							   String ptype, String psdt, String pstName, byte[] signs, OnSendMsgResultListener onSendMsgResultListener);

	/**
	 * 登录
	 *
	 * @param appId 应用ID
	 * @param account 登录Token
	 * @param signs 签名
	 * @param onSendMsgResultListener 发送消息结果监听
	 */
	public abstract void getJalviRoLoginUserInfo(String appId, String account, byte[] signs, OnSendMsgResultListener onSendMsgResultListener);

	/**
	 * //根据某一个用户的appId和openId获取其ctalkinnerId<br/>
	 *
	 * @param oid 应用ID
	 * @param appid 应用KEY
	 * @param ctalkacc 需要查询的用户账号
	 * @param appkey 应用KEY
	 * @param tocken 需要查询的用户Token
	 * @param key 外部校验key
	 * @param sign 签名
	 * @param onSendMsgResultListener 发送消息结果监听
	 */
	public abstract void getJalviRoInnerID(String oid, String appid, String ctalkacc, String appkey, String tocken, String key, byte[] sign, OnSendMsgResultListener onSendMsgResultListener);

	/**
	 * 添加好友申请好友(BY_ID需要fids)<br/>
	 * CMD_ADDFRIEND_RST结果在SendMsgResultCallBack中返回
	 *
	 * @param tusrid 被添加好友ID
	 * @param fids 好友ID
	 * @param rtType 申请方式
	 * @param g_sn 分组ID
	 * @param onSendMsgResultListener 发送消息结果监听
	 */
	public abstract void addFriend(long tusrid, long fids, RelationType rtType, int g_sn, OnSendMsgResultListener onSendMsgResultListener);

	/**
	 * 好友邀请<br/>
	 * 结果在SendMsgResultCallBack中返回
	 *
	 * @param userId 邀请到群ID
	 * @param ugids 受邀请ID集合
	 * @param relType 申请方式
	 * @param g_sn 分组
	 * @param onSendMsgResultListener 发送消息结果监听
	 */
	public abstract void inviteFriend(long userId, long ugids, String relType, int g_sn, OnSendMsgResultListener onSendMsgResultListener);

	/**
	 * 查询用户信息<br/>
	 *
	 * @param usdids 被查询用户ID集合
	 * @param onSendMsgResultListener 发送消息结果监听
	 */
	public abstract void selectUserInfo(long[] usdids, OnSendMsgResultListener onSendMsgResultListener);

	/**
	 * 查询选择的好友信息列表(可批量)<br/>
	 *
	 * @param uiSdk SDK用户信息
	 * @param uids 被查询的用户ID
	 * @param onSendMsgResultListener 发送消息结果监听
	 */
	public abstract void getRecommendFriends(IdInfo uiSdk, int uids, OnSendMsgResultListener onSendMsgResultListener);

	/**
	 * 删除好友(群好友合并)<br/>
	 *
	 * @param userId 好友ID
	 * @param uid 分组ID
	 * @param rtType 删除方式
	 * @param gsn 分组
	 * @param onSendMsgResultListener 发送消息结果监听
	 */
	public abstract void deleteFriend(long userId, long uid, RelationType rtType, int gsn, OnSendMsgResultListener onSendMsgResultListener);

	/**
	 * 黑名单添加好友(群好友合并)<br/>
	 *
	 * @param userId 拉好友ID
	 * @param fids 被拉好友ID
	 * @param rtType 拉好友方式
	 * @param gsn 分组
	 * @param onSendMsgResultListener 发送消息结果监听
	 */
	public abstract void addFriendToBlackList(long userId, long fids, RelationType rtType, int gsn, OnSendMsgResultListener onSendMsgResultListener);

	/**
	 * 删除黑名单(群好友合并)<br/>
	 *
	 * @param userId 好友ID
	 * @param uid 分组ID
	 * @param rtType 删除方式
	 * @param gsn 分组
	 * @param onSendMsgResultListener 发送消息结果监听
	 */
	public abstract void deleteFriendFromBlackList(long userId, long uid, RelationType rtType, int gsn, OnSendMsgResultListener onSendMsgResultListener);

	/**
	 * 查询好友列表(群好友合并)<br/>
	 *
	 * @param userId 好友ID
	 * @param rtType 好友分类
	 * @param gsn 分组
	 * @param onSendMsgResultListener 发送消息结果监听
	 */
	public abstract void selectUserAllFriends(long userId, RelationType rtType, int gsn, OnSendMsgResultListener onSendMsgResultListener);

	/**
	 * 查询好友列表(群好友合并)<br/>
	 *
	 * @param userId 好友ID
	 * @param gtoken token验证
	 * @param onSendMsgResultListener 发送消息结果监听
	 */
	public abstract void getAllFriendList(long userId, String gtoken, OnSendMsgResultListener onSendMsgResultListener);

	/**
	 * 同意/拒绝好友申请(群好友合并)<br/>
	 *
	 * @param userId 接受好友ID
	 * @param uid 被接受好友ID
	 * @param gsn 分组
	 * @param onSendMsgResultListener 发送消息结果监听
	 */
	public abstract void reFuseFriend(long userId, long uid, int gsn, OnSendMsgResultListener onSendMsgResultListener);

	/**
	 * 普通消息(群好友合并)<br/>
	 * CMD_MESSAGE_REPLY结果在SendMsgResultCallBack中返回
	 *
	 * @param id 虚拟ID
	 * @param seFromId 发送人ID
	 * @param content 消息内容
	 * @param receiveId 接受人ID
	 * @param fileid 文件ID
	 * @param c_type 主_副类型
	 * @param onSendMsgResultListener 发送消息结果监听
	 */
	public abstract void sendMsg(long id, long seFromId, String content, long receiveId, String fileid, int c_type, OnSendMsgResultListener onSendMsgResultListener);

    /**
     * 文件消息(通知服务器，当前文件先不转发给对方)<br/>
     * CMD_MESSAGE_REPLY结果在SendMsgResultCallBack中返回
     *
     * @param id 虚拟ID
     * @param seFromId 发送人ID
     * @param content 消息内容
     * @param receiveId 接受人ID
     * @param timestamp 时间
     * @param url 文件地址
     * @param stmtype 消息类型
     * @param isGrp 是否为群消息
     * @param onSendMsgResultListener 发送消息结果监听
     */
    public abstract void sendFileMsg(long id, long seFromId, String content, long receiveId, String timestamp, String url,STMTYPE stmtype,int isGrp,OnSendMsgResultListener onSendMsgResultListener);

	/**
	 * 推送魔法表情<br/>
	 *
	 * @param seFromId 发送者
	 * @param type 类型
	 * @param ingroup 群ID
	 * @param toid 接受者
	 * @param reservedString_from 备用
	 * @param reservedString_to 备用
	 * @param onSendMsgResultListener 发送消息结果监听
	 */
	public abstract void sendMagicFace(long seFromId, int type, long ingroup, long toid, String reservedString_from, String reservedString_to, OnSendMsgResultListener onSendMsgResultListener);

	/**
	 * 创建群组<br/>
	 * 结果在SendMsgResultCallBack中返回
	 *
	 * @param createId 创建人ID
	 * @param groupName 群名称
	 * @param onSendMsgResultListener 发送消息结果监听
	 */
	public abstract void createGroup(long createId, String groupName, OnSendMsgResultListener onSendMsgResultListener);

	/**
	 * 加入群<br/>
	 * 结果在SendMsgResultCallBack中返回
	 *
	 * @param joinGroupId 加入群ID
	 * @param onSendMsgResultListener 发送消息结果监听
	 */
	public abstract void joinGroup(long joinGroupId, OnSendMsgResultListener onSendMsgResultListener);

	/**
	 * 群邀请<br/>
	 * 结果在SendMsgResultCallBack中返回
	 *
	 * @param inGroup_id 邀请到群ID
	 * @param invitees 受邀请ID集合
	 * @param onSendMsgResultListener 发送消息结果监听
	 */
	public abstract void groupInvite(long inGroup_id, long[] invitees, OnSendMsgResultListener onSendMsgResultListener);

	/**
	 * 群修改名称<br/>
	 * 结果在SendMsgResultCallBack中返回
	 *
	 * @param inGroup_id 修改群ID
	 * @param groupname 修改群名称
	 * @param onSendMsgResultListener 发送消息结果监听
	 */
	public abstract void groupRename(long inGroup_id, String groupname, OnSendMsgResultListener onSendMsgResultListener);

	/**
	 * 群成员踢出<br/>
	 * 结果在SendMsgResultCallBack中返回
	 *
	 * @param inGroup_id 受踢出群ID
	 * @param kickees 被踢出人ID集合
	 * @param onSendMsgResultListener 发送消息结果监听
	 */
	public abstract void groupKickUser(long inGroup_id, long[] kickees, OnSendMsgResultListener onSendMsgResultListener);

	/**
	 * 群头像更新<br/>
	 * 结果在SendMsgResultCallBack中返回
	 *
	 * @param inGroup_id 更新头像群ID
	 * @param faceAvatar 群头像
	 * @param onSendMsgResultListener 发送消息结果监听
	 */
	public abstract void groupUpdateHead(long inGroup_id, byte[] faceAvatar, OnSendMsgResultListener onSendMsgResultListener);

	/**
	 * 多个群查询<br/>
	 * 结果在SendMsgResultCallBack中返回
	 *
	 * @param cookie 群ID与群ID之间用逗号分隔
	 * @param onSendMsgResultListener 发送消息结果监听
	 */
	public abstract void sendGetGroupInfos(String cookie, OnSendMsgResultListener onSendMsgResultListener);

	/**
	 * 单个群查询<br/>
	 *
	 * @param groupId 群ID
	 * @param cookie Cookie
	 * @param onSendMsgResultListener 发送消息结果监听
	 */
	public abstract void sendGetGroupInfo(long groupId, String cookie, OnSendMsgResultListener onSendMsgResultListener);

	/**
	 * 批量获取用户ctalkinnerid
	 *
	 * @param groupIds 需要查询的用户信息集合
	 * @param signs 签名
	 * @param onSendMsgResultListener 发送消息结果监听
	 */
	public abstract void getJalviRoInnerIDList(GetInnerIDsInfo[] groupIds, byte[] signs, OnSendMsgResultListener onSendMsgResultListener);

	/**
	 * 建立连接<br/>
	 *
	 * @param onSendMsgResultListener 发送消息结果监听
	 */
	public abstract void accessJalviRo(OnSendMsgResultListener onSendMsgResultListener);

	/**
	 * 退出群<br/>
	 * 结果在SendMsgResultCallBack中返回
	 *
	 * @param groupId 退出群ID
	 * @param onSendMsgResultListener 发送消息结果监听
	 */
	public abstract void exitGroup(long groupId, OnSendMsgResultListener onSendMsgResultListener);

    /**
	 * 更新用户信息编号
	 *
	 * @param type 更新类型
	 * @param cookie 游戏全局唯一标示
	 * @param sign 签名
	 * @param onSendMsgResultListener 发送消息结果监听
	 */
	public abstract void updateUserInfo(long type, byte[] cookie, Map sign, OnSendMsgResultListener onSendMsgResultListener);

	/**
	 * 根据昵称查询用户Id
	 *
	 * @param nickname 游戏全局唯一标示
	 * @param batch 批次
	 * @param oneBatchReturn 返回个数
	 * @param onSendMsgResultListener 发送消息结果监听
	 */
	public abstract void searchUserByNickName(String nickname, int batch, int oneBatchReturn, OnSendMsgResultListener onSendMsgResultListener);

	/**
	 * 游戏相关群，返回群信息后，创建群，并且进入
	 *
	 * @param grpName 游戏全局唯一标示
	 * @param gameId 游戏Id
	 * @param roomId 房间Id
	 * @param onSendMsgResultListener 发送消息结果监听
	 */
	public abstract void getGroupInfoFromGame(long grpName, String gameId, String roomId, OnSendMsgResultListener onSendMsgResultListener);

    /**
     * 更新玩家游戏数据（增加信誉，朋友邀请等）
     *
     * @param u 更新游戏信息
     * @param onSendMsgResultListener 发送消息结果监听
     */
    public abstract void updateUserGameData(UserGameDetailData u, OnSendMsgResultListener onSendMsgResultListener);

    /**
     * 获取游戏排行或者好友排行<br/>
     * 结果在SendMsgResultCallBack中返回
     *
     * @param gameId 游戏ID
     * @param beginIndex 起始位置
     * @param count 个数
     * @param onSendMsgResultListener 发送消息结果监听
     */
    public abstract void getGameRankList(long gameId, String beginIndex, String count, OnSendMsgResultListener onSendMsgResultListener);
    /**
     * 获取好友排行<br/>
     * 结果在SendMsgResultCallBack中返回
     *
     * @param gameId 游戏ID
     * @param beginIndex 起始位置
     * @param count 个数
     * @param onSendMsgResultListener 发送消息结果监听
     */
    public abstract void getFriendRankList(long gameId, String beginIndex, String count, OnSendMsgResultListener onSendMsgResultListener);

    /**
     * 根据游戏id，查询好友，返回的数据为按照游戏id
     *
     * @param gameId 游戏iDs
     * @param count 起始位置 个数
     * @param onSendMsgResultListener 发送消息结果监听
     */
    public abstract void getOneGameFriendList(long gameId, String count, OnSendMsgResultListener onSendMsgResultListener);
}
