package ly.img.android.pesdk.backend.layer.base;

import android.graphics.Rect;

import ly.img.android.pesdk.utils.InputEvent;

/**
 * Contract for a layer that reports readiness, enablement and need to redraw, takes bounds or a
 * size, handles input, and can be activated or deactivated.
 */
public interface InteractiveLayer {
  boolean isReady();

  boolean isEnabled();

  boolean needsRedraw();

  void setBounds(Rect bounds);

  void setSize(int width, int height);

  boolean handleInput(InputEvent inputEvent);

  void deactivate();

  void activate();

  void onInput(InputEvent inputEvent);
}
