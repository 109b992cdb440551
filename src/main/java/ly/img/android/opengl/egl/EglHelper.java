/*
 * Creates an EGL display, config, context and window surface, with the config chosen by an
 * EglConfigChooser and the context made by an EglContextFactory. The window surface is backed by a
 * small SurfaceTexture, not a view. initContext has to run before getConfig or getContext return
 * anything but null, and it leaves the context current on the calling thread. destroy releases
 * everything in the reverse order of creation.
 */
package ly.img.android.opengl.egl;

import android.graphics.SurfaceTexture;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

import android.opengl.GLUtils;
import ly.img.android.opengl.canvas.GlViewport;
import ly.img.android.pesdk.utils.DebugUtils;

class EglHelper {
  private SurfaceTexture surfaceTexture;
  private EGL10 egl;
  private EGLDisplay display;
  private EGLSurface surface = EGL10.EGL_NO_SURFACE;
  private EGLConfig config;
  private EGLContext context;

  private EglConfigChooser configChooser;
  private EglContextFactory contextFactory;

  /**
   * Sized to 100x100 at the end of initContext, which matches the SurfaceTexture buffer size.
   */
  private GlViewport viewport = new GlViewport(null, 1);

  public EglHelper(EglConfigChooser configChooser, EglContextFactory contextFactory) {
    // The texture exists before any context does; initContext later uses it as the native window
    // for the EGL surface.
    surfaceTexture = new SurfaceTexture(0);
    this.configChooser = configChooser;
    this.contextFactory = contextFactory;
  }

  /**
   * Releases surface, then context, then display, then the surface texture, and nulls each one so a
   * repeated call skips it.
   */
  public void destroy() {
    if (surface != null) {
      egl.eglDestroySurface(display, surface);
      surface = null;
    }
    if (context != null) {
      contextFactory.destroyContext(egl, display, context);
      context = null;
    }
    if (display != null) {
      egl.eglTerminate(display);
      display = null;
    }
    if (surfaceTexture != null) {
      surfaceTexture.release();
      surfaceTexture = null;
    }
  }

  public EGLConfig getConfig() {
    return config;
  }

  public EGLContext getContext() {
    return context;
  }

  public void initContext() {
    DebugUtils.log("EXPORT", "init context");

    egl = (EGL10) EGLContext.getEGL();

    display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
    if (display == EGL10.EGL_NO_DISPLAY) {
      throw new RuntimeException("eglGetDisplay failed");
    }
    // eglInitialize fills this array with the major and minor EGL version, which nothing here
    // reads afterwards.
    int[] version = new int[2];
    if (!egl.eglInitialize(display, version)) {
      throw new RuntimeException("eglInitialize failed");
    }

    config = configChooser.chooseConfig(egl, display);
    context = contextFactory.createContext(egl, display, config);

    // Any failure while resizing or detaching the texture is swallowed, so surface creation still
    // goes ahead.
    try {
      surfaceTexture.setDefaultBufferSize(100, 100);
      surfaceTexture.detachFromGLContext();
    } catch (Exception ignored) {
      // Ignore
    }
    surface = egl.eglCreateWindowSurface(display, config, surfaceTexture, null);
    // The same surface is used for drawing and reading.
    egl.eglMakeCurrent(display, surface, surface, context);

    // A factory that returned no context clears the field, and the exception text carries the EGL
    // error string.
    if (context == null || context == EGL10.EGL_NO_CONTEXT) {
      context = null;
      int error = egl.eglGetError();
      throw new RuntimeException("createContext" + " failed: " + GLUtils.getEGLErrorString(error));
    }

    viewport.setSize(100, 100);
  }
}
