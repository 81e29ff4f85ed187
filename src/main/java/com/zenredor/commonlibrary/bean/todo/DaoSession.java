/*
 * Session over the given database that registers no DAOs, so it offers only the base session
 * operations.
 */
package com.zenredor.commonlibrary.bean.todo;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;

public class DaoSession extends AbstractDaoSession {
    public DaoSession(Database db) {
        super(db);
    }
}
