/*
 * Callbacks a view can use to report an error, success or its thread starting.
 */
package com.aldato.customview.mjpegview;

public interface MjpegViewListener {
    void error();

    void success();

    void onThreadStart();
}
