/*
 * Empty interface with no methods; implementing it only adds a type.
 */
package com.minonia.nab.vox.sync.engine.parser;

public interface Marker {
}
