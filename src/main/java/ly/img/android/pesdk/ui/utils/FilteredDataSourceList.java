package ly.img.android.pesdk.ui.utils;

import java.util.List;

import ly.img.android.pesdk.utils.DataSourceArrayList;

/**
 * A list that mirrors the items of a source list which are accepted by a filter.
 */
public class FilteredDataSourceList<T> extends DataSourceArrayList<T> implements DataSourceArrayList.Callback {

  private DataSourceArrayList<T> source;
  private Filter<T> filter;

  public FilteredDataSourceList() {
    this.source = new DataSourceArrayList<T>();
    this.filter = null;
  }

  /**
   * Insert a item from the source list to the filtered list. These function will find possible space in the filtered
   * list, behind items witch are before this.
   */
  private void insertSourceItem(int locationInSourceList) {
    // Keeps source order: with source [A, B, C] and this list [A, C], inserting B finds A at index
    // 0 and adds B at index 1. With no earlier source item present, the item goes to the front.
    int index = -1;
    T sourceItem = source.get(locationInSourceList);

    for (int i = locationInSourceList - 1; i >= 0; i--) {
      index = indexOf(source.get(i));
      if (index > -1) {
        index++;
        break;
      }
    }
    if (index < 0) {
      index = 0;
    }
    add(index, sourceItem);
  }

  /**
   * This method removed all stale referenced items which are in the filtered list, but its not in the source list
   */
  private void removeStaleItems() {
    for (int i = 0, size = size(); i < size; i++) {
      try {
        // After remove(i), i-- makes the element that moved into slot i be checked next.
        if (!source.contains(get(i))) {
          remove(i);
          i--;
        }
      } catch (Exception ignored) {
        // The index may run past the end of the shrinking list
      }
    }
  }

  @Override
  public void beforeListItemRemoved(List list, int index) {
    // Runs before the source removes the item, so source.get(index) still returns it.
    remove(source.get(index));
  }

  @Override
  public void beforeListItemsRemoved(List list, int start, int end) {
    // Both start and end are treated as removed indices here.
    for (int i = start; i <= end; i++) {
      remove(source.get(i));
    }
  }

  public interface Filter<T> {
    boolean accept(T item);
  }

  public void invalidateWrapperList() {
    boolean acceptThisItem;
    T sourceItem;
    boolean itemAlreadyIsInList;

    for (int i = 0, size = source.size(); i < size; i++) {
      sourceItem = source.get(i);
      itemAlreadyIsInList = contains(sourceItem);
      // A null filter accepts every item.
      acceptThisItem = filter == null || filter.accept(sourceItem);
      if (acceptThisItem && !itemAlreadyIsInList) {
        insertSourceItem(i);
      } else if (!acceptThisItem && itemAlreadyIsInList) {
        remove(sourceItem);
      }
    }

    // After the pass, items no longer in the source are dropped.
    removeStaleItems();
  }

  @Override
  public void listInvalid(List list) {
    invalidateWrapperList();
  }

  @Override
  public void listItemChanged(List list, int index) {
    // Stale items go first so insertSourceItem only finds positions of items still in the source.
    removeStaleItems();
    T sourceItem = source.get(index);
    boolean acceptThisItem;
    boolean itemAlreadyIsInList;

    itemAlreadyIsInList = contains(sourceItem);
    acceptThisItem = filter == null || filter.accept(sourceItem);

    if (acceptThisItem && !itemAlreadyIsInList) {
      insertSourceItem(index);
    } else if (!acceptThisItem && itemAlreadyIsInList) {
      remove(sourceItem);
    }
  }

  @Override
  public void listItemAdded(List list, int index) {
    T item = source.get(index);
    boolean acceptThisItem = filter == null || filter.accept(item);
    // A rejected item is removed in case it was already in this list.
    if (!acceptThisItem) {
      remove(item);
    } else {
      insertSourceItem(index);
    }
  }

  @Override
  public void listItemsAdded(List list, int start, int end) {
    // Here end is exclusive.
    for (int i = start; i < end; i++) {
      listItemAdded(list, i);
    }
  }

  @Override
  public void listItemRemoved(List list, int index) {
    // Do nothing here, removal is handled in beforeListItemRemoved
  }

  @Override
  public void listItemsRemoved(List list, int start, int end) {
    // Do nothing here, removal is handled in beforeListItemsRemoved
  }

  public void setFilter(Filter<T> filter) {
    this.filter = filter;
    // Every source item is checked again against the new filter.
    invalidateWrapperList();
  }

  public void setSource(DataSourceArrayList<T> source) {
    // Only the callback moves to the new source; contents change on the next callback or
    // invalidateWrapperList.
    if (this.source != source) {
      this.source.removeCallback(this);
      this.source = source;
      source.addCallback(this);
    }
  }
}
