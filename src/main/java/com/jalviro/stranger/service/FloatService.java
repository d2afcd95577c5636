package com.jalviro.stranger.service;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.jalviro.stranger.R;
import com.jalviro.stranger.activity.QuestionsActivity;
import com.jalviro.stranger.connection.AppState;
import com.jalviro.stranger.model.ListResult2;

/**
 * The floating "dog" window over the screens: a tap opens the next question set waiting in AppState's float info.
 */
class FloatService implements View.OnClickListener {
    final AppService service;
    private final WindowManager windowManager;
    private final ImageView dogView;
    private boolean dogShown = true;
    private boolean added = false;

    FloatService(AppService service) {
        this.service = service;
        this.windowManager = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
        this.dogView = new ImageView(service);
        this.dogView.setImageResource(R.drawable.float_dog);
        this.dogView.setOnClickListener(this);
    }

    private void post(Runnable task) {
        service.handler.post(task);
    }

    void showViews() {
        post(new Runnable() {
            @Override
            public void run() {
                // from API 23 the window needs the user's leave to draw over other apps
                boolean permitted = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(service);
                ListResult2 info = AppState.getInstance().getFloatInfo();
                boolean waiting = info != null && !info.getList().isEmpty();
                if (!added && dogShown && permitted && waiting) {
                    WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                                    : WindowManager.LayoutParams.TYPE_PHONE,
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
                    params.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                    windowManager.addView(dogView, params);
                    added = true;
                }
            }
        });
    }

    void hideViews() {
        post(new Runnable() {
            @Override
            public void run() {
                if (added) {
                    windowManager.removeView(dogView);
                    added = false;
                }
            }
        });
    }

    void clearViews() {
        hideViews();
    }

    void setDogShown(boolean shown) {
        dogShown = shown;
        if (!shown) {
            hideViews();
        }
    }

    @Override
    public void onClick(View v) {
        ListResult2 info = AppState.getInstance().getFloatInfo();
        if (info == null || info.getList().isEmpty()) {
            hideViews();
            return;
        }
        Intent intent = new Intent(service, QuestionsActivity.class);
        intent.putExtra("question", info.getList().removeFirst());
        intent.putExtra("close", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        service.startActivity(intent);
        if (info.getList().isEmpty()) {
            hideViews();
        }
    }
}
