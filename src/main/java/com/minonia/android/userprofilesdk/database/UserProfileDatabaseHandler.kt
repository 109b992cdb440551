package com.minonia.android.userprofilesdk.database

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import com.minonia.android.logging.Logger
import com.minonia.android.userprofilesdk.model.UserProfileData
import com.minonia.android.userprofilesdk.model.UserProfileDataModel

class UserProfileDatabaseHandler(
    private val userProfileDatabaseHelper: UserProfileDatabaseHelper,
    private var log: Logger
) : UserProfileDao {
    /**
     * Method to clear the Data in the user profile table
     */
    override fun clear() {
        // Nullable so the finally block closes only a database that was opened.
        var db: SQLiteDatabase? = null
        try {
            log.d(TAG, "clear db started")
            db = userProfileDatabaseHelper.writableDatabase
            // The inner try ensures endTransaction runs after beginTransaction; without
            // setTransactionSuccessful the delete is rolled back.
            try {
                db.beginTransaction()
                db.execSQL("DELETE FROM userprofile")
                db.setTransactionSuccessful()
                log.d(TAG, "clear db succeed")
            } catch (exc: Exception) {
                log.e(TAG, "clearData, 1,  exc: %s ", exc)
            } finally {
                db.endTransaction()
            }
        } catch (exc: Exception) {
            log.e(TAG, "clearData, 2, exc: %s", exc)
        } finally {
            db?.close()
        }
    }

    /**
     * Method to get a particular User Profile information from the table by [lcid] value in
     * [UserProfileData]
     */
    override fun getProfile(lcid: String): UserProfileDataModel? {
        var userProfileDataModel: UserProfileDataModel?
        val db = this.userProfileDatabaseHelper.readableDatabase
        // user_id is the primary key, so at most one row matches. A null column list returns every
        // column in table order, which toDataModel relies on.
        val cursor = db.query(
            "userprofile", null, "user_id=?",
            arrayOf(lcid), null, null, null, null
        )
        userProfileDataModel = if (cursor.moveToFirst()) {
            val result = toDataModel(cursor)
            result
        } else {
            null
        }
        cursor.close()
        db.close()
        return userProfileDataModel
    }

    /**
     * Method to insert a Profile into the table by using a [UserProfileData] data model
     */
    override fun insertProfile(userProfileDataModel: UserProfileData) {
        val db = this.userProfileDatabaseHelper.writableDatabase
        // The primary key replaces on conflict, so inserting an existing user_id overwrites that
        // row.
        db.insert("userprofile", null, toContentValues(userProfileDataModel))
        db.close()
    }

    /**
     * Method to get all the User Profiles from the table
     */
    override fun getAllProfiles(): List<UserProfileData> {
        val profileList = mutableListOf<UserProfileData>()
        val db = this.userProfileDatabaseHelper.readableDatabase
        // A null column list returns every column in table order, which toDataModel relies on.
        val cursor = db.query("userprofile", null, null, null, null, null, null)
        log.v(TAG, " Profile cursor count ${cursor.count}")
        while (cursor.moveToNext()) {
            val userProfileData = toDataModel(cursor)
            log.v(TAG, "fetching Profile with Lcid ${userProfileData.userId} ")
            profileList.add(userProfileData)
        }
        cursor.close()
        db.close()
        return profileList
    }

    /**
     * Method to update a Profile from the table with a [userLcid]
     */
    override fun updateProfile(userLcid: String, firstName: String, lastName: String) {
        val db = this.userProfileDatabaseHelper.writableDatabase
        val contentValues = ContentValues()
        contentValues.put("first_name", firstName)
        contentValues.put("last_name", lastName)
        val rowsAffected = db.update(
            "userprofile",
            contentValues,
            "user_id=?",
            arrayOf(userLcid)
        )
        if (rowsAffected >= 1) {
            log.v(TAG, " Profile with $userLcid update successfully")
        } else {
            log.v(TAG, " Profile $userLcid Not updated")
        }
        db.close()
    }

    /**
     * Method to delete a Profile from the table with a [userLcid]
     */
    override fun deleteProfile(userLcid: String) {
        val db = this.userProfileDatabaseHelper.writableDatabase
        val rowsAffected =
            db.delete("userprofile", "user_id=?", arrayOf(userLcid))
        if (rowsAffected >= 1) {
            log.v(TAG, " Profile with $userLcid deleted successfully")
        } else {
            log.v(TAG, " Profile with $userLcid Not Deleted")
        }
        db.close()
    }

    /**
     * Method to create a Profile in the table with a [userLcid], [firstName] and [lastName]
     */
    override fun createProfile(
        userLcid: String,
        firstName: String,
        lastName: String
    ) {
        // An existing row with the same user_id is replaced, so its other columns are reset to
        // these values.
        val db = this.userProfileDatabaseHelper.writableDatabase
        /**
         * has_avatar_image, last_modified and hash_code are empty
         * by default
         */
        db.insert(
            "userprofile", null,
            toContentValues(UserProfileDataModel(userLcid, firstName, lastName, false, "", ""))
        )
        db.close()
    }

    /**
     * Method to insert List of Profiles to the table by using the [UserProfileData] Model
     */
    override fun insertProfiles(userProfilesList: List<UserProfileData>) {
        val db = this.userProfileDatabaseHelper.writableDatabase
        for (userProfileData in userProfilesList) {
            val rowID = db.insert("userprofile", null, toContentValues(userProfileData))
            // insert returns -1 on error, and row ids start at 1.
            if (rowID >= 1) {
                log.v(TAG, " Profile with ${userProfileData.userId} inserted successfully")
            } else {
                log.v(TAG, " Profile ${userProfileData.userId} Not inserted")
            }
        }
        db.close()
    }

    fun toContentValues(userProfileDataModel: UserProfileData) = ContentValues().apply {
        put("user_id", userProfileDataModel.userId)
        put("first_name", userProfileDataModel.firstName)
        put("last_name", userProfileDataModel.lastName)
        put("has_avatar_image", userProfileDataModel.hasAvatarImage)
        put("last_modified", userProfileDataModel.lastModified)
        put("hash_code", userProfileDataModel.hashCode)
    }

    /**
     * Reads columns by position: user_id, first_name, last_name, has_avatar_image, last_modified,
     * hash_code, the order of the CREATE TABLE statement. The non-null String fields rely on those
     * columns being NOT NULL.
     */
    fun toDataModel(cursor: Cursor): UserProfileDataModel {
        val userId = cursor.getString(0)
        val firstName = cursor.getString(1)
        val lastName = cursor.getString(2)
        val hasAvatarImage: String? = cursor.getString(3)
        // A stored boolean reads back as "1" or "0"; text "true" in any case also gives true.
        // Null stays null.
        val hasAvatarImageBoolean: Boolean? = hasAvatarImage?.let { it == "1" || it.toBoolean() }
        val lastModifiedDate = cursor.getString(4)
        val hashCode = cursor.getString(5)
        return UserProfileDataModel(
            userId,
            firstName,
            lastName,
            hasAvatarImageBoolean,
            lastModifiedDate,
            hashCode
        )
    }

    companion object {
        private val TAG = UserProfileDatabaseHandler::class.java.simpleName
    }
}
