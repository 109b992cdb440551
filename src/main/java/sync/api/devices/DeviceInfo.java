/*
 * Gson model of a device, used in both directions: parsed from server responses, where etag, uri,
 * dates and status are filled, and built locally through the constructors to send. Each
 * constructor sets only the fields that request carries, and every other field stays null. Gson's
 * default settings leave null fields out when serializing.
 */
package sync.api.devices;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceInfo {

    @SerializedName("etag")
    @Expose
    private String etag;

    @SerializedName("uri")
    @Expose
    private String uri;

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("active")
    @Expose
    private Boolean active;

    @SerializedName("creationDate")
    @Expose
    private String creationDate;

    @SerializedName("modificationDate")
    @Expose
    private String modificationDate;

    /**
     * The JSON key contains a hyphen, so it can only reach the Java field through this annotation.
     */
    @SerializedName("deviceDir-uri")
    @Expose
    private String deviceDirUri;

    @SerializedName("statusRespDate")
    @Expose
    private String statusRespDate;

    @SerializedName("addressTokenStatus")
    @Expose
    private String addressTokenStatus;

    @SerializedName("addressToken")
    @Expose
    private String addressToken;

    @SerializedName("appId")
    @Expose
    private String appId;

    @SerializedName("deviceType")
    @Expose
    private String deviceType;

    @SerializedName("deviceId")
    @Expose
    private String deviceId;

    /**
     * With other constructors declared, this one has to be written out for Gson to have a plain
     * no-arg constructor to call.
     */
    public DeviceInfo() {
    }

    public String getDeviceId(){
        return deviceId;
    }

    public String getUri() {
        return uri;
    }

    public DeviceInfo (String addressToken){
        this.addressToken = addressToken;
    }

    public DeviceInfo(String appId, String deviceType, String deviceId, String addressToken) {
        this.appId = appId;
        this.deviceType = deviceType;
        this.deviceId = deviceId;
        this.addressToken = addressToken;
    }
}
