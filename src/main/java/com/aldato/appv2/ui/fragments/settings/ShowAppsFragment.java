/*
 * Shows the installed apps returned by Utils.fetchAppInfo as rows of an expandable list and
 * launches an app when its row is tapped. onPostViewCreate calls setView, which creates groupList
 * and the adapter and installs the click listeners. onResume then refills that same list, so
 * setView must have run before it or groupList and the adapter are null. The adapter and the
 * launch handler share groupList, so a group position indexes straight into it.
 */
package com.aldato.appv2.ui.fragments.settings;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.InjectView;

import com.aldato.appv2.R;
import com.aldato.appv2.ui.adapters.settings.ExpendableListerViewCustomAdapter;
import com.aldato.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class ShowAppsFragment extends AbsBaseSubMenu {


    /**
     * Each entry carries an ApplicationInfo in its selected slot, and onGroupClick casts it back
     * out.
     */
    private List<SettingMenuFragment.Helper> groupList;
    ExpendableListerViewCustomAdapter listerViewCustomAdapter;

    @InjectView(R.id.expandableListView)
    AnimatedExpandableListView expandableListView;


    @Override
    protected int getResourceView() {
        return R.layout.fragment_sub_setting_menu;
    }

    @Override
    protected void onPostViewCreate() {
        typeFaceUtils.applyTypefaceFor(this);
        setView();
    }


    @Override
    protected String provideTitle() {
        return languageManager.translate("all_apps");
    }

    @Override
    public void onResume() {
        super.onResume();
        configSettingView();
    }

    private void configSettingView() {
        // The list is emptied on every resume so that apps are not listed twice, and the adapter
        // is told before the reload.
        groupList.clear();
        listerViewCustomAdapter.notifyDataSetChanged();
        List<ApplicationInfo> appInfoList = Utils.fetchAppInfo(getContext());
        for (ApplicationInfo appInfo : appInfoList) {
            // Only the ApplicationInfo varies per entry. The other arguments and the icon are the
            // same for every app.
            groupList.add(new SettingMenuFragment.Helper(appInfo, 0, null, R.drawable.ic_apps));
        }
        listerViewCustomAdapter.notifyDataSetChanged();
    }


    private void setView() {
        groupList = new ArrayList<>();

        listerViewCustomAdapter = new ExpendableListerViewCustomAdapter(getActivity(), groupList, languageManager, connectivityHelper, typeFaceUtils);
        listerViewCustomAdapter.setGroupClickListner(new ExpendableListerViewCustomAdapter.GroupClickListner() {
            @Override
            public void onInfoClick(int groupPosition) {

            }

            @Override
            public void onGroupClick(int groupPosition) {
                ApplicationInfo appInfo = (ApplicationInfo) groupList.get(groupPosition).selected;
                // This returns null for packages with no launchable activity, so tapping such an
                // app does nothing.
                Intent appIntent = getContext().getPackageManager().getLaunchIntentForPackage(appInfo.packageName);
                if (appIntent != null) {
                    Log.d(ShowAppsFragment.class.getSimpleName(), "Launching app with id: " + appInfo.packageName);
                    getContext().startActivity(appIntent);
                }

            }
        });

        expandableListView.setAdapter(listerViewCustomAdapter);

        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {
                // Returning false leaves child clicks to the list's default handling.
                return false;
            }
        });

        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {


            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long l) {

                // Returning true consumes the tap, so the list never expands or collapses a group
                // by itself.
                return true;
            }
        });
    }

}
