// Stand-in for Umeng push (com.umeng.message): the device's push registration, which this service never gives.
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {
    public static String getRegistrationId(Context context) {
        return "";
    }
}
