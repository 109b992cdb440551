/*
 * Routes editor events to an EditorShowState. Image size and source-info changes make it reload
 * image info from LoadState. Rotation and horizontal flip make it recompute its crop from
 * TransformSettings on the main thread. A transform revert posts the state to a DelayedInvoker,
 * whose update action runs a TransformationApplier task. After registering a state, add replays
 * these reactions for event names already held in the inherited tags, so a state added late still
 * catches up.
 */
package ly.img.android.pesdk.backend.model.state;

import ly.img.android.events.$EventCall_EditorShowState_CHANGE_SIZE;
import ly.img.android.events.$EventCall_LoadState_SOURCE_INFO;
import ly.img.android.events.$EventCall_TransformSettings_HORIZONTAL_FLIP;
import ly.img.android.events.$EventCall_TransformSettings_ROTATION;
import ly.img.android.events.$EventCall_TransformSettings_STATE_REVERTED;
import ly.img.android.pesdk.backend.model.state.manager.StateEntryList;
import ly.img.android.pesdk.utils.DelayedInvoker;
import ly.img.android.pesdk.utils.ThreadUtils;

@SuppressWarnings("deprecation")
@Deprecated
public class EditorShowStateEventHandler extends StateEntryList implements
    $EventCall_EditorShowState_CHANGE_SIZE.Synchrony,
    $EventCall_TransformSettings_STATE_REVERTED.Synchrony,
    $EventCall_TransformSettings_HORIZONTAL_FLIP.MainThread,
    $EventCall_TransformSettings_ROTATION.MainThread,
    $EventCall_LoadState_SOURCE_INFO.Synchrony {

  /**
   * Returned by getKeys; the callbacks for these three events implement the Synchrony variants.
   */
  private static final String[] syncEventNames = new String[]{
      "EditorShowState.CHANGE_SIZE",
      "TransformSettings.STATE_REVERTED",
      "LoadState.SOURCE_INFO",
  };
  /**
   * Returned by getNames; the callbacks for these two events implement the MainThread variants.
   */
  private static final String[] mainThreadEventNames = new String[]{
      "TransformSettings.HORIZONTAL_FLIP",
      "TransformSettings.ROTATION",
  };

  /**
   * Shared by add and onRevertRequested, so both revert paths reach the same update action through
   * the same invoker.
   */
  private DelayedInvoker<EditorShowState> stateQueue = new DelayedInvoker<>();

  {
    stateQueue.setUpdateAction(new DelayedInvoker.UpdateAction<EditorShowState>() {
      @Override
      public void update(EditorShowState model) {
        // A null model is rejected with a NullPointerException before any task is built.
        if (model == null) {
          throw new NullPointerException();
        }
        ThreadUtils.Companion.runTask(new TransformationApplier(model));
      }
    });
  }

  @Override
  public String[] getKeys() {
    return syncEventNames;
  }

  @Override
  public String[] getNames() {
    return mainThreadEventNames;
  }

  @Override
  public synchronized void add(final Object s) {
    final EditorShowState state = (EditorShowState) s;
    super.add(state);

    if (tags.contains("TransformSettings.ROTATION")
        || tags.contains("TransformSettings.HORIZONTAL_FLIP")) {
      // Posted to the main thread to match the MainThread rotation and flip callbacks below, so
      // the crop update runs on the same thread on both paths.
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
          state.updateCropFromSettings(getState(TransformSettings.class));
        }
      });
    }
    if (tags.contains("EditorShowState.CHANGE_SIZE")
        || tags.contains("LoadState.SOURCE_INFO")) {
      // Runs directly on the calling thread, like the Synchrony callbacks for these two events.
      state.onImageLoaded(getState(LoadState.class));
    }
    if (tags.contains("TransformSettings.STATE_REVERTED")) {
      // Uses the same delay argument, 30, as onRevertRequested, so a replayed revert is queued
      // just like a live one.
      stateQueue.postDelayed(30, state);
    }
  }

  @Override
  public void onHorizontalFlipChanged(Object object) {
    EditorShowState state = (EditorShowState) object;
    state.updateCropFromSettings(getState(TransformSettings.class));
  }

  @Override
  public void onRevertRequested(Object o) {
    EditorShowState state = (EditorShowState) o;
    stateQueue.postDelayed(30, state);
  }

  @Override
  public void onRotationChanged(Object object) {
    EditorShowState state = (EditorShowState) object;
    state.updateCropFromSettings(getState(TransformSettings.class));
  }

  @Override
  public void onSourceInfoChanged(Object o) {
    EditorShowState eventState = (EditorShowState) o;
    eventState.onImageLoaded(getState(LoadState.class));
  }

  @Override
  public void onImageSizeChanged(Object o) {
    EditorShowState eventState = (EditorShowState) o;
    eventState.onImageLoaded(getState(LoadState.class));
  }
}
