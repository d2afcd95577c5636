package com.alnevio.correspondence;

import ZXIN.GroupMsgV14;
import ZXIN.KeyType;
import ZXIN.RelationInfoMsg;
import ZXIN.RelationMsgType;
import ZXIN.RelationType;
import ZXIN.SCLogin;
import ZXIN.SCRelationListQuery;
import ZXIN.TerminalInfo;
import ZXIN.UserInfo;
import ZXIN.ValueInfo;

import com.alnevio.correspondence.client.type.ErrCode;
import com.alnevio.correspondence.interfaces.CallBack;
import com.alnevio.correspondence.interfaces.OnGetUserAllFriendsListener;
import com.alnevio.correspondence.interfaces.OnGroupCreateListener;
import com.alnevio.correspondence.interfaces.OnLoginListener;
import com.alnevio.correspondence.interfaces.OnSelectUserInfoCallBackListener;
import com.alnevio.correspondence.interfaces.OnSendMsgResultListener;
import com.jalviro.stub.ChatServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/** The chat jobs through ChatManager against the stub chat server. */
public class ChatManagerTest {
    private static ChatServer server;
    private final List<ChatManager> managers = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = ChatServer.shared();
    }

    @After
    public void logout() {
        for (ChatManager manager : managers) {
            manager.reset();
        }
    }

    private static <T> T take(BlockingQueue<T> results, int seconds) throws InterruptedException {
        T result = results.poll(seconds, TimeUnit.SECONDS);
        assertNotNull("no result in " + seconds + " s", result);
        return result;
    }

    /** Logs in at the given port; the queue gets "ok" or the failure's ErrCode. */
    private ChatManager login(long userId, int port, BlockingQueue<Object> result) {
        ChatManager manager = new ChatManager();
        managers.add(manager);
        manager.setServerHostPort("127.0.0.1", port);
        manager.login(new TerminalInfo(), userId, "account", "game", "channel", null, loggedIn(result), true);
        return manager;
    }

    private static OnLoginListener loggedIn(BlockingQueue<Object> result) {
        return new OnLoginListener() {
            public void onLoginSucceed(SCLogin scLogin, long serverTime) {
                result.add("ok");
            }

            public void onLoginFailed(String msg, ErrCode errCode, boolean isReconnect) {
                result.add(errCode);
            }
        };
    }

    private ChatManager login(long userId) throws InterruptedException {
        BlockingQueue<Object> result = new LinkedBlockingQueue<>();
        ChatManager manager = login(userId, server.getPort(), result);
        assertEquals("ok", take(result, 10));
        return manager;
    }

    private static CallBack callBack(BlockingQueue<Object> results) {
        return new CallBack() {
            public void onSucceed() {
                results.add("ok");
            }

            public void onFailed(String msg, ErrCode errCode) {
                results.add(errCode);
            }
        };
    }

    private static OnSendMsgResultListener sent(BlockingQueue<Object> results) {
        return new OnSendMsgResultListener() {
            public void onSucceed(long time) {
                results.add("ok");
            }

            public void onFailed(String msg, ErrCode errCode) {
                results.add(errCode);
            }
        };
    }

    @Test
    public void secondLoginOfTheSameUserKicksTheFirst() throws Exception {
        ChatManager first = login(1001);
        BlockingQueue<Boolean> disconnected = new LinkedBlockingQueue<>();
        first.registerOnDisConnectionListener(disconnected::add);

        login(1001);
        assertEquals(true, take(disconnected, 10));
        assertFalse(first.checkClientConnect());
        // the kicked client logs in again as another user
        BlockingQueue<Object> again = new LinkedBlockingQueue<>();
        first.login(new TerminalInfo(), 1002, "account", "game", "channel", null, loggedIn(again), false);
        assertEquals("ok", take(again, 20));
    }

    @Test
    public void textMessageReachesTheOtherUser() throws Exception {
        ChatManager sender = login(2001);
        ChatManager receiver = login(2002);
        BlockingQueue<String> received = new LinkedBlockingQueue<>();
        receiver.registerOnMessageListener((text, msgId, groupId, fromId, fromNode, toId, reply, time, magic) -> received.add(fromId + ":" + text));
        BlockingQueue<Object> result = new LinkedBlockingQueue<>();

        sender.sendMsg(71, 2002, "", 0, "hello", 0, sent(result));
        assertEquals("ok", take(result, 10));
        assertEquals("2001:hello", take(received, 10));
    }

    @Test
    public void groupCreatedJoinedAndMessaged() throws Exception {
        ChatManager host = login(3001);
        ChatManager guest = login(3002);
        BlockingQueue<Long> created = new LinkedBlockingQueue<>();
        host.createGroup(3001, "room", new OnGroupCreateListener() {
            public void onCreateSucceed(long groupId) {
                created.add(groupId);
            }

            public void onCreateFailed(String msg, ErrCode errCode) {
            }
        });
        long groupId = take(created, 10);
        BlockingQueue<GroupMsgV14> notices = new LinkedBlockingQueue<>();
        host.registerOnGroupNoticeMessageListener((msgId, notice, time) -> notices.add(notice));
        BlockingQueue<Object> result = new LinkedBlockingQueue<>();
        guest.joinGroup(groupId, callBack(result));
        assertEquals("ok", take(result, 10));
        assertArrayEquals(new long[]{3001}, take(notices, 10).resvrLongs); // the join's notice is for the creator
        host.groupUpdateHead(groupId, "http://pic/room.png".getBytes(), callBack(result));
        assertEquals("ok", take(result, 10));

        BlockingQueue<String> received = new LinkedBlockingQueue<>();
        guest.registerOnMessageListener((text, msgId, grpId, fromId, fromNode, toId, reply, time, magic) -> received.add(grpId + ":" + fromId + ":" + text));
        host.sendMsg(72, 0, "", groupId, "hi all", 0, sent(result));
        assertEquals("ok", take(result, 10));
        assertEquals(groupId + ":3001:hi all", take(received, 10));

        guest.joinGroup(-5, callBack(result));
        assertEquals(ErrCode.create(1), take(result, 10));
    }

    @Test
    public void addedFriendIsInTheRelationList() throws Exception {
        ChatManager me = login(4001);
        ChatManager friend = login(4002);
        BlockingQueue<RelationInfoMsg> pushed = new LinkedBlockingQueue<>();
        friend.registerOnFriendMessageListener((msgId, info, time) -> pushed.add(info));
        BlockingQueue<Object> result = new LinkedBlockingQueue<>();

        me.addFriend(4001, 4002, RelationType.singleDirection, 0, callBack(result));
        assertEquals("ok", take(result, 10));
        RelationInfoMsg push = take(pushed, 10);
        assertEquals(RelationMsgType.FriendMsgAddFriend, push.type);
        assertEquals(4001, push.fromId);

        me.selectUserAllFriends(4001, RelationType.singleDirection, 0, new OnGetUserAllFriendsListener() {
            public void onSucceed(SCRelationListQuery query) {
                result.add(query);
            }

            public void onFailed(String msg, ErrCode errCode) {
                result.add(errCode);
            }
        });
        SCRelationListQuery query = (SCRelationListQuery) take(result, 10);
        assertArrayEquals(new long[]{4002}, query.friends);
        assertArrayEquals(new long[]{4002}, query.idols);
    }

    @Test
    public void updatedUserInfoIsSelected() throws Exception {
        ChatManager me = login(5001);
        Map<KeyType, ValueInfo> info = new HashMap<>();
        info.put(KeyType.UISNICKNAME, new ValueInfo("Ann", "nickname", KeyType.UISNICKNAME, 0, null, null));
        BlockingQueue<Object> result = new LinkedBlockingQueue<>();
        me.updateUserInfo(5001, null, info, callBack(result));
        assertEquals("ok", take(result, 10));

        // the ids are asked unsorted
        me.selectUserInfo(new long[]{5002, 5001}, new OnSelectUserInfoCallBackListener() {
            public void onSucceed(UserInfo[] userInfos) {
                result.add(userInfos);
            }

            public void onFailed(String msg, ErrCode errCode) {
                result.add(errCode);
            }
        });
        UserInfo[] users = (UserInfo[]) take(result, 10);
        assertEquals(Arrays.asList(5002L, 5001L), Arrays.asList(users[0].userIdinfo.uuid, users[1].userIdinfo.uuid));
        assertEquals("Ann", ((ValueInfo) users[1].userKeyInfos.get(KeyType.UISNICKNAME)).value);
        assertEquals(0, users[0].userKeyInfos.size());
    }

    @Test
    public void requestUnansweredTimesOut() throws Exception {
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            BlockingQueue<Object> result = new LinkedBlockingQueue<>();
            login(6001, silent.getLocalPort(), result);
            assertEquals(ErrCode.TIME_OUT, take(result, 20));
        }
    }
}
