/*
 * Raises the activity's view pager offscreen page limit to 2 and, on the app's first run, shows a
 * translucent full-screen dialog that stacks two right-aligned help images over a dimmed
 * background. The dialog is stored in activity.helpDialog so that HelpDialogClickListener can
 * dismiss it when the overlay is tapped. Dismissal, by a tap or otherwise, reaches
 * HelpDialogDismissListener, which marks the first run as done through the same SessionManager
 * instance.
 */
package com.alnevio.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alnevio.online.app.SessionManager;
import com.alnevio.online.utils.DensityUtils;

class GameHelpRunnable implements Runnable {
    final HomeActivity activity;

    GameHelpRunnable(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The page limit is applied on every run, whether or not the help dialog is shown.
        this.activity.viewPager.setOffscreenPageLimit(2);
        SessionManager instance = SessionManager.getInstance();
        if (instance.isFirstRun()) {
            HomeActivity context = this.activity;
            this.activity.helpDialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
            LinearLayout view = new LinearLayout(context);
            view.setOnClickListener(new HelpDialogClickListener(this));
            view.setOrientation(LinearLayout.VERTICAL);
            // An alpha of 125 out of 255 gives roughly half-transparent black behind the help
            // images.
            view.setBackgroundColor(Color.argb(125, 0, 0, 0));
            view.setGravity(Gravity.RIGHT);
            this.activity.helpDialog.setContentView(view);
            ImageView imageView = new ImageView(context);
            imageView.setBackgroundDrawable(this.activity.resourceManager.loadDrawable(context, "help_game_back_bg.png"));
            Drawable dt = this.activity.resourceManager.loadDrawable(context, "title_back_game.png");
            int dp3 = DensityUtils.dpToPixels(context, 3);
            imageView.setImageDrawable(dt);
            // The value -2 is LayoutParams.WRAP_CONTENT, so each image keeps its intrinsic size.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-2, -2);
            // This moves the image left from the right edge by three icon widths plus three 3 dp
            // gaps. For example, a 48 px icon with 6 px for 3 dp gives 144 + 18 = 162 px.
            lp.rightMargin = (dt.getIntrinsicWidth() * 3) + (dp3 * 3);
            view.addView(imageView, lp);
            ImageView image = new ImageView(context);
            image.setBackgroundDrawable(this.activity.resourceManager.loadDrawable(context, "back_game_tip.png"));
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(-2, -2);
            // The tip uses the same right margin so it lines up under the first image, 10 dp
            // lower.
            lp2.rightMargin = (dt.getIntrinsicWidth() * 3) + (dp3 * 3);
            lp2.topMargin = DensityUtils.dpToPixels(context, 10);
            view.addView(image, lp2);
            // The first-run flag is cleared only on dismissal, so if the dialog is never dismissed
            // the help can show again.
            this.activity.helpDialog.setOnDismissListener(new HelpDialogDismissListener(this, instance));
            this.activity.helpDialog.show();
        }
    }
}
