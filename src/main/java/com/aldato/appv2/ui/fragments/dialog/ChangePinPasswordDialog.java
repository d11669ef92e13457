/*
 * Dialog for changing either the password or the PIN, chosen by a tag: "PASS" means password and
 * any other value means PIN. newInstance stores the listener and the tag. onCreate injects
 * dependencies, restores the tag from the arguments and, when no listener is set, uses the
 * activity. onCreateDialog inflates the layout, binds and translates the views, builds and shows
 * an AlertDialog, and then replaces the positive button's click handling. The dialog therefore
 * closes only after validation passes and the listener has received the values.
 */
package com.aldato.appv2.ui.fragments.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnCheckedChanged;

import com.aldato.annotation.Translated;
import com.aldato.appv2.R;
import com.aldato.appv2.AldatoApplication;
import com.aldato.appv2.listeners.ChangePinAndPasswordListener;
import com.aldato.helper.PreferenceHelper;
import com.aldato.translation.LanguageManager;

import javax.inject.Inject;

public class ChangePinPasswordDialog extends DialogFragment {

    /**
     * The tag goes both into the field and into the arguments Bundle; onCreate reads it back from
     * the arguments.
     */
    public static ChangePinPasswordDialog newInstance(ChangePinAndPasswordListener listener, String tag) {
        ChangePinPasswordDialog changePinPasswordDialog = new ChangePinPasswordDialog();
        changePinPasswordDialog.setListener(listener);
        changePinPasswordDialog.setTag(tag);
        Bundle args = new Bundle();
        args.putString("tag", tag);
        changePinPasswordDialog.setArguments(args);
        return changePinPasswordDialog;
    }
    /**
     * Null until ButterKnife.inject runs in onCreateDialog.
     */
    @InjectView(R.id.currentPassText)
    EditText currentP;

    @InjectView(R.id.newPassText)
    EditText newP;

    @InjectView(R.id.confNewPassText)
    EditText confirmNewP;

    @InjectView(R.id.showPass)
    CheckBox showP;

    @InjectView(R.id.currentPass)
    @Translated("current_password")
    TextView currentPText;

    @InjectView(R.id.newPass)
    @Translated("new_password")
    TextView newPText;

    @InjectView(R.id.confNewPass)
    @Translated("new_password_confirm")
    TextView confirmNewPText;

    @InjectView(R.id.show)
    @Translated("show_password")
    TextView showText;

    /**
     * Filled by the inject adapter during onCreate, before onCreateDialog uses it.
     */
    @Inject
    LanguageManager languageManager;

    @Inject
    PreferenceHelper preferenceHelper;

    /**
     * Either set through newInstance or, when null at onCreate, taken from the activity.
     */
    private ChangePinAndPasswordListener listener;

    private String tag;

    private void setListener(ChangePinAndPasswordListener listener) {
        this.listener = listener;
    }

    private void setTag(String tag) {
        this.tag = tag;
    }

    @OnCheckedChanged(R.id.showPass)
    void onShowPass() {
        if (showP.isChecked()) {
            currentP.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            currentP.setSelection(currentP.length());
            newP.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            newP.setSelection(newP.length());
            confirmNewP.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            confirmNewP.setSelection(confirmNewP.length());
        } else {
            currentP.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            currentP.setSelection(currentP.length());
            newP.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            newP.setSelection(newP.length());
            confirmNewP.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            confirmNewP.setSelection(confirmNewP.length());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((AldatoApplication) getActivity().getApplication()).inject(this);
        // Requires arguments, which newInstance always supplies.
        tag = getArguments().getString("tag");
        if (listener == null) {
            // When no listener was set, the activity must implement ChangePinAndPasswordListener,
            // or this cast throws ClassCastException.
            listener = (ChangePinAndPasswordListener) getActivity();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View v = getActivity().getLayoutInflater().inflate(R.layout.dialog_change_password, null);
        ButterKnife.inject(this, v);
        // Needs both the injected languageManager and the views bound on the line above.
        languageManager.translateFields(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(v);

        // The comparison is case-sensitive and tag must be non-null; "pass" or "PIN" both lead to
        // PIN mode.
        if (tag.equals("PASS")) {
            builder.setTitle(languageManager.translate("change_password"));
            builder.setNegativeButton(languageManager.translate("NumPadCancel"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            // This builder listener does nothing; the real handling is attached to the button
            // after show(), so the builder's automatic dismiss does not close the dialog before
            // validation.
            builder.setPositiveButton(languageManager.translate("save"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
        } else {
            builder.setTitle(languageManager.translate("change_pin"));
            // Overrides the password labels that translateFields set, so PIN mode shows PIN
            // wording.
            currentPText.setText(languageManager.translate("current_pin"));
            newPText.setText(languageManager.translate("new_pin"));
            confirmNewPText.setText(languageManager.translate("new_pin_confirm"));
            showText.setText(languageManager.translate("show_pin"));

            builder.setNegativeButton(languageManager.translate("NumPadCancel"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dismiss();
                }
            });
            builder.setPositiveButton(languageManager.translate("save"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
        }

        final AlertDialog dialog = builder.create();
        // show() must come first, because AlertDialog.getButton returns null until the dialog has
        // been shown.
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String old = currentP.getText().toString();
                // This local newP shadows the field, so the field is reached through
                // ChangePinPasswordDialog.this.newP.
                String newP = ChangePinPasswordDialog.this.newP.getText().toString();
                String conNewP = confirmNewP.getText().toString();
                boolean wantToCloseDialog = false;
                if (tag.equals("PASS")) {
                    // The current entry must equal the stored PASSWORD preference, which defaults
                    // to "". With nothing stored, only an empty current entry passes.
                    if (!old.equals(preferenceHelper.getStringPref(PreferenceHelper.Preference.PASSWORD, ""))) {
                        currentP.setError(languageManager.translate("current_password_error"));
                    } else if (newP.length() < 8 || conNewP.length() < 8) {
                        ChangePinPasswordDialog.this.newP.setError(languageManager.translate("min_8_char"));
                        confirmNewP.setError(languageManager.translate("min_8_char"));
                    } else if (!newP.equals(conNewP)) {
                        ChangePinPasswordDialog.this.newP.setError(languageManager.translate("passwords_fail"));
                        confirmNewP.setError("Passwords don't match");
                    } else {
                        // Passes the current, new and confirmation values unchanged to the
                        // listener.
                        listener.changePassword(old, newP, conNewP);
                        wantToCloseDialog = true;
                    }
                } else {
                    // PIN mode checks only the length (at least 4) and the match of the new
                    // entries; the current entry goes to changePin as typed.
                    if (newP.length() < 4 || conNewP.length() < 4) {
                        ChangePinPasswordDialog.this.newP.setError(languageManager.translate("invalid_new_pin_size"));
                        confirmNewP.setError(languageManager.translate("invalid_new_pin_size"));
                        // Besides the field errors, a short toast shows the same message.
                        Toast.makeText(getActivity(), languageManager.translate("invalid_new_pin_size"), Toast.LENGTH_SHORT).show();
                    } else if (!newP.equals(conNewP)) {
                        ChangePinPasswordDialog.this.newP.setError(languageManager.translate("pin_missmatch"));
                        confirmNewP.setError(languageManager.translate("pin_missmatch"));
                    } else {
                        listener.changePin(old, newP, conNewP);
                        wantToCloseDialog = true;
                    }
                }
                // Any validation failure leaves wantToCloseDialog false, so the dialog stays open
                // with its errors shown.
                if (wantToCloseDialog)
                    dialog.dismiss();
            }
        });
        return dialog;
    }
}
