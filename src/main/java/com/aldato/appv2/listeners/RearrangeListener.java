/*
 * Paired callbacks marking the start and the end of a rearrange.
 */
package com.aldato.appv2.listeners;

public interface RearrangeListener {
    public void startingRearrange();

    public void doneRearrange();
}
