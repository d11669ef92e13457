package com.aldato.appv2.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.aldato.appv2.ui.fragments.scene.SelectNewDeviceFragment;

import java.io.Serializable;

/**
 * Shows one dialog screen for a result, chosen by its type: 2 picks devices
 * (SelectNewDeviceFragment, result "PARCELABLE_ARRAY_KEY"). The payload goes to the screen as
 * "PARCELABLE_KEY" or "SERIALIZABLE_KEY".
 */
public class ShowDialogActivity extends AppCompatActivity {

    private static final String TYPE_KEY = "TYPE_KEY";

    public static void showForResult(Fragment fragment, Serializable payload, int type, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), ShowDialogActivity.class)
                .putExtra("SERIALIZABLE_KEY", payload).putExtra(TYPE_KEY, type), requestCode);
    }

    public static void showForResult(Activity activity, Parcelable payload, int type, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ShowDialogActivity.class)
                .putExtra("PARCELABLE_KEY", payload).putExtra(TYPE_KEY, type), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment fragment = null;
        switch (getIntent().getIntExtra(TYPE_KEY, -1)) {
            case 2:
                fragment = new SelectNewDeviceFragment();
                break;
        }
        if (fragment != null && savedInstanceState == null) {
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }
}
