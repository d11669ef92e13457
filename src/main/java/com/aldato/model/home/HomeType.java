/*
 * Kinds of home entry; the HomeV2 factory methods use every kind except NEW.
 */
package com.aldato.model.home;

public enum HomeType {

    TYPE,
    ROOM,
    SCENE,
    APP,
    CUSTOM,
    NEW,
    FOOTER,
    ALL_APPS,
}
