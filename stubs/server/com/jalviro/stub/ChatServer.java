// Stands in for the chat server of the SDK's chat client (com.alnevio.correspondence): in memory on a free loopback port, same ZXIN frames.
package com.jalviro.stub;

import ZXIN.*;
import ZXIN.Package;

import com.alnevio.correspondence.config.ConnectParams;
import com.alnevio.correspondence.utils.CryptJni;
import com.alnevio.correspondence.utils.DataUtils;
import com.alnevio.correspondence.utils.Utils;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.LongPredicate;

/**
 * Reads each client's frames (marker -1, length, Ice-encoded Package; head and body TEA-encrypted by the
 * package's encodeType) through the project's ZXIN classes, DataUtils and CryptJni, answers every request,
 * pushes messages and relation/group notices on to the users they concern (keeping those for a user who is offline
 * until the user logs in), keeps one login per user (a second login kicks the first with CMDSCReLogin) and sends
 * each client a Hello every 60 s.
 * Users, relations (who added whom, blacklists), user infos, groups and game data live in memory.
 */
public class ChatServer {
    private static ChatServer shared;

    private final ServerSocket socket;
    private final ScheduledExecutorService hello = Executors.newSingleThreadScheduledExecutor(r -> daemon(r, "chat-hello"));
    private final Map<Long, Conn> online = new ConcurrentHashMap<>();
    private final Map<Long, Set<Long>> follows = new ConcurrentHashMap<>(), blacks = new ConcurrentHashMap<>();
    private final Map<Long, Map<Object, Object>> infos = new ConcurrentHashMap<>();
    private final Map<Long, GroupInfo> groups = new ConcurrentHashMap<>();
    private final Map<String, Long> gameGroups = new ConcurrentHashMap<>(), accounts = new ConcurrentHashMap<>();
    private final Map<String, UserGameDetailData> gameData = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(100000);
    private final Map<Long, List<SCPushMsg>> waiting = new HashMap<>(); // pushes kept for users who are offline

    public ChatServer() throws IOException {
        socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        daemon(this::accept, "chat-server").start();
        hello.scheduleAtFixedRate(() -> online.values().forEach(c -> c.send(CMD.CMDSCHello, 0, "", null)), 60, 60, TimeUnit.SECONDS);
    }

    /** One server for the whole run, its address in the system property chat.server (read by ConnectParams). */
    public static synchronized ChatServer shared() throws IOException {
        if (shared == null) {
            shared = new ChatServer();
            System.setProperty("chat.server", "127.0.0.1:" + shared.getPort());
        }
        return shared;
    }

    public int getPort() {
        return socket.getLocalPort();
    }

