/*
 * Drives the sync exchange for one database, with behavior chosen by databaseInfo.databaseType.
 * For type 2001 it writes a replace request listing the database's name/value pairs with
 * descriptors. It then passes the first item of each incoming command to SyncDataManager and
 * reports progress events to the listener. It also records per-item results in
 * databaseInfo.localItems and collects id mappings for added items, which sendResults writes back.
 * For type 2002 it only reads a count and size from the first response, and for type 2003 it
 * writes a sync batch; sendRequest records ids so matchesLastMessage can tie a response to the
 * last request.
 */
package com.minonia.nab.vox.sync.engine.engineclient;

import com.minonia.android.logging.Logger;
import com.minonia.nab.vox.sync.engine.parser.ItemNode;
import com.minonia.nab.vox.sync.engine.parser.ItemChanges;
import com.minonia.nab.vox.sync.engine.parser.ItemRef;
import com.minonia.nab.vox.sync.engine.parser.MapItem;
import com.minonia.nab.vox.sync.engine.parser.MessageSerializer;
import com.minonia.nab.vox.sync.engine.parser.SyncCommand;
import com.minonia.nab.vox.sync.engine.parser.SyncDescriptor;
import com.minonia.nab.vox.sync.engine.parser.SyncMapping;
import com.minonia.nab.vox.sync.engine.parser.SyncOperation;
import com.minonia.nab.vox.sync.engine.parser.SyncParserException;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;


/**
 * Sends the sync requests of one database and handles its sync commands
 */
public class CommandsEngine {
    
	protected Logger logger;
		
	private SyncManager syncManager;
	/** current database params */
	private DatabaseInfo databaseInfo;
	
	/**
	 * May be null; every event call checks it first.
	 */
	private SyncEventMarker listener;
	/**
	 * Progress payload reused across events; handleResponse accumulates into it and resets it once
	 * an item's last chunk arrives.
	 */
	private EventInfo stats;
	/**
	 * Guards the one-time event 13 sent with the first command.
	 */
	private boolean headerDone; // command header processed
	/**
	 * Count of items received complete, that is, without the more-data flag.
	 */
	private int msgNumber; // count of handled items

	private SyncDataManager dataManager;
	/**
	 * Maps a secondary id to a primary id; entries are removed as they are used, and the table is
	 * dropped once it is empty.
	 */
	private Hashtable<String, String> pendingSyncIds;
	
	/**
	 * Id mappings of items added with status 201, written out by sendResults; created only for
	 * type 2001.
	 */
	private ArrayList<MapItem> results;
	/**
	 * Command id and message counter recorded by the last sendRequest and compared by
	 * matchesLastMessage.
	 */
	private int lastMsgId;
	private int lastSessionId;
	/**
	 * Cleared by each successful sendRequest for types 2001 and 2003, and set from outside through
	 * setTerminated.
	 */
	private boolean terminated;
	
	/**
	 * Initializes values and, for database type 2001,
	 * creates a SyncDataManager using a hashmap of context parameters
	 */
	public CommandsEngine(Logger logger, SyncManager syncManager, DatabaseInfo databaseInfo, SyncEventMarker listener, DataInputStream stream, String ownerId) throws SyncException {
		this.logger = logger;
		
		this.syncManager = syncManager;
		this.databaseInfo = databaseInfo;	

		this.listener = listener;
		this.stats = new EventInfo();
		
		// Only type 2001 gets results and dataManager; for other types both stay null, and
		// sendResults uses results without a type check.
		if (this.databaseInfo.databaseType == 2001) {
			
			results = new ArrayList<MapItem>();
			
			HashMap<String, Object> contextParams = new HashMap<String, Object>();
			
			contextParams.put("SE", listener);
			
			if (this.databaseInfo.payload != null) {
				contextParams.put("UI", this.databaseInfo.payload);
			}
			
			dataManager = new SyncDataManager(this.logger, this.syncManager.connectorFactory, listener, this.databaseInfo.databaseId, contextParams, null, this.syncManager.contextProvider.getContext(), true);
		}
	}

	public void setTerminated(boolean terminated) {
		this.terminated = terminated;
	}
	
