/*
 * Butter Knife view binding for VCUiType: inject finds four views by id in source, stores them on
 * the target, and routes the click view's click and long-click events to the target's handlers.
 * reset clears the same four fields.
 */
package com.aldato.appv2.ui.fragments.controller.viewcontrollers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aldato.appv2.R;

/**
 * Generated class for injection
 */
public class VCUiType$$ViewInjector {
	public static void inject(ButterKnife.Finder finder,
			final VCUiType target, Object source) {
		View view;
		// findRequiredView fails if the id is absent, and the quoted description names the field
		// in that error.
		view = finder.findRequiredView(source, R.id.textViewFilter, "field 'textView'");
		target.textView = (TextView) view;
		view = finder.findRequiredView(source, R.id.imageFilter, "field 'imageFilter'");
		target.imageFilter = (ImageView) view;
		view = finder.findRequiredView(source, R.id.filterView, "field 'view'");
		target.view = view;
		view = finder.findRequiredView(source, R.id.filterViewClick, "field 'viewClick', method 'onClick', and method 'onLongClick'");
		target.viewClick = view;
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View p0) {
				target.onClick(p0);
			}
		});
		// The handler's boolean is passed back unchanged, so VCUiType decides whether Android
		// treats the long press as consumed.
		view.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View p0) {
				return target.onLongClick(p0);
			}
		});
	}

	public static void reset(VCUiType target) {
		target.textView = null;
		target.imageFilter = null;
		target.view = null;
		target.viewClick = null;
	}
}
