/*
 * The dialog form of the box info screen uses its own layout. Tapping OK finishes the whole
 * hosting activity.
 */
package com.aldato.appv2.ui.fragments.settings;

import android.view.View;

import butterknife.OnClick;

import com.aldato.appv2.R;

/**
 * Handle ok click
 */
public class BoxInfoDialogFragment extends BoxInfoFragment {
    @OnClick(R.id.buttonOk)
    public void onClick(View view) {
        // This ends the activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    protected int getResourceView() {
        return R.layout.fragment_box_info_dialog;
    }

    @Override
    protected void onPostViewCreate() {
        super.onPostViewCreate();
    }
}
