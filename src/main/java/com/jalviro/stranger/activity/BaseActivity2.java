/*
 * Abstract Activity base that implements ActivityDelegate. It forwards loading, toast and posting
 * calls, and state saving and restoring, to an ActivityDelegate2 created in onCreate, and passes
 * lifecycle callbacks on to the delegate's hooks. Its isActive reports whether onDestroy has run,
 * and the delegate uses this to drop UI work after destruction. Subclasses supply the layout
 * resource, initViews and initData, which the delegate calls.
 */
package com.jalviro.stranger.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.a_2;
import com.jalviro.utils.SystemBarTintManager;

abstract class BaseActivity2 extends Activity implements ActivityDelegate {

    private boolean destroyed;
    private boolean resumed;
    private SystemBarTintManager tintManager;
    /**
     * Created in onCreate; every forwarding method below assumes onCreate has already run.
     */
    private volatile ActivityDelegate2 delegate;

    public BaseActivity2(){
        destroyed = false;
    }

    /**
     * Creates the tint manager lazily on KitKat and later. Below KitKat it returns null, and
     * getTabIndex then falls back to 0.
     */
    private SystemBarTintManager getTintManager() {
        if (tintManager != null) return tintManager;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            synchronized (this) {
                tintManager = new SystemBarTintManager(this);
            }
            return tintManager;
        }
        return null;
    }

    @Override
    public Intent createIntent(Class cls) {
        return new Intent(this, cls);
    }

    @Override
    public View inflateView(int res, ViewGroup parent) {
        return delegate.inflateView(res, parent);
    }

    /**
     * Resolves the string resource and shows the loading dialog with the given cancelability.
     */
    @Override
    public void setEnabledState(int resid, boolean cancelable) {
        showLoading(getString(resid), cancelable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a_2.a(this);
        this.destroyed = false;
        // The delegate must exist before setTitleText and initLayout. The title is captured only
        // here, so a later setTitle does not change the name the statistics report.
        delegate = new ActivityDelegate2(this);
        delegate.setTitleText(getTitle());
        delegate.initLayout();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting destroyed makes isActive true, which stops later toasts, loading dialogs and
        // posts before release runs.
        destroyed = true;
        delegate.release();
        a_2.b(this);
    }

    public void showLoading(CharSequence text) {
        showLoading(text, false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        delegate.onPauseHook();
        resumed = false;
    }

    public void showToast(CharSequence text, int duration, boolean isLong) {
        delegate.showToast(text, duration, isLong);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        delegate.onPostCreateHook();
    }

    @Override
    public void postTask(Runnable task) {
        delegate.post(task);
    }

    /**
     * Passes a duration of 0 to the delegate.
     */
    public void showToast(CharSequence tips, boolean isLong) {
        showToast(tips, 0, isLong);
    }

    @Override
    public View inflateLayout(int id) {
        return delegate.inflateView(id, null);
    }

    /**
     * True only after onDestroy; ActivityDelegate2 skips toasts, loading and posts while it is
     * true.
     */
    @Override
    public boolean isActive() {
        return destroyed;
    }

    public void postDelayed(Runnable task, long delay) {
        delegate.postDelayed(task, delay);
    }

    /**
     * Returns 0 when there is no tint manager, which happens before KitKat.
     */
    @Override
    public int getTabIndex() {
        SystemBarTintManager tintManager = getTintManager();
        if (tintManager == null) return 0;
        return tintManager.a().b();
    }

    public void showToastFromRes(int resid, boolean isLong) {
        showToast(getString(resid), isLong);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        delegate.restoreState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        delegate.onResumeHook();
        resumed = true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        delegate.saveState(outState);
    }

    /**
     * Ignores resource ids that are zero or negative, so a subclass whose getLayoutRes returns 0
     * ends up with no content view.
     */
    @Override
    public void setContentView(int res) {
        if (res > 0) {
            super.setContentView(res);
        }
    }

    @Override
    public void showErrorTip(int resid) {
        showToastFromRes(resid, false);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
    }

    public void showLoading(CharSequence text, boolean cancelable) {
        delegate.showLoading(text, cancelable);
    }

    @Override
    public void showToast(CharSequence tips) {
        showToast(tips, false);
    }

    /**
     * Empty default; the dialog is closed through dismissLoading instead.
     */
    @Override
    public void hideLoading() {}

    @Override
    public void initData() {}

    /**
     * Empty default; showLoading(CharSequence) and setEnabledState are the variants that reach the
     * delegate.
     */
    @Override
    public void showLoading() {}

    @Override
    public void dismissLoading() {
        delegate.dismissLoading();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
