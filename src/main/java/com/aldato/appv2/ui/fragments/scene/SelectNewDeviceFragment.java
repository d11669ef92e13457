/*
 * Lets the user pick devices, shown as TypeReportItem rows. The picks are either added to a scene
 * or, in custom mode, returned as a list of keys to the calling activity. onActivityCreated reads
 * the arguments to choose the mode and build the adapter, then filters the repository's items on
 * the executor and posts the sorted matches into compatibleTypes. Each check toggle comes in
 * through onCheckedChanged. Scene modes write or remove default setting values in SceneRepository
 * at once, while custom mode only collects keys, capped by CustomPredicate.max. onClickOK sets the
 * activity result when anything changed and finishes the activity.
 */
package com.aldato.appv2.ui.fragments.scene;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.aldato.annotation.SetTypeFace;
import com.aldato.annotation.Translated;
import com.aldato.appv2.R;
import com.aldato.appv2.ui.adapters.scene.AddNewDeviceAdapter;
import com.aldato.appv2.ui.adapters.scene.OnCheckedListener;
import com.aldato.appv2.ui.fragments.BaseFragment;
import com.aldato.model.attribute.Attribute;
import com.aldato.model.attribute.AttributeRepository;
import com.aldato.model.attribute.AttributeValue;
import com.aldato.model.attribute.AttributeValueRepository;
import com.aldato.model.scene.SceneRepository;
import com.aldato.model.typereport.EntityType;
import com.aldato.model.typereport.TypeReportItem;
import com.aldato.model.typereport.TypeReportKey;
import com.aldato.model.typereport.TypeReportRepository;
import com.aldato.util.CollectionUtils;
import com.aldato.util.TagFactoryUtils;
import com.aldato.util.TypeFaceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ExecutorService;

import javax.inject.Inject;
import javax.inject.Named;

public class SelectNewDeviceFragment extends BaseFragment implements OnCheckedListener {

    private static final String TAG = TagFactoryUtils.getTag(SelectNewDeviceFragment.class);

    /**
     * MODE_CUSTOM applies when the arguments hold a CustomPredicate, MODE_SCENE_HOME when a scene
     * UUID comes with HOME_KEY true, and MODE_SCENE otherwise.
     */
    public static final int MODE_SCENE = 0x000;
    public static final int MODE_CUSTOM = 0x001;
    public static final int MODE_SCENE_HOME = 0x002;

    /**
     * Boolean argument, read only when a scene UUID is present.
     */
    public static final String HOME_KEY = "HOME_KEY";

    @Translated("scene_select_device_empty_msg")
    @InjectView(R.id.textViewMsgAddNewScene) TextView textViewMsg;
    @Translated("scene_select_device") @InjectView(R.id.textViewTiAddNewScene) TextView title;
    @InjectView(R.id.listViewSceneAN) ListView listView;
    @InjectView(R.id.progressBarSceneAN) ProgressBar progressBar;
    @SetTypeFace("helveticaneue_ultra_light.otf")
    @InjectView(R.id.buttonSceneAddNew) Button buttonOk;

    private UUID sceneUUID;
    /**
     * Set by the first check toggle; onClickOK sets a result only when this is true.
     */
    private boolean isChanged;
    /**
     * Holds one of the MODE_ constants, fixed by init before the list is built.
     */
    private int mode;
    private AddNewDeviceAdapter adapter;
    /**
     * Backing list of the adapter; it is refilled in place and never reassigned, so the adapter
     * always sees the current rows.
     */
    private final List<TypeReportItem> compatibleTypes = new ArrayList<TypeReportItem>();
    /**
     * Custom mode only: keys of the checked items, null until the first check toggle.
     */
    private List<TypeReportKey> typeReportKeyList;

