package ly.img.android.pesdk.backend.model.state.manager;

/**
 * Told when a state object changed; error is null unless the change failed.
 */
public interface StateCallback {
    void onStateChanged(String error);
}
