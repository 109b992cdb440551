// Stand-in for the photo editor SDK's FloatPointList: absent from the tree.
package ly.img.android.pesdk.utils;

import android.graphics.Matrix;

import java.util.Arrays;

/** A growing list of 2D points stored as x, y pairs in one float array. */
public class FloatPointList {
    private float[] values;
    private int size;

    public FloatPointList() {
        this(new float[0]);
    }

    public FloatPointList(float[] points) {
        values = points != null ? points.clone() : new float[0];
        size = values.length;
    }

    public synchronized void addPoint(float x, float y) {
        if (size + 2 > values.length) {
            values = Arrays.copyOf(values, Math.max(16, values.length * 2));
        }
        values[size++] = x;
        values[size++] = y;
    }

    /** Adds the point {x, y}. */
    public void add(float[] point) {
        addPoint(point[0], point[1]);
    }

    /** The number of points. */
    public int pointCount() {
        return size / 2;
    }

    public int size() {
        return pointCount();
    }

    /** Writes point [index] into out as {x, y}. */
    public synchronized void getPoint(int index, float[] out) {
        out[0] = values[index * 2];
        out[1] = values[index * 2 + 1];
    }

    public synchronized void clear() {
        size = 0;
    }

    /** Maps every point with the matrix. */
    public synchronized void transform(Matrix matrix) {
        matrix.mapPoints(values, 0, values, 0, size / 2);
    }

    public synchronized float[] toFloatArray() {
        return Arrays.copyOf(values, size);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FloatPointList && Arrays.equals(toFloatArray(), ((FloatPointList) o).toFloatArray());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(toFloatArray());
    }
}
