/*
 * Shows a dialog listing a fixed set of time zones and reports the chosen zone's id to a listener
 * given at creation. onCreateDialog inflates the layout and lets ButterKnife fill the recycler
 * view. It then parses an embedded JSON array into TimeZones objects and hands the list to a
 * TimeZonesAdapter, which calls back onTimeZoneClick. A row click records the id and, when a
 * listener is set, reports it at once and closes the dialog; the Save button reports only if a row
 * was clicked and a listener is set. The listener, the chosen id, the selection flag and the
 * dialog are fields shared between these callbacks.
 */
package com.aldato.appv2.ui.fragments.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.aldato.appv2.R;
import com.aldato.appv2.listeners.ControllerSettingsTimeZoneUpdateListener;
import com.aldato.appv2.listeners.TimeZoneClickListener;
import com.aldato.appv2.ui.adapters.TimeZonesAdapter;
import com.aldato.model.misc.TimeZones;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as the adapter's click target, so each row tap arrives in onTimeZoneClick.
 */
public class ControllerSettingsTimeZonesDialogFragment extends DialogFragment implements TimeZoneClickListener {

    /**
     * Filled by ButterKnife.inject in onCreateDialog; it is null until then and unusable before
     * the dialog is built.
     */
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;


    private TimeZonesAdapter adapter;

    /**
     * May be null; both reporting paths check it before calling onTimeZoneChanged.
     */
    private ControllerSettingsTimeZoneUpdateListener listener;

    /**
     * Last id passed to onTimeZoneClick; it starts at 0, which matches no entry because the
     * embedded ids run from 1 to 82.
     */
    private int timeZoneId;

    /**
     * Stays false until a row is clicked, so pressing Save first reports nothing instead of the
     * default id 0.
     */
    private boolean isSelected;

    /**
     * Kept so onTimeZoneClick can close the dialog; it is set in onCreateDialog right after
     * show(), before any row can be tapped.
     */
    private AlertDialog dialog;

    /**
     * Factory that stores the listener on the new fragment; a null listener is allowed and simply
     * turns reporting off.
     */
    public static ControllerSettingsTimeZonesDialogFragment newInstance(ControllerSettingsTimeZoneUpdateListener listener) {
        ControllerSettingsTimeZonesDialogFragment fragment = new ControllerSettingsTimeZonesDialogFragment();
        fragment.setListener(listener);
        return fragment;
    }

    private void setListener(ControllerSettingsTimeZoneUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with a null parent because the AlertDialog, not a container, hosts the view
        // through setView.
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_dialog_time_zones, null);
        // Must run before the recycler view is touched on the next lines, otherwise recyclerView
        // is still null.
        ButterKnife.inject(this, view);
        // The adapter receives this fragment as its TimeZoneClickListener, which routes row taps
        // to onTimeZoneClick.
        adapter = new TimeZonesAdapter(this, getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // getTimeZones fills timeZonesList in place, so it has to run before setData; if parsing
        // fails, the adapter gets an empty list and the dialog shows no rows.
        getTimeZones();
        adapter.setData(timeZonesList);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        builder.setTitle("Select timezone");

        // Cancel only closes the dialog; timeZoneId and isSelected are left as they were and
        // nothing is reported.
        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // An empty handler is still needed so the builder creates the positive button that is
        // fetched below.
        builder.setPositiveButton("Save", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // replaced by the button's own click listener after show()
            }
        });
        final AlertDialog dialog = builder.create();
        // show() comes before getButton because AlertDialog creates its buttons only when shown;
        // before that, getButton returns null.
        dialog.show();
        this.dialog = dialog;
        // Replacing the button's own click listener stops the framework from dismissing
        // automatically. This handler therefore dismisses the dialog itself, then reports the id,
        // for example 31 if that row was clicked, only when a selection exists and a listener is
        // set.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (isSelected && listener != null) {
                    listener.onTimeZoneChanged(timeZoneId);
                }
            }
        });

        return dialog;
    }

    /**
     * Raw result of the last parse; it stays null if readValue throws.
     */
    private TimeZones[] timeZones;

    /**
     * Backing list handed to the adapter; getTimeZones appends to it with addAll rather than
     * replacing it.
     */
    private List<TimeZones> timeZonesList = new ArrayList<>();

    /**
     * Parses the embedded JSON array of 82 entries, ids 1 through 82, each with an id, GMT offset
     * label, daylight flag, numeric offset and display name; for instance, Newfoundland has the
     * label GMT-03:30 and the value -3.5. Jackson maps each object onto TimeZones by property
     * name.
     */
    private void getTimeZones() {
        ObjectMapper om = new ObjectMapper();
        try {
            timeZones = om.readValue("[{\"id\":1,\"gmtAdjustment\":\"GMT-12:00\",\"useDaylightTime\":0,\"value\":-12,\"name\":\"International Date Line West\"},{\"id\":2,\"gmtAdjustment\":\"GMT-11:00\",\"useDaylightTime\":0,\"value\":-11,\"name\":\"Midway Island, Samoa\"},{\"id\":3,\"gmtAdjustment\":\"GMT-10:00\",\"useDaylightTime\":0,\"value\":-10,\"name\":\"Hawaii\"},{\"id\":4,\"gmtAdjustment\":\"GMT-09:00\",\"useDaylightTime\":1,\"value\":-9,\"name\":\"Alaska\"},{\"id\":5,\"gmtAdjustment\":\"GMT-08:00\",\"useDaylightTime\":1,\"value\":-8,\"name\":\"Pacific Time (US & Canada)\"},{\"id\":6,\"gmtAdjustment\":\"GMT-08:00\",\"useDaylightTime\":1,\"value\":-8,\"name\":\"Tijuana, Baja California\"},{\"id\":7,\"gmtAdjustment\":\"GMT-07:00\",\"useDaylightTime\":0,\"value\":-7,\"name\":\"Arizona\"},{\"id\":8,\"gmtAdjustment\":\"GMT-07:00\",\"useDaylightTime\":1,\"value\":-7,\"name\":\"Chihuahua, La Paz, Mazatlan\"},{\"id\":9,\"gmtAdjustment\":\"GMT-07:00\",\"useDaylightTime\":1,\"value\":-7,\"name\":\"Mountain Time (US & Canada)\"},{\"id\":10,\"gmtAdjustment\":\"GMT-06:00\",\"useDaylightTime\":0,\"value\":-6,\"name\":\"Central America\"},{\"id\":11,\"gmtAdjustment\":\"GMT-06:00\",\"useDaylightTime\":1,\"value\":-6,\"name\":\"Central Time (US & Canada)\"},{\"id\":12,\"gmtAdjustment\":\"GMT-06:00\",\"useDaylightTime\":1,\"value\":-6,\"name\":\"Guadalajara, Mexico City, Monterrey\"},{\"id\":13,\"gmtAdjustment\":\"GMT-06:00\",\"useDaylightTime\":0,\"value\":-6,\"name\":\"Saskatchewan\"},{\"id\":14,\"gmtAdjustment\":\"GMT-05:00\",\"useDaylightTime\":0,\"value\":-5,\"name\":\"Bogota, Lima, Quito, Rio Branco\"},{\"id\":15,\"gmtAdjustment\":\"GMT-05:00\",\"useDaylightTime\":1,\"value\":-5,\"name\":\"Eastern Time (US & Canada)\"},{\"id\":16,\"gmtAdjustment\":\"GMT-05:00\",\"useDaylightTime\":1,\"value\":-5,\"name\":\"Indiana (East)\"},{\"id\":17,\"gmtAdjustment\":\"GMT-04:00\",\"useDaylightTime\":1,\"value\":-4,\"name\":\"Atlantic Time (Canada)\"},{\"id\":18,\"gmtAdjustment\":\"GMT-04:00\",\"useDaylightTime\":0,\"value\":-4,\"name\":\"Caracas, La Paz\"},{\"id\":19,\"gmtAdjustment\":\"GMT-04:00\",\"useDaylightTime\":0,\"value\":-4,\"name\":\"Manaus\"},{\"id\":20,\"gmtAdjustment\":\"GMT-04:00\",\"useDaylightTime\":1,\"value\":-4,\"name\":\"Santiago\"},{\"id\":21,\"gmtAdjustment\":\"GMT-03:30\",\"useDaylightTime\":1,\"value\":-3.5,\"name\":\"Newfoundland\"},{\"id\":22,\"gmtAdjustment\":\"GMT-03:00\",\"useDaylightTime\":1,\"value\":-3,\"name\":\"Brasilia\"},{\"id\":23,\"gmtAdjustment\":\"GMT-03:00\",\"useDaylightTime\":0,\"value\":-3,\"name\":\"Buenos Aires, Georgetown\"},{\"id\":24,\"gmtAdjustment\":\"GMT-03:00\",\"useDaylightTime\":1,\"value\":-3,\"name\":\"Greenland\"},{\"id\":25,\"gmtAdjustment\":\"GMT-03:00\",\"useDaylightTime\":1,\"value\":-3,\"name\":\"Montevideo\"},{\"id\":26,\"gmtAdjustment\":\"GMT-02:00\",\"useDaylightTime\":1,\"value\":-2,\"name\":\"Mid-Atlantic\"},{\"id\":27,\"gmtAdjustment\":\"GMT-01:00\",\"useDaylightTime\":0,\"value\":-1,\"name\":\"Cape Verde Is.\"},{\"id\":28,\"gmtAdjustment\":\"GMT-01:00\",\"useDaylightTime\":1,\"value\":-1,\"name\":\"Azores\"},{\"id\":29,\"gmtAdjustment\":\"GMT+00:00\",\"useDaylightTime\":0,\"value\":0,\"name\":\"Casablanca, Monrovia, Reykjavik\"},{\"id\":30,\"gmtAdjustment\":\"GMT+00:00\",\"useDaylightTime\":1,\"value\":0,\"name\":\"Greenwich Mean Time: Dublin, Edinburgh, Lisbon, London\"},{\"id\":31,\"gmtAdjustment\":\"GMT+01:00\",\"useDaylightTime\":1,\"value\":1,\"name\":\"Amsterdam, Berlin, Bern, Rome, Stockholm, Vienna\"},{\"id\":32,\"gmtAdjustment\":\"GMT+01:00\",\"useDaylightTime\":1,\"value\":1,\"name\":\"Belgrade, Bratislava, Budapest, Ljubljana, Prague\"},{\"id\":33,\"gmtAdjustment\":\"GMT+01:00\",\"useDaylightTime\":1,\"value\":1,\"name\":\"Brussels, Copenhagen, Madrid, Paris\"},{\"id\":34,\"gmtAdjustment\":\"GMT+01:00\",\"useDaylightTime\":1,\"value\":1,\"name\":\"Sarajevo, Skopje, Warsaw, Zagreb\"},{\"id\":35,\"gmtAdjustment\":\"GMT+01:00\",\"useDaylightTime\":1,\"value\":1,\"name\":\"West Central Africa\"},{\"id\":36,\"gmtAdjustment\":\"GMT+02:00\",\"useDaylightTime\":1,\"value\":2,\"name\":\"Amman\"},{\"id\":37,\"gmtAdjustment\":\"GMT+02:00\",\"useDaylightTime\":1,\"value\":2,\"name\":\"Athens, Bucharest, Istanbul\"},{\"id\":38,\"gmtAdjustment\":\"GMT+02:00\",\"useDaylightTime\":1,\"value\":2,\"name\":\"Beirut\"},{\"id\":39,\"gmtAdjustment\":\"GMT+02:00\",\"useDaylightTime\":1,\"value\":2,\"name\":\"Cairo\"},{\"id\":40,\"gmtAdjustment\":\"GMT+02:00\",\"useDaylightTime\":0,\"value\":2,\"name\":\"Harare, Pretoria\"},{\"id\":41,\"gmtAdjustment\":\"GMT+02:00\",\"useDaylightTime\":1,\"value\":2,\"name\":\"Helsinki, Kyiv, Riga, Sofia, Tallinn, Vilnius\"},{\"id\":42,\"gmtAdjustment\":\"GMT+02:00\",\"useDaylightTime\":1,\"value\":2,\"name\":\"Jerusalem\"},{\"id\":43,\"gmtAdjustment\":\"GMT+02:00\",\"useDaylightTime\":1,\"value\":2,\"name\":\"Minsk\"},{\"id\":44,\"gmtAdjustment\":\"GMT+02:00\",\"useDaylightTime\":1,\"value\":2,\"name\":\"Windhoek\"},{\"id\":45,\"gmtAdjustment\":\"GMT+03:00\",\"useDaylightTime\":0,\"value\":3,\"name\":\"Kuwait, Riyadh, Baghdad\"},{\"id\":46,\"gmtAdjustment\":\"GMT+03:00\",\"useDaylightTime\":1,\"value\":3,\"name\":\"Moscow, St. Petersburg, Volgograd\"},{\"id\":47,\"gmtAdjustment\":\"GMT+03:00\",\"useDaylightTime\":0,\"value\":3,\"name\":\"Nairobi\"},{\"id\":48,\"gmtAdjustment\":\"GMT+03:00\",\"useDaylightTime\":0,\"value\":3,\"name\":\"Tbilisi\"},{\"id\":49,\"gmtAdjustment\":\"GMT+03:30\",\"useDaylightTime\":1,\"value\":3.5,\"name\":\"Tehran\"},{\"id\":50,\"gmtAdjustment\":\"GMT+04:00\",\"useDaylightTime\":0,\"value\":4,\"name\":\"Abu Dhabi, Muscat\"},{\"id\":51,\"gmtAdjustment\":\"GMT+04:00\",\"useDaylightTime\":1,\"value\":4,\"name\":\"Baku\"},{\"id\":52,\"gmtAdjustment\":\"GMT+04:00\",\"useDaylightTime\":1,\"value\":4,\"name\":\"Yerevan\"},{\"id\":53,\"gmtAdjustment\":\"GMT+04:30\",\"useDaylightTime\":0,\"value\":4.5,\"name\":\"Kabul\"},{\"id\":54,\"gmtAdjustment\":\"GMT+05:00\",\"useDaylightTime\":1,\"value\":5,\"name\":\"Yekaterinburg\"},{\"id\":55,\"gmtAdjustment\":\"GMT+05:00\",\"useDaylightTime\":0,\"value\":5,\"name\":\"Islamabad, Karachi, Tashkent\"},{\"id\":56,\"gmtAdjustment\":\"GMT+05:30\",\"useDaylightTime\":0,\"value\":5.5,\"name\":\"Sri Jayawardenapura\"},{\"id\":57,\"gmtAdjustment\":\"GMT+05:30\",\"useDaylightTime\":0,\"value\":5.5,\"name\":\"Chennai, Kolkata, Mumbai, New Delhi\"},{\"id\":58,\"gmtAdjustment\":\"GMT+05:45\",\"useDaylightTime\":0,\"value\":5.75,\"name\":\"Kathmandu\"},{\"id\":59,\"gmtAdjustment\":\"GMT+06:00\",\"useDaylightTime\":1,\"value\":6,\"name\":\"Almaty, Novosibirsk\"},{\"id\":60,\"gmtAdjustment\":\"GMT+06:00\",\"useDaylightTime\":0,\"value\":6,\"name\":\"Astana, Dhaka\"},{\"id\":61,\"gmtAdjustment\":\"GMT+06:30\",\"useDaylightTime\":0,\"value\":6.5,\"name\":\"Yangon (Rangoon)\"},{\"id\":62,\"gmtAdjustment\":\"GMT+07:00\",\"useDaylightTime\":0,\"value\":7,\"name\":\"Bangkok, Hanoi, Jakarta\"},{\"id\":63,\"gmtAdjustment\":\"GMT+08:00\",\"useDaylightTime\":1,\"value\":8,\"name\":\"Krasnoyarsk\"},{\"id\":64,\"gmtAdjustment\":\"GMT+08:00\",\"useDaylightTime\":0,\"value\":8,\"name\":\"Beijing, Chongqing, Hong Kong, Urumqi\"},{\"id\":65,\"gmtAdjustment\":\"GMT+08:00\",\"useDaylightTime\":0,\"value\":8,\"name\":\"Kuala Lumpur, Singapore\"},{\"id\":66,\"gmtAdjustment\":\"GMT+08:00\",\"useDaylightTime\":0,\"value\":8,\"name\":\"Irkutsk, Ulaan Bataar\"},{\"id\":67,\"gmtAdjustment\":\"GMT+08:00\",\"useDaylightTime\":0,\"value\":8,\"name\":\"Perth\"},{\"id\":68,\"gmtAdjustment\":\"GMT+08:00\",\"useDaylightTime\":0,\"value\":8,\"name\":\"Taipei\"},{\"id\":69,\"gmtAdjustment\":\"GMT+09:00\",\"useDaylightTime\":0,\"value\":9,\"name\":\"Osaka, Sapporo, Tokyo\"},{\"id\":70,\"gmtAdjustment\":\"GMT+09:00\",\"useDaylightTime\":0,\"value\":9,\"name\":\"Seoul\"},{\"id\":71,\"gmtAdjustment\":\"GMT+09:00\",\"useDaylightTime\":1,\"value\":9,\"name\":\"Yakutsk\"},{\"id\":72,\"gmtAdjustment\":\"GMT+09:30\",\"useDaylightTime\":0,\"value\":9.5,\"name\":\"Adelaide\"},{\"id\":73,\"gmtAdjustment\":\"GMT+09:30\",\"useDaylightTime\":0,\"value\":9.5,\"name\":\"Darwin\"},{\"id\":74,\"gmtAdjustment\":\"GMT+10:00\",\"useDaylightTime\":0,\"value\":10,\"name\":\"Brisbane\"},{\"id\":75,\"gmtAdjustment\":\"GMT+10:00\",\"useDaylightTime\":1,\"value\":10,\"name\":\"Canberra, Melbourne, Sydney\"},{\"id\":76,\"gmtAdjustment\":\"GMT+10:00\",\"useDaylightTime\":1,\"value\":10,\"name\":\"Hobart\"},{\"id\":77,\"gmtAdjustment\":\"GMT+10:00\",\"useDaylightTime\":0,\"value\":10,\"name\":\"Guam, Port Moresby\"},{\"id\":78,\"gmtAdjustment\":\"GMT+10:00\",\"useDaylightTime\":1,\"value\":10,\"name\":\"Vladivostok\"},{\"id\":79,\"gmtAdjustment\":\"GMT+11:00\",\"useDaylightTime\":1,\"value\":11,\"name\":\"Magadan, Solomon Is., New Caledonia\"},{\"id\":80,\"gmtAdjustment\":\"GMT+12:00\",\"useDaylightTime\":1,\"value\":12,\"name\":\"Auckland, Wellington\"},{\"id\":81,\"gmtAdjustment\":\"GMT+12:00\",\"useDaylightTime\":0,\"value\":12,\"name\":\"Fiji, Kamchatka, Marshall Is.\"},{\"id\":82,\"gmtAdjustment\":\"GMT+13:00\",\"useDaylightTime\":0,\"value\":13,\"name\":\"Nuku 'alofa\"}]", TimeZones[].class);
            // Arrays.asList wraps the parsed array, and addAll copies its elements into the
            // adapter's list in the JSON's order.
            timeZonesList.addAll(Arrays.asList(timeZones));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by the adapter on each row tap. The id and flag are recorded first. When a listener
     * exists, the id is reported at once and the dialog closes; when none exists, the tap only
     * updates the fields, and later taps overwrite them so the last one wins.
     */
    @Override
    public void onTimeZoneClick(int timeZoneId) {
        this.timeZoneId = timeZoneId;
        isSelected = true;
        if(listener != null){
            listener.onTimeZoneChanged(timeZoneId);
            // Uses the dialog field set in onCreateDialog; reporting happens before dismissal, so
            // the listener receives the id while the dialog is still open.
            dialog.dismiss();
        }
    }
}
