/*
 * Base for the API classes: each subclass builds a URL, sends it through the shared ApiContext,
 * and turns the response body into a JsonBindable model with parseSingle. readBody decodes an HTTP
 * entity into text. rethrow lets the parsing helpers throw the checked ApiException from methods
 * that do not declare it.
 */
package com.neusoft.edu.api;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequest {

    protected ApiContext client, context, httpClient;

    public ApiRequest(ApiContext client) {
        // One ApiContext is stored in all three fields, so client, context and httpClient always
        // refer to the same object.
        this.client = this.context = this.httpClient = client;
    }

    /** A value of the user's text, URL-encoded, so that "&" or "=" in it does not end it. */
    protected static String encodeParam(final String value) {
        try {
            // String.valueOf turns a null value into the text "null" before encoding; for example
            // "a b&c" becomes "a+b%26c".
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    /** A value of the user's text with only "%", "&" and "=" escaped, the rest as typed. */
    protected static String escapeValue(final String value) {
        if (value == null) {
            return null;
        }
        // The percent sign is replaced first so that the "%" produced by the later replacements is
        // not escaped again; for example "5%&x" gives "5%25%26x".
        return value.replace("%", "%25").replace("&", "%26").replace("=", "%3D");
    }

    protected static JsonBindable parseSingle(HttpResponse response, JsonBindable model) {
    	JsonBindable ret = model;
        try {

            String body = readBody(response);
            // A body that reads "null" in any letter case means no resource, so null is returned
            // instead of the model. Any other body must parse as a JSON object, and the given
            // model is filled in place and returned.
            if ("null".equals(body.toLowerCase())) {
                ret = null;
            }else{
                JSONObject json = new JSONObject(body);
                ret.fromJson(json);
            }

        } catch (ClientProtocolException e) {
            e.printStackTrace();
            // rethrow never returns; the throw in front only tells the compiler that this path
            // ends, and the ApiException reaches the caller unchecked.
            throw rethrow(new ApiException(-1, "Problem hydrating single resource: " + model.getClass().toString(),
                    e.getLocalizedMessage(), e));
        } catch (IOException e) {
            e.printStackTrace();
            throw rethrow(new ApiException(-1, "Problem hydrating single resource: " + model.getClass().toString(),
                    e.getLocalizedMessage(), e));
        } catch (JSONException e) {
            e.printStackTrace();
            throw rethrow(new ApiException(-1, "Problem hydrating single resource: " + model.getClass().toString(),
                    e.getLocalizedMessage(), e));
        }
        return ret;
    }

    /** The model filled from a body already read; null for a body of "null". */
    protected static <T extends JsonBindable> T parseSingle(String body, T model) {
        if ("null".equalsIgnoreCase(body)) {
            return null;
        }
        try {
            model.fromJson(new JSONObject(body));
        } catch (JSONException e) {
            throw rethrow(new ApiException(-1, "Problem hydrating single resource: " + model.getClass().toString(),
                    e.getLocalizedMessage(), e));
        }
        return model;
    }

    @SuppressWarnings("unchecked")
    protected final <T extends JsonBindable> T fetchSingle(String url, T model) {
        // The cast is unchecked; the value returned is the same model instance that was passed in,
        // or null.
        return (T) parseSingle(client.send(url), model);
    }

    protected final String fetchBody(String url) {
        return client.request(url);
    }

    public static String readBody(HttpResponse response) throws ParseException, IOException {
    	HttpEntity entity = response.getEntity();

        // determine encoding
        Header contentType = entity.getContentType();
        String charset = null;
        if(contentType != null) {
        	// Takes the charset parameter of the first Content-Type element that has one, and the
        	// loop stops at that match.
        	for(HeaderElement e : contentType.getElements()) {
        		NameValuePair p = e.getParameterByName("charset");
        		if(p != null) {
        			charset = p.getValue();
        			break;
        		}
        	}
        }

        // charset may be null, in which case
        // EntityUtils.toString will fall back
        // to some European default encoding.
        String body;
        if(charset == null) {
        	body = EntityUtils.toString(entity, "UTF-8");
        } else {
        	body = EntityUtils.toString(entity);
        }
        
        return body;
    }

    // Throws the given exception unchecked, without declaring it.
    @SuppressWarnings("unchecked")
    static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
