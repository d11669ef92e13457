/*
 * Shows a list of time zones in a RecyclerView and highlights the one that was clicked last.
 * setData replaces the list and rebinds. Each bind writes the GMT adjustment and the name, then
 * sets the highlight by checking whether the row's object is selectedTimeZone. A click stores that
 * zone as selected, rebinds every row so the old highlight is cleared, and passes the zone's id to
 * the listener.
 */
package com.aldato.appv2.ui.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.aldato.appv2.R;
import com.aldato.appv2.listeners.TimeZoneClickListener;
import com.aldato.model.misc.TimeZones;

import java.util.ArrayList;
import java.util.List;

public class TimeZonesAdapter extends RecyclerView.Adapter<TimeZonesAdapter.TimeZonesViewHolder> {

    private List<TimeZones> timeZones = new ArrayList<>();
    private TimeZoneClickListener listener;
    private Context context;
    /**
     * Compared by reference rather than equals, so after setData supplies new objects no row is
     * highlighted until the next click.
     */
    private TimeZones selectedTimeZone;

    public TimeZonesAdapter(TimeZoneClickListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    public void setData(List<TimeZones> devices) {
        timeZones.clear();
        timeZones.addAll(devices);
        notifyDataSetChanged();
    }

    @Override
    public TimeZonesViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View currentView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_dialog_time_zones_view_holder,
                viewGroup,
                false);

        return new TimeZonesViewHolder(currentView);
    }

    @Override
    public void onBindViewHolder(TimeZonesViewHolder timeZonesViewHolder, int i) {
        TimeZones timeZones = getTimeZone(i);
        if (timeZones == null) return;

        timeZonesViewHolder.setTimeZone(timeZones.getGmtAdjustment(), timeZones.getName());
        // Both states are set on every bind because holders are recycled, and a reused row that
        // was highlighted must go back to its default background.
        timeZonesViewHolder.setHighlighted(timeZones == selectedTimeZone);
    }

    private TimeZones getTimeZone(int i) {
        return !timeZones.isEmpty() ? timeZones.get(i) : null;
    }

    @Override
    public int getItemCount() {
        return timeZones.size();
    }

    public class TimeZonesViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.timeZone)
        TextView timeZone;
        @InjectView(R.id.root)
        LinearLayout root;
        private final Drawable defaultBackground;

        public TimeZonesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            // Saved before any highlight is applied, so setHighlighted(false) can restore the
            // layout's own background.
            defaultBackground = root.getBackground();
        }

        private void setHighlighted(boolean highlighted) {
            if (highlighted) {
                root.setBackgroundColor(context.getResources().getColor(R.color.color_view_controller_thermo_cooling_trans));
            } else {
                root.setBackgroundDrawable(defaultBackground);
            }
        }

        public void setTimeZone(String gmtAdjustment, String name) {
            timeZone.setText(gmtAdjustment + " " + name);
        }

        @OnClick(R.id.root)
        public void onTimeZoneClick() {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            TimeZones timeZone = timeZones.get(getAdapterPosition());
            if (timeZone == null) return;

            // The selection changes only when a listener is present; without one a click does
            // nothing.
            if (listener != null) {
                selectedTimeZone = timeZone;
                notifyDataSetChanged();
                // Highlights this row straight away, without waiting for the rebind requested just
                // above.
                root.setBackgroundColor(context.getResources().getColor(R.color.color_view_controller_thermo_cooling_trans));
                listener.onTimeZoneClick(timeZone.getId());

            }
        }
    }
}
