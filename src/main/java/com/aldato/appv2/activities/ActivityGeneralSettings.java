/*
 * Declares a settings activity with no behavior beyond AppCompatActivity's.
 */
package com.aldato.appv2.activities;

import android.support.v7.app.AppCompatActivity;

public class ActivityGeneralSettings extends AppCompatActivity {
}
