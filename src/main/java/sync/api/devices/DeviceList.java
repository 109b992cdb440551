/*
 * Holds a list of DeviceInfo. The constructor starts the list empty, so getDevices returns an
 * empty list rather than null until setDevices replaces it.
 */
package sync.api.devices;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DeviceList {

    @SerializedName("")
    @Expose
    private List<DeviceInfo> devices = null;

    public DeviceList() {
        devices = new ArrayList<>();
    }

    public List<DeviceInfo> getDevices() {
        return devices;
    }

    /**
     * Stores the given list as is; passing null makes getDevices return null.
     */
    public void setDevices(List<DeviceInfo> devices) {
        this.devices = devices;
    }
}
