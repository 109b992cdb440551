/*
 * Registers the editor's UI event dispatcher. It finds a handler's event accessor class by walking
 * up the handler's class chain in UiAccessorRegistry, and it seeds default settings with a theme
 * plus the basic font and frame packs.
 */
package ly.img.android.pesdk.ui;

import androidx.annotation.Keep;

import com.tracfone.simple.cloud.R;

import ly.img.android.pesdk.assets.font.basic.FontPackBasic;
import ly.img.android.pesdk.assets.frame.basic.FramePackBasic;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.model.state.manager.StateProvider;
import ly.img.android.pesdk.ui.events.UiAccessorRegistry;
import ly.img.android.pesdk.ui.model.state.UiConfigTheme;

public class IMGLYEvents extends ImglyEventDispatcher {
  @Keep
  public IMGLYEvents(StateHandler stateHandler) {
    super(stateHandler);
  }

  @Override
  protected Class<?> getEventAccessorClass(Object object) {
    Class<?> curClass = object.getClass();
    Class<?> event = UiAccessorRegistry.accessors.get(curClass);
    // Walk up the class hierarchy until a registered accessor is found.
    while (event == null) {
      curClass = curClass.getSuperclass();
      event = UiAccessorRegistry.accessors.get(curClass);
      if (curClass == null || curClass == Object.class) {
        break;
      }
    }
    return event;
  }

  @Override
  public void initDefaultSettings(StateProvider StateProvider) {
    StateProvider.getSettings(UiConfigTheme.class).setTheme(R.style.PESDKMobileUIDefaultTheme);
    StateProvider.getSettings(AssetConfig.class).addAssets(FontPackBasic.getFontPack());
    StateProvider.getSettings(AssetConfig.class).addAssets(FramePackBasic.getFramePack());
  }
}
