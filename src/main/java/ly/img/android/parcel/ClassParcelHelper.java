package ly.img.android.parcel;

import android.os.BadParcelableException;
import android.os.Parcel;

/**
 * Marks the start of an object's data in a parcel with its class, so a read that meets the data
 * of another class fails at once instead of reading garbage.
 */
public final class ClassParcelHelper {
    private ClassParcelHelper() {
    }

    public static void writeToParcel(Class<?> type, Parcel dest) {
        dest.writeString(type.getName());
    }

    public static void readFromParcel(Class<?> type, Parcel in) {
        String name = in.readString();
        if (!type.getName().equals(name)) {
            throw new BadParcelableException("Expected data of " + type.getName() + " but found " + name);
        }
    }
}
