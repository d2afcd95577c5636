package com.jalviro.stranger.network;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import a.a.a.a.k.m;

import com.jalviro.httplibrary.HttpClient;
import com.jalviro.httplibrary.HttpConfiguration;
import com.jalviro.httplibrary.RequestConfig;
import com.jalviro.httplibrary.RequestExtras;
import com.jalviro.httplibrary.ResponseCallback;
import com.jalviro.httplibrary.UploadOptions;
import com.jalviro.httplibrary.core.RequestHandle;
import com.jalviro.httplibrary.core.RequestParams;
import com.jalviro.log.Logger;
import com.jalviro.stranger.AppConfig;
import com.jalviro.stranger.R;
import com.jalviro.stranger.callback.PushCallback;
import com.jalviro.stranger.connection.AppState;
import com.jalviro.stranger.database.UserInfoDao;
import com.jalviro.stranger.model.BaseResult;
import com.jalviro.stranger.model.Flags;
import com.jalviro.stranger.model.JsonResponse;
import com.jalviro.stranger.model.LoginInfo;
import com.jalviro.stranger.type.Platform;
import com.jalviro.utils.FileUtils;
import com.jalviro.utils.KeyboardUtils;
import com.jalviro.utils.Md5Utils;
import com.jalviro.utils.Preconditions;
import com.jalviro.utils.SystemUtils;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

public class ConnectionUtils
{
    static HashSet<Activity> loginDialogActivities = new HashSet();

    private static boolean initialized = false;
    private static RequestHandle userInfoRequest;

    private static boolean addAuthParams(Context context, String action, RequestParams params, Flags flags, PushCallback callback, boolean directCallback)
    {
        if (flags.isAny())
            if (AppState.getInstance().isLoggedIn())
            {
                LoginInfo lUser = AppState.getInstance().getLoginUser();
                if (flags.isPrimaryFlag())
                {
                    params.put("accessToken", lUser.getAccessToken());
                }

                if (flags.isSecondaryFlag())
                {
                    params.put("uid", lUser.getUid());
                }
            }
            else
            {
                showLoginDialog(context);
                if (callback != null)
                {
                    Logger.debug("FamiliarStranger", "ConnectionUtils doRequestAddPublicParams[" + action + "] err not login");
                    if (!directCallback)
                    {
                        new Handler(context.getMainLooper()).post(new NotLoginRunnable(callback));
                    } else
                    {
                        callback.onStatus(-1001, "not login in");
                    }
                }
                return false;
            }

        params.set("_e_", "" + AppState.getInstance().getServerTime());
        params.put("sign", buildSignature(params.getParams()));
        return true;
    }

    // Sorts the parameters by name and hashes the non-empty ones joined as key=value&key=value
    private static String buildSignature(List list)
    {
        StringBuilder builder = new StringBuilder();
        Collections.sort(list, new NameComparator());

        int i = 0;

        for (Iterator iterator = list.iterator(); iterator.hasNext();)
        {
            m namevaluepair = (m)iterator.next();
            String key = namevaluepair.a();
            String value = namevaluepair.b();

            if (value != null && value.length() > 0)
            {
                if (i != 0)
                {
                    builder.append("&");
                }

                i++;
                builder.append(key).append("=").append(value);
            }
        }

        return Md5Utils.md5String(builder.toString());
    }

    public static synchronized boolean fetchBasicInfo(Context context, long uid, String accessToken, boolean onMainThread)
    {
        if (userInfoRequest != null)
        {
            userInfoRequest.cancel(true);
        }
        AtomicBoolean atomicboolean = new AtomicBoolean(false);
        RequestParams requestparams = new RequestParams();
        requestparams.put("uid", uid);
        requestparams.put("accessToken", accessToken);

        UserInfoDao dao = new UserInfoDao(context);
        BasicInfoCallback callback = new BasicInfoCallback(atomicboolean, dao, uid);

        if (onMainThread)
        {
            userInfoRequest = sendAuthedRequest(context, "https://api.example/secret/user/get_basic_info", requestparams, Flags.empty(), callback);
        } else
        {
            userInfoRequest = sendRequest(context, "https://api.example/secret/user/get_basic_info", requestparams, Flags.empty(), callback);
        }
        return atomicboolean.get();
    }

