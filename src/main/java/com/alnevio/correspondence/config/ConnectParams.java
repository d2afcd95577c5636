package com.alnevio.correspondence.config;

/**
 * 连接参数: 服务器地址, 日志开关, 缓存目录, 默认密钥.<br>
 * 默认服务器地址取自系统属性 chat.server (host:port).
 */
public class ConnectParams {
	private static final String server = System.getProperty("chat.server", "");

	public static String defaultServerHost = server.contains(":") ? server.substring(0, server.lastIndexOf(':')) : server;
	public static int defaultServerPort = server.contains(":") ? Integer.parseInt(server.substring(server.lastIndexOf(':') + 1)) : 0;
	public static int debugServerPort = defaultServerPort;
	public static String serverHost = defaultServerHost;
	public static int serverPort = defaultServerPort;

	public static boolean debugMode = false;
	public static boolean logEnabled = false;

	/** 文件缓存目录 */
	public static String baseDir = System.getProperty("java.io.tmpdir");
	/** 语音缓存目录, 为空时用 baseDir/Audio */
	public static String dataDir;

	/** 默认密钥 (16字节) */
	public static byte[] key = "CorrespondenceK1".getBytes();

	public static String[] picTypes = { "jpg", "jpeg", "png", "gif", "bmp", "webp" };
	public static String[] pttTypes = { "amr", "aac", "mp3", "wav", "ogg", "m4a", "spx" };
}
