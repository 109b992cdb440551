/*
 * Links a start and end range to a table and column name.
 */
package com.minonia.nab.vox.sync.engine.engineclient;

public class DbMapping {
	public int start;
	public int end;
	public String table; 
	public String column;
	
}
