package com.minonia.mobilecomponents.android.dvapi.model.dv.sync;

/**
 * The item at the path was deleted.
 */
public class Delete extends Command {

    private static final long serialVersionUID = 1L;
}
