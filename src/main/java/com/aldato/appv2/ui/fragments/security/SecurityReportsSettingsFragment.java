/*
 * Reports tab of the security settings: it loads a partition, its alarm configuration and the
 * user's contacts, then lets the user choose which contacts receive SMS, email, voice and push
 * reports. Loading is a chain of background tasks started from onViewCreated, with one progress
 * dialog kept up across the chain. Each report button opens a dialog seeded with the contacts and
 * the current selection. The dialog calls back with the chosen ids, which replace that report
 * array in the shared config before the config is saved through the REST client. The fab creates a
 * contact and then reloads the list.
 */
package com.aldato.appv2.ui.fragments.security;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.aldato.appv2.R;
import com.aldato.appv2.listeners.AddNewContactListener;
import com.aldato.appv2.listeners.ReportsContactSelectedListener;
import com.aldato.appv2.ui.fragments.dialog.AddNewContactDialogFragment;
import com.aldato.appv2.ui.fragments.dialog.SecuritySettingsReportsDialogFragment;
import com.aldato.model.alarm.AlarmPartitionConfig;
import com.aldato.model.alarm.PartitionEmailReport;
import com.aldato.model.alarm.PartitionPushReport;
import com.aldato.model.alarm.PartitionSMSReport;
import com.aldato.model.alarm.PartitionVoiceReport;
import com.aldato.model.typereport.TypeReportItem;
import com.aldato.model.user.Contact;
import com.aldato.v2.client.ApiV2RestTemplate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Serves as the listener for both dialogs, so selections and new contacts come straight back to
 * this fragment.
 */
public class SecurityReportsSettingsFragment extends BaseSecurityFragment implements ReportsContactSelectedListener, AddNewContactListener{
    @Inject
    ApiV2RestTemplate restTemplate;

    /**
     * Stays null until the load chain succeeds; the click handlers and selection callbacks check
     * it before use.
     */
    private AlarmPartitionConfig partitionConfig;
    /**
     * Starts empty so a dialog opened before the fetch still gets a list; each fetch replaces it
     * wholesale.
     */
    private List<Contact> contacts = new ArrayList<>();

    @InjectView(R.id.smsReports)
    TextView smsReports;

    @InjectView(R.id.emailReports)
    TextView emailReports;

    @InjectView(R.id.voiceReports)
    TextView voiceReports;

    @InjectView(R.id.pushReports)
    TextView pushReports;

    @InjectView(R.id.fab)
    FloatingActionButton addNewButton;



    public static SecurityReportsSettingsFragment newInstance () {
        SecurityReportsSettingsFragment fragment = new SecurityReportsSettingsFragment();
        return fragment;
    }

    @Override
    protected boolean registerTimeout() {
        return false;
    }

    @Override
    protected int getResourceView() {
        return R.layout.fragment_security_reports_settings;
    }

    @Override
    protected void onPostViewCreate() {

    }

