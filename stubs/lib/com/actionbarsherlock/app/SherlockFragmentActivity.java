// Stand-in for the app's ActionBarSherlock fork, SherlockFragmentActivity (obfuscated members), on the platform's ActionBar and Menu.
package com.actionbarsherlock.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.Window;

import com.actionbarsherlock.a.d;
import com.actionbarsherlock.a.f;
import com.actionbarsherlock.internal.widget.gestureback.GestureBackHelper;
import com.actionbarsherlock.internal.widget.gestureback.GestureBackListener;
import com.actionbarsherlock.view.MenuItem;

public class SherlockFragmentActivity extends FragmentActivity {
    private ActionBar actionBar;
    private GestureBack gestureBack;
    private final d menu = new d();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a_2.a(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        a_2.b(this);
    }

    /** The action bar, or null when the window has none. */
    public ActionBar getSupportActionBar() {
        if (actionBar == null && getActionBar() != null) {
            actionBar = new ActionBar(this, getActionBar());
        }
        return actionBar;
    }

    public ActionBar e() {
        return getSupportActionBar();
    }

    public ActionBar b() {
        return getSupportActionBar();
    }

    /** Requests a window feature (9: the action bar over the content); call before the content is set. */
    public void requestWindowFeature(long featureId) {
        requestWindowFeature((int) featureId);
    }

    public void a(long featureId) {
        requestWindowFeature(featureId);
    }

    /** The swipe gesture on this screen. */
    public GestureBack a() {
        if (gestureBack == null) {
            gestureBack = new GestureBack(new GestureBackHelper(this, getWindow().getDecorView()));
        }
        return gestureBack;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (gestureBack != null) {
            gestureBack.helper.interceptTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /** The window's progress (0-10000); given a drawable resource, the action bar's background (callers pass both). */
    public void b(int value) {
        if (value > 10000) {
            if (getSupportActionBar() != null) {
                actionBar.setBackground(getDrawable(value));
            }
        } else {
            setProgress(value);
        }
    }

    /** Shows or hides the indeterminate progress. */
    public void a(boolean visible) {
        setProgressBarIndeterminateVisibility(visible);
    }

    /** The action bar background's alpha, 0-255. */
    public void a(int alpha) {
        if (getSupportActionBar() != null) {
            actionBar.a(alpha);
        }
    }

    /** The action bar's elevation (its shadow). */
    public void a(float elevation) {
        if (getSupportActionBar() != null) {
            actionBar.setElevation(elevation);
        }
    }

    public boolean onCreateOptionsMenu(d menu) {
        return true;
    }

    public boolean a(d menu) {
        return true;
    }

    public boolean b(d menu) {
        return true;
    }

    public boolean onMenuItemSelected(int featureId, f item) {
        return a(item);
    }

    public boolean a(f item) {
        return onOptionsItemSelected((MenuItem) item);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu platformMenu) {
        boolean show = onCreateOptionsMenu(menu);
        show = a(menu) && show;
        menu.fill(platformMenu);
        return show;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu platformMenu) {
        boolean show = b(menu);
        menu.fill(platformMenu);
        return show;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, android.view.MenuItem item) {
        if (featureId == Window.FEATURE_OPTIONS_PANEL && onMenuItemSelected(featureId, new f(item))) {
            return true;
        }
        return super.onMenuItemSelected(featureId, item);
    }

    /** Takes the listener of the swipe gesture. */
    public static class GestureBack {
        final GestureBackHelper helper;

        GestureBack(GestureBackHelper helper) {
            this.helper = helper;
        }

        public void a(GestureBackListener listener) {
            helper.setGestureBackListener(listener);
        }
    }
}
