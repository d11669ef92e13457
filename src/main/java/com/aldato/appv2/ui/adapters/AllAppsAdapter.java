/*
 * Shows a fixed list of installed-application entries as rows with icon and label, and reports row
 * clicks by adapter position. The list is copied from Utils.fetchAppInfo once in the constructor
 * and never changes afterwards. Each bind asks the PackageManager for the icon and label of the
 * entry at that position. The listener is handed to each holder when the holder is created, so
 * setListener reaches only holders created after it is called.
 */
package com.aldato.appv2.ui.adapters;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.aldato.appv2.R;
import com.aldato.appv2.listeners.AppClickListener;
import com.aldato.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class AllAppsAdapter extends RecyclerView.Adapter<AllAppsAdapter.AllAppsHolder> {
    private final Context context ;
    private List<ApplicationInfo> applicationInfoList;
    private AppClickListener listener;

    public AllAppsAdapter(Context context) {
        this.context = context;
        // The ArrayList copy keeps later changes to the fetched collection out of this adapter.
        applicationInfoList = new ArrayList<>(Utils.fetchAppInfo(this.context));
    }

    public void setListener(AppClickListener listener){
        this.listener = listener;
    }

    @Override
    public AllAppsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View currentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_apps_item, parent, false);
        return new AllAppsHolder(currentView, this.listener);
    }

    @Override
    public void onBindViewHolder(AllAppsHolder holder, int position) {
        ApplicationInfo applicationInfo = this.getApplication(position);
        PackageManager pm = context.getPackageManager();
        holder.setAppImage(pm.getApplicationIcon(applicationInfo));
        holder.setAppName(pm.getApplicationLabel(applicationInfo));
    }

    /**
     * Returns null on an empty list instead of indexing into it; on a non-empty list the position
     * must be in range.
     */
    private ApplicationInfo getApplication(int position){
        return !this.applicationInfoList.isEmpty() ? this.applicationInfoList.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return this.applicationInfoList.size();
    }

    class AllAppsHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.appRoot) RelativeLayout appRoot;
        @InjectView(R.id.appImage) ImageView appImage;
        @InjectView(R.id.appName) TextView appName;
        private AppClickListener listener;

        AllAppsHolder(View itemView, AppClickListener listener) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            this.listener = listener;
        }

        /**
         * Reports the holder's current adapter position, which follows moves since binding; clicks
         * are dropped when no listener was set when the holder was created.
         */
        @OnClick(R.id.appRoot) public void onAppClick () {
            if (listener != null) {
                listener.onAppClick(getAdapterPosition());
            }
        }

        private void setAppImage(Drawable image){
            appImage.setImageDrawable(image);
        }

        private void setAppName(CharSequence name){
            appName.setText(String.valueOf(name));
        }
    }



}