    private static RequestHandle doRequest(int method, Context context, String action, RequestParams params, Flags flags,
      PushCallback callback, RequestExtras requestExtras, boolean directCallback, boolean useCache)
    {
        initOnce(context);
        if (flags != null)
        {
            if (params == null)
            {
                params = new RequestParams();
            }
            if (!addAuthParams(context, action, params, flags, callback, directCallback))
            {
                return new RequestHandle(null);
            }
        }
        RequestConfig requestConfig = new RequestConfig();
        requestConfig.directCallback = directCallback;
        requestConfig.method = method;
        requestConfig.setUseCache(useCache);
        if (requestExtras != null)
        {
            requestConfig.setExtrasEnabled(true);
            requestConfig.setTag(requestExtras.getTag());
            requestConfig.setTimeout(requestExtras.getTimeout());
            requestConfig.setHeaders(requestExtras.getHeaders());
        } else
        {
            requestConfig.setExtrasEnabled(false);
        }
        return HttpClient.getInstance().doRequest(action, params, requestConfig, toResponseHandler(context, callback));
    }

    private static RequestHandle doRequestFlags(Context context, String action, RequestParams params, Flags flags, PushCallback callback, RequestExtras requestExtras, boolean directCallback,
      boolean useCache)
    {
        return doRequest(0, context, action, params, flags, callback, requestExtras, directCallback, useCache);
    }

    private static ResponseCallback toResponseHandler(Context context, PushCallback callback)
    {
        ResponseCallback handler = null;

        if (callback != null)
        {
            BaseResult baseResult = callback.getMessage();
            boolean isJson = baseResult instanceof JsonResponse;
            Preconditions.checkNotNull(baseResult, "ResponseResultObject");
            handler = new ResultCallback(isJson, baseResult, callback, context);
        }

        return handler;
    }

    public static void init(Context context)
    {
        HttpConfiguration.Builder builder = new HttpConfiguration.Builder(context);
        builder.setTimeout(7000);
        builder.setCacheDir(AppConfig.Paths.dataCacheDir);
        builder.addHeader("platform", (new StringBuilder()).append(Platform.ANDROID.getCode()).toString());
        builder.addHeader("AppVersion", AppState.getInstance().getVersionName());
        builder.addHeader("appkey", AppState.getInstance().getAppKey());
        builder.addHeader("Language", Locale.getDefault().getLanguage());

        HttpClient.getInstance().setConfiguration(builder.build());

        initialized = true;
    }

    public static void setLoggingEnabled(Context context, boolean flag)
    {
        HttpClient.getInstance().setLoggingEnabled(context, flag);
    }

    public static void setLoggingEnabled(boolean flag)
    {
        HttpClient.getInstance().setLoggingEnabled(flag);
    }

    public static synchronized boolean fetchBasicInfo(Context context, long uid, String accessToken)
    {
        return fetchBasicInfo(context, uid, accessToken, Looper.myLooper() == Looper.getMainLooper());
    }

    private static void initOnce(Context context)
    {
        if (!initialized)
        {
            if (context != null && !HttpClient.getInstance().isConfigured())
            {
                init(context);
            }
        }
    }

    public static void reportRunTime(Context context, long lastRunTime, long currentSystemTime)
    {
        RequestParams params = new RequestParams();
        params.put("imei", KeyboardUtils.getImei(context));
        params.put("startTime", lastRunTime);
        params.put("runTime", currentSystemTime);
        sendRequest(context, "https://api.example/secret/online/report_data", params, Flags.of(AppState.getInstance().isLoggedIn()));
    }

    public static void reportStatus(Context context)
    {
        RequestParams params = new RequestParams();
        params.put("imei", KeyboardUtils.getImei(context));
        sendRequest(context, "https://api.example/secret/online/report_status", params, Flags.of(AppState.getInstance().isLoggedIn()));
    }

    public static boolean fetchConfig(Context context)
    {
        AtomicBoolean atomicboolean = new AtomicBoolean(false);
        RequestParams requestparams = new RequestParams();
        requestparams.put("type", 1);
        sendRequest(context, "https://api.example/secret/get_config_data", requestparams, new ConfigCallback(atomicboolean), RequestExtras.defaults());
        return atomicboolean.get();
    }

    public static void showLoginTimeout(Context context)
    {
        if (context != null && SystemUtils.isNetworkAvailable())
        {
            Toast.makeText(context, R.string.login_time_out, Toast.LENGTH_LONG).show();
            AppState.getInstance().logoutAndRedirect(true);
        }
    }

