// Stand-in for the campus server: the album and photo methods, answered from the "albums" and
// "photos" sections of the data; the photos' image files come from the "albumFiles" section.
package standin.campus;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Albums: records with the fields AlbumInfo reads (RESOURCE_ID, NAME, CREATOR_ID (the creator's
 * UUID), CREATOR_NAME, VIEW_PERMISSION "1" for everyone, ...) plus CIRCLE_ID and CIRCLE_TYPE ("2"
 * a group circle, else a unit circle) for circle albums. COUNT and, when the album has none,
 * COVER are taken from its photos. A user's own albums are those they created; the albums of
 * others ("friends") are the other users' personal albums open to everyone.
 * <p>
 * Photos: records with the fields PhotoInfo reads (RESOURCE_ID, ALBUM_ID, VIEW_NAME, CREATOR,
 * USER_NAME, PHOTO_ID_100/600 (relative paths of the image files), VIEW_NUM, CREATE_TIME ...),
 * newest first in lists. Lists are paged by pageNo and pageSize.
 */
public final class AlbumMethods {

	private AlbumMethods() {
	}

	public static void register(CampusServer server) {
		server.service("getAlbumList", AlbumMethods::albumLists);
		server.service("getAlbumListRefresh", AlbumMethods::albumList);
		server.service("getCircleGroupAlbumList", (params, data) -> circleAlbumLists(params, data, true));
		server.service("getCircleUnitAlbumList", (params, data) -> circleAlbumLists(params, data, false));
		server.service("getCircleGroupAlbumListRefresh", (params, data) -> circleAlbumList(params, data, true));
		server.service("getCircleUnitAlbumListRefresh", (params, data) -> circleAlbumList(params, data, false));
		server.service("getPhotoList", AlbumMethods::photoList);
		server.service("getCircleGroupPhotoList", AlbumMethods::photoList);
		server.service("getCircleUnitPhotoList", AlbumMethods::photoList);
		server.service("getPhotoInfo", AlbumMethods::photoInfo);
		server.service("getCircleGroupPhotoInfo", AlbumMethods::photoInfo);
		server.service("getCircleUnitPhotoInfo", AlbumMethods::photoInfo);
		server.upload("mobilealbum", AlbumMethods::photoUploaded);
		storeFiles(server.data());
	}

	/** The seed's "albumFiles" (relative path to {"base64": ...}) become served files. */
	private static void storeFiles(CampusData data) {
		try {
			JSONObject files = data.section("albumFiles");
			Iterator<String> paths = files.keys();
			while (paths.hasNext()) {
				String path = paths.next();
				data.putFile(path, Base64.getMimeDecoder().decode(files.getJSONObject(path).getString("base64")));
			}
		} catch (JSONException e) {
			throw new IllegalStateException("seed albumFiles: " + e.getMessage(), e);
		}
	}

	/** getAlbumList: {"friendsAlbumList": page, "myAlbumList": page} of the caller. */
	static String albumLists(Map<String, String> params, CampusData data) throws JSONException {
		String uuid = callerUuid(params, data);
		return new JSONObject().put("friendsAlbumList", page(personalAlbums(data, uuid, "friends"), params))
				.put("myAlbumList", page(personalAlbums(data, uuid, "my"), params)).toString();
	}

	/** getAlbumListRefresh: one page of the caller's albums of the type ("friends" or "my"). */
	static String albumList(Map<String, String> params, CampusData data) throws JSONException {
		List<JSONObject> albums = personalAlbums(data, callerUuid(params, data), params.get("type"));
		return new JSONObject().put("message", page(albums, params)).toString();
	}

	/** getCircle(Group|Unit)AlbumList: {"allAlbumList": page, "myAlbumList": page} of the circle. */
	static String circleAlbumLists(Map<String, String> params, CampusData data, boolean group)
			throws JSONException {
		String uuid = callerUuid(params, data);
		return new JSONObject().put("allAlbumList", page(circleAlbums(params, data, group, "all", uuid), params))
				.put("myAlbumList", page(circleAlbums(params, data, group, "my", uuid), params)).toString();
	}

	/** getCircle(Group|Unit)AlbumListRefresh: one page of the circle's albums of the type. */
	static String circleAlbumList(Map<String, String> params, CampusData data, boolean group)
			throws JSONException {
		List<JSONObject> albums = circleAlbums(params, data, group, params.get("type"), callerUuid(params, data));
		return new JSONObject().put("message", page(albums, params)).toString();
	}

	/** get(Circle…)PhotoList: one page of the album's photos, newest first. */
	static String photoList(Map<String, String> params, CampusData data) throws JSONException {
		List<JSONObject> photos = photos(data, params.get("albumId"));
		return new JSONObject().put("message", page(photos, params)).toString();
	}

