/*
 * Binds an alarm partition's tile and handles its three buttons, all of which go to onClick.
 * Disarm goes straight to sendArmRequest. Home and Away first run checkAndArm on the injected
 * executor. It makes sure the partition is in the repository, fetches its zone statuses over REST
 * and stores them with updateZoneState. Back on the main thread it arms only if checkPartition
 * passes. The public statics are the tag checks and the zone bookkeeping. Zone states are tied to
 * a partition by its UUID text, stored in their data under "partition".
 */
package com.aldato.appv2.ui.fragments.controller.viewcontrollers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.aldato.annotation.ViewType;
import com.aldato.appv2.R;
import com.aldato.appv2.activities.AlarmTriggerActivity;
import com.aldato.appv2.ui.adapters.controllers.GenericAdapter;
import com.aldato.model.alarm.ArmMode;
import com.aldato.model.alarm.Partition;
import com.aldato.model.alarm.PartitionRepository;
import com.aldato.model.alarm.ZoneState;
import com.aldato.model.alarm.ZonesRepository;
import com.aldato.model.attribute.AttributeValue;
import com.aldato.model.attribute.AttributeValueRepository;
import com.aldato.model.typereport.TypeReportItem;
import com.aldato.translation.LanguageManager;
import com.aldato.v2.client.ApiV2RestTemplate;

import java.util.UUID;
import java.util.concurrent.ExecutorService;

import javax.inject.Inject;

/**
 * The tile of an alarm partition: its name, its arm mode (attribute 197) and the Home, Away and
 * Disarm buttons. Its statics are the partition checks and the arm request that the widgets and
 * services share. A partition tagged "special" shows active/inactive with one arm button; of
 * those, one tagged "ed" keeps Home.
 */
@ViewType(R.layout.view_controller_security)
public class VCSecurity extends ViewController implements View.OnClickListener {

    /** The zone state's entry naming the partition it belongs to. */
    private static final String PARTITION = "partition";

    @Inject
    AttributeValueRepository attributeValueRepository;
    @Inject
    PartitionRepository partitionRepository;
    @Inject
    ZonesRepository zonesRepository;
    @Inject
    ApiV2RestTemplate restTemplate;
    @Inject
    ExecutorService executor;

    private final TextView textViewName;
    private final TextView textViewValue;

