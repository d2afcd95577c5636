package com.alnevio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ZXIN.GroupMsgType;
import ZXIN.GroupMsgV14;
import ZXIN.KeyType;
import ZXIN.RelationInfoMsg;
import ZXIN.RelationMsgType;
import ZXIN.SCLogin;
import ZXIN.TerminalInfo;
import ZXIN.ValueInfo;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.alnevio.SocialManager;
import com.alnevio.correspondence.ChatManager;
import com.alnevio.correspondence.client.type.ErrCode;
import com.alnevio.correspondence.interfaces.CallBack;
import com.alnevio.correspondence.interfaces.OnLoginListener;
import com.alnevio.online.app.SessionManager;
import com.alnevio.online.broadcast.DownloadCompleteReceiver;
import com.alnevio.online.database.GoodsSqliteHelper;
import com.alnevio.online.domain.Message;
import com.alnevio.online.extendlib.correspondence.ConnectManager;
import com.alnevio.online.fragment.ChatFragment;
import com.alnevio.online.fragment.ChatListFragment;
import com.alnevio.online.fragment.FriendFragment;
import com.alnevio.online.fragment.SearchFragment;
import com.alnevio.online.type.GoodsType;
import com.alnevio.service.SocialService;
import com.jalviro.stub.ChatServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.BooleanSupplier;

