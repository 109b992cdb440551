/*
 * Plain holder for one client entry; the constructor stores type, value and params, and all other
 * fields keep their defaults.
 */
package com.minonia.nab.vox.sync.engine.engineclient;

public class ClientEntry {
	public int type;
	public String name;
	public SyncItem item;
	public String value;
	public SyncParams params;
	public int sequence;
	public ClientEntry(final int theType, final SyncItem theItem,
			final String theValue, final SyncParams theParams) {
		type = theType;
		item = null;
		value = theValue;
		params = theParams;
	}


}
