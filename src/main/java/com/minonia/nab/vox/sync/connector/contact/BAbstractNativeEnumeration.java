/*
 * Enumerates raw contact rows from a content provider and hands each one to the sync engine as a
 * SyncItem. fetchItems picks the source and stores it in the shared cursor or suspendedIterator
 * fields. In mode 0 with a resume id list, the source is a SelectInIterator over those ids. In
 * mode 0 without one, it is a query for changed rows. In any other mode, it is a query for all
 * rows. hasMoreElements and nextElement then walk that source and close it once it is exhausted,
 * so fetchItems must run before the first nextElement. Every query skips rows whose sync4 is 1.
 */
package com.minonia.nab.vox.sync.connector.contact;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.minonia.android.logging.Logger;
import com.minonia.nab.vox.sync.config.CoreConfig;
import com.minonia.nab.vox.sync.engine.engineclient.SyncItem;
import com.minonia.nab.vox.sync.pim.PimFields;
import com.minonia.nab.vox.sync.pim.PimItemEnumerator;
import com.minonia.nab.vox.sync.pim.api.ComponentCapabilities;
import com.minonia.nab.vox.sync.pim.api.PIMException;
import com.minonia.nab.vox.sync.tools.database.SelectInIterator;

import java.util.List;
import java.util.NoSuchElementException;

/**
 * Subclasses supply the URI, the cursor column positions and the conversion of one row into an
 * item object; the traversal and the query selections are fixed here.
 */
public abstract class BAbstractNativeEnumeration extends Object implements PimItemEnumerator
{
	protected Context context;
	protected Logger syncLogger;
	protected Uri enumUri;
	protected int syncMode;
	protected ComponentCapabilities enumParams;
	/**
	 * -1 means the count is not known yet, so getCount runs its own query the next time it is
	 * called.
	 */
	protected int itemCount = -1;
	protected boolean hasMoreItems;
	protected Cursor cursor;
	/**
	 * When non-null, nextElement reads from this resume iterator and ignores the cursor.
	 */
	protected SelectInIterator suspendedIterator;

	// columns resolved to cursor indexes by columnIndex()
	protected enum EnumColumn { ID, DELETED, SYNC1, SYNC2, VERSION, SYNC3 };
	
	public BAbstractNativeEnumeration(Context a_Context, Logger a_SyncLogger) 
	{
		this.context = a_Context;
		this.syncLogger = a_SyncLogger;
	}
	
	// abstract methods implemented in child class
	protected abstract Uri createEnumUri() throws PIMException;
	/**
	 * Returns the position of the given column in cursors built from
	 * ContactRecord.RAW_CONTACT_COLUMNS.
	 */
	protected abstract int columnIndex(EnumColumn a_Column);
	protected abstract Object readItem(Cursor a_Cursor) throws PIMException;

