package ly.img.android.pesdk.backend.model.state.manager;

/**
 * Base of an app's tracker of editor events; it is attached to a SettingsContainer with
 * addTracker and receives the events of the state objects like any other state object.
 */
public abstract class EventTracker extends StateObservable<Enum<?>> {
    public EventTracker() {
        super();
    }
}
