package ly.img.android.pesdk.utils;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The item list behind an editor list view; it can be parceled with its items.
 *
 * @param <T> the item type
 */
public class DataSourceArrayList<T> extends ArrayList<T> implements Parcelable {

  public static final Creator<DataSourceArrayList> CREATOR = new Creator<DataSourceArrayList>() {
    @Override
    public DataSourceArrayList createFromParcel(Parcel in) {
      return new DataSourceArrayList(in);
    }

    @Override
    public DataSourceArrayList[] newArray(int size) {
      return new DataSourceArrayList[size];
    }
  };

  /**
   * Told of every change of a list it was added to with {@link #addCallback}. A range is given as
   * its first and last index, except for added items, where end is the index after the last one.
   */
  public interface Callback {
    void listInvalid(List list);

    void listItemChanged(List list, int index);

    void listItemAdded(List list, int index);

    void listItemsAdded(List list, int start, int end);

    void beforeListItemRemoved(List list, int index);

    void beforeListItemsRemoved(List list, int start, int end);

    void listItemRemoved(List list, int index);

    void listItemsRemoved(List list, int start, int end);
  }

  /** Not parceled: a list read from a parcel starts without callbacks. */
  private final transient List<Callback> callbacks = new CopyOnWriteArrayList<>();

  public DataSourceArrayList() {
    super();
  }

  public DataSourceArrayList(int capacity) {
    super(capacity);
  }

  public DataSourceArrayList(Collection<? extends T> c) {
    super(c);
  }

  protected DataSourceArrayList(Parcel in) {
    super();
    in.readList(this, DataSourceArrayList.class.getClassLoader());
  }

  /**
   * Reads a list written by {@link #writeToParcel}, with items of the given class loader.
   */
  public static <T> DataSourceArrayList<T> createTypedDataSourceArrayList(Parcel in, ClassLoader loader) {
    DataSourceArrayList<T> list = new DataSourceArrayList<>();
    in.readList(list, loader);
    return list;
  }

  /**
   * Replaces all items with the given ones.
   */
  public void set(Collection<? extends T> items) {
    clear();
    addAll(items);
  }

  public void addCallback(Callback callback) {
    if (!callbacks.contains(callback)) {
      callbacks.add(callback);
    }
  }

  public void removeCallback(Callback callback) {
    callbacks.remove(callback);
  }

  /** Tells the callbacks to take the whole list again, e.g. after its items changed inside. */
  public void invalidate() {
    for (Callback callback : callbacks) {
      callback.listInvalid(this);
    }
  }

  @Override
  public boolean add(T item) {
    boolean added = super.add(item);
    for (Callback callback : callbacks) {
      callback.listItemAdded(this, size() - 1);
    }
    return added;
  }

  @Override
  public void add(int index, T item) {
    super.add(index, item);
    for (Callback callback : callbacks) {
      callback.listItemAdded(this, index);
    }
  }

  @Override
  public boolean addAll(Collection<? extends T> items) {
    return addAll(size(), items);
  }

  @Override
  public boolean addAll(int index, Collection<? extends T> items) {
    boolean changed = super.addAll(index, items);
    if (changed) {
      for (Callback callback : callbacks) {
        callback.listItemsAdded(this, index, index + items.size());
      }
    }
    return changed;
  }

  @Override
  public T set(int index, T item) {
    T old = super.set(index, item);
    for (Callback callback : callbacks) {
      callback.listItemChanged(this, index);
    }
    return old;
  }

  @Override
  public T remove(int index) {
    for (Callback callback : callbacks) {
      callback.beforeListItemRemoved(this, index);
    }
    T removed = super.remove(index);
    for (Callback callback : callbacks) {
      callback.listItemRemoved(this, index);
    }
    return removed;
  }

  @Override
  public boolean remove(Object item) {
    int index = indexOf(item);
    if (index < 0) {
      return false;
    }
    remove(index);
    return true;
  }

  @Override
  public void clear() {
    removeRange(0, size());
  }

  @Override
  public void removeRange(int fromIndex, int toIndex) {
    if (fromIndex >= toIndex) {
      return;
    }
    for (Callback callback : callbacks) {
      callback.beforeListItemsRemoved(this, fromIndex, toIndex - 1);
    }
    super.removeRange(fromIndex, toIndex);
    for (Callback callback : callbacks) {
      callback.listItemsRemoved(this, fromIndex, toIndex - 1);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeList(this);
  }
}