	@Override
	public void fetchItems(int a_Mode, ComponentCapabilities a_Filter,
			PimFields a_Fields, List<Long> a_ResumeItems) throws PIMException 
	{
		this.syncMode = a_Mode;
		this.enumParams = a_Filter;

		// The URI is built once and then reused by later fetchItems and getCount calls.
		if (this.enumUri == null)
		{
			this.enumUri = createEnumUri();
			syncLogger.debug(CoreConfig.LOG_TAG, "SYNC - BAbstractNativeEnumeration - setEnumerationParams, enum URI = " + this.enumUri);
		}

		// A second fetchItems call must release the sources of the previous one before it replaces
		// them.
		if (this.suspendedIterator != null)
		{
			syncLogger.debug(CoreConfig.LOG_TAG, "SYNC - BAbstractNativeEnumeration - setEnumerationParams: closing suspend iterator (server probably refuses the resume with status 508)");
			suspendedIterator.close();
			suspendedIterator = null;
		}
		if (cursor != null)
		{
			cursor.close();
			cursor = null;
		}

		if (this.syncMode == 0) 
		{
			if (a_ResumeItems != null) 
			{
				// resume from suspend
				syncLogger.debug(CoreConfig.LOG_TAG, "SYNC - BAbstractNativeEnumeration - setEnumerationParams, resume count = " + a_ResumeItems.size());
				// Only the listed ids that are still not deleted are returned; itemCount is left
				// as it was, so getCount may need to query.
				this.suspendedIterator = new SelectInIterator(this.context, this.syncLogger, this.enumUri, 
						ContactRecord.RAW_CONTACT_COLUMNS, " ( sync4 IS NULL  OR sync4 <>1  )  AND deleted <1  AND _id IN ", 
						null, a_ResumeItems.iterator(), a_ResumeItems.size());
			}
			else
			{
				// query items to sync
				this.cursor = this.context.getContentResolver().query(this.enumUri, ContactRecord.RAW_CONTACT_COLUMNS, 
						" ( sync4 IS NULL  OR sync4 <>1  )  AND ( ( dirty >0  AND deleted <1  ) OR ( sync1 =1  AND deleted >0  ) ) ", 
						null, null);
				// This counts only the changed rows: dirty ones that are not deleted, plus deleted
				// ones already marked synced through sync1 = 1.
				itemCount = this.cursor.getCount();
			}
		}
		else // this.syncMode != 0, forced full resync
		{
			// A full resync takes every non-deleted row, whether or not it is dirty.
			this.cursor = this.context.getContentResolver().query(this.enumUri, ContactRecord.RAW_CONTACT_COLUMNS, 
					" ( sync4 IS NULL  OR sync4 <>1  )  AND deleted <1 ", 
					null, null);
			itemCount = cursor.getCount();

			// The caller's resume list is replaced with the id of every row, so an interrupted
			// full sync can later resume in mode 0 from these ids. This walk leaves the cursor on
			// its last row.
			if (a_ResumeItems != null && cursor.moveToFirst()) 
			{
				a_ResumeItems.clear();
				do {
					a_ResumeItems.add(cursor.getLong(columnIndex(EnumColumn.ID)));
				} while (cursor.moveToNext());
			}
		}
		
		// moveToFirst rewinds the cursor after the id walk above; an empty cursor is closed right
		// away, so nextElement sees no source.
		this.hasMoreItems = false;
		if (suspendedIterator != null && suspendedIterator.hasNext())
			this.hasMoreItems = true;
		else if (cursor != null && !(this.hasMoreItems = cursor.moveToFirst()))
		{
			cursor.close();
			cursor = null;
		}
	}

	/**
	 * Counts every non-deleted row that sync4 does not exclude, not only the changed ones. It
	 * queries only when no earlier fetchItems query has set itemCount.
	 */
	@Override
	public int getCount() 
	{
		// count the elements to sync
		if (itemCount < 0)
		{
			syncLogger.debug(CoreConfig.LOG_TAG, "SYNC - BAbstractNativeEnumeration - getCount: no count available, determine it now.");
			Cursor l_CountCursor = null;

			try
			{
				if (this.enumUri == null)
				{
					this.enumUri = createEnumUri();
					syncLogger.debug(CoreConfig.LOG_TAG, "SYNC - BAbstractNativeEnumeration - getCount, enum URI = " + this.enumUri);
				}

				l_CountCursor = context.getContentResolver().query(
						this.enumUri, new String[0], 
						" ( sync4 IS NULL  OR sync4 <>1  )  AND deleted <1 ", 
						null, null);
	
				// If the query returns null, the count stays at -1 and is reported as 0 below.
				if (l_CountCursor != null)
					this.itemCount = l_CountCursor.getCount();
			}
			catch (PIMException l_Exception)
			{
				syncLogger.error(CoreConfig.LOG_TAG, "SYNC - BAbstractNativeEnumeration - getCount: PIM exception.", l_Exception);
			}
			finally
			{
				if (l_CountCursor != null)
				{
					l_CountCursor.close();
				}
			}
		}
		syncLogger.debug(CoreConfig.LOG_TAG,"SYNC - BAbstractNativeEnumeration - getCount: " + itemCount);

		// Make sure no -1 result is returned
		if (itemCount < 0)
			itemCount = 0;
		
		// A count still unknown is stored as 0 above, so a failed count query is not retried on
		// later calls.
		return itemCount;
	}

	@Override
	public void close() 
	{
		// Frees both possible sources and drops the context; fetchItems and getCount rely on the
		// context, so the enumeration is not meant to be used after this.
		syncLogger.debug(CoreConfig.LOG_TAG,"SYNC - BAbstractNativeEnumeration - close()");
    	if (this.cursor != null)
    	{
    		this.cursor.close();
    		this.cursor = null;
    	}
    	if (suspendedIterator != null)
    	{
    		suspendedIterator.close();
    		suspendedIterator = null;
    	}
    	this.context = null;
	}

	@Override
	public boolean hasMoreElements() 
	{
		return this.hasMoreItems;
	}

