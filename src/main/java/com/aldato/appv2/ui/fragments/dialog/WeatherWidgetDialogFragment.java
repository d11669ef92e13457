/*
 * Shows a dialog with a place's current weather, a three-day forecast list and a list of paired
 * extra readings, all read from the TypeReportItem passed to newInstance. onCreate injects the
 * dependencies and restores the item from the arguments. onCreateDialog inflates the layout, binds
 * the views and calls initUi, which fills the current readings, builds the extra rows in
 * makeOthers and starts fetchDailyForeCast. The forecast is fetched day by day on an AsyncTask and
 * reaches DForeCastAdapter on the main thread only if no request threw. Temperatures are shown in
 * Celsius or converted to Fahrenheit according to isFa, and icons are resolved by drawable name
 * through a static cache.
 */
package com.aldato.appv2.ui.fragments.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.util.ArrayMap;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;
import com.aldato.appv2.R;
import com.aldato.appv2.AldatoApplication;
import com.aldato.appv2.ui.fragments.controller.viewcontrollers.VCWeather;
import com.aldato.helper.AttributeHelper;
import com.aldato.helper.PreferenceHelper;
import com.aldato.model.attribute.Attribute;
import com.aldato.model.attribute.AttributeValue;
import com.aldato.model.attribute.AttributeValueRepository;
import com.aldato.model.meteo.Forecast;
import com.aldato.model.typereport.TypeReportItem;
import com.aldato.translation.LanguageManager;
import com.aldato.util.TagFactoryUtils;
import com.aldato.util.Utils;
import com.aldato.v2.client.ApiV2RestTemplate;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ExecutorService;

import javax.inject.Inject;

public class WeatherWidgetDialogFragment extends DialogFragment {

    private static final String TAG = TagFactoryUtils.getTag(VCWeather.class);


    /**
     * Maps drawable names to resource ids and is static, so it is shared by every dialog and both
     * icon paths for the life of the process. A name that getIdentifier cannot find is stored as
     * 0, so the lookup is not repeated.
     */
    private static final ArrayMap<String, Integer> RES_ID_CACHE = new ArrayMap<>();

    @InjectView(R.id.textViewLocation)
    TextView textViewLocation;
    @InjectView(R.id.textViewCurrentTemp)
    TextView textViewCurrentTemp;
    @InjectView(R.id.imageView5)
    ImageView imageView5;
    @InjectView(R.id.textViewCurrentHigh)
    TextView textViewCurrentHigh;
    @InjectView(R.id.textViewCurrentLow)
    TextView textViewCurrentLow;
    @InjectView(R.id.progressBarDFC)
    ProgressBar progressBarDFC;
    @InjectView(R.id.progressBarOth)
    ProgressBar progressBarOth;
    @InjectView(R.id.recyclerViewDFC)
    RecyclerView recyclerViewDFC;
    @InjectView(R.id.recyclerViewOther)
    RecyclerView recyclerViewOther;
    @Inject
    ApiV2RestTemplate restTemplate;
    @Inject
    AttributeValueRepository attributeValueRepository;
    @Inject
    Picasso picasso;
    @Inject
    PreferenceHelper preferenceHelper;
    @Inject
    AttributeHelper attributeHelper;
    @Inject
    LanguageManager languageManager;
    @Inject
    ExecutorService executor;
    private DateFormat time;
    /**
     * True only when the temperature-scale preference is exactly "F". It is read in initUi and
     * decides both which attribute shows the current temperature and whether getTempFor converts.
     */
    boolean isFa;
    /**
     * It must be non-null before initUi, makeOthers and the forecast task run, since they
     * dereference it.
     */
    private TypeReportItem typeReportItem;

