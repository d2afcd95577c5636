package com.jalviro.stranger.connection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.jalviro.httplibrary.core.RequestParams;
import com.jalviro.log.Logger;
import com.jalviro.stranger.activity.ActivityDelegate;
import com.jalviro.stranger.activity.LoginOrRegisterActivity;
import com.jalviro.stranger.activity.fragment.LazyLoadFragment;
import com.jalviro.stranger.callback.ClearListener;
import com.jalviro.stranger.callback.FlagListener;
import com.jalviro.stranger.callback.ReloadListener;
import com.jalviro.stranger.callback.SimpleListener;
import com.jalviro.stranger.callback.StopListener;
import com.jalviro.stranger.model.Contact;
import com.jalviro.stranger.model.Flags;
import com.jalviro.stranger.model.ListResult2;
import com.jalviro.stranger.model.LoginInfo;
import com.jalviro.stranger.model.ServerConfig;
import com.jalviro.stranger.model.UserInfo2;
import com.jalviro.stranger.network.ConnectionUtils;
import com.jalviro.stranger.network.ImageLoader;
import com.jalviro.stranger.network.NotificationHelper;
import com.jalviro.stranger.network.PreferenceStore;
import com.jalviro.stranger.network.StatisticsUtils;
import com.jalviro.stranger.type.Platform;
import com.jalviro.utils.KeyboardUtils;
import com.jalviro.utils.SerializeUtils;
import com.jalviro.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class AppState {
    private String appKey;
    private Context context;
    private ActivityDelegate currentActivity;
    private ListResult2 floatInfo;
    private boolean hasUpdate;
    private boolean initialized = false;
    private boolean firstRun = true;
    private String versionName = "";
    private long versionCode;
    private UserInfo2 session;
    private LoginInfo loginUser;
    private long timeOffset;
    private ServerConfig config;
    private ArrayList statusListeners = new ArrayList();
    private ArrayList toggleListeners = new ArrayList();
    private ArrayList reloadListeners = new ArrayList();
    private ArrayList newNoteListeners = new ArrayList();
    private ArrayList meNoteListeners = new ArrayList();
    private ArrayList friendNoteListeners = new ArrayList();
    private ArrayList updateListeners = new ArrayList();
    private HashMap<String, Contact> settingsMap = new HashMap<String, Contact>();
    private HashMap<Long, Contact> itemMap = new HashMap<Long, Contact>();
    private ArrayList<Contact> itemList = new ArrayList<Contact>();
    private boolean pending = false;
    private PreferenceStore preferences;
    private AtomicInteger newNoteCount = new AtomicInteger(0);
    private AtomicInteger meNoteCount = new AtomicInteger(0);
    private AtomicInteger friendNoteCount = new AtomicInteger(0);
    private boolean showMeGuide = true;
    private boolean showNoteGuide = true;
    private boolean showSendNoteGuide = true;
    private boolean showNoteInfoGuide = true;
    private boolean showNoteInfoGuideContactOrMessage = true;
    private boolean showContactInfoGuide = true;
    private boolean showMessageGuide = true;

    private static volatile AppState instance = null;

    public static AppState getInstance() {
        if (instance == null) {
            synchronized (AppState.class) {
                if (instance == null) {
                    instance = new AppState();
                }
            }
        }

        return instance;
    }

    private synchronized void initialize() {
        loadVersion();
        loadSettings();
        loadAppKey();

        initialized = true;
    }

    private synchronized void loadSettings() {
        hasUpdate = this.getPreferences().getBoolean("has_update", false);
        firstRun = getPreferences().getBoolean("isFirstRun", true);
        if (!firstRun) {
            long lastVersion = getPreferences().getLong("version", 0L);
            // A new version code means the app was updated: treat it as a first run again
            if (versionCode != lastVersion) {
                firstRun = true;
                getPreferences().putLong("version", versionCode);
                getPreferences().putBoolean("isFirstRun", true);
            }
        } else {
            getPreferences().putLong("version", versionCode);
        }

        showMeGuide = getPreferences().getBoolean("show_me_guide", true);
        showNoteGuide = getPreferences().getBoolean("show_note_guide", true);
        showSendNoteGuide = getPreferences().getBoolean("show_send_note_guide", true);
        showNoteInfoGuide = getPreferences().getBoolean("show_note_info_guide", true);
        showNoteInfoGuideContactOrMessage = getPreferences().getBoolean("show_note_info_guide_contact_or_message", true);
        showContactInfoGuide = getPreferences().getBoolean("show_contact_info_guide", true);
        showMessageGuide = getPreferences().getBoolean("show_message_guide", true);
    }

    private void loadAppKey() {
        appKey = KeyboardUtils.getMetaValue(context, "APP_KEY");
    }

    private PreferenceStore getPreferences() {
        if (preferences == null) {
            preferences = PreferenceStore.getInstance(context);
        }

        return preferences;
    }

    public Context getContext() {
        return context;
    }

    public String getVersionName() {
        return versionName;
    }

    public void addStatusListener(StopListener listener) {
        if (!statusListeners.contains(listener)) {
            statusListeners.add(listener);
        }
    }

    public void removeStatusListener(StopListener listener) {
        statusListeners.remove(listener);
    }

    public void addNewNoteListener(ReloadListener listener) {
        if (!newNoteListeners.contains(listener)) {
            newNoteListeners.add(listener);
        }
    }

    public void removeNewNoteListener(ReloadListener listener) {
        newNoteListeners.remove(listener);
    }

    public void addMeNoteListener(ReloadListener listener) {
        if (!meNoteListeners.contains(listener)) {
            meNoteListeners.add(listener);
        }
    }

    public void removeMeNoteListener(ReloadListener listener) {
        meNoteListeners.remove(listener);
    }

    public void addFriendNoteListener(ReloadListener listener) {
        if (!friendNoteListeners.contains(listener)) {
            friendNoteListeners.add(listener);
        }
    }

    public void removeFriendNoteListener(ReloadListener listener) {
        friendNoteListeners.remove(listener);
    }

    public void addUpdateListener(ClearListener listener) {
        if (!updateListeners.contains(listener)) {
            updateListeners.add(listener);
        }
    }

    public void removeUpdateListener(ClearListener listener) {
        updateListeners.remove(listener);
    }

    public void addReloadListener(SimpleListener listener) {
        if (!reloadListeners.contains(listener)) {
            reloadListeners.add(listener);
        }
    }

    public void removeReloadListener(SimpleListener listener) {
        reloadListeners.remove(listener);
    }

    public void addToggleListener(FlagListener listener) {
        if (!toggleListeners.contains(listener)) {
            toggleListeners.add(listener);
        }
    }

    public void removeToggleListener(FlagListener listener) {
        toggleListeners.remove(listener);
    }

    public int getNewNoteCount() {
        return newNoteCount.get();
    }

    public int getMeNoteCount() {
        return meNoteCount.get();
    }

    public int getFriendNoteCount() {
        return friendNoteCount.get();
    }

    public void setNewNoteCount(int count) {
        newNoteCount.set(count);
        long uid = loginUser.getUid();
        if (count == 0) {
            SocialHelper.getConnectListener().clearNewNotes();
            getPreferences().remove("new_note_msg_count" + uid);
        } else {
            getPreferences().putInt("new_note_msg_count" + uid, newNoteCount.get());
        }

        for (ReloadListener listener : (ArrayList<ReloadListener>) newNoteListeners) {
            if (listener instanceof LazyLoadFragment) {
                LazyLoadFragment temp = (LazyLoadFragment) listener;
                if (!temp.isLoaded()) {
                    continue;
                }
            }

            listener.onReload();
        }
    }

    public void setMeNoteCount(int count) {
        meNoteCount.set(count);
        long uid = loginUser.getUid();
        if (count == 0) {
            getPreferences().remove("me_note_msg_count" + uid);
        } else {
            getPreferences().putInt("me_note_msg_count" + uid, meNoteCount.get());
        }

        for (ReloadListener listener : (ArrayList<ReloadListener>) meNoteListeners) {
            if (listener instanceof LazyLoadFragment) {
                LazyLoadFragment temp = (LazyLoadFragment) listener;
                if (!temp.isLoaded()) {
                    continue;
                }
            }

            listener.onReload();
        }
    }

    public void setFriendNoteCount(int count) {
        friendNoteCount.set(count);
        long uid = loginUser.getUid();
        if (count == 0) {
            getPreferences().remove("friend_note_msg_count" + uid);
        } else {
            getPreferences().putInt("friend_note_msg_count" + uid, friendNoteCount.get());
        }

        for (ReloadListener listener : (ArrayList<ReloadListener>) friendNoteListeners) {
            if (listener instanceof LazyLoadFragment) {
                LazyLoadFragment temp = (LazyLoadFragment) listener;
                if (!temp.isLoaded()) {
                    continue;
                }
            }

            listener.onReload();
        }
    }

    public void clearNewNoteCount() {
        setNewNoteCount(0);
    }

    public void clearMeNoteCount() {
        setMeNoteCount(0);
    }

    public void clearFriendNoteCount() {
        setFriendNoteCount(0);
    }

    public void notifyUpdateListeners() {
        for (ClearListener listener : (ArrayList<ClearListener>) updateListeners) {
            if (listener instanceof LazyLoadFragment) {
                LazyLoadFragment temp = (LazyLoadFragment) listener;
                if (!temp.isLoaded()) {
                    continue;
                }
            }

            listener.onClear();
        }
    }

    public void notifyReloadListeners() {
        for (SimpleListener listener : (ArrayList<SimpleListener>) reloadListeners) {
            if (listener instanceof LazyLoadFragment) {
                LazyLoadFragment temp = (LazyLoadFragment) listener;
                if (!temp.isLoaded()) {
                    continue;
                }
            }

            listener.onDone();
        }
    }

    public void notifyStatusListeners() {
        for (StopListener listener : (ArrayList<StopListener>) statusListeners) {
            if (listener instanceof LazyLoadFragment) {
                LazyLoadFragment temp = (LazyLoadFragment) listener;
                if (!temp.isLoaded()) {
                    continue;
                }
            }

            listener.onStop();
        }
    }

    public void notifyToggleListeners(boolean arrowDown) {
        for (FlagListener listener : (ArrayList<FlagListener>) toggleListeners) {
            if (listener instanceof LazyLoadFragment) {
                LazyLoadFragment temp = (LazyLoadFragment) listener;
                if (!temp.isLoaded()) {
                    continue;
                }
            }

            listener.onResult(arrowDown);
        }
    }

    public void initialize(Context context) {
        this.context = context;
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    initialize();
                }
            }
        }
    }

    public ActivityDelegate getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(ActivityDelegate activity) {
        this.currentActivity = activity;
        initialize(activity.getActivity().getApplicationContext());
    }

    public boolean isLoggedIn() {
        return loginUser != null && session != null;
    }

    public long getServerTime() {
        return System.currentTimeMillis() + timeOffset;
    }

    public long getTimeOffset() {
        return timeOffset;
    }

    public void setTimeOffset(long offset) {
        this.timeOffset = offset;
    }

    public void setServerTime(long serverTime) {
        this.timeOffset = serverTime - System.currentTimeMillis();
    }

    public void setSession(UserInfo2 session) {
        this.session = session;
        notifyReloadListeners();
    }

    public UserInfo2 getSession() {
        return session;
    }

    public LoginInfo getLoginUser() {
        return loginUser;
    }

    public LoginInfo getLoginUser(boolean offline) {
        if (offline) {
            String userString = getPreferences().getString("key_login_user", "");
            if (!StringUtils.isEmpty((CharSequence) userString)) {
                try {
                    JSONObject userJson = new JSONObject(userString);
                    LoginInfo loginInfo = new LoginInfo();
                    loginInfo.parseJson(userJson);
                    return loginInfo;
                } catch (Exception e) {
                    Logger.debug("FamiliarStranger", "Global getLoginInfo(...) err|" + e.toString(), e);
                }
            }
        }

        return loginUser;
    }

    public void setLoginUser(LoginInfo loginUser, boolean saveOld) {
        this.loginUser = loginUser;

        if (saveOld) {
            getPreferences().putString("key_login_user", loginUser.toJsonString());
        }

        long uid = loginUser.getUid();
        newNoteCount.set(getPreferences().getInt("new_note_msg_count" + uid, 0));
        meNoteCount.set(getPreferences().getInt("me_note_msg_count" + uid, 0));
        friendNoteCount.set(getPreferences().getInt("friend_note_msg_count" + uid, 0));
    }

    public void removeLoginUser() {
        getPreferences().remove("key_login_user");
    }

    public String getAppKey() {
        return appKey;
    }

    public HashMap<String, Contact> getSettingsMap() {
        return settingsMap;
    }

    public HashMap<Long, Contact> getItemMap() {
        return itemMap;
    }

    public ArrayList<Contact> getItemList() {
        return itemList;
    }

    public boolean isPending() {
        return pending;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public boolean isFirstRun() {
        return firstRun;
    }

    public void setFirstRun(boolean firstRun) {
        PreferenceStore.Editor editor = getPreferences().getEditor();
        editor.putBoolean("isFirstRun", firstRun);
        editor.commit();

        this.firstRun = firstRun;
    }

    public boolean isHasUpdate() {
        return hasUpdate;
    }

    public void setHasUpdate(boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
        if (hasUpdate) {
            getPreferences().putBoolean("has_update", true);
        } else {
            getPreferences().remove("has_update");
        }
    }

    public boolean isShowMeGuide() {
        return showMeGuide;
    }

    public void setShowMeGuide(boolean showMeGuide) {
        this.showMeGuide = showMeGuide;

        getPreferences().putBoolean("show_me_guide", showMeGuide);
    }

    public boolean isShowNoteGuide() {
        return showNoteGuide;
    }

    public void setShowNoteGuide(boolean showNoteGuide) {
        this.showNoteGuide = showNoteGuide;

        getPreferences().putBoolean("show_note_guide", showNoteGuide);
    }

    public boolean isShowSendNoteGuide() {
        return showSendNoteGuide;
    }

    public void setShowSendNoteGuide(boolean showSendNoteGuide) {
        this.showSendNoteGuide = showSendNoteGuide;

        getPreferences().putBoolean("show_send_note_guide", showSendNoteGuide);
    }

    public boolean isShowNoteInfoGuide() {
        return showNoteInfoGuide;
    }

    public void setShowNoteInfoGuide(boolean showNoteInfoGuide) {
        this.showNoteInfoGuide = showNoteInfoGuide;

        getPreferences().putBoolean("show_note_info_guide", showNoteInfoGuide);
    }

    public boolean isShowNoteInfoGuideContactOrMessage() {
        return showNoteInfoGuideContactOrMessage;
    }

    public void setShowNoteInfoGuideContactOrMessage(boolean showNoteInfoGuideContactOrMessage) {
        this.showNoteInfoGuideContactOrMessage = showNoteInfoGuideContactOrMessage;

        getPreferences().putBoolean("show_note_info_guide_contact_or_message", showNoteInfoGuideContactOrMessage);
    }

    public boolean isShowContactInfoGuide() {
        return showContactInfoGuide;
    }

    public void setShowContactInfoGuide(boolean showContactInfoGuide) {
        this.showContactInfoGuide = showContactInfoGuide;

        getPreferences().putBoolean("show_contact_info_guide", showContactInfoGuide);
    }

    public boolean isShowMessageGuide() {
        return showMessageGuide;
    }

    public void setShowMessageGuide(boolean showMessageGuide) {
        this.showMessageGuide = showMessageGuide;

        getPreferences().putBoolean("show_message_guide", showMessageGuide);
    }

    public ServerConfig getConfigInfo() {
        ServerConfig temp;
        if (config == null) {
            try {
                Object obj = SerializeUtils.deserialization(context.openFileInput("config"));
                if (obj != null) {
                    config = (ServerConfig) obj;
                } else {
                    throw new NullPointerException("反序列化失败了");
                }
            } catch (Exception e) {
                config = new ServerConfig();
                Logger.debug("FamiliarStranger", "Global getConfigInfo(...) err|" + e.toString(), e);
            }
            temp = config;
        } else {
            temp = config;
        }

        return temp;
    }

    public void setConfigInfo(ServerConfig config, boolean saveOld) {
        this.config = config;

        if (saveOld) {
            try {
                SerializeUtils.serialization(context.openFileOutput("config", Context.MODE_PRIVATE), config);
            } catch (Exception e) {
                Logger.debug("FamiliarStranger", "Global setConfigInfo(...) err|" + e.toString(), e);
            }
        }
    }

    public void setFloatInfo(ListResult2 floatInfo) {
        this.floatInfo = floatInfo;
        if (floatInfo != null && context != null && !floatInfo.getList().isEmpty()) {
            Intent intent = new Intent("com.jalviro.stranger.ACTION_CREATE_FLOAT");
            context.sendBroadcast(intent);
        }
    }

    public ListResult2 getFloatInfo() {
        return floatInfo;
    }

    public void setContactAgreed(boolean agreed, long uid) {
        PreferenceStore.Editor editor = getPreferences().getEditor();
        editor.putBoolean("isAgreeContact" + uid, agreed);
        editor.commit();
    }

    public boolean isContactAgreed(long uid) {
        return getPreferences().getBoolean("isAgreeContact" + uid, false);
    }

    public synchronized void setItemList(List list) {
        itemList.clear();
        itemMap.clear();

        if (list != null) {
            for (Object item : list) {
                Contact contact = (Contact) item;
                if (itemMap.get(contact.getUid()) == null) {
                    itemMap.put(contact.getUid(), contact);
                    itemList.add(contact);
                }
            }
        }

        notifyUpdateListeners();
    }

    public synchronized void setSettingsMap(Map map) {
        if (map != null && map.size() > 0) {
            settingsMap.clear();
            settingsMap.putAll(map);
        }
    }

    public void logout(boolean redirect, boolean isManual) {
        if (isManual && !StringUtils.isEmpty(loginUser != null ? loginUser.getAccessToken() : "")) {
            RequestParams requestMap = new RequestParams();
            requestMap.put("platform", Platform.ANDROID.getCode());
            requestMap.put("device_token", StatisticsUtils.getPushToken(context));
            ConnectionUtils.sendAuthedRequest(context, "http://service.example/secret/login/logout", requestMap,
                    Flags.of(true, false), null, null, true);
        }

        if (context != null) {
            Intent intent = new Intent("com.jalviro.stranger.ACTION_CLOSE_FLOAT");
            context.sendBroadcast(intent);
        }
        NotificationHelper.clearAll();

        floatInfo = null;
        ImageLoader.clear();
        ConnectionUtils.setLoggingEnabled(true);

        itemList.clear();
        itemMap.clear();
        newNoteCount.set(0);
        friendNoteCount.set(0);
        meNoteCount.set(0);

        session = null;
        loginUser = null;
        getPreferences().remove("key_login_user");

        if (context != null) {
            SocialHelper.disconnect(context);
            if (redirect) {
                com.actionbarsherlock.app.a_2.b();
                boolean started = false;
                if (currentActivity != null) {
                    Activity activity = currentActivity.getActivity();
                    if (activity != null) {
                        Intent startIntent = new Intent(activity, LoginOrRegisterActivity.class);
                        startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(startIntent);
                        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        started = true;
                    }
                }

                if (!started) {
                    Intent startIntent = new Intent(context, LoginOrRegisterActivity.class);
                    startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(startIntent);
                }
            }
        }
    }

    public void logoutAndRedirect(boolean redirect) {
        logout(redirect, true);
    }

    public void loadVersion() {
        try {
            String pkName = context.getPackageName();
            PackageInfo info = context.getPackageManager().getPackageInfo(pkName, 0);
            this.versionName = info.versionName;
            this.versionCode = info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void release() {
        context = null;
        currentActivity = null;

        if (preferences != null) {
            preferences = null;
        }

        instance = null;
    }
}
