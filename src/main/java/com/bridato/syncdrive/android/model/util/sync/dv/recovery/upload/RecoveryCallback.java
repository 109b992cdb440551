/*
 * Receives the outcome of a recovery step: the list of file nodes on success, or the error that
 * stopped it.
 */
package com.bridato.syncdrive.android.model.util.sync.dv.recovery.upload;

import com.minonia.mobilecomponents.android.dvapi.repo.FileNode;

import java.util.List;

public interface RecoveryCallback {

  void onSuccess(List<FileNode> uploadResponse);

  void onError(Throwable e);
}
