/*
 * Posts a parameter map to a remote endpoint and turns the JSON reply into a ResultInfo. Code 0
 * marks every failure: a network error, an empty reply, unparseable JSON, or a server code of 0.
 * Any other server code is passed through with a JSONObject payload. isProductShielded builds its
 * request from the session's product id, reads the integer under "data" and maps it to a flag,
 * returning false whenever anything fails.
 */
package com.alnevio.online.utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.alnevio.online.app.SessionManager;
import com.alnevio.online.domain.ResultInfo;

public class ApiClient {

	/**
	 * Network exceptions are only printed, so they end up in the same branch as an empty reply. A
	 * reply without an int "code" throws inside the try and also yields code 0 with the
	 * get_data_err text.
	 */
	private static ResultInfo requestJson(String url, Map param) {
		String remoteData = null;
		try {
			remoteData = HttpClient.post(url, param);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (StringUtils.isEmpty(remoteData)) {
			return ResultInfo.of(0, null, StringResources.getString("get_data_err"));
		} else {
			try {
				JSONObject json = new JSONObject(remoteData);
				String errMsg = null;
				JSONObject realData = null;
				int code = json.getInt("code");
				// A server code of 0 counts as an error: the payload stays null and the server's
				// "message" becomes the error text.
				if (0 == code) {
					errMsg = json.getString("message");
					return ResultInfo.of(0, realData, errMsg);
				} else {
					// without an object under "data" the whole response is the payload
					realData = json;
					Object data = json.opt("data");
					if (data instanceof JSONObject) {
						realData = (JSONObject) data;
					}
					return ResultInfo.of(code, realData, errMsg);
				}

			} catch (Exception e) {
				return ResultInfo.of(0, null, StringResources.getString("get_data_err"));
			}
		}
	}

	public static boolean isProductShielded() {
		boolean isProductShielded = false;
		try {
			Map param = new HashMap();
			param.put("productPriId", SessionManager.getInstance().getProductId());
			final ResultInfo result = requestJson("http://service.example/socialservice/getProductShield.do", param);
			if (result.getCode() == 0) {
				return isProductShielded;
			}
			// "data" holds an int here, not an object, so requestJson returns the whole response
			// as the payload and getInt("data") reads it from the top level.
			JSONObject response = (JSONObject) result.getPayload();
			int dataCode = response.getInt("data");
			if (dataCode == 0) {
				// 0为屏蔽
				isProductShielded = true;
			} else {
				isProductShielded = false;
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
		return isProductShielded;
	}
}
