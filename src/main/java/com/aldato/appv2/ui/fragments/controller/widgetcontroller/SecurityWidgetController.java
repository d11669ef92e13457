/*
 * A widget fragment that shows one alarm partition's state and lets the user arm it home, arm it
 * away or disarm it. When the base class delivers results, onResults embeds a ZonesFragment and
 * calls init. init loads the partition on the executor, fetching all partitions if it is not
 * cached, and then its zone statuses. On the handler it hides the progress bar, enables the
 * header, renders through updateView and posts a type-0 Event. While resumed, the controller is
 * registered on the EventBus, so that event, or any other type-0 event, renders the view again.
 */
package com.aldato.appv2.ui.fragments.controller.widgetcontroller;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.aldato.annotation.SetTypeFace;
import com.aldato.annotation.Translated;
import com.aldato.appv2.R;
import com.aldato.appv2.ui.fragments.BaseFragment;
import com.aldato.appv2.ui.fragments.controller.viewcontrollers.VCSecurity;
import com.aldato.appv2.ui.fragments.security.ZonesFragment;
import com.aldato.model.alarm.ArmMode;
import com.aldato.model.alarm.Partition;
import com.aldato.model.alarm.PartitionRepository;
import com.aldato.model.alarm.PartitionState;
import com.aldato.model.alarm.ZoneState;
import com.aldato.model.alarm.ZonesRepository;
import com.aldato.model.attribute.Attribute;
import com.aldato.model.attribute.AttributeValue;
import com.aldato.model.event.Event;
import com.aldato.model.typereport.TypeReportItem;
import com.aldato.util.Utils;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

public class SecurityWidgetController extends BaseWidgetController {
    private static final String TAG = "SecurityWC";

    @SetTypeFace("helveticaneue_ultra_light.otf")
    @InjectView(R.id.butArmHome)
    TextView textViewArmHome;

    @SetTypeFace("helveticaneue_ultra_light.otf")
    @InjectView(R.id.butArmAway)
    TextView textViewArmAway;

    @SetTypeFace("helveticaneue_ultra_light.otf")
    @Translated("disarm")
    @InjectView(R.id.butDisarm)
    TextView textViewDisarm;

    @InjectView(R.id.progressBarVC)
    ProgressBar progressBar;

    @InjectView(R.id.container)
    FrameLayout frameLayout;


    @Inject
    PartitionRepository partitionRepository;

    @Inject
    ZonesRepository zonesRepository;

    @Inject
    EventBus eventBus;


    /**
     * Returned by makeHeader(); stays false until init's completion runnable sets it, so the
     * header is only requested after the partition load has finished or failed.
     */
    private boolean makeHeader = false;

    /**
     * Written on the executor thread inside init and read on the UI thread by the click handlers
     * and updateView; it stays null while loading or when the partition is not found, and then
     * every button does nothing.
     */
    Partition partition;

    @OnClick(R.id.butArmAway)
    public void onAwayClick(View v) {
        // The null check makes clicks that come before a successful load do nothing.
        if (partition != null) {
            // The last argument is false for away and true for home; when checkPartition returns
            // false, no request is sent and the widget stays open.
            if (!VCSecurity.checkPartition(getContext(), partition, zonesRepository, languageManager, false)) {
                return;
            }
            VCSecurity.sendArmRequest(ArmMode.AWAY, partition.getUuid(), getContext());
            // The widget closes only after the arm request has been handed to VCSecurity.
            finish();
        }
    }

    @OnClick(R.id.butDisarm)
    public void onDisarmClick(View v) {
        if (partition != null) {
            // Disarming skips the checkPartition step that both arm buttons go through, so it is
            // never held back by that check.
            VCSecurity.sendArmRequest(ArmMode.DISARMED, partition.getUuid(), getContext());
            finish();
        }
    }

