/*
 * Mutable bundle of per-sync request settings: type, version, title and token, mode and timing,
 * properties and parser info, plus HTTP method, URL, host and body.
 */
package com.minonia.nab.vox.sync.engine.engineclient;

import com.minonia.nab.vox.sync.engine.parser.Encodable;

import java.util.List;

public class SyncParams {

	public String type;
	public String version;
	public String title;
	public String token;
	public boolean sequential;
	public int    mode;
	public long lastSyncTime;
	public boolean autoSync;
	public List<Property> properties;
	public Encodable  	  parserInfo;
	
	public String method;
	public String url;
	
	public boolean syncMlLight;
	
	public String appId;

	public String host;
	public long startTime;
	public long endTime;
	public byte[] body;
}
