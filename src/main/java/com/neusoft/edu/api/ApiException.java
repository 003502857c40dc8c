/*
 * Checked exception carrying a numeric code, a message and a detail string; the parsing helpers in
 * ApiRequest build it with code -1, and extraInfo and params can be attached afterwards through
 * the setters.
 */
package com.neusoft.edu.api;

import java.util.Map;

/**
 * Raised when an API response cannot be processed.
 */
@SuppressWarnings("serial")
public final class ApiException extends Exception {

    int code;
    String detail;
    String extraInfo;
    String message;
    Map params;

    public ApiException(int code, String message, String detail) {
    	super(message);
        this.message = message;
        this.code = code;
        this.detail = detail;
    }

    public ApiException(int code, String message, String detail, Throwable throwable) {
        super(message, throwable);
        this.message = message;
        this.code = code;
        this.detail = detail;
    }

    public final void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public final void setParams(Map params) {
        this.params = params;
    }
}
