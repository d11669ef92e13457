/*
 * Leanback browse screen showing one row of cards per UI type found among the type-report items.
 * Each resume starts a chain of three background tasks. fetchTypes reloads the type-report
 * repository, fetchAttributes then reloads attribute values, and getTypes then collects the
 * distinct UI types. Each task starts the next only on success, otherwise it shows a toast. The
 * last task replaces the shared uiTypes list, starts the entrance transition and builds the rows.
 * loadCardRows rebuilds the whole adapter both there and whenever a ValueChangedEvent arrives
 * while the fragment is resumed. Clicking a card opens the details activity with the item's UUID.
 */
package com.aldato.appv2.tv.home;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v17.leanback.app.BrowseFragment;
import android.support.v17.leanback.widget.HeaderItem;
import android.support.v17.leanback.widget.ListRow;
import android.support.v17.leanback.widget.ListRowPresenter;
import android.support.v17.leanback.widget.OnItemViewClickedListener;
import android.support.v17.leanback.widget.OnItemViewSelectedListener;
import android.support.v17.leanback.widget.Presenter;
import android.support.v17.leanback.widget.Row;
import android.support.v17.leanback.widget.RowPresenter;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.common.eventbus.Subscribe;
import com.aldato.appv2.R;
import com.aldato.appv2.AldatoApplication;
import com.aldato.appv2.services.AutoUpdaterService;
import com.aldato.appv2.tv.details.PicassoBackgroundManager;
import com.aldato.appv2.tv.details.TvDetailsActivity;
import com.aldato.helper.AttributeHelper;
import com.aldato.model.attribute.AttributeRepository;
import com.aldato.model.attribute.AttributeValueRepository;
import com.aldato.model.event.ValueChangedEvent;
import com.aldato.model.typereport.TypeReportItem;
import com.aldato.model.typereport.TypeReportRepository;
import com.aldato.model.typereport.UiType;
import com.aldato.util.CollectionUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Main fragment containing grid views and event handlers
 */
public class TvHomeFragment extends BrowseFragment {

    private static final String TAG = TvHomeFragment.class.getSimpleName();

    // Current Views
    private PicassoBackgroundManager picassoBackgroundManager;

    /**
     * Created on the first showProgressDialog call and reused on later calls.
     */
    private ProgressDialog mProgressDialog;

    // Injections
    @Inject AttributeValueRepository attributeValueRepository;
    @Inject AttributeHelper attributesHelper;
    @Inject TypeReportRepository typeReportRepository;
    @Inject AttributeRepository attributeRepository;
    /**
     * Shared list that getTypes refills and loadCardRows reads.
     */
    @Inject List<UiType> uiTypes;

    /**
     * Injection runs before super.onCreate, so the injected fields are set before any later
     * lifecycle step uses them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        ((AldatoApplication) getActivity().getApplication()).getObjectGraph().inject(this);
        super.onCreate(savedInstanceState);

        // Only on first creation; the matching startEntranceTransition runs when getTypes
        // finishes.
        if (null == savedInstanceState) {
            prepareEntranceTransition();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        Log.i(TAG, "onActivityCreated");
        super.onActivityCreated(savedInstanceState);

        // Created here, before onResume first calls it.
        picassoBackgroundManager = new PicassoBackgroundManager(getActivity());

        setupUIElements();
        setupEventListeners();
    }

    /**
     * Every resume restarts the whole fetch chain, so returning from the details screen reloads
     * all data.
     */
    @Override
    public void onResume() {

        super.onResume();
        EventBus.getDefault().register(this);

        // Launch the auto-updater service
        getActivity().startService(new Intent(getActivity(), AutoUpdaterService.class));

        picassoBackgroundManager.updateBackgroundWithDelay("http://geekongadgets.com/wp-content/uploads/2017/04/connected-home.jpg");

        // TODO Show an overlay progress screen
        fetchTypes();
    }

