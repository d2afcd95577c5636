/*
 * Main SDK screen, built entirely in code. It has a title bar with back, search, add and more
 * buttons, a three-tab strip with a sliding cursor, and a ViewPager holding the ChatFragment,
 * ChatListFragment and FriendFragment pages. Page changes drive the cursor animation and the tab
 * highlight, and tell the fragments about visibility through onHiddenChanged. ConnectManager
 * pushes the total unread count, which is shown as a badge on the second tab. The intent's int
 * extra "tag" picks the page, both on create and on a new intent.
 */
package com.alnevio.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevio.online.app.SessionManager;
import com.alnevio.online.config.Config;
import com.alnevio.online.extendlib.correspondence.ConnectManager;
import com.alnevio.online.fragment.BaseFragment;
import com.alnevio.online.fragment.ChatFragment;
import com.alnevio.online.fragment.ChatListFragment;
import com.alnevio.online.fragment.FriendFragment;
import com.alnevio.online.fragment.SearchFragment;
import com.alnevio.online.interfaces.OnUnReadMessageNumChangeListener;
import com.alnevio.online.type.ChatType;
import com.alnevio.online.utils.AnalyticsUtils;
import com.alnevio.online.utils.AppUtils;
import com.alnevio.online.utils.DensityUtils;
import com.alnevio.online.utils.ImageLoader;
import com.alnevio.online.utils.Logger;
import com.alnevio.online.utils.StringResources;
import com.alnevio.online.utils.TimeUtils;
import com.alnevio.online.widget.AddPopupWindow;
import com.alnevio.online.widget.CustomViewPager;
import com.alnevio.online.widget.MorePopupWindowView;
import com.alnevio.online.widget.adapter.ViewPagerFragmentPagerAdapter;

