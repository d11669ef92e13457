package com.aldato.appv2.ui.fragments.controller.widgetcontroller;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.SparseArray;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.Optional;

import com.aldato.annotation.SetTypeFace;
import com.aldato.annotation.Translated;
import com.aldato.appv2.R;
import com.aldato.appv2.ui.fragments.BaseFragment;
import com.aldato.appv2.ui.fragments.controller.Header;
import com.aldato.appv2.ui.fragments.controller.Status;
import com.aldato.helper.AssetLoaderHelper;
import com.aldato.helper.AttributeHelper;
import com.aldato.helper.AttributeHelperImp;
import com.aldato.helper.DeviceStatesHelper;
import com.aldato.model.attribute.Attribute;
import com.aldato.model.attribute.AttributeRepository;
import com.aldato.model.attribute.AttributeValue;
import com.aldato.model.attribute.AttributeValueRepository;
import com.aldato.model.typereport.TypeReportItem;
import com.aldato.model.typereport.TypeReportKey;
import com.aldato.model.typereport.TypeReportRepository;
import com.aldato.translation.LanguageManager;
import com.aldato.util.TagFactoryUtils;
import com.aldato.util.TypeFaceUtils;
import com.aldato.util.ViewUtils;
import com.aldato.v2.client.ApiV2RestTemplate;

import java.util.UUID;
import java.util.concurrent.ExecutorService;

import javax.inject.Inject;

/**
 * base class that all widget controllers extend.
 * it fills in the header and status views and
 * loads the attribute values of a single TypeReportItem
 * before handing them to the subclass.
 */
public abstract class BaseWidgetController extends BaseFragment implements Header, Status {
    private static final String TAG = TagFactoryUtils.getTag(BaseWidgetController.class);
    protected int appWidgetId;
    protected TypeReportItem typeReportItem;

    @Inject
    TypeReportRepository typeReportRepository;
    @Inject
    AttributeHelper attributeHelper;
    @Inject
    DeviceStatesHelper deviceStatesHelper;
    @Inject
    AssetLoaderHelper assetLoaderHelper;
    @Inject
    LanguageManager languageManager;
    @Inject
    AttributeRepository attributeRepository;
    @Inject
    AttributeValueRepository attributeValueRepository;
    @Inject
    ExecutorService executor;
    @Inject
    ApiV2RestTemplate restTemplate;
    @Inject
    TypeFaceUtils typeFaceUtils;

    /**
     * holds the last attribute values loaded
     * for the ids given by provideAttrIDs()
     */
    public static SparseArray<AttributeValue> sparse;

    /**
     * Widgets header view field ID's
     */
    @Optional
    @InjectView(R.id.imageViewIC)
    ImageView imageIC;

    @SetTypeFace("icomoon.ttf")
    @Optional
    @InjectView(R.id.textViewKK)
    TextView textViewKK;

    @Optional
    @InjectView(R.id.textViewDName)
    TextView textViewDNAme;

    @Optional
    @InjectView(R.id.unreadMessages)
    TextView unreadMessages;

    @Optional
    @InjectView(R.id.layoutTextValue)
    LinearLayout layout;

    @SetTypeFace("helveticaneue_ultra_light.otf")
    @Translated("status")
    @Optional
    @InjectView(R.id.textViewStatus)
    TextView textViewAtrName;

    @SetTypeFace("helveticaneue_ultra_light.otf")
    @Optional
    @InjectView(R.id.textViewValue)
    TextView textViewValue;

    private Handler handler;

    private ViewUtils.MakeHeader makeHeader;
    private ViewUtils.MakeStatus makeStatus;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Created on the thread that runs onActivityCreated. Results posted through it run on that
        // thread, where views can be touched.
        handler = new Handler();

        //add typeface in the right place
        typeFaceUtils.applyTypefaceFor(this);

        //trans the fields views
        languageManager.translateFields(this);

        Bundle b = getArguments();

        // Both keys are required. Otherwise typeReportItem stays unset, finish is requested, and
        // the method still continues. In that case header and status are skipped and onResults
        // receives a failed Result.
        if (b != null && b.containsKey("KEY_TYPE_REPORT_KEY") && b.containsKey("KEY_WIDGET_ID")) {
            TypeReportKey key = b.getParcelable("KEY_TYPE_REPORT_KEY");
            typeReportItem = typeReportRepository.get(key);
            appWidgetId = b.getInt("KEY_WIDGET_ID");
        } else {
            toast("unable to load device item");
            getActivity().finish();
        }
        // Logs an empty name when there is no item or it has no name.
        Log.d(TAG, String.format("received item name %s", typeReportItem == null || typeReportItem.getName() == null ? "" : typeReportItem.getName()));

        //creat Header View;
        tryToMakeHeader(typeReportItem);

        //create & make TheStatusView
        tryToMakeStatus(typeReportItem);

