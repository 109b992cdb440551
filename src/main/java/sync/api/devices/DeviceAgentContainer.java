/*
 * Wraps one DeviceInfo so that it serializes under a single deviceAgent key.
 */
package sync.api.devices;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceAgentContainer {

    @SerializedName("deviceAgent")
    @Expose
    private DeviceInfo deviceAgent;

    public DeviceAgentContainer(DeviceInfo deviceAgent) {
        this.deviceAgent = deviceAgent;
    }
}
