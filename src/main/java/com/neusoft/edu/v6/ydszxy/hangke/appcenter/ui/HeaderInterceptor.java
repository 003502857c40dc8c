/*
 * Adds HTTP Basic authentication to requests before the server asks for it. For each outgoing
 * request it reads the auth state, credentials provider and target host from the HttpClient
 * execution context. If no auth scheme is set yet and credentials exist for the host and port, it
 * installs a BasicScheme with those credentials, so the first request already carries them. The
 * stored application reference is not read in process.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.AuthState;
import org.apache.http.auth.Credentials;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.impl.auth.BasicScheme;
import org.apache.http.protocol.HttpContext;

/**
 * 请求拦截器
 *
 */

final class HeaderInterceptor implements HttpRequestInterceptor{

	final MyApplication app;

	HeaderInterceptor(MyApplication  application) {
		app = application;
	}

	@Override
	public void process(HttpRequest request, HttpContext context) {
		// All three context attributes must be present, which HttpClient's default request context
		// provides; the casts rely on their standard types.
		AuthState authState = (AuthState) context.getAttribute("http.auth.target-scope");
		CredentialsProvider credsProvider = (CredentialsProvider) context.getAttribute("http.auth.credentials-provider");
		HttpHost targetHost = (HttpHost) context.getAttribute("http.target_host");
		// If not auth scheme has been initialized yet
		if (authState.getAuthScheme() == null) {
			// Credentials are looked up by host name and port, so credentials registered for a
			// different port of the same host are not matched.
			AuthScope authScope = new AuthScope(targetHost.getHostName(), targetHost.getPort());
			// Obtain credentials matching the target host
			Credentials creds = credsProvider.getCredentials(authScope);
			// If found, generate BasicScheme preemptively
			if (creds != null) {
				authState.setAuthScheme(new BasicScheme());
				authState.setCredentials(creds);
			}
		}
	}

}
