/*
 * Stand-in for RMonitor's SQLite helper base (Bugly Pro / RMonitor), which no registry serves: a
 * version-1 database whose tables are created by the code that uses them.
 */
package com.tencent.bugly.proguard;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SqliteHelperBase extends SQLiteOpenHelper {
    public SqliteHelperBase(Context context, String name) {
        super(context, name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
