// Stand-in for Samsung MultiScreen SDK 2.x (not on Maven Central): the device information of a service.
package com.samsung.multiscreen;

public class Device {
    private final String model;

    public Device(String model) {
        this.model = model;
    }

    public String getModel() { return model; }
}
