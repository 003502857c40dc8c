/*
 * Builds requests for one remote service and either fetches feed data or saves comments. Each
 * public method joins name=value pairs into a query string, encrypts it with DesCipher and appends
 * it to "/dcp/service?action=". It then passes that path through ServiceUrl.build to an inherited
 * fetch method. Read methods hand an empty response object to fetchSingle and return its result.
 * Save methods read the raw body with fetchBody and return true only when the JSON field
 * message.string equals "success". In the save methods, commentType picks which notification id
 * and key pair is filled, and in some of them an empty cid switches the links from personal pages
 * to unit pages.
 */
package com.neusoft.edu.api.comment;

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

/**
 * API公共参数: method String 方法名称 
 * userId String 用户Id 
 * idNumber String 身份证号
 */

public final class FeedApi extends ApiRequest
{
    /**
     * Hands the context to ApiRequest. FeedApi declares no fields, so each request depends only on
     * its arguments and on what the superclass keeps from this context.
     */
    public FeedApi(final ApiContext context)
    {
        super(context);
    }

    /**
     * Writes msg under the tag "apilog" only when Log.isLoggable reports DEBUG for that tag.
     * Android's default level for a tag is INFO, so these lines are dropped unless that tag's
     * level is raised on the device. Every request method passes its query string through here
     * before and after encryption.
     */
    private static void debugLog(final String msg)
    {
        if (Log.isLoggable("apilog", Log.DEBUG))
        {
            Log.d("apilog", msg);
        }
    }

    /**
     * 提取个人动态 
     * userId String 用户ID 
     * END_TIME String 动态结束时间 
     * currentUserId String 用户Id 
     * currentIdNumber String 身份证号 
     * ROWNUMBER Integer 数量
     */
    public FreshResponse fetchPersonalFresh(final String userId, final String END_TIME, final String currentUserId, final String currentIdNumber, final int number) throws ApiException, IOException, JSONException
    {
        // Starts empty and goes to fetchSingle together with the URL; whatever fetchSingle returns
        // is passed straight back to the caller.
        final FreshResponse obj = new FreshResponse();
        // Values are joined exactly as given, with no escaping, so each should contain no '&' or
        // '='. A null argument shows up as the text "null". NUM is always 3, while ROWNUMBER comes
        // from number: number=20 gives "...NUM=3&ROWNUMBER=20&currentUserId=...".
        String parameters = "method=getPersonalFresh&NUM=3&ROWNUMBER=" + number + "&currentUserId=" + currentUserId + "&currentIdNumber=" + currentIdNumber + "&userId=" + userId + "&END_TIME=" + END_TIME;
        debugLog(parameters);
        try
        {
            // Replaces the plain string with its encrypted form. If encrypt throws, the catch
            // below leaves parameters as plain text, and that plain text is what gets appended to
            // the path.
            parameters = DesCipher.encrypt(parameters);
            // Decrypts the ciphertext again only so the round trip can be logged. The decrypted
            // value is never sent. If decrypt throws after encrypt succeeded, parameters already
            // holds the ciphertext and the request still uses it.
            String debase = DesCipher.decrypt(parameters);
            debugLog(parameters);
            debugLog(debase);
        }
        catch (Exception e)
        {
            // The exception is only printed; the method carries on and sends whatever parameters
            // holds at this point.
            e.printStackTrace();
        }
        // The whole encrypted query becomes the single value of the action parameter on the
        // service path.
        final String result = "/dcp/service?action=" + parameters;
        // ServiceUrl.build receives the relative path; exceptions from building or fetching
        // (ApiException, IOException, JSONException) propagate to the caller, because nothing here
        // catches them.
        return fetchSingle(ServiceUrl.build(result), obj);
    }

    /**
     * 我的圈子动态 
     * CIRCLE_TYPE String 圈子类型 
     * GET_USER_TYPE String 请求方 
     * USER_ID String 用户ID 
     * idNumber String 身份证
     */
    public FreshResponse fetchMyCircleFresh(final String CIRCLE_TYPE, final String GET_USER_TYPE, final String USER_ID, final String idNumber, final String END_TIME, final int number) throws ApiException, IOException, JSONException
    {
        // Same FreshResponse type as fetchPersonalFresh, filled through the same fetchSingle call.
        final FreshResponse obj = new FreshResponse();
        // USER_ID is sent twice, once as USER_ID and once as userId, so both names carry the same
        // value. ROWNUMBER comes from number, and NUM stays fixed at 3. With CIRCLE_TYPE "1" and
        // number 10 the string starts "method=getMyCircleFresh&CIRCLE_TYPE=1&...".
        String parameters = "method=getMyCircleFresh&CIRCLE_TYPE=" + CIRCLE_TYPE + "&GET_USER_TYPE=" + GET_USER_TYPE + "&USER_ID=" + USER_ID + "&NUM=3&ROWNUMBER=" + number + "&idNumber=" + idNumber + "&END_TIME=" + END_TIME + "&userId=" + USER_ID;
        debugLog(parameters);
        try
        {
            // Unlike most methods here, no decrypt round trip follows, so only the plain query
            // from the line above reaches the log.
            parameters = DesCipher.encrypt(parameters);
        }
        catch (Exception e)
        {
            // On failure the plain query is sent, as the catch only prints the trace.
            e.printStackTrace();
        }
        final String result = "/dcp/service?action=" + parameters;
        // The encrypted query is the action value; fetchSingle receives the built URL and the
        // empty response object.
        return fetchSingle(ServiceUrl.build(result), obj);
    }