public class HomeActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener,
		OnUnReadMessageNumChangeListener {
	/**
	 * Holds the ImageLoader singleton that loads the drawables and colors for every view built
	 * here. initLayout sets it first, because every builder method uses it.
	 */
	protected ImageLoader resourceManager;
	private TextView titleView;
	private ImageView searchButton;
	private ImageView addButton;
	private ImageView moreButton;
	private ImageView backButton;
	CustomViewPager viewPager;
	private ViewPagerFragmentPagerAdapter pagerAdapter;
	private LinearLayout tabContainer;
	private View selectedTab;
	private TextView unreadBadge;
	private ImageView cursorView;
	/**
	 * Width of one tab slot: the screen width divided by the tab count, e.g. 1080 px / 3 = 360 px.
	 * It is recomputed on configuration change.
	 */
	private int cursorWidth;
	/**
	 * String keys resolved through StringResources. The order must match tabFragments, since index
	 * i names page i.
	 */
	private String[] tabNames = { "world_chat", "message", "friend" };
	private Class<?>[] tabFragments = { ChatFragment.class,
			ChatListFragment.class, FriendFragment.class };
	/**
	 * Slot the cursor currently sits at. slideCursor updates it before selectTab runs.
	 */
	private int currentTab = 0;
	private Fragment currentFragment;
	private ConnectManager connectManager2;
	Dialog helpDialog;

	private View createTabBar() {
		LinearLayout tabLayout = new LinearLayout(this);
		tabLayout.setBackgroundDrawable(resourceManager.loadDrawable(this,
				"home_tab_bg.png"));
		tabLayout.setOrientation(LinearLayout.VERTICAL);
		tabContainer = new LinearLayout(this);
		for (int i = 0, l = tabNames.length; i < l; i++) {
			// Here selected only decides where the unread badge is built. It goes into tab 1, the
			// second tab, and does not mark that tab as highlighted.
			boolean selected = (i == 1);
			View tab = createTab(StringResources.getString(tabNames[i]), selected);
			// The listener is given the tab index i.
			tab.setOnClickListener(new ActivityClickListener(this, i));
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					0, LayoutParams.WRAP_CONTENT);
			layoutParams.weight = 1;
			tabContainer.addView(tab, layoutParams);
		}
		tabLayout.addView(tabContainer, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		cursorView = new ImageView(this);
		Drawable cursor = resourceManager.loadDrawable(this, "home_cursor.9.png");
		cursorView.setBackgroundDrawable(cursor);
		// Each tab has weight 1, so the cursor is sized to one equal share of the screen width.
		cursorWidth = AppUtils.getScreenWidth(this) / tabNames.length;
		tabLayout.addView(cursorView, new LinearLayout.LayoutParams(cursorWidth,
				LayoutParams.WRAP_CONTENT));
		return tabLayout;
	}

	private View createTab(String tabName, boolean selected) {
		LinearLayout tab = new LinearLayout(this);
		tab.setPadding(0, DensityUtils.dpToPixels(this, 6), 0,
				DensityUtils.dpToPixels(this, 4));
		tab.setOrientation(LinearLayout.HORIZONTAL);
		tab.setGravity(Gravity.CENTER);
		TextView tabTextView = new TextView(this);
		tabTextView.setGravity(Gravity.CENTER);
		tabTextView.setText(tabName);
		tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
		tabTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		tabTextView.setTextColor(resourceManager.createColorStateList(Color
				.rgb(99, 99, 99), Color.rgb(134, 186, 28)));
		tab.addView(tabTextView);
		// unreadBadge is created only here, so onUnReadMsgChage depends on createTabBar having
		// run. The badge starts hidden until a positive count arrives.
		if (selected) {
			unreadBadge = createUnreadBadge();
			unreadBadge.setVisibility(View.GONE);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.leftMargin = DensityUtils.dpToPixels(this, 2);
			params.bottomMargin = DensityUtils.dpToPixels(this, 2);
			tab.addView(unreadBadge, params);
		}
		return tab;
	}

	private TextView createUnreadBadge() {
		TextView badge = new TextView(this);
		badge.setGravity(Gravity.CENTER);
		badge.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
		badge.setTextColor(Color.WHITE);
		badge.setPadding(0, 0, 0, DensityUtils.dpToPixels(this, 5));
		badge.setBackgroundDrawable(resourceManager.loadDrawable(this,
				"chatno_bg.png"));
		return badge;
	}

	private void slideCursor(int tab, int duration) {
		// Moves from the old slot to the new one in whole slot widths. With 360 px slots, going
		// from tab 0 to tab 2 translates x from 0 to 720.
		Animation anim = new TranslateAnimation(cursorWidth * currentTab,
				cursorWidth * tab, 0, 0);
		// Updated here, before onPageSelected reaches selectTab, so the position check in
		// onPageSelected already sees the new tab.
		currentTab = tab;
		// Fill-after keeps the cursor at the end position. The view's layout position stays at
		// slot 0, so every start offset is computed from slot 0.
		anim.setFillAfter(true);
		anim.setDuration(duration);
		cursorView.startAnimation(anim);
	}

	private void selectTab(View tabView, int position) {
		// Does nothing when the same tab view is selected again.
		if (tabView != selectedTab) {
			if (selectedTab != null) {
				selectedTab.setSelected(false);
			}
			// Visibility is reported by calling onHiddenChanged directly: true for the page being
			// left, false for the page now shown.
			if (currentFragment != null)
				currentFragment.onHiddenChanged(true);
			currentFragment = pagerAdapter.getFragment(viewPager, position);
			if (currentFragment != null)
				currentFragment.onHiddenChanged(false);
			selectedTab = tabView;
			selectedTab.setSelected(true);

			// ViewPager does not fire onPageSelected again when setCurrentItem gets the position
			// already shown, so this call does not loop back.
			if (viewPager != null) {
				viewPager.setCurrentItem(position);
			}
		}
	}

	private View createTitleBar() {
		LinearLayout titleBar = new LinearLayout(this);
		titleBar.setBackgroundDrawable(resourceManager.loadDrawable(this,
				"home_title_bg.png"));
		// Right gravity, together with the weighted group below, pushes the four buttons to the
		// right edge while the title area fills the left.
		titleBar.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
		LinearLayout group = new LinearLayout(this);
		LinearLayout.LayoutParams groupParams = new LinearLayout.LayoutParams(0,
				LayoutParams.MATCH_PARENT);
		groupParams.weight = 1;
		titleBar.addView(group, groupParams);
		LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		titleParams.setMargins(DensityUtils.dpToPixels(this, 10), 0, 0, 0);
		titleView = new TextView(this);
		titleView.setId(android.R.id.text1);
		titleView.setMaxEms(10);
		titleView.setTextColor(Color.WHITE);
		titleView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
		titleView.setSingleLine(true);
		titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
		titleView.setGravity(Gravity.CENTER);
		titleView.setText(StringResources.getString("chat_language"));
		group.addView(titleView, titleParams);

		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		// One params object is shared by all four buttons, giving each a 3 dp right margin.
		buttonParams.setMargins(0, 0, DensityUtils.dpToPixels(this, 3), 0);
		backButton = new ImageView(this);
		backButton.setBackgroundDrawable(resourceManager
				.createStateListDrawable(this, "", "home_title_btn_pressed.png"));
		backButton.setImageDrawable(resourceManager.loadDrawable(this, "title_back_game.png"));
		backButton.setOnClickListener(this);
		titleBar.addView(backButton, buttonParams);

		searchButton = new ImageView(this);
		searchButton.setBackgroundDrawable(resourceManager
				.createStateListDrawable(this, "", "home_title_btn_pressed.png"));
		searchButton.setImageDrawable(resourceManager.loadDrawable(this, "home_title_search.png"));
		searchButton.setOnClickListener(this);
		titleBar.addView(searchButton, buttonParams);

		addButton = new ImageView(this);
		addButton.setBackgroundDrawable(resourceManager
				.createStateListDrawable(this, "", "home_title_btn_pressed.png"));
		addButton.setImageDrawable(resourceManager.loadDrawable(this, "home_title_add.png"));
		addButton.setOnClickListener(this);
		titleBar.addView(addButton, buttonParams);

		moreButton = new ImageView(this);
		moreButton.setBackgroundDrawable(resourceManager
				.createStateListDrawable(this, "", "home_title_btn_pressed.png"));
		moreButton.setImageDrawable(resourceManager.loadDrawable(this, "home_title_more.png"));
		moreButton.setOnClickListener(this);
		titleBar.addView(moreButton, buttonParams);

		return titleBar;
	}

	private void initLayout() {
		resourceManager = ImageLoader.getInstance();
		// 聊天界面
		LinearLayout container = new LinearLayout(this);
		container.setBackgroundColor(Config.backgroundColor);
		container.setOrientation(LinearLayout.VERTICAL);
		container.addView(createTitleBar(), LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		container.addView(createTabBar(), LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		viewPager = new CustomViewPager(this);
		// The pager needs a view id so the fragment adapter can attach and find its fragments.
		viewPager.setId(android.R.id.tabcontent);
		viewPager.setOnPageChangeListener(this);
		// Only the first page gets arguments: the CHAT_HOTEL chat type, and the product id value
		// as its group. The other two entries stay null.
		Bundle[] args = new Bundle[3];
		args[0] = new Bundle();
		args[0].putInt("key_chat_type", ChatType.CHAT_HOTEL.value());
		args[0].putLong("key_group", SessionManager.getInstance().getProductIdValue());
		pagerAdapter = new ViewPagerFragmentPagerAdapter(this,
				getSupportFragmentManager(), tabFragments, args);
		viewPager.setAdapter(pagerAdapter);
		container.addView(viewPager, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		setContentView(container, new ViewGroup.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (isFinishing())
			return;
		setTitle(StringResources.getString("app_name"));
		initLayout();
		// Runs 1200 ms later on the base handler, on the main thread.
		handler.postDelayed(new GameHelpRunnable(this), 1200);
		connectManager2 = ConnectManager.getInstance();
		// Without a ConnectManager there is no unread source, so the screen closes before
		// registering.
		if (connectManager2 == null) {
			finish();
			return;
		}
		connectManager2.registerAllUnReadMsgNumChangeListener(this);
		int unRead = connectManager2.getUnRead();
		int unReadGroup = connectManager2.getUnReadGroup();
		int unReadSubs = 0;
		int unReadSubGroups = 0;
		// The two sub counts are fixed at 0, so the badge starts at unRead plus unReadGroup, e.g.
		// 3 + 5 = 8.
		int total = unReadSubs + unReadSubGroups + unRead + unReadGroup;
		onUnReadMsgChage(total);
		// Runs after initLayout, so viewPager already exists.
		handleIntent(getIntent());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (connectManager2 != null) {
			connectManager2.unRegisterAllUnReadMsgNumChangeListener(this);
		}
	}

	public void handleIntent(Intent intent) {
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				// Extras without "tag" return -1 and leave the page as it is. For example,
				// startSocialHome with a bundle holding tag 2 opens the FriendFragment page
				// directly, without the slide animation.
				int tab = bundle.getInt("tag", -1);
				if (tab != -1)
					viewPager.setCurrentItem(tab, false);
			} else {
				viewPager.setCurrentItem(0, false);
			}
		} else {
			viewPager.setCurrentItem(0, false);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		AppUtils.hideKeyboard(this);
		// Skips the cursor and tab work when the page already matches currentTab.
		if (position != currentTab) {
			slideCursor(position, 300);
			selectTab(tabContainer.getChildAt(position), position);
			currentTab = position;
			// Each time page 2 is reached, a follow-up task for its FriendFragment is posted to
			// run 400 ms later.
			if (position == 2) {
				Fragment fragment = pagerAdapter.getFragment(viewPager, 2);
				if (fragment instanceof FriendFragment) {
					handler.postDelayed(
							new MoreFriendsRunnable(this, fragment), 400);
				}
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {

		}
		// Soft input is left alone while paused. onResume restores resize mode, where the window
		// shrinks to make room for the keyboard.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
		if (helpDialog != null && helpDialog.isShowing()) {
			helpDialog.dismiss();
		}
	}

	@Override
	public void onBackPressed() {
		// Back is first offered to the ChatFragment page. If its checkBackPress returns true, the
		// press is consumed and the screen stays.
		Fragment fragment = pagerAdapter.getFragment(viewPager, 0);
		if (fragment instanceof ChatFragment
				&& ((ChatFragment) fragment).checkBackPress())
			return;
		super.onBackPressed();
	}

	@Override
	protected void onResume() {
		super.onResume();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	public void onClick(View v) {
		// Clicks that TimeUtils judges to be a double click are dropped, so fast repeats do not
		// open two popups or screens.
		if (!TimeUtils.isDoubleClick()) {
			if (v == searchButton) {
				AppUtils.hideKeyboard(this);
				BaseFragment.startBaseFragment(this,
						SearchFragment.class,
						android.R.style.Theme_Translucent_NoTitleBar);
				AnalyticsUtils.recordEvent(getBaseContext(), "CLICK_Searchpb");

			} else if (v == addButton) {
				AppUtils.hideKeyboard(this);
				// Popups open below the pressed button, shifted 40 dp to the left.
				new AddPopupWindow(this).showAsDropDown(addButton, -DensityUtils
						.dpToPixels(this, 40), 0);
			} else if (v == moreButton) {
				AppUtils.hideKeyboard(this);
				// Failures while building or showing the more popup are only logged.
				try {
					new MorePopupWindowView(this).showAsDropDown(moreButton, -DensityUtils
							.dpToPixels(this, 40), 0);
				} catch (Exception e) {
					Logger.logException(e);
				}
			} else if (v == titleView) {
				finish();
			} else if (v == backButton) {
				// Closes every queued SDK screen, this one included, and empties the queue.
				BaseActivity.finishAll();
				AnalyticsUtils.recordEvent(getBaseContext(), "out_gamepb");
			}
		}

	}

	/**
	 * A tab click shows that tab's page.
	 */
	void onItemClick(View view, int position) {
		viewPager.setCurrentItem(position);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Recomputed because the screen width can change, e.g. with orientation. slideCursor with
		// the same tab and a duration of 0 then snaps the cursor to the new slot offset.
		cursorWidth = AppUtils.getScreenWidth(this) / tabNames.length;
		cursorView.setLayoutParams(new LinearLayout.LayoutParams(cursorWidth,
				LayoutParams.WRAP_CONTENT));
		slideCursor(currentTab, 0);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		AppUtils.hideKeyboard(this);
		// Lets a relaunch with new extras switch pages on the screen that is already open.
		handleIntent(intent);
	}

	@Override
	public void onUnReadMsgChage(int unReadMsgNum) {
		// Zero or negative counts hide the badge. Counts above 99 show 99+ in smaller 7 sp text:
		// 120 gives 99+, while 42 gives 42 at 9 sp.
		if (unReadMsgNum <= 0) {
			unreadBadge.setVisibility(View.GONE);
		} else {
			unreadBadge.setVisibility(View.VISIBLE);
			if (unReadMsgNum > 99) {
				unreadBadge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 7);
				unreadBadge.setText("99+");
			} else {
				unreadBadge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
				unreadBadge.setText(unReadMsgNum + "");
			}
		}
	}
}
