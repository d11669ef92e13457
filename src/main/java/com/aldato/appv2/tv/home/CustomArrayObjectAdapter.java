package com.aldato.appv2.tv.home;

import android.support.v17.leanback.widget.ArrayObjectAdapter;
import android.support.v17.leanback.widget.Presenter;

/**
 * The rows of the TV home, and the cards of each row.
 */
public class CustomArrayObjectAdapter extends ArrayObjectAdapter {

    public CustomArrayObjectAdapter(Presenter presenter) {
        super(presenter);
    }
}
