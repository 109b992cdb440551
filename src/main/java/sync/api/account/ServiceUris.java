package sync.api.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * URIs for each user service. Only the device agent and summary URIs have getters; the other fields are filled
 * by Gson but have no accessor.
 */
public class ServiceUris {

    @SerializedName("deviceAgent")
    @Expose
    private String deviceAgent;

    @SerializedName("syncHistory")
    @Expose
    private String syncHistory;

    @SerializedName("summary")
    @Expose
    private String summary;

    @SerializedName("card")
    @Expose
    private String card;

    @SerializedName("account")
    @Expose
    private String account;

    @SerializedName("conversation")
    @Expose
    private String conversation;

    @SerializedName("sharing")
    @Expose
    private String sharing;

    @SerializedName("webSocket")
    @Expose
    private String webSocket;

    @SerializedName("syncSettings")
    @Expose
    private String syncSettings;

    public String getSummary() {
        return summary;
    }

    public String getDeviceAgent() {
        return deviceAgent;
    }
}
