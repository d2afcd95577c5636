/*
 * Runs the main screen: a custom action-bar title with message and settings buttons, plus three
 * tabs (Me, dynamic notes, contacts) in a ViewPager driven by a TabPageIndicator. initData builds
 * the pager adapter, links the indicator and creates the FragmentPagerHelper that onPageSelected
 * drives, then posts StartSyncRunnable after one second. When a ConnectManager is set, it
 * registers itself and two unread callbacks with AppState, along with a connection-toggle listener
 * and a contact-change broadcast receiver; onDestroy removes the same objects. Launch and later
 * intents both go through onNewIntent, which picks the starting tab and passes the intent's extras
 * to that tab's fragment. A double tap on the title goes to HomeDoubleTapListener.
 */
package com.jalviro.stranger.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.jalviro.log.Logger;
import com.jalviro.stranger.R;
import com.jalviro.stranger.activity.fragment.BaseFragment2;
import com.jalviro.stranger.activity.fragment.ContactsFragment;
import com.jalviro.stranger.activity.fragment.LazyLoadFragment;
import com.jalviro.stranger.activity.fragment.MeFragment;
import com.jalviro.stranger.activity.fragment.NoteFragment;
import com.jalviro.stranger.callback.FlagListener;
import com.jalviro.stranger.callback.ReloadListener;
import com.jalviro.stranger.connection.AppState;
import com.jalviro.stranger.connection.SocialHelper;
import com.jalviro.stranger.model.PageRoute;
import com.jalviro.stranger.network.AppExitHelper;
import com.jalviro.stranger.network.StatisticsUtils;
import com.jalviro.stranger.widget.notice.TabPagerAdapter;
import com.jalviro.stranger.widget.viewpagerindicator.TabPageIndicator;
import com.alnevio.online.extendlib.correspondence.ConnectManager;

import java.util.ArrayList;

public class HomeActivity extends ConnectSherlockFragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, View.OnTouchListener, FlagListener, ReloadListener, TabPageIndicator.OnCreateTabItemListener, TabPageIndicator.OnTabClickListener {
    /**
     * These three arrays are parallel and indexed by tab position: setupPager reads classes and
     * titles, and createTabView reads icons, so they must keep the same length and order.
     */
    private static final Class[] fragmentClasses = new Class[]{MeFragment.class, NoteFragment.class, ContactsFragment.class};
    private static final int[] tabTitles = new int[]{R.string.me, R.string.dynamic, R.string.contact};
    private static final int[] tabIcons = new int[]{R.drawable.tab_me_selector, R.drawable.tab_dynamic_selector, R.drawable.tab_contact_selector};
    /**
     * While true, the next back press only shows the exit toast; while false, back exits the app.
     */
    boolean backPressArmed = true;
    ViewPager viewPager;
    ImageView meUnreadView;
    ImageView dynamicUnreadView;
    TabPagerAdapter pagerAdapter;
    /**
     * Both callbacks are refreshed once and registered with AppState in setConnectManager, then
     * unregistered in onDestroy.
     */
    ReloadListener noticeListener = new FirstUnreadCallback(this);
    ReloadListener contactListener = new SecondUnreadCallback(this);
    private TabPageIndicator indicator;
    private LazyLoadFragment.FragmentPagerHelper tabPresenter;
    private TextView titleView2;
    private TextView messageCountView;
    private ImageView contactUnreadView;
    private ContactChangeReceiver contactReceiver;
    private ProgressBar titleProgress;
    private GestureDetector gestureDetector;
    /**
     * Set from the "index" intent extra in onNewIntent, clamped to at least 0, and used by
     * initData to create tabPresenter.
     */
    private int startTab = 0;

