/*
 * A settings page base whose title view ButterKnife binds, and which is refilled from provideTitle
 * on each resume.
 */
package com.aldato.appv2.ui.fragments.settings;

import android.widget.TextView;

import butterknife.InjectView;

import com.aldato.appv2.R;
import com.aldato.appv2.ui.fragments.BaseFragment;
import com.aldato.util.TypeFaceUtils;

import javax.inject.Inject;

/**
 * A page of the settings with a title over its content.
 */
public abstract class AbsBaseSubMenu extends BaseFragment {

    @Inject
    TypeFaceUtils typeFaceUtils;

    @InjectView(R.id.textViewSubMenuTitle)
    TextView textViewTitle;

    protected abstract String provideTitle();

    @Override
    public void onResume() {
        super.onResume();
        // Setting the title on every resume, not once, lets a changed title show when the page
        // returns.
        textViewTitle.setText(provideTitle());
    }
}
