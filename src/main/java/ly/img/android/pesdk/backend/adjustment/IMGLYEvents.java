/*
 * Event dispatcher that finds the accessor class for an event by looking up the event's runtime
 * class in AdjustmentEventMap. If that class has no entry, it tries each superclass in turn. It
 * sets no default settings.
 */
package ly.img.android.pesdk.backend.adjustment;

import androidx.annotation.Keep;

import ly.img.android.pesdk.backend.adjustment.events.AdjustmentEventMap;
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
    Class<?> result = AdjustmentEventMap.eventMap.get(aClass);

    // Walk up the class hierarchy until an accessor is registered.
    while (result == null) {
      aClass = aClass.getSuperclass();
      result = AdjustmentEventMap.eventMap.get(aClass);

      // The walk stops at Object or at null. Example: event class C extends B, and only B is
      // registered; get(C) is null, then aClass becomes B and the loop ends with B's accessor. If
      // nothing up the chain is registered, null is returned.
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
