/*
 * One stroke: its brush, a growing list of points, a finished flag and an id from a static
 * counter. Painting creates it, then calls addPoint and finish, and each of these notifies the
 * chunk's listeners. The parcel form holds the points as a flat float array, then the brush, then
 * the flag. Reading it back assigns a new id, because the id is not written.
 */
package ly.img.android.pesdk.backend.brush.models;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.backend.brush.BrushRegistry;
import ly.img.android.pesdk.utils.FloatPointList;
import ly.img.android.pesdk.utils.ObserverList;

public class PaintingChunk implements Parcelable {
  /**
   * Incremented once for each chunk created in the process, including chunks read from a parcel.
   */
  private static long nextId = 0;

  private final long id;
  final public FloatPointList points;
  final public Brush settings;

  private boolean finished;

  private ListenerList listeners;

  PaintingChunk(Brush settings) {
    // Post-increment, so the first chunk gets id 0.
    this.id = nextId++;
    this.settings = settings;
    this.points = new FloatPointList();
    this.listeners = new ListenerList();

  }

  void addPoint(float x, float y) {
    this.points.addPoint(x, y);
    for (PaintingChunk.PaintingChunkListener listener : this.listeners) {
      listener.onPointAdded(this);
    }
  }

  public void finish() {
    // Listeners are told before the flag is set, and repeated calls do nothing.
    if (!this.finished) {
      for (PaintingChunk.PaintingChunkListener listener : this.listeners) {
        listener.onFinished(this);
      }

      this.finished = true;
    }
  }

  /** The brush the chunk is painted with. */
  public Brush getBrush() {
    return settings;
  }

  public long getId() {
    return this.id;
  }

  public boolean isComplete() {
    // More than 20 points also counts as complete: 21 points gives true, 20 unfinished points
    // gives false.
    return this.finished || this.points.pointCount() > 20;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || PaintingChunk.class != o.getClass()) {
      return false;
    }

    PaintingChunk that = (PaintingChunk) o;

    // Value equality on points and brush, unlike the identity check in PaintingChunkList.
    if (points != null ? !points.equals(that.points) : that.points != null) {
      return false;
    }
    return settings != null ? settings.equals(that.settings) : that.settings == null;

  }

  @Override
  protected void finalize() {
    if (this.listeners != null) {
      this.listeners.clear();
    }

    BrushRegistry.release(this);
  }

  @Override
  public int hashCode() {
    int result = points != null ? points.hashCode() : 0;
    result = 31 * result + (settings != null ? settings.hashCode() : 0);
    return result;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The write order is points, brush, finished byte; the Parcel constructor reads in the same
    // order.
    dest.writeFloatArray(this.points.toFloatArray());
    dest.writeParcelable(this.settings, flags);
    dest.writeByte(this.finished ? (byte) 1 : (byte) 0);
  }

  protected PaintingChunk(Parcel in) {
    this.id = nextId++;
    this.points = new FloatPointList(in.createFloatArray());
    this.settings = in.readParcelable(Brush.class.getClassLoader());
    // Any nonzero byte restores as finished.
    this.finished = in.readByte() != 0;
    this.listeners = new ListenerList();
  }

  public static final Parcelable.Creator<PaintingChunk> CREATOR = new Parcelable.Creator<PaintingChunk>() {
    @Override
    public PaintingChunk createFromParcel(Parcel source) {
      return new PaintingChunk(source);
    }

    @Override
    public PaintingChunk[] newArray(int size) {
      return new PaintingChunk[size];
    }
  };

  public interface PaintingChunkListener {

    /**
     * Called once for each newly added point.
     *
     * @param paintingChunk the chunk the point was added to
     */
    void onPointAdded(PaintingChunk paintingChunk);

    /**
     * Called once to tell the listener that the chunk will not change anymore.
     *
     * @param paintingChunk the finished chunk
     */
    void onFinished(PaintingChunk paintingChunk);
  }

  private static final class ListenerList extends ObserverList<PaintingChunk.PaintingChunkListener> {
  }
}
