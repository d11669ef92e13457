/*
 * Shows the entry and exit delay choices as a plain list in an AlertDialog and turns the tapped
 * row into a tag string for EntryExitItemSelectedListener.
 */
package com.aldato.appv2.ui.fragments.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.aldato.appv2.R;
import com.aldato.appv2.listeners.EntryExitItemSelectedListener;

/**
 * Asks which of the partition's entry and exit delays to edit, and tells the listener its tag.
 */
public class SecurityGeneralSettingsDialogFragment extends DialogFragment {

    /** The tags of R.array.entry_exit_delays' rows, in their order. */
    private static final String[] TAGS = {"ENTRY", "EXIT", "HOME_ENTRY", "HOME_EXIT"};

    private EntryExitItemSelectedListener listener;

    public static SecurityGeneralSettingsDialogFragment newInstance(EntryExitItemSelectedListener listener) {
        SecurityGeneralSettingsDialogFragment dialog = new SecurityGeneralSettingsDialogFragment();
        // Set only here, and read when a row is tapped.
        dialog.listener = listener;
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Cancel closes the dialog with no listener call.
        return new AlertDialog.Builder(getActivity()).setTitle(R.string.entry_exit_delays)
                .setItems(R.array.entry_exit_delays, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped row's position, so the second row (which 1) sends
                        // "EXIT"; the tap also closes the dialog, as list items in an AlertDialog
                        // do.
                        listener.onEntryExitItemSelected(TAGS[which]);
                    }
                }).setNegativeButton(R.string.cancel, null).create();
    }
}
