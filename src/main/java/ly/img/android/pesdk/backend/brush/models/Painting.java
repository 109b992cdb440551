/*
 * A drawing made of chunks, where each chunk is one stroke with a brush and its points. Painting
 * holds a lock-guarded PaintingChunkList and at most one chunk in progress. startChunk appends a
 * new chunk and makes it current, addPoint extends it, finishCurrentChunk closes it, and
 * removeCurrentChunk drops it while it is still incomplete. Registered listeners hear about each
 * of these steps. As a ValueHolder it hands out copies of the chunk list and takes lists back.
 */
package ly.img.android.pesdk.backend.brush.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.ArrayList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import ly.img.android.pesdk.backend.model.state.manager.ValueHolder;
import ly.img.android.pesdk.utils.ObserverList;

public class Painting implements Parcelable, ValueHolder {

  /**
   * Listeners are never parceled; a restored Painting starts with none.
   */
  final private ListenerList listeners;
  final private PaintingChunkList chunks;
  /**
   * Null when no stroke is open; when set, it is the chunk that startChunk last appended.
   */
  private PaintingChunk currentChunk;

  public Painting() {
    this.listeners = new ListenerList();
    this.chunks = new PaintingChunkList();
  }

  @Override
  public Object getValue() {
    // The copy is made while the source is locked and holds the same chunk objects. Points added
    // to those chunks later show up in the snapshot, but chunks added or removed later do not.
    PaintingChunkList newChunkList = new PaintingChunkList(chunks);
    return newChunkList;
  }

  @Override
  public void setValue(Object value) {
    PaintingChunkList chunkList = (PaintingChunkList) value;

    // currentChunk is left as it is, and only onChanged is fired, not the started or removed
    // callbacks.
    chunks.set(chunkList);

    ListenerList.notifyChanged(listeners, this);
  }

  public void addListener(Listener listener) {
    this.listeners.addObserver(listener);
  }

  public void addPoint(float x, float y) {
    if (this.currentChunk == null) {
      throw new IllegalStateException("You need to call #startPaintChunk(Brush), before you can add Points");
    }

    // The chunk's own listeners run inside PaintingChunk.addPoint, before these Painting
    // listeners.
    currentChunk.addPoint(x, y);
    for (Painting.Listener listener : listeners) {
      listener.onPointsAdded(this);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || Painting.class != o.getClass()) {
      return false;
    }

    Painting painting = (Painting) o;

    // Only the chunk lists are compared, and PaintingChunkList compares chunks by identity. chunks
    // is final and set in both constructors.
    return !(chunks != null
        ? !chunks.equals(painting.chunks)
        : painting.chunks != null);
  }

  public void clear() {
    // Holding the lock keeps a concurrent copy or set from seeing the list half cleared.
    this.chunks.lock();
    try {
      this.chunks.clear();
    } finally {
      this.chunks.unlock();
    }

    ListenerList.notifyChanged(this.listeners, this);
  }

  /** Whether a chunk is still being painted (started and not finished). */
  public boolean hasPendingChanges() {
    return this.currentChunk != null;
  }

