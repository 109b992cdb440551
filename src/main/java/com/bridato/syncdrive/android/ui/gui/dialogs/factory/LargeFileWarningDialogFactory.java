/*
 * Supplies the two size-limit warnings that the base factory leaves empty. When getWarningIntent
 * sees err_file_too_large, or getSongWarningIntent sees err_song_too_large, the overrides here
 * read a kilobyte limit from the configuration manager and render it in megabytes with one
 * decimal. Each returns an Intent for WarningActivity whose body is a fully built string under
 * BODY_FULL.
 */
package com.bridato.syncdrive.android.ui.gui.dialogs.factory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.android.logging.Logger;
import com.tracfone.simple.cloud.R;

import app.common.CommonHelpers;

import java.text.DecimalFormat;

public class LargeFileWarningDialogFactory extends WarningDialogFactory {
    private final ApiConfigManager configManager;

    /**
     * Kept here as well because the base class holds its own logger privately.
     */
    private final Logger logger;

    public LargeFileWarningDialogFactory(Context context, Logger logger, ApiConfigManager configManager) {
        super(context, logger);
        this.logger = logger;
        this.configManager = configManager;
    }

    @Override
    Intent getFileTooLargeIntent(Context context) {
        Bundle bundle = CommonHelpers.logAndCreateBundle(logger, "l", "errFileTooLarge()", new Object[0]);
        bundle.putInt("TITLE", R.string.warning);
        bundle.putInt("HEAD", R.string.warning_too_large_head);
        String partOne = context.getString(R.string.warning_too_large_body_part1);
        // The limit is in kilobytes, and dividing by 1024.0 keeps the fraction: 1536 becomes 1.5
        // and formats as "1.5" instead of truncating to 1 as integer division would, and 10240
        // formats as "10.0".
        long sizes = configManager.getMaxDownloadSizeKb();
        bundle.putString("BODY_FULL", CommonHelpers.newBuilder(CommonHelpers.concatFour(partOne, " ", new DecimalFormat("0.0").format(sizes / (1024.0D)), " MB ")).append(context.getString(R.string.warning_too_large_download_body_part2)).toString());
        return CommonHelpers.newIntentWithExtras(context, WarningActivity.class, bundle);
    }

    @Override
    Intent getSongTooLargeIntent(Context context, String fileName) {
            logger.debug("l", "errSongTooLarge()");
            long sizes = configManager.getMaxSongDownloadSizeKb();
            // Same conversion as the file case, but against the song limit; for example 20480 KB
            // gives "20.0", which is passed as a format argument to the second part of the
            // message.
            String maxDownloadMb = new DecimalFormat("0.0").format(sizes / (1024.0D));
            Bundle bundle = CommonHelpers.bundleWithTwoInts("TITLE", R.string.warning, "HEAD", R.string.warning_song_too_large_head);
            // The body reads part one, then the file name in single quotes, then part two with the
            // megabyte limit filled in; title and head stay resource ids.
            bundle.putString("BODY_FULL", CommonHelpers.newBuilder(CommonHelpers.concatFour(context.getString(R.string.warning_song_too_large_part1), " '", fileName, "' ")).append(context.getString(R.string.warning_song_too_large_part2, maxDownloadMb)).toString());
            Intent out = new Intent(context, WarningActivity.class);
            out.putExtras(bundle);
            return out;
    }
}
