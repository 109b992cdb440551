/*
 * Runnable that, when run, removes the static LocalMediaScanner.instance from the given scanner's
 * syncConfig listeners and logs this under the LocalMediaScanner tag.
 */
package com.bridato.syncdrive.android.model.gui.description.local;

/**
 * Helper class. Used to remove the scanner's SyncConfigurationListener.
 */
class LocalMediaScannerRemover implements Runnable {
    final LocalMediaScanner scanner;

    LocalMediaScannerRemover(LocalMediaScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public void run() {
        scanner.syncConfig.removeListener(LocalMediaScanner.instance);
        scanner.logger.debug("LocalMediaScanner", "SyncConfigurationListener removed");
    }
}
