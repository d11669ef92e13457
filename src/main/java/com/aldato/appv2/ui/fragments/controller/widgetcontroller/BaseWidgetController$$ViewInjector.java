/*
 * Binds the header and status views of a BaseWidgetController from a layout source and clears them
 * again in reset. Every lookup is optional, so a layout without one of the ids leaves that field
 * null instead of failing.
 */
package com.aldato.appv2.ui.fragments.controller.widgetcontroller;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aldato.appv2.R;

public class BaseWidgetController$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final BaseWidgetController target, Object source)
  {
    View localView = finder.findOptionalView(source, R.id.imageViewIC);
    target.imageIC = ((ImageView)localView);
    localView = finder.findOptionalView(source, R.id.textViewKK);
    target.textViewKK = ((TextView)localView);
    localView = finder.findOptionalView(source, R.id.textViewDName);
    target.textViewDNAme = ((TextView)localView);
    localView = finder.findOptionalView(source, R.id.textViewStatus);
    // The status view goes into textViewAtrName, the field that later shows the attribute name.
    target.textViewAtrName = ((TextView)localView);
    localView = finder.findOptionalView(source, R.id.textViewValue);
    target.textViewValue = ((TextView)localView);
    localView = finder.findOptionalView(source, R.id.layoutTextValue);
    // The value layout is stored in the field named layout.
    target.layout = ((LinearLayout)localView);
    localView = finder.findOptionalView(source, R.id.unreadMessages);
    target.unreadMessages = ((TextView)localView);
  }
  
  /**
   * Nulls the same seven fields that inject set, so the controller no longer holds the views.
   */
  public static void reset(BaseWidgetController target)
  {
    target.imageIC = null;
    target.textViewKK = null;
    target.textViewDNAme = null;
    target.textViewAtrName = null;
    target.textViewValue = null;
    target.layout = null;
    target.unreadMessages = null;
  }
}
