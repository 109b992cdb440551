/*
 * Builds two MatrixCursors of date and title rows and checks that SortedCursorWrapper presents
 * them as one cursor merged by a chosen column, newest first or ascending. The tests walk it with
 * moveToFirst and moveToNext, jump with moveToPosition, and check the count, the positions, the
 * order of ties and the refusal of a sort column the queries lack.
 */
package com.bridato.syncdrive.android.model.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import android.database.Cursor;
import android.database.MatrixCursor;

import com.bridato.syncdrive.android.model.util.SortedCursorWrapper.SortingColumnType;
import com.minonia.android.logging.Logger;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Two media queries shown as one list, as LocalDescriptionFactoryImpl merges them; the list
 *  reads rows by position. */
@RunWith(RobolectricTestRunner.class)
public class SortedCursorWrapperTest {
    /**
     * A Logger made by a dynamic proxy that does nothing: methods returning int give 0, those
     * returning boolean give false and any other type gives null, so the wrapper can log without a
     * logging backend.
     */
    private static final Logger LOG = (Logger) Proxy.newProxyInstance(Logger.class.getClassLoader(),
            new Class<?>[] {Logger.class},
            (proxy, method, args) -> method.getReturnType() == int.class ? 0
                    : method.getReturnType() == boolean.class ? (Object) false : null);

    /**
     * Takes pairs of date and title in order; an odd count makes the last pair read past the array
     * and throw ArrayIndexOutOfBoundsException.
     */
    private static Cursor rows(Object... dateAndTitle) {
        MatrixCursor cursor = new MatrixCursor(new String[] {"datetaken", "title"});
        for (int i = 0; i < dateAndTitle.length; i += 2) {
            cursor.addRow(new Object[] {dateAndTitle[i], dateAndTitle[i + 1]});
        }
        return cursor;
    }

    private static String titleAt(Cursor cursor, int position) {
        cursor.moveToPosition(position);
        return cursor.getString(1);
    }

    /** Walks from the first row with moveToNext, checking each row and its position. */
    private static void assertWalk(Cursor merged, String... titles) {
        // The position check catches a wrapper that returns the right row but reports a different
        // position.
        merged.moveToFirst();
        for (int i = 0; i < titles.length; i++) {
            if (i > 0) {
                merged.moveToNext();
            }
            assertEquals(titles[i], merged.getString(1));
            assertEquals(i, merged.getPosition());
        }
    }

    @Test
    public void mergesNewestFirstAndReadsAnyPosition() {
        Cursor merged = new SortedCursorWrapper(LOG, rows(9L, "a9", 5L, "a5", 1L, "a1"),
                rows(8L, "b8", 2L, "b2", 0L, "b0"), "datetaken", SortingColumnType.FIELD_TYPE_LONG, true);

        assertEquals(6, merged.getCount());
        assertWalk(merged, "a9", "b8", "a5", "b2", "a1", "b0");
        // Jumps as a list scrolls down, then back to the top and down again.
        assertEquals("a1", titleAt(merged, 4));
        assertEquals("b0", titleAt(merged, 5));
        assertEquals("a9", titleAt(merged, 0));
        assertEquals("b2", titleAt(merged, 3));
        // Position 6 is one past the six rows, so the move fails, and the cursor keeps 3, the
        // position of the previous jump.
        assertFalse(merged.moveToPosition(6));
        assertEquals(3, merged.getPosition());
    }

    @Test
    public void walkingNewestFirstStopsAfterTheLongerQueryEnds() {
        Cursor merged = new SortedCursorWrapper(LOG, rows(9L, "a9", 5L, "a5"),
                rows(8L, "b8", 2L, "b2", 1L, "b1"), "datetaken", SortingColumnType.FIELD_TYPE_LONG, true);

        List<String> titles = new ArrayList<>();
        // The first moveToNext, from before the first row, reaches row 0; the loop ends when the
        // wrapper reports no further row, after five rows.
        while (merged.moveToNext()) {
            titles.add(merged.getString(1));
        }
        assertEquals(Arrays.asList("a9", "b8", "a5", "b2", "b1"), titles);
    }

    @Test
    public void ascendingTitlesIgnoreCaseAndTiesGoToTheFirstQuery() {
        // Ascending by title with case ignored: "Cherry" from the first query and "cherry" from
        // the second compare equal, and the first query's row comes first.
        Cursor merged = new SortedCursorWrapper(LOG, rows(1L, "apple", 2L, "Cherry"),
                rows(3L, "Banana", 4L, "cherry", 5L, "date"), "title", SortingColumnType.FIELD_TYPE_STRING,
                false);

        assertWalk(merged, "apple", "Banana", "Cherry", "cherry", "date");
    }

    @Test
    public void refusesASortColumnTheQueryLacks() {
        assertThrows(IllegalStateException.class, () -> new SortedCursorWrapper(LOG, rows(1L, "a"),
                rows(2L, "b"), "size", SortingColumnType.FIELD_TYPE_LONG, false));
    }
}
