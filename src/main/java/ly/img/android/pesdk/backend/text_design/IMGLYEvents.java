/*
 * Sets up the default text-design assets for an editor state and picks which accessor class
 * handles events for a given object. initDefaultSettings first registers the text-design layouts
 * through a TextDesignRegistry. It then appends the bundled fonts to the AssetConfig font
 * collection. getEventAccessorClass looks up the shared accessor map, walking up superclasses
 * until an entry matches.
 */
package ly.img.android.pesdk.backend.text_design;

import androidx.annotation.Keep;

import ly.img.android.data.collection.AssetCollection;
import ly.img.android.pesdk.backend.model.config.FontAsset;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.model.state.manager.StateProvider;
import ly.img.android.pesdk.backend.text_design.layers.TextDesignLayerEventMap;

public class IMGLYEvents extends ImglyEventDispatcher {

  @Keep
  public IMGLYEvents(StateHandler stateHandler) {
    super(stateHandler);
  }

  @Override
  public void initDefaultSettings(StateProvider stateProvider) {
    // Built only for its side effect: the constructor adds the text-design layouts to this state's
    // AssetConfig, and the instance is then discarded.
    new TextDesignRegistry(stateProvider);


    // Fonts are appended to the collection owned by AssetConfig, so they become available
    // alongside whatever that collection already holds.
    AssetCollection<FontAsset> availableFonts = stateProvider.getSettings(AssetConfig.class)
        .getAssetCollection(FontAsset.class);

    availableFonts.add(new FontAsset("imgly_font_abril_fatface_regular",
        "fonts/imgly_font_abril_fatface_regular.ttf"));
    availableFonts.add(new FontAsset("imgly_font_amberlight", "fonts/imgly_font_amberlight.otf"));
    availableFonts.add(new FontAsset("imgly_font_handycheera_regular",
        "fonts/imgly_font_handycheera_regular.otf"));
    // Some ids reuse another font's file; for example imgly_font_hello_sunshine and its italic
    // variant both load imgly_font_wolesbro.otf, so an id and its file name need not match.
    availableFonts
        .add(new FontAsset("imgly_font_hello_sunshine", "fonts/imgly_font_wolesbro.otf"));
    availableFonts
        .add(new FontAsset("imgly_font_hello_sunshine_italic", "fonts/imgly_font_wolesbro.otf"));
    availableFonts.add(
        new FontAsset("imgly_font_hello_sunshine_marker", "fonts/imgly_font_permanent_marker.ttf"));
    availableFonts
        .add(new FontAsset("imgly_font_montserrat_light", "fonts/imgly_font_montserrat_light.otf"));
    availableFonts.add(new FontAsset("imgly_font_ostrich_sans_heavy",
        "fonts/imgly_font_ostrich_sans_heavy.otf"));
    availableFonts
        .add(new FontAsset("imgly_font_roboto_black", "fonts/imgly_font_roboto_black.ttf"));
    availableFonts.add(new FontAsset("imgly_font_roboto_light", "fonts/imgly_font_roboto_light.ttf"));
    availableFonts.add(
        new FontAsset("imgly_font_petit_formal_script",
            "fonts/imgly_font_petit_formal_script.ttf"));
    availableFonts.add(new FontAsset("imgly_font_rasa_500", "fonts/imgly_font_rasa_500.ttf"));
    availableFonts.add(new FontAsset("imgly_font_rasa_regular", "fonts/imgly_font_rasa_regular.ttf"));
    availableFonts
        .add(new FontAsset("imgly_font_sue_ellen_francisco",
            "fonts/imgly_font_sue_ellen_francisco.ttf"));
    availableFonts.add(new FontAsset("imgly_font_ultra", "fonts/imgly_font_ultra.ttf"));
    availableFonts.add(new FontAsset("imgly_font_wolesbro", "fonts/imgly_font_wolesbro.otf"));
    availableFonts.add(new FontAsset("imgly_font_panton_black_caps", "fonts/imgly_font_roboto_black.ttf"));
    availableFonts.add(new FontAsset("imgly_font_panton_light_caps", "fonts/imgly_font_roboto_light.ttf"));
    availableFonts.add(new FontAsset("imgly_font_summer_font_light", "fonts/imgly_font_sue_ellen_francisco.ttf"));
  }

  @Override
  protected Class<?> getEventAccessorClass(final Object destination) {
    Class<?> destinationClass = destination.getClass();

    // TextDesignLayerEventMap.accessorMap is the same object as the shared accessor map, and
    // loading that class also loads the TextGlLayer entry. Example: for an unlisted subclass of
    // DesignGlLayer the first get misses, and one step up finds the DesignGlLayer entry.
    Class<?> accessor = TextDesignLayerEventMap.accessorMap.get(destinationClass);
    while (accessor == null) {
      destinationClass = destinationClass.getSuperclass();
      accessor = TextDesignLayerEventMap.accessorMap.get(destinationClass);
      // The null and Object checks come after the lookup, so Object itself is still tried; if
      // nothing in the chain matches, null is returned.
      if (destinationClass == null || destinationClass == Object.class) {
        break;
      }
    }

    return accessor;
  }
}
