/*
 * Builds album and photo queries for a remote service and turns each reply into a model object.
 * Every query method first writes a plain "method=...&key=value" string; where a user name is
 * sent, that name is URL-encoded twice. The method then logs only the method segment, passes the
 * string through DesCipher.encrypt and appends it to "/dcp/service?action=". It sends that path
 * with context.request and fills a new model with parseSingle. Page size is always sent as 10.
 * uploadPhoto is the one exception: it posts a multipart file to an absolute upload URL and reads
 * a JSON reply.
 */
package com.neusoft.edu.album;

import android.util.Log;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.api.ApiRequest;
import com.neusoft.edu.api.util.JsonUtil;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.b.DesCipher;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.b.DeviceUtils;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpResponse;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 相册API
 * 
 */
public final class AlbumApi extends ApiRequest {
	/**
	 * The context is kept by ApiRequest and supplies request, post and baseUrl to every method
	 * below.
	 */
	public AlbumApi(ApiContext context) {
		super(context);
	}

	/**
	 * Fetches one page of the album list and parses it into an AlbumListResult. That type fills
	 * friendsAlbumList from either "friendsAlbumList" or "allAlbumList", and myAlbumList from
	 * "myAlbumList".
	 */
	public AlbumListResult loadAlbumList(String userId, String pageNo,
			String userName, String identityKey) throws ApiException, IOException, JSONException {
		AlbumListResult result = new AlbumListResult();
		try {
			// The user name is encoded twice, so reserved characters end up escaped twice. For
			// example, "a b" becomes "a+b" and then "a%2Bb". If UTF-8 were reported unsupported,
			// the trace is printed and the raw name is sent.
			userName = java.net.URLEncoder.encode(
					java.net.URLEncoder.encode(userName, "UTF-8"), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// get album list.
		String url = "method=getAlbumList&userId=" + userId
				+ "&pageSize=10&pageNo=" + pageNo + "&userName=" + userName
				+ "&idNumber=" + identityKey;
		// Splitting on "&" and taking element 0 logs only "method=getAlbumList", so ids and names
		// stay out of the log.
		Log.e("albumapi", url.split("&")[0]);
		try {
			// If encryption throws, the exception is printed and the query is sent unencrypted, as
			// built above.
			url = DesCipher.encrypt(url);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The encrypted query is sent as the value of "action". Any ApiException from
		// context.request goes straight to the caller.
		String uri = "/dcp/service?action=" + url;
		String resultXml = context.request(uri);
		result = parseSingle(resultXml, result);
		return result;
	}

	/**
	 * Works the same way as loadAlbumList but calls the Refresh method with an extra type value.
	 * It parses the reply into one AlbumList, whose fromJson unwraps "message" and reads "list"
	 * and "pagemanager".
	 */
	public AlbumList refreshAlbumList(String type, String userId,
			String userName, String pageNo, String identityKey) throws ApiException {
		AlbumList result = new AlbumList();
		try {
			userName = java.net.URLEncoder.encode(
					java.net.URLEncoder.encode(userName, "UTF-8"), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// refresh album list.
		String url = "method=getAlbumListRefresh&userId=" + userId + "&userName="
				+ userName + "&pageSize=10&pageNo=" + pageNo + "&type=" + type
				+ "&idNumber=" + identityKey;
		Log.e("albumapi", url.split("&")[0]);
		try {
			url = DesCipher.encrypt(url);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String uri = "/dcp/service?action=" + url;
		String resultXml = context.request(uri);
		result = parseSingle(resultXml, result);
		return result;
	}

	// circle type. 2:群组圈子，其他:单位圈子
	public AlbumListResult loadCircleAlbumList(String circleId,
			String identityKey, String userId, String userName, String pageNo,
			String circleType) throws ApiException, IOException, JSONException {
		AlbumListResult result = new AlbumListResult();
		try {
			userName = java.net.URLEncoder.encode(
					java.net.URLEncoder.encode(userName, "UTF-8"), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String url = "";
		// Only the exact string "2" selects the group query; null or any other value falls through
		// to the unit query.
		if (circleType != null && circleType.equals("2")) {// group album
			url = "method=getCircleGroupAlbumList" + "&circleId=" + circleId
					+ "&userId=" + userId + "&pageSize=10" + "&pageNo=" + pageNo+ "&userName=" + userName 
					+ "&idNumber=" + identityKey;
		} else {// album in default type
			// This carries the same parameters as the group branch in a different order, which
			// does not matter for key=value pairs.
			url = "method=getCircleUnitAlbumList" + "&circleId=" + circleId
					+ "&idNumber=" + identityKey + "&pageSize=10&pageNo="
					+ pageNo + "&userId=" + userId + "&userName=" + userName;
		}
		Log.e("albumapi", url.split("&")[0]);
		try {
			url = DesCipher.encrypt(url);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String uri = "/dcp/service?action=" + url;
		String resultXml = context.request(uri);
		result = parseSingle(resultXml, result);
		return result;
	}

	public AlbumList refreshCircleAlbumList(String circleId, String type,
			String identityKey, String userId, String userName, String pageNo,
			String circleType) throws ApiException {
		AlbumList result = new AlbumList();
		try {
			userName = java.net.URLEncoder.encode(
					java.net.URLEncoder.encode(userName, "UTF-8"), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String url = "";
		// The branch rule is the same as in loadCircleAlbumList, with "2" meaning group; type is
		// sent in both branches.
		if (circleType != null && circleType.equals("2")) {
			// refresh group album list
			url = "method=getCircleGroupAlbumListRefresh" + "&circleId="
					+ circleId + "&userId=" + userId + "&idNumber="
					+ identityKey + "&pageSize=10&pageNo=" + pageNo
					+ "&userName=" + userName + "&type=" + type;
		} else {
			// refresh unit album list.
			url = "method=getCircleUnitAlbumListRefresh" + "&circleId="
					+ circleId + "&idNumber=" + identityKey + "&type=" + type
					+ "&pageSize=10&pageNo=" + pageNo + "&userId=" + userId
					+ "&userName=" + userName;
		}
		Log.e("albumapi", url.split("&")[0]);
		try {
			url = DesCipher.encrypt(url);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String uri = "/dcp/service?action=" + url;
		String resultXml = context.request(uri);
		result = parseSingle(resultXml, result);
		return result;
	}

	/**
	 * No user name is sent, so no encoding step is needed. NUM is always sent as 30, and
	 * circleType picks the group or the unit method.
	 */
	public PhotoInfo loadCirclePhotoInfo(String photoId, String userId,
			String identityKey, String circleType) throws ApiException, IOException, JSONException {
		PhotoInfo result = new PhotoInfo();
		String url = "";
		if (circleType != null && circleType.equals("2")) {
			url = "method=getCircleGroupPhotoInfo&NUM=" + 30 + "&photoId="
					+ photoId + "&idNumber=" + identityKey + "&userId=" + userId;
		} else {
			url = "method=getCircleUnitPhotoInfo&NUM=" + 30 + "&photoId="
					+ photoId + "&idNumber=" + identityKey + "&userId=" + userId;
		}
		Log.e("albumapi", url.split("&")[0]);
		try {
			url = DesCipher.encrypt(url);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String uri = "/dcp/service?action=" + url;
		String resultXml = context.request(uri);
		result = parseSingle(resultXml, result);
		return result;
	}

	/**
	 * NUM is sent as 0 here. creatorId is sent only in the group branch; the unit query leaves it
	 * out.
	 */
	public PhotoList loadCirclePhotoList(String albumId, String userId,
			String identityKey, String pageNo, String type, String circleType,
			String creatorId) throws ApiException, IOException, JSONException {
		PhotoList result = new PhotoList();
		String url = "";
		if (circleType != null && circleType.equals("2")) {
			url = "method=getCircleGroupPhotoList" + "&NUM=0" + "&albumId="
					+ albumId + "&userId=" + userId + "&creatorId=" + creatorId
					+ "&pageSize=10" + "&pageNo=" + pageNo + "&idNumber="
					+ identityKey + "&type=" + type;
		} else {
			url = "method=getCircleUnitPhotoList" + "&NUM=0" + "&albumId="
					+ albumId + "&idNumber=" + identityKey + "&type=" + type
					+ "&pageSize=10&pageNo=" + pageNo + "&userId=" + userId;
		}
		Log.e("albumapi", url.split("&")[0]);
		try {
			url = DesCipher.encrypt(url);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String uri = "/dcp/service?action=" + url;
		String resultXml = context.request(uri);
		result = parseSingle(resultXml, result);
		return result;
	}

	/**
	 * This is the non-circle form of loadCirclePhotoInfo, with the same fixed NUM=30 and the same
	 * PhotoInfo parsing.
	 */
	public PhotoInfo loadPhotoInfo(String photoId, String userId,
			String identityKey) throws ApiException, IOException, JSONException {
		PhotoInfo result = new PhotoInfo();
		// get photo info.
		String url = "method=getPhotoInfo&NUM=" + 30 + "&photoId=" + photoId
				+ "&userId=" + userId + "&idNumber=" + identityKey;
		Log.e("albumapi", url.split("&")[0]);
		try {
			url = DesCipher.encrypt(url);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String uri = "/dcp/service?action=" + url;
		String resultXml = context.request(uri);
		result = parseSingle(resultXml, result);
		return result;
	}

	/**
	 * 加载某个相册中的照片（分页）
	 */
	public PhotoList loadPhotoList(String albumId, String userId,
			String identityKey, String pageNo, String type, String creatorId) throws ApiException, IOException, JSONException {
		// The reply may hold photos under "list" or "photoList"; PhotoList.fromJson accepts either
		// and keeps the first one it finds.
		PhotoList result = new PhotoList();
		// need param albumId userId idNumber.
		String url = "method=getPhotoList" + "&NUM=0" + "&albumId=" + albumId
				+ "&userId=" + userId + "&idNumber=" + identityKey
				+ "&pageSize=10" + "&pageNo=" + pageNo + "&type=" + type
				+ "&creatorId=" + creatorId;
		Log.e("albumapi", url.split("&")[0]);
		try {
			url = DesCipher.encrypt(url);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String uri = "/dcp/service?action=" + url;
		String resultXml = context.request(uri);
		result = parseSingle(resultXml, result);
		return result;
	}

	/**
	 * 上传图片
	 */
	public boolean uploadPhoto(String filePath, String userId, String userName,
			String unitId, String unitName, String albumId, String identityKey)
			throws ApiException, IOException, JSONException {
		// The file name is the last "/" segment of the path; for example, "/sdcard/DCIM/a.jpg"
		// gives "a.jpg". It is sent as viewName.
		String fileNames[] = filePath.split("/");
		String fileName = fileNames[fileNames.length - 1];
		String result = null;
		try {
			userName = java.net.URLEncoder.encode(
					java.net.URLEncoder.encode(userName, "UTF-8"), "UTF-8");
			// unitName and fileName get the same double encoding as userName; the three sit in one
			// try, so an encoding failure leaves the later values raw.
			unitName = java.net.URLEncoder.encode(
					java.net.URLEncoder.encode(unitName, "UTF-8"), "UTF-8");
			fileName = java.net.URLEncoder.encode(
					java.net.URLEncoder.encode(fileName, "UTF-8"), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Unlike the other methods, this builds an absolute URL from context.baseUrl and sends
		// plain, unencrypted parameters, including the device's local IP address.
		String uri = context.baseUrl
				+ "/dcp/mobileFileUpload?action=mobilealbum&module=album&type=image&function=albumUpload"
				+ "&userId=" + userId + "&userName=" + userName + "&unitId="
				+ unitId + "&unitName=" + unitName + "&viewName=" + fileName
				+ "&albumId=" + albumId + "&idNumber=" + identityKey
				+ "&logonIP=" + DeviceUtils.getLocalIpAddress();
		File ff = new File(filePath);
		MultipartEntity entity = new MultipartEntity();
		// The file is attached as the multipart part named "upload".
		entity.addPart("upload", new FileBody(ff));
		boolean uploadOk = false;
		HttpResponse response = context.post(uri, entity);
		result = readBody(response);
		try {
			JSONObject jsonObject = new JSONObject(result);
			result = JsonUtil.getString(jsonObject, "result");
			// Success is only this exact result text. Any other value, non-JSON body or exception
			// while parsing leaves uploadOk false, and the stack trace is printed.
			if (result.equals("上传成功。")) {
				uploadOk = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return uploadOk;
	}
}
