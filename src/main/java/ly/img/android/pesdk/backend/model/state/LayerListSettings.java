package ly.img.android.pesdk.backend.model.state;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.tracfone.simple.cloud.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import ly.img.android.AppContext;
import ly.img.android.pesdk.backend.layer.base.InteractiveLayer;
import ly.img.android.pesdk.backend.model.constant.RevertStrategy;
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings;
import ly.img.android.pesdk.backend.model.state.manager.LayerList;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.model.state.manager.StateProvider;
import ly.img.android.pesdk.ui.model.state.UiConfigTheme;

/**
 * A layer list that is used for image rendering and interactive layers, together with the
 * selected layer and the active ui layer.
 */
public class LayerListSettings extends ImglySettings {

  @Settings.RevertibleField (strategy = RevertStrategy.SETTINGS_LIST_REVERT)
  private LayerList layers = null;
  private float[] backgroundColor = null;
  private ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
  private Lock readLock = lock.readLock();
  private Lock writeLock = lock.writeLock();
  private AbsLayerSettings selectedLayer;
  private AbsUILayerState activeUiState;

  public LayerListSettings() {
  }

  /**
   * With a state handler this rebuilds the list: ui layers first, then stored layers with static
   * references resolved and ui duplicates dropped, then missing needed layers, and finally saves
   * the init state. Without one, only static references are resolved and every layer gets onAdded.
   */
  @Override
  protected void initLayers() {
    super.initLayers();
    StateProvider ownerStateReference = getStateProvider();

    if (layers == null) {
      layers = new LayerList(this);
    }

    StateHandler stateHandler = getStateHandler();
    if (stateHandler != null) {

      // These take slots 0..n-1 in this order; a model the handler does not return (null) is
      // skipped and takes no slot.
      AbsLayerSettings[] replaceUiLayerArray = new AbsLayerSettings[] {
          stateHandler.getModelByName("ly.img.android.pesdk.backend.model.state.ColorPipetteState", AbsLayerSettings.class),
          stateHandler.getModelByName("ly.img.android.pesdk.backend.model.state.FocusSettings", AbsLayerSettings.class),
          stateHandler.getModelByName("ly.img.android.pesdk.backend.model.state.OverlaySettings", AbsLayerSettings.class),
          stateHandler.getModelByName("ly.img.android.pesdk.backend.model.state.TransformSettings", AbsLayerSettings.class),
      };

      AbsLayerSettings[] neededLayers = new AbsLayerSettings[] {
          stateHandler.getModelByName("ly.img.android.pesdk.backend.model.state.FrameSettings", AbsLayerSettings.class),
          stateHandler.getModelByName("ly.img.android.pesdk.backend.model.state.BrushSettings", AbsLayerSettings.class),
      };

      boolean[] isLayerUsed = new boolean[neededLayers.length];

      int layerCount = 0;
      // Insert the ui layers in front of the stored layers
      for (AbsLayerSettings newUiLayer : replaceUiLayerArray) {
        if (newUiLayer != null) {
          writeLock.lock();
          // Inserting at layerCount rather than 0 keeps the ui layers in array order.
          layers.add(layerCount, newUiLayer);
          newUiLayer.setStateProvider(getStateProvider());
          writeLock.unlock();
          newUiLayer.onAdded();
          dispatchEvent("LayerListSettings.ADD_LAYER");
          dispatchEvent("LayerListSettings.LAYER_LIST");
          layerCount++;
        }
      }

      // Go through the stored layers
      // And replace static layers
      for (int i = layerCount ; i < layers.size(); i++) {

        // The scan starts after the ui layers just inserted, so they are not removed as their own
        // stored copies.
        AbsLayerSettings layerSettings = layers.get(i);

        if (layerSettings instanceof AbsStaticLayerReferance) {
          // A stored reference is swapped for the live model from the handler before any identity
          // check below.
          layerSettings = ((AbsStaticLayerReferance) layerSettings).resolve(stateHandler);
          layers.set(i, layerSettings);
        }
        layerSettings.setStateProvider(ownerStateReference);

        { // Mark the needed layers that are already in the list.
          for (int needLayerIndex = 0; needLayerIndex < neededLayers.length; needLayerIndex++) {
            if (neededLayers[needLayerIndex] == layerSettings) {
              isLayerUsed[needLayerIndex] = true;
              break;
            }
          }
        }
        { // Drop stored copies of the ui layers inserted above.
          for (AbsLayerSettings layer : replaceUiLayerArray) {
            if (layer == layerSettings) {
              // Stepping back one index makes the element that shifted into slot i get checked
              // next.
              layers.remove(i--);
              break;
            }
          }
        }
      }

      // Needed layers not found among the stored ones are appended, so they end up above every
      // stored layer.
      for (int i = 0; i < isLayerUsed.length; i++) {
        if (!isLayerUsed[i] && neededLayers[i] != null) {
          addLayer(neededLayers[i]);
        }
      }

      if (backgroundColor == null) {
        int theme = getSettingsModel(UiConfigTheme.class).getTheme();
        TypedArray attr = AppContext.getAppContext().obtainStyledAttributes(
            theme,
            new int[] {R.attr.imgly_background_color});
        // Opaque black is the fallback when the theme does not define the attribute.
        int color = attr.getColor(0, 0xff000000);
        attr.recycle();

        // Components are normalised to 0..1 as rgba; e.g. 0xff336699 gives 0.2, 0.4, 0.6, 1.0.
        backgroundColor = new float[4];
        backgroundColor[0] = Color.red(color) / 255f;
        backgroundColor[1] = Color.green(color) / 255f;
        backgroundColor[2] = Color.blue(color) / 255f;
        backgroundColor[3] = Color.alpha(color) / 255f;
        dispatchEvent("LayerListSettings.BACKGROUND_COLOR");
      }
      // Runs after the list is complete, so a revert restores the ui and needed layers too.
      saveInitState();
    } else {
      for (int i = 0; i < layers.size(); i++) {
        writeLock.lock();
        AbsLayerSettings layerSettings;
        try {
          StateProvider stateProvider = getStateProvider(); // Refresh the owner reference.
          layerSettings = layers.get(i);
          if (layerSettings instanceof AbsStaticLayerReferance) {
            layerSettings = ((AbsStaticLayerReferance) layerSettings).resolve(stateProvider);
            layers.set(i, layerSettings);
          }
          layerSettings.setStateProvider(stateProvider); // Reset owner right after resolving static layer
        } finally {
          writeLock.unlock();
        }
        // Called after the write lock is released, as in addLayer.
        layerSettings.onAdded();
      }
    }
  }

