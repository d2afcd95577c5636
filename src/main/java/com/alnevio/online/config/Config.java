/*
 * Static paths and UI constants, computed once when the class loads; each data directory lies
 * under rootDir on external storage.
 */
package com.alnevio.online.config;

import android.graphics.Color;
import android.os.Environment;

import java.io.File;

public class Config {
	/**
	 * Mutable global flag that stays false until some code sets it.
	 */
	public static boolean enabled = false;
	 
	/** 数据存储根目录 */
	public static final String rootDir = Environment.getExternalStorageDirectory().getAbsolutePath()
			+ File.separator + "SocialSdk-Online";
	/** 图片缓存目录 */
	public static final String imageCacheDir = rootDir + File.separator + "ImageCache" + File.separator;
	/** 语音文件缓存目录 */
	public static final String audioDir = rootDir + File.separator + "Audio" + File.separator;
	/** 敏感字文件 */
	public static final String sensitiveWordsFile = rootDir + File.separator + "sensitive.txt";
	/**
	 * Like imageCacheDir and audioDir, it ends with a separator so names can be appended directly,
	 * as CacheClearThread does with the product id.
	 */
	public static final String packageDir = rootDir + File.separator + "package" + File.separator;
	/** 背景 颜色 */
	public static final int backgroundColor = Color.rgb(246, 244, 245);
	/** 语言文字文件*/
	public static final String stringsFile = "social_res" + File.separator + "strings-zh.properties";
	/** drawable目录*/
	public static final String drawableDir = "social_res" + File.separator + "drawable" + File.separator;
	/** drawable目录地址 */
	public static String drawableDirPath = drawableDir;
	/** 敏感字资源文件 */
	public static final String sensitiveWordsResFile = "social_res" + File.separator + "sensitive.txt";
}
