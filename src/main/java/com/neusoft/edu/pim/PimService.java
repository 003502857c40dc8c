/*
 * Wraps three info-service calls. Each method builds a plain query string and encrypts it with
 * DesCipher. It then appends the result to /dcp/service?action= and sends it through the shared
 * context. parseSingle turns the reply into a fresh PimOptions, PimPage or PimArticle.
 */
package com.neusoft.edu.pim;

import android.util.Log;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.api.ApiRequest;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.b.DesCipher;

import java.io.IOException;

import org.json.JSONException;

/**
 * 信息服务接口
 */
public final class PimService extends ApiRequest {
	public PimService(ApiContext context) {
		super(context);
	}

	/**
	 * 获取信息查询条件，包括部门选项和类型选项
	 * 
	 * @param idNumber
	 *            用户名
	 * @param userId
	 *            用户id
	 */
	public final PimOptions fetchQueryConditions(String idNumber, String userId) throws ApiException, IOException, JSONException {
		// idNumber and userId are inserted as given, with no URL encoding.
		String action = "method=getPimQueryConditionList&idNumber=" + idNumber
				+ "&userId=" + userId;

		try {

			action = DesCipher.encrypt(action);

		} catch (Exception e) {
			e.printStackTrace();
		}
		action = "/dcp/service?action=" + action;
		return (PimOptions) parseSingle(context.send(action), new PimOptions());

	}

	/**
	 * 查询信息列表，并分页显示
	 * 
	 * @param userId
	 *            用户id
	 * @param pageNo
	 *            页码
	 * @param pimType
	 *            类型
	 * @param unitId
	 *            部门id
	 * @param idNumber
	 *            用户名
	 */
	public final PimPage fetchPage(String userId, String pageNo,
			String pimType, String unitId, String idNumber) throws ApiException, IOException, JSONException {
		// A non-empty type is quoted, so news becomes 'news'; an empty value passes through
		// unchanged, and null shows up as the text null.
		if (pimType != null && !pimType.equals("")) {
			pimType = "'" + pimType + "'";
		}
		// The page size is fixed at 10, and none of the values is URL-encoded before encryption.
		String action = "method=getInfoPimIFS&pageSize=10&pageNo=" + pageNo
				+ "&pimType=" + pimType + "&status=&userId=" + userId
				+ "&searchStr=&unitId=" + unitId + "&userUnit=&idNumber="
				+ idNumber;
		// Only the first segment, method=getInfoPimIFS, is logged.
		Log.e("devdev", action.split("&")[0]);
		try {

			action = DesCipher.encrypt(action);

		} catch (Exception e) {
			e.printStackTrace();
		}
		action = "/dcp/service?action=" + action;
		return (PimPage) parseSingle(context.send(action), new PimPage());

	}

	/**
	 * 获取信息详情
	 * 
	 * @param pimId
	 *            信息id
	 * @param userId
	 *            用户id
	 * @param idNumber
	 *            用户名
	 */
	public final PimArticle fetchDetail(String pimId, String userId,
			String idNumber) throws ApiException, IOException {
		String action = "method=getInfoDetailPimIFS&pimId=" + pimId
				+ "&userId=" + userId + "&idNumber=" + idNumber;

		try {

			action = DesCipher.encrypt(action);

		} catch (Exception e) {
			e.printStackTrace();
		}
		action = "/dcp/service?action=" + action;
		return (PimArticle) parseSingle(context.send(action), new PimArticle());

	}

}
