package com.aldato.model.types;

import com.aldato.model.DynaObject;

/**
 * An icon the user picked; a font icon's url ends with ":" and its code.
 */
public class UserIcons extends DynaObject {

    private String relativeUrl;

    public String getRelativeUrl() {
        return relativeUrl;
    }

    public void setRelativeUrl(String relativeUrl) {
        this.relativeUrl = relativeUrl;
    }
}
