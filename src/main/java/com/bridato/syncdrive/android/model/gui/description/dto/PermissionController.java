/*
 * Decides whether an action on a description item is permitted, not yet transcoded, or not
 * permitted. When the context is an Activity, it also reports the reason to that context as an
 * error key. getItemPermissions runs its checks in order. A null item, or a delete or info action,
 * is permitted at once. Open and play are then blocked for movies, pictures and songs whose
 * transcoded link was not found. After that, a virus flag or a pending block denies the action,
 * and sharing a pending item is denied only when an Activity is present.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import android.app.Activity;
import android.content.Context;

import com.bridato.syncdrive.android.model.errors.ErrorListener;
import com.minonia.android.logging.Logger;

public class PermissionController {

    public enum PermissionAction{
        UNKNOWN,
        DELETE,
        INFO,
        OPEN,
        PLAY,
        DOWNLOAD,
        SHARE
    }

    public enum PermissionType{
        NOT_PERMITTED,
        NOT_TRANSCODED,
        PERMITTED
    }

    private final Logger logger;

    /**
     * Computed once in the constructor from the type of the context; clearContext does not change
     * it.
     */
    protected boolean notInActivity = true;

    protected Context context;

    public PermissionController(
    		final Context context, final Logger logger
    		){
        this.context = context;
        this.logger = logger;
        // An Activity context is later cast to ErrorListener to report errors, so such a context
        // must implement that interface.
        notInActivity = !(context instanceof Activity);
    }

    /**
     * Returns true, meaning not transcoded, only when the item's exact class is the given one and
     * its link was not found; a subclass of the given class does not match. Every other item
     * returns false, so the caller goes on to test the next class.
     */
    private boolean isTranscodedItemAvailable(final DescriptionItem descriptionItem, final Class<?> descriptionItemClass,
                                              final boolean isErrorListener) {
        if (descriptionItem.getClass().equals(descriptionItemClass)) {
            final boolean isTranscodedItemAvailable;
            if (descriptionItem.getClass().equals(descriptionItemClass)) {
                logger.debug("PermissionController", "match, isTranscodedItemAvailable item= %s, linkFound: %b", descriptionItem
                        .getFileName(), descriptionItem.getLinkFound());
                isTranscodedItemAvailable = descriptionItem.getLinkFound();
            } else {
                logger.debug("PermissionController", "isTranscodedItemAvailable: NOT match, returning true");
                isTranscodedItemAvailable = true;
            }

            if (!isTranscodedItemAvailable) {
                if (isErrorListener) {
                    ((ErrorListener) context).onError("err_file_not_found_transcoded_processing");
                }
                return true;
            }
        }
        return false;
    }

    public PermissionType getOpenPermission(final DescriptionItem descriptionItem){
    	return this.getItemPermissions(PermissionAction.OPEN, descriptionItem);
    }


    public PermissionType getItemPermissions(final PermissionAction action, final DescriptionItem descriptionItem) {

        // Errors are reported only with an Activity context; without one the checks still decide
        // the result but report nothing.
        final boolean isErrorListener = !notInActivity;

        if (descriptionItem == null) {
            return PermissionType.PERMITTED;
        }

        PermissionType toReturn;
        if((PermissionAction.DELETE == action) || (PermissionAction.INFO == action)){
        	return PermissionType.PERMITTED;
        }

        logger.debug("PermissionController", "getItemPermissions(action= %s, item= %s)", action, descriptionItem);

        // Each call can report the transcoding error by itself, and the || chain stops at the
        // first class that matches.
        if ((PermissionAction.OPEN == action || PermissionAction.PLAY == action) &&
        		(isTranscodedItemAvailable(descriptionItem, MovieDescriptionItem.class, isErrorListener)
                  || isTranscodedItemAvailable(descriptionItem, PictureDescriptionItem.class, isErrorListener)
                  || isTranscodedItemAvailable(descriptionItem, SongDescriptionItem.class, isErrorListener))) {
        	return PermissionType.NOT_TRANSCODED;
        }

        // Runs for every action that gets past the transcoding check, before the virus and pending
        // flags are read.
        descriptionItem.getContentPermission().describe(logger);

        if (descriptionItem.getVirus()) {
            if (isErrorListener) {
            	((ErrorListener) context).onError("err_permissions_virus");
            }
            toReturn = PermissionType.NOT_PERMITTED;
        } else if (descriptionItem.getBlockPending()) {
            if (isErrorListener) {
            	((ErrorListener) context).onError("err_permissions_pending");
            }
            toReturn = PermissionType.NOT_PERMITTED;
        } else if(PermissionAction.SHARE == action){
        	if((isErrorListener) && (descriptionItem.getPending())){
        		((ErrorListener) context).onError("err_permissions_pending");
        		toReturn = PermissionType.NOT_PERMITTED;
        	} else {
            	toReturn = PermissionType.PERMITTED;
            }
        } else {
        	toReturn = PermissionType.PERMITTED;
        }

        return toReturn;
    }

    /**
     * Drops the reference to the context that was passed to the constructor.
     */
    public void clearContext() {
        context = null;
    }
}
