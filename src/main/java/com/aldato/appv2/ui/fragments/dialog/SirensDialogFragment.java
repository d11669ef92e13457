/*
 * Builds an alert dialog listing sirens or squawks, with title and info text chosen by tag. When
 * shouldAddNew is false it shows the supplied strings, or a no-sirens notice if there are none,
 * and offers Info and Add/Remove, which asks the listener to start adding. In add mode with no
 * strings, the adapter lists available endpoints and reports ticks through
 * onSirenSquawkItemSelected into sirensSquawksToAdd, which Save hands to the listener. Fields are
 * set by a newInstance factory through private setters before the dialog is built.
 * onSaveInstanceState and onCreate carry tag, mode, strings and uids across recreation.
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
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.aldato.appv2.R;
import com.aldato.appv2.AldatoApplication;
import com.aldato.appv2.listeners.AddNewSirenSquawkListener;
import com.aldato.appv2.listeners.SirenAndSquawkAdapterItemSelectListener;
import com.aldato.appv2.ui.adapters.SirensAndSquawkAdapter;
import com.aldato.model.user.UserEndpoint;

import java.util.ArrayList;
import java.util.List;

public class SirensDialogFragment extends DialogFragment implements SirenAndSquawkAdapterItemSelectListener{

    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    @InjectView(R.id.noSirensText)
    TextView noSirensText;

    /**
     * These lists start empty, so a list no factory sets (data in the endpoint overload,
     * userEndpoints in the string overload) is empty rather than null at the isEmpty checks in
     * onCreateDialog.
     */
    private List<String> data = new ArrayList<>();
    private List<UserEndpoint> userEndpoints = new ArrayList<>();
    /**
     * Uuids ticked in add mode, kept without duplicates by onSirenSquawkItemSelected.
     */
    private List<String> sirensSquawksToAdd = new ArrayList<>();

    private AddNewSirenSquawkListener listener;
    /**
     * The value "SIREN" gives the siren title and info text; any other value gives the squawk
     * ones.
     */
    private String tag;
    private boolean shouldAddNew;
    /**
     * May become null through the factory or a bundle without the key; onCreateDialog and
     * onSaveInstanceState both check for that.
     */
    private List<String> uids = new ArrayList<>();

    /**
     * Supplies strings for the adapter; userEndpoints stays empty, so this overload never offers
     * endpoint choices.
     */
    public static SirensDialogFragment newInstance(String tag, List<String> data,
                                                   AddNewSirenSquawkListener listener,
                                                   boolean shouldAddNew,
                                                   List<String> uids) {
        SirensDialogFragment fragment = new SirensDialogFragment();
        fragment.setTag(tag);
        fragment.setData(data);
        fragment.setListener(listener);
        fragment.setShouldAddNew(shouldAddNew);
        fragment.setUids(uids);

        return fragment;
    }

    /**
     * Supplies endpoints; data stays empty, so outside add mode the dialog shows the no-sirens
     * notice, and in add mode the adapter gets these endpoints with uids.
     */
    public static SirensDialogFragment newInstance(List<UserEndpoint> userEndpoints, String tag,
                                                   AddNewSirenSquawkListener listener,
                                                   boolean shouldAddNew,
                                                   List<String> uids) {
        SirensDialogFragment fragment = new SirensDialogFragment();
        fragment.setTag(tag);
        fragment.setEndpoints(userEndpoints);
        fragment.setListener(listener);
        fragment.setShouldAddNew(shouldAddNew);
        fragment.setUids(uids);

        return fragment;
    }

    private void setUids(List<String> uids) {
        this.uids = uids;
    }

    private void setShouldAddNew(boolean shouldAddNew) {
        this.shouldAddNew = shouldAddNew;
    }

    private void setEndpoints(List<UserEndpoint> userEndpoints) {
        this.userEndpoints = userEndpoints;
    }

    private void setListener(AddNewSirenSquawkListener listener) {
        this.listener = listener;
    }

    private void setData(List<String> data) {
        this.data = data;
    }

    private void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((AldatoApplication) getActivity().getApplication()).getObjectGraph().inject(this);
        // After recreation the values come from the bundle instead of the factory setters, under
        // the same keys onSaveInstanceState writes.
        if (savedInstanceState != null) {
            tag = savedInstanceState.getString("tag");
            shouldAddNew = savedInstanceState.getBoolean("shouldAddNew");
            data = savedInstanceState.getStringArrayList("data");
            uids = savedInstanceState.getStringArrayList("uids");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("tag", tag);
        outState.putBoolean("shouldAddNew", shouldAddNew);
        // The lists are copied into ArrayList instances because putStringArrayList takes an
        // ArrayList.
        outState.putStringArrayList("data", new ArrayList<>(data));
        if (uids != null) {
            outState.putStringArrayList("uids", new ArrayList<>(uids));
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(
                R.layout.fragment_security_settings_report_contacts_dialog, null);
        // Binds recyclerView and noSirensText from the inflated view; both are used further down,
        // so this must come first.
        ButterKnife.inject(this, view);

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);

        switch (tag) {
            case "SIREN":
                builder.setTitle("Sirens");
                break;
            default:
                builder.setTitle("Squawks");
                break;
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        SirensAndSquawkAdapter adapter = new SirensAndSquawkAdapter(tag, shouldAddNew, this);
        recyclerView.setAdapter(adapter);

        // Three outcomes: non-empty data fills the adapter; empty data outside add mode hides the
        // list and shows noSirensText; empty data in add mode passes endpoints, with uids or an
        // empty list, only when there are endpoints.
        if(!data.isEmpty()){
            adapter.setData(data);
        }else {
            if(!shouldAddNew){
                recyclerView.setVisibility(View.GONE);
                noSirensText.setVisibility(View.VISIBLE);
            }else{
                if(!userEndpoints.isEmpty()){
                    adapter.setAvailableEndpoints(userEndpoints, uids != null ? uids : new ArrayList<String>());
                }
            }
        }

        // The Info button exists only outside add mode and opens a second dialog whose text
        // follows tag like the title.
        if(!shouldAddNew){
            builder.setNeutralButton("Info", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
                    dialogBuilder.setTitle("Siren info");

                    switch (tag) {
                        case "SIREN":
                            dialogBuilder.setMessage("Aldato allows you to add as many devices as you want to act as a SIREN. " +
                                    "Considering the siren is just an actuator device, you can use any " +
                                    "other actuator (e.g. light) to act as a siren, as well. This way the light will go on/off");
                            break;
                        default:
                            dialogBuilder.setMessage("If you go out of home, and use your key fob to arm/disarm the " +
                                    "system, you won't be able to see or hear any confirmation signal from the alarm panel. " +
                                    "This is why Aldato allows you to use as many actuator devices in your home (e.g. lights) as you want, " +
                                    "to give you the signal when successfully armed or disarmed.");
                            break;
                    }

                    dialogBuilder.setPositiveButton("Ok", null);
                    dialogBuilder.show();
                }
            });
        }

        builder.setNegativeButton("Cancel", null);
        // Empty handler; the real click listener is set after show() so the dialog is not dismissed automatically
        builder.setPositiveButton(shouldAddNew ? "Save" : "Add/Remove", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) { }
        });

        // show() comes before getButton because AlertDialog creates its buttons only once shown;
        // replacing the button's view listener stops the automatic dismiss.
        final AlertDialog dialog = builder.create();
        dialog.show();

        dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog closes only when a listener is set; with none, clicking
                        // leaves it open.
                        if(!shouldAddNew){
                            if(listener != null){
                                listener.onAddNewSirenSquawk(tag);
                                dialog.dismiss();
                            }
                        }else{
                            if(listener != null){
                                listener.onSireSquawkAdded(tag,sirensSquawksToAdd);
                                dialog.dismiss();
                            }
                        }
                    }
                });

        return dialog;
    }

    @Override
    public void onSirenSquawkItemSelected(boolean shouldAdd, String uuid) {
        if(!shouldAdd){
            // 999999 marks "not found"; it stays unless the loop meets an equal uuid. Example:
            // list [a, b], untick b gives position 1 and leaves [a]; untick c leaves position
            // 999999 and nothing changes.
            int position = 999999;
            for (int i = 0; i < sirensSquawksToAdd.size(); i++) {
                if(sirensSquawksToAdd.get(i).equals(uuid)){
                    position = i;
                    break;
                }
            }

            if(position != 999999) {
               // position is an int, so this removes by index, not by value.
               sirensSquawksToAdd.remove(position);
            }
        }else{
            if(!sirensSquawksToAdd.contains(uuid)){
                sirensSquawksToAdd.add(uuid);
            }
        }
    }
}
