/*
 * Shows one numeric settings dialog whose title, help text, hint and allowed range are chosen by a
 * string tag, and hands an accepted value to the EntryExitSecondsListener method picked by the
 * same tag. A newInstance factory stores the tag, the starting value and the health-care flag both
 * in fields and in the arguments Bundle. onCreate restores them from the Bundle, and
 * onCreateDialog builds the view from them. The Save handler is attached after the dialog is
 * shown, so out-of-range input leaves the dialog open with an error. The dialog is dismissed only
 * once a value passes its check and has been dispatched.
 */
package com.aldato.appv2.ui.fragments.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.aldato.appv2.R;
import com.aldato.appv2.AldatoApplication;
import com.aldato.appv2.listeners.EntryExitSecondsListener;

public class SecurityGeneralSettingsTimeDialogFragment extends DialogFragment {

    /**
     * Receives the accepted value. It is never put in the arguments, so a fragment recreated by
     * the system has it null, and every dispatch below checks for that.
     */
    private EntryExitSecondsListener listener;
    /**
     * Selects the text and validation in onCreateDialog and the callback on Save. Handled values
     * are ENTRY, EXIT, HOME_ENTRY, HOME_EXIT, SIREN_TIME, SIREN_DELAY, BATTERY, TRIGGER and
     * PARTITIONS; anything else is shown as the partition-number dialog.
     */
    private String tag;
    /**
     * Starting value for the input field; it is seconds, minutes, a percentage or a count
     * depending on tag.
     */
    private int delay;
    /**
     * Only affects TRIGGER, whose input is disabled when this is false. The three-argument factory
     * never stores it, so it reads as false there because Bundle.getBoolean returns false for a
     * missing key.
     */
    private boolean isHealthCare;

    @InjectView(R.id.seconds)
    EditText secondsDelay;

    @InjectView(R.id.message)
    TextView message;

