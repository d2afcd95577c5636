package com.jalviro.stranger.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.widget.EditText;

import com.jalviro.stranger.R;
import com.jalviro.stranger.Screens;
import com.jalviro.stranger.connection.AppState;
import com.jalviro.stranger.model.LoginInfo;
import com.jalviro.stub.SettingApi;
import com.umeng.fb.FeedbackAgent;
import com.umeng.update.UpdateResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings: a photo cropped into the avatar, log-out (also on an expired session); feedback; the update dialog and the web page. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends LoggedInTest {

    @Before
    public void settings() {
        new SettingApi(app);
    }

    @Test
    public void cropsAPickedPhotoIntoTheAvatar() throws Exception {
        File photo = File.createTempFile("photo", ".png");
        FileOutputStream out = new FileOutputStream(photo);
        Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        SettingActivity setting = Screens.open(SettingActivity.class, new Intent()).get();
        setting.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent cropIntent = shadowOf(setting).getNextStartedActivityForResult().intent;
        assertEquals(CropImageActivity.class.getName(), cropIntent.getComponent().getClassName());

        final CropImageActivity crop = Screens.open(CropImageActivity.class, cropIntent).get();
        await(() -> crop.highlightView != null);
        crop.findViewById(R.id.btn_crop_done).performClick();
        await(crop::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        File cropped = new File(((Uri) cropIntent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        assertTrue(cropped.length() > 0);

        setting.onActivityResult(3, Activity.RESULT_OK, null);
        await(() -> me.head.has("smallUrl"));
        await(() -> me.head.getString("smallUrl").equals(AppState.getInstance().getSession().getHead().getSmallUrl()));
    }

    @Test
    public void logsOutToLoginOrRegister() throws Exception {
        SettingActivity setting = Screens.open(SettingActivity.class, new Intent()).get();
        setting.findViewById(R.id.layout_login_out).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        AccountFlowsTest.find(confirm.getWindow().getDecorView(), setting.getString(R.string.confirm)).performClick();
        assertFalse(AppState.getInstance().isLoggedIn());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginOrRegisterActivity.class.getName(), next.getComponent().getClassName());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void anExpiredSessionLogsOut() throws Exception {
        LoginInfo stale = new LoginInfo();
        stale.parseJsonString("{\"uid\":" + me.uid + ",\"accessToken\":\"expired\"}");
        AppState.getInstance().setLoginUser(stale, false);
        Screens.open(ContactInfoActivity.class, new Intent().putExtra("uid", friend.uid)).get();
        await(() -> !AppState.getInstance().isLoggedIn());
    }

    @Test
    public void updateDialogShowsTheVersionAndUpdates() throws Exception {
        Intent intent = new Intent().putExtra("response", new UpdateResponse("2.0", "Faster notes"));
        Activity update = Screens.open(UpdateDialogActivity.class, intent).get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(AccountFlowsTest.find(dialog.getWindow().getDecorView(), "2.0\nFaster notes"));
        AccountFlowsTest.find(dialog.getWindow().getDecorView(), update.getString(R.string.UMUpdateNow)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(update.isFinishing());
    }

    @Test
    public void feedbackIsAddedToItsConversation() {
        SettingActivity setting = Screens.open(SettingActivity.class, new Intent()).get();
        setting.findViewById(R.id.txt_feekback).performClick();
        ConversationActivity conversation = Screens.open(ConversationActivity.class, shadowOf(setting).getNextStartedActivity()).get();
        ((EditText) conversation.findViewById(R.id.edit_feedback)).setText("Notes load slowly");
        conversation.findViewById(R.id.btn_feedback_send).performClick();
        assertEquals(Arrays.asList("Notes load slowly"), new FeedbackAgent(conversation).getDefaultConversation().getReplyList());
    }

    @Test
    public void webPageShowsItsTitleAndLoadsItsUrl() {
        Intent intent = new Intent().putExtra("key_url", "http://wap.chatapp.example/void/guize").putExtra("key_title", "Terms");
        WebActivity web = Screens.open(WebActivity.class, intent).get();
        assertEquals("http://wap.chatapp.example/void/guize", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertNotNull(AccountFlowsTest.find(web.getWindow().getDecorView(), "Terms"));
    }
}
