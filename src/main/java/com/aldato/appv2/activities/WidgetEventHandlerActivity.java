/*
 * Hosts the controller fragment for a widget's device. After the inherited data load, it reads a
 * type report key from the launching intent, looks up the item, and asks WidgetControllerFactory
 * for a fragment, which replaces the placeholder and receives all intent extras as its arguments.
 * A missing key, a missing controller or a failed transaction shows a toast and finishes.
 */
package com.aldato.appv2.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.aldato.appv2.R;
import com.aldato.appv2.ui.fragments.BaseFragment;
import com.aldato.appv2.ui.fragments.controller.widgetcontroller.WidgetControllerFactory;
import com.aldato.model.typereport.TypeReportItem;
import com.aldato.model.typereport.TypeReportKey;

public class WidgetEventHandlerActivity extends BaseWidgetActivity {

	@InjectView(R.id.progressBar5)
	ProgressBar progressBar;
	
	@Override
	protected boolean provideMenu() {
		return false;
	}

	@Override
	protected void onPreContentView(Bundle savedInstanceState) {
	}

	@Override
	protected int getContentViewID() {
		return R.layout.layout_activity_widget_handler;
	}

	@Override
	protected void onPostContentView(Bundle savedInstanceState) {
		// Runs after the content view is set, so the progress bar view exists and can be bound.
		ButterKnife.inject(this);
	}

	@Override
	protected void onDataLoaded() {
		showFragment();
	}
	
	private void showFragment() {
		Intent intent = getIntent();
		if(intent != null && intent.hasExtra("KEY_TYPE_REPORT_KEY")) {
			TypeReportKey key = intent.getParcelableExtra("KEY_TYPE_REPORT_KEY");
			TypeReportItem typeReportItem = typeReportRepository.get(key);
			BaseFragment baseFragment = WidgetControllerFactory.getControllerFor(typeReportItem, attributeRepository);
			if(baseFragment != null) {
				try {
					// The spinner is hidden only once a controller exists; the failure paths leave
					// it shown until finish.
					progressBar.setVisibility(View.GONE);
					baseFragment.setArguments(intent.getExtras());
					FragmentManager fm = getSupportFragmentManager();
					fm.beginTransaction().replace(R.id.placeHolder, baseFragment).commit();
				} catch (Exception e) {
					toast(languageManager.translate("something_when_wrong"));
					finish();
				}
			} else {
				finishNoControllerFound();
			}
		} else {
			finishNoItemFound();
		}
	}
	
	private void finishNoControllerFound() {
		toast("No controller found");
		finish();
	}
	
	private void finishNoItemFound() {
		toast(languageManager.translate("something_when_wrong"));
		finish();
	}

	@Override
	protected void onStop() {
		// Finishing on every stop keeps this activity from being resumed later, so each new launch
		// runs the lookup again.
		super.onStop();
		finish();
	}
}
