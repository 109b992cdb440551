package ly.img.android.opengl.egl;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/** Picks the EGL config an EglHelper creates its context and surface with. */
public interface EglConfigChooser {
    EGLConfig chooseConfig(EGL10 egl, EGLDisplay display);
}