	/**
	 * get(Circle…)PhotoInfo: the photo with its comments under "commentList"; each call counts
	 * as a view. "null" when there is no such photo (the app says it was deleted).
	 */
	static String photoInfo(Map<String, String> params, CampusData data) throws JSONException {
		JSONObject photo = data.find("photos", "RESOURCE_ID", params.get("photoId"));
		if (photo == null) {
			return "null";
		}
		photo.put("VIEW_NUM", String.valueOf(Pages.number(photo.optString("VIEW_NUM"), 0) + 1));
		JSONObject map = CampusData.without(photo);
		map.put("commentList", CommentMethods.of(data, photo.getString("RESOURCE_ID")));
		return Answers.message("map", map);
	}

	/** mobilealbum (function albumUpload): the stored picture becomes a new photo of the album, if there is one. */
	static boolean photoUploaded(Map<String, String> params, String relativePath, CampusData data)
			throws JSONException {
		JSONObject album = data.find("albums", "RESOURCE_ID", params.get("albumId"));
		if (album == null) {
			CampusServer.log("photo upload to unknown album " + params);
			return false;
		}
		String id = data.nextId();
		long now = System.currentTimeMillis();
		JSONObject photo = new JSONObject();
		photo.put("RESOURCE_ID", id);
		photo.put("ALBUM_ID", album.getString("RESOURCE_ID"));
		photo.put("VIEW_NAME", params.get("viewName"));
		photo.put("CREATOR", params.get("userId"));
		photo.put("USER_NAME", params.get("userName"));
		photo.put("UNIT_NAME", params.get("unitName"));
		photo.put("CREATE_TIME", new JSONObject().put("time", now));
		for (String size : new String[] { "PHOTO_ID_100", "PHOTO_ID_102", "PHOTO_ID_108", "PHOTO_ID_600" }) {
			photo.put(size, relativePath);
		}
		photo.put("VIEW_NUM", "0");
		photo.put("ISCOVER", "0");
		photo.put("DELETE_FLAG", "0");
		photo.put("USE_FLAG", "1");
		photo.put("PHOTO_BASE_ID", id);
		data.add("photos", photo);
		album.put("UPDATE_TIME", new JSONObject().put("time", now));
		return true;
	}

	/** The UUID of the calling user; the call's userId when the user is unknown. */
	private static String callerUuid(Map<String, String> params, CampusData data) throws JSONException {
		JSONObject user = UserMethods.caller(params, data);
		return user == null ? params.get("userId") : user.optString("UUID");
	}

	/** The personal albums (no circle) the user created ("my"), or the others open to everyone. */
	private static List<JSONObject> personalAlbums(CampusData data, String uuid, String type)
			throws JSONException {
		List<JSONObject> albums = new ArrayList<JSONObject>();
		JSONArray records = data.records("albums");
		for (int i = 0; i < records.length(); i++) {
			JSONObject album = records.getJSONObject(i);
			if (!album.optString("CIRCLE_ID").isEmpty()) {
				continue;
			}
			boolean own = album.optString("CREATOR_ID").equals(uuid);
			if ("my".equals(type) ? own : !own && "1".equals(album.optString("VIEW_PERMISSION"))) {
				albums.add(album(album, data));
			}
		}
		return albums;
	}

	/** The albums of the circle of the call's kind: all of them, or the user's own ("my"). */
	private static List<JSONObject> circleAlbums(Map<String, String> params, CampusData data, boolean group,
			String type, String uuid) throws JSONException {
		List<JSONObject> albums = new ArrayList<JSONObject>();
		for (JSONObject album : data.findAll("albums", "CIRCLE_ID", params.get("circleId"))) {
			if ("2".equals(album.optString("CIRCLE_TYPE")) == group
					&& (!"my".equals(type) || album.optString("CREATOR_ID").equals(uuid))) {
				albums.add(album(album, data));
			}
		}
		return albums;
	}

	/** The album's photos, newest first (by CREATE_TIME). */
	private static List<JSONObject> photos(CampusData data, String albumId) throws JSONException {
		List<JSONObject> photos = data.findAll("photos", "ALBUM_ID", albumId);
		photos.sort(Comparator.comparingLong((JSONObject photo) -> createTime(photo)).reversed());
		return photos;
	}

	private static long createTime(JSONObject record) {
		JSONObject time = record.optJSONObject("CREATE_TIME");
		return time == null ? 0 : time.optLong("time");
	}

	/**
	 * {"list": [...], "pagemanager": {"pageNo", "pageSize", "totalCount"}}: the page of the call's
	 * pageNo and pageSize.
	 */
		/** The page of the call's pageNo and pageSize: {"list", "pagemanager"}. */
	private static JSONObject page(List<JSONObject> records, Map<String, String> params) throws JSONException {
		return Pages.page(records, params);
	}

	/** The album as answered: COUNT of its photos, COVER its own or its newest photo's. */
	private static JSONObject album(JSONObject record, CampusData data) throws JSONException {
		JSONObject album = CampusData.without(record);
		List<JSONObject> photos = photos(data, record.getString("RESOURCE_ID"));
		album.put("COUNT", String.valueOf(photos.size()));
		if (album.optString("COVER").isEmpty() && !photos.isEmpty()) {
			album.put("COVER", photos.get(0).optString("PHOTO_ID_100"));
		}
		return album;
	}

	}
