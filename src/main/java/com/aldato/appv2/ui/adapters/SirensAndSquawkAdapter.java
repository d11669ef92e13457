/*
 * Lists sirens or squawks in a RecyclerView in one of two modes, fixed when the adapter is built.
 * With shouldAddNew false it shows the strings from setData, numbered from one. With it true it
 * shows the endpoints from setAvailableEndpoints and shows the check image on those whose uuid is
 * in the chosen list. In that mode a click toggles the check and reports the new state to the
 * listener, and binding reports already-chosen rows as selected. getItemCount follows the same
 * flag, so only the active mode's list is used.
 */
package com.aldato.appv2.ui.adapters;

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
import com.aldato.appv2.listeners.SirenAndSquawkAdapterItemSelectListener;
import com.aldato.model.user.UserEndpoint;

import java.util.ArrayList;
import java.util.List;

public class SirensAndSquawkAdapter extends RecyclerView.Adapter<SirensAndSquawkAdapter.SirensAndSquawkViewHolder> {

    private List<String> data = new ArrayList<>();
    private List<UserEndpoint> userEndpoints = new ArrayList<>();
    /**
     * Uuids of the endpoints chosen at the start; each endpoint's uuid is compared against them on
     * bind.
     */
    private List<String> uuids = new ArrayList<>();
    private String tag;
    private SirenAndSquawkAdapterItemSelectListener listener;
    private boolean shouldAddNew;

    public SirensAndSquawkAdapter(String tag, boolean shouldAddNew, SirenAndSquawkAdapterItemSelectListener listener) {
        this.tag = tag;
        this.shouldAddNew = shouldAddNew;
        this.listener = listener;
    }

    /**
     * The contents are copied into the adapter's own list, so later changes to the caller's list
     * do not show until setData is called again.
     */
    public void setData(List<String> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void setAvailableEndpoints(List<UserEndpoint> userEndpoints, List<String> uids) {
        this.uuids.clear();
        this.uuids.addAll(uids);
        this.userEndpoints.clear();
        this.userEndpoints.addAll(userEndpoints);
        notifyDataSetChanged();
    }

    @Override
    public SirensAndSquawkViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View currentView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_dialog_siren_squawk,
                viewGroup,
                false);

        return new SirensAndSquawkViewHolder(currentView);
    }

    @Override
    public void onBindViewHolder(SirensAndSquawkViewHolder holder, int position) {
        if (!shouldAddNew) {
            String item = getItem(position);
            if (item == null) return;

            // Any tag other than "SIREN" gets the squawk label; at position 0 with item "A" the
            // row reads "Siren 1: A" or "Squawk 1: A".
            switch (tag) {
                case "SIREN":
                    holder.setName("Siren " + String.valueOf(position + 1) + ": " + item);
                    break;
                default:
                    holder.setName("Squawk " + String.valueOf(position + 1) + ": " + item);
                    break;
            }
        } else {
            UserEndpoint userEndpoint = getUserEndpoint(position);
            if (userEndpoint == null) return;

            holder.setName(userEndpoint.getName());
            // The check is cleared first because holders are reused, and a recycled row that was
            // checked would otherwise keep its mark.
            holder.setVisibility(false);

            // Each match shows the check and also tells the listener the endpoint is selected, so
            // every rebind of a chosen row reports it again, once for each matching entry in
            // uuids.
            for (String uuid : uuids) {
                //noinspection ConstantConditions
                if (userEndpoint.getUuid().equals(uuid)) {
                    holder.setVisibility(true);
                    if (listener != null) {
                        listener.onSirenSquawkItemSelected(true, userEndpoint.getUuid());
                    }
                }
            }
        }
    }

    /**
     * Returns null only when data is empty; otherwise position must be inside data's bounds.
     */
    private String getItem(int position) {
        return !data.isEmpty() ? data.get(position) : null;
    }

    private UserEndpoint getUserEndpoint(int position) {
        return !userEndpoints.isEmpty() ? userEndpoints.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return shouldAddNew ? userEndpoints.size() : data.size();
    }

    public class SirensAndSquawkViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.nameText)
        TextView name;
        @InjectView(R.id.done)
        ImageView addImageView;
        @InjectView(R.id.root)
        RelativeLayout root;

        public SirensAndSquawkViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        public void setName(String name) {
            this.name.setText(name);
        }

        @OnClick(R.id.root)
        public void onNameTextClick() {
            // The rows of the names shown (not adding new) are no choice.
            if (!shouldAddNew) return;
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            // The toggle reads the image's current visibility, so after a click the view itself
            // holds the on or off state until a rebind resets it from uuids.
            if (addImageView.getVisibility() == View.GONE) {
                setVisibility(true);
            } else {
                setVisibility(false);
            }

            UserEndpoint userEndpoint = userEndpoints.get(getAdapterPosition());
            if (userEndpoint == null) return;

            // The reported flag is read back from the image after the toggle, so it is true when
            // the row is now checked.
            if (listener != null) {
                listener.onSirenSquawkItemSelected(addImageView.getVisibility() == View.VISIBLE, userEndpoint.getUuid());
            }
        }

        public void setVisibility(boolean visibility) {
            addImageView.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }
}
