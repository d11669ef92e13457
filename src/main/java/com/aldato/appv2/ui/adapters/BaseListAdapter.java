package com.aldato.appv2.ui.adapters;

import android.widget.BaseAdapter;

/**
 * Base of the app's list adapters.
 */
public abstract class BaseListAdapter extends BaseAdapter {
}
