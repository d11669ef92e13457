/*
 * Lets the user change their PIN: it reads the old, new and confirm fields, checks them on the UI
 * thread, then sends the change on the injected executor. The result is posted back through
 * baseFragmentHandler. Views come from the view injector and services from the Dagger adapter, so
 * onPostViewCreate can translate and restyle the fields only after both have run.
 */
package com.aldato.appv2.ui.fragments.vcmenu;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.aldato.annotation.SetTypeFace;
import com.aldato.annotation.Translated;
import com.aldato.annotation.TranslatedHint;
import com.aldato.appv2.R;
import com.aldato.appv2.ui.fragments.BaseFragment;
import com.aldato.util.TypeFaceUtils;
import com.aldato.v2.client.ApiV2RestTemplate;

import java.util.concurrent.ExecutorService;

import javax.inject.Inject;

public class ChangePinFragment extends BaseFragment {
    @InjectView(R.id.textViewTitle)
    @Translated("change_pin")
    @SetTypeFace("helveticaneue_ultra_light.otf")
    TextView textViewTitle;

    @InjectView(R.id.editTextOldPin)
    @TranslatedHint("old_pin")
    @SetTypeFace("helveticaneue_ultra_light.otf")
    EditText editTextOldPin;

    @InjectView(R.id.editTextNewPin)
    @TranslatedHint("new_pin")
    @SetTypeFace("helveticaneue_ultra_light.otf")
    EditText editTextNewPin;

    @InjectView(R.id.editTextConfirmPin)
    @TranslatedHint("confirm_pin")
    @SetTypeFace("helveticaneue_ultra_light.otf")
    EditText editTextConfirmPin;

    @Inject
    ExecutorService executor;

    @Inject
    TypeFaceUtils typeFaceUtils;

    @Inject
    ApiV2RestTemplate restTemplate;


    @Override
    protected int getResourceView() {
        return R.layout.layout_change_pin;
    }

    @Override
    protected void onPostViewCreate() {
        languageManager.translateFields(this);
        typeFaceUtils.applyTypefaceFor(this);
    }

    @OnClick(R.id.buttonOk)
    public void onClick(View v) {
        // A null Editable is read as an empty string, so the length checks below never see null.
        final String oldPin = editTextOldPin.getText() == null ? "" : editTextOldPin.getText().toString();
        final String newPin = editTextNewPin.getText() == null ? "" : editTextNewPin.getText().toString();
        String confirmPin = editTextConfirmPin.getText() == null ? "" : editTextConfirmPin.getText().toString();

        // Checks run in order and only the first failure is shown, e.g. old "123" gives
        // invalid_old_pin even if the new PINs also differ.
        if (oldPin.length() < 4) {
            toast(languageManager.translate("invalid_old_pin"));
        } else if (newPin.length() < 4) {
            toast(languageManager.translate("invalid_new_pin_size"));
        } else if (!newPin.equals(confirmPin)) {
            toast(languageManager.translate("new_pin_pin_match_error"));
        } else {
            showProgressDialog(languageManager.translate("processing"), false);
            // The REST call runs on the executor, not the UI thread; the progress dialog stays up
            // until the posted result below dismisses it.
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // a non-null result is the key of the error message
                    String error = null;
                    try {
                        error = restTemplate.pinChange(oldPin, newPin);
                    } catch (Exception e) {
                        Log.d("ChangePinFragment", "", e);
                        // Any exception collapses into the "fail" key, which is later translated
                        // like a server error key.
                        error = "fail";
                    }

                    // A final copy is needed because the inner Runnable can only capture final
                    // locals.
                    final String finalError = error;
                    baseFragmentHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The dialog and toast are touched only while the fragment is still
                            // added to its activity.
                            if (isAdded()) {
                                dismissProgressDialog();
                                if (finalError == null) {
                                    // A null result means success and closes the whole hosting
                                    // activity.
                                    getActivity().finish();
                                } else {
                                    // The error string is used as a translation key, not shown as
                                    // raw text.
                                    toast(languageManager.translate(finalError));
                                }
                            }
                        }
                    });
                }
            });
        }

    }
}