    /**
     * The item is kept in a field and in the fragment arguments, so a recreated dialog shows it
     * again.
     */
    public static WeatherWidgetDialogFragment newInstance(TypeReportItem item) {
        WeatherWidgetDialogFragment fragment = new WeatherWidgetDialogFragment();
        fragment.setItem(item);
        Bundle args = new Bundle();
        args.putParcelable("ITEM", item);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Turns an icon name into a drawable id and sets it on target. A name missing from the
     * resources, or a lookup that throws, shows empty_drawable instead. An exception is not
     * cached, so that name is looked up again next time.
     */
    public static void applyIconFor(final Context context, final String icon, ImageView target) {
        int res = 0;

        if (RES_ID_CACHE.containsKey(icon)) {
            res = RES_ID_CACHE.get(icon);
        } else {
            try {
                // getIdentifier returns 0 for an unknown name. That 0 is cached, and the check
                // below then picks the fallback drawable.
                res = context.getResources().getIdentifier(icon, "drawable", context.getPackageName());
                RES_ID_CACHE.put(icon, res);
            } catch (Exception e) {
                Log.d(TAG, "", e);
            }

        }
        if (res != 0) {
            target.setImageResource(res);
        } else {
            target.setImageResource(R.drawable.empty_drawable);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((AldatoApplication) getActivity().getApplication()).inject(this);
        // Runs after inject so the injected fields are ready before onCreateDialog. Restoring from
        // the arguments means a dialog recreated by the system gets its item back even though it
        // was not built by newInstance.
        setItem((TypeReportItem) getArguments().getParcelable("ITEM"));
    }

    /**
     * Called twice for a new dialog, once from newInstance and again from onCreate with the copy
     * from the arguments, which replaces the first reference.
     */
    private void setItem(TypeReportItem item) {
        this.typeReportItem = item;

        time = new SimpleDateFormat("MMM dd, HH:mm:ss", Locale.getDefault());

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The layout is inflated with no parent because the AlertDialog supplies the container.
        // ButterKnife.inject must run before initUi, which reads the bound fields.
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_weather_dialog, null);
        ButterKnife.inject(this, view);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        AlertDialog dialog = builder.create();
        // The dialog is shown before initUi fills its views, so the values appear in an already
        // visible dialog.
        dialog.show();
        initUi();
        return dialog;
    }

    private void initUi() {

        // Both adapters are attached first because makeOthers and fetchDailyForeCast read them
        // back with getAdapter() and cast them.
        recyclerViewDFC.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewDFC.setAdapter(new DForeCastAdapter(getContext()));
        recyclerViewDFC.setHasFixedSize(true);
        recyclerViewOther.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewOther.setAdapter(new OtherAdapter(getContext()));
        recyclerViewOther.setHasFixedSize(true);

        // The preference defaults to "C", so an unset scale means Celsius. The flag is set before
        // any getTempFor call below, which depends on it.
        isFa = (preferenceHelper.getStringPref(PreferenceHelper.Preference.TEM_SCALE, "C")).equals("F");

        // With no item the location text keeps whatever the layout set, and a null location shows
        // " - ".
        if (typeReportItem != null) {
            if (typeReportItem.getLocation() != null) {
                textViewLocation.setText(typeReportItem.getLocation());
            } else {
                textViewLocation.setText(" - ");
            }
        }

        try {
            // Each reading sits in its own try, so a failure in one leaves the rest to be filled.
            setValueTextView(isFa ? 409 : 145, textViewCurrentTemp, "°");
        } catch (Exception e) {
            Log.d(TAG, "", e);
        }

        // High and low exist only in °C (150, 151): in °F they are converted.
        try {
            if (isFa) textViewCurrentHigh.setText(getTempFor(attributeValueRepository.get(getUuidFor(150))));
            else setValueTextView(150, textViewCurrentHigh, "°");
        } catch (Exception e) {
            Log.d(TAG, "", e);
        }

        try {
            if (isFa) textViewCurrentLow.setText(getTempFor(attributeValueRepository.get(getUuidFor(151))));
            else setValueTextView(151, textViewCurrentLow, "°");
        } catch (Exception e) {
            Log.d(TAG, "", e);
        }

        try {
            // getImageUrl resolves the item's icon attribute to a name, and applyIconFor maps that
            // name to a drawable or to empty_drawable.
            applyIconFor(getContext(), getImageUrl(imageView5), imageView5);
        } catch (Exception e) {
            Log.d(TAG, "", e);
        }

        makeOthers();

        fetchDailyForeCast();

    }

    /**
     * Clears any forecast rows, then requests days 1 to 3 one after another on a background thread
     * and adds a row for each non-null forecast. The first request that throws ends the loop, and
     * the rows collected so far are dropped, so the list shows either every fetched day or
     * nothing.
     */
    private void fetchDailyForeCast() {

        final DForeCastAdapter adapter = (DForeCastAdapter) recyclerViewDFC.getAdapter();
        // A null argument clears the list the adapter already holds, so rows from an earlier fetch
        // disappear while this one runs.
        adapter.setDayForeCastObjectList(null);

        final List<DForeCastAdapter.DayForeCastObject> dayForeCastObjectList = new ArrayList<>();

        AsyncTask<Object, Void, Boolean> asyncTask = new AsyncTask<Object, Void, Boolean>() {

            @Override
            protected Boolean doInBackground(Object... params) {
                boolean success = true;
                // Requests run in order, so the list holds day 1 before day 2 before day 3, with
                // any day whose forecast is null or has no attributes skipped.
                for (int day = 1; day <= 3; day++) {

                    try {
                        // The item's uuid and the day number fill the {uuid} and {day}
                        // placeholders of the path.
                        Forecast forecast = restTemplate.getForObject("v2/meteo/{uuid}/forecast/{day}", Forecast.class, typeReportItem.getUuid(), day);
                        DForeCastAdapter.DayForeCastObject dayForeCastObject = getDayForeCastObject(forecast, day);
                        if (dayForeCastObject != null) {
                            dayForeCastObjectList.add(dayForeCastObject);
                        }
                    } catch (Exception e) {
                        // A thrown request stops the whole fetch, unlike a null forecast, which
                        // only skips that day.
                        success = false;
                        Log.d(TAG, "", e);
                        break;
                    }
                }

                return success;
            }

            @Override
            protected void onPostExecute(Boolean success) {
                super.onPostExecute(success);
                // onPostExecute runs on the main thread, so the list built in the background is
                // handed to the adapter and redrawn only here.
                if (success) {
                    adapter.setDayForeCastObjectList(dayForeCastObjectList);
                }
            }
        };
        asyncTask.execute();

    }

    /**
     * Builds one forecast row, or returns null when the forecast or its attributes are missing.
     * Each of icon, high and low stays null when its attribute is absent or fails, and the row is
     * still returned.
     */
    private DForeCastAdapter.DayForeCastObject getDayForeCastObject(Forecast forecast, int day) {

        DForeCastAdapter.DayForeCastObject dayForeCastObject = null;

        if (forecast != null && forecast.getAttributes() != null) {

            dayForeCastObject = new DForeCastAdapter.DayForeCastObject();

            // "EEEE" gives the full weekday name in the resources' locale.
            SimpleDateFormat df = new SimpleDateFormat("EEEE", getResources().getConfiguration().locale);

            Calendar cal = Calendar.getInstance();

            // Runs before getAttributeValueFor, which reads forecast.getMap() to find each
            // attribute's position.
            forecast.makeAttrIdIndex();

            // The label is the weekday `day` days from now, so with day 1 on a Monday the row
            // reads "Tuesday".
            cal.add(Calendar.DAY_OF_YEAR, day);

            dayForeCastObject.day = df.format(cal.getTime());

            AttributeValue attributeValueIcon = getAttributeValueFor(forecast, 254);
            if (attributeValueIcon != null) {
                try {
                    // The stored value gets "_mini" added, so a value of "rain" becomes the
                    // drawable name "rain_mini", which applyIconFor resolves for the row.
                    dayForeCastObject.icon = attributeValueIcon.getValue().toString() + "_mini";
                } catch (Exception e) {
                    Log.d(TAG, "", e);
                }
            }

            AttributeValue attributeValueHigh = getAttributeValueFor(forecast, 150);
            if (attributeValueHigh != null) {
                try {
                    dayForeCastObject.highTemp = getTempFor(attributeValueHigh);
                } catch (Exception e) {
                    Log.d(TAG, "", e);
                }
            }

            AttributeValue attributeValueMin = getAttributeValueFor(forecast, 151);
            if (attributeValueMin != null) {
                try {
                    dayForeCastObject.lowTemp = getTempFor(attributeValueMin);
                } catch (Exception e) {
                    Log.d(TAG, "", e);
                }
            }

        }

        return dayForeCastObject;

    }

    /**
     * Looks the attribute up through the forecast's id-to-index map and returns its value from the
     * repository by the attribute's uuid. It returns null when the attribute at that index has a
     * different id.
     */
    private AttributeValue getAttributeValueFor(Forecast forecast, int attrId) {
        Attribute attribute = forecast.getAttributes()[forecast.getMap().get(attrId)];

        if (attribute.getAttributeId() == attrId) {
            return attributeValueRepository.get(attribute.getUuid());
        }

        return null;
    }

    /**
     * Builds up to four rows, each pairing two attributes of the item. A row is added when at
     * least one of its pair exists, and the missing side passes a null uuid to getValueForAttr.
     * Labels come from the translated keys, capitalized.
     */
    private void makeOthers() {

        List<OtherAdapter.OtherObject> otherObjectList = new ArrayList<>();
        Attribute attributeSunRise = attributeHelper.getTypeReportAttrFor(220, typeReportItem);
        Attribute attributeSunSet = attributeHelper.getTypeReportAttrFor(221, typeReportItem);

        // The row is skipped only when both attributes of the pair are absent.
        if (attributeSunRise != null || attributeSunSet != null) {
            OtherAdapter.OtherObject otherObject = new OtherAdapter.OtherObject();
            otherObject.name1 = Utils.capitalizer(languageManager.translate("sunrise"));
            otherObject.value1 = attributeHelper.getValueForAttr(attributeSunRise == null ? null : attributeSunRise.getUuid());

            otherObject.name2 = Utils.capitalizer(languageManager.translate("sunset"));
            otherObject.value2 = attributeHelper.getValueForAttr(attributeSunSet == null ? null : attributeSunSet.getUuid());

            otherObjectList.add(otherObject);
        }

        Attribute attributeHumidity = attributeHelper.getTypeReportAttrFor(146, typeReportItem);
        Attribute attributePrecipitation = attributeHelper.getTypeReportAttrFor(149, typeReportItem);

        if (attributeHumidity != null || attributePrecipitation != null) {
            OtherAdapter.OtherObject otherObject = new OtherAdapter.OtherObject();
            otherObject.name1 = Utils.capitalizer(languageManager.translate("humidity"));
            otherObject.value1 = attributeHelper.getValueForAttr(attributeHumidity == null ? null : attributeHumidity.getUuid());

            otherObject.name2 = Utils.capitalizer(languageManager.translate("precipitation"));
            otherObject.value2 = attributeHelper.getValueForAttr(attributePrecipitation == null ? null : attributePrecipitation.getUuid());

            otherObjectList.add(otherObject);
        }
        Attribute attributeWindSpeed = attributeHelper.getTypeReportAttrFor(157, typeReportItem);
        Attribute attributeWindDirection = attributeHelper.getTypeReportAttrFor(154, typeReportItem);

        if (attributeWindSpeed != null || attributeWindDirection != null) {
            OtherAdapter.OtherObject otherObject = new OtherAdapter.OtherObject();
            otherObject.name1 = Utils.capitalizer(languageManager.translate("wind_speed"));
            otherObject.value1 = attributeHelper.getValueForAttr(attributeWindSpeed == null ? null : attributeWindSpeed.getUuid());

            otherObject.name2 = Utils.capitalizer(languageManager.translate("wind_direction"));
            otherObject.value2 = attributeHelper.getValueForAttr(attributeWindDirection == null ? null : attributeWindDirection.getUuid());

            otherObjectList.add(otherObject);
        }

        Attribute attributeUVIndex = attributeHelper.getTypeReportAttrFor(99999999, typeReportItem); //uv_index
        Attribute attributePressure = attributeHelper.getTypeReportAttrFor(147, typeReportItem);

        if (attributeUVIndex != null || attributePressure != null) {
            OtherAdapter.OtherObject otherObject = new OtherAdapter.OtherObject();
            otherObject.name1 = Utils.capitalizer(languageManager.translate("uv_index"));
            otherObject.value1 = attributeHelper.getValueForAttr(attributeUVIndex == null ? null : attributeUVIndex.getUuid());

            otherObject.name2 = Utils.capitalizer(languageManager.translate("pressure"));
            otherObject.value2 = attributeHelper.getValueForAttr(attributePressure == null ? null : attributePressure.getUuid());

            otherObjectList.add(otherObject);
        }

        // The adapter is only given a non-empty list, so an item with none of these attributes
        // leaves it with a null list and zero rows.
        if (!otherObjectList.isEmpty()) {
            ((OtherAdapter) recyclerViewOther.getAdapter()).setOtherObjects(otherObjectList);
        }

    }

    /**
     * Returns the resolved value of the item's icon attribute, used by initUi as a drawable name.
     * The img argument is not read.
     */
    public String getImageUrl(final ImageView img) {

        UUID uuid = getUuidFor(254);
        String value = attributeHelper.attrValueResolver(uuid);

        return value;
    }

    /**
     * Resolves the icon name as getImageUrl does, adds "_mini" when isMinni is set, and loads the
     * drawable through Picasso with drawable_transparent on error. Any exception is ignored and
     * the image is left unchanged.
     */
    private void setImageView(final ImageView img, boolean isMinni) {

        final Context context = getContext();

        try {
            UUID uuid = getUuidFor(254);

            String value = attributeHelper.attrValueResolver(uuid);

            if (isMinni) {
                value += "_mini";
            }

            int resID;
            if (RES_ID_CACHE.containsKey(value)) {
                resID = RES_ID_CACHE.get(value);
            } else {
                resID = context.getResources().getIdentifier(value, "drawable", context.getPackageName());
                RES_ID_CACHE.put(value, resID);
            }

            picasso.load(resID).error(R.drawable.drawable_transparent).into(img);

        } catch (Exception e) {
        }

    }

    /**
     * A null value gives empty text, and the suffix is added only to a non-null value, so "12"
     * with "°" shows "12°". An exception shows "-".
     */
    private void setValueTextView(int attr, TextView textView, String suffix) {

        try {

            UUID uuid = getUuidFor(attr);

            String value = attributeHelper.getValueForAttr(uuid);

            textView.setText(value == null ? "" : value + (suffix == null ? "" : suffix));

        } catch (Exception e) {
            textView.setText("-");
            Log.d(TAG, "", e);
        }

    }

    /**
     * Returns null when the item has no attribute with this id, and that null then goes on to the
     * lookup that uses it.
     */
    private UUID getUuidFor(int attrId) {
        return typeReportItem.getAttrOfID(attrId) == null ? null : typeReportItem.getAttrOfID(attrId).getUuid();
    }

    /**
     * Parses the value and converts from Celsius when the scale is F, rounding to one decimal. For
     * example, 20 gives "68.0°" and 21.5 gives "70.7°". Celsius values are not rounded. A value
     * that is missing or cannot be parsed throws an IllegalArgumentException.
     */
    private String getTempFor(AttributeValue attributeValue) {
        double value = 0;
        try {
            value = Double.valueOf(attributeValue.getValue().toString());
            if (isFa) {
                value = (1.8 * value) + 32.0;
                value = Utils.round(value, 1);
            }
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
        // The double is turned into text as is, so a Celsius value of 20 shows as "20.0°".
        return value + "°";
    }


    /**
     * Shows the paired readings from makeOthers, one row per OtherObject with two name and two
     * value views.
     */
    static class OtherAdapter extends RecyclerView.Adapter {

        private final Context context;
        private List<OtherObject> otherObjects;


        static class OtherObject {
            String name1, name2, value1, value2;
        }

        public OtherAdapter(Context context) {
            this.context = context;
        }


        /**
         * A non-null list is stored as the same reference, not copied. Null clears the stored list
         * in place, or does nothing if there is none. The adapter redraws in either case.
         */
        public void setOtherObjects(List<OtherObject> otherObjects) {
            if (otherObjects == null && this.otherObjects != null) {
                this.otherObjects.clear();
            } else if (otherObjects != null) {
                this.otherObjects = otherObjects;
            }
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new OViewHolder(LayoutInflater.from(context).inflate(R.layout.row_weath_other, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((OViewHolder) holder).doBind(otherObjects.get(position));
        }

        @Override
        public int getItemCount() {
            // Reports zero rows until a list has been set.
            return otherObjects == null ? 0 : otherObjects.size();
        }

        static class OViewHolder extends RecyclerView.ViewHolder {

            @InjectView(R.id.textViewName1)
            TextView textViewName1;
            @InjectView(R.id.textViewName2)
            TextView textViewName2;
            @InjectView(R.id.textViewValue1)
            TextView textViewValue1;
            @InjectView(R.id.textViewValue2)
            TextView textViewValue2;

            public OViewHolder(View itemView) {
                super(itemView);
                ButterKnife.inject(this, itemView);
            }

            /**
             * A null field leaves the view's current text as it is, so such a row shows whatever
             * the layout or an earlier bind set.
             */
            public void doBind(OtherObject otherObject) {

                if (otherObject.name1 != null) {
                    textViewName1.setText(otherObject.name1);
                }
                if (otherObject.name2 != null) {
                    textViewName2.setText(otherObject.name2);
                }
                if (otherObject.value1 != null) {
                    textViewValue1.setText(otherObject.value1);
                }
                if (otherObject.value2 != null) {
                    textViewValue2.setText(otherObject.value2);
                }

            }
        }

    }

    /**
     * Shows one row per fetched forecast day, with weekday, high, low and icon, filled by
     * fetchDailyForeCast.
     */
    static class DForeCastAdapter extends RecyclerView.Adapter {

        final Context context;
        private List<DayForeCastObject> dayForeCastObjectList;

        static class DayForeCastObject {

            String day, lowTemp, highTemp, icon;

        }

        public DForeCastAdapter(Context context) {
            this.context = context;
        }

        /**
         * Same rule as OtherAdapter.setOtherObjects: null clears the held list in place, a
         * non-null list replaces the reference, and the adapter always redraws.
         */
        public void setDayForeCastObjectList(List<DayForeCastObject> dayForeCastObjectList) {

            if (dayForeCastObjectList == null && this.dayForeCastObjectList != null) {
                this.dayForeCastObjectList.clear();
            } else if (dayForeCastObjectList != null) {
                this.dayForeCastObjectList = dayForeCastObjectList;
            }
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DFViewHolder(LayoutInflater.from(context).inflate(R.layout.row_weath_dfc, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((DFViewHolder) holder).doBind(dayForeCastObjectList.get(position));
        }

        @Override
        public int getItemCount() {
            return dayForeCastObjectList == null ? 0 : dayForeCastObjectList.size();
        }

        static class DFViewHolder extends RecyclerView.ViewHolder {

            @InjectView(R.id.textViewDay)
            TextView textViewDay;
            @InjectView(R.id.imageView)
            ImageView imageView;
            @InjectView(R.id.textViewCurrentHigh)
            TextView textViewCurrentHigh;
            @InjectView(R.id.textViewCurrentLow)
            TextView textViewCurrentLow;

            public DFViewHolder(View itemView) {
                super(itemView);
                ButterKnife.inject(this, itemView);
            }

            /**
             * Unlike OtherAdapter's rows, every field is written even when null. The icon name
             * goes through the shared cache and falls back to empty_drawable when no drawable
             * matches.
             */
            public void doBind(final DayForeCastObject dayForeCastObject) {

                textViewDay.setText(dayForeCastObject.day);
                textViewCurrentHigh.setText(dayForeCastObject.highTemp);
                textViewCurrentLow.setText(dayForeCastObject.lowTemp);
                WeatherWidgetDialogFragment.applyIconFor(itemView.getContext(), dayForeCastObject.icon, imageView);
            }
        }

    }

}
