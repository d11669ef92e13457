/*
 * Shows the siren and squawk choices as a plain list in an AlertDialog and turns the tapped row
 * into a tag string for SirenAndSquawkItemSelectedListener.
 */
package com.aldato.appv2.ui.fragments.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.aldato.appv2.R;
import com.aldato.appv2.listeners.SirenAndSquawkItemSelectedListener;

/**
 * Asks which of the partition's siren settings to see or edit, and tells the listener its tag.
 */
public class SirenAndSquawkDialogFragment extends DialogFragment {

    /** The tags of R.array.sirens_and_squawks' rows, in their order. */
    private static final String[] TAGS = {"SIREN", "SQUAWK", "SIREN_TIME", "SIREN_DELAY"};

    private SirenAndSquawkItemSelectedListener listener;

    public static SirenAndSquawkDialogFragment newInstance(SirenAndSquawkItemSelectedListener listener) {
        SirenAndSquawkDialogFragment dialog = new SirenAndSquawkDialogFragment();
        // Set only here, and read when a row is tapped.
        dialog.listener = listener;
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Cancel closes the dialog with no listener call.
        return new AlertDialog.Builder(getActivity()).setTitle(R.string.sirens_and_squawks)
                .setItems(R.array.sirens_and_squawks, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped row's position, so the third row (which 2) sends
                        // "SIREN_TIME"; the tap also closes the dialog, as list items in an
                        // AlertDialog do.
                        listener.onSirenAndSquawkItemSelected(TAGS[which]);
                    }
                }).setNegativeButton(R.string.cancel, null).create();
    }
}
