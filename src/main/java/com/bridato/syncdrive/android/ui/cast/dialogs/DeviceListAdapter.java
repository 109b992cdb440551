/*
 * RecyclerView adapter that shows one row per cast Device with its name, working from its own copy
 * of the device list. Every row view shares one click listener and carries its Device as the view
 * tag, so the listener can tell which device was tapped.
 */
package com.bridato.syncdrive.android.ui.cast.dialogs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tracfone.simple.cloud.R;
import com.verizon.smartview.model.Device;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.DeviceViewHolder> {

    private final List<Device> devices;

    private final View.OnClickListener clickListener;

    private final LayoutInflater inflater;

    DeviceListAdapter(LayoutInflater i, List<Device> devices, View.OnClickListener listener) {
        // Copied, so later changes to the caller's list do not reach the adapter until setDevices
        // is called.
        this.devices = new ArrayList<>(devices);
        this.clickListener = listener;
        this.inflater = i;
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    void setDevices(Collection<Device> devices) {
        this.devices.clear();
        this.devices.addAll(devices);
        // Redraws every row, since any device may have been added, removed or reordered.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(DeviceViewHolder deviceViewHolder, int position) {
        Device device = devices.get(position);
        deviceViewHolder.deviceName.setText(device.getName());
        // The tag is reset on every bind because RecyclerView reuses row views for other
        // positions.
        deviceViewHolder.itemView.setTag(device);
    }

    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.device_list_item, viewGroup, false);
        view.setOnClickListener(clickListener);
        return new DeviceViewHolder(view);
    }

    public static class DeviceViewHolder extends RecyclerView.ViewHolder {

        public TextView deviceName;

        public DeviceViewHolder(View v) {
            super(v);
            deviceName = v.findViewById(R.id.text);


        }
    }
}
