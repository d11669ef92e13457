/*
 * Collects the dialog's parts through chained setters. show then builds and shows a support
 * AlertDialog, joining the list items and the message into one message text.
 */
package com.aldato.helper;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A confirmation dialog: the listed items above the message, a positive button that calls the
 * listener and a negative one that only closes it.
 */
public class DialogHelper {

    public interface OnPositiveClicked {
        void onPositiveClicked();
    }

    public static class Builder {
        private final Context context;
        private int iconRes;
        private String title;
        /**
         * Starts empty, so without setListItems the dialog holds only the message.
         */
        private List<String> listItems = new ArrayList<>();
        private String message;
        private String posText;
        private String negativeText;
        private OnPositiveClicked listener;

        /**
         * Every other part starts unset: no title, no message, no button texts, icon resource 0
         * and no listener.
         */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDialogIconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public Builder setDialogTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setListItems(List<String> listItems) {
            this.listItems = listItems;
            return this;
        }

        public Builder setTexMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPosText(String posText) {
            this.posText = posText;
            return this;
        }

        public Builder setNegativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public Builder setListener(OnPositiveClicked listener) {
            this.listener = listener;
            return this;
        }

        public AlertDialog show() {
            // A copy is made so that adding the message does not change the caller's list. Items
            // ["A", "B"] with the message "Delete?" become the text "A\nB\nDelete?". An empty or
            // null message adds no line.
            List<String> lines = new ArrayList<>(listItems);
            if (!TextUtils.isEmpty(message)) {
                lines.add(message);
            }
            return new AlertDialog.Builder(context)
                    .setIcon(iconRes)
                    .setTitle(title)
                    .setMessage(TextUtils.join("\n", lines))
                    .setPositiveButton(posText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The listener field is read when the button is clicked. A null
                            // listener makes the button only close the dialog.
                            if (listener != null) {
                                listener.onPositiveClicked();
                            }
                        }
                    })
                    .setNegativeButton(negativeText, null)
                    .show();
        }
    }
}
