/*
 * Hosts the home layout; on back it finishes after starting the box activity, so back leads to the
 * box list.
 */
package com.aldato.appv2.tv.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.aldato.appv2.R;
import com.aldato.appv2.tv.multibox.TvBoxActivity;

public class TvHomeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv_home);


    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        Intent boxesIntent = new Intent(TvHomeActivity.this, TvBoxActivity.class);
        startActivity(boxesIntent);
        this.finish();

    }

}
