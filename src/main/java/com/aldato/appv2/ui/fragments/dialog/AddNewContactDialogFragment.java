/*
 * Builds an AlertDialog around an inflated form. On Save it copies five of the form's text fields
 * into a map under fixed keys for AddNewContactListener; Cancel just closes.
 */
package com.aldato.appv2.ui.fragments.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.aldato.appv2.R;
import com.aldato.appv2.listeners.AddNewContactListener;

import java.util.HashMap;
import java.util.Map;

/**
 * A form for a new contact; Save hands the listener its fields by the contact's property names.
 */
public class AddNewContactDialogFragment extends DialogFragment {

    /**
     * Set only by newInstance.
     */
    private AddNewContactListener listener;

    public static AddNewContactDialogFragment newInstance(AddNewContactListener listener) {
        AddNewContactDialogFragment dialog = new AddNewContactDialogFragment();
        dialog.listener = listener;
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The form is inflated with no parent because the AlertDialog holds it; it is final so the
        // Save handler can read its fields.
        final View form = getActivity().getLayoutInflater().inflate(R.layout.fragment_add_new_contact_dialog, null);
        return new AlertDialog.Builder(getActivity()).setTitle(R.string.new_contact).setView(form)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Every key is always present; a field left blank is stored as an empty
                        // string, not left out.
                        Map<String, String> contact = new HashMap<>();
                        contact.put("name", field(form, R.id.contact_text_name));
                        contact.put("surname", field(form, R.id.contact_text_surname));
                        contact.put("email", field(form, R.id.contact_text_email));
                        contact.put("phone", field(form, R.id.contact_text_phone));
                        contact.put("phoneMobile", field(form, R.id.contact_text_mobile_phone));
                        // A dialog that Android made again has no listener, so it only closes.
                        if (listener != null) {
                            listener.onAddNewContact(contact);
                        }
                    }
                }).create();
    }

    /**
     * Assumes the id names a TextView inside form; its current text is copied as a String.
     */
    private static String field(View form, int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }
}
