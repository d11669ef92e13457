/*
 * Lists contacts in a RecyclerView so the user can pick recipients for one report channel, chosen
 * by tag as SMS, EMAIL, VOICE or PUSH. Each newInstance overload puts contacts, listener, tag and
 * at most one matching report list straight into fields. onCreateDialog builds a
 * ReportsContactAdapter for that channel and passes this fragment to it as its
 * ReportsContactItemSelectedListener. onContactSelected keeps userIds in step with each add or
 * remove request. Save hands userIds to the listener method for the channel and closes the dialog.
 */
package com.aldato.appv2.ui.fragments.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.aldato.appv2.R;
import com.aldato.appv2.AldatoApplication;
import com.aldato.appv2.listeners.ReportsContactItemSelectedListener;
import com.aldato.appv2.listeners.ReportsContactSelectedListener;
import com.aldato.appv2.ui.adapters.ReportsContactAdapter;
import com.aldato.model.alarm.PartitionEmailReport;
import com.aldato.model.alarm.PartitionPushReport;
import com.aldato.model.alarm.PartitionSMSReport;
import com.aldato.model.alarm.PartitionVoiceReport;
import com.aldato.model.user.Contact;

import java.util.ArrayList;
import java.util.List;

public class SecuritySettingsReportsDialogFragment extends DialogFragment implements ReportsContactItemSelectedListener
{

    /**
     * Rows to show. They are set only by the factories and never saved in arguments, so they are
     * null after a system recreation.
     */
    private List<Contact> contacts;
    /**
     * Selected user ids, each held at most once by onContactSelected. The list starts empty, so
     * Save with nothing ticked reports an empty list.
     */
    private List<Integer> userIds = new ArrayList<>();
    private ReportsContactSelectedListener listener;
    /**
     * Chooses the adapter and the listener method. It is null after recreation, and both switches
     * map null to an empty string, so nothing is built or reported.
     */
    private String tag;
    /**
     * Only the list matching the factory overload used is set; the other three stay null.
     */
    private List<PartitionSMSReport> smsReports;
    private List<PartitionEmailReport> emailReports;
    private List<PartitionVoiceReport> voiceReports;
    private List<PartitionPushReport> pushReports;

    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Sets no report list, so whichever adapter tag picks receives a null list.
     */
    public static SecuritySettingsReportsDialogFragment newInstance(List<Contact> contacts, ReportsContactSelectedListener listener, String tag)
    {
        SecuritySettingsReportsDialogFragment fragment = new SecuritySettingsReportsDialogFragment();
        fragment.setContacts(contacts);
        fragment.setListener(listener);
        fragment.setTag(tag);

        return fragment;
    }

    /**
     * The four list overloads take the same arguments in different orders.
     * List<PartitionSMSReport>, List<PartitionEmailReport> and the others erase to the same List
     * type, so identical orders would clash, and the order alone picks the overload.
     */
    public static SecuritySettingsReportsDialogFragment newInstance(List<Contact> contacts, ReportsContactSelectedListener listener, String tag, List<PartitionSMSReport> reportList)
    {
        SecuritySettingsReportsDialogFragment fragment = new SecuritySettingsReportsDialogFragment();
        fragment.setContacts(contacts);
        fragment.setListener(listener);
        fragment.setTag(tag);
        fragment.setSMSReportList(reportList);

        return fragment;
    }

    public static SecuritySettingsReportsDialogFragment newInstance(List<Contact> contacts, String tag, ReportsContactSelectedListener listener, List<PartitionEmailReport> reportList)
    {
        SecuritySettingsReportsDialogFragment fragment = new SecuritySettingsReportsDialogFragment();
        fragment.setContacts(contacts);
        fragment.setListener(listener);
        fragment.setTag(tag);
        fragment.setEmailReportList(reportList);

        return fragment;
    }

    public static SecuritySettingsReportsDialogFragment newInstance(List<Contact> contacts, List<PartitionVoiceReport> reportList, ReportsContactSelectedListener listener, String tag)
    {
        SecuritySettingsReportsDialogFragment fragment = new SecuritySettingsReportsDialogFragment();
        fragment.setContacts(contacts);
        fragment.setListener(listener);
        fragment.setTag(tag);
        fragment.setVoiceReportList(reportList);

        return fragment;
    }

