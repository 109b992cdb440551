package com.minonia.nab.vox.sync.tools.database;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.util.SparseArray;

import com.minonia.android.logging.Logger;
import com.minonia.nab.vox.sync.engine.engineclient.EngineStats;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects provider operations for one authority and applies them with applyBatch. Operations can
 * be grouped into sets keyed by their first position in the batch, and each set carries an id that
 * is reported in the Summary.
 */
public class BatchModeCollector implements EngineStats
{
	private static final String LOG_TAG = "NabCoreServices";
	/**
	 * A flush happens only once the list holds more than 400 operations, and never inside an open
	 * set, so a batch can exceed 400.
	 */
	private static final int MAX_OPS = 400;

	protected Logger logger;
	private Context context;
	private String authority;
	private ArrayList<android.content.ContentProviderOperation> pendingOperations;
	private Map<Uri, List<ContentValues>> bulks;
	private EngineStats.Summary result;
    private int tempIdCounter;
    private SparseArray<String> setIds;
    private int currentSet;
    
    private enum OpType 
    {
    	TYPE_INSERT, TYPE_UPDATE, TYPE_DELETE
    }
	
    public BatchModeCollector(Context context, Logger logger, String authority)
    {
        this.context = context;
        this.logger = logger;
        this.authority = authority;
        pendingOperations = new ArrayList<android.content.ContentProviderOperation>();
        bulks = new HashMap<Uri, List<ContentValues>>();
        result = new Summary();
        // Pre-decremented, so the first temp id is -2. The value -1 stays free to mean "no temp
        // id" in addOperation's return.
        tempIdCounter = -1;
        setIds = new SparseArray<String>();
        // -1 means no set is open.
        currentSet = -1;
    }
    
    public void delete(ContentProviderOperation op)
    {
        addOperation(op, OpType.TYPE_DELETE);
    }

    /**
     * Returns the new negative temp id when this insert opens a set without an id, otherwise -1.
     */
    public int insert(ContentProviderOperation op)
    {
        return addOperation(op, OpType.TYPE_INSERT);
    }
    
    public void update(ContentProviderOperation op)
    {
        addOperation(op, OpType.TYPE_UPDATE);
    }

    /**
     * Bulk inserts run before the pending batch. Both collections are nulled afterwards, so the
     * collector must not be used after commit.
     */
    public EngineStats.Summary commit()
    {
		logger.debug(LOG_TAG, "BatchModeCollector - commit.");

        // Closes any set left open.
        currentSet = -1;

        if (bulks.size() > 0)
		{
			logger.debug(LOG_TAG, "BatchModeCollector - commit: flush bulks.");
			
			logger.debug(LOG_TAG, "BatchModeCollector - flushBulks: # of bulks = " + bulks.size());
			if (bulks.size() > 0)
			{
				for (Map.Entry<Uri, List<ContentValues>> bulkPerUri : bulks.entrySet())
				{
					List<ContentValues> bulk = bulkPerUri.getValue();
			        int bulkSize = bulk.size();
			        ContentValues[] bulkvals = new ContentValues[bulkSize];
			        bulk.toArray(bulkvals);
			        bulk.clear();

			        logger.debug(LOG_TAG, "BatchModeCollector - flushOps: bulk size = " + bulkSize + " for URI " + bulkPerUri.getKey());

			        // The inserted count is only logged and is not added to the result.
			        int results = context.getContentResolver().bulkInsert(bulkPerUri.getKey(), bulkvals); // How many were actually inserted

					logger.debug(LOG_TAG, "BatchModeCollector - flushOps: # of successfully inserted = " + results);
				}

				// Empty the bulks map
				bulks.clear();
			}
		}
		
		if (pendingOperations.size() > 0)
		{
	        logger.debug(LOG_TAG, "BatchModeCollector - commit: flush ops.");

	        flushOperations();
		}
		
        bulks = null;
        pendingOperations = null;

        return result;
    }
    
    /**
     * Closes the current set of operations and flushes the batch if it is full
     */
    public void endSet()
    {
		logger.debug(LOG_TAG, "BatchModeCollector - endSet");
		
		// An empty set's key equals the batch size, which is one past the last result index. Left
		// in place, the lookup of cpResult[setFirstIdx] in flushOperations would go out of bounds.
		if (currentSet == pendingOperations.size())
		{
			logger.debug(LOG_TAG, "BatchModeCollector - endSet: empty set detected.");
			setIds.delete(currentSet);
		}
		
		currentSet = -1; // Do not allow other ops to be added to the current set 
		
		// Check whether the batches list is full
		if (pendingOperations.size() > MAX_OPS)
		{
			logger.debug(LOG_TAG, "BatchModeCollector - endSet: flush batch list");
			flushOperations();
		}
    }

