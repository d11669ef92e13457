/*
 * Drives the wallet screen: a list of transactions, an add-credit choice and coupon redemption.
 * onCreate injects the REST client and translator through the application, then initUi binds views
 * and installs the list adapter; injection must come first because initUi reads languageManager.
 * Every onResume reloads transactions on a background task behind a non-cancelable progress
 * dialog. Credit amounts open WalletWebViewActivity, while a coupon code is checked and then
 * activated on the server, followed by an alert. The background tasks and onDestroy share
 * mDestroyed and mProgressDialog, so late results skip UI work once the activity is gone.
 */
package com.aldato.appv2.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.aldato.appv2.R;
import com.aldato.appv2.AldatoApplication;
import com.aldato.appv2.listeners.RedeemCouponListener;
import com.aldato.appv2.listeners.WalletCreditListener;
import com.aldato.appv2.ui.adapters.WalletAdapter;
import com.aldato.appv2.ui.fragments.dialog.RedeemCouponDialog;
import com.aldato.appv2.ui.fragments.dialog.WalletDialogFragment;
import com.aldato.model.wallet.Coupon;
import com.aldato.translation.LanguageManager;
import com.aldato.v2.client.ApiV2RestTemplate;

import javax.inject.Inject;

import org.zakariya.stickyheaders.StickyHeaderLayoutManager;

public class WalletActivity extends AppCompatActivity implements WalletCreditListener, RedeemCouponListener {

    @Inject ApiV2RestTemplate restTemplate;
    @Inject LanguageManager languageManager;

