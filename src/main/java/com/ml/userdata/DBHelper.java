/*
 * SQLite helper over one table, user_account, keyed by name. insertOrUpdate writes a row, the two
 * queries read the names newest first and a password by name, and cleanup closes the database.
 * Reads and writes open the database on demand through getReadableDatabase and
 * getWritableDatabase.
 */
package com.ml.userdata;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The accounts saved on this device for the account drop-down of BindLoginActivity: one row per
 * user name, with its password and a flag.
 */
public class DBHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "ml_userdata.db";
    private static final String TABLE = "user_account";

    public DBHelper(Context context) {
        // Schema version 1. onUpgrade does nothing, so a higher version passed here would leave
        // the old table as it is.
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Making name the primary key allows one row per name, which insertOrUpdate relies on to
        // replace rather than duplicate.
        db.execSQL("CREATE TABLE " + TABLE + " (name TEXT PRIMARY KEY, password TEXT, flag INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Saves the account, replacing an earlier row of the same name, so that it comes first in
     * queryAllUserName.
     */
    public void insertOrUpdate(String name, String password, int flag) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("password", password);
        values.put("flag", flag);
        // CONFLICT_REPLACE deletes the existing row for the name and inserts a new one with a
        // higher rowid, which moves it to the top of the name list.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * The saved names, the latest saved first.
     */
    public String[] queryAllUserName() {
        List<String> names = new ArrayList<String>();
        // rowid DESC reverses insertion order: saving a, then b, then a again returns a before b.
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"name"}, null, null, null, null, "rowid DESC");
        try {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return names.toArray(new String[0]);
    }

    /**
     * The saved password of the name, or "" when the name is not saved.
     */
    public String queryPasswordByName(String name) {
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"password"}, "name = ?", new String[]{name}, null, null, null);
        try {
            // The primary key on name means at most one row can match.
            return cursor.moveToFirst() ? cursor.getString(0) : "";
        } finally {
            cursor.close();
        }
    }

    public void cleanup() {
        close();
    }
}
