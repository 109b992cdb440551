package com.minonia.mobilecomponents.android.messageminder;

import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.CancelableEndPoint;
import com.minonia.mobilecomponents.android.messageminder.exception.MessageException;
import com.bridato.syncdrive.android.model.ModelException;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * A task that backs up the new messages of each message type and then deletes from the server the
 * ones gone from the device. Cancellation is reported through the callback, and the task then returns {@code false}.
 */
class MessageBackupTask implements Callable<Boolean> {
    /**
     * May be null; every notification below checks it before calling onCanceled.
     */
    final MessageManager.ProgressListener callback;
    final CancelableEndPoint cancellable;
    final MessageManagerImpl messageManager;
    final List<MessageType> messageTypes;

    MessageBackupTask(final MessageManagerImpl messageManager, final List<MessageType> messageTypes,
            final CancelableEndPoint cancellable, final MessageManager.ProgressListener callback) {
        this.messageManager = messageManager;
        this.messageTypes = messageTypes;
        this.cancellable = cancellable;
        this.callback = callback;
    }

    @Override
    public Boolean call() throws MessageException, ModelException, IOException {
        // Types run in list order. A cancel or a false result from either backup step ends the
        // whole task, so later types never start.
        for (final MessageType type : this.messageTypes) {
            try {
                messageManager.logger.v("MessageManagerImpl" , "Backup task started");

                // We might have been cancelled early, check for it and leave this method
                // without starting backup.
                if (cancellable.isCancelled()) {
                    messageManager.logger.v("MessageManagerImpl","Backup task cancelled");
                    if (callback != null) {
                        callback.onCanceled();
                    }
                    return false;
                }

                // A false result is treated like cancellation: the listener gets onCanceled and
                // the task returns false.
                if (!messageManager.addMessages(callback, cancellable, type)) {
                    messageManager.logger.v("MessageManagerImpl","Backup task cancelled");
                    if (callback != null) {
                        callback.onCanceled();
                    }
                    return false;
                }

                // We might have been cancelled during the backup, check for it and leave this
                // method.
                if (cancellable.isCancelled()) {
                    messageManager.logger.v("MessageManagerImpl" , "Backup task cancelled");
                    if (callback != null) {
                        callback.onCanceled();
                    }
                    return false;
                }

                // Server copies of deleted messages are removed only after the backup of a type
                // finished without a cancel or a false result.
                if (!messageManager.deleteMessages(callback, cancellable, type)) {
                    messageManager.logger.v("MessageManagerImpl" , "Backup task cancelled");
                    if (callback != null) {
                        callback.onCanceled();
                    }
                    return false;
                }
            } catch (MessageException e) {
                messageManager.logger.e("MessageManagerImpl","Backup task failed due to MessageException",e);
                throw e;
            } catch (Exception e) {
                messageManager.logger.e("MessageManagerImpl" , "Backup task failed" , e);
                throw e;
            } catch (Throwable e) {
                // Errors and other throwables land here and are wrapped, because call() may throw
                // only the checked exceptions of the backup steps or unchecked exceptions.
                messageManager.logger.e("MessageManagerImpl" , "Backup task failed" ,e);
                throw new RuntimeException(e);
            } finally {
                // Runs on every exit from this pass, whether it completes, returns early or
                // throws, so each type's store is closed after its own pass.
                messageManager.getMessagingEngine(type).getStore().close();
            }
        }

        // Reached only when every type completed. An empty list returns true here without touching
        // any store.
        messageManager.logger.v("MessageManagerImpl", "Backup task completed");

        // We made it to the end without being cancelled!
        return true;
    }
}
