/*
 * Loads a mosaic tile layout from an XML resource into a tile list plus row and column counts. It
 * serves tiles by position, repeating the pattern over any item count. Parsing reads pattern, tile
 * and grid start tags in document order, and each grid tag expands into one tile per cell. In
 * repeating mode, tiles spanning several columns push later tiles' columns right and set the
 * overflow flag. They also feed the maximum span that MosaicLayoutManager uses to size its height.
 * reload parses the same resource again.
 */
package com.bridato.syncdrive.android.ui.gui.widget.mosaic;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Xml;

import app.ui.widget.style.attrs.MosaicAttrs;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TilePattern {
    private ArrayList<Tile> tiles;
    private Resources resources;
    private int resourceId;
    private int rowCount;
    private int columnCount;
    private int maxSpan;
    private boolean repeating;
    private boolean overflow;

    /**
     * repeating is assigned before loadPattern because parsing reads it to decide on column
     * shifting.
     */
    public TilePattern(Resources resources, int patternId, boolean repeat) {
        this.tiles = new ArrayList<>();
        this.resources = resources;
        this.resourceId = patternId;
        this.repeating = repeat;

        loadPattern(resources, patternId);
    }

    public TilePattern(Resources resources, int patternId) {
        this.tiles = new ArrayList<>();
        this.resources = resources;
        this.resourceId = patternId;
        this.repeating = false;

        loadPattern(resources, patternId);
    }

    private void loadPattern(Resources resources, int patternId) {
        XmlResourceParser xmlResourceParser = resources.getXml(patternId);
        try {
            ArrayList<Tile> tiles = new ArrayList<>();
            int rowCount = 0;
            int columnCount = 0;
            int exCount = 0;

            // maxSpan and overflow are reset up front, but tiles, rowCount and columnCount are
            // replaced only after the whole document parses. A thrown parse error therefore leaves
            // those three as they were.
            maxSpan = 0;
            overflow = false;

            int eventType = xmlResourceParser.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    switch (xmlResourceParser.getName()) {
                        case "pattern":
                            TypedArray patternAttrs = resources.obtainAttributes(
                                    Xml.asAttributeSet(xmlResourceParser), MosaicAttrs.pattern);

                            // The pattern tag assigns the counts outright, so only tile and grid
                            // tags after it can raise them.
                            rowCount = patternAttrs.getInt(0, 0);
                            columnCount = patternAttrs.getInt(2, 0);

                            patternAttrs.recycle();

                            break;
                        case "tile":
                            TypedArray sheetAttrs = resources.obtainAttributes(
                                    Xml.asAttributeSet(xmlResourceParser), MosaicAttrs.tile);
                            int tileRow = sheetAttrs.getInt(2, 0);
                            int tileColumn = sheetAttrs.getInt(0, 0);
                            int tileRowSpan = sheetAttrs.getInt(3, 1);
                            int tileColumnSpan = sheetAttrs.getInt(1, 1);

                            // In repeating mode, tiles spanning several columns shift the columns of the following tiles
                            if (repeating) {
                                // Trace: a tile at column 0 spanning 2 resets exCount to 1. A
                                // later tile at column 1 spanning 1 moves to column 2. One at
                                // column 2 spanning 3 moves to column 3 and raises exCount to 3.
                                if (tileColumn == 0 && 1 < tileColumnSpan) {
                                    exCount = tileColumnSpan - 1;
                                    overflow = true;
                                } else if (1 < tileColumnSpan) {
                                    tileColumn = tileColumn + exCount;
                                    overflow = true;
                                    exCount = exCount + tileColumnSpan - 1;
                                } else {
                                    tileColumn = tileColumn + exCount;
                                }

                                maxSpan = Math.max(maxSpan, tileRowSpan);
                            }

                            // Arguments go in row, column, row span, column span order, which Tile
                            // keeps in its column, row, column span and row span fields.
                            tiles.add(new Tile(tileRow, tileColumn, tileRowSpan, tileColumnSpan));

                            sheetAttrs.recycle();

                            rowCount = Math.max(rowCount, tileRow + tileRowSpan);
                            columnCount = Math.max(columnCount, tileColumn + tileColumnSpan);
                            break;
                        case "grid":
                            TypedArray gridAttrs = resources.obtainAttributes(
                                    Xml.asAttributeSet(xmlResourceParser), MosaicAttrs.grid);

                            int gridRow = gridAttrs.getInt(5, 0);
                            int gridColumn = gridAttrs.getInt(0, 0);
                            int columns = gridAttrs.getInt(3, 0);
                            int rows = gridAttrs.getInt(4, 0);
                            int cellWidth = gridAttrs.getInt(2, 1);
                            int cellHeight = gridAttrs.getInt(1, 1);

                            columnCount = Math.max(columnCount, gridColumn + columns * cellWidth);
                            gridAttrs.recycle();

                            // Cells fill row by row. With origin 0,0, columns 3, cellWidth 1 and
                            // cellHeight 2, cell 4 lands at row 2, column 1.
                            for (int i = 0; i < (columns * rows); i++) {
                               int cellRow = gridRow + (i / columns) * cellHeight;
                               int cellColumn = gridColumn + (i % columns) * cellWidth;

                                // Each row-0 cell adds one to exCount, which shifts the columns of
                                // later repeating tiles.
                                if (cellRow == 0) {
                                    exCount++;
                                }

                                rowCount = Math.max(rowCount, cellRow + cellHeight);

                                tiles.add(new Tile(cellRow, cellColumn, cellHeight, cellWidth));
                            }

                            // Unlike tile spans, grid rows raise maxSpan whether or not the
                            // pattern repeats.
                            maxSpan = Math.max(maxSpan, rows);
                            break;
                    }
                }
                eventType = xmlResourceParser.next();
            }

            this.tiles = tiles;
            this.rowCount = rowCount;
            this.columnCount = columnCount;
        } catch (IOException | XmlPullParserException ex) {
            // Parse failures surface as an unchecked exception; the finally block still closes the
            // parser.
            throw new RuntimeException("failed to load pattern", ex);
        } finally {
            xmlResourceParser.close();
        }
    }

    public int getRowCount() {
        return rowCount;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public Tile getTile(int position) {
        // Wraps the position over the list, so 7 with 5 tiles gives tile 2. Only a negative
        // position reaches the null branch, because Java's remainder keeps the sign. An empty list
        // makes the modulo throw ArithmeticException.
        position = position % tiles.size();

        if (position < 0 || position >= tiles.size()) {
            return null;
        } else {
            return tiles.get(position);
        }
    }

    public int getTileCount() {
        return tiles.size();
    }

    public int getMaxSpan() {
        return maxSpan;
    }

    public boolean getRepeating() {
        return repeating;
    }

    public boolean getOverflow() {
        return overflow;
    }

    /**
     * Always returns true, so MosaicLayoutManager.onConfigChanged marks a re-layout on every call.
     */
    public boolean reload() {
        loadPattern(resources, resourceId);

        return true;
    }
}
