/*
 * One synchronized record: local and server ids, a hash, and optional payload, status, account and
 * flags. Each constructor sets a different subset of fields. All of them set label to null and set
 * status explicitly, to the given Status or to 0. The two constructors taking server ids copy
 * activeAlarm into inFilter, and the others set inFilter to true.
 */
package com.minonia.nab.vox.sync.engine.engineclient;

public class SyncItem {

	public String label;
	public String serverId;
	/**
	 * A plain field, separate from Object.hashCode(); toString prints it as "hashcode".
	 */
	public long hashCode;

	public int kind;
	public String localId;
	protected long modificationDate;
	protected int status;
	protected long creationTime;
	protected long accountId;
	protected Object data;
	protected boolean active;
	protected boolean inFilter;

	public SyncItem(final String localId, final String serverId, final long hashCode, final boolean alarmModeInactive, final boolean activeAlarm, final int Status) {
		
		this.localId = localId;
		this.serverId = serverId;
		this.hashCode = hashCode;
		inFilter = activeAlarm;
		status = Status;
		this.label = null;
	}

    public SyncItem(final String localId, final String serverId, final long hashCode, final boolean alarmModeInactive, final boolean activeAlarm) {
        
        this.localId = localId;
        this.serverId = serverId;
        this.hashCode = hashCode;
        inFilter = activeAlarm;
        status = 0;
        this.label = null;
    }

	public SyncItem(final String localId, final long modificationDate,
			final long hashCode) {
		this.localId = localId;
		this.modificationDate = modificationDate;
		this.hashCode = hashCode;
		status = 0;
		inFilter = true;
		this.label = null;
	}


	public SyncItem(final String localId,final Object data)
	{
		this.localId = localId;
		inFilter = true;
		this.data=data;
		status = 0;
		this.label = null;
	}

	/**
	 * Sets only active, and data stays null.
	 */
	public SyncItem(final String localId, final boolean active)
	{
		this.localId = localId;
		inFilter = true;
		this.data=null;
		this.active=active;
		status = 0;
		this.label = null;
	}





	public SyncItem(final String localId,final int kind, final Object data)
	{
		this.localId = localId;
		inFilter = true;
		this.data=data;
		this.kind = kind;
		status = 0;
		this.label = null;		
	}
	
	
	/**
	 * The primitive field is boxed, so this never returns null; it is 0 until set.
	 */
	public Long getAccountId()
	{
		return accountId;
	}



	public void setAccountId(long accountId)
	{
		this.accountId = accountId;
	}



	/**
	 * Ignores its argument and always clears the payload.
	 */
	public void clearData(Object localid)
	{
		this.data=null;
	}
	public Object getData()
	{
		return data;
	}
	/**
	 * Prints ids, modification date, account, filter flag, hash and status; label, kind, data and
	 * active are left out.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("[id = ").append(localId)
		.append(" - serverId = ").append(serverId)
		.append(" - modificationDate = ").append(modificationDate)
		.append(" - accountId = ").append(accountId)
		.append(" - inFilter = ").append(inFilter)
		.append(" - hashcode = ").append(hashCode)
		.append(" - status = ").append(status)
		.append("]");
		return builder.toString();
	}

}
