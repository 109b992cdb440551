package ly.img.android.pesdk.utils;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;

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

  @Override
  public void removeRange(int fromIndex, int toIndex) {
    super.removeRange(fromIndex, toIndex);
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