    private static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }

    private void accept() {
        try {
            while (true) {
                Socket s = socket.accept();
                s.setTcpNoDelay(true);
                daemon(new Conn(s), "chat-conn").start();
            }
        } catch (IOException e) {
            // closed
        }
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static byte[] key(byte encodeType, long uuid) {
        if (encodeType == 2) {
            return ByteBuffer.allocate(16).put("ZzXxKkJj".getBytes()).put(Utils.longToByte(uuid)).array();
        }
        return encodeType == 1 ? ConnectParams.key : null;
    }

    private static byte[] bytes(Object o) {
        try {
            return o == null ? null : DataUtils.objectToByteArray(o);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static <T> T read(byte[] data, Class<T> type) {
        return type.cast(DataUtils.byteArrayToObject(data, type));
    }

    private static IdInfo id(long uuid) {
        return new IdInfo(uuid, IDTYPE.IDNA, String.valueOf(uuid));
    }

    private Set<Long> set(Map<Long, Set<Long>> map, long uuid) {
        return map.computeIfAbsent(uuid, k -> ConcurrentHashMap.newKeySet());
    }

    /** One client connection. */
    private class Conn implements Runnable {
        final Socket s;
        long uuid;
        byte encodeType;

        Conn(Socket s) {
            this.s = s;
        }

        @Override
        public void run() {
            try {
                DataInputStream in = new DataInputStream(s.getInputStream());
                while (true) {
                    if (in.readInt() != -1) {
                        continue;
                    }
                    byte[] data = new byte[in.readInt() - 4];
                    in.readFully(data);
                    try {
                        handle(this, read(data, Package.class));
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
            } catch (IOException e) {
                // the client went away
            } finally {
                online.remove(uuid, this);
                try {
                    s.close();
                } catch (IOException e) {
                    // already closed
                }
            }
        }

        synchronized void send(CMD command, int retCode, String retStr, Object body) {
            byte[] key = key(encodeType, uuid);
            byte[] head = bytes(new Header((short) 0, now(), id(uuid), 0, retCode, retStr));
            byte[] data = bytes(body);
            Package pkg = new Package(uuid, 1, command, encodeType, key == null ? head : CryptJni.encryptV2(key, head, head.length),
                    key == null || data == null ? data : CryptJni.encryptV2(key, data, data.length));
            try {
                OutputStream out = s.getOutputStream();
                out.write(DataUtils.createData(pkg).array());
                out.flush();
            } catch (IOException e) {
                // the reader sees the close
            }
        }
    }

    private void handle(Conn c, Package p) {
        byte[] key = key(p.encodeType, p.uuid);
        byte[] body = key == null ? p.body : CryptJni.decryptV2(key, p.body, p.body.length);
        switch (p.command) {
            case CMDCSLogin: {
                c.uuid = p.uuid;
                c.encodeType = p.encodeType;
                c.send(CMD.CMDSCLogin, 0, "", new SCLogin(c.uuid, now(), null, null));
                Conn old;
                synchronized (waiting) { // online from the reply on, first given the pushes kept for it
                    old = online.put(c.uuid, c);
                    for (SCPushMsg missed : waiting.getOrDefault(c.uuid, Collections.emptyList())) {
                        c.send(CMD.CMDSCPushMsg, 0, "", missed);
                    }
                    waiting.remove(c.uuid);
                }
                if (old != null && old != c) {
                    old.send(CMD.CMDSCReLogin, 0, "", null);
                    try {
                        old.s.shutdownOutput();
                    } catch (IOException e) {
                        // the kicked client has closed already: the new login goes on
                    }
                }
                String product = read(body, CSLogin.class).gameId;
                if (product != null && product.matches("\\d+") && !groups.containsKey(Long.parseLong(product))) {
                    GroupInfo hall = newGroup(product, 0, GroupType.SUPPERGROUP); // the product's hall (world chat)
                    groups.remove(hall.grpId);
                    hall.grpId = Long.parseLong(product);
                    groups.put(hall.grpId, hall);
                }
                break;
            }
            case CMDCSRegLogin:
                if (c.uuid == 0) { // before a login the reply goes in the request's encoding
                    c.encodeType = p.encodeType;
                }
                reg(c, read(body, RegPack.class));
                break;
            case CMDCSSendMsg:
                sendMsg(c, read(body, CSSendMsg.class));
                break;
            case CMDCSFriendListOp:
                relation(c, read(body, RelationListOpPack.class));
                break;
            case CMDCSGroupOp:
                group(c, read(body, GroupPack.class));
                break;
            case CMDCSGameDataOp:
                gameData(c, read(body, GameDataPack.class));
                break;
            case CMDCSUserInfoOp:
                userInfo(c, read(body, UserInfoOpPack.class));
                break;
            case CMDCSSearchOp:
                search(c, read(body, SearchPack.class));
                break;
            default:
                break; // CMDCSAccessJalviRo, CMDCSHello, CMDCSAckMsg: nothing to answer
        }
    }

    /** Pushes to the user, or keeps the push until the user logs in. */
    private void push(long from, long to, MsgInfo info, Object data) {
        if (to != from && !set(blacks, to).contains(from)) {
            SCPushMsg msg = new SCPushMsg(info, data instanceof byte[] ? (byte[]) data : bytes(data));
            synchronized (waiting) {
                Conn c = online.get(to);
                if (c != null) {
                    c.send(CMD.CMDSCPushMsg, 0, "", msg);
                } else {
                    waiting.computeIfAbsent(to, k -> new ArrayList<>()).add(msg);
                }
            }
        }
    }

    /** Pushes a note notice of the type to the user (the app's API raises them). */
    public void pushNote(long to, NoteMsgType type) {
        pushNote(to, type, null);
    }

    /** Pushes a note notice of the type with its data (e.g. a new question set's QuestionData) to the user. */
    public void pushNote(long to, NoteMsgType type, Object data) {
        push(0, to, new MsgInfo(MSGTYPE.MSGNOTENTF, ids.incrementAndGet(), now(), id(0), id(to), 0, 0, 0),
                new NoteMsgData(type, data == null ? new byte[0] : bytes(data)));
    }

    private void pushToGroup(long from, GroupInfo g, MsgInfo info, Object data) {
        for (Object member : g.grpMems.keySet()) {
            push(from, (Long) member, info, data);
        }
    }

    private void sendMsg(Conn c, CSSendMsg m) {
        MsgInfo info = m.info;
        List<byte[]> datas = new ArrayList<>();
        boolean done = true;
        if (info.type == MSGTYPE.MSGSTREAM) {
            StreamInfo s = read(m.data, StreamData.class).info;
            if (s.packSeq == 1) { // announce the file before its first piece
                datas.add(bytes(new StreamData(new StreamInfo(s.type, (short) 0, s.length, s.packNum, s.flags, "", ""), null)));
            }
            done = s.packSeq == s.packNum;
        }
        datas.add(m.data);
        GroupInfo g = info.groupId != 0 ? groups.get(info.groupId) : null;
        for (byte[] data : datas) {
            if (g != null) {
                pushToGroup(c.uuid, g, info, data);
            } else {
                push(c.uuid, info.toId.uuid, info, data);
            }
        }
        if (done) {
            c.send(CMD.CMDSCSendMsg, 0, "", new SCSendMsg(info.msgId));
        }
    }

    private void notifyRelation(RelationMsgType type, long from, long to, String gameId) {
        MsgInfo info = new MsgInfo(MSGTYPE.MSGNETFRIENDNTF, ids.incrementAndGet(), now(), id(from), id(to), 0, 0, 0);
        push(from, to, info, new RelationInfoMsg(type, 0, from, to, gameId == null ? "" : gameId, null));
    }

    private long[] ids(Set<Long> from, LongPredicate keep) {
        return from.stream().mapToLong(Long::longValue).filter(keep).sorted().toArray();
    }

    private void relation(Conn c, RelationListOpPack pack) {
        RelationListOpHead h = pack.head;
        Object out = null;
        switch (h.command) {
            case CMDCSInviteFriend: {
                CSFriendAddReq r = read(pack.data, CSFriendAddReq.class);
                notifyRelation(RelationMsgType.FriendMsgInvite, r.userId, r.friendId, r.strGameId);
                break;
            }
            case CMDCSDoAddFriend: {
                CSFriendAdd r = read(pack.data, CSFriendAdd.class);
                set(follows, r.userId).add(r.friendId);
                set(blacks, r.userId).remove(r.friendId);
                notifyRelation(RelationMsgType.FriendMsgAddFriend, r.userId, r.friendId, "");
                break;
            }
            case CMDCSRefuseFriend: {
                CSFriendRefused r = read(pack.data, CSFriendRefused.class);
                notifyRelation(RelationMsgType.FriendMsgRefused, r.userId, r.friendId, "");
                break;
            }
            case CMDCSDelFriend: {
                CSFriendDel r = read(pack.data, CSFriendDel.class);
                set(follows, r.userId).remove(r.friendId);
                notifyRelation(RelationMsgType.FriendMsgDelFriend, r.userId, r.friendId, "");
                break;
            }
            case CMDCSAdd2BlackList: {
                CSBlackListAdd r = read(pack.data, CSBlackListAdd.class);
                set(blacks, r.userId).add(r.friendId);
                set(follows, r.userId).remove(r.friendId);
                set(follows, r.friendId).remove(r.userId);
                notifyRelation(RelationMsgType.FriendMsgAddBlackList, r.userId, r.friendId, "");
                break;
            }
            case CMDCSDelFromBlackList: {
                CSBlackListDel r = read(pack.data, CSBlackListDel.class);
                set(blacks, r.userId).remove(r.friendId);
                break;
            }
            case CMDCSQueryRelationList: {
                long me = read(pack.data, CSRelationListQuery.class).userId;
                Set<Long> mine = set(follows, me);
                Set<Long> fans = ConcurrentHashMap.newKeySet();
                follows.forEach((who, theirs) -> {
                    if (theirs.contains(me)) {
                        fans.add(who);
                    }
                });
                out = new SCRelationListQuery(ids(mine, id -> true), ids(fans, id -> true), ids(mine, fans::contains),
                        ids(mine, id -> !fans.contains(id)), ids(fans, id -> !mine.contains(id)), ids(set(blacks, me), id -> true), null);
                break;
            }
            case CMDCSGetRecmdFrdInfo: {
                long me = read(pack.data, CSGetRecmdFrdInfo.class).userId.uuid;
                Set<Long> mine = set(follows, me);
                out = new SCGetRecmdFrdRsp(users(ids(infos.keySet(), id -> id != me && !mine.contains(id))), null);
                break;
            }
            default:
                break;
        }
        RelationListOpHead reply = new RelationListOpHead(RelationListCmd.valueOf(h.command.value() + 1000), (short) 101, 0, "", h.msgSrcFlags, 0);
        c.send(CMD.CMDSCFriendListOp, 0, "", new RelationListOpPack(reply, bytes(out)));
    }

    private UserInfo[] users(long[] uuids) {
        UserInfo[] users = new UserInfo[uuids.length];
        for (int i = 0; i < uuids.length; i++) {
            users[i] = new UserInfo(id(uuids[i]), new HashMap<>(infos.getOrDefault(uuids[i], Collections.emptyMap())), null);
        }
        return users;
    }

    private void userInfo(Conn c, UserInfoOpPack pack) {
        Object out = null;
        if (pack.head.cmd == UserInfoOpCmd.UISCSUPDATEUSERINFO) {
            CSUpdateUserInfo r = read(pack.data, CSUpdateUserInfo.class);
            infos.computeIfAbsent(r.userId, k -> new ConcurrentHashMap<>()).putAll(r.userKeyInfos);
            follows.forEach((who, theirs) -> {
                if (theirs.contains(r.userId)) {
                    push(r.userId, who, new MsgInfo(MSGTYPE.MSGUISNTF, ids.incrementAndGet(), now(), id(r.userId), id(who), 0, 0, 0), new byte[0]);
                }
            });
        } else if (pack.head.cmd == UserInfoOpCmd.UISCSSELECTUSERINFO) {
            out = new SCSelectUserInfo(users(read(pack.data, CSSelectUserInfo.class).userIds));
        }
        UserInfoOpHead reply = new UserInfoOpHead(UserInfoOpCmd.valueOf(pack.head.cmd.value() + 100), (short) 101, 1, 1, 0, "");
        c.send(CMD.CMDSCUserInfoOp, 0, "", new UserInfoOpPack(reply, bytes(out)));
    }

    private void search(Conn c, SearchPack pack) {
        String name = read(pack.data, CSSearchUsrNickName.class).searchNickName;
        List<String> found = new ArrayList<>();
        infos.forEach((uuid, info) -> {
            ValueInfo nick = (ValueInfo) info.get(KeyType.UISNICKNAME);
            if (nick != null && nick.value != null && nick.value.contains(name)) {
                found.add(String.valueOf(uuid));
            }
        });
        SearchHead reply = new SearchHead(SearchCMD.SCSEARCHUSERNICKNAME, 0, "");
        c.send(CMD.CMDSCSearchOp, 0, "", new SearchPack(reply, bytes(new SCSearchUsrNickName(found.toArray(new String[0])))));
    }

    private GroupInfo newGroup(String name, long host, GroupType type) {
        GroupInfo g = new GroupInfo();
        g.grpId = ids.incrementAndGet();
        g.grpName = name;
        g.grpHostId = host;
        g.grpMems = new ConcurrentHashMap<>();
        g.grpType = type;
        groups.put(g.grpId, g);
        return g;
    }

    private void members(GroupInfo g, long[] uuids, boolean in) {
        for (long uuid : uuids) {
            if (in) {
                g.grpMems.put(uuid, new GroupMember(uuid, (byte) (uuid == g.grpHostId ? 1 : 0), null));
            } else {
                g.grpMems.remove(uuid);
            }
        }
        g.grpMemCnt = g.grpMems.size();
    }

    /** Tells the group (and those it concerns) of a change; the notice is for the group's creator (resvrLongs). */
    private void notifyGroup(GroupInfo g, GroupMsgType type, long from, long[] to) {
        MsgInfo info = new MsgInfo(MSGTYPE.MSGGRPNTFV140, ids.incrementAndGet(), now(), id(from), id(0), g.grpId, 0, 0);
        GroupMsgV14 msg = new GroupMsgV14(type, g.grpId, g.grpName, from, to, "", null, null, new long[]{g.grpHostId}, null, null);
        pushToGroup(from, g, info, msg);
        for (long uuid : to) {
            if (!g.grpMems.containsKey(uuid)) {
                push(from, uuid, info, msg);
            }
        }
    }

    private void group(Conn c, GroupPack pack) {
        GroupHead h = pack.head;
        long grpId = h.grpId;
        GroupInfo g = groups.get(grpId);
        Object out = null;
        int code = 0;
        switch (h.grpCmd) {
            case GROUPCSCREATE: {
                CSGroupCreate r = read(pack.data, CSGroupCreate.class);
                g = newGroup(r.grpName, r.hostId, r.grpType);
                members(g, new long[]{r.hostId}, true);
                members(g, r.grpMembers, true);
                grpId = g.grpId;
                out = new SCGroupCreate(grpId);
                break;
            }
            case GROUPCSQUERY: {
                String md5 = read(pack.data, CSGroupQuery.class).md5Str;
                List<GroupInfo> mine = new ArrayList<>();
                groups.values().forEach(each -> {
                    if (each.grpMems.containsKey(c.uuid)) {
                        mine.add(each);
                    }
                });
                out = new SCGroupQuery(mine.toArray(new GroupInfo[0]), md5);
                break;
            }
            case GROUPCSQUERYGAMEMUTI: {
                CSGroupQueryGameMuti r = read(pack.data, CSGroupQueryGameMuti.class);
                String game = r.gameId + "/" + r.gameAreaNo + "/" + r.gameServerNo;
                grpId = gameGroups.computeIfAbsent(game, k -> newGroup(k, 0, GroupType.GAMEGROUP).grpId);
                out = new SCGroupQueryGameMuti(grpId);
                break;
            }
            default:
                if (g == null) {
                    code = 1;
                    break;
                }
                switch (h.grpCmd) {
                    case GROUPCSINVITE: {
                        long[] invited = read(pack.data, CSGroupInvite.class).grpMembers;
                        members(g, invited, true);
                        notifyGroup(g, GroupMsgType.GROUPMSGJOIN, c.uuid, invited);
                        break;
                    }
                    case GROUPCSJOIN:
                        members(g, new long[]{c.uuid}, true);
                        notifyGroup(g, GroupMsgType.GROUPMSGJOIN, c.uuid, new long[]{c.uuid});
                        break;
                    case GROUPCSEXIT:
                        members(g, new long[]{c.uuid}, false);
                        notifyGroup(g, GroupMsgType.GROUPMSGEXIT, 0, new long[]{c.uuid});
                        break;
                    case GROUPCSKICK: {
                        long[] kicked = read(pack.data, CSGroupKick.class).uids;
                        members(g, kicked, false);
                        notifyGroup(g, GroupMsgType.GROUPMSGEXIT, c.uuid, kicked);
                        break;
                    }
                    case GROUPCSRENAME:
                        g.grpName = read(pack.data, CSGroupRename.class).grpName;
                        notifyGroup(g, GroupMsgType.GROUPMSGRENAME, c.uuid, new long[0]);
                        break;
                    case GROUPCSCHGIMG:
                        g.grpHeadImageUrls = new String[]{read(pack.data, CSGroupChgImg.class).headImag};
                        notifyGroup(g, GroupMsgType.GROUPMSGCHGIMG, c.uuid, new long[0]);
                        break;
                    case GROUPCSQUERYSINGLE:
                        out = new SCGroupQuerySingle(g, read(pack.data, CSGroupQuerySingle.class).md5Str);
                        break;
                    default:
                        break;
                }
        }
        GroupHead reply = new GroupHead(GroupCmd.valueOf(h.grpCmd.value() + 100), (short) 101, grpId, 1, 1, code, code == 0 ? "" : "no such group");
        c.send(CMD.CMDSCGroupOp, 0, "", new GroupPack(reply, bytes(out)));
    }

    /** The game's data of the users that pass, highest value of rankKey first. */
    private UserGameDetailData[] ranked(String gameId, String rankKey, LongPredicate who) {
        List<UserGameDetailData> list = new ArrayList<>();
        gameData.values().forEach(d -> {
            if ((gameId.isEmpty() || gameId.equals(d.gameId)) && who.test(d.userId.uuid)) {
                list.add(d);
            }
        });
        if (rankKey != null) {
            list.sort(Comparator.comparingLong(d -> -(Long) d.gameAttri.getOrDefault(rankKey, 0L)));
        }
        return list.toArray(new UserGameDetailData[0]);
    }

    private static long rank(UserGameDetailData[] list, long uuid) {
        for (int i = 0; i < list.length; i++) {
            if (list[i].userId.uuid == uuid) {
                return i + 1;
            }
        }
        return 0;
    }

    private void gameData(Conn c, GameDataPack pack) {
        GameDataOpHead h = pack.head;
        Object out = null;
        switch (h.gameCmd) {
            case GDCSUPDATEGAMEDATA: {
                UserGameDetailData d = read(pack.data, CSUpdateGameData.class).data;
                gameData.put(d.userId.uuid + "/" + d.gameId, d);
                break;
            }
            case GDCSGETFRDRANKLIST: {
                CSGetFrdRankList r = read(pack.data, CSGetFrdRankList.class);
                Set<Long> mine = set(follows, r.userId);
                UserGameDetailData[] list = ranked(h.gameId, r.rankKey, id -> id == r.userId || mine.contains(id));
                out = new SCGetRankList(list, rank(list, r.userId));
                break;
            }
            case GDCSGETGAMERANKLIST: {
                CSGetGameRankList r = read(pack.data, CSGetGameRankList.class);
                UserGameDetailData[] list = ranked(h.gameId, r.rankKey, id -> true);
                out = new SCGetGameRankList(list, rank(list, r.userId));
                break;
            }
            case GDCSRCMDFRD: {
                long me = read(pack.data, CSSelRCMDFrd.class).userId;
                out = new SCGetRCMDFrd(ranked(h.gameId, null, id -> id != me));
                break;
            }
            case GDCSRCMDRELATEDFRD: {
                long me = read(pack.data, CSSelPlatFormRCMDFrd.class).userId;
                out = new SCGetRCMDFrd(ranked("", null, id -> id != me));
                break;
            }
            default:
                break;
        }
        // the client tells the all-platform list apart by its empty gameId, under GDSCRCMDFRD
        GameDataCmd cmd = h.gameCmd == GameDataCmd.GDCSRCMDRELATEDFRD ? GameDataCmd.GDSCRCMDFRD : GameDataCmd.valueOf(h.gameCmd.value() + 100);
        c.send(CMD.CMDSCGameDataOp, 0, "", new GameDataPack(new GameDataOpHead(cmd, h.gameId, (short) 101, 0, ""), bytes(out)));
    }

    private long account(String channelId, String account) {
        return accounts.computeIfAbsent(channelId + "/" + account, k -> ids.incrementAndGet());
    }

    private void reg(Conn c, RegPack pack) {
        Object out = null;
        switch (pack.head.command) {
            case REGCSGETCTALKLOGINUUID: {
                GetJalviRoLoginIDReq r = read(pack.data, GetJalviRoLoginIDReq.class);
                out = new GetJalviRoLoginIDRsp(account(r.channelId, r.account), null);
                break;
            }
            case REGCSGETCTALKINNERID: {
                GetJalviRoInnerIDReq r = read(pack.data, GetJalviRoInnerIDReq.class);
                out = new GetJalviRoInnerIDRsp(account(r.channelId, r.account), null);
                break;
            }
            case REGCSBATCHGETINNERIDS: {
                GetInnerIDsInfo[] infoSeq = read(pack.data, GetBatchInnerIDsInfoReq.class).infoSeq;
                long[] idSeq = new long[infoSeq.length];
                for (int i = 0; i < infoSeq.length; i++) {
                    idSeq[i] = account(infoSeq[i].gameId, infoSeq[i].roleId);
                }
                out = new GetBatchInnerIDsInfoResp(idSeq, null);
                break;
            }
            default:
                break;
        }
        RegHead reply = new RegHead(RegCmd.valueOf(pack.head.command.value() + 100), (short) 101, 0, "", 0);
        c.send(CMD.CMDSCRegLogin, 0, "", new RegPack(reply, bytes(out)));
    }
}