    /**
     * The title is not clickable, but its touches go to onTouch, which feeds the GestureDetector
     * built here.
     */
    private void bindTitleViews(View v) {
        this.titleView2 = (TextView) v.findViewById(R.id.txt_title);
        this.titleView2.setClickable(false);
        this.gestureDetector = new GestureDetector(this, new HomeDoubleTapListener(this));
        this.titleView2.setOnTouchListener(this);
        this.messageCountView = (TextView) v.findViewById(R.id.txt_message);
        this.titleProgress = (ProgressBar) v.findViewById(R.id.progressbar_title);
        v.findViewById(R.id.layout_message).setOnClickListener(this);
        v.findViewById(R.id.layout_setting).setOnClickListener(this);
    }

    /**
     * Null-safe; a count of 0 or less hides the badge, for example 0 gives GONE and 3 gives
     * VISIBLE.
     */
    void setBadgeVisible(ImageView badgeView, int notificationCount) {
        if (badgeView != null) {
            if (notificationCount > 0) {
                badgeView.setVisibility(View.VISIBLE);
            } else {
                badgeView.setVisibility(View.GONE);
            }

        }
    }

    private void setupPager() {
        ArrayList<PageRoute> items = new ArrayList<>();
        for (int i = 0, length = fragmentClasses.length; i < length; i++) {
            // Each page is described by its fragment class, null arguments and its localized tab
            // title.
            items.add(new PageRoute(fragmentClasses[i], null, getString(tabTitles[i])));
        }

        FragmentManager fm = getSupportFragmentManager();
        try {
            // A null name with POP_BACK_STACK_INCLUSIVE pops the whole back stack before the new
            // adapter is attached; any exception is ignored so the adapter is still created.
            fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } catch (Exception e) {}
        pagerAdapter = new TabPagerAdapter(fm, this, items);
        viewPager.setAdapter(pagerAdapter);
    }

    private void refreshMeTab() {
        // Position 0 is MeFragment per fragmentClasses; it refreshes only if it has already
        // loaded, so a lazily loaded tab is not forced to load.
        Fragment fragment = pagerAdapter.getFragment(viewPager, 0);
        if (fragment != null && fragment instanceof MeFragment) {
            MeFragment meFragment = (MeFragment) fragment;
            if (meFragment.isLoaded()) {
                meFragment.onRefresh();
            }
        }
    }

    private void updateContactBadge() {
        // The contact dot follows AppState's pending flag; it is called from setConnectManager and
        // on each contact-change broadcast.
        if (AppState.getInstance().isPending()) {
            contactUnreadView.setVisibility(View.VISIBLE);
        } else {
            contactUnreadView.setVisibility(View.GONE);
        }
    }

    @Override
    public View createTabView(int tabIndex, CharSequence title) {
        View view = inflateView(R.layout.layout_home_tab_item);
        TextView textView = (TextView) view.findViewById(R.id.txt_name);
        textView.setText(title);
        ((ImageView) view.findViewById(R.id.img_icon)).setImageResource(tabIcons[tabIndex]);
        ImageView imageView = (ImageView) view.findViewById(R.id.img_unread);
        // The unread ImageView is kept per tab so the badge callbacks can toggle it later; an
        // index above 2 keeps no reference.
        if (tabIndex == 0) {
            this.meUnreadView = imageView;
        } else if (tabIndex == 1) {
            this.dynamicUnreadView = imageView;
        } else if (tabIndex == 2) {
            this.contactUnreadView = imageView;
        }
        return view;
    }

    @Override
    protected void setConnectManager(ConnectManager manager) {
        // After super, each count is read once (onReload, noticeListener, contactListener) before
        // its listener is registered, so badges match the current state without waiting for a
        // change.
        super.setConnectManager(manager);
        this.onReload();
        AppState.getInstance().addNewNoteListener(this);
        this.noticeListener.onReload();
        AppState.getInstance().addMeNoteListener(this.noticeListener);
        this.contactListener.onReload();
        AppState.getInstance().addFriendNoteListener(this.contactListener);
        // Sets the title from the current connection state at once; later changes arrive through
        // the toggle listener registered next.
        this.onResult(SocialHelper.getConnectListener().isConnected());
        AppState.getInstance().addToggleListener((FlagListener) this);
        IntentFilter contactFilter = new IntentFilter();
        contactFilter.addAction("com.jalviro.stranger.action.contact_change");
        this.updateContactBadge();
        this.contactReceiver = new ContactChangeReceiver();
        // Registered here and unregistered in onDestroy only when non-null, which covers a destroy
        // before any manager was set.
        this.registerReceiver(this.contactReceiver, contactFilter);
    }

