/*
 * Eight camera commands: home, stop, four directions, and zoom in and out.
 */
package com.aldato.model.camera;

public enum CamerasAction {
    HOME,
    STOP,
    DOWN,
    LEFT,
    UP,
    RIGHT,
    ZOOMIN,
    ZOOMOUT;
}
