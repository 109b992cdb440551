/*
 * An account entry offered for selection, with a display name, type, name, default flag and a
 * settable selected flag.
 */
package app.backup.observer;

public interface AccountItem {
    String getDisplayName();

    boolean isDefault();

    boolean isSelected();

    void select(boolean selected);

    String getType();

    String getName();
}
