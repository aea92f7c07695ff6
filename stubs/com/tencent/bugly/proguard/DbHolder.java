/*
 * Stand-in for RMonitor's database holder (Bugly Pro / RMonitor), which no registry serves: one
 * holder per helper, handing out its writable database.
 */
package com.tencent.bugly.proguard;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Map;
import java.util.WeakHashMap;

public final class DbHolder {
    private static final Map<SQLiteOpenHelper, DbHolder> HOLDERS = new WeakHashMap<>();

    public final SQLiteOpenHelper helper;

    private DbHolder(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public static synchronized DbHolder getInstance(SQLiteOpenHelper helper) {
        DbHolder holder = HOLDERS.get(helper);
        if (holder == null) {
            holder = new DbHolder(helper);
            HOLDERS.put(helper, holder);
        }
        return holder;
    }

    public SQLiteDatabase getDatabase() {
        return helper.getWritableDatabase();
    }
}
