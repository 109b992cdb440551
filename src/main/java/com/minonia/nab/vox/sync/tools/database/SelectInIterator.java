/*
 * Runs a content-provider query whose selection ends in a list too long for one query, by
 * splitting the values into chunks of at most 500 placeholders and querying each chunk in turn.
 * The constructor loads the first chunk; next() walks its rows and, when they run out, closes that
 * cursor and loads the following chunk, so callers see one row stream.
 */
package com.minonia.nab.vox.sync.tools.database;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.minonia.android.logging.Logger;

import java.util.Iterator;

public class SelectInIterator
{
	private static final String LOG_TAG = "NabCoreServices";
	private static final int MAX_OPS = 500;

	protected Logger logger;
	
    Context context;
    Uri uri;
    String[] projection;
    String selection;
    
    String[] baseArgs;
    Iterator<?> values;
    int totalItems;
    
    int totalSteps;
    StringBuilder placeholders;
    int step;

    Cursor cursor;

    int batchStart;
    int batchEnd;
    int baseArgCount;
    String[] args;
    int argIndex;
    
    public SelectInIterator(Context context, Logger logger, Uri uri, String[] projection, String selection, String[] selectionArgs, Iterator<?> values, int totalItems)
    {
        this.totalItems = totalItems;
        placeholders = new StringBuilder(1000);
        step = 0;

        this.context = context;
        this.logger = logger;
        this.uri = uri;
        this.projection = projection;
        this.selection = selection;
        this.baseArgs = null;
        this.values = values;

        // Ceiling division: 1201 items give two full chunks plus one partial, so 3 steps.
        totalSteps = (totalItems / MAX_OPS) + (totalItems % MAX_OPS > 0 ? 1 : 0);
        // With no items a single query still runs, with an empty placeholder list.
        if (totalSteps == 0)
        {
			logger.debug(LOG_TAG, "SelectInIterator - No items in IN() list. Will perform one query anyway for other selection expression.");
        	totalSteps = 1;
        }

        loadNextCursor();
    }
    
    private void loadNextCursor()
    {
		logger.debug(LOG_TAG, "SelectInIterator - getNextCursor: step = " + step + " / " + totalSteps);

		if (step < totalSteps)
        {
	        placeholders.delete(0, placeholders.length());
	        // For step 2 of 1201 items the window is 1000 to 1500, clamped to 1201, giving 201
	        // values.
	        batchStart = step * MAX_OPS;
	        batchEnd = batchStart + MAX_OPS;
	        if (batchEnd > totalItems)
	        	batchEnd = totalItems;
	        
	        baseArgCount = 0;
	        if (baseArgs != null)
	        	baseArgCount = baseArgs.length;
			
	        args = new String[baseArgCount + (batchEnd - batchStart)];
	        
	        // Start with existing args
	        for (argIndex = 0; argIndex < baseArgCount; argIndex++)
	        	args[argIndex] = baseArgs[argIndex];
	        
	        // Consumes the shared iterator in order, one value per placeholder; it must yield at
	        // least totalItems values or Iterator.next throws NoSuchElementException.
	        for (int i = batchStart; i < batchEnd; i++)
	        {
	        	if (i > batchStart)
	        		this.placeholders.append(",");
				this.placeholders.append("?");
	        	args[argIndex++] = this.values.next().toString();  
	        }

	        // The chunk's "(?,?,...)" list is appended after a space, so selection must end where
	        // a parenthesised list can follow.
	        cursor = context.getContentResolver().query(uri, projection, selection + " (" + placeholders.toString() + ")", args, null);
	
			step++;
		}
		else
		{
			logger.debug(LOG_TAG, "SelectInIterator - getNextCursor: iteration ends.");
		}
    }
    
	/**
	 * Needed when the caller stops early; once next() has returned null the cursor is already
	 * closed.
	 */
	public void close()
	{
		logger.debug(LOG_TAG, "SelectInIterator - close.");

		if (cursor != null)
		{
			cursor.close();
        	cursor = null;
		}
	}

	/**
	 * False only once every chunk has been queried and the current cursor is absent, empty or on
	 * its last row.
	 */
	public boolean hasNext() 
	{
		// That's the exit condition - all limits exceeded 
		if (step >= totalSteps && 
			(cursor == null || cursor.isLast() || cursor.getCount() <= 0))
		{
			return false;
		}
		
		return true;
	}
    
	/**
	 * Returns the same Cursor positioned on its next row, so callers must read it before calling
	 * again and must not close it; null means no rows remain, and a chunk whose query gave null is
	 * skipped.
	 */
	public Cursor next() 
	{
		while (step <= totalSteps)
		{
			logger.verbose(LOG_TAG, "SelectInIterator - hasNext: step=" + step + ", totalSteps=" + totalSteps);
	
			if (cursor != null)
			{
				// More with the same cursor?
				if (cursor.moveToNext())
				{
					// Yep, return it
					logger.verbose(LOG_TAG, "SelectInIterator - hasNext: got one, return it.");
					return cursor;
				}

				// No more, release cursor. If it was the last step, all over. Otherwise we'll retrieve the next cursor for the next chunk
				logger.verbose(LOG_TAG, "SelectInIterator - hasNext: cursor end reached.");
				cursor.close();
				cursor = null;
			}
			else
			{
				logger.debug(LOG_TAG, "SelectInIterator - hasNext: current cursor is null.");
			}

			if (step == totalSteps)
				return null;
			else
				loadNextCursor(); 
		}
		
		return null;
	}
}
