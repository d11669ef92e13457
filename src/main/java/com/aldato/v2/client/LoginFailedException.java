/*
 * A Spring RestClientException subtype that carries only an error message, for login failures.
 */
package com.aldato.v2.client;

import org.springframework.web.client.RestClientException;

public class LoginFailedException extends RestClientException {

    public LoginFailedException(String err) {
        super(err);
    }


}
