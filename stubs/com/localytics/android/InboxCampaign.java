// Stand-in for Localytics (com.localytics.android.InboxCampaign): a message of the Localytics inbox.
package com.localytics.android;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * An inbox message: its name and title, an optional thumbnail, its key/value attributes, whether
 * it has a creative to show and whether the user has read it.
 */
public class InboxCampaign implements Parcelable {

    private final String name;
    private final String title;
    private final Uri thumbnailUri;
    private final Map<String, String> attributes;
    private final boolean creative;
    private boolean read;

    public InboxCampaign(String name, String title, Uri thumbnailUri, Map<String, String> attributes, boolean creative) {
        this.name = name;
        this.title = title;
        this.thumbnailUri = thumbnailUri;
        this.attributes = attributes == null ? Collections.<String, String>emptyMap() : new HashMap<>(attributes);
        this.creative = creative;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public Uri getThumbnailUri() {
        return thumbnailUri;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public boolean hasCreative() {
        return creative;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeString(title);
        out.writeParcelable(thumbnailUri, flags);
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : attributes.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        out.writeBundle(bundle);
        out.writeInt(creative ? 1 : 0);
        out.writeInt(read ? 1 : 0);
    }

    public static final Creator<InboxCampaign> CREATOR = new Creator<InboxCampaign>() {
        @Override
        public InboxCampaign createFromParcel(Parcel in) {
            String name = in.readString();
            String title = in.readString();
            Uri thumbnailUri = in.readParcelable(Uri.class.getClassLoader());
            Bundle bundle = in.readBundle(InboxCampaign.class.getClassLoader());
            Map<String, String> attributes = new HashMap<>();
            for (String key : bundle.keySet()) {
                attributes.put(key, bundle.getString(key));
            }
            InboxCampaign campaign = new InboxCampaign(name, title, thumbnailUri, attributes, in.readInt() == 1);
            campaign.setRead(in.readInt() == 1);
            return campaign;
        }

        @Override
        public InboxCampaign[] newArray(int size) {
            return new InboxCampaign[size];
        }
    };
}
