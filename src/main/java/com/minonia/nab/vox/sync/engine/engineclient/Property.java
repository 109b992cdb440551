/*
 * Plain string key and value pair; SyncParams holds a list of these.
 */
package com.minonia.nab.vox.sync.engine.engineclient;

public class Property {
	public String key;
	public String value;
}
