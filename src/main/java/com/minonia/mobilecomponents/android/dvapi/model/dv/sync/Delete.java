package com.minonia.mobilecomponents.android.dvapi.model.dv.sync;

import org.simpleframework.xml.Root;

/**
 * The item at the path was deleted.
 */
@Root(name = "delete", strict = false)
public class Delete extends Command {

    private static final long serialVersionUID = 1L;
}
