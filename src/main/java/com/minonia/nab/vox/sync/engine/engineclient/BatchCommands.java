/*
 * Queues add, replace, delete and skipped commands as SyncContext entries during a batch sync and
 * applies them all at once. Callers queue entries with replaceEntry, deleteEntry and
 * addSkippedEntry, then call collectDeleteIds, then flushCommands. flushCommands reads deleteIds
 * without a null check, so when entries are queued it needs collectDeleteIds to have run first. It
 * commits the batch through SyncDataManager and turns the per-key results into command statuses.
 * It then reports each item to the listener, updates the mapping table, empties the queue and
 * drops deleteIds.
 */
package com.minonia.nab.vox.sync.engine.engineclient;

import android.text.TextUtils;

import com.minonia.android.logging.Logger;
import com.minonia.nab.vox.sync.engine.parser.CommandRequest;
import com.minonia.nab.vox.sync.engine.parser.ItemNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Accumulates commands to apply during batch sync 
 */
public class BatchCommands {
	
	// entry types: 1 = add, 2 = replace, 3 = delete
	private List<SyncContext> entries;
	/**
	 * Titles of the queued replace entries; null until collectDeleteIds runs, and set back to null
	 * at the end of every flushCommands.
	 */
	private List<String> deleteIds;
	
	protected Logger logger;
	
	/**
	 * deleteIds is left null here, so collectDeleteIds has to run before a flush that has entries.
	 */
	public BatchCommands(Logger logger) {
		this.logger = logger;
		entries = new ArrayList<SyncContext>();
	}
	
	/**
	 * Logs an error if <code>nativeId</code> is <code>null</code>.
	 * Otherwise it initializes and adds a sync context to process the delete command 
	 */
	public void deleteEntry(String nativeId, CommandRequest commandRequest) {
		if (nativeId == null) {
			logger.e("NabCoreServices", "SYNC -  deleteEntry: client ID not defined.");
			return;
		}
		
		SyncContext context = new SyncContext();
		
		// This preset is not 201, so flushCommands always overwrites it with the entry's final
		// sequence value.
		commandRequest.statusCode = 200;
		context.commandRequest = commandRequest;
			
		// Type 3 marks a delete; params stay null, so flushCommands reports it through
		// addSyncResult rather than handleFailedItem.
		context.entry = new ClientEntry(3, null, nativeId, null);
		
		entries.add(context);
	}
	
	/** Collects the ids of all entries scheduled for replace */
	public void collectDeleteIds() {
		// Two passes: the first counts the replaces so the list is sized exactly, and the second
		// fills it.
		int replaces = 0;
		
		for (SyncContext context : entries) {
			if (context.entry == null) {
			    continue;
			}
			
			if (context.entry.type == 2) {
			    replaces++;
			}
		}
		
		logger.d("NabCoreServices", "SYNC - : # deletes = 0, # replaces = " + replaces);
		
		deleteIds = new ArrayList<String>(replaces);
		
		for (SyncContext context : entries) {
			if (context.entry == null) {
			    continue;
			}
			
			if (context.entry.type == 2) {
				// For a replace the id is params.title, which replaceEntry checked with isIdValid.
				deleteIds.add(context.entry.params.title);
			}
		}
	}
	
