/*
 * Builds a display item for a storage repository: the constructor copies the repository's name,
 * pulls the device display name and device type out of its client attributes, and records whether
 * it is the default one. Rendering goes through acceptVisitor, which hands the item to the view's
 * repository renderer.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import com.bridato.syncdrive.android.model.descriptioncache.view.ContentViewHolder;
import com.bridato.syncdrive.android.model.localcache.DescriptionView;
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repository;
import com.minonia.mobilecomponents.android.dvapi.model.dv_ext.ClientAttribute;

import java.util.List;

public class RepositoryDescriptionItem extends DescriptionItem {

    private static final long serialVersionUID = 1587325915515414073L;
    private boolean mIsDefault;

    public RepositoryDescriptionItem(Repository repo, boolean isDefault) {
        setRepoName(repo.getName());
        updateDeviceDisplayNameAndType(repo);
        mIsDefault = isDefault;
    }

    @Override
    public void acceptVisitor(DescriptionView view, ContentViewHolder holder) {
        view.showRepository(this, holder);
    }

    /**
     * Scans every attribute, so when two attributes share a name the last one wins; a null list
     * leaves both values unset.
     */
    void updateDeviceDisplayNameAndType(Repository repo) {
        List<ClientAttribute> attributes = repo.getAttributes();
        if (attributes != null) {
            for (ClientAttribute a : attributes) {
                String name = a.getName();
                if ("deviceDisplayName".equals(name)) {
                    setDeviceDisplayName(a.getContent());
                } else if ("deviceType".equals(name)) {
                    setDeviceType(a.getContent());
                }
            }
        }
    }

}
