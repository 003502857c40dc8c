package com.neusoft.edu.api.comment;

import com.neusoft.edu.api.ApiContext;

/** Whole URLs of the campus server's paths. */
final class ServiceUrl {

	static String build(String path) {
		return ApiContext.BASE_URL + path;
	}
}
