/*
 * Lets a TV user pick one of the account's boxes or log out, then loads the chosen box's data and
 * opens the home screen. onCreate fetches the box list in the background into the static boxList
 * and, on success, shows AlertSelectionFragment, which lists each box, then a blank entry, then
 * Logout. Clicks come back through onSelection: Logout reopens the login screen, while a box title
 * starts a chain of background tasks (switch box, read box, reload networks, reload types). Each
 * task starts the next only on success. A progress dialog covers the chain and is dismissed at the
 * first failure or after the last step.
 */
package com.aldato.appv2.tv.multibox;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v17.leanback.app.GuidedStepFragment;
import android.support.v17.leanback.widget.GuidanceStylist;
import android.support.v17.leanback.widget.GuidedAction;
import android.util.Log;
import android.widget.Toast;

import com.aldato.appv2.R;
import com.aldato.appv2.AldatoApplication;
import com.aldato.appv2.activities.LogInActivity;
import com.aldato.appv2.listeners.DialogContract;
import com.aldato.appv2.tv.home.TvHomeActivity;
import com.aldato.helper.PreferenceHelper;
import com.aldato.model.attribute.AttributeValueRepository;
import com.aldato.model.box.Box;
import com.aldato.model.network.NetworkRepository;
import com.aldato.model.typereport.TypeReportRepository;
import com.aldato.model.typereport.UiType;
import com.aldato.util.RemoteCookieUtil;
import com.aldato.v2.client.ApiV2RestTemplate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

// helper activity for selecting the specific box the user wants to connect to
public class TvBoxActivity extends Activity implements DialogContract {

    /**
     * Set as the action of the Intent that opens the login screen when the user picks Logout.
     */
    public static final String LOGOUT_ACTION = "LOG_OUT_ACTION";
    private static final int YES = 0;
    private static final int NO = 1;
    /**
     * Static so the static nested fragment can read it in onCreateActions; changeBox also reads it
     * to find the chosen serial.
     */
    public static List<Box> boxList;

    @Inject
    protected PreferenceHelper preferenceHelper;
    @Inject
    AttributeValueRepository attributeValueRepository;
    @Inject
    NetworkRepository networkRepository;
    @Inject
    TypeReportRepository typeReportRepository;
    @Inject
    ApiV2RestTemplate restTemplate;
    @Inject
    List<UiType> uiTypes;
    @Inject
    RemoteCookieUtil remoteCookieUtil;
    /**
     * Created lazily by showProgressDialog and reused for every later box switch.
     */
    private ProgressDialog mProgressDialog;

    private static void addAction(List<GuidedAction> actions, long id, String title, String desc) {
        actions.add(new GuidedAction.Builder()
                .id(id)
                .title(title)
                .description(desc).build());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ((AldatoApplication) getApplication()).inject(this);
        super.onCreate(savedInstanceState);

        getListOfBoxes();

    }

    private void getListOfBoxes() {

        AsyncTask<Object, Void, Boolean> asyncTask = new AsyncTask<Object, Void, Boolean>() {

            @Override
            protected Boolean doInBackground(Object... params) {
                boolean result = false;
                // Reset before the request, so after a failure boxList is an empty list rather
                // than an earlier result.
                boxList = new ArrayList<>();
                try {
                    // A null response makes Arrays.asList throw, which lands in the catch and
                    // returns false.
                    Box[] boxArray = restTemplate.getRemoteOnlyCopy().getForObject("v2/box/list", Box[].class);
                    boxList = Arrays.asList(boxArray);
                    result = true;
                } catch (Exception e) {
                    // Failures are only logged here; the toast in onPostExecute is the only
                    // feedback the user gets.
                    Log.d("box", e.toString());
                }
                return result;
            }

            @Override
            protected void onPostExecute(Boolean result) {
                super.onPostExecute(result);

                if (result) {
                    // The fragment is added only after boxList is filled, because onCreateActions
                    // builds its entries from that list.
                    GuidedStepFragment.add(getFragmentManager(), AlertSelectionFragment.newInstance());
                } else {
                    Toast.makeText(TvBoxActivity.this, "Failed to load boxes", Toast.LENGTH_SHORT).show();
                }

            }
        };
        asyncTask.execute();
    }

    @Override
    public void onSelection(String title) {
        // An empty title comes from the blank spacer entry, so clicking it does nothing.
        if (title.isEmpty()) {
            // do nothing
        } else {
            // Matching is by the displayed title, so the text Logout always means log out.
            if (title.equals("Logout")) {
                //logout
                Intent intent = new Intent(this, LogInActivity.class);
                // CLEAR_TOP with NEW_TASK brings the login screen to the front and removes
                // activities above it; finish then closes this one as well.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK).setAction(LOGOUT_ACTION);
                startActivity(intent);
                finish();
            } else {
                //we are on different box
                changeBox(title);
            }
        }
    }

    private void changeBox(final String title) {
        // Shown before the chain starts; every failure branch and the final step dismiss it.
        showProgressDialog();

        AsyncTask<Object, Void, Boolean> asyncTask = new AsyncTask<Object, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Object... params) {
                boolean result = false;

                try {
                    // The title is compared with each serial because the fragment uses serials as
                    // action titles. If nothing matches, no switch happens, but result still
                    // becomes true and the chain goes on.
                    for (Box box : boxList) {
                        if (box.getSerial().equals(title)) {
                            restTemplate.switchBox(box.getSerial());
                        }
                    }
                    result = true;

                } catch (Exception e) {
                    Log.d("box", e.toString());

                }
                return result;
            }

