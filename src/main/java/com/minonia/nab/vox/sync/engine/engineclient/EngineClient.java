/*
 * Declares the contract a sync data source offers to the engine. It covers setup through
 * initialize and configure, walking items with nextItem and getItem, building requests, retry
 * decisions, saving and restoring state, and applying added or removed entries against a map of
 * items to sync. The interface holds no code, so any required call order and all shared state
 * belong to each implementation.
 */
package com.minonia.nab.vox.sync.engine.engineclient;

import android.content.Context;

import app.text.TextComparer;

import com.minonia.android.logging.Logger;
import com.minonia.nab.vox.sync.engine.parser.SyncCommand2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Contract a sync data source offers to the engine. getRevision, getItem, createRequest and
 * shouldRetry can throw SyncException, which callers must handle.
 */
public interface EngineClient {

    void initialize(Context context, Logger logger, TextComparer textComparer, int sslMode,
                    Map<String, String> headers,
                    Map<String, Object> extra);

    void configure(boolean fast, boolean useMarker, long lastSync);

    boolean isValid();

    boolean addItems(ArrayList<SyncItem> synchItems);

	boolean isRunning();

	boolean isComplete();

	public int getCount();

	public long getRevision(final SyncItem item, final SyncParams params) throws SyncException;

	SyncItem nextItem(boolean ignoreSkipFlag);

	SyncItem getItem(SyncParams sp) throws SyncException, java.io.IOException;

	SyncParams createRequest(final SyncItem item, final int opcode, final boolean ignoreSkipFlag)
			throws SyncException;

	boolean hasPending();

	boolean shouldRetry(final int n) throws SyncException;

	com.minonia.nab.vox.sync.engine.parser.SyncItem[] getDescriptors();

	void setKey(String key) throws SyncException, java.io.IOException;

	String getParameters();

	public String getToken();

	SyncOptions getState();

	/**
	 * writeTo and readFrom form a pair over data streams, and readFrom also receives a parameter
	 * map alongside the input stream.
	 */
	void writeTo(final DataOutputStream out) throws SyncException;

	void readFrom(Map<String, Object> parameters, DataInputStream in) throws SyncException;

	EngineStats.Summary getSummary();
	
	void setItemStatus(SyncItem item, String etag, int status);
	
	void reset();
	public String getDescription();

    void removeItems(List<String> itemIds);

    void applyAdded(List<ClientEntry> entries, Map<SyncParams, SyncItem> toSync);

    void applyRemoved(List<ClientEntry> deleted, Map<SyncParams, SyncItem> toSync);

	void setParser(SyncCommand2 parser);

	SyncCommand2 getParser();
}
