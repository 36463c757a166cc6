/*
 * Opens the app's SQLite database through ORMLite, naming it from SessionStore at schema version
 * 7, and creates tables for the article and file-item entities. A schema version change drops both
 * tables and recreates them empty, so stored rows are not migrated. getInstance hands out one
 * shared helper. getDao memoizes DAOs so the DAO classes reuse the same objects.
 */
package com.norridex.duke.duke_common.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.norridex.android.common.util.SessionStore;
import com.norridex.duke.duke_common.model.FileItem;
import com.norridex.duke.duke_common.model.article.AticleBean;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper{
    private Map<String, Dao> daoCache = new HashMap<>();
    public static DatabaseHelper instance;
    private DatabaseHelper(Context context) {
        // Raising this version number makes onUpgrade run on existing installs, which empties both
        // tables.
        super(context, SessionStore.getDbName(), null, 7);
    }



    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, AticleBean.class);
            TableUtils.createTable(connectionSource, FileItem.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int i, int i1) {
        try {
            // The true flag makes ORMLite ignore errors such as a missing table, so the drop can
            // run against any earlier schema.
            TableUtils.dropTable(connectionSource, AticleBean.class, true);
            TableUtils.dropTable(connectionSource, FileItem.class, true);
            onCreate(database, connectionSource);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static synchronized DatabaseHelper getInstance(Context context) {
        // Only the application context is kept, so the singleton does not hold on to the caller's
        // activity or service.
        context = context.getApplicationContext();
        if (instance == null) {
            synchronized (DatabaseHelper.class) {
                if (instance == null) {
                    instance = new DatabaseHelper(context);
                }
            }
        }
        return instance;
    }

    // DAOs are cached by the entity's simple class name
    @Override
    public synchronized Dao getDao(Class aClass) throws SQLException {
        Dao dao = null;
        String className = aClass.getSimpleName();
        if (daoCache.containsKey(className)) {
            dao = daoCache.get(className);
        }
        // A null here covers both a missing key and a cached null, and falls back to ORMLite's own
        // lookup before caching the result.
        if (dao == null) {
            dao = super.getDao(aClass);
            daoCache.put(className, dao);
        }
        return dao;
    }

    @Override
    public void close() {
        super.close();
        for (String key : daoCache.keySet()) {
            Dao dao = daoCache.get(key);
        }
    }
}