    public static SecuritySettingsReportsDialogFragment newInstance(List<Contact> contacts, ReportsContactSelectedListener listener, List<PartitionPushReport> reportList, String tag)
    {
        SecuritySettingsReportsDialogFragment fragment = new SecuritySettingsReportsDialogFragment();
        fragment.setContacts(contacts);
        fragment.setListener(listener);
        fragment.setTag(tag);
        fragment.setPushReportList(reportList);

        return fragment;
    }

    private void setSMSReportList(List<PartitionSMSReport> reportList)
    {
        smsReports = reportList;
    }

    private void setEmailReportList(List<PartitionEmailReport> reportList)
    {
        emailReports = reportList;
    }

    private void setVoiceReportList(List<PartitionVoiceReport> reportList)
    {
        voiceReports = reportList;
    }

    private void setPushReportList(List<PartitionPushReport> reportList)
    {
        pushReports = reportList;
    }

    private void setTag(String tag)
    {
        this.tag = tag;
    }

    private void setListener(ReportsContactSelectedListener listener)
    {
        this.listener = listener;
    }

    private void setContacts(List<Contact> contacts)
    {
        this.contacts = contacts;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        AldatoApplication app = (AldatoApplication) getActivity().getApplication();
        app.getObjectGraph().inject(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_security_settings_report_contacts_dialog, null);
        ButterKnife.inject(this, view);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Send to");
        builder.setView(view);

        // recyclerView is set only by ButterKnife.inject, so the view must be bound before this
        // line.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ReportsContactAdapter adapter = null;

        // Each channel uses a differently ordered adapter constructor, mirroring the factories. An
        // unlisted or null tag leaves adapter null, so the list stays empty.
        switch (tag != null ? tag : "")
        {
            case "SMS":
                adapter = new ReportsContactAdapter(this, smsReports, tag);
                break;

            case "EMAIL":
                adapter = new ReportsContactAdapter(tag, this, emailReports);
                break;

            case "VOICE":
                adapter = new ReportsContactAdapter(this, tag, voiceReports);
                break;

            case "PUSH":
                adapter = new ReportsContactAdapter(tag, pushReports, this);
                break;

        }

        if(adapter != null)
        {
            recyclerView.setAdapter(adapter);

            // Contacts are passed after the adapter is attached; with a null adapter they are
            // never shown.
            adapter.setData(contacts);
        }



        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // not used but needs to be here
            }
        });
        builder.setPositiveButton("Save", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // not used but needs to be here
            }
        });

        final AlertDialog dialog = builder.create();
        dialog.show();

        // The handler is replaced after show() because getButton returns null until then. It has
        // no check, so Save always reports and closes.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                switch (tag != null ? tag : "")
                {
                    case "SMS":
                        if(listener != null)
                        {
                            // The fragment's own userIds list is passed as is, not copied.
                            listener.onSmsContactSelected(userIds);
                        }
                        break;
                    case "EMAIL":
                        if(listener != null)
                        {
                            listener.onEmailContactSelected(userIds);
                        }
                        break;
                    case "VOICE":
                        if(listener != null)
                        {
                            listener.onVoiceContactSelected(userIds);
                        }
                        break;
                    case "PUSH":
                        if(listener != null)
                        {
                            listener.onPushContactSelected(userIds);
                        }
                        break;
                }

                dialog.dismiss();
            }
        });

        return dialog;
    }

    /**
     * Applies one add or remove request for a single contact to userIds.
     */
    @Override
    public void onContactSelected(boolean shouldAdd, int userId)
    {
        // Removal searches by value and then removes by index, because userIds.remove with an int
        // argument would pick remove(int index) and delete by position. For example, with [7, 12],
        // deselecting 12 finds position 1 and leaves [7]. Deselecting 5 leaves position at 999999,
        // meaning not found, and nothing is removed.
        if(!shouldAdd)
        {
            int position = 999999;
            for(int i = 0; i < userIds.size(); i++)
            {
                if(userIds.get(i).equals(userId))
                {
                    position = i;
                    break;
                }
            }

            if(position != 999999)
            {
                userIds.remove(position);

            }
        }
        else
        {
            // contains keeps duplicates out, so selecting 7 twice leaves a single 7.
            if(!userIds.contains(userId))
            {
                userIds.add(userId);
            }
        }
    }
}
