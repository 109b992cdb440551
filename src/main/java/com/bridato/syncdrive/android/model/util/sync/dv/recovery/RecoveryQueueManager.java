/*
 * Runs repository recoveries one at a time from a static queue that every instance shares.
 * enqueueRepo appends a repository and calls processNext. When no run is active, processNext sets
 * running, makes the head of the queue currentRepo and hands it, with this manager as listener, to
 * the vault recovery callback to load a batch. onSuccess starts the finalize task on a new thread.
 * onError, handleFailure and onFinalized all end in finishCurrent, which drops the repository and
 * starts the next one, or deletes the vault recovery copy once the queue is empty.
 */
package com.bridato.syncdrive.android.model.util.sync.dv.recovery;

import app.common.CommonHelpers;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.RepositoryLocation;
import com.bridato.syncdrive.android.model.util.sync.dv.recovery.upload.RecoveryCallback;
import com.bridato.syncdrive.android.model.util.sync.dv.recovery.upload.RecoveryDatabaseHelper;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class RecoveryQueueManager implements RecoveryCallback, RestoreFinalizeTask.RestoreCallback {

  public static final String TAG =
      CommonHelpers.newBuilder("Recovery").append(RecoveryQueueManager.class.getSimpleName())
          .toString();

  private final VaultRecoveryCallback vaultRecoveryCallback;

  RestoreFinalizeTask finalizeTask;

  RecoveryDatabaseHelper databaseHelper;

  Logger logger;

  RepositoryLocation currentRepo;

  private static List<RepositoryLocation> pendingRepoList =
      new ArrayList<RepositoryLocation>();

  /**
   * The head stays in the list while it runs; finishCurrent removes it, and remove takes only the
   * first equal entry, so a duplicate queued later is processed again.
   */
  static List<RepositoryLocation> pendingRepos =
      Collections.synchronizedList(pendingRepoList);

  static boolean running;

  public RecoveryQueueManager(Logger logger, VaultRecoveryCallback vaultRecoveryCallback,
      RestoreFinalizeTask finalizeTask, RecoveryDatabaseHelper databaseHelper) {
    this.databaseHelper = databaseHelper;
    this.logger = logger;
    this.vaultRecoveryCallback = vaultRecoveryCallback;
    this.finalizeTask = finalizeTask;
  }

  /**
   * running is cleared before processNext is called, otherwise processNext would only log that a
   * run is active and nothing further would start.
   */
  private void finishCurrent() {
    synchronized (RecoveryQueueManager.class) {
      setRunning(false);
      pendingRepos.remove(currentRepo);
      currentRepo = null;
      if (pendingRepos.isEmpty()) {
        databaseHelper.deleteVaultDatabase();
      } else {
        processNext();
      }
    }
  }


  @Override
  public void onError(Throwable exception) {
    logger.error(TAG, "onError(): ", exception);
    finishCurrent();
  }

  @Override
  public void onSuccess(List<FileNode> fileNodeList) {
    logger.debug(TAG, "onSuccess()");
    // currentRepo must still be set here; the finalize task instance is shared, so prepare
    // overwrites the repo id from the previous repository.
    finalizeTask.prepare(currentRepo.getRepositoryName(), this);
    new Thread(finalizeTask).start();
  }

  public void handleFailure(Exception exception) {
    finishCurrent();
  }

  public void onFinalized(String repoId) {
    finishCurrent();
  }

  /**
   * Only an empty name or an entry equal to currentRepo is refused, and the add happens outside
   * the class lock through the synchronized list. Example: with A running, enqueueRepo(A) is
   * ignored, but calling enqueueRepo(B) twice queues B twice.
   */
  public void enqueueRepo(RepositoryLocation repo) {
    if (!StringUtils.isEmpty(repo.getRepositoryName()) &&
        (currentRepo == null || StringUtils.isEmpty(currentRepo.getRepositoryName())
            || !currentRepo.equals(repo))) {
      pendingRepos.add(repo);
      logger.debug(TAG, "repo queued: %s", repo.getRepositoryName());
      processNext();
    }
  }

  void processNext() {
    synchronized (RecoveryQueueManager.class) {
      if (running) {
        logger.debug(TAG, "recovery already running!");
      } else {
        if (!pendingRepos.isEmpty()) {
          setRunning(true);
          RepositoryLocation repositoryLocation = null;
          if (!pendingRepos.isEmpty()) {
            repositoryLocation = pendingRepos.get(0);
            logger.debug(TAG, "retrieveNextRepo() : " + repositoryLocation);
          }
          currentRepo = repositoryLocation;
          // enqueueRepo only queues non-empty names, so this check normally passes for the head.
          if (!StringUtils.isEmpty(repositoryLocation.getRepositoryName())) {
            vaultRecoveryCallback.listener = this;
            vaultRecoveryCallback.repositoryLocation = repositoryLocation;
            vaultRecoveryCallback.loadNextBatch();
          }
        } else {
          setRunning(false);
          // Nothing left to recover: release the callbacks held by both tasks.
          if (vaultRecoveryCallback.listener != null) {
            vaultRecoveryCallback.listener = null;
          }
          if (finalizeTask.callback != null) {
            finalizeTask.callback = null;
          }
        }
      }
    }
  }

  /**
   * running is static, so the class lock is the one that matters; processNext reads the flag under
   * the same lock.
   */
  synchronized void setRunning(boolean isRunning) {
    synchronized (RecoveryQueueManager.class) {
      running = isRunning;
    }
  }

}
