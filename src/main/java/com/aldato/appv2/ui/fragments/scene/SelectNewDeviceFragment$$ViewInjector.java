/*
 * Binds the fragment's view fields to views found by id in source and routes the OK button's
 * clicks to onClickOK. reset clears those fields again, so the fragment holds no references to a
 * discarded view hierarchy.
 */
package com.aldato.appv2.ui.fragments.scene;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aldato.appv2.R;

public class SelectNewDeviceFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SelectNewDeviceFragment target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from source; the quoted text names the field
    // in that error.
    view = finder.findRequiredView(source, R.id.listViewSceneAN, "field 'listView'");
    target.listView = (ListView) view;
    view = finder.findRequiredView(source, R.id.textViewTiAddNewScene, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.textViewMsgAddNewScene, "field 'textViewMsg'");
    target.textViewMsg = (TextView) view;
    view = finder.findRequiredView(source, R.id.progressBarSceneAN, "field 'progressBar'");
    target.progressBar = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.buttonSceneAddNew, "field 'buttonOk' and method 'onClickOK'");
    target.buttonOk = (Button) view;
    // The anonymous listener captures target, which is why the parameter is final.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClickOK(
            p0
          );
        }
      });
  }

  public static void reset(SelectNewDeviceFragment target) {
    target.listView = null;
    target.title = null;
    target.textViewMsg = null;
    target.progressBar = null;
    target.buttonOk = null;
  }
}
