/*
 * Requests the user's circle groups. The query carries the user id and xuehao twice each, under
 * two spellings, plus a fixed ROWNUMBER of 90. It goes through DesCipher.encrypt and a GET on
 * "/dcp/service?action=", and is parsed into a CircleListResponse, or null when the body reads
 * "null".
 */
package com.neusoft.edu.api.circle;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.api.ApiRequest;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.b.DesCipher;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.json.JSONException;

public final class CircleApi extends ApiRequest
{

    public CircleApi(ApiContext client)
    {
        super(client);
    }

    public final CircleListResponse getCircleList(String xuehao, String userId) throws ApiException, IOException, JSONException
    {
        CircleListResponse response = new CircleListResponse();
        String params = "method=getCircleList&ROWNUMBER=90&USER_ID=" + userId + "&ID_NUMBER=" + xuehao + "&idNumber=" + xuehao + "&userId=" + userId;
        try
        {
			params = DesCipher.encrypt(params);
		} catch (Exception e) {
			e.printStackTrace();
		}
        String url = "/dcp/service?action=" + params;
        HttpResponse httpResponse = client.get(url);
        response = (CircleListResponse)parseSingle(httpResponse, response);
        return response;
    }
}
