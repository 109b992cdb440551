/*
 * Finds the calendar year of the earliest positive timelineDate among files of two media types in
 * the file table, returning -1 when there is none.
 */
package com.bridato.syncdrive.android.model.flashbacks;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultDatabaseHelper;
import com.minonia.android.logging.Logger;

import java.util.Calendar;
import java.util.Date;

public class OldestTimelineYearQuery {

    private final Logger logger;
    private final VaultDatabaseHelper databaseHelper;

    public OldestTimelineYearQuery(Logger logger, VaultDatabaseHelper databaseHelper) {
        this.logger = logger;
        this.databaseHelper = databaseHelper;
    }

    int findOldestTimelineYear() {
        SQLiteDatabase database = databaseHelper.getReadableDatabase();
        SQLiteStatement statement = database.compileStatement(
                "SELECT MIN(timelineDate) FROM file WHERE timelineDate > 0 AND (mediaType = 1 OR mediaType = 3) ");
        String datasS;
        try {
            // MIN over no matching rows still yields one row holding NULL, which arrives here as a
            // null string rather than an exception.
            datasS = statement.simpleQueryForString();
        } finally {
            statement.close();
        }
        logger.debug("d", "The oldest timeLine date from ValutDB is-> ".concat(String.valueOf(datasS)));
        Date datasD = null;
        if (datasS != null) {
            // The stored value is parsed as epoch milliseconds; a non-numeric string would throw
            // NumberFormatException.
            datasD = new Date(Long.valueOf(datasS));
        }
        int datasY = -1;
        if (datasD != null) {
            // Uses the default locale and time zone, so the year follows the device's zone.
            final Calendar calendar = Calendar.getInstance();
            calendar.setTime(datasD);
            datasY = calendar.get(Calendar.YEAR);
        }
        return datasY;
    }

}
