/*
 * Builds request strings for the circle ("talk") and blog services and sends them to one endpoint.
 * Each method follows the same steps: assemble a method=...&key=value query, log only its first
 * segment, pass it through DesCipher.encrypt, append the result after /dcp/service?action=, and
 * execute it with the inherited client. Read methods hand an empty model to parseSingle and cast
 * the result back to that model type. saveBlog reads the body itself and reduces it to a boolean.
 */
package com.neusoft.edu.social;

import android.util.Log;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.api.ApiRequest;
import com.neusoft.edu.api.util.JsonUtil;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.b.DesCipher;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.b.DeviceUtils;

import org.apache.http.HttpResponse;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

public final class SocialApi extends ApiRequest {
	public SocialApi(final ApiContext c) {
		super(c);

	}

	// contentSort "2" selects the group-circle variant of the request
	public final TalkDetail getTalkDetail(final String circleId, final String talkId,
			final String userId, final String idNumber, final String contentSort) throws ApiException {

		// The unit variant is built first and replaced wholesale when contentSort is "2"; any
		// other value, including null, keeps the unit variant.
		String jsonString = "method=getCircleUnitTalkDetailById&NUM=" + 30
				+ "&circleId=" + circleId+ "&talkId=" + talkId+ "&userId=" + userId+ "&idNumber=" + idNumber;
		if ((contentSort != null) && contentSort.equals("2")) {
			jsonString = "method=getCircleGroupTalkDetailById&NUM=" + 30
					+ "&circleId=" + circleId + "&talkId=" + talkId
					+ "&userId=" + userId + "&idNumber=" + idNumber;
		}
		// Splitting on "&" keeps only "method=..." in the log, so the parameter values are never
		// logged.
		Log.e("SocialApi", jsonString.split("&")[0]);
		try {
			jsonString = DesCipher.encrypt(jsonString);
		} catch (Exception e) {

			e.printStackTrace();
		}
		TalkDetail td = new TalkDetail();
		final String u = "/dcp/service?action=" + jsonString;
		// The fresh TalkDetail is the target model; its fromJson unwraps any message/map envelope
		// in the reply.
		return (TalkDetail) parseSingle(client.execute(u), td);
	}

	/**
	 * Fetches one refresh page of 10 talks. circleType "2" switches to the group method, and any
	 * other value uses the unit method. searchString goes through encodeParam, while the other
	 * values are inserted as given.
	 */
	public final TalkPage getTalkListRefresh(final String circleId,
			final String idNumber, final String pageNo,
			final String searchString, final String typeId,
			final String userId, final String circleType, final String type) throws ApiException, IOException, JSONException {
		TalkPage up = new TalkPage();

		String jsonString = "method=getCircleUnitTalkListRefresh&circleId="
				+ circleId + "&userId=" + userId + "&idNumber=" + idNumber
				+ "&type=" + type + "&pageSize=" + 10 + "&pageNo=" + pageNo
				+ "&searchString=" + encodeParam(searchString) + "&typeId=" + typeId;

		if ((circleType != null) && circleType.equals("2")) {
			jsonString = "method=getCircleGroupTalkListRefresh&circleId="
					+ circleId + "&userId=" + userId + "&idNumber="
					+ idNumber+ "&type=" + type + "&pageSize=" + 10 + "&pageNo=" + pageNo
					+ "&searchString=" + encodeParam(searchString) + "&typeId=" + typeId;
		}
		Log.e("SocialApi", jsonString.split("&")[0]);
		try {
			jsonString = DesCipher.encrypt(jsonString);
		} catch (Exception e) {

			e.printStackTrace();
		}
		final String u = "/dcp/service?action=" + jsonString;
		return (TalkPage) parseSingle(client.execute(u), up);
	}

	/**
	 * @param circleType
	 *            圈子类型
	 * */
	public final TalkListGroup getTalkList(final String circleId,
			final String idNumber, final String pageNo,
			final String searchString, final String typeId,
			final String userId, final String circleType) throws ApiException, IOException, JSONException {
		// The result splits into allTalkList and myTalkList pages via TalkListGroup.
		TalkListGroup up = new TalkListGroup();

		String jsonString = "method=getCircleUnitTalkList&circleId=" + circleId
				+ "&idNumber=" + idNumber + "&pageSize=" + 10 + "&pageNo="
				+ pageNo + "&searchString=" + encodeParam(searchString) + "&typeId="
				+ typeId;

		// The group variant adds userId, which the unit query built above does not include.
		if ((circleType != null) && circleType.equals("2")) {
			jsonString = "method=getCircleGroupTalkList&circleId=" + circleId
					+ "&userId=" + userId + "&idNumber=" + idNumber
					+ "&pageSize=" + 10 + "&pageNo=" + pageNo
					+ "&searchString=" + encodeParam(searchString) + "&typeId=" + typeId;
		}
		Log.e("SocialApi", jsonString.split("&")[0]);
		try {
			jsonString = DesCipher.encrypt(jsonString);
		} catch (Exception e) {

			e.printStackTrace();
		}
		final String u = "/dcp/service?action=" + jsonString;
		return (TalkListGroup) parseSingle(client.execute(u), up);
	}

