/*
 * Supplies a TransportCallback whose three callback methods have empty bodies, so chunk,
 * completion and error events from the uploader's user API client go unhandled.
 */
package com.bridato.syncdrive.android.model.util.sync.dv.recovery.upload;

import com.bridato.syncdrive.android.model.datalayer.api.dvservice.DvApiService;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.TransportCallback;

class TransportCallbackAdapter implements TransportCallback {

  TransportCallbackAdapter(RecoveryFileUploader recoveryFileUploader) {
  }

  @Override
  public void onChunkReceived(TransportCallback.ChunkRef chunkRef) {
  }

  @Override
  public void onComplete(DvApiService.TransferProgress progress) {
  }

  @Override
  public void onError2(int errorCode) {
  }
}
