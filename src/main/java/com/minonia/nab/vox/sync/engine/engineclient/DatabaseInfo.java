/*
 * Mutable per-database sync record: ids, type, error code, ranges, timestamps and local and server
 * item mappings keyed by string, with version defaulting to 1.
 */
package com.minonia.nab.vox.sync.engine.engineclient;


import java.util.LinkedHashMap;

public class DatabaseInfo {	
	
	public String databaseName; 
	public int databaseId;
	public int databaseType;
	public int errorCode;
	public int version = 1;
	public int flags;
	public int[][] ranges;
	/**
	 * The parser package's SyncItem, not the same-named class in this package.
	 */
	public com.minonia.nab.vox.sync.engine.parser.SyncItem[] tables;
	public LinkedHashMap<Long, Integer> timestamps;
	public Object payload;
	public int itemCount;
	public NameValue[] nameValues;
	public LinkedHashMap<String,DbMapping> localItems;
	public LinkedHashMap<String,DbMapping> serverItems;

}
