/*
 * Checks how ConverterUtil, taken from the application's object graph by reflection, turns byte
 * counts into ByteSizeFormatter values, and how the formatter's flags change the printed text.
 * Each test gets the converter first, then compares the toString text, the unit and the converted
 * value for sizes on either side of unit steps.
 */
package com.bridato.syncdrive.android.model.util;

import static org.junit.Assert.assertEquals;

import com.bridato.syncdrive.android.ui.application.SyncDriveBaseApplication;

import java.lang.reflect.Field;

import javax.inject.Provider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Sizes and quotas as the storage, details and download screens print them: the object graph's
 *  ConverterUtil picks the unit and ByteSizeFormatter writes it. */
@RunWith(RobolectricTestRunner.class)
public class ByteSizeFormatterTest {
    /**
     * Reads the private appComponent field of the running SyncDriveBaseApplication and then the
     * component's converterUtilProvider field, so the test formats with the ConverterUtil the
     * app's graph provides; a renamed field in either class makes getDeclaredField throw
     * NoSuchFieldException.
     */
    private static ConverterUtil converter() throws Exception {
        Field c = SyncDriveBaseApplication.class.getDeclaredField("appComponent");
        c.setAccessible(true);
        Object component = c.get(RuntimeEnvironment.getApplication());
        Field f = component.getClass().getDeclaredField("converterUtilProvider");
        f.setAccessible(true);
        return (ConverterUtil) ((Provider<?>) f.get(component)).get();
    }

    @Test
    public void picksTheLargestUnitBelow1024AndRoundsIt() throws Exception {
        ConverterUtil converter = converter();
        assertEquals("343 B", converter.formatByteSize(343).toString());
        // Kilobytes are rounded to whole numbers (4587 bytes is 4.48 KB and 45888 is 44.81 KB,
        // shown as 4 and 45), while larger units keep one decimal: 2 GB plus 480 MB is 2.47 GB and
        // shows as 2.5 GB.
        assertEquals("4 KB", converter.formatByteSize(4587).toString());
        assertEquals("45 KB", converter.formatByteSize(45888).toString());
        assertEquals("1.5 MB", converter.formatByteSize(1572864).toString());
        assertEquals("2 GB", converter.formatByteSize(2L << 30).toString());
        assertEquals("2.5 GB", converter.formatByteSize(2L * (1L << 30) + 480L * (1L << 20)).toString());
        // 3 << 39 bytes is 1.5 times 2^40, so the unit is terabytes, and getConvertedValue returns
        // that amount in bytes, not the 1.5 that is printed.
        assertEquals("1.5 TB", converter.formatByteSize(3L << 39).toString());
        assertEquals(ByteUnit.TERA_BYTES, converter.formatByteSize(3L << 39).getUnit());
        assertEquals(1.5 * (1L << 40), converter.formatByteSize(3L << 39).getConvertedValue(), 0);
    }

    @Test
    public void storageScreensRoundAndShowSmallSizesAsMegabytes() throws Exception {
        ConverterUtil converter = converter();
        ByteSizeFormatter quota = converter.formatByteSize(2L * (1L << 30) + 640L * (1L << 20));
        // With setRoundToInteger the quota of 2 GB plus 640 MB, 2.625 GB, is rounded to a whole 3
        // GB.
        quota.setRoundToInteger(true);
        assertEquals("3 GB", quota.toString());

        // the plan's used space: nothing used is 0 MB, a few bytes or kilobytes are 1 MB
        ByteSizeFormatter none = converter.formatByteSize(0);
        none.setZeroAsMegaBytes(true);
        assertEquals("0 MB", none.toString());
        ByteSizeFormatter little = converter.formatByteSize(300 * 1024);
        little.setZeroAsMegaBytes(true);
        assertEquals("1 MB", little.toString());
        // the storage info screen: below a megabyte is 1 MB; sizes in MB and up keep their unit
        ByteSizeFormatter used = converter.formatByteSize(512);
        used.setShowInMegaBytes(true);
        assertEquals("1 MB", used.toString());
        ByteSizeFormatter big = converter.formatByteSize(5L << 30);
        big.setShowInMegaBytes(true);
        assertEquals("5 GB", big.toString());
    }
}
