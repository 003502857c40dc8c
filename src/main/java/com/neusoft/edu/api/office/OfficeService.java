/*
 * Sends OA requests to /dcp/ifs?sysid=mdcp. Two methods fetch document and to-do lists into
 * OfficeListResult through parseSingle, and completeProcess finishes a process instance and reads
 * a success flag by hand. Each builds a module=oa&function=... string and passes it through
 * DesCipher.encrypt before sending.
 */
package com.neusoft.edu.api.office;

import android.util.Log;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.api.ApiRequest;
import com.neusoft.edu.api.util.JsonUtil;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.b.DesCipher;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.b.DeviceUtils;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公文接口
 */
public final class OfficeService extends ApiRequest {

	public OfficeService(ApiContext apiContext) {
		super(apiContext);
	}

	/**
	 * 公文list
	 */
	public OfficeListResult getMyOfficeList(final String currentUserId) throws ApiException, IOException, JSONException {

		// The document query sends empty createTime1, createTime2, btitle and btype values plus
		// type=1.
		OfficeListResult resultReq = new OfficeListResult();

		// 业务参数
		String f = "module=oa&function=myOfficeList&currentUserId=" + currentUserId + "&createTime1=&createTime2=&btitle=&btype=&type=1";

		// The whole plain query is logged before encryption.
		Log.e("oalog", f);
		try {
			f = DesCipher.encrypt(f);
		} catch (Exception e) {
			e.printStackTrace();
		}

		final String url = "/dcp/ifs?sysid=mdcp&param=" + f;
		return (OfficeListResult) parseSingle(super.client.execute(url),
				resultReq);

	}

	/**
	 * 待办事宜list
	 */
	public OfficeListResult getMyWorkitemList(final String currentUserId) throws ApiException, IOException, JSONException {

		// Same request as getMyOfficeList, but with function=myWorkitemList and no type parameter.
		OfficeListResult resultReq = new OfficeListResult();

		// 业务参数
		String f = "module=oa&function=myWorkitemList&currentUserId=" + currentUserId + "&createTime1=&createTime2=&btitle=&btype=";
		Log.e("oalog", f);
		try {
			f = DesCipher.encrypt(f);
		} catch (Exception e) {
			e.printStackTrace();
		}

		final String url = "/dcp/ifs?sysid=mdcp&param=" + f;
		return (OfficeListResult) parseSingle(super.client.execute(url),
				resultReq);

	}

	/**
	 * 完成流程，服务端返回 "1" 时为成功
	 */
	public Boolean completeProcess(final String procInstId, final String currentUserId) throws ApiException {

		// The device's local IP address is sent as logonIP.
		String f = "module=oa&function=doComplete&procInstId=" + procInstId
				+ "&currentUserId=" + currentUserId + "&logonIP="
				+ DeviceUtils.getLocalIpAddress(); 
		Log.e("oalog", f.split("&")[0]);
		try {
			f = DesCipher.encrypt(f);
			// The encrypted text is decrypted again only for logging, and only the first parameter
			// of the plain form is logged.
			String f2 = DesCipher.decrypt(f);

			Log.e("oalog", f);
			Log.e("oalog", f2.split("&")[0]);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 业务参数
		String urlParam = "/dcp/ifs?sysid=mdcp&param=" + f; 
		// These replacements percent-encode quotes, braces and spaces across the whole URL, cipher
		// text included, before it is executed.
		urlParam = urlParam.replace("\"", "%22");
		urlParam = urlParam.replace("{", "%7B");
		urlParam = urlParam.replace("}", "%7D");
		urlParam = urlParam.replace(" ", "%20");
		HttpResponse response = super.client.execute(urlParam);
		String result;
		try {
			result = super.readBody(response);
			JSONObject jsonObject;
			jsonObject = new JSONObject(result);
			JSONObject message = jsonObject.optJSONObject("message");
			JSONObject map = message.optJSONObject("map");
			// Success means message.map.string equals "1"; any other value, or any exception while
			// reading or parsing the body, yields false.
			String resultStr = JsonUtil.getString(map, "string");

			if (resultStr.equals("1"))
				return true;
			else
				return false;

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

	}
}