	/**
	 * Applies the accumulated commands, stores the resulting statuses and updates the mapping
	 */
	public void flushCommands(SyncManager session, SyncStateMarker listener, SyncDataManager connector, DatabaseInfo databaseInfo, int sessionId) {
		logger.d("NabCoreServices", new StringBuilder("SYNC - : flushCommands, # contexts ").append(entries.size()).toString());
		if (entries.size() > 0) {
			// commitBatch receives this object, so it can read the entries and deleteIds through
			// the getters; the summary maps keys to status codes (counts) and add names to new
			// local ids (labels).
			EngineStats.Summary summary = connector.commitBatch(this, databaseInfo, sessionId);
				
			List<ClientEntry> added = null; 
			if (summary.labels != null) {
			    added = new ArrayList<ClientEntry>(summary.labels.size());
			}
			
			Map<SyncParams, SyncItem> updated = null;
			// deleteIds must be non-null here; it holds one id per replace entry, so updated
			// exists whenever a replace entry can reach the put below.
			if (deleteIds.size() > 0) {
			    updated = new HashMap<SyncParams, SyncItem>(deleteIds.size());
			}
			
			for (SyncContext context : entries) {
				
				Integer status = null;
				
				// Skipped entries keep the 213 status set by addSkippedEntry and get no listener
				// call.
				if (context.entry == null) { // skipped entry
					session.pendingStatuses.add(context.commandRequest);
					continue;
				}
			
				String key;
				// The lookup key depends on the type: the entry name for adds, params.title for
				// replaces and the entry value for deletes.
				if (context.entry.type == 1) {
				    key = context.entry.name;
				} else if (context.entry.type == 2) {
				    key = context.entry.params.title;
				} else {
				    key = context.entry.value;
				}
				
				if ((key != null) && (summary.counts != null)) {
				    status = summary.counts.get(key);
				}
								
				// A status found in counts becomes the entry's final sequence and bypasses the
				// added and updated bookkeeping below.
				if (status != null) {
					context.entry.sequence = status.intValue();
				} else {
					// An add with sequence 201 whose name has a local id in labels gets that id
					// written into params.title and its item, and is queued for mapping insertion;
					// added is non-null here because labels was checked.
					if (context.entry.type == 1 && context.entry.sequence == 201
						&& !TextUtils.isEmpty(context.entry.name) && (summary.labels != null)) {
						
						String localId = summary.labels.get(context.entry.name);
						if (!TextUtils.isEmpty(localId)) {
							
							context.entry.params.title = localId;
							
							if (context.entry.item != null) {
							    context.entry.item.localId = localId;
							    added.add(context.entry);
							} else {
							    logger.e("NabCoreServices", "SYNC - endSync: added item hasn't SyncId.");
							}
						}
					} else if (context.entry.type == 2 && context.entry.sequence == 200) {
					    updated.put(context.entry.params, context.entry.item);
					}
				}
								
				// The request status is kept only when it is 201 and the sequence is 200; e.g.
				// request 201 with sequence 200 stays 201, while request 200 with sequence 404
				// becomes 404.
				if ((context.commandRequest.statusCode != 201)
					|| (context.entry.sequence != 200)) {
					context.commandRequest.statusCode = context.entry.sequence;
				}
				
				session.pendingStatuses.add(context.commandRequest);
							
				// Entries without params, which are deletes, report a result by client id; the
				// listener must be a BSyncEngine or the cast fails.
				if (context.entry.params == null) {
					if (context.commandRequest.clientId != null) {
					    ((BSyncEngine) listener).addSyncResult(context.commandRequest.clientId, false, 3, context.commandRequest.statusCode, null);
					}
				} else {
					((BSyncEngine) listener).handleFailedItem(context.itemNode, context.commandRequest, context.entry.params);
				}
			}
			
			// The modifications go to the connector first, and then the local mapping is updated
			// row by row.
			if (((added != null) && (added.size() > 0)) || ((updated != null) && (updated.size() > 0))) {
				connector.sendModifications(added, updated);
				
				if (added != null) {
					for (ClientEntry entry : added) {
						connector.mapping.insertItem(entry.item, true);
					}
				}
				
				if (updated != null) {
					for (SyncItem item : updated.values()) {
						// Each updated row gets the item's ids and hash, the current time and the
						// label.
						connector.mapping.updateRow(item.localId, item.serverId, item.hashCode, 0, System.currentTimeMillis(), item.label, true);
					}
				}
			}
		}
		
		connector.logger.d("NabCoreServices", "SYNC -  BDataManager - batchApply");
		// batchApply runs even when no entries were queued; clearing afterwards readies the object
		// for the next batch.
		connector.mapping.batchApply();
		entries.clear();
		if (deleteIds != null) {
			deleteIds.clear();
			deleteIds = null;
		}
	}
	
	public List<SyncContext> getEntries() {
		return entries;
	}
	
	public List<String> getDeleteIds() {
		return deleteIds;
	}
	
	/**
	 * Adds a sync context for an add or replace command; entries with valid ids become replaces
	 */
	public void replaceEntry(ItemNode dbParser, SyncParams params, CommandRequest commandRequest, SyncDataManager connector) {
		int type;
		
		if (params == null) {
			return;
		}
		
		// isIdValid on the title picks the type: a valid id gives a replace (2), otherwise an add
		// (1).
		boolean addItem = connector.isIdValid(params.title);
		if (addItem && params.title == null) {
			logger.e("NabCoreServices", "SYNC -  replaceEntry: sync item not defined.");
			return;
		}
		type = addItem ? 2 : 1;
		
		SyncContext context = new SyncContext();
		context.itemNode = dbParser;
		context.commandRequest  = commandRequest;			
		context.entry		= new ClientEntry(type, null, null, params);
		
		commandRequest.statusCode = 200;
		
		entries.add(context);
	}
	
	/**
	 * Adds a sync context without a client entry; its status is 213
	 */
	public void addSkippedEntry(ItemNode dbParser, CommandRequest commandRequest) {
		SyncContext context = new SyncContext();
		context.itemNode = dbParser;
		context.commandRequest = commandRequest;			
		context.entry = null;
		
		// 213 marks a skipped command; flushCommands passes it to pendingStatuses unchanged.
		commandRequest.statusCode = 213;
		
		entries.add(context);
	}
}
