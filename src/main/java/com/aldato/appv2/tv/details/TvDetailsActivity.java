package com.aldato.appv2.tv.details;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.aldato.appv2.tv.status.TvStatusActivity;

/**
 * Details of the card picked on the TV home: the item's status screen and its actions, for the
 * item whose UUID is the extra "ITEM".
 */
public class TvDetailsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, TvStatusActivity.class).putExtra("ITEM", getIntent().getSerializableExtra("ITEM")));
        finish();
    }
}
