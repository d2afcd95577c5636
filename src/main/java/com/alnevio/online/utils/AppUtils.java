/*
 * Android helpers that read screen size, locale, build and manifest metadata, derive a device id,
 * size thread pools, hide the keyboard and test foreground state. The screen helpers take the
 * current activity from SessionManager and return 0 when there is none. releaseResources is the
 * only method that tears down shared state: it finishes activities, optionally stops
 * SocialService, clears the audio player, caches, image loader, string resources and executors,
 * and releases SessionManager last.
 */
package com.alnevio.online.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.alnevio.activity.BaseActivity;
import com.alnevio.online.app.SessionManager;
import com.alnevio.online.type.Language;
import com.alnevio.service.SocialService;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class AppUtils {
	private static String cachedValue = "";
    
    //=======================================================================//        
    // Screen Resolution
    //=======================================================================//        
    public static int getCurrentScreenWidth() {
        Activity activity = SessionManager.getInstance().getActivity();
        return getScreenWidth(activity);
    }

    public static int getCurrentScreenHeight() {
        Activity activity = SessionManager.getInstance().getActivity();
        return getScreenHeight(activity);
    }

    /**
     * Reads the default display's width in pixels. A null activity gives 0 instead of an
     * exception, so callers must treat 0 as unknown.
     */
    public static int getScreenWidth(Activity activity) {
        if (activity != null)
            return activity.getWindowManager().getDefaultDisplay().getWidth();
        else
            return 0;
    }
    
    public static int getScreenHeight(Activity activity) {
        if (activity != null)
            return activity.getWindowManager().getDefaultDisplay().getHeight();
        else
            return 0;
    }
    
    //=======================================================================//        
    // Localization
    //=======================================================================//    
    public static Language resolveLanguage(Language defaultLanguage) {
        // When no Language matches the JVM default locale, defaultLanguage is returned.
        Locale currLocale = Locale.getDefault();
        Language language = Language.getLanguageByLocal(currLocale);
        return (language != null) ? language : defaultLanguage;
    }
    
    public static String getModel() {
        return Build.MODEL;
    }
    
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }
    
    //=======================================================================//        
    // MetaData
    //=======================================================================//        
    public static synchronized String readServiceMetaData(Service service, String name) {
        String data = null;
        try {
            // The component name is built from the service's own runtime class, so the metadata
            // comes from that service's manifest entry. Any failure, including an unregistered
            // component, returns null.
            ComponentName cn = new ComponentName(service, service.getClass());
            ServiceInfo info = service.getPackageManager().getServiceInfo(cn, PackageManager.GET_META_DATA);
            // String concatenation turns a missing key into the text "null" rather than a null
            // return.
            if (info != null && info.metaData != null)
                data = "" + info.metaData.get(name);
        }
        catch ( Exception e ) {
            Log.d("SocialSdk-Online", "read " + name + " error!");
            e.printStackTrace();
        }
        return data;
    }

    public static synchronized String readAppMetaData(Context context, String name) {
        // Unlike readServiceMetaData, a failure returns the literal "unknow" instead of null. A
        // missing key still gives "null".
        String data = "unknow";
        try
        {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info != null && info.metaData != null)
                data = "" + info.metaData.get(name);
        }
        catch ( Exception e ) {
            Log.d("SocialSdk-Online", "read " + name + " error!");
            e.printStackTrace();
        }
        return data;
    }
    
    /**
     * Falls back in three steps. First it uses the telephony device id, but only when
     * READ_PHONE_STATE is granted; then Build.ID; then the first 30 of the 36 characters of a
     * random UUID, which changes on every call. A null context goes straight to Build.ID.
     */
    public static String getDeviceId(Context context) {
        String deviceId = "";
        if (context != null) {
            if (context.getPackageManager().checkPermission("android.permission.READ_PHONE_STATE", context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager tm = (TelephonyManager)context.getSystemService("phone");
                if (tm != null)
                    deviceId = tm.getDeviceId();
            }
        }

        if (StringUtils.isBlank(deviceId))
            deviceId = Build.ID;

        if (StringUtils.isBlank(deviceId)) {
            UUID uuid = UUID.randomUUID();
            deviceId = uuid.toString().substring(0, 30);
        }

        return deviceId;
    }
    
    public static int getDefaultThreadCount()
    {
        return clampThreadCount(8);
    }
    
    /**
     * Returns 2 × available processors + 1, capped at max. For example, 4 processors give 9, which
     * getDefaultThreadCount caps to 8, while 2 processors give 5.
     */
    public static int clampThreadCount(int max)
    {
        int processorCount = Runtime.getRuntime().availableProcessors();
        int threadCount = 2 * processorCount + 1;
        return threadCount > max ? max : threadCount;
    }
    /**
     * Computed once, at class initialisation, from the processor count at that moment.
     */
    public static final int defaultThreadCount = getDefaultThreadCount();
    
    /**
     * Hides the soft keyboard only when some view has focus. A null activity throws inside the
     * try, and the exception is only printed.
     */
    public static void hideKeyboard(Activity activity) {
        try {
            InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            View focus_view = activity.getCurrentFocus();
            if (null != focus_view)
                imm.hideSoftInputFromWindow(focus_view.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        } 
    }
    
    /**
     * isRelease controls only whether SocialService is stopped; everything else is torn down on
     * every call. SessionManager is released after all caches and executors have been cleared.
     */
    public static void releaseResources(Context context, boolean isRelease) {
        BaseActivity.finishAll();
        
        if(isRelease && (context != null)){
        	context.stopService(new Intent(context, SocialService.class));
        }
        
        SingleAudioPlayUtil.getInstance().release();
        MapCache.clearAll();
        ImageLoader.getInstance().shutdownExecutor();
        ImageLoader.getInstance().clearCache();
        StringResources.release();
        SingletonCache.getInstance().reset();
        MapCache.clearAll();
        ExecutorManager.clearCache();
        
        SessionManager.getInstance().release();

    }
    
    /**
     * Looks for a running process named after this package with importance exactly 100. A missing
     * ActivityManager or process list returns false.
     */
    public static boolean isAppInForeground( Context context )
    {
        ActivityManager am = (ActivityManager)context.getSystemService( Context.ACTIVITY_SERVICE );
        if ( am == null )
            return false;
        List processes = am.getRunningAppProcesses();
        if ( processes == null )
            return false;

        String s = context.getPackageName();
        for ( Object obj : processes )
        {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo)obj;
            if ( info.processName.equals( s ) && info.importance == 100 )
                return true;
        }

        return false;
    }
}
