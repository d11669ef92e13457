/*
 * Shows an installed app's label and icon in a row and launches that app when the row is tapped.
 * onRealBind reads the bound data as a TypeReportItem whose name is a package name. It resolves
 * the ApplicationInfo once and caches it on the item's home object, so later binds skip the
 * PackageManager lookup. Any failure while binding blanks the text and icon. Clicks start the
 * current item's launch intent, and long clicks are consumed without other action.
 */
package com.aldato.appv2.ui.fragments.controller.viewcontrollers;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.aldato.annotation.SetTypeFace;
import com.aldato.annotation.ViewType;
import com.aldato.appv2.R;
import com.aldato.appv2.ui.adapters.controllers.GenericAdapter;
import com.aldato.model.typereport.TypeReportItem;

@ViewType(R.layout.view_controller_apps)
public class VCApps extends ViewController
{
	@InjectView(R.id.filterView)
	View view;
	@InjectView(R.id.filterViewClick)
	View viewClick;
	@InjectView(R.id.imageFilter)
	ImageView imageFilter;
	@SetTypeFace("helveticaneue_ultra_light.otf")
	@InjectView(R.id.textViewFilter)
	TextView textView;

	public VCApps(View container, @NonNull GenericAdapter genericAdapter)
	{
		super(container, genericAdapter);
	}

	@Override
	public boolean hasLogic()
	{
		return false;
	}

	@Override
	public void onRealBind(Object data)
	{
		try
		{
			// Data that is not a TypeReportItem throws ClassCastException here, which the catch
			// below handles like a missing package.
			TypeReportItem item = (TypeReportItem) data;
			PackageManager pm = getContext().getPackageManager();
			
			ApplicationInfo info;
			
			// The resolved ApplicationInfo is cached on the item's home object
			if(item.getHome().getObject() instanceof ApplicationInfo)
			{
				info = (ApplicationInfo) item.getHome().getObject();
			}
			else
			{
				// Throws NameNotFoundException when the package is not installed; nothing is
				// cached then, and the views are cleared below.
				info = pm.getApplicationInfo(item.getName(), 0);
				item.getHome().setObject(info);
			}

			textView.setText(pm.getApplicationLabel(info));
			imageFilter.setImageDrawable(pm.getApplicationIcon(info));
		}
		catch(Exception e)
		{
			textView.setText(null);
			imageFilter.setImageDrawable(null);
			Log.d("VCUiType", "", e);
		}
	}

	@OnClick(R.id.filterViewClick)
	public void onClick(View v)
	{
		TypeReportItem item = getTypeReportItem();
		
		if(item != null)
		{
			Context context = getContext();
			if(context != null)
			{
				try
				{
					// getLaunchIntentForPackage returns null when the package has no launch
					// activity. Any exception from starting it is only logged, so the tap does
					// nothing.
					context.startActivity(context.getPackageManager().getLaunchIntentForPackage(item.getName()));
				}
				catch(Exception e)
				{
					Log.d("VCUiType", "", e);
				}
			}
		}
	}
	
	@OnLongClick(R.id.filterViewClick)
	public boolean onLongClick(View v)
	{
		// Returning true consumes the long press, so the click handler does not also run for it.
		return true;
	}
}
