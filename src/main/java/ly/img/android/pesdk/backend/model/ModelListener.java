/*
 * Declares two callbacks, each receiving a ModelList, for its addition and removal.
 */
package ly.img.android.pesdk.backend.model;

public interface ModelListener {

  void onAdded(ModelList item);

  void onRemoved(ModelList item);
}
