/*
 * Builds request packages for a chat and social service and queues them for sending on one socket
 * channel. Most public request methods get an outer Package stamped with the current user id from
 * newPackage or newPackageWithEncoding. They then put a typed request body inside a
 * command-specific pack (group, relation list, game data, registration, user info or search),
 * serialize both with DataUtils, and hand the result to a task on a single-thread executor along
 * with the cached headerBytes and the channel. setUserId or login and setChannel should run before
 * requests go out, because every package and header is built from those fields. Exceptions while
 * building a request are caught, logged and reported to the caller's listener as SEND_FAILED, and
 * shutdown stops the executor until the next submission creates a fresh one.
 */
package com.alnevio.correspondence.client;

import ZXIN.CMD;
import ZXIN.CSBlackListAdd;
import ZXIN.CSBlackListDel;
import ZXIN.CSFriendAdd;
import ZXIN.CSFriendAddReq;
import ZXIN.CSFriendDel;
import ZXIN.CSFriendRefused;
import ZXIN.CSGetFrdRankList;
import ZXIN.CSGetGameRankList;
import ZXIN.CSGetRecmdFrdInfo;
import ZXIN.CSGroupChgImg;
import ZXIN.CSGroupCreate;
import ZXIN.CSGroupExit;
import ZXIN.CSGroupInvite;
import ZXIN.CSGroupJoin;
import ZXIN.CSGroupKick;
import ZXIN.CSGroupQuery;
import ZXIN.CSGroupQueryGameMuti;
import ZXIN.CSGroupQuerySingle;
import ZXIN.CSGroupRename;
import ZXIN.CSLogin;
import ZXIN.CSRelationListQuery;
import ZXIN.CSSearchUsrNickName;
import ZXIN.CSSelPlatFormRCMDFrd;
import ZXIN.CSSelRCMDFrd;
import ZXIN.CSSelectUserInfo;
import ZXIN.CSSendMsg;
import ZXIN.CSUpdateGameData;
import ZXIN.CSUpdateUserInfo;
import ZXIN.GameDataCmd;
import ZXIN.GameDataOpHead;
import ZXIN.GameDataPack;
import ZXIN.GetBatchInnerIDsInfoReq;
import ZXIN.GetJalviRoInnerIDReq;
import ZXIN.GetJalviRoLoginIDReq;
import ZXIN.GetInnerIDsInfo;
import ZXIN.GroupCmd;
import ZXIN.GroupHead;
import ZXIN.GroupPack;
import ZXIN.GroupType;
import ZXIN.Header;
import ZXIN.IdInfo;
import ZXIN.KeyType;
import ZXIN.MSGTYPE;
import ZXIN.MgkExprInfo;
import ZXIN.MsgInfo;
import ZXIN.Package;
import ZXIN.RegCmd;
import ZXIN.RegHead;
import ZXIN.RegPack;
import ZXIN.RelationListCmd;
import ZXIN.RelationListOpHead;
import ZXIN.RelationListOpPack;
import ZXIN.RelationType;
import ZXIN.STMTYPE;
import ZXIN.SearchCMD;
import ZXIN.SearchHead;
import ZXIN.SearchPack;
import ZXIN.TerminalInfo;
import ZXIN.UserGameDetailData;
import ZXIN.UserInfoOpCmd;
import ZXIN.UserInfoOpHead;
import ZXIN.UserInfoOpPack;
import ZXIN.ValueInfo;
import ZXIN.ValueInfoReserve;

import com.alnevio.correspondence.ChatManager;
import com.alnevio.correspondence.client.type.ErrCode;
import com.alnevio.correspondence.client.type.MsgInfoFlag;
import com.alnevio.correspondence.interfaces.OnSendMsgResultListener;
import com.alnevio.correspondence.interfaces.SendInterface;
import com.alnevio.correspondence.utils.DataUtils;
import com.alnevio.correspondence.utils.LogUtils;
import com.alnevio.correspondence.utils.Utils;