	@Override
	public SyncItem nextElement() 
	{
		SyncItem l_Result = null;
		// Past the end, this returns null instead of throwing.
		if (!this.hasMoreItems || (this.cursor == null && this.suspendedIterator == null))
		{
			syncLogger.debug(CoreConfig.LOG_TAG,"SYNC - BAbstractNativeEnumeration - nextElement: no more elements");
		}
		else
		{
			if (this.suspendedIterator != null)
			{
				long l_ItemId = -1;
				// A null cursor from the iterator also ends the enumeration.
				Cursor l_ItemCursor = this.suspendedIterator.next();
				try
				{
					if (l_ItemCursor == null)
					{
						this.hasMoreItems = false;
						suspendedIterator.close();
						suspendedIterator = null;
					}
					else
					{
						l_ItemId = l_ItemCursor.getLong(columnIndex(EnumColumn.ID));
						syncLogger.debug(CoreConfig.LOG_TAG,"SYNC - BAbstractNativeEnumeration - nextElement: suspended mode, next id = "
								+ l_ItemId);
						// The item kind is 2 when sync1 is above 0 and 1 otherwise; for example,
						// sync1 = 1 gives kind 2.
						int l_DirtyFlag = l_ItemCursor.getInt(columnIndex(EnumColumn.SYNC1));
						Object l_ItemObject = readItem(l_ItemCursor);
						l_Result = new SyncItem(Long.toString(l_ItemId), l_DirtyFlag > 0 ? 2 : 1, l_ItemObject);

						this.hasMoreItems = suspendedIterator.hasNext();
						if (!this.hasMoreItems) {
							syncLogger.debug(CoreConfig.LOG_TAG,"SYNC - BAbstractNativeEnumeration - nextElement: Cannot find next item");

							suspendedIterator.close();
							suspendedIterator = null;
						}
					}
				}
				catch (PIMException l_Exception)
				{
					syncLogger.error(CoreConfig.LOG_TAG, "SYNC - BAbstractNativeEnumeration - nextElement: error loading suspended item with id = "
							+ l_ItemId);
					// nextElement declares no checked exceptions, so a PIMException is rethrown as
					// a NoSuchElementException with the same message.
					throw new NoSuchElementException(l_Exception.getMessage());
				} 
				
			}
			else {
			try
			{
				if (syncMode == 0) 
				{
					long l_ItemId = cursor.getLong(columnIndex(EnumColumn.ID));
					int l_DeletedFlag = cursor.getInt(columnIndex(EnumColumn.DELETED));

					syncLogger.debug(CoreConfig.LOG_TAG,"SYNC - BAbstractNativeEnumeration - nextElement: fast sync mode, next id = "
									+ l_ItemId);

					// Deleted rows become kind 3 items without data, and readItem is not called
					// for them.
					if (l_DeletedFlag > 0)
						l_Result = new SyncItem(Long.toString(l_ItemId), 3, null);
					else
					{
						int l_DirtyFlag = cursor.getInt(columnIndex(EnumColumn.SYNC1));
						try
						{
							Object l_ItemObject = readItem(cursor);
							l_Result = new SyncItem(Long.toString(l_ItemId), l_DirtyFlag > 0 ? 2 : 1, l_ItemObject);
						}
						catch (PIMException l_Exception)
						{
							throw new NoSuchElementException(l_Exception.getMessage());
						}
					}
				}
				// else forced full sync, collect the data
				else
				{
					try
					{
						long l_ItemId = cursor.getLong(columnIndex(EnumColumn.ID));
						Object l_ItemObject = readItem(cursor);
						// Full sync items use the constructor that takes no kind.
						l_Result = new SyncItem(Long.toString(l_ItemId), l_ItemObject);
						syncLogger.debug(CoreConfig.LOG_TAG,"SYNC - BAbstractNativeEnumeration - nextElement: slow sync mode, next id = "
										+ l_ItemId);
					}
					catch (PIMException l_Exception)
					{
						throw new NoSuchElementException(l_Exception.getMessage());
					}
				}
			}
			finally
			{
				// The cursor advances here even when reading the row threw, so the next call moves
				// on to the following row; at the end the cursor is closed and nulled.
				this.hasMoreItems = cursor.moveToNext();
				if (!this.hasMoreItems)
				{
					cursor.close();
					cursor = null;
				}
			}
			}
		}
		
		return l_Result;
	}
}