            @Override
            protected void onPostExecute(Boolean result) {
                super.onPostExecute(result);
                if (result) {
                    // The dialog stays up while the next step runs.
                    getBoxData();
                } else {
                    dismissProgressDialog();
                    Toast.makeText(TvBoxActivity.this, "Failed to switch box", Toast.LENGTH_SHORT).show();
                }
            }
        };
        asyncTask.execute();
    }

    private void getBoxData() {

        AsyncTask<Object, Void, Boolean> asyncTask = new AsyncTask<Object, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Object... params) {
                boolean result = false;
                try {
                    // The response is discarded; only whether the request succeeds decides if the
                    // chain continues.
                    restTemplate.getRemoteOnlyCopy().getForObject("v2/box", Box.class);
                    result = true;
                } catch (Exception e) {
                    Log.d("Box", "error getting box data");
                }

                return result;
            }

            @Override
            protected void onPostExecute(Boolean result) {
                super.onPostExecute(result);
                if (result) {
                    //all good fetch networks
                    fetchNetworks();
                } else {
                    dismissProgressDialog();
                    Toast.makeText(TvBoxActivity.this, "Failed to switch box", Toast.LENGTH_SHORT).show();
                }
            }
        };

        asyncTask.execute();

    }

    private void fetchNetworks() {
        AsyncTask<Object, Void, Boolean> asyncTask = new AsyncTask<Object, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Object... params) {
                boolean result = false;
                try {
                    // The repository is cleared before loading, so the tree is rebuilt for the
                    // newly switched box.
                    networkRepository.clear();
                    networkRepository.loadTree();
                    result = true;
                } catch (Exception e) {
                    Log.d("Box", "error getting box data");
                }

                return result;
            }

            @Override
            protected void onPostExecute(Boolean result) {
                super.onPostExecute(result);
                if (result) {
                    //all good fetch types
                    fetchTypes();
                } else {
                    dismissProgressDialog();
                    Toast.makeText(TvBoxActivity.this, "Failed to load networks", Toast.LENGTH_SHORT).show();
                }
            }
        };

        asyncTask.execute();

    }

    private void fetchTypes() {
        AsyncTask<Object, Void, Boolean> asyncTask = new AsyncTask<Object, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Object... params) {
                boolean result = false;
                try {
                    // This is the last loading step, so it decides whether the home screen opens.
                    typeReportRepository.clear();
                    typeReportRepository.searchAll();

                    result = true;
                } catch (Exception e) {
                    Log.d("Box", "error getting box data");
                }

                return result;
            }

            @Override
            protected void onPostExecute(Boolean result) {
                super.onPostExecute(result);
                // Dismissed before branching because this step ends the chain on either outcome.
                dismissProgressDialog();
                if (result) {
                    //all good open home screen
                    openHomeActivity();
                } else {
                    Toast.makeText(TvBoxActivity.this, "Failed to load types", Toast.LENGTH_SHORT).show();
                }
            }
        };

        asyncTask.execute();

    }

    private void openHomeActivity() {
        Intent intent = new Intent(TvBoxActivity.this, TvHomeActivity.class);
        startActivity(intent);
        // finish removes the selector, so pressing Back on the home screen does not return here.
        finish();
    }

    protected void showProgressDialog() {
        try {
            // Not cancelable, so the user cannot dismiss the dialog while the chain is still
            // running.
            if (mProgressDialog == null) {
                mProgressDialog = new ProgressDialog(this);
                mProgressDialog.setMessage("Loading");
                mProgressDialog.setCancelable(false);
            }
            mProgressDialog.show();
        } catch (Exception ex) {
            Log.d("Progress", "Error showing progress dialog");
        }
    }

    protected void dismissProgressDialog() {
        try {
            // The null check covers a dismiss that comes before any show.
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        } catch (Exception ex) {
            Log.d("Progress", "Error dismissing progress dialog");
        }
    }

    /**
     * Shows the guided list of boxes and passes the clicked title to getContract's onSelection,
     * which TvBoxActivity implements.
     */
    public static class AlertSelectionFragment extends BaseGuidedStepFragment<DialogContract> {

        public static AlertSelectionFragment newInstance() {

            Bundle args = new Bundle();

            AlertSelectionFragment fragment = new AlertSelectionFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        @TargetApi(21)
        @NonNull
        public GuidanceStylist.Guidance onCreateGuidance(Bundle savedInstanceState) {
            String title = "Multibox";
            String breadcrumb = "";
            String description = "Please select box you want to log in to";
            Drawable icon = getResources().getDrawable(R.drawable.log_login_screen);

            return new GuidanceStylist.Guidance(title, description, breadcrumb, icon);
        }

        @Override
        public void onCreateActions(@NonNull List<GuidedAction> actions, Bundle savedInstanceState) {
            // Example: with two boxes, the boxes get ids 1 and 2, the spacer gets 3 and Logout
            // gets 4. With a null or empty list, the spacer gets 1 and Logout gets 2.
            long id = 0;
            if (boxList != null) {
                for (Box box : boxList) {
                    id++;
                    addAction(actions, id, box.getSerial(),
                            box.isOnline() ? "Online" : "Offline");
                }
            }

            id += 1;
            // This empty title is the one onSelection ignores.
            addAction(actions, id, "", "");
            addAction(actions, id + 1, "Logout", "");
        }

        @Override
        public void onGuidedActionClicked(GuidedAction action) {
            // The title is passed rather than the id, so the activity tells boxes apart by serial.
            getContract().onSelection(action.getTitle().toString());
        }


    }


}
