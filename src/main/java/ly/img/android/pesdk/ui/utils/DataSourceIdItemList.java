/*
 * Keeps a list of identified items together with a map from id to item, which the overridden add,
 * remove, set and clear methods update so that findById can answer from the map. putIdOf decides
 * which ids an item is stored under, while removals drop only the key from getIdentifier(). The
 * parcel form writes the list through the superclass and then the map entries. Each entry's value
 * is preceded by its class, so the reading constructor can choose a class loader. The static
 * factories rebuild a list from a count followed by the items.
 */
package ly.img.android.pesdk.ui.utils;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ly.img.android.pesdk.ui.panels.item.FolderItem;
import ly.img.android.pesdk.ui.panels.item.IdSelectableList;
import ly.img.android.pesdk.ui.panels.item.IdentifiedItem;
import ly.img.android.pesdk.utils.DataSourceArrayList;

/**
 * A data source list that also indexes its items by id.
 *
 * @param <T> the item type
 */
public class DataSourceIdItemList<T extends IdentifiedItem> extends DataSourceArrayList<T> {
  /**
   * Index from id to item; an IdSelectableList item can appear here under several keys.
   */
  private HashMap<String, T> hashMap;

  public DataSourceIdItemList() {
    hashMap = new HashMap<>();
  }

  public DataSourceIdItemList(int capacity) {
    super(capacity);
    hashMap = new HashMap<>();
  }

  protected DataSourceIdItemList(Parcel in) {
    super(in);

    if (hashMap == null) {
      hashMap = new HashMap<>();
    }
    // Reads entries in the order writeToParcel writes them: the count, then for each entry its
    // key, its class or null, and its value.
    int size = in.readInt();
    for (int i = 0; i < size; i++) {
      String key = in.readString();
      Serializable serializable = in.readSerializable();
      T item = null;
      if (serializable != null) {
        // The class written before the value supplies the class loader for reading it; a null
        // class stands for a null item and no value follows.
        item = (T) in.readValue(((Class) serializable).getClassLoader());
      }
      hashMap.put(key, item);
    }
  }

  public DataSourceIdItemList(Collection c) {
    super(c);
    hashMap = new HashMap<>();
    // Indexing through putIdOf means that when copied items share an id, the first of them keeps
    // it.
    for (T item : this) {
      putIdOf(item);
    }
  }

  @Override
  public boolean add(T item) {
    // The id is indexed before the item is added; an id already in the map keeps its earlier item.
    putIdOf(item);
    return super.add(item);
  }

  @Override
  public void add(int location, T item) {
    putIdOf(item);

    super.add(location, item);
  }

  @Override
  public boolean addAll(Collection<? extends T> c) {
    boolean isChanged = super.addAll(c);

    for (T item : c) {
      putIdOf(item);
    }

    return isChanged;
  }

  @Override
  public boolean addAll(int index, Collection<? extends T> c) {
    boolean isChanged = super.addAll(index, c);

    for (T item : c) {
      putIdOf(item);
    }

    return isChanged;
  }

  @Override
  public void clear() {
    // The map is cleared along with the list so no id points to an item that is gone.
    hashMap.clear();
    super.clear();
  }

  @Override
  public int describeContents() {
    return super.describeContents();
  }

  public T findById(String identifier) {
    return findById(identifier, false);
  }

  /**
   * Items of type FolderItem are never indexed, IdSelectableList items are indexed under each of their ids, and all
   * others under getIdentifier(). Existing ids are never overwritten.
   */
  public void putIdOf(T item) {
    // The null check lets putIdOf run before any constructor has assigned the map.
    if (hashMap == null) {
      hashMap = new HashMap<>();
    }

    if (item instanceof FolderItem) {
      // Do nothing
    } else if (item instanceof IdSelectableList) {
      Set<String> ids = (Set<String>) ((IdSelectableList) item).getIds();
      for (String id : ids) {
        if (!hashMap.containsKey(id)) {
          hashMap.put(id, item);
        }
      }
    } else if (!hashMap.containsKey(item.getIdentifier())) {
      hashMap.put(item.getIdentifier(), item);
    }
  }

  public boolean remove(T item) {
    // Only the getIdentifier() key is dropped, so keys an IdSelectableList item got from getIds()
    // stay mapped.
    hashMap.remove(item.getIdentifier());
    return super.remove(item);
  }

