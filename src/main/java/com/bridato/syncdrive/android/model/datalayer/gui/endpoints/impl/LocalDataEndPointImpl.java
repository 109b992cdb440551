/*
 * Serves local list queries through a request queue and saves item lists to private app files.
 * loadPlaylists wraps the query with a request type and adds it to a queue whose listener is this
 * object; executeRequest then builds a task from the factory and hands it the query and the
 * caller's callback. exportItems does not use the queue: it serialises a list to a file named by
 * the caller and, for one file name, stores the item count in preferences. Most other endpoint
 * methods throw UnsupportedOperationException.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl;

import android.content.Context;
import android.os.Bundle;

import com.bridato.syncdrive.android.model.datalayer.gui.callback.ListResultCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.TaskResultCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.DescriptionItemEndPoint;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto;
import com.bridato.syncdrive.android.model.gui.description.local.ListQueryTaskFactory;
import com.bridato.syncdrive.android.model.requestqueue.RequestsQueue;
import com.bridato.syncdrive.android.model.util.IoUtils;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class LocalDataEndPointImpl
  implements DescriptionItemEndPoint, RequestsQueue.RequestQueueListener<DescriptionContainer<DescriptionItem>, LocalDataEndPointImpl.LocalQueryWrapper<QueryDto>>
{
  private final Logger logger;
  private final PreferenceManager preferenceManager;
  /**
   * Package-private rather than private, and passed to every task built in executeRequest together
   * with the request it is running.
   */
  final RequestsQueue<DescriptionContainer<DescriptionItem>, LocalQueryWrapper<QueryDto>> requestsQueue;
  private final ListQueryTaskFactory listQueryTaskFactory;
  
  public LocalDataEndPointImpl(final Logger logger, final ListQueryTaskFactory listQueryTaskFactory, final PreferenceManager preferenceManager) {
    this.logger = logger;
    this.listQueryTaskFactory = listQueryTaskFactory;
    this.preferenceManager = preferenceManager;
    // The queue is bound to this instance as its listener, so queued requests come back through
    // executeRequest, cancelRequest and notifyRequestSuccess below.
    this.requestsQueue = new RequestsQueue<DescriptionContainer<DescriptionItem>, LocalQueryWrapper<QueryDto>>(logger, 5, 30, false, true, this);
  }
  
  @Override
  public void getItemDetails(final ItemQueryDto itemQueryDto, final TaskResultCallback taskResultCallback) {
    // This endpoint does not handle item details. Like every method here that throws
    // UnsupportedOperationException, callers must send such queries to another endpoint.
    throw new UnsupportedOperationException();
  }
  
  @Override
  public void getItemPath(final ItemQueryDto itemQueryDto, final TaskResultCallback<Path> taskResultCallback, final boolean b) {
    throw new UnsupportedOperationException();
  }
  
  @Override
  public void loadMusic(final ListQueryDto listQueryDto, final ListResultCallback listResultCallback) {
    throw new UnsupportedOperationException();
  }
  
  @Override
  public void loadOffline(final ListQueryDto listQueryDto, final ListResultCallback listResultCallback) {
  }
  
  @Override
  public void loadPhotos(final ListQueryDto listQueryDto, final ListResultCallback listResultCallback) {
    throw new UnsupportedOperationException();
  }
  
  @Override
  public void loadPlaylists(final ListQueryDto param, final ListResultCallback<DescriptionContainer<DescriptionItem>> listResultCallback) {
    // The query is tagged PLAY_NOW_ITEMS. That is the only type executeRequest acts on, and the
    // tag lets it cast the stored QueryDto back to ListQueryDto. The caller's callback goes in
    // with the request and is later passed to the loading task.
    this.requestsQueue.addRequest(new RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>, LocalQueryWrapper<QueryDto>>(listResultCallback, new LocalQueryWrapper<QueryDto>(param, LocalModelRequestType.PLAY_NOW_ITEMS), RequestsQueue.RequestPriorityType.TIMESTAMP));
  }
  
  @Override
  public void loadArtists(final ListQueryDto listQueryDto, final ListResultCallback listResultCallback) {
    throw new UnsupportedOperationException();
  }
  
  @Override
  public void loadAlbums(final ListQueryDto listQueryDto, final ListResultCallback listResultCallback) {
    throw new UnsupportedOperationException();
  }
  
  @Override
  public void loadAlbumList(final ListQueryDto listQueryDto, final ListResultCallback listResultCallback) {
    throw new UnsupportedOperationException();
  }
  
  @Override
  public void loadAlbumItems(final ListQueryDto listQueryDto, final ListResultCallback listResultCallback) {
    throw new UnsupportedOperationException();
  }
  
  @Override
  public void loadVideos(final ListQueryDto listQueryDto, final ListResultCallback listResultCallback) {
    throw new UnsupportedOperationException();
  }
  
  @Override
  public void loadBackups(final ListQueryDto listQueryDto, final ListResultCallback listResultCallback) {
    throw new UnsupportedOperationException();
  }
  
  @Override
  public void loadDocuments(final ListQueryDto listQueryDto, final ListResultCallback listResultCallback) {
    throw new UnsupportedOperationException();
  }
  
  @Override
  public void loadTags(final ListQueryDto listQueryDto, final ListResultCallback listResultCallback) {
    throw new UnsupportedOperationException();
  }
  
  @Override
  public void loadGroups(final ListQueryDto listQueryDto, final ListResultCallback listResultCallback) {
    throw new UnsupportedOperationException();
  }
  
  @Override
  public void loadContacts(final ListQueryDto listQueryDto, final ListResultCallback listResultCallback) {
    throw new UnsupportedOperationException();
  }
  
  @Override
  public void loadUploads(final ListQueryDto listQueryDto, final ListResultCallback listResultCallback) {
    throw new UnsupportedOperationException();
  }
  
  @Override
  public void loadFolders(final ListQueryDto listQueryDto, final ListResultCallback listResultCallback) {
    throw new UnsupportedOperationException();
  }
  
  @Override
  public void loadLinks(final ListQueryDto listQueryDto, final ListResultCallback listResultCallback) {
    throw new UnsupportedOperationException();
  }
  
  @Override
  public void loadPending(final ListQueryDto listQueryDto, final ListResultCallback listResultCallback) {
    throw new UnsupportedOperationException();
  }
  
  @Override
  public void loadRevisions(final ListQueryDto listQueryDto, final ListResultCallback listResultCallback) {
    throw new UnsupportedOperationException();
  }
  
  @Override
  public void loadSubfolders(final ListQueryDto listQueryDto, final ListResultCallback listResultCallback) {
    throw new UnsupportedOperationException();
  }
  
  @Override
  public void loadFavorites(final ListQueryDto listQueryDto, final ListResultCallback listResultCallback) {
    throw new UnsupportedOperationException();
  }
  
  @Override
  public void loadRecent(final ListQueryDto listQueryDto, final ListResultCallback listResultCallback) {
    throw new UnsupportedOperationException();
  }
  
  @Override
  public void loadShared(final ListQueryDto listQueryDto, final ListResultCallback listResultCallback) {
    throw new UnsupportedOperationException();
  }
  
  @Override
  public void loadShares(final ListQueryDto listQueryDto, final ListResultCallback listResultCallback) {
    throw new UnsupportedOperationException();
  }
  
  @Override
  public void loadUnsorted(final ListQueryDto listQueryDto, final ListResultCallback listResultCallback) {
    throw new UnsupportedOperationException();
  }
  
  @Override
  public void loadTimeline(final ListQueryDto listQueryDto, final ListResultCallback listResultCallback) {
    throw new UnsupportedOperationException();
  }
  
  @Override
  public void loadTrash(final ListQueryDto listQueryDto, final ListResultCallback listResultCallback) {
    throw new UnsupportedOperationException();
  }
  
  @Override
  public void loadSearchResults(final ListQueryDto listQueryDto, final ListResultCallback listResultCallback) {
    throw new UnsupportedOperationException();
  }
  
  @Override
  public void loadWidgets(final ListQueryDto listQueryDto, final ListResultCallback listResultCallback) {
    throw new UnsupportedOperationException();
  }
  
  @Override
  public void deleteItems(final ArrayList<ItemQueryDto> list, final TaskResultCallback<Bundle> taskResultCallback, final boolean b) {
    throw new UnsupportedOperationException();
  }
  
  // Serialises the list into a private app file; for "lastupload" the item count is stored as well.
  @Override
  public synchronized void exportItems(final Context context, final List<DescriptionItem> value, final String s) {
    // Both streams start as null so the finally block can tell which of them were opened before a
    // failure.
    ObjectOutputStream objectOutputStream = null;
    FileOutputStream fileOutputStream = null;
    try {
      // MODE_PRIVATE replaces any existing file with this name rather than appending to it.
      fileOutputStream = context.openFileOutput(s, Context.MODE_PRIVATE);
      objectOutputStream = new ObjectOutputStream(fileOutputStream);
      // The list and every item in it must be Serializable. Otherwise writeObject throws, the
      // exception is caught below, and the partly written file is deleted.
      objectOutputStream.writeObject(value);
      // The count is saved only after writeObject returns without an error. For example, exporting
      // a three-item list to "lastupload" stores 3, while exports to any other name leave the
      // preference unchanged.
      if ("lastupload".equals(s)) {
        this.preferenceManager.saveLastUploadedFileCount(value.size());
      }
    }
    catch (OutOfMemoryError outOfMemoryError)
    {
      // An OutOfMemoryError is logged but the file is not deleted, unlike the Exception branch
      // below, so a partly written file can remain.
      this.logger.error("LocalDataEndPointImpl", outOfMemoryError.toString());
      outOfMemoryError.printStackTrace();
    }
    catch (Exception e) {
      this.logger.error("LocalDataEndPointImpl", "exc: %s", e, new Object[0]);
      e.printStackTrace();
      // Deleting the file means a later read finds no file, not a truncated stream.
      context.deleteFile(s);
    }
    finally {
      // ObjectOutputStream is closed quietly first. fileOutputStream is then closed on its own,
      // which still matters if the ObjectOutputStream constructor threw and left
      // objectOutputStream null.
      IoUtils.closeQuietly(objectOutputStream);
      if (fileOutputStream != null) {
        try {
          // Any IOException from this second close is swallowed, so cleanup never throws out of
          // exportItems.
          fileOutputStream.close();
        }
        catch (IOException ex) {}
      }
    }
  }
  
  @Override
  public void onDestroy() {
  }
  
  @Override
  public void notifyRequestSuccess(final RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>, LocalQueryWrapper<QueryDto>> modelRequest) {
  }
  
  @Override
  public boolean cancelRequest(final RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>, LocalQueryWrapper<QueryDto>> modelRequest) {
    return false;
  }
  
  @Override
  public void executeRequest(final RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>, LocalQueryWrapper<QueryDto>> modelRequest) {
    final LocalQueryWrapper<QueryDto> params = modelRequest.getParams();
    // The state is set to READY before the type check, so a request with null params or an
    // unhandled type is still marked READY. It is logged only when params are null.
    modelRequest.setRequestState(RequestsQueue.RequestState.READY);
    if (params != null) {
      // The enum has a single constant, so non-null params reach the task only when their
      // requestType is PLAY_NOW_ITEMS. A null requestType is silently ignored.
      if (LocalModelRequestType.PLAY_NOW_ITEMS == params.requestType) {

          // A new task is created for each request. Both casts rely on loadPlaylists having stored
          // a ListQueryDto and a list callback in the request. The task also receives the queue
          // and the request itself.
          this.listQueryTaskFactory.createTask(this.requestsQueue, modelRequest).loadList((ListQueryDto) params.value, (ListResultCallback<DescriptionContainer<DescriptionItem>>)modelRequest.getCallback());
      }
    }
    else {
      this.logger.debug("LocalDataEndPointImpl", "param is null");
    }
  }
  
  @Override
  public int getExternalRunningCount() {
    return -1;
  }
  
  @Override
  public void loadSuggestions(final ListQueryDto listQueryDto, final ListResultCallback listResultCallback) {
    throw new UnsupportedOperationException();
  }
  
  @Override
  public void loadExpired(final ListQueryDto listQueryDto, final ListResultCallback listResultCallback) {
    throw new UnsupportedOperationException();
  }
  
  @Override
  public void loadHistory(final ListQueryDto listQueryDto, final ListResultCallback listResultCallback) {
    throw new UnsupportedOperationException();
  }
  
  @Override
  public void loadSyncItems(final ListQueryDto listQueryDto, final ListResultCallback listResultCallback) {
    throw new UnsupportedOperationException();
  }
  
  /**
   * Carries a query together with the request type that tells executeRequest how to handle it.
   */
  public static class LocalQueryWrapper<P>
  {
    P value;
    LocalModelRequestType requestType;
    
    @Override
    public boolean equals(final Object o) {
      // Two wrappers are equal when their request types are the same constant and their values are
      // equal. A wrapper whose value is null is equal to nothing, including itself.
      return o instanceof LocalQueryWrapper && this.value != null && this.requestType == ((LocalQueryWrapper<P>)o).requestType && this.value.equals(((LocalQueryWrapper<P>)o).value);
    }
    
    public LocalQueryWrapper(final P value, final LocalModelRequestType requestType) {
      this.requestType = requestType;
      this.value = value;
    }
  }
  
  private enum LocalModelRequestType
  {
    PLAY_NOW_ITEMS;
  }
}
