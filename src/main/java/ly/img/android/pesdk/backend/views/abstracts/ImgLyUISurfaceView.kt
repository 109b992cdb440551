// Stand-in for the photo editor SDK's GL surface view base (the view the editor renders its image into): absent from the tree.
package ly.img.android.pesdk.backend.views.abstracts

import android.content.Context
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

/**
 * A GL surface that renders on request only. It joins the editor's StateHandler while attached to a
 * window (onStateHandlerSet / onStateHandlerUnset), builds its render stack once it can
 * (initRoxStack) and then renders each requested frame on the GL thread (onRender).
 */
abstract class ImgLyUISurfaceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @Suppress("UNUSED_PARAMETER") defStyleAttr: Int = 0
) : GLSurfaceView(context, attrs), GLSurfaceView.Renderer {

  /** The editor's handler while the view is attached to a window, else null. */
  var stateHandler: StateHandler? = null
    private set

  /** True while the view renders into an export instead of the screen. */
  protected abstract val exportMode: Boolean

  @Volatile
  private var surfaceReady = false

  @Volatile
  private var stackReady = false

  init {
    setEGLContextClientVersion(2)
    setRenderer(this)
    renderMode = RENDERMODE_WHEN_DIRTY
    // The overlay drawers paint in onDraw, which a SurfaceView skips unless told otherwise.
    setWillNotDraw(false)
  }

  /** The show state of the editor this view belongs to. */
  fun showState(): EditorShowState =
      (stateHandler ?: StateHandler.findInContext(context)).getStateModel(EditorShowState::class.java)

  /** Builds the render stack; false while the view cannot do that yet (it is asked again). */
  protected abstract fun initRoxStack(): Boolean

  protected abstract fun onRender()

  protected open fun onStateHandlerSet(stateHandler: StateHandler?) {}

  protected open fun onStateHandlerUnset(stateHandler: StateHandler) {}

  /** True once the surface exists and the render stack is built. */
  fun canRender(): Boolean = surfaceReady && stackReady

  /** Asks for a frame when the view can render or force is set. */
  open fun requestRenderIfReady(force: Boolean) {
    if (force || canRender()) {
      requestRender()
    }
  }

  protected fun startSurfaceRendering() = onResume()

  protected fun stopSurfaceRendering() = onPause()

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    val handler = try {
      StateHandler.findInContext(context)
    } catch (e: StateHandler.StateHandlerNotFoundException) {
      // A view outside an editor (layout preview) has nothing to render.
      null
    }
    stateHandler = handler
    handler?.register(this)
    onStateHandlerSet(handler)
  }

  override fun onDetachedFromWindow() {
    stateHandler?.let {
      onStateHandlerUnset(it)
      it.unregister(this)
    }
    stateHandler = null
    super.onDetachedFromWindow()
  }

  override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
    stackReady = false
    surfaceReady = true
  }

  override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
    android.opengl.GLES20.glViewport(0, 0, width, height)
  }

  override fun onDrawFrame(gl: GL10?) {
    if (!stackReady) {
      stackReady = initRoxStack()
    }
    if (stackReady) {
      onRender()
    }
  }
}
