/*
 * Wraps the lost-and-found calls to the /dcp/service?action= endpoint. Each method joins a method
 * name and its positional arguments into a query, replaces the query with DesCipher.encrypt's
 * output, percent-escapes four characters and sends it through the inherited httpClient. The three
 * lookups pass the response and a fresh model to parseSingle and return its cast result. The four
 * updates read the body themselves and return true only when message.string is exactly "true". The
 * class keeps no state of its own, so calls are independent.
 */
package com.neusoft.edu.a.lostfound;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.api.ApiRequest;
import com.neusoft.edu.api.util.JsonUtil;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.b.DesCipher;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.b.DeviceUtils;

import org.apache.http.HttpResponse;
import org.json.JSONObject;

public final class LostFoundService extends ApiRequest {

	/**
	 * Only forwards the context to ApiRequest, from which httpClient, parseSingle and readBody are
	 * inherited.
	 */
	public LostFoundService(ApiContext context) {
		super(context);
	}

	/**
	 * 获取失物招领所有物品类型的大类，小类列表
	 */
	public LostGoodsClassList getLostGoodsTypeDetails(String userAccount,
			String userId, String userPwd) throws ApiException {
		// The fresh object goes to parseSingle, and result is then replaced by the value
		// parseSingle returns, cast to this type.
		LostGoodsClassList result = new LostGoodsClassList();
		String webInterface;
		String action = "/dcp/service?action=";
		// Arguments map by position, not by name: getLostGoodsTypeDetails(a, b, c) sends
		// idNumber=a&UserPwd=b&userId=c, so callers must order their values for those keys.
		webInterface = "method=getLostGoodsTypeDetailList&idNumber="
				+ userAccount + "&UserPwd=" + userId + "&userId=" + userPwd;
		// If encryption throws, the stack trace is printed and the plain query is sent unchanged.
		try {
			webInterface = DesCipher.encrypt(webInterface);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Only double quotes, braces and spaces are escaped, to %22, %7B, %7D and %20; every other
		// character in the encrypted text passes through as is.
		String url = (action + webInterface).replace("\"", "%22")
				.replace("{", "%7B").replace("}", "%7D").replace(" ", "%20");
		// execute is outside any try, so whatever it throws reaches the caller before parsing
		// starts.
		result = (LostGoodsClassList) super.parseSingle(httpClient.execute(url), result);
		return result;
	}

	/**
	 * 获取我的失物招领列表
	 */
	public LostInfoListResponse getMyLostFoundList(String userId,
			String userAccount, String userPwd, String pageNo) throws ApiException {
		LostInfoListResponse result = new LostInfoListResponse();
		String webInterface;
		String action = "/dcp/service?action=";
		// Here each argument fills the key of its own name; pageNo is sent as the given text and
		// pageSize is fixed at 10.
		webInterface = "method=getMyLostFoundDataShow&userId=" + userId
				+ "&idNumber=" + userAccount + "&UserPwd=" + userPwd
				+ "&pageNo=" + pageNo + "&pageSize=10";
		try {
			webInterface = DesCipher.encrypt(webInterface);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String url = (action + webInterface).replace("\"", "%22")
				.replace("{", "%7B").replace("}", "%7D").replace(" ", "%20");
		result = (LostInfoListResponse) super.parseSingle(httpClient.execute(url), result);
		return result;
	}

	public LostInfoListResponse getLostPublicList(String userAccount,
			String userId, String userPwd, String lostType, String pageNo,
			String userId2) throws ApiException {
		LostInfoListResponse result = new LostInfoListResponse();
		String webInterface;
		String action = "/dcp/service?action=";
		// Positional mapping: the second argument fills UserPwd, the third fills LOST_STATUS and
		// the last, userId2, fills userId; lostType and pageNo go to their own keys, and pageSize
		// is fixed at 10.
		webInterface = "method=getLostPublicList&idNumber=" + userAccount
				+ "&UserPwd=" + userId + "&LOST_STATUS=" + userPwd
				+ "&LOST_TYPE=" + lostType + "&pageNo=" + pageNo
				+ "&pageSize=10&userId=" + userId2;
		try {
			webInterface = DesCipher.encrypt(webInterface);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String url = (action + webInterface).replace("\"", "%22")
				.replace("{", "%7B").replace("}", "%7D").replace(" ", "%20");
		result = (LostInfoListResponse) super.parseSingle(httpClient.execute(url), result);
		return result;
	}

	public Boolean finishMyLostInfo(String userAccount, String userId,
			String userPwd, String lostId, String custom) throws ApiException {
		Boolean result;
		String action = "/dcp/service?action=";
		// userPwd is sent as dealUserId and custom as userId; the address from
		// DeviceUtils.getLocalIpAddress is appended as logonIP.
		String webInterface = "method=finishMyLostInfo&idNumber=" + userAccount
				+ "&UserPwd=" + userId + "&dealUserId=" + userPwd
				+ "&lostInfoId=" + lostId + "&userId=" + custom + "&logonIP="
				+ DeviceUtils.getLocalIpAddress();
		try {
			webInterface = DesCipher.encrypt(webInterface);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String url = (action + webInterface).replace("\"", "%22")
				.replace("{", "%7B").replace("}", "%7D").replace(" ", "%20");

		// Only reading and parsing the body are guarded; a failure in execute itself propagates.
		HttpResponse res = httpClient.execute(url);
		try {
			String resStr = readBody(res);
			JSONObject rJ = new JSONObject(resStr);
			// optJSONObject gives null when message is missing or is not an object; that case, and
			// a null resultStr that makes equals throw, both end in the catch and return false.
			rJ = rJ.optJSONObject("message");
			String resultStr = JsonUtil.getString(rJ, "string");
			// The match is exact and case-sensitive: "true" gives true, while "TRUE", " true" or
			// "1" give false.
			if (resultStr.equals("true")) {
				result = true;
			} else {
				result = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}

	public Boolean deleteLostInfo(String userAccount, String userId, String userPwd, String lostId) throws ApiException {
		Boolean result;
		String action = "/dcp/service?action=";
		// The third argument is sent as lostInfoId and the fourth, lostId, as userId; the reply is
		// judged as in finishMyLostInfo.
		String webInterface = "method=delLostInfoById&idNumber=" + userAccount
				+ "&UserPwd=" + userId + "&lostInfoId="
				+ userPwd + "&userId=" + lostId + "&logonIP="
				+ DeviceUtils.getLocalIpAddress();
		try {
			webInterface = DesCipher.encrypt(webInterface);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String url = (action + webInterface).replace("\"", "%22")
				.replace("{", "%7B").replace("}", "%7D").replace(" ", "%20");

		HttpResponse res = httpClient.execute(url);
		try {
			String resStr = readBody(res);
			JSONObject rJ = new JSONObject(resStr);
			rJ = rJ.optJSONObject("message");
			String resultStr = JsonUtil.getString(rJ, "string");
			if (resultStr.equals("true")) {
				result = true;
			} else {
				result = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}

	public Boolean insertLostGoods(String userAccount, String userId,
			String userPwd, String lostId, String custom, String lostType) throws ApiException {
		Boolean result;
		String action = "/dcp/service?action=";
		// Positional mapping: userPwd fills userId, lostId fills LOST_INFO_TYPE, custom fills
		// LOST_GOODS_ID and lostType fills LOST_GOODS_REMARK, so the remark text is the last
		// argument.
		String webInterface = "method=insertLostGoodsInfo&idNumber="
				+ userAccount + "&UserPwd=" + userId + "&userId=" + userPwd
				+ "&LOST_INFO_TYPE=" + lostId + "&LOST_GOODS_ID=" + custom
				+ "&LOST_GOODS_REMARK=" + lostType + "&logonIP="
				+ DeviceUtils.getLocalIpAddress();
		try {
			webInterface = DesCipher.encrypt(webInterface);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String url = (action + webInterface).replace("\"", "%22")
				.replace("{", "%7B").replace("}", "%7D").replace(" ", "%20");

		HttpResponse res = httpClient.execute(url);
		try {
			String resStr = readBody(res);
			JSONObject rJ = new JSONObject(resStr);
			rJ = rJ.optJSONObject("message");
			String resultStr = JsonUtil.getString(rJ, "string");
			if (resultStr.equals("true")) {
				result = true;
			} else {
				result = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}

	public Boolean finishMyFoundInfo(String userAccount, String userId,
			String userPwd, String lostId) throws ApiException {
		Boolean result;
		String action = "/dcp/service?action=";
		// userPwd fills lostInfoId and lostId fills userId; any failure after execute returns
		// false.
		String webInterface = "method=finishMyFoundInfo&idNumber=" + userAccount
				+ "&UserPwd=" + userId + "&lostInfoId=" + userPwd + "&userId="
				+ lostId + "&logonIP=" + DeviceUtils.getLocalIpAddress();
		try {
			webInterface = DesCipher.encrypt(webInterface);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String url = (action + webInterface).replace("\"", "%22")
				.replace("{", "%7B").replace("}", "%7D").replace(" ", "%20");

		HttpResponse res = httpClient.execute(url);
		try {
			String resStr = readBody(res);
			JSONObject rJ = new JSONObject(resStr);
			rJ = rJ.optJSONObject("message");
			String resultStr = JsonUtil.getString(rJ, "string");
			if (resultStr.equals("true")) {
				result = true;
			} else {
				result = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}
}
