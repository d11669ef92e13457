/*
 * Lazily builds a vertical, centred LinearLayout holding one centred, full-width EditText with
 * 15dp top and bottom margins, for use as custom dialog content. Either getter triggers build on
 * first use, and build creates both views together. With a null Context nothing is built and both
 * getters return null.
 */
package com.aldato.helper;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

public class DialogEditTextViewHolder {
    private EditText editText;
    private LinearLayout linearLayout;
    private final Context context;

    public DialogEditTextViewHolder(Context context) {
        this.context = context;
    }

    /**
     * 15dp is converted to pixels by multiplying by the screen density and rounding to the nearest
     * integer; at density 2.0 that is (int)(30.5) = 30. Calling build again replaces both views
     * with new ones.
     */
    public void build() {
        if (context != null) {
            float density = context.getResources().getDisplayMetrics().density;
            int v = (int) (15 * density + 0.5f);
            LinearLayout.LayoutParams imagePrams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imagePrams.bottomMargin = v;
            imagePrams.topMargin = v;

            editText = new EditText(context);
            editText.setLayoutParams(imagePrams);
            editText.setGravity(Gravity.CENTER);

            linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setGravity(Gravity.CENTER);
            linearLayout.addView(editText);
        }
    }

    public LinearLayout getLinearLayout() {
        if (linearLayout == null) {
            build();
        }
        return linearLayout;
    }

    public EditText getEditText() {
        if (editText == null) {
            build();
        }
        return editText;
    }
}
