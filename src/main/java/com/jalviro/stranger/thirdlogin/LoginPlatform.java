/*
 * Maps each sharing or login platform to a string key and to the class that ThirdPartyFactory
 * builds by reflection through getClazz.
 */
package com.jalviro.stranger.thirdlogin;

public enum LoginPlatform {

	SINA("sina", ThirdSina.class), WEICHAT("weichat", ThirdWeiChat.class), TENCENT(
			"tencent", ThirdTencent.class), EMAIL("email", ThirdEmail.class), SMS(
			"sms",ThirdSms.class), BLUETOOTH("bluetooth", ThirdBluetooth.class);


	private Class clazz;
	private String name;
	private LoginPlatform(String name, Class clazz) {
		this.clazz = clazz;
		this.name = name;
	}

	public Class getClazz() {
		return clazz;
	}
}
