package sync.api.links;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Holds the URI of a server object.
 */
public class UriHolder {
    @SerializedName("uri")
    @Expose
    String uri;

    /**
     * Null when the JSON has no "uri" key.
     */
    public String getUri() {
        return uri;
    }
}
