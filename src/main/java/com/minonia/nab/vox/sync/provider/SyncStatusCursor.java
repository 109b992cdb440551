/*
 * Presents one current sync info record as a single-row, read-only cursor with the columns _ID,
 * dbId and syncMode. Callers read dbId and syncMode with getInt at columns 1 and 2, and the row id
 * with getLong at column 0. Every other typed getter, and isNull, throws
 * UnsupportedOperationException, so callers must use exactly these column and type pairs.
 */
package com.minonia.nab.vox.sync.provider;

import android.database.AbstractCursor;

public class SyncStatusCursor extends AbstractCursor {

	/**
	 * Source of the row; when it is null the cursor reports no rows.
	 */
	private SyncProvider.CurrentSyncInfo syncInfo;
	/**
	 * Constructor, saves in the object the sync info came as parameter
	 * @param info
	 */
	public SyncStatusCursor(SyncProvider.CurrentSyncInfo info) {		
		syncInfo = info;
	}

	@Override
	public String[] getColumnNames() {
		String[] columns = new String[] {
				CurrentSyncInfoColumns._ID,
				"dbId",
				"syncMode"
				
		};
		return columns;
	}

	@Override
	public int getCount() {
		// The row count is either 1 or 0, so moveToFirst fails on a cursor built from a null info.
		if ( syncInfo != null ) return 1;
		return 0;
	}

	@Override
	public double getDouble(int column) {		
		throw new UnsupportedOperationException("getDouble is not supported");
	}

	@Override
	public float getFloat(int column) {
		throw new UnsupportedOperationException("getFloat is not supported");
	}

	@Override
	public int getInt(int column) {
		int ret = -1;

		// Indexes follow the order in getColumnNames: 1 is dbId and 2 is syncMode. Column 0 (_ID)
		// is served only by getLong, so getInt(0) throws.
		switch (column) {
		case 1:
			ret = syncInfo.dbId;
			break;
		case 2:
			ret = syncInfo.syncMode;
				break;
			default:
				throw new UnsupportedOperationException("getInt is not supported");		
		}

		return ret;
	}

	@Override
	public long getLong(int column) {
		long ret = -1;

		switch (column) {
		case 0:
			ret = 0; /* _id is zero by default */
			break;
		default:
			throw new UnsupportedOperationException("getLong is not supported");
		}

		return ret;
	}

	@Override
	public short getShort(int column) {
		throw new UnsupportedOperationException("getShort is not supported");		
	}

	@Override
	public String getString(int column) {
		throw new UnsupportedOperationException("getString is not supported");
	}

	@Override
	public boolean isNull(int column) {
		throw new UnsupportedOperationException("isNull is not supported");
	}

}
