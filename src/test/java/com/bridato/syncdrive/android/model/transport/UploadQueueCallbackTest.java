/*
 * Checks that an upload-queue callback, built over the graph's UploadQueue and Logger, handles
 * onFailure with a ModelException. It should mark the pending item FAILED and raise the queue's
 * failed count to one.
 */
package com.bridato.syncdrive.android.model.transport;

import static org.junit.Assert.assertEquals;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.minonia.android.logging.Logger;

import localserver.CloudClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The upload queue's callback as the object graph's queue makes it: a failed upload marks its item. */
@RunWith(RobolectricTestRunner.class)
public class UploadQueueCallbackTest {

    @Test
    public void theFirstFailedUploadIsMarkedFailed() throws Exception {
        UploadQueue queue = CloudClient.<UploadQueue>graph("uploadQueueProvider").get();
        DescriptionItem item = new DescriptionItem();
        item.setState(DescriptionItem.DescriptionItemState.PENDING);
        // The item is set to PENDING before the callback runs, so a FAILED state afterwards can
        // only come from onFailure.
        queue.pendingItems.add(item);

        // The callback is given the same queue instance whose count and item are checked below.
        new UploadQueueCallback(queue, CloudClient.<Logger>graph("loggerProvider").get()).onFailure(new ModelException("err_io"));

        assertEquals(1, queue.getFailedCount());
        assertEquals(DescriptionItem.DescriptionItemState.FAILED, item.getState());
    }
}