    @Inject TypeReportRepository typeReportRepository;
    @Inject SceneRepository sceneRepository;
    @Inject AttributeRepository attributeRepository;
    @Inject AttributeValueRepository attributeValueRepository;
    @Inject ExecutorService executor;
    /**
     * Shared scene list; only MODE_SCENE adds to it or removes from it.
     */
    @Inject @Named("scenes") List<TypeReportItem> scenesTypes;
    @Inject TypeFaceUtils typeFaceUtils;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init must run first, because buildCompatibleDevices uses the adapter and the mode that
        // init sets.
        init();
        buildCompatibleDevices();
    }

    /**
     * Initializes the adapter and determine the mode that this fragment is to be executed on
     */
    private void init() {
        final Bundle bundle = getArguments();
        // The presence of PARCELABLE_KEY alone picks custom mode, and the scene keys are then
        // ignored.
        mode = bundle.containsKey("PARCELABLE_KEY") ? MODE_CUSTOM: MODE_SCENE;
        Log.d(TAG, String.format("Mode  == %s", mode == MODE_SCENE ? "MODE_SCENE" : "MODE_CUSTOM"));
        if (mode == MODE_SCENE) {
            if (bundle.containsKey("SERIALIZABLE_KEY")) {
                this.sceneUUID = (UUID) bundle.getSerializable("SERIALIZABLE_KEY");
                // Example: SERIALIZABLE_KEY set and HOME_KEY true gives MODE_SCENE_HOME; without
                // SERIALIZABLE_KEY the mode stays MODE_SCENE and sceneUUID stays null.
                mode = bundle.getBoolean(HOME_KEY, false) ? MODE_SCENE_HOME :MODE_SCENE;
            }

            if (sceneUUID == null || typeReportRepository.isEmpty()) {
                Log.d(TAG, String.format("Mode  == %s and sceneUUID is null finishing activity", mode == MODE_SCENE ? "MODE_SCENE" : "MODE_CUSTOM"));
                // finish does not stop init, so the adapter below is still created.
                getActivity().finish();
            }
            Log.d(TAG, String.format("Mode  == %s, init adapter", mode == MODE_SCENE ? "MODE_SCENE" : "MODE_CUSTOM"));
            // The scene form of the adapter gets the scene repository and the scene UUID; the
            // custom form gets neither.
            adapter = new AddNewDeviceAdapter(getContext(), compatibleTypes, typeFaceUtils, sceneRepository, sceneUUID);
        } else {
            Log.d(TAG, String.format("Mode  == %s, init adapter", mode == MODE_SCENE ? "MODE_SCENE" : "MODE_CUSTOM"));
            adapter = new AddNewDeviceAdapter(getContext(), compatibleTypes, typeFaceUtils);
        }
        // Check toggles from the rows come back to onCheckedChanged.
        adapter.setListener(this);
        listView.setAdapter(adapter);
    }

    /*
        ======================================================================================================================================================================================
        View Events
        ======================================================================================================================================================================================
     */

    @OnClick(R.id.buttonSceneAddNew)
    public void onClickOK(View v) {
        // With no change the activity finishes without a result being set here.
        if (isChanged) {
            // Scene modes never fill typeReportKeyList, so they end here with RESULT_OK and no
            // data.
            if (typeReportKeyList == null || typeReportKeyList.isEmpty()) {
                getActivity().setResult(Activity.RESULT_OK);
            } else {
                Intent data = new Intent();
                // Custom mode returns the checked keys as a TypeReportKey array under
                // PARCELABLE_ARRAY_KEY.
                data.putExtra("PARCELABLE_ARRAY_KEY", typeReportKeyList.toArray(new TypeReportKey[typeReportKeyList.size()]));
                getActivity().setResult(Activity.RESULT_OK, data);
            }
        }
        getActivity().finish();
    }

    /**
     * @see com.aldato.appv2.ui.fragments.BaseFragment#getResourceView()
     */
    @Override
    protected int getResourceView() {
        return R.layout.fragment_scene_add_new_devices;
    }

    /**
     * @see BaseFragment#onPostViewCreate()
     */
    @Override
    protected void onPostViewCreate() {
        languageManager.translateFields(this);
        typeFaceUtils.applyTypefaceFor(this);
    }

    /**
     * Stores a default setting for the item in the scene. A plain attribute uses its own UUID and
     * any other item uses its master attribute. Nothing happens without a scene UUID.
     */
    private void addCompatibleType(final TypeReportItem item) {
        if (this.sceneUUID != null) {
            if (item.getEntityType() == EntityType.ATTRIBUTE) {
                final Attribute attribute = attributeRepository.get(item.getUuid());
                final String defaultValue = genDefaultValueFor(attribute);
                sceneRepository.putSettingValueFor(this.sceneUUID, item.getUuid(), defaultValue);
            } else {
                if (item.getAttributes() != null && item.getAttributes().length != 0) {
                    // getMasterIndex picks which of the item's attributes carries the scene
                    // setting.
                    final Attribute attribute = item.getAttributes()[item.getMasterIndex()];
                    final String defaultValue = genDefaultValueFor(attribute);
                    sceneRepository.putSettingValueFor(this.sceneUUID, attribute.getUuid(), defaultValue);
                }
            }
            item.setSceneUUID(this.sceneUUID);
            // MODE_SCENE_HOME stores the setting but leaves the shared scenesTypes list alone; the
            // contains check keeps duplicates out of the list.
            if (mode == MODE_SCENE && !scenesTypes.contains(item)) scenesTypes.add(item);
        }
    }

    /**
     * Mirror of addCompatibleType: removes the attribute's setting, or the settings of all of the
     * item's attributes, from the scene.
     */
    private void removeCompatibleType(final TypeReportItem item) {
        if (this.sceneUUID != null) {
            if (item.getEntityType() == EntityType.ATTRIBUTE) {
                final Attribute attribute = attributeRepository.get(item.getUuid());
                sceneRepository.removeSettingOf(this.sceneUUID, attribute);
            } else {
                if (item.getAttributes() != null && item.getAttributes().length != 0) {
                    sceneRepository.removeSettingOf(this.sceneUUID, item.getAttributes());
                }
            }
            // Only MODE_SCENE undoes the scene link and the list entry that addCompatibleType
            // made.
            if (mode == MODE_SCENE) {
                item.setSceneUUID(null);
                scenesTypes.remove(item);
            }
        }
    }

    /**
     * Returns the stored value as text, or an empty string when there is no stored value object or
     * it holds no value.
     */
    private String genDefaultValueFor(Attribute attribute) {
        final AttributeValue attributeValue = attributeValueRepository.get(attribute.getUuid());
        return attributeValue != null && attributeValue.getValue() != null ? attributeValue.getValue().toString() : "";
    }

    /**
     * compatibleTypes is the adapter's own list. It is cleared here on the UI thread, and the
     * matches gathered on the executor thread are copied into it from the posted Runnable below.
     */
    private void buildCompatibleDevices() {
        progressBar.setVisibility(View.VISIBLE);
        listView.setVisibility(View.INVISIBLE);
        textViewMsg.setVisibility(View.GONE);
        // Clearing and notifying first keeps stale rows from showing while the search runs.
        compatibleTypes.clear();
        adapter.notifyDataSetChanged();

        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Matches go into a local list, so the executor thread never touches the adapter's
                // list.
                final List<TypeReportItem> found = new ArrayList<TypeReportItem>();
                try {
                    if (mode == MODE_SCENE || mode == MODE_SCENE_HOME) {
                        // Scene form of the predicate: it uses the built-in cluster and template
                        // list and excludes attributes that already have a setting in this scene.
                        CollectionUtils.addMatching(typeReportRepository.values(), found, new
                                DevicesScenePredicate(attributeRepository, sceneRepository, sceneUUID));
                    } else {
                        final CustomPredicate cp = getArguments().getParcelable("PARCELABLE_KEY");
                        if (cp == null) {
                            // Caught below; the finally block then posts the still empty result,
                            // so the empty message is shown.
                            throw new NullPointerException("how did you managed to pass a null customPredicate with Bundle key: PARCELABLE_KEY");
                        }
                        for (String predicate : cp.predicates) Log.d(TAG, String.format("customPredicates %s\n", predicate));

                        // The String[] is passed as the varargs array, so the caller's strings
                        // replace the built-in list.
                        CollectionUtils.addMatching(typeReportRepository.values(), found, new
                                DevicesScenePredicate(attributeRepository, cp.predicates));
                    }

                    // Sorted on the worker thread with the room-aware name comparator before the
                    // hand-over.
                    Collections.sort(found, TypeReportItem.ORDER_NAME_COMPARATOR_ROOM);
                } catch (Exception e) {
                    Log.d(TAG, "", e);
                    // return does not skip finally, so the post below still runs and publishes
                    // whatever found holds.
                    return;
                } finally {
                    baseFragmentHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            compatibleTypes.clear();
                            compatibleTypes.addAll(found);
                            progressBar.setVisibility(View.INVISIBLE);
                            listView.setVisibility(View.VISIBLE);
                            // The empty message appears only when no item matched.
                            if (compatibleTypes.isEmpty()) textViewMsg.setVisibility(View.VISIBLE);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }

            }
        });
    }

    @Override
    public void onCheckedChanged(final int position, final boolean isChecked) {
        // Any toggle marks the selection as changed, even one that the max check undoes.
        isChanged = true;
        final TypeReportItem typeReportItem = compatibleTypes.get(position);
        if (mode != MODE_SCENE && mode != MODE_SCENE_HOME) {
            // The CustomPredicate is read again from the arguments on each toggle.
            final CustomPredicate cp = getArguments().getParcelable("PARCELABLE_KEY");
            if (cp == null) {
                Log.d(TAG, String.format("Mode  == %s, WTF null customPredicate finishing activity...", mode == MODE_SCENE ? "MODE_SCENE" : "MODE_CUSTOM"));
                getActivity().finish();
            } else {
                // The first toggle creates the list and adds the item's key.
                if (typeReportKeyList == null) {
                    typeReportKeyList = new ArrayList<TypeReportKey>();
                    typeReportKeyList.add(typeReportItem.getKey());
                } else if (isChecked && cp.max == typeReportKeyList.size()) {
                    adapter.forceSelection(position, false);
                    toast(String.format(Locale.getDefault(), "Allowed to selected only %d device(s)", cp.max));
                } else if (isChecked && !typeReportKeyList.contains(typeReportItem.getKey())) {
                    typeReportKeyList.add(typeReportItem.getKey());
                } else if (!isChecked){
                    typeReportKeyList.remove(typeReportItem.getKey());
                }
            }
        } else {
            if (isChecked) addCompatibleType(typeReportItem);
            else removeCompatibleType(typeReportItem);
        }
    }

    /**
     * Decides which items are offered. The scene form checks against the built-in list and skips
     * attributes the scene already covers. The custom form checks against strings given by the
     * caller. A null customPredicates is what selects the scene form.
     */
    private static class DevicesScenePredicate implements CollectionUtils.Predicate<TypeReportItem> {

        private final AttributeRepository attributeRepository;
        private SceneRepository sceneRepository;
        private UUID sceneUUID;

        private List<String> customPredicates;

        // clusters and template ids that may take part in a scene
        private static final Collection<String> predicates = new ArrayList<String>();

        static {
            // Built-in entries, matched against both attribute cluster names and item template
            // ids; they are only read after this block.
            predicates.add("com.aldato.cluster.OnOff");
            predicates.add("com.aldato.cluster.LevelControl");
            predicates.add("ZIPA_RGBW");
            predicates.add("RGBW");
            predicates.add("HUE_CONTROL");
            predicates.add("ZIGBEE_RGBW");
            predicates.add("LEVEL_ROLLERSHUTTER");
            predicates.add("LEVEL_BLINDS");
            predicates.add("BULB_DIM_TEMP");
            predicates.add("BULB_DIM_RGB");
            predicates.add("ZIPA_ALARM");
            predicates.add("THERMOSTAT");
        }

        /**
         * Scene form: customPredicates stays null, so apply uses the built-in list and the scene
         * check.
         */
        private DevicesScenePredicate(AttributeRepository attrRepo, SceneRepository sceneRepo, UUID sceneUUID) {
            this.attributeRepository = attrRepo;
            this.sceneRepository = sceneRepo;
            this.sceneUUID = sceneUUID;
        }

        /**
         * Custom form: sceneRepository stays null, and apply never reaches it because
         * customPredicates is set.
         */
        private DevicesScenePredicate(AttributeRepository attributeRepository, final String ... predicates) {
            if (predicates == null) throw new NullPointerException("You cannot do that you MOFOS!");
            this.attributeRepository = attributeRepository;
            this.customPredicates = new ArrayList<String>();
            customPredicates.addAll(Arrays.asList(predicates));
        }

        @Override
        public boolean apply(TypeReportItem typeReportItem) {
            boolean result = true;
            // Items without an entity type never match.
            if (typeReportItem == null || typeReportItem.getEntityType() == null) {
                result = false;
            } else if (typeReportItem.getEntityType() == EntityType.ATTRIBUTE) {
                final Attribute attribute = attributeRepository.get(typeReportItem.getUuid());
                if (customPredicates != null) {
                    // Custom form: the attribute's cluster must be listed; scene settings are not
                    // checked.
                    if (attribute.getDefinition() == null || !customPredicates.contains(attribute.getDefinition().getCluster())) {
                        result = false;
                    }
                } else if (attribute.getDefinition() == null ||
                        !predicates.contains(attribute.getDefinition().getCluster()) ||
                        sceneRepository.containsSettingsFor(this.sceneUUID, attribute)) {
                    result = false;
                }
            } else if (typeReportItem.getAttributes() == null || typeReportItem.getAttributes().length == 0) {
                result = false;
            } else {
                // A non-empty template id decides on its own, and the attributes are not looked
                // at. Example: template id THERMOSTAT matches in the scene form because it is in
                // the built-in list.
                if (typeReportItem.getTemplateId() != null && !typeReportItem.getTemplateId().isEmpty()) {
                    return customPredicates != null? customPredicates.contains(typeReportItem.getTemplateId()):predicates.contains(typeReportItem.getTemplateId());
                }
                // Otherwise the item matches when any attribute, looked up again from the
                // repository, has a listed cluster; result is still true at this point.
                for (final Attribute attr : typeReportItem.getAttributes()) {
                    final Attribute attribute = attributeRepository.get(attr.getUuid());
                    if (attribute.getDefinition() != null && (customPredicates != null? customPredicates.contains(attribute.getDefinition().getCluster()): predicates.contains(attribute.getDefinition().getCluster()))) {
                        return result;
                    }
                }
                result = false;
            }
            return result;
        }
    }

    /**
     * Custom-mode arguments: the allowed cluster and template strings, and the maximum number of
     * devices the user may check.
     */
    public static class CustomPredicate implements Parcelable {

        public int max;
        public String[] predicates;

        public static final Creator<CustomPredicate> CREATOR = new Creator<CustomPredicate>() {
            @Override
            public CustomPredicate createFromParcel(Parcel source) {
                return new CustomPredicate(source);
            }

            @Override
            public CustomPredicate[] newArray(int size) {
                return new CustomPredicate[size];
            }
        };

        public CustomPredicate() {}

        /**
         * Reads the fields in the order writeToParcel writes them: max first, then predicates.
         */
        protected CustomPredicate(Parcel in) {
            this.max = in.readInt();
            this.predicates = in.createStringArray();
        }

        @Override
        public int describeContents() {
            // The parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.max);
            dest.writeStringArray(this.predicates);
        }
    }
}