    /**
     * Applies the pending batch of operations
     */
    public void flushOperations()
    {
        logger.debug(LOG_TAG, "BatchModeCollector - flushOps: # of ops = " + pendingOperations.size() + " for authority " + authority);

		try
        {
            // Apply the batch
            ContentProviderResult[] cpResult = context.getContentResolver().applyBatch(authority, pendingOperations);

            // Labels are filled only when every operation returned a result.
            if (cpResult != null && cpResult.length == pendingOperations.size())
            {
				logger.debug(LOG_TAG, "BatchModeCollector - flushOps: flush entirely succeeded.");
            	
				if ((result.labels != null) && (setIds != null))
				{
				    int i;
			    
					for (i = 0; i < setIds.size(); i++)
					{
						String uriStrId;
						int setFirstIdx = setIds.keyAt(i);
						String itemTempId = setIds.valueAt(i);

						// If the retrieved temp id of the op in the set exists in stats -> lookup entries in stats template and fill the new id.
						if (result.labels.containsKey(itemTempId))
						{
							// The set's first operation is the insert, and its result URI ends in
							// the new row id. For example, a URI ending in /57 turns label "-2"
							// from "empty" into "57".
							uriStrId = cpResult[setFirstIdx].uri.getLastPathSegment();
							result.labels.put(itemTempId, uriStrId);
						}
					}
				}
            }
        }
		catch(Exception e)
        {
            logger.error(LOG_TAG, "BatchModeCollector - flushOps: Exception while applying batch.", e);

            if (result.counts == null)
            {
				result.counts = new HashMap<String, Integer>(pendingOperations.size());
            }

			String itemTempId = null; 
			for (int i = 0; i < pendingOperations.size(); i++)
			{
				// Keys are set start positions. Using the previous id as the default gives each
				// operation the id of the set it lies in, and operations before the first set map
				// to null.
				itemTempId = setIds.get(i, itemTempId);
				if (!result.counts.containsKey(itemTempId))
				{
					// Only the first status recorded for an id is kept.
					result.counts.put(itemTempId, 500); // The whole batch failed
				}
			}
        }

        // Empty batches
		setIds.clear();
        pendingOperations.clear();
    }

    /**
     * Gets the position of the next operation in current batch, starting from 0
     * @return position 
     */
	public int getNextOperationPosition()
	{
		logger.debug(LOG_TAG, "BatchModeCollector - getNextOperationPosition");
		
		// Relative to the current batch, so it drops back to 0 after each flush.
		return pendingOperations.size();
	}

    /**
     * Marks the start of a set of operations. Must be closed by a call to endSet()
     * @return The starting index of this set within the batched operations list
     */
	public int startSet()
	{
		logger.debug(LOG_TAG, "BatchModeCollector - startSet");

        return currentSet = pendingOperations.size();
	}

    /**
     * Marks the start of a set of operations that reference the same id. Must be closed by a call to endSet()
     *
     * @param id The id of the operations in this set
     *
     * @return The starting index of this set within the batched operations list
     */
	public int startSetWithId(String id)
	{
		logger.debug(LOG_TAG, "BatchModeCollector - startSet, with setId=" + id);

        int res = startSet();
		// With an explicit id, addOperation does not derive one from the first operation.
		setIds.put(currentSet, id);
		return res;
	}

	/**
	 * If the open set has no id, its first operation supplies one. An insert gets a new temp id,
	 * and any other operation uses its URI's last path segment. If the set already has operations
	 * and still no id, IllegalAccessError is thrown.
	 */
	private int addOperation(ContentProviderOperation op, OpType type)
	{
		int operationPosition = -1;
		String itemTempId;

		if (currentSet != -1)
		{
			if (setIds.get(currentSet) == null)
			{
				// The set didn't get an id - only allowed for the first operation of the set
				if (currentSet == pendingOperations.size())
				{
					if (type == OpType.TYPE_INSERT)
					{
						itemTempId = String.valueOf(--tempIdCounter);
						operationPosition = tempIdCounter; // Return the new temp id for an inserted op
						// Create 'empty' entry at the result map for this new temp id
						if (result.labels == null)
							result.labels = new HashMap<String, String>(MAX_OPS);
						// Placeholder, replaced by the real row id after a successful flush.
						result.labels.put(itemTempId, "empty");
					}
					else
					{
						itemTempId = op.getUri().getLastPathSegment();
					}	
					setIds.put(currentSet, itemTempId);
				}
				else
				{
					// Illegal operation:
					logger.error(LOG_TAG, "BatchModeCollector - add: set doesn't have id.");
					throw new IllegalAccessError("BatchModeCollector - add: set doesn't have id.");
				}
			}
		}
		else if (pendingOperations.size() > MAX_OPS)
		{
			logger.debug(LOG_TAG, "BatchModeCollector - add: flush batch list");
			flushOperations();
		}
		
		pendingOperations.add(op);

		return operationPosition;
	}
}
