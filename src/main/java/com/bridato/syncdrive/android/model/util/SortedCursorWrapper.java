/*
 * Presents two cursors as one cursor whose rows are merged by a single sort column, ascending or
 * descending. After moveToFirst or moveToNext, the wrapper holding the current row sits on it and
 * the other sits on its last consumed row, so the two positions together count the consumed rows.
 * currentIsFirst tells the row getters which wrapper to read. moveToNext and moveToPrevious step
 * both wrappers, compare sort values, and step the losing wrapper back; moveToPosition and move
 * walk row by row through them. Column metadata comes only from the first cursor, so both cursors
 * need the same column layout.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.ContentResolver;
import android.database.CharArrayBuffer;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Bundle;

import com.minonia.android.logging.Logger;

public class SortedCursorWrapper implements Cursor {
    /**
     * When true, larger sort values come first. It flips which comparison moveForwardByValue and
     * moveBackwardByValue use.
     */
    private boolean descending;

    public enum SortingColumnType {
        FIELD_TYPE_BLOB, FIELD_TYPE_FLOAT, FIELD_TYPE_INTEGER, FIELD_TYPE_LONG, FIELD_TYPE_STRING
    }

    private Logger logger;

    private SortingColumnType sortColumnType;

    /**
     * Selects the wrapper that every row getter reads. True means the first cursor supplies the
     * current row.
     */
    private boolean currentIsFirst = true;
    /**
     * Set at the start of each positioning call. It is used only to log how long moveToPosition
     * took.
     */
    private long lastMoveTime = System.currentTimeMillis();

    /**
     * For fresh cursors sitting at position -1, getPosition starts at -1 + -1 + 1 = -1, which is
     * before the first merged row.
     */
    CursorWrapper firstWrapper, secondWrapper;

    /**
     * Looked up in the first cursor only, then used to read sort values from both cursors. The
     * second cursor must therefore hold the sort column at the same index.
     */
    private int sortColumnIndex;

    /**
     * Throws IllegalStateException when the first cursor lacks the sort column; the second cursor
     * is not checked. Both cursors must be non-null, because their counts are logged.
     */
    public SortedCursorWrapper(Logger logger, Cursor A, Cursor B, String sortColluminName,
            SortingColumnType sortColluminType, boolean descending) {
        this.logger = logger;

        this.firstWrapper = new CursorWrapper(A);
        this.secondWrapper = new CursorWrapper(B);
        this.descending = descending;

        this.logger.d("SortedCursorWrapper", "c{A, B}: {%d, %d}, s{n, t, d}: {%s, %s, %b}",
                A.getCount(), B.getCount(), sortColluminName, sortColluminType, descending);

        this.sortColumnIndex = this.firstWrapper.getColumnIndex(sortColluminName);

        if (sortColumnIndex < 0) {
            throw new IllegalStateException("can't find sorting column: " + sortColluminName);
        }

        this.sortColumnType = sortColluminType;
    }

    /**
     * A null left value is never greater or equal, and a non-null left value beats a null right
     * one, so a cursor that has run out loses to one that still has rows. Values of different
     * classes, byte arrays and types not listed give false. Strings compare ignoring case, so
     * apple and Apple count as equal in both directions.
     */
    private boolean isGreaterOrEqual(Object A, Object B) {
        if (null == A) {
            return false;
        }

        if (null == B) {
            return true;
        }

        if (A.getClass().getName().equalsIgnoreCase(B.getClass().getName())) {
            if (A instanceof byte[]) {
                logger.w("SortedCursorWrapper", "value not comparable!");
            } else if (A instanceof Float) {
                return ((Float) A).floatValue() >= ((Float) B).floatValue() ? true : false;
            } else if (A instanceof Integer) {
                return ((Integer) A).intValue() >= ((Integer) B).intValue() ? true : false;
            } else if (A instanceof String) {
                return ((String) A).compareToIgnoreCase((String) B) >= 0 ? true : false;
            } else if (A instanceof Long) {
                return ((Long) A).longValue() >= ((Long) B).longValue() ? true : false;
            }
        }

        return false;
    }

    /**
     * Mirrors isGreaterOrEqual with the same null rules. A null A gives false and a null B gives
     * true, so the side that still has a value is preferred.
     */
    private boolean isLessOrEqual(Object A, Object B) {
        if (null == A) {
            return false;
        }

        if (null == B) {
            return true;
        }

        if (A.getClass().getName().equalsIgnoreCase(B.getClass().getName())) {
            if (A instanceof byte[]) {
                logger.w("SortedCursorWrapper", "value not comparable!");
            } else if (A instanceof Float) {
                return ((Float) A).floatValue() <= ((Float) B).floatValue() ? true : false;
            } else if (A instanceof Integer) {
                return ((Integer) A).intValue() <= ((Integer) B).intValue() ? true : false;
            } else if (A instanceof String) {
                return ((String) A).compareToIgnoreCase((String) B) <= 0 ? true : false;
            } else if (A instanceof Long) {
                return ((Long) A).longValue() <= ((Long) B).longValue() ? true : false;
            }
        }

        return false;
    }

    /**
     * Used after both wrappers have stepped forward. The wrapper whose row should come first
     * becomes current: the smaller value when ascending, the larger when descending, with ties
     * going to the first cursor. The other wrapper steps back to undo its advance. For example,
     * ascending with A=3 and B=5, the first wrapper becomes current and the second returns to its
     * previous row.
     */
    private boolean moveBackwardByValue(Object A, Object B) {
        if (descending) {
            if (isGreaterOrEqual(A, B)) {
                currentIsFirst = true;
                secondWrapper.moveToPrevious();
            } else {
                currentIsFirst = false;
                firstWrapper.moveToPrevious();
            }
        } else {
            if (isLessOrEqual(A, B)) {
                currentIsFirst = true;
                secondWrapper.moveToPrevious();
            } else {
                currentIsFirst = false;
                firstWrapper.moveToPrevious();
            }
        }
        return true;
    }

    /**
     * Clamps any wrapper that is off either end back onto its first or last row. It may then jump
     * both wrappers to one end, and finally walks with moveToNext or moveToPrevious until
     * getPosition equals newPos. Callers check beforehand that newPos is within 0..count-1.
     */
    private boolean moveToPositionHelper(int newPos) {
        lastMoveTime = System.currentTimeMillis();
        if (firstWrapper.isBeforeFirst()) {
            firstWrapper.moveToFirst();
        }
        if (firstWrapper.isAfterLast()) {
            firstWrapper.moveToLast();
        }
        if (secondWrapper.isBeforeFirst()) {
            secondWrapper.moveToFirst();
        }
        if (secondWrapper.isAfterLast()) {
            secondWrapper.moveToLast();
        }
        int curPos = getPosition();
        int count = getCount();
        // From position 0, a target past half the count is reached from the end. For count 10 and
        // newPos 7, 7 > 3, so both wrappers go to their last rows (position 9) and the walk goes
        // back two rows.
        if (curPos == 0) {
            // At beginning
            if (Math.abs(newPos) > Math.abs(count - newPos)) {
                // Need to move to the end
                firstWrapper.moveToLast();
                secondWrapper.moveToLast();
            }
        } else if (curPos == (count - 1)) {
            // At end
            if (Math.abs(newPos - curPos) < Math.abs(count - newPos)) {
                // Need to move to the beginning
                firstWrapper.moveToFirst();
                secondWrapper.moveToFirst();
            }
        }
        if (getPosition() < newPos) {
            // Move forward
            logger.d("SortedCursorWrapper", "moveToPositionHelper, move forward detected");
            // Both wrappers on their first rows read as position 1, not 0. Stepping both to
            // before-first gives -1, so the forward walk starts at the very beginning of the
            // merge.
            if (firstWrapper.isFirst() && secondWrapper.isFirst()) {
                // Preparing for moving forward. Point to a non-existing position
                firstWrapper.moveToPrevious();
                secondWrapper.moveToPrevious();
            }
            while (getPosition() < newPos) {
                moveToNext();
            }
            return true;
        } else {
            // Move backward
            logger.d("SortedCursorWrapper", "moveToPositionHelper, move backward detected");
            // Both wrappers on their last rows read as count - 1. Stepping both past their ends
            // gives count + 1, so moveToPrevious unwinds from outside the rows.
            if (firstWrapper.isLast() && secondWrapper.isLast()) {
                // Preparing for moving backward. Point to a non-existing position
                firstWrapper.moveToNext();
                secondWrapper.moveToNext();
            }
            while (getPosition() > newPos) {
                moveToPrevious();
            }
            return true;
        }
    }

    /**
     * Used after both wrappers have stepped back, and by moveToLast. Ascending, when A <= B the
     * second wrapper becomes current and the first steps forward again; otherwise the first is
     * current and the second steps forward. Descending uses >= with the same outcomes. For
     * example, ascending with A=2 and B=4, the second wrapper becomes current on 4.
     */
    private boolean moveForwardByValue(Object A, Object B) {
        if (descending) {
            if (isGreaterOrEqual(A, B)) {
                currentIsFirst = false;
                firstWrapper.moveToNext();
            } else {
                currentIsFirst = true;
                secondWrapper.moveToNext();
            }
        } else {
            if (isLessOrEqual(A, B)) {
                currentIsFirst = false;
                firstWrapper.moveToNext();
            } else {
                currentIsFirst = true;
                secondWrapper.moveToNext();
            }
        }
        return true;
    }

    /**
     * Returns the sort column value boxed as the configured type. It returns null, with a logged
     * warning, when the wrapper is off either end; the comparisons treat that null as a source
     * with no row.
     */
    private Object readSortingValue(CursorWrapper C) {
        if (C.isAfterLast() || C.isBeforeFirst()) {
            logger.w("SortedCursorWrapper", "readCurrentSortingColumnValue, wrapper {aL, bF}: {%b, %b}",
                    C.isAfterLast(), C.isBeforeFirst());
        } else {
            if (SortingColumnType.FIELD_TYPE_BLOB == sortColumnType) {
                return C.getBlob(sortColumnIndex);
            } else if (SortingColumnType.FIELD_TYPE_FLOAT == sortColumnType) {
                return C.getFloat(sortColumnIndex);
            } else if (SortingColumnType.FIELD_TYPE_INTEGER == sortColumnType) {
                return C.getInt(sortColumnIndex);
            } else if (SortingColumnType.FIELD_TYPE_STRING == sortColumnType) {
                return C.getString(sortColumnIndex);
            } else if (SortingColumnType.FIELD_TYPE_LONG == sortColumnType) {
                return C.getLong(sortColumnIndex);
            }
        }

        return null;
    }

    /**
     * The merged cursor closes both underlying cursors through their wrappers.
     */
    @Override
    public void close() {
        firstWrapper.close();
        secondWrapper.close();
    }

    /**
     * This getter and the other row getters below all read from the wrapper that currentIsFirst
     * selects.
     */
    @Override
    public void copyStringToBuffer(int columnIndex, CharArrayBuffer buffer) {
        if (currentIsFirst) {
            firstWrapper.copyStringToBuffer(columnIndex, buffer);
        } else {
            secondWrapper.copyStringToBuffer(columnIndex, buffer);
        }
    }

    @Override
    public void deactivate() {
        firstWrapper.deactivate();
        secondWrapper.deactivate();
    }

    @Override
    public byte[] getBlob(int columnIndex) {
        if (currentIsFirst) {
            return firstWrapper.getBlob(columnIndex);
        } else {
            return secondWrapper.getBlob(columnIndex);
        }
    }

    /**
     * Column metadata here and in the next three methods comes from the first cursor only.
     */
    @Override
    public int getColumnCount() {
        return firstWrapper.getColumnCount();
    }

    @Override
    public int getColumnIndex(String columnName) {
        return firstWrapper.getColumnIndex(columnName);
    }

    @Override
    public int getColumnIndexOrThrow(String columnName) {
        return firstWrapper.getColumnIndexOrThrow(columnName);
    }

    @Override
    public String getColumnName(int columnIndex) {
        return firstWrapper.getColumnName(columnIndex);
    }

    @Override
    public String[] getColumnNames() {
        return firstWrapper.getColumnNames();
    }

    /**
     * The total is the same whatever the sort order: 3 rows plus 4 rows gives 7.
     */
    @Override
    public int getCount() {
        return firstWrapper.getCount() + secondWrapper.getCount();
    }

    @Override
    public double getDouble(int columnIndex) {
        if (currentIsFirst) {
            return firstWrapper.getDouble(columnIndex);
        } else {
            return secondWrapper.getDouble(columnIndex);
        }
    }

    /**
     * Merges both sets of extras into a new Bundle. On a shared key, the second cursor's value
     * replaces the first's.
     */
    @Override
    public Bundle getExtras() {
        Bundle b = new Bundle();
        b.putAll(firstWrapper.getExtras());
        b.putAll(secondWrapper.getExtras());
        return b;
    }

    @Override
    public float getFloat(int columnIndex) {
        if (currentIsFirst) {
            return firstWrapper.getFloat(columnIndex);
        } else {
            return secondWrapper.getFloat(columnIndex);
        }
    }

    @Override
    public int getInt(int columnIndex) {
        if (currentIsFirst) {
            return firstWrapper.getInt(columnIndex);
        } else {
            return secondWrapper.getInt(columnIndex);
        }
    }

    @Override
    public long getLong(int columnIndex) {
        if (currentIsFirst) {
            return firstWrapper.getLong(columnIndex);
        } else {
            return secondWrapper.getLong(columnIndex);
        }
    }

    /**
     * Each wrapper's position is its last consumed index, so the sum plus one equals the consumed
     * rows minus one. For example, the first wrapper on row 2 and the second on row 1 means 3 + 2
     * = 5 rows consumed, which gives position 4.
     */
    @Override
    public int getPosition() {
        return firstWrapper.getPosition() + secondWrapper.getPosition() + 1;
    }

    @Override
    public short getShort(int columnIndex) {
        if (currentIsFirst) {
            return firstWrapper.getShort(columnIndex);
        } else {
            return secondWrapper.getShort(columnIndex);
        }
    }

    @Override
    public String getString(int columnIndex) {
        if (currentIsFirst) {
            return firstWrapper.getString(columnIndex);
        } else {
            return secondWrapper.getString(columnIndex);
        }
    }

    @Override
    public int getType(int columnIndex) {
        return currentIsFirst ? firstWrapper.getType(columnIndex) : secondWrapper.getType(columnIndex);
    }

    @Override
    public boolean getWantsAllOnMoveCalls() {
        // True only when both underlying cursors want all move calls.
        return firstWrapper.getWantsAllOnMoveCalls() && secondWrapper.getWantsAllOnMoveCalls();
    }

    @Override
    public boolean isNull(int columnIndex) {
        return currentIsFirst ? firstWrapper.isNull(columnIndex) : secondWrapper.isNull(columnIndex);
    }

    @Override
    public boolean isAfterLast() {
        // This check and the boundary checks below are true only when both wrappers satisfy them
        // on their own cursor.
        return firstWrapper.isAfterLast() && secondWrapper.isAfterLast();
    }

    @Override
    public boolean isBeforeFirst() {
        return firstWrapper.isBeforeFirst() && secondWrapper.isBeforeFirst();
    }

    @Override
    public boolean isClosed() {
        return firstWrapper.isClosed() && secondWrapper.isClosed();
    }

    @Override
    public boolean isFirst() {
        return firstWrapper.isFirst() && secondWrapper.isFirst();
    }

    @Override
    public boolean isLast() {
        return firstWrapper.isLast() && secondWrapper.isLast();
    }

    @Override
    public boolean move(int arg0) {
        // The offset is taken from the current merged position, or used as an absolute position
        // while before the first row. Targets outside 0..count-1 return false without moving. At
        // position 3 with count 10, move(4) goes to 7, while move(7) returns false.
        int newPos = (getPosition() >= 0) ? getPosition() + arg0 : arg0;
        logger.d("SortedCursorWrapper", "move, position: %d", newPos);
        int count = getCount();

        if (count <= newPos || newPos < 0) {
            return false;
        } else {
            moveToPositionHelper(newPos);
            return true;
        }
    }

    /**
     * Puts both wrappers on row 0, then moveBackwardByValue keeps the one whose row sorts first
     * and steps the other to before-first, which gives position 0. Returns false only when both
     * cursors are empty.
     */
    @Override
    public boolean moveToFirst() {
        if ((0 == firstWrapper.getCount()) && (0 == secondWrapper.getCount())) {
            return false;
        }

        firstWrapper.moveToFirst();
        secondWrapper.moveToFirst();

        Object A = readSortingValue(firstWrapper);
        Object B = readSortingValue(secondWrapper);

        moveBackwardByValue(A, B);

        return true;
    }

    @Override
    public boolean moveToLast() {
        // Returns false only when both cursors are empty. The resulting position is count - 1.
        if ((0 == firstWrapper.getCount()) && (0 == secondWrapper.getCount())) {
            return false;
        }

        firstWrapper.moveToLast();
        secondWrapper.moveToLast();

        Object A = readSortingValue(firstWrapper);
        Object B = readSortingValue(secondWrapper);

        // With both sources on their last rows, the one whose row sorts later becomes current and
        // both stay on their last rows.
        moveForwardByValue(A, B);
        if (currentIsFirst) {
            secondWrapper.moveToPrevious();
        } else {
            firstWrapper.moveToPrevious();
        }

        return true;
    }

    @Override
    public boolean moveToNext() {
        // Advances both wrappers, then moveBackwardByValue keeps the one whose new row sorts first
        // and steps the other back, so one row is consumed per call. A wrapper that runs past its
        // end yields a null value, loses, and steps back onto its last row. For example,
        // ascending, a first cursor holding 1 and 4 and a second holding 2 and 3 merge as 1, 2, 3,
        // 4.
        if (secondWrapper.isAfterLast() && firstWrapper.isAfterLast()) {
            return false;
        }
        else if (secondWrapper.isAfterLast()) {
            currentIsFirst = true;
            return firstWrapper.moveToNext();
        }
        else if (firstWrapper.isAfterLast()) {
            currentIsFirst = false;
            return secondWrapper.moveToNext();
        }

        Object A = null;
        Object B = null;

        if (firstWrapper.moveToNext()) {
            A = readSortingValue(firstWrapper);
        }

        if (secondWrapper.moveToNext()) {
            B = readSortingValue(secondWrapper);
        }

        if (null == A && null == B) {
            // Both now reach afterLast.
            logger.w("SortedCursorWrapper", "moveToNext, both now reach afterLast");
            return false;
        } else {
            moveBackwardByValue(A, B);
        }

        return true;
    }

    @Override
    public boolean moveToPosition(int position) {
        // Out-of-range positions return false. The current position returns true without moving.
        // Position 0 goes through moveToFirst, and any other target walks through
        // moveToPositionHelper and logs the elapsed time.
        lastMoveTime = System.currentTimeMillis();
        logger.d("SortedCursorWrapper", "-->moveToPosition.called, position: %d", position);

        int count = getCount();

        if (count <= position || position < 0) {
            return false;
        } else if (getPosition() == position) {
            return true;
        } else if (0 == position) {
            return moveToFirst();
        } else {
            moveToPositionHelper(position);
            logger.d("SortedCursorWrapper", "<--moveToPosition, t: %dms, {cPos, ePos, ASelected, APos, BPos}: {%d, %d, %b, %d, %d}",
                    (System.currentTimeMillis() - lastMoveTime), getPosition(), position,
                    currentIsFirst, firstWrapper.getPosition(), secondWrapper.getPosition());
            return true;
        }
    }

    @Override
    public boolean moveToPrevious() {
        // Steps both wrappers back, then moveForwardByValue makes the one whose row sorts later
        // current and returns the other forward. It returns true even when both wrappers end up
        // before their first rows.
        if (secondWrapper.isBeforeFirst() && firstWrapper.isBeforeFirst()) {
            return false;
        }
        else if (secondWrapper.isBeforeFirst()) {
            return firstWrapper.moveToPrevious();
        }
        else if (firstWrapper.isBeforeFirst()) {
            return secondWrapper.moveToPrevious();
        }

        Object A = null;
        Object B = null;

        if (firstWrapper.moveToPrevious()) {
            A = readSortingValue(firstWrapper);
        }

        if (secondWrapper.moveToPrevious()) {
            B = readSortingValue(secondWrapper);
        }

        if (null == A && null == B) {
            // Both now reach BeforeFirst.
            logger.w("SortedCursorWrapper", "moveToPrevious, both now reach BeforeFirst");
        } else {
            moveForwardByValue(A, B);
        }

        return true;
    }

    @Override
    public void registerContentObserver(ContentObserver arg0) {
        // Observers are registered on both cursors, so a change in either one reaches the
        // listener; notification URIs and unregistering follow the same pattern.
        firstWrapper.registerContentObserver(arg0);
        secondWrapper.registerContentObserver(arg0);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver arg0) {
        firstWrapper.registerDataSetObserver(arg0);
        secondWrapper.registerDataSetObserver(arg0);
    }

    @Override
    public boolean requery() {
        // The second cursor is requeried only if the first requery succeeds.
        return firstWrapper.requery() && secondWrapper.requery();
    }

    @Override
    public Bundle respond(Bundle extras) {
        // Extras requests are ignored and return null; setExtras does nothing, and
        // getNotificationUri also returns null.
        return null;
    }

    @Override
    public void setExtras(Bundle extras) {
    }

    @Override
    public void setNotificationUri(ContentResolver arg0, Uri arg1) {
        firstWrapper.setNotificationUri(arg0, arg1);
        secondWrapper.setNotificationUri(arg0, arg1);
    }

    @Override
    public void unregisterContentObserver(ContentObserver arg0) {
        firstWrapper.unregisterContentObserver(arg0);
        secondWrapper.unregisterContentObserver(arg0);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver arg0) {
        firstWrapper.unregisterDataSetObserver(arg0);
        secondWrapper.unregisterDataSetObserver(arg0);
    }

    @Override
    public Uri getNotificationUri() {
        return null;
    }
}