	public DatabaseInfo getParams() {
			
		return databaseInfo;
	}
	
	public boolean matchesLastMessage(int msgId, int sessionId) {
		
	    return ((msgId == lastMsgId) && (sessionId == lastSessionId));
	}
	
	public boolean isTerminated() {
	    
	    logger.v("NabCoreServices", new StringBuilder("SYNC - BCmdsEngine.isTerminated(): dbid=").append(databaseInfo.databaseId).append(", _terminated=").append(terminated).toString());
	    
	    return terminated;
	}

	/**
	 * Handles one sync command received for this database
	 * @param command
	 */
	public void handleResponse(SyncCommand command) {
		
		if (databaseInfo.databaseType == 2001) {
			if (!headerDone) {
				headerDone = true;
				// The total announced with event 13 is the number of requested name/value pairs.
				stats.itemCount = databaseInfo.nameValues.length;
				
				if (listener != null) {
				    listener.onSyncEvent(13, databaseInfo.databaseId, stats);
				}
			}

			// Only the first item of each command is read. When it has a secondary id but no
			// primary id, the primary id comes from pendingSyncIds; remove makes each mapping
			// single-use and yields null when nothing matches.
			if ((pendingSyncIds != null) // try find and map Mark ids
					&& (command.items[0].secondaryId != null) && (command.items[0].secondaryId.id != null)
					&& (command.items[0].primaryId == null || command.items[0].primaryId.id == null)) {
			    
				if (command.items[0].primaryId == null) {
				    command.items[0].primaryId = new ItemRef();
				}
				
				command.items[0].primaryId.id = pendingSyncIds.remove(command.items[0].secondaryId.id);
				
				if (pendingSyncIds.size() == 0) {
				    pendingSyncIds = null;
				}
			}
			
			SyncParams params = new SyncParams();
			// The title falls back to the command key when the item has no primary id.
			if (command.items[0].primaryId != null) {
			    params.title = command.items[0].primaryId.id;
			} else {
			    params.title = command.key;
			}
			
			if (command.items[0].secondaryId != null) {
			    params.url = command.items[0].secondaryId.id;
			}
			
			if (command.items[0].sourceId != null) {
			    params.token = command.items[0].sourceId.id;
			}
			
			if (command.items[0].targetId != null) {
			    params.host = command.items[0].targetId.id;
			}
			
			params.method		= command.items[0].meta.format;
			params.body			= command.items[0].rawBytes;
			params.autoSync		= command.items[0].hasMore;
			
			if (command.items[0].meta.endTime != null) {
				// endTime must be numeric text, otherwise parseInt throws NumberFormatException.
				params.endTime = Integer.parseInt(command.items[0].meta.endTime);
			}
			
			// 420 is the default. Once processItem returns 420, 8212 is stored in itemCount, so
			// every later item of this database skips processItem and also gets 420.
			int iStatus = 420;
			
			if (this.databaseInfo.itemCount != 8212) {
				iStatus = dataManager.processItem(params);
				
				if (iStatus == 420) {
				    this.databaseInfo.itemCount = 8212;
				}
			}
			
			// Completed items advance msgNumber, while a chunk reports the current count plus one
			// in batch mode; e.g. after 3 complete items a chunk shows 3, or 4 with batching on.
			if (!command.items[0].hasMore) {
				msgNumber++;
				stats.sentItems = msgNumber;
			} else {
				stats.sentItems = msgNumber;
				if (dataManager.isBatchEnabled()) {
					stats.sentItems++;
				}
			}
			
			if (command.items[0].meta.size != null) {
				stats.size = Long.parseLong(command.items[0].meta.size);
			}
			
			stats.display		= params.version;
			stats.message		= params.url;
			// sentSize starts from endTime on the first chunk after a reset and then grows by each
			// chunk's byte length; e.g. endTime 1000 and two 200-byte chunks report 1200 and then
			// 1400.
			if (stats.sentSize == 0) {
                stats.sentSize = params.endTime;
			}
			if (command.items[0].rawBytes != null) {
				stats.sentSize += command.items[0].rawBytes.length;
			}
			stats.itemCount = this.databaseInfo.nameValues.length;
			
			if (listener != null) {
			    listener.onSyncEvent(5, this.databaseInfo.databaseId, stats);
			}
			
			// Stats accumulate across the chunks of one item and are reset after its last chunk.
			if (!params.autoSync) {
			    stats.reset();
			}
			
			// A successful add is saved for sendResults as a MapItem with the title as value and
			// the secondary id as key; without a title the status is downgraded to 500.
			if (iStatus == 201) { // added successfully
				if ((params.title != null) && (params.title.length() != 0)) {
					// save item ID
					MapItem item = new MapItem();
					
					item.value = new ItemRef();
					item.value.id = params.title;
					
					item.key = new ItemRef();
					item.key.id = params.url;
					
					results.add(item);
				} else {
				    iStatus = 500;
				}
			}
			
			// Every status except 213 is recorded in localItems keyed by title, with start 1 and
			// end the status; a later result for the same title replaces the earlier one but keeps
			// its first position in the LinkedHashMap.
			if (iStatus != 213) {
				String iId = (params.title != null) ? params.title : null;
				if (iId != null) {
					logger.d("NabCoreServices", new StringBuilder("SYNC - addSyncResult() - DbId = ").append(this.databaseInfo.databaseId).append(" Type = ").append(1).append(" Id = ").append(iId).append(" Error = ").append(iStatus).toString());
	
					DbMapping itemResult = new DbMapping();
					itemResult.table = iId;
					itemResult.end = iStatus;
					itemResult.start = 1;
					
					if (this.databaseInfo.localItems == null) {
						this.databaseInfo.localItems = new LinkedHashMap<String, DbMapping>();
					}
					
					this.databaseInfo.localItems.put(itemResult.table, itemResult);
				}
			}			
		} else if (this.databaseInfo.databaseType == 2002) {

			if (!headerDone) {
				
				headerDone = true;
				
				// For type 2002 only the first command is read. Its first two items carry the item
				// count and the total size as decimal text, and with fewer than two items no event
				// 13 is sent.
				if ((command.items != null) && (command.items.length > 1)) {								
					stats.itemCount = Integer.parseInt(new String(command.items[0].rawBytes));
					stats.size = Integer.parseInt(new String(command.items[1].rawBytes));
									
					if (listener != null) {
					    listener.onSyncEvent(13, databaseInfo.databaseId, stats);
					}
				}
			}
		}
	}
	
