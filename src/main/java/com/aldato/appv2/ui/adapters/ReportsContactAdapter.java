/*
 * Lists contacts with a check mark showing which of them appear in one kind of partition report,
 * chosen by tag: "SMS", "EMAIL", "VOICE" or "PUSH". Each constructor fills the report list of its
 * own type, told apart by parameter order, and the other lists stay empty. Binding a row hides the
 * mark, then shows it for each report whose id equals the contact id, telling
 * ReportsContactItemSelectedListener about every match. Tapping a row toggles the mark and reports
 * the new state together with the contact id. No rows appear until setData supplies contacts.
 */
package com.aldato.appv2.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.aldato.appv2.R;
import com.aldato.appv2.listeners.ReportsContactItemSelectedListener;
import com.aldato.model.alarm.PartitionEmailReport;
import com.aldato.model.alarm.PartitionPushReport;
import com.aldato.model.alarm.PartitionSMSReport;
import com.aldato.model.alarm.PartitionVoiceReport;
import com.aldato.model.user.Contact;

import java.util.ArrayList;
import java.util.List;

public class ReportsContactAdapter extends RecyclerView.Adapter<ReportsContactAdapter
        .ReportContactViewHolder> {

    private List<Contact> contacts = new ArrayList<>();
    private ReportsContactItemSelectedListener listener;

    /**
     * Only the list matching tag is read, and only during binding. Each constructor stores the
     * caller's list itself rather than a copy.
     */
    private List<PartitionSMSReport> reportList = new ArrayList<>();
    private List<PartitionEmailReport> emailReports = new ArrayList<>();
    private List<PartitionVoiceReport> voiceReports = new ArrayList<>();
    private List<PartitionPushReport> pushReports = new ArrayList<>();

    /**
     * Compared with string literals in onBindViewHolder. Any other value leaves every check mark
     * hidden.
     */
    private String tag;

    public ReportsContactAdapter(ReportsContactItemSelectedListener listener, String tag, List<PartitionVoiceReport> reportList) {
        this.listener = listener;
        this.tag = tag;
        voiceReports = reportList;
    }

    public ReportsContactAdapter(ReportsContactItemSelectedListener listener, List<PartitionSMSReport> reportList, String tag) {
        this.listener = listener;
        this.reportList = reportList;
        this.tag = tag;
    }

    public ReportsContactAdapter(String tag, ReportsContactItemSelectedListener listener, List<PartitionEmailReport> reportList) {
        this.tag = tag;
        this.listener = listener;
        this.emailReports = reportList;
    }

    public ReportsContactAdapter(String tag, List<PartitionPushReport> reportList, ReportsContactItemSelectedListener listener) {
        this.tag = tag;
        this.listener = listener;
        this.pushReports = reportList;
    }


    /**
     * Copies the contacts and redraws all rows. That re-runs the report matching, and its listener
     * calls, for every bound row.
     */
    public void setData(List<Contact> contacts) {
        this.contacts.clear();
        this.contacts.addAll(contacts);
        notifyDataSetChanged();
    }

    @Override
    public ReportContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View currentView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_view_holder_security_settings_contacts_report, parent, false);
        return new ReportContactViewHolder(currentView);
    }

    @Override
    public void onBindViewHolder(ReportContactViewHolder holder, int position) {
        final Contact contact = getContact(position);
        if (contact != null) {
            String name = contact.getName() != null ? contact.getName() : "";
            String surname = contact.getSurname() != null ? contact.getSurname() : "";
            holder.setName(name, surname);
            // Hidden first because the holder may be recycled from a row that was checked.
            holder.addImageView.setVisibility(View.GONE);

            switch (tag) {
                case "SMS":
                    if (!reportList.isEmpty()) {
                        for (PartitionSMSReport report : reportList) {
                            // Matches by id without a break, so duplicate ids call
                            // setAddImageViewVisibility once per copy. For example, reports with
                            // ids 3, 7 and 3 notify the listener twice for contact 3.
                            if (report.getId() == contact.getId()) {
                                holder.setAddImageViewVisibility(true, contact.getId());
                            }
                        }
                    }
                    break;
                case "EMAIL":
                    if (!emailReports.isEmpty()) {
                        for (PartitionEmailReport report : emailReports) {
                            if (report.getId() == contact.getId()) {
                                holder.setAddImageViewVisibility(true, contact.getId());
                            }
                        }
                    }
                    break;
                case "VOICE":
                    if (!voiceReports.isEmpty()) {
                        for (PartitionVoiceReport report : voiceReports) {
                            if (report.getId() == contact.getId()) {
                                holder.setAddImageViewVisibility(true, contact.getId());
                            }
                        }
                    }
                    break;
                case "PUSH":
                    if (!pushReports.isEmpty()) {
                        for (PartitionPushReport report : pushReports) {
                            if (report.getId() == contact.getId()) {
                                holder.setAddImageViewVisibility(true, contact.getId());
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Returns null only for an empty list; a position outside a non-empty list still throws.
     */
    private Contact getContact(int position) {
        return !contacts.isEmpty() ? contacts.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    /**
     * An inner, non-static class, so it reads the adapter's contacts and listener fields directly.
     */
    class ReportContactViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.contactName)
        TextView contactName;
        @InjectView(R.id.done)
        ImageView addImageView;

        ReportContactViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        @OnClick(R.id.root)
        public void onContactClick() {
            final int position = getAdapterPosition();
            // NO_POSITION is reported while the row is being removed or just after the data
            // changed. contacts.get would throw on it.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The mark is toggled first, so the listener gets the state after the tap: a hidden
            // mark becomes visible, and true is reported.
            if (addImageView.getVisibility() == View.GONE) {
                addImageView.setVisibility(View.VISIBLE);
            } else {
                addImageView.setVisibility(View.GONE);
            }

            Contact contact = contacts.get(position);

            if (contact != null && listener != null) {
                listener.onContactSelected(addImageView.getVisibility() == View.VISIBLE, contact.getId());
            }
        }

        public void setName(String name, String surname) {
            // Joined with a space, so a contact with an empty surname shows a trailing space.
            contactName.setText(name + " " + surname);
        }

        /**
         * Also notifies the listener. Every bind that finds a match therefore reports the contact
         * as selected again, not only user taps.
         */
        public void setAddImageViewVisibility(boolean visible, int id) {
            addImageView.setVisibility(visible ? View.VISIBLE : View.GONE);
            if (listener != null) {
                listener.onContactSelected(visible, id);
            }
        }
    }
}
