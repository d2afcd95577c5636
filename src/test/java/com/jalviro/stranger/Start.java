package com.jalviro.stranger;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalviro.stub.AccountApi;
import com.jalviro.stub.ApiServer;
import com.jalviro.stub.AppApi;
import com.jalviro.stub.ChatServer;
import com.jalviro.stub.NoteApi;
import com.jalviro.stub.QuizApi;
import com.jalviro.stub.SettingApi;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.LinkedHashSet;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start (README): both stub servers on loopback, the settings pointed at them, the Application from the
 * manifest, the MAIN/LAUNCHER screen and each screen it leads to, printed as they show.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    static ApiServer api;

    @BeforeClass
    public static void servers() throws Exception {
        api = new ApiServer().start();
        AppApi app = new AppApi(api);
        new AccountApi(app);
        new NoteApi(app);
        new QuizApi(app);
        new SettingApi(app);
        System.setProperty("api.server", api.url());
        ChatServer.shared();
    }

    @AfterClass
    public static void stop() {
        api.stop();
    }

    @Test
    public void start() throws Exception {
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        for (int screen = 0; intent != null && screen < 5; screen++) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            for (int i = 0; i < 40 && !activity.isFinishing(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50);
            }
            print(activity);
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        Set<String> texts = new LinkedHashSet<String>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("   texts: " + texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            Set<String> dialogTexts = new LinkedHashSet<String>();
            collect(dialog.getWindow().getDecorView(), dialogTexts);
            System.out.println("   dialog: " + dialogTexts);
        }
    }

    static void collect(View view, Set<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