    public VCSecurity(View itemView, GenericAdapter genericAdapter) {
        super(itemView, genericAdapter);
        textViewName = (TextView) itemView.findViewById(R.id.textViewName);
        textViewValue = (TextView) itemView.findViewById(R.id.textViewValue);
        // All three buttons share this listener; onClick tells them apart by view id.
        for (int id : new int[]{R.id.butArmHome, R.id.butArmAway, R.id.butDisarm}) {
            itemView.findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public boolean hasLogic() {
        return true;
    }

    @Override
    public void onRealBind(Object data) {
        TypeReportItem item = (TypeReportItem) data;
        textViewName.setText(item.getName());
        // A missing attribute 197, or one with no stored value, gives null here.
        AttributeValue value = item.getAttrOfID(197) == null ? null
                : attributeValueRepository.get(item.getAttrOfID(197).getUuid());
        // No value is shown as DISARMED.
        String mode = value == null || value.getValue() == null ? "DISARMED" : value.getValue().toString();
        // A special partition shows "inactive" only for DISARMED, in any case, and "active" for
        // any other mode. Other partitions translate the lowercased mode, e.g. "AWAY" becomes the
        // key "away".
        textViewValue.setText(checkIfSpecialPartition(item)
                ? languageManager.translate("DISARMED".equalsIgnoreCase(mode) ? "inactive" : "active")
                : languageManager.translate(mode.toLowerCase()));
    }

    @Override
    public void onClick(View v) {
        TypeReportItem item = getTypeReportItem();
        // A tile with no bound item ignores taps.
        if (item != null) {
            // Any id other than the Home and Away buttons counts as Disarm.
            ArmMode armMode = v.getId() == R.id.butArmHome ? ArmMode.HOME
                    : v.getId() == R.id.butArmAway ? ArmMode.AWAY : ArmMode.DISARMED;
            if (armMode == ArmMode.DISARMED) {
                // Disarming skips the zone check.
                sendArmRequest(armMode, item.getUuid(), getContext());
            } else {
                checkAndArm(armMode, item.getUuid());
            }
        }
    }

    /**
     * As the widget control does: reads the partition's zones, then arms only when each is ready
     * or bypassed (checkPartition says so otherwise).
     */
    private void checkAndArm(final ArmMode armMode, final UUID uuid) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Partition read = null;
                try {
                    // The whole list is fetched only when this partition is not cached yet.
                    if (partitionRepository.get(uuid) == null) {
                        partitionRepository.fetchAll();
                    }
                    // read is set before the zone request. If that request then fails, the check
                    // below uses the zone states the repository already held.
                    read = partitionRepository.get(uuid);
                    updateZoneState(partitionRepository, zonesRepository, restTemplate.getForObject(
                            "v2/alarm/partitions/{uuid}/zones/statuses", ZoneState[].class, uuid), read);
                } catch (Exception e) {
                    Log.d("VCSecurity", "zones", e);
                }
                final Partition partition = read;
                // The check may show a Toast and start the PIN screen, so it runs on the main
                // thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // With no partition, nothing is armed and no message is shown.
                        if (partition != null && checkPartition(getContext(), partition, zonesRepository,
                                languageManager, armMode == ArmMode.HOME)) {
                            sendArmRequest(armMode, uuid, getContext());
                        }
                    }
                });
            }
        });
    }

    public static boolean checkIfSpecialPartition(TypeReportItem item) {
        return hasTag(item, "special");
    }

    public static boolean checkIfEDPartition(TypeReportItem item) {
        // An "ed" tag counts only when the partition is also tagged "special".
        return checkIfSpecialPartition(item) && hasTag(item, "ed");
    }

    /**
     * Tags match without regard to case; null tags or a null item give false.
     */
    private static boolean hasTag(TypeReportItem item, String tag) {
        if (item != null && item.getTags() != null) {
            for (String t : item.getTags()) {
                if (tag.equalsIgnoreCase(t)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Asks for the PIN and sends the partition's new arm mode. */
    public static void sendArmRequest(ArmMode armMode, UUID partition, Context context) {
        AlarmTriggerActivity.trigger(armMode, partition, context);
    }

    /** Keeps the zone states last read for the partition, in place of its earlier ones. */
    public static void updateZoneState(PartitionRepository partitionRepository, ZonesRepository zonesRepository,
                                       ZoneState[] states, Partition partition) {
        String uuid = partition.getUuid().toString();
        // Old states of this partition are dropped first, so zones missing from the new read do
        // not linger.
        for (ZoneState old : zonesRepository.values()) {
            if (uuid.equals(old.getData().get(PARTITION))) {
                zonesRepository.remove(old.getUuid());
            }
        }
        for (ZoneState state : states) {
            // Tags each state with its partition so checkZonesReady can find it later.
            state.set(PARTITION, uuid);
            zonesRepository.put(state.getUuid(), state);
        }
    }

    /** Whether every known zone of the partition is ready or bypassed. */
    public static boolean checkZonesReady(ZonesRepository zonesRepository, Partition partition, boolean home) {
        String uuid = partition.getUuid().toString();
        for (ZoneState state : zonesRepository.values()) {
            // States of other partitions are skipped. A partition with no stored zones passes.
            if (uuid.equals(state.getData().get(PARTITION)) && !state.isReady() && !state.isBypassed()) {
                return false;
            }
        }
        return true;
    }

    /** As checkZonesReady; when the zones are not ready it says so and gives false. */
    public static boolean checkPartition(Context context, Partition partition, ZonesRepository zonesRepository,
                                         LanguageManager languageManager, boolean home) {
        if (checkZonesReady(zonesRepository, partition, home)) {
            return true;
        }
        // The message is shown on the given context; callers run this on the main thread.
        Toast.makeText(context, languageManager.translate("partition_not_ready"), Toast.LENGTH_LONG).show();
        return false;
    }
}
