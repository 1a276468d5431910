/*
 * Keeps one SQLiteOpenHelper over a single device table keyed by device_id. It is reached through
 * a synchronized getInstance, which makes a new helper when ContextUtil reports a different
 * context. Reads always return a row object, and writes replace by key.
 */
package com.velravik.sdk.platform.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velravik.sdk.utils.ContextUtil;

/**
 * The device rows of the SDK's SQLite database.
 */
public class DeviceDao {
    private static DeviceDao sInstance;
    private final Context mContext;
    private final SQLiteOpenHelper mHelper;

    private DeviceDao(Context context) {
        mContext = context;
        // Database version 1 with an empty onUpgrade, so raising the version without adding
        // upgrade steps keeps the existing table unchanged.
        mHelper = new SQLiteOpenHelper(context, "velravik_sdk.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE device (device_id TEXT PRIMARY KEY, likename TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized DeviceDao getInstance() {
        Context context = ContextUtil.get().getContext();
        // opened again when the app's context changed
        if (sInstance == null || sInstance.mContext != context) {
            if (sInstance != null) {
                // Closes the replaced helper's database before the new helper is made.
                sInstance.mHelper.close();
            }
            sInstance = new DeviceDao(context);
        }
        return sInstance;
    }

    /**
     * The stored row, or a new unsaved row for an id not stored yet.
     */
    public DbDevice getDeviceById(String deviceId) {
        Cursor c = mHelper.getReadableDatabase().query("device", new String[]{"likename"},
                "device_id = ?", new String[]{deviceId}, null, null, null);
        try {
            // A missing row and a stored null likename both give null, so callers cannot tell them
            // apart; the cursor is closed even if reading throws.
            return new DbDevice(deviceId, c.moveToFirst() ? c.getString(0) : null);
        } finally {
            c.close();
        }
    }

    public void saveOrUpdateDevice(DbDevice device) {
        ContentValues values = new ContentValues();
        values.put("device_id", device.getDeviceId());
        values.put("likename", device.getLikename());
        // CONFLICT_REPLACE on the device_id key turns a second save for the same id into a
        // replacement of the whole row instead of a failed insert.
        mHelper.getWritableDatabase().insertWithOnConflict("device", null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void deleteDevice(String deviceId) {
        // Deleting an id that has no row changes nothing and raises no error.
        mHelper.getWritableDatabase().delete("device", "device_id = ?", new String[]{deviceId});
    }
}
