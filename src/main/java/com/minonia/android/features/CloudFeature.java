package com.minonia.android.features;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * Gson model of one plan ("feature") of the cloud account summary: its code, price and storage
 * quota, whether it is the active, the default or the contacts-only plan, and its add-ons. The
 * flags parsed from planDetails and the add-on list parsed from addOns are filled in afterwards.
 */
public class CloudFeature {

    @SerializedName("featureCode")
    private String featureCode;

    @SerializedName("price")
    private String price;

    /** Storage quota in bytes. */
    @SerializedName("quota")
    private long quota;

    /** The charge shown to the user, e.g. "9.99". */
    @SerializedName("charge")
    private String charge;

    @SerializedName("planName")
    private String planName;

    @SerializedName("bundled")
    private boolean bundled;

    @SerializedName("bundleType")
    private String bundleType;

    @SerializedName("active")
    private boolean active;

    @SerializedName("enabled")
    private boolean enabled;

    @SerializedName("contactsOnly")
    private boolean contactsOnly;

    @SerializedName("planDetails")
    private String planDetails;

    @SerializedName("addOns")
    private String addOnsJson;

    private List<Map<String, String>> addOnList;
    private boolean isDefault;
    private boolean unlimited;
    private boolean vdrive;

    public String getFeatureCode() {
        return featureCode;
    }

    public String getPrice() {
        return price;
    }

    public String getCharge() {
        return charge;
    }

    public String getPlanName() {
        return planName;
    }

    public boolean isBundled() {
        return bundled;
    }

    public String getBundleType() {
        return bundleType;
    }

    /** A plan that costs something or comes in a bundle. */
    public Boolean isPremium() {
        return bundled || (price != null && !price.isEmpty() && Float.parseFloat(price) > 0);
    }

    public Boolean isVDrive() {
        return vdrive;
    }

    public double getSizeInGb() {
        return quota / (1024.0 * 1024.0 * 1024.0);
    }

    public long getQuota() {
        return quota;
    }

    public double getQuotaInMb() {
        return quota / (1024.0 * 1024.0);
    }

    public boolean isActive() {
        return active;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isContactsOnly() {
        return contactsOnly;
    }

    public String getPlanDetails() {
        return planDetails;
    }

    public String getAddOnsJson() {
        return addOnsJson;
    }

    public List<Map<String, String>> getAddOnList() {
        return addOnList;
    }

    public void setAddOnList(List<Map<String, String>> addOnList) {
        this.addOnList = addOnList;
    }

    public boolean isDefaultFeature() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public boolean getUnlimited() {
        return unlimited;
    }

    public void setUnlimited(boolean unlimited) {
        this.unlimited = unlimited;
    }

    public boolean getVdrive() {
        return vdrive;
    }

    public void setVdrive(boolean vdrive) {
        this.vdrive = vdrive;
    }
}
