package com.aldato.appv2;

import android.app.Activity;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.aldato.appv2.activities.BrowserManagerActivity;
import com.aldato.appv2.activities.LauncherActivity;
import com.aldato.appv2.activities.LogInActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The program's start (not a test; the README's start command runs it): the launcher under
 * Robolectric against the cloud stand-in, logging in as the stand-in's user, printing the texts
 * each screen shows.
 */
public class Start extends AppTest {

    @Test
    public void start() throws Exception {
        Robolectric.buildActivity(LauncherActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        LogInActivity login = next(LogInActivity.class);
        print(login);
        ((EditText) login.findViewById(R.id.login_username)).setText(server.get("v2/users").get(0).get("username").asText());
        ((EditText) login.findViewById(R.id.login_password)).setText(server.get("v2/users").get(0).get("password").asText());
        print(login);
        login.findViewById(R.id.login_button).performClick();
        print(next(BrowserManagerActivity.class));
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            boolean password = text.getTransformationMethod() instanceof PasswordTransformationMethod;
            CharSequence shown = text.length() > 0 ? (password ? "••••••••" : text.getText()) : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println("  " + (text instanceof EditText ? "[" + shown + "]" : shown));
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
