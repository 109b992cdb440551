/*
 * Empty type, passed to item fetching and returned by PimFieldsProvider.
 */
package com.minonia.nab.vox.sync.pim;

public class PimFields {
}
