package com.jalviro.stranger.service;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.jalviro.stranger.activity.QuestionsActivity;
import com.jalviro.stranger.connection.AppState;
import com.jalviro.stranger.connection.SocialHelper;
import com.jalviro.stranger.model.LoginInfo;
import com.jalviro.stranger.model.OneQuestion;
import com.jalviro.stranger.model.UserInfo2;
import com.jalviro.stub.ApiServer;
import com.jalviro.stub.AppApi;
import com.jalviro.stub.QuizApi;
import com.jalviro.stub.ChatServer;
import com.alnevio.service.SocialService;

import ZXIN.NoteMsgType;
import ZXIN.QuestionData;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A question set pushed by the chat server shows the floating window, whose tap opens the quiz. */
@RunWith(RobolectricTestRunner.class)
public class AppServiceTest {
    private ApiServer server;

    @After
    public void stop() {
        server.stop();
        SocialHelper.disconnect(RuntimeEnvironment.getApplication());
        System.clearProperty("api.server");
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    @Test
    public void aPushedQuestionSetFloatsAndOpensTheQuiz() throws Exception {
        server = new ApiServer().start();
        AppApi api = new AppApi(server);
        new QuizApi(api);
        System.setProperty("api.server", server.url());
        AppApi.User user = api.addUser("13600000001", "secret");
        LoginInfo login = new LoginInfo();
        login.parseJson(new JSONObject().put("uid", user.uid).put("accessToken", api.login(user)).put("phone", user.phone));
        AppState.getInstance().initialize(RuntimeEnvironment.getApplication());
        AppState.getInstance().setLoginUser(login, false);
        AppState.getInstance().setSession(new UserInfo2());
        ShadowSettings.setCanDrawOverlays(true);
        AppService service = Robolectric.buildService(AppService.class).create().get();

        // pushed while the user is not yet logged in to the chat: the chat server delivers it on the login
        ChatServer.shared().pushNote(user.uid, NoteMsgType.YOUHAVENEWQUESTIONSET, new QuestionData(1));
        SocialHelper.connect(RuntimeEnvironment.getApplication(), user.uid, login.getAccessToken());
        Robolectric.buildService(SocialService.class).create().startCommand(0, 1);
        WindowManager windows = (WindowManager) service.getSystemService(android.content.Context.WINDOW_SERVICE);
        List<View> views = null;
        for (int i = 0; i < 100 && (views == null || views.isEmpty()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            views = ((ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(windows)).getViews();
        }
        assertEquals(1, views.size());

        views.get(0).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(QuestionsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, ((OneQuestion) next.getSerializableExtra("question")).getQuestionSetId());
        assertTrue(AppState.getInstance().getFloatInfo().getList().isEmpty());
        // with no set left, the service's next checks leave the window away
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        assertTrue(((ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(windows)).getViews().isEmpty());
        service.onDestroy();
    }
}