  /**
   * Info if this state has changes of his own or from any of his child layers.
   *
   * @return Info if this state has changes of his own or from any of his child layers.
   */
  @Override
  public boolean hasChanges() {
    // Only the layers are consulted; the result is true as soon as one of them reports changes.
    for (AbsLayerSettings layerSettings : layers) {
      if (layerSettings.hasChanges()) {
        return true;
      }
    }
    return false;
  }

  /**
   * Get a read lock so the layer list is safe to use.
   * Think to unlock the list after use.<br/>
   * <b>Can block the thread!</b>
   * @see #unlockRead()
   */
  public void lockRead() {
    readLock.lock();
  }

  // region LayerList
  // region Change Layers

  public LayerListSettings addLayer(AbsLayerSettings stateModel) {
    // Appends on top without a duplicate check; onAdded and the events run after the write lock is
    // released.
    writeLock.lock();
    layers.add(stateModel);
    stateModel.setStateProvider(getStateProvider());
    writeLock.unlock();
    stateModel.onAdded();
    dispatchEvent("LayerListSettings.ADD_LAYER");
    dispatchEvent("LayerListSettings.LAYER_LIST");
    return this;
  }

  /**
   * Brings a layer into the front. If the layer does not exist in the Layer list, it adds it.
   *
   * @param layerSettings The layer you want to bring to the front.
   */
  public LayerListSettings bringToFront(AbsLayerSettings layerSettings) {
    // BRING_TO_FRONT is sent even when nothing moves; LAYER_LIST only when the order changed. A
    // layer not in the list is appended by the add below.
    dispatchEvent("LayerListSettings.BRING_TO_FRONT");
    writeLock.lock();
    int currentLayerIndex = layers.lastIndexOf(layerSettings);
    int topLayerIndex = layers.topLayerIndex();

    if (currentLayerIndex != topLayerIndex) {
      layers.remove(layerSettings);
      layers.add(layerSettings);
      writeLock.unlock();
      dispatchEvent("LayerListSettings.LAYER_LIST");
    } else {
      writeLock.unlock();
    }
    return this;
  }