/**
 * The SDK's own screens against the stub chat server, the user logged in through SocialManager and
 * SocialService. Its nine-patch asset needs real bitmap decoding.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SdkScreensTest {
    private static final long USER = 6001, OTHER = 6002;
    private Application app;
    private ServiceController<SocialService> service;
    private ChatManager other;

    @Before
    public void logIn() throws Exception {
        ChatServer.shared();
        app = RuntimeEnvironment.getApplication();
        SocialManager.startSocialService(app, USER, "token", false, false, null);
        service = Robolectric.buildService(SocialService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        waitFor(() -> ConnectManager.getInstance().getLoginTime() > 0);
    }

    @After
    public void logOut() {
        service.destroy();
        SocialManager.destroy(app);
        if (other != null)
            other.reset();
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** The other user, on its own ChatManager; "ok" or the failure's ErrCode go to results. */
    private ChatManager other(BlockingQueue<Object> results) throws Exception {
        other = new ChatManager();
        other.setServerHostPort("127.0.0.1", ChatServer.shared().getPort());
        other.login(new TerminalInfo(), OTHER, "", "other", "", null, new OnLoginListener() {
            public void onLoginSucceed(SCLogin scLogin, long time) {
                results.add("ok");
            }

            public void onLoginFailed(String msg, ErrCode errCode, boolean isReconnect) {
                results.add(errCode);
            }
        }, true);
        waitFor(() -> "ok".equals(results.poll()));
        return other;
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

    private HomeActivity home(int page) throws InterruptedException {
        Intent intent = new Intent(app, HomeActivity.class).putExtra("tag", page);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        waitFor(() -> page(activity, page) != null);
        return activity;
    }

    private static Fragment page(HomeActivity activity, int position) {
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + android.R.id.tabcontent + ":" + position);
    }

    /** The fragment's own view (support-v4 wraps it in a frame). */
    private static View content(Fragment fragment) {
        return ((ViewGroup) fragment.getView()).getChildAt(0);
    }

    private static boolean hasRow(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (list.getAdapter().getItem(i).toString().trim().equals(text))
                return true;
        return false;
    }

    @Test
    public void homeOpensOnEachOfItsPages() throws Exception {
        Class<?>[] pages = { ChatFragment.class, ChatListFragment.class, FriendFragment.class };
        for (int i = 0; i < pages.length; i++) {
            HomeActivity activity = home(i);
            assertEquals(i, activity.viewPager.getCurrentItem());
            Fragment fragment = page(activity, i);
            assertEquals(pages[i], fragment.getClass());
            assertTrue(fragment.isResumed() && fragment.getView().isShown());
            activity.finish();
        }
    }

    @Test
    public void worldChatMessageSentFromChatFragmentReachesAnotherUser() throws Exception {
        BlockingQueue<Object> results = new LinkedBlockingQueue<>();
        ChatManager other = other(results);
        long hall = SessionManager.getInstance().getProductIdValue();
        other.joinGroup(hall, callBack(results));
        waitFor(() -> "ok".equals(results.poll()));
        BlockingQueue<String> received = new LinkedBlockingQueue<>();
        other.registerOnMessageListener((text, msgId, groupId, fromId, fromNode, toId, reply, time, magic) ->
                received.add(groupId + ":" + fromId + ":" + text));

        ViewGroup bar = (ViewGroup) ((ViewGroup) content(page(home(0), 0))).getChildAt(1);
        ((EditText) bar.getChildAt(1)).setText("hello world");
        bar.getChildAt(2).performClick();
        waitFor(() -> !received.isEmpty());
        assertEquals(hall + ":" + USER + ":hello world", received.poll());
    }

    @Test
    public void friendFoundBySearchAndAddedShowsOnFriendList() throws Exception {
        BlockingQueue<Object> results = new LinkedBlockingQueue<>();
        Map<KeyType, ValueInfo> info = new HashMap<>();
        info.put(KeyType.UISNICKNAME, new ValueInfo("Bea", "nickname", KeyType.UISNICKNAME, 0, null, null));
        other(results).updateUserInfo(OTHER, null, info, callBack(results));
        waitFor(() -> "ok".equals(results.poll()));
        BlockingQueue<RelationInfoMsg> pushed = new LinkedBlockingQueue<>();
        other.registerOnFriendMessageListener((msgId, push, time) -> pushed.add(push));
        ConnectManager.getInstance().reFuseFriend(0, (int) OTHER, callBack(results));
        waitFor(() -> "ok".equals(results.poll()));
        waitFor(() -> !pushed.isEmpty());
        assertEquals(RelationMsgType.FriendMsgRefused + " " + USER, pushed.peek().type + " " + pushed.peek().fromId);
        ListView friends = (ListView) content(page(home(2), 2));
        assertTrue(!hasRow(friends, "Bea"));

        Intent intent = new Intent(app, SocialActivity.class).putExtra("fragment", SearchFragment.class.getName());
        SocialActivity search = Robolectric.buildActivity(SocialActivity.class, intent).setup().get();
        ViewGroup layout = (ViewGroup) content(search.fragment);
        ViewGroup bar = (ViewGroup) layout.getChildAt(0);
        ((EditText) bar.getChildAt(0)).setText("Bea");
        bar.getChildAt(1).performClick();
        ListView found = (ListView) layout.getChildAt(1);
        waitFor(() -> hasRow(found, "Bea"));
        View row = found.getAdapter().getView(0, null, found);
        found.performItemClick(row, 0, 0);

        waitFor(() -> hasRow(friends, "Bea"));
    }

    @Test
    public void joiningAGroupListingMeAfterOthersAddsTheGreeting() {
        long group = 777;
        ConnectManager.getInstance().onGroupNoticeMessage(900001, new GroupMsgV14(GroupMsgType.GROUPMSGADMINAGREEACTIVEAPPLY,
                group, "g", OTHER, new long[]{7000, 8000, USER}, "", null, null, null, null, null), System.currentTimeMillis());
        Message last = (Message) ConnectManager.getInstance().getChatGroupMsgHashMap().get(group);
        assertEquals("你已经是群成员了，跟大家打个招呼吧", last.getContent());
    }

    @Test
    public void recreatedSocialScreenKeepsOneFragment() {
        Intent intent = new Intent(app, SocialActivity.class).putExtra("fragment", SearchFragment.class.getName());
        SocialActivity screen = Robolectric.buildActivity(SocialActivity.class, intent).setup().recreate().get();
        assertEquals(1, ((ViewGroup) screen.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void aDownloadedGoodsItemIsStored() {
        new DownloadCompleteReceiver(app).onReceive(app, new Intent().putExtra("downUrl", "http://files.example/g.png")
                .putExtra("shopType", GoodsType.EXPRESSION.getValue()).putExtra("shopId", 5L));
        assertEquals(1, new GoodsSqliteHelper(app).getGoodsListByGoodType(GoodsType.EXPRESSION.getValue()).size());
    }

    @Test
    public void homeWithoutASessionCloses() {
        SocialManager.destroy(app);
        assertTrue(Robolectric.buildActivity(HomeActivity.class).create().get().isFinishing());
    }
}
