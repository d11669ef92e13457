/*
 * Lets the user search cities by name, pick one and register it for weather before moving on to
 * BrowserManagerActivity. Typing three or more characters schedules a delayed lookup on a private
 * HandlerThread. The result is posted back through baseFragmentHandler into the cities list that
 * SimpleAdapter shows. Picking a row sets currentLoc. The next button then posts the city to the
 * server on the injected executor and runs both synchronize calls. On success it sets the device
 * time zone and opens the browser activity. backHandler exists only from onActivityCreated on.
 */
package com.aldato.appv2.ui.fragments;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.aldato.annotation.Translated;
import com.aldato.annotation.TranslatedHint;
import com.aldato.appv2.R;
import com.aldato.appv2.activities.BrowserManagerActivity;
import com.aldato.model.client.RestObject;
import com.aldato.model.meteo.CityLookupResult;
import com.aldato.model.meteo.Result;
import com.aldato.v2.client.APIV2;
import com.aldato.v2.client.ApiV2RestTemplate;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;

import javax.inject.Inject;

public class CreateWeatherFragment extends BaseFragment implements TextWatcher {


    private static final String TAG = "CreateWeatherFragment";

    @InjectView(R.id.editTextSearch)
    @TranslatedHint("enter_location")
    EditText editText;

    @InjectView(R.id.textViewLocation)
    @Translated("location")
    TextView textViewLocation;

    @InjectView(R.id.textViewCurrLoc)
    @Translated("please_enter_location")
    TextView textViewCurrLoc;

    @InjectView(R.id.buttonNext)
    @Translated("next")
    Button buttonNext;

    @InjectView(R.id.listView)
    ListView listView;

    @InjectView(R.id.progressBar7)
    ProgressBar progressBar;

    @Inject
    ApiV2RestTemplate restTemplate;

    @Inject
    ExecutorService executor;

    /**
     * Replaced only by updateUI and read directly by SimpleAdapter, so the notifyDataSetChanged
     * call after each change is what refreshes the list.
     */
    private final List<CityLookupResult> cities = new ArrayList<>();

    /**
     * location selected..
     */
    private CityLookupResult currentLoc;

