/*
 * Exposes the friend features as calls against one server endpoint. Each method builds a plain
 * query string naming a server method, encrypts it with DesCipher, places it in the action
 * parameter of /dcp/service and sends it through the context given to the constructor. List and
 * detail queries hand an empty model and the request to parseSingle; state-changing calls read the
 * body themselves and compare message.string with a fixed success text.
 */
package com.neusoft.edu.friend;

import android.util.Log;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.api.ApiRequest;
import com.neusoft.edu.api.util.JsonUtil;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.b.DesCipher;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.b.DeviceUtils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public final class FriendService extends ApiRequest {

    public FriendService(ApiContext context) {
        super(context);
    }

    /**
     * Logs only when the tag is enabled at DEBUG level, so plain and encrypted queries stay out of
     * normal logs.
     */
    private static void debugLog(String msg) {
        if (Log.isLoggable("xyzxyz", Log.DEBUG)) {
            Log.d("xyzxyz", msg);
        }
    }

    /**
     * 按关键字查询好友电话
     */
    public final FriendInfoPage queryMyFriendsTelephone(String userId,
            String key, String idNumber) throws ApiException, IOException, JSONException {
        FriendInfoPage friendInfoPage = new FriendInfoPage();

        // Pairs are joined in the order shown with no escaping, so a value containing & or = would
        // split into extra pairs; the server method name may differ from the Java name, as here
        // with its capital P, and must stay verbatim.
        String params = "method=queryMyFriendsTelePhone&userId=" + userId
                + "&key=" + key + "&idNumber=" + idNumber;
        debugLog(params);
        try {
            // The query is replaced by its ciphertext; decrypt only yields a round-trip copy for
            // the debug log. If encrypt throws, the trace is printed and params keeps the plain
            // query, which is then sent as is.
            params = DesCipher.encrypt(params);
            String params1 = DesCipher.decrypt(params);
            debugLog(params);
            debugLog(params1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The whole encoded query travels in the single action parameter of this relative path,
        // which the context's createRequest receives.
        String url = "/dcp/service?action=" + params;

        // parseSingle gets the request and the empty model, and its result is cast back to
        // FriendInfoPage for the caller.
        return (FriendInfoPage) parseSingle(context.createRequest(url),
                friendInfoPage);
    }

    /**
     * 获取好友详细信息
     */
    public final FriendInfo getFriendInfo(String userId, String friendId,
            String idNumber) throws ApiException, IOException, JSONException {
        // FriendInfo unwraps message or message.map itself, so this detail reply goes through the
        // same flow as the list queries.
        FriendInfo friendInfo = new FriendInfo();

        String params = "method=getFriendInfo&userId=" + userId + "&friendId="
                + friendId + "&idNumber=" + idNumber;
        debugLog(params);
        try {
            params = DesCipher.encrypt(params);
            String params1 = DesCipher.decrypt(params);
            debugLog(params);
            debugLog(params1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = "/dcp/service?action=" + params;

        return (FriendInfo) parseSingle(context.createRequest(url), friendInfo);
    }

    /**
     * 通过关键字查找好友/群列表
     */
    public final FriendQueryResult queryFriendsByKey(String userId, String key,
            String type, String pageNo, String idNumber) throws ApiException, IOException, JSONException {
        FriendQueryResult friendQueryResult = new FriendQueryResult();

        // The type argument is sent under the name groupId, and pageSize is always 10 here.
        String params = "method=queryFriendByKey&userId=" + userId + "&key="
                + key + "&groupId=" + type + "&pageSize=" + 10 + "&pageNo="
                + pageNo + "&idNumber=" + idNumber;
        debugLog(params);
        try {
            params = DesCipher.encrypt(params);
            String params1 = DesCipher.decrypt(params);
            debugLog(params);
            debugLog(params1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = "/dcp/service?action=" + params;

        return (FriendQueryResult) parseSingle(context.createRequest(url),
                friendQueryResult);
    }

    /**
     * 获取可能成为好友的人
     */
    public final FriendItemPage queryMaybeFriends(String userId, String pageNo,
            String idNumber) throws ApiException, IOException, JSONException {
        FriendItemPage friendItemPage = new FriendItemPage();

        // Paged like the other list queries, with pageSize fixed at 10 and pageNo passed through
        // as given.
        String params = "method=queryMaybeFriend&userId=" + userId
                + "&pageSize=" + 10 + "&pageNo=" + pageNo + "&idNumber="
                + idNumber;
        debugLog(params);
        try {
            params = DesCipher.encrypt(params);
            String params1 = DesCipher.decrypt(params);
            debugLog(params);
            debugLog(params1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = "/dcp/service?action=" + params;

        return (FriendItemPage) parseSingle(context.createRequest(url),
                friendItemPage);
    }

    /**
     * Searches people by name and sex, ten per page, returning FriendItem rows; name and sex enter
     * the query unescaped.
     */
    public final FriendItemPage queryPersons(String name, String sex,
            String userId, String pageNo, String idNumber) throws ApiException, IOException, JSONException {
        FriendItemPage friendItemPage = new FriendItemPage();

        String params = "method=queryPerson&userId=" + userId + "&pageSize="
                + 10 + "&pageNo=" + pageNo + "&sex=" + sex + "&name=" + name
                + "&idNumber=" + idNumber;
        debugLog(params);
        try {
            params = DesCipher.encrypt(params);
            String params1 = DesCipher.decrypt(params);
            debugLog(params);
            debugLog(params1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = "/dcp/service?action=" + params;

        return (FriendItemPage) parseSingle(context.createRequest(url),
                friendItemPage);
    }

    /**
     * 发送好友认证请求
     */
    public final String sendFriendRequest(String friendId, String userId,
            String message, String userName, String unitId, String unitName,
            String idNumber) throws ApiException, IOException, JSONException {
        String string = "";

        // logonIP comes from DeviceUtils.getLocalIpAddress and is added by each state-changing
        // call in this class, but by none of the read queries.
        String params = "method=sendFriendRequest&userId=" + userId
                + "&friendId=" + friendId + "&message=" + message
                + "&userName=" + userName + "&unitId=" + unitId + "&unitName="
                + unitName + "&idNumber=" + idNumber + "&logonIP="
                + DeviceUtils.getLocalIpAddress();
        debugLog(params);
        try {
            params = DesCipher.encrypt(params);
            String params1 = DesCipher.decrypt(params);
            debugLog(params);
            debugLog(params1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = "/dcp/service?action=" + params;

        // Unlike the queries, the body is read and parsed here, and the reply text sits at
        // message.string. A body that is not valid JSON lands in the catch, which prints the trace
        // and returns an empty string.
        String body = readBody(context.createRequest(url));

        try {
            string = JsonUtil.getString(
                    (new JSONObject(body)).optJSONObject("message"), "string");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

        return string;
    }

    /**
     * 同意好友认证请求
     */
    public final boolean agreeFriendRequest(String friendId, String userId,
            String resourceId, String idNumber) throws ApiException, IOException, JSONException {
        String string = "";

        String params = "method=agreeFriendQuest&userId=" + userId
                + "&friendId=" + friendId + "&resourceId=" + resourceId
                + "&idNumber=" + idNumber + "&logonIP="
                + DeviceUtils.getLocalIpAddress();
        debugLog(params);
        try {
            params = DesCipher.encrypt(params);
            String params1 = DesCipher.decrypt(params);
            debugLog(params);
            debugLog(params1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = "/dcp/service?action=" + params;

        String body = readBody(context.createRequest(url));

        try {
            string = JsonUtil.getString(
                    (new JSONObject(body)).optJSONObject("message"), "string");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        boolean b = false;
        // Success is recognised only by an exact match with the server's confirmation text,
        // full-width exclamation mark included; any other reply yields false.
        if (string.equals("添加好友成功！")) {
            b = true;
        }

        return b;
    }

    /**
     * 忽略好友认证请求
     */
    public final boolean ignoreFriendRequest(String resourceId,
            String idNumber, String userId) throws ApiException, IOException, JSONException {
        String string = "";

        // This call carries no friendId: the request is named by resourceId, and FriendMessage
        // carries a resourceId field read from RESOURCE_ID.
        String params = "method=ignoreFriendQuest&resourceId=" + resourceId
                + "&idNumber=" + idNumber + "&userId=" + userId + "&logonIP="
                + DeviceUtils.getLocalIpAddress();
        debugLog(params);
        try {
            params = DesCipher.encrypt(params);
            String params1 = DesCipher.decrypt(params);
            debugLog(params);
            debugLog(params1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = "/dcp/service?action=" + params;

        String body = readBody(context.createRequest(url));

        try {
            string = JsonUtil.getString(
                    (new JSONObject(body)).optJSONObject("message"), "string");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        boolean b = false;
        // Here the success token is the literal SUCCESS, unlike the localized text that
        // agreeFriendRequest and deleteFriendRelation compare.
        if (string.equals("SUCCESS")) {
            b = true;
        }

        return b;
    }

    /**
     * 删除好友关系
     */
    public final boolean deleteFriendRelation(String friendId, String userId,
            String idNumber) throws ApiException, IOException, JSONException {
        String string = "";

        String params = "method=delFriendRelation&userId=" + userId
                + "&friendId=" + friendId + "&idNumber=" + idNumber
                + "&logonIP=" + DeviceUtils.getLocalIpAddress();
        debugLog(params);
        try {
            params = DesCipher.encrypt(params);
            String params1 = DesCipher.decrypt(params);
            debugLog(params);
            debugLog(params1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = "/dcp/service?action=" + params;

        String body = readBody(context.createRequest(url));

        try {
            string = JsonUtil.getString(
                    (new JSONObject(body)).optJSONObject("message"), "string");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        boolean b = false;
        // As with agreeFriendRequest, only this exact localized text counts as success, and an
        // unparsable body has already returned false.
        if (string.equals("删除好友成功！")) {
            b = true;
        }

        return b;
    }

    /**
     * 标记或取消常用联系人
     */
    public final boolean toggleOften(String friendId, String userId,
            String state, String idNumber) throws ApiException, IOException, JSONException {
        String string = "";

        // state is passed through unchanged; the reply must be the text true, so the result tells
        // whether the server accepted the toggle, not which state now holds.
        String params = "method=toggleOften&friendId=" + friendId + "&userId="
                + userId + "&state=" + state + "&idNumber=" + idNumber
                + "&logonIP=" + DeviceUtils.getLocalIpAddress();
        debugLog(params);
        try {
            params = DesCipher.encrypt(params);
            String params1 = DesCipher.decrypt(params);
            debugLog(params);
            debugLog(params1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = "/dcp/service?action=" + params;

        String body = readBody(context.createRequest(url));

        try {
            string = JsonUtil.getString(
                    (new JSONObject(body)).optJSONObject("message"), "string");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        boolean b = false;
        if (string.equals("true")) {
            b = true;
        }

        return b;
    }

    /**
     * 获取常用联系人列表
     */
    public final FriendItemPage getOftenFriends(String userId, String pageNo,
            String idNumber) throws ApiException, IOException, JSONException {
        FriendItemPage friendItemPage = new FriendItemPage();

        // Same paging as queryMaybeFriends; each FriendItem row carries its IS_OFTEN flag in
        // isOften.
        String params = "method=getOftenFriends&userId=" + userId
                + "&pageSize=" + 10 + "&pageNo=" + pageNo + "&idNumber="
                + idNumber;
        debugLog(params);
        try {
            params = DesCipher.encrypt(params);
            String params1 = DesCipher.decrypt(params);
            debugLog(params);
            debugLog(params1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = "/dcp/service?action=" + params;

        return (FriendItemPage) parseSingle(context.createRequest(url),
                friendItemPage);
    }

    /**
     * 获取好友申请通知列表
     */
    public final FriendMessagePage getFriendApplications(String userId,
            String idNumber) throws ApiException, IOException, JSONException {
        FriendMessagePage friendMessagePage = new FriendMessagePage();

        // key is always sent empty and no paging fields are sent; the reply is parsed into
        // FriendMessage rows.
        String params = "method=getApplyFriends&userId=" + userId
                + "&key=" + "" + "&idNumber=" + idNumber;
        debugLog(params);
        try {
            params = DesCipher.encrypt(params);
            String params1 = DesCipher.decrypt(params);
            debugLog(params);
            debugLog(params1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = "/dcp/service?action=" + params;

        return (FriendMessagePage) parseSingle(context.createRequest(url),
                friendMessagePage);
    }

    /**
     * 获取用户隐私设置中的好友请求项（FRIEND_REQ）
     */
    public final String getFriendPrivacy(String friendId, String userId,
            String idNumber) throws ApiException, IOException, JSONException {
        String string = "";

        String params = "method=getPrivacyByUserId&userId=" + userId
                + "&friendId=" + friendId + "&idNumber=" + idNumber;
        debugLog(params);
        try {
            params = DesCipher.encrypt(params);
            String params1 = DesCipher.decrypt(params);
            debugLog(params);
            debugLog(params1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = "/dcp/service?action=" + params;

        String body = readBody(context.createRequest(url));

        // FRIEND_REQ is read from message.map; if message or map is missing, optJSONObject returns
        // null, the next call throws a NullPointerException, and the catch turns that into an
        // empty string, as it does for a body that is not JSON.
        try {
            string = JsonUtil
                    .getString((new JSONObject(body)).optJSONObject("message")
                            .optJSONObject("map"), "FRIEND_REQ");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

        return string;
    }
}
