// Stand-in for the app's ActionBarSherlock fork, ActionBar (obfuscated members), done on the platform's ActionBar.
package com.actionbarsherlock.app;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

public class ActionBar {
    private final Activity activity;
    private final android.app.ActionBar bar;
    private View customView;
    private Drawable background;

    ActionBar(Activity activity, android.app.ActionBar bar) {
        this.activity = activity;
        this.bar = bar;
    }

    public void a(CharSequence title) {
        bar.setTitle(title);
    }

    /** Shows the home area. */
    public void a(boolean show) {
        bar.setDisplayShowHomeEnabled(show);
    }

    /** Shows the title. */
    public void b(boolean show) {
        bar.setDisplayShowTitleEnabled(show);
    }

    /** Uses the logo in place of the icon. */
    public void c(boolean useLogo) {
        bar.setDisplayUseLogoEnabled(useLogo);
    }

    /** Shows home as "up". */
    public void d(boolean up) {
        bar.setDisplayHomeAsUpEnabled(up);
    }

    /** Lets the home area be pressed. */
    public void e(boolean enabled) {
        bar.setHomeButtonEnabled(enabled);
    }

    /** Shows the custom view. */
    public void f(boolean show) {
        bar.setDisplayShowCustomEnabled(show);
    }

    /** Shows the home area. */
    public void g(boolean show) {
        bar.setDisplayShowHomeEnabled(show);
    }

    public void a(View view, LayoutParams params) {
        customView = view;
        bar.setCustomView(view, params);
    }

    /** The action bar's own view. */
    public View a() {
        View decor = activity.getWindow().getDecorView();
        View barView = decor.findViewById(Resources.getSystem().getIdentifier("action_bar", "id", "android"));
        if (barView == null && customView != null && customView.getParent() instanceof View) {
            barView = (View) customView.getParent();
        }
        return barView != null ? barView : decor;
    }

    /** The home ("up") button, or else the custom view. */
    public View b() {
        View barView = a();
        if (barView instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) barView;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i) instanceof ImageButton) {
                    return group.getChildAt(i);
                }
            }
        }
        return customView != null ? customView : barView;
    }

    /** The height. */
    public int c() {
        return bar.getHeight();
    }

    /** The background's alpha, 0-255. */
    public void a(int alpha) {
        Drawable drawable = background != null ? background : a().getBackground();
        if (drawable != null) {
            drawable.mutate().setAlpha(alpha);
        }
    }

    void setBackground(Drawable drawable) {
        background = drawable;
        bar.setBackgroundDrawable(drawable);
    }

    void setElevation(float elevation) {
        bar.setElevation(elevation);
    }

    public static class LayoutParams extends android.app.ActionBar.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(int width, int height, int gravity) {
            super(width, height, gravity);
        }
    }
}