    @Override
    public void onPause() {

        super.onPause();

        // Stop the auto-updater service
        getActivity().stopService(new Intent(getActivity(), AutoUpdaterService.class));
        // Paired with the register in onResume, so events reach this fragment only while it is
        // resumed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The bus may deliver on the posting thread, which is why the rebuild is posted to the UI
     * thread.
     */
    @Subscribe
    public void onEvent(ValueChangedEvent event) {

        // The values changed: the card rows are built again from them, on the main thread
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadCardRows();
            }
        });
    }

    private void setupUIElements() {

        setBadgeDrawable(this.getResources().getDrawable(R.drawable.log_login_screen));
        // Rows are shown without the side header panel.
        setHeadersState(HEADERS_DISABLED);
        setHeadersTransitionOnBackEnabled(true);
    }

    private void setupEventListeners() {

        setOnItemViewSelectedListener(new OnItemViewSelectedListener() {

            @Override
            public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item,
                                       RowPresenter.ViewHolder rowViewHolder, Row row) {
            }
        });

        setOnItemViewClickedListener(new OnItemViewClickedListener() {

            @Override
            public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item,
                                      RowPresenter.ViewHolder rowViewHolder, Row row) {

                // Items in every row are TypeReportItems; the details activity receives only the
                // UUID under the "ITEM" key.
                TypeReportItem typeReportItem = (TypeReportItem) item;
                Intent intent = new Intent(getActivity(), TvDetailsActivity.class);
                intent.putExtra("ITEM", typeReportItem.getUuid());
                getActivity().startActivity(intent);



            }
        });

        setOnSearchClickedListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Search button reloads the data
                fetchTypes();
            }
        });
    }

    private void loadCardRows() {

        // A new adapter on each call, so setAdapter replaces every previous row rather than
        // merging into it.
        CustomArrayObjectAdapter mRowsAdapter = new CustomArrayObjectAdapter(new ListRowPresenter());

        // Iterates over a copy of the shared list.
        List<UiType> uiTypeList = new ArrayList<>(uiTypes);

        for (UiType uiType : uiTypeList) {
            // Every row header uses id 0; rows differ only by the UI type name.
            HeaderItem cardPresenterHeader = new HeaderItem(0L, uiType.getName());

            List<TypeReportItem> items = performUiTypeFiltering(uiType.getEndpointType());

            // Each row gets its own presenter, and all of them share the injected attribute
            // helper.
            CardPresenter cardPresenter = new CardPresenter(attributesHelper);
            CustomArrayObjectAdapter cardRowAdapter = new CustomArrayObjectAdapter(cardPresenter);

            for (TypeReportItem item : items) {

                cardRowAdapter.add(item);
            }
            mRowsAdapter.add(new ListRow(cardPresenterHeader, cardRowAdapter));
        }
        setAdapter(mRowsAdapter);
    }

    /**
     * First step of the chain: reloads type-report items and, only on success, moves on to
     * attribute values.
     */
    private void fetchTypes() {

        AsyncTask<Object, Void, Boolean> asyncTask = new AsyncTask<Object, Void, Boolean>() {

            @Override
            protected Boolean doInBackground(Object... params) {

                // Any exception leaves success false, and the exception itself is dropped.
                boolean success = false;
                try {
                    // Clearing first means the repository afterwards holds only what this search
                    // returned.
                    typeReportRepository.clear();
                    typeReportRepository.searchAll();
                    success = true;
                } catch (Exception e) {

                }
                return success;
            }


            @Override
            protected void onPostExecute(Boolean success) {

                super.onPostExecute(success);

                // Only proceed to get attributes if OK
                if(success){
                    fetchAttributes();

                } else {
                    // The fragment may be detached by the time the task ends; in that case there
                    // is no toast.
                    if (getActivity() == null) {
                        return;
                    }
                    Toast toast = Toast.makeText(getActivity(), "Failed to fetch attributes", Toast.LENGTH_SHORT);
                    toast.show();
                    return;
                }

            }

        };
        asyncTask.execute();

    }

    /**
     * Second step: reloads attribute values and, only on success, moves on to collecting UI types.
     */
    private void fetchAttributes() {

        AsyncTask<Object, Void, Boolean> asyncTask = new AsyncTask<Object, Void, Boolean>() {

            @Override
            protected Boolean doInBackground(Object... params) {
                boolean success = false;
                try {
                    // Values are cleared before refetching, so a failed fetch can leave the
                    // repository empty. The ETag goes too, or an unchanged server answers 304.
                    attributeValueRepository.clear();
                    attributeValueRepository.clearETag();
                    attributeValueRepository.fetchAll();
                    success = true;
                } catch (Exception e) {

                }
                 return success;
            }


            @Override
            protected void onPostExecute(Boolean success) {

                super.onPostExecute(success);
                // Only proceed to get types if OK
                if(success){

                    // Runs on the main thread, where getTypes clears the shared list before
                    // starting its own task.
                    getTypes();

                } else {
                    if (getActivity() == null) {
                        return;
                    }
                    Toast toast = Toast.makeText(getActivity(), "Failed to fetch attributes", Toast.LENGTH_SHORT);
                    toast.show();
                    return;
                }
            }

        };
        asyncTask.execute();

    }

    /**
     * Last step: collects distinct UI types from the repository off the main thread, then
     * publishes them on the main thread.
     */
    private void getTypes() {

        // TODO Create appropriate filtering on grouping (or I need to create my own adapter) by UITYPE
        // MATCHING TYPE REPORT ITEMS FIRST, THEN UITYPE

        // RESET the list
        uiTypes.clear();

        // Filled only by the background task; AsyncTask makes those writes visible to
        // onPostExecute.
        final List<UiType> found = new ArrayList<>();

        AsyncTask<Object, Void, Void> asyncTask = new AsyncTask<Object, Void, Void>() {

            @Override
            protected Void doInBackground(Object... params) {

                // One scan collects the UiTypes, none when no item has one; contains skips
                // duplicates using UiType equality.
                if (found.isEmpty()) {
                    for (TypeReportItem item : typeReportRepository.values()) {

                        if (item.getUiType() != null && !found.contains(item.getUiType())) {
                            found.add(item.getUiType());
                        }
                    }
                    // Sorted by name, so rows appear in name order.
                    Collections.sort(found, UiType.NAME_COMPARATOR);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void success) {

                super.onPostExecute(success);

                // Replaced on the main thread just before loadCardRows reads it.
                uiTypes.clear();
                uiTypes.addAll(found);

                // Matches prepareEntranceTransition in onCreate.
                startEntranceTransition();
                loadCardRows();

            }

        };
        asyncTask.execute();

    }

    /**
     * Get type-report items matching configuration in uitypes
     *
     * @param name endpoint type to match
     * @return final matches
     */
    public List<TypeReportItem> performUiTypeFiltering(final String name) {

        // Items whose UI type endpoint type equals name; e.g. name "lamp" keeps only items whose
        // UiType has endpoint type "lamp".
        List<TypeReportItem> itemsOut = new ArrayList<>();

        CollectionUtils.Predicate<TypeReportItem> typeReportItemPredicate = new CollectionUtils.Predicate<TypeReportItem>() {

            @Override
            public boolean apply(TypeReportItem t) {

                // Null items, items without a UiType, and a null name all yield no match.
                return t != null && t.getUiType() != null && name != null && name.equals(t.getUiType()
                    .getEndpointType());
            }
        };
        // Filters from the current repository contents, so results follow the latest fetch.
        CollectionUtils.addMatching(typeReportRepository.values(), itemsOut, typeReportItemPredicate);

        // Sorted with the item comparator, so cards in a row keep that order on every rebuild.
        Collections.sort(itemsOut, TypeReportItem.ORDER_NAME_COMPARATOR);

        return itemsOut;
    }

    /**
     * The dialog says "Loading" and cannot be cancelled; any exception while showing it is logged
     * at debug level and ignored.
     */
    protected void showProgressDialog() {

        try {
            if (mProgressDialog == null) {
                mProgressDialog = new ProgressDialog(getActivity());
                mProgressDialog.setMessage("Loading");
                mProgressDialog.setCancelable(false);
            }
            mProgressDialog.show();
        } catch (Exception e) {
            Log.d("Progress", "Error showing progress dialog");
        }
    }

    protected void dismissProgressDialog() {

        try {
            // Does nothing when the dialog was never created; exceptions are logged and ignored.
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {
            Log.d("Progress", "Error dismissing progress dialog");
        }
    }
}
