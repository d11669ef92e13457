/*
 * Fetches the current controller box off the main thread each time the view is set up, then fills
 * three labels with it through the fragment's handler. The network call never blocks the UI, and
 * the views are touched only on the handler's thread.
 */
package com.aldato.appv2.ui.fragments.settings;

import android.util.Log;
import android.widget.TextView;

import butterknife.InjectView;

import com.aldato.appv2.R;
import com.aldato.appv2.ui.fragments.BaseFragment;
import com.aldato.model.box.Box;
import com.aldato.v2.client.ApiV2RestTemplate;

import java.util.concurrent.ExecutorService;

import javax.inject.Inject;

/**
 * The controller's name, serial number and firmware, read from the server when shown.
 */
public abstract class BoxInfoFragment extends BaseFragment {

    @Inject
    ApiV2RestTemplate restTemplate;
    @Inject
    ExecutorService executor;

    @InjectView(R.id.textViewBoxName)
    TextView textViewBoxName;
    @InjectView(R.id.textViewBoxSerial)
    TextView textViewBoxSerial;
    @InjectView(R.id.textViewBoxFirmware)
    TextView textViewBoxFirmware;

    @Override
    protected void onPostViewCreate() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // This runs on the executor. Any failure here is logged at debug level and
                    // leaves the labels as they were.
                    final Box box = restTemplate.getCurrentBox();
                    baseFragmentHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Only the name view is checked; the other two are assumed present
                            // with it. A box without a config shows an empty name.
                            if (textViewBoxName != null) {
                                textViewBoxName.setText(box.getConfig() == null ? "" : box.getConfig().getName());
                                textViewBoxSerial.setText(languageManager.translate("serial") + ": " + box.getSerial());
                                textViewBoxFirmware.setText(languageManager.translate("firmware") + ": " + box.getFirmwareVersion());
                            }
                        }
                    });
                } catch (Exception e) {
                    Log.d("BoxInfoFragment", "", e);
                }
            }
        });
    }
}
