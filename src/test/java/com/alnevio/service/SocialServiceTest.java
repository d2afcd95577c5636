package com.alnevio.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ZXIN.SCLogin;
import ZXIN.TerminalInfo;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alnevio.SocialManager;
import com.alnevio.correspondence.ChatManager;
import com.alnevio.correspondence.client.type.ErrCode;
import com.alnevio.correspondence.config.ConnectParams;
import com.alnevio.correspondence.interfaces.OnDisConnectionListener;
import com.alnevio.correspondence.interfaces.OnLoginListener;
import com.alnevio.correspondence.interfaces.OnServerTimeChangeListener;
import com.alnevio.online.database.MessageSqLiteHelper;
import com.alnevio.online.domain.Message;
import com.alnevio.online.extendlib.correspondence.ConnectManager;
import com.alnevio.online.interfaces.OnUnReadMessageNumChangeListener;
import com.alnevio.online.type.MessageType;
import com.alnevio.online.type.MsgContentType;
import com.jalviro.stub.ChatServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.function.BooleanSupplier;

/** SocialManager starts SocialService, which connects and logs in; pushes reach the host's listeners and the SDK's store. */
@RunWith(RobolectricTestRunner.class)
public class SocialServiceTest {
    private static final long USER = 4004001, FRIEND = 4004002;
    private ChatServer server;
    private Application app;
    private ServiceController<SocialService> service;
    private ChatManager friend;

    /** Listens the way the host app's SessionListener does. */
    static class HostListener implements OnLoginListener, OnServerTimeChangeListener, OnUnReadMessageNumChangeListener,
            OnDisConnectionListener {
        SCLogin login;
        Boolean disconnected;
        String failure;
        long serverTime;
        int unread;

        public void onLoginSucceed(SCLogin scLogin, long time) {
            login = scLogin;
        }

        public void onLoginFailed(String msg, ErrCode errCode, boolean isReconnect) {
            failure = msg + " " + errCode;
        }

        public void onServerTimeChange(long time) {
            serverTime = time;
        }

        public void onUnReadMsgChage(int unReadNum) {
            unread = unReadNum;
        }

        public void onDisconnect(boolean loggedOut) {
            disconnected = loggedOut;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = ChatServer.shared();
        ConnectParams.defaultServerHost = "127.0.0.1";
        ConnectParams.defaultServerPort = server.getPort();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        if (friend != null)
            friend.reset();
        if (service != null)
            service.destroy();
        SocialManager.destroy(app);
    }

    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(what, done.getAsBoolean());
    }

    /** Starts the service as SocialManager asks, binds it as the host does and waits for the login. */
    private ConnectManager startAndLogin(HostListener host, boolean initGetCache) throws InterruptedException {
        SocialManager.startSocialService(app, USER, "token", false, initGetCache, null);
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(SocialService.class.getName(), intent.getComponent().getClassName());
        service = Robolectric.buildService(SocialService.class, intent).create();
        assertNotNull(service.get().onBind(intent));
        service.startCommand(0, 1);

        ConnectManager manager = ConnectManager.getInstance(USER, app);
        manager.registerOnLoginListener(host);
        manager.registerOnServerTimeChangeListener(host);
        manager.registerAllUnReadMsgNumChangeListener(host);
        await("login", () -> host.login != null || host.failure != null);
        assertNotNull(host.failure, host.login);
        return manager;
    }

    /** Another client logs in as the given user. */
    private void loginElsewhere(long userId) throws InterruptedException {
        friend = new ChatManager();
        friend.setServerHostPort("127.0.0.1", server.getPort());
        String[] result = new String[1];
        friend.login(new TerminalInfo(), userId, "", "", "", null, new OnLoginListener() {
            public void onLoginSucceed(SCLogin scLogin, long time) {
                result[0] = "ok";
            }

            public void onLoginFailed(String msg, ErrCode errCode, boolean isReconnect) {
                result[0] = msg;
            }
        }, true);
        await("login elsewhere", () -> result[0] != null);
    }

    @Test
    public void serviceLogsInAndTheHostHearsOfIt() throws Exception {
        HostListener host = new HostListener();
        ConnectManager manager = startAndLogin(host, false);

        assertTrue(manager.getLoginTime() > 0);
        assertTrue(host.serverTime > 0);
        service.destroy();
        service = null;
        await("disconnected", () -> !manager.getChatManager().checkClientConnect());
    }

    @Test
    public void hostHearsOfTheDisconnectWhenASecondLoginKicksTheUser() throws Exception {
        HostListener host = new HostListener();
        ConnectManager manager = startAndLogin(host, false);
        manager.registerOnDisConnectionListener(host);

        loginElsewhere(USER);
        await("disconnect", () -> host.disconnected != null);
        assertTrue(host.disconnected);
    }

    @Test
    public void receivedMessageIsStoredAndCountedUnread() throws Exception {
        HostListener host = new HostListener();
        ConnectManager manager = startAndLogin(host, false);
        loginElsewhere(FRIEND);

        friend.sendMsg(77, USER, "", 0, "hello", 0, null);
        await("unread count", () -> host.unread == 1);

        assertEquals(1, manager.getUnRead());
        LinkedList stored = manager.getMessageSqLiteHelper(app).getMessageList(USER, false, FRIEND, 0, new HashMap());
        assertEquals(1, stored.size());
        assertEquals("hello", ((Message) stored.getFirst()).getContent());
        assertEquals(1, manager.getMessageSqLiteHelper(app).getUnReadMessageNum(USER, false, FRIEND));
    }

    private static Message received(long msgId, long groupId) {
        Message message = new Message();
        message.setMsgId(msgId);
        message.setMessageType(MessageType.CHAT);
        message.setMsgContentType(MsgContentType.TEXT);
        message.setContent("earlier");
        message.setFromUserId(FRIEND);
        message.setToUserId(USER);
        message.setGroupId(groupId);
        message.setTime(1000 + msgId);
        return message;
    }

    @Test
    public void initGetCacheLoadsStoredConversationsBeforeLogin() throws Exception {
        MessageSqLiteHelper store = new MessageSqLiteHelper(app);
        store.putData(USER, received(1, 0));
        store.putData(USER, received(2, 5005));
        store.close();

        ConnectManager manager = startAndLogin(new HostListener(), true);
        assertTrue(manager.isInitCacheEnd());
        assertTrue(manager.getChatMsgHashMap().containsKey(FRIEND));
        assertTrue(manager.getChatGroupMsgHashMap().containsKey(5005L));
        assertEquals(1, manager.getUnRead());
        assertEquals(1, manager.getUnReadGroup());
    }
}
