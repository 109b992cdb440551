/*
 * Orders Repository objects for display. A repository whose label equals the preferred name sorts
 * first, then one whose label equals the default name, and the rest follow in natural String
 * order. The label is the device display name, or the repository name when that is empty.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dvservice;

import android.text.TextUtils;

import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repository;

import java.util.Comparator;

public class RepositoryComparator implements Comparator {

    private String defaultName;
    private String preferredName;

    public RepositoryComparator(String defaultName, String preferredName) {
        this.defaultName = defaultName == null ? "" : defaultName;
        this.preferredName = preferredName;
    }

    @Override
    public int compare(Object o, Object test) {
        // Stays -1 when src equals preferredName, or when neither label equals preferredName and
        // src equals defaultName. For example, with preferred "Phone", comparing "Phone" with
        // "Alpha" gives -1.
        int returnValue = -1;
        Repository repository = (Repository) o;
        Repository repo = (Repository) test;

        String src = repository.getDeviceDisplayName();
        String dest = repo.getDeviceDisplayName();

        src = TextUtils.isEmpty(src) ? repository.getName() : src;
        dest = TextUtils.isEmpty(dest) ? repo.getName() : dest;

        if (!src.equals(this.preferredName)) {
            if (!dest.equals(this.preferredName)) {
                if (!src.equals(defaultName)) {
                    if (!dest.equals(defaultName)) {
                        returnValue = src.compareTo(dest);
                    } else {
                        returnValue = 1;
                    }
                }
            } else {
                returnValue = 1;
            }
        }
        return returnValue;
    }
}