    @Override
    public void onResult(boolean isConnect) {
        // Disconnected shows the app name with the not_connect string in parentheses after it.
        if (isConnect) {
            this.setTitle(this.getString(R.string.app_name));
        } else {
            this.setTitle(this.getString(R.string.app_name) + "(" + this.getString(R.string.not_connect) + ")");
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_home;
    }

    @Override
    public void initViews() {
        // super.setTitle is used here because this class's own setTitle override writes only to
        // titleView2.
        super.setTitle("");
        ActionBar actionBar = this.e();
        actionBar.a(false);
        actionBar.d(false);
        actionBar.f(true);
        View actionBarView = this.inflateView(R.layout.layout_home_actionbar);
        this.bindTitleViews(actionBarView);
        actionBar.a(actionBarView, new ActionBar.LayoutParams(-1, -1));
        this.a().a((com.actionbarsherlock.internal.widget.gestureback.GestureBackListener) null);
        this.a(0);
        this.a(0.0F);
        this.indicator = (TabPageIndicator) this.findViewById(R.id.indicator);
        this.viewPager = (ViewPager) this.findViewById(R.id.viewpager);
        // The limit equals the number of tab fragments, so none of them is destroyed while
        // switching tabs.
        this.viewPager.setOffscreenPageLimit(fragmentClasses.length);
        this.indicator.setOnCreateTabItemListener(this);
        this.indicator.setOnTabClickListener(this);
        // Page changes go through the indicator to onPageSelected, which forwards them to
        // tabPresenter.
        this.indicator.setOnPageChangeListener(this);
    }

    @Override
    public void hideLoading() {
        // titleProgress exists only after bindTitleViews, so loading calls made before that are
        // ignored.
        if (this.titleProgress != null) {
            this.titleProgress.setVisibility(View.GONE);
        }

    }

    @Override
    public void showLoading() {
        if (this.titleProgress != null) {
            this.titleProgress.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void initData() {
        super.initData();
        com.actionbarsherlock.app.a_2.c(this);
        // The adapter must exist before the indicator links to the pager, and FragmentPagerHelper
        // needs both together with startTab.
        this.setupPager();
        this.indicator.setViewPager(this.viewPager);
        this.tabPresenter = new LazyLoadFragment.FragmentPagerHelper(this.startTab, this.pagerAdapter, this.indicator);
        // StartSyncRunnable is posted 1000 ms after the pager is set up.
        this.postRunnableDelayed(new StartSyncRunnable(this), 1000L);
    }

    @Override
    public boolean useCustomTitle() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // The first press disarms and shows a hint; MarkReadyRunnable is posted 3000 ms later, and
        // a second press before then exits.
        if (this.backPressArmed) {
            this.backPressArmed = false;
            Toast.makeText(this, R.string.exit_tip, Toast.LENGTH_SHORT).show();
            this.postRunnableDelayed(new MarkReadyRunnable(this), 3000L);
        } else {
            AppExitHelper.exit(this);
        }

    }

    @Override
    public void onClick(int tabIndex) {
        // Tapping a tab refreshes it only when it has unread items: tab 0 uses the me-note count,
        // and tab 1 the friend-note count.
        if (tabIndex == 0 && AppState.getInstance().getMeNoteCount() > 0) {
            this.refreshMeTab();
        }

        if (tabIndex == 1 && AppState.getInstance().getFriendNoteCount() > 0) {
            Fragment fragment = pagerAdapter.getFragment(viewPager, tabIndex);
            if (fragment != null && fragment instanceof NoteFragment) {
                NoteFragment noteFragment = (NoteFragment) fragment;
                if (noteFragment.isLoaded()) {
                    noteFragment.onRefresh();
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_message:
                StatisticsUtils.onEvent(this.getActivity(), "Click_Notice");
                this.startActivity(new Intent(this, MessageNoticeActivity.class));
                break;
            case R.id.layout_setting:
                StatisticsUtils.onEvent(this.getActivity(), "Click_install");
                this.startActivity(new Intent(this, SettingActivity.class));
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.a(9L);
        super.onCreate(savedInstanceState);
        // The launch intent is routed through onNewIntent so "index" and "onRefresh" are handled
        // the same way as for intents delivered later.
        this.onNewIntent(this.getIntent());
        StatisticsUtils.updateOnlineConfig(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 102 is forwarded, and only to the fragment at position 1; pagerAdapter
        // is null-checked for results that arrive before setup.
        Fragment fragment = pagerAdapter == null ? null : pagerAdapter.getFragment(viewPager, 1);
        if (requestCode == 102 && fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each remove call uses the same instance that setConnectManager registered.
        AppState.getInstance().removeNewNoteListener(this);
        AppState.getInstance().removeMeNoteListener(this.noticeListener);
        AppState.getInstance().removeFriendNoteListener(this.contactListener);
        AppState.getInstance().removeToggleListener((FlagListener) this);
        if (this.contactReceiver != null) {
            this.unregisterReceiver(this.contactReceiver);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        com.actionbarsherlock.app.a_2.c(this);
        if (intent != null) {
            // Without an "index" extra, the previously chosen tab is kept; a negative value is
            // clamped to 0 just below.
            this.startTab = intent.getIntExtra("index", this.startTab);
            boolean needRefreshMe = intent.getBooleanExtra("onRefresh", false);
            if (this.startTab < 0) {
                this.startTab = 0;
            }

            // Before setupPager has run, only startTab is recorded; initData then hands it to the
            // FragmentPagerHelper.
            if (this.pagerAdapter != null) {
                this.viewPager.setCurrentItem(this.startTab, false);
                BaseFragment2 baseFragment = (BaseFragment2) this.pagerAdapter.getFragment(this.viewPager, this.startTab);
                if (baseFragment != null) {
                    // The selected tab's fragment receives the whole extras bundle of the intent.
                    baseFragment.initData(intent.getExtras());
                }

                // Only an intent that targets tab 0 and sets "onRefresh" to true refreshes
                // MeFragment here.
                if (this.startTab == 0 && needRefreshMe) {
                    this.refreshMeTab();
                }

            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // tabPresenter is null until initData, so page events that arrive earlier are ignored.
        if (this.tabPresenter != null) {
            this.tabPresenter.selectPage(position);
        }

    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns false when no detector exists yet, so the touch is not consumed.
        return this.gestureDetector != null && this.gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean useActionBarBackground() {
        return false;
    }

    @Override
    public boolean shouldAutoLoad() {
        return true;
    }

    @Override
    public void setTitle(CharSequence title) {
        // Titles set before bindTitleViews are dropped, because there is no view to write to yet.
        if (this.titleView2 != null) {
            this.titleView2.setText(title);
        }

    }

    @Override
    public void onReload() {
        // Counts above 99 are capped on screen: 150 shows "99+", 7 shows "7", and 0 hides the
        // counter.
        int notificationCount = AppState.getInstance().getNewNoteCount();
        if (notificationCount > 0) {
            this.messageCountView.setVisibility(View.VISIBLE);
            if (notificationCount > 99) {
                this.messageCountView.setText("99+");
            } else {
                this.messageCountView.setText("" + notificationCount);
            }
        } else {
            this.messageCountView.setVisibility(View.GONE);
        }

    }

    /**
     * Inner receiver for the contact-change action registered in setConnectManager; each broadcast
     * re-reads the pending flag.
     */
    class ContactChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.debug("FamiliarStranger", "HomeActivity收到通讯录变化的通知");
            HomeActivity.this.updateContactBadge();
        }
    }
}
