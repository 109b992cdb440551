/*
 * Immutable placement of one mosaic cell: a start row and column, and a span along each.
 */
package com.bridato.syncdrive.android.ui.gui.widget.mosaic;

public class Tile {
    private final int row;
    private final int column;
    private final int columnSpan;
    private final int rowSpan;

    /**
     * The first argument is stored as column and the second as row.
     */
    public Tile(int position, int offset, int span, int width) {
        this.column = position;
        this.row = offset;
        this.columnSpan = span;
        this.rowSpan = width;
    }

    public int getRow() {
        return row;
    }

    public int getRowSpan() {
        return rowSpan;
    }

    public int getColumn() {
        return column;
    }

    public int getColumnSpan() {
        return columnSpan;
    }
}
