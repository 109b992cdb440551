package ly.img.android.pesdk.backend.model.state;

import java.util.concurrent.atomic.AtomicBoolean;

import ly.img.android.pesdk.backend.model.state.manager.ImglyState;
import ly.img.android.pesdk.utils.ProgressHolder;
import ly.img.android.pesdk.utils.ThreadUtils;

/**
 * Information by the post Processing to show the progress and export state.
 */
public class ProgressState extends ImglyState {

  /**
   * Atomics let isExporting be read from any thread.
   */
  private AtomicBoolean exporting = new AtomicBoolean(false);
  private AtomicBoolean result = new AtomicBoolean(false);
  private ProgressHolder progressHolder = new ProgressHolder();


  private ProgressListener progressListener = null;

  /**
   * The listener is read once into a local, so a listener cleared after the check is never called
   * with null.
   */
  private ThreadUtils.MainThreadRunnable progressRunnable = new ThreadUtils.MainThreadRunnable() {
    @Override
    public void run() {
      ProgressListener listener = progressListener;
      if (listener != null) {
        // The progress is read when the runnable runs, so it can already be newer than the update
        // that posted it.
        listener.onProgress(getProgress());
      }
    }
  };

  /**
   * Interface call back for {@link ProgressState#setProgressListener(ProgressListener)}
   * The Callback give information about the current progress.
   */
  public interface ProgressListener {
    /**
     * Called on the main thread with the current progress.
     *
     * @param progress The current progress
     */
    void onProgress(float progress);
  }

  /**
   * Get the current progress.
   *
   * @return the current progress of a background operation.
   * @see ProgressHolder
   */
  public float getProgress() {
    synchronized (progressHolder) {
      return progressHolder.getProgress().floatValue();
    }
  }

  /**
   * The info if the there is any export process in background.
   * This method is save to be called from any thread.
   *
   * @return true while an export is running
   */
  public boolean isExporting() {
    return exporting.get();
  }

  /**
   * Call to finish the export process and dispatch the export finish event.
   */
  public synchronized void finishExport() {
    // compareAndSet lets only one call finish a started export. The progress is reset after
    // EXPORT_FINISH is dispatched.
    if (exporting.compareAndSet(true, false)) {
      dispatchEvent("ProgressState.EXPORT_FINISH");
      progressHolder.reset();
    }
  }

  /**
   * Call to start an export process. When done this export call {@link ProgressState#finishExport()} again.
   */
  public void startExport() {
    // A start while an export is already running dispatches nothing.
    if (exporting.compareAndSet(false, true)) {
      dispatchEvent("ProgressState.EXPORT_START");
    }
  }

  /**
   * Updates the export progress and informs the progress listener on the main thread.
   *
   * @param frameCount  the frame count
   * @param frameNumber the current frame number
   * @param duration    the duration
   */
  public void updateProgress(int frameCount, long frameNumber, long duration) {
    progressHolder.setProgress(frameCount, frameNumber, duration);
    dispatchEvent("ProgressState.EXPORT_PROGRESS");
    if (progressListener != null) {
      // Posting happens only while a listener is set.
      ThreadUtils.runOnMainThread(progressRunnable);
    }
  }

  /**
   * A simple callback which is call on every progress update.
   *
   * @param progressListener the Callback which is call on every progress update.
   */
  public void setProgressListener(ProgressListener progressListener) {
    this.progressListener = progressListener;
  }

}
