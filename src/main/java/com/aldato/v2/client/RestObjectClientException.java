/*
 * The client-side branch of RestObjectException. Its constructor hands the HTTP status, status
 * text and RestObject body unchanged to the parent.
 */
package com.aldato.v2.client;

import com.aldato.model.client.RestObject;

import org.springframework.http.HttpStatus;

public class RestObjectClientException extends RestObjectException {

    private static final long serialVersionUID = 1L;

    public RestObjectClientException(HttpStatus statusCode, String statusText, RestObject responseBody) {
        super(statusCode, statusText, responseBody);
    }

}