    /**
     * 个人主页信息 参数 userId String 用户ID currentUserId String 用户ID currentIdNumber String 身份证号
     */
    public TopicFeed fetchPersonalPageInfo(final String userId, final String currentUserId, final String currentIdNumber) throws ApiException, IOException, JSONException
    {
        // Profile data comes back as a TopicFeed rather than a FreshResponse, so callers of this
        // method read a different response shape from the feed methods.
        final TopicFeed obj = new TopicFeed();
        // ROWNUMBER is fixed at 10 here instead of coming from an argument, and NUM is fixed at 3
        // as in the other reads. Only the three ids vary between calls.
        String parameters = "method=getPersonalPageInfo&NUM=3&ROWNUMBER=10&currentUserId=" + currentUserId + "&currentIdNumber=" + currentIdNumber + "&userId=" + userId;
        debugLog(parameters);
        try
        {
            // Encrypts without a round-trip log; if it throws, the plain query is sent.
            parameters = DesCipher.encrypt(parameters);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        final String result = "/dcp/service?action=" + parameters;
        // Returns whatever fetchSingle produces for the TopicFeed passed in.
        return fetchSingle(ServiceUrl.build(result), obj);
    }

    /**
     * Fetches details of one circle into a HomeData via fetchSingle. user_id and id_number are
     * each sent under two names (USER_ID/userId and ID_NUMBER/idNumber), and circleType is sent as
     * GET_USER_TYPE. As elsewhere, if encryption fails the plain query is sent.
     */
    public HomeData fetchOneCircleInfo(final String circleId, final String circleType, final String user_id, final String id_number) throws ApiException, IOException, JSONException
    {
        final HomeData data = new HomeData();
        // ROWNUMBER is fixed at 10 and NUM at 3. For circleId "7", the string contains
        // "&CIRCLE_ID=7&GET_USER_TYPE=" followed by circleType.
        String parameters = "method=getOneCircleInfo&NUM=3&ROWNUMBER=10&USER_ID=" + user_id + "&ID_NUMBER=" + id_number + "&CIRCLE_ID=" + circleId + "&GET_USER_TYPE=" + circleType + "&idNumber=" + id_number + "&userId=" + user_id;
        debugLog(parameters);
        try
        {
            parameters = DesCipher.encrypt(parameters);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        final String result = "/dcp/service?action=" + parameters;
        // fetchSingle receives the HomeData instance, and its result is the method's result.
        return fetchSingle(ServiceUrl.build(result), data);

    }

    /**
     * 评论博客
     */
    public boolean saveBlogComment(final String userId, final String userName, final String friendUserId, final String commentType, final String unitId, final String unitName, final String title, final String comment, final String resourceId,
            final String modulePKId, final String idNumber) throws ApiException, IOException, JSONException
    {
        // The nine fields start empty and stay empty if commentType is none of "comment", "reply"
        // or "at". In that case the request goes out with empty links, moduleKey and notification
        // ids.
        String remindLink = "";
        String friendLink = "";
        String moduleKey = "";
        String ataRcId = "";
        String ataModuleKey = "";
        String remindRcId = "";
        String remindModuleKey = "";
        String replayRcId = "";
        String replayModuleKey = "";
        // commentType must not be null, since calling equals on null throws NullPointerException
        // before any request is made. The three branches differ only in which notification pair is
        // filled: remind ("3") for comment, replay ("3") for reply, ata ("4") for at.
        if (commentType.equals("comment"))
        {
            // Both links carry modulePKId as ptc; remindLink uses pt=m and friendLink pt=f with an
            // empty ptr. For modulePKId "88", remindLink ends "...pt=m&ptc=88&type=&search=".
            remindLink = "forward.action?path=/portal/portal&p=blog&ac=4#m=blog&pt=m&ptc=" + modulePKId + "&type=&search=";
            friendLink = "forward.action?path=/portal/portal&p=blog&ac=4#m=blog&pt=f&ptc=" + modulePKId + "&ptr=&type=&search=";
            moduleKey = "COMMENT_BLOG_KEY";
            ataRcId = "";
            ataModuleKey = "";
            remindRcId = "3";
            remindModuleKey = "COMMENT_BLOG_REMIND";
            replayRcId = "";
            replayModuleKey = "";
        }
        else if (commentType.equals("reply"))
        {
            remindLink = "forward.action?path=/portal/portal&p=blog&ac=4#m=blog&pt=m&ptc=" + modulePKId + "&type=&search=";
            friendLink = "forward.action?path=/portal/portal&p=blog&ac=4#m=blog&pt=f&ptc=" + modulePKId + "&ptr=&type=&search=";
            moduleKey = "COMMENT_BLOG_KEY";
            ataRcId = "";
            ataModuleKey = "";
            remindRcId = "";
            remindModuleKey = "";
            replayRcId = "3";
            replayModuleKey = "COMMENT_BLOG_REPLAY";
        }
        else if (commentType.equals("at"))
        {
            remindLink = "forward.action?path=/portal/portal&p=blog&ac=4#m=blog&pt=m&ptc=" + modulePKId + "&type=&search=";
            friendLink = "forward.action?path=/portal/portal&p=blog&ac=4#m=blog&pt=f&ptc=" + modulePKId + "&ptr=&type=&search=";
            moduleKey = "COMMENT_BLOG_KEY";
            ataRcId = "4";
            ataModuleKey = "COMMENT_BLOG_ATA";
            remindRcId = "";
            remindModuleKey = "";
            replayRcId = "";
            replayModuleKey = "";
        }
        // Percent-encodes the link so it can travel as one value inside the outer query. Otherwise
        // its '&', '?', '=' and '/' would split into extra parameters.
        // "forward.action?path=/portal" becomes "forward.action%3Fpath%3D%2Fportal". The order of
        // the four replacements does not matter, since none of the inserted codes contains a
        // character replaced later.
        remindLink = remindLink.replace("&", "%26");
        remindLink = remindLink.replace("?", "%3F");
        remindLink = remindLink.replace("=", "%3D");
        remindLink = remindLink.replace("/", "%2F");

        // Same four replacements for the second link.
        friendLink = friendLink.replace("&", "%26");
        friendLink = friendLink.replace("?", "%3F");
        friendLink = friendLink.replace("=", "%3D");
        friendLink = friendLink.replace("/", "%2F");
        // Only title and comment go through the inherited escapeValue; all other values are joined
        // unchanged. commentState is always "1", and logonIP is whatever
        // DeviceUtils.getLocalIpAddress returns at call time. Empty notification fields still
        // appear as "name=" with no value.
        String parameters = "method=saveCommentInfo&userId=" + userId + "&userName=" + userName + "&friendUserId=" + friendUserId + "&unitId=" + unitId + "&unitName=" + unitName + "&title=" + escapeValue(title) + "&comment=" + escapeValue(comment) + "&commentState="
                + "1" + "&resourceId=" + resourceId + "&modulePKId=" + modulePKId + "&remindLink=" + remindLink + "&friendLink=" + friendLink + "&moduleKey=" + moduleKey + "&remindRcId=" + remindRcId + "&remindModuleKey=" + remindModuleKey
                + "&replayRcId=" + replayRcId + "&replayModuleKey=" + replayModuleKey + "&ataRcId=" + ataRcId + "&ataModuleKey=" + ataModuleKey + "&idNumber=" + idNumber + "&logonIP=" + DeviceUtils.getLocalIpAddress();
        debugLog(parameters);
        try
        {
            parameters = DesCipher.encrypt(parameters);
            // Round-trip decrypt is only for logging; the value sent is the encrypted parameters
            // from the line above.
            String debase64 = DesCipher.decrypt(parameters);
            debugLog(parameters);
            debugLog(debase64);
        }
        catch (Exception e)
        {
            // A failing encrypt leaves the plain query in parameters, and that is what the request
            // carries.
            e.printStackTrace();
        }
        final String methodName = "/dcp/service?action=" + parameters;
        // fetchBody sits outside the try blocks, so network or API failures surface as
        // ApiException or IOException to the caller rather than as a false result.
        final String response = fetchBody(ServiceUrl.build(methodName));
        // Stays false unless the response parses and reports success.
        boolean result = false;
        try
        {
            // Any exception from parsing or reading the reply is caught below, so a non-JSON body
            // yields false instead of an exception.
            final JSONObject obj = new JSONObject(response);
            // optJSONObject returns null when "message" is missing or not an object; the call
            // below then receives null.
            JSONObject message = obj.optJSONObject("message");
            String getData = JsonUtil.getString(message, "string");
            // Needs an exact, case-sensitive "success". If getData is null, equals throws, the
            // exception is caught, and the method returns false.
            if (getData.equals("success"))
            {
                result = true;
            }
        }
        catch (final Exception e)
        {
            // Only printed; result keeps false.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 评论班级说说 
     * remindLink String 提醒链接 
     * friendUserId String 好友用户id 
     * friendLink String 好友链接 
     * modulePKId String 模块主键 
     * unitId String 单位Id 
     * moduleKey String 模块key 
     * idNumber String 身份证号 
     * comment String 评论 
     * unitName String 单位名称 
     * userId String 用户id 
     * ataRcId String 消息通知单实例ID 
     * title String 标题 
     * ataModuleKey String 消息通知单模板编码 
     * userName String 用户名 
     * resourceId String 资源id 
     * remindRcId String 消息通知单实例ID 
     * remindModuleKey String 消息通知单模板编码 
     * replayModuleKey String 消息通知单模板编码 
     * logonIP 设备IP
     * 
     ****/
    public boolean saveTalkComment(final String userId, final String userName, final String friendUserId, final String commentType, final String unitId, final String unitName, final String title, final String comment, final String resourceId, final String cid,
            final String modulePKId, final String idNumber) throws ApiException, IOException, JSONException
    {
        // Same empty-default rule as the blog method: an unknown commentType leaves every
        // notification field and both links empty. commentType must be non-null.
        String remindLink = "";
        String friendLink = "";
        String moduleKey = "";
        String ataRcId = "";
        String ataModuleKey = "";
        String remindRcId = "";
        String remindModuleKey = "";
        String replayRcId = "";
        String replayModuleKey = "";
        // Branch choice follows the same table as the other save methods, with talk-specific keys:
        // COMMENT_TALK_REMIND with id "3", COMMENT_TALK_REPLAY with id "3", or COMMENT_TALK_ATA
        // with id "4".
        if (commentType.equals("comment"))
        {
            // cid is written twice before the '#' and there is no null or empty check on it here.
            // A null cid becomes the text "null" in both links. The ptr value is a fixed literal
            // that differs between remindLink and friendLink.
            remindLink = "forward.action?path=/portal/portal&p=unitTalk&cid=" + cid + "&ac=-1&cid=" + cid + "#m=unitTalk&pt=f&ptc=" + modulePKId + "&ptr=MDk5MDM=";
            friendLink = "forward.action?path=/portal/portal&p=unitTalk&cid=" + cid + "&ac=-1&cid=" + cid + "#m=unitTalk&pt=f&ptc=" + modulePKId + "&ptr=MDk5MDE=";
            moduleKey = "COMMENT_TALK_KEY";
            ataRcId = "";
            ataModuleKey = "";
            remindRcId = "3";
            remindModuleKey = "COMMENT_TALK_REMIND";
            replayRcId = "";
            replayModuleKey = "";
        }
        else if (commentType.equals("reply"))
        {
            remindLink = "forward.action?path=/portal/portal&p=unitTalk&cid=" + cid + "&ac=-1&cid=" + cid + "#m=unitTalk&pt=f&ptc=" + modulePKId + "&ptr=MDk5MDM=";
            friendLink = "forward.action?path=/portal/portal&p=unitTalk&cid=" + cid + "&ac=-1&cid=" + cid + "#m=unitTalk&pt=f&ptc=" + modulePKId + "&ptr=MDk5MDE=";
            moduleKey = "COMMENT_TALK_KEY";
            ataRcId = "";
            ataModuleKey = "";
            remindRcId = "";
            remindModuleKey = "";
            replayRcId = "3";
            replayModuleKey = "COMMENT_TALK_REPLAY";
        }
        else if (commentType.equals("at"))
        {
            remindLink = "forward.action?path=/portal/portal&p=unitTalk&cid=" + cid + "&ac=-1&cid=" + cid + "#m=unitTalk&pt=f&ptc=" + modulePKId + "&ptr=MDk5MDM=";
            friendLink = "forward.action?path=/portal/portal&p=unitTalk&cid=" + cid + "&ac=-1&cid=" + cid + "#m=unitTalk&pt=f&ptc=" + modulePKId + "&ptr=MDk5MDE=";
            moduleKey = "COMMENT_TALK_KEY";
            ataRcId = "4";
            ataModuleKey = "COMMENT_TALK_ATA";
            remindRcId = "";
            remindModuleKey = "";
            replayRcId = "";
            replayModuleKey = "";
        }
        // Percent-encodes '&', '?', '=' and '/' so the link stays a single parameter value. The
        // '#' and the literal ptr suffix are left as they are.
        remindLink = remindLink.replace("&", "%26");
        remindLink = remindLink.replace("?", "%3F");
        remindLink = remindLink.replace("=", "%3D");
        remindLink = remindLink.replace("/", "%2F");

        friendLink = friendLink.replace("&", "%26");
        friendLink = friendLink.replace("?", "%3F");
        friendLink = friendLink.replace("=", "%3D");
        friendLink = friendLink.replace("/", "%2F");
        // Same field layout as the other save methods. modulePKId is the argument itself, and only
        // title and comment pass through escapeValue.
        String parameters = "method=saveCommentInfo&userId=" + userId + "&userName=" + userName + "&friendUserId=" + friendUserId + "&unitId=" + unitId + "&unitName=" + unitName + "&title=" + escapeValue(title) + "&comment=" + escapeValue(comment) + "&commentState="
                + "1" + "&resourceId=" + resourceId + "&modulePKId=" + modulePKId + "&remindLink=" + remindLink + "&friendLink=" + friendLink + "&moduleKey=" + moduleKey + "&remindRcId=" + remindRcId + "&remindModuleKey=" + remindModuleKey
                + "&replayRcId=" + replayRcId + "&replayModuleKey=" + replayModuleKey + "&ataRcId=" + ataRcId + "&ataModuleKey=" + ataModuleKey + "&idNumber=" + idNumber + "&logonIP=" + DeviceUtils.getLocalIpAddress();
        debugLog(parameters);
        try
        {
            parameters = DesCipher.encrypt(parameters);
            // The round trip serves only the debug log; the encrypted form is what gets sent.
            String debase64 = DesCipher.decrypt(parameters);
            debugLog(parameters);
            debugLog(debase64);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        final String methodName = "/dcp/service?action=" + parameters;
        // Transport errors propagate to the caller; only parsing problems turn into false below.
        final String response = fetchBody(ServiceUrl.build(methodName));
        boolean result = false;
        try
        {
            // A body that is not a JSON object throws here, and the catch converts it into a false
            // result.
            final JSONObject obj = new JSONObject(response);
            JSONObject message = obj.optJSONObject("message");
            String getData = JsonUtil.getString(message, "string");
            // True only for the exact string "success" under message.string; any other text,
            // including other casing, gives false.
            if (getData.equals("success"))
            {
                result = true;
            }
        }
        catch (final Exception e)
        {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 评论班级相册
     * cid 班级ID
     */
    public boolean saveAlbumComment(final String userId, final String userName, final String friendUserId, final String unitId, final String unitName, final String title, final String comment, final String resourceId, final String albumId,
            final String cid, final String albumType, final String commentType, final String idNumber) throws ApiException, IOException, JSONException
    {
        // Note the argument order: albumType comes before commentType here, while
        // saveAlbumPhotoComment takes commentType before albumType. Swapping them silently selects
        // no branch.
        String remindLink = "";
        String friendLink = "";
        String moduleKey = "";
        String ataRcId = "";
        String ataModuleKey = "";
        String remindRcId = "";
        String remindModuleKey = "";
        String replayRcId = "";
        String replayModuleKey = "";
        // A null or empty cid selects personal album links (p=album). Any other cid selects
        // class-unit links (p=unitAlbum) that embed cid twice. null is tested first, so cid.equals
        // is never called on null.
        if (cid == null || cid.equals(""))
        {
            if (commentType.equals("comment"))
            {
                // Links point at photo=1 of album albumId. remindLink uses pt=0 and friendLink
                // pt=1. With albumType "2" and albumId "5", remindLink ends
                // "#pt=0&type=2&alb=5&photo=1".
                remindLink = "forward.action?path=/portal/portal&p=album&ac=4#pt=0&type=" + albumType + "&alb=" + albumId + "&photo=1";
                friendLink = "forward.action?path=/portal/portal&p=album&ac=4#pt=1&type=" + albumType + "&alb=" + albumId + "&photo=1";
                moduleKey = "COMMENT_ALBUM_KEY";
                ataRcId = "";
                ataModuleKey = "";
                remindRcId = "3";
                remindModuleKey = "COMMENT_ALBUM_REMIND";
                replayRcId = "";
                replayModuleKey = "";
            }
            else if (commentType.equals("reply"))
            {
                remindLink = "forward.action?path=/portal/portal&p=album&ac=4#pt=0&type=" + albumType + "&alb=" + albumId + "&photo=1";
                friendLink = "forward.action?path=/portal/portal&p=album&ac=4#pt=1&type=" + albumType + "&alb=" + albumId + "&photo=1";
                moduleKey = "COMMENT_ALBUM_KEY";
                ataRcId = "";
                ataModuleKey = "";
                remindRcId = "";
                remindModuleKey = "";
                replayRcId = "3";
                replayModuleKey = "COMMENT_ALBUM_REPLAY";
            }
            else if (commentType.equals("at"))
            {
                remindLink = "forward.action?path=/portal/portal&p=album&ac=4#pt=0&type=" + albumType + "&alb=" + albumId + "&photo=1";
                friendLink = "forward.action?path=/portal/portal&p=album&ac=4#pt=1&type=" + albumType + "&alb=" + albumId + "&photo=1";
                moduleKey = "COMMENT_ALBUM_KEY";
                ataRcId = "4";
                ataModuleKey = "COMMENT_ALBUM_ATA";
                remindRcId = "";
                remindModuleKey = "";
                replayRcId = "";
                replayModuleKey = "";
            }
        }
        else
        {
            if (commentType.equals("comment"))
            {
                // The unit form adds "#&" before pt and the cid pair before the '#'. Otherwise
                // type, alb and photo match the personal branch.
                remindLink = "forward.action?path=/portal/portal&p=unitAlbum&cid=" + cid + "&ac=-1&cid=" + cid + "#&pt=0&type=" + albumType + "&alb=" + albumId + "&photo=1";
                friendLink = "forward.action?path=/portal/portal&p=unitAlbum&cid=" + cid + "&ac=-1&cid=" + cid + "#&pt=1&type=" + albumType + "&alb=" + albumId + "&photo=1";
                moduleKey = "COMMENT_ALBUM_KEY";
                ataRcId = "";
                ataModuleKey = "";
                remindRcId = "3";
                remindModuleKey = "COMMENT_ALBUM_REMIND";
                replayRcId = "";
                replayModuleKey = "";
            }
            else if (commentType.equals("reply"))
            {
                remindLink = "forward.action?path=/portal/portal&p=unitAlbum&cid=" + cid + "&ac=-1&cid=" + cid + "#&pt=0&type=" + albumType + "&alb=" + albumId + "&photo=1";
                friendLink = "forward.action?path=/portal/portal&p=unitAlbum&cid=" + cid + "&ac=-1&cid=" + cid + "#&pt=1&type=" + albumType + "&alb=" + albumId + "&photo=1";
                moduleKey = "COMMENT_ALBUM_KEY";
                ataRcId = "";
                ataModuleKey = "";
                remindRcId = "";
                remindModuleKey = "";
                replayRcId = "3";
                replayModuleKey = "COMMENT_ALBUM_REPLAY";
            }
            else if (commentType.equals("at"))
            {
                remindLink = "forward.action?path=/portal/portal&p=unitAlbum&cid=" + cid + "&ac=-1&cid=" + cid + "#&pt=0&type=" + albumType + "&alb=" + albumId + "&photo=1";
                friendLink = "forward.action?path=/portal/portal&p=unitAlbum&cid=" + cid + "&ac=-1&cid=" + cid + "#&pt=1&type=" + albumType + "&alb=" + albumId + "&photo=1";
                moduleKey = "COMMENT_ALBUM_KEY";
                ataRcId = "4";
                ataModuleKey = "COMMENT_ALBUM_ATA";
                remindRcId = "";
                remindModuleKey = "";
                replayRcId = "";
                replayModuleKey = "";
            }
        }

        // Encodes both album links the same way as the other methods, so the fragment values stay
        // inside one outer parameter.
        remindLink = remindLink.replace("&", "%26");
        remindLink = remindLink.replace("?", "%3F");
        remindLink = remindLink.replace("=", "%3D");
        remindLink = remindLink.replace("/", "%2F");

        friendLink = friendLink.replace("&", "%26");
        friendLink = friendLink.replace("?", "%3F");
        friendLink = friendLink.replace("=", "%3D");
        friendLink = friendLink.replace("/", "%2F");
        // modulePKId is filled from albumId; this method takes no separate modulePKId argument.
        // All other fields follow the common layout.
        String parameters = "method=saveCommentInfo&userId=" + userId + "&userName=" + userName + "&friendUserId=" + friendUserId + "&unitId=" + unitId + "&unitName=" + unitName + "&title=" + escapeValue(title) + "&comment=" + escapeValue(comment) + "&commentState="
                + "1" + "&resourceId=" + resourceId + "&modulePKId=" + albumId + "&remindLink=" + remindLink + "&friendLink=" + friendLink + "&moduleKey=" + moduleKey + "&remindRcId=" + remindRcId + "&remindModuleKey=" + remindModuleKey
                + "&replayRcId=" + replayRcId + "&replayModuleKey=" + replayModuleKey + "&ataRcId=" + ataRcId + "&ataModuleKey=" + ataModuleKey + "&idNumber=" + idNumber + "&logonIP=" + DeviceUtils.getLocalIpAddress();
        debugLog(parameters);
        try
        {
            parameters = DesCipher.encrypt(parameters);
            // Decrypts only for the debug log; the encrypted query is what gets sent.
            String debase64 = DesCipher.decrypt(parameters);
            debugLog(parameters);
            debugLog(debase64);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        final String methodName = "/dcp/service?action=" + parameters;
        // Exceptions from fetchBody are not caught here and reach the caller.
        final String response = fetchBody(ServiceUrl.build(methodName));
        boolean result = false;
        try
        {
            final JSONObject obj = new JSONObject(response);
            JSONObject message = obj.optJSONObject("message");
            // JsonUtil.getString reads message.string. A missing message object or field ends in
            // false, either by an exception caught below or by a value other than "success".
            String getData = JsonUtil.getString(message, "string");
            if (getData.equals("success"))
            {
                result = true;
            }
        }
        catch (final Exception e)
        {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 评论班级相片
     */
    public boolean saveAlbumPhotoComment(final String userId, final String userName, final String friendUserId, final String unitId, final String unitName, final String title, final String comment, final String resourceId, final String photoId, final String cid,
            final String commentType, final String albumType,final String albumId, final String idNumber) throws ApiException, IOException, JSONException
    {
        // Argument order differs from saveAlbumComment: photoId and cid come first, then
        // commentType, albumType and albumId. Callers must match this order exactly, since every
        // parameter is a String.
        String remindLink = "";
        String friendLink = "";
        String moduleKey = "";
        String ataRcId = "";
        String ataModuleKey = "";
        String remindRcId = "";
        String remindModuleKey = "";
        String replayRcId = "";
        String replayModuleKey = "";
        // null or empty cid gives personal album photo links; otherwise unit links with cid
        // repeated. An unmatched commentType leaves everything empty, as in the other save
        // methods.
        if (cid == null || cid.equals(""))
        {
            if (commentType.equals("comment"))
            {
                // Links target a specific photo and always add pn=1. With albumId "5" and photoId
                // "9", remindLink ends "alb=5&photo=9&pn=1".
                remindLink = "forward.action?path=/portal/portal&p=album&ac=4#pt=0&type=" + albumType + "&alb=" + albumId + "&photo=" + photoId + "&pn=1";
                friendLink = "forward.action?path=/portal/portal&p=album&ac=4#pt=1&type=" + albumType + "&alb=" + albumId + "&photo=" + photoId + "&pn=1";
                moduleKey = "COMMENT_ALBUM_PHOTO_KEY";
                ataRcId = "";
                ataModuleKey = "";
                remindRcId = "3";
                remindModuleKey = "COMMENT_ALBUM_PHOTO_REMIND";
                replayRcId = "";
                replayModuleKey = "";
            }
            else if (commentType.equals("reply"))
            {
                remindLink = "forward.action?path=/portal/portal&p=album&ac=4#pt=0&type=" + albumType + "&alb=" + albumId + "&photo=" + photoId + "&pn=1";
                friendLink = "forward.action?path=/portal/portal&p=album&ac=4#pt=1&type=" + albumType + "&alb=" + albumId + "&photo=" + photoId + "&pn=1";
                moduleKey = "COMMENT_ALBUM_PHOTO_KEY";
                ataRcId = "";
                ataModuleKey = "";
                remindRcId = "";
                remindModuleKey = "";
                replayRcId = "3";
                replayModuleKey = "COMMENT_ALBUM_PHOTO_REPLAY";
            }
            else if (commentType.equals("at"))
            {
                remindLink = "forward.action?path=/portal/portal&p=album&ac=4#pt=0&type=" + albumType + "&alb=" + albumId + "&photo=" + photoId + "&pn=1";
                friendLink = "forward.action?path=/portal/portal&p=album&ac=4#pt=1&type=" + albumType + "&alb=" + albumId + "&photo=" + photoId + "&pn=1";
                moduleKey = "COMMENT_ALBUM_PHOTO_KEY";
                ataRcId = "4";
                ataModuleKey = "COMMENT_ALBUM_PHOTO_ATA";
                remindRcId = "";
                remindModuleKey = "";
                replayRcId = "";
                replayModuleKey = "";
            }
        }
        else
        {
            if (commentType.equals("comment"))
            {
                // Unit variant of the photo links, adding cid before the '#' and "#&" before pt.
                remindLink = "forward.action?path=/portal/portal&p=unitAlbum&cid=" + cid + "&ac=-1&cid=" + cid + "#&pt=0&type=" + albumType + "&alb=" + albumId + "&photo=" + photoId + "&pn=1";
                friendLink = "forward.action?path=/portal/portal&p=unitAlbum&cid=" + cid + "&ac=-1&cid=" + cid + "#&pt=1&type=" + albumType + "&alb=" + albumId + "&photo=" + photoId + "&pn=1";
                moduleKey = "COMMENT_ALBUM_PHOTO_KEY";
                ataRcId = "";
                ataModuleKey = "";
                remindRcId = "3";
                remindModuleKey = "COMMENT_ALBUM_PHOTO_REMIND";
                replayRcId = "";
                replayModuleKey = "";
            }
            else if (commentType.equals("reply"))
            {
                remindLink = "forward.action?path=/portal/portal&p=unitAlbum&cid=" + cid + "&ac=-1&cid=" + cid + "#&pt=0&type=" + albumType + "&alb=" + albumId + "&photo=" + photoId + "&pn=1";
                friendLink = "forward.action?path=/portal/portal&p=unitAlbum&cid=" + cid + "&ac=-1&cid=" + cid + "#&pt=1&type=" + albumType + "&alb=" + albumId + "&photo=" + photoId + "&pn=1";
                moduleKey = "COMMENT_ALBUM_PHOTO_KEY";
                ataRcId = "";
                ataModuleKey = "";
                remindRcId = "";
                remindModuleKey = "";
                replayRcId = "3";
                replayModuleKey = "COMMENT_ALBUM_PHOTO_REPLAY";
            }
            else if (commentType.equals("at"))
            {
                remindLink = "forward.action?path=/portal/portal&p=unitAlbum&cid=" + cid + "&ac=-1&cid=" + cid + "#&pt=0&type=" + albumType + "&alb=" + albumId + "&photo=" + photoId + "&pn=1";
                friendLink = "forward.action?path=/portal/portal&p=unitAlbum&cid=" + cid + "&ac=-1&cid=" + cid + "#&pt=1&type=" + albumType + "&alb=" + albumId + "&photo=" + photoId + "&pn=1";
                moduleKey = "COMMENT_ALBUM_PHOTO_KEY";
                ataRcId = "4";
                ataModuleKey = "COMMENT_ALBUM_PHOTO_ATA";
                remindRcId = "";
                remindModuleKey = "";
                replayRcId = "";
                replayModuleKey = "";
            }
        }
        // Same four replacements as elsewhere, so '&', '?', '=' and '/' inside the link cannot
        // split the outer query.
        remindLink = remindLink.replace("&", "%26");
        remindLink = remindLink.replace("?", "%3F");
        remindLink = remindLink.replace("=", "%3D");
        remindLink = remindLink.replace("/", "%2F");

        friendLink = friendLink.replace("&", "%26");
        friendLink = friendLink.replace("?", "%3F");
        friendLink = friendLink.replace("=", "%3D");
        friendLink = friendLink.replace("/", "%2F");
        // modulePKId carries photoId, while albumId appears only inside the links.
        String parameters = "method=saveCommentInfo&userId=" + userId + "&userName=" + userName + "&friendUserId=" + friendUserId + "&unitId=" + unitId + "&unitName=" + unitName + "&title=" + escapeValue(title) + "&comment=" + escapeValue(comment) + "&commentState="
                + "1" + "&resourceId=" + resourceId + "&modulePKId=" + photoId + "&remindLink=" + remindLink + "&friendLink=" + friendLink + "&moduleKey=" + moduleKey + "&remindRcId=" + remindRcId + "&remindModuleKey=" + remindModuleKey
                + "&replayRcId=" + replayRcId + "&replayModuleKey=" + replayModuleKey + "&ataRcId=" + ataRcId + "&ataModuleKey=" + ataModuleKey + "&idNumber=" + idNumber + "&logonIP=" + DeviceUtils.getLocalIpAddress();
        debugLog(parameters);
        try
        {
            parameters = DesCipher.encrypt(parameters);
            // Logging round trip only; it has no effect on the request.
            String debase64 = DesCipher.decrypt(parameters);
            debugLog(parameters);
            debugLog(debase64);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        final String methodName = "/dcp/service?action=" + parameters;
        // Transport failures propagate to the caller; everything after fetchBody maps failures to
        // false.
        final String response = fetchBody(ServiceUrl.build(methodName));
        boolean result = false;
        try
        {
            final JSONObject obj = new JSONObject(response);
            JSONObject message = obj.optJSONObject("message");
            String getData = JsonUtil.getString(message, "string");
            if (getData.equals("success"))
            {
                // Set only when message.string is exactly "success".
                result = true;
            }
        }
        catch (final Exception e)
        {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 提取单个圈子动态
     */
    public FreshResponse fetchOneCircleFresh(final String CIRCLE_ID, final String GET_USER_TYPE, final String END_TIME, final String USER_ID, final String ID_NUMBER, final int number) throws ApiException, IOException, JSONException
    {
        // Circle feed results share the FreshResponse type with the personal and my-circle feeds.
        final FreshResponse obj = new FreshResponse();
        // ID_NUMBER and USER_ID each go out twice, upper-case and camel-case. END_TIME and the row
        // count come from arguments, and NUM is fixed at 3. number=15 gives "ROWNUMBER=15".
        String parameters = "method=getOneCircleFresh&NUM=3&ROWNUMBER=" + number + "&USER_ID=" + USER_ID + "&ID_NUMBER=" + ID_NUMBER + "&CIRCLE_ID=" + CIRCLE_ID + "&GET_USER_TYPE=" + GET_USER_TYPE + "&END_TIME=" + END_TIME
                + "&idNumber=" + ID_NUMBER + "&userId=" + USER_ID;
        debugLog(parameters);
        try
        {
            parameters = DesCipher.encrypt(parameters);
            // The decrypted copy only feeds the log; parameters keeps the ciphertext.
            String debase64 = DesCipher.decrypt(parameters);
            debugLog(parameters);
            debugLog(debase64);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        final String result = "/dcp/service?action=" + parameters;
        // fetchSingle gets the built URL and the empty FreshResponse and its result is returned
        // unchanged.
        return fetchSingle(ServiceUrl.build(result), obj);
    }

    /**
     * Saves a comment on a status entry. Both links are fixed strings with no ids, so modulePKId
     * reaches the server only as its own parameter. commentType selects the notification pair as
     * in the other save methods, and the method returns true only for a "success" reply.
     */
    public boolean saveStatusComment(final String userId, final String userName, final String friendUserId, final String unitId, final String unitName, final String title, final String comment, final String resourceId, final String modulePKId,
            final String commentType, final String idNumber) throws ApiException, IOException, JSONException
    {
        String remindLink = "";
        String friendLink = "";
        String moduleKey = "";
        String ataRcId = "";
        String ataModuleKey = "";
        String remindRcId = "";
        String remindModuleKey = "";
        String replayRcId = "";
        String replayModuleKey = "";
        // Same comment/reply/at table, using COMMENT_STATUS_* keys with ids "3", "3" and "4"; an
        // unknown commentType leaves all fields empty.
        if (commentType.equals("comment"))
        {
            // The links differ only in pt: m for remindLink, f for friendLink.
            remindLink = "forward.action?path=/portal/portal&p=status&ac=4#m=status&pt=m";
            friendLink = "forward.action?path=/portal/portal&p=status&ac=4#m=status&pt=f";
            moduleKey = "COMMENT_STATUS_KEY";
            ataRcId = "";
            ataModuleKey = "";
            remindRcId = "3";
            remindModuleKey = "COMMENT_STATUS_REMIND";
            replayRcId = "";
            replayModuleKey = "";
        }
        else if (commentType.equals("reply"))
        {
            remindLink = "forward.action?path=/portal/portal&p=status&ac=4#m=status&pt=m";
            friendLink = "forward.action?path=/portal/portal&p=status&ac=4#m=status&pt=f";
            moduleKey = "COMMENT_STATUS_KEY";
            ataRcId = "";
            ataModuleKey = "";
            remindRcId = "";
            remindModuleKey = "";
            replayRcId = "3";
            replayModuleKey = "COMMENT_STATUS_REPLAY";
        }
        else if (commentType.equals("at"))
        {
            remindLink = "forward.action?path=/portal/portal&p=status&ac=4#m=status&pt=m";
            friendLink = "forward.action?path=/portal/portal&p=status&ac=4#m=status&pt=f";
            moduleKey = "COMMENT_STATUS_KEY";
            ataRcId = "4";
            ataModuleKey = "COMMENT_STATUS_ATA";
            remindRcId = "";
            remindModuleKey = "";
            replayRcId = "";
            replayModuleKey = "";
        }
        // Encodes both fixed links; the result is the same on every call, because the links never
        // vary.
        remindLink = remindLink.replace("&", "%26");
        remindLink = remindLink.replace("?", "%3F");
        remindLink = remindLink.replace("=", "%3D");
        remindLink = remindLink.replace("/", "%2F");
        friendLink = friendLink.replace("&", "%26");
        friendLink = friendLink.replace("?", "%3F");
        friendLink = friendLink.replace("=", "%3D");
        friendLink = friendLink.replace("/", "%2F");
        // The request layout is shared with the other save methods, so the server sees the same
        // parameter names for every resource kind.
        String parameters = "method=saveCommentInfo&userId=" + userId + "&userName=" + userName + "&friendUserId=" + friendUserId + "&unitId=" + unitId + "&unitName=" + unitName + "&title=" + escapeValue(title) + "&comment=" + escapeValue(comment) + "&commentState="
                + "1" + "&resourceId=" + resourceId + "&modulePKId=" + modulePKId + "&remindLink=" + remindLink + "&friendLink=" + friendLink + "&moduleKey=" + moduleKey + "&remindRcId=" + remindRcId + "&remindModuleKey=" + remindModuleKey
                + "&replayRcId=" + replayRcId + "&replayModuleKey=" + replayModuleKey + "&ataRcId=" + ataRcId + "&ataModuleKey=" + ataModuleKey + "&idNumber=" + idNumber + "&logonIP=" + DeviceUtils.getLocalIpAddress();
        debugLog(parameters);
        try
        {
            parameters = DesCipher.encrypt(parameters);
            String debase64 = DesCipher.decrypt(parameters);
            debugLog(parameters);
            debugLog(debase64);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        final String methodName = "/dcp/service?action=" + parameters;
        // Network and API errors propagate from fetchBody; parse failures below return false.
        final String response = fetchBody(ServiceUrl.build(methodName));
        boolean result = false;
        try
        {
            final JSONObject obj = new JSONObject(response);
            JSONObject message = obj.optJSONObject("message");
            String getData = JsonUtil.getString(message, "string");
            if (getData.equals("success"))
            {
                result = true;
            }
        }
        catch (final Exception e)
        {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 评论活动
     ****/
    public boolean saveActivityComment(final String userId, final String userName, final String friendUserId, final String unitId, final String unitName, final String title, final String comment, final String resourceId, final String modulePKId,
            final String cid, final String commentType, final String idNumber) throws ApiException, IOException, JSONException
    {
        // Null or empty cid chooses personal activity links; any other cid chooses unit activity
        // links.
        String remindLink = "";
        String friendLink = "";
        String moduleKey = "";
        String ataRcId = "";
        String ataModuleKey = "";
        String remindRcId = "";
        String remindModuleKey = "";
        String replayRcId = "";
        String replayModuleKey = "";
        // null is checked before equals, so a null cid is treated like an empty one instead of
        // throwing.
        if (cid == null || cid.equals(""))
        {
            if (commentType.equals("comment"))
            {
                // remindLink opens the item with pt=m and pma=all, and friendLink with pt=a and
                // pev=hot, both keyed by modulePKId. For modulePKId "12", remindLink ends
                // "ptc=12&pma=all".
                remindLink = "forward.action?path=/portal/portal&p=activity&ac=4#m=activity&pt=m&ptc=" + modulePKId + "&pma=all";
                friendLink = "forward.action?path=/portal/portal&p=activity&ac=4#m=activity&pt=a&ptc=" + modulePKId + "&pev=hot";
                moduleKey = "COMMENT_ACTIVITY_KEY";
                ataRcId = "";
                ataModuleKey = "";
                remindRcId = "3";
                remindModuleKey = "COMMENT_ACTIVITY_REMIND";
                replayRcId = "";
                replayModuleKey = "";
            }
            else if (commentType.equals("reply"))
            {
                remindLink = "forward.action?path=/portal/portal&p=activity&ac=4#m=activity&pt=m&ptc=" + modulePKId + "&pma=all";
                friendLink = "forward.action?path=/portal/portal&p=activity&ac=4#m=activity&pt=a&ptc=" + modulePKId + "&pev=hot";
                moduleKey = "COMMENT_ACTIVITY_KEY";
                ataRcId = "";
                ataModuleKey = "";
                remindRcId = "";
                remindModuleKey = "";
                replayRcId = "3";
                replayModuleKey = "COMMENT_ACTIVITY_REPLAY";
            }
            else if (commentType.equals("at"))
            {
                remindLink = "forward.action?path=/portal/portal&p=activity&ac=4#m=activity&pt=m&ptc=" + modulePKId + "&pma=all";
                friendLink = "forward.action?path=/portal/portal&p=activity&ac=4#m=activity&pt=a&ptc=" + modulePKId + "&pev=hot";
                moduleKey = "COMMENT_ACTIVITY_KEY";
                ataRcId = "4";
                ataModuleKey = "COMMENT_ACTIVITY_ATA";
                remindRcId = "";
                remindModuleKey = "";
                replayRcId = "";
                replayModuleKey = "";
            }
        }
        else
        {
            if (commentType.equals("comment"))
            {
                // Unit links put cid once before the '#' and again at the end of the fragment. For
                // cid "3", remindLink ends "&pma=all&cid=3".
                remindLink = "forward.action?path=/portal/portal&p=unitActivity&cid=" + cid + "&ac=-1#m=unitActivity&pt=m&ptc=" + modulePKId + "&pma=all&cid=" + cid;
                friendLink = "forward.action?path=/portal/portal&p=unitActivity&cid=" + cid + "&ac=-1#m=unitActivity&pt=a&ptc=" + modulePKId + "&pev=hot&cid=" + cid;
                moduleKey = "COMMENT_ACTIVITY_KEY";
                ataRcId = "";
                ataModuleKey = "";
                remindRcId = "3";
                remindModuleKey = "COMMENT_ACTIVITY_REMIND";
                replayRcId = "";
                replayModuleKey = "";
            }
            else if (commentType.equals("reply"))
            {
                remindLink = "forward.action?path=/portal/portal&p=unitActivity&cid=" + cid + "&ac=-1#m=unitActivity&pt=m&ptc=" + modulePKId + "&pma=all&cid=" + cid;
                friendLink = "forward.action?path=/portal/portal&p=unitActivity&cid=" + cid + "&ac=-1#m=unitActivity&pt=a&ptc=" + modulePKId + "&pev=hot&cid=" + cid;
                moduleKey = "COMMENT_ACTIVITY_KEY";
                ataRcId = "";
                ataModuleKey = "";
                remindRcId = "";
                remindModuleKey = "";
                replayRcId = "3";
                replayModuleKey = "COMMENT_ACTIVITY_REPLAY";
            }
            else if (commentType.equals("at"))
            {
                remindLink = "forward.action?path=/portal/portal&p=unitActivity&cid=" + cid + "&ac=-1#m=unitActivity&pt=m&ptc=" + modulePKId + "&pma=all&cid=" + cid;
                friendLink = "forward.action?path=/portal/portal&p=unitActivity&cid=" + cid + "&ac=-1#m=unitActivity&pt=a&ptc=" + modulePKId + "&pev=hot&cid=" + cid;
                moduleKey = "COMMENT_ACTIVITY_KEY";
                ataRcId = "4";
                ataModuleKey = "COMMENT_ACTIVITY_ATA";
                remindRcId = "";
                remindModuleKey = "";
                replayRcId = "";
                replayModuleKey = "";
            }
        }
        // Both activity links are encoded so their inner separators survive as part of one value.
        remindLink = remindLink.replace("&", "%26");
        remindLink = remindLink.replace("?", "%3F");
        remindLink = remindLink.replace("=", "%3D");
        remindLink = remindLink.replace("/", "%2F");
        friendLink = friendLink.replace("&", "%26");
        friendLink = friendLink.replace("?", "%3F");
        friendLink = friendLink.replace("=", "%3D");
        friendLink = friendLink.replace("/", "%2F");

        // Request fields follow the shared layout, with modulePKId passed through unchanged.
        String parameters = "method=saveCommentInfo&userId=" + userId + "&userName=" + userName + "&friendUserId=" + friendUserId + "&unitId=" + unitId + "&unitName=" + unitName + "&title=" + escapeValue(title) + "&comment=" + escapeValue(comment) + "&commentState="
                + "1" + "&resourceId=" + resourceId + "&modulePKId=" + modulePKId + "&remindLink=" + remindLink + "&friendLink=" + friendLink + "&moduleKey=" + moduleKey + "&remindRcId=" + remindRcId + "&remindModuleKey=" + remindModuleKey
                + "&replayRcId=" + replayRcId + "&replayModuleKey=" + replayModuleKey + "&ataRcId=" + ataRcId + "&ataModuleKey=" + ataModuleKey + "&idNumber=" + idNumber + "&logonIP=" + DeviceUtils.getLocalIpAddress();
        debugLog(parameters);
        try
        {
            parameters = DesCipher.encrypt(parameters);
            String debase64 = DesCipher.decrypt(parameters);
            debugLog(parameters);
            debugLog(debase64);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        final String methodName = "/dcp/service?action=" + parameters;
        // Only fetchBody's exceptions escape; everything after it is guarded.
        final String response = fetchBody(ServiceUrl.build(methodName));
        boolean result = false;
        try
        {
            final JSONObject obj = new JSONObject(response);
            JSONObject message = obj.optJSONObject("message");
            String getData = JsonUtil.getString(message, "string");
            // Returns true only for an exact "success" in message.string.
            if (getData.equals("success"))
            {
                result = true;
            }
        }
        catch (final Exception e)
        {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 评论微博
     ****/
    public boolean saveTwitterComment(final String userId, final String userName, final String friendUserId, final String unitId, final String unitName, final String title, final String comment, final String resourceId, final String modulePKId,
            final String commentType, final String idNumber) throws ApiException, IOException, JSONException
    {
        // Saves a comment on a twitter-module post. Both links are fixed literals with ptc=0, so
        // no id goes into them, and modulePKId is sent only as a separate parameter.
        String remindLink = "";
        String friendLink = "";
        String moduleKey = "";
        String ataRcId = "";
        String ataModuleKey = "";
        String remindRcId = "";
        String remindModuleKey = "";
        String replayRcId = "";
        String replayModuleKey = "";
        // Keys use the COMMENT_TWITTER_ prefix; ids "3" go to remind or replay, and "4" goes to
        // ata.
        if (commentType.equals("comment"))
        {
            remindLink = "forward.action?path=/portal/portal&p=twitter&ac=4#m=twitter&pt=m&ptc=0";
            friendLink = "forward.action?path=/portal/portal&p=twitter&ac=4#m=twitter&pt=f&ptc=0&lp=0";
            moduleKey = "COMMENT_TWITTER_KEY";
            ataRcId = "";
            ataModuleKey = "";
            remindRcId = "3";
            remindModuleKey = "COMMENT_TWITTER_REMIND";
            replayRcId = "";
            replayModuleKey = "";
        }
        else if (commentType.equals("reply"))
        {
            remindLink = "forward.action?path=/portal/portal&p=twitter&ac=4#m=twitter&pt=m&ptc=0";
            friendLink = "forward.action?path=/portal/portal&p=twitter&ac=4#m=twitter&pt=f&ptc=0&lp=0";
            moduleKey = "COMMENT_TWITTER_KEY";
            ataRcId = "";
            ataModuleKey = "";
            remindRcId = "";
            remindModuleKey = "";
            replayRcId = "3";
            replayModuleKey = "COMMENT_TWITTER_REPLAY";
        }
        else if (commentType.equals("at"))
        {
            remindLink = "forward.action?path=/portal/portal&p=twitter&ac=4#m=twitter&pt=m&ptc=0";
            friendLink = "forward.action?path=/portal/portal&p=twitter&ac=4#m=twitter&pt=f&ptc=0&lp=0";
            moduleKey = "COMMENT_TWITTER_KEY";
            ataRcId = "4";
            ataModuleKey = "COMMENT_TWITTER_ATA";
            remindRcId = "";
            remindModuleKey = "";
            replayRcId = "";
            replayModuleKey = "";
        }
        // Encodes the fixed links the same way as the other methods.
        remindLink = remindLink.replace("&", "%26");
        remindLink = remindLink.replace("?", "%3F");
        remindLink = remindLink.replace("=", "%3D");
        remindLink = remindLink.replace("/", "%2F");
        friendLink = friendLink.replace("&", "%26");
        friendLink = friendLink.replace("?", "%3F");
        friendLink = friendLink.replace("=", "%3D");
        friendLink = friendLink.replace("/", "%2F");

        // Same field layout; title and comment are the only values passed through escapeValue.
        String parameters = "method=saveCommentInfo&userId=" + userId + "&userName=" + userName + "&friendUserId=" + friendUserId + "&unitId=" + unitId + "&unitName=" + unitName + "&title=" + escapeValue(title) + "&comment=" + escapeValue(comment) + "&commentState="
                + "1" + "&resourceId=" + resourceId + "&modulePKId=" + modulePKId + "&remindLink=" + remindLink + "&friendLink=" + friendLink + "&moduleKey=" + moduleKey + "&remindRcId=" + remindRcId + "&remindModuleKey=" + remindModuleKey
                + "&replayRcId=" + replayRcId + "&replayModuleKey=" + replayModuleKey + "&ataRcId=" + ataRcId + "&ataModuleKey=" + ataModuleKey + "&idNumber=" + idNumber + "&logonIP=" + DeviceUtils.getLocalIpAddress();
        debugLog(parameters);
        try
        {
            parameters = DesCipher.encrypt(parameters);
            String debase64 = DesCipher.decrypt(parameters);
            debugLog(parameters);
            debugLog(debase64);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        final String methodName = "/dcp/service?action=" + parameters;
        // Exceptions from fetchBody reach the caller; a reply that cannot be read returns false.
        final String response = fetchBody(ServiceUrl.build(methodName));
        boolean result = false;
        try
        {
            final JSONObject obj = new JSONObject(response);
            JSONObject message = obj.optJSONObject("message");
            String getData = JsonUtil.getString(message, "string");
            if (getData.equals("success"))
            {
                result = true;
            }
        }
        catch (final Exception e)
        {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 评论投票
     ****/
    public boolean saveVoteComment(final String userId, final String userName, final String friendUserId, final String unitId, final String unitName, final String title, final String comment, final String resourceId, final String modulePKId,
            final String cid, final String commentType, final String idNumber) throws ApiException, IOException, JSONException
    {
        // Empty or null cid chooses personal vote links; otherwise unit vote links carrying cid
        // before the '#'.
        String remindLink = "";
        String friendLink = "";
        String moduleKey = "";
        String ataRcId = "";
        String ataModuleKey = "";
        String remindRcId = "";
        String remindModuleKey = "";
        String replayRcId = "";
        String replayModuleKey = "";
        // Only null and "" select the personal branch; a cid of spaces counts as a unit id.
        if (cid == null || cid.equals(""))
        {
            if (commentType.equals("comment"))
            {
                // Personal links use pt=mm for remindLink and pt=fh for friendLink. For modulePKId
                // "40", friendLink ends "pt=fh&ptc=40".
                remindLink = "forward.action?path=/portal/portal&p=vote&ac=4#m=vote&pt=mm&ptc=" + modulePKId;
                friendLink = "forward.action?path=/portal/portal&p=vote&ac=4#m=vote&pt=fh&ptc=" + modulePKId;
                moduleKey = "COMMENT_VOTE_KEY";
                ataRcId = "";
                ataModuleKey = "";
                remindRcId = "3";
                remindModuleKey = "COMMENT_VOTE_REMIND";
                replayRcId = "";
                replayModuleKey = "";
            }
            else if (commentType.equals("reply"))
            {
                remindLink = "forward.action?path=/portal/portal&p=vote&ac=4#m=vote&pt=mm&ptc=" + modulePKId;
                friendLink = "forward.action?path=/portal/portal&p=vote&ac=4#m=vote&pt=fh&ptc=" + modulePKId;
                moduleKey = "COMMENT_VOTE_KEY";
                ataRcId = "";
                ataModuleKey = "";
                remindRcId = "";
                remindModuleKey = "";
                replayRcId = "3";
                replayModuleKey = "COMMENT_VOTE_REPLAY";
            }
            else if (commentType.equals("at"))
            {
                remindLink = "forward.action?path=/portal/portal&p=vote&ac=4#m=vote&pt=mm&ptc=" + modulePKId;
                friendLink = "forward.action?path=/portal/portal&p=vote&ac=4#m=vote&pt=fh&ptc=" + modulePKId;
                moduleKey = "COMMENT_VOTE_KEY";
                ataRcId = "4";
                ataModuleKey = "COMMENT_VOTE_ATA";
                remindRcId = "";
                remindModuleKey = "";
                replayRcId = "";
                replayModuleKey = "";
            }
        }
        else
        {
            if (commentType.equals("comment"))
            {
                // Unit links keep m=vote in the fragment, but friendLink switches to pt=dh, while
                // remindLink still uses pt=mm.
                remindLink = "forward.action?path=/portal/portal&p=unitVote&cid=" + cid + "&ac=-1#m=vote&pt=mm&ptc=" + modulePKId;
                friendLink = "forward.action?path=/portal/portal&p=unitVote&cid=" + cid + "&ac=-1#m=vote&pt=dh&ptc=" + modulePKId;
                moduleKey = "COMMENT_VOTE_KEY";
                ataRcId = "";
                ataModuleKey = "";
                remindRcId = "3";
                remindModuleKey = "COMMENT_VOTE_REMIND";
                replayRcId = "";
                replayModuleKey = "";
            }
            else if (commentType.equals("reply"))
            {
                remindLink = "forward.action?path=/portal/portal&p=unitVote&cid=" + cid + "&ac=-1#m=vote&pt=mm&ptc=" + modulePKId;
                friendLink = "forward.action?path=/portal/portal&p=unitVote&cid=" + cid + "&ac=-1#m=vote&pt=dh&ptc=" + modulePKId;
                moduleKey = "COMMENT_VOTE_KEY";
                ataRcId = "";
                ataModuleKey = "";
                remindRcId = "";
                remindModuleKey = "";
                replayRcId = "3";
                replayModuleKey = "COMMENT_VOTE_REPLAY";
            }
            else if (commentType.equals("at"))
            {
                remindLink = "forward.action?path=/portal/portal&p=unitVote&cid=" + cid + "&ac=-1#m=vote&pt=mm&ptc=" + modulePKId;
                friendLink = "forward.action?path=/portal/portal&p=unitVote&cid=" + cid + "&ac=-1#m=vote&pt=dh&ptc=" + modulePKId;
                moduleKey = "COMMENT_VOTE_KEY";
                ataRcId = "4";
                ataModuleKey = "COMMENT_VOTE_ATA";
                remindRcId = "";
                remindModuleKey = "";
                replayRcId = "";
                replayModuleKey = "";
            }
        }

        // Encodes both vote links so the outer query keeps them as single values.
        remindLink = remindLink.replace("&", "%26");
        remindLink = remindLink.replace("?", "%3F");
        remindLink = remindLink.replace("=", "%3D");
        remindLink = remindLink.replace("/", "%2F");
        friendLink = friendLink.replace("&", "%26");
        friendLink = friendLink.replace("?", "%3F");
        friendLink = friendLink.replace("=", "%3D");
        friendLink = friendLink.replace("/", "%2F");

        // Shared request layout; commentState fixed at "1" and logonIP read from the device when
        // this line runs.
        String parameters = "method=saveCommentInfo&userId=" + userId + "&userName=" + userName + "&friendUserId=" + friendUserId + "&unitId=" + unitId + "&unitName=" + unitName + "&title=" + escapeValue(title) + "&comment=" + escapeValue(comment) + "&commentState="
                + "1" + "&resourceId=" + resourceId + "&modulePKId=" + modulePKId + "&remindLink=" + remindLink + "&friendLink=" + friendLink + "&moduleKey=" + moduleKey + "&remindRcId=" + remindRcId + "&remindModuleKey=" + remindModuleKey
                + "&replayRcId=" + replayRcId + "&replayModuleKey=" + replayModuleKey + "&ataRcId=" + ataRcId + "&ataModuleKey=" + ataModuleKey + "&idNumber=" + idNumber + "&logonIP=" + DeviceUtils.getLocalIpAddress();
        debugLog(parameters);
        try
        {
            parameters = DesCipher.encrypt(parameters);
            // Decrypts only for logging; if this throws, the already-encrypted parameters is still
            // sent.
            String debase64 = DesCipher.decrypt(parameters);
            debugLog(parameters);
            debugLog(debase64);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        final String methodName = "/dcp/service?action=" + parameters;
        // Transport errors propagate; from here on any failure yields false.
        final String response = fetchBody(ServiceUrl.build(methodName));
        boolean result = false;
        try
        {
            final JSONObject obj = new JSONObject(response);
            JSONObject message = obj.optJSONObject("message");
            String getData = JsonUtil.getString(message, "string");
            // Requires the exact string "success"; anything else, including a missing field,
            // leaves result false.
            if (getData.equals("success"))
            {
                result = true;
            }
        }
        catch (final Exception e)
        {
            e.printStackTrace();
        }
        return result;
    }

}