	/**
	 * Writes the request for this database
	 * @param serializer
	 * @throws SyncException
	 */
	public void sendRequest(MessageSerializer serializer) throws SyncException {
			
		if (databaseInfo.databaseType == 2001) {
			ItemChanges cmdNode = new ItemChanges();
			
			// Opens the data manager for type 2001 before its db info and parameters are read.
			dataManager.open(2001, false);
			
			// The new command id is kept in maxSize and later stored in lastMsgId.
			cmdNode.maxSize= syncManager.nextCmdId();
			cmdNode.value	= dataManager.getDbInfo();
			
			String params = dataManager.getParameters();
			if (params != null) {
				// Any extra parameters are appended directly to the db info text.
				cmdNode.value = cmdNode.value + params;
			}
			
			cmdNode.entries = new SyncOperation[this.databaseInfo.nameValues.length];
			
			// One operation per name/value pair: the key becomes the primary id, and a non-empty
			// value becomes the secondary id.
			for (int index = 0; index < this.databaseInfo.nameValues.length; ++index){
				cmdNode.entries[index] = new SyncOperation();
				cmdNode.entries[index].primaryId = new ItemRef();
				cmdNode.entries[index].primaryId.id = this.databaseInfo.nameValues[index].key;
				
				if ((this.databaseInfo.nameValues[index].value != null) && (this.databaseInfo.nameValues[index].value.length() > 0)) {	
					cmdNode.entries[index].secondaryId = new ItemRef ();
					cmdNode.entries[index].secondaryId.id = this.databaseInfo.nameValues[index].value;
				}
				
				ItemRef item = cmdNode.entries[index].primaryId;
							
				String devInfo = dataManager.connector.getDescription();
				com.minonia.nab.vox.sync.engine.parser.SyncItem[] devContent = dataManager.connector.getDescriptors();
				
				// The connector's description, with type INCLUSIVE, wins over the database name,
				// whose descriptor also lists the tables. The connector's descriptors then replace
				// the children, falling back to the tables, and set the devinf content type.
				if (devInfo != null) {
					item.details = new SyncDescriptor();
					item.details.format = devInfo;
					item.details.type = "INCLUSIVE";
				} else if ((this.databaseInfo.databaseName != null) && (this.databaseInfo.databaseName.length() > 0)) {
					item.details = new SyncDescriptor();
					item.details.format = this.databaseInfo.databaseName;
					item.details.children = this.databaseInfo.tables;
				}
				
				if (devContent != null) {
				    if (item.details == null) {
				        item.details = new SyncDescriptor();
				    }
					
					item.details.value = "application/vnd.syncml-devinf+wbxml";
					item.details.children = devContent;					
				} else if ((this.databaseInfo.tables != null) && (this.databaseInfo.tables.length > 0)) {
				    if (item.details == null) {
				        item.details = new SyncDescriptor();
				    }
					
					item.details.value = "application/vnd.syncml-devinf+wbxml";
					item.details.children = this.databaseInfo.tables;
				}
			}						
			
			serializer.writeReplaceRequest(cmdNode);
		
			// After writing, terminated is cleared and the ids are recorded for
			// matchesLastMessage.
			terminated = false;
			
			lastMsgId = cmdNode.maxSize;			
			lastSessionId = syncManager.msgCounter;
		} else if (databaseInfo.databaseType == 2002) {
			
		} else if (databaseInfo.databaseType == 2003) {
			// Type 2003 builds a command of kind 3 carrying the connector's token and the same
			// key/value pairs, without descriptors.
			ItemNode cmdNode = new ItemNode(3);
			cmdNode.commandId = syncManager.nextCmdId();
			
			try {
				EngineClient connector = syncManager.connectorFactory.createConnector(this.databaseInfo.databaseId, syncManager.contextProvider.getContext());
			
				cmdNode.cookie = connector.getToken();
			
				cmdNode.items = new SyncOperation[this.databaseInfo.nameValues.length];
				
				for (int i = 0; i < this.databaseInfo.nameValues.length; ++i){				
					cmdNode.items[i] = new SyncOperation();
					cmdNode.items[i].primaryId = new ItemRef();
					cmdNode.items[i].primaryId.id = this.databaseInfo.nameValues[i].key;
				
					if ((this.databaseInfo.nameValues[i].value != null) && (this.databaseInfo.nameValues[i].value.length() > 0)) {
						cmdNode.items[i].secondaryId = new ItemRef ();
						cmdNode.items[i].secondaryId.id = this.databaseInfo.nameValues[i].value;
					}
				}
				
				try {					
					serializer.writeSyncBatch(cmdNode);
				} catch (SyncParserException syncParserException) {
					// Parser failures are rethrown as SyncException carrying the same exception
					// type.
					if (syncParserException.getExceptionType() == 7) {
						throw new SyncException(syncParserException.getExceptionType());
					} else {
						throw new SyncException(syncParserException.getExceptionType());
					}
				}
			
				terminated = false;
				lastMsgId = cmdNode.commandId;
				lastSessionId = syncManager.msgCounter;
			} catch (RuntimeException exception) {
				throw new SyncException(20, exception.getMessage());
			}				
		}
	}
	
	/**
	 * Writes the mapping of the added items, if any
	 * @param serializer
	 */
	public void sendResults(MessageSerializer serializer) {
		// Nothing is written when no add succeeded; results exists only for type 2001.
		if (results.size() > 0) {
			SyncMapping mapNode = new SyncMapping();
			
			// The mapping's remote id is the db name and its local id the db info; each MapItem
			// pairs an added item's title with its secondary id.
			mapNode.count = syncManager.nextCmdId();
			
			mapNode.remoteId = new ItemRef ();
			mapNode.remoteId.id = dataManager.getDbName();
						
			mapNode.localId = new ItemRef ();
			mapNode.localId.id = dataManager.getDbInfo();
						
			mapNode.mappings = new MapItem[results.size()];
			results.toArray(mapNode.mappings);
			
			serializer.writeGroup(mapNode);
		}
	}
}
