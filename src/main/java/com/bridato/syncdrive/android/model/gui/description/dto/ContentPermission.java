/*
 * Holds a permission and a detail value, both NONE by default, which can be set from their enum
 * constant names and read through boolean checks that combine them.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import com.minonia.android.logging.Logger;
import java.io.Serializable;

public class ContentPermission implements Serializable {

    private static final long serialVersionUID = 1L;

    public enum Permission {
        NONE,
        SHARE,
        VIEW,
        BLOCK
    }

    public enum Detail {
        NONE,
        PENDING,
        COPYRIGHT,
        VIRUS
    }

    private Permission mPermission;

    private Detail mDetail;

    public ContentPermission() {
        mPermission = Permission.NONE;
        mDetail = Detail.NONE;
    }

    public ContentPermission(Permission pPermission, Detail pDetail) {
        mPermission = pPermission;
        mDetail = pDetail;
    }

    public void describe( Logger logger ) {
        logger.debug("ContentPermission", "describe(): permission = %s, detail = %s", mPermission, mDetail);
    }



    /**
     * True only for BLOCK together with PENDING, whereas isShareForbidden ignores the detail.
     */
    public boolean isBlockPending() {
        return (Permission.BLOCK == mPermission && Detail.PENDING == mDetail);
    }

    /**
     * Matches exactly the state the no-argument constructor sets.
     */
    public boolean isDefault() {
        return (Detail.NONE == mDetail && Permission.NONE == mPermission);
    }

    public boolean isPending() {
        return (Detail.PENDING == mDetail);
    }

    public boolean isShareForbidden() {
        return (Permission.BLOCK == mPermission);
    }

    /**
     * A NONE permission counts as unknown whatever the detail is.
     */
    public boolean isUnknown() {
        return (Permission.NONE == mPermission);
    }

    public boolean isVirus() {
        return (Detail.VIRUS == mDetail);
    }

    /**
     * Only an exact constant name such as "VIRUS" changes the detail; null, another case such as
     * "virus", or an unknown name leaves the current value, because valueOf throws and the
     * exception is swallowed.
     */
    public void setDetail(String pDetail) {
        if (pDetail != null) {
            try {
                mDetail = Detail.valueOf(pDetail);
            } catch (Exception e) {
                ;
            }
        }
    }

    /**
     * Same parsing rule as setDetail: only an exact Permission constant name replaces the stored
     * value.
     */
    public void setPermission(String pPermission) {
        if (pPermission != null) {
            try {
                mPermission = Permission.valueOf(pPermission);
            } catch (Exception e) {
                ;
            }
        }
    }

}
