/*
 * Uploads one batch of recovered file entries. uploadFileCreate writes the Files list to a
 * temporary metadata file and posts it with the create finalize call to a copy URL built from the
 * repository name and the current access token. It passes the returned file nodes to the callback,
 * which must be a RecoveryUploadRunnable. The user API client is created on first use and reused
 * for later batches, and the temporary file is deleted whether the upload succeeds or throws.
 */
package com.bridato.syncdrive.android.model.util.sync.dv.recovery.upload;

import app.common.CommonHelpers;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.impl.DvUrlBuilder;
import com.bridato.syncdrive.android.model.datalayer.api.metadata.MetadataXmlWriter;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.DvUserApiFactory;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.DvUserFileUploader;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.RepositoryLocation;
import com.bridato.syncdrive.android.model.util.sync.dv.recovery.RecoveryUploadRunnable;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.model.dv.finalize.Files;
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RecoveryFileUploader {


  public final String TAG = CommonHelpers.newBuilder("Recovery")
      .append(RecoveryFileUploader.class.getSimpleName()).toString();


  private final DvUrlBuilder dvUrlBuilder;


  private final DvUserApiFactory dvUserApiFactory;


  private final Logger logger;

  private final ApiConfigManager apiConfig;

  private final AtpAuthService atpAuthService;

  private final MetadataXmlWriter fileWriter;

  /**
   * Created on the first upload with a TransportCallbackAdapter whose methods have empty bodies,
   * so transfer events are not acted on.
   */
  private DvUserFileUploader dvUserFileUploader;

  RecoveryFileUploader(Logger logger, ApiConfigManager apiConfig,
      AtpAuthService atpAuthService, DvUrlBuilder dvUrlBuilder,
      DvUserApiFactory dvUserApiFactory, MetadataXmlWriter fileWriter) {
    this.logger = logger;
    this.apiConfig = apiConfig;
    this.atpAuthService = atpAuthService;
    this.dvUrlBuilder = dvUrlBuilder;
    this.dvUserApiFactory = dvUserApiFactory;
    this.fileWriter = fileWriter;
  }

  /**
   * The result of delete is only logged; a file that couldn't be removed is left in place.
   */
  void deleteTempFile(File metaData) {
    boolean removed = metaData.delete();
    logger.debug(TAG, "DC Recovery - File Create, removed: %b, file: %s", removed, metaData.getName());
  }

  public void uploadFileCreate(Files files, RecoveryCallback callback,
      RepositoryLocation repositoryLocation)
      throws ModelException {
    logger.debug(TAG, "> sendFileCreate()");
    atpAuthService.isAuthenticated();
    List<FileNode> fileNodeList;
    if (dvUserFileUploader == null) {
      this.dvUserFileUploader = dvUserApiFactory.createUserApi(new TransportCallbackAdapter(this), true);
    }
    // This call comes before the try, so if it throws, the finally below is not reached.
    String dataFileName = fileWriter.buildFileListMetaData(files, apiConfig, TAG);
    File metaData = new File(dataFileName);
    try {
      // Blocks until the server responds. An exception skips onSuccess, reaches the caller after
      // the finally step, and is not passed to the callback.
      fileNodeList = dvUserFileUploader
          .sendCreateFinalize(repositoryLocation,
              dvUrlBuilder
                  .buildCopyUrl(repositoryLocation.getRepositoryName(), apiConfig,
                      atpAuthService.getAccessToken(), true),
              RequestBody.create(MediaType.get(apiConfig.getContentType()), metaData),
              dvUrlBuilder.buildBaseHeaders());
      ((RecoveryUploadRunnable) callback).onSuccess(fileNodeList);
    } finally {
      // Runs after success or failure, so the temporary file never outlives the call. By this
      // point onSuccess has already returned.
      deleteTempFile(metaData);
    }
  }
}
