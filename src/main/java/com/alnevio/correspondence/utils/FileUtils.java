/*
 * Small path helpers built on File.separator and lastIndexOf; createFile uses getParentPath and
 * createDirectory to make missing parent folders before it creates the file.
 */
package com.alnevio.correspondence.utils;

import java.io.File;

/**
 * 文件操作类
 * 
 */
public class FileUtils {

	/** 获取文件扩展名 */
	public static String getFileExtension(String fileName) {
		if (!StringUtils.isBlank(fileName)) {
			int extensionPos = fileName.lastIndexOf(".");
			int lastSep = fileName.lastIndexOf(File.separator);
			if (extensionPos == -1) {
				return "";
			}
			// A dot before the last separator belongs to a folder name, so with a / separator
			// "a.b/c" yields "", while "x.tar.gz" yields "gz".
			if (lastSep >= extensionPos) {
				return "";
			}
			return fileName.substring(extensionPos + 1);
		}
		// Null or blank input is returned unchanged.
		return fileName;
	}

	/** 创建目录 */
	public static boolean createDirectory(String dir) {
		boolean result = false;
		if (StringUtils.isEmpty(dir)) {
			return result;
		}
		File file = new File(dir);
		if (file.exists() && file.isDirectory()) {
			return true;
		}
		result = file.mkdirs();
		return result;
	}

	/** 获取文件所在的目录路径 */
	public static String getParentPath(String fileName) {
		if (!StringUtils.isEmpty(fileName)) {
			int pos = fileName.lastIndexOf(File.separator);
			if (pos == -1) {
				return "";
			}
			return fileName.substring(0, pos);
		}
		return fileName;
	} 

	/** 创建文件 */
	public static boolean createFile(String file) {
		boolean result = false;
		if (StringUtils.isBlank(file)) {
			return result;
		}
		try {
			createDirectory(getParentPath(file));
			File file02 = new File(file);
			// createNewFile returns false if the file already exists, and the result of creating
			// the parent folder is not checked.
			result = file02.createNewFile();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}

}