  /**
   * Informs that the preview needs to be redrawn.
   */
  public void invalidatePreview() {
    dispatchEvent("LayerListSettings.PREVIEW_DIRTY");
  }

  /**
   * The active ui state takes precedence. Clearing it re-selects the same selected layer, which
   * takes the reselect path: its canvas mode is applied again and RESELECTED_LAYER is sent.
   */
  public boolean deselectLayer(AbsLayerSettings layerSettings) {
    if (activeUiState == layerSettings) {
      activeUiState = null;
      dispatchEvent("LayerListSettings.ACTIVE_LAYER");
      setSelectedLayer(selectedLayer);
      return true;
    } else if (selectedLayer == layerSettings) {
      setSelectedLayer(null);
      dispatchEvent("LayerListSettings.SELECTED_LAYER");
      return true;
    } else {
      return false;
    }
  }

  // endregion
  // endregion

  public AbsLayerSettings getCurrentLayer() {
    // The active ui state, when present, hides the selected layer.
    if (activeUiState != null) {
      return activeUiState;
    } else {
      return selectedLayer;
    }
  }

  @Override
  public boolean equals(Object o) {
      if (this == o) {
        return true;
      }

      // Exact class match, so a subclass instance is never equal.
      if (o == null || LayerListSettings.class != o.getClass()) {
        return false;
      }

      if (!super.equals(o)) {
        return false;
      }

      LayerListSettings that = (LayerListSettings) o;

      try {
        readLock.lock();
        return layers.equals(that.layers);
      } finally {
        readLock.unlock();
      }
  }

  /**
   * The default color of the background layer.
   *
   * @return A rgba float array.
   */
  public float[] getBackgroundColor() {
    // This is the stored array itself, not a copy; it can be null when a parcel carried none.
    return backgroundColor;
  }

  /**
   * Get the current layer list.
   * Call {@link #lockRead} before or there could be a conCurrentModification
   *
   * @return the layer list.
   */
  public List<AbsLayerSettings> getLayers() {
    // This is the live list, not a copy.
    return layers;
  }

  @SuppressWarnings("SimplifiableIfStatement")
  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Uses the layers, matching equals.
    result = 31 * result + layers.hashCode();
    return result;
  }

  /**
   * Get the selectedLayer Layer.
   *
   * @return current selectedLayer Layer
   */
  public AbsLayerSettings getSelectedLayer() {
    return selectedLayer;
  }

  /**
   * An empty list (index below 0) yields false; the match is by identity.
   */
  public Boolean isTopLayer(AbsLayerSettings interactiveLayer) {
    readLock.lock();
    try {
      int layerIndex = layers.topLayerIndex();
      return layerIndex >= 0 && layers.get(layerIndex) == interactiveLayer;
    } finally {
      readLock.unlock();
    }
  }

  /**
   * Unlocks this list after {@link #lockRead()}
   */
  public void unlockRead() {
    readLock.unlock();
  }

  /**
   * The selection is cleared before the layer leaves the list. onRemoved and LAYER_LIST run even
   * when the layer was not in the list.
   */
  public LayerListSettings removeLayer(AbsLayerSettings interactiveLayer) {
    dispatchEvent("LayerListSettings.REMOVE_LAYER");

    if (selectedLayer == interactiveLayer) {
      setSelectedLayer(null);
    }

    writeLock.lock();
    layers.remove(interactiveLayer);
    writeLock.unlock();
    interactiveLayer.onRemoved();
    dispatchEvent("LayerListSettings.LAYER_LIST");
    return this;
  }

  /**
   * Sets the active ui layer.<br/>
   * The active ui layer is the current layer in front of the selected layer.
   *
   * @param newActiveUiState The new active ui layer
   */
  public LayerListSettings setActiveUiState(AbsUILayerState newActiveUiState) {

    // The previous ui state is unmarked before the new one is marked.
    if (activeUiState != newActiveUiState) {

      if (activeUiState != null) {
        activeUiState.setSelected(false, false);
      }

      activeUiState = newActiveUiState;
      activeUiState.setSelected(true, false);
      dispatchEvent("LayerListSettings.ACTIVE_LAYER");
    }

    return this;
  }

  /**
   * Every layer gets the canvas size and the image rect as bounds.
   */
  void updateLayerRects(EditorShowState editorShowState) {
    Rect imageRect = editorShowState.getImageRect();
    for (AbsLayerSettings layer : layers) {
      Rect canvasRect = editorShowState.getCanvasRect();
      InteractiveLayer interactiveLayer = layer.getLayer();
      interactiveLayer.setSize(canvasRect.width(), canvasRect.height());
      interactiveLayer.setBounds(imageRect);
    }
  }

