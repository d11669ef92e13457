/*
 * Fragment that only inflates the launcher home layout, with nothing done after the view is
 * created.
 */
package com.aldato.appv2.ui.fragments.bm;

import com.aldato.appv2.R;
import com.aldato.appv2.ui.fragments.BaseFragment;

public class HomeScreenLauncherFragment extends BaseFragment {

    @Override
    protected int getResourceView() {
        return R.layout.fragment_home_screen_launcher;
    }

    @Override
    protected void onPostViewCreate() {

    }
}
