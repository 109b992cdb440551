/*
 * Creates and upgrades settings.db at version 6: a settings table of unique name/value rows with
 * type and dirty flags, a mappings table, and a seeded set of default settings. getInstance hands
 * out one shared helper, which the provider also uses to reseed defaults after deletes. Upgrades
 * run as a fall-through chain that adds a missing row, reseeds defaults unless app.state is 1, and
 * drops the mappings table.
 */
package com.minonia.android.settings.provider.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

class SettingsDatabaseHelper extends SQLiteOpenHelper {

	private static final String TAG = SettingsDatabaseHelper.class.getSimpleName();
	@SuppressLint("StaticFieldLeak")
	private static SettingsDatabaseHelper instance;
	private Context context;

	private SettingsDatabaseHelper(Context context, Log log, String dbName, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, dbName, null, version);
		this.context = context;
		Log.d(TAG, "SettingsDatabaseHelper constructor called");
	}

	/**
	 * Synchronized so concurrent first calls build only one helper; version 6 makes
	 * SQLiteOpenHelper call onUpgrade for an older settings.db.
	 */
	public static synchronized SettingsDatabaseHelper getInstance(Context context, Log log) {

		if (instance == null) {
			instance = new SettingsDatabaseHelper(context, null, "settings.db", null, 6);
		}
		return instance;
	}

	void insertDefaultSettings(SQLiteDatabase db) {
		String appVersion = "";
		try {
			PackageInfo packageInfo = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0);
			if (packageInfo != null) {
				// For versionName "2.1" and versionCode 15 this gives "2.1.15"; if the package
				// lookup fails, the row stores an empty string.
				appVersion = packageInfo.versionName + "." + packageInfo.versionCode;
			}

		}
		catch (PackageManager.NameNotFoundException e) {

		}
		// Rows are seeded with dirty 0, overriding the column default of 1, and a repeat run
		// replaces same-named rows through the UNIQUE ON CONFLICT REPLACE rule.
		db.execSQL("INSERT INTO settings (name,value,type,dirty) VALUES ('app.version','" + appVersion + "',0,0)");
		db.execSQL("INSERT INTO settings (name,value,type,dirty) VALUES ('api.level','4',0,0)");
		db.execSQL("INSERT INTO settings (name,value,type,dirty) VALUES ('api.min.level','2',0,0)");
		db.execSQL("INSERT INTO settings (name,value,type,dirty) VALUES ('app.state','0',0,0)");
		db.execSQL("INSERT INTO settings (name,value,type,dirty) VALUES ('contacts.sync','0',0,0)");
		db.execSQL("INSERT INTO settings (name,value,type,dirty) VALUES ('videos.sync','0',0,0)");
		db.execSQL("INSERT INTO settings (name,value,type,dirty) VALUES ('photos.sync','0',0,0)");
		db.execSQL("INSERT INTO settings (name,value,type,dirty) VALUES ('music.sync','0',0,0)");
		db.execSQL("INSERT INTO settings (name,value,type,dirty) VALUES ('messages.sync','0',0,0)");
		db.execSQL("INSERT INTO settings (name,value,type,dirty) VALUES ('calllogs.sync','0',0,0)");
		db.execSQL("INSERT INTO settings (name,value,type,dirty) VALUES ('document.sync','0',0,0)");
		db.execSQL("INSERT INTO settings (name,value,type,dirty) VALUES ('is.wifi.on','1',0,0)");
		db.execSQL("INSERT INTO settings (name,value,type,dirty) VALUES ('sync.interval.seconds','0',0,0)");
		db.execSQL("INSERT INTO settings (name,value,type,dirty) VALUES ('instant.photo.upload','0',0,0)");
	}


	@Override
	public void onCreate(SQLiteDatabase db) {
		// dirty defaults to 1, so rows inserted without it count as changed.
		db.execSQL("CREATE TABLE settings(" +
					"_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
					"'name' TEXT NOT NULL UNIQUE ON CONFLICT REPLACE," +
					"'value' TEXT NOT NULL,type INTEGER NOT NULL DEFAULT 0,dirty INTEGER NOT NULL DEFAULT 1);");

		db.execSQL("CREATE TABLE mappings(_id INTEGER PRIMARY KEY AUTOINCREMENT,'mdn_number' TEXT not null, 'f1_user_name' TEXT not null,'device_user_name' TEXT not null, 'is_native' BOOL not null );");


		insertDefaultSettings(db);
	}


	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Cases fall through: an old version 3 enters at case 4 and runs every later step, version
		// 4 starts at case 5, version 5 only drops mappings, and anything below 3 lands in
		// default.
		switch (oldVersion + 1) {
			case 4:
				db.execSQL("INSERT INTO settings (name,value,type,dirty) VALUES ('instant.photo.upload','0',0,0)");

			case 5:
				// Defaults are restored unless app.state is already 1
				Cursor cursor = db.query("settings", new String[] { "name", "value" }, null, null, null, null, null);
				// Stays false when no app.state row exists or its value is not 1.
				boolean settings = false;

				while (cursor.moveToNext()) {
					String name = cursor.getString(cursor.getColumnIndex("name"));
					if (name.equals("app.state")) {
						int value = cursor.getInt(cursor.getColumnIndex("value"));
						settings = 1 == value;
						break;
					}
				}
				cursor.close();
				if (!settings) {
					insertDefaultSettings(db);
				}
			// Versions before 3 have no step of their own and only drop the mappings table.
			default:
			// default sits just above case 6 so both reach the drop.
			case 6:
				db.execSQL("DROP TABLE IF EXISTS mappings");
		}

	}
}
