/*
 * Declares a lockable model collection with index access, key and name arrays, and state saving
 * through a StateHandler.
 */
package ly.img.android.pesdk.backend.model;

import java.util.HashSet;

import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

public interface ModelList {
  boolean isLocked();

  void add(Object model);

  Object get(int index);

  String[] getKeys();

  void clear();

  boolean remove(Object model);

  String[] getNames();

  void saveState(StateHandler stateHandler, HashSet<String> exclude);
}
