/*
 * Holds one plan as Gson fills it from JSON, derives pricing and storage facts from those fields,
 * and crosses component boundaries as a Parcelable. The Parcel constructor and writeToParcel read
 * and write the fields in exactly the same order and with matching types, so a new field must be
 * added at the same position in both. addOnList is not written to the parcel, so it is null on a
 * copy rebuilt from one.
 */
package com.minonia.android.features;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * Gson model of one plan ("feature") of the cloud account summary: its code, price and storage
 * quota, whether it is the active, the default or the contacts-only plan, and its add-ons. The
 * flags parsed from planDetails and the add-on list parsed from addOns are filled in afterwards.
 */
public class CloudFeature implements Parcelable {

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

    /** How often the price is charged, e.g. "MONTHLY" or "YEARLY". */
    @SerializedName("billingPeriod")
    private String billingPeriod;

    private List<Map<String, String>> addOnList;
    private boolean isDefault;
    private boolean unlimited;
    private boolean vdrive;

    @SerializedName("privateFolderSupported")
    private boolean privateFolderSupported;

    @SerializedName("privateFolderEnabled")
    private boolean privateFolderEnabled;

    /**
     * Boxed so that a plan whose JSON lacks the key keeps null rather than false; writeValue and
     * readValue carry that null through the parcel.
     */
    @SerializedName("shareable")
    private Boolean shareable;

    /** The plan's name as the UI shows it. */
    @SerializedName("uiCurrentName")
    private String uiCurrentName;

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
        // A null or empty price counts as free unless bundled; "0.00" gives false and "4.99" gives
        // true, while a price Float.parseFloat cannot read throws NumberFormatException.
        return bundled || (price != null && !price.isEmpty() && Float.parseFloat(price) > 0);
    }

    public Boolean isVDrive() {
        return vdrive;
    }

    public double getSizeInGb() {
        // Binary gigabytes: a quota of 5368709120 bytes gives 5.0.
        return quota / (1024.0 * 1024.0 * 1024.0);
    }

    public long getQuota() {
        return quota;
    }

    /** Whether the plan includes cloud storage: a quota, or unlimited storage. */
    public boolean hasStorage() {
        // An unlimited plan counts as having storage even with a quota of 0.
        return quota > 0 || unlimited;
    }

    public double getQuotaInMb() {
        // Binary megabytes: a quota of 1572864 bytes gives 1.5.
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

    public String getBillingPeriod() {
        return billingPeriod;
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

    public boolean isPrivateFolderSupported() {
        return privateFolderSupported;
    }

    public boolean isPrivateFolderEnabled() {
        return privateFolderEnabled;
    }

    /**
     * Returns null when the JSON had no shareable value; unboxing that into a boolean throws
     * NullPointerException.
     */
    public Boolean isShareable() {
        return shareable;
    }

    public String getUiCurrentName() {
        return uiCurrentName;
    }

    public boolean getVdrive() {
        return vdrive;
    }

    public void setVdrive(boolean vdrive) {
        this.vdrive = vdrive;
    }

    public CloudFeature() {
    }

    protected CloudFeature(Parcel in) {
        featureCode = in.readString();
        charge = in.readString();
        planName = in.readString();
        // Booleans travel as ints, 1 for true; any other value reads back as false.
        bundled = in.readInt() == 1;
        bundleType = in.readString();
        price = in.readString();
        quota = in.readLong();
        active = in.readInt() == 1;
        enabled = in.readInt() == 1;
        contactsOnly = in.readInt() == 1;
        planDetails = in.readString();
        addOnsJson = in.readString();
        isDefault = in.readInt() == 1;
        unlimited = in.readInt() == 1;
        vdrive = in.readInt() == 1;
        billingPeriod = in.readString();
        privateFolderSupported = in.readInt() == 1;
        privateFolderEnabled = in.readInt() == 1;
        // The Boolean class loader lets readValue restore either the written Boolean or the null
        // written for an unset value.
        shareable = (Boolean) in.readValue(Boolean.class.getClassLoader());
        uiCurrentName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(featureCode);
        dest.writeString(charge);
        dest.writeString(planName);
        dest.writeInt(bundled ? 1 : 0);
        dest.writeString(bundleType);
        dest.writeString(price);
        dest.writeLong(quota);
        dest.writeInt(active ? 1 : 0);
        dest.writeInt(enabled ? 1 : 0);
        dest.writeInt(contactsOnly ? 1 : 0);
        dest.writeString(planDetails);
        dest.writeString(addOnsJson);
        dest.writeInt(isDefault ? 1 : 0);
        dest.writeInt(unlimited ? 1 : 0);
        dest.writeInt(vdrive ? 1 : 0);
        dest.writeString(billingPeriod);
        dest.writeInt(privateFolderSupported ? 1 : 0);
        dest.writeInt(privateFolderEnabled ? 1 : 0);
        dest.writeValue(shareable);
        dest.writeString(uiCurrentName);
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, so no content flags are reported.
        return 0;
    }

    /**
     * Parcel uses this to rebuild instances through the Parcel constructor; newArray supplies a
     * typed array of the requested size, filled with nulls.
     */
    public static final Creator<CloudFeature> CREATOR = new Creator<CloudFeature>() {
        @Override
        public CloudFeature createFromParcel(Parcel in) {
            return new CloudFeature(in);
        }

        @Override
        public CloudFeature[] newArray(int size) {
            return new CloudFeature[size];
        }
    };
}
