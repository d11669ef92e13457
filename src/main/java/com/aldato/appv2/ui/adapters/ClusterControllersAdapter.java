/*
 * Lists cluster members with their controller serial and an active or passive status, translated
 * through the injected LanguageManager. setData replaces the list and redraws every row. Each bind
 * fills the row, hides the plain view on the last row, and installs a click handler that reports
 * the member id and active flag to the listener. The holder is an inner class that reads the
 * adapter's languageManager, so injection must finish before any row binds.
 */
package com.aldato.appv2.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.aldato.appv2.R;
import com.aldato.appv2.AldatoApplication;
import com.aldato.appv2.listeners.ControllerSettingsClusterMemberListener;
import com.aldato.model.cluster.ClusterMember;
import com.aldato.translation.LanguageManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Cluster controllers adapter
 */
public class ClusterControllersAdapter extends RecyclerView.Adapter<ClusterControllersAdapter.ClusterControllersViewHolder> {
    /**
     * This list instance lasts for the adapter's life; setData only changes its contents.
     */
    private List<ClusterMember> clusterList= new ArrayList<>();
    @Inject LanguageManager languageManager;
    private ControllerSettingsClusterMemberListener listener;

    public ClusterControllersAdapter(Context context, ControllerSettingsClusterMemberListener listener) {
        ((AldatoApplication) context.getApplicationContext()).inject(ClusterControllersAdapter.this);
        this.listener = listener;
    }

    /**
     * Set data
     *
     * @param clusters Cluster list
     */
    public void setData(List<ClusterMember> clusters) {
        this.clusterList.clear();
        this.clusterList.addAll(clusters);
        notifyDataSetChanged();
    }

    @Override
    public ClusterControllersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View currentView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_cluster_controllers, parent, false);
        return new ClusterControllersViewHolder(currentView);
    }

    @Override
    public void onBindViewHolder(final ClusterControllersViewHolder holder, int position) {
        final ClusterMember cluster = this.getCluster(position);

        if (cluster != null) {
            // An entry without a member still gets a row, with an empty serial, but its click does
            // nothing.
            if (cluster.getMember() != null) {
                holder.setSerial(cluster.getMember().getSerial());
            } else {
                holder.setSerial("");
            }

            holder.setActive(cluster.isActive());
            // Only the final row hides the view, and every other row sets it visible again,
            // because a recycled holder may keep the hidden state from an earlier last row. With 3
            // members, position 2 hides it while 0 and 1 show it.
            if (!this.clusterList.isEmpty() && position == this.clusterList.size() - 1) {
                holder.hideView();
            } else {
                holder.view.setVisibility(View.VISIBLE);
            }

            // The handler captures this bind's cluster and is replaced on every bind, so it
            // reports the entry shown at bind time.
            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // Clicks are ignored without a listener or without a member, since the id
                    // comes from the member.
                    if (listener != null && cluster.getMember() != null) {
                        listener.onClusterMemberSelected(cluster.getMember().getId(), cluster.isActive());
                    }
                }
            });
        }
    }

    /**
     * Returns cluster in position
     * @param position position
     * @return Cluster
     */
    private ClusterMember getCluster(int position) {
        return !this.clusterList.isEmpty() ? this.clusterList.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return this.clusterList.size();
    }

    /**
     * Custom holder
     */
    public class ClusterControllersViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.controllerSerial) TextView controllerSerial;
        @InjectView(R.id.status) TextView status;
        @InjectView(R.id.view) View view;
        @InjectView(R.id.root) RelativeLayout root;

        public ClusterControllersViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        /**
         * Set Controller serial
         *
         * @param serial serial
         */
        public void setSerial(String serial) {
            controllerSerial.setText(serial);
        }

        /**
         * Set status
         *
         * @param active whether the member is active
         */
        public void setActive(boolean active) {
            // The keys "active" and "passive" choose the translated status text.
            status.setText(active ? languageManager.translate("active") : languageManager.translate("passive"));
        }

        /**
         * Hide the view for the last item
         */
        public void hideView(){
            view.setVisibility(View.GONE);
        }
    }
}
