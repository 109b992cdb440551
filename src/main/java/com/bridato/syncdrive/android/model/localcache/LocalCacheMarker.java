/*
 * Empty interface; implementing it adds no methods or duties.
 */
package com.bridato.syncdrive.android.model.localcache;

public interface LocalCacheMarker {

}
