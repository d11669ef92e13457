package com.aldato.appv2.ui.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.aldato.appv2.AldatoApplication;
import com.aldato.helper.ConnectivityHelper;
import com.aldato.model.typereport.TypeReportKey;
import com.aldato.translation.LanguageManager;

import javax.inject.Inject;

import butterknife.ButterKnife;

/**
 * Base of the app's fragments: injected when attached, its view is the layout of
 * getResourceView() with the views bound, then onPostViewCreate() runs.
 */
public abstract class BaseFragment extends Fragment {

    /** The argument that holds the item a fragment made by newInstance shows. */
    protected static final String KEY_TYPE_REPORT_KEY = "KEY_TYPE_REPORT_KEY";

    /** A background job's outcome. */
    public interface OnExecutedListener {
        void onJobSuccess(Object... objects);

        void onJobFail(Object... objects);
    }

    @Inject
    protected LanguageManager languageManager;
    @Inject
    protected ConnectivityHelper connectivityHelper;

    /** Runs posted work on the main thread. */
    protected Handler baseFragmentHandler = new Handler(Looper.getMainLooper());

    private ProgressDialog progressDialog;

    /** A fragment of the given class with the key in its arguments. */
    public static BaseFragment newInstance(Class<? extends BaseFragment> fragmentClass, TypeReportKey key) {
        BaseFragment fragment;
        try {
            fragment = fragmentClass.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(fragmentClass.getName(), e);
        }
        Bundle arguments = new Bundle();
        arguments.putParcelable(KEY_TYPE_REPORT_KEY, key);
        fragment.setArguments(arguments);
        return fragment;
    }

    protected abstract int getResourceView();

    /** Called once the view is inflated and its views are bound. */
    protected abstract void onPostViewCreate();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((AldatoApplication) context.getApplicationContext()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getResourceView(), container, false);
        ButterKnife.inject(this, view);
        onPostViewCreate();
        return view;
    }

    /** Shows a message; does nothing once the fragment has left its activity. */
    protected void toast(String message) {
        Context context = getContext();
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }

    protected boolean checkConnectivity() {
        return connectivityHelper.isConnected();
    }

    /** Shows the message in the fragment's one progress dialog. */
    protected void showProgressDialog(String message, boolean cancelable) {
        try {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(getActivity());
            }
            progressDialog.setMessage(message);
            progressDialog.setCancelable(cancelable);
            progressDialog.show();
        } catch (Exception e) {
            Log.d("BaseFragment", "progress dialog", e);
        }
    }

    protected void dismissProgressDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            Log.d("BaseFragment", "progress dialog", e);
        }
    }
}
