/*
 * Shows an AlertDialog with one text field and hands the typed code to RedeemCouponListener when
 * OK is pressed; Cancel closes without a call.
 */
package com.aldato.appv2.ui.fragments.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.aldato.appv2.R;
import com.aldato.appv2.listeners.RedeemCouponListener;

/**
 * Asks for a coupon code; OK hands it to the listener.
 */
public class RedeemCouponDialog extends DialogFragment {

    private RedeemCouponListener listener;

    /**
     * The listener is kept only in a field, so it must be given here before the dialog is shown.
     */
    public static RedeemCouponDialog newInstance(RedeemCouponListener listener) {
        RedeemCouponDialog dialog = new RedeemCouponDialog();
        dialog.listener = listener;
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_redeem_coupon, null);
        // Held final so the OK handler reads the text at press time; the code is passed as typed,
        // even when empty.
        final EditText code = (EditText) view.findViewById(R.id.coupon_code);
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.coupon)
                .setView(view)
                .setNegativeButton(R.string.NumPadCancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onApplyCouponCode(code.getText().toString());
                    }
                })
                .create();
    }
}
