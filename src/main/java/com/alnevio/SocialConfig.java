/*
 * Global on/off switches for optional SDK features, all off by default.
 */
package com.alnevio;

/**
 * SDK配置类
 *
 */
public final class SocialConfig {

	public static boolean SUPPORT_MAP_VIEW = false;
	/** 是否开启友盟统计 */
	public static boolean SUPPORT_UMENG = false;
	public static boolean SUPPORT_FORUM = false;

}