    @Override
    protected void update() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Views are bound only after the base class has handled the created view, and loading
        // starts right after binding.
        super.onViewCreated(view, savedInstanceState);
        initUi(view);
    }

    /**
     * init ui fields
     *
     * @param view
     */
    private void initUi(View view) {
        //inject views
        ButterKnife.inject(this, view);
        // Reads the item under the key Type2, which the settings pager adapter sets for this page;
        // getArguments returns null when no bundle was set, and then this line throws.
        TypeReportItem itemm = getArguments().getParcelable("Type2");
        getGeneralSettings(itemm);
    }

    /* load the partition and its alarm config, then the contacts */
    private void getGeneralSettings(final TypeReportItem item) {
        // Both loads share the dialog opened here; it is dismissed below on failure, or by
        // getContacts otherwise.
        showProgressDialog("Loading", false);
        AsyncTask<Object, Void, Boolean> asyncTask = new AsyncTask<Object, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Object... params) {
                try {
                    // Runs off the main thread; a failure in either call, including a null
                    // partition, ends in the catch and yields false.
                    partition = partitionRepository.get(item.getUuid());
                    partitionConfig = restTemplate.getAlarmConfig(partition.getUuid());
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
            @Override
            protected void onPostExecute(Boolean aBoolean) {
                super.onPostExecute(aBoolean);
                // Success chains into the contact fetch instead of dismissing, so the dialog stays
                // up until the contacts also arrive.
                if (aBoolean) {
                    getContacts();
                } else {
                    dismissProgressDialog();
                    toast("Failed to load config");
                }
            }
        };
        asyncTask.execute();
    }


    /**
     * Opens no dialog of its own; it relies on the config load or onAddNewContact having opened
     * one, and dismisses it in every outcome.
     */
    private void getContacts() {
        AsyncTask<Object, Void, Boolean> asyncTask = new AsyncTask<Object, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Object... params) {
                try {
                    // Written on the background thread; the click handlers read it on the main
                    // thread after loading.
                    contacts = restTemplate.fetchContacts();

                    return true;
                } catch (Exception e) {
                }
                return false;
            }
            @Override
            protected void onPostExecute(Boolean aBoolean) {
                super.onPostExecute(aBoolean);
                dismissProgressDialog();
                if (!aBoolean) {
                    toast("Failed to load contacts");
                }
            }
        };
        asyncTask.execute();
    }

    @OnClick(R.id.smsReports)
    public void onSmsReportsClick() {
        // Defaults to an empty list, so the dialog gets no preselection when the config or its SMS
        // array is absent; otherwise Arrays.asList gives a fixed-size view over the config's
        // array.
        List <PartitionSMSReport> smsReports = new ArrayList<>();
        if (partitionConfig != null && partitionConfig.getSmsReports() != null) {
            smsReports = Arrays.asList(partitionConfig.getSmsReports());
        }
        // The argument order differs for each report type; because the list types erase to the
        // same List, that order is what selects the matching newInstance overload.
        SecuritySettingsReportsDialogFragment smsReportsDialogFragment = SecuritySettingsReportsDialogFragment.newInstance(contacts, SecurityReportsSettingsFragment.this, "SMS", smsReports);
        smsReportsDialogFragment.show(getActivity().getSupportFragmentManager(), smsReportsDialogFragment.getTag());
    }

    @OnClick(R.id.emailReports)
    public void onEmailReportsClick() {
        List <PartitionEmailReport> emailReports = new ArrayList<>();
        if (partitionConfig != null && partitionConfig.getEmailReports() != null) {
            emailReports = Arrays.asList(partitionConfig.getEmailReports());
        }
        // Email places the type label before the listener, unlike SMS.
        SecuritySettingsReportsDialogFragment emailReportsDialogFragment = SecuritySettingsReportsDialogFragment.newInstance(contacts, "EMAIL", SecurityReportsSettingsFragment.this, emailReports);
        emailReportsDialogFragment.show(getActivity().getSupportFragmentManager(), emailReportsDialogFragment.getTag());
    }

    @OnClick(R.id.voiceReports)
    public void onVoiceReportsClick() {
        List <PartitionVoiceReport> voiceReports = new ArrayList<>();
        if (partitionConfig != null && partitionConfig.getVoiceReports() != null) {
            voiceReports = Arrays.asList(partitionConfig.getVoiceReports());
        }
        // Voice passes the report list second and the label last.
        SecuritySettingsReportsDialogFragment voiceReportsDialogFragment = SecuritySettingsReportsDialogFragment.newInstance(contacts, voiceReports, SecurityReportsSettingsFragment.this , "VOICE");
        voiceReportsDialogFragment.show(getActivity().getSupportFragmentManager(), voiceReportsDialogFragment.getTag());
    }

    @OnClick(R.id.pushReports)
    public void onPushReportsClick() {
        List <PartitionPushReport> pushReports = new ArrayList<>();
        if (partitionConfig != null && partitionConfig.getPushReports() != null) {
            pushReports = Arrays.asList(partitionConfig.getPushReports());
        }
        // Push passes the listener second and the label last.
        SecuritySettingsReportsDialogFragment pushReportsDialogFragment = SecuritySettingsReportsDialogFragment.newInstance(contacts, SecurityReportsSettingsFragment.this, pushReports, "PUSH");
        pushReportsDialogFragment.show(getActivity().getSupportFragmentManager(), pushReportsDialogFragment.getTag());
    }

    @Override
    public void onSmsContactSelected(List<Integer> smsIds) {
        // Selections that arrive before the partition and config have loaded are dropped and
        // nothing is saved.
        if (partition == null || partitionConfig == null) {
            return;
        }
        List <PartitionSMSReport> smsList = new ArrayList<>();
        // For example, ids [4, 9] build two reports with ids 4 and 9 in that order; an empty list
        // skips the loop and yields an empty array, which clears every SMS recipient.
        if (!smsIds.isEmpty()) {
            PartitionSMSReport report;
            for (int i = 0; i < smsIds.size(); i++) {
                report = new PartitionSMSReport();
                // Inserting at index i appends, since the list size equals i at this point.
                smsList.add(i, report);
                report.setId(smsIds.get(i));
            }
        }

        PartitionSMSReport[] rasp = smsList.toArray(new PartitionSMSReport[0]);
        // Replaces the SMS reports in the shared config object, so the in-memory config changes
        // even if the save below fails.
        partitionConfig.setSmsReports(rasp);

        //call SAVE
        savePartitionConfig(String.valueOf(partition.getUuid()), partitionConfig);
    }

    @Override
    public void onEmailContactSelected(List<Integer> emailIds) {
        // Same flow as SMS: ignore the call until loaded, rebuild from the ids, replace and save.
        if (partition == null || partitionConfig == null) {
            return;
        }

        List <PartitionEmailReport> emaillList = new ArrayList<>();
        if (!emailIds.isEmpty()) {
            PartitionEmailReport emailReport;
            for (int i = 0; i < emailIds.size(); i++) {
                emailReport = new PartitionEmailReport();
                emaillList.add(i, emailReport);
                emailReport.setId(emailIds.get(i));
            }
        }

        PartitionEmailReport[] rasp = emaillList.toArray(new PartitionEmailReport[0]);
        partitionConfig.setEmailReports(rasp);
        //call save
        savePartitionConfig(String.valueOf(partition.getUuid()), partitionConfig);
    }

    @Override
    public void onVoiceContactSelected(List<Integer> voiceIds) {
        // Same rebuild-and-replace flow, applied to the voice report array.
        if (partition == null || partitionConfig == null) {
            return;
        }

        List <PartitionVoiceReport> voiceList = new ArrayList<>();
        if (!voiceIds.isEmpty()) {
            PartitionVoiceReport voiceReport;
            for (int i = 0; i < voiceIds.size(); i++) {
                voiceReport = new PartitionVoiceReport();
                voiceList.add(i, voiceReport);
                voiceReport.setId(voiceIds.get(i));
            }
        }

        PartitionVoiceReport[] rasp = voiceList.toArray(new PartitionVoiceReport[0]);
        partitionConfig.setVoiceReports(rasp);
        //call save
        savePartitionConfig(String.valueOf(partition.getUuid()), partitionConfig);
    }

    @Override
    public void onPushContactSelected(List<Integer> pushIds) {
        // Same flow for push reports; an empty id list clears them.
        if (partition == null || partitionConfig == null) {
            return;
        }

        List <PartitionPushReport> pushList = new ArrayList<>();
        if (!pushIds.isEmpty()) {
            PartitionPushReport pushReport;
            for (int i = 0; i < pushIds.size(); i++) {
                pushReport = new PartitionPushReport();
                pushList.add(i, pushReport);
                pushReport.setId(pushIds.get(i));
            }
        }

        PartitionPushReport[] rasp = pushList.toArray(new PartitionPushReport[0]);
        partitionConfig.setPushReports(rasp);
        //call save
        savePartitionConfig(String.valueOf(partition.getUuid()),partitionConfig);
    }

    /*
    Call api to save settings
     */
    private void savePartitionConfig(final String partitionUUID, final AlarmPartitionConfig partitionConfig) {
        // Opens its own dialog and dismisses it in every outcome; only a failure shows a toast,
        // and the error message goes to the debug log.
        showProgressDialog("Loading", false);
            AsyncTask<Object, Void, Boolean> asyncTask = new AsyncTask<Object, Void, Boolean>() {
                @Override
                protected Boolean doInBackground(Object... params) {
                    try {
                        // Sends the whole config, so every report type is written, not just the
                        // one that changed.
                        restTemplate.savePartitionConfig(partitionUUID, partitionConfig);

                        return true;
                    } catch (Exception e) {
                        Log.d("LOCAL_BOX", String.valueOf(e.getMessage()));

                    }
                    return false;
                }

                @Override
                protected void onPostExecute(Boolean aBoolean) {
                    super.onPostExecute(aBoolean);
                    dismissProgressDialog();
                    if (!aBoolean) {
                      toast ("Fail");
                    }
                }
            };
            asyncTask.execute();
    }

    @OnClick(R.id.fab)
    public void onAddNewButtonClick(){
        // Passing this fragment routes the entered contact back to onAddNewContact.
        AddNewContactDialogFragment addNewContactDialogFragment = AddNewContactDialogFragment.newInstance(this);
        addNewContactDialogFragment.show(getActivity().getSupportFragmentManager(), addNewContactDialogFragment.getTag());
    }

    @Override
    public void onAddNewContact(final Map<String, String> contact) {
        // On success getContacts dismisses this dialog; on failure the code below does.
        showProgressDialog("Loading", false);
             AsyncTask<Object, Void, Boolean> asyncTask = new AsyncTask<Object, Void, Boolean>() {
                 @Override
                 protected Boolean doInBackground(Object... params) {
                     try {
                        restTemplate.createNewContact(contact);
                         return true;
                     } catch (Exception e) {
                         Log.d("LOCAL_BOX", String.valueOf(e.getMessage()));
                     }
                     return false;
                 }
                 @Override
                 protected void onPostExecute(Boolean aBoolean) {
                     super.onPostExecute(aBoolean);
                     if (aBoolean) {
                         // Reloading puts the new contact into the list that the next report
                         // dialog receives.
                         getContacts();
                     } else {
                         dismissProgressDialog();
                         toast("kuraac");
                     }
                 }
             };
             asyncTask.execute();

    }
}
