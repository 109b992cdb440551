// Stand-in for the photo editor SDK core: how a settings value is saved and restored for undo.
package ly.img.android.pesdk.backend.model.constant;

public enum RevertStrategy {
    /** The value is not part of the history. */
    NONE,
    /** The value is saved as it is (immutable or primitive). */
    PRIMITIVE,
    /** The value is copied when saved. */
    CLONE_REVERT,
    /** The value saves and restores itself. */
    REVERTIBLE_INTERFACE,
    /** The value is a list of settings, each saved on its own. */
    SETTINGS_LIST_REVERT
}
