package com.minonia.nab.vox.sync.pim.api;

/**
 * Handle of a platform specific component. Used by PIM applications to gain access to a record.
 */
public interface PimHandle {

}
