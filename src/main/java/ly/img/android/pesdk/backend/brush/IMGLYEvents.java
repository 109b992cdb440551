/*
 * Event dispatcher that resolves an event's accessor class through BrushEventMap, falling back to
 * superclasses until one is found. initDefaultSettings does nothing.
 */
package ly.img.android.pesdk.backend.brush;

import androidx.annotation.Keep;

import ly.img.android.pesdk.backend.brush.events.BrushEventMap;
import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.model.state.manager.StateProvider;

public class IMGLYEvents extends ImglyEventDispatcher {
  @Keep
  public IMGLYEvents(StateHandler stateHandler) {
    super(stateHandler);
  }

  @Override
  protected Class<?> getEventAccessorClass(Object event) {
    Class<?> aClass = event.getClass();
    Class<?> result = BrushEventMap.eventMap.get(aClass);

    // Walk up the class hierarchy until an accessor is registered.
    while (result == null) {
      aClass = aClass.getSuperclass();
      result = BrushEventMap.eventMap.get(aClass);

      // Example: a subclass of PaintGlLayer has no entry of its own, so the next step finds
      // PaintGlLayer and its handler. If nothing matches by Object, the result is null.
      if (aClass == null || aClass == Object.class) {
        break;
      }
    }

    return result;
  }

  @Override
  public void initDefaultSettings(StateProvider stateProvider) {

  }

}