  @Override
  public boolean removeAll(Collection<?> c) {
    boolean isChanged = super.removeAll(c);
    IdentifiedItem idItem;
    for (Object object : c) {
      // Elements of c that are not IdentifiedItem remove no key; a key is removed even when the
      // list did not hold that element.
      if (object instanceof IdentifiedItem) {
        idItem = (IdentifiedItem) object;
        hashMap.remove(idItem.getIdentifier());
      }
    }
    return isChanged;
  }

  @Override
  public void removeRange(int fromIndex, int toIndex) {
    // Keys are removed before super.removeRange shifts the items, because get(i) must still see
    // them; fromIndex 2 and toIndex 4 drop the keys of items 2 and 3.
    for (int i = fromIndex; i < toIndex; i++) {
      hashMap.remove(get(i).getIdentifier());
    }
    super.removeRange(fromIndex, toIndex);
  }

  @Override
  public T set(int index, T item) {
    T oldItem = super.set(index, item);

    // The replaced item's key goes first so that putIdOf can store the new item under the same id.
    hashMap.remove(oldItem.getIdentifier());

    putIdOf(item);

    return oldItem;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);

    // Layout after the superclass part: entry count, then per entry the key, the value's class (or
    // null) and the value itself.
    dest.writeInt(hashMap.size());
    Set<Map.Entry<String, T>> entries = hashMap.entrySet();
    for (Map.Entry<String, T> entry : entries) {
      dest.writeString(entry.getKey());

      if (entry.getValue() != null) {
        dest.writeSerializable(entry.getValue().getClass());
        dest.writeValue(entry.getValue());
      } else {
        dest.writeSerializable(null);
      }
    }
  }

  /**
   * Finds the item registered for the given id.
   *
   * @param id the id to look up
   * @param alsoSearchInSubFolder a folder is also searched for ID if true
   * @return The found item, or null if there is none
   */
  public T findById(final String id, boolean alsoSearchInSubFolder) {
    T item = hashMap.get(id);
    // The folder search runs only when the map misses and the flag is set, and it stops at the
    // first folder that finds the id.
    if (item == null && alsoSearchInSubFolder) {
      for (T rootItem : this) {
        if (rootItem instanceof FolderItem) {
          item = (T) ((FolderItem<?>) rootItem).getItems().findById(id);
          if (item != null) {
            break;
          }
        }
      }
    }
    return item;
  }

  @Override
  public void set(Collection<? extends T> items) {
    super.set(items);
    // The map is rebuilt from scratch because the whole content was replaced.
    hashMap.clear();
    for (T item : this) {
      putIdOf(item);
    }
  }


  public static final Parcelable.Creator<DataSourceIdItemList> CREATOR = new Parcelable.Creator<DataSourceIdItemList>() {
    @Override
    public DataSourceIdItemList createFromParcel(Parcel in) {
      return new DataSourceIdItemList(in);
    }

    @Override
    public DataSourceIdItemList[] newArray(int size) {
      return new DataSourceIdItemList[size];
    }
  };

  public static <T extends IdentifiedItem> DataSourceIdItemList<T> createTypedDataSourceIdItemList(
      Parcel source,
      Parcelable.Creator<T> creator
  ) {
    // Expects a count, then for each item an int flag; a nonzero flag means the creator reads an
    // item, and zero means a null element. For example, count 2 with flags 1 and 0 gives an item
    // followed by null. A negative count returns null.
    int size = source.readInt();
    if (size < 0) {
      return null;
    }

    DataSourceIdItemList<T> list = new DataSourceIdItemList<T>(size);
    for (; size > 0; size--) {
      int anInt = source.readInt();
      if (anInt != 0) {
        list.add(creator.createFromParcel(source));
      } else {
        list.add(null);
      }
    }

    return list;
  }

  public static <T extends IdentifiedItem>
  DataSourceIdItemList<T> createTypedDataSourceIdItemList(Parcel in, ClassLoader loader) {
    int size = in.readInt();
    // Unlike the creator-based factory, a negative count throws here instead of returning null.
    if (size < 0) {
      throw new RuntimeException("Is required to be not null");
    }

    DataSourceIdItemList<T> list = new DataSourceIdItemList<T>(size);
    for (; size > 0; size--) {
      list.add((T) in.readValue(loader));
    }

    return list;
  }
}
