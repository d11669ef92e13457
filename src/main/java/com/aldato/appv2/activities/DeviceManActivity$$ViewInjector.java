/*
 * Binds DeviceManActivity's four view fields from its layout. inject looks each view up by id
 * through the finder and casts it to the field's type, and it passes the field name for the
 * finder's message when a view is missing. reset sets the same four fields back to null.
 */
package com.aldato.appv2.activities;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aldato.appv2.R;

public class DeviceManActivity$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, final com.aldato.appv2.activities.DeviceManActivity target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.my_toolbar, "field 'myToolbar'");
		target.myToolbar = (Toolbar) view;
		view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
		target.recyclerView = (RecyclerView) view;
		view = finder.findRequiredView(source, R.id.devices_total, "field 'devicesTotal'");
		target.devicesTotal = (TextView) view;
		view = finder.findRequiredView(source, R.id.spinn, "field 'spinner'");
		target.spinner = (Spinner) view;
	}

	public static void reset(com.aldato.appv2.activities.DeviceManActivity target) {
		target.myToolbar = null;
		target.recyclerView = null;
		target.devicesTotal = null;
		target.spinner = null;
	}
}
