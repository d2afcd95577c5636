/*
 * Wraps the MobclickAgent analytics calls so that each one runs only when
 * SocialConfig.SUPPORT_UMENG is true; otherwise every method returns without doing anything.
 */
package com.alnevio.online.utils;

import android.content.Context;

import com.alnevio.SocialConfig;
import com.umeng.analytics.MobclickAgent;

/**
 * 友盟统计
 */
public class AnalyticsUtils {

    public static void initStats(Context context) {
        if (SocialConfig.SUPPORT_UMENG) {
            // Automatic activity duration tracking is switched off before the online configuration
            // is fetched.
            MobclickAgent.openActivityDurationTrack(false);
            MobclickAgent.setDebugMode(false);
            MobclickAgent.updateOnlineConfig(context);
        }
    }

    public static void pauseStats(Context context) {
        if (SocialConfig.SUPPORT_UMENG) {
            MobclickAgent.onPause(context);
        }
    }

    public static void recordEvent(Context context, String eventId) {
        if (SocialConfig.SUPPORT_UMENG) {
            MobclickAgent.onEvent(context, eventId);
        }
    }

    public static void resumeStats(Context context) {
        if (SocialConfig.SUPPORT_UMENG) {
            MobclickAgent.onResume(context);
        }
    }

}