// region LayerList properties

  /**
   * Sets the selected layer or null to deselect it.
   * Selecting the already selected layer again applies its canvas mode and reports the reselection.
   *
   * @param layer the layer to select or null
   */
  public LayerListSettings setSelectedLayer(AbsLayerSettings layer) {
    // If there is a change on selectedLayer layer
    if (selectedLayer != layer) {
      // Unmark the old one
      if (selectedLayer != null) {
        selectedLayer.setSelected(false, false);
      }
      // Set the new one
      selectedLayer = layer;
      // Mark the new one if there is any
      if (selectedLayer != null) {
        selectedLayer.setSelected(true, false);
      } else {
        // Otherwise reset the canvas mode
        getState(EditorShowState.class).setCanvasMode(15);
      }
      // Send and event to update
      dispatchEvent("LayerListSettings.SELECTED_LAYER");
    } else if (selectedLayer != null) {
      // The same layer is selected again. Apply its canvas mode and tell it to everyone.
      Integer mode = selectedLayer.getCanvasMode();
      // A null canvas mode falls back to the same 15.
      getState(EditorShowState.class).setCanvasMode(mode != null ? mode : 15);
      dispatchEvent("LayerListSettings.RESELECTED_LAYER");
    }
    return this;
  }
  // endregion

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    super.writeToParcel(out, flags);

    // Excluded layers are not written. Static layers are written as references and resolved again
    // in initLayers.
    List<AbsLayerSettings> toSaveLayerList = new ArrayList<AbsLayerSettings>(layers.size());

    for (int i = 0; i < layers.size(); i++) {
      AbsLayerSettings layerSettings = layers.get(i);
      if (!layerSettings.isExcludedFromSave()) {
        if (layerSettings.isStaticLayer()) {
          toSaveLayerList.add(new AbsStaticLayerReferance(layerSettings));
        } else {
          toSaveLayerList.add(layerSettings);
        }
      }
    }

    out.writeList(toSaveLayerList);
    // A null color is written as a null array, and createFloatArray returns null for it.
    out.writeFloatArray(backgroundColor);
  }

  protected LayerListSettings(Parcel in) {
    super(in);

    layers = new LayerList(this);
    // The layers come back in the order written; static references stay unresolved until
    // initLayers.
    in.readList(layers, AbsLayerSettings.class.getClassLoader());

    backgroundColor = in.createFloatArray();
  }

  public static final Parcelable.Creator<LayerListSettings> CREATOR = new Parcelable.Creator<LayerListSettings>() {
    @Override
    public LayerListSettings createFromParcel(Parcel source) {
      return new LayerListSettings(source);
    }

    @Override
    public LayerListSettings[] newArray(int size) {
      return new LayerListSettings[size];
    }
  };
}
