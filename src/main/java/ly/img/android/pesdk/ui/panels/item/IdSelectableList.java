/*
 * Collects selected entries by string id and exposes them as a set.
 */
package ly.img.android.pesdk.ui.panels.item;

import java.util.Set;

public interface IdSelectableList<ITEM> {
    void addId(String id);

    Set<String> getIds();
}
