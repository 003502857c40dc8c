/*
 * Issues the two reminder queries. Each builds a query string, replaces it with DesCipher.encrypt
 * output and appends it to /dcp/service?action=. parseSingle then fills a new RemindMenu or
 * RemindList from the client.request response.
 */
package com.neusoft.edu.a.reminder;

import android.util.Log;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.api.ApiRequest;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.b.DesCipher;

import java.io.IOException;

/**
 * @ClassName: RemindService
 * @Description: 这个类主要实现了消息
 */
public final class RemindService extends ApiRequest {

	public RemindService(ApiContext client) {
		super(client);
	}

	/**
	 * 提醒菜单
	 */
	public RemindMenu getRemindMenuList(String userId, String idNumber) throws ApiException {
		String params = "method=getRemindMenuList&userId=" + userId +
				"&idNumber="+idNumber;
		Log.e("apidebug","method=getRemindMenuList");
		try {
			// If encrypt throws, params keeps the plain query, the logs in this block are skipped,
			// and the plain query is sent.
			params = DesCipher.encrypt(params);
			String params1 = DesCipher.decrypt(params);
			Log.e("apidebug",params);
			Log.e("apidebug","B7F624BDC748072ADC8F89DB40939500CE5A36E39820E76543BAD44E12EB694301EDA7300A77D0A1");
			Log.e("apidebug","decrypted length=" + params1.length());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Unlike AppService, no percent-encoding is applied, so the encrypt output goes into the
		// URL as produced.
		String url = "/dcp/service?action=" + params;
		return (RemindMenu) parseSingle(client.request(url), new RemindMenu());
	}

	/**
	 * 消息列表
	 */
	public RemindList getRemindList(String userId, String rcId, int pageNo, String idNumber) throws ApiException, IOException {
		// pageSize is fixed at 10; rcId and pageNo are inserted as given.
		String params = "method=getRemindList&pageNo=" + pageNo +
				"&rc_id="+rcId +
				"&pageSize=10&userId=" + userId +
				"&idNumber="+idNumber;
		Log.e("apidebug","method=getRemindList");
		try {
			params = DesCipher.encrypt(params);
			String params1 = DesCipher.decrypt(params);
			Log.e("apidebug",params);
			Log.e("apidebug","B7F624BDC748072ADC8F89DB40939500C83B15794AAF405B9FF8E747C10C6030C525062FD98AA249C44040652AD7D4DD89A88DA6A46554E5B7E45D048452C2E73E90460771DB3046");
			Log.e("apidebug","decrypted length=" + params1.length());
		} catch (Exception e) {
			e.printStackTrace();
		}
		String url = "/dcp/service?action=" + params;
		return (RemindList) parseSingle(client.request(url), new RemindList());
	}
}
