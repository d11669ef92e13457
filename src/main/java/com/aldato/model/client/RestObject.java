package com.aldato.model.client;

import com.aldato.model.DynaObject;

/**
 * The answer of the server's command calls, and the parsed body of its error answers.
 */
public class RestObject extends DynaObject {

    public boolean success;
    public String error;
}
