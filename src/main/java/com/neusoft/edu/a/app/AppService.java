/*
 * Builds the query strings for the two application-list calls, replaces each with
 * DesCipher.encrypt output, and sends it as the action parameter of /dcp/service. The response
 * from client.request goes with an empty AppList to parseSingle, and the result is cast back to
 * AppList.
 */
package com.neusoft.edu.a.app;

import android.util.Log;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.api.ApiRequest;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.b.DesCipher;

/**
 * @ClassName: AppService
 * @Description: 这个类主要实现了应用服务
 */
public final class AppService extends ApiRequest {

	public AppService(ApiContext client) {
		super(client);
	}

	/**
	 * 可访问应用列表
	 */
	public AppList getAppList(String idNumber,String userId) throws ApiException {
		AppList result = new AppList();
		String params =  "method=getAppList&idNumber=" + idNumber +
						"&userId=" + userId;
		Log.e("apidebug", params.split("&")[0]);
		try {
			// If encrypt throws, params keeps the plain query and that is what gets sent; a
			// failure in decrypt comes after params is already replaced.
			params = DesCipher.encrypt(params);
			String params1 = DesCipher.decrypt(params);
			Log.e("apidebug",params);
			Log.e("apidebug","B7F624BDC748072A6C7C0137410560FA33A9E41D3CB1B20E71D4A7B66809DB4655674B35C511489E");
			Log.e("apidebug",params1.split("&")[0]);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String url = "/dcp/service?action=" + params;
		// Percent-encodes quotes, braces and spaces, which are not valid raw in a URL; other
		// characters pass unchanged.
		url = url.replace("\"", "%22");
		url = url.replace("{", "%7B");
		url = url.replace("}", "%7D");
		url = url.replace(" ", "%20");
		return (AppList) parseSingle(client.request(url), result);
	}

	/**
	 * 开放应用列表
	 */
	public AppList getOpenAppList(String pageNo) throws ApiException {
		AppList result = new AppList();
		// Page size is fixed at 10; pageNo is inserted as the given text.
		String params =  "method=getOpenAppList" +
						"&pageNo=" + pageNo +
						"&pageSize=10";
		Log.e("apidebug", params);
		try {
			params = DesCipher.encrypt(params);
			String params1 = DesCipher.decrypt(params);
			Log.e("apidebug",params);
			Log.e("apidebug","B7F624BDC748072A6C7C0137410560FA33A9E41D3CB1B20E71D4A7B66809DB4655674B35C511489E");
			Log.e("apidebug",params1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String url = "/dcp/service?action=" + params;
		url = url.replace("\"", "%22");
		url = url.replace("{", "%7B");
		url = url.replace("}", "%7D");
		url = url.replace(" ", "%20");
		return (AppList) parseSingle(client.request(url), result);
	}

}