    @OnClick(R.id.buttonNext)
    public void onClick(View v) {
        // Typing alone never sets currentLoc; only a tapped result row does.
        if (currentLoc == null) {
            toast(languageManager.translate("select_first_location"));
        } else {
            showProgressDialog(languageManager.translate("processing"), false);
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    boolean success = false;
                    try {
                        // The && chain stops at the first false: synchronize runs only after the
                        // post succeeds, and synchronizeRule only after synchronize does. An
                        // exception anywhere leaves success false.
                        success = createWeather() && restTemplate.synchronize() && restTemplate.synchronizeRule();
                    } catch (Exception e) {
                        Log.d(TAG, "", e);
                    } finally {
                        // The finally block posts back on failure too, so the progress dialog is
                        // dismissed unless the fragment is detached by then.
                        final boolean finalSuccess = success;
                        baseFragmentHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (!isDetached()) {
                                    CreateWeatherFragment.this.dismissProgressDialog();
                                    if (finalSuccess) {
                                        // The time zone is taken from the chosen city before
                                        // leaving for the browser activity.
                                        applyTZ();
                                        goNext();
                                    } else {
                                        toast(languageManager.translate("fail"));
                                    }
                                }
                            }
                        });
                    }
                }
            });

        }
    }

    /**
     * Sets the system time zone through AlarmManager to the chosen city's tz value; returns false
     * only when no city is chosen.
     */
    private boolean applyTZ() {
        if (currentLoc == null) {
            return false;
        } else {
            AlarmManager am = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
            am.setTimeZone(currentLoc.getTz());
            return true;
        }
    }

    /**
     * Hides the keyboard and takes the tapped row from the current results as the selected city.
     */
    @OnItemClick(R.id.listView)
    public void onItemSelected(int position) {
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        editText.clearFocus();
        currentLoc = cities.get(position);
        // setText would fire onTextChanged and start a new search for the city's name, so the
        // watcher is detached around it.
        editText.removeTextChangedListener(this);
        editText.setText(currentLoc.getName());
        editText.addTextChangedListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts the background thread that runs delayed searches; handleTextChange posts to
        // backHandler and needs it to exist.
        initBackThread();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the search thread's looper when the fragment is destroyed.
        quitBackThread();
    }

    /**
     * Sends currentLoc as a POST to v2/meteo through the remote-only client and reports success
     * when a non-null CityLookupResult comes back. A thrown exception is logged and counts as
     * failure. A null currentLoc returns false at once.
     */
    private boolean createWeather() {
        if (currentLoc != null)  {
            // A city with no tags gets a one-element array holding a string from the app resources
            // before it is sent.
            if (currentLoc.getTags() == null) {
                // by default create a tag...
                String[] tags = new String[1];
                tags[0] = getResources().getString(R.string.zipatile_loc_tag);
                currentLoc.setTags(tags);
            }
            CityLookupResult result = null;
            try  {
                result = restTemplate
                        .getRemoteOnlyCopy()
                        .postForObject("v2/meteo", currentLoc, CityLookupResult.class);
            }catch (Exception e) {
                Log.d(TAG, "", e);
            }
            if (result != null) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Skips the switch when the fragment is detached, since startBrowserActivity needs
     * getActivity.
     */
    private void goNext() {
        if (!isDetached()) {
            startBrowserActivity();
        }
    }

    private void checkSavedAndSync() {
        showProgressDialog(languageManager.translate("init_zipatile"), false);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                boolean done = false;
                try {
                    RestObject object = restTemplate
                            .getRemoteOnlyCopy()
                            .getForObject(APIV2.GET_SAVE_SYNC(true, 30), RestObject.class);
                    done = object.success;
                } catch (Exception e) {
                    Log.d(TAG, "", e);
                } finally {
                    if (!isDetached()) {
                        final boolean finalDone = done;
                        baseFragmentHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (finalDone) {
                                    dismissProgressDialog();
                                    startBrowserActivity();
                                } else {
                                    goNext();
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    private void startBrowserActivity() {
        Intent i = new Intent(getActivity(), BrowserManagerActivity.class);
        // CLEAR_TOP with SINGLE_TOP returns to an existing BrowserManagerActivity in the task
        // instead of stacking a new one. Finishing the host activity removes this screen from the
        // back stack.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
        getActivity().finish();
    }

    Handler backHandler;

    HandlerThread handlerThread;

    private void initBackThread() {
        handlerThread = new HandlerThread("CreateWeatherFragment_thread");
        handlerThread.start();
        backHandler = new Handler(handlerThread.getLooper());
    }

    private void quitBackThread() {
        try {
            handlerThread.quit();
        } catch (Exception e) {
            backHandler = null;
        }
    }

    @Override
    protected int getResourceView() {
        return R.layout.fragment_create_weather_layout;
    }

    @Override
    protected void onPostViewCreate() {
        // The watcher is first registered here, after the views are bound; the list starts empty
        // because cities is empty.
        editText.addTextChangedListener(this);
        listView.setAdapter(new SimpleAdapter());
        progressBar.setVisibility(View.GONE);
        languageManager.translateFields(this);
    }

    /**
     * Searches once the whole text has three characters or more.
     */
    private void handleTextChange(CharSequence s, int count) {
        // A search already queued or running is flagged so that its result is dropped when it
        // reaches the UI. The flag is checked only there, so the network call itself may still
        // run.
        if (runningAutCom != null) {
            runningAutCom.cancel();
        }
        if (s.length() >= 3) {
            // Clearing the queue together with the 300 ms delay debounces typing: entering "Par"
            // and then "Pari" within 300 ms removes the first search before it starts, so only
            // "Pari" is looked up.
            backHandler.removeCallbacksAndMessages(null);
            progressBar.setVisibility(View.VISIBLE);
            runningAutCom = new AuToCompleteRunnable(this, s);
            backHandler.postDelayed(runningAutCom, 300);
        } else {
            // Under three characters the list is emptied and the spinner hidden, because updateUI
            // with no arguments gets an empty array.
            updateUI();
        }
    }

    private AuToCompleteRunnable runningAutCom;

    /**
     * With no arguments the varargs array is empty. With a null array, as after a failed search,
     * only the clear runs. The list ends empty either way.
     */
    private void updateUI(CityLookupResult... cities) {
        this.cities.clear();
        if (cities != null) {
            Collections.addAll(this.cities, cities);
        }
        ((SimpleAdapter) listView.getAdapter()).notifyDataSetChanged();
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        handleTextChange(s, count);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Static, so it holds no hidden reference to the fragment; the WeakReference lets a queued
     * search skip its work once the fragment has been collected.
     */
    private static class AuToCompleteRunnable implements Runnable {

        private static final String TAG = "AuToCompleteRunnable";

        private final CharSequence s;

        private final WeakReference<CreateWeatherFragment> weakFragment;

        /**
         * volatile so that a cancel set on one thread is seen by a read on another.
         */
        private volatile boolean cancel;

        public AuToCompleteRunnable(CreateWeatherFragment fragment, CharSequence s) {
             weakFragment = new WeakReference<>(fragment);
            this.s = s;
        }

        @Override
        public void run() {
            // Runs on the background thread; a collected fragment means no request and no UI post.
            final CreateWeatherFragment f = weakFragment.get();
            if (f != null) {
                Result result = null;
                try {
                     result = f.restTemplate
                             .getRemoteOnlyCopy()
                             .getForObject(APIV2.GET_METEO_CITY(s.toString()), Result.class);
                } catch (Exception e) {
                    Log.d(TAG, "", e);
                }
                // A failed request leaves citiesResults null, which updateUI turns into an empty
                // list.
                final CityLookupResult[] citiesResults = result == null ? null : result.getRESULTS();
                f.baseFragmentHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!cancel) {
                            f.updateUI(citiesResults);
                        } else {
                            Log.d(TAG, String.format("this with query:%s was cancel...", s));
                        }
                    }
                });
            }
        }

        public void cancel() {
            this.cancel = true;
        }
    }

    /**
     * Reads the fragment's cities list directly and shows each city's name in the platform's
     * one-line list row.
     */
    private class SimpleAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return cities.size();
        }

        @Override
        public CityLookupResult getItem(int position) {
            return cities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final TextView textView;
            // The row's TextView is kept in the view tag, so recycled rows skip findViewById.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
                textView = (TextView) convertView.findViewById(android.R.id.text1);
                convertView.setTag(textView);
            } else {
                textView = (TextView) convertView.getTag();
            }

            textView.setText(cities.get(position).getName());
            return convertView;
        }
    }
}