import java.lang.reflect.InvocationTargetException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CorrespondenceClient implements SendInterface {

	/**
	 * Cached marker-plus-user-id header given to each send task. newPackage rebuilds it whenever
	 * its trailing bytes stop matching userId. It is protected, so subclasses can read or replace
	 * it.
	 */
	protected byte[] headerBytes;
	/**
	 * Id of the current user. It is stamped into every outer package, into its serialized Header
	 * and into message sender fields. It is set by setUserId or login.
	 */
	private long userId;
	/**
	 * Socket the send tasks write to. Its reference is captured when a task is created, so a later
	 * setChannel affects only tasks created after it.
	 */
	private SocketChannel channel;
	/**
	 * One worker thread, so queued packages are processed one at a time in submission order.
	 * Submissions replace it with a new pool if they find it shut down.
	 */
	private ExecutorService executor = Executors.newFixedThreadPool(1);

	/**
	 * Head for game-data commands, carrying the given gameId. The caller fills data with the
	 * serialized request body afterwards.
	 */
	private GameDataPack createGameDataPack(GameDataCmd cmd, String gameId) {
		GameDataPack pack = new GameDataPack();
		pack.head = new GameDataOpHead(cmd, gameId, (short) 101, 0, "");
		return pack;
	}

	/**
	 * Callers pass groupId 0 for commands that do not target one existing group, such as create,
	 * the list-wide query and the per-game query.
	 */
	private GroupPack createGroupPack(GroupCmd cmd, long groupId) {
		GroupPack pack = new GroupPack();
		pack.head = new GroupHead(cmd, (short) 101, groupId, 1, 1, 0, "");
		return pack;
	}

	/**
	 * Refreshes headerBytes only when needed: the header is rebuilt if it is absent or if the
	 * bytes after the marker differ from the current userId, for example after login switches from
	 * user 7 to user 9. The rebuild assigns a new array instead of writing into the old one, so
	 * tasks already queued keep the header they were given. It then delegates with encoding type
	 * 2.
	 */
	private Package newPackage(CMD cmd)
			throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		// copyOfRange from the marker length to the end extracts the stored id bytes, which are
		// compared with longToByte(userId).
		if (headerBytes == null || !Arrays.equals(Arrays.copyOfRange(headerBytes, "ZzXxKkJj".length(), headerBytes.length), Utils.longToByte(userId))) {
			// marker followed by the user id
			ByteBuffer headerBuffer = ByteBuffer.allocate("ZzXxKkJj".length() + 8);
			// The marker is written first and the id right after it, filling the eight bytes
			// reserved at the end of the buffer.
			headerBuffer.put("ZzXxKkJj".getBytes());
			headerBuffer.put(Utils.longToByte(userId));
			((Buffer) headerBuffer).flip();
			// array() returns the whole backing array. This is correct here because the buffer was
			// filled to its exact capacity.
			headerBytes = headerBuffer.array();
		}
		return newPackageWithEncoding(cmd, 2);
	}

	/**
	 * Builds the outer envelope without checking or rebuilding headerBytes. Callers that use it
	 * directly, such as the registration lookups, therefore send with whatever header was cached
	 * last, which is null before any newPackage call. The Header is serialized into pkg.head here,
	 * the body is left to the caller, and seqNo is always 1.
	 */
	private Package newPackageWithEncoding(CMD cmd, int encorder)
			throws IllegalAccessException, NoSuchMethodException,
			InvocationTargetException {
		Package pkg = new Package();
		pkg.uuid = userId;
		pkg.command = cmd;
		pkg.seqNo = 1;
		pkg.encodeType = (byte) encorder;
		Header head = new Header();
		head.appId = 100102100;
		// Seconds since the epoch, the same unit used for message timestamps further down.
		head.currTime = System.currentTimeMillis() / 1000;
		// The third IdInfo field is the string "0" here. Message sender ids elsewhere in this
		// class use a game id or an empty string instead.
		head.userId = new IdInfo(this.userId, ChatManager.idType, "0");
		pkg.head = DataUtils.objectToByteArray(head);
		return pkg;
	}

	/**
	 * Head for registration and lookup commands. The request body goes into data.
	 */
	private RegPack createRegPack(RegCmd cmd) {
		RegPack pack = new RegPack();
		pack.head = new RegHead(cmd, (short) 101, 0, "", 0);
		return pack;
	}

	/**
	 * flags comes unchanged from the public relation methods and goes into the head.
	 */
	private RelationListOpPack createRelationListPack(RelationListCmd cmd, int flags) {
		RelationListOpPack pack = new RelationListOpPack();
		pack.head = new RelationListOpHead(cmd, (short) 101, 0, "", flags, 0);
		return pack;
	}

	/**
	 * Head for user-info select and update commands.
	 */
	private UserInfoOpPack createUserInfoPack(UserInfoOpCmd cmd) {
		UserInfoOpPack pack = new UserInfoOpPack();
		pack.head = new UserInfoOpHead(cmd, (short) 101, 1, 1, 0, "");
		return pack;
	}

	/**
	 * Produces lowercase hex with two digits per byte. Masking with 0xFF turns a negative byte
	 * such as -1 into 255, which gives "ff". A value such as 10 yields "a" and is padded to "0a".
	 * An empty array gives an empty string, and a null array throws.
	 */
	public static String bytesToHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte tmp : bytes) {
			String s = Integer.toHexString(tmp & 0xFF);
			if (s.length() == 1) {
				// Appending the int 0 adds the character '0', which supplies the leading digit.
				sb.append((0)).append(s);
			} else {
				sb.append(s);
			}
		}
		return sb.toString();
	}

	/**
	 * Does nothing if the executor is already shut down. Otherwise shutdownNow interrupts the
	 * running task and returns the tasks that never started. Of those, only AbstractPackageSender
	 * instances with a listener are told of the failure.
	 */
	public void shutdown() {
		if (!executor.isShutdown() && !executor.isTerminated()) {
			List<Runnable> tasks = executor.shutdownNow();
			for(Runnable task: tasks) {
				if(task instanceof AbstractPackageSender) {
					AbstractPackageSender sender = (AbstractPackageSender)task;
					if(sender.listener != null) {
						sender.listener.onFailed("手动关闭消息", ErrCode.SEND_FAILED);
					}
				}
			}
		}
	}
	
	public void setUserId(long userId) {
		this.userId = userId;
	}
	
	/**
	 * Hands the task the headerBytes and channel as they are at submission time, not at execution
	 * time. If shutdown ran earlier, it recreates the executor first, so the client stays usable
	 * after shutdown.
	 */
	protected void submitPackage(Package pack, OnSendMsgResultListener listener) {
		if(executor.isShutdown() || executor.isTerminated()) {
			executor = Executors.newFixedThreadPool(1);
		}
		executor.execute(new PackageSendTask(headerBytes, channel, pack, listener));
	}
	
	/**
	 * Same queueing as submitPackage, but for an already built buffer. SendTask receives the
	 * buffer together with its package.
	 */
	public void submitBuffer(ByteBuffer buffer, Package pack, OnSendMsgResultListener listener) {
		if(executor.isShutdown() || executor.isTerminated()) {
			executor = Executors.newFixedThreadPool(1);
		}
		executor.execute(new SendTask(headerBytes, channel, buffer, pack, listener));
	}

	public void setChannel(SocketChannel channel) {
		this.channel = channel;
	}

	/**
	 * Sends only the outer package, with no body attached.
	 */
	@Override
	public void accessJalviRo(OnSendMsgResultListener listener) {
		try {
			Package pkg;
			LogUtils.logInfo("发送点[击浮标动作]的消息！");
			pkg = newPackage(CMD.CMDCSAccessJalviRo);
			submitPackage(pkg, listener);
		} catch (Exception e) {
			String err = "发送消息失败!" + e.toString();
			if (listener != null) {
				listener.onFailed(err, ErrCode.SEND_FAILED);
			}
			LogUtils.logError(err, e);
		}
	}

	/**
	 * Nests the request two levels deep: the body is serialized into the relation pack's data, and
	 * the pack is then serialized into the outer package body. data must be set before the pack is
	 * serialized, or the pack would go out without it. Every relation, group and game-data method
	 * follows this order.
	 */
	@Override
	public void addFriend(long uuid, long friendId, RelationType type, int flags, OnSendMsgResultListener listener) {
		try {
			LogUtils.logInfo("发送[" + uuid + "]添加[" + friendId + "]为好友的消息！");
			Package pkg = newPackage(CMD.CMDCSFriendListOp);
			RelationListOpPack pack = createRelationListPack(RelationListCmd.CMDCSDoAddFriend, flags);
			CSFriendAdd body = new CSFriendAdd(uuid, friendId, type, null);
			pack.data = DataUtils.objectToByteArray(body);
			pkg.body = DataUtils.objectToByteArray(pack);
			submitPackage(pkg, listener);
		} catch (Exception e) {
			String err = "发送消息失败!" + e.toString();
			if (listener != null) {
				listener.onFailed(err, ErrCode.SEND_FAILED);
			}
			LogUtils.logError(err, e);
		}
	}

	/**
	 * Same relation-pack layout as addFriend, with the blacklist-add command and body.
	 */
	@Override
	public void addFriendToBlackList(long uuid, long friendId, RelationType type, int flags,
			OnSendMsgResultListener listener) {
		try {
			LogUtils.logInfo("发送[" + uuid + "]添加好友[" + friendId + "]到黑名单的消息！");
			Package pkg = newPackage(CMD.CMDCSFriendListOp);
			RelationListOpPack pack = createRelationListPack(RelationListCmd.CMDCSAdd2BlackList, flags);
			CSBlackListAdd body = new CSBlackListAdd(uuid, friendId, type, null);
			pack.data = DataUtils.objectToByteArray(body);
			pkg.body = DataUtils.objectToByteArray(pack);
			submitPackage(pkg, listener);
		} catch (Exception e) {
			String err = "发送消息失败!" + e.toString();
			if (listener != null) {
				listener.onFailed(err, ErrCode.SEND_FAILED);
			}
			LogUtils.logError(err, e);
		}
	}

	/**
	 * The head carries group id 0 because the group does not exist yet. The creator's uuid and
	 * name go in the body, and the group type is fixed.
	 */
	@Override
	public void createGroup(long uuid, String groupName, OnSendMsgResultListener listener) {
		try {
			LogUtils.logInfo("发送创建组的消息 发起者:[" + uuid + "] 房间名:[" + groupName + "]");
			Package pkg = newPackage(CMD.CMDCSGroupOp);
			GroupPack pack = createGroupPack(GroupCmd.GROUPCSCREATE, 0);
			CSGroupCreate body = new CSGroupCreate(groupName, null, uuid, GroupType.COMMONGROUP); // 普通群组

			pack.data = DataUtils.objectToByteArray(body);
			pkg.body = DataUtils.objectToByteArray(pack);

			submitPackage(pkg, listener);
		} catch (Exception e) {
			String err = "发送创建组消息失败!" + e.toString();
			if (listener != null) {
				listener.onFailed(err, ErrCode.SEND_FAILED);
			}
			LogUtils.logError(err, e);
		}
	}

	/**
	 * Same relation-pack layout as addFriend, with the delete-friend command and body.
	 */
	@Override
	public void deleteFriend(long uuid, long friendId, RelationType type, int flags,
		OnSendMsgResultListener listener) {
		try {
			LogUtils.logInfo("发送[" + uuid + "]删除好友[" + friendId + "]的消息！");
			Package pkg = newPackage(CMD.CMDCSFriendListOp);
			RelationListOpPack pack = createRelationListPack(RelationListCmd.CMDCSDelFriend, flags);
			CSFriendDel body = new CSFriendDel(uuid, friendId, type, null);
			pack.data = DataUtils.objectToByteArray(body);
			pkg.body = DataUtils.objectToByteArray(pack);

			submitPackage(pkg, listener);
		} catch (Exception e) {
			String err = "发送消息失败!" + e.toString();
			if (listener != null) {
				listener.onFailed(err, ErrCode.SEND_FAILED);
			}
			LogUtils.logError(err, e);
		}
	}

	/**
	 * Same relation-pack layout as addFriend, with the blacklist-removal command and body.
	 */
	@Override
	public void deleteFriendFromBlackList(long uuid, long friendId, RelationType type, int flags,
			OnSendMsgResultListener listener) {
		try {
			LogUtils.logInfo("发送[" + uuid + "]从黑名单中删除好友[" + friendId + "]的消息！");
			Package pkg = newPackage(CMD.CMDCSFriendListOp);
			RelationListOpPack pack = createRelationListPack(RelationListCmd.CMDCSDelFromBlackList, flags);
			CSBlackListDel body = new CSBlackListDel(uuid, friendId, type, null);
			pack.data = DataUtils.objectToByteArray(body);
			pkg.body = DataUtils.objectToByteArray(pack);
			submitPackage(pkg, listener);
		} catch (Exception e) {
			String err = "发送消息失败!" + e.toString();
			if (listener != null) {
				listener.onFailed(err, ErrCode.SEND_FAILED);
			}
			LogUtils.logError(err, e);
		}
	}

	/**
	 * The group id goes both in the head and in the body's grpId.
	 */
	@Override
	public void exitGroup(long groupId, OnSendMsgResultListener listener) {
		try {
			LogUtils.logInfo("发送退出房间的信息:[" + groupId + "]");
			Package pkg = newPackage(CMD.CMDCSGroupOp);
			GroupPack pack = createGroupPack(GroupCmd.GROUPCSEXIT, groupId);
			CSGroupExit body = new CSGroupExit();
			body.grpId = groupId;
			pack.data = DataUtils.objectToByteArray(body);
			pkg.body = DataUtils.objectToByteArray(pack);

			submitPackage(pkg, listener);
		} catch (Exception e) {
			String err = "发送消息失败!" + e.toString();
			if (listener != null) {
				listener.onFailed(err, ErrCode.SEND_FAILED);
			}
			LogUtils.logError(err, e);
		}
	}

	/**
	 * Game-data request whose body holds only the user id. The game is named in the head.
	 */
	@Override
	public void getAllFriendList(long uuid, String gameId, OnSendMsgResultListener listener) {
		try {
			LogUtils.logInfo("发送获取用户[" + uuid + "]全平台玩家的消息！");
			Package pkg = newPackage(CMD.CMDCSGameDataOp);
			GameDataPack pack = createGameDataPack(GameDataCmd.GDCSRCMDRELATEDFRD, gameId);
			CSSelPlatFormRCMDFrd body = new CSSelPlatFormRCMDFrd();
			body.userId = uuid;
			pack.data = DataUtils.objectToByteArray(body);
			pkg.body = DataUtils.objectToByteArray(pack);

			submitPackage(pkg, listener);
		} catch (Exception e) {
			String err = "发送消息失败!" + e.toString();
			if (listener != null) {
				listener.onFailed(err, ErrCode.SEND_FAILED);
			}
			LogUtils.logError(err, e);
		}
	}

	/**
	 * Uses encoding type 1 and newPackageWithEncoding directly, so it skips the header refresh.
	 * The six identifying strings and reserve are copied field by field into the registration
	 * request.
	 */
	@Override
	public void getJalviRoInnerID(String cidType, String cid, String tid, String zone, String area, String role,
			byte[] reserve, OnSendMsgResultListener listener) {
		try {
			LogUtils.logInfo("发送获取用户内置ID请求GetJalviRoInnerIDReq [channelId=" + cidType + ", account=" + cid + ", gameId=" + tid
					+ ", serviceId=" + zone + ", zoneId=" + area + ", roleId=" + role + ", reserve="
					+ Arrays.toString(reserve) + "]");
			Package pkg = newPackageWithEncoding(CMD.CMDCSRegLogin, 1);
			RegPack pack = createRegPack(RegCmd.REGCSGETCTALKINNERID);
			GetJalviRoInnerIDReq getJalviRoInnerIDReq = new GetJalviRoInnerIDReq();
			getJalviRoInnerIDReq.channelId = cidType;
			getJalviRoInnerIDReq.account = cid;
			getJalviRoInnerIDReq.gameId = tid;
			getJalviRoInnerIDReq.serviceId = zone;
			getJalviRoInnerIDReq.zoneId = area;
			getJalviRoInnerIDReq.roleId = role;
			getJalviRoInnerIDReq.reserve = reserve;
			pack.data = DataUtils.objectToByteArray(getJalviRoInnerIDReq);
			pkg.body = DataUtils.objectToByteArray(pack);

			submitPackage(pkg, listener);
		} catch (Exception e) {
			String err = "发送消息失败!" + e.toString();
			if (listener != null) {
				listener.onFailed(err, ErrCode.SEND_FAILED);
			}
			LogUtils.logError(err, e);
		}
	}

	/**
	 * Same as getJalviRoInnerID but with encoding type 0. The caller's array of lookup entries is
	 * sent as is.
	 */
	@Override
	public void getJalviRoInnerIDList(GetInnerIDsInfo[] infoSeq, byte[] reserve, OnSendMsgResultListener listener) {
		try {
			LogUtils.logInfo("发送获取批量查询内置ID请求GetBatchInnerIDsInfoReq [infoSeq=" + Arrays.toString(infoSeq)
					+ ", reserve=" + Arrays.toString(reserve) + "]");
			Package pkg = newPackageWithEncoding(CMD.CMDCSRegLogin, 0);
			RegPack pack = createRegPack(RegCmd.REGCSBATCHGETINNERIDS);
			GetBatchInnerIDsInfoReq getBatchInnerIDsInfoReq = new GetBatchInnerIDsInfoReq();
			getBatchInnerIDsInfoReq.infoSeq = infoSeq;
			getBatchInnerIDsInfoReq.reserve = reserve;
			pack.data = DataUtils.objectToByteArray(getBatchInnerIDsInfoReq);
			pkg.body = DataUtils.objectToByteArray(pack);

			submitPackage(pkg, listener);
		} catch (Exception e) {
			String err = "发送消息失败!" + e.toString();
			if (listener != null) {
				listener.onFailed(err, ErrCode.SEND_FAILED);
			}
			LogUtils.logError(err, e);
		}
	}

	/**
	 * Uses encoding type 1 and, like the other registration lookups, skips the header refresh.
	 */
	@Override
	public void getJalviRoLoginUserInfo(String channelId, String account, byte[] reserve, OnSendMsgResultListener listener) {
		try {
			LogUtils.logInfo("发送获取用户登录CTALK的uuid请求GetJalviRoLoginIDReq [channelId=" + channelId + "account=" + account + "reserve="
					+ Arrays.toString(reserve) + "]");
			Package pkg = newPackageWithEncoding(CMD.CMDCSRegLogin, 1);
			RegPack pack = createRegPack(RegCmd.REGCSGETCTALKLOGINUUID);
			GetJalviRoLoginIDReq getJalviRoLoginIDReq = new GetJalviRoLoginIDReq(channelId, account, reserve);
			pack.data = DataUtils.objectToByteArray(getJalviRoLoginIDReq);
			pkg.body = DataUtils.objectToByteArray(pack);

			submitPackage(pkg, listener);
		} catch (Exception e) {
			String err = "发送消息失败!" + e.toString();
			if (listener != null) {
				listener.onFailed(err, ErrCode.SEND_FAILED);
			}
			LogUtils.logError(err, e);
		}
	}

	/**
	 * langId is sent as the body's rankKey, and gameId goes in the game-data head.
	 */
	@Override
	public void getFriendRankList(long uuid, String gameId, String langId, OnSendMsgResultListener listener) {
		try {
			LogUtils.logInfo("发送获取用户[" + uuid + "]好友排名的消息！");
			Package pkg = newPackage(CMD.CMDCSGameDataOp);
			GameDataPack pack = createGameDataPack(GameDataCmd.GDCSGETFRDRANKLIST, gameId);
			CSGetFrdRankList body = new CSGetFrdRankList();
			body.userId = uuid;
			body.rankKey = langId;
			pack.data = DataUtils.objectToByteArray(body);
			pkg.body = DataUtils.objectToByteArray(pack);

			submitPackage(pkg, listener);
		} catch (Exception e) {
			String err = "发送消息失败!" + e.toString();
			if (listener != null) {
				listener.onFailed(err, ErrCode.SEND_FAILED);
			}
			LogUtils.logError(err, e);
		}
	}

	/**
	 * Same layout as getFriendRankList, but with the game-wide rank command and body.
	 */
	@Override
	public void getGameRankList(long uuid, String gameId, String langId, OnSendMsgResultListener listener) {
		try {
			LogUtils.logInfo("发送获取用户[" + uuid + "]全服排名的消息！");
			Package pkg = newPackage(CMD.CMDCSGameDataOp);
			GameDataPack pack = createGameDataPack(GameDataCmd.GDCSGETGAMERANKLIST, gameId);
			CSGetGameRankList body = new CSGetGameRankList();
			body.userId = uuid;
			body.rankKey = langId;
			pack.data = DataUtils.objectToByteArray(body);
			pkg.body = DataUtils.objectToByteArray(pack);

			submitPackage(pkg, listener);
		} catch (Exception e) {
			String err = "发送消息失败!" + e.toString();
			if (listener != null) {
				listener.onFailed(err, ErrCode.SEND_FAILED);
			}
			LogUtils.logError(err, e);
		}
	}

	/**
	 * The game id is numeric here and travels in the body together with channelId and zone. The
	 * group head carries 0.
	 */
	@Override
	public void getGroupInfoFromGame(long gameId, String channelId, String zone, OnSendMsgResultListener listener) {
		try {
			LogUtils.logInfo("发送查询某个游戏下所有超级组的请求  CSGroupQueryGameMuti [GameId=" + gameId + ", gameAreaNo="
					+ channelId + ", gameServerNo=" + zone + "]");
			Package pkg = newPackage(CMD.CMDCSGroupOp);
			GroupPack pack = createGroupPack(GroupCmd.GROUPCSQUERYGAMEMUTI, 0);
			CSGroupQueryGameMuti body = new CSGroupQueryGameMuti(gameId, channelId, zone, null);
			pack.data = DataUtils.objectToByteArray(body);
			pkg.body = DataUtils.objectToByteArray(pack);
			
			submitPackage(pkg, listener);
		} catch (Exception e) {
			String err = "发送消息失败!" + e.toString();
			if (listener != null) {
				listener.onFailed(err, ErrCode.SEND_FAILED);
			}
			LogUtils.logError(err, e);
		}
	}

	/**
	 * Same game-data layout as getAllFriendList, with the same-game recommendation command.
	 */
	@Override
	public void getOneGameFriendList(long uuid, String gameId, OnSendMsgResultListener listener) {
		try {
			LogUtils.logInfo("发送获取用户[" + uuid + "]同游戏玩家的消息！");
			Package pkg = newPackage(CMD.CMDCSGameDataOp);
			GameDataPack pack = createGameDataPack(GameDataCmd.GDCSRCMDFRD, gameId);
			CSSelRCMDFrd body = new CSSelRCMDFrd();
			body.userId = uuid;
			pack.data = DataUtils.objectToByteArray(body);
			pkg.body = DataUtils.objectToByteArray(pack);
			
			submitPackage(pkg, listener);
		} catch (Exception e) {
			String err = "发送消息失败!" + e.toString();
			if (listener != null) {
				listener.onFailed(err, ErrCode.SEND_FAILED);
			}
			LogUtils.logError(err, e);
		}
	}

	/**
	 * from must be non-null, because its uuid is read for the log before anything is built. A null
	 * throws NullPointerException, which the catch reports as SEND_FAILED.
	 */
	@Override
	public void getRecommendFriends(IdInfo from, int flags, OnSendMsgResultListener listener) {
		try {
			LogUtils.logInfo("发送用户[" + from.uuid + "]获取推荐好友的消息！");
			Package pkg = newPackage(CMD.CMDCSFriendListOp);
			RelationListOpPack pack = createRelationListPack(RelationListCmd.CMDCSGetRecmdFrdInfo, flags);
			CSGetRecmdFrdInfo body = new CSGetRecmdFrdInfo(from, null);
			pack.data = DataUtils.objectToByteArray(body);
			pkg.body = DataUtils.objectToByteArray(pack);

			submitPackage(pkg, listener);
		} catch (Exception e) {
			String err = "发送消息失败!" + e.toString();
			if (listener != null) {
				listener.onFailed(err, ErrCode.SEND_FAILED);
			}
			LogUtils.logError(err, e);
		}
	}

	/**
	 * The invitee ids are sent as given in grpMembers, with the group id in both head and body.
	 */
	@Override
	public void groupInvite(long groupId, long[] invitedMembers, OnSendMsgResultListener listener) {
		try {
			LogUtils.logInfo("发送邀请信息:[" + groupId + "] 要邀请的人员:[" + Arrays.toString(invitedMembers) + "]");
			Package pkg = newPackage(CMD.CMDCSGroupOp);
			GroupPack pack = createGroupPack(GroupCmd.GROUPCSINVITE, groupId);
			CSGroupInvite body = new CSGroupInvite();
			body.grpId = groupId;
			body.grpMembers = invitedMembers;

			pack.data = DataUtils.objectToByteArray(body);
			pkg.body = DataUtils.objectToByteArray(pack);
			submitPackage(pkg, listener);
		} catch (Exception e) {
			String err = "发送消息失败!" + e.toString();
			if (listener != null) {
				listener.onFailed(err, ErrCode.SEND_FAILED);
			}
			LogUtils.logError(err, e);
		}
	}

	/**
	 * The ids to remove go in uids, and the group id goes in both head and body.
	 */
	@Override
	public void groupKickUser(long groupId, long[] users, OnSendMsgResultListener listener) {
		try {
			LogUtils.logInfo("发送消息：组[" + groupId + "]剔除成员[" + Arrays.toString(users) + "]");
			Package pkg = newPackage(CMD.CMDCSGroupOp);
			GroupPack pack = createGroupPack(GroupCmd.GROUPCSKICK, groupId);
			CSGroupKick body = new CSGroupKick();
			body.grpId = groupId;
			body.uids = users;
			pack.data = DataUtils.objectToByteArray(body);
			pkg.body = DataUtils.objectToByteArray(pack);
			
			submitPackage(pkg, listener);
		} catch (Exception e) {
			String err = "发送组踢人消息失败!" + e.toString();
			if (listener != null) {
				listener.onFailed(err, ErrCode.SEND_FAILED);
			}
			LogUtils.logError(err, e);
		}
	}

	/**
	 * The new name goes in grpName, and the group id goes in both head and body.
	 */
	@Override
	public void groupRename(long groupId, String newName, OnSendMsgResultListener listener) {
		try {
			LogUtils.logInfo("发送消息：组[" + groupId + "]重新命名为：[" + newName + "]");
			Package pkg = newPackage(CMD.CMDCSGroupOp);
			GroupPack pack = createGroupPack(GroupCmd.GROUPCSRENAME, groupId);
			CSGroupRename body = new CSGroupRename();
			body.grpId = groupId;
			body.grpName = newName;
			pack.data = DataUtils.objectToByteArray(body);
			pkg.body = DataUtils.objectToByteArray(pack);
			
			submitPackage(pkg, listener);
		} catch (Exception e) {
			String err = "发送组重命名消息失败!" + e.toString();
			if (listener != null) {
				listener.onFailed(err, ErrCode.SEND_FAILED);
			}
			LogUtils.logError(err, e);
		}
	}

	/**
	 * The image bytes are decoded into a String with the platform default charset before they are
	 * placed in the body. A null array throws, and the failure is reported through the listener.
	 * Unlike its neighbours, this method logs nothing before sending.
	 */
	@Override
	public void groupUpdateHead(long groupId, byte[] body, OnSendMsgResultListener listener) {
		try {
			Package pkg = newPackage(CMD.CMDCSGroupOp);
			GroupPack pack = createGroupPack(GroupCmd.GROUPCSCHGIMG, groupId);
			pack.data = DataUtils.objectToByteArray(new CSGroupChgImg(groupId, new String(body)));
			pkg.body = DataUtils.objectToByteArray(pack);
			submitPackage(pkg, listener);
		} catch (Exception e) {
			String err = "发送组头像信息失败!" + e.toString();
			if (listener != null) {
				listener.onFailed(err, ErrCode.SEND_FAILED);
			}
			LogUtils.logError(err, e);
		}
	}

	/**
	 * gameID goes in the invite body, and flags goes in the relation head.
	 */
	@Override
	public void inviteFriend(long from, long who, String gameID, int flags, OnSendMsgResultListener listener) {
		try {
			LogUtils.logInfo("发送[" + from + "] 请求添加[" + who + "]为游戏[" + gameID + "]好友的消息！");
			Package pkg = newPackage(CMD.CMDCSFriendListOp);
			RelationListOpPack pack = createRelationListPack(RelationListCmd.CMDCSInviteFriend, flags);
			CSFriendAddReq body = new CSFriendAddReq(from, who, gameID, null);

			pack.data = DataUtils.objectToByteArray(body);
			pkg.body = DataUtils.objectToByteArray(pack);
			
			submitPackage(pkg, listener);
		} catch (Exception e) {
			String err = "发送消息失败!" + e.toString();
			if (listener != null) {
				listener.onFailed(err, ErrCode.SEND_FAILED);
			}
			LogUtils.logError(err, e);
		}

	}

	/**
	 * The group id goes in both head and body.
	 */
	@Override
	public void joinGroup(long groupId, OnSendMsgResultListener listener) {
		try {
			LogUtils.logInfo("发送加入房间信息 要加入的房间[" + groupId + "]");
			Package pkg = newPackage(CMD.CMDCSGroupOp);
			GroupPack pack = createGroupPack(GroupCmd.GROUPCSJOIN, groupId);
			CSGroupJoin body = new CSGroupJoin();
			body.grpId = groupId;

			pack.data = DataUtils.objectToByteArray(body);
			pkg.body = DataUtils.objectToByteArray(pack);

			submitPackage(pkg, listener);
		} catch (Exception e) {
			String err = "发送消息失败!" + e.toString();
			if (listener != null) {
				listener.onFailed(err, ErrCode.SEND_FAILED);
			}
			LogUtils.logError(err, e);
		}
	}

	/**
	 * Assigns userId before newPackage, so the header is rebuilt and the package is stamped with
	 * the user who is logging in. The login body is serialized straight into the outer package,
	 * with no intermediate pack. terminalInfo must be non-null because its fields are read for the
	 * log.
	 */
	@Override
	public void login(TerminalInfo terminalInfo, long sign, long uuid, String pwd, String tid, String channelId, byte[] loginCookie,
			OnSendMsgResultListener listener) {
		try {
			this.userId = uuid;
			// credentials are masked in the log
			LogUtils.logInfo("当前要登陆的用户名:" + uuid + "\t密码:" + "******" + "\t标记[flags]:" + sign + "\t游戏标识[gameId]:" + tid + "\t渠道[projectId]:"
					+ channelId + "\t登录缓存[loginCookie]:" + (loginCookie != null ? "******" : null)
					+ "\r\n终端信息:" + "TerminalInfo{" + "imei='" + terminalInfo.imei + '\'' + ", models='"
					+ terminalInfo.models + '\'' + ", manufactor='" + terminalInfo.manufactor + '\''
					+ ", system='" + terminalInfo.system + '\'' + ", width=" + terminalInfo.width
					+ ", height=" + terminalInfo.height + ", extraInfo='" + terminalInfo.extraInfo + '\''
					+ '}');
			Package pkg = newPackage(CMD.CMDCSLogin);
			CSLogin csLogin = new CSLogin();
			csLogin.termInfo = terminalInfo;
			csLogin.clientAbility = 0;
			csLogin.flags = sign;
			csLogin.channelId = channelId;
			csLogin.gameId = tid;
			csLogin.loginCookie = loginCookie;
			csLogin.reserve = null;
			pkg.body = DataUtils.objectToByteArray(csLogin);
			
			submitPackage(pkg, listener);
		} catch (Exception e) {
			String err = "发送登录消息失败!" + e.toString();
			if (listener != null) {
				listener.onFailed(err, ErrCode.SEND_FAILED);
			}
			LogUtils.logError(err, e);
		}
	}

	/**
	 * The trailing body field is given an empty byte array rather than null.
	 */
	@Override
	public void reFuseFriend(long uuid, long friendId, int flags, OnSendMsgResultListener listener) {
		try {
			LogUtils.logInfo("发送用户[" + uuid + "]拒绝添加[" + friendId + "]为好友的消息！");
			Package pkg = newPackage(CMD.CMDCSFriendListOp);
			RelationListOpPack pack = createRelationListPack(RelationListCmd.CMDCSRefuseFriend, flags);
			CSFriendRefused body = new CSFriendRefused(uuid, friendId, new byte[0]);
			pack.data = DataUtils.objectToByteArray(body);
			pkg.body = DataUtils.objectToByteArray(pack);
			
			submitPackage(pkg, listener);
		} catch (Exception e) {
			String err = "发送消息失败!" + e.toString();
			if (listener != null) {
				listener.onFailed(err, ErrCode.SEND_FAILED);
			}
			LogUtils.logError(err, e);
		}
	}

	/**
	 * Unlike the other commands, the search head is built field by field, with a zero return code
	 * and an empty return string. numOfResultsPerPage and pageIndex are passed through unchecked.
	 */
	@Override
	public void searchUserByNickName(String what, int numOfResultsPerPage, int pageIndex,
			OnSendMsgResultListener listener) {
		try {
			LogUtils.logInfo("发送搜索用户名[" + what + "]\tnumOfResultsPerPage：" + numOfResultsPerPage + "\tpageIndex:" + pageIndex);
			Package pkg = newPackage(CMD.CMDCSSearchOp);
			SearchPack searchPack = new SearchPack();
			SearchHead head = new SearchHead();
			head.cmd = SearchCMD.CSSEARCHUSERNICKNAME;
			head.retCode = 0;
			head.retStr = "";

			searchPack.head = head;

			CSSearchUsrNickName body = new CSSearchUsrNickName();
			body.searchNickName = what;
			body.numOfResultsPerPage = numOfResultsPerPage;
			body.pageIndex = pageIndex;

			searchPack.data = DataUtils.objectToByteArray(body);
			
			pkg.body = DataUtils.objectToByteArray(searchPack);
			submitPackage(pkg, listener);
		} catch (Exception e) {
			String err = "发送消息失败!" + e.toString();
			if (listener != null) {
				listener.onFailed(err, ErrCode.SEND_FAILED);
			}
			LogUtils.logError(err, e);
		}
	}

	/**
	 * type picks which relation list the query returns, and flags goes in the head.
	 */
	@Override
	public void selectUserAllFriends(long uuid, RelationType type, int flags, OnSendMsgResultListener listener) {
		try {
			LogUtils.logInfo("发送查询用户[" + uuid + "]的所有好友信息的消息！");
			Package pkg = newPackage(CMD.CMDCSFriendListOp);
			RelationListOpPack pack = createRelationListPack(RelationListCmd.CMDCSQueryRelationList, flags);
			CSRelationListQuery body = new CSRelationListQuery(uuid, type, null);
			pack.data = DataUtils.objectToByteArray(body);
			pkg.body = DataUtils.objectToByteArray(pack);

			submitPackage(pkg, listener);
		} catch (Exception e) {
			String err = "发送消息失败!" + e.toString();
			if (listener != null) {
				listener.onFailed(err, ErrCode.SEND_FAILED);
			}
			LogUtils.logError(err, e);
		}
	}

	/**
	 * The whole id array is sent in a single select request.
	 */
	@Override
	public void selectUserInfo(long[] uuids, OnSendMsgResultListener listener) {
		try {
			LogUtils.logInfo("发送 查询用户[" + Arrays.toString(uuids) + "]资料信息的消息！");
			Package pkg = newPackage(CMD.CMDCSUserInfoOp);
			UserInfoOpPack pack = createUserInfoPack(UserInfoOpCmd.UISCSSELECTUSERINFO);
			CSSelectUserInfo body = new CSSelectUserInfo();
			body.userIds = uuids;
			pack.data = DataUtils.objectToByteArray(body);
			pkg.body = DataUtils.objectToByteArray(pack);
			
			submitPackage(pkg, listener);
		} catch (Exception e) {
			String err = "发送消息失败!" + e.toString();
			if (listener != null) {
				listener.onFailed(err, ErrCode.SEND_FAILED);
			}
			LogUtils.logError(err, e);
		}
	}

	/**
	 * Builds the message header but does not serialize a body here. The package and the CSSendMsg
	 * are handed separately to FileSendTask, together with the file path, url and msgFlag. Like
	 * submitPackage, it recreates a shut-down executor before queueing.
	 */
	@Override
	public void sendFileMsg(long msgId, long toId, String toGame, final long groupId, String filePath, String url, STMTYPE msgFlag,
			int msgType, OnSendMsgResultListener listener) {
		try {
			LogUtils.logInfo("消息ID:[" + msgId + "]\t发文件给:[" + toId + "|" + groupId + "]\t文件路径:" + filePath);
			Package pkg = newPackage(CMD.CMDCSSendMsg);

			// A group message with no direct recipient is addressed to the sender. For example,
			// toId 0, groupId 55 and userId 9 give recipient uuid 9, while a groupId of 0 or less
			// leaves toId at 0.
			if (toId == 0 && groupId > 0) {
				toId = userId;
			}
			// For the two reply types, the recipient id is also written as text in the third
			// IdInfo field, so toId 42 gives "42". For other types that field is empty.
			IdInfo to = new IdInfo(toId, ChatManager.idType,
					(msgType == MsgInfoFlag.MSG_REPLY.getValue() || msgType == MsgInfoFlag.MSG_GROUP_REPLY.getValue()) ? String.valueOf(toId) : "");
			CSSendMsg body = new CSSendMsg();
			// The sender IdInfo carries toGame in its third field, and the timestamp is in
			// seconds.
			body.info = new MsgInfo(MSGTYPE.MSGSTREAM, msgId, System.currentTimeMillis() / 1000, new IdInfo(userId, ChatManager.idType, toGame),
					to, groupId, msgType, 0);

			if(executor.isShutdown() || executor.isTerminated()) {
				executor = Executors.newFixedThreadPool(1);
			}
			executor.execute(new FileSendTask(headerBytes, channel, filePath, url, msgFlag, pkg, body, listener));
		} catch (Exception e) {
			String err = "发送消息失败!" + e.toString();
			if (listener != null) {
				listener.onFailed(err, ErrCode.SEND_FAILED);
			}
			LogUtils.logError(err, e);
		}
	}

	/**
	 * gameId is sent in the body's md5Str field, next to the group id.
	 */
	@Override
	public void sendGetGroupInfo(long groupId, String gameId, OnSendMsgResultListener listener) {
		try {
			LogUtils.logInfo("发送获取房间信息 要获取的房间[" + groupId + "]\t" + gameId);
			Package pkg = newPackage(CMD.CMDCSGroupOp);
			GroupPack pack = createGroupPack(GroupCmd.GROUPCSQUERYSINGLE, groupId);
			CSGroupQuerySingle body = new CSGroupQuerySingle();
			body.grpId = groupId;
			body.md5Str = gameId;
			pack.data = DataUtils.objectToByteArray(body);
			pkg.body = DataUtils.objectToByteArray(pack);
			
			submitPackage(pkg, listener);
		} catch (Exception e) {
			String err = "发送消息失败!" + e.toString();
			if (listener != null) {
				listener.onFailed(err, ErrCode.SEND_FAILED);
			}
			LogUtils.logError(err, e);
		}
	}

	/**
	 * Lists groups using only gameID, sent as md5Str, with group id 0 in the head.
	 */
	@Override
	public void sendGetGroupInfos(String gameID, OnSendMsgResultListener listener) {
		try {
			LogUtils.logInfo("发送获取房间列表信息\t" + gameID);
			Package pkg = newPackage(CMD.CMDCSGroupOp);
			GroupPack pack = createGroupPack(GroupCmd.GROUPCSQUERY, 0);
			CSGroupQuery body = new CSGroupQuery();
			body.md5Str = gameID;
			pack.data = DataUtils.objectToByteArray(body);
			pkg.body = DataUtils.objectToByteArray(pack);
			
			submitPackage(pkg, listener);
		} catch (Exception e) {
			String err = "发送消息失败!" + e.toString();
			if (listener != null) {
				listener.onFailed(err, ErrCode.SEND_FAILED);
			}
			LogUtils.logError(err, e);
		}
	}

	/**
	 * Picks the target by which id is nonzero. toId alone sends to a user with group 0, and
	 * groupId alone sends to that group; in both branches the recipient IdInfo carries toId. If
	 * both ids or neither are nonzero, neither branch runs and body.info is not assigned here.
	 */
	@Override
	public void sendMagicFace(long msgId, int msgType, long toId, long groupId, String expName, String expData,
			OnSendMsgResultListener listener) {
		try {
			Package pkg = newPackage(CMD.CMDCSSendMsg);
			IdInfo to = new IdInfo(toId, ChatManager.idType, "");
			CSSendMsg body = new CSSendMsg();
			if (toId != 0 && groupId == 0) {// 发给一个用户
				LogUtils.logInfo("魔法表情消息ID:[" + msgId + "]\t发信息给用户:[" + toId + "]");
				body.info = new MsgInfo(MSGTYPE.MSGMGKEXPR, msgId, System.currentTimeMillis() / 1000,
						new IdInfo(userId, ChatManager.idType, ""), to, 0, msgType, 0);
			} else if (toId == 0 && groupId != 0) {// 发给一个组
				LogUtils.logInfo("魔法表情消息ID:[" + msgId + "]\t发信息给组:[" + groupId + "]");
				body.info = new MsgInfo(MSGTYPE.MSGMGKEXPR, msgId, System.currentTimeMillis() / 1000,
						new IdInfo(userId, ChatManager.idType, ""), to, groupId, msgType, 0);
			}
			// The expression name and data are serialized into the message data. The outer package
			// then takes the whole CSSendMsg without a wrapping pack.
			body.data = DataUtils.objectToByteArray(new MgkExprInfo(expName, expData));
			pkg.body = DataUtils.objectToByteArray(body);

			submitPackage(pkg, listener);
		} catch (Exception e) {
			String err = "发送消息失败!" + e.toString();
			if (listener != null) {
				listener.onFailed(err, ErrCode.SEND_FAILED);
			}
			LogUtils.logError(err, e);
		}
	}

	/**
	 * Builds the recipient the same way as sendFileMsg: a group message with toId 0 is addressed
	 * to the sender, and reply types copy the id into text.
	 */
	@Override
	public void sendMsg(long msgId, long toId, String toGame, long groupId, String content, int msgType,
			OnSendMsgResultListener listener) {
		try {
			LogUtils.logInfo("消息ID:[" + msgId + "]\t发信息给:[" + toId + "|" + groupId + "]\t消息内容:" + content);
			Package pkg = newPackage(CMD.CMDCSSendMsg);

			if (toId == 0 && groupId > 0) {
				toId = userId;
			}
			IdInfo to = new IdInfo(toId, ChatManager.idType,
					(msgType == MsgInfoFlag.MSG_REPLY.getValue() || msgType == MsgInfoFlag.MSG_GROUP_REPLY.getValue()) ? String.valueOf(toId) : "");
			CSSendMsg body = new CSSendMsg();
			body.info = new MsgInfo(MSGTYPE.MSGSTRING, msgId, System.currentTimeMillis() / 1000,
					new IdInfo(userId, ChatManager.idType, toGame), to, groupId, msgType, 0);
			// Encoded with the platform default charset. A null content throws, and the failure is
			// reported through the listener.
			body.data = content.getBytes();

			pkg.body = DataUtils.objectToByteArray(body);
			submitPackage(pkg, listener);
		} catch (Exception e) {
			String err = "发送消息失败!" + e.toString();
			if (listener != null) {
				listener.onFailed(err, ErrCode.SEND_FAILED);
			}
			LogUtils.logError(err, e);
		}
	}

	/**
	 * user and its userId must be non-null, since both are read for the log. The head's gameId is
	 * taken from the user record, and the whole record becomes the body.
	 */
	@Override
	public void updateUserGameData(UserGameDetailData user, OnSendMsgResultListener listener) {
		try {
			IdInfo from = user.userId;
			LogUtils.logInfo("发送更新用户[IdInfo{uuid=" + from.uuid + ", type=" + from.type + ", id='" + from.id
					+ "'}]游戏数据的消息！");
			Package pkg = newPackage(CMD.CMDCSGameDataOp);
			GameDataPack pack = createGameDataPack(GameDataCmd.GDCSUPDATEGAMEDATA, user.gameId);
			CSUpdateGameData body = new CSUpdateGameData();
			body.data = user;
			pack.data = DataUtils.objectToByteArray(body);
			pkg.body = DataUtils.objectToByteArray(pack);

			submitPackage(pkg, listener);
		} catch (Exception e) {
			String err = "发送消息失败!" + e.toString();
			if (listener != null) {
				listener.onFailed(err, ErrCode.SEND_FAILED);
			}
			LogUtils.logError(err, e);
		}
	}

	/**
	 * Writes into the caller's map. When head is given, the UISHEADIMAG entry is added or
	 * replaced; its value holds the bytes as lowercase hex, so {1, 255} becomes "01ff". The map is
	 * then sent as the body, so it must be non-null whenever head is non-null, or the put throws
	 * and the listener gets the failure. The parameter userId shadows the field: it goes into the
	 * body, while the package header uses the field.
	 */
	@Override
	public void updateUserInfo(long userId, byte[] head, Map map, OnSendMsgResultListener listener) {
		try {
			LogUtils.logInfo("发送更新用户[" + userId + "]资料的消息！");
			Package pkg = newPackage(CMD.CMDCSUserInfoOp);
			UserInfoOpPack pack = createUserInfoPack(UserInfoOpCmd.UISCSUPDATEUSERINFO);
			if (head != null) {
				ValueInfoReserve viReserve = new ValueInfoReserve();
				// The raw bytes travel in a separately serialized reserve structure, while value
				// carries the hex form.
				viReserve.reserve2 = DataUtils.byteArrayToIceByteArray(head);
				ValueInfo imgUrl = new ValueInfo();
				imgUrl.value = bytesToHex(head);
				imgUrl.reserve = DataUtils.objectToByteArray(viReserve);
				map.put(KeyType.UISHEADIMAG, imgUrl);
			}

			CSUpdateUserInfo body = new CSUpdateUserInfo();
			body.userId = userId;
			body.userKeyInfos = map;

			pack.data = DataUtils.objectToByteArray(body);
			pkg.body = DataUtils.objectToByteArray(pack);
			submitPackage(pkg, listener);
		} catch (Exception e) {
			String err = "发送消息失败!" + e.toString();
			if (listener != null) {
				listener.onFailed(err, ErrCode.SEND_FAILED);
			}
			LogUtils.logError(err, e);
		}
	}
}
