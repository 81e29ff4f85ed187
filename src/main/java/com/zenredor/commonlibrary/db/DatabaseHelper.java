package com.zenredor.commonlibrary.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zenredor.commonlibrary.bean.todo.DaoMaster;

import org.greenrobot.greendao.database.DatabaseOpenHelper;

/** Opens the SQLite file; with no entities there are no tables to create or upgrade. */
public class DatabaseHelper extends DatabaseOpenHelper {
    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        // Uses DaoMaster's schema version, so the file version and the DAO code stay in step.
        super(context, name, factory, DaoMaster.SCHEMA_VERSION);
    }
}