    @OnClick(R.id.butArmHome)
    public void onHomeClick(View v) {
        if (partition != null) {
            if (!VCSecurity.checkPartition(getContext(), partition, zonesRepository, languageManager, true)) {
                return;
            }
            VCSecurity.sendArmRequest(ArmMode.HOME, partition.getUuid(), getContext());
            finish();
        }
    }


    @Override
    protected int[] provideAttrIDs() {
        // Asks the base class for the single attribute id 197; onResults ignores the returned
        // value and uses the callback only as a trigger to start loading.
        return new int[]{197};
    }

    @Override
    protected boolean makeHeader() {
        return makeHeader;
    }

    @Override
    protected boolean makeStatus() {
        return false;
    }

    @Override
    protected void onResults(Result result, SparseArray<AttributeValue> resultValues) {
        try {
            FragmentManager fragmentManager = getChildFragmentManager();
            // replace swaps out any zones fragment already in the container, keyed by the item's
            // key, so a repeated callback does not stack fragments.
            fragmentManager.beginTransaction()
                    .replace(R.id.container, BaseFragment.newInstance(ZonesFragment.class, typeReportItem.getKey())).commit();
        } catch (Exception e) {
            Log.e(TAG, "Could not show zones", e);
        }
        try {
            init();
        } catch (Exception e) {
            Log.e(TAG, "Could not start partition load", e);
        }
    }

