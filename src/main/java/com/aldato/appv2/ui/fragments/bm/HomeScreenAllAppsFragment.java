/*
 * Shows installed apps in a four-column grid inside the fragment's RecyclerView layout. The
 * adapter is built with only a context. The fragment keeps its own list from Utils.fetchAppInfo,
 * and a tap's index is looked up in that list. So the adapter's positions must follow the same
 * order as that list. onPostViewCreate is empty because all setup is done in onViewCreated, once
 * the view exists.
 */
package com.aldato.appv2.ui.fragments.bm;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.aldato.appv2.R;
import com.aldato.appv2.listeners.AppClickListener;
import com.aldato.appv2.ui.adapters.AllAppsAdapter;
import com.aldato.appv2.ui.fragments.BaseFragment;
import com.aldato.util.Utils;

import java.util.List;

/**
 * The installed apps in a grid; a tap starts the app.
 */
public class HomeScreenAllAppsFragment extends BaseFragment implements AppClickListener {

    private List<ApplicationInfo> apps;

    @Override
    protected int getResourceView() {
        return R.layout.recyclerview;
    }

    @Override
    protected void onPostViewCreate() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AllAppsAdapter adapter = new AllAppsAdapter(getContext());
        adapter.setListener(this);
        // Read on each view creation, so a recreated view sees the apps installed at that time.
        apps = Utils.fetchAppInfo(getContext());
        ((RecyclerView) view).setLayoutManager(new GridLayoutManager(getContext(), 4));
        ((RecyclerView) view).setAdapter(adapter);
    }

    @Override
    public void onAppClick(int index) {
        // A negative index gives no intent. getLaunchIntentForPackage gives null for a package
        // with no launchable activity. Both cases end in the log line instead of startActivity.
        Intent launch = index < 0 ? null : getContext().getPackageManager().getLaunchIntentForPackage(apps.get(index).packageName);
        if (launch != null) {
            startActivity(launch);
        } else {
            Log.d("HomeScreenAllApps", "cannot launch " + index);
        }
    }
}
