package com.aldato.v2.client;

import com.aldato.model.client.RestObject;

import org.springframework.http.HttpStatus;
import org.springframework.web.client.RestClientException;

/**
 * An error answer of the server: its status and its body, parsed as a RestObject when it is one.
 */
public abstract class RestObjectException extends RestClientException {

    private static final long serialVersionUID = 1L;

    private final HttpStatus statusCode;
    private final String statusText;
    private final RestObject responseBody;

    public RestObjectException(HttpStatus statusCode, String statusText, RestObject responseBody) {
        super(statusCode.value() + " " + statusText);
        this.statusCode = statusCode;
        this.statusText = statusText;
        this.responseBody = responseBody;
    }

    public HttpStatus getStatusCode() {
        return statusCode;
    }

    public String getStatusText() {
        return statusText;
    }

    public RestObject getResponseBody() {
        return responseBody;
    }
}