  /**
   * Returns true only if a stroke was open; the chunk then notifies its listeners once and stops
   * being current.
   */
  public boolean finishCurrentChunk() {
    if (this.currentChunk != null) {
      currentChunk.finish();
      currentChunk = null;

      return true;
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    // Identical chunks hash the same, so hashing by chunk contents stays consistent with
    // identity-based equals.
    return chunks != null ? chunks.hashCode() : 0;
  }

  public PaintingChunkList getPaintChunks() {
    return getChunks();
  }

  public PaintingChunkList getChunks() {
    // This is the live list, not a copy; code iterating it while other threads change it should
    // hold lock().
    return chunks;
  }

  public void removeListener(Listener listener) {
    this.listeners.removeObserver(listener);
  }

  public boolean removeCurrentChunk() {
    // Only an open, incomplete chunk is removed. Example: 15 unfinished points means it is
    // removed; 21 points counts as complete, so it stays current and false is returned.
    if (this.currentChunk != null && !this.currentChunk.isComplete()) {
      this.chunks.lock();
      try {
        this.chunks.remove(this.currentChunk);
      } finally {
        this.chunks.unlock();
      }
      // Listeners get onChunkRemoved and then onPointsAdded for the removed chunk.
      for (Painting.Listener listener : this.listeners) {
        listener.onChunkRemoved(this, this.currentChunk);
        listener.onPointsAdded(this);
      }
      this.currentChunk = null;

      return true;
    } else {
      return false;
    }
  }

  public synchronized PaintingChunk startChunk(Brush settings) {
    // An open chunk is finished first, and a warning is logged.
    if (this.finishCurrentChunk()) {
      Log.w("BRUSH", "Warning: old PaintChuck not finalized");
    }

    this.currentChunk = new PaintingChunk(settings);

    this.chunks.lock();
    try {
      this.chunks.add(this.currentChunk);
    } finally {
      this.chunks.unlock();
    }

    for (Painting.Listener listener : this.listeners) {
      listener.onChunkStarted(this, this.currentChunk);
    }

    return currentChunk;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Only the chunks are written, so a restored Painting has no current chunk.
    dest.writeList(this.chunks);
  }

  protected Painting(Parcel in) {
    this.listeners = new ListenerList();
    this.chunks = new PaintingChunkList();
    // PaintingChunk's class loader is used to find its CREATOR for each entry.
    in.readList(this.chunks, PaintingChunk.class.getClassLoader());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<Painting> CREATOR = new Parcelable.Creator<Painting>() {
    @Override
    public Painting createFromParcel(Parcel source) {
      return new Painting(source);
    }

    @Override
    public Painting[] newArray(int size) {
      return new Painting[size];
    }
  };

  public interface Listener {

    void onChanged(Painting painting);

    void onChunkStarted(Painting painting, PaintingChunk chunk);

    void onChunkRemoved(Painting painting, PaintingChunk chunk);

    void onPointsAdded(Painting painting);
  }

  private static final class ListenerList extends ObserverList<Painting.Listener> {
    static void notifyChanged(Painting.ListenerList listeners, Painting painting) {
      for (Painting.Listener listener : listeners) {
        listener.onChanged(painting);
      }
    }
  }

  public static class PaintingChunkList extends ArrayList<PaintingChunk> {
    /**
     * A fair lock grants waiting threads access in arrival order. It is reentrant, so one thread
     * can lock the same list twice if it unlocks twice.
     */
    private final Lock locked = new ReentrantLock(true);

    public PaintingChunkList() {
    }

    public PaintingChunkList(PaintingChunkList list) {
      // lock() returns the list itself, so the source stays locked while ArrayList copies it.
      super(list.lock());
      list.unlock();
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (o == null || PaintingChunkList.class != o.getClass()) {
        return false;
      }
      PaintingChunkList that = (PaintingChunkList) o;
      that.lock();
      this.lock();
      if (that == this) {
        that.unlock();
        this.unlock();
        return true;
      }
      if (that.size() != this.size()) {
        that.unlock();
        this.unlock();
        return false;
      }
      for (int i = 0; i < this.size(); i++) {
        // Reference comparison: two lists holding equal but distinct chunks are unequal.
        if (that.get(i) != this.get(i)) {
          that.unlock();
          this.unlock();
          return false;
        }
      }
      that.unlock();
      this.unlock();

      return true;
    }

    /**
     * Returns null on an empty list.
     */
    public PaintingChunk last() {
      PaintingChunk chunk = null;
      int size = this.size();
      if (size > 0) {
        chunk = this.get(size - 1);
      }

      return chunk;
    }

    public PaintingChunkList lock() {
      locked.lock();
      return this;
    }

    /**
     * Both locks are held while the contents are swapped, so readers never see the cleared state.
     */
    public void set(PaintingChunkList chunks) {
      this.lock();
      chunks.lock();
      try {
        this.clear();
        this.addAll(chunks);
      } finally {
        this.unlock();
        chunks.unlock();
      }
    }

    public PaintingChunkList unlock() {
      locked.unlock();
      return this;
    }
  }
}
