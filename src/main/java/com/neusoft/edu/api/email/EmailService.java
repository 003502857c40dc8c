/*
 * Requests mail lists and mail details. Each method builds a method=... query string and passes it
 * through DesCipher.encrypt. It then appends the result to /dcp/service?action=, executes it on
 * the shared client and hands the response with a fresh model to parseSingle, whose return is
 * cast.
 */
package com.neusoft.edu.api.email;

import android.util.Log;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.api.ApiRequest;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.b.DesCipher;

import java.io.IOException;

import org.json.JSONException;

/**
 * 邮件接口
 */
public final class EmailService extends ApiRequest {

	public EmailService(ApiContext apiContext) {
		super(apiContext);
	}

	/**
	 * 邮件收件箱list
	 */
	public EmailListResult getEmailReceiveList(String userId, String page,
			String cardNo) throws ApiException, IOException, JSONException {
		// The inbox query fixes isRead=1 and a page size of 10; page is the page number as text,
		// and cardNo is sent as idNumber.
		EmailListResult resultReq = new EmailListResult();

		// 业务参数
		String emailReceiveList = "method=getEmailReceiveList&userId=" + userId
				+ "&isRead=1&pageSize=10&pageNo=" + page + "&idNumber="
				+ cardNo;

		// Only the method name is logged, at error level under the oalog tag, not the user values.
		Log.e("oalog", "method=getEmailReceiveList");
		try {
			// If encryption throws, the exception is printed and the plain query string is sent
			// instead.
			emailReceiveList = DesCipher.encrypt(emailReceiveList);
		} catch (Exception e) {
			e.printStackTrace();
		}

		final String url = "/dcp/service?action=" + emailReceiveList;
		return (EmailListResult) parseSingle(super.client.execute(url), resultReq);
	}

	/**
	 * 邮件详情
	 */
	public EmailDetail getEmailDetail(String userId, String emailId,
			String isRead, String userName ,String unitId , String unitName , String cardNo) throws ApiException, IOException, JSONException {
		// The detail query sends the receiver's user name, unit id and unit name along with the
		// mail id and the isRead value.
		EmailDetail resultReq = new EmailDetail();

		// 业务参数
		String emailDetail = "method=getEmailDetailPersonal&userId=" + userId
				+ "&idNumber=" + cardNo + "&oaEmailId=" + emailId + "&isRead=" + isRead
				+ "&userName=" + userName +
				"&unitId=" + unitId +
				"&unitName=" + unitName;

		Log.e("oalog", "method=getEmailDetailPersonal");
		try {
			emailDetail = DesCipher.encrypt(emailDetail);
		} catch (Exception e) {
			e.printStackTrace();
		}
		final String url = "/dcp/service?action=" + emailDetail;
		return (EmailDetail) parseSingle(super.client.execute(url), resultReq);
	}

	/**
	 * 邮件发件箱列表
	 */
	public EmailListResult getEmailSendList(String userId, String page, String cardNo) throws ApiException, IOException, JSONException {
		// The sent-box query uses the same page size of 10 but no isRead filter.
		EmailListResult resultReq = new EmailListResult();

		// 业务参数
		String emailSendList = "method=getEmailSendList&userId=" + userId + "&idNumber=" 
		+ cardNo + "&pageSize=10&pageNo=" + page;

		Log.e("oalog", "method=getEmailSendList");
		try {
			emailSendList = DesCipher.encrypt(emailSendList);
		} catch (Exception e) {
			e.printStackTrace();
		}
		final String url = "/dcp/service?action=" + emailSendList;
		return (EmailListResult) parseSingle(super.client.execute(url), resultReq);
	}
}
