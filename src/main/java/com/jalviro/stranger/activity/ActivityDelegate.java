/*
 * Declares the contract for activity-style screens: layout and view setup hooks, a loading
 * indicator, toasts and error tips, task posting, starting other activities and reading resources.
 * Callbacks in this package call members with these names, such as dismissLoading, showToast and
 * startActivity, on the screens they hold.
 */
package com.jalviro.stranger.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

public interface ActivityDelegate {

    public int getLayoutRes();

    public void initViews();

    public View inflateLayout(int id);

    public int getTabIndex();

    public void setEnabledState(int id, boolean enabled) ;

    public Intent createIntent(Class<?> cls) ;

    public boolean isActive() ;

    public void showLoading() ;

    /**
     * Takes work to run later. WelcomeActivity hands its retry dialog to a method of this name
     * from a background thread.
     */
    public void postTask(Runnable runnable) ;

    public void showErrorTip(int msgId);

    public void showToast(CharSequence str) ;

    public void hideLoading() ;

    public View inflateView(int resId, ViewGroup root) ;


    public Activity getActivity();

    public abstract void initData() ;

    public abstract void startActivity(Intent paramIntent) ;


    public abstract void startActivityForResult(Intent paramIntent, int paramInt);

    public void dismissLoading() ;

    public String getString(int id) ;

    public Resources getResources();
}
