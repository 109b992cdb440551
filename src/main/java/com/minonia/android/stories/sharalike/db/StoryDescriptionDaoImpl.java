/*
 * Room data-access code for two tables, story_description and story_description_item, mapping
 * their rows to and from StoryDescription and StoryDescriptionItem objects. The constructor builds
 * every insert, delete and update statement once, and the methods reuse them. Each write runs
 * inside a database transaction that is committed only if the statement finishes. Each shared
 * statement is acquired before use and released afterwards, on both the success and the failure
 * path. Each read binds its arguments into a pooled RoomSQLiteQuery, copies the cursor rows column
 * by column, and closes the cursor and releases the query in a finally block.
 */
package com.minonia.android.stories.sharalike.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.minonia.android.stories.sharalike.db.description.DescriptionItem;
import com.minonia.android.stories.sharalike.db.description.Description;
import com.minonia.android.stories.sharalike.db.description.StoryDescription;
import com.minonia.android.stories.sharalike.db.description.StoryDescriptionItem;

import java.util.ArrayList;
import java.util.List;

public final class StoryDescriptionDaoImpl implements StoryDao {
    /**
     * Deletes items by mediaId alone, so storyId and creationDate on the passed entity play no
     * part in which rows go.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfStoryDescriptionItem2;
    private final RoomDatabase __db;
    /**
     * Each SharedSQLiteStatement keeps one compiled statement for reuse, so every acquire must be
     * matched by a release, or later callers get a fresh compile instead.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllItems;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllStories;
    private final SharedSQLiteStatement __preparedStmtOfDeleteStory;
    private final SharedSQLiteStatement __preparedStmtOfUpdateTitle;
    private final EntityInsertionAdapter __insertionAdapterOfStoryDescription;
    private final EntityInsertionAdapter __insertionAdapterOfStoryDescriptionItem;

    public StoryDescriptionDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfStoryDescription = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // nullif binds NULL instead of 0 for the id, e.g. a description with getId() == 0
                // is inserted with a NULL id, leaving the key to the table's definition. OR
                // REPLACE means a non-zero id already in the table overwrites that row.
                return "INSERT OR REPLACE INTO `story_description`(`id`,`startDate`,`endDate`,`title`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                StoryDescription storyDescription = (StoryDescription) entity;
                statement.bindLong(1, storyDescription.getId());
                statement.bindLong(2, storyDescription.getStartDate());
                statement.bindLong(3, storyDescription.getEndDate());
                // Title may be null, and bindString does not accept null, so NULL is bound
                // explicitly.
                if (storyDescription.getTitle() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, storyDescription.getTitle());
                }
            }
        };
        this.__insertionAdapterOfStoryDescriptionItem = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // OR IGNORE skips an item that breaks a table constraint instead of failing the
                // whole batch; such a skipped row reports -1 as its id.
                return "INSERT OR IGNORE INTO `story_description_item`(`mediaId`,`storyId`,`creationDate`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object item) {
                StoryDescriptionItem storyDescriptionItem = (StoryDescriptionItem) item;
                if (storyDescriptionItem.getMediaId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, storyDescriptionItem.getMediaId());
                }
                statement.bindLong(2, storyDescriptionItem.getStoryId());
                statement.bindLong(3, storyDescriptionItem.getCreationDate());
            }
        };
        this.__deletionAdapterOfStoryDescriptionItem2 = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `story_description_item` WHERE `mediaId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object item) {
                StoryDescriptionItem storyDescriptionItem = (StoryDescriptionItem) item;
                if (storyDescriptionItem.getMediaId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, storyDescriptionItem.getMediaId());
                }
            }
        };
        this.__preparedStmtOfUpdateTitle = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Parameter 1 is the new title, parameter 2 the story id; updateStoryTitle binds
                // them in that order.
                return "UPDATE story_description SET title = ? WHERE id = ?";
            }
        };
        this.__preparedStmtOfDeleteStory = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM story_description WHERE id = ?";
            }
        };
        this.__preparedStmtOfDeleteAllStories = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM story_description";
            }
        };
        this.__preparedStmtOfDeleteAllItems = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM story_description_item";
            }
        };
    }

    public int deleteAllItems() {
        // The statement is acquired before the transaction starts, so both exits below must end
        // the transaction and then release it.
        SupportSQLiteStatement statement = this.__preparedStmtOfDeleteAllItems.acquire();
        this.__db.beginTransaction();
        try {
            // Returns the number of item rows removed; 0 on an empty table.
            int executeUpdateDelete = statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAllItems.release(statement);
            return executeUpdateDelete;
        } catch (Throwable throwable) {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAllItems.release(statement);
            throw throwable;
        }
    }

    /**
     * Clears only story_description; rows in story_description_item are not touched by this
     * statement.
     */
    public int deleteAllStories() {
        SupportSQLiteStatement statement = this.__preparedStmtOfDeleteAllStories.acquire();
        this.__db.beginTransaction();
        try {
            int executeUpdateDelete = statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAllStories.release(statement);
            return executeUpdateDelete;
        } catch (Throwable throwable) {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAllStories.release(statement);
            throw throwable;
        }
    }