    public static void showLoginDialog(Context context)
    {
        if (context != null && (context instanceof Activity))
        {
            Activity activity = (Activity)context;

            if (!loginDialogActivities.contains(activity))
            {
                loginDialogActivities.add(activity);
                new Handler(activity.getMainLooper()).post(new LoginDialogRunnable(activity));
            }
        }
    }

    public static RequestHandle sendRequest(Context context, String action, RequestParams params, Flags flags)
    {
        return sendRequest(context, action, params, flags, null, null);
    }

    public static RequestHandle sendRequest(Context context, String action, RequestParams params, Flags flags,
      PushCallback callback)
    {
        return sendRequest(context, action, params, flags, callback, null);
    }

    public static RequestHandle sendRequest(Context context, String action, RequestParams params, Flags flags,
      PushCallback callback, RequestExtras requestExtras)
    {
        return sendRequest(context, action, params, flags, callback, requestExtras, false);
    }

    public static RequestHandle sendRequest(Context context, String action, RequestParams params, Flags flags,
      PushCallback callback, RequestExtras requestExtras, boolean useCache)
    {
        return doAuthedRequest(context, action, params, flags, callback, requestExtras, false, useCache);
    }

    public static RequestHandle sendRequest(Context context, String action, RequestParams params, PushCallback callback)
    {
        return sendAuthedRequest(context, action, params, callback, null);
    }

    public static RequestHandle sendRequest(Context context, String action, RequestParams params, PushCallback callback,
      RequestExtras requestExtras)
    {
        return sendRequest(context, action, params, null, callback, requestExtras);
    }

    public static RequestHandle sendRequest(Context context, String action, PushCallback callback)
    {
        return sendRequest(context, action, callback, null);
    }

    public static RequestHandle sendRequest(Context context, String action, PushCallback callback, RequestExtras requestExtras)
    {
        return sendAuthedRequest(context, action, null, callback, requestExtras);
    }

    public static RequestHandle sendAuthedRequest(Context context, String action, RequestParams params,
      Flags flags, PushCallback callback)
    {
        return sendAuthedRequest(context, action, params, flags, callback, null);
    }

    public static RequestHandle sendAuthedRequest(Context context, String action, RequestParams params,
      Flags flags, PushCallback callback, RequestExtras requestExtras)
    {
        return sendAuthedRequest(context, action, params, flags, callback, requestExtras, false);
    }

    public static RequestHandle sendAuthedRequest(Context context, String action, RequestParams params,
            Flags flags, PushCallback callback, RequestExtras requestExtras, boolean useCache)
    {
        return doAuthedRequest(context, action, params, flags, callback, requestExtras, true, useCache);
    }

    public static RequestHandle sendAuthedRequest(Context context, String action, RequestParams params,
            PushCallback callback, RequestExtras requestExtras)
    {
        return sendAuthedRequest(context, action, params, null, callback, requestExtras);
    }

    private static RequestHandle doAuthedRequest(Context context, String action, RequestParams params, Flags flags,
            PushCallback callback, RequestExtras requestExtras, boolean directCallback, boolean useCache)
    {
        return doRequest(1, context, action, params, flags, callback, requestExtras, directCallback, useCache);
    }

    public static RequestHandle sendLoginRequest(Context context, String action, RequestParams params, Flags flags,
            PushCallback callback)
    {
        return sendLoginRequest(context, action, params, flags, callback, null);
    }

    public static RequestHandle sendLoginRequest(Context context, String action, RequestParams params, Flags flags,
            PushCallback callback, RequestExtras requestExtras)
    {
        return sendLoginRequest(context, action, params, flags, callback, requestExtras, false);
    }

    public static RequestHandle sendLoginRequest(Context context, String action, RequestParams params, Flags flags,
            PushCallback callback, RequestExtras requestExtras, boolean useCache)
    {
        return doRequestFlags(context, action, params, flags, callback, requestExtras, true, useCache);
    }

    public static RequestHandle uploadFiles(Context context, UploadOptions uploadOptions, boolean useCache,
                                            PushCallback callback, String... files)
    {
        RequestParams params = new RequestParams();
        params.put("type", uploadOptions.getCode());

        for (String file : files)
        {
            try
            {
                params.put("files", new File(file), uploadOptions.getMimeType(),
                        FileUtils.getFileName(file));
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        return doAuthedRequest(context, "https://api.example/secret/upload_file", params, null, callback, null, false, useCache);
    }

}
