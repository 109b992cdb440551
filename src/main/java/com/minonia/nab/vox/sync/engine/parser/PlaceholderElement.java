/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.minonia.nab.vox.sync.engine.parser;

public class PlaceholderElement {
}