    public int deleteItems(List<StoryDescriptionItem> collection) {
        this.__db.beginTransaction();
        try {
            // handleMultiple runs the delete once per item and sums the affected rows, e.g. two
            // items sharing one mediaId give 1 + 0 = 1. Because all run in one transaction, an
            // exception part way through rolls back every delete in the batch.
            int count = this.__deletionAdapterOfStoryDescriptionItem2.handleMultiple(collection);
            this.__db.setTransactionSuccessful();
            return count;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Returns the number of rows removed, 0 when no story has this id; its items stay in the item
     * table.
     */
    public int deleteStory(long id) {
        SupportSQLiteStatement statement = this.__preparedStmtOfDeleteStory.acquire();
        this.__db.beginTransaction();
        try {
            statement.bindLong(1, id);
            int executeUpdateDelete = statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteStory.release(statement);
            return executeUpdateDelete;
        } catch (Throwable throwable) {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteStory.release(statement);
            throw throwable;
        }
    }

    public StoryDescription getFirstStory() {
        StoryDescription description;
        // Orders by ascending id, so this returns the story with the smallest id, or null when the
        // table is empty.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM story_description ORDER BY id ASC LIMIT 1", 0);
        Cursor cursor = this.__db.query(query);
        try {
            // Column positions are looked up by name once before reading rows; a missing column
            // throws IllegalArgumentException.
            int columnIndexOrThrow = cursor.getColumnIndexOrThrow("id");
            int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("startDate");
            int columnIndexOrThrow3 = cursor.getColumnIndexOrThrow("endDate");
            int columnIndexOrThrow4 = cursor.getColumnIndexOrThrow("title");
            if (cursor.moveToFirst()) {
                description = new StoryDescription();
                description.setId(cursor.getLong(columnIndexOrThrow));
                description.setStartDate(cursor.getLong(columnIndexOrThrow2));
                description.setEndDate(cursor.getLong(columnIndexOrThrow3));
                description.setTitle(cursor.getString(columnIndexOrThrow4));
            } else {
                description = null;
            }
            return description;
        } finally {
            cursor.close();
            query.release();
        }
    }

    public List<StoryDescriptionItem> getItemsByStoryId(long storyId) {
        // Items come back newest first by creationDate; a story with no items gives an empty list,
        // never null.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM story_description_item WHERE storyId == ? ORDER BY creationDate DESC", 1);
        query.bindLong(1, storyId);
        Cursor cursor = this.__db.query(query);
        try {
            int columnIndexOrThrow = cursor.getColumnIndexOrThrow("mediaId");
            int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("storyId");
            int columnIndexOrThrow3 = cursor.getColumnIndexOrThrow("creationDate");
            // The list is sized from the cursor's row count so adding the rows does not force it
            // to grow.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                DescriptionItem item = new StoryDescriptionItem();
                item.setMediaId(cursor.getString(columnIndexOrThrow));
                item.setStoryId(cursor.getLong(columnIndexOrThrow2));
                item.setCreationDate(cursor.getLong(columnIndexOrThrow3));
                arrayList.add(item);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    public int getStoryCount() {
        // COUNT(*) always yields exactly one row; the 0 fallback only applies if the cursor has
        // none.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM story_description", 0);
        Cursor cursor = this.__db.query(query);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns the single matching story, or null when the id is not present.
     */
    public StoryDescription getStoryById(long id) {
        StoryDescription description;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM story_description WHERE id == ?", 1);
        query.bindLong(1, id);
        Cursor cursor = this.__db.query(query);
        try {
            int columnIndexOrThrow = cursor.getColumnIndexOrThrow("id");
            int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("startDate");
            int columnIndexOrThrow3 = cursor.getColumnIndexOrThrow("endDate");
            int columnIndexOrThrow4 = cursor.getColumnIndexOrThrow("title");
            if (cursor.moveToFirst()) {
                description = new StoryDescription();
                description.setId(cursor.getLong(columnIndexOrThrow));
                description.setStartDate(cursor.getLong(columnIndexOrThrow2));
                description.setEndDate(cursor.getLong(columnIndexOrThrow3));
                description.setTitle(cursor.getString(columnIndexOrThrow4));
            } else {
                description = null;
            }
            return description;
        } finally {
            cursor.close();
            query.release();
        }
    }

    public List<StoryDescription> getStoriesPage(int limit, int offset) {
        // Rows are ordered by descending id, so page offsets count from the highest id down, e.g.
        // limit 20 and offset 40 return the 41st to 60th newest ids. An empty list means the
        // offset is past the end.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM story_description ORDER BY id DESC LIMIT ? OFFSET ?", 2);
        query.bindLong(1, (long) limit);
        query.bindLong(2, (long) offset);
        Cursor cursor = this.__db.query(query);
        try {
            int columnIndexOrThrow = cursor.getColumnIndexOrThrow("id");
            int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("startDate");
            int columnIndexOrThrow3 = cursor.getColumnIndexOrThrow("endDate");
            int columnIndexOrThrow4 = cursor.getColumnIndexOrThrow("title");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                Description description = new StoryDescription();
                description.setId(cursor.getLong(columnIndexOrThrow));
                description.setStartDate(cursor.getLong(columnIndexOrThrow2));
                description.setEndDate(cursor.getLong(columnIndexOrThrow3));
                description.setTitle(cursor.getString(columnIndexOrThrow4));
                arrayList.add(description);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    public List<StoryDescription> searchStoriesByTitle(String title) {
        // The title is bound unchanged as the LIKE pattern, so callers add wildcards themselves:
        // "trip" matches titles equal to it ignoring ASCII case, while "%trip%" matches any title
        // containing it.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM story_description WHERE title LIKE ? ORDER BY id DESC", 1);
        // A null title binds NULL, and LIKE NULL is never true, so the result is an empty list.
        if (title == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, title);
        }
        Cursor cursor = this.__db.query(query);
        try {
            int columnIndexOrThrow = cursor.getColumnIndexOrThrow("id");
            int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("startDate");
            int columnIndexOrThrow3 = cursor.getColumnIndexOrThrow("endDate");
            int columnIndexOrThrow4 = cursor.getColumnIndexOrThrow("title");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                Description description = new StoryDescription();
                description.setId(cursor.getLong(columnIndexOrThrow));
                description.setStartDate(cursor.getLong(columnIndexOrThrow2));
                description.setEndDate(cursor.getLong(columnIndexOrThrow3));
                description.setTitle(cursor.getString(columnIndexOrThrow4));
                arrayList.add(description);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    public long insertStory(StoryDescription description) {
        this.__db.beginTransaction();
        try {
            // Returns the row id of the inserted or replacing row; the transaction commits only if
            // the insert returned normally.
            long id = this.__insertionAdapterOfStoryDescription.insertAndReturnId(description);
            this.__db.setTransactionSuccessful();
            return id;
        } finally {
            this.__db.endTransaction();
        }
    }

    public List<Long> insertItems(List<StoryDescriptionItem> list) {
        this.__db.beginTransaction();
        try {
            // Ids are returned in the order of the input list, with -1 for each item skipped by OR
            // IGNORE; an exception rolls back every insert in the batch.
            List ids = this.__insertionAdapterOfStoryDescriptionItem.insertAndReturnIdsList(list);
            this.__db.setTransactionSuccessful();
            return ids;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * A null title stores NULL in the title column. Returns the number of rows changed, 0 when no
     * story has this id.
     */
    public int updateStoryTitle(long id, String title) {
        SupportSQLiteStatement statement = this.__preparedStmtOfUpdateTitle.acquire();
        this.__db.beginTransaction();
        try {
            if (title == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, title);
            }
            statement.bindLong(2, id);
            int executeUpdateDelete = statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateTitle.release(statement);
            return executeUpdateDelete;
        } catch (Throwable throwable) {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateTitle.release(statement);
            throw throwable;
        }
    }
}
