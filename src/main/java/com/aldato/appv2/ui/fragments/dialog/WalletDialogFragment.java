/*
 * Lists the choices of R.array.wallet_choices in an AlertDialog and calls the WalletCreditListener
 * method that matches the tapped row's position.
 */
package com.aldato.appv2.ui.fragments.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.aldato.appv2.R;
import com.aldato.appv2.listeners.WalletCreditListener;

/**
 * The wallet's offers: buy 5, 25 or 100 credits, or redeem a coupon; the choice goes to the
 * listener and the dialog closes.
 */
public class WalletDialogFragment extends DialogFragment {

    private WalletCreditListener listener;

    public static WalletDialogFragment newInstance(WalletCreditListener listener) {
        WalletDialogFragment dialog = new WalletDialogFragment();
        dialog.listener = listener;
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // There is no button; a row tap closes the dialog after the listener call, and cancelling
        // it calls nothing.
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.add_credit)
                .setItems(R.array.wallet_choices, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Positions 0, 1 and 2 pick 5, 25 and 100 credits; any other position
                        // counts as redeem, so the array's order must match these branches.
                        if (which == 0) {
                            listener.on5CreditSelected();
                        } else if (which == 1) {
                            listener.on25CreditSelected();
                        } else if (which == 2) {
                            listener.on100CreditSelected();
                        } else {
                            listener.onRedeemSelected();
                        }
                    }
                })
                .create();
    }
}
