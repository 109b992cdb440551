/*
 * Runnable that, when run, collapses the given sticker tool panel's expand view by calling
 * setExpanded(false).
 */
package ly.img.android.pesdk.ui.panels;

/**
 * Collapse sticker tools.
 */
class StickerToolRunnable implements Runnable {
    final StickerToolPanel stickerPanel;

    StickerToolRunnable(StickerToolPanel stickerPanel) {
        this.stickerPanel = stickerPanel;
    }

    @Override
    public void run() {
        stickerPanel.expandView.setExpanded(false);
    }
}
