/*
 * Sends form-encoded POST requests with HttpURLConnection and returns the response body as a UTF-8
 * string. post joins the parameters into key=value pairs, writes them, and on a 200 reply reads
 * the body with readGzipStream when the server reports gzip encoding, otherwise with readStream.
 * Errors are logged through LogUtils.
 */
package com.alnevio.online.utils;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

public class HttpClient {

    private static ExecutorService threadPool = Executors.newFixedThreadPool(AppUtils.defaultThreadCount);


    /**
     * 读取服务获取的数据
     * @return
     */
	private static String readStream(InputStream inputStream,String charsetName) throws IOException {
		// The whole body is buffered before decoding, so a multi-byte character split across two
		// 1024-byte reads still decodes correctly; the input stream is closed here.
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = 0;
		while ((len = inputStream.read(buffer)) != -1) {
			bout.write(buffer, 0, len);
		}
		byte[] data = bout.toByteArray();
		bout.close();
		inputStream.close();
		return new String(data,charsetName);
	}

	/**
	 * 提交表单数据
	 *
	 * @param postParameters
	 *            请求的参数
	 * @return 响应的内容
	 */
	public static String post(String requstUrl, Map postParameters) {

		// null means nothing was sent, because the URL was empty or there were no parameters; an
		// empty string means a malformed URL, an exception or a status other than 200.
		String resultData = null;
		LogUtils.logDebug("执行" + requstUrl);
		if (!TextUtils.isEmpty(requstUrl) && postParameters != null && !postParameters.isEmpty()) {
			URL url = null;
			try {
				url = new URL(requstUrl);
				// the api.server setting points requests at another server, keeping path and query
				String server = System.getProperty("api.server");
				if (!TextUtils.isEmpty(server)) url = new URL(server + url.getFile());
			} catch (MalformedURLException e) {
				LogUtils.logException(e);
			}
			if (url != null) {
				DataOutputStream dos = null;
				HttpURLConnection conn = null;
				try {
					conn = (HttpURLConnection) url.openConnection();
					conn.setDoInput(true);
					conn.setDoOutput(true);
					conn.setReadTimeout(3000);
					conn.setRequestMethod("POST");
					conn.setUseCaches(false);
					// Redirects are not followed, so a 3xx reply goes to the non-200 branch and
					// yields an empty string.
					conn.setInstanceFollowRedirects(false);
					conn.setRequestProperty("Connection", "Keep-Alive");
					conn.setRequestProperty("Charset", "UTF-8");
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					conn.connect();
					dos = new DataOutputStream(conn.getOutputStream());
					Iterator iterator = postParameters.keySet().iterator();
					int index = 0;
					String param = "";
					while (iterator.hasNext()) {
						String key = (String) iterator.next();
						// index marks the first pair so & only goes between pairs: {a=1, b=x y}
						// becomes a=1&b=x+y, in the map's key order; a null value throws and ends
						// in an empty result.
						if (index == 0) {
							param += URLEncoder.encode(key, "UTF-8") + "=" + URLEncoder.encode(postParameters.get(key).toString(), "UTF-8");
						} else {
							param += "&" + URLEncoder.encode(key, "UTF-8") + "="
									+ URLEncoder.encode(postParameters.get(key).toString(), "UTF-8");
						}
						index++;
					}
					// writeBytes keeps only the low byte of each char, which loses nothing since
					// URLEncoder output is ASCII.
					dos.writeBytes(param);
					//以下处理得到的服务器端的响应,,如果发送成功
					if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
						InputStream inputStream = conn.getInputStream();
						String encoding = conn.getContentEncoding();
                        //如果服务端返回的结果是被压缩成gzip后的，那么就需要通过gizp流来解压
						if ("gzip".equals(encoding)){
							resultData = readGzipStream(inputStream,"UTF-8");
						}else{
							resultData = readStream(inputStream,"UTF-8");
						}
					}else { resultData = ""; }
				} catch (IOException e) {
                    LogUtils.logException(e);
                    resultData = "";
				} catch (Exception e) {
                    LogUtils.logException(e);
                    resultData = "";
				} finally {
					try {
						if (dos != null) {
							dos.flush();
							dos.close();
						}
						if (conn != null) {
							conn.disconnect();
						}
					} catch (IOException e) {
                        LogUtils.logException(e);
					}
				}
			}else{ resultData = ""; }
		}  else{ return null; }
        LogUtils.logInfo("resultData -- " + resultData);
		return resultData;
	}

	/**
	 * Works like readStream, but reads through a GZIPInputStream to decompress first, and closes
	 * both streams.
	 */
	private static String readGzipStream(InputStream in, String charsetName) throws IOException {
		GZIPInputStream gzin = new GZIPInputStream(in);
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = 0;
		while ((len = gzin.read(buffer)) != -1) {
			bout.write(buffer, 0, len);
		}
		byte[] data = bout.toByteArray();
		bout.close();
		gzin.close();
		in.close();
		return new String(data,charsetName);
	}

}
