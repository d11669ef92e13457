/*
 * Shows clusters as rows of serial text and tells the listener which serial was tapped. setData
 * swaps in new contents and redraws all rows. The holder is an inner class that reads the
 * adapter's list at click time rather than keeping its own cluster.
 */
package com.aldato.appv2.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.aldato.appv2.R;
import com.aldato.appv2.listeners.ClustersAdapterListener;
import com.aldato.model.cluster.Cluster;

import java.util.ArrayList;
import java.util.List;

public class ClustersAdapter extends RecyclerView.Adapter<ClustersAdapter.ClustersViewHolder> {
    private List<Cluster> clusters = new ArrayList<>();
    private ClustersAdapterListener listener;

    public ClustersAdapter(ClustersAdapterListener listener) {
        this.listener = listener;
    }


    /**
     * The contents are copied into the adapter's own list, so later changes to the caller's list
     * do not show until setData runs again.
     */
    public void setData(List<Cluster> clusters) {
        this.clusters.clear();
        this.clusters.addAll(clusters);
        notifyDataSetChanged();
    }

    @Override
    public ClustersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View currentView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_dialog_clusters_view_holder, parent, false);
        return new ClustersViewHolder(currentView);
    }

    @Override
    public void onBindViewHolder(ClustersViewHolder holder, int position) {
        Cluster cluster = this.getCluster(position);
        if (cluster != null) {
            // A null serial is shown as empty text.
            holder.setClusterSerial(cluster.getSerial() != null ? cluster.getSerial() : "");
        }
    }

    /**
     * Returns null for an empty list; otherwise the position must be in range.
     */
    public Cluster getCluster (int position) {
        return !this.clusters.isEmpty() ? this.clusters.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return this.clusters.size();
    }

    public class ClustersViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.cluster) TextView cluster;

        public ClustersViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        public void setClusterSerial(String serial){
            cluster.setText(serial);
        }

        /**
         * Looks up the cluster by the current adapter position at click time, so a moved row
         * reports the cluster now at that position.
         */
        @OnClick(R.id.cluster) public void onClusterClick() {
            int position = getAdapterPosition();
            // NO_POSITION (-1) and positions at or past the list size have no cluster to report,
            // so the click is ignored.
            if (position == RecyclerView.NO_POSITION || position >= clusters.size()) {
                return;
            }
            Cluster cluster = clusters.get(position);
            if (cluster != null && listener != null) {
                listener.onClusterSelected(cluster.getSerial());
            }
        }
    }
}
