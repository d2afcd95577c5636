/*
 * Holds the process-wide SDK session. One lazily created instance keeps the Android context and
 * activity, settings read from app meta-data and GlobalDataManager preferences, and the current
 * user objects and callbacks. setContext, called directly or through setActivity, runs
 * loadSettings once and registers a connectivity receiver; release unregisters the receivers and
 * drops user and UI references. Only the user-info pair locks on the class, and the settings
 * writers lock the instance.
 */
package com.alnevio.online.app;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;

import com.alnevio.SocialConfig;
import com.alnevio.interfaces.CallBack;
import com.alnevio.online.broadcast.DownloadCompleteReceiver;
import com.alnevio.online.broadcast.NetworkChangeReceiver;
import com.alnevio.online.domain.GameInfo;
import com.alnevio.online.domain.SdkUser;
import com.alnevio.online.domain.UserInfo;
import com.alnevio.online.type.NetworkType;
import com.alnevio.online.utils.AppUtils;
import com.alnevio.online.utils.GlobalDataEditor;
import com.alnevio.online.utils.GlobalDataManager;
import com.alnevio.online.utils.StringUtils;

import java.util.ArrayList;
import java.util.LinkedList;

public final class SessionManager {

	private boolean firstRun = true;
	private LinkedList pendingQueue = new LinkedList();
	private String projectId = null;
	private String productId = null;
	private String speechLanguage = null;
	/**
	 * Integer form of productId; it stays 0 when the meta-data value is not all digits.
	 */
	private int productIdValue = 0;
	private boolean loadRelation = true;
	private boolean createFloat = true;
	private NetworkType networkType = NetworkType.NETWORK_TYPE_NONE;
	private String userId;

	private boolean lbsVisible = true;

	/**
	 * Set at the end of loadSettings; once it is true, setContext skips reloading, and release
	 * leaves it set.
	 */
	private boolean initialized = false;

	private Context context;
	private Activity activity;

	private CallBack resultCallBack;

	private boolean enabled = true;
	private ArrayList messageList = new ArrayList();

	/**
	 * volatile so that the double-checked getInstance publishes a fully built object to other
	 * threads.
	 */
	private static volatile SessionManager instance;

	private GlobalDataManager preferences;
	private SdkUser sdkUser;
	private UserInfo userInfo;
	private Object mapView;
	private String sensitiveWords = "";
	private String sessionKey;
	private GameInfo gameInfo;
	private ArrayList friendList = new ArrayList();

	private NetworkChangeReceiver networkReceiver;
	private DownloadCompleteReceiver downloadReceiver = null;

	protected String resourceUrl = null;

	private CallBack callBack;

	private SessionManager() {
	}

	public static SessionManager getInstance() {
		if (instance == null) {
			synchronized (SessionManager.class) {
				if (instance == null) {
					instance = new SessionManager();
				}
			}
		}
		return instance;
	}

	public int getProductIdValue() {
		return productIdValue;
	}

	public Activity getActivity() {
		return activity;
	}

	public Context getContext() {
		return context;
	}

	public SdkUser getSdkUser() {
		return sdkUser;
	}

	public UserInfo getUserInfo() {
		synchronized (SessionManager.class) {
			return userInfo;
		}
	}

	/**
	 * @return the speechLanguage
	 */
	public String getSpeechLanguage() {
		return speechLanguage;
	}

	public ArrayList getFriendList() {
		return friendList;
	}

	public LinkedList getPendingQueue() {
		return pendingQueue;
	}

	/**
	 * Needs context to be set first. The two flags and the preference-backed values are reloaded
	 * on every call, while projectId, productId and speechLanguage are read only while they are
	 * still null.
	 */
	public synchronized void loadSettings() {
		loadRelation = true;
		String load = AppUtils.readAppMetaData(context, "SOCIAL_LOAD_RELATION");
		if (!StringUtils.isEmpty(load)) {
			load = load.toLowerCase();
			// Only the text false, in any case, turns a flag off; a missing or different value
			// keeps it true.
			if (load.equals("false")) {
				loadRelation = false;
			}
		}

		createFloat = true;
		String create = AppUtils.readAppMetaData(context, "SOCIAL_CREATE_FLOAT");
		if (!StringUtils.isEmpty(create)) {
			create = create.toLowerCase();
			if (create.equals("false")) {
				createFloat = false;
			}
		}
		
		if(projectId==null){
			projectId=AppUtils.readAppMetaData(context, "PROJECT_ID"); 
		}

		if (productId == null) {
			productId = AppUtils.readAppMetaData(context, "SOCIAL_PRODUCT_ID");
			if (StringUtils.isNumeric(productId)) {
				productIdValue = Integer.parseInt(productId);
			}
		}

		if (speechLanguage == null) {
			String language = AppUtils.readAppMetaData(context, "SOCIAL_SPEECH_LANGUAGE");
			// Exact, case-sensitive match: any other value selects zh_cn.
			if (language.equals("en_us")) {
				speechLanguage = "en_us";
			} else {
				speechLanguage = "zh_cn";
			}
		}

		if (preferences == null) {
			preferences = GlobalDataManager.getInstance(getContext());
		}

		lbsVisible = preferences.getBoolean("lbs_visible", true);
		firstRun = preferences.getBoolean("isFirstRun", true);

		sensitiveWords = preferences.getString("sensitive", "");

		long cacheaudiocleartime = preferences.getLong("cacheaudiocleartime", 0L);
		// Each call with a positive stored age starts a new clearing thread; for example, 86400000
		// removes audio untouched for more than a day.
		if (cacheaudiocleartime > 0) {
			(new CacheClearThread(this, cacheaudiocleartime)).start();
		}
		initialized = true;
	}

