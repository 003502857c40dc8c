package com.neusoft.edu.api;

import android.content.Context;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.MyApplication;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.util.EntityUtils;

/**
 * The campus server as the services see it: the application's HTTP client and the server's base
 * URL. A path that starts with "/" goes to the base URL, a whole URL as it is.
 */
public final class ApiContext {

	/** The campus server's address: the one setting, the system property "campus.server". */
	public static final String BASE_URL = System.getProperty("campus.server",
			"http://campus.example");

	public final String baseUrl = BASE_URL;

	private final HttpClient httpClient;

	private ApiContext(HttpClient httpClient) {
		this.httpClient = httpClient;
	}

	/** The application's HTTP client (MyApplication makes it). */
	public static ApiContext getInstance(Context context) {
		return new ApiContext(((MyApplication) context.getApplicationContext()).getHttpClient());
	}

	/**
	 * GETs the path, or POSTs the entity to it when there is one. A failed exchange, or an answer
	 * whose status is not 200, is thrown as an ApiException (its code the status).
	 */
	public HttpResponse send(String path, HttpEntity entity) {
		String url = path.startsWith("/") ? baseUrl + path : path;
		HttpUriRequest request;
		if (entity == null) {
			request = new HttpGet(url);
		} else {
			HttpPost post = new HttpPost(url);
			post.setEntity(entity);
			request = post;
		}
		HttpResponse response;
		try {
			response = httpClient.execute(request);
			if (response.getStatusLine().getStatusCode() == 200) {
				return response;
			}
			EntityUtils.consume(response.getEntity());
		} catch (IOException e) {
			throw ApiRequest.rethrow(new ApiException(-1, "Request failed: " + url,
					e.getLocalizedMessage(), e));
		}
		throw ApiRequest.rethrow(new ApiException(response.getStatusLine().getStatusCode(),
				"Request failed: " + url, response.getStatusLine().getReasonPhrase()));
	}

	public HttpResponse send(String path) {
		return send(path, null);
	}

	public HttpResponse post(String path, HttpEntity entity) {
		return send(path, entity);
	}

	public HttpResponse execute(String path) throws ApiException {
		return send(path, null);
	}

	public HttpResponse get(String path) throws ApiException {
		return send(path, null);
	}

	public HttpResponse httpGet(String url) throws ApiException {
		return send(url, null);
	}

	public HttpResponse createRequest(String path) {
		return send(path, null);
	}

	/** The body of the answer to a GET of the path. */
	public String request(String path) {
		try {
			return ApiRequest.readBody(send(path, null));
		} catch (IOException e) {
			throw ApiRequest.rethrow(new ApiException(-1, "Unreadable answer: " + path,
					e.getLocalizedMessage(), e));
		}
	}
}