    @InjectView(R.id.toolbar) Toolbar toolbar;
    @InjectView(R.id.recyclerView) RecyclerView recyclerView;
    private WalletAdapter adapter;
    private ProgressDialog mProgressDialog;
    /**
     * Set only in onDestroy; both onPostExecute callbacks read it to skip list updates, toasts and
     * alerts after the activity has been destroyed.
     */
    private boolean mDestroyed;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        ((AldatoApplication)getApplication()).inject(this);
        initUi();
    }

    private void initUi() {
        // Must follow setContentView, because the toolbar and recyclerView fields are looked up in
        // the inflated layout.
        ButterKnife.inject(this);
        toolbar.setTitle(languageManager.translate("wallet"));
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeButtonEnabled(true);
        }
        adapter = new WalletAdapter();
        // The list's size may change as transactions are loaded, so the fixed-size optimisation is
        // switched off.
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new StickyHeaderLayoutManager());
        recyclerView.setAdapter(adapter);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the list on first display and again each time the user comes
        // back, for example from the credit web view.
        getAllTrans();

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.wallet_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;
            case R.id.add_credit:
                showWalletDialog(getSupportFragmentManager());
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    public void showWalletDialog(FragmentManager supportFragmentManager) {
        // The activity is passed in, and it implements WalletCreditListener, whose three credit
        // callbacks appear below.
        WalletDialogFragment walledDialog = WalletDialogFragment.newInstance(this);
        walledDialog.show(supportFragmentManager, walledDialog.getTag());
    }


    void getAllTrans() {
        // Shown on the UI thread before the task starts; since it cannot be cancelled, it blocks
        // the screen until onPostExecute dismisses it.
        showProgressDialog();
        AsyncTask<Object, Void, Boolean> asyncTask = new AsyncTask<Object, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Object... params) {
                boolean success = true;
                try {
                    // The result is kept inside restTemplate and read back in onPostExecute
                    // through getTransactions. Any exception here turns into a false result and a
                    // toast.
                    restTemplate.fetchTransactions();
                }catch (Exception e  ) {
                    success = false;
                    Log.d("Wallet", "Failed to get wallet");
                }
                return success;
            }

            @Override
            protected void onPostExecute(Boolean success) {
                super.onPostExecute(success);
                // Dismissed before the mDestroyed check, so the dialog is closed whether or not
                // the activity is still alive.
                dismissProgressDialog();
                if (mDestroyed) return;

                if (success) {
                    // Runs only when the fetch did not throw, so the transactions it stored are
                    // the ones shown.
                    adapter.setTransactions(restTemplate.getTransactions().getTransactions());
                }else
                    Toast.makeText(WalletActivity.this, languageManager.translate("transactions_fail"), Toast.LENGTH_SHORT).show();

            }
        };
        asyncTask.execute();
    }

    protected void showProgressDialog() {
        try {
            // Created once on first use and reused afterwards, so repeated loads show the same
            // dialog instance.
            if (mProgressDialog == null) {
                mProgressDialog = new ProgressDialog(this);
                mProgressDialog.setMessage(languageManager.translate("loading_box"));
                mProgressDialog.setCancelable(false);
            }
            mProgressDialog.show();
        } catch ( Exception e ) {
            Log.d("Progress", "Error showing progress dialog" );
        }
    }

    protected void dismissProgressDialog() {
        try {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        }catch (Exception e){
            Log.d("Progress", "Error dismissing progress dialog");
        }
    }

    @Override
    protected void onDestroy() {
        // Set before dismissing and before super, so any task that completes later sees the flag
        // and leaves the UI alone.
        mDestroyed = true;
        dismissProgressDialog();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This left-slide animation mirrors the right-slide one applied on entry in onCreate.
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        finish();
    }

    @Override
    public void on5CreditSelected() {
        // The amount is sent as a string extra under the key "AMOUNT"; the three credit callbacks
        // differ only in passing "5", "25" or "100".
        startActivity(new Intent(this, WalletWebViewActivity.class).putExtra("AMOUNT", "5"));
    }

    @Override
    public void on25CreditSelected() {
        startActivity(new Intent(this, WalletWebViewActivity.class).putExtra("AMOUNT", "25"));
    }

    @Override
    public void on100CreditSelected() {
        startActivity(new Intent(this, WalletWebViewActivity.class).putExtra("AMOUNT", "100"));

    }

    @Override
    public void onRedeemSelected() {
        showRedeemDialog(getSupportFragmentManager());
    }

    public void showRedeemDialog(FragmentManager supportFragmentManager) {
        // The activity is passed in as the RedeemCouponListener, so the entered code comes back
        // through onApplyCouponCode.
        RedeemCouponDialog redeemCouponDialog = RedeemCouponDialog.newInstance(this);
        redeemCouponDialog.show(supportFragmentManager, redeemCouponDialog.getTag());
    }

    @Override
    public void onApplyCouponCode(final String couponCode) {
        showProgressDialog();
        AsyncTask<Object, Void, Boolean> asyncTask = new AsyncTask<Object, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Object... params) {
                boolean success;
                try {
                    // First step: the check endpoint. The code is sent both as the request body
                    // and as the {code} URI variable. If the response is null, coupon.isSuccess()
                    // throws, and the outer catch turns that into false.
                    Coupon coupon = restTemplate.getRemoteOnlyCopy().postForObject("user/checkActivationCodeProvisionPackage?code={code}", couponCode, Coupon.class, couponCode);
                    if (coupon.isSuccess()) {
                        try {
                            // Second step: activation runs only after a successful check. It
                            // counts as success only if this second response also reports success,
                            // and its own exceptions yield false as well.
                            Coupon coupon2 = restTemplate.getRemoteOnlyCopy().postForObject("user/activateCodeProvisionPackage?code={code}", couponCode, Coupon.class, couponCode);
                            success = coupon2.isSuccess();
                        } catch (Exception e) {
                            Log.d("COUPON", "Invalid code");
                            success = false;
                        }
                    } else {
                        success = false;
                    }
                } catch (Exception e) {
                    Log.d("COUPON", "Invalid code");
                    success = false;
                }
                return success;
            }

            @Override
            protected void onPostExecute(Boolean success) {
                super.onPostExecute(success);
                dismissProgressDialog();
                if (mDestroyed) return;
                // true leads to the activation alert, and false, from any failed step, leads to
                // the invalid-coupon alert.
                if (success) {
                    onServiceActivated();
                } else {
                    onInvalidCoupon();
                }
            }
        };
        asyncTask.execute();
    }

    private void onInvalidCoupon() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(languageManager.translate("coupon"));
        alertDialog.setMessage(languageManager.translate("invalid_coupon"));
        // With no listener, the button only closes the alert.
        alertDialog.setNegativeButton("OK", null);
        alertDialog.show();
    }

    private void onServiceActivated() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(languageManager.translate("coupon"));
        alertDialog.setMessage(languageManager.translate("service_activated"));
        alertDialog.setNegativeButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // After a successful activation, the transactions are reloaded so the list shows
                // what the coupon added.
                getAllTrans();
            }
        });
        alertDialog.show();
    }
}
