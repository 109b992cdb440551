/*
 * Editor host activity and ImgLyContext. It creates the StateHandler lazily under a fair lock,
 * hands out layout inflaters and themed contexts, and maps request codes to result callbacks for
 * launched activities. Lifecycle calls drive the editor preview's rendering and the shared GL
 * render through ThreadUtils. onCreate installs an HTTP response cache and reads the broadcast
 * settings from the launch intent. setTheme rebuilds the inflater and the cached themed context.
 */
package ly.img.android.pesdk.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.http.HttpResponseCache;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import ly.img.android.AppContext;
import ly.img.android.IMGLYProduct;
import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.model.state.manager.SettingsContainer;
import ly.img.android.pesdk.backend.views.EditorPreview;
import ly.img.android.pesdk.utils.ThreadUtils;

import support.layout.inflater.InflaterSetup;

public class EditorActivity2 extends Activity implements ImgLyContext {


  /**
   * Request codes start at 0 and go up by one per launch. Entries leave resultCallbacks as their
   * result arrives.
   */
  private int nextRequestCode = 0;
  private HashMap<Integer, ResultCallback2> resultCallbacks = new HashMap<>();

  private EditorIntent args = null;
  private StateHandler stateHandler = null;
  private LayoutInflater inflater;
  private ThemedContext themedInflater;

  /**
   * Both are filled in onCreate from the launch arguments' broadcast name and broadcast
   * permission.
   */
  protected String primaryConfig = null;
  protected String secondaryConfig = null;

  /**
   * Fair lock that serialises the one-time StateHandler creation in initStateHandler.
   */
  private Lock stateLock = new ReentrantLock(true);

  /**
   * These static helpers accept only contexts that implement ImgLyContext and throw
   * IllegalArgumentException for any other context.
   */
  public static LayoutInflater inflaterFor(Context context, int theme) {
    if (context instanceof ImgLyContext) {
      return ((ImgLyContext) context).inflaterWithTheme(theme);
    }
    throw new IllegalArgumentException("Context needs to be an ImgLyContext");
  }

  public static LayoutInflater inflaterOf(Context context) {
    if (context instanceof ImgLyContext) {
      return ((ImgLyContext) context).getBaseInflater();
    }
    throw new IllegalArgumentException("Context needs to be an ImgLyContext");
  }

  public static ThemedContext themedContextOf(Context context) {
    if (context instanceof ImgLyContext) {
      return ((ImgLyContext) context).getThemedContext(0);
    }
    throw new IllegalArgumentException("Context needs to be an ImgLyContext");
  }

  @Override
  public AssetConfig getAssetConfig() {
    return getStateHandler().getStateModel(AssetConfig.class);
  }

  @Override
  public LayoutInflater getBaseInflater() {
    return inflater;
  }

  @Override
  public LayoutInflater inflaterWithTheme(int theme) {
    // Theme 0 means the default and returns the shared inflater. Any other theme builds a new
    // ThemedContext on every call, with no caching.
    if (theme == 0) {
      return inflater;
    }
    return LayoutInflater.from(new ThemedContext(this, theme));
  }

  @Override
  public StateHandler getStateHandler() {
    // Created on first use. initStateHandler repeats the null check under the lock, so racing
    // callers still end up with one handler.
    if (stateHandler == null) {
      initStateHandler();
    }
    return stateHandler;
  }

  public interface ResultCallback2 {
    void onResult(int requestCode, Intent resultData);
  }

  @Override
  @Deprecated
  public Intent getIntent() {
    return super.getIntent();
  }

  private EditorPreview preview;

  /**
   * Depth-first search that visits children in index order and descends into nested groups. It
   * returns the first EditorPreview found, or null when the tree has none.
   */
  public EditorPreview findPreview(ViewGroup vg) {
    for (int i = 0; i < vg.getChildCount(); i++) {
      View v = vg.getChildAt(i);
      if (v instanceof EditorPreview) {
        return (EditorPreview) v;
      } else if (v instanceof ViewGroup) {
        EditorPreview v2 = findPreview((ViewGroup) v);
        if (v2 != null) {
          return v2;
        }
      }
    }

    return null;
  }

