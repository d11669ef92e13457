/*
 * Callbacks, one per report channel (email, SMS, voice and push), each passing the list of
 * currently selected contact IDs.
 */
package com.aldato.appv2.listeners;

import java.util.List;

public interface ReportsContactSelectedListener{
    public void onEmailContactSelected(List<Integer> ids);
    public void onSmsContactSelected(List<Integer> ids);
    public void onVoiceContactSelected(List<Integer> ids);
    public void onPushContactSelected(List<Integer> ids);
}