	/**
	 * Only stores the age; clearing uses it the next time loadSettings runs.
	 */
	public void setCacheAudioClearTime(long times) {
		if (preferences == null) {
			preferences = GlobalDataManager.getInstance(getContext());
		}
		preferences.putLong("cacheaudiocleartime", times);
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
		// An existing context is kept; the activity's application context is used only when no
		// context is set yet.
		if (activity != null && context == null) {
			this.setContext(activity.getApplicationContext());
		}
	}

	public void setContext(Context context) {
		this.context = context;
		if (!initialized) {
			loadSettings();
		}
		// Registers once on the given context; release unregisters through the context field and
		// nulls the receiver, so a later call registers it again.
		if (networkReceiver == null) {
			networkReceiver = new NetworkChangeReceiver();
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			context.registerReceiver(networkReceiver, intentFilter);
		}
	}

	public void setCallBack(CallBack callBack) {
		this.callBack = callBack;
	}

	public void setSdkUser(SdkUser su) {
		sdkUser = su;
	}

	public void setUserInfo(UserInfo userInfo) {
		synchronized (SessionManager.class) {
			this.userInfo = userInfo;
		}
	}

	public void setNetworkType(NetworkType type) {
		networkType = type;
	}

	public void setResourceUrl(String url) {
		resourceUrl = url;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public String getResourceUrl() {
		return resourceUrl;
	}

	/**
	 * Writes the flag to preferences before updating the field, so isFirstRun stays false on later
	 * runs.
	 */
	public synchronized void markFirstRunDone() {
		if (preferences == null) {
			preferences = GlobalDataManager.getInstance(getContext());
		}
		GlobalDataEditor editor = preferences.edit();
		editor.putBoolean("isFirstRun", false);
		editor.commit();
		firstRun = false;
	}

	public void setResultCallBack(CallBack callBack) {
		resultCallBack = callBack;
	}

	public void setSessionKey(String key) {
		sessionKey = key;
	}

	public boolean hasPendingQueue() {
		return pendingQueue != null && !pendingQueue.isEmpty();
	}

	/**
	 * The same lazy meta-data read as in loadSettings, so the id is available even before
	 * loadSettings has run.
	 */
	public String getProductId() {
		if (productId == null) {
			productId = AppUtils.readAppMetaData(context, "SOCIAL_PRODUCT_ID");
			if (StringUtils.isNumeric(productId)) {
				productIdValue = Integer.parseInt(productId);
			}
		}
		return productId;
	}

	public void release() {
		// Unregister failures, such as a receiver that was never registered, are swallowed so the
		// rest of the cleanup still runs.
		if (networkReceiver != null) {
			try {
				context.unregisterReceiver(networkReceiver);
			} catch (Exception e) {
			}
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			if (downloadReceiver != null) {
				try {
					context.unregisterReceiver(downloadReceiver);
				} catch (Exception e) {
				}
				try {
					downloadReceiver.release();
				} catch (Exception e) {
				}
			}
		}
		// Both receivers are dropped even when the download receiver was skipped on older API
		// levels.
		downloadReceiver = null;
		networkReceiver = null;

		if (SocialConfig.SUPPORT_MAP_VIEW) {
			if (mapView != null) {
			}
			mapView = null;
		}
		// context, projectId, productId and the settings flags survive release; preferences is
		// nulled but fetched again lazily where it is used.
		gameInfo = null;

		userId = null;

		activity = null;
		preferences = null;
		userInfo = null;
		sdkUser = null;
		resultCallBack = null;
		callBack = null;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public boolean isCreateFloat() {
		return createFloat;
	}

	public String getProjectId() {
		return projectId;
	}

	public boolean isLoadRelation() {
		return loadRelation;
	}

	public boolean isFirstRun() {
		return firstRun;
	}
}
