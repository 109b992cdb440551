/*
 * Gson model of a user account record. Each field is bound to the JSON key named in its
 * @SerializedName, and Gson fills the fields by reflection, so only the implicit no-arg
 * constructor is needed. @Expose has an effect only when the Gson instance is built to exclude
 * fields without it. Most fields have no accessor; the code here reads only the login and the
 * nested userUris. The sync handler stores the login as the lcid preference and fetches the
 * account summary from userUris.summary.
 */
package sync.api.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AccountInfo {

    @SerializedName("etag")
    @Expose
    private String etag;

    @SerializedName("uri")
    @Expose
    private String uri;

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("firstName")
    @Expose
    private String firstName;

    @SerializedName("login")
    @Expose
    private String login;

    @SerializedName("msisdn")
    @Expose
    private String msisdn;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("extraId2")
    @Expose
    private String extraId2;

    @SerializedName("userStatus")
    @Expose
    private String userStatus;

    @SerializedName("cosId")
    @Expose
    private Integer cosId;

    @SerializedName("locale")
    @Expose
    private String locale;

    @SerializedName("skin")
    @Expose
    private Integer skin;

    @SerializedName("timeZone")
    @Expose
    private String timeZone;

    @SerializedName("serviceMask")
    @Expose
    private Integer serviceMask;

    @SerializedName("creationDate")
    @Expose
    private String creationDate;

    @SerializedName("modificationDate")
    @Expose
    private String modificationDate;

    @SerializedName("extraInfo1")
    @Expose
    private Integer extraInfo1;

    @SerializedName("extraInfo2")
    @Expose
    private Integer extraInfo2;

    @SerializedName("userUris")
    @Expose
    private ServiceUris userUris;

    /**
     * Starts null and stays null when the response has no services key; Gson does not swap in an
     * empty list.
     */
    @SerializedName("services")
    @Expose
    private List<Object> services = null;

    /**
     * Null when the JSON has no login key; the sync handler writes this value straight into the
     * lcid preference.
     */
    public String getLogin() {
        return login;
    }

    /**
     * Null when the response has no userUris object, which the sync handler checks before reading
     * the summary URI.
     */
    public ServiceUris getUserUris(){
        return userUris;
    }


}
