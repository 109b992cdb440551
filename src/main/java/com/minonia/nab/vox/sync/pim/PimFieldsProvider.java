/*
 * Single-method interface through which callers obtain a PimFields instance.
 */
package com.minonia.nab.vox.sync.pim;

public interface PimFieldsProvider {

    PimFields getFields();
}
