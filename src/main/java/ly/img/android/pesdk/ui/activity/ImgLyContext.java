/*
 * Contract for contexts that provide editor state, asset config and theme-aware inflaters. The
 * static helpers in EditorActivity2 depend on it.
 */
package ly.img.android.pesdk.ui.activity;

import android.view.LayoutInflater;

import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

public interface ImgLyContext {

  AssetConfig getAssetConfig();

  LayoutInflater getBaseInflater();

  /**
   * Theme 0 asks for the default themed context.
   */
  EditorActivity2.ThemedContext getThemedContext(int theme);

  LayoutInflater inflaterWithTheme(int theme);

  StateHandler getStateHandler();
}
