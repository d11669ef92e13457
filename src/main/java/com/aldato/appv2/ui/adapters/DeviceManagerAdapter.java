/*
 * Shows DeviceManagerDevice items as cards, each with the device name and its last update time
 * formatted as day.month.year hours:minutes. setData replaces the adapter's own copy of the list
 * and redraws every row. onBindViewHolder hands each holder its device, so a card click can pass
 * that device to the DeviceClickListener. Each holder receives the listener when it is created, so
 * setDeviceListener has to be called before the list first creates holders for it to reach every
 * card.
 */
package com.aldato.appv2.ui.adapters;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.aldato.appv2.R;
import com.aldato.appv2.listeners.DeviceClickListener;
import com.aldato.model.DeviceManagerDevice;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DeviceManagerAdapter extends RecyclerView.Adapter<DeviceManagerAdapter.DeviceHolder> {
    private List<DeviceManagerDevice> devices = new ArrayList<>();
    private DeviceClickListener listener;

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list are not
     * seen until setData runs again. A null argument makes addAll throw.
     */
    public void setData(List<DeviceManagerDevice> devices) {
        this.devices.clear();
        this.devices.addAll(devices);
        notifyDataSetChanged();
    }

    public void setDeviceListener(DeviceClickListener listener) {
        this.listener = listener;
    }

    @Override
    public DeviceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View currentView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.holder_device, parent, false);
        return new DeviceHolder(currentView, listener);
    }

    @Override
    public void onBindViewHolder(DeviceHolder holder, int position) {
        // The device is null only when the list is empty; the checks below then leave the name and
        // status blank.
        DeviceManagerDevice device = getDevice(position);
        holder.setDeviceName(device != null && !device.getName().isEmpty() ? device.getName() : "");
        if (device != null && device.getUpdateTimestamp() != null) {
            // The battery_status view receives the formatted update time, not a battery value.
            holder.setBatteryStatus(parseDate(device.getUpdateTimestamp()));
        } else {
            holder.setBatteryStatus("");
        }
        if (device != null) {
            holder.setDeviceId(device);
        }
    }

    /**
     * A new formatter is built on every call, using the default locale and time zone.
     * SimpleDateFormat keeps internal state, so no instance is shared between binds.
     */
    private String parseDate(Date date) {
        DateFormat df = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault());
        String formattedDate = "";
        try {
            formattedDate = df.format(date);
        } catch (Exception e) {
            // formatting failed, an empty string is shown
        }
        return formattedDate;
    }

    private DeviceManagerDevice getDevice(int position) {
        return !devices.isEmpty() ? devices.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }


    class DeviceHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.device_name)
        TextView deviceName;
        @InjectView(R.id.card_view)
        CardView deviceCard;
        @InjectView(R.id.battery_status)
        TextView batteryStatus;
        private DeviceClickListener listener;
        private DeviceManagerDevice device;
        /**
         * The listener is fixed when the holder is created. onDeviceClick passes the device last
         * given to setDeviceId, which stays null until a non-null device has been bound.
         */
        DeviceHolder(View itemView, DeviceClickListener listener) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            this.listener = listener;
        }

        public void setDeviceName(String name) {
            deviceName.setText(name);
        }

        @OnClick(R.id.card_view)
        void onDeviceClick() {
            if (listener != null) {
                listener.onDeviceItemClick(device);
            }
        }

        public void setBatteryStatus(String batteryStatus) {
            this.batteryStatus.setText(batteryStatus.isEmpty() ? "" : batteryStatus);
        }

        public void setDeviceId(DeviceManagerDevice device) {
            this.device = device;
        }
    }
}
