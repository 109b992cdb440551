/*
 * Shuts down stream tracking by asking the input tracker, and then the output tracker, to close
 * all they hold, with a debug log before each.
 */
package com.bridato.syncdrive.android.model.stream;

import com.bridato.syncdrive.android.model.util.InputStreamTracker;
import com.bridato.syncdrive.android.model.util.OutputStreamTracker;
import com.minonia.android.logging.Logger;

public class StreamCollectionManager
{
  private final InputStreamTracker inputCollection;
  private final Logger logger;
  private final OutputStreamTracker outputCollection;
  
  public StreamCollectionManager(Logger paramLogger, InputStreamTracker paramInputStreamTracker, OutputStreamTracker paramOutputStreamTracker)
  {
    logger = paramLogger;
    inputCollection = paramInputStreamTracker;
    outputCollection = paramOutputStreamTracker;
  }
  
  public void closeAndRemove()
  {
    // Inputs are closed first; if the input tracker's closeAll throws, the output tracker is never
    // reached.
    logger.d("StreamInputCollection.closeAndRemove()", "closing", new Object[0]);
    inputCollection.closeAll();
    logger.d("StreamOutputCollection().closeAndRemove()", "closing", new Object[0]);
    outputCollection.closeAll();
  }
}
