/*
 * Gson model of a set of service URLs. Two JSON keys differ from their field names (dmService and
 * syncMlService), and only those two fields have getters.
 */
package sync.api.links;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServiceUrls {

    @SerializedName("provisionningUrl")
    @Expose
    String provisionningUrl;

    @SerializedName("forgotPasswordUrl")
    @Expose
    String forgotPasswordUrl;

    @SerializedName("dmService")
    @Expose
    String dmServiceUrl;

    @SerializedName("syncMlService")
    @Expose
    String syncMlServiceUrl;

    public String getDmServiceUrl() {
        return dmServiceUrl;    }

    public String getSyncMlServiceUrl() {
        return syncMlServiceUrl;
    }

}
