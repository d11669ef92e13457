/*
 * Binds the location search form's six views into a CreateWeatherFragment and wires two events. A
 * click on the next button calls its onClick. A tap on a list row calls onItemSelected with only
 * that row's position. reset sets every bound view field back to null.
 */
package com.aldato.appv2.ui.fragments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aldato.appv2.R;

public class CreateWeatherFragment$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final com.aldato.appv2.ui.fragments.CreateWeatherFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.editTextSearch, "field 'editText'");
    target.editText = (EditText) view;
    view = finder.findRequiredView(source, R.id.textViewLocation, "field 'textViewLocation'");
    target.textViewLocation = (TextView) view;
    view = finder.findRequiredView(source, R.id.textViewCurrLoc, "field 'textViewCurrLoc'");
    target.textViewCurrLoc = (TextView) view;
    // The button is bound as a field and also drives the fragment's onClick, so both need this id.
    view = finder.findRequiredView(source, R.id.buttonNext, "field 'buttonNext' and method 'onClick'");
    target.buttonNext = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.listView, "field 'listView' and method 'onItemSelected'");
    target.listView = (ListView) view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          android.view.View p1,
          int p2,
          long p3
        ) {
          // Only the position argument is passed; the parent, row view and id are dropped, and
          // onItemSelected looks the city up by that index in its own list.
          target.onItemSelected(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.progressBar7, "field 'progressBar'");
    target.progressBar = (ProgressBar) view;
  }

  /**
   * Nulls all six view fields, so the fragment keeps no view reference after reset.
   */
  public static void reset(com.aldato.appv2.ui.fragments.CreateWeatherFragment target) {
    target.editText = null;
    target.textViewLocation = null;
    target.textViewCurrLoc = null;
    target.buttonNext = null;
    target.listView = null;
    target.progressBar = null;
  }
}
