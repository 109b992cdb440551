/*
 * Holds a parser command request and item node together with a public client entry.
 */
package com.minonia.nab.vox.sync.engine.engineclient;

import com.minonia.nab.vox.sync.engine.parser.CommandRequest;
import com.minonia.nab.vox.sync.engine.parser.ItemNode;

public class SyncContext {
	CommandRequest commandRequest;
	ItemNode itemNode;
	public ClientEntry entry;
}
