package com.aldato.model.client;

/**
 * The answer of the session calls (log in, session check).
 */
public class UserSessionRest extends RestObject {

    public String sessionId;
}
