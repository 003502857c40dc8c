/*
 * Fetches pages of activities and one activity's details from the service. Each method builds a
 * plain query string with a fixed pageSize of 10 and logs only its first pair. It passes the
 * string through DesCipher.encrypt, appends the result to "/dcp/service?action=" and sends it with
 * client.get. A new ActivityList is then filled through parseSingle, which gives null when the
 * body reads "null".
 */
package com.neusoft.edu.api.activity;

import android.util.Log;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.api.ApiRequest;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.b.DesCipher;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.json.JSONException;

public final class ActivityApi extends ApiRequest
{

    public ActivityApi(ApiContext client)
    {
        super(client);
    }

    public final ActivityList getMyActivities(String groupId, String pageNo, String xuehao) throws ApiException, IOException, JSONException
    {
        ActivityList response = new ActivityList();
        // The groupId argument is sent as userId and xuehao as idNumber, with each value joined
        // into the string exactly as given.
        String params = "method=getMyFriendActivityList&pageType=true&userId=" + groupId + "&pageSize=10&pageNo=" + pageNo + "&idNumber=" + xuehao;
        
        // Only the first "&" pair, the method name, is logged, at error level.
        Log.e("ActivityApi", params.split("&")[0]);
        try
        {
			// If encrypt throws, the stack trace is printed and the request goes on with params as
			// it was.
			params = DesCipher.encrypt(params);
		} catch (Exception e) {
			e.printStackTrace();
		}
        
        String url = "/dcp/service?action=" + params;
        HttpResponse httpResponse = client.get(url);
        response = (ActivityList)parseSingle(httpResponse, response);
        return response;
    }

    public final ActivityList getMyActivitiesByType(String type, String userId, String pageNo, String xuehao) throws ApiException, IOException, JSONException
    {
        ActivityList response = new ActivityList();
        // Same steps as getMyActivities, but this calls getMyActivityListByType and adds the type
        // pair.
        String params = "method=getMyActivityListByType&pageType=true&userId=" + userId + "&pageSize=10&pageNo=" + pageNo + "&type=" + type + "&idNumber=" + xuehao;
        Log.e("ActivityApi", params.split("&")[0]);
        try
        {
			params = DesCipher.encrypt(params);
		} catch (Exception e) {
			e.printStackTrace();
		}
        String url = "/dcp/service?action=" + params;
        HttpResponse httpResponse = client.get(url);
        response = (ActivityList)parseSingle(httpResponse, response);
        return response;
    }

    public final ActivityList getAllActivitiesByType(String orderType, String type, String userId, String pageNo, String xuehao) throws ApiException, IOException, JSONException
    {
        ActivityList response = new ActivityList();
        String params = "";
        // An orderType of "1" or "2" selects the pageType=true form with that orderType; any other
        // value, null included, uses hmt=type with no orderType. In each form a type of "-1" drops
        // the type pair, and type must not be null. Example: orderType "2", type "-1", userId "u",
        // pageNo "3", xuehao "x" gives
        // method=getMyAllActivityListByType&pageType=true&userId=u&pageSize=10&pageNo=3&orderType=2&idNumber=x.
        if(orderType != null && orderType.equals("1"))
            if(!type.equals("-1"))
                params = "method=getMyAllActivityListByType&pageType=true&userId=" + userId + "&pageSize=10&pageNo=" + pageNo + "&orderType=1&type=" + type + "&idNumber=" + xuehao;
            else
                params = "method=getMyAllActivityListByType&pageType=true&userId=" + userId + "&pageSize=10&pageNo=" + pageNo + "&orderType=1&idNumber=" + xuehao;
        else
        if(orderType != null && orderType.equals("2"))
            if(!type.equals("-1"))
                params = "method=getMyAllActivityListByType&pageType=true&userId=" + userId + "&pageSize=10&pageNo=" + pageNo + "&orderType=2&type=" + type + "&idNumber=" + xuehao;
            else
                params = "method=getMyAllActivityListByType&pageType=true&userId=" + userId + "&pageSize=10&pageNo=" + pageNo + "&orderType=2&idNumber=" + xuehao;
        else
        if(!type.equals("-1"))
            params = "method=getMyAllActivityListByType&hmt=type&userId=" + userId + "&pageSize=10&pageNo=" + pageNo + "&type=" + type + "&idNumber=" + xuehao;
        else
            params = "method=getMyAllActivityListByType&hmt=type&userId=" + userId + "&pageSize=10&pageNo=" + pageNo + "&idNumber=" + xuehao;
        Log.e("ActivityApi", params.split("&")[0]);
        try
        {
			params = DesCipher.encrypt(params);
		} catch (Exception e) {
			e.printStackTrace();
		}
        String url = "/dcp/service?action=" + params;
        HttpResponse httpResponse = client.get(url);
        response = (ActivityList)parseSingle(httpResponse, response);
        return response;
    }

    public final ActivityList getActivityDetail(String groupId,String xuehao, String byXuehao,String activityUserId, String pageNo) throws ApiException, IOException, JSONException
    {
        ActivityList response = new ActivityList();
        // Parameters are sent under other names: xuehao as userId, groupId as resourceId and
        // byXuehao as idNumber; NUM is fixed at 300.
        String params = "method=getActivityDetail&NUM=300&userId=" + xuehao + "&pageSize=10&pageNo=" + pageNo + "&resourceId=" + groupId +"&idNumber=" + byXuehao+"&activityUserId="+activityUserId;
        Log.e("ActivityApi", params.split("&")[0]);
        try
        {
			params = DesCipher.encrypt(params);
		} catch (Exception e) {
			e.printStackTrace();
		}
        String url = "/dcp/service?action=" + params;
        HttpResponse httpResponse = client.get(url);
        response = (ActivityList)parseSingle(httpResponse, response);
        return response;
    }
}
