/*
 * Holds GLSurfaceViews and passes the editor's pause and resume events to the view it is given by
 * calling onPause or onResume. It registers under the two event keys it handles and reports no
 * names.
 */
package ly.img.android.opengl.egl;

import android.opengl.GLSurfaceView;

import ly.img.android.events.$EventCall_EditorShowState_PAUSE;
import ly.img.android.events.$EventCall_EditorShowState_RESUME;
import ly.img.android.pesdk.backend.model.state.manager.StateEntryList;

@Deprecated
public class SurfaceStateManager extends StateEntryList implements $EventCall_EditorShowState_RESUME.Synchrony,
    $EventCall_EditorShowState_PAUSE.Synchrony {
  /**
   * These two keys match the RESUME and PAUSE interfaces this class implements.
   */
  private static final String[] eventNames = new String[]{
      "EditorShowState.RESUME",
      "EditorShowState.PAUSE"
  };
  private static final String[] noEventNames = new String[0];

  @Override
  public synchronized void add(Object object) {
    // The cast makes adding anything other than a GLSurfaceView throw ClassCastException.
    super.add((GLSurfaceView) object);
  }

  @Override
  public void onEditorPaused(Object object) {
    ((GLSurfaceView) object).onPause();
  }

  @Override
  public void onEditorResumed(Object object) {
    ((GLSurfaceView) object).onResume();
  }

  @Override
  public String[] getKeys() {
    return eventNames;
  }

  @Override
  public String[] getNames() {
    return noEventNames;
  }

}
