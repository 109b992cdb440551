// Stand-in for the photo editor SDK's GL texture view base (a small view that draws with GL, e.g. a filter preview): absent from the tree.
package ly.img.android.pesdk.backend.views.abstracts

import android.content.Context
import android.graphics.SurfaceTexture
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLSurface
import android.opengl.GLES20
import android.os.Handler
import android.os.HandlerThread
import android.util.AttributeSet
import android.view.TextureView
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A TextureView with a GL context of its own on a thread of its own. Each [redraw] runs [onDraw] on
 * that thread with the context current and shows the result. GL objects are held through
 * [ViewDelegate]s, made on first use and dropped with the context when the surface goes away.
 */
abstract class ImgLyUITextureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextureView(context, attrs, defStyleAttr), TextureView.SurfaceTextureListener {

  /** Holds one GL object of the view: made by create on first read, on the GL thread. */
  inner class ViewDelegate<T>(private val create: () -> T) : ReadOnlyProperty<Any?, T> {
    private var value: T? = null

    init {
      delegates.add(this)
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = value ?: create().also { value = it }

    internal fun reset() {
      value = null
    }
  }

  private val delegates = ArrayList<ViewDelegate<*>>()
  private var glThread = HandlerThread("ImgLyUITextureView").apply { start() }
  private var glHandler = Handler(glThread.looper)
  private var glThreadQuit = false

  private var eglDisplay: EGLDisplay = EGL14.EGL_NO_DISPLAY
  private var eglContext: EGLContext = EGL14.EGL_NO_CONTEXT
  private var eglSurface: EGLSurface = EGL14.EGL_NO_SURFACE

  /** True from a [redraw] request until the frame for it starts. */
  @Volatile
  var isRedrawNeeded = false
    private set

  init {
    surfaceTextureListener = this
    isOpaque = isOpaqueSurface()
  }

  /** Draws one frame; runs on the GL thread with the view's context current. */
  protected abstract fun onDraw()

  /** Whether every frame covers the whole view. */
  open fun isOpaqueSurface(): Boolean = false

  /** Asks for a frame; it is drawn as soon as the surface exists. */
  fun redraw() {
    isRedrawNeeded = true
    glHandler.post { drawFrame() }
  }

  private fun drawFrame() {
    if (eglSurface == EGL14.EGL_NO_SURFACE) return
    isRedrawNeeded = false
    EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)
    GLES20.glViewport(0, 0, width, height)
    onDraw()
    EGL14.eglSwapBuffers(eglDisplay, eglSurface)
  }

  private fun createContext(surfaceTexture: SurfaceTexture) {
    eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
    val version = IntArray(2)
    check(EGL14.eglInitialize(eglDisplay, version, 0, version, 1)) { "eglInitialize failed" }
    val configs = arrayOfNulls<EGLConfig>(1)
    val count = IntArray(1)
    val attributes = intArrayOf(EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
        EGL14.EGL_ALPHA_SIZE, 8, EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL14.EGL_NONE)
    check(EGL14.eglChooseConfig(eglDisplay, attributes, 0, configs, 0, 1, count, 0) && count[0] > 0) { "eglChooseConfig failed" }
    eglContext = EGL14.eglCreateContext(eglDisplay, configs[0], EGL14.EGL_NO_CONTEXT,
        intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE), 0)
    eglSurface = EGL14.eglCreateWindowSurface(eglDisplay, configs[0], surfaceTexture, intArrayOf(EGL14.EGL_NONE), 0)
  }

  private fun releaseContext() {
    // The GL objects die with the context; the delegates make new ones for the next context.
    delegates.forEach { it.reset() }
    if (eglDisplay != EGL14.EGL_NO_DISPLAY) {
      EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
      EGL14.eglDestroySurface(eglDisplay, eglSurface)
      EGL14.eglDestroyContext(eglDisplay, eglContext)
      EGL14.eglTerminate(eglDisplay)
    }
    eglDisplay = EGL14.EGL_NO_DISPLAY
    eglContext = EGL14.EGL_NO_CONTEXT
    eglSurface = EGL14.EGL_NO_SURFACE
  }

  private fun restartGlThread() {
    val old = glThread
    glThread = HandlerThread("ImgLyUITextureView").apply { start() }
    glHandler = Handler(glThread.looper)
    glThreadQuit = false
    // Let the old thread finish releasing its context before the new one makes one.
    glHandler.post { old.join() }
  }

  override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
    if (glThreadQuit) restartGlThread()
    glHandler.post {
      createContext(surface)
      drawFrame()
    }
  }

  override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) = redraw()

  override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
    glHandler.post { releaseContext() }
    glThread.quitSafely()
    glThreadQuit = true
    return true
  }

  // The view draws its own frames, so a frame shown tells it nothing new.
  override fun onSurfaceTextureUpdated(surface: SurfaceTexture) = Unit
}
