/*
 * Checks that FileTypeHelper.getFormatResource maps file extensions to colour resource ids, using
 * the helper instance held in the application's "fileTypeHelper" field. Lowercase known extensions
 * get their format colour: "dptx" shares the dot colour and "potx" the pps colour. Unknown,
 * uppercase, empty and null extensions all fall back to the default colour, so matching is
 * case-sensitive.
 */
package com.bridato.syncdrive.android.ui.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.bridato.syncdrive.android.ui.application.SyncDriveApplication;
import com.tracfone.simple.cloud.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's FileTypeHelper: the colour of a document's format. */
@RunWith(RobolectricTestRunner.class)
public class FileTypeHelperTest {
    private FileTypeHelper helper;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Reflection reads the application's private field, giving the same helper instance the
        // app itself uses.
        java.lang.reflect.Field field = SyncDriveApplication.class.getDeclaredField("fileTypeHelper");
        field.setAccessible(true);
        helper = (FileTypeHelper) field.get(app);
    }

    @Test
    public void documentsTakeTheColourOfTheirFormat() {
        // as the trash list and the slides colour a document's tile
        assertEquals(R.color.pdf_format, helper.getFormatResource("pdf"));
        assertEquals(R.color.docx_format, helper.getFormatResource("docx"));
        assertEquals(R.color.dot_format, helper.getFormatResource("dptx"));
        assertEquals(R.color.pps_format, helper.getFormatResource("potx"));
    }

    @Test
    public void unknownUpperCaseOrMissingFormatsTakeTheDefaultColour() {
        assertEquals(R.color.default_format, helper.getFormatResource("xyz"));
        assertEquals(R.color.default_format, helper.getFormatResource("PDF"));
        assertEquals(R.color.default_format, helper.getFormatResource(""));
        assertEquals(R.color.default_format, helper.getFormatResource(null));
    }
}