    /**
     * Leaves isHealthCare out of the arguments, so a TRIGGER dialog built this way has its input
     * disabled.
     */
    public static SecurityGeneralSettingsTimeDialogFragment newInstance(EntryExitSecondsListener listener, String tag, int delay)
    {
        SecurityGeneralSettingsTimeDialogFragment dialog = new SecurityGeneralSettingsTimeDialogFragment();
        dialog.setListener(listener);
        dialog.setTag(tag);
        dialog.setDelay(delay);
        Bundle args = new Bundle();
        args.putString("tag", tag);
        args.putInt("delay", delay);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Same as the three-argument factory but also stores isHealthCare, which TRIGGER needs to keep
     * its input enabled.
     */
    public static SecurityGeneralSettingsTimeDialogFragment newInstance(EntryExitSecondsListener listener, String tag, int delay, boolean isHealthCare)
    {
        SecurityGeneralSettingsTimeDialogFragment dialog = new SecurityGeneralSettingsTimeDialogFragment();
        dialog.setListener(listener);
        dialog.setTag(tag);
        dialog.setDelay(delay);
        dialog.setIsHealth(isHealthCare);
        Bundle args = new Bundle();
        args.putString("tag", tag);
        args.putInt("delay", delay);
        args.putBoolean("isHealthCare", isHealthCare);
        dialog.setArguments(args);
        return dialog;
    }

    private void setIsHealth(boolean isHealthCare){
        this.isHealthCare = isHealthCare;
    }

    private void setDelay(int delay){
        this.delay = delay;
    }

    private void setTag(String tag){
        this.tag = tag;
    }

    private void setListener(EntryExitSecondsListener listener){
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps the soft keyboard hidden when the dialog opens, even though it holds an editable
        // field.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reloads the values from the arguments, which survive a system recreation that the
        // setter-filled fields do not. Missing keys give null, 0 and false.
        Bundle args = getArguments();
        if (args != null) {
            tag = args.getString("tag");
            delay = args.getInt("delay");
            isHealthCare = args.getBoolean("isHealthCare");
        }
        AldatoApplication app = (AldatoApplication) getActivity().getApplication();
        app.getObjectGraph().inject(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_security_general_entry_exit_dialog, null);
        // Binds secondsDelay and message from the inflated view. This must come before the switch,
        // which writes to both.
        ButterKnife.inject(this, view);

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);

        // tag must be non-null here, because switching on a null String throws
        // NullPointerException. PARTITIONS and any unlisted tag fall to default.
        switch (tag)
        {
            case "ENTRY":
                builder.setTitle("Entry delay");
                message.setText("Here you can set the time period necessary for you to approach the keypad " +
                        "and disarm the system once after you have been detected by the zone which you " +
                        "set as \"entry zone\". During this time, Aldato will not trigger the alarm.");
                secondsDelay.setHint("seconds");
                break;

            case "EXIT":
                builder.setTitle("Exit delay");
                message.setText("Here you can set the max time period after you arm the system, in which " +
                        "you can trigger the zone which is set as \"exit zone\". During this time, Aldato will not trigger " +
                        "the alarm if you are detected by any of the zones which are set as \"follower zone\" or \"exit zone\". " +
                        "Please note that once after you are detected by the \"exit zone\" you can't go back as even \"follower zone\" " +
                        "will trigger the alarm.");
                secondsDelay.setHint("seconds");
                break;

            case "HOME_ENTRY":
                builder.setTitle("Home entry delay");
                message.setText("Same as ENTRY DELAY, but only in the case when system is armed in HOME mode.");
                secondsDelay.setHint("seconds");
                break;

            case "HOME_EXIT":
                builder.setTitle("Home exit delay");
                message.setText("Same as EXIT DELAY, but only if the case when system is armed in the HOME mode.");
                secondsDelay.setHint("seconds");
                break;

            case "SIREN_TIME":
                builder.setTitle("Siren time");
                message.setText("Set the time period for which the siren will be active upon the activation.");
                secondsDelay.setHint("seconds");
                break;

            case "SIREN_DELAY":
                builder.setTitle("Siren delay");
                message.setText("Set the delay period in which the siren will not be activated. This could be useful " +
                        "in case when alarm is triggered by mistake and there is no need to wake up the neighbors.");
                secondsDelay.setHint("seconds");
                break;

            case "BATTERY":
                builder.setTitle("Battery");
                message.setText("Set battery level in percentage [%] for low battery alarming. Applied if default battery " +
                        "partition and alert low battery are checked");
                secondsDelay.setHint("%");
                break;

            case "TRIGGER":
                builder.setTitle("Trigger alarm in case no activity is detected");
                message.setText("When partition is used in health care mode you should set the maximum " +
                        "time period in which the system should detect at least any activity (motion/window " +
                        "opening or closing). In no activity is detected within this time period, alarm will be triggered.");
                secondsDelay.setHint("minutes");
                // Outside health-care mode the TRIGGER value is shown but cannot be edited. Save
                // still runs on the preset value.
                if(!isHealthCare) {
                    secondsDelay.setEnabled(false);
                }
                break;

            default:
                builder.setTitle("Partition number");
                message.setText("Partition number");
                secondsDelay.setHint("number");
                break;
        }

        // Prefills the current value and puts the cursor after it. For example, delay 30 gives the
        // text 30 with the selection at 2, so typing appends.
        secondsDelay.setText(String.valueOf(delay));
        secondsDelay.setSelection(secondsDelay.getText().length());

        // A Save listener is passed here so the button exists. Its real handler replaces this
        // no-op after show(), because AlertDialog.getButton returns null before the dialog is
        // shown and the builder's listener would always dismiss.
        builder.setNegativeButton("Cancel", null);
        builder.setPositiveButton("Save", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // not used but needs to be here
            }
        });

        final AlertDialog dialog = builder.create();
        dialog.show();

        // Setting a View.OnClickListener directly on the button skips the dialog's automatic
        // dismissal. A failed check therefore just returns and leaves the dialog open with the
        // error shown.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty field is treated as 0, so for TRIGGER it fails the lower bound of 1 and
                // shows the error.
                if(secondsDelay.getText().toString().isEmpty()){
                    secondsDelay.setText("0");
                }

                // Integer.valueOf throws NumberFormatException for text that is not a decimal int,
                // such as a value beyond the int range. The ranges below are checked only after
                // this succeeds.
                int value = Integer.valueOf(secondsDelay.getText().toString());
                // Ranges by tag: SIREN_TIME 0 to 900, TRIGGER 1 to 300, BATTERY 0 to 100,
                // PARTITIONS unchecked, and every other tag 0 to 300. For example, 450 passes for
                // SIREN_TIME but is rejected for ENTRY.
                if(tag.equals("SIREN_TIME")) {
                    if(value < 0 || value > 900) {
                        secondsDelay.setError("Delay has to be between 0 and 300 seconds");
                        return;
                    }
                }
                else if(tag.equals("TRIGGER"))
                {
                    if(value < 1 || value > 300) {
                        secondsDelay.setError("Time period has to be between 0 and 300 seconds");
                        return;
                    }
                }
                else if(tag.equals("PARTITIONS")) {
                    // partition number is not range-checked
                }
                else {
                    if(tag.equals("BATTERY")) {
                        if(value < 0 || value > 100) {
                        secondsDelay.setError("Value level needs to be between 0 - 100");
                        return;
                        }
                    }
                    else {
                        if (value < 0 || value > 300) {
                            secondsDelay.setError("Delay has to be between 0 and 300 seconds");
                            return;
                        }
                    }
                }

                // Each tag maps to one listener method. An unlisted tag passes the 0 to 300 check
                // but calls nothing, and the dialog still closes.
                switch (tag)
                {
                    case "ENTRY":
                        if(listener != null) {
                            listener.onEntryDelayTimeChanged(value);
                        }
                        break;

                    case "EXIT":
                        if(listener != null) {
                            listener.onExitDelayTimeChanged(value);
                        }
                        break;

                    case "HOME_ENTRY":
                        if(listener != null) {
                            listener.onHomeEntryDelayTimeChanged(value);
                        }
                        break;

                    case "HOME_EXIT":
                        if(listener != null) {
                            listener.onHomeExitDelayTimeChanged(value);
                        }
                        break;

                    case "SIREN_TIME":
                        if(listener != null) {
                            listener.onSirenTimeChanged(value);
                        }
                        break;

                    case "SIREN_DELAY":
                        if(listener != null) {
                            listener.onSirenDelayTimeChanged(value);
                        }
                        break;
                    case "PARTITIONS":
                        if(listener != null) {
                            listener.onPartitionsNumberChanged(value);
                        }
                        break;
                    case "TRIGGER":
                        if(listener != null) {
                            listener.onTriggerAlarmTimeChanged(value);
                        }
                        break;
                    case "BATTERY":
                        if(listener != null) {
                            listener.onBatteryLowTimeChanged(value);
                        }
                        break;
                }


                // Reached only after the value passed its range check, so an invalid entry never
                // closes the dialog.
                dialog.dismiss();
            }
        });

        return dialog;
    }

}
