/*
 * Builds a platform handler by reflection through its public Activity constructor and then calls
 * init; any failure is logged and returns null.
 */
package com.jalviro.stranger.thirdlogin;

import android.app.Activity;
import android.util.Log;

import java.lang.reflect.Constructor;

public class ThirdPartyFactory {

	public static BaseThird create(Activity activity, LoginPlatform platform) {

		BaseThird t = null;
		try {
			Constructor c = platform.getClazz().getConstructor(Activity.class);
			t = (BaseThird) c.newInstance(activity);
			t.init();
		} catch (Exception e) {
			Log.e("ThirdPartyFactory", "create failed for " + platform, e);
			t = null;
		}
		return t;
	}
}