        //get Attribute values for the single TypeReportItem
        loadAllAttributeValueFor(typeReportItem);
    }


    /**
     * checked in {@link #onActivityCreated(android.os.Bundle)}
     * to decide whether the header views are filled in.
     *
     * @return true to make the header
     */
    protected abstract boolean makeHeader();

    /**
     * @return true to make the status views, see {@link #tryToMakeStatus(TypeReportItem)}
     */
    protected abstract boolean makeStatus();

    protected void tryToMakeHeader(TypeReportItem typeReportItem) {
        if (makeHeader() && typeReportItem != null) {
            // The builder runs once per fragment. Later calls reuse the same header maker.
            if (makeHeader == null)
                makeHeader = ViewUtils.createMakeHeaderBuilder(
                        assetLoaderHelper, attributeHelper, deviceStatesHelper)
                        .iconImage(imageIC)
                        .kkIcon(textViewKK)
                        .title(textViewDNAme)
                        .unreadMessages(unreadMessages)
                        .build();

            // Header and status use the same index from getMainIndexAttrToDisplay.
            makeHeader.makeFor(typeReportItem, getMainIndexAttrToDisplay(typeReportItem));
        }
    }

    /**
     * will create a {@link com.aldato.util.ViewUtils.MakeStatus} interface
     * if {@link #makeStatus()} is set so.
     *
     * @param typeReportItem
     */
    private void tryToMakeStatus(TypeReportItem typeReportItem) {
        if (makeStatus() && typeReportItem != null) {

            int i = getMainIndexAttrToDisplay(typeReportItem);
            if (makeStatus == null)
                makeStatus = ViewUtils.createMakeStatusBuilder(
                        attributeHelper, attributeRepository,
                        languageManager, deviceStatesHelper)
                        .name(textViewAtrName)
                        .value(textViewValue)
                        .build();

            //attribute used to look up a custom unit
            Attribute attribute = attributeRepository.get(typeReportItem.getAttributes()[i].getUuid());
            // The index is computed again here, so getMainIndexAttrToDisplay must return the same
            // value on both calls. The custom unit is looked up only when isCustomUnit is true.
            makeStatus.makeStatusFor(getMainIndexAttrToDisplay(typeReportItem), typeReportItem, isCustomUnit() ? getCustomUnit(attribute) : null);
        }
    }

    private void loadAllAttributeValueFor(final TypeReportItem typeReportItem) {
        // Every path calls onResults exactly once. A null item or an empty id list calls it at
        // once on the calling thread, with null values. The normal path calls it later through the
        // handler.
        if (typeReportItem == null) {
            Log.d(TAG, "null typeReport");
            onResults(new Result("null typeReport", false), null);
        } else {
            final int[] iDs = provideAttrIDs();
            if (iDs == null || iDs.length == 0) {
                Log.d(TAG, "no ids found");
                onResults(new Result("no ids found", false), null);
            } else {
                // Being offline only shows a message. The load still runs and uses whatever values
                // the repository already holds.
                if (!checkConnectivity()) {
                    toast(languageManager.translate("load_attribute_not_internet_msg"));
                }

                //Sparse Array will hold the result values
                final SparseArray<AttributeValue> sparseArray = new SparseArray<AttributeValue>();

                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Fetch errors are swallowed, so this path always reports success,
                            // even when the array ends up empty.
                            attributeValueRepository.fetchAll();
                        } catch (Exception ex) {
                        }// failures are ignored, the repository's current values are used

                        // A duplicate id writes the same key twice, and the later value wins.
                        // Missing ids have no entry, so subclasses must expect get() to return
                        // null.
                        for (int id : iDs) {
                            final AttributeValue attributeValue = getAttributeValueFor(typeReportItem, id);
                            if (attributeValue != null) {
                                sparseArray.put(id, attributeValue);
                            }
                        }

                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                //finally, send the result to the subclass
                                BaseWidgetController.this.onResults(new Result(null, true), sparseArray);
                                // This field is static and shared by all widget controllers, so
                                // the last completed load wins. It is assigned after onResults.
                                // During onResults, getArray still returns the previous load's
                                // array, or null on the first load.
                                BaseWidgetController.sparse = sparseArray;
                            }
                        });
                    }
                });
            }
        }
    }

    public static SparseArray<AttributeValue> getArray() {
        return sparse;
    }


    /**
     * all indexes you want the
     * results delivered to the onResult();
     * please take care of the duplicate
     * attrIDs
     *
     * @return List of ints.
     */
    protected abstract int[] provideAttrIDs();

    private AttributeValue getAttributeValueFor(TypeReportItem typeReportItem, int masterAttrId) {
        Attribute attribute = typeReportItem.getAttrOfID(masterAttrId);
        // Only an attribute whose id equals the requested id is used. Anything else gives null.
        if (attribute != null && attribute.getAttributeId() == masterAttrId)
            return attributeValueRepository.get(attribute.getUuid());
        return null;
    }

    /**
     * sends a single command for the attribute with the given UUID
     *
     * @param attrValueId
     * @param optionalParams
     */
    protected void sendCommand(UUID attrValueId, String optionalParams) {
        attributeHelper.sendCommand(new AttributeHelperImp.Command(attrValueId, optionalParams));
    }

    /**
     * sends the given commands
     */
    protected void sendCommand(AttributeHelperImp.Command... commands) {
        attributeHelper.sendCommand(commands);
    }

    /**
     * The activity is finished even when the item or the attribute is missing and nothing is sent.
     */
    protected void tryToSendCommandAndFinish(String command, int attributeID) {
        //Make sure we have an item here
        if (typeReportItem != null) {
            Attribute attribute = typeReportItem.getAttrOfID(attributeID);
            if (attribute != null) {
                sendCommand(attribute.getUuid(), command);
            }
        }
        finish();
    }

    protected void finish() {
        Activity activity = getActivity();
        activity.finish();
    }

    /**
     * Whatever your controller needs it should get by getAttrValue.. etc and
     * pass to this on results with SparseArray of attributeValues so the controller ID keys
     *
     * @param resultValues
     */
    protected abstract void onResults(BaseWidgetController.Result r, SparseArray<AttributeValue> resultValues);

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onUpgradeWidget runs after super.onDestroy on every destroy.
        onUpgradeWidget();
    }

    protected abstract void onUpgradeWidget();

    /**
     * error is null when success is true. A failed Result carries a short message.
     */
    static class Result {
        public String error;
        public boolean success;

        public Result(String error, boolean success) {
            this.error = error;
            this.success = success;
        }
    }
}
