package ly.img.android.pesdk.backend.model.state.manager;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Base of an app's tracker of editor events; it is attached to a SettingsContainer with
 * addTracker and receives the events of the state objects like any other state object.
 * Trackers are parcelable so that they travel to the editor with the settings.
 */
public abstract class EventTracker extends StateObservable<Enum<?>> implements Parcelable {
    public EventTracker() {
        super();
    }

    protected EventTracker(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
