package com.alnevio;

import static com.alnevio.activity.SdkScreensTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.alnevio.interfaces.OnGetBuiltGroupIdListener;
import com.alnevio.interfaces.OnMessageListener;
import com.alnevio.interfaces.OnResultCallBack;
import com.alnevio.online.app.SessionManager;
import com.alnevio.online.extendlib.correspondence.BuiltConnectManager;
import com.alnevio.online.type.MsgType;
import com.jalviro.stub.ChatServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Game mode: a host game runs one BuiltConnectManager per player, the hall being its game's group. */
@RunWith(RobolectricTestRunner.class)
public class GameModeTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<BuiltConnectManager> managers = new ArrayList<>();

    /** What a player's game hears. */
    static class Game implements OnGetBuiltGroupIdListener, OnMessageListener, OnResultCallBack {
        final List<String> heard = new ArrayList<>();
        long hall;
        String sent;

        public void onCall(long groupid) {
            hall = groupid;
        }

        public void processMessage(MsgType type, long fromUserId, String gameName, String message, long groupId) {
            heard.add(type.name() + " " + fromUserId + " " + gameName + " " + message + " " + groupId);
        }

        public void processVoiceMessage(MsgType type, long fromUserId, String gameName, String fileUrl, long filesize, String text, long groupId) {
        }

        public void onSucceed(long showPosition, long fromuserid) {
            sent = "ok";
        }

        public void onFailed(String error) {
            sent = error;
        }
    }

    @After
    public void tearDown() {
        for (BuiltConnectManager manager : managers)
            manager.stop();
        SocialManager.destroy(app);
    }

    /** Starts game mode for the player as a host game does and waits until it is in the hall. */
    private BuiltConnectManager play(long userId, String role, Game game) throws InterruptedException {
        BuiltConnectManager manager = SocialManager.createConnectManager(app, userId);
        managers.add(manager);
        manager.setGameServerNo("s1");
        manager.setGameAreaNo("a1");
        manager.setRoleId(role);
        manager.registerOnGetBuiltGroupIdListener(game);
        manager.registerOnMessageListener(game);
        manager.startConnect();
        waitFor(() -> game.hall > 0);
        return manager;
    }

    @Test
    public void hallMessageReachesAnotherPlayerWithTheSendersIdAndTheHall() throws Exception {
        ChatServer.shared();
        SessionManager.getInstance().setContext(app);
        Game mage = new Game(), knight = new Game();
        BuiltConnectManager magePlays = play(7002, "role-mage", mage);
        BuiltConnectManager knightPlays = play(7001, "role-knight", knight);
        // the server answers the mage's greeting after its join: the mage is in the hall
        magePlays.sendHallMsg("hi", mage);
        waitFor(() -> mage.sent != null);
        assertEquals("ok", mage.sent);

        knightPlays.sendHallMsg("LFG dungeon", null);
        waitFor(() -> !mage.heard.isEmpty());
        assertEquals("HALL 7001 role-knight LFG dungeon " + mage.hall, mage.heard.get(0));
        assertEquals(mage.hall, knight.hall);
    }
}
