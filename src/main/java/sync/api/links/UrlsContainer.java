/*
 * Wraps ServiceUrls so they parse from a JSON object whose urls key holds them.
 */
package sync.api.links;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UrlsContainer {
    @SerializedName("urls")
    @Expose
    ServiceUrls urls;

    public ServiceUrls getUrls() {
        return urls;
    }

}
