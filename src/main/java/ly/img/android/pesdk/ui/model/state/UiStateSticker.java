// Stand-in for the photo editor SDK's sticker tool UI state: absent from the tree.
package ly.img.android.pesdk.ui.model.state;

import ly.img.android.pesdk.backend.model.state.manager.ImglyState;

/** Remembers which sticker category the sticker tool shows, while the editor runs. */
public class UiStateSticker extends ImglyState {
    private int categoryIndex = 0;

    /** The index of the shown category in the category list; the first one at the start. */
    public int getCategoryIndex() {
        return categoryIndex;
    }

    public void setCategoryIndex(int index) {
        categoryIndex = index;
    }
}