  public void startActivityWithCallback(final Intent intent, final ResultCallback2 callback) {
    ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
      @Override
      public void run() {
        // The code is taken and the callback stored before startActivityForResult runs, so the
        // callback is in the map before any result can arrive.
        int code = nextRequestCode++;
        resultCallbacks.put(code, callback);
        startActivityForResult(intent, code);
      }
    });
  }

  public EditorPreview getPreview() {
    // Only a found preview is cached. While none is found, every call searches the window's view
    // tree again.
    if (preview == null) {
      preview = findPreview((ViewGroup) getWindow().getDecorView().getRootView());
    }
    return preview;
  }

  public EditorIntent getArgs() {
    if (args != null) {
      return args;
    }
    // Parsed once from the launch intent; later calls return the cached value.
    args = EditorIntent.fromIntent(super.getIntent());
    return args;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Removing the entry lets each callback fire at most once. The callback receives the result
    // code and data, and unknown codes are only logged.
    ResultCallback2 callback = resultCallbacks.remove(requestCode);
    if (callback != null) {
      callback.onResult(resultCode, data);
    } else {
      Log.e("IMGLY", "OnActivityResult callback is null");
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    try {
      // The external cache dir is used when it exists, else the internal cache dir. Size 12 * 1024
      // * 1024 = 12,582,912 bytes. An IOException is printed and the activity carries on without
      // the cache.
      File outDir = AppContext.getAppContext().getExternalCacheDir();
      if (outDir == null || !outDir.exists()) {
        outDir = AppContext.getAppContext().getCacheDir();
      }
      File httpCacheDir = new File(outDir, "http");
      long httpCacheSize = 12 * 1024 * 1024;

      HttpResponseCache.install(httpCacheDir, httpCacheSize);
    } catch (IOException e) {
      e.printStackTrace();
    }
    inflater = LayoutInflater.from(this);
    new InflaterSetup(this);
    // Theme 0 here makes this the default context returned by getThemedContext(0).
    themedInflater = new ThemedContext(this, 0);

    primaryConfig = getArgs().getBroadcastName();
    secondaryConfig = getArgs().getBroadcastPermission();
  }

  @Override
  protected void onDestroy() {
    // Full cleanup runs only when the activity is finishing: release the preview, flush the HTTP
    // cache, release the GL render. A destroy without finishing skips all of this.
    if (isFinishing()) {
      EditorPreview preview = getPreview();
      if (preview != null) {
        preview.releaseResources();
      }

      HttpResponseCache cache = HttpResponseCache.getInstalled();
      if (cache != null) {
        cache.flush();
      }
      ThreadUtils.saveReleaseGlRender();
    }
    super.onDestroy();
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Pause releases the preview's resources. onResume resumes rendering and acquires the GL
    // render, and onStop releases it again.
    EditorPreview preview = getPreview();
    if (preview != null) {
      preview.releaseResources();
    }
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
  }

  @Override
  protected void onResume() {
    super.onResume();

    EditorPreview preview = getPreview();
    if (preview != null) {
      preview.resumeRendering();
    }
    ThreadUtils.acquireGlRender();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
  }

  @Override
  protected void onStop() {
    super.onStop();
    ThreadUtils.saveReleaseGlRender();
  }

  @Override
  public void setTheme(int resid) {
    // Each inflater and context built here uses the new theme, and the theme id also goes to
    // ImageSource. If this runs before onCreate, onCreate's own assignments replace the inflater
    // and the themed context.
    super.setTheme(resid);
    inflater = LayoutInflater.from(new ThemedContext(this, resid));
    new InflaterSetup(new ThemedContext(this, resid));
    themedInflater = new ThemedContext(this, resid);
    ImageSource.setTheme(resid);
  }

  /**
   * Returns true only when this call created the handler. A non-null getProduct() takes precedence
   * over the product stored in the settings list.
   */
  public boolean initStateHandler() {
    boolean result = false;
    stateLock.lock();
    if (stateHandler == null) {
      IMGLYProduct product = getProduct();
      SettingsContainer settingsList = getArgs().getSettingsList();
      if (product == null) {
        stateHandler = new StateHandler(this, settingsList.getProduct(), settingsList);
      } else {
        stateHandler = new StateHandler(this, product, settingsList);
      }
      result = true;
    }
    stateLock.unlock();
    return result;
  }

  /**
   * Subclasses return a fixed product. Null makes initStateHandler use the settings list's
   * product.
   */
  protected IMGLYProduct getProduct() {
    return null;
  }

  /**
   * Wrapper that only adds a theme. Inflaters, themed contexts and state all come from the outer
   * activity, so every ThemedContext shares one StateHandler.
   */
  public class ThemedContext extends ContextThemeWrapper implements ImgLyContext {

    public ThemedContext(Context base, int themeres) {
      super(base, themeres);
    }

    @Override
    public AssetConfig getAssetConfig() {
      return EditorActivity2.this.getStateHandler().getStateModel(AssetConfig.class);
    }

    @Override
    public LayoutInflater getBaseInflater() {
      return EditorActivity2.this.inflater;
    }

    @Override
    public ThemedContext getThemedContext(int theme) {
      return EditorActivity2.this.getThemedContext(theme);
    }

    @Override
    public LayoutInflater inflaterWithTheme(int theme) {
      return EditorActivity2.this.inflaterWithTheme(theme);
    }

    @Override
    public StateHandler getStateHandler() {
      return EditorActivity2.this.getStateHandler();
    }
  }

  @Override
  public ThemedContext getThemedContext(int theme) {
    // Theme 0 returns the single cached context. Other themes get a fresh ThemedContext on each
    // call.
    if (theme == 0) {
      return themedInflater;
    }
    return new ThemedContext(this, theme);
  }
}
