/*
 * greenDAO entry point over an open Database that hands out sessions bound to that database at
 * schema version 1.
 */
package com.zenredor.commonlibrary.bean.todo;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/** greenDAO master of the common library's database, which has no entities yet. */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * DatabaseHelper opens the file with this same constant, so both agree on the schema number.
     */
    public static final int SCHEMA_VERSION = 1;

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
    }

    @Override
    public DaoSession newSession() {
        return new DaoSession(db);
    }

    /**
     * Returns a session on the same database as the no-argument form.
     */
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db);
    }
}
