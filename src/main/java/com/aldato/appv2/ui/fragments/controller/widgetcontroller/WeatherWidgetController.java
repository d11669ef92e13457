/*
 * Shows a weather widget with the current temperature, high, low and icon, a list of paired extra
 * readings, an hourly forecast strip and a three-day forecast list. onPostViewCreate must run
 * before onResults: it attaches the three RecyclerView adapters and reads the temperature-scale
 * preference into isFa, which all temperature formatting follows. onResults fills the top views
 * synchronously, builds the extra rows from attributeHelper, and starts two background fetches on
 * executor, one for days 1 to 3 and one for hourly data. Each fetch posts back through
 * baseFragmentHandler, skips the update if the fragment is detached, and hides its own progress
 * bar.
 */
package com.aldato.appv2.ui.fragments.controller.widgetcontroller;

import android.content.Context;
import android.preference.PreferenceManager;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.aldato.appv2.R;
import com.aldato.helper.AttributeHelper;
import com.aldato.helper.PreferenceHelper;
import com.aldato.model.attribute.Attribute;
import com.aldato.model.attribute.AttributeValue;
import com.aldato.model.meteo.Forecast;
import com.aldato.model.meteo.HourlyForeCastResponse;
import com.aldato.model.meteo.HourlyForecast;
import com.aldato.model.typereport.TypeReportItem;
import com.aldato.util.Utils;
import com.aldato.v2.client.ApiV2RestTemplate;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class WeatherWidgetController extends BaseWidgetController {
    private static final String TAG = "WeatherWidgetController";
    /**
     * Drawable ids keyed by icon name, shared by every instance and adapter; lookups that found
     * nothing are stored as 0 too, so a missing icon is only looked up once.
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
    @InjectView(R.id.progressBar8)
    ProgressBar progressBar;
    @InjectView(R.id.progressBarDFC)
    ProgressBar progressBarDFC;
    @InjectView(R.id.progressBarHFC)
    ProgressBar progressBarHFC;
    @InjectView(R.id.progressBarOth)
    ProgressBar progressBarOth;
    @InjectView(R.id.recyclerViewHFC)
    RecyclerView recyclerViewHFC;
    @InjectView(R.id.recyclerViewDFC)
    RecyclerView recyclerViewDFC;
    @InjectView(R.id.recyclerViewOther)
    RecyclerView recyclerViewOther;

    /**
     * Resolves attributes of the current typeReportItem by id and reads their values as strings
     * for the extra-readings rows.
     */
    @Inject
    AttributeHelper attributeHelper;
    @Inject
    PreferenceHelper preferenceHelper;

    /**
     * True when the temperature-scale preference is "F"; it picks the current-temperature
     * attribute id and switches getTempFor to the 1.8x+32 conversion.
     */
    boolean isFa;

    @Override
    protected int[] provideAttrIDs() {
        return new int[]{
                146, 149, 157, 154, 220, 221,
                145, 409,
                153, 99999999,
                147, 150, 151,
                254,};
    }

    @Override
    protected boolean makeHeader() {
        return false;
    }

    @Override
    protected boolean makeStatus() {
        return false;
    }

    /**
     * Runs on the UI thread with the fetched values, so the header is filled at once while the two
     * forecast fetches complete later and update their own lists.
     */
    @Override
    protected void onResults(Result result, SparseArray<AttributeValue> resultValues) {
        progressBar.setVisibility(View.GONE);
        imageView5.setVisibility(View.VISIBLE);

        updateView(resultValues);

        makeOthers();
        fetchHourlyForeCast();
        fetchDailyForeCast();
    }

    @Override
    protected void onUpgradeWidget() {

    }

    @Override
    protected int getResourceView() {
        return R.layout.fragment_weather_widget;
    }

    @Override
    protected void onPostViewCreate() {
        recyclerViewHFC.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        HForeCastAdapter hfa = new HForeCastAdapter(getContext());
        recyclerViewHFC.setAdapter(hfa);
        recyclerViewHFC.setHasFixedSize(true);

        recyclerViewDFC.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewDFC.setAdapter(new DForeCastAdapter(getContext()));
        recyclerViewDFC.setHasFixedSize(true);

        recyclerViewOther.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewOther.setAdapter(new OtherAdapter(getContext()));
        recyclerViewOther.setHasFixedSize(true);

        // Read once here: the hourly adapter gets a copy via setFa, so a later change to the
        // preference is only picked up when the view is created again.
        isFa = preferenceHelper.getStringPref(PreferenceHelper.Preference.TEM_SCALE, "C").equals("F");
        hfa.setFa(isFa);
    }

    @Override
    public int getMainIndexAttrToDisplay(TypeReportItem item) {return 0;}

    @Override
    public boolean isCustomUnit() {return false;}

    @Override
    public String getCustomUnit(Attribute attr) {return null;}

    /**
     * Each field sits in its own try because resultValues.get returns null for an id with no
     * value, and the NullPointerException would otherwise stop the fields after it.
     */
    private void updateView(SparseArray<AttributeValue> resultValues) {
        textViewLocation.setText(typeReportItem.getLocation());
        try {
            // The current temperature is not converted: in Fahrenheit mode a different attribute,
            // 409 instead of 145, is shown as delivered, with "°" appended.
            textViewCurrentTemp.setText(resultValues.get(isFa
                    ? 409
                    : 145).getValue().toString() + "°");
        } catch (Exception e) {
            Log.d(TAG, "", e);
        }
        try {
            // High and low go through getTempFor, which converts from the stored value when isFa
            // is set.
            textViewCurrentHigh.setText(getTempFor(resultValues.get(150)));
        } catch (Exception e) {
            Log.d(TAG, "", e);
        }
        try {
            textViewCurrentLow.setText(getTempFor(resultValues.get(151)));
        } catch (Exception e) {
            Log.d(TAG, "", e);
        }
        try {
            // The value of attribute 254 is used as a drawable name, so the icon depends on a
            // matching drawable resource existing.
            applyIconFor(getContext(), resultValues.get(254).getValue().toString(), imageView5);
        } catch (Exception e) {
            Log.d(TAG, "", e);
        }
    }

    /**
     * Builds up to four rows, each pairing two attributes of typeReportItem with translated,
     * capitalised labels.
     */
    private void makeOthers() {
        progressBarOth.setVisibility(View.GONE);

        List<OtherAdapter.OtherObject> otherObjectList = new ArrayList<>();
        OtherAdapter.OtherObject otherObject;

        //sunrise and sunset
        Attribute attributeSunRise = attributeHelper.getTypeReportAttrFor(220, typeReportItem);
        Attribute attributeSunSet = attributeHelper.getTypeReportAttrFor(221, typeReportItem);

        // A row is added when at least one of its pair exists; the missing side passes a null uuid
        // to getValueForAttr, and OViewHolder.doBind skips null fields.
        if (attributeSunRise != null || attributeSunSet != null) {
            otherObject = new OtherAdapter.OtherObject();
            otherObject.name1 = Utils.capitalizer(languageManager.translate("sunrise"));
            otherObject.value1 = attributeHelper.getValueForAttr(attributeSunRise == null ? null : attributeSunRise.getUuid());
            otherObject.name2 = Utils.capitalizer(languageManager.translate("sunset"));
            otherObject.value2 = attributeHelper.getValueForAttr(attributeSunSet == null ? null : attributeSunSet.getUuid());

            otherObjectList.add(otherObject);
        }

        //Humidity, precipitation
        Attribute attributeHumidity = attributeHelper.getTypeReportAttrFor(146, typeReportItem);
        Attribute attributePrecipitation = attributeHelper.getTypeReportAttrFor(149, typeReportItem);

        if (attributeHumidity != null || attributePrecipitation != null) {
            otherObject = new OtherAdapter.OtherObject();
            otherObject.name1 = Utils.capitalizer(languageManager.translate("humidity"));
            otherObject.value1 = attributeHelper.getValueForAttr(attributeHumidity == null ? null : attributeHumidity.getUuid());
            otherObject.name2 = Utils.capitalizer(languageManager.translate("precipitation"));
            otherObject.value2 = attributeHelper.getValueForAttr(attributePrecipitation == null ? null : attributePrecipitation.getUuid());

            otherObjectList.add(otherObject);
        }

        //Wind speed and direction
        Attribute attributeWindSpeed = attributeHelper.getTypeReportAttrFor(157, typeReportItem);
        Attribute attributeWindDirection = attributeHelper.getTypeReportAttrFor(154, typeReportItem);

        if (attributeWindSpeed != null || attributeWindDirection != null) {
            otherObject = new OtherAdapter.OtherObject();
            otherObject.name1 = Utils.capitalizer(languageManager.translate("wind_speed"));
            otherObject.value1 = attributeHelper.getValueForAttr(attributeWindSpeed == null ? null : attributeWindSpeed.getUuid());
            otherObject.name2 = Utils.capitalizer(languageManager.translate("wind_direction"));
            otherObject.value2 = attributeHelper.getValueForAttr(attributeWindDirection == null ? null : attributeWindDirection.getUuid());

            otherObjectList.add(otherObject);
        }

        //UV Index and Pressure
        Attribute attributeUVIndex = attributeHelper.getTypeReportAttrFor(99999999, typeReportItem);
        Attribute attributePressure = attributeHelper.getTypeReportAttrFor(147, typeReportItem);

        if (attributeUVIndex != null || attributePressure != null) {
            otherObject = new OtherAdapter.OtherObject();
            otherObject.name1 = Utils.capitalizer(languageManager.translate("uv_index"));
            otherObject.value1 = attributeHelper.getValueForAttr(attributeUVIndex == null ? null : attributeUVIndex.getUuid());
            otherObject.name2 = Utils.capitalizer(languageManager.translate("pressure"));
            otherObject.value2 = attributeHelper.getValueForAttr(attributePressure == null ? null : attributePressure.getUuid());

            otherObjectList.add(otherObject);
        }

        // With no rows found, the adapter keeps whatever list it had before instead of being
        // emptied.
        if (!otherObjectList.isEmpty()) {
            ((OtherAdapter)recyclerViewOther.getAdapter()).setOtherObjects(otherObjectList);
        }
    }

    /**
     * Empties the list and shows the progress bar on the calling thread, then requests each day on
     * executor and publishes the collected rows in one update.
     */
    private void fetchDailyForeCast() {
        final DForeCastAdapter adapter = ((DForeCastAdapter)recyclerViewDFC.getAdapter());
        adapter.setDayForeCastObjectList(null);
        progressBarDFC.setVisibility(View.VISIBLE);

        executor.execute(new Runnable() {
            @Override
            public void run() {
                final List<DForeCastAdapter.DayForeCastObject> dayForeCastObjectList = new ArrayList<>();
                // the first failing day stops fetching the remaining days
                try {
                    for (int i = 1; i <= 3; i++) {
                        // i is passed as the {day} path value, so the requests are for days 1, 2
                        // and 3 in that order.
                        Forecast forecast = restTemplate.getForObject("v2/meteo/{uuid}/forecast/{day}", Forecast.class, typeReportItem.getUuid(), i);
                        DForeCastAdapter.DayForeCastObject dayForeCastObject = getDayForeCastObject(forecast, i);
                        // A null forecast or one without attributes yields no row, so the list can
                        // hold fewer than three days without any error.
                        if (dayForeCastObject != null) dayForeCastObjectList.add(dayForeCastObject);
                    }
                } catch (Exception e) {
                    Log.d(TAG, "", e);
                } finally {
                    // Posted from finally, so the progress bar is hidden and the days gathered so
                    // far are shown even after an exception; if day 3 throws, two rows appear.
                    baseFragmentHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The post can arrive after the fragment has been detached; the check
                            // then leaves the views untouched.
                            if (isDetached()) return;
                            progressBarDFC.setVisibility(View.GONE);
                            adapter.setDayForeCastObjectList(dayForeCastObjectList);
                        }
                    });
                }
            }
        });
    }

    /**
     * Looks up the attribute's array index through forecast.getMap(), then returns its value from
     * attributeValueRepository only if the attribute at that index really has attrId. An id absent
     * from the map makes the Integer unboxing throw a NullPointerException, which is not caught
     * here and reaches the caller's catch.
     */
    private AttributeValue getAttributeValueFor(Forecast forecast, int attrId) {
        Attribute attribute = forecast.getAttributes()[forecast.getMap().get(attrId)];
        return attribute.getAttributeId() == attrId ? attributeValueRepository.get(attribute.getUuid()) : null;
    }

    /**
     * Returns null when there is nothing to show; otherwise a row whose icon, high and low stay
     * null whenever their value is missing or fails to format.
     */
    private DForeCastAdapter.DayForeCastObject getDayForeCastObject(Forecast forecast, int day) {
        DForeCastAdapter.DayForeCastObject dayForeCastObject = null;
        if (forecast != null && forecast.getAttributes() != null) {
            dayForeCastObject = new DForeCastAdapter.DayForeCastObject();
            DateFormat df = new SimpleDateFormat("EEEE", getResources().getConfiguration().locale);
            Calendar cal = Calendar.getInstance();
            // Runs before the getAttributeValueFor calls below, which read forecast.getMap().
            forecast.makeAttrIdIndex();

            // The day name is counted from today, so day 1 is tomorrow; on a Monday in an English
            // locale, day 1 gives "Tuesday". "EEEE" yields the full weekday name in the configured
            // locale.
            cal.add(Calendar.DAY_OF_YEAR, day);
            dayForeCastObject.day = df.format(cal.getTime());

            AttributeValue attributeValue = getAttributeValueFor(forecast, 254);
            if (attributeValue != null) {
                try {
                    // The "_mini" suffix selects the small variant of the icon's drawable name for
                    // list rows.
                    dayForeCastObject.icon = attributeValue.getValue().toString() + "_mini";
                } catch (Exception e) {
                    Log.d(TAG, "", e);
                }
            }
            attributeValue = getAttributeValueFor(forecast, 150);
            if (attributeValue != null) {
                try {
                    dayForeCastObject.highTemp = getTempFor(attributeValue);
                } catch (Exception e) {
                    Log.d(TAG, "", e);
                }
            }
            attributeValue = getAttributeValueFor(forecast, 151);
            if (attributeValue != null) {
                try {
                    dayForeCastObject.lowTemp = getTempFor(attributeValue);
                } catch (Exception e) {
                    Log.d(TAG, "", e);
                }
            }
        }
        return dayForeCastObject;
    }

    /**
     * Parses the value as a double and appends "°"; Celsius "21" gives "21.0°", while in
     * Fahrenheit mode 21 becomes 21 * 1.8 + 32 = 69.8 before being passed to Utils.round with 1.
     */
    private String getTempFor(AttributeValue attributeValue) {
        double value = 0;
        try {
            value = Double.valueOf(attributeValue.getValue().toString());
            if (isFa) {
                value = value * 1.8 + 32;
                value = Utils.round(value, 1);
            }
        } catch (Exception e) {
            Log.d(TAG, "", e);
            return null;
        }
        // When the value is null or cannot be parsed, null is returned and no temperature is
        // shown.
        return value + "°";
    }

    /**
     * Returns early, without touching the list or progress bar, when there is no context, the
     * fragment is detached or no adapter is attached yet.
     */
    private void fetchHourlyForeCast() {
        Context context = getContext();
        if (context == null) return;
        if (isDetached()) return;

        final HForeCastAdapter adapter = ((HForeCastAdapter)recyclerViewHFC.getAdapter());
        if (adapter == null) return;
        // The old rows are cleared before the request so stale hours are not shown while loading.
        adapter.setForecasts(null);
        progressBarHFC.setVisibility(View.VISIBLE);


        String api = getContext().getResources().getString(R.string.weather_underground_api_key);
        // A separate client is built for each call instead of using the inherited restTemplate,
        // since this service has its own base URL built from the API key resource.
        final ApiV2RestTemplate restTemplate = new ApiV2RestTemplate();
        // The service's host is the "weather_url" setting, else its own.
        restTemplate.setRemoteUrl(PreferenceManager.getDefaultSharedPreferences(context)
                .getString("weather_url", "http://api.wunderground.com/") + "api/" + api + "/");
        restTemplate.setNeedCredentials(false);

        executor.execute(new Runnable() {
            @Override
            public void run() {
                HourlyForeCastResponse hfr = null;
                try {
                    // The location becomes a path segment: "San Francisco, CA" turns into
                    // "san_francisco_ca", so the request path is "hourly/q/san_francisco_ca.json".
                    String location = typeReportItem.getLocation();
                    location = location.replaceAll(",", "");
                    location = location.replaceAll(" ", "_");
                    location = location.toLowerCase();

                    String queryName = location + ".json";
                    hfr = restTemplate.getForObject("hourly/q/" + queryName, HourlyForeCastResponse.class);
                } catch (Exception e) {
                    Log.d(TAG, "", e);
                }

                // Any failure leaves hfr null, so hourlyForecasts is null and the posted update
                // only hides the progress bar, leaving the list empty.
                final HourlyForecast[] hourlyForecasts = hfr == null ? null : hfr.getHourlyForecast();

                baseFragmentHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isDetached()) return;
                        progressBarHFC.setVisibility(View.GONE);
                        if (hourlyForecasts != null) {
                            List<HourlyForecast> hourlyForecastList = new ArrayList<>();
                            Collections.addAll(hourlyForecastList, hourlyForecasts);
                            adapter.setForecasts(hourlyForecastList);
                        }
                    }
                });
            }
        });
    }

    /**
     * Sets target to the drawable named icon, or to empty_drawable when no such resource exists or
     * the lookup throws. It is called from onResults and from the daily and hourly row binds.
     */
    public static void applyIconFor(Context context, String icon, ImageView target) {
        int res = 0;
        // The cache is checked before getIdentifier so each name is resolved at most once per
        // process.
        if (RES_ID_CACHE.containsKey(icon)) res = RES_ID_CACHE.get(icon);
        else {
            try {
                res = context.getResources().getIdentifier(icon, "drawable", context.getPackageName());
                RES_ID_CACHE.put(icon, res);
            } catch (Exception e) {
                Log.d(TAG, "", e);
            }
        }

        // getIdentifier returns 0 for an unknown name; such names, and failed lookups where res
        // stays 0, fall back to the empty drawable.
        if (res != 0) {
            target.setImageResource(res);
        } else target.setImageResource(R.drawable.empty_drawable);
    }

    /**
     * Lists the extra-reading rows built by makeOthers, two name/value pairs per row.
     */
    static class OtherAdapter extends RecyclerView.Adapter {
        private List<OtherObject> otherObjects;
        private final Context context;

        public OtherAdapter(Context context) {
            this.context = context;
        }

        public void setOtherObjects(List<OtherObject> otherObjects) {
            // A null argument clears the current list in place, and a non-null one is kept by
            // reference, so later changes to the caller's list affect what is shown.
            if (otherObjects == null && this.otherObjects != null) this.otherObjects.clear();
            else if (otherObjects != null) this.otherObjects = otherObjects;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new OViewHolder(LayoutInflater.from(context).inflate(R.layout.row_weath_other, parent, false));
        }

        /**
         * Binds the row at position from the list set last; getItemCount keeps position inside
         * that list.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((OViewHolder) holder).doBind(otherObjects.get(position));
        }

        @Override
        public int getItemCount() {
            // No list yet counts as empty, so the RecyclerView can be laid out before any data
            // arrives.
            return otherObjects == null ? 0 : otherObjects.size();
        }

        static class OViewHolder extends RecyclerView.ViewHolder {
            @InjectView(R.id.textViewName1)
            TextView textViewName1;
            @InjectView(R.id.textViewValue1)
            TextView textViewValue1;
            @InjectView(R.id.textViewName2)
            TextView textViewName2;
            @InjectView(R.id.textViewValue2)
            TextView textViewValue2;

            public OViewHolder(View itemView) {
                super(itemView);
                ButterKnife.inject(this, itemView);
            }

            /**
             * Each field is set only when non-null, so a missing value leaves the TextView with
             * whatever text it already had.
             */
            public void doBind(OtherObject otherObject) {
                if (otherObject.name1 != null) textViewName1.setText(otherObject.name1);
                if (otherObject.name2 != null) textViewName2.setText(otherObject.name2);
                if (otherObject.value1 != null) textViewValue1.setText(otherObject.value1);
                if (otherObject.value2 != null) textViewValue2.setText(otherObject.value2);
            }
        }

        /**
         * One row: name1 labels value1 and name2 labels value2, both as ready-to-display strings.
         */
        static class OtherObject {
            String name1;
            String value1;
            String name2;
            String value2;
        }
    }

    /**
     * Lists one row per forecast day collected by fetchDailyForeCast, using the same
     * clear-or-replace update rule as OtherAdapter.
     */
    static class DForeCastAdapter extends RecyclerView.Adapter {
        final Context context;

        private List<DayForeCastObject> dayForeCastObjectList;

        public DForeCastAdapter(Context context) {
            this.context = context;
        }

        public void setDayForeCastObjectList(List<DayForeCastObject> dayForeCastObjectList) {
            if (dayForeCastObjectList == null && this.dayForeCastObjectList != null) this.dayForeCastObjectList.clear();
            else if (dayForeCastObjectList != null) this.dayForeCastObjectList = dayForeCastObjectList;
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
             * Unlike OViewHolder, every field is set even when null, and the icon name goes
             * through applyIconFor, which falls back to empty_drawable.
             */
            public void doBind(DayForeCastObject dayForeCastObject) {
                textViewDay.setText(dayForeCastObject.day);
                textViewCurrentHigh.setText(dayForeCastObject.highTemp);
                textViewCurrentLow.setText(dayForeCastObject.lowTemp);
                applyIconFor(itemView.getContext(), dayForeCastObject.icon, imageView);
            }
        }

        /**
         * One day's display strings: weekday name, formatted high and low, and the drawable name
         * of its small icon.
         */
        static class DayForeCastObject {
            String day;
            String highTemp;
            String lowTemp;
            String icon;
        }
    }

    /**
     * Lists the hourly forecasts from fetchHourlyForeCast; isFa chooses which temperature each row
     * shows.
     */
    static class HForeCastAdapter extends RecyclerView.Adapter {
        private final Context context;
        private boolean isFa;
        private List<HourlyForecast> forecasts;

        private HForeCastAdapter(Context context) {
            this.context = context;
        }

        /**
         * Set from onPostViewCreate, before any forecasts arrive.
         */
        public void setFa(boolean fa) {
            isFa = fa;
        }

        public void setForecasts(List<HourlyForecast> forecasts) {
            // A null argument clears the current list in place, and a non-null one replaces it by
            // reference.
            if (forecasts == null && this.forecasts != null) this.forecasts.clear();
            else if (forecasts != null) this.forecasts = forecasts;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View viewItem = LayoutInflater.from(context).inflate(R.layout.row_weath_hfc, parent, false);
            return new HFViewHolder(viewItem);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((HFViewHolder) holder).doBind(forecasts.get(position));
        }

        @Override
        public int getItemCount() {
            return forecasts == null ? 0 : forecasts.size();
        }

        /**
         * Not static, so doBind can read the enclosing adapter's isFa.
         */
        class HFViewHolder extends RecyclerView.ViewHolder {
            @InjectView(R.id.textViewTime)
            TextView textViewTime;
            @InjectView(R.id.imageView)
            ImageView imageView;
            @InjectView(R.id.textViewValue)
            TextView textViewValue;

            public HFViewHolder(View itemView) {
                super(itemView);
                ButterKnife.inject(this, itemView);
            }

            /**
             * Builds a 12-hour label from the forecast time, the icon and the temperature in the
             * adapter's scale.
             */
            public void doBind(HourlyForecast hourlyForecast) {
                int time = -1;
                try {
                    time = Integer.valueOf(hourlyForecast.getFcttime().getHour());
                } catch (Exception e) {
                    Log.d(TAG, "", e);
                }
                // Converts the 24-hour value: 13 becomes 1, 0 becomes 12, and 12 stays 12; -1 from
                // a failed parse passes both checks unchanged.
                if (time > 12) time = time - 12;
                if (time == 0) time = 12;

                String timeString;
                // A parse failure shows "-" instead of an hour.
                if (time == -1) timeString = "-";
                else timeString = time + " " + hourlyForecast.getFcttime().getAmpm();
                textViewTime.setText(timeString);

                // The forecast's icon name gets the same "_mini" suffix as daily rows.
                String icon = hourlyForecast.getIcon() + "_mini";
                applyIconFor(itemView.getContext(), icon, imageView);

                // Fahrenheit mode shows the forecast's English value and otherwise its metric one,
                // each taken as delivered with no conversion here.
                textViewValue.setText((isFa ? hourlyForecast.getTemp().getEnglish() : hourlyForecast.getTemp().getMetric()) + "°");
            }
        }
    }
}
