package com.bridato.syncdrive.android.model.util.sync.dv.selection;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.text.TextComparer;

import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.model.util.ObjectArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Helper for building selection clauses for {@link SQLiteDatabase}.
 * Each appended clause is combined using {@code AND}.
 */
public class SelectionBuilder {
    /**
     * logging
     */
    private final Logger logger;
    private final TextComparer textComparer;

    public SelectionBuilder(Logger logger, TextComparer textComparer){
        this.logger = logger;
        this.textComparer = textComparer;
    }

    private Map<String, String> projectionMap = new HashMap<String, String>();
    /**
     * Clause text and arguments only ever grow, in call order, so the n-th "?" across all clauses
     * binds to the n-th argument. Nothing resets them, so one builder serves one query.
     */
    private StringBuilder selection = new StringBuilder();
    private ArrayList<String> selectionArgs = new ArrayList<String>();

    private String table;


    /**
     * Replace given columns with their projection map values, where present.
     *
     * @param columns - list of columns to replace by projection map values. it would be up to corresponding query to provide unique projection map values
     */
    private void applyProjectionMap(String[] columns) {
        // Iterate at given user columns, replacing as needed
        for (int i = 0; i < columns.length; i++) {
            // Rewrites the caller's array in place; names with no mapping are left as they are.
            final String target = projectionMap.get(columns[i]);
            if (target != null) {
                columns[i] = target;
            }
        }
    }

    /**
     * Return selection string for current internal state.
     *
     * @see #getSelectionArgs()
     */
    public String getSelection() {
        return selection.toString();
    }

    /**
     * Return selection arguments for current internal state.
     *
     * @see #getSelection()
     */
    public String[] getSelectionArgs() {
        // Returns a new array on each call, empty when no arguments were added.
        return selectionArgs.toArray(new String[selectionArgs.size()]);
    }

    /**
     * Execute query with given arguments using {@link SQLiteDatabase#query}
     *
     * @param db - DB reference
     * @param columns - request column names
     * @param sortOrder - sort order if any
     * @return Cursor with found items
     */
    public Cursor query(SQLiteDatabase db, String[] columns, String sortOrder) {
        return queryWithGroupBy(db, columns, null, null, sortOrder, null);
    }

    /**
     * Execute query with given arguments using {@link SQLiteDatabase#query}
     *
     * @param db - DB reference
     * @param columns - request column names
     * @param groupBy - row group by
     * @param having - ignored, no HAVING clause is applied
     * @param sortOrder - sort order if any
     * @param limit - ignored, no limit is applied
     * @return Cursor with found items
     */
    public Cursor queryWithGroupBy(SQLiteDatabase db, String[] columns, String groupBy, String having, String sortOrder, String limit) {
        // setTable must be called before querying.
        if (table == null) {
            throw new IllegalStateException("Table not specified");
        }

        if (columns != null) {
            applyProjectionMap(columns);
        }

        // Having and limit are logged as null because neither is passed to the query.
        logger.debug("SelectionBuilder", "query(columns=%s, groupBy=%s, having=%s, orderBy=%s, limit=%s) %s ", new ObjectArray<>(columns), groupBy, null, sortOrder, null, this );

        final String selection = getSelection();
        final String[] selectionArgs = getSelectionArgs();
        return db.query(table, columns, selection, selectionArgs, groupBy, null, sortOrder, null);
    }

    /**
     * Execute a raw select built from the given columns, the table and the current selection.
     *
     * @param pk - put {@code ON} instead of {@code where} before the selection
     */
    public Cursor rawQuery(SQLiteDatabase db, String[] columns, String sortOrder, String limit, boolean pk) {
        if (table == null) {
            throw new IllegalStateException("Table not specified");
        }

        if (columns != null) {
            applyProjectionMap(columns);
        }

        final String selection = getSelection();
        final String[] selectionArgs = getSelectionArgs();

        StringBuffer sql = new StringBuffer("select ");
        String columnNames = "";
        // Joins the columns with ", ", e.g. {"a", "b"} becomes "a, b".
        if (columns != null && columns.length >= 1) {
            StringBuffer colsValues = new StringBuffer();
            colsValues.append(columns[0]);
            for (int i = 1; i < columns.length; i++) {
                colsValues.append(", ");
                colsValues.append(columns[i]);
            }
            columnNames = colsValues.toString();
        }

        sql.append(columnNames);
        sql.append(" from ");
        sql.append(table);

        // No clause text also means no arguments, because addSelection rejects arguments without a
        // clause.
        if ( ! selection.isEmpty() ) {
            // ON directly follows the table, so it is only valid SQL when the table string ends
            // with a join.
            if (pk) {
                sql.append(" ON ");
            }
            else {
                sql.append(" where ");
            }
            sql.append(selection);
        }

        // A null or empty sort order adds no ORDER BY.
        if(sortOrder != null && sortOrder.length() > 0) {
            sql.append(" order by ");
            sql.append(sortOrder);
        }

        // A null or empty limit adds no LIMIT.
        if(limit != null && limit.length() > 0) {
            sql.append(" limit ");
            sql.append(limit);
        }

        logger.debug("SelectionBuilder", "rawQuery sql = %s", sql.toString());
        logger.debug("SelectionBuilder", "rawQuery columns=%s, orderBy=%s %s ", new ObjectArray<>(columns), sortOrder, this);
        return db.rawQuery(sql.toString(), selectionArgs );
    }

    /**
     * Set the table to query.
     */
    public SelectionBuilder setTable(String table) {
        this.table = table;
        return this;
    }

    /**
     * Append the given selection clause to the internal state. Each clause is
     * surrounded with parenthesis and combined using {@code AND}.
     */
    public SelectionBuilder addSelection(String selection, String... selectionArgs) {
        // Throws NullPointerException when the builder was made with a null textComparer; no clause is
        // accepted in that state.
        if(textComparer==null) throw null;
        // A null or empty clause must come with no arguments, since they would have no placeholder
        // and would shift the positional binding of every later argument.
        if (TextUtils.isEmpty(selection)) {
            if (selectionArgs != null && selectionArgs.length > 0) {
                throw new IllegalArgumentException(
                        "Valid selection required when including arguments=");
            }

            // Shortcut when clause is empty
            return this;
        }

        // Clauses are joined with " AND " and each is wrapped in parentheses, so an OR inside one
        // clause cannot bind across clauses. For example, addSelection("a=?", "1") then
        // addSelection("b=? OR c=?", "2", "3") gives "(a=?) AND (b=? OR c=?)" with args ["1", "2",
        // "3"].
        if (this.selection.length() > 0) {
            this.selection.append(" AND ");
        }

        this.selection.append("(").append(selection).append(")");
        // A null varargs array adds the clause with no arguments.
        if (selectionArgs != null) {
            Collections.addAll(this.selectionArgs, selectionArgs);
        }

        return this;
    }

    @Override
    public String toString() {
        // Used by the debug logs, so argument values appear in log output.
        return new StringBuilder("SelectionBuilder[table=").append(table).append(", selection=").append(
                getSelection()).append(", selectionArgs=").append(Arrays.toString(getSelectionArgs())).append(
                        "]").toString();
    }
}