    /**
     * showProgress and hideProgress swap the header icon and the spinner so that exactly one of
     * the two is visible.
     */
    private void showProgress() {
        imageIC.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        imageIC.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    private void init() {
        // The spinner is shown on the calling thread before the background work is queued, and it
        // stays up until the finally runnable hides it.
        showProgress();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The full fetchAll runs only on a cache miss; the second get re-reads the
                    // repository, so a partition that is still absent after the fetch leaves the
                    // field unchanged.
                    if (partitionRepository.get(typeReportItem.getUuid()) == null) {
                        partitionRepository.fetchAll();
                    }
                    Partition p = partitionRepository.get(typeReportItem.getUuid());
                    if (p != null) {
                        partition = p;
                        // The uuid fills the {uuid} placeholder in the relative path, and the
                        // response body is read as an array of zone states for that partition.
                        ZoneState[] states = restTemplate.getForObject("v2/alarm/partitions/{uuid}/zones/statuses", ZoneState[].class, p.getUuid());
                        VCSecurity.updateZoneState(partitionRepository, zonesRepository, states, p);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Could not load partition or zone statuses", e);
                } finally {
                    baseFragmentHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            hideProgress();
                            makeHeader = true;
                            tryToMakeHeader(typeReportItem);
                            updateView();
                            // A type-0 event reaches onEventMainThread, so if this controller is
                            // resumed, updateView runs a second time, and any other subscriber to
                            // Event also hears about the load.
                            eventBus.post(new Event(null, 0));
                        }
                    });
                }
            }
        });
    }

    private void updateView() {
        Context context = getContext();
        // getContext() returns null once the fragment is detached, and then the whole update is
        // skipped, since a late completion runnable can arrive after detach.
        if (context != null) {
            int colorMain = getContext().getResources().getColor(R.color.main_text_color);
            // For a special partition, only one arm button stays visible and is labelled "active":
            // the ED variant keeps the home button and hides away, and any other special partition
            // keeps away and hides home.
            boolean special = VCSecurity.checkIfSpecialPartition(typeReportItem);
            if (special) {
                if (VCSecurity.checkIfEDPartition(typeReportItem)) {
                    textViewArmAway.setVisibility(View.GONE);
                    textViewArmHome.setText(languageManager.translate("active"));
                } else {
                    textViewArmHome.setVisibility(View.GONE);
                    textViewArmAway.setText(languageManager.translate("active"));
                }
                textViewDisarm.setText(languageManager.translate("inactive"));
            } else {
                textViewArmHome.setVisibility(View.VISIBLE);
                textViewArmAway.setVisibility(View.VISIBLE);
                String armHome = languageManager.translate("arm") + " " + languageManager.translate("home");
                String armAway = languageManager.translate("arm") + " " + languageManager.translate("away");
                textViewArmHome.setText(armHome);
                textViewArmAway.setText(armAway);
                textViewDisarm.setText(languageManager.translate("disarm"));
            }
            // The state is rendered only when both the partition and its state exist; otherwise
            // the else branch clears the labels.
            if (partition != null && partition.getState() != null) {
                Log.d(TAG, String.format("binding partition : %s", partition.getName() == null ? partition.getUuid() : partition.getName()));
                try {
                    String armMode = partition.getState().getArmMode().toString();
                    Log.d(TAG, String.format("partition state: %s", armMode));


                    // While disarmed, each arm button turns red when checkZonesReady fails for
                    // that mode (true for home, false for away), as a warning before the user
                    // tries to arm.
                    if ("DISARMED".equalsIgnoreCase(armMode)) {
                        textViewValue.setTextColor(colorMain);
                        textViewValue.setText(Utils.capitalizer(special ? languageManager.translate("inactive") : languageManager.translate(armMode)));
                        if (!VCSecurity.checkZonesReady(zonesRepository, partition, true))
                            textViewArmHome.setTextColor(Color.RED);
                        else
                            textViewArmHome.setTextColor(colorMain);
                        if (!VCSecurity.checkZonesReady(zonesRepository, partition, false))
                            textViewArmAway.setTextColor(Color.RED);
                        else
                            textViewArmAway.setTextColor(colorMain);

                    } else {
                        // While armed, ringing takes precedence over tripped, and both show in
                        // red; a plain armed state falls through and is reset to the main color.
                        PartitionState partitionState = partition.getState();
                        textViewValue.setTextColor(Color.RED);
                        if (partitionState.isRinging()) {
                            textViewValue.setText(Utils.capitalizer(languageManager.translate("ringing")));
                        } else if (partitionState.isTripped()) {
                            textViewValue.setText(Utils.capitalizer(languageManager.translate("tripped")));

                        } else {
                            // The arm-mode string is lowercased here to form the translation key,
                            // while the disarmed branch passes it unchanged.
                            textViewValue.setText(Utils.capitalizer(special ? languageManager.translate("active") : languageManager.translate(armMode.toLowerCase())));
                            textViewValue.setTextColor(colorMain);

                        }
                    }
                } catch (Exception e) {
                    textViewValue.setText(Utils.capitalizer(special ? languageManager.translate("active") : languageManager.translate("disarm")));
                    textViewValue.setTextColor(colorMain);

                }
            } else {
                // With no partition or no state, both labels are cleared and the colors reset, so
                // no red warning from an earlier render is left on screen.
                textViewValue.setText("");
                textViewAtrName.setText("");
                textViewArmHome.setTextColor(colorMain);
                textViewValue.setTextColor(colorMain);
                textViewArmAway.setTextColor(colorMain);

            }
        }
    }

    @Override
    protected void onUpgradeWidget() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Register and unregister are paired with resume and pause, so events only reach this
        // controller while it is resumed.
        eventBus.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        eventBus.unregister(this);
    }

    /**
     * The greenrobot EventBus calls this method on the main thread because of its name; events of
     * any type other than 0 are ignored.
     */
    public void onEventMainThread(Event event) {
        if (event.eventType == 0) {
            updateView();
        }
    }

    @Override
    protected int getResourceView() {
        return R.layout.layout_widget_security_2;
    }

    @Override
    protected void onPostViewCreate() {
        // The spinner is shown as soon as the view exists, before onResults starts the load.
        showProgress();
    }

    @Override
    public int getMainIndexAttrToDisplay(TypeReportItem typeReportItem) {
        return 0;
    }

    @Override
    public boolean isCustomUnit() {
        return false;
    }

    @Override
    public String getCustomUnit(Attribute attr) {
        return null;
    }
}