	/**
	 * Requests one post with the same NUM=30 value as getTalkDetail. The reply is decoded by
	 * BlogDetail, including its comment and attachment lists.
	 */
	public final BlogDetail getBlogDetail(final String blogId, final String blogUserId,
			final String idNumber, final String userId) throws ApiException {

		String jsonString = "method=getBlogDetailById&NUM=" + 30 + "&blogId="
				+ blogId + "&userId=" + userId + "&blogUserId=" + blogUserId
				+ "&idNumber=" + idNumber;

		Log.e("SocialApi", jsonString.split("&")[0]);
		try {
			jsonString = DesCipher.encrypt(jsonString);
		} catch (Exception e) {

			e.printStackTrace();
		}
		BlogDetail td = new BlogDetail();
		final String u = "/dcp/service?action=" + jsonString;
		return (BlogDetail) parseSingle(client.execute(u), td);
	}

	/**
	 * The reply is split into friends' posts and the user's own posts by BlogListGroup. The page
	 * size is fixed at 10.
	 */
	public final BlogListGroup getBlogList(final String blogUserId,
			final String pageNo, final String searchString,
			final String typeId, final String userId,
			final String idNumber) throws ApiException, IOException, JSONException {
		BlogListGroup up = new BlogListGroup();

		String jsonString = "method=getBlogList&blogUserId=" + blogUserId
				+ "&userId=" + userId + "&idNumber=" + idNumber + "&pageSize="
				+ 10 + "&pageNo=" + pageNo + "&searchString=" + encodeParam(searchString)
				+ "&typeId=" + typeId;
		Log.e("SocialApi", jsonString.split("&")[0]);
		try {
			jsonString = DesCipher.encrypt(jsonString);
		} catch (Exception e) {

			e.printStackTrace();
		}

		final String u = "/dcp/service?action=" + jsonString;

		return (BlogListGroup) parseSingle(client.execute(u), up);
	}

	/**
	 * Unlike getBlogList, this sends a type parameter and returns a single BlogPage rather than a
	 * pair of pages.
	 */
	public final BlogPage getBlogListRefresh(final String blogUserId,
			final String idNumber, final String pageNo,
			final String searchString, final String typeId,
			final String userId, final String type) throws ApiException, IOException, JSONException {
		BlogPage up = new BlogPage();

		String jsonString = "method=getBlogListRefresh&blogUserId=" + blogUserId
				+ "&userId=" + userId + "&type=" + type
				+ "&idNumber=" + idNumber + "&pageSize=" + 10 + "&pageNo="
				+ pageNo + "&searchString=" + encodeParam(searchString) + "&typeId="
				+ typeId;
		Log.e("SocialApi", jsonString.split("&")[0]);
		try {
			jsonString = DesCipher.encrypt(jsonString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		final String u = "/dcp/service?action=" + jsonString;

		return (BlogPage) parseSingle(client.execute(u), up);
	}


	/**
	 * Free-text values (unit name, user name, title, content) are passed through encodeParam,
	 * while the ids are inserted as given. The device's local IP is sent as logonIP.
	 */
	public final boolean saveBlog(final String title, final String content,
			final String userId, final String idNumber, final String unitId,
			final String userName, final String unitName) throws ApiException {


		String jsonString="method=saveBlogInfo&blogModule=bolg&contentSort=1&isDraft=0&resourceId=&unitId="+unitId +"&userId="+userId+"&idNumber="+idNumber+"&unitName="+encodeParam(unitName)+"&userName="+encodeParam(userName)+"&title="+encodeParam(title)+"&content="+encodeParam(content)+"&logonIP="+DeviceUtils.getLocalIpAddress();
		Log.e("SocialApi", jsonString.split("&")[0]);
		try {
			jsonString = DesCipher.encrypt(jsonString);
		} catch (Exception e) {

			e.printStackTrace();
		}



		final String u = "/dcp/service?action=" + jsonString;

		// The response is read here rather than by parseSingle because only a true/false flag is
		// wanted.
		HttpResponse res = client.execute(u);

		// the server answers {"message": {"string": "true"}} on success
		try {
			String tmpInfo =readBody(res);
			JSONObject resObj= new JSONObject(tmpInfo);
			JSONObject messageObject = resObj.optJSONObject("message");
			// Any failure, such as an unreadable body, invalid JSON or a missing message or
			// string, is caught below and the method returns false. Only the exact text "true"
			// counts as success.
			Boolean ret=JsonUtil.getString(messageObject, "string").equals("true");
			return ret;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}
}
